/*
 * Computes the distance in meters between two latitude/longitude points with
 * Location.distanceBetween, returned either truncated to an int or as the float.
 */
package com.ixteto.modelblib.util;

import android.location.Location;

/**
 * 类描述： 两点间距离计算
 */
public class DistanceUtils {

    public static int distanceBetweenPoints(double lat_a, double lng_a,
                                            double lat_b, double lng_b) {

        // results[0] receives the distance; slots 1 and 2 take the initial and final bearings.
        float[] results = new float[3];
        Location.distanceBetween(lat_a, lng_a, lat_b, lng_b, results);

        // The cast truncates, so 12.9 m becomes 12.
        return (int)results[0];
    }

    public static float distanceBetweenPointsAsFloat(double lat_a, double lng_a,
                                            double lat_b, double lng_b) {

        float[] results = new float[3];
        Location.distanceBetween(lat_a, lng_a, lat_b, lng_b, results);

        return results[0];
    }
}
