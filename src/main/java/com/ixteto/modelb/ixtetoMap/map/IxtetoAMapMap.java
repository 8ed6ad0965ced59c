/*
 * Adapts the app's map interface to the AMap SDK. The constructor wires AMap's camera, click and
 * long-click callbacks to the stored camera listeners and to the inherited mapClickLatlng and
 * response hooks. Overlays are built from app option objects converted by AMapUtils, added to
 * AMap, and returned in wrappers whose getters hand back the AMap object when the overlay is
 * deleted. addMarker first picks a bitmap and anchor from the option's icon name, then converts
 * and adds the marker. getWidth and getHeight need setAMapView to have run first, and the Mapbox
 * accessors give nothing back on this backend.
 */
package com.ixteto.modelb.ixtetoMap.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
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
import com.ixteto.modelb.ixtetoMap.map.model.interfaces.IIxtetoArc;
import com.ixteto.modelb.ixtetoMap.utils.AMapUtils;
import com.ixteto.modelb.view.newMission.map.utils.MapMarkerIconUtils;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.FindMyDroneBean;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.plugins.annotation.CircleManager;
import com.mapbox.mapboxsdk.plugins.annotation.FillManager;
import com.mapbox.mapboxsdk.plugins.annotation.LineManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;

import java.util.List;

/**
 * Implements AbsIxtetoMap on top of one AMap instance, which is given at construction and never
 * replaced. The MapView arrives later through setAMapView.
 */
public class IxtetoAMapMap extends AbsIxtetoMap {

    /**
     * Every call on this class goes straight to this AMap, so getAMap callers share its state. A
     * listener set through getAMap replaces the one installed here, because AMap keeps one
     * listener of each kind.
     */
    private final AMap mMap;

    /**
     * Set only by setAMapView and read only by getWidth and getHeight, which throw if it is still
     * null.
     */
    private MapView mMapView;

    private int mStyle;

    /**
     * A single wrapper that getUiSettings reuses, so callers holding an earlier reference see the
     * same object.
     */
    private final IxtetoUISettings mUISettings = new IxtetoUISettings();

    /**
     * Scratch point that fromScreenLocation reuses, so concurrent calls from several threads would
     * overwrite each other's input.
     */
    private Point fromScreenPoint = new Point();

    private PointF toScreenPoint = new PointF();

    /**
     * Holds one listener: the add and set variants both overwrite it, so a second add drops the
     * first listener.
     */
    private IIxtetoMap.IxtetoCameraMoveListener mCameraMoveListener;

    /**
     * Same single-slot rule as the move listener: the last add or set call wins, and null silences
     * idle events.
     */
    private IIxtetoMap.IxtetoCameraIdleListener mCameraIdleListener;

    /**
     * Written by rotate only when the camera move actually happens.
     */
    private float compassRotateDegree = 0;

