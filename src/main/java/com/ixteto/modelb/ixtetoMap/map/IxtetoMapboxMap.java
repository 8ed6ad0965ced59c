/*
 * Wraps a Mapbox MapboxMap behind the app's own map interface, turning the app's options and
 * wrapper objects into Mapbox annotations, camera updates and style changes. Annotations go
 * through four annotation managers that are built in initManagers once a style has loaded. Until
 * then the add methods return null and the update and delete methods do nothing. The current
 * style, the locale and the reused LatLng are shared by the methods as state. Styles come either
 * from the online presets through MapboxUtils or from raster tiles on a USB disk, described by a
 * JSON style file written into the app directory.
 */
package com.ixteto.modelb.ixtetoMap.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Build;
import android.view.View;

import com.ixteto.internal.sdk.util.IxtetoDirPathUtils;
import com.ixteto.modelb.G2Application;
import com.ixteto.modelb.R;
import com.ixteto.modelb.ixtetoMap.map.enums.IxtetoMapStyle;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoArcOptions;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoCameraPosition;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoCircle;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoCircleOptions;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarker;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarkerOptions;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolyLine;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolygon;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolygonOptions;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolylineOptions;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoUISettings;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoVisibleRegion;
import com.ixteto.modelb.ixtetoMap.map.model.OfflineMapOptions;
import com.ixteto.modelb.ixtetoMap.map.model.interfaces.IIxtetoArc;
import com.ixteto.modelb.ixtetoMap.utils.MapboxUtils;
import com.ixteto.modelb.util.UDiskCheckUtils;
import com.ixteto.modelb.view.newMission.map.utils.MapMarkerIconUtils;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.FindMyDroneBean;
import com.ixteto.modelblib.util.FileUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.SizeUtils;
import com.ixteto.util.log.IxtetoLog;
import com.google.gson.Gson;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.CircleManager;
import com.mapbox.mapboxsdk.plugins.annotation.FillManager;
import com.mapbox.mapboxsdk.plugins.annotation.LineManager;
import com.mapbox.mapboxsdk.plugins.annotation.OnSymbolClickListener;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.mapboxsdk.style.sources.TileSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Mapbox implementation of AbsIxtetoMap. Markers, lines, circles and polygons live in four
 * annotation plugin managers that exist only after a style has loaded. Before that, the add
 * methods return null and update and delete calls do nothing.
 */
public class IxtetoMapboxMap extends AbsIxtetoMap {

    private static final String TAG = "IxtetoMapboxMap";
    /**
     * One style image name serves every find-drone info window. Because updateFindDroneInfoWindow
     * re-adds an image under this same name, every symbol that uses it shows the latest bitmap.
     */
    private static final String KEY_STYLE_FIND_DRONE_INFO_WINDOW_IMAGE_NAME = "find_drone_info_window_image_name";
    /**
     * This MapboxMap is supplied once in the constructor. Every camera, projection, style and
     * listener call goes through it.
     */
    private final MapboxMap mMap;

    /**
     * A single wrapper is reused for the life of the object. getUiSettings rebinds it to the map's
     * current UiSettings on each call.
     */
    private final IxtetoUISettings mUISettings = new IxtetoUISettings();
    private MapView mMapView;
    /**
     * This field holds the last style passed to initManagers. It stays null until a style loaded
     * through the listener overload or the offline path, and it is the guard for adding images.
     */
    private Style mStyle;
    /**
     * These fields stay null until initManagers runs. Because each one is created only when it is
     * null, a later style load reuses the managers built for the first style.
     */
    private CircleManager mCircleManager;
    private FillManager mFillManager;
    private LineManager mLineManager;
    private SymbolManager mSymbolManager;
    private final IxtetoLatLng fromScreenLatlng = new IxtetoLatLng();
    /**
     * This is scratch storage for toScreenLocation, reused so that a projection call does not
     * allocate a new LatLng each time.
     */
    private final LatLng toScreenLatlng = new LatLng();
    /**
     * The locale is remembered so that setMapStyle can apply label language again after a style
     * change. It starts as the device default.
     */
    private Locale mCurLocale = Locale.getDefault();
    /**
     * The map links each boundary source to its layer. It is handed to
     * MapDispose.addFixedBoundary, which is the only place it is used in this class.
     */
    private final ConcurrentHashMap<Source, Layer> sourceLayerMap = new ConcurrentHashMap();

    /**
     * The click and long-click listeners are registered here, once, against the wrapped map. Both
     * listeners write the tapped point into the inherited mapClickLatlng before they notify the
     * app.
     */
    public IxtetoMapboxMap(MapboxMap map) {
        mMap = map;
        mMap.addOnMapClickListener(new MapboxMap.OnMapClickListener() {
            @Override
            public boolean onMapClick(LatLng point) {
                // The coordinate has to be stored before responseMapClick runs, because the
                // handlers it dispatches to read mapClickLatlng rather than getting the point as
                // an argument.
                mapClickLatlng.setLatitude(point.getLatitude());
                mapClickLatlng.setLongitude(point.getLongitude());
                IxtetoLog.d(TAG, "on map click  : " + point.toString());
                // Whatever responseMapClick returns is passed back to Mapbox. When it is true, the
                // click counts as consumed and later map click listeners are skipped.
                return responseMapClick();
            }
        });
        mMap.addOnMapLongClickListener(new MapboxMap.OnMapLongClickListener() {
            @Override
            public boolean onMapLongClick(LatLng point) {
                // This is the long-press version of the click path. It writes to the same shared
                // mapClickLatlng and then hands off to responseMapLongClick.
                mapClickLatlng.setLatitude(point.getLatitude());
                mapClickLatlng.setLongitude(point.getLongitude());
                return responseMapLongClick();
            }
        });
    }

