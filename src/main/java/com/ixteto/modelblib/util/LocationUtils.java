/*
 * Checks coordinates against open ranges: latitude strictly between -90 and 90, longitude strictly
 * between -180 and 180.
 */
package com.ixteto.modelblib.util;

import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

public class LocationUtils {
    // latitude: <=-90, >=90, longitude: <=-180, >=180, 都为无效值
    public static boolean isValidLatlng(double latitude, double longitude) {
       return isValidLatitude(latitude) && isValidLongitude(longitude);
    }

    public static boolean isValidLatlng(IxtetoLatLng latLng) {
        return isValidLatitude(latLng.getLatitude()) && isValidLongitude(latLng.getLongitude());
    }

    public static boolean isValidLatitude(double latitude) {
        // Strict comparisons make exactly ±90 invalid, and NaN fails both tests, so it is invalid
        // too.
        return latitude > -90.0 && latitude < 90.0;
    }

    public static boolean isValidLongitude(double longitude) {
        return longitude > -180.0 &&  longitude < 180.0;
    }
}
