/*
 * Exercises the conversions between the app's map model and Mapbox. IxtetoMarkerOptions become
 * options for a SymbolManager symbol, an IxtetoMarker wraps the created Symbol so its position can
 * be read and moved, and an IxtetoCameraPosition converts to a Mapbox camera position and back.
 * The map is prepared as in the other map tests (MapView, getMapAsync, then the style), with the
 * main looper idled between steps so the callbacks complete.
 */
package com.ixteto.modelb.ixtetoMap.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ixteto.modelb.ixtetoMap.map.model.IxtetoCameraPosition;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarker;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarkerOptions;
import com.ixteto.modelb.ixtetoMap.utils.MapboxUtils;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app puts its markers on the Mapbox map as symbols built from IxtetoMarkerOptions, moves them
 * through IxtetoMarker and points the camera with IxtetoCameraPosition.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapboxMarkerTest {

    @Test
    public void markerIsKeptMovesAndTheCameraFollows() {
        MapView view = new MapView(RuntimeEnvironment.getApplication());
        MapboxMap[] ready = new MapboxMap[1];
        view.getMapAsync(map -> ready[0] = map);
        shadowOf(Looper.getMainLooper()).idle();
        MapboxMap map = ready[0];
        map.setStyle(Style.OUTDOORS);
        shadowOf(Looper.getMainLooper()).idle();
        // The SymbolManager needs the loaded style, so it is built only after the second idle.
        SymbolManager symbols = new SymbolManager(view, map, map.getStyle());

        IxtetoMarkerOptions options = new IxtetoMarkerOptions()
                .withLatLng(new IxtetoLatLng(22.54, 113.95, 30f))
                .withIconImage("drone_marker_image")
                .withIconRotate(90f)
                .withZIndex(10f);
        // The options are converted before create, and the symbol this returns is the one the
        // marker wraps.
        Symbol symbol = symbols.create(MapboxUtils.convertToMBMarkerOptions(options));
        IxtetoMarker marker = new IxtetoMarker(symbol);

        assertEquals(1, symbols.getAnnotations().size());
        assertEquals("drone_marker_image", symbol.getIconImage());
        // The z-index carries over as the symbol's sort key.
        assertEquals(10f, symbol.getSymbolSortKey(), 0f);
        // The latitude read back through the wrapper matches the one given in the options.
        assertEquals(22.54, marker.getLatLng().getLatitude(), 1e-9);

        // Setting the position through the wrapper changes only the symbol object; update passes
        // the change to the SymbolManager.
        marker.setLatLng(new IxtetoLatLng(22.60, 114.00));
        symbols.update(symbol);
        // Read through the manager's annotations, where the only symbol sits at index 0.
        assertEquals(22.60, symbols.getAnnotations().valueAt(0).getLatLng().getLatitude(), 1e-9);
        assertEquals(114.00, marker.getLatLng().getLongitude(), 1e-9);

        IxtetoCameraPosition target = new IxtetoCameraPosition.Builder()
                .target(new IxtetoLatLng(22.60, 114.00)).zoom(16).bearing(45).tilt(0).build();
        // The position is read right after animateCamera, with no idle in between.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(MapboxUtils.convertToMBCameraPosition(target)));
        IxtetoCameraPosition now = MapboxUtils.convertToIxtetoCameraPosition(map.getCameraPosition());
        assertEquals(22.60, now.target.getLatitude(), 1e-9);
        // Zoom and bearing come through both conversions exactly, hence a delta of 0.
        assertEquals(16, now.zoom, 0);
        assertEquals(45, now.bearing, 0);
    }
}
