/*
 * Keeps the AMap overlays for editing a waypoint mission in step with a
 * WaypointMissionListenerEvo. The overlays are numbered waypoint markers, midpoint insert markers,
 * one polyline through the waypoints, rings for circling waypoints and force-landing markers, and
 * the class also draws live phone, drone and home markers, the flight trail and no-fly-zone
 * shapes. Edits arrive as map taps, as pixel-coordinate drag events handled by the inner drag
 * listener, as typed coordinates or as the delete button; each edit updates the affected markers
 * and the polyline together and reports the change to the listener. Selection is held in
 * selectMarkerType and selectIndex, and markerSelected swaps icons between selected and normal.
 * No-fly zones are fetched per location with a country code, compared with the previous result,
 * converted from WGS-84 to GCJ-02 and drawn on the UI thread.
 */
package com.ixteto.modelb.view.newMissionEvo.map.interfaces.amap;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BaseOverlay;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ixteto.modelb.G2Application;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.AMapPolyUtil;
import com.ixteto.modelb.util.AmapSphericalUtil;
import com.ixteto.modelb.util.MapMarkerIconUtil;
import com.ixteto.modelb.view.newMissionEvo.map.bean.AMapMarkerTagEvo;
import com.ixteto.modelb.view.newMissionEvo.map.enums.DirectionEvo;
import com.ixteto.modelb.view.newMissionEvo.map.interfaces.IWaypointMapEvo;
import com.ixteto.modelb.view.newMissionEvo.map.interfaces.WaypointMissionListenerEvo;
import com.ixteto.modelb.view.newMissionEvo.map.utils.AMapCalculateUtilsEvo;
import com.ixteto.modelb.view.newMissionEvo.map.utils.MapMarkerIconUtilsEvo;
import com.ixteto.modelb.widget.PopupWindow.NoFlyAreaPopupWindow;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.NoFlyAreaEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.NoFlyAreaPointEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoGPSLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyAreaResult;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyZoneManager;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.enums.LocationInCenterTypeEvo;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Three structures are kept parallel: for n waypoint markers there are n-1 insert markers while
 * they are shown, insert marker i sits at the midpoint of waypoints i and i+1, and the waylines
 * polyline holds the n waypoint positions in order. Each method that adds, removes or moves a
 * waypoint changes all three in the same call, so code that edits one of them must also fix the
 * others or later index lookups will hit the wrong leg.
 */
public class AMapWaypointImplEvo implements IWaypointMapEvo {

    /**
     * @constant PIXEL_CONSTANT 偏移像素距离
     */
    private static final int PIXEL_CONSTANT = 100;

    /**
     * @field mMap
     * @description 地图对象
     */
    private AMap mMap;

    /**
     * @field mapView
     * @description 地图控件
     */
    private MapView mapView;

    /**
     * @field insertPoints
     * @description 线段插入点集合
     */
    private List<Marker> insertPoints = new ArrayList<>();

    /**
     * @field waypoints
     * @description 航点集合
     */
    private List<Marker> waypoints = new ArrayList<>();

    /**
     * @field forceLandingMarkers
     * @description 迫降点集合
     */
    private List<Marker> forceLandingMarkers = new ArrayList<>();

    /**
     * @field waylines
     * @description 航点连线
     */
    private Polyline waylines;
    /**
     * @field pathPlanningLine
     * @description 路径规划连线
     */
    private Polyline pathPlanningLine;
    /**
     * @field phoneMarker
     * @description 手机位置坐标
     */
    private Marker phoneMarker;
    /**
     * @field droneMarker
     * @description 无人机位置坐标
     */
    private Marker droneMarker;
    private IxtetoLatLng droneLocation;
    /**
     * @field endDashedLine
     * @description 尾点虚线
     */
    private Polyline endDashedLine;

    /**
     * @field waypointMissionListener
     * @description  航线（航点）任务监听对象
     */
    private WaypointMissionListenerEvo waypointMissionListener;

    /**
     * @field myMarkerDragListener
     * @description 航线点拖动回调监听器
     */
    private MyMarkerDragListener myMarkerDragListener;
    /**
     * @field isFirstChangeToNet
     * @description 第一次使用网络定位点重定位
     */
    private boolean isFirstChangeToNet = true;

    /**
     * @field isFirstChangeToPhone
     * @description 第一次使用手机定位点重定位
     */
    private boolean isFirstChangeToPhone = true;

    /**
     * @field selectIndex
     * @description 选择的点
     */
    private int selectIndex = -1;

    /**
     * @field selectMarkerType
     * @description 选择的点的样式
     */
    private MarkerType selectMarkerType = MarkerType.UNKNOWN;

    /**
     * 飞行记录
     */
    private List<LatLng> flyRecordPoints = new ArrayList<>();

    /**
     * 地理编码
     */
    private Geocoder geocoder;
    /**
     * Holds the most recent reverse-geocode request sent from addNFZ.
     */
    private RegeocodeQuery query;
    private GeocodeSearch geocodeSearch;
    /**
     * Region code passed to the no-fly-zone lookup. It is set by the reverse-geocode listener or
     * by getAddress, and addNFZ fills in "CN" when it is still empty.
     */
    private String country;
    private NoFlyAreaPopupWindow popupWindow;
    /**
     * Permanent zones from the last lookup. The next lookup is compared with this list to decide
     * which overlays to remove and which to draw.
     */
    private List<NoFlyAreaEntity> nfzList = new ArrayList<>();
    /**
     * Drawn overlay for each permanent zone, keyed by the zone id, so a zone that drops out of the
     * lookup can be removed from the map.
     */
    private Map<Long, BaseOverlay> overlayMap = new HashMap<>();
    /**
     * Overlays for temporary zones. They are not compared between lookups: each result removes all
     * of them and draws the new set.
     */
    private List<BaseOverlay> tmpOverlays = new ArrayList<>();
    private List<NoFlyAreaResult.NoFlySubAreaBean> tmpNfzList = new ArrayList<>();
    /**
     * Trail drawn through flyRecordPoints. It is created once the trail has two points.
     */
    private Polyline flyLine;
    private Marker homeMarker;
    private Polyline homeLine;
    /**
     * Heading from setCompassRotateDegree, used by updateDroneYaw when the adjusted mode is
     * requested.
     */
    private float compassRotateDegree;

