package com.ixteto.modelb.util;

import com.amap.api.maps.model.LatLng;

/**
 * SphericalUtil's distance for AMap coordinates; the map layer also passes Google-typed points.
 */
public class AmapSphericalUtil {

    /**
     * Great-circle distance in metres between two points.
     */
    public static double computeDistanceBetween(LatLng from, LatLng to) {
        return SphericalUtil.distance(from.latitude, from.longitude, to.latitude, to.longitude);
    }

    public static double computeDistanceBetween(com.google.android.gms.maps.model.LatLng from,
                                                com.google.android.gms.maps.model.LatLng to) {
        return SphericalUtil.computeDistanceBetween(from, to);
    }
}
