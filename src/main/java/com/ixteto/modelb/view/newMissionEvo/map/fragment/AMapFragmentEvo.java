/*
 * Hosts an AMap map view for mission planning: it draws waypoint or area-mapping missions, keeps
 * screen-space editing overlays aligned with the map camera, and draws no-fly zones around the
 * camera centre. Waypoint work goes to a waypoint model and area work to a mapping model; only one
 * of them is created in onResume, chosen by the inherited mission type. Geographic lists
 * (vertices, mid points, forced-landing points, path) are the stored state. Each camera move turns
 * them into screen points for the inherited mapping and other-point views, and each edit in those
 * views is converted back to coordinates for the request manager and the map model. A history
 * mission is drawn only after the camera settles, so drawMission sets a flag and moves the camera,
 * and onCameraChangeFinish does the drawing.
 */
package com.ixteto.modelb.view.newMissionEvo.map.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BaseOverlay;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.AMapPolyUtil;
import com.ixteto.modelb.util.AmapSphericalUtil;
import com.ixteto.modelb.util.NfzUtil;
import com.ixteto.modelb.view.newMissionEvo.map.interfaces.amap.AMapMappingAbsEvo;
import com.ixteto.modelb.view.newMissionEvo.map.interfaces.amap.AMapPolygonMappingImplEvo;
import com.ixteto.modelb.view.newMissionEvo.map.interfaces.amap.AMapRectMappingImplEvo;
import com.ixteto.modelb.view.newMissionEvo.map.interfaces.amap.AMapWaypointImplEvo;
import com.ixteto.modelb.view.newMissionEvo.map.widget.MappingRectViewEvo;
import com.ixteto.modelb.view.newMissionEvo.map.widget.PolygonMappingViewEvo;
import com.ixteto.modelb.widget.PopupWindow.NoFlyAreaPopupWindow;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.FindNoFlyAreaBean;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.NoFlyAreaEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.NoFlyAreaPointEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.ItemType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.BaseMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.util.MapSnapshotUtil;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.map.compass.CompassManager;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoGPSLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.AuthAreaBean;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyAreaResult;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyZoneManager;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.MissionPresenterEvo;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.enums.LocationInCenterTypeEvo;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Works with fields inherited from MapFragmentEvo (mappingView, otherPointView, mRequestManager,
 * location, missionType, country and the compass flags), which this class reads and writes but
 * does not declare.
 */
public class AMapFragmentEvo extends MapFragmentEvo {
    /**
     * Created in onCreate from mMapView.getMap(); changeMapMode and every projection call depend
     * on it being set.
     */
    private AMap mMap;
    /**
     * Gets each lifecycle call (resume, pause, low memory, destroy) from the matching fragment
     * callback, and getMapView returns it for the parent to place.
     */
    private MapView mMapView;

    /**
     * Created lazily in onResume only for waypoint missions; when it is non-null most delegating
     * methods use it instead of mappingModel.
     */
    private AMapWaypointImplEvo waypointModel;
    /**
     * Created lazily in onResume as the polygon or rectangle implementation, chosen by the mission
     * type; it stays null for any other non-waypoint type.
     */
    private AMapMappingAbsEvo mappingModel;

    //地图路线位置
    private List<PointF> curPoints = new ArrayList<>();
    /**
     * Screen-space lists paired with geographic lists: curPoints/pointLocations hold vertices and
     * curInserts/insertLocations hold mid (insert) points. The screen lists are rebuilt from the
     * geographic ones whenever the camera moves.
     */
    private List<PointF> curInserts = new ArrayList<>();
    /**
     * Screen positions of forced-landing points, rebuilt from forceLandingMarkers on each camera
     * change and replaced by a fresh copy in obtainOriginForceLandingPoints.
     */
    private List<PointF> forceLandingPoints = new ArrayList<>();
    /**
     * Screen projection of pathLatLngs, the planned mapping path, which is re-projected on each
     * camera change.
     */
    private List<PointF> pathPoints = new ArrayList<>();
    /**
     * Geographic vertices of the mapping shape; when this is empty, obtainOriginalVertexes
     * captures them again from the view.
     */
    private List<LatLng> pointLocations = new ArrayList<>();
    private List<LatLng> insertLocations = new ArrayList<>();
    /**
     * Geographic forced-landing points; index positions match the point indexes passed to
     * onOtherPointViewLatLngChanged.
     */
    private List<LatLng> forceLandingMarkers = new ArrayList<>();

    //航线位置
    private List<LatLng> pathLatLngs = new ArrayList<>();

    //地图切换参数
    private int curMapType = -1;

    /**
     * When false, the map is in small-view mode: updateDroneMarker and the full-camera
     * notification keep the camera centred on the drone.
     */
    private boolean isBigMap = true;//是否全屏地图
    /**
     * Reverse geocoder whose callback sets the inherited country code; the result arrives
     * asynchronously and only later no-fly fetches use it.
     */
    private GeocodeSearch geocodeSearch;
    private RegeocodeQuery query;
    /**
     * Last drone position in map coordinates, set by updateDroneMarker and used to re-centre the
     * camera in small-view mode.
     */
    private LatLng mDroneLocation;//飞机位置

    /**
     * Camera target at the last no-fly fetch; null until the first camera settle, so the first
     * settle always fetches.
     */
    private LatLng preLatLng;//上次地图中心经纬度
    /**
     * Volatile because addNFZ replaces it from the no-fly manager's callback while the click
     * handler reads it. Readers copy it before iterating.
     */
    private volatile List<NoFlyAreaEntity> nfzList = new ArrayList<>();
    /**
     * Drawn permanent no-fly overlays keyed by entity id, so a later fetch can remove exactly the
     * zones that dropped out.
     */
    private Map<Long, BaseOverlay> overlayMap = new HashMap<>();

    /**
     * Set once drawMission starts a history draw; loadTaskSuccess then refuses to draw again.
     */
    private boolean hasDrawHistoryMission; // 是否已经绘制任务
    /**
     * Set when a downloaded task arrives; the next camera settle turns mission editing off and
     * clears it.
     */
    private boolean hasDrawDownloadMission; // 是否已经绘制任务下载下来的任务
    /**
     * Handshake flag: drawMission sets it before moving the camera, and onCameraChangeFinish draws
     * the mission once and clears it.
     */
    private boolean drawHistoryMissionEnable; // 是否可以绘制历史任务

    private NoFlyAreaPopupWindow popupWindow;

    /**
     * Temporary no-fly overlays and their beans; unlike overlayMap these are removed and rebuilt
     * wholesale on each fetch.
     */
    private List<BaseOverlay> tmpOverlays = new ArrayList<>();
    private List<NoFlyAreaResult.NoFlySubAreaBean> tmpNfzList = new ArrayList<>();


