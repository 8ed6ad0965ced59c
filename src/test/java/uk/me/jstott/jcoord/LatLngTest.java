package uk.me.jstott.jcoord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The UTM projection and DMS split that the map's coordinate display and the no-fly distances rest on. */
public class LatLngTest {

    @Test
    public void projectsOntoTheUtmGrid() {
        UTMRef ref = new LatLng(40.748433, -73.985656).toUTMRef();
        assertEquals(18, ref.getLngZone());
        assertEquals('T', ref.getLatZone());
        assertEquals(585632.08, ref.getEasting(), 0.01);
        assertEquals(4511326.15, ref.getNorthing(), 0.01);

        // southern hemisphere: false northing of 10,000 km
        UTMRef south = new LatLng(-33.8688, 151.2093).toUTMRef();
        assertEquals(56, south.getLngZone());
        assertEquals('H', south.getLatZone());
        assertEquals(334368.6, south.getEasting(), 0.5);
        assertEquals(6250948.3, south.getNorthing(), 0.5);
    }

    @Test
    public void usesTheNorwayAndSvalbardZones() {
        assertEquals(32, new LatLng(60.0, 5.0).toUTMRef().getLngZone());
        assertEquals(33, new LatLng(78.0, 15.0).toUTMRef().getLngZone());
    }

    @Test
    public void refusesPolarLatitudes() {
        try {
            new LatLng(85.0, 10.0).toUTMRef();
            fail("north of 84N is off the grid");
        } catch (NotDefinedOnUTMGridException expected) {
            // expected
        }
    }

    @Test
    public void splitsNegativeDegreesTowardZero() {
        LatLng ll = new LatLng(-33.5125, 151.25);
        assertEquals(-33, ll.getLatitudeDegrees());
        assertEquals(30, ll.getLatitudeMinutes());
        assertEquals(45.0, ll.getLatitudeSeconds(), 1e-6);
        assertEquals(151, ll.getLongitudeDegrees());
        assertEquals(15, ll.getLongitudeMinutes());
    }
}
