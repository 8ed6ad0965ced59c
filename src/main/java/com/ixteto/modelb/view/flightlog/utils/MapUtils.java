/*
 * Measures distances between latitude/longitude pairs. Two methods use Android's
 * Location.distanceBetween, which writes the distance in metres into the first slot of the results
 * array. The third passes the coordinates' latitude and longitude to DistanceUtils.
 */
package com.ixteto.modelb.view.flightlog.utils;

import android.location.Location;

import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.modelblib.util.DistanceUtils;

public class MapUtils {

    /**
     * 计算两个坐标之间的距离（米）
     */
    public static int distanceBetweenPoints(double srcLatitude, double srcLongitude,
                                            double descLatitude, double descLongitude) {
        // Slots 1 and 2 receive bearings, which are ignored.
        float[] distance = new float[3];
        Location.distanceBetween(srcLatitude, srcLongitude, descLatitude, descLongitude, distance);
        // The cast truncates toward zero, so 12.9 m returns 12.
        return (int)distance[0];
    }

    public static float distanceBetweenPointsfloat(double srcLatitude, double srcLongitude,
                                            double descLatitude, double descLongitude) {
        float[] distance = new float[3];
        Location.distanceBetween(srcLatitude, srcLongitude, descLatitude, descLongitude, distance);
        return distance[0];
    }

    public static float calculateDistance(IxtetoCoordinate3D src, IxtetoCoordinate3D desc) {
        return DistanceUtils.distanceBetweenPoints(src.getLatitude(), src.getLongitude(), desc.getLatitude(), desc.getLongitude());
    }
}
