/*
 * Hosts an AMap MapView for mission planning and execution, and converts between pixel-space
 * editing views and geographic coordinates. Waypoint missions are handed to an AMapWaypointImpl
 * and mapping missions (rectangle, polygon, oblique) to an AMapMappingAbs, each created in
 * onResume to match missionType. Mapping vertices, midpoints, route lines and force-landing points
 * are kept both as LatLng lists and as screen PointF lists, and the pixel lists are re-projected
 * on every camera change. The camera listener also refreshes the scale bar, draws a pending stored
 * mission once the camera settles, and reloads no-fly zones when the map center moves; zone data
 * is fetched on a worker thread and overlays are changed on the UI thread. Flight progress reports
 * are turned into interpolated flown-path segments for the request manager, and keyword searches
 * post their results on the EventBus.
 */
package com.ixteto.modelb.view.newMission.map.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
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
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.common.mission.MissionExecuteState;
import com.ixteto.internal.sdk.mission.evo2.Evo2WaypointRealTimeInfoImpl;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.AMapPolyUtil;
import com.ixteto.modelb.util.AmapSphericalUtil;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.newMission.map.interfaces.amap.AMapMappingAbs;
import com.ixteto.modelb.view.newMission.map.interfaces.amap.AMapObliquePhotographyMappingImpl;
import com.ixteto.modelb.view.newMission.map.interfaces.amap.AMapPolygonMappingImpl;
import com.ixteto.modelb.view.newMission.map.interfaces.amap.AMapRectMappingImpl;
import com.ixteto.modelb.view.newMission.map.interfaces.amap.AMapWaypointImpl;
import com.ixteto.modelb.view.newMission.map.utils.AMapCalculateUtils;
import com.ixteto.modelb.view.newMission.map.widget.MappingRectView;
import com.ixteto.modelb.view.newMission.map.widget.ObliquePhotographyMappingView;
import com.ixteto.modelb.view.newMission.map.widget.PolygonMappingView;
import com.ixteto.modelb.widget.PopupWindow.NoFlyAreaPopupWindow;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.NoFlyAreaEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.NoFlyAreaPointEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.ItemType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionConstant;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionFinishActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.SearchResult;
import com.ixteto.modelblib.lib.domain.core.database.newMission.jniHelper.PathPlanningResult;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.BaseMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.map.compass.CompassManager;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoGPSLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.DirectionLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyAreaResult;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyZoneManager;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.enums.LocationInCenterType;
import com.ixteto.modelblib.lib.presenter.newMission.enums.MissionMenuEditType;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 地图的fragment碎片
 */
public class AMapFragment extends MapFragment implements PoiSearch.OnPoiSearchListener {

    /**
     * Map controller taken from mMapView in onCreate; every conversion between screen pixels and
     * LatLng in this class goes through its projection, so a converted value holds only for the
     * camera at the moment of the call.
     */
    private AMap mMap;

    /**
     * Derived from pointLocations whenever the camera moves; pointLocations is the lasting copy
     * and this list is rebuilt from it.
     */
    private List<PointF> curPoints = new ArrayList<>();//map坐标转换的像素坐标
    /**
     * Refilled from insertLocations on each camera change so the midpoint handles follow the map.
     */
    private List<PointF> curInserts = new ArrayList<>();//插入点像素坐标
    /**
     * Pixel form of forceLandingMarkers; obtainOriginForceLandingPoints replaces this list with a
     * CopyOnWriteArrayList built from the view's points.
     */
    private List<PointF> forceLandingPoints = new ArrayList<>();//迫降点像素坐标
    /**
     * Pixel form of pathLatLngs handed to mappingView.setPathLine; it is recomputed from
     * pathLatLngs after each camera change rather than edited directly.
     */
    private List<PointF> pathPoints = new ArrayList<>();//飞行路线像素坐标
    /**
     * Geographic vertex positions; obtainOriginalVertexes rebuilds them from the view only when
     * the list is empty or the view flags changed vertices, so zooming does not shift vertices
     * through pixel rounding.
     */
    private List<LatLng> pointLocations = new ArrayList<>();//地理坐标
    /**
     * Geographic midpoints between vertices, rebuilt together with pointLocations and re-projected
     * into curInserts.
     */
    private List<LatLng> insertLocations = new ArrayList<>();
    /**
     * Geographic force-landing positions kept in the same order as the view's points, because
     * onOtherPointViewLatLngChanged writes into this list by the view's index.
     */
    private List<LatLng> forceLandingMarkers = new ArrayList<>();
    /**
     * Planned non-oblique route filled by updatePathPlanningLines; it drives re-projection on
     * camera changes and isMissionInNFZ, which returns 0 when it is empty.
     */
    private List<LatLng> pathLatLngs = new ArrayList<>();//飞行路线纬度转换

    /**
     * Last keyword given to searchInMap, reused by the input-tips fallback when a POI search
     * returns no items.
     */
    private String target;

    private MapView mMapView;

    /**
     * Reverse geocoder whose listener sets the country code that addNFZ sends with no-fly zone
     * requests.
     */
    private GeocodeSearch geocodeSearch;

    /**
     * Most recent reverse-geocode request, rebuilt in addNFZ for each new camera center.
     */
    private RegeocodeQuery query;

    /**
     * Starts at -1, which no map-type selection uses, so the first changeMapMode call always
     * applies and stores the selected type.
     */
    private int curMapType = -1;

    /**
     * Last mode given to setMissionEditType; onResume pushes it back to the request manager, and
     * UNKNOWN means there is nothing to restore.
     */
    private MissionMenuEditType mMissionEditType = MissionMenuEditType.UNKNOWN;

    /**
     * Main-thread handler for onScaleIdleRun; every camera change removes the pending post and
     * onCameraChangeFinish posts it again, so the scale bar hides only after the camera has been
     * still for the whole delay.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable onScaleIdleRun = new OnScaleIdleRun();

    private boolean drawFirstLine = true;
    /**
     * Makes the last-point arrival produce its final path segment once; it is lowered whenever the
     * reported sequence changes.
     */
    private boolean hasArrivedLast = false;
    /**
     * Raised at the start of createTask and lowered again as soon as the map exists.
     */
    private boolean createNewTask;

    private LatLng preLatLng;//上一次添加禁飞区时的地图中心经纬度
    private LatLng initLatLng;//点击地图添加路线初始经纬度
    /**
     * Latest drone position in map coordinates from updateDroneMarker; small-screen mode recenters
     * the camera on it.
     */
    private LatLng mDroneLocation;
    /**
     * Set by the full-map and full-camera notifications; while false, each drone update moves the
     * camera to follow the drone.
     */
    private boolean isBigMap = true;//是否是大屏
    /**
     * Set by drawMission before the camera is moved; onCameraChangeFinish then draws the stored
     * mission with the settled projection and lowers the flag, so each request draws once.
     */
    private boolean drawHistoryMissionEnable;
    private boolean hasDrawHistoryMission;//是否绘制历史任务
    /**
     * Set when a downloaded task loads; the next camera finish makes the mission read-only, lowers
     * the active model's first/end-line flag and clears this flag.
     */
    private boolean hasDrawDownloadMission;
    /**
     * Makes the flown-line clear in onMissionInfoUpdate run once per connection; disconnect lowers
     * it again.
     */
    private boolean hasClearFlyLine = false;

    /**
     * Last sequence whose arrival was handled; generateSelfDrawPath resets it to 0, which also
     * re-enables the catch-up drawing in onMissionInfoUpdate.
     */
    private int waypointSequence;
    /**
     * Sequence the drone is flying to, set on every info report and by setCurrentWaypointSequence;
     * a value below 2 makes the delayed startMissionSuccess call draw the drone-to-first-point
     * line.
     */
    private int mCurrentSequence;

    /**
     * Drawing delegates; onResume creates the one matching missionType while it is still null, and
     * most public methods try waypointModel first and fall back to mappingModel.
     */
    private AMapWaypointImpl waypointModel;
    private AMapMappingAbs mappingModel;

    /**
     * Persistent no-fly zones currently drawn; a background callback replaces the whole list after
     * both add and remove differences have been computed against the old one, and the map-click
     * hit test reads it, hence volatile.
     */
    private volatile List<NoFlyAreaEntity> nfzList = new ArrayList<>();
    /**
     * Overlay drawn for each persistent zone, keyed by zone id, so a zone missing from the next
     * result can be removed from the map without redrawing the others.
     */
    private Map<Long, BaseOverlay> overlayMap = new HashMap<>();
    /**
     * Overlays and data of temporary zones; unlike persistent zones, every fetch removes all of
     * them and draws the new set.
     */
    private List<BaseOverlay> tmpOverlays = new ArrayList<>();
    private List<NoFlyAreaResult.NoFlySubAreaBean> tmpNfzList = new ArrayList<>();
    /**
     * Oblique route lines as pixel and geographic lists, one inner list per planning result in
     * reversed result order; the geographic copy is what camera changes re-project.
     */
    private List<List<PointF>> mPathPointList = new ArrayList<>();
    private List<List<LatLng>> mPathLatLngList = new ArrayList<>();


