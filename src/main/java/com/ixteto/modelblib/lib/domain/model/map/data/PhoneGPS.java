package com.ixteto.modelblib.lib.domain.model.map.data;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The phone's last position, shared by the map screens and the no-fly zone checks.
 */
public final class PhoneGPS {

    private static final String PROVIDER = "phone";

    private static volatile Location sLocation;

    private PhoneGPS() {
    }

    /** The last fix, or null when none is known or the provider was switched off. */
    public static Location getLocation() {
        return sLocation;
    }

    public static void setPhoneGPS(Location location) {
        sLocation = location;
    }

    public static synchronized void setLatitude(double latitude) {
        if (sLocation == null) {
            sLocation = new Location(PROVIDER);
        }
        sLocation.setLatitude(latitude);
    }

    public static synchronized void setLongitude(double longitude) {
        if (sLocation == null) {
            sLocation = new Location(PROVIDER);
        }
        sLocation.setLongitude(longitude);
    }

    /** True when the phone's location service (GPS or network) is switched on. */
    public static boolean checkPhoneGpsIsValid(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
