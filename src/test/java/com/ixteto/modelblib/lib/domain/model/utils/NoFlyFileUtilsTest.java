/*
 * Writes geo-fence JSON to a temporary file, passes its path to NoFlyFileUtils.decodeJsonNoFlyFile
 * with false as the second argument, and checks the returned Pair: the title first, then a
 * NoFlyAreaBean whose sub-areas keep the order of the features. The expected values pin the
 * mapping. A PROHIBITED polygon gives shape 3, level 2 and colour #CC3333; a REQ_AUTHORISATION
 * circle gives shape 2, level 0 and #FFC000. A second test reuses the same content with limits in
 * feet, and a third feeds cut-off JSON and expects null.
 */
package com.ixteto.modelblib.lib.domain.model.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyAreaResult.NoFlyAreaBean;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyAreaResult.NoFlySubAreaBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kotlin.Pair;

/**
 * A geo-fence file the user imports (zones with polygon and circle projections) read into one
 * no-fly area with a sub-area per shape.
 */
@RunWith(RobolectricTestRunner.class)
public class NoFlyFileUtilsTest {

    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so names such
     * as fence.json never clash.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Runway is a closed square of five [longitude, latitude] pairs from 10.0,50.0 to 10.2,50.2,
     * spanning 0 to 120 metres. Park is a circle centred at longitude 11.5, latitude 48.1 with
     * radius 500 and upperLimit 0.
     */
    private static final String FILE = "{\"title\":\"Airfield\",\"description\":\"test\",\"features\":["
            + "{\"name\":\"Runway\",\"restriction\":\"PROHIBITED\",\"geometry\":[{\"uomDimensions\":\"M\","
            + "\"lowerLimit\":0,\"upperLimit\":120,\"horizontalProjection\":{\"type\":\"Polygon\",\"coordinates\":"
            + "[[[10.0,50.0],[10.2,50.0],[10.2,50.2],[10.0,50.2],[10.0,50.0]]]}}]},"
            + "{\"name\":\"Park\",\"restriction\":\"REQ_AUTHORISATION\",\"geometry\":[{\"uomDimensions\":\"M\","
            + "\"lowerLimit\":0,\"upperLimit\":0,\"horizontalProjection\":{\"type\":\"Circle\","
            + "\"center\":[11.5,48.1],\"radius\":500}}]}]}";

    @Test
    public void polygonAndCircleZonesBecomeSubAreas() throws Exception {
        File file = folder.newFile("fence.json");
        Files.write(file.toPath(), FILE.getBytes(StandardCharsets.UTF_8));

        Pair<String, NoFlyAreaBean> result = NoFlyFileUtils.decodeJsonNoFlyFile(file.getAbsolutePath(), false);

        assertEquals("Airfield", result.getFirst());
        NoFlyAreaBean area = result.getSecond();
        // The area id is the title's String.hashCode widened to Long, so two files with the same
        // title get the same id.
        assertEquals(Long.valueOf("Airfield".hashCode()), area.getAreaid());
        assertEquals(2, area.getSub_areas().size());

        NoFlySubAreaBean polygon = area.getSub_areas().get(0);
        assertEquals(3, polygon.getDistrict_shape());
        assertEquals(2, polygon.getDistrict_level());
        assertEquals("#CC3333", polygon.getDistrict_color());
        assertEquals(120, polygon.getCeiling());
        // All five ring points are kept, including the last one that repeats the first.
        assertEquals(5, polygon.getPolygon_points().size());
        // Pairs are read longitude first: the first pair [10.0,50.0] gives latitude 50.0.
        assertEquals(50.0, polygon.getPolygon_points().get(0).getLatitude(), 0);
        // The centre leaves out the point that closes the ring.
        assertEquals(50.1, polygon.getLatitude(), 1e-9);
        // The mean of the four distinct points is (10.0+10.2+10.2+10.0)/4 = 10.1 for longitude and
        // (50.0+50.0+50.2+50.2)/4 = 50.1 for latitude. The 1e-9 tolerance absorbs floating-point
        // error.
        assertEquals(10.1, polygon.getLongitude(), 1e-9);

        NoFlySubAreaBean circle = area.getSub_areas().get(1);
        assertEquals(2, circle.getDistrict_shape());
        assertEquals(0, circle.getDistrict_level());
        assertEquals("#FFC000", circle.getDistrict_color());
        // The centre [11.5,48.1] is also longitude first.
        assertEquals(48.1, circle.getLatitude(), 0);
        assertEquals(11.5, circle.getLongitude(), 0);
        // The radius of 500 is carried over unchanged.
        assertEquals(500, circle.getDistrict_radius());
        // No upper limit means no ceiling: the zone reaches 10000.
        assertEquals(10000, circle.getCeiling());
        // The district height takes the same 10000.
        assertEquals(10000, circle.getDistrict_height());
    }

    @Test
    public void limitsInFeetBecomeMetres() throws Exception {
        File file = folder.newFile("feet.json");
        // Only the Runway geometry matches the replaced text, because Park has upperLimit 0, so
        // the circle stays in metres.
        Files.write(file.toPath(), FILE.replace("\"uomDimensions\":\"M\",\"lowerLimit\":0,\"upperLimit\":120",
                "\"uomDimensions\":\"FT\",\"lowerLimit\":0,\"upperLimit\":400").getBytes(StandardCharsets.UTF_8));

        // The expected 121 comes from 400 × 0.3048 = 121.92, which shows the fraction is dropped
        // rather than rounded.
        NoFlySubAreaBean polygon = NoFlyFileUtils.decodeJsonNoFlyFile(file.getAbsolutePath(), false)
                .getSecond().getSub_areas().get(0);

        // 400 ft is 121.9 m.
        assertEquals(121, polygon.getCeiling());
        // The district height gets the same converted value as the ceiling.
        assertEquals(121, polygon.getDistrict_height());
    }

    @Test
    public void unreadableFileGivesNull() throws Exception {
        File file = folder.newFile("broken.json");
        // Cut off after the first key, so the JSON cannot be parsed.
        Files.write(file.toPath(), "{\"title\":".getBytes(StandardCharsets.UTF_8));

        // A parse failure comes back as null rather than as an exception.
        assertNull(NoFlyFileUtils.decodeJsonNoFlyFile(file.getAbsolutePath(), false));
    }
}
