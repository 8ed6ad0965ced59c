/*
 * Decides whether a latitude/longitude point lies inside a polygon by following the point's
 * meridian southward and counting the edges that cross it; an odd count means inside. The list
 * form copies the vertex coordinates into arrays for the array form. The array form walks each
 * edge and asks intersects about it, with longitudes measured from the edge's start.
 */
package com.ixteto.modelb.util;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Polygon tests on the sphere, for Google map coordinates.
 */
public class PolyUtil {

    /**
     * Whether the point lies inside the polygon (closed implicitly from last to first vertex). With
     * geodesic true the edges are great-circle arcs, otherwise rhumb lines. A point on a vertex
     * counts as inside.
     */
    public static boolean containsLocation(LatLng point, List<LatLng> polygon, boolean geodesic) {
        int size = polygon.size();
        double[] lats = new double[size];
        double[] lngs = new double[size];
        for (int i = 0; i < size; i++) {
            lats[i] = polygon.get(i).latitude;
            lngs[i] = polygon.get(i).longitude;
        }
        return containsLocation(point.latitude, point.longitude, lats, lngs, geodesic);
    }

    static boolean containsLocation(double latitude, double longitude, double[] lats, double[] lngs,
                                    boolean geodesic) {
        int size = lats.length;
        if (size == 0) {
            return false;
        }
        double lat3 = Math.toRadians(latitude);
        double lng3 = Math.toRadians(longitude);
        // Starting from the last vertex makes the first edge the closing one, from the last vertex
        // to the first.
        double lat1 = Math.toRadians(lats[size - 1]);
        double lng1 = Math.toRadians(lngs[size - 1]);
        int intersections = 0;
        for (int i = 0; i < size; i++) {
            // Wrapping into [-π, π) handles the antimeridian: a point at 179° with an edge
            // starting at -179° lies 2° west of it, not 358° east.
            double dLng3 = wrap(lng3 - lng1, -Math.PI, Math.PI);
            // Only an exact match with a vertex counts here; a point on an edge between vertices
            // goes through the crossing test.
            if (lat3 == lat1 && dLng3 == 0) {
                return true;
            }
            double lat2 = Math.toRadians(lats[i]);
            double lng2 = Math.toRadians(lngs[i]);
            if (intersects(lat1, lat2, wrap(lng2 - lng1, -Math.PI, Math.PI), lat3, dLng3, geodesic)) {
                intersections++;
            }
            lat1 = lat2;
            lng1 = lng2;
        }
        return (intersections & 1) != 0;
    }

    /**
     * Whether the segment from (lat1, 0) to (lat2, lng2) crosses the meridian lng3 south of lat3
     * (longitudes taken relative to the segment's start).
     */
    private static boolean intersects(double lat1, double lat2, double lng2, double lat3, double lng3,
                                      boolean geodesic) {
        // The point's meridian must lie in the half-open span from the edge's start to its end, so
        // a vertex shared by two edges is crossed once.
        if ((lng3 >= 0 && lng3 >= lng2) || (lng3 < 0 && lng3 < lng2)) {
            return false;
        }
        if (lat3 <= -Math.PI / 2) {
            return false;
        }
        if (lat1 <= -Math.PI / 2 || lat2 <= -Math.PI / 2 || lat1 >= Math.PI / 2 || lat2 >= Math.PI / 2) {
            return false;
        }
        if (lng2 <= -Math.PI) {
            return false;
        }
        // This is the latitude of the straight chord in degree space at the point's longitude.
        // With both ends north, either edge kind lies on or above it; with both south, on or
        // below. That settles most cases without trigonometry.
        double linearLat = (lat1 * (lng2 - lng3) + lat2 * lng3) / lng2;
        if (lat1 >= 0 && lat2 >= 0 && lat3 < linearLat) {
            return false;
        }
        if (lat1 <= 0 && lat2 <= 0 && lat3 >= linearLat) {
            return true;
        }
        if (lat3 >= Math.PI / 2) {
            return true;
        }
        if (geodesic) {
            // A great circle through both ends satisfies tan(lat) = (tan(lat1)·sin(lng2−lng) +
            // tan(lat2)·sin(lng)) / sin(lng2).
            double tanLatGC = (Math.tan(lat1) * Math.sin(lng2 - lng3) + Math.tan(lat2) * Math.sin(lng3))
                    / Math.sin(lng2);
            return Math.tan(lat3) >= tanLatGC;
        }
        // A rhumb line is straight on a Mercator map, so the Mercator y of its ends is
        // interpolated linearly.
        double mercatorLatRhumb = (mercator(lat1) * (lng2 - lng3) + mercator(lat2) * lng3) / lng2;
        return mercator(lat3) >= mercatorLatRhumb;
    }

    private static double mercator(double lat) {
        return Math.log(Math.tan(lat * 0.5 + Math.PI / 4));
    }

    private static double wrap(double n, double min, double max) {
        return (n >= min && n < max) ? n : (((n - min) % (max - min) + (max - min)) % (max - min) + min);
    }
}
