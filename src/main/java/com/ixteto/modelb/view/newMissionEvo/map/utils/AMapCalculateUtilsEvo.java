/*
 * Finds the point halfway along the great circle between two coordinates by spherical
 * trigonometry, keeping no state.
 */
package com.ixteto.modelb.view.newMissionEvo.map.utils;

import com.amap.api.maps.model.LatLng;

/**
 * The AMap side of GMapCalculateUtilsEvo: the midpoint of two points on AMap's LatLng.
 */
public class AMapCalculateUtilsEvo {

    public static LatLng midPoint(LatLng p1, LatLng p2) {
        double dLon = Math.toRadians(p2.longitude - p1.longitude);
        double lat1 = Math.toRadians(p1.latitude);
        double lat2 = Math.toRadians(p2.latitude);
        double lon1 = Math.toRadians(p1.longitude);
        // Bx and By place p2 relative to p1's meridian; p1 at (0,0) and p2 at (0,90) give Bx 0, By
        // 1 and a midpoint of (0,45).
        double Bx = Math.cos(lat2) * Math.cos(dLon);
        double By = Math.cos(lat2) * Math.sin(dLon);
        double lat3 = Math.atan2(Math.sin(lat1) + Math.sin(lat2),
                Math.sqrt((Math.cos(lat1) + Bx) * (Math.cos(lat1) + Bx) + By * By));
        double lon3 = lon1 + Math.atan2(By, Math.cos(lat1) + Bx);
        return new LatLng(Math.toDegrees(lat3), Math.toDegrees(lon3));
    }
}
