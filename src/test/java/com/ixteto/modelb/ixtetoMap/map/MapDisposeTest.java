/*
 * Drives MapDispose.addFixedBoundary against a real MapboxMap under Robolectric. Each test makes a
 * MapView, gets its map through getMapAsync and sets the outdoors style, idling the main looper
 * after each step so the callbacks run. Drawing finishes later, so each test polls the shared
 * drawn map until it holds an entry, then checks the feature count of the style's country-source
 * and its country-layer. The second test calls twice on the same map and shows that the second
 * call's boundaries are the ones shown.
 */
package com.ixteto.modelb.ixtetoMap.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ixteto.modelblib.AppInfoManager;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The flight map draws the fixed boundaries (a country's outline from the bundled country file plus
 * the user's own areas) as one filled layer on the Mapbox map, once its style has loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapDisposeTest {

    @Test
    public void countryAndCustomBoundariesBecomeOneFilledLayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppInfoManager.init(app);
        MapboxMap[] ready = new MapboxMap[1];
        // The map arrives through a callback, so the one-slot array holds it until the looper runs
        // that callback.
        new MapView(app).getMapAsync(map -> ready[0] = map);
        // Idling runs the queued callback; without it ready[0] stays null.
        shadowOf(Looper.getMainLooper()).idle();
        MapboxMap map = ready[0];
        // Sources and layers can only be added once the style has loaded, which the following idle
        // lets finish.
        map.setStyle(Style.OUTDOORS);
        shadowOf(Looper.getMainLooper()).idle();

        // Three points, the fewest that still make a polygon.
        List<IxtetoLatLng> area = Arrays.asList(new IxtetoLatLng(35.0, 139.0), new IxtetoLatLng(35.1, 139.0),
                new IxtetoLatLng(35.1, 139.1));
        // A custom boundary needs three points to be a polygon; a two-point one is dropped.
        List<IxtetoLatLng> line = Arrays.asList(new IxtetoLatLng(35.0, 139.0), new IxtetoLatLng(35.1, 139.1));
        // MapDispose records each source and layer it adds here; the test treats a non-empty map
        // as the sign that drawing has finished.
        ConcurrentHashMap<Source, Layer> drawn = new ConcurrentHashMap<>();
        MapDispose.INSTANCE.addFixedBoundary(Collections.singletonList("JP"), Arrays.asList(area, line), map, drawn);

        // Up to 500 rounds 10 ms apart, about 5 s, idling the looper each round so work posted
        // back to the main thread runs.
        for (int i = 0; i < 500 && drawn.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        GeoJsonSource source = (GeoJsonSource) map.getStyle().getSource("country-source");
        assertNotNull(source);
        List<Feature> features = source.getFeatureCollection().features();
        // Two features: JP's outline and the three-point area, with the two-point line dropped.
        assertEquals(2, features.size());
        // The country comes first and carries its code under the ISO3166-1 property.
        assertEquals("JP", features.get(0).getStringProperty("ISO3166-1"));
        assertTrue(map.getStyle().getLayer("country-layer") instanceof FillLayer);
        // One entry, since both boundaries share a single source and layer.
        assertEquals(1, drawn.size());
    }

    /** Drawn again (the user's areas changed): the map shows the new boundaries, not the first ones. */
    @Test
    public void aSecondCallDrawsItsOwnBoundaries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppInfoManager.init(app);
        MapboxMap[] ready = new MapboxMap[1];
        new MapView(app).getMapAsync(map -> ready[0] = map);
        shadowOf(Looper.getMainLooper()).idle();
        MapboxMap map = ready[0];
        map.setStyle(Style.OUTDOORS);
        shadowOf(Looper.getMainLooper()).idle();
        List<IxtetoLatLng> area = Arrays.asList(new IxtetoLatLng(35.0, 139.0), new IxtetoLatLng(35.1, 139.0),
                new IxtetoLatLng(35.1, 139.1));
        ConcurrentHashMap<Source, Layer> drawn = new ConcurrentHashMap<>();
        // The first call has no custom areas and the second has one; clearing drawn before each
        // call makes the poll wait for that call's own drawing.
        for (List<List<IxtetoLatLng>> areas : Arrays.asList(Collections.<List<IxtetoLatLng>>emptyList(), Collections.singletonList(area))) {
            drawn.clear();
            MapDispose.INSTANCE.addFixedBoundary(Collections.singletonList("JP"), areas, map, drawn);
            for (int i = 0; i < 500 && drawn.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        GeoJsonSource source = (GeoJsonSource) map.getStyle().getSource("country-source");
        // Two features means the second call's area was drawn; the first call alone would leave
        // only the country.
        assertEquals(2, source.getFeatureCollection().features().size());
        // drawn holds exactly the source and layer now in the style, so no pair from the first
        // call remains.
        assertEquals(Collections.singletonMap(source, map.getStyle().getLayer("country-layer")), drawn);
    }
}