    public IxtetoAMapMap(AMap aMap) {
        this.mMap = aMap;
        // AMap reports changes both while the camera moves and once when it stops; these map to
        // the move and idle listeners respectively.
        mMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (mCameraMoveListener != null) {
                    // Runs for every intermediate camera frame, so a listener doing heavy work
                    // here runs many times per gesture.
                    mCameraMoveListener.onCameraMove();
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (mCameraIdleListener != null) {
                    mCameraIdleListener.onCameraIdle();
                }
            }
        });

        // This default handler fills the shared mapClickLatlng and calls the base class hook;
        // setOnMapClickListener replaces it entirely, after which responseMapClick no longer runs.
        mMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // The coordinate is copied into the inherited object rather than wrapped anew, so
                // every click reuses the same IxtetoLatLng instance.
                mapClickLatlng.setLatitude(latLng.latitude);
                mapClickLatlng.setLongitude(latLng.longitude);
                responseMapClick();
            }
        });
        // Default long-press handler, replaced in the same way by setOnMapLongClickListener; it
        // shares mapClickLatlng with the click handler.
        mMap.setOnMapLongClickListener(new AMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                mapClickLatlng.setLatitude(latLng.latitude);
                mapClickLatlng.setLongitude(latLng.longitude);
                responseMapLongClick();
            }
        });
    }

    @Override
    public void setAMapView(MapView mapView) {
        mMapView = mapView;
    }

    @Override
    public void rotate(float degree) {
        // Needs a current camera with a target; otherwise nothing moves and compassRotateDegree
        // keeps its old value.
        if (mMap != null && mMap.getCameraPosition() != null && mMap.getCameraPosition().target != null) {
            // The target's latitude and longitude each pass through TransformUtils.doubleFormat
            // with 5 as the second argument before the new position is built.
            LatLng latLng = new LatLng(TransformUtils.doubleFormat(mMap.getCameraPosition().target.latitude, 5), TransformUtils.doubleFormat(mMap.getCameraPosition().target.longitude, 5));
            // Zoom and tilt come from the current camera and only the bearing is replaced, so
            // rotate(90) keeps the view's zoom and tilt and turns the bearing to 90.
            CameraPosition cameraPosition = new CameraPosition(latLng, mMap.getCameraPosition().zoom, mMap.getCameraPosition().tilt, degree);
            // moveCamera jumps without animation, so the bearing change appears in one step.
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            compassRotateDegree = degree;
        }
    }

    @Override
    public IxtetoMarker addFindDroneInfoWindow(FindMyDroneBean cameraBean, View viewInfoWindow, IxtetoMarker ixtetoMarker) {
        // The adapter is installed before the marker checks, so the map-wide adapter is replaced
        // even when the method returns early for a null marker.
        mMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker amarker) {
                // Every marker on the map gets this same view as its whole window while this
                // adapter is active, not only the marker passed in.
                return viewInfoWindow;
            }
            @Override
            public View getInfoContents(Marker marker) {
                // getInfoWindow never returns null here, so AMap does not fall back to this
                // contents view.
                return null;
            }
        });
        // Every path, including the successful one, returns null, so callers get no marker back
        // from this method.
        if (ixtetoMarker == null) {
            return null;
        }
        Marker marker = ixtetoMarker.getAMapMarker();
        if (marker == null){
            return null;
        }
        // The marker is made flat before its window is shown.
        marker.setFlat(true);
        marker.showInfoWindow();
        return null;
    }

    @Override
    public void updateFindDroneInfoWindow(IxtetoMarker ixtetoMarker, View viewInfoWindow) {
        // Unlike addFindDroneInfoWindow, ixtetoMarker is not null-checked here, so a null marker
        // throws. The adapter is swapped for the whole map each time.
        mMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker amarker) {
                return viewInfoWindow;
            }
            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        Marker marker = ixtetoMarker.getAMapMarker();
        if (marker == null){
            return;
        }
        marker.setFlat(true);
        marker.showInfoWindow();
    }

    @Override
    public float getWidth() {
        // Pixel width of the view, promoted to float; throws until setAMapView has supplied the
        // view.
        return mMapView.getWidth();
    }

    @Override
    public float getHeight() {
        return mMapView.getHeight();
    }

    @Override
    public float getMinZoomLevel() {
        return mMap.getMinZoomLevel();
    }

    @Override
    public void setMinZoomLevel(float zoomLevel) {
        mMap.setMinZoomLevel(zoomLevel);
    }

    @Override
    public float getMaxZoomLevel() {
        return mMap.getMaxZoomLevel();
    }

    @Override
    public void setMaxZoomLevel(float zoomLevel) {
        mMap.setMaxZoomLevel(zoomLevel);
    }

    @Override
    public IxtetoMapStyle getMapStyle() {
        // The AMap map-type constant is mapped back to the app's style enum by AMapUtils; both
        // style setters use the reverse mapping.
        return AMapUtils.convertToIxtetoStyle(mMap.getMapType());
    }

    @Override
    public void setMapStyle(IxtetoMapStyle style) {
        mMap.setMapType(AMapUtils.convertToGDStyle(style));
    }

    @Override
    public void setMapStyle(IxtetoMapStyle style, IIxtetoMap.IxtetoStyleLoadedListener listener) {
        // The type switch is applied directly, and the listener is then called at once on the same
        // thread with the requested style; a null listener throws.
        mMap.setMapType(AMapUtils.convertToGDStyle(style));
        listener.onStyleLoaded(style);
    }

    @Override
    public IxtetoLatLng fromScreenLocation(PointF point) {
        // Float screen coordinates are cut to ints toward zero, so (10.7, 20.9) becomes (10, 20)
        // before projection.
        fromScreenPoint.set((int) point.x, (int) point.y);
        // fromScreenLocation is called twice on the same point, once for latitude and once for
        // longitude.
        return new IxtetoLatLng(mMap.getProjection().fromScreenLocation(fromScreenPoint).latitude,
                mMap.getProjection().fromScreenLocation(fromScreenPoint).longitude);
    }

    @Override
    public PointF toScreenLocation(IxtetoLatLng latLng) {
        // AMap's projection yields integer pixels, so the returned PointF always holds whole
        // numbers.
        Point point = mMap.getProjection().toScreenLocation(new LatLng(latLng.getLatitude(), latLng.getLongitude()));
        return new PointF(point.x, point.y);
    }

    @Override
    public void animateCamera(IxtetoCameraPosition ixtetoCameraPosition) {
        // The app camera position is converted by AMapUtils and animated, unlike the bounds
        // overload, which goes through moveCamera.
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(AMapUtils.convertToGDCameraPosition(ixtetoCameraPosition)));
    }

    @Override
    public void animateCamera(List<IxtetoLatLng> ixtetoLatLngs, int padding) {
        // The bounds grow to include every point in the list, so the result covers all of them;
        // padding is in pixels around that box.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (IxtetoLatLng latLng:ixtetoLatLngs) {
            builder.include(AMapUtils.convertToGDLatlng(latLng));
        }
        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), (int) padding));
    }

    @Override
    public IxtetoCameraPosition getCameraPosition() {
        return AMapUtils.convertToIxtetoCameraPosition(mMap.getCameraPosition());
    }

    @Override
    public void addOnCameraMoveListener(IIxtetoMap.IxtetoCameraMoveListener listener) {
        // Same effect as setOnCameraMoveListener: the single slot is overwritten.
        mCameraMoveListener = listener;
    }

    @Override
    public void setOnCameraMoveListener(IIxtetoMap.IxtetoCameraMoveListener listener) {
        mCameraMoveListener = listener;
    }

    @Override
    public void addOnCameraIdleListener(IIxtetoMap.IxtetoCameraIdleListener listener) {
        mCameraIdleListener = listener;
    }

    @Override
    public void setOnCameraIdleListener(IIxtetoMap.IxtetoCameraIdleListener listener) {
        mCameraIdleListener = listener;
    }

    @Override
    public void setOnMapClickListener(IIxtetoMap.IxtetoMapClickListener listener) {
        // Replaces the constructor's click handler, so from then on clicks go only to this
        // listener and not to the base class hook.
        mMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mapClickLatlng.setLatitude(latLng.latitude);
                mapClickLatlng.setLongitude(latLng.longitude);
                // The listener receives the shared mapClickLatlng object, which the next click
                // overwrites; keep a copy if the value must outlive the callback.
                listener.onMapClick(mapClickLatlng);
            }
        });
    }

    @Override
    public void addOnMapTouchListener(IIxtetoMap.IxtetoMapTouchListener listener) {

    }

    @Override
    public void setOnMapTouchListener(IIxtetoMap.IxtetoMapTouchListener listener) {

    }

    @Override
    public void setOnMapLongClickListener(IIxtetoMap.IxtetoMapLongClickListener listener) {
        // Like setOnMapClickListener, this replaces the constructor's long-click handler and
        // passes the shared mapClickLatlng, overwritten on each press.
        mMap.setOnMapLongClickListener(latLng -> {
            mapClickLatlng.setLatitude(latLng.latitude);
            mapClickLatlng.setLongitude(latLng.longitude);
            listener.onMapLongClick(mapClickLatlng);
        });
    }

    @Override
    public IxtetoPolyLine addPolyline(IxtetoPolylineOptions polylineOptions) {
        // The converted options go to AMap and the returned AMap polyline is kept inside the
        // wrapper, which deletePolyline uses later.
        return new IxtetoPolyLine(mMap.addPolyline(AMapUtils.convertToGDLineOptions(polylineOptions)));
    }

    @Override
    public IIxtetoArc addArc(IxtetoArcOptions arcOptions) {
        return null;
    }

    @Override
    public void addOnPolylineClickListener(IIxtetoMap.IxtetoPolylineClickListener listener) {

    }

    @Override
    public void setOnPolylineClickListener(IIxtetoMap.IxtetoPolylineClickListener listener) {

    }

    @Override
    public AMap getAMap() {
        return mMap;
    }

    @Override
    public void updatePolyline(IxtetoPolyLine ixtetoPolyLine) {

    }

    @Override
    public void updatePolylines(List<IxtetoPolyLine> ixtetoPolyLines) {

    }

    @Override
    public void deletePolyline(IxtetoPolyLine ixtetoPolyLine) {
        // Removes the AMap overlay held by the wrapper; a null wrapper in the list throws.
        ixtetoPolyLine.getAMapLine().remove();
    }

    @Override
    public void deletePolylines(List<IxtetoPolyLine> ixtetoPolyLines) {
        // Deletes one by one in list order, so a failure partway leaves earlier entries removed
        // and later ones still on the map.
        for (IxtetoPolyLine polyLine:ixtetoPolyLines) {
            deletePolyline(polyLine);
        }
    }

    @Override
    public void deleteAllPolylines() {

    }

    @Override
    public IxtetoPolygon addPolygon(IxtetoPolygonOptions polygonOptions) {
        // Converted through AMapUtils and wrapped like polylines; deletePolygon later unwraps the
        // same AMap polygon.
        return new IxtetoPolygon(mMap.addPolygon(AMapUtils.convertToGDPolygonOptions(polygonOptions)));
    }

    @Override
    public void updatePolygon(IxtetoPolygon ixtetoPolygon) {

    }

    @Override
    public void updatePolygons(List<IxtetoPolygon> ixtetoPolygons) {

    }

    @Override
    public void addOnPolygonClickListener(IIxtetoMap.IxtetoPolygonClickListener listener) {

    }

    @Override
    public void setOnPolygonClickListener(IIxtetoMap.IxtetoPolygonClickListener listener) {

    }

    @Override
    public void deletePolygon(IxtetoPolygon ixtetoPolygon) {
        // Removal goes through the wrapped AMap polygon; there is no null check, unlike
        // deleteMarker.
        ixtetoPolygon.getAMapPolygon().remove();
    }

    @Override
    public void deletePolygons(List<IxtetoPolygon> ixtetoPolygons) {
        for (IxtetoPolygon polygon:ixtetoPolygons) {
            deletePolygon(polygon);
        }
    }

    @Override
    public void deleteAllPolygons() {

    }

    @Override
    public IxtetoCircle addCircle(IxtetoCircleOptions circleOptions) {
        // The AMap circle returned by addCircle is wrapped so deleteCircle can reach it later.
        return new IxtetoCircle(mMap.addCircle(AMapUtils.convertToGDCircleOptions(circleOptions)));
    }

    @Override
    public void updateCircle(IxtetoCircle ixtetoCircle) {

    }

    @Override
    public void updateCircles(List<IxtetoCircle> ixtetoCircles) {

    }

    @Override
    public void addOnCircleClickListener(IIxtetoMap.IxtetoCircleClickListener listener) {

    }

    @Override
    public void setOnCircleClickListener(IIxtetoMap.IxtetoCircleClickListener listener) {

    }

    @Override
    public void deleteCircle(IxtetoCircle ixtetoCircle) {
        // Removes the AMap circle held in the wrapper; a null wrapper throws.
        ixtetoCircle.getAMapCircle().remove();
    }

    @Override
    public void deleteCircles(List<IxtetoCircle> ixtetoCircles) {
        for (IxtetoCircle circle:ixtetoCircles) {
            deleteCircle(circle);
        }
    }

    @Override
    public void deleteAllCircles() {

    }

    @Override
    public IxtetoMarker addMarker(IxtetoMarkerOptions markerOptions) {
        // A centred anchor is set first, so any icon name that no case overrides, including empty
        // or unknown names, stays centred on its coordinate.
        markerOptions.withIconOffset(new Float[] {0.5f, 0.5f});

        // Stays null for names that only change the anchor, such as the waypoint and POI names, or
        // that do nothing, such as drone_track_image; then the options keep whatever bitmap they
        // already had.
        Bitmap bitmap = null;
        String iconImage = markerOptions.getIconImage();
        // A null or empty icon name skips the switch, leaving the centred anchor and no new
        // bitmap.
        if (!TextUtils.isEmpty(iconImage)) {
            // String switch matches with equals, so names are case-sensitive and must match a case
            // exactly.
            switch (iconImage) {
                case "home_marker_image":
                case "HOME_MARKER_SELECT_IMAGE":
                    // The plain and select home names share one image; selection does not change
                    // the home marker's look here.
                    bitmap = BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_home_marker);
                    break;
                case "drone_marker_image":
                case "drone_marker_orange_image":
                case "drone_marker_red_image":
                    // The three colour variants of the drone name all decode the same resource.
                    bitmap = BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_drone_mission);
                    break;
                case "drone_track_image":
                    break;
                case "remote_marker_image":
                    // The decoded location icon goes through MapMarkerIconUtils.scaleBitmap with a
                    // factor of 0.5.
                    bitmap = MapMarkerIconUtils.scaleBitmap(BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_my_location), 0.5);
                    break;
                case "WAYPOINT_MARKER_IMAGE":
                case "WAYPOINT_MARKER_SELECT_IMAGE":
                case "POI_MARKER_IMAGE":
                case "POI_MARKER_SELECT_IMAGE":
                    // Four names share this (0.5, 0.9) anchor and set no bitmap.
                    markerOptions.withIconOffset(new Float[] {0.5f, 0.9f});
                    break;
                case "WAYPOINT_MARKER_HEIGHT_IMAGE":
                    markerOptions.withIconOffset(new Float[] {0.5f, 2.8f});
                    break;
                case "WAYPOINT_MARKER_HEADING_IMAGE":
                    // Each heading-style icon here is decoded, passed through scaleBitmap with
                    // 0.5, and anchored at (0.5, 1) instead of the centred default.
                    bitmap = MapMarkerIconUtils.scaleBitmap(BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_waypoint_heading_gd), 0.5);
                    markerOptions.withIconOffset(new Float[]{0.5f, 1f});
                    break;
                case "WAYPOINT_MARKER_HEADING_START_RECORD_IMAGE":
                    bitmap = MapMarkerIconUtils.scaleBitmap(BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_heading_start_record_gd), 0.5);
                    markerOptions.withIconOffset(new Float[]{0.5f, 1f});
                    break;
                case "WAYPOINT_MARKER_HEADING_STOP_RECORD_IMAGE":
                    bitmap = MapMarkerIconUtils.scaleBitmap(BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_heading_stop_record_gd), 0.5);
                    markerOptions.withIconOffset(new Float[]{0.5f, 1f});
                    break;
                case "WAYPOINT_MARKER_HEADING_TAKE_PHOTO_IMAGE":
                    bitmap = MapMarkerIconUtils.scaleBitmap(BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_heading_take_photo_gd), 0.5);
                    markerOptions.withIconOffset(new Float[]{0.5f, 1f});
                    break;
                case "MAPPING_VERTEX_MARKER_IMAGE":
                    // Plain and select vertex names load different resources but both keep the
                    // centred anchor.
                    bitmap = BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_mapping_vertex_point_normal);
                    break;
                case "MAPPING_VERTEX_MARKER_SELECT_IMAGE":
                    bitmap = BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_mapping_vertex_point_select);
                    break;
                case "INSERT_MARKER_IMAGE":
                    bitmap = BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_insert_point);
                    break;
                case "path-direction-arrow-image":
                    bitmap = BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_map_arrow);
                    break;
                case "BREAK_POINT_MARKER_IMAGE":
                    bitmap = BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_breakpoint);
                    break;
                case "MAPPING_START_MARKER_IMAGE":
                    // The start and end images both use the (0.5, 0.9) anchor set on the next
                    // line.
                    bitmap = BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_map_mapping_start);
                    markerOptions.withIconOffset(new Float[] {0.5f, 0.9f});
                    break;
                case "MAPPING_END_MARKER_IMAGE":
                    bitmap = BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_map_mapping_end);
                    markerOptions.withIconOffset(new Float[] {0.5f, 0.9f});
                    break;
                case "FLIGHT_LOG_PHOTO_EXIST":
                    // The three flight-log names load separate resources and all use the (0.5,
                    // 0.9) anchor.
                    bitmap =BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_flight_record_camera);
                    markerOptions.withIconOffset(new Float[] {0.5f, 0.9f});
                    break;
                case "FLIGHT_LOG_PHOTO":
                    bitmap =BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_flight_record_camera_no_photo);
                    markerOptions.withIconOffset(new Float[] {0.5f, 0.9f});
                    break;
                case "FLIGHT_LOG_VIDEO":
                    bitmap =BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_flight_record_video);
                    markerOptions.withIconOffset(new Float[] {0.5f, 0.9f});
                    break;
                case "find_drone_location":
                    // Unlike other branches, this loads the resource through
                    // MapMarkerIconUtils.getBitmap with a float scale instead of BitmapFactory.
                    bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.drone_location_icon, 0.5f);
                    markerOptions.withIconOffset(new Float[]{0.5f, 0.9f});
                    break;
                case "orbit_marker":
                    bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.favor_marker_point, 0.7f);
                    markerOptions.withIconOffset(new Float[]{0.5f, 0.9f});
                    break;
                case "adsb_marker_blue"://蓝色
                    // The three ADS-B colours differ only in resource and keep the centred anchor,
                    // each loaded via getBitmap with 0.7.
                    bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.ic_drone_marker_blue, 0.7f);
                    break;
                case "adsb_marker_yellow"://黄色
                    bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.ic_drone_marker_yellow, 0.7f);
                    break;
                case "adsb_marker_red"://红色
                    bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.ic_drone_marker_red, 0.7f);
                    break;
            }
        }
        // The caller's options object is changed in place, both its anchor and its bitmap, so
        // reusing it for another marker carries these values along.
        if (bitmap != null) {
            markerOptions.setBitmap(bitmap);
        }
        // AMapUtils converts the updated options, and the new AMap marker is wrapped so
        // deleteMarker can reach it.
        Marker marker = mMap.addMarker(AMapUtils.convertToGDMarkerOptions(markerOptions));
        return new IxtetoMarker(marker);
    }

    @Override
    public void updateMarker(IxtetoMarker marker) {

    }

    @Override
    public void updateMarkers(List<IxtetoMarker> markers) {

    }

    @Override
    public void addOnInfoWindowClickListener(IIxtetoMap.IxtetoInfoWindowClickListener listener) {

    }

    @Override
    public void setOnInfoWindowClickListener(IIxtetoMap.IxtetoInfoWindowClickListener listener) {

    }

    @Override
    public void addOnInfoWindowLongClickListener(IIxtetoMap.IxtetoInfoWindowLongClickListener listener) {

    }

    @Override
    public void setOnInfoWindowLongClickListener(IIxtetoMap.IxtetoInfoWindowLongClickListener listener) {

    }

    @Override
    public void addOnMarkerClickListener(IIxtetoMap.IxtetoMarkerClickListener listener) {

    }

    @Override
    public void setOnMarkerClickListener(IIxtetoMap.IxtetoMarkerClickListener listener) {
        // Each click wraps the AMap marker in a new IxtetoMarker, so it is a different object from
        // the one addMarker returned. Returning false leaves AMap's own click handling in place.
        mMap.setOnMarkerClickListener(marker -> {
            listener.onMarkerClick(new IxtetoMarker(marker));
            return false;
        });
    }

    @Override
    public void deleteMarker(IxtetoMarker ixtetoMarker) {
        // Unlike the other delete methods, a null wrapper or one without an AMap marker is skipped
        // without error.
        if (ixtetoMarker == null || ixtetoMarker.getAMapMarker() == null){
            return;
        }
        ixtetoMarker.getAMapMarker().remove();
    }

    @Override
    public void deleteMarkers(List<IxtetoMarker> ixtetoMarkers) {
        // Thanks to deleteMarker's checks, null entries are skipped, but a null list still throws.
        for (IxtetoMarker marker:ixtetoMarkers) {
            deleteMarker(marker);
        }
    }

    @Override
    public void deleteAllMarkers() {

    }

    @Override
    public void clear() {
        // Removes all overlays at once through AMap; wrappers callers still hold keep pointing at
        // the removed objects.
        mMap.clear();
    }

    @Override
    public IxtetoUISettings getUiSettings() {
        // The same IxtetoUISettings instance is returned each time, rebound to the map's current
        // settings on every call.
        mUISettings.setAMapSettings(mMap.getUiSettings());
        return mUISettings;
    }

    @Override
    public void snapshot(final IIxtetoMap.IxtetoSnapshotReadyCallback callback) {
        // AMap delivers the image through its screenshot listener, not on the calling stack.
        mMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                // Only this one-argument callback reaches the app callback; the overload that also
                // carries an int does nothing.
                callback.onSnapshotReady(bitmap);
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {
            }
        });
    }

    @Override
    public IxtetoVisibleRegion getVisibleRegion() {
        return null;
    }

    @Override
    public LineManager getLineManagerMapbox() {
        // This backend has no Mapbox objects, so this and the other Mapbox getters return null and
        // callers must check.
        return null;
    }

    @Override
    public CircleManager getCircleManagerMapbox() {
        return null;
    }

    @Override
    public FillManager getFillManagerMapbox() {
        return null;
    }

    @Override
    public SymbolManager getSymbolManagerMapbox() {
        return null;
    }

    @Override
    public MapboxMap getMapboxMap() {
        return null;
    }

    @Override
    public void setMapboxView(com.mapbox.mapboxsdk.maps.MapView map) {

    }

    @Override
    public boolean addImage(String name, Bitmap bitmap) {
        return true;
    }

}