    /**
     * Order matters here: mMap is assigned before changeMapMode, which returns early while mMap is
     * null. Listeners are attached last, once the map view has received its own onCreate.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        //简单配置地图
        Context context = IxtetoConfigManager.instance().getAppContext();
        mMapView = new MapView(context);
        mMap = mMapView.getMap();

        //读取之前保存的地图模式
        int mapType = SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0);
        // curMapType starts at -1, so this first call always applies the saved type, even the
        // default 0.
        changeMapMode(mapType);

        // 设置地图最大缩放级别
        mMap.setMaxZoomLevel(22);

        //设置UI界面
        UiSettings uiSettings = mMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);//倾斜手势
        uiSettings.setCompassEnabled(false);//指南针
        uiSettings.setScaleControlsEnabled(true);//设置比例尺
        uiSettings.setLogoPosition(2);//标志位位置


        // MapView must receive the fragment's onCreate bundle so it can restore its state.
        mMapView.onCreate(bundle);

        initMapListener();
        initGeocodeSearch();
    }

    /**
     * Reverse geocode results only update country when the country is China. The province name
     * then selects HK, MO, TW or CN; other countries leave the previous code in place.
     */
    private void initGeocodeSearch() {
        geocodeSearch = new GeocodeSearch(getContext());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Any result code other than 1000, or a missing address, leaves country unchanged.
                if (i != 1000 || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                    return;
                }
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                String country = regeocodeAddress.getCountry();
                String province = regeocodeAddress.getProvince();
                if (TextUtils.equals(country, "中国")) {
                    if (province.contains("香港"))
                        AMapFragmentEvo.this.country = "HK";
                    else if (province.contains("澳门"))
                        AMapFragmentEvo.this.country = "MO";
                    else if (province.contains("台湾"))
                        AMapFragmentEvo.this.country = "TW";
                    else
                        AMapFragmentEvo.this.country = "CN";
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }

    /**
     * 绘制历史任务
     */
    private void drawHistoryMission() {
        // Waypoint tasks are drawn entirely by the waypoint model. Area tasks go through the
        // screen-space mapping view and need the steps below in order.
        TaskModel taskModel = mRequestManager.getTaskModel();
        if (taskModel == null)
            return;
        if (taskModel.getHomePoint() == null || taskModel.getTaskList().size() == 0)
            return;

        if (taskModel.getSummaryTaskInfo().getMissionType() == MissionType.MISSION_TYPE_WAYPOINT) {
            if (waypointModel != null)
                waypointModel.drawWaypointMission(taskModel);
        } else {
            //航测、正射面积测绘任务
            drawMappingView(taskModel);
            // pointLocations was just filled by drawMappingView, so this only recaptures vertices
            // if the view reports they changed while being laid out. Path planning then reads the
            // recorded vertices.
            obtainOriginalVertexes();
            mRequestManager.generatePathPlanning();

            drawOtherPoint(taskModel);
        }
    }

    /**
     * 绘制航测、正射面积测绘任务
     *
     * @param taskModel
     */
    private void drawMappingView(TaskModel taskModel) {
        // Uses the first task that holds a mapping mission. Its vertices are stored
        // geographically, projected to the current screen, and drawn with the mission's rectangle
        // angle.
        pointLocations.clear();
        curPoints.clear();
        MappingMissionModel mappingMissionModel = null;
        for (BaseMissionModel model : taskModel.getTaskList()) {
            mappingMissionModel = model.getMappingMission();
            if (mappingMissionModel != null) {
                break;
            }
        }
        if (mappingMissionModel == null)
            return;

        //绘制地图路线位置
        float degree = mappingMissionModel.getRectAngle();
        List<MappingVertexPoint> vertexList = mappingMissionModel.getVertexList();
        for (MappingVertexPoint vertexPoint : vertexList) {
            LatLng latLng = new LatLng(vertexPoint.getLatitude(), vertexPoint.getLongitude());
            pointLocations.add(latLng);
        }
        // With no vertices the view is not drawn, and curPoints stays empty.
        if (pointLocations.size() == 0) return;
        for (LatLng latLng : pointLocations) {
            Point point = mMap.getProjection().toScreenLocation(latLng);
            curPoints.add(new PointF(point.x, point.y));
        }
        mappingView.drawSelf(curPoints, degree);
        // Mid points are read back from the view because the view computes them from the vertices
        // it just drew.
        curInserts = mappingView.getMidPoints();
    }

    /**
     * 绘制其它标记（强制降落标记）
     *
     * @param taskModel
     */
    private void drawOtherPoint(TaskModel taskModel) {
        // Rebuilds forced-landing points from the task's home point, keeping geographic copies in
        // forceLandingMarkers so camera moves can re-project them later.
        forceLandingPoints.clear();
        forceLandingMarkers.clear();
        List<Coordinate3D> homepointlist = taskModel.getHomePoint().getForceLandingPoints();
        List<PointF> tempForcePoints = new ArrayList<>();
        for (Coordinate3D coordinate3D : homepointlist) {
            LatLng latLng = new LatLng(coordinate3D.getLatitude(), coordinate3D.getLongitude());
            forceLandingMarkers.add(latLng);
            Point point = mMap.getProjection().toScreenLocation(latLng);
            tempForcePoints.add(new PointF(point.x, point.y));
        }
        otherPointView.setForceLandingPoints(tempForcePoints, true);
    }

    /**
     * Camera callbacks keep the screen-drawn mapping and forced-landing views aligned with the
     * map. Click callbacks route taps to forced-landing placement, waypoint planning or home
     * placement, depending on the mission type and mode.
     */
    private void initMapListener() {
        // 地图状态改变监听事件
        mMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // While the camera moves, dragging and editing are switched off and stored
                // coordinates are re-projected each frame, so a gesture cannot edit points whose
                // screen positions are out of date.
                if (mappingView != null && mappingView.graphIsVisible()) {
                    mappingView.setDragEnable(false);
                    mappingView.setMissionEidtEnable(false);
                    obtainCameraChangedVertexes();
                    obtainCameraChangedPathPoints();
                }
                if (otherPointView != null) {
                    obtainCameraChangedForceLandingPoints();
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The history mission is drawn here, after the camera fitted by drawMission has
                // settled, so that projections use the final camera.
                if (drawHistoryMissionEnable) {
                    //绘制历史任务
                    drawHistoryMission();
                    drawHistoryMissionEnable = false;
                }
                if (mappingView != null && mappingView.graphIsVisible()) {
                    // Dragging goes back to the inherited missionEditEnable setting, while mission
                    // editing is always re-enabled.
                    mappingView.setDragEnable(missionEditEnable);
                    mappingView.setMissionEidtEnable(true);
                    obtainCameraChangedVertexes();
                    obtainCameraChangedPathPoints();
                }
                if (otherPointView != null) {
                    obtainCameraChangedForceLandingPoints();
                }
                //添加限飞区
                LatLng latlng = mMap.getCameraPosition().target;
                // A new no-fly fetch runs on the first settle, or when the latitude or longitude
                // differs from the last fetch centre.
                if (preLatLng == null || (preLatLng != null && (preLatLng.latitude != latlng.latitude || preLatLng.longitude != latlng.longitude))) {
                    // The fragment's own overlays are refreshed, and the centre is also passed to
                    // whichever map model exists, with the waypoint model taking priority.
                    addNFZ(latlng.latitude, latlng.longitude);
                    if (waypointModel != null) {
                        waypointModel.addNFZ(latlng.latitude, latlng.longitude);
                    } else if (mappingModel != null) {
                        mappingModel.addNFZ(latlng.latitude, latlng.longitude);
                    }
                    preLatLng = latlng;
                }

                // A downloaded mission is shown read-only: editing is switched off once, at the
                // first settle after it arrives.
                if (hasDrawDownloadMission) {
                    setMissionEditEnabled(false);
                    hasDrawDownloadMission = false;
                }
            }
        });

