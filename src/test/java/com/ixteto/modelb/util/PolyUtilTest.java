/*
 * Checks PolyUtil.containsLocation on a square near 22.5N 114E and on a square spanning the 180th
 * meridian, with the third argument true throughout, and checks SphericalUtil's distance for one
 * degree of latitude. Runs as plain JUnit, without Robolectric.
 */
package com.ixteto.modelb.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** A tap on the map hits a no-fly polygon or circle by these tests. */
public class PolyUtilTest {

    private static final List<LatLng> SQUARE = Arrays.asList(new LatLng(22.50, 113.90), new LatLng(22.50, 114.00),
            new LatLng(22.60, 114.00), new LatLng(22.60, 113.90));

    @Test
    public void pointsInsideAndOutsideAPolygon() {
        // The square's centre is inside.
        assertTrue(PolyUtil.containsLocation(new LatLng(22.55, 113.95), SQUARE, true));
        // 22.65 is north of the top edge at 22.60.
        assertFalse(PolyUtil.containsLocation(new LatLng(22.65, 113.95), SQUARE, true));
        // 114.05 is east of the east edge at 114.00.
        assertFalse(PolyUtil.containsLocation(new LatLng(22.55, 114.05), SQUARE, true));
        // A vertex counts as inside.
        assertTrue(PolyUtil.containsLocation(new LatLng(22.50, 113.90), SQUARE, true));
        // An empty polygon contains nothing.
        assertFalse(PolyUtil.containsLocation(new LatLng(22.55, 113.95), Arrays.<LatLng>asList(), true));
    }

    @Test
    public void aPolygonAcrossTheDateLineStillContainsItsInside() {
        // Corners at 170 and -170 make a square 20 degrees wide across the date line, not 340
        // degrees wide across longitude 0.
        List<LatLng> pacific = Arrays.asList(new LatLng(-10, 170), new LatLng(-10, -170), new LatLng(10, -170),
                new LatLng(10, 170));
        assertTrue(PolyUtil.containsLocation(new LatLng(0, 179.5), pacific, true));
        assertTrue(PolyUtil.containsLocation(new LatLng(0, -179.5), pacific, true));
        // Longitude 0 is outside, which tells the two readings apart.
        assertFalse(PolyUtil.containsLocation(new LatLng(0, 0), pacific, true));
    }

    @Test
    public void distanceIsAlongTheSphere() {
        // One degree of latitude on the 6371009 m sphere.
        assertEquals(111195.08, SphericalUtil.computeDistanceBetween(new LatLng(0, 0), new LatLng(1, 0)), 0.01);
    }
}
