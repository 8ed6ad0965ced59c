package com.ixteto.modelb.util;

import com.google.android.gms.maps.model.LatLng;

/**
 * Distances on the earth taken as a sphere (mean radius 6371009 m), for Google map coordinates.
 */
public class SphericalUtil {

    static final double EARTH_RADIUS = 6371009;

    /**
     * Great-circle distance in metres between two points.
     */
    public static double computeDistanceBetween(LatLng from, LatLng to) {
        return distance(from.latitude, from.longitude, to.latitude, to.longitude);
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double dLat = phi1 - phi2;
        double dLng = Math.toRadians(lng1) - Math.toRadians(lng2);
        double hav = hav(dLat) + hav(dLng) * Math.cos(phi1) * Math.cos(phi2);
        return EARTH_RADIUS * 2 * Math.asin(Math.sqrt(Math.min(1.0, hav)));
    }

    private static double hav(double x) {
        double sinHalf = Math.sin(x * 0.5);
        return sinHalf * sinHalf;
    }
}