    @Override
    public void setMapboxView(MapView mapView) {
        // The view has to be set before initManagers runs, because each annotation manager is
        // constructed with mMapView.
        this.mMapView = mapView;
    }

    @Override
    public void rotate(float deg) {
        // Only the bearing is animated here. The target, zoom and tilt keep their current values.
        mMap.animateCamera(CameraUpdateFactory.bearingTo(deg));
    }

    @Override
    public IxtetoMarker addFindDroneInfoWindow(FindMyDroneBean droneBean, View view, IxtetoMarker mDroneInfoMarker) {
        // The image can be registered only on a fully loaded style. Before that point the method
        // returns null and creates no symbol.
        if (mStyle == null || !mStyle.isFullyLoaded()) {
            return null;
        }
        // The view is rendered off-screen into a bitmap at its own measured size (see
        // SymbolGenerator).
        Bitmap bitmap = SymbolGenerator.generate(view);
        if (bitmap == null) {
            return null;
        }
        if (mStyle.isFullyLoaded()) {
            // The bitmap is stored under the shared name, and then the local copy is recycled. It
            // is not used again in this method.
            mStyle.addImage(KEY_STYLE_FIND_DRONE_INFO_WINDOW_IMAGE_NAME, bitmap);
            bitmap.recycle();
        } else {
            IxtetoLog.e(TAG, "addFindDroneInfoWindow addImage fail");
        }
        SymbolOptions markerOptions = new SymbolOptions();
        markerOptions.withIconImage(KEY_STYLE_FIND_DRONE_INFO_WINDOW_IMAGE_NAME);
        // The geographic position comes from the drone bean. The icon is shifted upward by 15 dp,
        // converted to pixels, so that it sits above the drone's point.
        markerOptions.withLatLng(new LatLng(droneBean.getDroneLatitude(), droneBean.getDroneLongitude()))
                .withIconOffset(new Float[]{0f, -(float) SizeUtils.dp2px(15f)});
        // A new wrapper is returned. Callers keep it so they can later call
        // updateFindDroneInfoWindow or deleteMarker.
        return new IxtetoMarker(mSymbolManager.create(markerOptions));
    }

    @Override
    public void updateFindDroneInfoWindow(IxtetoMarker ixtetoMarker, View view) {
        if (mStyle == null) {
            return;
        }
        // This only re-renders the view and replaces the shared image. The symbol's position is
        // left as it is, and the ixtetoMarker argument is not read.
        Bitmap bitmap = SymbolGenerator.generate(view);
        if (bitmap == null) {
            return;
        }
        mStyle.addImage(KEY_STYLE_FIND_DRONE_INFO_WINDOW_IMAGE_NAME, bitmap);
    }

    @Override
    public float getWidth() {
        return mMap.getWidth();
    }

    @Override
    public float getHeight() {
        return mMap.getHeight();
    }

    @Override
    public float getMinZoomLevel() {
        // Mapbox reports zoom levels as doubles. They are narrowed to float here to fit the
        // interface.
        return (float) mMap.getMinZoomLevel();
    }

    @Override
    public void setMinZoomLevel(float level) {
        // This sets the lowest zoom the user or camera may reach. It does not move the camera by
        // itself.
        mMap.setMinZoomPreference(level);
    }

    @Override
    public float getMaxZoomLevel() {
        return (float) mMap.getMaxZoomLevel();
    }

    @Override
    public void setMaxZoomLevel(float level) {
        mMap.setMaxZoomPreference(level);
    }

    @Override
    public void addOnMarkerClickListener(IxtetoMarkerClickListener listener) {

    }

    @Override
    public void setOnMarkerClickListener(IxtetoMarkerClickListener listener) {
        if (mSymbolManager == null) {
            return;
        }
        // Each call adds another listener rather than replacing one. A new IxtetoMarker wraps the
        // clicked symbol on every click, so wrapper identity differs between callbacks. Calls made
        // before the style loads are dropped.
        mSymbolManager.addClickListener((OnSymbolClickListener) s -> listener.onMarkerClick(new IxtetoMarker(s)));
    }

    @Override
    public void addOnPolylineClickListener(IxtetoPolylineClickListener listener) {

    }

    @Override
    public void setOnPolylineClickListener(IxtetoPolylineClickListener listener) {

    }

    @Override
    public void addOnPolygonClickListener(IxtetoPolygonClickListener listener) {

    }

    @Override
    public void setOnPolygonClickListener(IxtetoPolygonClickListener listener) {

    }

    @Override
    public void addOnCircleClickListener(IxtetoCircleClickListener listener) {

    }

    @Override
    public void setOnCircleClickListener(IxtetoCircleClickListener listener) {

    }

    @Override
    public void addOnInfoWindowLongClickListener(IxtetoInfoWindowLongClickListener listener) {

    }

    @Override
    public void setOnInfoWindowLongClickListener(IxtetoInfoWindowLongClickListener listener) {

    }

    @Override
    public void addOnInfoWindowClickListener(IxtetoInfoWindowClickListener listener) {

    }

