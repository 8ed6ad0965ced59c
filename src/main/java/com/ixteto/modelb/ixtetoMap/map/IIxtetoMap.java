/*
 * Declares the map operations the app uses: camera and style control, conversion between screen
 * points and coordinates, adding, updating and deleting shapes and markers, and listener
 * registration. It also exposes the underlying Mapbox map and annotation managers, so callers can
 * reach the Mapbox SDK directly. The nested interfaces are the callbacks, and every click callback
 * returns a boolean except the info-window long click. AbsIxtetoMap implements the click,
 * long-click and no-fly-zone listeners, and subclasses supply the rest.
 */
package com.ixteto.modelb.ixtetoMap.map;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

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
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.FindMyDroneBean;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.plugins.annotation.CircleManager;
import com.mapbox.mapboxsdk.plugins.annotation.FillManager;
import com.mapbox.mapboxsdk.plugins.annotation.LineManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;

import java.util.List;
import java.util.Locale;

/**
 * 地图接口
 */

public interface IIxtetoMap {

  /**
   * The image of the map is handed to the callback instead of being returned.
   */
  void snapshot(IxtetoSnapshotReadyCallback callback);

  //view
  void setMapboxView(MapView view);

  //设置图层 mapType
  void setMapStyle(IxtetoMapStyle mapType);

  //获取图层 mapType
  IxtetoMapStyle getMapStyle();

  /**
   * This overload reports through IxtetoStyleLoadedListener, which receives an IxtetoMapStyle.
   */
  void setMapStyle(IxtetoMapStyle style, IxtetoStyleLoadedListener listener);

  //获取视图位置信息
  IxtetoCameraPosition getCameraPosition();

  //动画定位 location
  void animateCamera(IxtetoCameraPosition cameraPosition);

  void setMapLanguage(Locale locale);

  /**
   * Frames a list of points with the given padding, unlike the overload above, which takes a
   * single camera position.
   */
  void animateCamera(List<IxtetoLatLng> gcjPoints, int padding);

  //UI 设置
  IxtetoUISettings getUiSettings();

  //设置旋转角度 joyDirection
  void rotate(float joyDirection);

  //点击事件监听
  void setOnMapClickListener(IxtetoMapClickListener listener);

  /**
   * In AbsIxtetoMap this sets the click listener to null. No matching remove is declared for the
   * long-click listener.
   */
  void removeOnMapClickListener();

  //长按监听
  void setOnMapLongClickListener(IxtetoMapLongClickListener listener);

  /**
   * Info-window, marker, camera, shape, idle and touch listeners come in add and set pairs.
   * AbsIxtetoMap implements neither, so each map decides whether set replaces listeners added
   * earlier.
   */
  void addOnInfoWindowClickListener(IxtetoInfoWindowClickListener listener);
  void setOnInfoWindowLongClickListener(IxtetoInfoWindowLongClickListener listener);
  void addOnInfoWindowLongClickListener(IxtetoInfoWindowLongClickListener listener);
  void setOnInfoWindowClickListener(IxtetoInfoWindowClickListener listener);

  void addOnMarkerClickListener(IxtetoMarkerClickListener listener);
  void setOnMarkerClickListener(IxtetoMarkerClickListener listener);


  //movingMap
  void addOnCameraMoveListener(IxtetoCameraMoveListener listener);
  void setOnCameraMoveListener(IxtetoCameraMoveListener listener);

  void addOnCircleClickListener(IxtetoCircleClickListener listener);

  void setOnCircleClickListener(IxtetoCircleClickListener listener);

  void addOnPolygonClickListener(IxtetoPolygonClickListener listener);
  void setOnPolygonClickListener(IxtetoPolygonClickListener listener);

  void addOnPolylineClickListener(IxtetoPolylineClickListener listener);

  void setOnPolylineClickListener(IxtetoPolylineClickListener listener);

  IxtetoVisibleRegion getVisibleRegion();

  //magnification
  float getMaxZoomLevel();

  void setMaxZoomLevel(float maxZoomLevel);

  float getMinZoomLevel();

  void setMinZoomLevel(float minZoomLevel);

  //map idle
  void setOnCameraIdleListener(IxtetoCameraIdleListener listener);

  void addOnCameraIdleListener(IxtetoCameraIdleListener listener);

  void addOnMapTouchListener(IxtetoMapTouchListener listener);
  void setOnMapTouchListener(IxtetoMapTouchListener listener);

  // convert
  PointF toScreenLocation(IxtetoLatLng latLng);

  /**
   * The inverse of toScreenLocation: turns a screen pixel point into a map coordinate.
   */
  IxtetoLatLng fromScreenLocation(PointF focusPixel);

