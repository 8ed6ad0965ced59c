package com.ixteto.modelb.ixtetoMap.map.model.mapbox;

import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

import java.util.Arrays;

/**
 * The fields are final, but padding is a shared array. The constructor keeps the caller's
 * reference, so writing to that array later changes toString, equals and hashCode.
 */
public class IxtetoMapboxCameraPosition {
    /**
     * The target location to align with the centre of the screen.
     */
    public final IxtetoLatLng target;

    /**
     * The zoom level near the center of the screen.
     */
    public final double zoom;

    /**
     * The angle, in degrees, of the camera angle from the nadir (directly facing the Earth).
     */
    public final double tilt;

    /**
     * The bearing angle of the camera (direction of the camera), in degrees from true north.
     */
    public final double bearing;

    public final double[] padding;

    /**
     * DEFAULT has four zero paddings, so it never equals a position built with the four-argument
     * constructor, whose padding is null.
     */
    public static final IxtetoMapboxCameraPosition DEFAULT = new IxtetoMapboxCameraPosition(new IxtetoLatLng(), 0, 0, 0,
            new double[]{0, 0,
                         0, 0});

    /**
     * Leaves padding null. toString then prints Padding:null, and hashCode adds 0 for it.
     */
    IxtetoMapboxCameraPosition(IxtetoLatLng target, double zoom, double tilt, double bearing) {
        this(target, zoom, tilt, bearing, null);
    }

    IxtetoMapboxCameraPosition(IxtetoLatLng target, double zoom, double tilt, double bearing,
                                      double[] padding) {
        this.target = target;
        this.bearing = bearing;
        this.tilt = tilt;
        this.zoom = zoom;
        this.padding = padding;
    }


    /**
     * Returns a user friendly representation of the class instance.
     */
    @Override
    public String toString() {
        return "IxtetoCameraPosition target: " + target + ", Zoom:" + zoom + ", Bearing:" + bearing + ", Tilt:" + tilt
                + ", Padding:" + Arrays.toString(padding);
    }

    /**
     * Compares the specified object with this cameraposition for equality.
     *
     * @param other The object to which this camera position is to be compared to.
     * @return True if the two objects are equal, false otherwise.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals an instance of
        // this class.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        IxtetoMapboxCameraPosition cameraPosition = (IxtetoMapboxCameraPosition) other;

        if (target == null ? cameraPosition.target != null : !target.equals(cameraPosition.target)) {
            return false;
        }
        if (zoom != cameraPosition.zoom) {
            return false;
        }
        if (tilt != cameraPosition.tilt) {
            return false;
        }

        if (bearing != cameraPosition.bearing) {
            return false;
        }

        // Arrays.equals treats two null paddings as equal, and a null padding as unequal to any
        // array.
        return Arrays.equals(padding, cameraPosition.padding);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit pattern into 32 bits. For 1.0, 0x3FF0000000000000 gives 0x3FF00000 ^ 0
        // = 0x3FF00000.
        int result = (int) (Double.doubleToLongBits(bearing) ^ (Double.doubleToLongBits(bearing) >>> 32));
        result = 31 * result + (target != null ? target.hashCode() : 0);
        result = 31 * result + (int) (Double.doubleToLongBits(tilt) ^ (Double.doubleToLongBits(tilt) >>> 32));
        // Same fold as for bearing and tilt, since XOR order does not change the result.
        result = 31 * result + (int) ((Double.doubleToLongBits(zoom) >>> 32) ^ Double.doubleToLongBits(zoom));
        result = 31 * result + Arrays.hashCode(padding);
        return result;
    }


}