        mMap.setOnMapClickListener(latLng -> {
            // Taps are ignored until a location is known (set by initMapToNetLocation); no-fly
            // info is shown before any mission handling.
            if (location == null)
                return;
            showNfzZoneToast(latLng);

            if (waypointModel != null && missionType == MissionType.MISSION_TYPE_WAYPOINT) {
                // Forced-landing placement is one-shot. After one point is added, the listener's
                // button is cleared and the mode resets, but only when a listener exists.
                if (forceLandingAddEnable) {
                    waypointModel.addForceLandingMarker(latLng.latitude, latLng.longitude);
                    if (mapFragmentListener != null) {
                        mapFragmentListener.clearForceLandingBtnSelectStatus();
                        forceLandingAddEnable = false;
                    }
                } else {
                    // A tap adds a waypoint only when the marker touch layer allows dragging.
                    if (markerTouchLayer.isDragEnable()) {
                        IxtetoLatLng ixtetoLatLng = new IxtetoLatLng(latLng.latitude, latLng.longitude);
                        waypointModel.waypointsPlanning(ixtetoLatLng);
                    }
                }
            } else if (mappingModel != null) {
                Point point = mMap.getProjection().toScreenLocation(latLng);
                if (forceLandingAddEnable) {
                    // For mapping missions the point is recorded both in the presenter
                    // (geographic) and in the screen view (pixels).
                    if (mRequestManager != null) {
                        ((MissionPresenterEvo.MapRequest) mRequestManager).addForceLandingPoint(latLng.latitude, latLng.longitude);
                    }
                    otherPointView.addForceLandingPoint(new PointF(point.x, point.y));
                    if (mapFragmentListener != null) {
                        mapFragmentListener.clearForceLandingBtnSelectStatus();
                        forceLandingAddEnable = false;
                    }
                } else {
                    // A tap places the home position only while no mapping graph is visible, so an
                    // existing shape cannot be moved this way.
                    if (mappingView != null && !(mappingView.graphIsVisible())) {
                        //编辑任务状态时，无法手动设置Home点位置
                        initPosition(point.x, point.y);
                    }
                }
            }
        });
    }

    /**
     * Collects every zone containing the tapped point into one list, tagging authorised areas 4,
     * fixed zones 1 (height 0) or 3, and temporary zones 2. It shows the popup only if at least
     * one zone matched.
     */
    public void showNfzZoneToast(LatLng latlng) {
        if (popupWindow == null) {
            popupWindow = NoFlyAreaPopupWindow.Create(getContext());
        }
        ArrayList<AuthAreaBean> authArea = NoFlyZoneManager.getInstance().getAuthAreaList();
        // The auth, fixed and temporary lists are copied first, so iteration uses a fixed snapshot
        // even if a fetch replaces nfzList meanwhile.
        if (authArea == null) {
            authArea = new ArrayList<>();
        } else {
            authArea = new ArrayList<>(authArea);
        }
        List<NoFlyAreaEntity> mNfzList = new ArrayList<>(nfzList);
        List<NoFlyAreaResult.NoFlySubAreaBean> mTmpNfzList = new ArrayList<>(tmpNfzList);

        List<FindNoFlyAreaBean> showNoFlyList = new ArrayList<FindNoFlyAreaBean>();
        for (AuthAreaBean area : authArea) {
            if (NfzUtil.isClickOverlay(new IxtetoLatLng(latlng.latitude, latlng.longitude), area)) {
                showNoFlyList.add(new FindNoFlyAreaBean(4, area));
            }
        }

        for (NoFlyAreaEntity mark : mNfzList) {
            if (NfzUtil.isClickOverlay(new IxtetoLatLng(latlng.latitude, latlng.longitude), mark)) {
                int type = mark.getHeight() == 0 ? 1 : 3;
                showNoFlyList.add(new FindNoFlyAreaBean(type, mark));
            }
        }

        for (NoFlyAreaResult.NoFlySubAreaBean area : mTmpNfzList) {
            if (NfzUtil.isClickOverlay(new IxtetoLatLng(latlng.latitude, latlng.longitude), area)) {
                showNoFlyList.add(new FindNoFlyAreaBean(2, area));
            }
        }
        if (showNoFlyList.size() > 0) {
            popupWindow.setData(showNoFlyList);
            // Shown on the map's root view at x 0 and a y offset of the common_43dp dimension.
            popupWindow.showAtLocation(mMapView.getRootView(), 0, 0, (int) ResourcesUtils.getDimension(R.dimen.common_43dp));
        }

    }

    /**
     * Shape 0 is a circle tested by spherical distance against the radius, and shape 1 is a
     * polygon tested with containsLocation. Any other shape value counts as a miss.
     */
    private boolean isClickOverlay(LatLng screenLatlng, NoFlyAreaEntity mark) {
        if (mark.getShape() == 0) {
            LatLng latLng = new LatLng(mark.getLat(), mark.getLng());
            double distance = AmapSphericalUtil.computeDistanceBetween(latLng, screenLatlng);
            return distance <= mark.getRadius();
        } else if (mark.getShape() == 1) {
            List<NoFlyAreaPointEntity> polygon_points = mark.getPolygon_points();
            List<LatLng> polygonLatlngs = new ArrayList<>();
            for (NoFlyAreaPointEntity area : polygon_points) {
                polygonLatlngs.add(new LatLng(area.getLat(), area.getLng()));
            }
            return AMapPolyUtil.containsLocation(screenLatlng, polygonLatlngs, true);
        }
        return false;
    }

    /**
     * Same test as above for temporary sub-areas, using their district shape and district radius
     * fields.
     */
    private boolean isClickOverlay(LatLng screenLatlng, NoFlyAreaResult.NoFlySubAreaBean mark) {
        if (mark.getDistrict_shape() == 0) {
            LatLng latLng = new LatLng(mark.getLatitude(), mark.getLongitude());
            double distance = AmapSphericalUtil.computeDistanceBetween(latLng, screenLatlng);
            return distance <= mark.getDistrict_radius();
        } else if (mark.getDistrict_shape() == 1) {
            List<NoFlyAreaResult.NoFlyPointBean> polygon_points = mark.getPolygon_points();
            List<LatLng> polygonLatlngs = new ArrayList<>();
            for (NoFlyAreaResult.NoFlyPointBean area : polygon_points) {
                polygonLatlngs.add(new LatLng(area.getLatitude(), area.getLongitude()));
            }
            return AMapPolyUtil.containsLocation(screenLatlng, polygonLatlngs, true);
        }
        return false;
    }

    /**
     * Starts a reverse geocode and, in parallel, fetches permanent and temporary zones for the
     * point. Because geocoding is asynchronous, this fetch uses the country found by an earlier
     * geocode, or CN if none is known yet.
     */
    private void addNFZ(double lat, double lng) {
        query = new RegeocodeQuery(new LatLonPoint(lat, lng), 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
        if (TextUtils.isEmpty(country))
            country = "CN";
        NoFlyZoneManager.getInstance().getNoFlyZone(country, lat, lng, noFlyZones -> {
            // Both diffs are computed against the old nfzList before it is replaced below.
            // Replacing it first would make every zone look unchanged, so nothing would be added
            // or removed.
            List<NoFlyAreaEntity> needRemoveList = getNeedRemoveList(noFlyZones);
            // Overlay changes are posted to the UI thread, while nfzList is replaced directly on
            // the callback thread.
            ThreadUtils.runOnUiThread(() -> {
                for (NoFlyAreaEntity needRemove : needRemoveList) {
                    if (overlayMap.containsKey(needRemove.getId())) {
                        BaseOverlay baseOverlay = overlayMap.get(needRemove.getId());
                        // Only Circle and Polygon overlays are removed; the id is dropped from the
                        // map in either case.
                        if (baseOverlay instanceof Circle) {
                            ((Circle) baseOverlay).remove();
                        } else if (baseOverlay instanceof Polygon) {
                            ((Polygon) baseOverlay).remove();
                        }
                        overlayMap.remove(needRemove.getId());
                    }
                }
            });

            List<NoFlyAreaEntity> needAddList = getNeedAddList(noFlyZones);
            ThreadUtils.runOnUiThread(() -> {
                for (NoFlyAreaEntity needAdd : needAddList) {
                    // Shape 0 is drawn as a circle and every other shape as a polygon.
                    if (needAdd.getShape() == 0) {
                        drawCircle(needAdd);
                    } else {
                        drawPolygon(needAdd);
                    }
                }
            });

            nfzList = new ArrayList<>(noFlyZones);
        });

        // 绘制临时禁飞区
        NoFlyZoneManager.getInstance().fetchTmpNfzZone(lat, lng, noFlySubAreaBeans -> ThreadUtils.runOnUiThread(() -> {
            for (BaseOverlay overlay : tmpOverlays) {
                if (overlay instanceof Circle) {
                    ((Circle) overlay).remove();
                } else if (overlay instanceof Polygon) {
                    ((Polygon) overlay).remove();
                }
            }
            tmpOverlays.clear();
            tmpNfzList.clear();

            for (NoFlyAreaResult.NoFlySubAreaBean bean : noFlySubAreaBeans) {
                if (bean.getDistrict_shape() == 0) {
                    drawCircle(bean);
                } else {
                    drawPolygon(bean);
                }
                tmpNfzList.add(bean);
            }
        }));
    }

    /**
     * Returns new zones not equal to any current zone. For example, current [A, B] and new [B, C]
     * give [C]. Equality is the entity's equals, and remove drops only the first matching element.
     */
    private List<NoFlyAreaEntity> getNeedAddList(List<NoFlyAreaEntity> newData) {
        List<NoFlyAreaEntity> needAddList = new ArrayList<>(newData);
        for (NoFlyAreaEntity newMark : newData) {
            for (NoFlyAreaEntity oldMark : nfzList) {
                if (newMark.equals(oldMark)) {
                    needAddList.remove(newMark);
                }
            }
        }
        return needAddList;
    }

    /**
     * Mirror of getNeedAddList: current [A, B] and new [B, C] give [A], the zones whose overlays
     * must go.
     */
    private List<NoFlyAreaEntity> getNeedRemoveList(List<NoFlyAreaEntity> newData) {
        List<NoFlyAreaEntity> needRemoveList = new ArrayList<>(nfzList);
        for (NoFlyAreaEntity oldMark : nfzList) {
            for (NoFlyAreaEntity newMark : newData) {
                if (oldMark.equals(newMark)) {
                    needRemoveList.remove(oldMark);
                }
            }
        }
        return needRemoveList;
    }

    /**
     * Converts the bean's centre from WGS-84 to GCJ-02 and writes it back into the bean, so later
     * readers of the same bean, such as the click test, see the converted centre.
     */
    private void drawCircle(NoFlyAreaResult.NoFlySubAreaBean bean) {
        LatLng latLng = MapRectifyUtil.wgs2gcj(bean.getLatitude(), bean.getLongitude());
        bean.setLatitude(latLng.latitude);
        bean.setLongitude(latLng.longitude);

        CircleOptions circle = new CircleOptions();
        circle.radius(bean.getDistrict_radius());
        circle.center(new LatLng(bean.getLatitude(), bean.getLongitude()));
        // Fill colour is the district colour passed through convertColor; the stroke uses the raw
        // colour. Both must be strings Color.parseColor accepts, or it throws.
        circle.fillColor(Color.parseColor(convertColor(bean.getDistrict_color())));
        circle.strokeColor(Color.parseColor(bean.getDistrict_color()));
        circle.strokeWidth(2f);
        Circle addCircle = mMap.addCircle(circle);

        tmpOverlays.add(addCircle);
    }

    /**
     * Each polygon point is converted to GCJ-02 in place before it is added, for the same reason
     * as the circle centre.
     */
    private void drawPolygon(NoFlyAreaResult.NoFlySubAreaBean bean) {
        PolygonOptions polygon = new PolygonOptions();
        for (NoFlyAreaResult.NoFlyPointBean areaPointEntity : bean.getPolygon_points()) {
            LatLng latLng = MapRectifyUtil.wgs2gcj(areaPointEntity.getLatitude(), areaPointEntity.getLongitude());
            areaPointEntity.setLatitude(latLng.latitude);
            areaPointEntity.setLongitude(latLng.longitude);
            polygon.add(new LatLng(areaPointEntity.getLatitude(), areaPointEntity.getLongitude()));
        }
        polygon.fillColor(Color.parseColor(convertColor(bean.getDistrict_color())));
        polygon.strokeColor(Color.parseColor(bean.getDistrict_color()));
        polygon.strokeWidth(2f);
        Polygon addPolygon = mMap.addPolygon(polygon);

        tmpOverlays.add(addPolygon);
    }

    /**
     * Permanent-zone counterpart of the circle drawer; the overlay is keyed by entity id in
     * overlayMap so getNeedRemoveList results can find it.
     */
    private void drawCircle(NoFlyAreaEntity mark) {
        LatLng latLng = MapRectifyUtil.wgs2gcj(mark.getLat(), mark.getLng());
        mark.setLat(latLng.latitude);
        mark.setLng(latLng.longitude);

        CircleOptions circle = new CircleOptions();
        circle.radius(mark.getRadius());
        circle.center(new LatLng(mark.getLat(), mark.getLng()));
        circle.fillColor(Color.parseColor(convertColor(mark.getColor())));
        circle.strokeColor(Color.parseColor(mark.getColor()));
        circle.strokeWidth(2f);
        Circle addCircle = mMap.addCircle(circle);

        overlayMap.put(mark.getId(), addCircle);
    }

    /**
     * Permanent polygons follow the same in-place conversion, and their overlay is stored under
     * the entity id.
     */
    private void drawPolygon(NoFlyAreaEntity mark) {
        PolygonOptions polygon = new PolygonOptions();
        for (NoFlyAreaPointEntity areaPointEntity : mark.getPolygon_points()) {
            LatLng latLng = MapRectifyUtil.wgs2gcj(areaPointEntity.getLat(), areaPointEntity.getLng());
            areaPointEntity.setLat(latLng.latitude);
            areaPointEntity.setLng(latLng.longitude);
            polygon.add(new LatLng(areaPointEntity.getLat(), areaPointEntity.getLng()));
        }
        polygon.fillColor(Color.parseColor(convertColor(mark.getColor())));
        polygon.strokeColor(Color.parseColor(mark.getColor()));
        polygon.strokeWidth(2f);
        Polygon addPolygon = mMap.addPolygon(polygon);

        overlayMap.put(mark.getId(), addPolygon);
    }

    /**
     * Runs only when the waypoint model exists, right after onResume creates it.
     */
    private void setWaypointMissionListener() {
        if (waypointModel != null) {
            waypointModel.setWaypointMissionListener(waypointMissionListener);
        }
    }

    /**
     * 初始化位置
     *
     * @param x x轴位置
     * @param y y轴位置
     */
    private void initPosition(float x, float y) {
        // For rectangle views the home marker is also selected on the model. Vertices are then
        // recaptured because setting the position moves the shape.
        mappingView.setPosition(x, y);
        if (mappingView instanceof MappingRectViewEvo) {
            if (mappingModel != null) {
                mappingModel.markerSelected(MarkerType.HOME_MARKER, -1, true);
            }
        }
        obtainOriginalVertexes();
    }

    /**
     * 航测地图缩放拖动时重新计算航线位置
     */
    private void obtainCameraChangedPathPoints() {
        // pathPoints is cleared first, so an empty path leaves an empty screen list without
        // updating the view.
        pathPoints.clear();
        if (pathLatLngs.size() == 0) return;
        for (LatLng latLng : pathLatLngs) {
            Point point = mMap.getProjection().toScreenLocation(latLng);
            pathPoints.add(new PointF(point.x, point.y));
        }
        mappingView.setPathLine(pathPoints);
    }

    /**
     * 航测地图缩放拖动时重新计算顶点位置
     */
    private void obtainCameraChangedVertexes() {
        // Screen vertices and mid points are rebuilt from stored coordinates. The view is only
        // updated when there is at least one vertex.
        curPoints.clear();
        curInserts.clear();
        if (pointLocations.size() == 0) return;
        for (LatLng latLng : pointLocations) {
            Point point = mMap.getProjection().toScreenLocation(latLng);
            curPoints.add(new PointF(point.x, point.y));
        }

        for (LatLng latLng : insertLocations) {
            Point point = mMap.getProjection().toScreenLocation(latLng);
            curInserts.add(new PointF(point.x, point.y));
        }
        if (curPoints.size() > 0) {
            mappingView.updatePosition(curPoints, curInserts);
        }
    }

    /**
     * 记录航测顶点原始位置
     */
    private void obtainOriginalVertexes() {
        // Screen-to-geo capture runs only when nothing is stored yet or the view marked its
        // vertices changed, so plain camera moves do not overwrite stored coordinates. Pixel
        // positions are cut to ints, so 120.7 becomes 120.
        if (pointLocations.size() == 0 || mappingView.isVertexLatLngChanged()) {
            pointLocations.clear();
            insertLocations.clear();
            List<PointF> vertexsFloats = mappingView.getVertexes();
            List<PointF> midFloats = mappingView.getMidPoints();
            for (PointF pointF : vertexsFloats) {
                LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) pointF.x, (int) pointF.y));
                pointLocations.add(latLng);
            }
            for (PointF pointF : midFloats) {
                LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) pointF.x, (int) pointF.y));
                insertLocations.add(latLng);
            }
        }
    }

    /**
     * Reuses the same list object each time; the false flag passed here differs from the true used
     * when first drawing.
     */
    private void obtainCameraChangedForceLandingPoints() {
        forceLandingPoints.clear();
        for (LatLng latLng : forceLandingMarkers) {
            Point point = mMap.getProjection().toScreenLocation(latLng);
            forceLandingPoints.add(new PointF(point.x, point.y));
        }
        otherPointView.setForceLandingPoints(forceLandingPoints, false);
    }

    /**
     * Takes a fresh copy of the view's forced-landing points and recomputes their coordinates;
     * forceLandingPoints then points to the copy and not to the earlier list.
     */
    private void obtainOriginForceLandingPoints() {
        forceLandingPoints.clear();
        forceLandingMarkers.clear();
        forceLandingPoints = new CopyOnWriteArrayList<>(otherPointView.getForceLandingPoints());
        for (PointF pointF : forceLandingPoints) {
            LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) pointF.x, (int) pointF.y));
            forceLandingMarkers.add(latLng);
        }
    }

    /**
     * Insert (mid) points are the edit handles. Disabling removes them and enabling adds them,
     * each only when the model's current state differs, so repeated calls do nothing.
     */
    @Override
    protected void missionEditEnable(boolean enable) {
        if (!enable) {
            if (missionType == MissionType.MISSION_TYPE_WAYPOINT) {
                if (waypointModel != null && waypointModel.missionEditEnable()) {
                    waypointModel.removeInsertPoint();
                }
            } else if (missionType == MissionType.MISSION_TYPE_MAPPING_RECTANGLE || missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON) {
                if (mappingModel != null && mappingModel.missionEditEnable()) {
                    mappingModel.removeInsertPoint();
                }
            }
        } else {
            if (missionType == MissionType.MISSION_TYPE_WAYPOINT) {
                if (waypointModel != null && !waypointModel.missionEditEnable()) {
                    waypointModel.addInsertPoint();
                }
            } else if (missionType == MissionType.MISSION_TYPE_MAPPING_RECTANGLE || missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON) {
                if (mappingModel != null && !mappingModel.missionEditEnable()) {
                    mappingModel.addInsertPoint();
                }
            }
        }
    }

    /**
     * Vertex edits go to the presenter only when the polygon view says the change came from the
     * mission. Every marker change still reaches the mapping model.
     */
    @Override
    protected void mappingPointChanged(int selectPosition, PointF pointF, MarkerType markerType, MappingUpdateType updateType) {
        if (mappingView != null && markerType == MarkerType.MAPPING_VERTEX) {
            LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) pointF.x, (int) pointF.y));
            obtainOriginalVertexes();
            if (mappingView instanceof PolygonMappingViewEvo && ((PolygonMappingViewEvo) mappingView).isChangedFromMission()) {
                mRequestManager.waylineUpdatePoint(selectPosition, updateType, latLng.latitude, latLng.longitude);
            }
        }

        if (mappingModel != null) {
            LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) pointF.x, (int) pointF.y));
            mappingModel.onPointLatLngChanged(markerType, selectPosition, latLng, updateType);
        }
    }

    /**
     * Sent continuously during a drag, always as MOVE. Vertex moves also update the presenter's
     * wayline on each step.
     */
    @Override
    protected void mappingPointChanging(int selectPosition, PointF pointF, MarkerType markerType) {
        if (mappingModel != null) {
            LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) pointF.x, (int) pointF.y));
            mappingModel.onPointLatLngChanged(markerType, selectPosition, latLng, MappingUpdateType.MOVE);
            if (markerType == MarkerType.MAPPING_VERTEX) {
                mRequestManager.waylineUpdatePoint(selectPosition, MappingUpdateType.MOVE, latLng.latitude, latLng.longitude);
            }
        }

    }

    /**
     * For polygon missions the presenter is always told a vertex is selected, whatever marker type
     * was passed.
     */
    @Override
    protected void selectMappingPoint(MarkerType markerType, int selectPosition, boolean itIsFromLayer) {
        if (missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON) {
            mRequestManager.selectMarker(MarkerType.MAPPING_VERTEX, selectPosition);
        }
        if (mappingModel != null) {
            mappingModel.markerSelected(markerType, selectPosition, itIsFromLayer);
        }
    }

    /**
     * Drag gestures only apply to waypoint missions; returning false without a waypoint model
     * tells the caller nothing was grabbed.
     */
    @Override
    protected boolean onMapDragStart(float x, float y) {
        if (waypointModel != null)
            return waypointModel.onMarkerDragStart(x, y);
        return false;
    }

    @Override
    protected void onMapDrag(float x, float y) {
        if (waypointModel != null)
            waypointModel.onMarkerDrag(x, y);
    }

    @Override
    protected void onMapDragStop(float x, float y) {
        if (waypointModel != null)
            waypointModel.onMarkerDragStop(x, y);
    }

    /**
     * Converts the created outline to vertex coordinates. It appends to the presenter only when
     * this is not the initial creation, and in both cases pushes the shape to the map model.
     */
    @Override
    protected void onWaylineCreated(List<PointF> points, boolean initial) {
        if (points.size() == 0) return;
        List<MappingVertexPoint> pointFList = new ArrayList<>();
        if (mappingView != null) {
            for (PointF p : points) {
                LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) p.x, (int) p.y));
                pointFList.add(new MappingVertexPoint(latLng.latitude, latLng.longitude));
            }
            if (!initial)
                ((MissionPresenterEvo.MapRequest) mRequestManager).waylineAppend(0, missionType, pointFList);
            updateMappingMission();
        }
    }

    /**
     * Converts the view's current vertices and mid points to coordinates and hands both to the
     * mapping model.
     */
    private void updateMappingMission() {
        List<LatLng> latLngs = new ArrayList<>();
        if (mappingView != null) {
            for (PointF p : mappingView.getVertexes()) {
                latLngs.add(mMap.getProjection().fromScreenLocation(new Point((int) p.x, (int) p.y)));
            }
        }

        List<LatLng> mids = new ArrayList<>();
        for (PointF p : mappingView.getMidPoints()) {
            mids.add(mMap.getProjection().fromScreenLocation(new Point((int) p.x, (int) p.y)));
        }

        if (mappingModel != null) {
            mappingModel.updateMappingMission(latLngs, mids);
        }
    }

    /**
     * A finished whole-shape edit: the new vertices go to the presenter together with the view's
     * rotation degree, and the stored vertices and map model are refreshed.
     */
    @Override
    protected void mappingPointsChanged(List<PointF> playload) {
        List<IxtetoLatLng> saveList = new ArrayList<>();
        if (mappingView != null) {
            for (PointF p : playload) {
                LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) p.x, (int) p.y));
                saveList.add(new IxtetoLatLng(latLng.latitude, latLng.longitude));
            }
            obtainOriginalVertexes();
            ((MissionPresenterEvo.MapRequest) mRequestManager).waylineUpdatePoints(saveList, mappingView.getDegree());
            updateMappingMission();
        }
    }

    @Override
    protected void mappingPointsChanging(List<PointF> play, boolean isPointChanging) {
        updateMappingMission();
        if (mappingView != null) {
            if (isPointChanging) {
                List<IxtetoLatLng> saveList = new ArrayList<>();
                for (PointF p : play) {
                    LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) p.x, (int) p.y));
                    saveList.add(new IxtetoLatLng(latLng.latitude, latLng.longitude));
                }
                ((MissionPresenterEvo.MapRequest) mRequestManager).waylineUpdatePoints(saveList, mappingView.getDegree());
            } else {
                List<PointF> path = mappingView.getPathLine();
                List<IxtetoLatLng> pathLines = new ArrayList<>();
                for (PointF p : path) {
                    LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) p.x, (int) p.y));
                    pathLines.add(new IxtetoLatLng(latLng.latitude, latLng.longitude));
                }
                mappingModel.updatePathPlanningLine(pathLines);
            }
        }
    }

    @Override
    protected View getMapView() {
        return mMapView;
    }

    /**
     * Only the polygon mapping model supports restoring the fill colour; other models ignore the
     * call.
     */
    @Override
    protected void restorePolygonFillColor(boolean restoreFillColor) {
        if (mappingModel instanceof AMapPolygonMappingImplEvo) {
            ((AMapPolygonMappingImplEvo) mappingModel).restorePolygonFillColor(restoreFillColor);
        }
    }

    /**
     * Point type 8 is the forced-landing type here, matching setOtherPointSelected. Other types
     * are ignored while dragging.
     */
    @Override
    protected void onOtherPointViewLatLngChanging(Integer pointType, PointF pointF, int position) {
        LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) pointF.x, (int) pointF.y));
        if (pointType == 8) {
            if (mappingModel != null) {
                mappingModel.onPointLatLngChanged(MarkerType.FORCE_LANDING_MARKER, position, latLng, MappingUpdateType.MOVE);
            }
        }
    }

    @Override
    protected void setOtherPointSelected(int pointType, int position) {
        // Any type other than 8 is passed to the model as UNKNOWN, and the presenter is told
        // nothing.
        MarkerType markerType = MarkerType.UNKNOWN;
        if (pointType == 8) {
            mRequestManager.selectMarker(MarkerType.FORCE_LANDING_MARKER, position);
            markerType = MarkerType.FORCE_LANDING_MARKER;
        }
        if (mappingModel != null) {
            mappingModel.markerSelected(markerType, position, true);
        }
    }

    /**
     * position must be a valid index into forceLandingMarkers, since set() throws otherwise. The
     * stored coordinate is updated before the presenter and model, so the next camera move
     * re-projects the new place.
     */
    @Override
    protected void onOtherPointViewLatLngChanged(Integer pointType, PointF pointF, int position) {
        LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) pointF.x, (int) pointF.y));
        if (pointType == 8) {
            forceLandingMarkers.set(position, latLng);
            mRequestManager.updateForceLandingLatLng(position, latLng.latitude, latLng.longitude);
            if (mappingModel != null) {
                mappingModel.onPointLatLngChanged(MarkerType.FORCE_LANDING_MARKER, position, latLng, MappingUpdateType.MOVE);
            }
        }
    }

    /**
     * The view already shows the new point, so the stored list is re-synced from the view before
     * the model adds the marker.
     */
    @Override
    protected void addForceLandingMarker(PointF pointF) {
        LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) pointF.x, (int) pointF.y));
        obtainOriginForceLandingPoints();
        if (mappingModel != null)
            mappingModel.addForceLandingMarker(latLng.latitude, latLng.longitude);
    }

    @Override
    protected void deleteForceLandingMarker(int selectPosition) {
        if (mappingModel != null) {
            obtainOriginForceLandingPoints();
            mappingModel.deleteForceLandingMarker(selectPosition);
            if (forceLandingPoints.size() == 0) {//自动选中第一个顶点
                if (mappingView instanceof PolygonMappingViewEvo) {
                    mRequestManager.selectMarker(MarkerType.MAPPING_VERTEX, 0);
                    mappingModel.markerSelected(MarkerType.MAPPING_VERTEX, 0, true);
                }
            }
        }
    }

    /**
     * Toggles compass mode. When on, sensor degrees go to rotateMap. When off, the listener and
     * sensor stop, the camera bearing resets to 0, and listeners get rotation 0.
     */
    @Override
    public void onCompassBtnClick() {
        isCompassOpen = !isCompassOpen;
        if (isCompassOpen) {
            onMapSensorListener = degree -> rotateMap(degree);
            CompassManager.getInstance().setCompassListener(onMapSensorListener);
            CompassManager.getInstance().startCompass();
        } else {
            CompassManager.getInstance().removeCompassListener(onMapSensorListener);
            CompassManager.getInstance().stopCompass();
            resetMapRotate();
            if (mapFragmentListener != null) {
                mapFragmentListener.onCompassRotation(0);
            }
        }
    }

    /**
     * Mapping missions only check path points against the circle centres from
     * getNfzCircleCenterMap. The first distance of 8000 or less returns true, and with no path the
     * answer is false.
     */
    @Override
    public boolean isMissionInNFZ() {
        if (waypointModel != null)
            return waypointModel.isMissionInNFZ();
        else if (mappingModel != null) {
            if (pathLatLngs.size() == 0) return false;
            SparseArray<Circle> circleCenterMap = mappingModel.getNfzCircleCenterMap();
            for (int i = 0; i < circleCenterMap.size(); i++) {
                Circle circle = circleCenterMap.valueAt(i);
                for (LatLng homeLatlng : pathLatLngs) {
                    float distance = (float) DistanceUtils.distanceBetweenPointsAsFloat(circle.getCenter().latitude, circle.getCenter().longitude, homeLatlng.latitude, homeLatlng.longitude);
                    if (distance <= 8000.0F) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Moves the camera to bearing 0 around the current target, rounded to 5 decimals, and keeps
     * zoom and tilt. It then clears compass state so the next sensor reading is applied at once.
     */
    private void resetMapRotate() {
        //初始定位
        LatLng locationLatLng = new LatLng(TransformUtils.doubleFormat(mMap.getCameraPosition().target.latitude, 5),
                TransformUtils.doubleFormat(mMap.getCameraPosition().target.longitude, 5));
        CameraPosition cameraPosition = new CameraPosition(locationLatLng, mMap.getCameraPosition().zoom, mMap.getCameraPosition().tilt, 0);
        CameraUpdate cu = CameraUpdateFactory.newCameraPosition(cameraPosition);
        mMap.moveCamera(cu);
        compassRotateDegree = 0;
        isFirstOpenRotateMap = true;
        isCompassEnable = false;
        if (waypointModel != null) {
            waypointModel.setCompassRotateDegree(compassRotateDegree);
        } else if (mappingModel != null) {
            mappingModel.setCompassRotateDegree(compassRotateDegree);
        }
    }

    /**
     * Readings within 2 degrees of the last applied one are dropped. With 10 stored, 11.5 is
     * ignored and 13 is applied and stored. The map itself is not turned; the listener gets the
     * negated angle.
     */
    private void rotateMap(final float oldDegree) {
        isCompassEnable = true;
        //每间隔( > 2 )进行旋转地图
        if (oldDegree - this.oldDegree > 2 || oldDegree - this.oldDegree < -2 || isFirstOpenRotateMap) {
            this.oldDegree = oldDegree;
            isFirstOpenRotateMap = false;
            if (mapFragmentListener != null) {
                mapFragmentListener.onCompassRotation(-oldDegree);
            }
        }
    }

    /**
     * Entering full-camera mode snaps the camera to the drone at bearing 0 if its position is
     * known; updateDroneMarker then keeps it there.
     */
    @Override
    public void receiveNotification(NotificationType type, Object data) {
        if (type == NotificationType.AIRCRAFT_ACTIVITY_FULL_MAP) {
            isBigMap = true;
        } else if (type == NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA) {
            // 当地图切换至视图模式，飞机位置作为视图位置移至屏幕中心
            isBigMap = false;
            if (mDroneLocation != null) {
                CameraPosition cameraPosition = new CameraPosition(mDroneLocation, mMap.getCameraPosition().zoom, mMap.getCameraPosition().tilt, 0);
                CameraUpdate cu = CameraUpdateFactory.newCameraPosition(cameraPosition);
                mMap.moveCamera(cu);
            }
        }
    }

    /**
     * The map model is chosen here, not in onCreate, because the inherited missionType decides
     * which one; each model is created at most once per fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();

        if (missionType == MissionType.MISSION_TYPE_WAYPOINT) {
            if (waypointModel == null) {
                waypointModel = new AMapWaypointImplEvo(mMap, mMapView);
                setWaypointMissionListener();
                waypointModel.setMarkerDragListener();
            }
        } else {
            if (mappingModel == null) {
                if (missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON) {
                    mappingModel = new AMapPolygonMappingImplEvo(mMap);
                } else if (missionType == MissionType.MISSION_TYPE_MAPPING_RECTANGLE) {
                    mappingModel = new AMapRectMappingImplEvo(mMap);
                }
            }
        }
        // Requests location until one arrives; clicks and mission drawing wait for it.
        if (location == null) {
            locationEnable();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    /**
     * The MapView is destroyed with the fragment's view, not in onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMapView.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showInFullScreen() {
        adjustMapScale();
    }

    @Override
    public void locationInCenter(LocationInCenterTypeEvo centerType) {
        if (waypointModel != null) {
            waypointModel.changeLocation(centerType);
        } else if (mappingModel != null) {
            mappingModel.changeLocation(centerType);
        }
    }

    /**
     * Saves and applies only real changes: 0 normal, 1 night, 2 satellite. Other values are saved
     * and tracked but leave the map type as it was.
     */
    @Override
    public void changeMapMode(int modelType) {
        if (mMap == null || curMapType == modelType) {
            return;
        }
        curMapType = modelType;
        SharedPreferencesStore.saveInt("setting_config", "sp_map_model_type", modelType);
        switch (modelType) {
            case 0: {
                mMap.setMapType(AMap.MAP_TYPE_NORMAL);// 矢量地图模式
                break;
            }
            case 1: {
                mMap.setMapType(AMap.MAP_TYPE_NIGHT);// 夜景地图模式
                break;
            }
            case 2: {
                mMap.setMapType(AMap.MAP_TYPE_SATELLITE);// 卫星地图模式
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void clearWaypointLines() {
        // Clears waypoint drawings for waypoint missions; otherwise clears the mapping view and
        // every stored coordinate list.
        if (waypointModel != null && missionType == MissionType.MISSION_TYPE_WAYPOINT) {
            waypointModel.clear();
        } else {
            if (mappingView != null) {
                mappingView.clear();
                clearMappingDatas();
            }
        }
    }

    @Override
    public void setRemoteLocation(IxtetoLatLng latLng) {
        // A null location is ignored; otherwise it goes to the waypoint model first, else to the
        // mapping model.
        if (latLng != null) {
            if (waypointModel != null)
                waypointModel.setPhoneLocation(latLng);
            else if (mappingModel != null){
                mappingModel.setPhoneLocation(latLng);
            }
        }
    }

    /**
     * Waypoint missions only. The circle action sets the action and then applies param as the
     * circle radius; unlisted items do nothing.
     */
    @Override
    public void updateAirPoint(ItemType updateItem, int param) {
        if (waypointModel != null) {
            switch (updateItem) {
                case WAYPOINT_CIRCLE_RADIUS:
                    waypointModel.updateCircle(MarkerType.WAYPOINT_MARKER, param);
                    break;
                case WAYPOINT_ACTION_FLY_OVER:
                    waypointModel.updateWaypointAction(MissionActionType.FLY_OVER);
                    break;
                case WAYPOINT_ACTION_HOVER:
                    waypointModel.updateWaypointAction(MissionActionType.HOVER);
                    break;
                case WAYPOINT_ACTION_CIRCLE:
                    waypointModel.updateWaypointAction(MissionActionType.CIRCLE);
                    waypointModel.updateCircle(MarkerType.WAYPOINT_MARKER, param);
                    break;
                case CIRCLE_DIRECTION_CLOCK:
                    waypointModel.updateWaypointCircleDirection(true);
                    break;
                case CIRCLE_DIRECTION_ANTI_CLOCK:
                    waypointModel.updateWaypointCircleDirection(false);
                    break;
            }
        }
    }

    @Override
    public void markerSelected(MarkerType markerType, int selectPosition) {
        if (missionType == MissionType.MISSION_TYPE_WAYPOINT) {
            if (waypointModel != null)
                waypointModel.markerSelected(markerType, selectPosition, true);
        } else if (missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON || missionType == MissionType.MISSION_TYPE_MAPPING_RECTANGLE) {
            // Area missions select the marker on the model, and polygon views also highlight the
            // vertex.
            if (mappingModel != null) {
                mappingModel.markerSelected(markerType, selectPosition, true);
            }
            if (markerType == MarkerType.MAPPING_VERTEX) {
                if (mappingView instanceof PolygonMappingViewEvo) {
                    ((PolygonMappingViewEvo) mappingView).pointSelected(selectPosition);
                }
            }
        }
    }

    @Override
    public void onDeleteButtonClick() {
        if (waypointModel != null && missionType == MissionType.MISSION_TYPE_WAYPOINT) {
            waypointModel.onDeleteButtonClick();
        }
        if (mappingView instanceof PolygonMappingViewEvo) {
            PolygonMappingViewEvo polygonMappingView = ((PolygonMappingViewEvo) mappingView);
            if (polygonMappingView.isMappingVertexSelected()) {
                polygonMappingView.deleteSelectVertex();
            }
            obtainOriginalVertexes();
        }
        if (otherPointView != null) {
            // When the view reports 8 here, forced-landing points are re-synced before deletion.
            if (otherPointView.getSelectPosition() == 8)
                obtainOriginForceLandingPoints();
            otherPointView.deleteSelectPoint();
        }
    }

    @Override
    public void mapScreenshot(final String picName, boolean adjustScale) {
        // Route lines are cleared before the capture. The screenshot waits 500 to let the camera
        // and redraw settle. The bitmap is scaled to 0.4 (1000×2000 becomes 400×800) and saved
        // with 30, then the original is recycled.
        if (waypointModel != null) {
            waypointModel.clearFlyRouteLine();
        } else if (mappingModel != null) {
            mappingModel.clearFlyRouteLine();
        }
        if (adjustScale) {
            adjustMapScale();
        }
        //截取地图
        ThreadUtils.postDelayedOnUiThread(() -> mMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                Bitmap compressBitmap = MapSnapshotUtil.getScaledBitmap(bitmap, 0.4f);
                MapSnapshotUtil.saveBitmap(picName, compressBitmap, 30);
                bitmap.recycle();
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {

            }
        }), 500);

    }

    /**
     * 调整地图缩放级别
     */
    public void adjustMapScale() {
        // Fits the camera to every waypoint and mapping vertex in the task. Several points use
        // bounds with 200 padding; a single point only re-centres and keeps the zoom.
        if (mMap == null) {
            return;
        }

        List<LatLng> latLngList = getAllTaskLatLngs();
        if (CollectionUtil.isEmpty(latLngList)) {
            return;
        }

        if (latLngList.size() > 1) {
            LatLngBounds latLngBounds = getLatLngBounds(latLngList);
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 200));
        } else {
            mMap.moveCamera(CameraUpdateFactory.newLatLng(latLngList.get(0)));
        }
    }

    /**
     * 根据指定的经纬度列表计算显示范围
     */
    private LatLngBounds getLatLngBounds(List<LatLng> latLngList) {
        // Builds the smallest bounds that include every given point; callers pass at least two.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < latLngList.size(); i++) {
            builder.include(latLngList.get(i));
        }
        return builder.build();
    }

    /**
     * Collects waypoint and mapping-vertex coordinates from every task in order. Empty or absent
     * tasks give an empty list, which adjustMapScale treats as nothing to fit.
     */
    private List<LatLng> getAllTaskLatLngs() {
        List<LatLng> latLngList = new ArrayList<>();
        TaskModel taskModel = mRequestManager.getTaskModel();
        if (taskModel == null)
            return latLngList;
        if (taskModel.getTaskList().size() == 0)
            return latLngList;
        //计算需要缩放显示的经纬度
        for (BaseMissionModel model : taskModel.getTaskList()) {
            WaypointMissionModel waypointModel = model.getWaypointMission();
            if (waypointModel != null && waypointModel.getWaypointList().size() > 0) {
                for (WaypointModel p : waypointModel.getWaypointList()) {
                    latLngList.add(new LatLng(p.getLatitude(), p.getLongitude()));
                }
            }

            MappingMissionModel mappingModel = model.getMappingMission();
            if (mappingModel != null && mappingModel.getVertexList().size() > 0) {
                for (MappingVertexPoint p : mappingModel.getVertexList()) {
                    latLngList.add(new LatLng(p.getLatitude(), p.getLongitude()));
                }
            }
        }
        return latLngList;
    }

    @Override
    public void loadTaskSuccess(TaskModel taskModel) {
        // Drawing waits for a location; initMapToNetLocation calls drawMission later once it has
        // one.
        if (location == null) {
            return;
        }

        if (hasDrawHistoryMission) {
            return;
        }
        //绘制任务
        drawMission();
    }

    /**
     * 绘制任务
     */
    private void drawMission() {
        // Skips when a mission is already shown. Otherwise it only arms drawHistoryMissionEnable
        // and moves the camera; onCameraChangeFinish does the actual drawing.
        if (mRequestManager == null)
            return;
        // && binds tighter than ||, so this reads as either waypoints exist or a mapping graph is
        // visible.
        if (waypointModel != null && waypointModel.getWaypointSize() > 0 || mappingModel != null && mappingView.graphIsVisible())
            return;
        TaskModel taskModel = mRequestManager.getTaskModel();
        if (taskModel == null)
            return;
        if (taskModel.getHomePoint() != null && taskModel.getTaskList().size() != 0) {
            hasDrawHistoryMission = true;
            drawHistoryMissionEnable = true;
            adjustMapScale();
        }
    }

    @Override
    public void pointLatLngChanged(double lat, double lng, int locationPosition, MarkerType markerType) {
        // Applies a coordinate edit from outside the map. The model is updated first, then the
        // screen view is moved to the projected pixel.
        if (missionType == MissionType.MISSION_TYPE_WAYPOINT) {
            if (waypointModel != null)
                waypointModel.waypointLatLngChanged(lat, lng, locationPosition, markerType);

        } else if (missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON || missionType == MissionType.MISSION_TYPE_MAPPING_RECTANGLE) {
            if (mappingModel != null) {
                mappingModel.onPointLatLngChanged(markerType, locationPosition, new LatLng(lat, lng), MappingUpdateType.MOVE);
            }

            Point point = mMap.getProjection().toScreenLocation(new LatLng(lat, lng));
            switch (markerType) {
                case FORCE_LANDING_MARKER:
                    otherPointView.updatePoint(8, new PointF(point.x, point.y), locationPosition);
                    obtainOriginForceLandingPoints();
                    break;
                case MAPPING_VERTEX:
                    // Indexes outside 0 to vertex count minus 1 return early; for example, with 4
                    // vertices, index 4 is rejected before any recapture.
                    if (locationPosition < mappingView.getVertexes().size() && locationPosition >= 0) {
                        if (mappingView instanceof PolygonMappingViewEvo) {
                            ((PolygonMappingViewEvo) mappingView).updatePointPosition(new PointF(point.x, point.y), locationPosition);//多边形顶点
                            mappingView.setVertexLatLngChanged(true);
                            obtainOriginalVertexes();
                        }
                    } else {
                        return;
                    }
                    break;
            }

            // Vertex changes recapture inside their own branch, so only other marker types
            // recapture here.
            if (markerType != MarkerType.MAPPING_VERTEX)
                obtainOriginalVertexes();
        }
    }

    /**
     * Clears the active mission drawing. Mapping stored state is cleared only when a mapping view
     * exists.
     */
    @Override
    public void resetMission() {
        if (mMap == null) {
            return;
        }
        if (missionType == MissionType.MISSION_TYPE_WAYPOINT) {
            if (waypointModel != null)
                waypointModel.clear();
        } else {
            if (mappingView != null) {
                if (mappingModel != null)
                    mappingModel.clear();
                mappingView.clear();
                clearMappingDatas();
            }
        }
    }

    /**
     * Empties all paired screen and geographic lists, so the next draw or capture starts fresh.
     */
    private void clearMappingDatas() {
        curPoints.clear();
        curInserts.clear();
        pointLocations.clear();
        insertLocations.clear();

        forceLandingPoints.clear();
        forceLandingMarkers.clear();

        pathPoints.clear();
        pathLatLngs.clear();
    }

    /**
     * Waypoint missions only: clear, then redraw from the task model, which holds the swapped
     * order.
     */
    @Override
    public void swapHeadTailPoint() {
        if (missionType == MissionType.MISSION_TYPE_WAYPOINT) {
            resetMission();
            drawHistoryMission();
        }
    }

    @Override
    public void initMapToPhoneLocation() {
        if (waypointModel != null)
            waypointModel.initMapToPhoneLocation();
        else if (mappingModel != null) {
            mappingModel.initMapToPhoneLocation();
        }
    }

    /**
     * The phone location is converted to GCJ-02 and becomes the inherited location, which lets
     * clicks work. Drawing then runs unless both the history and download flags are already set.
     */
    @Override
    public void initMapToNetLocation(IxtetoLatLng mPhoneLatLng) {
        final IxtetoLatLng ixtetoLatLng = MapRectifyUtil.wgs2gcj(mPhoneLatLng);
        if (ixtetoLatLng != null) {
            location = ixtetoLatLng;
            if (waypointModel != null) {
                waypointModel.setPhoneLocation(ixtetoLatLng);
                boolean mapLocation = waypointModel.initMapToNetLocation(ixtetoLatLng);
                if (mapLocation && (!hasDrawHistoryMission || !hasDrawDownloadMission)) {
                    drawMission();
                }
            } else if (mappingModel != null) {
                mappingModel.setPhoneLocation(ixtetoLatLng);
                boolean mapLocation = mappingModel.initMapToNetLocation(ixtetoLatLng);
                if (mapLocation && (!hasDrawHistoryMission || !hasDrawDownloadMission)) {
                    drawMission();
                }
            }
        }
    }

    /**
     * Ignored unless checkMissionHasExisted passes. The path is stored geographically for camera
     * re-projection and the NFZ check, then drawn in pixels and handed to the model.
     */
    @Override
    public void updatePathPlanningLines(List<IxtetoLatLng> playload) {
        if (!checkMissionHasExisted())
            return;
        pathPoints.clear();
        pathLatLngs.clear();
        for (IxtetoLatLng ixtetoLatLng : playload) {
            LatLng p = new LatLng(ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude());
            Point point = mMap.getProjection().toScreenLocation(p);
            pathPoints.add(new PointF(point.x, point.y));
            pathLatLngs.add(p);
        }
        mappingView.setPathLine(pathPoints);
        if (mappingModel != null)
            mappingModel.updatePathPlanningLine(playload);
    }

    @Override
    public void updateHomeMarker(IxtetoGPSLatLng gpsLatLng) {
        if (waypointModel != null)
            waypointModel.updateHomeMarker(gpsLatLng);
        else if (mappingModel != null) {
            mappingModel.updateHomeMarker(gpsLatLng);
        }
    }

    @Override
    public void updateDroneYaw(double yaw, boolean needRotate) {
        if (waypointModel != null)
            waypointModel.updateDroneYaw(yaw, needRotate);
        else if (mappingModel != null) {
            mappingModel.updateDroneYaw(yaw, needRotate);
        }
    }

    /**
     * Each update stores the drone position; in small-view mode the camera follows it, at bearing
     * 0.
     */
    @Override
    public void updateDroneMarker(IxtetoGPSLatLng gpsLatLng) {
        mDroneLocation = new LatLng(gpsLatLng.getLat4Map(true), gpsLatLng.getLng4Map(true));
        if (waypointModel != null)
            waypointModel.addDroneLocation(gpsLatLng);
        else if (mappingModel != null) {
            mappingModel.addDroneLocation(gpsLatLng);
        }
        if (!isBigMap) {
            CameraPosition cameraPosition = new CameraPosition(mDroneLocation, mMap.getCameraPosition().zoom, mMap.getCameraPosition().tilt, 0);
            CameraUpdate cu = CameraUpdateFactory.newCameraPosition(cameraPosition);
            mMap.moveCamera(cu);
        }
    }

    /**
     * The flag is set before the location check, so a download that arrives early is still drawn
     * read-only once drawing happens.
     */
    @Override
    public void loadDownloadTaskSuccess(TaskModel mTaskModel) {
        hasDrawDownloadMission = true;
        if (location == null) {
            return;
        }

        drawMission();
    }

    @Override
    public void enableRectifyLocation(boolean rectifyLocation) {

    }

    /**
     * Always true, so callers rectify coordinates for this map.
     */
    @Override
    public boolean needRectify() {
        return true;
    }

    @Override
    public void changeLocationToDrone() {

    }

    @Override
    public void executeMissionSuccess() {

    }

    /**
     * Mapping missions need at least one task with a mapping mission; other types only need a
     * non-empty task list.
     */
    private boolean checkMissionHasExisted() {
        if (mRequestManager == null) {
            return false;
        }
        TaskModel taskModel = mRequestManager.getTaskModel();
        if (taskModel.getTaskList().size() == 0) {
            return false;
        }

        if (missionType == MissionType.MISSION_TYPE_MAPPING_RECTANGLE || missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON) {
            for (BaseMissionModel model : taskModel.getTaskList()) {
                MappingMissionModel mappingMissionModel = model.getMappingMission();
                if (mappingMissionModel != null) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