  /**
   * Each add method builds a shape from its options object and returns a handle, which the update
   * and delete methods below take back.
   */
  IxtetoCircle addCircle(IxtetoCircleOptions options);
  IxtetoPolygon addPolygon(IxtetoPolygonOptions options);
  IxtetoPolyLine addPolyline(IxtetoPolylineOptions options);
  /**
   * Arcs are returned as an IIxtetoArc interface, and no update or delete methods are declared for
   * them.
   */
  IIxtetoArc addArc(IxtetoArcOptions options);
  IxtetoMarker addMarker(IxtetoMarkerOptions ixtetoMarkerOptions);


  /**
   * Takes two lists side by side: the names, and one list of points for each boundary.
   */
  void addFixedBoundary(List<String> boundarieNames, List<List<IxtetoLatLng>> boundarys);

  //region View
  void deleteAllCircles();

  /**
   * Circles, polygons, polylines and markers can each be updated or deleted one at a time, as a
   * list, or all at once with deleteAll.
   */
  void updateCircle(IxtetoCircle circle);

  void deleteCircles(List<IxtetoCircle> circles);

  void updateCircles(List<IxtetoCircle> circles);

  void deletePolygons(List<IxtetoPolygon> polygons);

  void updatePolygons(List<IxtetoPolygon> polygons);

  void deleteAllPolygons();

  void updatePolygon(IxtetoPolygon polygon);

  void deletePolyline(IxtetoPolyLine polyline);

  void deletePolylines(List<IxtetoPolyLine> polylines);

  void deletePolygon(IxtetoPolygon polygon);

  void deleteCircle(IxtetoCircle circle);
  void deleteAllPolylines();

  void updatePolyline(IxtetoPolyLine ixtetoPolyline);

  void updatePolylines(List<IxtetoPolyLine> polylines);

  void deleteMarkers(List<IxtetoMarker> markers);

  void updateMarkers(List<IxtetoMarker> markers);

  void deleteAllMarkers();

  void updateMarker(IxtetoMarker marker);

  void deleteMarker(IxtetoMarker marker);

  //endregion

  IxtetoMarker addFindDroneInfoWindow(FindMyDroneBean findMyDroneBean, View adapter, IxtetoMarker marker);

  /**
   * Refreshes, with a new view, the info window of a marker that addFindDroneInfoWindow returned.
   */
  void updateFindDroneInfoWindow(IxtetoMarker marker, View adapter);

  //设置添加自定义图片
  boolean addImage(String name, Bitmap bitmap);

  /********mapboxMap******/
  float getWidth();

  float getHeight();

  /**
   * These getters expose the Mapbox map and its four annotation managers for work that this
   * interface does not wrap.
   */
  MapboxMap getMapboxMap();

  LineManager getLineManagerMapbox();

  CircleManager getCircleManagerMapbox();

  SymbolManager getSymbolManagerMapbox();

  FillManager getFillManagerMapbox();

  void clear();

  /**
   * In AbsIxtetoMap this listener is asked before any click or long-click listener. If it returns
   * true, those listeners are not called.
   */
  void setOnICheckNfzListener(ICheckNfzListener listener);


  /**
   * In AbsIxtetoMap these two listeners get the tapped point only after the no-fly-zone check, and
   * their boolean becomes the result of responseMapClick or responseMapLongClick.
   */
  interface IxtetoMapClickListener {
    boolean onMapClick(IxtetoLatLng point);
  }

  interface IxtetoMapLongClickListener {
    boolean onMapLongClick(IxtetoLatLng point);
  }


  interface IxtetoMarkerClickListener {
    boolean onMarkerClick(IxtetoMarker marker);
  }

  interface IxtetoPolygonClickListener {
    boolean onPolygonClick(IxtetoPolygon polygon);
  }

  interface IxtetoPolylineClickListener {
    boolean onPolylineClick(IxtetoPolyLine polyline);
  }

  interface IxtetoCameraMoveListener {
    void onCameraMove();
  }

  interface IxtetoCameraIdleListener {
    void onCameraIdle();
  }

  interface IxtetoMapTouchListener {
    void onTouch(MotionEvent motionEvent);
  }

  interface IxtetoSnapshotReadyCallback {
    /**
     * Invoked when the bitmap of the map is ready.
     *
     * @param snapshot The bitmap of the map.
     */
    void onSnapshotReady(Bitmap snapshot);
  }

  interface IxtetoInfoWindowClickListener {
    boolean onInfoWindowClick(IxtetoMarker marker);
  }

  /**
   * The only click-style callback here that returns nothing.
   */
  interface IxtetoInfoWindowLongClickListener {
    void onInfoWindowLongClick(IxtetoMarker marker);
  }

  interface IxtetoCircleClickListener {
    boolean onCircleClick(IxtetoCircle circle);
  }

  interface IxtetoStyleLoadedListener {
    void onStyleLoaded(IxtetoMapStyle style);
  }
}
