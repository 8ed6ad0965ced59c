/*
 * Mutable position value with public fields as well as accessors. Equality and hashing use
 * latitude and longitude only, so two points that differ only in altitude are equal. checkLegality
 * is the static validity test, and isNoZeroValid applies it to this instance.
 */
package com.ixteto.modelblib.lib.domain.model.map.data;

import java.io.Serializable;

/**
 * A map position: latitude and longitude in degrees and an altitude in metres.
 */
public class IxtetoLatLng implements Serializable, Cloneable {

    public double latitude;

    public double longitude;

    public float altitude;

    public IxtetoLatLng() {
    }

    public IxtetoLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public IxtetoLatLng(double latitude, double longitude, float altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    /**
     * Copy constructor; other must not be null.
     */
    public IxtetoLatLng(IxtetoLatLng other) {
        this(other.latitude, other.longitude, other.altitude);
    }

    /** True for a real position: both values in range and not the 0,0 that stands for "none". */
    public static boolean checkLegality(double latitude, double longitude) {
        if (Double.isNaN(latitude) || Double.isNaN(longitude)) {
            return false;
        }
        // Exactly 0,0 fails even though it is in range, while for example (0, 10) passes.
        if (latitude == 0 && longitude == 0) {
            return false;
        }
        return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getAltitude() {
        return altitude;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    /** True when this holds a real position, not the 0,0 of "not known yet". */
    public boolean isNoZeroValid() {
        return checkLegality(latitude, longitude);
    }

    /**
     * A shallow copy is complete because every field is a primitive; the catch cannot run since
     * the class implements Cloneable.
     */
    @Override
    public IxtetoLatLng clone() {
        try {
            return (IxtetoLatLng) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IxtetoLatLng)) {
            return false;
        }
        IxtetoLatLng that = (IxtetoLatLng) o;
        // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return Double.compare(that.latitude, latitude) == 0 && Double.compare(that.longitude, longitude) == 0;
    }

    @Override
    public int hashCode() {
        // Mixes the bits of both coordinates and folds the 64-bit result into 32; altitude is left
        // out to match equals.
        long bits = Double.doubleToLongBits(latitude) * 31 + Double.doubleToLongBits(longitude);
        return (int) (bits ^ (bits >>> 32));
    }

    @Override
    public String toString() {
        return "IxtetoLatLng{latitude=" + latitude + ", longitude=" + longitude + ", altitude=" + altitude + '}';
    }
}