    public AMapWaypointImplEvo(AMap map, MapView mapView) {
        mMap = map;
        this.mapView = mapView;
        // Reverse geocoding runs asynchronously through this search object. Its results come only
        // through the listener below and affect only the country field.
        geocodeSearch = new GeocodeSearch(mapView.getContext());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int i) {
                // Only results inside China change country. Hong Kong, Macao and Taiwan are told
                // apart by the province name and get their own code, and everything else becomes
                // "CN". Results for other countries, and failed lookups, keep the previous value.
                if (result == null || result.getRegeocodeAddress() == null) {
                    return;
                }
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                if (TextUtils.equals(regeocodeAddress.getCountry(), "中国")) {
                    String province = regeocodeAddress.getProvince();
                    if (province.contains("香港")) {
                        country = "HK";
                    } else if (province.contains("澳门")) {
                        country = "MO";
                    } else if (province.contains("台湾")) {
                        country = "TW";
                    } else {
                        country = "CN";
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }

    /**
     * 第一次进入地图 移动到指定位置
     *
     * @param droneLocation
     */
    @Override
    public boolean initMapToNetLocation(IxtetoLatLng droneLocation) {

        // The camera moves only on the first call that has a location. That call returns true and
        // clears isFirstChangeToNet, so later calls, and any call with null, return false and
        // leave the camera alone.
        if (mMap == null) {
            return false;
        }

        if (isFirstChangeToNet && droneLocation != null) {
            LatLng latLng = new LatLng(droneLocation.getLatitude(), droneLocation.getLongitude());
            // Centres on the location at zoom 18, facing north with no tilt.
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(latLng)
                    .zoom(18)
                    .bearing(0)
                    .tilt(0)
                    .build();
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            isFirstChangeToNet = false;
            return true;
        }
        return false;
    }

    /**
     * 增加迫降点
     *
     * @param latitude
     * @param longitude
     */
    @Override
    public void addForceLandingMarker(double latitude, double longitude) {
        // The force-landing marker uses a centred anchor. It is appended, so it takes the last
        // index; with two markers already present the new one is index 2, and that index is the
        // one reported to the listener and selected.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromBitmap(MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_force_landing_marker, 1));
        forceLandingMarkers.add(addMarker(new LatLng(latitude, longitude), MarkerType.FORCE_LANDING_MARKER, bitmapDescriptor, true));
        if (waypointMissionListener != null) {
            waypointMissionListener.addForceLandingPoint(latitude, longitude);
            waypointMissionListener.selectMarker(MarkerType.FORCE_LANDING_MARKER, forceLandingMarkers.size() - 1);
            markerSelected(MarkerType.FORCE_LANDING_MARKER, forceLandingMarkers.size() - 1, true);
        }
    }

    /**
     * 更新手机位置
     *
     * @param phoneLocation
     */
    @Override
    public void setPhoneLocation(IxtetoLatLng phoneLocation) {
        // A null location removes the phone marker, so the next non-null fix creates it again.
        if (phoneLocation == null) {
            if (phoneMarker != null) {
                phoneMarker.remove();
                phoneMarker = null;
            }
            return;
        }
        // Moves under 0.5 m are ignored, so small location jitter does not restart the marker
        // animation.
        if (phoneMarker != null && checkMarkerPositionChange(phoneMarker, phoneLocation)) {
            return;
        }
        Bitmap phoneBitmap = MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_my_location, 0.5f);
        BitmapDescriptor phoneIcon = BitmapDescriptorFactory.fromBitmap(phoneBitmap);
        LatLng phoneLatLng = new LatLng(phoneLocation.getLatitude(), phoneLocation.getLongitude());
        // The first fix creates the marker; later fixes slide it to the new point.
        if (null == phoneMarker) {
            phoneMarker = addMarker(phoneLatLng, MarkerType.PHONE_MARKER, phoneIcon, true);
        } else {
            animateMarker(phoneMarker, phoneLatLng);
        }
    }

    /**
     * MarkerAnimation
     *
     * @param marker
     * @param toPosition
     */
    private void animateMarker(final Marker marker, final LatLng toPosition) {
        if (marker != null) {
            // Moves the marker linearly from where it is when the call starts to the target, over
            // 100 ms. The start point is read once, so a call made during a running animation
            // starts from the marker's current position.
            final AMapLatLngInterpolatorEvo latlngInterpolator = new AMapLatLngInterpolatorEvo.LinearFixed();
            final ValueAnimator valueAnimator = new ValueAnimator();
            final LatLng startPosition = marker.getPosition();
            valueAnimator.addUpdateListener((valueAnimator1) -> {
                try {
                    float v = valueAnimator1.getAnimatedFraction();
                    LatLng newPosition = latlngInterpolator.interpolate(v, startPosition, toPosition);
                    marker.setPosition(newPosition);
                } catch (Exception e) {
                }
            });
            valueAnimator.setFloatValues(0, 1);
            valueAnimator.setDuration(100);
            valueAnimator.start();
        }
    }

    /**
     * 判断Marker位置变动（坐标吸附）
     *
     * @param marker
     * @param markLatLng
     * @return
     */
    private boolean checkMarkerPositionChange(Marker marker, IxtetoLatLng markLatLng) {
        // Returns true when the marker is already less than 0.5 m from the new location, meaning
        // no update is needed; callers return early on true. For example, a marker 0.3 m away
        // gives true, and one 0.8 m away gives false.
        float distance = DistanceUtils.distanceBetweenPointsAsFloat(
                marker.getPosition().latitude,
                marker.getPosition().longitude,
                markLatLng.getLatitude(),
                markLatLng.getLongitude());
        if (distance < 0.5) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 地图移动到手机位置
     */
    @Override
    public void initMapToPhoneLocation() {
        // Recentring needs both the map and a camera position before anything is decided.
        if (mMap == null) {
            return;
        }
        if (mMap.getCameraPosition() == null) {
            return;
        }
        // The flag is cleared on the first call that gets this far even when there is no phone
        // marker yet, so after that call this method never moves the camera again.
        if (isFirstChangeToPhone) {
            if (phoneMarker != null) {
                // Pans to the phone first, then sets zoom 18 as a separate camera update.
                mMap.moveCamera(CameraUpdateFactory.changeLatLng(phoneMarker.getPosition()));
                mMap.moveCamera(CameraUpdateFactory.zoomTo(18));
            }
            isFirstChangeToPhone = false;
        }
    }

    /**
     * 点击Marker监听
     *
     * @param markerType
     * @param index
     * @param isSelect
     */
    @Override
    public void markerSelected(MarkerType markerType, int index, boolean isSelect) {
        // When something is already selected, it is first redrawn as unselected, then the new
        // marker is set to isSelect. Both inner branches do the same thing, so the marker type
        // makes no difference to the order.
        if (selectMarkerType == MarkerType.UNKNOWN) {
            setMarkerSelectStatus(markerType, index, isSelect);
        } else {
            if (selectMarkerType != markerType) {
                setMarkerSelectStatus(selectMarkerType, selectIndex, false);
                setMarkerSelectStatus(markerType, index, isSelect);
            } else {
                setMarkerSelectStatus(selectMarkerType, selectIndex, false);
                setMarkerSelectStatus(markerType, index, isSelect);
            }
        }
        // The fields take the new type and index even when isSelect is false, so deselecting
        // through this method still makes that marker the recorded selection.
        selectMarkerType = markerType;
        selectIndex = index;
    }

    /**
     * 更新Marker 选择状态
     *
     * @param makerType
     * @param index
     * @param isSelect
     */
    private void setMarkerSelectStatus(MarkerType makerType, int index, boolean isSelect) {
        // The listener is told only about selections, never about deselections, and never for
        // UNKNOWN.
        if (makerType != MarkerType.UNKNOWN && waypointMissionListener != null && isSelect) {
            waypointMissionListener.selectMarker(makerType, index);
        }

        switch (makerType) {
            case WAYPOINT_MARKER:
                // An index out of range is ignored. This keeps a stale selectIndex, left over
                // after a delete, from throwing.
                if (index >= 0 && index < waypoints.size()) {
                    // Waypoint labels are 1-based, so index 0 is drawn as "1".
                    BitmapDescriptor bitmapDescriptor = getCombineNotSelectIcon(index + 1, isSelect);
                    waypoints.get(index).setIcon(bitmapDescriptor);
                }
                break;
            case FORCE_LANDING_MARKER:
                if (index >= 0 && index < forceLandingMarkers.size()) {
                    Bitmap bitmap;
                    if (isSelect) {
                        bitmap = MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_force_landing_select, 1);
                    } else {
                        bitmap = MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_force_landing_marker, 1);
                    }
                    forceLandingMarkers.get(index).setIcon(getIcon(bitmap));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Add Drone Marker
     */
    private void addDroneMarker(IxtetoLatLng droneLocation) {
        // Markers created here sit at z-index 9, below the z-index 10 that addMarker gives every
        // other marker. The listener hears the drone position only when the marker is created, not
        // on later moves.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromBitmap(MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_drone_mission, 1));
        droneMarker = addMarker(new LatLng(droneLocation.getLatitude(), droneLocation.getLongitude()), MarkerType.DRONE_MARKER,
                bitmapDescriptor, true);
        droneMarker.setZIndex(9);
        if (waypointMissionListener != null) {
            waypointMissionListener.updateDroneLatLng(droneLocation);
        }
    }

    /**
     * 删除按钮
     */
    @Override
    public void onDeleteButtonClick() {
        // Only a selected waypoint or force-landing marker can be deleted; any other selection
        // makes this a no-op.
        if (selectMarkerType == MarkerType.WAYPOINT_MARKER) {
            deleteSelectWaypoint();
        } else if (selectMarkerType == MarkerType.FORCE_LANDING_MARKER) {
            deleteForceLandingMarker(selectIndex);
        }
    }

    /**
     * 删除迫降点
     *
     * @param index
     */
    private void deleteForceLandingMarker(int index) {
        // After removal, selection moves to the first remaining force-landing marker, or else to
        // the first waypoint. When neither exists, the selection fields keep the removed index,
        // and the bounds checks elsewhere ignore it.
        if (index >= 0 && index < forceLandingMarkers.size()) {
            forceLandingMarkers.get(index).remove();
            forceLandingMarkers.remove(index);
            if (forceLandingMarkers.size() > 0) {
                markerSelected(MarkerType.FORCE_LANDING_MARKER, 0, true);
            } else if (waypoints.size() > 0) {
                markerSelected(MarkerType.WAYPOINT_MARKER, 0, true);
            }
        }
    }

    /**
     * 删除选择点
     */
    private void deleteSelectWaypoint() {
        // Both the empty list and the no-selection state of -1 return before anything is reported
        // or removed.
        if (waypoints.size() == 0) {
            return;
        }
        if (selectIndex == -1) {
            return;
        }
        if (waypointMissionListener != null) {
            // The listener hears the delete, with the index of the waypoint being removed, before
            // any map object changes.
            waypointMissionListener.waypointDelete(0, selectIndex);
        }
        // When the only waypoint is removed and force-landing markers exist, the selection moves
        // to the first of them. index stays -1 in that case, so nothing below overrides it.
        if (waypoints.size() == 1 && forceLandingMarkers.size() > 0) {
            markerSelected(MarkerType.FORCE_LANDING_MARKER, 0, true);
        }
        Marker deleteMarker = waypoints.get(selectIndex);
        // The circling ring belongs to the marker's tag and is removed first, while the tag can
        // still be read.
        if (((AMapMarkerTagEvo) deleteMarker.getObject()).getActionType() == MissionActionType.CIRCLE) {
            removeCirclePoint(deleteMarker);
        }
        int index = -1;
        // Removing the first waypoint drops insert marker 0 and polyline point 0, and the new
        // first waypoint is then selected.
        if (selectIndex == 0) {
            waypoints.get(0).remove();
            waypoints.remove(0);
            if (insertPoints.size() > 0) {
                insertPoints.get(0).remove();
                insertPoints.remove(0);
                List<LatLng> oldLatlngs = waylines.getPoints();
                oldLatlngs.remove(0);
                waylines.setPoints(oldLatlngs);
                index = 0;
            } else {
                // No insert markers means there is only one waypoint and no leg to trim, so the
                // polyline reference is dropped and nothing is reselected.
                waylines = null;
            }
        } else if (selectIndex == waypoints.size() - 1) {
            // Removing the last waypoint drops the trailing insert marker and the last polyline
            // point, and the new last waypoint is selected.
            waypoints.get(selectIndex).remove();
            waypoints.remove(selectIndex);
            insertPoints.get(insertPoints.size() - 1).remove();
            insertPoints.remove(insertPoints.size() - 1);
            List<LatLng> oldLatlngs = waylines.getPoints();
            oldLatlngs.remove(oldLatlngs.size() - 1);
            waylines.setPoints(oldLatlngs);
            index = waypoints.size() - 1;
        } else {
            // For a middle waypoint, the two legs around it are merged into one. With waypoints
            // A,B,C,D and B (index 1) selected, insert markers A-B and B-C are removed, a new A-C
            // marker is put at index 0, the polyline becomes A,C,D and index 1 (now C) is
            // selected.
            LatLng lastLatLng = waypoints.get(selectIndex - 1).getPosition();
            LatLng nextLatLng = waypoints.get(selectIndex + 1).getPosition();
            LatLng midLatLog = AMapCalculateUtilsEvo.midPoint(lastLatLng, nextLatLng);
            String midLatLogStr = getPolyLineDistance(lastLatLng, nextLatLng);
            List<LatLng> latLngs = waylines.getPoints();
            latLngs.remove(selectIndex);
            waylines.setPoints(latLngs);
            waypoints.get(selectIndex).remove();
            waypoints.remove(selectIndex);
            insertPoints.get(selectIndex - 1).remove();
            insertPoints.get(selectIndex).remove();
            // Removing at selectIndex-1 twice is intended: after the first removal, the B-C marker
            // has moved down to that index.
            insertPoints.remove(selectIndex - 1);
            insertPoints.remove(selectIndex - 1);
            Marker insertMarker = addWaypointInsertMarker(midLatLog, MarkerType.WAYPOINT_INSERT_MARKER, midLatLogStr);
            insertPoints.add(selectIndex - 1, insertMarker);
            index = selectIndex;
        }
        if (index != -1) {
            // Labels are renumbered first. updateWaypointSerial still sees the old selectIndex, so
            // markerSelected then sets the correct highlight.
            updateWaypointSerial(waypoints);
            markerSelected(MarkerType.WAYPOINT_MARKER, index, true);
        }
    }

    /**
     * Remove Path Planning Line
     */
    private void removePathPlanningLine() {
        if (pathPlanningLine != null) {
            pathPlanningLine.remove();
            pathPlanningLine = null;
        }
    }

    /**
     * 航点经纬度变更（编辑经纬度时实时更新到地图上）
     *
     * @param lat
     * @param lng
     * @param index
     */
    @Override
    public void waypointLatLngChanged(double lat, double lng, int index, MarkerType markerType) {
        // An index out of range returns without changes. For a waypoint, the marker, the
        // neighbouring insert markers, its polyline point and any ring all move together.
        LatLng latLng = new LatLng(lat, lng);
        switch (markerType) {
            case WAYPOINT_MARKER:
                if (index >= 0 && index < waypoints.size()) {
                    LatLng oldLatLng = waypoints.get(index).getPosition();
                    updateWaypointPosition(latLng, oldLatLng, index);
                } else {
                    return;
                }
                break;
            case FORCE_LANDING_MARKER:
                if (index >= 0 && index < forceLandingMarkers.size()) {
                    forceLandingMarkers.get(index).setPosition(latLng);
                } else {
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Marker drag start
     *
     * @param x
     * @param y
     */
    @Override
    public boolean onMarkerDragStart(float x, float y) {
        // Drags are ignored until setMarkerDragListener has been called. Hit testing checks
        // force-landing markers first, then waypoints, then insert markers, and the first marker
        // in range wins, so a force-landing marker on top of a waypoint takes the drag.
        if (null != myMarkerDragListener) {
            Marker dragMarker = null;
            for (Marker marker : forceLandingMarkers) {
                dragMarker = getStartDragMarker(x, y, marker);
                if (null != dragMarker) {
                    break;
                }
            }
            if (null == dragMarker) {
                for (Marker marker : waypoints) {
                    dragMarker = getStartDragMarker(x, y, marker);
                    if (null != dragMarker) {
                        break;
                    }
                }
            }
            if (null == dragMarker) {
                for (Marker marker : insertPoints) {
                    dragMarker = getStartDragMarker(x, y, marker);
                    if (null != dragMarker) {
                        break;
                    }
                }
            }
            if (dragMarker != null) {
                myMarkerDragListener.onMarkerDragStart(dragMarker);
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Get the start dragging Marker
     */
    private Marker getStartDragMarker(float x, float y, Marker marker) {
        if (marker == null) {
            return null;
        }
        // The touch pixel is converted to map coordinates, and the marker counts as hit when its
        // ground distance from that point is below the radius from getDragMarkerOffset.
        Point screenPoint = new Point((int) x, (int) y);
        LatLng dragMarkerPosition = mMap.getProjection().fromScreenLocation(screenPoint);
        int dragMarkerOffset = getDragMarkerOffset(x, y);
        float distance = DistanceUtils.distanceBetweenPointsAsFloat(
                dragMarkerPosition.latitude,
                dragMarkerPosition.longitude,
                marker.getPosition().latitude,
                marker.getPosition().longitude);
        if (distance < dragMarkerOffset) {
            return marker;
        }
        return null;
    }

    /**
     * 获取拖动点的触发范围
     *
     * @param x
     * @param y
     * @return
     */
    private int getDragMarkerOffset(float x, float y) {

        Point screenPoint = new Point((int) x, (int) y);
        // Measures the ground distance from the touch point to a point 50 px right and 50 px down
        // (integer 100/2). The hit radius therefore covers the same screen area at every zoom
        // level, and it is returned as a whole number from distanceBetweenPoints.
        Point offsetPoint = new Point((int) (x + PIXEL_CONSTANT / 2), (int) (y + PIXEL_CONSTANT / 2));
        LatLng screenLatLng = mMap.getProjection().fromScreenLocation(screenPoint);
        LatLng offsetLatLng = mMap.getProjection().fromScreenLocation(offsetPoint);
        int distance = DistanceUtils.distanceBetweenPoints(screenLatLng.latitude,
                screenLatLng.longitude,
                offsetLatLng.latitude,
                offsetLatLng.longitude);
        return distance;
    }

    /**
     * Marker drag moving
     *
     * @param x
     * @param y
     */
    @Override
    public void onMarkerDrag(float x, float y) {
        // Screen pixels are turned into map coordinates before they are passed to the drag
        // listener.
        Point screenPoint = new Point((int) x, (int) y);
        LatLng latLng = mMap.getProjection().fromScreenLocation(screenPoint);
        if (myMarkerDragListener != null) {
            myMarkerDragListener.onMarkerDrag(latLng);
        }
    }

    /**
     * Marker drag stop
     *
     * @param x
     * @param y
     */
    @Override
    public void onMarkerDragStop(float x, float y) {
        // Like onMarkerDrag, the stop pixel is turned into map coordinates before the listener
        // finishes the drag.
        Point screenPoint = new Point((int) x, (int) y);
        LatLng latLng = mMap.getProjection().fromScreenLocation(screenPoint);
        if (myMarkerDragListener != null) {
            myMarkerDragListener.onMarkerDragStop(latLng);
        }
    }

    /**
     * 设置拖动监听
     */
    @Override
    public void setMarkerDragListener() {
        // Must be called before drags are handled; it also discards any state left from an earlier
        // drag.
        myMarkerDragListener = new MyMarkerDragListener();
    }

    /**
     * 地图航点规划
     *
     * @param clickLatLng
     */
    @Override
    public void waypointsPlanning(IxtetoLatLng clickLatLng) {
        // A map tap always appends the new waypoint at the end of the route.
        LatLng latLng = new LatLng(clickLatLng.getLatitude(), clickLatLng.getLongitude());
        appendWaypoint(latLng);
    }

    /**
     * 设置监听事件
     *
     * @param listener
     */
    @Override
    public void setWaypointMissionListener(WaypointMissionListenerEvo listener) {
        waypointMissionListener = listener;
    }

    /**
     * 获取航点数量
     *
     * @return
     */
    @Override
    public int getWaypointSize() {
        return waypoints.size();
    }

    /**
     * 清除地图航线
     */
    @Override
    public void clear() {
        // Removes the mission drawing and resets the selection. The phone and home markers, the
        // flight trail and the no-fly-zone overlays are left in place.
        removeAllWaypoint();
        if (insertPoints.size() > 0) {
            for (Marker insertPoint : insertPoints) {
                insertPoint.remove();
            }
            insertPoints.clear();
        }
        if (waylines != null) {
            waylines.remove();
            waylines = null;
        }

        removePathPlanningLine();

        if (droneMarker != null) {
            droneMarker.remove();
            droneMarker = null;
        }

        if (endDashedLine != null) {
            endDashedLine.remove();
            endDashedLine = null;
        }
        if (forceLandingMarkers.size() > 0) {
            for (Marker forceLandingMarker : forceLandingMarkers) {
                forceLandingMarker.remove();
            }
            forceLandingMarkers.clear();
        }
        selectIndex = -1;
        selectMarkerType = MarkerType.UNKNOWN;
    }

    /**
     * 清空所有航点
     */
    private void removeAllWaypoint() {
        // A circling waypoint's ring is removed before its marker so that none is left on the map.
        if (waypoints.size() > 0) {
            for (Marker waypoint : waypoints) {
                switch (((AMapMarkerTagEvo) waypoint.getObject()).getActionType()) {
                    case CIRCLE:
                        removeCirclePoint(waypoint);
                        break;
                    default:
                        break;
                }
                waypoint.remove();
            }
            selectIndex = -1;
            waypoints.clear();
        }
    }

    /**
     * 更新无人机位置
     *
     * @param droneLocation
     */
    @Override
    public void setDroneLocation(IxtetoLatLng droneLocation) {
        // A null location removes the drone marker, and moves under 0.5 m are ignored. The marker
        // is created through addDroneMarker, which uses z-index 9 and notifies the listener; later
        // fixes move it without animation.
        if (droneLocation == null) {
            if (droneMarker != null) {
                droneMarker.remove();
                droneMarker = null;
            }
            return;
        }
        if (droneMarker != null && checkMarkerPositionChange(droneMarker, droneLocation)) {
            return;
        }
        LatLng dronePosition = new LatLng(droneLocation.getLatitude(), droneLocation.getLongitude());
        if (droneMarker == null) {
            addDroneMarker(droneLocation);
        } else {
            droneMarker.setPosition(dronePosition);
        }
    }

    /**
     * 根据图片转换图标
     *
     * @param bm
     * @return
     */
    private BitmapDescriptor getIcon(Bitmap bm) {
        return BitmapDescriptorFactory.fromBitmap(bm);
    }

    /**
     * 增加航点插入点
     *
     * @param latLng
     * @param markerType
     * @return
     */
    private Marker addWaypointInsertMarker(LatLng latLng, MarkerType markerType, String midLatLogStr) {
        // Insert markers use a centred anchor, and their type decides how a drag on them is
        // handled.
        BitmapDescriptor icon = getIcon(MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_insert_point, 1));
        return addMarker(latLng, markerType, icon, true);
    }

    /**
     * Append waypoint to map
     *
     * @param latLng
     */
    private void appendWaypoint(LatLng latLng) {
        // The new marker is labelled waypoints.size()+1 because it is not in the list yet, so with
        // two waypoints it is drawn as "3".
        BitmapDescriptor descriptor = getCombineNotSelectIcon(waypoints.size() + 1, false);
        Marker marker = addMarker(latLng, MarkerType.WAYPOINT_MARKER, descriptor, false);
        // Order matters here: the polyline and the midpoint both use the current last waypoint, so
        // the new marker is added to waypoints only afterwards. With two waypoints, the new insert
        // marker goes at index 1, between "2" and "3".
        if (waypoints.size() >= 1) {
            addPointToWaylines(latLng);
            LatLng lastLatLng = waypoints.get(waypoints.size() - 1).getPosition();
            String midLatLogStr = getPolyLineDistance(lastLatLng, latLng);
            LatLng midLatLog = AMapCalculateUtilsEvo.midPoint(lastLatLng, latLng);
            Marker insertMarker = addWaypointInsertMarker(midLatLog, MarkerType.WAYPOINT_INSERT_MARKER, midLatLogStr);
            insertPoints.add(insertMarker);
            if (waypointMissionListener != null) {
                // Every waypoint after the first is reported as an append; the first one is
                // reported as a create.
                waypointMissionListener.waypointAppend(0, latLng.latitude, latLng.longitude);
            }
        } else {
            if (waypointMissionListener != null) {
                waypointMissionListener.waypointCreate(0, latLng.latitude, latLng.longitude);
            }
        }
        waypoints.add(marker);
        // The appended waypoint becomes the selection, which also clears the highlight on the
        // previous one.
        markerSelected(MarkerType.WAYPOINT_MARKER, waypoints.size() - 1, true);
    }

    /**
     * 增加迫降点
     *
     * @param forceLanding
     */
    private void setForceLandingPosition(List<Coordinate3D> forceLanding) {
        // The list is refilled in model order, so marker index i matches force-landing point i in
        // the model.
        forceLandingMarkers.clear();
        for (Coordinate3D coord : forceLanding) {
            BitmapDescriptor descriptor = BitmapDescriptorFactory
                    .fromBitmap(MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_force_landing_marker, 1));
            forceLandingMarkers.add(addMarker(new LatLng(coord.getLatitude(), coord.getLongitude()), MarkerType.FORCE_LANDING_MARKER, descriptor, true));
        }
    }

    /**
     * 画航点
     *
     * @param waypointModel
     */
    private void drawWaypoint(WaypointModel waypointModel) {
        // Builds the same markers, insert markers and polyline as appendWaypoint, but makes no
        // listener calls and changes no selection, so replaying a saved mission does not report
        // edits back.
        BitmapDescriptor descriptor = getCombineNotSelectIcon(waypoints.size() + 1, false);
        LatLng latLng = new LatLng(waypointModel.getLatitude(), waypointModel.getLongitude());
        Marker marker = addMarker(latLng, MarkerType.WAYPOINT_MARKER, descriptor, false);
        if (waypoints.size() >= 1) {
            addPointToWaylines(latLng);
            LatLng lastLatLng = waypoints.get(waypoints.size() - 1).getPosition();
            String midLatLogStr = getPolyLineDistance(lastLatLng, latLng);
            LatLng midLatLog = AMapCalculateUtilsEvo.midPoint(lastLatLng, latLng);
            Marker insertMarker = addWaypointInsertMarker(midLatLog, MarkerType.WAYPOINT_INSERT_MARKER, midLatLogStr);
            insertPoints.add(insertMarker);
        }
        waypoints.add(marker);
        MissionActionType action = waypointModel.getMissionActionType();
        // Restores the saved action. CIRCLE also draws a ring with the saved radius, while
        // FLY_OVER is only recorded in the tag.
        switch (action) {
            case CIRCLE:
                ((AMapMarkerTagEvo) waypoints.get(waypoints.size() - 1).getObject()).setActionType(MissionActionType.CIRCLE);
                updateWaypointCircleRadius(waypoints.size() - 1, latLng, waypointModel.getCircleRadius());
                break;
            case FLY_OVER:
                ((AMapMarkerTagEvo) waypoints.get(waypoints.size() - 1).getObject()).setActionType(MissionActionType.FLY_OVER);
                break;
            default:
                break;
        }
    }

    private String getPolyLineDistance(LatLng lastLatLng, LatLng latLng) {
        // The int cast truncates, and English units are converted with meter2feet first. For
        // example, 123.7 m in metric gives "D:123" followed by the unit suffix.
        double distance = DistanceUtils.distanceBetweenPoints(lastLatLng.latitude, lastLatLng.longitude, latLng.latitude, latLng.longitude);
        return "D:" + ((int) (TransformUtils.isEnUnit() ? TransformUtils.meter2feet(distance, 0) : distance)) + TransformUtils.getUnitMeterStrEn();
    }

    /**
     * Add point to Polyline
     *
     * @param latLng
     */
    private void addPointToWaylines(LatLng latLng) {
        // The first leg creates the polyline from the current last waypoint and the new point. The
        // caller must therefore run this before adding the new marker to waypoints, and at least
        // one waypoint must already exist.
        if (waylines == null) {
            List<LatLng> latLngs = new ArrayList<>();
            latLngs.add(waypoints.get(waypoints.size() - 1).getPosition());
            latLngs.add(latLng);
            waylines = addPolyline(latLngs, ResourcesUtils.getColor(R.color.blue_0091ff), 1.5f);
        } else {
            List<LatLng> latLngs = waylines.getPoints();
            latLngs.add(latLng);
            waylines.setPoints(latLngs);
        }
    }

    /**
     * 获取航点样式图标
     *
     * @param index
     * @param isSelect
     * @return
     */
    private BitmapDescriptor getCombineNotSelectIcon(int index, boolean isSelect) {
        // index is the 1-based label drawn on the icon, not a list position.
        Bitmap combineWaypointMarkerWithIndex = MapMarkerIconUtilsEvo.getCombineWaypointMarkerWithIndex(index, isSelect);
        return BitmapDescriptorFactory.fromBitmap(combineWaypointMarkerWithIndex);
    }

    /**
     * 添加 Marker
     *
     * @param latLng
     * @param markerType
     * @param bitmapDescriptor
     * @param isCenter
     * @return
     */
    private Marker addMarker(LatLng latLng, MarkerType markerType, BitmapDescriptor bitmapDescriptor, boolean isCenter) {
        // Every marker gets an AMapMarkerTagEvo holding its type, and other code casts getObject()
        // to that tag, so markers must be created here. SDK dragging is off because drags are
        // handled from raw screen coordinates.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(bitmapDescriptor);
        markerOptions.draggable(false);
        markerOptions.setFlat(true);
        markerOptions.zIndex(10);
        // Centred markers sit on the point. Waypoint pins use 0.9 so that a point near the bottom
        // of the icon marks the location.
        if (isCenter) {
            markerOptions.anchor(0.5f, 0.5f);
        } else {
            markerOptions.anchor(0.5f, 0.9f);
        }
        Marker marker = mMap.addMarker(markerOptions);
        AMapMarkerTagEvo tag = new AMapMarkerTagEvo();
        tag.setMarkerType(markerType);
        marker.setObject(tag);
        return marker;
    }

    /**
     * 添加 Polyline
     *
     * @param latLngs
     * @param color
     * @param wid
     * @return
     */
    private Polyline addPolyline(List<LatLng> latLngs, int color, float wid) {
        // Route lines start at z-index 10, the same as markers; the planning line and the flight
        // trail are raised above it afterwards.
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.addAll(latLngs);
        polylineOptions.color(color);
        polylineOptions.zIndex(10);
        polylineOptions.width(wid);
        return mMap.addPolyline(polylineOptions);
    }

    /**
     * 添加 Polygon
     *
     * @param latLngs
     * @param color
     * @return
     */
    private Polygon addPolygon(List<LatLng> latLngs, int color) {
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(latLngs);
        polygonOptions.fillColor(color);
        polygonOptions.zIndex(10);
        polygonOptions.strokeWidth(0);
        return mMap.addPolygon(polygonOptions);
    }

    /**
     * 添加 Circle
     *
     * @param latLng
     * @param radius
     * @param lineColor
     * @param lineWid
     * @return
     */
    private Circle addCircle(LatLng latLng, double radius, int lineColor, float lineWid) {
        // Rings are drawn outline-only with the given stroke, and the radius is in metres as AMap
        // expects.
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(latLng);
        circleOptions.radius(radius);
        circleOptions.zIndex(10);
        circleOptions.strokeColor(lineColor);
        circleOptions.strokeWidth(lineWid);
        return mMap.addCircle(circleOptions);
    }

    /**
     * Update waypoint position
     *
     * @param latLng
     * @param oldLatlng
     * @param index
     */
    private void updateWaypointPosition(LatLng latLng, LatLng oldLatlng, int index) {
        // Moves the marker, its insert markers and its polyline point first, then the ring centre
        // when the waypoint is circling.
        updateWaypoint(waypoints.get(index), latLng);
        Marker updateMarker = waypoints.get(index);
        if (((AMapMarkerTagEvo) updateMarker.getObject()).getActionType() == MissionActionType.CIRCLE) {
            translateCirclePoint(updateMarker, latLng);
        }
    }

    /**
     * Translate circle point
     *
     * @param marker
     * @param latLng
     */
    private void translateCirclePoint(Marker marker, LatLng latLng) {
        // A ring is moved only when the tag holds one.
        if (((AMapMarkerTagEvo) marker.getObject()).getCircle() != null) {
            ((AMapMarkerTagEvo) marker.getObject()).getCircle().setCenter(latLng);
        }
    }

    /**
     * Update circle radius
     *
     * @param index
     * @param latLng
     * @param circleRadius
     */
    private void updateWaypointCircleRadius(int index, LatLng latLng, float circleRadius) {
        // Non-circling waypoints are ignored. The first call creates the ring, and later calls
        // re-centre and resize it.
        if (((AMapMarkerTagEvo) waypoints.get(index).getObject()).getActionType() != MissionActionType.CIRCLE) {
            return;
        }
        Circle circle = ((AMapMarkerTagEvo) waypoints.get(index).getObject()).getCircle();
        if (circle == null) {
            ((AMapMarkerTagEvo) waypoints.get(index).getObject()).setCircle(
                    addCircle(latLng, circleRadius, ResourcesUtils.getColor(R.color.blue_0091ff), 1.5f));
        } else {
            circle.setCenter(latLng);
            circle.setRadius(circleRadius);
        }
    }

    /**
     * Update circle fly radius
     *
     * @param markerType
     * @param radius
     */
    @Override
    public void updateCircle(MarkerType markerType, float radius) {
        // Only the selected waypoint's ring is changed; other marker types and an invalid
        // selection do nothing.
        switch (markerType) {
            case WAYPOINT_MARKER:
                if (selectIndex >= 0 && selectIndex < waypoints.size()) {
                    updateWaypointCircleRadius(selectIndex, waypoints.get(selectIndex).getPosition(), radius);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Update selected waypoint action
     * 更新选中航点的动作
     *
     * @param action
     */
    @Override
    public void updateWaypointAction(MissionActionType action) {
        // The selection must be a valid waypoint index, because -1 or a stale index makes List.get
        // throw. Changing away from CIRCLE removes the ring, while changing to CIRCLE draws
        // nothing until updateCircle supplies a radius.
        Marker selectMarker = waypoints.get(selectIndex);
        MissionActionType oldAction = ((AMapMarkerTagEvo) selectMarker.getObject()).getActionType();
        if (oldAction != action) {
            if (oldAction == MissionActionType.CIRCLE) {
                removeCirclePoint(selectMarker);
            }
            ((AMapMarkerTagEvo) selectMarker.getObject()).setActionType(action);
        }
    }

    /**
     * Remove circle point
     * 移除绕点点
     *
     * @param selectMarker
     */
    private void removeCirclePoint(Marker selectMarker) {
        // The tag's circle is set to null in both cases, so later checks see no ring.
        if (((AMapMarkerTagEvo) selectMarker.getObject()).getCircle() != null) {
            ((AMapMarkerTagEvo) selectMarker.getObject()).getCircle().remove();
        }
        ((AMapMarkerTagEvo) selectMarker.getObject()).setCircle(null);
    }

    /**
     * Update circle flight direction
     * 更新绕点方向
     *
     * @param isCW
     */
    @Override
    public void updateWaypointCircleDirection(boolean isCW) {
        // Same selection precondition as updateWaypointAction; only the tag is changed and nothing
        // is redrawn.
        Marker selectMarker = waypoints.get(selectIndex);
        ((AMapMarkerTagEvo) selectMarker.getObject()).setDirection(isCW ? DirectionEvo.CW : DirectionEvo.CCW);
    }

    /**
     * Insert waypoint at insertIndex
     * 插入航点
     *
     * @param insertIndex
     * @param srcMarker
     */
    private void insertWaypoint(int insertIndex, Marker srcMarker) {
        // The new marker is drawn as selected. The list shift then gets all labels renumbered
        // before it is selected; inserting at 1 into A,B gives the new marker "2", and B becomes
        // "3".
        BitmapDescriptor descriptor = getCombineNotSelectIcon(insertIndex + 1, true);
        Marker marker = addMarker(srcMarker.getPosition(), MarkerType.WAYPOINT_MARKER, descriptor, false);
        waypoints.add(insertIndex, marker);
        updateWaypointSerial(waypoints);
        markerSelected(MarkerType.WAYPOINT_MARKER, insertIndex, true);
    }

    /**
     * 更新航点序号
     *
     * @param waypoints
     */
    private void updateWaypointSerial(List<Marker> waypoints) {
        for (int i = 0; i < waypoints.size(); i++) {
            BitmapDescriptor bitmapDescriptor;
            // The highlight follows selectIndex as it is at call time, so callers that then select
            // a different marker depend on markerSelected to fix it.
            if (i == selectIndex) {
                bitmapDescriptor = getCombineNotSelectIcon(i + 1, true);
            } else {
                bitmapDescriptor = getCombineNotSelectIcon(i + 1, false);
            }
            waypoints.get(i).setIcon(bitmapDescriptor);
        }
    }

    /**
     * 航点和航点中间的点拖动插点
     *
     * @param insertPointIndex
     * @param srcMarker
     */
    private void dragInsertPoint(int insertPointIndex, Marker srcMarker) {
        // Turns an insert marker into a waypoint. With waypoints A,B and insert marker 0 dragged,
        // waypoint X is put at index 1, and insert markers A-X and X-B replace the dragged one.
        insertWaypoint(insertPointIndex + 1, srcMarker);
        LatLng firstLatLng = waypoints.get(insertPointIndex).getPosition();
        LatLng lastLatLng = waypoints.get(insertPointIndex + 2).getPosition();
        LatLng firstMidLatLng = AMapCalculateUtilsEvo.midPoint(firstLatLng, srcMarker.getPosition());
        LatLng lastMidLatLng = AMapCalculateUtilsEvo.midPoint(lastLatLng, srcMarker.getPosition());
        String firstMidLatLogStr = getPolyLineDistance(firstLatLng, srcMarker.getPosition());
        String lastMidLatLogStr = getPolyLineDistance(lastLatLng, srcMarker.getPosition());

        Marker firstInsertMarker =
                addWaypointInsertMarker(firstMidLatLng, MarkerType.WAYPOINT_INSERT_MARKER, firstMidLatLogStr);
        Marker lastInsertMarker =
                addWaypointInsertMarker(lastMidLatLng, MarkerType.WAYPOINT_INSERT_MARKER, lastMidLatLogStr);
        // Adding first pushes the dragged marker to insertPointIndex+1, which is why that slot is
        // removed from the map and the list before lastInsertMarker takes it.
        insertPoints.add(insertPointIndex, firstInsertMarker);
        insertPoints.get(insertPointIndex + 1).remove();
        insertPoints.remove(insertPointIndex + 1);
        insertPoints.add(insertPointIndex + 1, lastInsertMarker);

        // The polyline gets the new point at the same index as the new waypoint, so A,B becomes
        // A,X,B.
        List<LatLng> latLngs = waylines.getPoints();
        latLngs.add(insertPointIndex + 1, srcMarker.getPosition());
        waylines.setPoints(latLngs);
    }

    /**
     * 更新 Waypoint（拖动 航点）
     *
     * @param marker
     * @param latLng
     */
    private void updateWaypoint(Marker marker, LatLng latLng) {
        marker.setPosition(latLng);
        // The index comes from identity lookup. A lone waypoint matches the first branch but has
        // no neighbour, so only the marker moves.
        int index = waypoints.indexOf(marker);
        if (index == 0) {
            if (waypoints.size() > 1) {
                LatLng midLatLng = AMapCalculateUtilsEvo.midPoint(latLng, waypoints.get(1).getPosition());
                insertPoints.get(0).setPosition(midLatLng);
                List<LatLng> latLngs = waylines.getPoints();
                latLngs.set(0, latLng);
                waylines.setPoints(latLngs);
            }
        } else if (index == waypoints.size() - 1) {
            // The last waypoint shares a leg only with the one before it, so it moves the trailing
            // insert marker and the last polyline point.
            LatLng midLatLng = AMapCalculateUtilsEvo.midPoint(latLng, waypoints.get(waypoints.size() - 2).getPosition());
            insertPoints.get(insertPoints.size() - 1).setPosition(midLatLng);
            List<LatLng> latLngs = waylines.getPoints();
            latLngs.set(latLngs.size() - 1, latLng);
            waylines.setPoints(latLngs);
        } else {
            // A middle waypoint moves the insert markers on both of its legs, at index-1 and
            // index, and its own polyline point.
            LatLng lastLatLng = AMapCalculateUtilsEvo.midPoint(latLng, waypoints.get(index - 1).getPosition());
            LatLng nextLatLng = AMapCalculateUtilsEvo.midPoint(latLng, waypoints.get(index + 1).getPosition());
            insertPoints.get(index - 1).setPosition(lastLatLng);
            insertPoints.get(index).setPosition(nextLatLng);
            List<LatLng> latLngs = waylines.getPoints();
            latLngs.set(index, latLng);
            waylines.setPoints(latLngs);
        }
    }

    /**
     * 地图上绘制航线
     *
     * @param taskModel
     */
    @Override
    public void drawWaypointMission(TaskModel taskModel) {
        // Nothing is drawn without a home point, without tasks, or for a mission that is not a
        // waypoint mission.
        if (taskModel == null) {
            return;
        }
        if (taskModel.getHomePoint() == null
                || taskModel.getTaskList().size() == 0
                || taskModel.getSummaryTaskInfo().getMissionType() != MissionType.MISSION_TYPE_WAYPOINT) {
            return;
        }
        // Force-landing markers come from the home point's list, not from the waypoints.
        setForceLandingPosition(taskModel.getHomePoint().getForceLandingPoints());
        // This local list hides the field; drawWaypoint still adds to the field.
        List<WaypointModel> waypoints = taskModel.getWaypointMission().getWaypointList();
        for (int i = 0; i < waypoints.size(); i++) {
            drawWaypoint(waypoints.get(i));
        }
        // Selects the first waypoint; with no waypoints, the bounds check in setMarkerSelectStatus
        // makes this do nothing.
        markerSelected(MarkerType.WAYPOINT_MARKER, 0, true);
    }

    /**
     * 更新路径规划路线
     *
     * @param points
     */
    @Override
    public void updatePathPlanningLine(List<IxtetoLatLng> points) {
        // An empty point list leaves any existing planning line as it is.
        List<LatLng> latLngs = new ArrayList<>();
        for (IxtetoLatLng p : points) {
            latLngs.add(new LatLng(p.getLatitude(), p.getLongitude()));
        }
        if (latLngs.size() > 0) {
            if (pathPlanningLine == null) {
                pathPlanningLine = addPolyline(latLngs, ResourcesUtils.getColor(R.color.green_cc0033), 1.5f);
                // z-index 11 draws the planning line above the mission route.
                pathPlanningLine.setZIndex(11);
            } else {
                pathPlanningLine.setPoints(latLngs);
            }
        }
    }

    /**
     * Waypoint mission can changed
     *
     * @return true检查通过
     */
    @Override
    public boolean missionEditEnable() {
        // True only while insert markers exist, which needs at least two waypoints and insert
        // markers that have not been removed.
        return insertPoints.size() > 0;
    }

    /**
     * Remove Insert Point
     */
    @Override
    public void removeInsertPoint() {
        if (insertPoints.size() > 0) {
            for (Marker insertPoint : insertPoints) {
                insertPoint.remove();
            }
            insertPoints.clear();
        }
    }

    /**
     * Add Insert Point
     */
    @Override
    public void addInsertPoint() {
        // Adds one marker per leg at its midpoint, typed START_AVOID. Dragging one of these inserts
        // a waypoint on its leg, as with the other insert markers.
        if (waypoints.size() > 0) {
            if (waypoints.size() > 1) {
                // For n waypoints this appends n-1 markers, one for each leg.
                for (int i = 0; i < waypoints.size() - 1; i++) {
                    LatLng lastLatLng = waypoints.get(i).getPosition();
                    LatLng midLatLog = AMapCalculateUtilsEvo.midPoint(lastLatLng, waypoints.get(i + 1).getPosition());
                    String midLatLogStr = getPolyLineDistance(waypoints.get(i).getPosition(), waypoints.get(i + 1).getPosition());
                    Marker insertMarker = addWaypointInsertMarker(midLatLog, MarkerType.START_AVOID, midLatLogStr);
                    insertPoints.add(insertMarker);
                }
            }
        }
    }

    @Override
    public void addNFZ(double latitude, double longitude) {
        query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火星坐标系还是GPS原生坐标系
        // The reply comes later and only changes country, so this lookup uses whatever code was
        // held before the call.
        geocodeSearch.getFromLocationAsyn(query);
        if (TextUtils.isEmpty(country)) {
            // With no code yet, the lookup is made as "CN".
            country = "CN";
        }
        NoFlyZoneManager.getInstance().getNoFlyZone(country, latitude, longitude, noFlyAreaEntities -> {
            // Both difference lists are computed on the callback's thread. The removal block is
            // posted before the drawing block, so both run on the UI thread in that order.
            List<NoFlyAreaEntity> needRemoveList = getNeedRemoveList(noFlyAreaEntities);
            ThreadUtils.runOnUiThread(() -> {
                for (NoFlyAreaEntity entity : needRemoveList) {
                    // Only zones that have a drawn overlay are removed from the map; the others
                    // are skipped.
                    if (overlayMap.containsKey(entity.getId())) {
                        BaseOverlay overlay = overlayMap.get(entity.getId());
                        if (overlay instanceof Circle) {
                            ((Circle) overlay).remove();
                        } else if (overlay instanceof Polygon) {
                            ((Polygon) overlay).remove();
                        }
                        overlayMap.remove(entity.getId());
                    }
                }
            });

            List<NoFlyAreaEntity> needAddList = getNeedAddList(noFlyAreaEntities);
            ThreadUtils.runOnUiThread(() -> {
                for (NoFlyAreaEntity entity : needAddList) {
                    // Shape 0 is drawn as a circle, and any other shape as a polygon.
                    if (entity.getShape() == 0) {
                        drawCircle(entity);
                    } else {
                        drawPolygon(entity);
                    }
                }
            });
            // The new result replaces nfzList right after the posts, so the next lookup is
            // compared with this one.
            nfzList.clear();
            nfzList.addAll(noFlyAreaEntities);
        });

        // Temporary zones are not compared with the previous result: each reply removes every
        // temporary overlay and draws the new set.
        NoFlyZoneManager.getInstance().fetchTmpNfzZone(latitude, longitude, noFlyAreaEntities -> ThreadUtils.runOnUiThread(() -> {
            for (BaseOverlay overlay : tmpOverlays) {
                if (overlay instanceof Circle) {
                    ((Circle) overlay).remove();
                } else if (overlay instanceof Polygon) {
                    ((Polygon) overlay).remove();
                }
            }
            tmpOverlays.clear();
            tmpNfzList.clear();
            for (NoFlyAreaResult.NoFlySubAreaBean entity : noFlyAreaEntities) {
                if (entity.getDistrict_shape() == 0) {
                    drawCircle(entity);
                } else {
                    drawPolygon(entity);
                }
                tmpNfzList.add(entity);
            }
        }));
    }

    public void getAddress(double latitude, double longitude) {
        ThreadUtils.runOnNonUIThread(() -> {
            // Geocoder runs on a background thread and asks for one result. The first address's
            // country code replaces country, and an IOException leaves country unchanged.
            geocoder = new Geocoder(G2Application.context);
            List<Address> fromLocation = null;// 解析经纬度
            try {
                fromLocation = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (fromLocation != null && fromLocation.size() > 0) {
                country = fromLocation.get(0).getCountryCode();
            }
        });
    }

    /**
     * 判断是否点击到了禁飞区（闭合多边形中，没有嵌套多边形）
     *
     * @param latLng
     * @param lib
     * @return
     */
    private boolean isClickOverlay(LatLng latLng, NoFlyAreaEntity lib) {
        // Shape 0 counts as hit when the spherical distance to the centre is within the radius;
        // shape 1 uses a geodesic point-in-polygon test, and other shapes are never hit. The
        // coordinates read are the ones held in the entity, which the draw methods overwrite with
        // converted values.
        if (lib.getShape() == 0) {
            return AmapSphericalUtil.computeDistanceBetween(
                    new LatLng(lib.getLat(), lib.getLng()),
                    latLng) <= lib.getRadius();
        } else if (lib.getShape() == 1) {
            List<NoFlyAreaPointEntity> polygonPointArray = lib.getPolygon_points();
            List<LatLng> points = new ArrayList<>();
            for (NoFlyAreaPointEntity point : polygonPointArray) {
                points.add(new LatLng(point.getLat(), point.getLng()));
            }
            return AMapPolyUtil.containsLocation(latLng, points, true);
        } else {
            return false;
        }
    }

    private boolean isClickOverlay(LatLng latLng, NoFlyAreaResult.NoFlySubAreaBean lib) {
        // Same test as for a permanent zone, using the temporary zone's district fields.
        if (lib.getDistrict_shape() == 0) {
            return AmapSphericalUtil.computeDistanceBetween(
                    new LatLng(lib.getLatitude(), lib.getLongitude()),
                    latLng) <= lib.getDistrict_radius();
        } else if (lib.getDistrict_shape() == 1) {
            List<NoFlyAreaResult.NoFlyPointBean> polygonPointArray = lib.getPolygon_points();
            List<LatLng> points = new ArrayList<>();
            for (NoFlyAreaResult.NoFlyPointBean point : polygonPointArray) {
                points.add(new LatLng(point.getLatitude(), point.getLongitude()));
            }
            return AMapPolyUtil.containsLocation(latLng, points, true);
        } else {
            return false;
        }
    }

    private List<NoFlyAreaEntity> getNeedAddList(List<NoFlyAreaEntity> noFlyAreaEntities) {
        // Starts from the whole new result and drops every entity equal to one already held. With
        // old A,B and new B,C this returns C; the match depends on NoFlyAreaEntity.equals.
        List<NoFlyAreaEntity> needAddList = new ArrayList<>(noFlyAreaEntities);
        for (NoFlyAreaEntity entity : noFlyAreaEntities) {
            for (NoFlyAreaEntity existEntity : nfzList) {
                if (entity.equals(existEntity)) {
                    needAddList.remove(entity);
                }
            }
        }

        return needAddList;
    }

    private List<NoFlyAreaEntity> getNeedRemoveList(List<NoFlyAreaEntity> noFlyAreaEntities) {
        // The reverse of getNeedAddList: keeps held entities that are missing from the new result,
        // so old A,B and new B,C give A.
        List<NoFlyAreaEntity> needRemoveList = new ArrayList<>(nfzList);
        for (NoFlyAreaEntity existEntity : nfzList) {
            for (NoFlyAreaEntity entity : noFlyAreaEntities) {
                if (existEntity.equals(entity)) {
                    needRemoveList.remove(existEntity);
                }
            }
        }

        return needRemoveList;
    }

    private void drawCircle(NoFlyAreaResult.NoFlySubAreaBean bean) {
        // 依次绘制其中的子区域
        LatLng subLatLng = MapRectifyUtil.wgs2gcj(bean.getLatitude(), bean.getLongitude());
        bean.setLatitude(subLatLng.latitude);
        bean.setLongitude(subLatLng.longitude);
        CircleOptions options = new CircleOptions();
        options.radius(bean.getDistrict_radius());
        LatLng center = new LatLng(bean.getLatitude(), bean.getLongitude());
        options.center(center);
        // The fill uses the translucent form from convertColor, and the stroke uses the zone's
        // full colour.
        options.fillColor(Color.parseColor(convertColor(bean.getDistrict_color())));
        options.strokeColor(Color.parseColor(bean.getDistrict_color()));
        options.strokeWidth(2);
        Circle circle = mMap.addCircle(options);
        tmpOverlays.add(circle);
    }

    private void drawPolygon(NoFlyAreaResult.NoFlySubAreaBean bean) {
        // 依次绘制其中的子区域
        PolygonOptions polygonOptions = new PolygonOptions();
        for (NoFlyAreaResult.NoFlyPointBean point : bean.getPolygon_points()) {
            // Each vertex is converted and written back into its point before it is added to the
            // polygon.
            LatLng subLatLng = MapRectifyUtil.wgs2gcj(point.getLatitude(), point.getLongitude());
            point.setLatitude(subLatLng.latitude);
            point.setLongitude(subLatLng.longitude);
            LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
            polygonOptions.add(latLng);
        }
        polygonOptions.fillColor(Color.parseColor(convertColor(bean.getDistrict_color())));
        polygonOptions.strokeColor(Color.parseColor(bean.getDistrict_color()));
        polygonOptions.strokeWidth(2);
        Polygon polygon1 = mMap.addPolygon(polygonOptions);
        tmpOverlays.add(polygon1);
    }

    private void drawCircle(NoFlyAreaEntity entity) {
        // 依次绘制其中的子区域
        LatLng subLatLng = MapRectifyUtil.wgs2gcj(entity.getLat(), entity.getLng());
        // The permanent zone's centre is also overwritten with the converted value.
        entity.setLat(subLatLng.latitude);
        entity.setLng(subLatLng.longitude);
        CircleOptions options = new CircleOptions();
        options.radius(entity.getRadius());
        LatLng center = new LatLng(entity.getLat(), entity.getLng());
        options.center(center);
        options.fillColor(Color.parseColor(convertColor(entity.getColor())));
        options.strokeColor(Color.parseColor(entity.getColor()));
        options.strokeWidth(2);
        Circle circle = mMap.addCircle(options);
        // Keyed by id so that the removal step in addNFZ can find this overlay later.
        overlayMap.put(entity.getId(), circle);
    }

    private void drawPolygon(NoFlyAreaEntity entity) {
        // 依次绘制其中的子区域
        PolygonOptions polygonOptions = new PolygonOptions();
        for (NoFlyAreaPointEntity point : entity.getPolygon_points()) {
            LatLng subLatLng = MapRectifyUtil.wgs2gcj(point.getLat(), point.getLng());
            point.setLat(subLatLng.latitude);
            point.setLng(subLatLng.longitude);
            LatLng latLng = new LatLng(point.getLat(), point.getLng());
            polygonOptions.add(latLng);
        }
        polygonOptions.fillColor(Color.parseColor(convertColor(entity.getColor())));
        polygonOptions.strokeColor(Color.parseColor(entity.getColor()));
        polygonOptions.strokeWidth(2);
        Polygon polygon1 = mMap.addPolygon(polygonOptions);
        // Keyed by id for later removal, the same as permanent circles.
        overlayMap.put(entity.getId(), polygon1);
    }

    public String convertColor(String color) {
        // Puts 4D in front as the alpha byte of Color.parseColor's #AARRGGBB form. For example,
        // "#FF0000" splits into "" and "FF0000" and becomes "#4DFF0000"; a string without '#' is
        // returned unchanged.
        String[] nfzColorStr = color.split("#");
        if (nfzColorStr.length > 1) {
            color = "#4D" + nfzColorStr[1];
        }
        return color;
    }

    @Override
    public void addDroneLocation(IxtetoGPSLatLng droneLocation) {
        // The GPS fix is converted with getLat4Map(true) and getLng4Map(true). Every call adds a
        // point to the trail, with no minimum distance, and a marker created here keeps
        // addMarker's z-index 10.
        IxtetoLatLng latLng = new IxtetoLatLng(droneLocation.getLat4Map(true), droneLocation.getLng4Map(true));
        LatLng en = new LatLng(latLng.getLatitude(), latLng.getLongitude());
        if (droneMarker == null) {
            Bitmap bitmap = MapMarkerIconUtil
                    .scaleBitmap(BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_drone_mission),
                            1.0);
            BitmapDescriptor droneIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
            droneMarker = addMarker(en, MarkerType.DRONE_MARKER, droneIcon, true);
        } else {
            droneMarker.setPosition(en);
        }
        updateFlyLine(latLng);
    }

    @Override
    public void updateDroneYaw(double angle, boolean isAjust) {
        // Yaw updates before the drone marker exists are ignored.
        if (droneMarker == null) {
            return;
        }
        // Plain mode rotates by -(angle + map bearing), so angle 30 with bearing 10 gives -40.
        // Adjusted mode uses compassRotateDegree - angle, so 90 and 30 give 60.
        if (!isAjust) {
            if (mMap.getCameraPosition() != null) {
                droneMarker.setRotateAngle((float) (angle + mMap.getCameraPosition().bearing) * -1);
            }
        } else {
            droneMarker.setRotateAngle((float) (compassRotateDegree - angle));
        }
    }

    private void updateFlyLine(IxtetoLatLng latLng) {
        // Points build up until clearFlyRouteLine empties the list. The line appears at the second
        // point, at z-index 12, above the route and the planning line.
        flyRecordPoints.add(new LatLng(latLng.getLatitude(), latLng.getLongitude()));
        if (flyRecordPoints.size() > 1) {
            if (flyLine == null) {
                flyLine = addPolyline(flyRecordPoints, ResourcesUtils.getColor(R.color.fly_line_color), 1.5f);
                flyLine.setZIndex(12);
            } else {
                flyLine.setPoints(flyRecordPoints);
            }
        }
    }

    @Override
    public void setCompassRotateDegree(float degree) {
        compassRotateDegree = degree;
    }

    @Override
    public void updateHomeMarker(IxtetoGPSLatLng homeMarkerLoc) {
        // A fix less than 0.5 m from the current home marker is ignored before any bitmap work.
        if (homeMarker != null) {
            if (checkMarkPositionChange(homeMarker, homeMarkerLoc)) {
                return;
            }
        }
        Bitmap bitmap = MapMarkerIconUtil
                .scaleBitmap(BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_home_marker),
                        1.0);
        LatLng newLatLng = new LatLng(homeMarkerLoc.getLat4Map(true), homeMarkerLoc.getLng4Map(true));
        if (homeMarker == null) {
            homeMarker = addMarker(newLatLng, MarkerType.HOME_MARKER, BitmapDescriptorFactory.fromBitmap(bitmap), true);
            // The home marker is not flat against the map, unlike the markers addMarker creates.
            homeMarker.setFlat(false);
        } else {
            // An existing marker moves only for changes over 2 m. Between 0.5 and 2 m the icon
            // stays put, but the home line is still redrawn.
            if (DistanceUtils.distanceBetweenPoints(homeMarker.getPosition().latitude,
                    homeMarker.getPosition().longitude,
                    homeMarkerLoc.getLat4Map(true),
                    homeMarkerLoc.getLng4Map(true)) > 2) {
                homeMarker.setPosition(newLatLng);
            }
        }
        updateHomeLine();
    }

    public void updateHomeLine() {
        // The line joins the drone and home markers and is removed whenever either of them is
        // missing.
        if (droneMarker != null && homeMarker != null) {
            List<LatLng> latLngs = new ArrayList<LatLng>();
            latLngs.add(droneMarker.getPosition());
            latLngs.add(homeMarker.getPosition());
            if (homeLine != null) {
                homeLine.setPoints(latLngs);
            } else {
                homeLine = addPolyline(latLngs, ResourcesUtils.getColor(R.color.aircraft_camera_header_mode_color), 1.5f);
            }
        } else {
            if (homeLine != null) {
                homeLine.remove();
                homeLine = null;
            }
        }
    }

    private boolean checkMarkPositionChange(Marker marker, IxtetoGPSLatLng gpsLatLng) {
        // Same 0.5 m test as checkMarkerPositionChange, using the GPS fix's map coordinates.
        float distance = DistanceUtils.distanceBetweenPointsAsFloat(
                marker.getPosition().latitude,
                marker.getPosition().longitude,
                gpsLatLng.getLat4Map(true),
                gpsLatLng.getLng4Map(true));
        if (distance < 0.5) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void clearFlyRouteLine() {
        // Clears the trail, removes the drone and home markers and with them the home line, so the
        // next fix starts a new trail.
        if (flyLine != null) {
            flyLine.remove();
            flyLine = null;
        }
        if (flyRecordPoints.size() > 0) {
            flyRecordPoints.clear();
        }
        if (droneMarker != null) {
            droneMarker.remove();
            droneMarker = null;
        }
        if (homeMarker != null) {
            homeMarker.remove();
            homeMarker = null;
        }
        updateHomeLine();
    }

    @Override
    public void changeLocation(LocationInCenterTypeEvo type) {
        // Pans without changing the zoom, and does nothing when the chosen marker does not exist.
        switch (type) {
            case DRONE:
                if (droneMarker != null) {
                    mMap.moveCamera(CameraUpdateFactory.changeLatLng(droneMarker.getPosition()));
                }
                break;
            case MY_LOCATION:
                if (phoneMarker != null) {
                    mMap.moveCamera(CameraUpdateFactory.changeLatLng(phoneMarker.getPosition()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 航线是否在禁飞区
     *
     * @return true在禁飞区
     */
    @Override
    public boolean isMissionInNFZ() {
        return false;
    }

    @Override
    public void moveToMissionCenter() {

    }

    @Override
    public void destroy() {

    }

    /**
     * @ClassName MyMarkerDragListener
     * @description Marker拖动监听器
     */
    private class MyMarkerDragListener {

        /**
         * State for one drag: set by onMarkerDragStart and read by onMarkerDrag and
         * onMarkerDragStop.
         */
        private MarkerType markerType;
        private Marker dragMarker;
        private LatLng lastPosition;
        private int waypointIndex = -1, insertIndex = -1;

        private void onMarkerDragStart(Marker marker) {
            dragMarker = marker;
            lastPosition = dragMarker.getPosition();
            markerType = ((AMapMarkerTagEvo) dragMarker.getObject()).getMarkerType();

            if (markerType == MarkerType.WAYPOINT_MARKER) {
                // Dragging a waypoint also selects it, so the edit panel follows the drag.
                waypointIndex = waypoints.indexOf(dragMarker);
                markerSelected(MarkerType.WAYPOINT_MARKER, waypointIndex, true);
            } else if (markerType == MarkerType.WAYPOINT_INSERT_MARKER || markerType == MarkerType.START_AVOID) {
                // An insert marker becomes a waypoint as soon as the drag starts: dragInsertPoint
                // adds it at insertIndex+1 and removes the insert marker, and the rest of the drag
                // moves that new waypoint through waypointIndex.
                insertIndex = insertPoints.indexOf(dragMarker);
                waypointIndex = insertIndex + 1;
                dragInsertPoint(insertIndex, dragMarker);
                if (waypointMissionListener != null) {
                    // The listener hears about the insertion at the new waypoint's index, at the
                    // position where the drag started.
                    waypointMissionListener.waypointInsert(0, waypointIndex,
                            dragMarker.getPosition().latitude,
                            dragMarker.getPosition().longitude);
                }
            } else if (markerType == MarkerType.FORCE_LANDING_MARKER) {
                int index = forceLandingMarkers.indexOf(marker);
                markerSelected(markerType, index, true);
            } else {
                // Any other marker type is selected with index -1, so only the listener call in
                // setMarkerSelectStatus has any effect.
                markerSelected(markerType, -1, true);
            }
        }

        private void onMarkerDrag(LatLng currentPosition) {
            // Any drag movement clears the path-planning line, since the route it followed is
            // changing.
            removePathPlanningLine();
            switch (markerType) {
                case WAYPOINT_MARKER:
                case WAYPOINT_INSERT_MARKER:
                case START_AVOID:
                    // All three types move the waypoint at waypointIndex, and insert markers count
                    // here because they have already become waypoints. The false flag marks the
                    // report as not final.
                    updateWaypointPosition(currentPosition, lastPosition, waypointIndex);
                    waypointMissionListener.waypointChanged(0, waypointIndex, currentPosition.latitude,
                            currentPosition.longitude, false);
                    break;
                case FORCE_LANDING_MARKER:
                    dragMarker.setPosition(currentPosition);
                    break;
                default:
                    break;
            }
            // The last drag position is kept so that the final report can use it.
            lastPosition = currentPosition;
        }

        /**
         * marker drag stop
         *
         * @param currentPosition
         */
        private void onMarkerDragStop(LatLng currentPosition) {
            switch (markerType) {
                case WAYPOINT_MARKER:
                case WAYPOINT_INSERT_MARKER:
                case START_AVOID:
                    // The final report, with true, uses the last drag position rather than the
                    // stop position.
                    waypointMissionListener.waypointChanged(0, waypointIndex, lastPosition.latitude,
                            lastPosition.longitude, true);
                    break;
                case FORCE_LANDING_MARKER:
                    dragMarker.setPosition(currentPosition);
                    if (waypointMissionListener != null) {
                        // The index is found by identity, and the update is skipped when the
                        // marker is no longer in the list.
                        if (forceLandingMarkers.indexOf(dragMarker) != -1) {
                            waypointMissionListener.updateForceLandingLatLng(forceLandingMarkers.indexOf(dragMarker),
                                    currentPosition.latitude, currentPosition.longitude);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