    @Override
    public void setOnInfoWindowClickListener(IxtetoInfoWindowClickListener listener) {

    }

    @Override
    public void addOnMapTouchListener(IxtetoMapTouchListener listener) {

    }

    @Override
    public void setOnMapTouchListener(IxtetoMapTouchListener listener) {

    }

    @Override
    public IxtetoMapStyle getMapStyle() {
        // Before any style has been set, NORMAL is reported.
        if (mMap.getStyle() != null) {
            return MapboxUtils.convertToIxtetoStyle(mMap.getStyle());
        }
        return IxtetoMapStyle.NORMAL;
    }

    @Override
    public void setMapStyle(IxtetoMapStyle ixtetoMapStyle) {
        // The style is looked up from the app enum through MapboxUtils. This overload neither
        // updates mStyle nor calls initManagers.
        mMap.setStyle(MapboxUtils.convertToMBStyle(ixtetoMapStyle));
        mMap.setStyle(MapboxUtils.convertToMBStyle(ixtetoMapStyle));
        // The stored offline-map flag is cleared, because an online preset style is now in use.
        SharedPreferencesStore.saveBoolean("setting_config", "is_offline_map", false);
        // The remembered locale's label language is applied again to the new style.
        setMapLanguage(mCurLocale);
    }

    @Override
    public void setMapStyle(IxtetoMapStyle ixtetoMapStyle, IxtetoStyleLoadedListener ixtetoStyleLoadedListener) {
        // On load, mStyle and the managers are refreshed before the caller's listener runs. That
        // way the listener can add markers straight away.
        mMap.setStyle(MapboxUtils.convertToMBStyle(ixtetoMapStyle), new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                mStyle = style;
                initManagers(mStyle);
                // The listener is called without a null check, so callers of this overload must
                // pass a listener.
                ixtetoStyleLoadedListener.onStyleLoaded(MapboxUtils.convertToIxtetoStyle(style));
            }
        });
        // This call is made right after setStyle is requested. The relabel itself happens through
        // mMap.getStyle's callback once a style is available.
        setMapLanguage(mCurLocale);
    }

    @Override
    public IxtetoVisibleRegion getVisibleRegion() {
        return null;
    }

    /**
     * The four annotation managers are created, overlap is enabled for markers, and the app's
     * named marker bitmaps are registered into the style. When the style is not yet fully loaded,
     * the managers are still built, but no images are added.
     */
    private void initManagers(Style style) {
        IxtetoLog.debug_i(TAG, "initManagers " + style);
        mStyle = style;
        // The symbol manager must be created first, because the other three managers are placed
        // relative to its layer id.
        if (mSymbolManager == null) {
            mSymbolManager = new SymbolManager(mMapView, mMap, style);
        }
        if (mFillManager == null) {
            // The fill, circle and line managers are created below the symbol layer, so markers
            // always draw on top of polygons, circles and lines.
            mFillManager = new FillManager(mMapView, mMap, style, mSymbolManager.getLayerId());
        }
        if (mCircleManager == null) {
            mCircleManager = new CircleManager(mMapView, mMap, style, mSymbolManager.getLayerId());
        }
        if (mLineManager == null) {
            mLineManager = new LineManager(mMapView, mMap, style, mSymbolManager.getLayerId());
        }
        // With overlap allowed, Mapbox does not hide markers or their labels when they collide, so
        // nearby waypoints all stay visible.
        mSymbolManager.setIconAllowOverlap(true);
        mSymbolManager.setTextAllowOverlap(true);
        // Images cannot be added to a style that is still loading. In that case the method stops
        // here, with the managers created but no images registered.
        if (!style.isFullyLoaded()) {
            return;
        }
        Bitmap bitmap;
        // Each image is added only when its name is missing. When initManagers runs again on the
        // same style, existing images are skipped rather than decoded twice.
        if (style.getImage("drone_marker_image") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_drone_mission, 1);
            style.addImage("drone_marker_image", bitmap);
            bitmap.recycle();
        }
        if (style.getImage("drone_marker_orange_image") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_drone_mission, 1);
            style.addImage("drone_marker_orange_image", bitmap);
            bitmap.recycle();
        }
        if (style.getImage("drone_marker_red_image") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_drone_mission, 1);
            style.addImage("drone_marker_red_image", bitmap);
            bitmap.recycle();
        }
        if (style.getImage("drone_track_image") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.ic_track, 1);
            style.addImage("drone_track_image", bitmap);
            bitmap.recycle();
        }
        if (style.getImage("home_marker_image") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_home_marker, 1);
            style.addImage("home_marker_image", bitmap);
            bitmap.recycle();
        }
        if (style.getImage("HOME_MARKER_SELECT_IMAGE") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_home_marker, 1);
            style.addImage("HOME_MARKER_SELECT_IMAGE", bitmap);
            bitmap.recycle();
        }
        if (style.getImage("remote_marker_image") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_my_location, 0.5f);
            style.addImage("remote_marker_image", bitmap);
            bitmap.recycle();
        }
        if (style.getImage("WAYPOINT_MARKER_IMAGE") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_waypoint_normal, 1);
            style.addImage("WAYPOINT_MARKER_IMAGE", bitmap);
            bitmap.recycle();
        }
        if (style.getImage("WAYPOINT_MARKER_SELECT_IMAGE") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_waypoint_select, 1);
            style.addImage("WAYPOINT_MARKER_SELECT_IMAGE", bitmap);
            bitmap.recycle();
        }
        if (style.getImage("INSERT_MARKER_IMAGE") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_insert_point, 1);
            style.addImage("INSERT_MARKER_IMAGE", bitmap);
            bitmap.recycle();
        }
        if (style.getImage("path-direction-arrow-image") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_map_arrow, 1);
            style.addImage("path-direction-arrow-image", bitmap);
            bitmap.recycle();
        }
        if (style.getImage("WAYPOINT_MARKER_HEIGHT_IMAGE") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.ic_path_height_bg, 1);
            style.addImage("WAYPOINT_MARKER_HEIGHT_IMAGE", bitmap);
            bitmap.recycle();
        }
        if (style.getImage("WAYPOINT_MARKER_HEADING_IMAGE") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_waypoint_heading, 1);
            style.addImage("WAYPOINT_MARKER_HEADING_IMAGE", bitmap);
            bitmap.recycle();
        }
        if (style.getImage("WAYPOINT_MARKER_HEADING_START_RECORD_IMAGE") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_heading_start_record, 1);
            style.addImage("WAYPOINT_MARKER_HEADING_START_RECORD_IMAGE", bitmap);
            bitmap.recycle();
        }
        if (style.getImage("WAYPOINT_MARKER_HEADING_STOP_RECORD_IMAGE") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_heading_stop_record, 1);
            style.addImage("WAYPOINT_MARKER_HEADING_STOP_RECORD_IMAGE", bitmap);
            bitmap.recycle();
        }
        if (style.getImage("WAYPOINT_MARKER_HEADING_TAKE_PHOTO_IMAGE") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_heading_take_photo, 1);
            style.addImage("WAYPOINT_MARKER_HEADING_TAKE_PHOTO_IMAGE", bitmap);
            bitmap.recycle();
        }
        if (style.getImage("MAPPING_VERTEX_MARKER_IMAGE") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_mapping_vertex_point_normal, 1);
            style.addImage("MAPPING_VERTEX_MARKER_IMAGE", bitmap);
            bitmap.recycle();
        }
        if (style.getImage("MAPPING_VERTEX_MARKER_SELECT_IMAGE") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_mapping_vertex_point_select, 1);
            style.addImage("MAPPING_VERTEX_MARKER_SELECT_IMAGE", bitmap);
            bitmap.recycle();
        }

        if (style.getImage("BREAK_POINT_MARKER_IMAGE") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_breakpoint, 1);
            style.addImage("BREAK_POINT_MARKER_IMAGE", bitmap);
            bitmap.recycle();
        }

        if (style.getImage("MAPPING_START_MARKER_IMAGE") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_map_mapping_start, 1);
            style.addImage("MAPPING_START_MARKER_IMAGE", bitmap);
            bitmap.recycle();
        }

        if (style.getImage("MAPPING_END_MARKER_IMAGE") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_map_mapping_end, 1);
            style.addImage("MAPPING_END_MARKER_IMAGE", bitmap);
            bitmap.recycle();
        }

        if (style.getImage("POI_MARKER_IMAGE") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_poi_marker, 1);
            style.addImage("POI_MARKER_IMAGE", bitmap);
            bitmap.recycle();
        }

        if (style.getImage("POI_MARKER_SELECT_IMAGE") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_poi_select, 1);
            style.addImage("POI_MARKER_SELECT_IMAGE", bitmap);
            bitmap.recycle();
        }

        if (style.getImage("FLIGHT_LOG_PHOTO_EXIST") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_flight_record_camera, 1);
            style.addImage("FLIGHT_LOG_PHOTO_EXIST", bitmap);
            bitmap.recycle();
        }

        if (style.getImage("FLIGHT_LOG_PHOTO") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_flight_record_camera_no_photo, 1);
            style.addImage("FLIGHT_LOG_PHOTO", bitmap);
            bitmap.recycle();
        }

        if (style.getImage("FLIGHT_LOG_VIDEO") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_flight_record_video, 1);
            style.addImage("FLIGHT_LOG_VIDEO", bitmap);
            bitmap.recycle();
        }

        if (style.getImage("find_drone_location") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.drone_location_icon, 0.5f);
            style.addImage("find_drone_location", bitmap);
            bitmap.recycle();
        }

        if (style.getImage("orbit_marker") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.favor_marker_point, 0.7f);
            style.addImage("orbit_marker", bitmap);
            bitmap.recycle();
        }

        if (style.getImage("adsb_marker_blue") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.ic_drone_marker_blue, 0.5f);
            style.addImage("adsb_marker_blue", bitmap);
            bitmap.recycle();
        }

        if (style.getImage("adsb_marker_yellow") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.ic_drone_marker_yellow, 0.5f);
            style.addImage("adsb_marker_yellow", bitmap);
            bitmap.recycle();
        }

        if (style.getImage("adsb_marker_red") == null) {
            bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.ic_drone_marker_red, 0.5f);
            style.addImage("adsb_marker_red", bitmap);
            bitmap.recycle();
        }

        // From here on, the same check-and-add pattern is done through the addImageToStyle helper,
        // with scale 1.
        addImageToStyle(style, "ANGLED_FLIGHT_A", 1f, R.mipmap.ic_angled_flight_a);
        addImageToStyle(style, "ANGLED_FLIGHT_B", 1f, R.mipmap.ic_angled_flight_b);
        addImageToStyle(style, "ANGLED_FLIGHT_C", 1f, R.mipmap.ic_angled_flight_c);

        addImageToStyle(style, "ANGLED_FLIGHT_A_SELECT", 1f, R.mipmap.ic_angled_flight_a_select);
        addImageToStyle(style, "ANGLED_FLIGHT_B_SELECT", 1f, R.mipmap.ic_angled_flight_b_select);
        addImageToStyle(style, "ANGLED_FLIGHT_C_SELECT", 1f, R.mipmap.ic_angled_flight_c_select);
    }

    /**
     * The drawable resource is decoded at the given scale and registered under the given name, but
     * only if that name is absent. The decoded bitmap is recycled after it is added.
     */
    private void addImageToStyle(Style style, String name, float adjustScale, int resourceId) {
        if (style.getImage(name) == null) {
            Bitmap bitmap = MapMarkerIconUtils.getBitmap(resourceId, adjustScale);
            style.addImage(name, bitmap);
            bitmap.recycle();
        }
    }

    @Override
    public boolean addImage(String name, Bitmap bitmap) {
        // This returns false and does nothing before a fully loaded style exists. Callers can use
        // the result to retry later.
        if (mStyle == null || !mStyle.isFullyLoaded()) {
            return false;
        }
        mStyle.addImage(name, bitmap);
        // The caller's bitmap is recycled after it is added, so callers must not draw or reuse it
        // after a call that returned true.
        bitmap.recycle();
        return true;
    }

    @Override
    public IxtetoLatLng fromScreenLocation(PointF point) {

        // The screen point is projected into latitude and longitude through the current camera. A
        // fresh IxtetoLatLng is returned on every call.
        return new IxtetoLatLng(mMap.getProjection().fromScreenLocation(point).getLatitude(), mMap.getProjection().fromScreenLocation(point).getLongitude());
    }

    @Override
    public PointF toScreenLocation(IxtetoLatLng latLng) {
        // The input coordinates are copied into the reused toScreenLatlng, and then the projected
        // pixel point is returned.
        toScreenLatlng.setLatitude(latLng.getLatitude());
        toScreenLatlng.setLongitude(latLng.getLongitude());
        return mMap.getProjection().toScreenLocation(toScreenLatlng);
    }

    /**
     * 精确移动到某个位置
     * @param cameraPosition 相机位置更改类
     */
    @Override
    public void animateCamera(IxtetoCameraPosition cameraPosition) {
        // Targets that MapboxUtils judges invalid are dropped silently, and the camera does not
        // move.
        if (!MapboxUtils.isLegalLatLng(cameraPosition.getTarget())){
            return;
        }
        // The zoom is chosen as follows. A requested zoom above 1 wins. If there is none, the
        // current zoom is kept when it is above 1, and otherwise 15 is used. For example, a
        // request with zoom 0 while the map sits at 12 keeps 12, and the same request at 0.5 jumps
        // to 15.
        double zoom = mMap.getCameraPosition().zoom;
        if (cameraPosition.zoom > 1) {
            zoom = cameraPosition.zoom;
        } else if (!(zoom > 1)) {
            zoom = 15;
        }

        final LatLng desLaLng = new LatLng(cameraPosition.getTarget().getLatitude(), cameraPosition.getTarget().getLongitude());
        // Bearing and tilt are always reset to 0. The view ends up north-up and flat, whatever the
        // request says.
        final CameraPosition position = new CameraPosition.Builder()
                .target(desLaLng)
                .zoom(zoom)
                .bearing(0)
                .tilt(0)
                .build();
        // moveCamera jumps to the position at once, without animation.
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
    }

    /**
     * 将地图相机移动到足够显示指定的纬度/经度范围的缩放级别和中心。结果的缩放级别并不总是完全适合所有边，但填充将得到遵守。
     *
     * @param latLngBounds 完全可见的纬度/经度范围
     * @param padding 边距
     */
    @Override
    public void animateCamera(List<IxtetoLatLng> latLngBounds, int padding) {
        // Every point is converted to a Mapbox LatLng and folded into one bounding box.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();//范围
        for(IxtetoLatLng latLngBound:latLngBounds){
            builder.include(MapboxUtils.convertToMBLatlng(latLngBound));
        }
        // Mapbox's LatLngBounds.Builder needs at least two points to build. An empty list or a
        // single point throws here.
        LatLngBounds latLngBounds1 = builder.build();
        // The camera is moved instantly so that the box fits inside the map with the given pixel
        // padding on each side.
        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds1,padding));
    }

    @Override
    public IxtetoCameraPosition getCameraPosition() {
        // The live Mapbox camera is converted into a new app-level position object on each call.
        return MapboxUtils.convertToIxtetoCameraPosition(mMap.getCameraPosition());
    }

    @Override
    public IxtetoCircle addCircle(IxtetoCircleOptions options) {
        // Before a style has loaded, no circle manager exists, and null is returned instead of a
        // circle.
        if (mCircleManager != null) {
            return new IxtetoCircle(mCircleManager.create(MapboxUtils.convertToMBCircleOptions(options)));
        }
        return null;
    }

    @Override
    public void updateCircle(IxtetoCircle circle) {
        if (mCircleManager != null) {
            // The wrapped Mapbox circle should already hold the new properties. This call pushes
            // them to the map layer.
            mCircleManager.update(circle.getMapboxCircle());
        }
    }

    @Override
    public void updateCircles(List<com.ixteto.modelb.ixtetoMap.map.model.IxtetoCircle> circles) {
        if (mCircleManager != null) {
            // Each circle in the list is pushed in turn. An empty list does nothing.
            for (IxtetoCircle c : circles) {
                mCircleManager.update(c.getMapboxCircle());
            }
        }
    }

    @Override
    public void deleteCircle(IxtetoCircle circle) {
        if (mCircleManager != null) {
            mCircleManager.delete(circle.getMapboxCircle());
        }
    }

    @Override
    public void deleteCircles(List<com.ixteto.modelb.ixtetoMap.map.model.IxtetoCircle> circle) {
        if (mCircleManager != null) {
            for (IxtetoCircle c : circle) {
                mCircleManager.delete(c.getMapboxCircle());
            }
        }
    }

    @Override
    public void deleteAllCircles() {
        if (mCircleManager != null) {
            // This removes every circle that the manager owns. Other annotation types are left as
            // they are.
            mCircleManager.deleteAll();
        }
    }

    @Override
    public IIxtetoArc addArc(IxtetoArcOptions options) {
        return null;
    }

    @Override
    public IxtetoPolyLine addPolyline(IxtetoPolylineOptions options) {
        if (mLineManager != null) {
            // The options are converted through MapboxUtils into LineOptions. The new line is
            // wrapped for the caller.
            return new IxtetoPolyLine(mLineManager.create(MapboxUtils.convertToMBLineOptions(options)));
        }
        return null;
    }

    @Override
    public MapboxMap getMapboxMap() {
        // The raw MapboxMap is exposed so that callers can use Mapbox features this wrapper does
        // not cover.
        return mMap;
    }

    @Override
    public void updatePolyline(IxtetoPolyLine polyline) {
        if (mLineManager != null) {
            // As with circles, the Mapbox line's current state is pushed to the map layer.
            mLineManager.update(polyline.getMapboxLine());
        }
    }

    @Override
    public void updatePolylines(List<IxtetoPolyLine> polylines) {
        if (mLineManager != null) {
            for (IxtetoPolyLine polyline : polylines) {
                mLineManager.update(polyline.getMapboxLine());
            }
        }
    }

    @Override
    public void deletePolyline(IxtetoPolyLine polyline) {
        if (mLineManager != null) {
            // The line is removed from the line manager, if one exists.
            mLineManager.delete(polyline.getMapboxLine());
        }
    }

    @Override
    public void deletePolylines(List<IxtetoPolyLine> polylines) {
        if (mLineManager != null) {
            for (IxtetoPolyLine polyline : polylines) {
                mLineManager.delete(polyline.getMapboxLine());
            }
        }
    }

    @Override
    public void deleteAllPolylines() {
        // This clears all lines, including any the caller did not create through addPolyline but
        // that belong to the same manager.
        if (mLineManager != null) {
            mLineManager.deleteAll();
        }
    }

    @Override
    public IxtetoPolygon addPolygon(IxtetoPolygonOptions options) {
        if (mFillManager != null) {
            // Polygons are created as Mapbox fills through the fill manager. They draw below
            // markers because of how initManagers layers them.
            return new IxtetoPolygon(mFillManager.create(MapboxUtils.convertToMBPolygonOptions(options)));
        }
        return null;
    }

    @Override
    public void updatePolygon(IxtetoPolygon polygon) {
        if (mFillManager != null) {
            mFillManager.update(polygon.getMapboxPolygon());
        }
    }

    @Override
    public void updatePolygons(List<IxtetoPolygon> polygons) {
        if (mFillManager != null) {
            for (IxtetoPolygon polygon : polygons) {
                mFillManager.update(polygon.getMapboxPolygon());
            }
        }
    }

    @Override
    public void deletePolygon(IxtetoPolygon polygon) {

        if (mFillManager != null) {
            // The fill is deleted through its wrapped Mapbox object. A null polygon is not checked
            // for here.
            mFillManager.delete(polygon.getMapboxPolygon());
        }
    }

    @Override
    public void deletePolygons(List<IxtetoPolygon> polygons) {
        if (mFillManager != null) {
            for (IxtetoPolygon polygon : polygons) {
                mFillManager.delete(polygon.getMapboxPolygon());
            }
        }
    }

    @Override
    public void deleteAllPolygons() {
        if (mFillManager != null) {
            mFillManager.deleteAll();
        }
    }

    @Override
    public IxtetoMarker addMarker(IxtetoMarkerOptions options) {
        // The log line records whether the manager exists, which shows why an addMarker call
        // returned null.
        IxtetoLog.d(TAG, "addMarker " + mSymbolManager);
        if (mSymbolManager == null) {
            return null;
        }
        return new IxtetoMarker(mSymbolManager.create(MapboxUtils.convertToMBMarkerOptions(options)));
    }

    @Override
    public void updateMarker(IxtetoMarker marker) {
        if (mSymbolManager == null) {
            return;
        }
        // The wrapped symbol's current properties, such as its position or icon, are pushed to the
        // map.
        mSymbolManager.update(marker.getMapboxMarker());
    }

    @Override
    public void updateMarkers(List<IxtetoMarker> markers) {
        if (mSymbolManager == null) {
            return;
        }
        for (IxtetoMarker marker : markers) {
            mSymbolManager.update(marker.getMapboxMarker());
        }
    }

    @Override
    public void deleteMarker(IxtetoMarker marker) {
        // Of the marker methods, only this one accepts a null marker and ignores it.
        if (mSymbolManager == null || marker == null) {
            return;
        }
        mSymbolManager.delete(marker.getMapboxMarker());
    }

    @Override
    public void deleteMarkers(List<IxtetoMarker> markers) {
        if (mSymbolManager == null) {
            return;
        }
        for (IxtetoMarker marker : markers) {
            // Each marker is removed one at a time. The list must not contain null entries.
            mSymbolManager.delete(marker.getMapboxMarker());
        }
    }

    @Override
    public void deleteAllMarkers() {
        if (mSymbolManager != null) {
            mSymbolManager.deleteAll();
        }
    }

    @Override
    public void clear() {
        // The four annotation managers are emptied first. Then the map's own annotations are
        // cleared.
        if (mSymbolManager != null) {
            mSymbolManager.deleteAll();
        }
        if (mLineManager != null) {
            mLineManager.deleteAll();
        }
        if (mCircleManager != null) {
            mCircleManager.deleteAll();
        }
        if (mFillManager != null) {
            mFillManager.deleteAll();
        }
        // mMap.clear removes the annotations added directly to MapboxMap, which the plugin
        // managers do not track.
        mMap.clear();
    }

    @Override
    public IxtetoUISettings getUiSettings() {
        // The one wrapper is pointed at the map's current UiSettings, so its changes apply to the
        // live map.
        mUISettings.setMapboxSettings(mMap.getUiSettings());
        return mUISettings;
    }

    @Override
    public void addOnCameraMoveListener(IxtetoCameraMoveListener onCameraMoveListener) {
        // Each call registers one more camera-move listener on the map.
        mMap.addOnCameraMoveListener(onCameraMoveListener::onCameraMove);
    }

    @Override
    public void setOnCameraMoveListener(IxtetoCameraMoveListener onCameraMoveListener) {
        // Like the add variant, this registers another listener. Listeners that were set earlier
        // stay registered.
        mMap.addOnCameraMoveListener(onCameraMoveListener::onCameraMove);
    }

    @Override
    public void addOnCameraIdleListener(IxtetoCameraIdleListener onCameraIdleListener) {
        // Each call adds a camera-idle listener. It is called when camera movement has finished.
        mMap.addOnCameraIdleListener(onCameraIdleListener::onCameraIdle);
    }

    @Override
    public void setOnCameraIdleListener(IxtetoCameraIdleListener onCameraIdleListener) {
        // This also adds a listener rather than replacing one. Earlier listeners stay active.
        mMap.addOnCameraIdleListener(onCameraIdleListener::onCameraIdle);
    }

    @Override
    public void setMapLanguage(Locale locale) {
        mCurLocale = locale;
        // Only the language code is compared. So any Chinese locale, such as zh-TW, gets the
        // zh-Hans labels, and every other language gets English labels.
        if (locale.getLanguage().equals(Locale.CHINA.getLanguage())) {
            // The label language is applied through the map's style callback, so it runs against a
            // loaded style rather than a null one.
            mMap.getStyle(style -> resetLanguage(style, "name_zh-Hans"));
        } else {
            mMap.getStyle(style -> resetLanguage(style, "name_en"));
        }
    }

    @Override
    public SymbolManager getSymbolManagerMapbox() {
        // This returns null before a style has loaded. The same is true of the other three manager
        // getters.
        return mSymbolManager;
    }

    @Override
    public LineManager getLineManagerMapbox() {
        return mLineManager;
    }

    @Override
    public CircleManager getCircleManagerMapbox() {
        return mCircleManager;
    }

    @Override
    public FillManager getFillManagerMapbox() {
        return mFillManager;
    }

    @Override
    public void addFixedBoundary(List<String> id, List<List<IxtetoLatLng>> latLngBoundary) {
        // The work is delegated to MapDispose along with the map and the shared source-to-layer
        // map, which records the sources and layers it adds.
        MapDispose.INSTANCE.addFixedBoundary(id, latLngBoundary, mMap, sourceLayerMap);
    }

    private void resetLanguage(Style style, String name) {
        // Each named label layer is cast to SymbolLayer and relabeled. Layers missing from the
        // current style come back null, and setLayer skips them.
        setLayer((SymbolLayer) style.getLayerAs("country-label"), name);
        setLayer((SymbolLayer) style.getLayerAs("poi-label"), name);
        setLayer((SymbolLayer) style.getLayerAs("settlement-label"), name);
        setLayer((SymbolLayer) style.getLayerAs("settlement-subdivision-label"), name);
        setLayer((SymbolLayer) style.getLayerAs("road-label"), name);
        setLayer((SymbolLayer) style.getLayerAs("airport-label"), name);
        setLayer((SymbolLayer) style.getLayerAs("water-point-label"), name);
        setLayer((SymbolLayer) style.getLayerAs("water-line-label"), name);
        setLayer((SymbolLayer) style.getLayerAs("natural-point-label"), name);
        setLayer((SymbolLayer) style.getLayerAs("waterway-label"), name);
        setLayer((SymbolLayer) style.getLayerAs("natural-line-label"), name);
        setLayer((SymbolLayer) style.getLayerAs("state-label"), name);
    }

    private void setLayer(Layer layer, String literal) {
        if (layer != null) {
            // The text is set to the localized name property, falling back to the plain name
            // property when the feature lacks it. For example, a feature with only name shows that
            // value in both languages.
            layer.setProperties(PropertyFactory.textField(Expression.format(Expression.formatEntry(
                    Expression.coalesce(Expression.get(literal), Expression.get("name"))))));
        }
    }

    /**
     * Loads the offline map style from the tiles on the USB disk (jpg preferred over png)
     */
    private void loadOfflineMapStyle(IxtetoStyleLoadedListener listener) {
        // Below Android N, this returns without loading anything and never calls the listener.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        // Tiles are checked at zoom 0 (tile 0/0/0) and zoom 1 (tile 1/1/0) on the first USB disk.
        // One of them is enough to pick the format.
        String uDiskJpgPath1 = UDiskCheckUtils.uDiskName(G2Application.application, 1) + "/0/0/0.jpg";
        String uDiskJpgPath2 = UDiskCheckUtils.uDiskName(G2Application.application, 1) + "/1/1/0.jpg";

        String uDiskPngPath1 = UDiskCheckUtils.uDiskName(G2Application.application, 1) + "/0/0/0.png";
        String uDiskPngPath2 = UDiskCheckUtils.uDiskName(G2Application.application, 1) + "/1/1/0.png";

        // JPG is checked first. PNG is used only when neither JPG probe exists. If both are
        // absent, nothing loads and the listener is never called.
        if (FileUtils.isExist(uDiskJpgPath1) || FileUtils.isExist(uDiskJpgPath2)) {
            initOfflineMapStyle(listener, ".jpg");
        } else if (FileUtils.isExist(uDiskPngPath1) || FileUtils.isExist(uDiskPngPath2)) {
            initOfflineMapStyle(listener, ".png");
        }
    }


    private void initOfflineMapStyle(IxtetoStyleLoadedListener listener, String uDiskSuffixMapType) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        // The generated style JSON is written to the app directory. Mapbox then loads it as a file
        // URI.
        String jsonPath = IxtetoDirPathUtils.getAppDir() + "/map/mapbox.json";

        String uDiskName = UDiskCheckUtils.uDiskName(G2Application.application, 1);
        // This is a tile URL template that Mapbox fills with zoom, x and y, for example
        // file:/<disk>/3/5/2.jpg, using the chosen suffix.
        String filepath = "file:/" + uDiskName + "/{z}/{x}/{y}" + uDiskSuffixMapType;

        OfflineMapOptions options = new OfflineMapOptions();
        // The JSON is written only when the new options object does not already list this path.
        // This decides whether the file is rewritten.
        if (!options.tiles.contains(filepath)) {
            options.tiles.add(filepath);
            List<Integer> bounds = new ArrayList<>();
            // The bounds are the full longitude range, with latitude limited to ±85, close to the
            // edge of the Web Mercator projection.
            bounds.add(-180);
            bounds.add(-85);
            bounds.add(180);
            bounds.add(85);
            options.bounds = bounds;
            FileUtils.writeFile(jsonPath, new Gson().toJson(options), false);
        }

        IxtetoLog.i("OfflineMapPath---》", "filepath===>" + filepath + "====>jsonPath:" + jsonPath);
        // The map style is replaced with the file-based style. The raster source and layer are
        // attached only after it loads.
        mMap.setStyle(new Style.Builder().fromUri("file:/" + jsonPath), new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                //添加栅格源数据
                TileSet tileSet = new TileSet("russian", filepath);
                // The tile set serves zoom levels 0 through 20 from the same template URL.
                tileSet.setMinZoom(0f);
                tileSet.setMaxZoom(20f);
                // The source id "russian" has to match the id the raster layer references below.
                // The tiles are 256 pixels square.
                Source source = new RasterSource("russian", tileSet, 256);
                style.addSource(source);

                //添加栅格图层
                Layer layer = new RasterLayer("raster", "russian");
                style.addLayer(layer);

                // As in the online path, mStyle is updated and the managers and images are
                // prepared before the listener is told.
                mStyle = style;
                initManagers(style);
                // Unlike the online overload, this path checks the listener for null.
                if (listener != null) {
                    listener.onStyleLoaded(MapboxUtils.convertToIxtetoStyle(style));
                }
            }
        });
    }

    @Override
    public void snapshot(IxtetoSnapshotReadyCallback snapshotReadyCallback) {

        // Mapbox renders the current map into a bitmap and passes it straight to the app callback.
        mMap.snapshot(bitmap -> snapshotReadyCallback.onSnapshotReady(bitmap));
    }


    /**
     * Turns an Android View that is not attached to any window into a bitmap, for use as a map
     * icon. It works by measuring, laying out and drawing the view by hand.
     */
    private static class SymbolGenerator {

        static Bitmap generate(View view) {
            // Measuring with UNSPECIFIED and size 0 lets the view take its natural wrap-content
            // size with no outside limit.
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(measureSpec, measureSpec);
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();
            // The view is laid out at the origin with its measured size, so that draw places its
            // children correctly.
            view.layout(0, 0, measuredWidth, measuredHeight);
            // If the view measures to zero width or zero height, Bitmap.createBitmap throws. A
            // drawable view must have some content.
            Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
            // The bitmap starts fully transparent, so any area the view does not paint stays
            // see-through on the map.
            bitmap.eraseColor(android.graphics.Color.TRANSPARENT);
            Canvas canvas = new Canvas(bitmap);
            // A new bitmap is returned on every call. Callers pass it to Style.addImage.
            view.draw(canvas);
            return bitmap;
        }
    }

}