    /**
     * Builds the MapView from the application context, applies the saved map type, caps zoom at 22
     * and disables zoom buttons, rotation, tilt and the compass before passing the bundle to
     * MapView.onCreate; the listeners and the geocoder are set up afterwards, once mMap exists.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        IxtetoConfigManager ixtetoConfigManager = IxtetoConfigManager.instance();
        Context mContext = ixtetoConfigManager.getAppContext();

        //EventBus注册
        EventBus.getDefault().register(this);

        mMapView = new MapView(mContext);
        mMap = mMapView.getMap();
        changeMapMode(SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0));//普通模式
        mMap.setMaxZoomLevel(22f);  //设置最大缩放级别
        // Returning true marks every marker click as handled, which keeps AMap from running its
        // default marker click behaviour.
        mMap.setOnMarkerClickListener(marker -> true);

        UiSettings uiSetting = mMap.getUiSettings();
        uiSetting.setZoomControlsEnabled(false);//缩放按钮不可见
        uiSetting.setRotateGesturesEnabled(false);//可否在地图中进行旋转手势操作
        uiSetting.setTiltGesturesEnabled(false);//可否在地图中进行倾斜手势操作
        uiSetting.setCompassEnabled(false);
        uiSetting.setLogoPosition(2);//标志的位置

        mMapView.onCreate(bundle);//显示地图

        initMapListener();
        initGeocodeSearch();


        // Only logs whether this fragment implements MissionPresenter.MapUi; no state depends on
        // it.
        if (this instanceof MissionPresenter.MapUi) {
            IxtetoLog.d("===>>>instanceof: true");
        } else {
            IxtetoLog.d("===>>>instanceof: false");
        }
    }

    /**
     * 初始化地理编码搜索
     */
    private void initGeocodeSearch() {
        // Results with a non-success code, a null result or no address are ignored and leave the
        // stored country unchanged.
        geocodeSearch = new GeocodeSearch(getContext());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {
                if (resultCode != 1000 || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                    return;
                }
                RegeocodeAddress addressNameResult = regeocodeResult.getRegeocodeAddress();
                // Only the country value matched here updates the code: a province containing one
                // of three region names maps to HK, MO or TW and any other province maps to CN; a
                // different country keeps the previous code.
                String c = addressNameResult.getCountry();
                if (TextUtils.equals(c, "中国")) {
                    String pro = addressNameResult.getProvince();
                    if (pro.contains("香港")) {
                        country = "HK";
                    } else if (pro.contains("澳门")) {
                        country = "MO";
                    } else if (pro.contains("台湾")) {
                        country = "TW";
                    } else {
                        country = "CN";
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {

            }

        });
    }


    /**
     * Draws the stored task. Waypoint tasks go straight to the waypoint model; mapping tasks
     * rebuild the view from stored vertices, re-read their geographic positions, request a new
     * path plan and redraw force-landing points. A home point and at least one task are required,
     * otherwise nothing is drawn.
     */
    private void drawHistoryMission() {
        TaskModel taskModel = mRequestManager.getTaskModel();

        if (taskModel == null) {
            return;
        }

        if (taskModel.getHomePoint() == null || taskModel.getTaskList().size() == 0) {
            return;
        }

        // The mission kind comes from the task summary, not from the fragment's missionType.
        if (taskModel.getSummaryTaskInfo().getMissionType() == MissionType.MISSION_TYPE_WAYPOINT) {//有航点任务
            if (waypointModel != null) {
                waypointModel.drawWaypointMission(taskModel);
            }
        } else {//测绘及倾斜摄影任务
            if (mappingModel != null) {
                // The pause marker is placed before the mapping view is drawn.
                mappingModel.addPausePointMarker();
            }
            drawMappingView(taskModel);

            //重新获取原始测绘屏幕坐标
            obtainOriginalVertexes();
            //生成航线
            mRequestManager.generatePathPlanning();

            drawOtherPoint(taskModel);

            // While a mission executes, the editing points and background are removed again right
            // after drawing.
            if (mappingModel != null && mMissionEditType == MissionMenuEditType.EXECUTING_TASK) {
                mappingModel.clearPointsAndBg();
            }
        }
        // Reapplies the current edit mode so insert handles and the mapping view match it after
        // the redraw.
        setMissionEditType(mMissionEditType);
    }

    /**
     * Uses the first task that has a mapping mission, copies its vertices into pointLocations,
     * projects them into curPoints with the current camera and draws them at the stored rectangle
     * angle; both lists are cleared first, so a task without mapping data leaves them empty.
     */
    private void drawMappingView(TaskModel taskModel) {
        pointLocations.clear();
        curPoints.clear();

        MappingMissionModel mappingMissionModel = null;
        for (BaseMissionModel baseMissionModel : taskModel.getTaskList()) {
            mappingMissionModel = baseMissionModel.getMappingMission();
            if (mappingMissionModel != null) {
                break;
            }
        }

        if (mappingMissionModel == null) {
            return;
        }

        float degree = mappingMissionModel.getRectAngle();
        List<MappingVertexPoint> mappingVertexPointList = mappingMissionModel.getVertexList();
        //地理坐标转换
        for (MappingVertexPoint mappingVertexPoint : mappingVertexPointList) {
            //获取地理坐标
            pointLocations.add(new LatLng(mappingVertexPoint.getLatitude(), mappingVertexPoint.getLongitude()));
        }

        // With no vertices the view is not touched at all.
        if (pointLocations.size() == 0) return;
        //地图UI坐标转换
        for (LatLng latLng : pointLocations) {
            Point point = mMap.getProjection().toScreenLocation(latLng);
            //获取UI坐标
            curPoints.add(new PointF(point.x, point.y));
        }

        if (mappingView != null) {
            mappingView.drawSelf(curPoints, degree);

            // Midpoints are read back from the view after drawSelf, once they exist for the new
            // vertices.
            curInserts = mappingView.getMidPoints();
        }

    }

    /**
     * Rebuilds force-landing markers from the home point's list and projects them with the current
     * camera; a null home point is not checked here, so callers reach this only after
     * drawHistoryMission has checked it.
     */
    private void drawOtherPoint(TaskModel taskModel) {
        forceLandingPoints.clear();
        forceLandingMarkers.clear();
        List<Coordinate3D> forceLandingPointList = taskModel.getHomePoint().getForceLandingPoints();
        List<PointF> list = new ArrayList<>();
        for (Coordinate3D coordinate : forceLandingPointList) {
            LatLng latLng = new LatLng(coordinate.getLatitude(), coordinate.getLongitude());
            forceLandingMarkers.add(latLng);
            Point p = mMap.getProjection().toScreenLocation(latLng);
            list.add(new PointF(p.x, p.y));
        }
        // The true flag marks a fresh set from stored data, whereas camera updates pass false with
        // re-projected positions.
        otherPointView.setForceLandingPoints(list, true);
    }

    /**
     * Camera movement is handled in two phases: while moving, mapping edits are switched off and
     * cached geographic points are re-projected so overlays follow the map; when finished, editing
     * is restored and the deferred work below runs.
     */
    private void initMapListener() {
        //地图可移动和缩放的相关监听
        mMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {//正在变化时触发
                // Cancels the pending hide so the scale bar stays visible during motion;
                // showScaleView recomputes it for the new zoom.
                mHandler.removeCallbacks(onScaleIdleRun);
                showScaleView();

                // Dragging is blocked while moving because vertex pixels are being rewritten from
                // pointLocations on each change.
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
            public void onCameraChangeFinish(CameraPosition cameraPosition) {//地图改变完毕后触发
                // Combined with the removal above, the scale bar hides 3000 ms after the last
                // movement.
                mHandler.postDelayed(onScaleIdleRun, 3000);
                //转换历史任务
                if (drawHistoryMissionEnable) {
                    // Drawing waits for this callback so screen positions come from the camera
                    // that adjustMapScale has just set; the flag is lowered so later moves do not
                    // draw again.
                    drawHistoryMission();
                    drawHistoryMissionEnable = false;
                }

                if (mappingView != null && mappingView.graphIsVisible()) {
                    // Dragging is restored from missionEditEnable rather than always enabled, so a
                    // locked mission stays locked after panning.
                    mappingView.setDragEnable(missionEditEnable);
                    mappingView.setMissionEidtEnable(true);
                    obtainCameraChangedVertexes();
                    obtainCameraChangedPathPoints();
                }

                if (otherPointView != null) {
                    obtainCameraChangedForceLandingPoints();
                }
                //添加禁飞区
                LatLng cameraLatLng = mMap.getCameraPosition().target;
                // Zones are reloaded only when the center changed; the exact double comparison
                // means a pure zoom around the same center sends no request.
                if (preLatLng == null || !(preLatLng.latitude == cameraLatLng.latitude &&
                        preLatLng.longitude == cameraLatLng.longitude)) {
                    addNFZ(cameraLatLng.latitude, cameraLatLng.longitude);
                    preLatLng = cameraLatLng;
                }

                // A freshly loaded downloaded task is made read-only, and the first/end-line flag
                // is lowered so the executing branch below draws those lines again.
                if (hasDrawDownloadMission) {
                    setMissionEditEnabled(false);
                    hasDrawDownloadMission = false;
                    if (waypointModel != null) {
                        waypointModel.setHasDrawFirstEndLine(false);
                    } else if (mappingModel != null) {
                        mappingModel.setHasDrawFirstEndLine(false);
                    }

                }

                // During execution, if the active model has not yet drawn its start and end lines,
                // startMissionSuccess is scheduled after 1000 ms; mCurrentSequence below 2 decides
                // whether the drone-to-first-point line is included.
                if (mMissionEditType == MissionMenuEditType.EXECUTING_TASK) {
                    if (waypointModel != null && !waypointModel.isHasDrawFirstEndLine()) {//航点任务
                        ThreadUtils.postDelayedOnUiThread(() -> {
                            startMissionSuccess(mCurrentSequence < 2);
                        }, 1000);
                    } else if (mappingModel != null && !mappingModel.isHasDrawFirstEndLine()) {//测绘任务
                        ThreadUtils.postDelayedOnUiThread(() -> {
                            startMissionSuccess(mCurrentSequence < 2);
                        }, 1000);
                        // For mapping missions the editing points, background and view are removed
                        // at once, while the lines are drawn after the delay.
                        mappingModel.clearPointsAndBg();
                        mappingView.clear();
                    }
                }
            }
        });

        // One popup instance is created with the activity and reused for every tap on a zone.
        NoFlyAreaPopupWindow noFlyAreaPopupWindow = NoFlyAreaPopupWindow.Create(getActivity());
        // A tap first collects every persistent and temporary zone under it and shows them
        // together; mission editing follows only when the edit mode allows it.
        mMap.setOnMapClickListener((latLng) -> {
            //点击禁飞区
            List<NoFlyAreaEntity> clickNfzList = new ArrayList<>();
            for (NoFlyAreaEntity noFlyAreaEntity : nfzList) {
                if (isClickOverlay(latLng, noFlyAreaEntity)) {//点击到禁飞区
                    clickNfzList.add(noFlyAreaEntity);
                }
            }

            // Temporary zones are wrapped in NoFlyAreaEntity objects carrying only name, height
            // and color, so the popup shows both kinds from one list.
            for (NoFlyAreaResult.NoFlySubAreaBean noFlySubAreaBean : tmpNfzList) {
                if (isClickOverlay(latLng, noFlySubAreaBean)) {//点击到临时禁飞区
                    NoFlyAreaEntity noFlyAreaEntity = new NoFlyAreaEntity();
                    noFlyAreaEntity.setName(noFlySubAreaBean.getName());
                    noFlyAreaEntity.setHeight(noFlySubAreaBean.getDistrict_height());
                    noFlyAreaEntity.setColor(noFlySubAreaBean.getDistrict_color());
                    clickNfzList.add(noFlyAreaEntity);
                }
            }

            if (clickNfzList.size() > 0) {
                noFlyAreaPopupWindow.setData(clickNfzList);
                // Shown at the top of the root view, offset by the common_43dp dimension.
                noFlyAreaPopupWindow.showAtLocation(mMapView.getRootView(), 0, 0, (int) ResourcesUtils.getDimension(R.dimen.common_43dp));
            }


            // NOT_EDITABLE and EXECUTING_TASK stop here, after the popup, so taps still show zones
            // during execution.
            if (((MissionPresenter.MapRequest) mRequestManager).getMissionEditType() == MissionMenuEditType.NOT_EDITABLE
                    || ((MissionPresenter.MapRequest) mRequestManager).getMissionEditType() == MissionMenuEditType.EXECUTING_TASK) {
                return;
            }

            // Waypoint missions branch on the request manager's edit mode: FORCE_LANDING adds a
            // landing marker, POI adds a POI, and WAYPOINT adds a waypoint when marker dragging is
            // enabled.
            if (this.waypointModel != null && missionType == MissionType.MISSION_TYPE_WAYPOINT) {
                if (((MissionPresenter.MapRequest) mRequestManager).getMissionEditType() == MissionMenuEditType.FORCE_LANDING) {//添加迫降编辑
                    waypointModel.addForceLandingMarker(latLng.latitude, latLng.longitude);
                } else if (((MissionPresenter.MapRequest) mRequestManager).getMissionEditType() == MissionMenuEditType.POI) {//添加POI点
                    // The check runs before adding, so the 200th POI is accepted and any further
                    // tap is refused with a toast.
                    if (waypointModel.getPOIPointSize() >= 200) {
                        showToast(ResourcesUtils.getString(R.string.poi_num_can_not_exceed_200), ToastBeanIcon.ICON_FAIL);
                    } else {
                        waypointModel.addPOIMarker(latLng.latitude, latLng.longitude);
                    }

                } else {//航点任务
                    if (markerTouchLayer.isDragEnable()) {
                        if (((MissionPresenter.MapRequest) mRequestManager).getMissionEditType() == MissionMenuEditType.WAYPOINT) {//添加航点
                            // With 500 waypoints already planned the tap is refused; otherwise the
                            // waypoint is planned at the height chosen below.
                            if (waypointModel.getWaypointSize() >= 500) {
                                showToast(ResourcesUtils.getString(R.string.waypoint_num_can_not_exceed_200), ToastBeanIcon.ICON_FAIL);
                            } else {
                                //添加的航点高度：最后一个航点高度，没有航点时使用航线高度，没有航线时默认60米
                                float lastHeight = 60;
                                WaypointMissionModel waypointMissionModel = ((MissionPresenter.MapRequest) mRequestManager).getTaskModel().getWaypointMission();
                                if (waypointMissionModel != null) {
                                    lastHeight = waypointMissionModel.getWaylineHeight();
                                    List<WaypointModel> waypointModels = waypointMissionModel.getWaypointList();
                                    if (CollectionUtil.isNotEmpty(waypointModels)) {
                                        lastHeight = waypointModels.get(waypointModels.size() - 1).getHeight();
                                    }
                                }

                                // A limit of 0 means no cap. Example: last waypoint at 120 and a
                                // limit of 100 gives 100; with a limit of 0 the height stays 120.
                                float restrictHeight = ((MissionPresenter.MapRequest) mRequestManager).getMaxFlyHeight();
                                if (lastHeight > restrictHeight && restrictHeight != 0f) {
                                    lastHeight = restrictHeight;
                                }

                                IxtetoCoordinate3D waypointCoordinate = new IxtetoCoordinate3D(latLng.latitude, latLng.longitude, lastHeight);
                                // False marks a waypoint placed by tapping the map;
                                // addManualWaypoint passes true to the same call.
                                waypointModel.waypointsPlanning(waypointCoordinate, false);
                            }
                        }
                    }
                }
            } else if (this.mappingModel != null) {//测绘任务
                // Mapping missions work in pixels: the tap is projected once and used either as a
                // new force-landing point or as the seed position.
                Point screenCoordinateRotated = mMap.getProjection().toScreenLocation(latLng);
                //如果是在添加迫降标识
                if (forceLandingAddEnable) {
                    // The pixel goes to the view and the coordinates to the request manager; add
                    // mode is switched off only when a fragment listener exists to clear the
                    // button.
                    otherPointView.addForceLandingPoint(new PointF(screenCoordinateRotated.x, screenCoordinateRotated.y));
                    if (mRequestManager != null) {
                        ((MissionPresenter.MapRequest) mRequestManager).addForceLandingPoint(latLng.latitude, latLng.longitude);
                    }
                    if (mapFragmentListener != null) {
                        mapFragmentListener.clearForceLandingBtnSelectStatus();
                        forceLandingAddEnable = false;
                    }
                } else {//显示圆点
                    if (mappingView != null && !mappingView.graphIsVisible()) {
                        // When no shape is shown yet, the tap is stored as initLatLng; the round
                        // trip through integer pixels snaps it to the pixel grid.
                        initLatLng = mMap.getProjection().fromScreenLocation(new Point(screenCoordinateRotated.x, screenCoordinateRotated.y));
                    }
                }
            }
        });
    }

    /**
     * Last label and width shown, compared in showScaleView to skip unchanged updates.
     */
    private String curDescription;
    private int curWidth;

    /**
     * Measures the ground distance across 240 pixels at screen row 400, picks the SCALE step at or
     * below it, and sizes the bar to represent exactly that step. Example: 150 across 240 px with
     * steps 100 and 200 gives index 100 and width 100 * 240 / 150 = 160 px, labelled 100 m.
     */
    private void showScaleView() {
        //根据屏幕上两点的经纬度计算出比例尺当前尺度
        Projection projection = mMap.getProjection();
        LatLng leftLatLng = projection.fromScreenLocation(new Point(0, 400));
        //地图UI坐标转换经纬度
        LatLng rightLatLng = mMap.getProjection().fromScreenLocation((new Point(240, 400)));
        //计算实际距离
        double meter = DistanceUtils.distanceBetweenPoints(leftLatLng.latitude, leftLatLng.longitude, rightLatLng.latitude, rightLatLng.longitude);
        if (TransformUtils.isEnUnit()) {
            // Converted to feet first, so the comparisons and labels below use feet when imperial
            // units are on.
            meter = TransformUtils.meter2feet(meter, 6);
        }

        // index stays 0 when the distance falls outside every SCALE interval, which gives a
        // zero-width bar.
        int index = 0;
        for (int i = 1; i < SCALE.length; i++) {
            if (SCALE[i - 1] <= meter && meter < SCALE[i]) {
                index = SCALE[i - 1];
                break;
            }
        }
        if (TransformUtils.isEnUnit()) {
            for (int i = 1; i < SCALE_EN.length; i++) {
                if (SCALE_EN[i - 1] <= meter && meter < SCALE_EN[i]) {
                    index = SCALE_EN[i - 1];
                }
            }
        }
        //比例尺小图标的实际宽度
        int width = (int) (index * 240 / meter);
        //比例尺描述
        String description;
        // Integer division: 2500 gives 2 km; in imperial units 10560 gives 2 mi and anything below
        // 5280 stays in feet.
        if (index >= 1000) {
            description = index / 1000 + " km";
        } else {
            description = index + " m";
        }
        if (TransformUtils.isEnUnit()) {
            if (index >= 5280) {
                description = index / 5280 + " mi";
            } else {
                description = index + " ft";
            }
        }

        // The view changes only when the label or width differs from what is shown, so ordinary
        // camera frames cause no redraw.
        if (!description.equals(curDescription) || curWidth != width) {
            curDescription = description;
            curWidth = width;
            showScaleViewChange(description, width);
        }
    }


