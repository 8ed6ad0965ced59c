package com.ixteto.modelb.util;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * PolyUtil's polygon test for AMap coordinates; the map layer also passes Google-typed points.
 */
public class AMapPolyUtil {

    /**
     * Whether the point lies inside the polygon; see PolyUtil.containsLocation.
     */
    public static boolean containsLocation(LatLng point, List<LatLng> polygon, boolean geodesic) {
        int size = polygon.size();
        double[] lats = new double[size];
        double[] lngs = new double[size];
        for (int i = 0; i < size; i++) {
            lats[i] = polygon.get(i).latitude;
            lngs[i] = polygon.get(i).longitude;
        }
        return PolyUtil.containsLocation(point.latitude, point.longitude, lats, lngs, geodesic);
    }

    public static boolean containsLocation(com.google.android.gms.maps.model.LatLng point,
                                           List<com.google.android.gms.maps.model.LatLng> polygon, boolean geodesic) {
        return PolyUtil.containsLocation(point, polygon, geodesic);
    }
}
