/*
 * Wraps an AMap MapView to show a flight-log map with home and drone markers, extra markers and a
 * live flight trail. A caller builds it, calls initMap before any other map call because mAmap is
 * only assigned there, and forwards onResume, onPause and onDestroy to the MapView.
 * setHomeLocation, setDroneLocation, drawMark(Bitmap) and drawFootmarkMark pass positions through
 * MapRectifyUtil.wgs2gcj before placing them. drawMark(ImageView) and addNewFlyLine use
 * coordinates as given. The marker fields and the trail lists are shared state that clear() resets
 * together.
 */
package com.ixteto.modelb.view.flightlog.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.MapMarkerIconUtil;
import com.ixteto.modelb.view.flightlog.interfaces.IMapCommonControl;
import com.ixteto.modelb.view.flightlog.utils.MapUtils;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FormatUtil;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;

import java.util.ArrayList;

public class AmapCommonControl implements IMapCommonControl {

    private final static String TAG = AmapCommonControl.class.getSimpleName();
    private AMap mAmap;
    private Context mContext;
    private MapView mapView;
    /**
     * Created on the first draw and moved on later draws; set back to null by clear or
     * removeHomePoint, so the next draw creates a new marker.
     */
    private Marker mDroneMarker, mHomeMarker;
    /**
     * Holds the values after wgs2gcj conversion, and the map-loaded listener centers the camera on
     * these.
     */
    private IxtetoLatLng mHomeLocation, mDroneLocation;
    /**
     * Zoom applied when the map finishes loading; initMap overwrites it.
     */
    private float mapInitSize = 16f;
    boolean isFirstChangeToPhone = true;
    float oldDegree = 0;
    boolean isFirstOpenRotateMap = true;
    /**
     * Points of the trail segment being drawn; restarted from its last point once it passes 800
     * points.
     */
    private ArrayList<LatLng> recordPoints = new ArrayList<>();
    /**
     * Polylines on the map; the last entry is the segment that is still growing and gets replaced
     * on each redraw.
     */
    private ArrayList<Polyline> flylines = new ArrayList<>();

    public AmapCommonControl(Context context) {
        mContext = context;
        // Built here so getMapView can return a view before initMap; the AMap instance is only
        // fetched in initMap.
        mapView = new MapView(mContext);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {

    }

    @Override
    public void initMap(final Bundle savedInstanceState, int mapType, float zoomLevel) {
        initMap(savedInstanceState, mapType, zoomLevel, true);
    }

    @Override
    public void initMap(final Bundle savedInstanceState, int mapType, float zoomLevel, boolean isMoveToHomeOrDrone) {
        // Stored for the map-loaded listener, which zooms to it only if a drone or home location
        // is known by then.
        this.mapInitSize = zoomLevel;
        mapView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAmap = mapView.getMap();
        // Hidden here and made visible by the delayed task below, about 500 ms later.
        mapView.setVisibility(View.INVISIBLE);
        // Runs before the try block and also persists the chosen type.
        setMapType(mapType);
        try {
            MapsInitializer.initialize(mContext);
            mapView.onCreate(savedInstanceState);// 此方法必须重写
            UiSettings mUiSettings = mAmap.getUiSettings();
            mapView.setClickable(true);
            mUiSettings.setZoomControlsEnabled(false);
            mUiSettings.setRotateGesturesEnabled(false);
            mUiSettings.setCompassEnabled(false);
            mUiSettings.setScaleControlsEnabled(true);
            mUiSettings.setLogoPosition(2);
            // Registered inside the try, so if initialization throws, no listener is set and the
            // camera is never auto-centered.
            initMapListener(isMoveToHomeOrDrone);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // 延迟显示地图
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                // Sleeps off the UI thread; onPostExecute then runs on the main thread, where
                // changing view visibility is allowed.
                SystemClock.sleep(500);
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                mapView.setVisibility(View.VISIBLE);
            }
        }.execute();
    }

    @Override
    public void onResume() {
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        // Both listeners are detached before the view is destroyed.
        mAmap.setOnMapLoadedListener(null);
        mAmap.setOnCameraChangeListener(null);
        mapView.onDestroy();
    }