    /**
     * On a worker thread: starts a reverse geocode for the new center, then requests persistent
     * and temporary zones for that point. The geocode is asynchronous, so the zone request uses
     * the country already stored, with CN when none is set yet.
     */
    private void addNFZ(final double latitude, final double longitude) {
        ThreadUtils.runOnNonUIthread(() -> {
            // Search radius 200 in the AMap coordinate type expected by RegeocodeQuery.
            query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 200, "autonavi");
            geocodeSearch.getFromLocationAsyn(query);
            if (TextUtils.isEmpty(country)) {
                country = "CN";
            }
            NoFlyZoneManager.getInstance().getNoFlyZone(country, latitude, longitude,
                    noFlyZoneResult -> {
                        // Both differences must be computed before nfzList is replaced below,
                        // because each compares the new result against the previous list.
                        List<NoFlyAreaEntity> needRemoveList = getNeedRemoveList(noFlyZoneResult);
                        // Removal goes through overlayMap, so zones present in both results keep
                        // their existing overlays.
                        ThreadUtils.runOnUiThread(() -> {
                            for (NoFlyAreaEntity noFlyAreaEntity : needRemoveList) {
                                if (overlayMap.containsKey(noFlyAreaEntity.getId())) {
                                    BaseOverlay baseOverlay = overlayMap.get(noFlyAreaEntity.getId());
                                    if (baseOverlay instanceof Circle) {
                                        ((Circle) baseOverlay).remove();
                                    } else if (baseOverlay instanceof Polygon) {
                                        ((Polygon) baseOverlay).remove();
                                    }
                                    overlayMap.remove(noFlyAreaEntity.getId());
                                }
                            }
                        });

                        List<NoFlyAreaEntity> needAddList = getNeedAddList(noFlyZoneResult);
                        ThreadUtils.runOnUiThread(() -> {
                            for (NoFlyAreaEntity noFlyAreaEntity : needAddList) {
                                // Shape 0 is drawn as a circle and any other value as a polygon,
                                // while the tap test recognises only shapes 0 and 1.
                                if (noFlyAreaEntity.getShape() == 0) {//圆形禁飞区
                                    drawCircle(noFlyAreaEntity);
                                } else {//多边形禁飞区
                                    drawPolygon(noFlyAreaEntity);
                                }
                            }
                        });

                        // Replaced by a copy after the UI work is queued; the click handler reads
                        // this field on the main thread.
                        nfzList = new ArrayList<>(noFlyZoneResult);
                    });

            // Temporary zones are not diffed: each fetch removes every previous temporary overlay
            // and draws the full new list.
            NoFlyZoneManager.getInstance().fetchTmpNfzZone(latitude, longitude, noFlySubAreaBeanList -> ThreadUtils.runOnUiThread(() -> {
                for (BaseOverlay baseOverlay : tmpOverlays) {
                    if (baseOverlay instanceof Circle) {
                        ((Circle) baseOverlay).remove();
                    } else if (baseOverlay instanceof Polygon) {
                        ((Polygon) baseOverlay).remove();
                    }
                }
                tmpOverlays.clear();
                tmpNfzList.clear();
                for (NoFlyAreaResult.NoFlySubAreaBean noFlySubAreaBean : noFlySubAreaBeanList) {
                    if (noFlySubAreaBean.getDistrict_shape() == 0) {//圆形禁飞区
                        drawCircle(noFlySubAreaBean);
                    } else {
                        drawPolygon(noFlySubAreaBean);
                    }
                    tmpNfzList.add(noFlySubAreaBean);
                }
            }));
        });
    }

    /**
     * Hit test in map coordinates: a circle matches when the geodesic distance to its center is
     * within its radius, a polygon when AMapPolyUtil reports containment with geodesic edges, and
     * other shapes never match. Drawing rewrote the entity's coordinates in place, so the test
     * uses the same values as the overlay.
     */
    private boolean isClickOverlay(LatLng latLng, NoFlyAreaEntity noFlyAreaEntity) {
        if (noFlyAreaEntity.getShape() == 0) {//圆形禁飞区
            LatLng center = new LatLng(noFlyAreaEntity.getLat(), noFlyAreaEntity.getLng());
            double distance = AmapSphericalUtil.computeDistanceBetween(center, latLng);
            return distance <= noFlyAreaEntity.getRadius();
        } else if (noFlyAreaEntity.getShape() == 1) {//多边形禁飞区
            List<NoFlyAreaPointEntity> polygon_points = noFlyAreaEntity.getPolygon_points();
            List<LatLng> polygon = new ArrayList<>();
            for (NoFlyAreaPointEntity noFlyAreaPointEntity : polygon_points) {
                LatLng ll = new LatLng(noFlyAreaPointEntity.getLat(), noFlyAreaPointEntity.getLng());
                polygon.add(ll);
            }
            return AMapPolyUtil.containsLocation(latLng, polygon, true);
        }

        return false;
    }

    /**
     * Same test for temporary zones, using the bean's district shape and radius.
     */
    private boolean isClickOverlay(LatLng latLng, NoFlyAreaResult.NoFlySubAreaBean noFlyAreaEntity) {
        if (noFlyAreaEntity.getDistrict_shape() == 0) {//圆形禁飞区
            LatLng center = new LatLng(noFlyAreaEntity.getLatitude(), noFlyAreaEntity.getLongitude());
            double distance = AmapSphericalUtil.computeDistanceBetween(center, latLng);
            return distance <= noFlyAreaEntity.getDistrict_radius();
        } else if (noFlyAreaEntity.getDistrict_shape() == 1) {//多边形禁飞区
            List<NoFlyAreaResult.NoFlyPointBean> polygon_points = noFlyAreaEntity.getPolygon_points();
            List<LatLng> polygon = new ArrayList<>();
            for (NoFlyAreaResult.NoFlyPointBean noFlyAreaPointEntity : polygon_points) {
                LatLng ll = new LatLng(noFlyAreaPointEntity.getLatitude(), noFlyAreaPointEntity.getLongitude());
                polygon.add(ll);
            }
            return AMapPolyUtil.containsLocation(latLng, polygon, true);
        }

        return false;
    }

    /**
     * Zones in the new result that equal no zone in nfzList. Example: previous {A, B} and new {B,
     * C} give {C}.
     */
    private List<NoFlyAreaEntity> getNeedAddList(List<NoFlyAreaEntity> noFlyZoneResult) {
        List<NoFlyAreaEntity> tempList = new ArrayList<>(noFlyZoneResult);
        for (NoFlyAreaEntity tt : noFlyZoneResult) {
            for (NoFlyAreaEntity te : nfzList) {
                if (tt.equals(te)) {
                    tempList.remove(tt);
                }
            }
        }
        return tempList;
    }

    /**
     * Zones in nfzList that equal nothing in the new result; for previous {A, B} and new {B, C}
     * this gives {A}.
     */
    private List<NoFlyAreaEntity> getNeedRemoveList(List<NoFlyAreaEntity> noFlyZoneResult) {
        List<NoFlyAreaEntity> tempList = new ArrayList<>(nfzList);
        for (NoFlyAreaEntity te : nfzList) {
            for (NoFlyAreaEntity tt : noFlyZoneResult) {
                if (te.equals(tt)) {
                    tempList.remove(te);
                }
            }
        }
        return tempList;
    }

    /**
     * Converts the center from WGS-84 to GCJ-02 and writes it back into the bean, so later hit
     * tests use the displayed position. Fill color goes through convertColor while the stroke uses
     * the raw string; Color.parseColor throws IllegalArgumentException for a string it cannot
     * parse.
     */
    private void drawCircle(NoFlyAreaResult.NoFlySubAreaBean noFlyAreaEntity) {
        LatLng tempLatLng = MapRectifyUtil.wgs2gcj(noFlyAreaEntity.getLatitude(), noFlyAreaEntity.getLongitude());
        noFlyAreaEntity.setLatitude(tempLatLng.latitude);
        noFlyAreaEntity.setLongitude(tempLatLng.longitude);

        CircleOptions circleOptions = new CircleOptions();
        circleOptions.radius(noFlyAreaEntity.getDistrict_radius());
        circleOptions.center(new LatLng(noFlyAreaEntity.getLatitude(), noFlyAreaEntity.getLongitude()));
        circleOptions.fillColor(Color.parseColor(convertColor(noFlyAreaEntity.getDistrict_color())));
        circleOptions.strokeColor(Color.parseColor(noFlyAreaEntity.getDistrict_color()));
        circleOptions.strokeWidth(2);
        Circle circle = mMap.addCircle(circleOptions);
        tmpOverlays.add(circle);
    }

    /**
     * Each vertex is converted in place and added in list order; the overlay goes into tmpOverlays
     * so the next fetch can remove it.
     */
    private void drawPolygon(NoFlyAreaResult.NoFlySubAreaBean noFlyAreaEntity) {
        PolygonOptions polygonOptions = new PolygonOptions();

        List<NoFlyAreaResult.NoFlyPointBean> polygon_points = noFlyAreaEntity.getPolygon_points();
        for (NoFlyAreaResult.NoFlyPointBean noFlyAreaPointEntity : polygon_points) {
            LatLng rectifyLatLng = MapRectifyUtil.wgs2gcj(noFlyAreaPointEntity.getLatitude(), noFlyAreaPointEntity.getLongitude());
            noFlyAreaPointEntity.setLatitude(rectifyLatLng.latitude);
            noFlyAreaPointEntity.setLongitude(rectifyLatLng.longitude);
            LatLng latLng = new LatLng(noFlyAreaPointEntity.getLatitude(), noFlyAreaPointEntity.getLongitude());
            polygonOptions = polygonOptions.add(latLng);
        }
        polygonOptions.fillColor(Color.parseColor(convertColor(noFlyAreaEntity.getDistrict_color())));
        polygonOptions.strokeColor(Color.parseColor(noFlyAreaEntity.getDistrict_color()));
        polygonOptions.strokeWidth(2);
        Polygon polygon = mMap.addPolygon(polygonOptions);
        tmpOverlays.add(polygon);
    }

    /**
     * Persistent-zone variant with the same conversion and colors, but the circle is stored in
     * overlayMap under the zone id so it can be removed on its own.
     */
    private void drawCircle(NoFlyAreaEntity noFlyAreaEntity) {
        LatLng tempLatLng = MapRectifyUtil.wgs2gcj(noFlyAreaEntity.getLat(), noFlyAreaEntity.getLng());
        noFlyAreaEntity.setLat(tempLatLng.latitude);
        noFlyAreaEntity.setLng(tempLatLng.longitude);

        CircleOptions circleOptions = new CircleOptions();
        circleOptions.radius(noFlyAreaEntity.getRadius());
        circleOptions.center(new LatLng(noFlyAreaEntity.getLat(), noFlyAreaEntity.getLng()));
        circleOptions.fillColor(Color.parseColor(convertColor(noFlyAreaEntity.getColor())));
        circleOptions.strokeColor(Color.parseColor(noFlyAreaEntity.getColor()));
        circleOptions.strokeWidth(2);
        Circle circle = mMap.addCircle(circleOptions);
        overlayMap.put(noFlyAreaEntity.getId(), circle);
    }

    /**
     * Persistent polygon: vertices are converted in place and the overlay is stored under the zone
     * id.
     */
    private void drawPolygon(NoFlyAreaEntity noFlyAreaEntity) {
        PolygonOptions polygonOptions = new PolygonOptions();

        List<NoFlyAreaPointEntity> polygon_points = noFlyAreaEntity.getPolygon_points();
        for (NoFlyAreaPointEntity noFlyAreaPointEntity : polygon_points) {
            LatLng rectifyLatLng = MapRectifyUtil.wgs2gcj(noFlyAreaPointEntity.getLat(), noFlyAreaPointEntity.getLng());
            noFlyAreaPointEntity.setLat(rectifyLatLng.latitude);
            noFlyAreaPointEntity.setLng(rectifyLatLng.longitude);
            LatLng latLng = new LatLng(noFlyAreaPointEntity.getLat(), noFlyAreaPointEntity.getLng());
            polygonOptions = polygonOptions.add(latLng);
        }
        polygonOptions.fillColor(Color.parseColor(convertColor(noFlyAreaEntity.getColor())));
        polygonOptions.strokeColor(Color.parseColor(noFlyAreaEntity.getColor()));
        polygonOptions.strokeWidth(2);
        Polygon polygon = mMap.addPolygon(polygonOptions);
        overlayMap.put(noFlyAreaEntity.getId(), polygon);
    }

    /**
     * 设置监听
     */
    private void setWaypointMissionListener() {
        // Does nothing until onResume has created the waypoint model.
        if (this.waypointModel != null) {
            waypointModel.setWaypointMissionListener(waypointMissionListener);
        }
    }

    /**
     * 根据屏幕坐标自动修正像素坐标
     *
     * @param screenX 地图UI坐标转换的X坐标
     * @param screenY 地图UI坐标转换的Y坐标
     */
    private void initPosition(float screenX, float screenY) {

        //设置地图控件上的坐标点
        mappingView.setPosition(screenX, screenY);

        //主页按钮默认居中
        if (mappingView instanceof MappingRectView) {
            // Rectangle views select the home marker right after placement.
            if (mappingModel != null) {
                mappingModel.markerSelected(MarkerType.HOME_MARKER, -1, true);
            }
        }

        //修正后获取最新坐标并改变状态
        obtainOriginalVertexes();
    }


    /**
     * 改变视景时获取更新后的路线像素坐标
     */
    private void obtainCameraChangedPathPoints() {

        // Oblique missions keep several lines; each is re-projected, both the pixel cache and the
        // oblique view are replaced, and the single-line path below is skipped.
        if (isObliqueMissionType()) {
            if (CollectionUtil.isEmpty(mPathLatLngList)) {
                return;
            }
            if (mappingView instanceof ObliquePhotographyMappingView) {
                ObliquePhotographyMappingView obliqueView = (ObliquePhotographyMappingView) mappingView;
                List<List<PointF>> newPathPointList = new ArrayList<>();
                for (List<LatLng> aMapLatLngS : mPathLatLngList) {
                    List<PointF> pathPointsOfLine = new ArrayList<>();
                    for (LatLng aMapLatLng : aMapLatLngS) {
                        Point point = mMap.getProjection().toScreenLocation(aMapLatLng);
                        pathPointsOfLine.add(new PointF(point.x, point.y));
                    }
                    newPathPointList.add(pathPointsOfLine);
                }
                mPathPointList = new ArrayList<>(newPathPointList);
                obliqueView.setPointListArray(newPathPointList);
            }
            return;
        }

        // Non-oblique route: each cached LatLng is projected with the current camera and the whole
        // list is handed to the view.
        pathPoints.clear();
        //地图更新，取出更新后的视景中的路线经纬度坐标点
        if (pathLatLngs.size() == 0) return;
        //地图UI坐标转换
        for (LatLng latLng : pathLatLngs) {
            Point point = mMap.getProjection().toScreenLocation(latLng);
            pathPoints.add(new PointF(point.x, point.y));
        }
        mappingView.setPathLine(pathPoints);

    }

    /**
     * 改变视景时获取更新后的测绘顶点像素坐标
     */
    private void obtainCameraChangedVertexes() {
        // Projects stored vertices and midpoints back to pixels after a camera change; the view is
        // updated only when at least one vertex exists.
        curPoints.clear();
        curInserts.clear();
        if (pointLocations.size() == 0) return;
        //地图UI坐标转换经纬度
        for (LatLng latLng : pointLocations) {
            Point point = mMap.getProjection().toScreenLocation(latLng);
            curPoints.add(new PointF(point.x, point.y));
        }
        for (LatLng latLng : insertLocations) {
            Point point = mMap.getProjection().toScreenLocation(latLng);
            curInserts.add(new PointF(point.x, point.y));
        }
        //更新视景中的坐标系
        if (curPoints.size() > 0) {
            mappingView.updatePosition(curPoints, curInserts);
        }
    }

    /**
     * 获取原始点的位置坐标
     */
    private void obtainOriginalVertexes() {

        // Geographic positions are rebuilt from pixels only when none are stored or the view flags
        // changed vertices; otherwise they are kept, because converting truncated pixels back at
        // every zoom would make vertices drift.
        if (pointLocations.size() == 0 || mappingView.isVertexLatLngChanged()) {//没有地理坐标或顶点经纬度变化时重新获取
            pointLocations.clear();
            insertLocations.clear();
            List<PointF> vertexes = mappingView.getVertexes();
            List<PointF> midPoints = mappingView.getMidPoints();
            // 屏幕坐标转换地理坐标
            for (PointF pointF : vertexes) {
                // Float pixels are truncated to int because the projection takes a Point.
                Point point = new Point((int) pointF.x, (int) pointF.y);
                LatLng latLng = mMap.getProjection().fromScreenLocation(point);
                pointLocations.add(latLng);
            }
            for (PointF pointF : midPoints) {
                Point point = new Point((int) pointF.x, (int) pointF.y);
                LatLng latLng = mMap.getProjection().fromScreenLocation(point);
                insertLocations.add(latLng);
            }
        }
    }

    /**
     * 改变视景时获取更新后的迫降标识像素坐标
     */
    private void obtainCameraChangedForceLandingPoints() {
        // Re-projects the stored force-landing coordinates, so these markers follow pans and zooms
        // like the vertices.
        forceLandingPoints.clear();
        for (LatLng latLng : forceLandingMarkers) {
            Point p = mMap.getProjection().toScreenLocation(latLng);
            forceLandingPoints.add(new PointF(p.x, p.y));
        }
        otherPointView.setForceLandingPoints(forceLandingPoints, false);
    }

    /**
     * 获取原始迫降的位置坐标
     */
    private void obtainOriginForceLandingPoints() {
        // Treats the view's pixel points as the source and rebuilds forceLandingMarkers from them
        // with the current projection; called after the view adds, deletes or moves a point.
        forceLandingPoints.clear();
        forceLandingMarkers.clear();
        // A new CopyOnWriteArrayList holds the view's points, so later additions or removals in
        // the view's list do not change this cache.
        forceLandingPoints = new CopyOnWriteArrayList<>(otherPointView.getForceLandingPoints());
        for (PointF pointF : forceLandingPoints) {
            Point point = new Point((int) pointF.x, (int) pointF.y);
            LatLng latLng = mMap.getProjection().fromScreenLocation(point);
            forceLandingMarkers.add(latLng);
        }
    }

    /**
     * 编辑模式下修改标志列表的视图状态
     *
     * @param isVisible 点的可见性
     */
    @Override
    protected void missionEditEnable(boolean isVisible) {

        // Switches insert handles on or off for the active mission type; the waypoint model's own
        // state is checked so handles are not added or removed twice, and mapping missions also
        // clear the view when editing is turned off.
        if (!isVisible) {//取消编辑状态
            if (missionType == MissionType.MISSION_TYPE_WAYPOINT) {
                if (this.waypointModel != null) {
                    if (waypointModel.missionEditEnable()) {
                        waypointModel.removeInsertPoint();
                    }
                }
            } else if (missionType == MissionType.MISSION_TYPE_MAPPING_RECTANGLE
                    || missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON
                    || missionType == MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY) {
                if (mappingModel != null) {
                    mappingModel.removeInsertPoint();
                    mappingView.clear();
                }
            }
        } else {
            if (missionType == MissionType.MISSION_TYPE_WAYPOINT) {//添加航点任务
                if (this.waypointModel != null) {
                    if (!waypointModel.missionEditEnable()) {
                        waypointModel.addInsertPoint();
                    }
                }
            } else if (missionType == MissionType.MISSION_TYPE_MAPPING_RECTANGLE
                    || missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON
                    || missionType == MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY) {
                if (mappingModel != null) {
                    if (!mappingModel.missionEditEnable()) {
                        mappingModel.addInsertPoint();
                    }
                }
            }
        }
    }

    /**
     * 改变顶点的坐标信息
     *
     * @param index 顶点的下标
     * @param point 顶点的坐标
     */
    @Override
    protected void mappingPointChanged(int index, PointF point, MarkerType markerType, MappingUpdateType updateType) {

        // End of a point edit. Vertex edits refresh pointLocations and, for polygon and oblique
        // views whose changed-from-mission flag is set, report the vertex to the request manager;
        // every marker type is then passed to the mapping model with the given update type.
        if (mappingView != null) {

            if (markerType == MarkerType.MAPPING_VERTEX) {
                LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) point.x, (int) point.y));

                //重新获取原始测绘屏幕坐标
                obtainOriginalVertexes();

                if (mappingView instanceof PolygonMappingView) {
                    if (((PolygonMappingView) mappingView).isChangedFromMission() == true) {
                        mRequestManager.waylineUpdatePoint(index, updateType, latLng.latitude, latLng.longitude);
                    }
                } else if (mappingView instanceof ObliquePhotographyMappingView) {
                    if (((ObliquePhotographyMappingView) mappingView).isChangedFromMission() == true) {
                        mRequestManager.waylineUpdatePoint(index, updateType, latLng.latitude, latLng.longitude);
                    }
                }
            }
        }

        if (mappingModel != null) {
            LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) point.x, (int) point.y));
            mappingModel.onPointLatLngChanged(markerType, index, latLng, updateType);
        }
    }

    @Override
    protected void mappingPointChanging(int index, PointF point, MarkerType markerType) {

        // Live drag: each move reaches the model as MOVE, and vertex moves also reach the request
        // manager so the route follows the drag.
        if (mappingModel != null) {
            LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) point.x, (int) point.y));
            mappingModel.onPointLatLngChanged(markerType, index, latLng, MappingUpdateType.MOVE);

            if (markerType == MarkerType.MAPPING_VERTEX) {
                mRequestManager.waylineUpdatePoint(index, MappingUpdateType.MOVE, latLng.latitude, latLng.longitude);
            }
        }
    }

    /**
     * 改变选中的测绘点
     *
     * @param type  标志的种类
     * @param index 点的下标
     * @param isEdit 是否可编辑
     */
    @Override
    protected void selectMappingPoint(MarkerType type, int index, boolean isEdit) {
        // Polygon and oblique missions also report the selection to the request manager as a
        // vertex selection, whatever type was passed.
        if (missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON ||
                missionType == MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY) {
            // 多边形需要更新选择状态
            mRequestManager.selectMarker(MarkerType.MAPPING_VERTEX, index);
        }
        if (mappingModel != null) {
            mappingModel.markerSelected(type, index, isEdit);
        }
    }

    /**
     * 地图拖动开始
     *
     * @param x 点击的像素x坐标
     * @param y 点击的像素y坐标
     * @return true:允许地图拖动 false:不允许地图拖动
     */
    @Override
    protected boolean onMapDragStart(float x, float y) {
        // Only the waypoint model can claim a drag; mapping missions return false here and drag
        // through their own view.
        if (waypointModel != null) {
            return waypointModel.onMarkerDragStart(x, y);
        }
        return false;
    }

    /**
     * 地图拖动中
     *
     * @param x 拖动的目标x坐标
     * @param y 拖动的目标y坐标
     */
    @Override
    protected void onMapDrag(float x, float y) {
        if (waypointModel != null) {
            waypointModel.onMarkerDrag(x, y);
        }
    }

    /**
     * 地图拖动停止
     *
     * @param x 拖动停止的x坐标
     * @param y 拖动停止的y坐标
     */
    @Override
    protected void onMapDragStop(float x, float y) {
        if (waypointModel != null) {
            waypointModel.onMarkerDragStop(x, y);
        }
    }

    /**
     * 生成航线后：上报顶点像素点坐标并更新测绘模型
     *
     * @param insertPoints 顶点像素坐标列表
     * @param isNew      true:创建新任务；false:不是创建新任务
     */
    @Override
    protected void onWaylineCreated(List<PointF> insertPoints, boolean isNew) {

        // Empty input is ignored. Points are converted with the current projection; for an
        // existing task they are appended at position 0 with the current mission type, and in both
        // cases the mapping model is refreshed from the view.
        if (insertPoints.size() == 0) {
            return;
        }
        List<MappingVertexPoint> mappingVertexPoints = new ArrayList<>();
        if (mappingView != null) {
            for (PointF pointF : insertPoints) {
                LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) pointF.x, (int) pointF.y));
                mappingVertexPoints.add(new MappingVertexPoint(latLng.latitude, latLng.longitude));
            }
            //不是创建新任务时上报新增的测绘顶点
            if (!isNew) {
                ((MissionPresenter.MapRequest) mRequestManager).waylineAppend(0, missionType, mappingVertexPoints);
            }

            updateMappingMission();
        }
    }


    /**
     * Rebuilds vertex and midpoint LatLng lists from the view's current pixels and gives both to
     * the mapping model; it reads the view directly, not pointLocations, so it reflects edits not
     * yet stored.
     */
    private void updateMappingMission() {
        List<LatLng> vertexPoints = new ArrayList<>();
        if (mappingView != null) {
            List<PointF> vertexes = mappingView.getVertexes();
            for (PointF pointF : vertexes) {
                Point point = new Point((int) pointF.x, (int) pointF.y);
                LatLng latLng = mMap.getProjection().fromScreenLocation(point);
                vertexPoints.add(latLng);
            }
        }
        List<LatLng> midPoints = new ArrayList<>();
        List<PointF> pointF = mappingView.getMidPoints();
        for (PointF pointF1 : pointF) {
            Point midPoint = new Point((int) pointF1.x, (int) pointF1.y);
            LatLng midPoin = mMap.getProjection().fromScreenLocation(midPoint);
            midPoints.add(midPoin);
        }

        if (mappingModel != null) {
            mappingModel.updateMappingMission(vertexPoints, midPoints);
        }
    }

    /**
     * 更新顶点的坐标
     *
     * @param latLngs 顶点的坐标
     */
    @Override
    protected void mappingPointsChanged(List<PointF> latLngs) {

        // Final bulk vertex update: converts all pixels, refreshes stored vertices, sends them
        // with the view's rotation to the request manager for route regeneration, then redraws the
        // model.
        List<IxtetoLatLng> vertexPoints = new ArrayList<>();
        if (mappingView != null) {
            for (PointF pointF : latLngs) {
                LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) pointF.x, (int) pointF.y));
                vertexPoints.add(new IxtetoLatLng(latLng.latitude, latLng.longitude));
            }

            obtainOriginalVertexes();

            //全部设置后再生成航路
            ((MissionPresenter.MapRequest) mRequestManager).waylineUpdatePoints(vertexPoints, mappingView.getDegree());

            updateMappingMission();
        }
    }

    /**
     * 更新顶点的坐标
     *
     * @param latLngs       经纬度坐标
     * @param isAntiRotated true:逆旋转转换坐标；false:不是逆旋转坐标
     */
    @Override
    protected void mappingPointsChanging(List<PointF> latLngs, boolean isAntiRotated) {

        // Intermediate bulk update. Anti-rotated input is reported to the request manager;
        // otherwise only the drawn route is refreshed from the view's pixels, as oblique line sets
        // or as the single grid line, with null direction data.
        updateMappingMission();

        if (mappingView != null) {
            if (isAntiRotated) {
                List<IxtetoLatLng> vertexPoints = new ArrayList<>();
                for (PointF pointF : latLngs) {
                    LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) pointF.x, (int) pointF.y));
                    vertexPoints.add(new IxtetoLatLng(latLng.latitude, latLng.longitude));
                }

                // 上报
                ((MissionPresenter.MapRequest) mRequestManager).waylineUpdatePoints(vertexPoints, mappingView.getDegree());
            } else {
                if (mappingModel instanceof AMapObliquePhotographyMappingImpl && mappingView instanceof ObliquePhotographyMappingView) {
                    // 斜拍
                    List<List<PointF>> pointList = ((ObliquePhotographyMappingView) mappingView).getPointListArray();

                    List<List<LatLng>> latLngList = new ArrayList<>();
                    for (List<PointF> pointListOfLine : pointList) {
                        List<LatLng> pathPointsOfLine = new ArrayList<>();
                        for (PointF pointOfLine : pointListOfLine) {
                            LatLng point = mMap.getProjection().fromScreenLocation(new Point((int) pointOfLine.x, (int) pointOfLine.y));
                            pathPointsOfLine.add(point);
                        }
                        latLngList.add(pathPointsOfLine);
                    }
                    ((AMapObliquePhotographyMappingImpl) mappingModel).updateObliqueLines(latLngList, null);
                } else {

                    // 网格
                    List<PointF> latLongs = mappingView.getPathLine();

                    List<IxtetoLatLng> vertexPoints = new ArrayList<>();
                    for (PointF pointF : latLongs) {
                        LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) pointF.x, (int) pointF.y));
                        vertexPoints.add(new IxtetoLatLng(latLng.latitude, latLng.longitude));
                    }
                    mappingModel.updatePathPlanningLine(vertexPoints, null);
                }
            }
        }
    }

    @Override
    protected View getMapView() {
        return this.mMapView;
    }

    /**
     * 恢复多边形颜色
     *
     * @param restor 是否恢复
     */
    @Override
    protected void restorePolygonFillColor(boolean restor) {
        // Only polygon mapping models react; other models ignore the call.
        if (mappingModel instanceof AMapPolygonMappingImpl) {
            ((AMapPolygonMappingImpl) mappingModel).restorePolygonFillColor(restor);
        }
    }

    /**
     * 更多按钮切换点的经纬度信息
     *
     * @param flag  标志的类型
     * @param point 点的坐标
     * @param index 点的下标
     */
    @Override
    protected void onOtherPointViewLatLngChanging(Integer flag, PointF point, int index) {

        // Flag 8 marks a force-landing point, whose live position reaches the mapping model as
        // MOVE; other flags are ignored.
        LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) point.x, (int) point.y));

        //迫降点的坐标变化
        MarkerType markerType = MarkerType.UNKNOWN;
        if (flag == 8) { //迫降
            markerType = MarkerType.FORCE_LANDING_MARKER;
            if (mappingModel != null) {
                mappingModel.onPointLatLngChanged(markerType, index, latLng, MappingUpdateType.MOVE);
            }
        }

    }

    @Override
    protected void setOtherPointSelected(int flag, int position) {
        // Unknown flags still reach the mapping model with MarkerType.UNKNOWN, while only flag 8
        // is reported to the request manager.
        MarkerType markerType = MarkerType.UNKNOWN;
        if (flag == 8) { //迫降
            markerType = MarkerType.FORCE_LANDING_MARKER;
            mRequestManager.selectMarker(markerType, position);
        }
        if (mappingModel != null) {
            mappingModel.markerSelected(markerType, position, true);
        }
    }

    /**
     * 更多按钮改变点坐标的经纬度信息
     *
     * @param flag  标志的类型
     * @param point 点的坐标
     * @param index 点的下标
     */
    @Override
    protected void onOtherPointViewLatLngChanged(Integer flag, PointF point, int index) {

        LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) point.x, (int) point.y));

        //迫降点的坐标变化
        if (flag == 8) { //迫降

            // The index must exist in forceLandingMarkers, otherwise List.set throws
            // IndexOutOfBoundsException.
            forceLandingMarkers.set(index, latLng);
            ((MissionPresenter.MapRequest) mRequestManager).updateForceLandingLatLng(index, latLng.latitude, latLng.longitude);

            if (mappingModel != null) {
                mappingModel.onPointLatLngChanged(MarkerType.FORCE_LANDING_MARKER, index, latLng, MappingUpdateType.MOVE);
            }

        }
    }

    /**
     * 添加迫降点
     *
     * @param point 迫降点的坐标
     */
    @Override
    protected void addForceLandingMarker(PointF point) {

        // The new point is converted before the cache is rebuilt, then added to the mapping model
        // by coordinates.
        LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) point.x, (int) point.y));
        //重新获取迫降点的坐标
        obtainOriginForceLandingPoints();

        if (mappingModel != null) {
            mappingModel.addForceLandingMarker(latLng.latitude, latLng.longitude);
        }
    }

    /**
     * 删除迫降点
     *
     * @param drawIndex 在集合中的下标
     */
    @Override
    protected void deleteForceLandingMarker(int drawIndex) {
        // forceLandingPoints is refreshed from the view before the model deletion; when that list
        // is empty for a polygon or oblique view, selection falls back to vertex 0 in both the
        // request manager and the model.
        if (mappingModel != null) {
            //重新获取迫降点的坐标
            obtainOriginForceLandingPoints();

            mappingModel.deleteForceLandingMarker(drawIndex);

            if (forceLandingPoints.size() == 0 && mappingView instanceof PolygonMappingView) {
                mRequestManager.selectMarker(MarkerType.MAPPING_VERTEX, 0);
                mappingModel.markerSelected(MarkerType.MAPPING_VERTEX, 0, true);
            } else if (forceLandingPoints.size() == 0 && mappingView instanceof ObliquePhotographyMappingView) {
                mRequestManager.selectMarker(MarkerType.MAPPING_VERTEX, 0);
                mappingModel.markerSelected(MarkerType.MAPPING_VERTEX, 0, true);
            }
        }
    }

    /**
     * 罗盘显隐切换
     */
    @Override
    public void onCompassBtnClick() {
        // Toggle: opening registers a listener that passes sensor degrees to rotateMap and starts
        // the compass; closing removes that same listener instance, stops the compass, restores
        // north-up and reports rotation 0.
        isCompassOpen = !isCompassOpen;
        if (isCompassOpen) {
            onMapSensorListener = degree -> rotateMap(degree);
            CompassManager.getInstance().setCompassListener(onMapSensorListener);
            CompassManager.getInstance().startCompass();
        } else {
            CompassManager.getInstance().removeCompassListener(onMapSensorListener);
            CompassManager.getInstance().stopCompass();
            //恢复之前的状态
            resetMapRotate();//恢复北方朝上状态
            if (mapFragmentListener != null) {
                mapFragmentListener.onCompassRotation(0.0f);
            }
        }
    }

    /**
     * 航点任务是否在禁飞区内
     *
     * @return 0 不在禁飞区内  1 附近有禁飞区  2 在禁飞区内
     */
    @Override
    public int isMissionInNFZ() {
        // Waypoint missions use the model's own check. Mapping missions compare every route point
        // with every no-fly circle center: a distance up to 2400 returns 2 at once, up to 8000
        // sets 1 and scanning continues. Example: distances 5000 and 3000 give 1; any distance of
        // 2000 gives 2.
        if (this.waypointModel != null) {
            return waypointModel.isMissionInNFZ();
        } else if (this.mappingModel != null) {
            if (this.pathLatLngs.size() == 0) {
                return 0;
            }
            //圆形禁飞区邻近
            int nfzState = 0;
            SparseArray<Circle> nfzCircleList = this.mappingModel.getNfzCircleCenterMap();
            for (int i = 0; i < nfzCircleList.size(); i++) {
                Circle circle = nfzCircleList.valueAt(i);
                for (int j = 0; j < this.pathLatLngs.size(); j++) {
                    LatLng latLng = this.pathLatLngs.get(j);
                    float distance = DistanceUtils.distanceBetweenPointsAsFloat(circle.getCenter().latitude, circle.getCenter().longitude, latLng.latitude, latLng.longitude);
                    if (distance <= 2400) { //在禁飞区内
                        return 2;
                    }
                    if (distance <= 8000) { //附近有禁飞区
                        nfzState = 1;
                    }

                }
            }
            return nfzState;
        }

        return 0;
    }

    //恢复地图状态
    private void resetMapRotate() {
        //获取pos.target
        LatLng latLng = new LatLng(
                TransformUtils.doubleFormat(mMap.getCameraPosition().target.latitude, 5),
                TransformUtils.doubleFormat(mMap.getCameraPosition().target.longitude, 5));
        // The target is rounded to five decimals and bearing set to 0 while zoom and tilt stay;
        // the flags are reset so the next compass opening forces its first rotation update.
        CameraPosition newPos = new CameraPosition(
                latLng,
                mMap.getCameraPosition().zoom,
                mMap.getCameraPosition().tilt,
                0f);
        //恢复正北方向
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(newPos));
        //恢复标志位
        compassRotateDegree = 0f;
        isFirstOpenRotateMap = true;
        isCompassEnable = false;
        if (waypointModel != null) {//航点标志图
            waypointModel.setCompassRotateDegree(0f);
        } else if (mappingModel != null) {//测绘标志图
            mappingModel.setCompassRotateDegree(0f);
        }
    }

    //地图旋转
    private void rotateMap(float degree) {
        isCompassEnable = true;
        // Changes of 2 degrees or less are ignored except for the first reading. Example:
        // oldDegree 10 and new 11.5 is skipped; new 12.5 is stored and -12.5 is reported.
        if ((degree - oldDegree > 2) || (degree - oldDegree < -2) || isFirstOpenRotateMap) {//限定角度
            oldDegree = degree;
            isFirstOpenRotateMap = false;
            if (mapFragmentListener != null) {
                mapFragmentListener.onCompassRotation(-degree);
            }
        }
    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object o) {
        // Full-camera mode follows the drone: the camera recenters on the last drone position with
        // bearing 0. A field-of-view change re-plans the route only while no mission fly mode is
        // active.
        if (notificationType == NotificationType.AIRCRAFT_ACTIVITY_FULL_MAP) {//大屏切换
            isBigMap = true;

        } else if (notificationType == NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA) {// 小屏切换
            isBigMap = false;
            if (mDroneLocation != null) {
                CameraPosition newPos = new CameraPosition(
                        mDroneLocation,
                        mMap.getCameraPosition().zoom,
                        mMap.getCameraPosition().tilt,
                        0f);
                mMap.moveCamera(CameraUpdateFactory.newCameraPosition(newPos));
            }
        } else if (notificationType == NotificationType.CAMERA_FOV_CHANGE && !isMissionExecuting()) {
            mRequestManager.generatePathPlanning();
        }
    }

    private boolean isMissionExecuting() {
        // True for the waypoint, rectangle, polygon and oblique fly modes, their hold or pause
        // variants, and mission return-home.
        return mRequestManager.getFlyMode() == FlyMode.WAYPOINT_MODE
                || mRequestManager.getFlyMode() == FlyMode.WAYPOINT_MODE_HOLD
                || mRequestManager.getFlyMode() == FlyMode.MISSION_GO_HOME
                || mRequestManager.getFlyMode() == FlyMode.RECTANGLE
                || mRequestManager.getFlyMode() == FlyMode.RECTANGLE_HOLD
                || mRequestManager.getFlyMode() == FlyMode.POLYGON
                || mRequestManager.getFlyMode() == FlyMode.POLYGON_HOLD
                || mRequestManager.getFlyMode() == FlyMode.OBLIQUE_MISSION
                || mRequestManager.getFlyMode() == FlyMode.OBLIQUE_MISSION_PAUSE;
    }

    /**
     * 单位变化时，改变航点高度显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeUnit(Events.ControlEvent event) {
        // Flag 8 re-applies every stored waypoint height so heights are redrawn in the new unit;
        // without waypoints nothing happens.
        if (event.getFlag() == 8) {
            WaypointMissionModel waypointMissionModel = mRequestManager.getTaskModel().getWaypointMission();
            if (waypointMissionModel == null || !CollectionUtil.isNotEmpty(waypointMissionModel.getWaypointList())) {
                return;
            }
            List<WaypointModel> waypointModels = waypointMissionModel.getWaypointList();
            for (int i = 0; i < waypointModels.size(); i++) {
                updateWaypointHeight(i, waypointMissionModel.getWaypointList().get(i).getHeight());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Besides the lifecycle call, restores the edit mode and creates the model for the current
        // missionType if missing; a new mapping model at once asks for path planning so its shapes
        // and route are drawn.
        mMapView.onResume();

        if (mRequestManager != null && mMissionEditType != MissionMenuEditType.UNKNOWN) {
            //onPause & onResume 切换属性不变
            mRequestManager.setMissionEditType(mMissionEditType);
        }

        if (missionType == MissionType.MISSION_TYPE_WAYPOINT) {//航点任务
            if (waypointModel == null) {
                waypointModel = new AMapWaypointImpl(mMap, mRequestManager);
                setWaypointMissionListener();// 航点编辑监听
                waypointModel.setMarkerDragListener();// 标志拖动监听

            }
        } else {//测绘任务
            if (mappingModel == null) {

                // A mission type outside these three leaves mappingModel null.
                if (missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON) {
                    mappingModel = new AMapPolygonMappingImpl(mMap);
                } else if (missionType == MissionType.MISSION_TYPE_MAPPING_RECTANGLE) {
                    mappingModel = new AMapRectMappingImpl(mMap);
                } else if (missionType == MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY) {
                    mappingModel = new AMapObliquePhotographyMappingImpl(mMap);
                }

                if (mappingModel != null) {
                    mappingModel.setRequestManager(mRequestManager);
                }

                if (mRequestManager != null) {
                    //更新测绘航路规划，重绘测绘标志图和航线图
                    mRequestManager.generatePathPlanning();
                }
            }
        }

        //初始化模块地图定位
        if (phoneLocation == null) {
            // Location is started only while no phone location is known.
            locationEnable();
        }

        if (waypointModel != null) {
            // The limit circle is refreshed on every resume.
            waypointModel.changeLimitCircle();
        } else if (mappingModel != null) {
            mappingModel.changeLimitCircle();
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView is destroyed with the fragment's view, while the EventBus registration lasts
        // until onDestroy.
        mMapView.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }


    /**
     * 处理全屏地图可见事件，如果存在航线信息 需要调整地图level展示航线
     */
    @Override
    public void showInFullScreen() {
        adjustMapScale();
    }



    /**
     * 按定位类型切换地图中心位置
     */

    @Override
    public void locationInCenter(LocationInCenterType locationInCenterType) {
        // Centers by the given type through whichever model exists, waypoint first.
        if (waypointModel != null) {
            waypointModel.changeLocation(locationInCenterType);
        } else if (mappingModel != null) {
            mappingModel.changeLocation(locationInCenterType);
        }

    }

    @Override
    public void changeLocationToDrone() {

    }

    /**
     * 地图模式切换，普通，夜间，卫星
     */
    @Override
    public void changeMapMode(int newMapType) {

        // Preference values 0, 1 and 2 map to AMap types 1, 3 and 2 as the inline comments say;
        // another value is stored but leaves the map type as it was. Repeating the current value
        // returns before saving.
        if (mMap == null || curMapType == newMapType) {
            return;
        }
        curMapType = newMapType;
        SharedPreferencesStore.saveInt("setting_config", "sp_map_model_type", newMapType);
        switch (newMapType) {
            case 0:
                mMap.setMapType(1); // 普通类型
                break;
            case 1:
                mMap.setMapType(3); // 夜间类型
                break;
            case 2:
                mMap.setMapType(2); // 卫星类型
                break;
        }
    }

    @Override
    public void enableRectifyLocation(boolean isRectify) {

    }

    /**
     * 清除航点和航线
     */
    @Override
    public void clearWaypointLines() {
        // Mapping missions also drop every cached pixel and geographic list so a later camera
        // change does not redraw stale points.
        if (this.waypointModel != null && missionType == MissionType.MISSION_TYPE_WAYPOINT) {//航点任务
            waypointModel.clear();
        } else if (mappingView != null) {
            mappingView.clear();
            clearMappingDatas();
        }
    }

    /**
     * 初始化历史Home点为手机位置
     *
     * @param ixtetoLatLng 手机位置经纬度信息
     */
    @Override
    public void setRemoteLocation(IxtetoLatLng ixtetoLatLng) {
        // A null location is ignored.
        if (ixtetoLatLng != null) {
            if (waypointModel != null) {
                waypointModel.setPhoneLocation(ixtetoLatLng);
            } else if (mappingModel != null) {
                mappingModel.setPhoneLocation(ixtetoLatLng);
            }
        }
    }

    /**
     * 更新单个航点及任务信息
     *
     * @param itemType 更新的item类型
     * @param value    更新的value
     */
    @Override
    public void updateAirPoint(ItemType itemType, int value) {
        // Only item types that affect drawing are handled; CIRCLE also applies the radius value,
        // other types ignore it.
        switch (itemType) {
            case WAYPOINT_CIRCLE_RADIUS:
                if (waypointModel != null) {
                    waypointModel.updateCircle(MarkerType.WAYPOINT_MARKER, value);
                }
                break;
            case WAYPOINT_ACTION_FLY_OVER:
                if (waypointModel != null) {
                    waypointModel.updateWaypointAction(MissionActionType.FLY_OVER);
                }
                break;
            case WAYPOINT_ACTION_HOVER:
                if (waypointModel != null) {
                    waypointModel.updateWaypointAction(MissionActionType.HOVER);
                }
                break;
            case WAYPOINT_ACTION_CIRCLE:
                if (waypointModel != null) {
                    waypointModel.updateWaypointAction(MissionActionType.CIRCLE);
                    waypointModel.updateCircle(MarkerType.WAYPOINT_MARKER, value);
                }
                break;
            case CIRCLE_DIRECTION_CLOCK:
                if (waypointModel != null) {
                    waypointModel.updateWaypointCircleDirection(true);
                }
                break;
            case CIRCLE_DIRECTION_ANTI_CLOCK:
                if (waypointModel != null) {
                    waypointModel.updateWaypointCircleDirection(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 标志被选中
     *
     * @param markerType 标志类型
     * @param index      选中标志位
     */
    @Override
    public void markerSelected(MarkerType markerType, int index) {
        // Selection goes to the model of the current mission type.
        if (missionType == MissionType.MISSION_TYPE_WAYPOINT) {

            if (waypointModel != null) {
                waypointModel.markerSelected(markerType, index, true);
            }

        } else if (missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON
                || missionType == MissionType.MISSION_TYPE_MAPPING_RECTANGLE
                || missionType == MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY) {
            if (mappingModel != null) {
                mappingModel.markerSelected(markerType, index, true);
            }

            // Vertex selection is mirrored into polygon and oblique views so the highlighted
            // handle matches the model.
            if (markerType == MarkerType.MAPPING_VERTEX && mappingView instanceof PolygonMappingView) {
                ((PolygonMappingView) mappingView).pointSelected(index);
            } else if (markerType == MarkerType.MAPPING_VERTEX && mappingView instanceof ObliquePhotographyMappingView) {
                ((ObliquePhotographyMappingView) mappingView).pointSelected(index);
            }
        }
    }

    /**
     * 删除点点击事件
     */
    @Override
    public void onDeleteButtonClick() {
        // Tries each kind of deletion in turn: the waypoint model's selection, a selected vertex
        // in a polygon or oblique view with vertices re-read afterwards, and the other-point
        // view's selection, refreshing force-landing markers first when position 8 is selected.
        if (this.waypointModel != null && missionType == MissionType.MISSION_TYPE_WAYPOINT) {
            waypointModel.onDeleteButtonClick();
        }

        if (mappingView instanceof PolygonMappingView) {
            PolygonMappingView polygonMappingView = (PolygonMappingView) mappingView;
            if (polygonMappingView.isMappingVertexSelected()) {
                polygonMappingView.deleteSelectVertex();
            }
            obtainOriginalVertexes();
        } else if (mappingView instanceof ObliquePhotographyMappingView) {
            ObliquePhotographyMappingView obliquePhotographyMappingView = (ObliquePhotographyMappingView) mappingView;
            if (obliquePhotographyMappingView.isMappingVertexSelected()) {
                obliquePhotographyMappingView.deleteSelectVertex();
            }
            obtainOriginalVertexes();
        }

        if (otherPointView != null) {
            if (otherPointView.getSelectPosition() == 8) {
                obtainOriginForceLandingPoints();
            }
            otherPointView.deleteSelectPoint();
        }
    }

    /**
     * 地图截图
     *
     * @param path       截图保存地址
     * @param mapShotExe true:需要先调整地图缩放
     */
    @Override
    public void mapScreenshot(String path, boolean mapShotExe) {

        // The screenshot is requested 500 ms after the optional rescale so the camera move has
        // time to finish.
        if (mapShotExe) {
            adjustMapScale();
        }

        //延迟截图，等待地图调整完成
        ThreadUtils.postDelayedOnUiThread(() -> {
            //地图截图
            mMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bitmap) {

                }

                @Override
                public void onMapScreenShot(Bitmap bitmap, int status) {

                }
            });
        }, 500);


    }

    /**
     * 调整地图视角：小地图移动到飞机或手机位置，否则显示全部任务点
     */
    public void adjustMapScale() {

        // Small map: centers at zoom 18 on the drone, or on the phone when there is no drone
        // position. Full map: fits all waypoints and mapping vertices with 200 px padding, or
        // centers on a single point keeping the zoom.
        if (mMap == null)
            return;

        if (mRequestManager.isSmallMap()) {
            LatLng addLatLng = null;
            IxtetoCoordinate3D droneLocation = mRequestManager.getDroneLocation();
            if (droneLocation != null) {
                addLatLng = new LatLng(droneLocation.getLatitude(), droneLocation.getLongitude());
            } else if (phoneLocation != null) {
                addLatLng = new LatLng(phoneLocation.getLatitude(), phoneLocation.getLongitude());
            }
            if (addLatLng != null) {
                CameraPosition cameraPosition = new CameraPosition.Builder().target(addLatLng).zoom(18).bearing(0).tilt(0).build();
                mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }

        } else {

            List<LatLng> aMapLatLngList = getAllTaskLatLngs();
            if (CollectionUtil.isEmpty(aMapLatLngList)) {
                return;
            }
            // Bounds need two or more points to span an area; one point only moves the center.
            if (aMapLatLngList.size() > 1) {
                LatLngBounds latLngBounds = getLatLngBounds(aMapLatLngList);
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 200));
            } else {
                mMap.moveCamera(CameraUpdateFactory.newLatLng(aMapLatLngList.get(0)));
            }
        }

    }

    // 获取所有点，构建显示范围
    private LatLngBounds getLatLngBounds(List<LatLng> latLngList) {
        // Bounds grow to include each point; adjustMapScale calls this only with two or more
        // points.
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < latLngList.size(); i++) {
            b.include(latLngList.get(i));
        }
        return b.build();
    }

    /**
     * Collects waypoints and mapping vertices of every task in task order; a missing task model or
     * empty task list gives an empty list.
     */
    private List<LatLng> getAllTaskLatLngs() {
        List<LatLng> aMapLatLngList = new ArrayList<>();
        TaskModel taskModel = mRequestManager.getTaskModel();
        if (taskModel == null) {
            return aMapLatLngList;
        }
        if (taskModel.getTaskList().size() == 0) {
            return aMapLatLngList;
        }
        for (BaseMissionModel baseMissionModel : taskModel.getTaskList()) {
            WaypointMissionModel waypointMissionModel = baseMissionModel.getWaypointMission();
            if (waypointMissionModel != null) {
                if (CollectionUtil.isNotEmpty(waypointMissionModel.getWaypointList())) {
                    for (WaypointModel waypointModel : waypointMissionModel.getWaypointList()) {
                        aMapLatLngList.add(new LatLng(waypointModel.getLatitude(), waypointModel.getLongitude()));
                    }
                }
            }
            MappingMissionModel mappingMissionModel = baseMissionModel.getMappingMission();
            if (mappingMissionModel != null) {
                if (CollectionUtil.isNotEmpty(mappingMissionModel.getVertexList())) {
                    for (MappingVertexPoint vertexPoint : mappingMissionModel.getVertexList()) {
                        aMapLatLngList.add(new LatLng(vertexPoint.getLatitude(), vertexPoint.getLongitude()));
                    }
                }
            }
        }
        return aMapLatLngList;
    }

    /**
     * 加载本机任务完成
     *
     * @param taskModel 任务模型
     */
    @Override
    public void loadTaskSuccess(TaskModel taskModel) {
        // The pause index goes to whichever models exist; the stored task is drawn once per
        // fragment and only when the phone location is known, otherwise initMapToNetLocation draws
        // it later.
        if (waypointModel != null) {//加载暂停航点任务的航点ID
            waypointModel.setPauseIndex(taskModel.getPauseIndex());
        }

        if (mappingModel != null) {//加载暂停测绘任务的关键点
            mappingModel.setPauseIndex(taskModel.getPauseIndex());
        }
        if (phoneLocation != null && !hasDrawHistoryMission) {
            drawMission();
            hasDrawHistoryMission = true;
        }
    }

    @Override
    public void loadDownloadTaskSuccess(TaskModel taskModel) {
        if (waypointModel != null) {//加载暂停航点任务的航点ID
            waypointModel.setPauseIndex(taskModel.getPauseIndex());
        }

        if (mappingModel != null) {//加载暂停测绘任务的关键点
            mappingModel.setPauseIndex(taskModel.getPauseIndex());
        }
        // Downloaded tasks are drawn on every load, unlike the history task; the flag makes the
        // next camera finish show them read-only.
        hasDrawDownloadMission = true;
        //绘制已有任务
        if (phoneLocation != null) {
            drawMission();
        }
    }

    /**
     * 绘制已有任务
     */
    public void drawMission() {

        // Only arms drawing: it raises the flag and moves the camera, and the drawing itself runs
        // in onCameraChangeFinish with the settled projection.
        if (mRequestManager != null) {
            TaskModel taskModel = mRequestManager.getTaskModel();

            if (taskModel == null) {
                return;
            }

            if (taskModel.getHomePoint() == null || taskModel.getTaskList().size() == 0) {
                return;
            }

            drawHistoryMissionEnable = true;
            adjustMapScale();
        }
    }

    /**
     * 点坐标发生变化
     *
     * @param lat       点纬坐标
     * @param lng       点经坐标
     * @param index     点下标
     * @param markerType 标志类型
     */
    @Override
    public void pointLatLngChanged(double lat, double lng, int index, MarkerType markerType) {

        // Applies a coordinate change that arrives as LatLng: mapping points go to the model, are
        // projected to pixels and written into the matching view, then the geographic caches are
        // refreshed from the views.
        if (missionType == MissionType.MISSION_TYPE_WAYPOINT) {
            if (waypointModel != null) {
                waypointModel.waypointLatLngChanged(lat, lng, index, markerType);
            }
        } else if (missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON
                || missionType == MissionType.MISSION_TYPE_MAPPING_RECTANGLE
                || missionType == MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY) {
            if (mappingModel != null) {
                mappingModel.onPointLatLngChanged(markerType, index, new LatLng(lat, lng), MappingUpdateType.MOVE);
            }

            Point point = mMap.getProjection().toScreenLocation(new LatLng(lat, lng));

            switch (markerType) {
                //更新迫降点的坐标
                case FORCE_LANDING_MARKER:
                    otherPointView.updatePoint(8, new PointF(point.x, point.y), index);
                    obtainOriginForceLandingPoints();
                    break;
                case MAPPING_VERTEX:
                    // An out-of-range vertex index returns early without touching any cache.
                    if (index >= 0 && index < mappingView.getVertexes().size()) {
                        if (mappingView instanceof PolygonMappingView) {
                            ((PolygonMappingView) mappingView).updatePointPosition(new PointF(point.x, point.y), index);
                            // The changed flag forces obtainOriginalVertexes to rebuild
                            // pointLocations instead of keeping the old positions.
                            mappingView.setVertexLatLngChanged(true);
                            obtainOriginalVertexes();
                        } else if (mappingView instanceof ObliquePhotographyMappingView) {
                            ((ObliquePhotographyMappingView) mappingView).updatePointPosition(new PointF(point.x, point.y), index);
                            mappingView.setVertexLatLngChanged(true);
                            obtainOriginalVertexes();
                        }
                    } else {
                        return;
                    }
                    break;
                default:
                    break;
            }
            // Vertex changes already refreshed the vertices above; other marker types refresh
            // here.
            if (markerType != MarkerType.MAPPING_VERTEX) {
                obtainOriginalVertexes();
            }
        }
    }

    /**
     * 1.新建任务
     * 2.重置任务
     */
    @Override
    public void resetMission() {

        // Clears the active model and, for mapping missions, the view and every cached list;
        // nothing happens before the map exists.
        if (mMap == null) {
            return;
        }

        // 如果是航点任务
        if (missionType == MissionType.MISSION_TYPE_WAYPOINT) {
            if (waypointModel != null) {
                waypointModel.clear();
            }
        } else {// 测绘任务
            if (mappingView != null) {
                if (mappingModel != null) {
                    mappingModel.clear();
                }
                mappingView.clear();
                clearMappingDatas();
            }
        }
    }

    private void clearMappingDatas() {
        curPoints.clear();//地图UI坐标转换的像素坐标
        curInserts.clear();//插入点像素坐标
        pointLocations.clear();//地理坐标
        insertLocations.clear();
        forceLandingPoints.clear();
        forceLandingMarkers.clear();
        pathPoints.clear();
        pathLatLngs.clear();//飞行路线纬度转换
    }

    /**
     * 交换航点任务的头尾点
     */
    @Override
    public void swapHeadTailPoint() {
        // Redraws from the task model after the swap, so the new order is taken from stored data.
        if (missionType == MissionType.MISSION_TYPE_WAYPOINT) {//只有航点任务的点有主次点
            resetMission();
            drawHistoryMission();
        }
    }

    /**
     * 地图中移动手机定位蓝点并调整地图level使其展示在地图正中心
     */
    @Override
    public void initMapToPhoneLocation() {
        // Delegates to whichever model exists, waypoint first.
        if (this.waypointModel != null) {
            waypointModel.initMapToPhoneLocation();
        } else if (mappingModel != null) {
            mappingModel.initMapToPhoneLocation();
        }
    }

    @Override
    public void initMapToNetLocation(IxtetoLatLng netLocation) {

        // The network location is converted to map coordinates, stored as the phone location and
        // given to the active model; if that succeeds and the stored task has not been drawn, it
        // is drawn now.
        IxtetoLatLng ixtetoLatLng = MapRectifyUtil.wgs2gcj(netLocation);

        if (ixtetoLatLng != null) {
            phoneLocation = ixtetoLatLng;

            if (waypointModel != null) {
                waypointModel.setPhoneLocation(phoneLocation);
                boolean success = waypointModel.initMapToNetLocation(ixtetoLatLng);
                // The OR redraws whenever either the history task or the downloaded task has not
                // been drawn yet.
                if (success && (!hasDrawHistoryMission || !hasDrawDownloadMission)) {
                    //绘制已有任务
                    drawMission();
                }
            } else if (mappingModel != null) {
                mappingModel.setPhoneLocation(phoneLocation);
                boolean success = mappingModel.initMapToNetLocation(phoneLocation);
                if (success && (!hasDrawHistoryMission || !hasDrawDownloadMission)) {
                    //绘制已有任务
                    drawMission();
                }
            }
        }
    }

    /**
     * 更新路线图
     *
     * @param whiteLatLngs 白色经纬度集合
     */
    @Override
    public void updatePathPlanningLines(List<IxtetoLatLng> whiteLatLngs, List<DirectionLatLng> directionLatLngList) {

        // Skipped without a task, or for a mapping type without a mapping task. The route is
        // cached as pixels for the view and as LatLng for re-projection and the no-fly check.
        if (checkMissionHasExisted() == false) {
            return;
        }

        pathPoints.clear();
        pathLatLngs.clear();//飞行路线纬度转换
        //坐标点转换为屏幕坐标以及经纬度坐标
        for (IxtetoLatLng latLng : whiteLatLngs) {
            LatLng ixtetoLatLng = new LatLng(latLng.getLatitude(), latLng.getLongitude());
            Point point = mMap.getProjection().toScreenLocation(ixtetoLatLng);
            pathPoints.add(new PointF(point.x, point.y));//屏幕坐标
            pathLatLngs.add(ixtetoLatLng);//纬度坐标
        }

        //如果是测绘模式，需要更新测绘模式中得航线
        if (mappingView != null) {
            mappingView.setPathLine(pathPoints);
        }

        // 更新测绘航线
        if (mappingModel != null) {
            mappingModel.updatePathPlanningLine(whiteLatLngs, directionLatLngList);
        }
    }

    @Override
    public void updatePathPlanningLines(List<PathPlanningResult> obliqueLatLngList) {
        if (checkMissionHasExisted() == false || mMap == null) {
            return;
        }

        mPathPointList.clear();
        mPathLatLngList.clear();

        List<List<DirectionLatLng>> directionLatLngList = new ArrayList<>();
        // Results are read last to first, so index 0 of the cached lists holds the last planning
        // result.
        for (int i = obliqueLatLngList.size() - 1; i >= 0; i--) { // 倒序遍历航线结果
            PathPlanningResult mappingInfoModel = obliqueLatLngList.get(i);

            List<PointF> pathPointsOfLine = new ArrayList<>();
            List<LatLng> pathLatLngsOfLine = new ArrayList<>();
            // Direction data is added in the same reversed order, staying aligned with
            // mPathLatLngList.
            directionLatLngList.add(mappingInfoModel.getDirectionLatLngList());
            for (IxtetoLatLng latLng : mappingInfoModel.getWhiteLatLngList()) {
                LatLng ixtetoLatLng = new LatLng(latLng.getLatitude(), latLng.getLongitude());
                Point point = mMap.getProjection().toScreenLocation(ixtetoLatLng);
                pathPointsOfLine.add(new PointF(point.x, point.y));//屏幕坐标
                pathLatLngsOfLine.add(ixtetoLatLng);//纬度坐标
            }
            mPathLatLngList.add(pathLatLngsOfLine);
            mPathPointList.add(pathPointsOfLine);
        }
        // The view's single path line receives the first cached line, which is the last planning
        // result.
        if (mappingView != null && mPathPointList.size() > 0) {
            mappingView.setPathLine(mPathPointList.get(0));
        }

        if (mappingView instanceof ObliquePhotographyMappingView) {
            ((ObliquePhotographyMappingView) mappingView).setPointListArray(mPathPointList);
        }
        if (mappingModel instanceof AMapObliquePhotographyMappingImpl) {
            // 更新规划航线
            ((AMapObliquePhotographyMappingImpl) mappingModel).updateObliqueLines(mPathLatLngList, directionLatLngList);
        }

    }

    /**
     * 更新无人机主页位置
     *
     * @param ixtetoLatLng 主页位置经纬度
     */
    @Override
    public void updateHomeMarker(IxtetoGPSLatLng ixtetoLatLng) {
        // Goes to whichever model exists, waypoint first; the IxtetoLatLng overload below does
        // nothing.
        if (this.waypointModel != null) {//航点任务
            waypointModel.updateHomeMarker(ixtetoLatLng);
        } else if (mappingModel != null) {//测绘任务
            mappingModel.updateHomeMarker(ixtetoLatLng);
        }
    }

    @Override
    public void updateHomeMarker(IxtetoLatLng ixtetoLatLng) {

    }

    /**
     * 更新无人机偏航角
     *
     * @param degree   飞机偏航角
     * @param isGimbal 吊舱朝向
     */
    @Override
    public void updateDroneYaw(double degree, boolean isGimbal) {
        // Yaw goes to whichever model exists, waypoint first.
        if (this.waypointModel != null) {//航点任务
            waypointModel.updateDroneYaw(degree, isGimbal);
        } else if (mappingModel != null) {//测绘任务
            mappingModel.updateDroneYaw(degree, isGimbal);
        }
    }

    /**
     * 更新无人机位置
     *
     * @param ixtetoLatLng 位置经纬度
     */
    @Override
    public void updateDroneMarker(IxtetoGPSLatLng ixtetoLatLng) {
        // Stores the drone position in map coordinates; in small-screen mode the camera follows
        // each update with bearing 0 while keeping zoom and tilt.
        mDroneLocation = new LatLng(ixtetoLatLng.getLat4Map(true), ixtetoLatLng.getLng4Map(true));
        if (this.waypointModel != null) {//航点任务
            waypointModel.addDroneLocation(ixtetoLatLng);
        } else if (mappingModel != null) {//测绘任务
            mappingModel.addDroneLocation(ixtetoLatLng);
        }
        if (!isBigMap) {
            CameraPosition newPos = new CameraPosition(
                    mDroneLocation,
                    mMap.getCameraPosition().zoom,
                    mMap.getCameraPosition().tilt,
                    0f);
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(newPos));
        }
    }

    @Override
    public void updateDroneMarker(IxtetoLatLng ixtetoLatLng) {

    }

    /**
     * 生成新任务
     */
    @Override
    public void createTask() {
        // Drops a default mission at the screen center: a 60 m waypoint for waypoint missions, or,
        // when no mapping shape is shown, an initial shape at that pixel followed by path
        // planning. createNewTask stays true only when the map does not exist yet.
        createNewTask = true;
        if (mMap == null) {
            return;
        }
        createNewTask = false;
        LatLng latLng = mMap.getProjection().fromScreenLocation(new Point(
                (int) (ScreenUtils.getScreenWidth() * 0.5f), (int) (ScreenUtils.getScreenHeight() * 0.5f)));
        if (this.waypointModel != null && missionType == MissionType.MISSION_TYPE_WAYPOINT) {//添加默认航点任务
            IxtetoCoordinate3D waypointCoordinate = new IxtetoCoordinate3D(latLng.latitude, latLng.longitude, 60.0);
            waypointModel.waypointsPlanning(waypointCoordinate, false);
        } else if (mappingModel != null) {//添加默认测绘任务
            // The center is projected back to pixels so the shape starts exactly where the LatLng
            // maps.
            Point s = mMap.getProjection().toScreenLocation(latLng);
            if (!mappingView.graphIsVisible()) {// 如果图形没有显示，说明当前状态无测绘内容
                //设置地图控件上的坐标点
                initPosition(s.x, s.y);

                initLatLng = mMap.getProjection().fromScreenLocation(new Point(s.x, s.y));
            }
            mRequestManager.generatePathPlanning();
        }

    }

    /**
     * 设置任务编辑状态
     *
     * @param menuEditType 任务编辑状态
     */
    @Override
    public void setMissionEditType(MissionMenuEditType menuEditType) {
        // Modes outside the six listed are adding modes and show insert handles; mapping missions
        // also redraw the view from the task. The listed modes hide the handles, and mapping
        // missions clear the view, plus vertices and background during execution.
        mMissionEditType = menuEditType;
        if (mMissionEditType != MissionMenuEditType.WAYPOINT_EDIT
                && mMissionEditType != MissionMenuEditType.ROUTE_EDIT
                && mMissionEditType != MissionMenuEditType.POI_EDIT
                && mMissionEditType != MissionMenuEditType.MAPPING_EDIT
                && mMissionEditType != MissionMenuEditType.EXECUTING_TASK
                && mMissionEditType != MissionMenuEditType.NOT_EDITABLE) {//添加航点，标志位等
            if (this.waypointModel != null) {
                waypointModel.addInsertPoint();
            } else if (mappingModel != null) {
                mappingModel.addInsertPoint();
                drawMappingView(mRequestManager.getTaskModel());
            }
        } else {
            if (this.waypointModel != null) {
                waypointModel.removeInsertPoint();
            } else if (mappingModel != null) {
                mappingModel.removeInsertPoint();

                if (mMissionEditType == MissionMenuEditType.EXECUTING_TASK) {
                    mappingModel.clearPointsAndBg();
                }
                mappingView.clear();
            }

        }
    }


    /**
     * 更新航点高度
     *
     * @param index  航点标志
     * @param height 航点高度
     */
    @Override
    public void updateWaypointHeight(int index, float height) {
        if (this.waypointModel != null && missionType == MissionType.MISSION_TYPE_WAYPOINT) {//设置更新航点高度
            waypointModel.updateWaypointHeight(index, height);
        }
    }

    /**
     * 设置当前航点航向角
     */
    @Override
    public void updateWaypointHeading(int index, float heading) {
        if (this.waypointModel != null && missionType == MissionType.MISSION_TYPE_WAYPOINT) {//设置当前航点航向角
            waypointModel.updateWaypointHeading(index, heading);

        }
    }

    /**
     * 设置上一航点航向角
     */
    @Override
    public void updatePrevWaypointHeading(int index) {
        if (this.waypointModel != null && missionType == MissionType.MISSION_TYPE_WAYPOINT) {//设置上一航点航向角
            waypointModel.updatePrevPointHeading(index);
        }
    }

    /**
     * 更新任务时的点信息
     *
     * @param info 航点实时信息
     */
    @Override
    public void onMissionInfoUpdate(Evo2WaypointRealTimeInfoImpl info) {
        // Tracks arrivals by sequence to draw the flown route one leg at a time. A new arrived
        // sequence s above 1 draws the leg between stored points s-2 and s-1 (0-based); a repeated
        // sequence that completes the last point draws the final leg once.
        mCurrentSequence = info.waypointSequence;
        if (info.isArrived) {

            IxtetoLog.debug_i("onMissionInfoUpdate", "waypointSequence = " + waypointSequence + ", info.waypointSequence = " + info.waypointSequence
                    + ", isArrived = " + info.isArrived + ", info.executeState = " + info.executeState
                    + ", info.remainFlyDistance = " + info.remainFlyDistance + ", info.remainFlyTime = " + info.remainFlyTime);

            if (waypointSequence != info.waypointSequence) {
                hasArrivedLast = false;
                waypointSequence = info.waypointSequence;
                if (waypointSequence > 1) {
                    // Example: arriving at sequence 3 draws from point index 1 to index 2, the leg
                    // just flown.
                    generateDronePath(waypointSequence - 2);
                }

            } else if (isArrivedLastPoint(info.executeState, waypointSequence)) {
                // Example: with 5 waypoints, sequence 5 with COMPLETED calls generateDronePath(4),
                // the last index, which draws the return leg when the finish action is go-home.
                if (waypointSequence > 0 && !hasArrivedLast) {
                    hasArrivedLast = true;
                    generateDronePath(waypointSequence - 1);
                }
            }
        }

        //尚未记录到达航点时补画已飞过的路线，飞行线只清除一次
        if (waypointSequence == 0 && info.waypointSequence - waypointSequence > 1 && mRequestManager.getTaskModel().getPauseIndex() < 1) {
            // Example: a first report of sequence 4 with no pause index draws from index 2 to 3,
            // and the fly line is cleared once per connection.
            generateDronePath(info.waypointSequence - 2);
            if (!hasClearFlyLine) {
                hasClearFlyLine = true;
                if (waypointModel != null) {
                    waypointModel.clearFlyLine();
                } else if (mappingModel != null) {
                    mappingModel.clearFlyLine();
                }
            }
        }
    }

    /**
     * 添加手动航点
     */
    @Override
    public void addManualWaypoint(double latitude, double longitude, double altitude, boolean isCenterPoint) {

        // Uses the same 500-waypoint cap as map taps.
        if (waypointModel.getWaypointSize() >= 500) {
            showToast(ResourcesUtils.getString(R.string.waypoint_num_can_not_exceed_200), ToastBeanIcon.ICON_FAIL);
        } else {
            IxtetoCoordinate3D waypointCoordinate = new IxtetoCoordinate3D(latitude, longitude, altitude);
            waypointModel.waypointsPlanning(waypointCoordinate, true);
        }
    }

    private boolean isArrivedLastPoint(MissionExecuteState executeState, int waypointSequence) {

        // True when the sequence equals the point count and the state is COMPLETED; waypoints are
        // checked before mapping route points, and no points gives false.
        WaypointMissionModel waypointMissionModel = mRequestManager.getTaskModel().getWaypointMission();
        MappingMissionModel mappingMissionModel = mRequestManager.getTaskModel().getMappingMission();

        if (waypointMissionModel != null && CollectionUtil.isNotEmpty(waypointMissionModel.getWaypointList())) {
            return waypointSequence == waypointMissionModel.getWaypointList().size()
                    && executeState == MissionExecuteState.COMPLETED;
        } else if (mappingMissionModel != null && CollectionUtil.isNotEmpty(mappingMissionModel.getWhiteLatLngList())) {
            return waypointSequence == mappingMissionModel.getWhiteLatLngList().size()
                    && executeState == MissionExecuteState.COMPLETED;
        }
        return false;
    }

    /**
     * 更新已经到达的点
     *
     * @param index 点下标
     */
    private void updateArrivedPoint(int index) {
        // The index must be below the point count; larger values are ignored.
        IxtetoLog.d("ZDG", "updateArrivedPoint: index = " + index);
        if (waypointModel != null) {//航点任务
            WaypointMissionModel waypointMissionModel = mRequestManager.getTaskModel().getWaypointMission();
            if (waypointMissionModel != null && CollectionUtil.isNotEmpty(waypointMissionModel.getWaypointList())) {
                List<WaypointModel> waypointModels = waypointMissionModel.getWaypointList();
                if (index < waypointModels.size()) {
                    waypointModel.updateArrivedPointDroneLoc(waypointModels.get(index).getLatitude(), waypointModels.get(index).getLongitude());
                }
            }
        } else if (mappingModel != null) {//测绘任务

            MappingMissionModel mappingMissionModel = mRequestManager.getTaskModel().getMappingMission();
            if (mappingMissionModel != null && CollectionUtil.isNotEmpty(mappingMissionModel.getWhiteLatLngList())) {
                List<MappingVertexPoint> mappingVertexPoints = mappingMissionModel.getWhiteLatLngList();
                if (index < mappingVertexPoints.size()) {
                    mappingModel.updateArrivedPointDroneLoc(mappingVertexPoints.get(index).getLatitude(), mappingVertexPoints.get(index).getLongitude());
                }
            }
        }
    }

    /**
     * 生成无人机已飞行路线
     *
     * @param index 飞机到达的标志索引
     */
    private void generateDronePath(int index) {

        // Built on a worker thread: for index i it interpolates from point i to point i+1 at
        // DEFAULT_DRAW_PATH_SPACE spacing; for the last index it draws to the home location, or to
        // the drone without one, but only with a go-home finish action and a known drone position.
        // If no leg is added an empty list is passed.
        ThreadUtils.runOnNonUIthread(() -> {
            List<LatLng> latLngs = new ArrayList<>();
            WaypointMissionModel waypointMissionModel = ((MissionPresenter.MapRequest) mRequestManager).getTaskModel().getWaypointMission();
            MappingMissionModel mappingMissionModel = ((MissionPresenter.MapRequest) mRequestManager).getTaskModel().getMappingMission();
            IxtetoCoordinate3D coordinate3D = ((MissionPresenter.MapRequest) mRequestManager).getDroneLocation();
            IxtetoCoordinate3D samll = ((MissionPresenter.MapRequest) mRequestManager).getHomeLocation();

            if (waypointMissionModel != null && CollectionUtil.isNotEmpty(waypointMissionModel.getWaypointList())) {//航点任务
                List<WaypointModel> waypointModels = waypointMissionModel.getWaypointList();
                if (index == waypointModels.size() - 1) {
                    if (((MissionPresenter.MapRequest) mRequestManager).getTaskModel().getFinishActionType() == MissionFinishActionType.GO_HOME) {//执行航点任务完成动作
                        if (coordinate3D != null) {
                            //最后一个航点：画到返航点，没有返航点时画到飞机位置
                            if (samll != null)
                                latLngs.addAll(AMapCalculateUtils.getLatlngDistanceList(
                                        new LatLng(waypointModels.get(waypointModels.size() - 1).getLatitude(), waypointModels.get(waypointModels.size() - 1).getLongitude()),
                                        new LatLng(samll.getLatitude(), samll.getLongitude()), MissionConstant.DEFAULT_DRAW_PATH_SPACE));
                            else
                                latLngs.addAll(AMapCalculateUtils.getLatlngDistanceList(
                                        new LatLng(waypointModels.get(waypointModels.size() - 1).getLatitude(), waypointModels.get(waypointModels.size() - 1).getLongitude()),
                                        new LatLng(coordinate3D.getLatitude(), coordinate3D.getLongitude()), MissionConstant.DEFAULT_DRAW_PATH_SPACE));
                        }
                    }
                } else if (index < waypointMissionModel.getWaypointList().size()) {
                    WaypointModel wayPointModel = waypointMissionModel.getWaypointList().get(index);
                    WaypointModel nextWayPointModel = waypointMissionModel.getWaypointList().get(index + 1);
                    latLngs.addAll(AMapCalculateUtils.getLatlngDistanceList(new LatLng(wayPointModel.getLatitude(), wayPointModel.getLongitude()),
                            new LatLng(nextWayPointModel.getLatitude(), nextWayPointModel.getLongitude()), MissionConstant.DEFAULT_DRAW_PATH_SPACE));
                }
            } else if (mappingMissionModel != null && CollectionUtil.isNotEmpty(mappingMissionModel.getWhiteLatLngList())) {//测绘任务
                List<MappingVertexPoint> mappingVertexPoints = mappingMissionModel.getWhiteLatLngList();
                if (index == mappingVertexPoints.size() - 1) {
                    if (((MissionPresenter.MapRequest) mRequestManager).getTaskModel().getFinishActionType() == MissionFinishActionType.GO_HOME) {
                        if (coordinate3D != null) {
                            //最后一个点：画到返航点，没有返航点时画到飞机位置
                            if (samll != null)
                                latLngs.addAll(AMapCalculateUtils.getLatlngDistanceList(
                                        new LatLng(mappingVertexPoints.get(mappingVertexPoints.size() - 1).getLatitude(), mappingVertexPoints.get(mappingVertexPoints.size() - 1).getLongitude()),
                                        new LatLng(samll.getLatitude(), samll.getLongitude()), MissionConstant.DEFAULT_DRAW_PATH_SPACE));

                            else
                                latLngs.addAll(AMapCalculateUtils.getLatlngDistanceList(
                                        new LatLng(mappingVertexPoints.get(mappingVertexPoints.size() - 1).getLatitude(), mappingVertexPoints.get(mappingVertexPoints.size() - 1).getLongitude()),
                                        new LatLng(coordinate3D.getLatitude(), coordinate3D.getLongitude()), MissionConstant.DEFAULT_DRAW_PATH_SPACE));
                        }
                    }
                } else {
                    MappingVertexPoint mappingVertexPoint = mappingMissionModel.getWhiteLatLngList().get(index);
                    MappingVertexPoint nextMappingVertexPoint = mappingMissionModel.getWhiteLatLngList().get(index + 1);

                    latLngs.addAll(AMapCalculateUtils.getLatlngDistanceList(new LatLng(mappingVertexPoint.getLatitude(), mappingVertexPoint.getLongitude()),
                            new LatLng(nextMappingVertexPoint.getLatitude(), nextMappingVertexPoint.getLongitude()), MissionConstant.DEFAULT_DRAW_PATH_SPACE));
                }
            }

            ((MissionPresenter.MapRequest) mRequestManager).setSelfDrawPath(latLngs);
        });
    }

    /**
     * 取消标志选择
     *
     * @param markerType 标志类型
     * @param index      为航点时，标志角标
     */
    @Override
    public void unselectMarker(MarkerType markerType, int index) {
        if (missionType == MissionType.MISSION_TYPE_WAYPOINT) {//航点任务

            if (waypointModel != null) {
                waypointModel.unselectMarker(markerType, index);
            }

        } else if (missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON
                || missionType == MissionType.MISSION_TYPE_MAPPING_RECTANGLE
                || missionType == MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY) {
            if (mappingModel != null) {
                mappingModel.unselectMarker(markerType, index);
            }
        }
    }

    private boolean checkMissionHasExisted() {

        // Requires a request manager and a non-empty task list; mapping types also need a task
        // with a mapping mission, so a route for a mapping type is ignored while only waypoint
        // tasks exist.
        if (mRequestManager == null) {
            return false;
        }

        TaskModel taskModel = mRequestManager.getTaskModel();
        if (taskModel.getTaskList().size() == 0) {
            return false;
        }

        // 如果航线类型为测绘任务，但是历史任务无测绘，则不执行后续
        if (missionType == MissionType.MISSION_TYPE_MAPPING_RECTANGLE
                || missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON
                || missionType == MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY) {
            boolean mHasHistoryMapping = false;
            for (BaseMissionModel mBaseMissionModel : taskModel.getTaskList()) {
                MappingMissionModel mMappingMissionModel = mBaseMissionModel.getMappingMission();
                if (mMappingMissionModel != null) {
                    mHasHistoryMapping = true;
                    break;
                }
            }

            if (!mHasHistoryMapping) {
                return false;
            }
        }
        return true;
    }

    /**
     * 高德搜索
     *
     * @param target  目标搜索地址
     * @param isInMap 是否应用地图定位
     */
    @Override
    public void searchInMap(String target, boolean isInMap) {
        // Null or empty keywords are ignored; the keyword is kept for the input-tips fallback.
        if (target == null || target.equals("")) {
            return;
        }
        this.target = target;
        doSearchQuery(target, isInMap);
    }

    //开始查询
    private void doSearchQuery(String keyword, boolean isInMap) {
        searchQuery = new PoiSearch.Query(keyword, "", "");//第一个参数表示查询关键字，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        searchQuery.setPageSize(20);//设置每页最多返回多少条poiitem
        searchQuery.setPageNum(0);//设置查询页码
        // The query object is kept in searchQuery so onPoiSearched can drop results of older
        // queries.
        PoiSearch poiSearch = new PoiSearch(getContext(), searchQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    private PoiSearch.Query searchQuery;

    // 获取搜索的poi的结果
    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // Code 1000 with items posts a MapSearchResultEvent; code 1000 without items falls back to
        // a city-limited input-tips search; other codes show the code in a toast.
        if (resultCode == 1000) {//1000为成功
            if (poiResult == null || poiResult.getQuery() == null) {
                ToastUtils.showToastShort(ResourcesUtils.getString(R.string.search_no_data_toast));
                return;
            }
            // Results are kept only for the latest query, so a slower earlier search cannot
            // overwrite newer results.
            if (poiResult.getQuery().equals(searchQuery)) {
                List<PoiItem> poiItemList = poiResult.getPois();
                List<SearchResult> destNameList = new ArrayList<>();
                if (poiItemList != null && poiItemList.size() > 0) {
                    for (PoiItem poiItem : poiItemList) {
                        SearchResult searchResult = new SearchResult();
                        // The place name comes from PoiItem.toString(), and the address is the
                        // province name, when present, followed by the city name.
                        searchResult.setPlaceName(poiItem.toString());

                        searchResult.setLatLng(new IxtetoLatLng(poiItem.getLatLonPoint().getLatitude(),
                                poiItem.getLatLonPoint().getLongitude()));

                        StringBuilder stringBuilder = new StringBuilder();
                        if (poiItem.getProvinceName() != null) {
                            stringBuilder.append(poiItem.getProvinceName());
                        }
                        stringBuilder.append(poiItem.getCityName());

                        searchResult.setAddressName(stringBuilder.toString());
                        destNameList.add(searchResult);
                    }
                    EventBus.getDefault().post(new Events.MapSearchResultEvent(destNameList));
                } else {
                    doSearchNearly(this.target);//搜不到时，在当前城市内按输入提示再搜索一下
                }
            }
        } else {
            ToastUtils.showToastShort("errorCode" + resultCode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    private InputtipsQuery inputtipsQuery;

    private void doSearchNearly(String keyword) {
        // Needs the current city; without it the fallback is skipped and no result or toast
        // appears.
        if (TextUtils.isEmpty(curCity)) {
            return;
        }
        inputtipsQuery = new InputtipsQuery(keyword, curCity);
        inputtipsQuery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(getContext(), inputtipsQuery);
        inputTips.setInputtipsListener(inputtipsListener);
        inputTips.requestInputtipsAsyn();
    }

    private final Inputtips.InputtipsListener inputtipsListener = new Inputtips.InputtipsListener() {
        @Override
        public void onGetInputtips(List<Tip> list, int i) {//附近数据获取
            // Code 1000 turns each tip into a SearchResult with its point, name and district;
            // other codes show the no-data toast.
            if (i == 1000) {
                List<SearchResult> destNameList = new ArrayList<>();
                if (list != null) {
                    for (Tip tip : list) {
                        SearchResult searchResult = new SearchResult();
                        searchResult.setLatLng(new IxtetoLatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()));
                        searchResult.setPlaceName(tip.getName());
                        searchResult.setAddressName(tip.getDistrict());
                        destNameList.add(searchResult);
                        EventBus.getDefault().post(new Events.MapSearchResultEvent(destNameList));
                    }

                }
            } else {
                ToastUtils.showToastShort(ResourcesUtils.getString(R.string.search_no_data_toast));
            }
        }
    };

    @Override
    public boolean needRectify() {
        return true;
    }

    @Override
    public void moveToSearchLocation(SearchResult searchResult) {
        // Jumps to the result at zoom 18, north-up and untilted, without animation.
        LatLng latLng = new LatLng(searchResult.getLatLng().getLatitude(), searchResult.getLatLng().getLongitude());
        CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(18).bearing(0).tilt(0).build();
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * 开始执行航线
     * 清除暂停标志，绘制飞机到航点及航点到返航点的连线
     */
    @Override
    public void startMissionSuccess(boolean isFirst) {
        // Removes the pause marker, then draws the drone-to-first-point line when isFirst and the
        // last-point-to-home line for a go-home finish with a known home; nothing is drawn without
        // a drone position.
        drawFirstLine = isFirst;
        clearPauseMarker();
        IxtetoCoordinate3D dronePoint = mRequestManager.getDroneLocation();
        IxtetoCoordinate3D homePoint = mRequestManager.getHomeLocation();
        if (dronePoint == null) {
            return;
        }
        if (waypointModel != null && missionType == MissionType.MISSION_TYPE_WAYPOINT) {
            if (isFirst) {
                waypointModel.updateDroneToPointLine(dronePoint);
            }
            if (mRequestManager.getTaskModel().getFinishActionType() == MissionFinishActionType.GO_HOME && homePoint != null) {
                waypointModel.updatePointToHomeLine(homePoint.getLatitude(), homePoint.getLongitude());
            }
        } else if (mappingModel != null) {
            if (isFirst) {
                mappingModel.updateDroneToPointLine(dronePoint);
            }
            if (mRequestManager.getTaskModel().getFinishActionType() == MissionFinishActionType.GO_HOME && homePoint != null) {
                mappingModel.updatePointToHomeLine(homePoint.getLatitude(), homePoint.getLongitude());
            }
        }
    }

    @Override
    public void executeMissionSuccess() {
    }

    /**
     * 清除暂停标志
     */
    @Override
    public void clearPauseMarker() {
        // Delegates to whichever model exists, waypoint first.
        if (waypointModel != null) {
            waypointModel.clearPauseMarker();
        } else if (mappingModel != null) {
            mappingModel.clearPauseMarker();
        }
    }

    /**
     * 暂停任务，清除起点终点连线并添加暂停标志
     */
    @Override
    public void stopMissionSuccess() {

        // Pausing removes the start and end lines, adds the pause marker and passes an empty flown
        // path.
        if (waypointModel != null && missionType == MissionType.MISSION_TYPE_WAYPOINT) {
            waypointModel.clearFirstAndEndLine();
            waypointModel.addPausePointMarker(mRequestManager.getTaskModel().getPauseIndex());
        } else if (mappingModel != null) {
            mappingModel.clearFirstAndEndLine();
            mappingModel.addPausePointMarker();
        }

        // 暂停清除已飞行路线
        ((MissionPresenter.MapRequest) mRequestManager).setSelfDrawPath(new ArrayList<>());
    }

    /**
     * 生成无人机已飞行路线
     */
    @Override
    public void generateSelfDrawPath() {
        if (mRequestManager == null) {
            return;
        }
        // Resets arrival tracking to 0, passes the line from the drone to the first waypoint or
        // first route point, and adds the pause marker.
        waypointSequence = 0;

        List<LatLng> latLngs = new ArrayList<>();
        WaypointMissionModel waypointMissionModel = mRequestManager.getTaskModel().getWaypointMission();
        MappingMissionModel mappingMissionModel = mRequestManager.getTaskModel().getMappingMission();
        IxtetoCoordinate3D coordinate3D = mRequestManager.getDroneLocation();
        if (waypointMissionModel != null && CollectionUtil.isNotEmpty(waypointMissionModel.getWaypointList())) {//航点任务
            List<WaypointModel> waypointModels = waypointMissionModel.getWaypointList();
            if (coordinate3D != null) {
                //飞机位置到第一个航点
                latLngs.addAll(AMapCalculateUtils.getLatlngDistanceList(
                        new LatLng(coordinate3D.getLatitude(), coordinate3D.getLongitude()),
                        new LatLng(waypointModels.get(0).getLatitude(), waypointModels.get(0).getLongitude()), MissionConstant.DEFAULT_DRAW_PATH_SPACE));
            }
        } else if (mappingMissionModel != null && CollectionUtil.isNotEmpty(mappingMissionModel.getWhiteLatLngList())) {//测绘任务
            List<MappingVertexPoint> mappingVertexPoints = mappingMissionModel.getWhiteLatLngList();
            if (coordinate3D != null) {
                //飞机位置到第一个航线点
                latLngs.addAll(AMapCalculateUtils.getLatlngDistanceList(
                        new LatLng(coordinate3D.getLatitude(), coordinate3D.getLongitude()),
                        new LatLng(mappingVertexPoints.get(0).getLatitude(), mappingVertexPoints.get(0).getLongitude()),
                        MissionConstant.DEFAULT_DRAW_PATH_SPACE));
            }
        }
        ((MissionPresenter.MapRequest) mRequestManager).setSelfDrawPath(latLngs);

        if (waypointModel != null) {
            waypointModel.addPausePointMarker(mRequestManager.getTaskModel().getPauseIndex());
        } else if (mappingModel != null) {
            mappingModel.addPausePointMarker();
        }
    }

    /**
     * 传递当前飞机正在飞的航点Index
     */
    @Override
    public void setCurrentWaypointSequence(int waypointSequence) {
        this.mCurrentSequence = waypointSequence;
    }

    /**
     * 更新飞机到返航点
     */
    @Override
    public void updateDroneToHomeLine() {
        // Needs both drone and home positions; otherwise nothing is drawn.
        IxtetoCoordinate3D dronePoint = mRequestManager.getDroneLocation();
        IxtetoCoordinate3D homePoint = mRequestManager.getHomeLocation();
        if (dronePoint == null || homePoint == null) {
            return;
        }
        if (waypointModel != null && missionType == MissionType.MISSION_TYPE_WAYPOINT) {
            waypointModel.updateDroneToHomeLine(dronePoint, homePoint);
        } else if (mappingModel != null) {
            mappingModel.updateDroneToHomeLine(dronePoint, homePoint);
        }
    }

    /**
     * 获取当前编辑模式
     */
    @Override
    public MissionMenuEditType getMissionEditType() {
        return mMissionEditType;
    }

    /**
     * 清理路线 除标志
     */
    @Override
    public void clearNoWaypointLines() {
        // Delegates to whichever model exists, waypoint first.
        if (waypointModel != null && missionType == MissionType.MISSION_TYPE_WAYPOINT) {//航点任务
            waypointModel.clearNoWaypointLines();
        } else if (mappingModel != null) {
            mappingModel.clearNoWaypointLines();
        }
    }

    @Override
    public void disconnect() {
        super.disconnect();
        // Lets the next connection clear the flown line once more.
        hasClearFlyLine = false;
    }

    @Override
    public void changeMapStyle(int style) {

    }

    @Override
    public void showCodec(boolean isShow) {

    }

    /**
     * 地图停止变化一段时间后隐藏比例尺
     */
    private class OnScaleIdleRun implements Runnable {
        @Override
        public void run() {
            // Runs on the main looper through mHandler after the camera has been still for the
            // delay.
            hideScaleView();
        }
    }

    private boolean isObliqueMissionType() {
        // Only the oblique photography type uses the multi-line route caches.
        return missionType == MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY;
    }
}