    /**
     * On load, when enabled, centers on the drone if its location is known, otherwise on home;
     * with neither known the camera and zoom stay unchanged.
     */
    private void initMapListener(final boolean isMoveToHomeOrDrone) {
        mAmap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                if (isMoveToHomeOrDrone) {
                    if (getDroneLocation() != null) {
                        moveCamera(getDroneLocation());
                        mAmap.moveCamera(CameraUpdateFactory.zoomTo(mapInitSize));
                    } else if (getHomeLocation() != null) {
                        moveCamera(getHomeLocation());
                        mAmap.moveCamera(CameraUpdateFactory.zoomTo(mapInitSize));
                    }
                }
            }
        });

    }


    @Override
    public void moveCamera(IxtetoLatLng ixtetoLatLng) {
        // A null location is ignored, and only the center changes, not the zoom. The location is
        // used as given, so it must already be in map coordinates, as stored home and drone values
        // are.
        if (ixtetoLatLng != null) {
            if (mAmap.getCameraPosition() != null)
                mAmap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude())));
        }
    }

    @Override
    public void moveCameraChangeMapSize(float zoom) {
        if (mAmap.getCameraPosition() != null)
            mAmap.moveCamera(CameraUpdateFactory.zoomTo(zoom));

    }

    @Override
    public View getMapView() {
        return mapView;
    }

    @Override
    public int getMapType() {
        // Returns the persisted index, 0 if none was saved, not a value read from the map.
        return SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0);
    }

    @Override
    public void setMapType(int type) {
        SharedPreferencesStore.saveInt("setting_config", "sp_map_model_type", type);
        // Maps the stored index to an AMap type: 0 to 1, 1 to 3, 2 to 2. Any other index is still
        // saved, but the map type is left unchanged.
        switch (type) {
            case 0:
                mapView.getMap().setMapType(1);
                break;
            case 1:
                mapView.getMap().setMapType(3);
                break;
            case 2:
                mapView.getMap().setMapType(2);
                break;
        }
    }

    @Override
    public void setHomeLocation(IxtetoLatLng homeLocation) {
        // The converted value is what gets stored, so getHomeLocation returns converted
        // coordinates.
        homeLocation = MapRectifyUtil.wgs2gcj(homeLocation, mContext);
        LatLng home = new LatLng(homeLocation.getLatitude(), homeLocation.getLongitude());
        mHomeLocation = homeLocation;
        drawHomeMarker(home);
    }


    /**
     * The first call creates the marker with a bottom-center anchor, so the icon's bottom edge
     * sits on the point; later calls only move it.
     */
    private void drawHomeMarker(LatLng latLng) {
        if (mHomeMarker == null) {
            // Decoded only when the marker is created, not on each position update.
            Bitmap iconBitmap = MapMarkerIconUtil.scaleBitmap(BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_home_marker), 1.0);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.draggable(false);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconBitmap));
            markerOptions.anchor(0.5f, 1f);
            mHomeMarker = mAmap.addMarker(markerOptions);
        } else {
            mHomeMarker.setPosition(latLng);
        }

    }

    @Override
    public void setDroneLocation(IxtetoLatLng droneLocation) {
        droneLocation = MapRectifyUtil.wgs2gcj(droneLocation, mContext);
        LatLng drone = new LatLng(droneLocation.getLatitude(), droneLocation.getLongitude());
        mDroneLocation = droneLocation;
        drawDroneMarker(drone);
    }

    /**
     * description: 绘制飞机marker
     *
     * @param latLng 飞机marker的位置
     */
    private void drawDroneMarker(LatLng latLng) {
        if (mDroneMarker == null) {
            // The icon is scaled to half size and anchored at its center, so rotateDrone turns it
            // around the drone's position.
            Bitmap iconBitmap = MapMarkerIconUtil.getCombineDroneMarkerIcon();
            iconBitmap = MapMarkerIconUtil.scaleBitmap(iconBitmap, 0.5);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.draggable(false);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconBitmap));
            markerOptions.anchor(0.5f, 0.5f);
            mDroneMarker = mAmap.addMarker(markerOptions);
        } else {
            mDroneMarker.setPosition(latLng);
            // 飞机marker置于顶层
            mDroneMarker.setToTop();
        }
    }

    @Override
    public IxtetoLatLng getHomeLocation() {
        return this.mHomeLocation;
    }

    @Override
    public IxtetoLatLng getDroneLocation() {
        return this.mDroneLocation;
    }

    /**
     * 绘制标注
     *
     * @param ixtetoLatLng 标注位置
     * @param marker      标注视图
     */
    @Override
    public void drawMark(IxtetoLatLng ixtetoLatLng, ImageView marker) {
        // No coordinate conversion here, and a null location throws when getLatitude is called.
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude()));
        markerOption.icon(BitmapDescriptorFactory.fromView(marker));
        markerOption.anchor(0.5f, 0.5f);
        mAmap.addMarker(markerOption);
    }


    /**
     * description: 绘制marker
     *
     * @param location 目标点位置
     * @param bitmap   对应bitmap对象
     */
    @Override
    public void drawMark(IxtetoLatLng location, Bitmap bitmap) {
        MarkerOptions markerOption = new MarkerOptions();
        // With a null location, no position is set on the options before the marker is added.
        if (location != null) {
            location = MapRectifyUtil.wgs2gcj(location, mContext);
            markerOption.position(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        markerOption.anchor(0.5f, 0.5f);
        mAmap.addMarker(markerOption);
    }

    /**
     * description: 绘制足迹
     *
     * @param location 足迹位置
     * @param bitmap   对应bitmap对象
     */
    @Override
    public Marker drawFootmarkMark(IxtetoLatLng location, Bitmap bitmap) {
        // Returns the marker so the caller can remove or change it later; bottom-center anchor
        // like the home marker.
        MarkerOptions markerOption = new MarkerOptions();
        if (location != null) {
            location = MapRectifyUtil.wgs2gcj(location, mContext);
            markerOption.position(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        markerOption.anchor(0.5f, 1f);
        return mAmap.addMarker(markerOption);
    }

    /**
     * description: 旋转无人机
     *
     * @param headDegree 无人机航向角
     */
    @Override
    public void rotateDrone(float headDegree) {
        // Does nothing until a drone marker exists and the camera has a position.
        if (mDroneMarker != null && mAmap.getCameraPosition() != null) {
            double angel = FormatUtil.radianToAngle(headDegree);
            // Negative angles are wrapped into 0 to 360; for example, -90 becomes 270.
            if (angel < 0) {
                angel += 360;
            }
            // Adds the camera bearing and negates the sum; with a heading of 270 and a bearing of
            // 10, the marker angle is -280.
            float angle = (float) angel + mAmap.getCameraPosition().bearing;
            angle = angle * -1;
            mDroneMarker.setRotateAngle(angle);
        }
    }

    @Override
    public void clear() {
        // Does nothing before initMap; afterwards, dropping the references makes the next draws
        // create new markers and a new trail.
        if (mAmap != null) {
            mAmap.clear();
            mDroneMarker = null;
            mHomeMarker = null;
            recordPoints.clear();
            flylines.clear();
        }
    }

    @Override
    public void removeHomePoint() {
        if (mHomeMarker != null) {
            mHomeMarker.remove();
            mHomeMarker = null;
        }
    }

    @Override
    public Object getMarker() {
        return mDroneMarker;
    }

    /**
     * description: 添加新的路线
     *
     * @param location 飞机点位置
     */
    public void addNewFlyLine(IxtetoLatLng location) {
        // The point must not be null and is not converted. A jump over 300 from the last point
        // clears the segment without adding the point, so the previous polylines stay. A point
        // under 0.1 away is dropped.
        LatLng mLastLatlng = null;
        if (recordPoints.size() > 0)
            mLastLatlng = recordPoints.get(recordPoints.size() - 1);

        if (mLastLatlng != null && MapUtils.distanceBetweenPointsfloat(location.getLatitude(), location.getLongitude(), mLastLatlng.latitude, mLastLatlng.longitude) > 300) {
            //清空原记录点列表
            recordPoints.clear();
        } else if (mLastLatlng == null || MapUtils.distanceBetweenPointsfloat(location.getLatitude(), location.getLongitude(), mLastLatlng.latitude, mLastLatlng.longitude) >= 0.1f) {
            //记录飞行轨迹点
            recordPoints.add(new LatLng(location.getLatitude(), location.getLongitude()));
            // ARGB color with alpha 0xEE.
            addFlylines(0xEE99C3C6);
        }
    }

    /**
     * description: 添加飞行路线
     *
     * @param mapLineColor 折线颜色
     */
    private void addFlylines(int mapLineColor) {

        // One point cannot form a line, so nothing is drawn until the segment has two.
        if (recordPoints.size() > 1) {// 至少两个点才开始画线
            Polyline polyline = addPolyline(recordPoints, mapLineColor);
            // Overrides the width of 10 set by getPolylineOptions.
            polyline.setWidth(6f);

            //当前最大序号索引
            int index = flylines.size() - 1;

            // At 801 points, the full polyline replaces the last layer and the list restarts from
            // its final point, so the next segment joins it without a gap.
            if (recordPoints.size() > 800) {
                //重置记录点列表
                LatLng lastLatlng = recordPoints.get(recordPoints.size() - 1);

                //去掉index图层
                flylines.get(index).remove();
                flylines.set(index, polyline);

                //刷新计数
                recordPoints.clear();

                //保留上一个记录节点
                recordPoints.add(lastLatlng);
            } else {
                // A segment with exactly two points is new and appends a layer. With more points,
                // the redrawn polyline replaces the previous one; for example, after a restart
                // from one point, the next point gives two points and a new layer.
                if (index >= 0 && (recordPoints.size()) > 2) {
                    //去掉index图层
                    flylines.get(index).remove();
                    flylines.set(index, polyline);
                } else {
                    //添加index+1图层
                    flylines.add(polyline);
                }
            }
        }
    }

    /**
     * description: 添加地图多段线
     *
     * @param latlngs  多个点经纬度
     * @param polyLine 折线颜色
     */
    private Polyline addPolyline(ArrayList<LatLng> latlngs, int polyLine) {
        // Color from the caller, width 10 and geodesic, then all segment points are added in list
        // order.
        PolylineOptions option = getPolylineOptions(polyLine);
        option.addAll(latlngs);
        return mAmap.addPolyline(option);
    }

    /**
     * description: 获取多段线属性对象
     *
     * @param polyLine 折线颜色
     */
    public PolylineOptions getPolylineOptions(int polyLine) {
        // Width is fixed at 10 for every caller.
        return createPolylineOptions(polyLine, 10);
    }

    private PolylineOptions createPolylineOptions(int color, int width) {
        return new PolylineOptions().width(width).color(color).geodesic(true);
    }


}
