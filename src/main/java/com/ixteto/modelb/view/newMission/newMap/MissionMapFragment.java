/*
 * Map screen for planning and flying a mission. It reads the mission type from the request manager
 * and sets up one of two kinds of drawing model and touch overlay: a waypoint model with a drag
 * layer, or a mapping model with a polygon-style view plus a force-landing point view. It then
 * sends user touches, drags and clicks to that model and to the request manager. The presenter
 * calls back through MapUi to redraw routes, markers and planned paths. Geographic lists are the
 * stored truth for vertexes, inserts, force-landing points and path lines, and the matching
 * screen-point lists are rebuilt from them on every camera move or idle. Expected order: onCreate
 * registers for events, then onResume builds the overlays once, then initMapListener creates the
 * models and listeners. A task load sets a deferred-draw flag, and the mission is drawn on the
 * next camera idle.
 */
package com.ixteto.modelb.view.newMission.newMap;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;

import com.ixteto.common.camera.media.MissionRecordWaypoint;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.internal.mission.PathPlanningResult;
import com.ixteto.internal.sdk.mission.evo2.Evo2WaypointRealTimeInfoImpl;
import com.ixteto.modelb.R;
import com.ixteto.modelb.ixtetoMap.base.IxtetoBaseMapFragment;
import com.ixteto.modelb.ixtetoMap.map.MapTypeManager;
import com.ixteto.modelb.ixtetoMap.map.enums.IxtetoMapType;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoCameraPosition;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.util.SendMessageBean;
import com.ixteto.modelb.view.newMission.map.interfaces.WaypointMissionListener;
import com.ixteto.modelb.view.newMission.map.widget.MappingRectView;
import com.ixteto.modelb.view.newMission.map.widget.MappingView;
import com.ixteto.modelb.view.newMission.map.widget.MarkerOnTouchLayer;
import com.ixteto.modelb.view.newMission.map.widget.ObliquePhotographyMappingView;
import com.ixteto.modelb.view.newMission.map.widget.OtherPointView;
import com.ixteto.modelb.view.newMission.map.widget.PolygonMappingView;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.ItemType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.BaseMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoGPSLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.DirectionLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.enums.LocationInCenterType;
import com.ixteto.modelblib.lib.presenter.newMission.enums.MissionMenuEditType;
import com.ixteto.modelblib.util.MapSnapshotUtil;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.mission.wp.MissionActionType;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter-facing map UI. Each MapUi call is routed to waypointModel or mappingModel depending on
 * missionType; at most one of the two is created by initModel for a given type.
 */
public class MissionMapFragment extends IxtetoBaseMapFragment
        implements MissionPresenter.MapUi {

    private static final String TAG = "MissionMapFragment";

    protected MarkerOnTouchLayer markerTouchLayer;
    protected MissionType missionType;

    /**
     * Set by the sticky message of type 1. When it is true, initMapListener clears the map and
     * places a home marker at the stored lat and lng.
     */
    private boolean isEditHome = false;   //编辑返航点时启用
    /**
     * Guards loadTaskSuccess so that the loaded task is handed to drawMission only once for the
     * life of this fragment.
     */
    private boolean hasDrawHistoryMission;
    /**
     * Raised by loadDownloadTaskSuccess. The next camera idle that sees a valid nonzero phone
     * location lowers it, turns off editing and resets the model's first/end-line flag.
     */
    private boolean hasDrawDownloadMission;
    private Context mContext;
    /**
     * Reset to true in onCreate and cleared by initMappingView, so the touch overlays are built
     * only once per creation even though onResume runs many times.
     */
    private boolean createViewFlag = true;
    private IxtetoMapWaypointImpl waypointModel;
    /**
     * Geographic anchor of the mapping graph. It is set by the first map click while the graph is
     * hidden, by createTask, or by drawHistoryMission. resetMission returns early for mapping
     * types while it is still null.
     */
    private IxtetoLatLng initLatLng;

    /**
     * Home position stored by the type-1 message, used by initMapListener when isEditHome is set.
     */
    private double lat;
    private double lng;
    protected MappingView mappingView;
    protected OtherPointView otherPointView;

    /**
     * Deferred-draw flag. drawMission sets it before moving the camera, and whichever camera-idle
     * handler runs next calls drawHistoryMission and clears it. The draw therefore happens once,
     * after the camera has settled.
     */
    private boolean drawHistoryMissionEnable;


    //航点  插入点点集合
    private final List<IxtetoLatLng> pointLocations = new ArrayList<>();
    /**
     * Geographic positions of the mapping vertexes and their mid (insert) points. curPoints and
     * curInserts are recomputed from these whenever the camera changes, because screen coordinates
     * go stale on every pan or zoom.
     */
    private final List<IxtetoLatLng> insertLocations = new ArrayList<>();

    //航点    插入点滑动时集合
    private List<PointF> curPoints = new ArrayList<>();
    /**
     * Screen coordinates matching pointLocations and insertLocations. drawMappingView may replace
     * curInserts with the list returned by the mapping view.
     */
    private List<PointF> curInserts = new ArrayList<>();



    //强制降落点   滑动时集合
    private List<PointF> forceLandingPoints = new ArrayList<>();
    //强制降落点集合
    private final List<IxtetoLatLng> forceLandingMarkers = new ArrayList<>();

    //航线   滑动时集合
    private final List<PointF> pathPoints = new ArrayList<>();
    /**
     * Single planned path line for rectangle and polygon missions; pathPoints holds its screen
     * projection.
     */
    private final List<IxtetoLatLng> pathLatLngs = new ArrayList<>();

    //倾斜任务规划  路径绘制
    private List<List<PointF>> mPathPointList = new ArrayList<>();
    /**
     * One geographic line per planned path for oblique photography, built in reverse order of the
     * planner's result list; mPathPointList holds the screen projections.
     */
    private final List<List<IxtetoLatLng>> mPathLatLngList = new ArrayList<>();



    /**
     * Current edit mode from the presenter. It stays UNKNOWN until setMissionEditType is called;
     * onResume reapplies it to the request manager only once it has been set.
     */
    private MissionMenuEditType mMissionEditType = MissionMenuEditType.UNKNOWN;
    /**
     * Last value passed to setMissionEditEnabled. Camera idle and task-record stop use it to
     * restore drag ability after a temporary lock.
     */
    private boolean missionEditEnable = true;
    private IxtetoMapMappingAbs mappingModel;

    /**
     * Drag callbacks from MarkerOnTouchLayer, routed to the waypoint drag handlers. A drag start
     * reports false when no waypoint model exists, so the layer does not treat the touch as a
     * marker drag.
     */
    private MarkerOnTouchLayer.DragMarkerOnTouchLayerListener dragMarkerOnTouchLayerListener = new MarkerOnTouchLayer.DragMarkerOnTouchLayerListener() {
        @Override
        public boolean onMarkerDragStart(float x, float y) {
            return onMapDragStart(x, y);
        }

        @Override
        public void onMarkerDrag(float x, float y) {
            onMapDrag(x, y);
        }

        @Override
        public void onMarkerDragStop(float x, float y) {
            onMapDragStop(x, y);
        }
    };

    public MissionMapFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createViewFlag = true;
        // Registering here delivers any sticky SendMessageBean already posted to getMessage at
        // once, so home-point data can arrive before the map listeners are installed. It is paired
        // with unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Views are built from the application context, not from the activity, in initMappingView.
        mContext = IxtetoConfigManager.instance().getAppContext();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Builds the overlays on the first resume after onCreate; later calls do nothing because
        // createViewFlag is already false.
        initMappingView();
        // Pushes an edit type that was chosen earlier back into the request manager. This is
        // skipped while it is still UNKNOWN so that a real mode is not overwritten.
        if ( mRequestManager != null && mMissionEditType != MissionMenuEditType.UNKNOWN) {
            mRequestManager.setMissionEditType(mMissionEditType);
        }
        if(mappingModel != null){
            mappingModel.setRequestManager(mRequestManager);
        }
        checkMapType();
    }

    //设置UI页面  直接返回UI界面,地图样式按钮不更改地图为二维地图
    private void checkMapType() {
        // The && terms bind first, so the stored style is applied when there is no request
        // manager, or when the mission type is neither home point nor edit home point. The two
        // home-point screens keep the map style they already have.
        if (mRequestManager == null ||
                mRequestManager.getMissionType() != MissionType.MISSTION_TYPE_HOME_POINT &&
                mRequestManager.getMissionType() != MissionType.MISSTION_TYPE_EDIT_HOME_POINT) {
            // Stored style index from the setting_config preferences, 0 when unset. The map is
            // switched only if its current style value differs.
            int mapStyle = SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0);
            if (getMap()!=null && getMap().getMapStyle() != null){
                if (getMap().getMapStyle().getValue() != mapStyle) { //地图的样式切换要根据配置中的样式来切换
                    changeMapMode(mapStyle);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void onMapCameraMove() {
        super.onMapCameraMove();
        // While the camera moves, dragging and editing on the mapping view are switched off so a
        // touch cannot move a vertex against stale screen positions. Vertexes and path lines are
        // still reprojected so the overlay follows the map.
        if(mappingView != null && mappingView.graphIsVisible()){
            mappingView.setDragEnable(false);
            mappingView.setMissionEidtEnable(false);
            obtainCameraChangedVertexes();  //利用经纬度重新绘制多边形的顶点
            obtainCameraChangedPathPoints();   //这里承载航线
        }
        if (otherPointView != null) {
            obtainCameraChangedForceLandingPoints();
        }
    }

    @Override
    protected void onMapCameraIdle() {
        super.onMapCameraIdle();

        // The task draw waits for the first idle after drawMission moved the camera, so screen
        // projections use the settled camera.
        if(drawHistoryMissionEnable){
            drawHistoryMission();
            drawHistoryMissionEnable = false;
        }
        if(mappingView != null && mappingView.graphIsVisible()){
            // At idle, dragging returns to the last value given to setMissionEditEnabled, while
            // editing is switched back on regardless.
            mappingView.setDragEnable(missionEditEnable);
            mappingView.setMissionEidtEnable(true);
            obtainCameraChangedVertexes();  //利用经纬度重新绘制多边形的顶点
            obtainCameraChangedPathPoints();   //这里承载航线
        }

        if (otherPointView != null) {
            obtainCameraChangedForceLandingPoints();
        }

        // A downloaded mission is shown read-only. Editing is turned off once, and the
        // first/end-line flag is reset so the executing branch below can draw those lines again.
        if(hasDrawDownloadMission && mPhoneLocation.isNoZeroValid()){
            setMissionEditEnabled(false);
            hasDrawDownloadMission = false;
            if (waypointModel != null) {
                waypointModel.setHasDrawFirstEndLine(false);
            } else if (mappingModel != null) {
                mappingModel.setHasDrawFirstEndLine(false);
            }
        }

        // While a task is executing and its first/end lines are not yet drawn, they are drawn one
        // second later. The argument is true for sequence 0 or 1; for example, sequence 3 gives
        // false, so only the point-to-home line can be drawn.
        if (mMissionEditType == MissionMenuEditType.EXECUTING_TASK) {
            if (waypointModel != null && !waypointModel.isHasDrawFirstEndLine()) {
                ThreadUtils.postDelayedOnUiThread(() -> startMissionSuccess(mCurrentSequence < 2), 1000);
            } else if (mappingModel != null && !mappingModel.isHasDrawFirstEndLine()) {
                ThreadUtils.postDelayedOnUiThread(() -> startMissionSuccess(mCurrentSequence < 2), 1000);
                // For mapping missions the vertex markers, background and view overlay are
                // cleared, leaving only the path and execution lines.
                mappingModel.clearPointsAndBg();
                if(mappingView != null) {
                    mappingView.clear();
                }
            }
        }
    }

    @Override
    protected void initMapListener() {
        initModel();
        // The map calls this listener instead of the onMapCameraMove override, so the same
        // reprojection steps are repeated here.
        mMap.setOnCameraMoveListener(() -> {
            if(mappingView != null && mappingView.graphIsVisible() ){
                mappingView.setDragEnable(false);
                mappingView.setMissionEidtEnable(false);
                obtainCameraChangedVertexes();  //利用经纬度重新绘制多边形的顶点
                obtainCameraChangedPathPoints();   //这里承载航线
            }

            if (otherPointView != null) {
                obtainCameraChangedForceLandingPoints();
            }

        });

        mMap.setOnCameraIdleListener(() -> {
            // Calls the base class idle handler directly, not this class's override, so each step
            // of onMapCameraIdle is repeated inline below. Changes to one should be mirrored in
            // the other.
            super.onMapCameraIdle();

            if(drawHistoryMissionEnable){
                drawHistoryMission();
                drawHistoryMissionEnable = false;
            }
            if(mappingView != null && mappingView.graphIsVisible() ){
                mappingView.setDragEnable(missionEditEnable);
                mappingView.setMissionEidtEnable(true);

                obtainCameraChangedVertexes();  //利用经纬度重新绘制多边形的顶点
                obtainCameraChangedPathPoints();   //这里承载航线
            }

            if (otherPointView != null) {
                obtainCameraChangedForceLandingPoints();
            }

            if(hasDrawDownloadMission && mPhoneLocation.isNoZeroValid()){
                setMissionEditEnabled(false);
                hasDrawDownloadMission = false;
                if (waypointModel != null) {
                    waypointModel.setHasDrawFirstEndLine(false);
                } else if (mappingModel != null) {
                    mappingModel.setHasDrawFirstEndLine(false);
                }
            }

            if (mMissionEditType == MissionMenuEditType.EXECUTING_TASK) {
                if (waypointModel != null && !waypointModel.isHasDrawFirstEndLine()) {
                    ThreadUtils.postDelayedOnUiThread(() -> startMissionSuccess(mCurrentSequence < 2), 1000);
                } else if (mappingModel != null && !mappingModel.isHasDrawFirstEndLine()) {
                    ThreadUtils.postDelayedOnUiThread(() -> startMissionSuccess(mCurrentSequence < 2), 1000);
                    mappingModel.clearPointsAndBg();
                    if(mappingView != null) {
                        mappingView.clear();
                    }
                }
            }

        });
        // A task handed over before the style loaded had its camera idle while no listener was set.
        if (drawHistoryMissionEnable) {
            drawHistoryMission();
            drawHistoryMissionEnable = false;
        }

        // Every marker click posts a type-2 message. Only angled-flight missions in edit state 1
        // let the model claim the click; a result of -1 means the marker is not one of its points.
        // The click is then left unconsumed and the request manager is not told.
        mMap.setOnMarkerClickListener(marker -> {
            EventBus.getDefault().post(new SendMessageBean(2));
            if (missionType == MissionType.MISSION_TYPE_ANGLED_FLIGHT
                    && mRequestManager.getAngledFlightEditState() == 1) {
                if (mappingModel != null && mappingModel instanceof IxtetoMapAngledFlightImpl) {
                    int ret = ((IxtetoMapAngledFlightImpl) mappingModel).onMarkerClick(marker);
                    if (ret != -1) {
                        mRequestManager.onAngledFlightPointSelect(ret);
                    }
                    return ret != -1;
                }
            }
            return false;
        });

        // Applies a home position delivered earlier by the sticky type-1 message. This needs
        // waypointModel, which initModel creates only for the waypoint, home-point, edit-home and
        // task-record types.
        if (isEditHome) {
            mMap.clear();
            waypointModel.addHomeMarker(lat, lng);
        }

        // Angled-flight missions get no map-click listener at all; their points are edited only
        // through marker clicks.
        if (missionType == MissionType.MISSION_TYPE_ANGLED_FLIGHT) {
            return;
        }

        mMap.setOnMapClickListener(latLng -> {
            IxtetoLog.d(TAG, "on map  click  : " + latLng.toString() + "  mission type : " + missionType);
            // In home-point mode with clicking enabled, the click moves the home marker and posts
            // the click position as a type-4 message. Processing then continues with the checks
            // below.
            if (missionType == MissionType.MISSTION_TYPE_HOME_POINT && enableAddHomePointClick) {
                EventBus.getDefault().post(new SendMessageBean(2));
                EventBus.getDefault().post(new SendMessageBean(4,latLng));
                waypointModel.addHomeMarker(latLng.getLatitude(),latLng.getLongitude());
            }
            if (missionType == MissionType.MISSION_TYPE_ANGLED_FLIGHT) {
                return false;
            }
            //关闭了任务编辑，不处理地图点击
            if (mRequestManager.getMissionEditType() == MissionMenuEditType.NOT_EDITABLE
                    || mRequestManager.getMissionEditType() == MissionMenuEditType.EXECUTING_TASK) {
                IxtetoLog.d(TAG, "mission edit type = not edit or executing task!");
                // Returning true consumes the click, so nothing else handles it while the task is
                // locked or running.
                return true;
            }

            // Waypoint and task-record missions add points here. POI mode adds a POI marker, and
            // otherwise a waypoint is added only when the drag layer is enabled and the edit type
            // is WAYPOINT.
            if (waypointModel != null && (missionType == MissionType.MISSION_TYPE_WAYPOINT
                    || missionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD)) {
                if (mRequestManager.getMissionEditType() == MissionMenuEditType.POI) {
                    IxtetoLog.d(TAG, "mission edit type is POI!");

                    // Reaching 200 POIs shows a failure toast and adds nothing.
                    if (waypointModel.getPOIPointSize() >= 200) {
                        showToast(ResourcesUtils.getString(R.string.poi_num_can_not_exceed_200), ToastBeanIcon.ICON_FAIL);
                    } else {
                        waypointModel.addPOIMarker(latLng.getLatitude(), latLng.getLongitude());
                    }
                } else {
                    if (markerTouchLayer.isDragEnable() && mRequestManager.getMissionEditType() == MissionMenuEditType.WAYPOINT) {
                        // Reaching 500 waypoints shows a failure toast and adds nothing.
                        if (waypointModel.getWaypointSize() >= 500) {
                            showToast(ResourcesUtils.getString(R.string.waypoint_num_can_not_exceed_200), ToastBeanIcon.ICON_FAIL);
                            IxtetoLog.d(TAG, "too much point !!!");
                        } else {
                            // The new waypoint's height starts at 60 and is replaced by the
                            // wayline height, then by the last waypoint's height if any exist,
                            // then capped by a positive max height. Example: wayline 80, last
                            // waypoint 120, max 100 gives 100; with max 0 it stays 120.
                            float height = 60f;
                            WaypointMissionModel waypointMission = mRequestManager.getTaskModel().getWaypointMission();
                            if (waypointMission != null) {
                                height = waypointMission.getWaylineHeight();
                                List<WaypointModel> waypointList = waypointMission.getWaypointList();
                                if (CollectionUtil.isNotEmpty(waypointList)) {
                                    height = waypointList.get(waypointList.size()-1).getHeight();
                                }
                            }
                            float maxFlyHeight = mRequestManager.getMaxFlyHeight();
                            if (height > maxFlyHeight && maxFlyHeight > 0) {
                                height = maxFlyHeight;
                            }
                            IxtetoCoordinate3D point = new IxtetoCoordinate3D(latLng.getLatitude(), latLng.getLongitude(), height);
                            IxtetoLog.d(TAG, "add point ");
                            // false passed to waypointsPlanning, as for map clicks;
                            // addManualWaypoint passes its caller's isAppend value here instead.
                            waypointModel.waypointsPlanning(point, false);
                        }
                    }
                }
            } else if (mappingModel != null) {
                IxtetoLog.d(TAG, "is not add marker type !!");
                // For mapping missions a click only records the anchor position, and only while no
                // graph is shown yet. The click is turned into a screen point and back into a
                // lat/lng through the map.
                PointF pointF = mMap.toScreenLocation(latLng);

                if (mappingView != null && !mappingView.graphIsVisible()) {
                    initLatLng = mMap.fromScreenLocation(pointF);
                }

            }
            return true;
        });
    }

    @Override
    public void updateMissionRoute(List<IxtetoLatLng> updateRouteList) {
        // A null route list, or a mission with no waypoint model, is ignored.
        if (updateRouteList != null && waypointModel != null) {
            waypointModel.updateLine(updateRouteList);
        }
    }

    @Override
    public void updateMissionArrowMarker(List<com.ixteto.modelblib.lib.domain.model.map.data.IxtetoMarker> markerList) {
        if (waypointModel != null) {
            waypointModel.updateArrowMarker(markerList);
        }
    }

    @Override
    public void setMissionEditEnabled(boolean enable) {
        // Stored first, even when the method returns early, so later camera idles and task-record
        // stops restore this value.
        missionEditEnable = enable;
        // Waypoint-style missions toggle the marker drag layer. Every other type except UNKNOWN
        // toggles the mapping view, and UNKNOWN returns before any insert points change.
        if ((missionType == MissionType.MISSION_TYPE_WAYPOINT
                || missionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) && markerTouchLayer != null) {
            markerTouchLayer.setDragEnable(enable);
        } else {
            if (missionType == MissionType.UNKNOWN) {
                return;
            }
            if(mappingView != null){
                mappingView.setDragEnable(enable);
            }
        }

        // Disabling removes the insert (mid) points from the model. Mapping types also clear the
        // view overlay, so nothing can be dragged while locked.
        if (!enable) {
            if (missionType == MissionType.MISSION_TYPE_WAYPOINT
                    || missionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
                if (waypointModel != null && waypointModel.missionEditEnable()) {
                    waypointModel.removeInsertPoint();
                }
            } else if (missionType == MissionType.MISSION_TYPE_MAPPING_RECTANGLE
                    || missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON
                    || missionType == MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY) {
                if (mappingModel != null) {
                    mappingModel.removeInsertPoint();
                    if (mappingView != null) {
                        mappingView.clear();
                    }
                }
            }
        } else {
            // Enabling adds insert points back only when the model does not already report editing
            // as on, which avoids adding them twice.
            if (missionType == MissionType.MISSION_TYPE_WAYPOINT
                    || missionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
                if (waypointModel != null && !waypointModel.missionEditEnable()) {
                    waypointModel.addInsertPoint();
                }
            } else if (missionType == MissionType.MISSION_TYPE_MAPPING_RECTANGLE
                    || missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON
                    || missionType == MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY) {
                if (mappingModel != null && !mappingModel.missionEditEnable()) {
                    mappingModel.addInsertPoint();
                }
            }
        }
    }

    /**
     * Draws the stored task onto the map. It returns early with no map, no task, no home point or
     * an empty task list, and the caller has already cleared drawHistoryMissionEnable, so a
     * skipped draw is not retried by itself.
     */
    private void drawHistoryMission() {
        IxtetoLog.debug_i(TAG_C,"drawHistoryMission mMap =" + mMap);
        if (mMap == null) {
            return;
        }
        TaskModel taskModel = mRequestManager.getTaskModel();
        if (taskModel == null) {
            IxtetoLog.debug_i(TAG_C,"drawHistoryMission mTaskModel = null");
            return;
        }
        if (taskModel.getHomePoint() == null || taskModel.getTaskList().size() == 0) {
            IxtetoLog.debug_i(TAG_C,"drawHistoryMission getHomePoint =" + (taskModel.getHomePoint() == null) + " getTaskList.size=" + taskModel.getTaskList().size());
            return;
        }
        IxtetoLog.debug_i(TAG_C,"drawHistoryMission getMissionType = " + taskModel.getSummaryTaskInfo().getMissionType() + " waypointModel=" + waypointModel);
        // The type stored in the task's summary, not this fragment's missionType, decides between
        // a waypoint draw and a mapping draw.
        if (taskModel.getSummaryTaskInfo().getMissionType() == MissionType.MISSION_TYPE_WAYPOINT
                || taskModel.getSummaryTaskInfo().getMissionType() == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
            if (waypointModel != null) {
                waypointModel.drawWaypointMission(taskModel);
            }
        } else {
            //测绘
            if (mappingView == null) {
                // Builds the mapping overlays here if the task arrives before onResume has built
                // them.
                initMappingView();
            }
            // Order matters here. The view is first drawn from the stored vertices, then their
            // geographic positions are read back from the view, and only then is path planning
            // requested. This way the returned path lines meet the vertex caches already in place.
            drawMappingView(taskModel);
            obtainOriginalVertexes();
            mRequestManager.generatePathPlanning();

            //强制降落点
            drawOtherPoint(taskModel);

            // The anchor is taken from the drawn graph's centre pivot so that resetMission works
            // on a loaded mapping task.
            if (mappingView != null && mappingView.getCenterPivot() != null) {
                initLatLng = mMap.fromScreenLocation(mappingView.getCenterPivot());
            }

        }
        // Re-applying the edit type adds or removes insert points to match the current mode; pause
        // markers from a saved task are then drawn.
        setMissionEditType(mMissionEditType);
        generateSelfDrawPath();
    }

    protected void initMappingView() {
        if (createViewFlag) {
            createViewFlag = false;
            // missionType is first read from the request manager here, or in initModel, whichever
            // runs first.
            missionType = mRequestManager.getMissionType();
            switch (missionType) {
                case MISSION_TYPE_WAYPOINT:
                case MISSTION_TYPE_HOME_POINT:
                case MISSION_TYPE_MAPPING_TASK_RECORD:
                    // Waypoint-style missions share one marker touch layer whose drag events go to
                    // the waypoint model.
                    markerTouchLayer = new MarkerOnTouchLayer(mContext);
                    markerTouchLayer.setDragMarkerOnTouchLayerListener(dragMarkerOnTouchLayerListener);
                    // Each case empties the touch container first so it holds only the overlays
                    // for this mission type.
                    mTouchContainer.removeAllViews();
                    mTouchContainer.addView(markerTouchLayer);
                    // The no-fly-zone check is enabled only for the home-point type.
                    enableCheckNFZ(missionType == MissionType.MISSTION_TYPE_HOME_POINT);
                    break;
                case MISSION_TYPE_MAPPING_RECTANGLE:
                    mappingView = new MappingRectView(mContext, mRequestManager);
                    otherPointView = new OtherPointView(mContext);
                    mappingView.setMappingLayerListener(mappingLayerListener);
                    otherPointView.setOnOtherPointViewListener(otherPointViewListener);

                    // The force-landing view is added after the mapping view, so it is drawn above
                    // it.
                    mTouchContainer.removeAllViews();
                    mTouchContainer.addView(mappingView);
                    mTouchContainer.addView(otherPointView);
                    break;
                case MISSION_TYPE_MAPPING_POLYGON:
                    mappingView = new PolygonMappingView(mContext, mRequestManager);
                    otherPointView = new OtherPointView(mContext);
                    mappingView.setMappingLayerListener(mappingLayerListener);
                    otherPointView.setOnOtherPointViewListener(otherPointViewListener);

                    mTouchContainer.removeAllViews();
                    mTouchContainer.addView(mappingView);
                    mTouchContainer.addView(otherPointView);
                    break;
                case MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY:
                    mappingView = new ObliquePhotographyMappingView(mContext, mRequestManager);

                    otherPointView = new OtherPointView(mContext);
                    mappingView.setMappingLayerListener(mappingLayerListener);
                    otherPointView.setOnOtherPointViewListener(otherPointViewListener);

                    mTouchContainer.removeAllViews();
                    mTouchContainer.addView(mappingView);
                    mTouchContainer.addView(otherPointView);
                    break;
                default:
                    break;
            }
            // Brings the new overlays in line with the stored edit flag, which may have been set
            // before they existed.
            setMissionEditEnabled(missionEditEnable);
        }
    }

    /**
     * Events from the mapping view, all in screen coordinates. The handlers below turn them into
     * lat/lng and pass them to the mapping model and the request manager.
     */
    private final MappingView.MappingLayerListener mappingLayerListener = new MappingView.MappingLayerListener() {
        @Override
        public void onCourseAngleChanged(float angle) {
            // Only the rectangle view reports a course angle that is passed to the request
            // manager.
            if (mappingView instanceof MappingRectView) {
                if(mRequestManager!=null){
                    mRequestManager.updateCourseAngle(angle);
                }
            }
        }

        @Override
        public void onVertexesCreated(List<PointF> vertexes, boolean isOpenMap) {
            onWaylineCreated(vertexes, isOpenMap);
        }

        @Override
        public void onPointsChanged(List<PointF> pathPlanningPoints) {
            mappingPointsChanged(pathPlanningPoints, true);
        }

        @Override
        public void onCenterPointsChanged(List<PointF> pathPlanningPoints) {
            mappingPointsChanged(pathPlanningPoints, false);
        }

        @Override
        public void onPointsChanging(List<PointF> pathPlanningPoints, boolean isVertex) {
            mappingPointsChanging(pathPlanningPoints, isVertex);
        }

        @Override
        public void selectMappingVertex(MarkerType markerType, int index, boolean selected) {
            // Clearing the force-landing selection first keeps one selected point across both
            // overlays.
            if (otherPointView != null) {
                otherPointView.clearSelectStatus();
            }

            selectMappingPoint(markerType, index, selected);
        }

        @Override
        public void onPointChanging(int index, PointF point, MarkerType markerType) {
            mappingPointChanging(index, point, markerType);
        }

        @Override
        public void onPointChanged(int index, PointF point, MarkerType markerType, MappingUpdateType updateType) {
            mappingPointChanged(index, point, markerType, updateType);
        }

        @Override
        public void restorePolygonColor(boolean isSelect) {
            restorePolygonFillColor(isSelect);
        }

        @Override
        public void notifyVertexesNumExceedLimit() {
            showToast(ResourcesUtils.getString(R.string.vertex_number_exceed_limit), ToastBeanIcon.ICON_FAIL);
        }
    };

    /**
     * Rebuilds the mapping view from the first task in the list that carries a mapping mission. If
     * none does, or it has no vertices, the view is left as it was while pointLocations and
     * curPoints are already emptied.
     */
    private void drawMappingView(TaskModel taskModel) {
        if (mMap == null) {
            return;
        }
        pointLocations.clear();
        curPoints.clear();

        List<MappingVertexPoint> whiteLatLngList = null;
        MappingMissionModel mappingMission = null;
        for (BaseMissionModel missionModel : taskModel.getTaskList()) {
            mappingMission = missionModel.getMappingMission();
            if (mappingMission != null) {
                break;
            }
        }
        if (mappingMission == null) {
            return;
        } else {
            whiteLatLngList = mappingMission.getVertexList();
        }

        // The stored rectangle angle is passed with the screen points so the view can redraw its
        // orientation.
        float angle = mappingMission.getRectAngle();
        for (MappingVertexPoint vertexPoint : whiteLatLngList) {
            IxtetoLatLng latLng = new IxtetoLatLng(vertexPoint.getLatitude(), vertexPoint.getLongitude());
            pointLocations.add(latLng);
        }
        if (pointLocations.size() == 0) {
            return;
        }
        for (IxtetoLatLng latLng : pointLocations) {
            PointF pointF = mMap.toScreenLocation(latLng);
            curPoints.add(pointF);
        }
        if(mappingView != null) {
            mappingView.drawSelf(curPoints,angle);
            // The view computes the mid points, and curInserts now holds the list the view
            // returns.
            curInserts = mappingView.getMidPoints();
        }
    }

    /**
     * Force-landing points are read from the home point and sent to the view as screen points.
     * forceLandingMarkers is refilled here from the stored points, so camera-move updates and
     * drags use the loaded positions.
     */
    private void drawOtherPoint(TaskModel taskModel) {
        if (mMap == null || otherPointView == null) {
            return;
        }
        // Both caches are emptied, but only forceLandingMarkers is refilled here;
        // forceLandingPoints is filled on the next camera change.
        forceLandingPoints.clear();
        forceLandingMarkers.clear();

        List<Coordinate3D> landingModels = taskModel.getHomePoint().getForceLandingPoints();
        List<PointF> localForceLandingPoints = new ArrayList<>();
        for (Coordinate3D landingModel : landingModels) {
            IxtetoLatLng latLng = new IxtetoLatLng(landingModel.getLatitude(), landingModel.getLongitude());
            forceLandingMarkers.add(latLng);
            PointF pointF = mMap.toScreenLocation(latLng);
            localForceLandingPoints.add(pointF);
        }
        // true is passed here, while the camera handlers pass false.
        otherPointView.setForceLandingPoints(localForceLandingPoints, true);

    }

    private boolean isObliqueMissionType() {
        return missionType == MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY;
    }

    /**
     * Reprojects planned path lines after a camera change. Oblique missions reproject every line
     * in mPathLatLngList; other types reproject the single pathLatLngs line. An empty source
     * leaves the view's path as it was.
     */
    private void obtainCameraChangedPathPoints() {
        if (isObliqueMissionType()) {
            if (CollectionUtil.isEmpty(mPathLatLngList)) {
                return;
            }
            if (mappingView instanceof ObliquePhotographyMappingView) {
                ObliquePhotographyMappingView mappingView = (ObliquePhotographyMappingView) this.mappingView;
                List<List<PointF>> pointListArray = new ArrayList<>();
                for (List<IxtetoLatLng> ixtetoLatLngs : mPathLatLngList) {
                    List<PointF> points = new ArrayList<>();
                    for (IxtetoLatLng ixtetoLatLng : ixtetoLatLngs) {
                        points.add(mMap.toScreenLocation(ixtetoLatLng));
                    }
                    pointListArray.add(points);
                }
                // mPathPointList becomes a new outer list holding the same inner point lists that
                // are handed to the view.
                mPathPointList = new ArrayList<>(pointListArray);
                mappingView.setPointListArray(pointListArray);
            }
        } else {
            // Callers reach here only with a visible mapping view, so mappingView is in place for
            // setPathLine.
            pathPoints.clear();
            if (mMap != null && pathLatLngs.size() != 0) {
                for (IxtetoLatLng ixtetoLatLng : pathLatLngs) {
                    pathPoints.add(mMap.toScreenLocation(ixtetoLatLng));
                }
                mappingView.setPathLine(pathPoints);
            }
        }
    }

    /**
     * Reprojects vertexes and insert points from their geographic positions. The view is updated
     * only when there is at least one vertex; if there are no vertexes, both screen lists are
     * simply left empty.
     */
    private void obtainCameraChangedVertexes() {
        curPoints.clear();
        curInserts.clear();
        if (mMap != null && pointLocations.size() != 0) {
            for (IxtetoLatLng pointLocation : pointLocations) {
                PointF pointF = mMap.toScreenLocation(pointLocation);
                curPoints.add(pointF);
            }
            for (IxtetoLatLng insertPoint : insertLocations) {
                PointF insert = mMap.toScreenLocation(insertPoint);
                curInserts.add(insert);
            }
            if(curPoints.size() > 0){
                mappingView.updatePosition(curPoints, curInserts);
            }
        }
    }

    private void obtainOriginalVertexes() {
        // Geographic vertexes are reread from the view only when none are cached yet, or when the
        // view reports a vertex lat/lng change. This keeps repeated calls from drifting positions
        // through screen round trips.
        if(mMap != null && mappingView != null && (pointLocations.size() == 0 || mappingView.isVertexLatLngChanged()) ){
            pointLocations.clear();
            insertLocations.clear();

            List<PointF> vertexes = mappingView.getVertexes();
            List<PointF> midPoints = mappingView.getMidPoints();
            for(PointF pointF:vertexes){
                IxtetoLatLng latLng = mMap.fromScreenLocation(pointF);
                pointLocations.add(latLng);
            }
            for(PointF pointF:midPoints){
                IxtetoLatLng latLng = mMap.fromScreenLocation(pointF);
                insertLocations.add(latLng);
            }
        }
    }

    /**
     * Reprojects the cached force-landing positions so the point view follows the camera.
     */
    private void obtainCameraChangedForceLandingPoints() {
        if (mMap == null) {
            return;
        }
        forceLandingPoints.clear();
        for (IxtetoLatLng latLng : forceLandingMarkers) {
            PointF pointF = mMap.toScreenLocation(latLng);
            forceLandingPoints.add(pointF);
        }
        otherPointView.setForceLandingPoints(forceLandingPoints, false);
    }

    /**
     * Rebuilds the geographic force-landing cache from the view's current screen points, after a
     * point was moved or deleted in the view.
     */
    private void obtainOriginForceLandingPoints() {
        if (mMap == null) {
            return;
        }
        forceLandingPoints.clear();
        forceLandingMarkers.clear();

        // forceLandingPoints is replaced by a copy-on-write snapshot of the view's list. Later
        // updates from the camera handlers write into this snapshot, not into the view's own list.
        forceLandingPoints = new CopyOnWriteArrayList<>(otherPointView.getForceLandingPoints());
        for (PointF pointF : forceLandingPoints) {
            IxtetoLatLng latLng = mMap.fromScreenLocation(pointF);
            forceLandingMarkers.add(latLng);
        }

    }

    /**
     * Creates the drawing model once for the mission type. Waypoint, home-point, edit-home and
     * task-record types get the waypoint model, mapping types get the matching mapping model, and
     * any other type gets neither. It does nothing until a request manager is set.
     */
    private void initModel(){
        if(mRequestManager == null){
            return;
        }

        missionType = mRequestManager.getMissionType();
        if (missionType == MissionType.MISSION_TYPE_WAYPOINT || missionType == MissionType.MISSTION_TYPE_EDIT_HOME_POINT ||
                missionType == MissionType.MISSTION_TYPE_HOME_POINT || missionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
            if (waypointModel == null) {
                waypointModel = new IxtetoMapWaypointImpl(mMap, mRequestManager);
                // The mission listener is attached before the drag listener, so marker drags
                // report through an installed listener.
                setWaypointMissionListener();
                waypointModel.setMarkerDragListener();
            }
        } else {
            if (mappingModel == null) {
                if (missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON) {
                    mappingModel = new IxtetoMapPolygonImpl(mMap);
                } else if (missionType == MissionType.MISSION_TYPE_MAPPING_RECTANGLE) {
                    mappingModel = new IxtetoMapRectImpl(mMap);
                } else if (missionType == MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY) {
                    mappingModel = new IxtetoMapObliqueImpl(mMap);
                } else if (missionType == MissionType.MISSION_TYPE_ANGLED_FLIGHT){
                    mappingModel = new IxtetoMapAngledFlightImpl(mMap);
                }
                if (mappingModel != null) {
                    mappingModel.setRequestManager(mRequestManager);
                }
            }
        }
    }

    private void setWaypointMissionListener() {
        if (waypointModel != null) {
            waypointModel.setWaypointMissionListener(waypointMissionListener);
        }
    }

    /**
     * Protected so subclasses can read or replace it. It must be in place before initModel, which
     * attaches it to the new waypoint model.
     */
    protected WaypointMissionListener waypointMissionListener = new MyWaypointMissionListener();

    /**
     * Forwards every waypoint-model event to the request manager and drops it if there is none.
     * The only exceptions are the drone-position update, which does nothing, and the
     * waypoint-count warning, which shows a toast.
     */
    private class MyWaypointMissionListener implements WaypointMissionListener {
        @Override
        public void waypointCreate(int index, double lat, double lng, float height, boolean isFirstCreate, boolean isRemainOneWayPoint) {
            if (mRequestManager != null) {
                mRequestManager.waypointCreate(index, lat, lng, height, isFirstCreate, isRemainOneWayPoint);
            }
        }

        @Override
        public void waypointInsert(int mWaypointInsertIndex, int index, double lat, double lng) {
            if (mRequestManager != null) {
                mRequestManager.waypointInsert(mWaypointInsertIndex, index, lat, lng);
            }
        }

        @Override
        public void waypointAppend(int sequenceCount, double lat, double lng, float height, boolean isRemainOneWayPoint) {
            if (mRequestManager != null) {
                mRequestManager.waypointAppend(sequenceCount, lat, lng, height, isRemainOneWayPoint);
            }
        }

        @Override
        public void waypointChanged(int sequenceCount, int index, double lat, double lng, boolean isPause) {
            if (mRequestManager != null) {
                mRequestManager.waypointChanged(sequenceCount, index, lat, lng, isPause);
            }
        }

        @Override
        public void selectMarker(MarkerType markerType, int position) {
            if (mRequestManager != null) {
                mRequestManager.selectMarker(markerType, position);
            }
        }

        @Override
        public void addForceLandingPoint(double lat, double lng) {
            if (mRequestManager != null) {
                mRequestManager.addForceLandingPoint(lat, lng);
            }
        }

        @Override
        public void addPoiPoint(double lat, double lng) {
            if (mRequestManager != null) {
                mRequestManager.addPoiPoint(lat, lng);
            }
        }

        @Override
        public void updateForceLandingLatLng(int index, double lat, double lng) {
            if (mRequestManager != null) {
                mRequestManager.updateForceLandingLatLng(index, lat, lng);
            }
        }

        @Override
        public void updatePoiLatLng(int index, double lat, double lng) {
            if (mRequestManager != null) {
                mRequestManager.updatePoiLatLng(index, lat, lng);
            }
        }

        @Override
        public void taskRecordWayPointCreate(int sequenceCount, MissionRecordWaypoint point) {
            if (mRequestManager != null) {
                mRequestManager.taskRecordCreate(sequenceCount, point);
            }
        }

        @Override
        public void taskRecordWayPointAppend(int sequenceCount, MissionRecordWaypoint point) {
            if (mRequestManager != null) {
                mRequestManager.taskRecordAppend(sequenceCount, point);
            }
        }

        @Override
        public void waypointDelete(int sequenceCount, int waypointDeleteIndex) {
            if (mRequestManager != null) {
                mRequestManager.waypointDelete(sequenceCount, waypointDeleteIndex);
            }
        }

        @Override
        public void updateDroneLatLng(IxtetoLatLng latLng) {
        }

        @Override
        public void waypointNumMustLessThan100() {
            showToast(ResourcesUtils.getString(R.string.waypoint_num_can_not_exceed_200), ToastBeanIcon.ICON_FAIL);
        }

    }

    /**
     * Places the mapping graph at a screen position, marks the home marker selected on a rectangle
     * view, and caches the resulting vertex lat/lngs.
     */
    private void initPosition(float x, float y){
        mappingView.setPosition(x,y);
        if(mappingView instanceof MappingRectView){
            if (mappingModel != null) {
                mappingModel.markerSelected(MarkerType.HOME_MARKER, -1, true);
            }
        }
        obtainOriginalVertexes();
    }

    protected void mappingPointChanged(int sequenceCount, PointF pointF, MarkerType markerType, MappingUpdateType updateType) {
        if (mMap == null) {
            return;
        }
        // For a finished vertex drag, the geographic cache is refreshed. Polygon and oblique views
        // forward the new position to the request manager only when they report the change as
        // coming from the mission.
        if(mappingView != null && markerType == MarkerType.MAPPING_VERTEX){
            IxtetoLatLng ixtetoLatLng = mMap.fromScreenLocation(pointF);
            obtainOriginalVertexes();

            //航线规划的一些处理
            if (mappingView instanceof PolygonMappingView) {
                if (((PolygonMappingView) mappingView).isChangedFromMission()) {
                    mRequestManager.waylineUpdatePoint(sequenceCount, updateType, ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude());
                }
            } else if (mappingView instanceof ObliquePhotographyMappingView) {
                if (((ObliquePhotographyMappingView) mappingView).isChangedFromMission()) {
                    mRequestManager.waylineUpdatePoint(sequenceCount, updateType, ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude());
                }
            }
        }

        // The model is told about every marker type, using the update type the view supplied.
        if (mappingModel != null) {
            IxtetoLatLng ixtetoLatLng = mMap.fromScreenLocation(pointF);
            mappingModel.onPointLatLngChanged(markerType, sequenceCount, ixtetoLatLng, updateType);
        }
    }

    /**
     * Called repeatedly during a drag. Each step moves the model's marker, and for vertexes also
     * updates the wayline with a MOVE update, so the route follows the finger.
     */
    protected void mappingPointChanging(int sequenceCount, PointF pointF, MarkerType markerType) {
        if (mMap == null) {
            return;
        }
        if (mappingModel != null) {
            IxtetoLatLng ixtetoLatLng = mMap.fromScreenLocation(pointF);
            mappingModel.onPointLatLngChanged(markerType, sequenceCount, ixtetoLatLng, MappingUpdateType.MOVE);

            if (markerType == MarkerType.MAPPING_VERTEX) {
                mRequestManager.waylineUpdatePoint(sequenceCount, MappingUpdateType.MOVE, ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude());
            }
        }
    }

    protected void selectMappingPoint(MarkerType markerType, int sequenceCount, boolean selected) {
        // Polygon and oblique missions report the selected vertex to the request manager;
        // rectangles report nothing here.
        if (missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON
            || missionType == MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY) {
            mRequestManager.selectMarker(MarkerType.MAPPING_VERTEX, sequenceCount);
        }

        if (mappingModel != null) {
            mappingModel.markerSelected(markerType, sequenceCount, selected);
        }
    }

    //航点拖拽开始
    protected boolean onMapDragStart(float x,float y) {
        // Returns the waypoint model's answer to whether a drag begins, or false when there is no
        // model.
        if(waypointModel != null){
            return waypointModel.onMarkerDragStart(x, y);
        }
        return false;
    }

    //航点拖动中
    protected void onMapDrag(float x,float y) {
        if(waypointModel != null){
            waypointModel.onMarkerDrag(x,y);
        }
    }

    //航点拖动完成
    protected void onMapDragStop(float x,float y) {
        if(waypointModel != null){
            // After the model finishes the drag, the drop point is posted as a type-5 message and
            // the planned path is regenerated.
            waypointModel.onMarkerDragStop(x, y);
            IxtetoLatLng latLng = mMap.fromScreenLocation(new PointF(x,y));
            EventBus.getDefault().post(new SendMessageBean(5,latLng));
            mRequestManager.updatePlanningPath();
        }
    }

    //画多边形已完成
    protected void onWaylineCreated(List<PointF> pointFList, boolean isOpenMap) {
        if (mMap == null) {
            return;
        }
        if (pointFList.size() == 0) {
            return;
        }
        List<MappingVertexPoint> list=new ArrayList<>();
        if (mappingView != null) {
            for (PointF pointF : pointFList) {
                IxtetoLatLng latLng= mMap.fromScreenLocation(pointF);
                MappingVertexPoint vertexPoint = new MappingVertexPoint(latLng.getLatitude(), latLng.getLongitude());
                list.add(vertexPoint);
            }
            if (!isOpenMap) {
                mRequestManager.waylineAppend(0, missionType, list);
            }

            updateMappingMission();
        }

    }

    /**
     * Converts the view's current vertexes and mid points into lat/lngs and hands both lists to
     * the mapping model so the drawn polygon matches the overlay.
     */
    private void updateMappingMission() {
        if (mMap == null) {
            return;
        }
        List<IxtetoLatLng> points = new ArrayList<>();
        if (mappingView != null) {
            for (PointF pointF : mappingView.getVertexes()) {
                points.add(mMap.fromScreenLocation(pointF));
            }

        }
        List<IxtetoLatLng> midPoints = new ArrayList<>();
        for (PointF pointF : mappingView.getMidPoints()) {
            midPoints.add(mMap.fromScreenLocation(pointF));
        }

        if (mappingModel != null) {
            mappingModel.updateMappingMission(points, midPoints);
        }
    }

    //多边形拖关点拖动完成
    protected void mappingPointsChanged(List<PointF> pointFList,
                                        boolean isVertex) {
        // Handles a finished drag of the whole graph or of its centre. The geographic cache is
        // refreshed before the request manager gets the new points and the view's degree, and the
        // model is redrawn last.
        List<IxtetoLatLng> latLngList = new ArrayList<>();
        if (mappingView != null) {
            for (PointF pointF : pointFList) {
                IxtetoLatLng latLng = mMap.fromScreenLocation(pointF);
                latLngList.add(new IxtetoLatLng(latLng.getLatitude(), latLng.getLongitude()));

            }
            obtainOriginalVertexes();

            mRequestManager.waylineUpdatePoints(latLngList,
                    mappingView.getDegree(), isVertex);

            updateMappingMission();
        }

    }

    //多边形拖动中
    protected void mappingPointsChanging(List<PointF> pointFList,
                                         boolean isVertex) {
        updateMappingMission();
        if (mappingView != null) {
            if (isVertex) {
                List<IxtetoLatLng> latLngList = new ArrayList<>();
                for (PointF pointF : pointFList) {
                    IxtetoLatLng latLng = mMap.fromScreenLocation(pointF);
                    latLngList.add(new IxtetoLatLng(latLng.getLatitude(), latLng.getLongitude()));

                }

                mRequestManager.waylineUpdatePoints(latLngList, mappingView.getDegree(), true);

            } else {
                if (mappingModel instanceof IxtetoMapObliqueImpl && mappingView instanceof ObliquePhotographyMappingView) {
                    List<List<PointF>> arrayList = ((ObliquePhotographyMappingView) mappingView).getPointListArray();
                    List<List<IxtetoLatLng>> totalList = new ArrayList<>();
                    for (List<PointF> points : arrayList) {
                        List<IxtetoLatLng> latLngList = new ArrayList<>();
                        for (PointF point : points) {
                            latLngList.add(mMap.fromScreenLocation(point));
                        }
                        totalList.add(latLngList);
                    }
                    ((IxtetoMapObliqueImpl) mappingModel).updateObliqueLines(totalList, null);
                } else {
                    List<PointF> pathLine = mappingView.getPathLine();
                    List<IxtetoLatLng> latLngList = new ArrayList<>();
                    for (PointF pointF : pathLine) {
                        IxtetoLatLng latLng = mMap.fromScreenLocation(pointF);
                        latLngList.add(new IxtetoLatLng(latLng.getLatitude(), latLng.getLongitude()));

                    }
                    mappingModel.updatePathPlanningLine(latLngList, null);
                }
            }
        }
    }

    protected void restorePolygonFillColor(boolean isSelect){
        if(mappingModel instanceof IxtetoMapPolygonImpl){
            ((IxtetoMapPolygonImpl) mappingModel).restorePolygonFillColor(isSelect);
        }
    }

    protected void onOtherPointViewLatLngChanging(Integer typeInteger, PointF pointF, int sequenceCount) {
        if (mMap == null) {
            return;
        }
        IxtetoLatLng latLng = mMap.fromScreenLocation(pointF);
        // Type 8 is the only type acted on; other types are ignored.
        int type = typeInteger;
        // 8: force landing point
        if (type == 8) {
            if (mappingModel != null) {
                mappingModel.onPointLatLngChanged(MarkerType.FORCE_LANDING_MARKER, sequenceCount, latLng, MappingUpdateType.MOVE);
            }
        }
    }

    protected void setOtherPointSelected(int type, int sequenceCount) {
        // Only type 8 is reported to the request manager. Any other type still reaches the model,
        // as UNKNOWN.
        MarkerType markerType = MarkerType.UNKNOWN;
        if (type == 8) {
            mRequestManager.selectMarker(MarkerType.FORCE_LANDING_MARKER, sequenceCount);
            markerType = MarkerType.FORCE_LANDING_MARKER;
        }
        if (mappingModel != null) {
            mappingModel.markerSelected(markerType, sequenceCount, true);
        }
    }

    protected void onOtherPointViewLatLngChanged(Integer typeInteger, PointF pointF, int sequenceCount) {
        if (mMap == null) {
            return;
        }
        IxtetoLatLng latLng = mMap.fromScreenLocation(pointF);
        int type = typeInteger;
        if (type == 8) {
            // sequenceCount must be a valid index into forceLandingMarkers, or set throws. The
            // cache, the request manager and the model all receive the same dropped position.
            forceLandingMarkers.set(sequenceCount, latLng);
            mRequestManager.updateForceLandingLatLng(sequenceCount, latLng.getLatitude(), latLng.getLongitude());

            if (mappingModel != null) {
                mappingModel.onPointLatLngChanged(MarkerType.FORCE_LANDING_MARKER,
                        sequenceCount, latLng, MappingUpdateType.MOVE);
            }
        }

    }

    private final OtherPointView.OnOtherPointViewListener otherPointViewListener = new OtherPointView.OnOtherPointViewListener() {

        @Override
        public void selectPoint(int type, int sequenceCount) {
            // A force-landing selection clears any selected vertex in the polygon or oblique view
            // first.
            if (mappingView instanceof PolygonMappingView) {
                ((PolygonMappingView) mappingView).clearCurSelectPoint();
            } else if (mappingView instanceof ObliquePhotographyMappingView) {
                ((ObliquePhotographyMappingView) mappingView).clearCurSelectPoint();
            }

            setOtherPointSelected(type, sequenceCount);
        }

        @Override
        public void onPointLatLngChanging(Integer type, PointF point, int sequenceCount) {
            onOtherPointViewLatLngChanging(type, point, sequenceCount);
        }

        @Override
        public void onPointLatLngChanged(Integer type, PointF point, int sequenceCount) {
            onOtherPointViewLatLngChanged(type, point, sequenceCount);
        }

        @Override
        public void addForceLandingPoint(PointF point) {

        }

        @Override
        public void deleteForceLandingPoint(int sequenceCount) {

        }

    };

    @Override
    public void receiveNotification(NotificationType notification,
                                    Object params) {
        if (notification == NotificationType.AIRCRAFT_ACTIVITY_FULL_MAP) {
            // isBigMap records which of the map and camera views is full screen. Switching to the
            // camera view also centres the map on the drone.
            isBigMap = true;
        } else if (notification == NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA) {
            isBigMap = false;
            moveCamera(mDroneLocation);
        } else if (notification == NotificationType.CAMERA_FOV_CHANGE) {
            // A field-of-view change drops the task's guid, resets the pause index to -1 and
            // replans the path, unless the tmp-reconn state is set. The flag set afterwards
            // records that this happened.
            if (!mRequestManager.getApplicationState().getTmpReconn()){
                IxtetoLog.debug_i("FovChanged", "recv Camera Fov changed!!!!!!");
                mRequestManager.getTaskModel().setGuid(null);
                mRequestManager.getTaskModel().setPauseIndex(-1);
                mRequestManager.generatePathPlanning();
                mRequestManager.getApplicationState().setMissionFovChanged(true);
            }
        } else if (notification == NotificationType.NOTIFY_TASK_RECORD_START_STOP) {
            // The params object must be a Boolean here. Starting a task record locks waypoint
            // dragging, and stopping it restores the stored edit flag.
            boolean isTaskStart = (boolean) params;
            if (markerTouchLayer != null) {
                if (isTaskStart) {
                    markerTouchLayer.setDragEnable(false);
                } else {
                    markerTouchLayer.setDragEnable(missionEditEnable);
                }
            }
        }
    }

    /**
     * True when the aircraft's fly mode is one of the nine waypoint, rectangle, polygon, oblique
     * or mission-go-home modes listed, including their hold or pause forms.
     */
    private boolean isMissionExecuting() {
        return mRequestManager.getFlyMode() == FlyMode.WAYPOINT_MODE
                || mRequestManager.getFlyMode() ==  FlyMode.WAYPOINT_MODE_HOLD
                || mRequestManager.getFlyMode() == FlyMode.MISSION_GO_HOME
                || mRequestManager.getFlyMode() == FlyMode.RECTANGLE
                || mRequestManager.getFlyMode() == FlyMode.RECTANGLE_HOLD
                || mRequestManager.getFlyMode() == FlyMode.POLYGON
                || mRequestManager.getFlyMode() ==  FlyMode.POLYGON_HOLD
                || mRequestManager.getFlyMode() == FlyMode.OBLIQUE_MISSION
                || mRequestManager.getFlyMode() == FlyMode.OBLIQUE_MISSION_PAUSE;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeUnit(Events.ControlEvent eventCode) {
        // 8: unit changed
        if (eventCode.getFlag() == 8) {
            // On a unit change each stored waypoint height is pushed back through
            // updateWaypointHeight, which redraws the waypoint heights.
            WaypointMissionModel waypointMissionModel = mRequestManager.getTaskModel().getWaypointMission();
            if (waypointMissionModel == null) {
                return;
            }
            if (CollectionUtil.isNotEmpty(waypointMissionModel.getWaypointList())) {
                List<WaypointModel> waypointList = waypointMissionModel.getWaypointList();
                for (int i = 0; i <  waypointList.size(); i++) {
                    updateWaypointHeight(i, waypointMissionModel.getWaypointList().get(i).getHeight());
                }
            }
        }
    }

    /**
     * Sticky subscription, so a bean posted before this fragment registered is still delivered.
     * Type 0 needs waypointModel to exist already; type 1 only stores data for initMapListener.
     * Other types are ignored here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getMessage(SendMessageBean sendMessageBean){
        int type = sendMessageBean.getType();
        switch (type){
            case 0:
                waypointModel.addHomeMarker(sendMessageBean.getIxtetoLatLng().getLatitude(),sendMessageBean.getIxtetoLatLng().getLongitude());
                waypointModel.setMarkerDragListener();
                break;
            case 1:
                isEditHome = true;
                lat = sendMessageBean.getIxtetoLatLng().getLatitude();
                lng = sendMessageBean.getIxtetoLatLng().getLongitude();
                break;
            default:
                break;
        }
    }

    @Override
    public void showInFullScreen() {
        adjustMapScale();
    }

    @Override
    public void locationInCenter(LocationInCenterType type) {
        super.locationInCenter(type);
    }


    @Override
    public void changeMapMode(int index) {
        super.changeMapStyle(index);
    }

    @Override
    public void changeMapMode(int index, boolean isSetting) {
        super.changeMapStyle(index, isSetting);
    }

    @Override
    public void clearWaypointLines() {
        // Waypoint-style missions clear the waypoint model. Every other type clears the mapping
        // overlay and all cached mapping positions, but only when a mapping view exists.
        if (waypointModel != null && (missionType==MissionType.MISSION_TYPE_WAYPOINT ||
                missionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD)) {
            waypointModel.clear();
        } else {
            if(mappingView != null){
                mappingView.clear();
                clearMappingDatas();
            }
        }
    }

    @Override
    public void setRemoteLocation(IxtetoLatLng latLng) {
        locationInCenter(LocationInCenterType.MY_LOCATION);
    }

    @Override
    public void updateAirPoint(ItemType itemType,int sequenceCount) {
        if(waypointModel == null){
            return;
        }
        // Each item type maps to one waypoint-model update. The circle action also redraws the
        // circle radius for the given waypoint.
        switch (itemType){
            case WAYPOINT_CIRCLE_RADIUS:
                waypointModel.updateCircle(MarkerType.WAYPOINT_MARKER,sequenceCount);
                break;
            case WAYPOINT_ACTION_FLY_OVER:
                waypointModel.updateWaypointAction(MissionActionType.FLY_OVER);
                break;
            case WAYPOINT_ACTION_HOVER:
                waypointModel.updateWaypointAction(MissionActionType.HOVER);
                break;
            case WAYPOINT_ACTION_CIRCLE:
                waypointModel.updateWaypointAction(MissionActionType.ARC);
                waypointModel.updateCircle(MarkerType.WAYPOINT_MARKER, sequenceCount);
                break;
            case CIRCLE_DIRECTION_CLOCK:
                waypointModel.updateWaypointCircleDirection(true);
                break;
            case CIRCLE_DIRECTION_ANTI_CLOCK:
                waypointModel.updateWaypointCircleDirection(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void markerSelected(MarkerType markerType, int sequenceCount) {
        // Waypoint types select through the waypoint model. Mapping types select in the model and,
        // for a vertex, also in the polygon or oblique view; the polygon branch returns right
        // after so only one view is touched.
        if (missionType == MissionType.MISSION_TYPE_WAYPOINT
                || missionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
            if (waypointModel != null) {
                waypointModel.markerSelected(markerType, sequenceCount, true);
            }
        } else if (missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON
                || missionType == MissionType.MISSION_TYPE_MAPPING_RECTANGLE
                || missionType == MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY){
            if(mappingModel != null){
                mappingModel.markerSelected(markerType, sequenceCount, true);
            }
            if (markerType == MarkerType.MAPPING_VERTEX && mappingView instanceof PolygonMappingView) {
                ((PolygonMappingView) mappingView).pointSelected(sequenceCount);
                return;
            }

            if (markerType == MarkerType.MAPPING_VERTEX && mappingView instanceof ObliquePhotographyMappingView) {
                ((ObliquePhotographyMappingView) mappingView).pointSelected(sequenceCount);
            }
        }
    }

    @Override
    public void onDeleteButtonClick() {
        // The waypoint model deletes its selection first. A selected polygon or oblique vertex is
        // then removed and the geographic cache reread, then a selected force-landing point is
        // deleted and its cache rebuilt.
        if (waypointModel != null && (missionType == MissionType.MISSION_TYPE_WAYPOINT
                || missionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD)) {
            waypointModel.onDeleteButtonClick();
        }

        if (mappingView instanceof PolygonMappingView) {
            PolygonMappingView polygonMappingView = (PolygonMappingView) mappingView;
            if (polygonMappingView.isMappingVertexSelected()) {
                polygonMappingView.deleteSelectVertex();
            }

            obtainOriginalVertexes();
        } else if (mappingView instanceof ObliquePhotographyMappingView) {
            ObliquePhotographyMappingView mappingView = (ObliquePhotographyMappingView) this.mappingView;
            if (mappingView.isMappingVertexSelected()) {
                mappingView.deleteSelectVertex();
            }
            obtainOriginalVertexes();
        }

        if (otherPointView != null) {
            otherPointView.deleteSelectPoint();
            obtainOriginForceLandingPoints();
        }
    }

    /**
     * Task-record shots first fit the camera to the task. The snapshot then runs 500 ms later and
     * is scaled by 0.4 before being saved to filePath, and the full bitmap is recycled once saved.
     */
    @Override
    public void mapScreenshot(String filePath,
                              boolean isTaskRecord) {
        if (mMap == null) {
            return;
        }
        if (isTaskRecord) {
            adjustMapScale();
        }
        ThreadUtils.postDelayedOnUiThread(() -> mMap.snapshot(bitmap -> {
            float scale = 0.4f;
            MapSnapshotUtil.saveBitmap(filePath, MapSnapshotUtil.getScaledBitmap(bitmap, scale), 30);
            bitmap.recycle();
        }), 500);
    }

    public void adjustMapScale() {

        if (mMap == null) {
            return;
        }
        IxtetoLog.d(TAG, "adjustMapScale");

        // On the small map the camera centres on the drone, or on the phone when there is no drone
        // fix. It stays put if the chosen point is not a valid nonzero position.
        if(mRequestManager.isSmallMap()){
            IxtetoLatLng center = new IxtetoLatLng();
            IxtetoCoordinate3D coordinate3D = mRequestManager.getDroneLocation();
            IxtetoLatLng phoneLatLng = mRequestManager.getPhoneLocation();
            if (coordinate3D != null) {
                center.setLatitude(coordinate3D.getLatitude());
                center.setLongitude(coordinate3D.getLongitude());
            } else if (phoneLatLng != null) {
                center.setLatitude(phoneLatLng.getLatitude());
                center.setLongitude(phoneLatLng.getLongitude());
            }
            if(center.isNoZeroValid()){
                moveCamera(center);
            }
        } else {
            // On the large map all task points are framed, with 200 passed to moveCamera; a single
            // point is centred instead, and an empty task leaves the camera alone.
            List<IxtetoLatLng> totalLatLngList = getAllTaskLatLngs();
            if (totalLatLngList.size() > 1) {
                moveCamera(totalLatLngList, 200);
            } else if (totalLatLngList.size() == 1) {
                moveCamera(totalLatLngList.get(0));
            }
        }


    }

    /**
     * Collects every waypoint and mapping vertex of every task into one list for camera fitting.
     * It returns an empty list when there is no task or no entries.
     */
    private List<IxtetoLatLng> getAllTaskLatLngs() {
        List<IxtetoLatLng> result = new ArrayList<>();
        TaskModel taskModel = mRequestManager.getTaskModel();
        if (taskModel == null) {
            return result;
        }
        if (taskModel.getTaskList().size() == 0) {
            return result;
        }
        for (BaseMissionModel model : taskModel.getTaskList()) {
            WaypointMissionModel waypointModel = model.getWaypointMission();
            if (waypointModel != null && CollectionUtil.isNotEmpty(waypointModel.getWaypointList())) {
                for (WaypointModel waypoint : waypointModel.getWaypointList()) {
                    IxtetoLatLng latLng = new IxtetoLatLng(waypoint.getLatitude(), waypoint.getLongitude());
                    // Waypoints are converted from WGS-84 to GCJ-02 for a KML task, or for a
                    // task-record mission on the GAODE map that has not been transformed yet.
                    // Mapping vertices are added as stored.
                    boolean transformToGD = MapTypeManager.getMapType() == IxtetoMapType.GAODE
                            && mRequestManager.getMissionType() == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD
                            && !mRequestManager.getTaskModel().isTransformToGD();

                    if (transformToGD || taskModel.isKml()) {
                        latLng = MapRectifyUtil.wgs2gcj(latLng);
                    }
                    result.add(latLng);
                }
            }

            MappingMissionModel mappingMissionModel = model.getMappingMission();
            if (mappingMissionModel==null) {
                continue;
            }
            if (CollectionUtil.isNotEmpty(mappingMissionModel.getWhiteLatLngList())) {
                for (MappingVertexPoint mappingVertexPoint : mappingMissionModel.getWhiteLatLngList()) {
                    result.add(new IxtetoLatLng(mappingVertexPoint.getLatitude(), mappingVertexPoint.getLongitude()));
                }
            }
        }
        return result;
    }


    @Override
    public void loadTaskSuccess(TaskModel taskModel) {
        IxtetoLog.d(TAG, "loadTaskSuccess :" + mRequestManager.getPhoneLocation() + "  hasDrawHistoryMission:" + hasDrawHistoryMission);
        // Draws only the first loaded task, and only when a request manager exists.
        if (mRequestManager != null && !hasDrawHistoryMission) {

            // With no phone location, the drone position stands in and is stored in the
            // application state, so camera fitting has a point to use.
            if (mRequestManager.getPhoneLocation() == null) {
                IxtetoCoordinate3D coordinate3D = mRequestManager.getDroneLocation();
                if (coordinate3D != null) {
                    mPhoneLocation.setLatitude(coordinate3D.getLatitude());
                    mPhoneLocation.setLongitude(coordinate3D.getLongitude());
                    mRequestManager.getApplicationState().setPhoneLocation(mPhoneLocation);
                }
            }
            drawMission();
            hasDrawHistoryMission = true;
        }
    }

    @Override
    public void loadDownloadTaskSuccess(TaskModel taskModel) {
        IxtetoLog.d(TAG, "loadDownloadTaskSuccess " + mPhoneLocation.isNoZeroValid());
        // Set before the location check, so the next camera idle turns editing off even if the
        // mission cannot be drawn yet.
        hasDrawDownloadMission = true;

        if (!mPhoneLocation.isNoZeroValid()) {
            IxtetoCoordinate3D coordinate3D = mRequestManager.getDroneLocation();
            if (coordinate3D != null) {
                mPhoneLocation.setLatitude(coordinate3D.getLatitude());
                mPhoneLocation.setLongitude(coordinate3D.getLongitude());
                mRequestManager.getApplicationState().setPhoneLocation(mPhoneLocation);
            }
        }
        // The draw is started only once a valid nonzero phone location exists, taken from the
        // drone if needed.
        if (mPhoneLocation != null && mPhoneLocation.isNoZeroValid()) {
            drawMission();
        }
    }

    /**
     * Does not draw directly. It checks that there is a task with a home point and at least one
     * entry, raises the deferred-draw flag, then moves the camera; the next camera idle performs
     * the draw.
     */
    private void drawMission() {
        IxtetoLog.d(TAG, "drawMission");
        if (mRequestManager != null) {
            TaskModel taskModel = mRequestManager.getTaskModel();
            if (taskModel == null) {
                return;
            }
            IxtetoLog.d(TAG, "drawMission HomePoint：" + taskModel.getHomePoint() + " taskSize:" + taskModel.getTaskList().size());
            if (taskModel.getHomePoint() == null || taskModel.getTaskList().size() == 0) {
                return;
            }
            drawHistoryMissionEnable = true;
            adjustMapScale();
        }
    }

    //如果地图已经移动，再进行绘制
    public void enableDrawHistoryMissionEnable(){
        drawHistoryMissionEnable = true;
    }

    /**
     * Applies a position change made outside the map, for example from an edit panel. Waypoint
     * types pass it to the waypoint model. Mapping types update the model first, then move the
     * matching overlay point.
     */
    @Override
    public void pointLatLngChanged(final double latitude, final double longitude, final int index, final MarkerType markerType) {
        if (mMap == null) {
            return;
        }
        if (missionType == MissionType.MISSION_TYPE_WAYPOINT
                || missionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
            if (waypointModel != null) {
                waypointModel.waypointLatLngChanged(latitude, longitude, index, markerType);
            }
        } else if (missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON
                || missionType == MissionType.MISSION_TYPE_MAPPING_RECTANGLE
                || missionType == MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY) {
            if (mappingModel != null) {
                mappingModel.onPointLatLngChanged(markerType, index, new IxtetoLatLng(latitude, longitude), MappingUpdateType.MOVE);
            }
            PointF pointF = mMap.toScreenLocation(new IxtetoLatLng(latitude, longitude));

            switch (markerType) {
                case MAPPING_VERTEX:
                    // An index outside the view's vertex list returns before the geographic cache
                    // is touched.
                    if (index >= 0 && index < mappingView.getVertexes().size()) {
                        if (mappingView instanceof PolygonMappingView) {
                            ((PolygonMappingView) mappingView).updatePointPosition(pointF, index);
                        } else if (mappingView instanceof ObliquePhotographyMappingView) {
                            ((ObliquePhotographyMappingView) mappingView).updatePointPosition(pointF, index);
                        } else {
                            // A rectangle view has no single-vertex update here, so the method
                            // returns without marking a change.
                            return;
                        }
                        // Marking the change forces obtainOriginalVertexes to reread every vertex
                        // instead of keeping the cache.
                        mappingView.setVertexLatLngChanged(true);
                        obtainOriginalVertexes();
                    } else {
                        return;
                    }
                break;
                case FORCE_LANDING_MARKER:
                    // Type 8 in the point view is the force-landing point; its geographic cache is
                    // rebuilt right after.
                    otherPointView.updatePoint(8, pointF, index);
                    obtainOriginForceLandingPoints();
                    break;
                default:
                    break;
            }
            // Any other marker type also refreshes the vertex cache, which only rereads when it is
            // empty or marked changed.
            if (markerType != MarkerType.MAPPING_VERTEX) {
                obtainOriginalVertexes();
            }
        }
    }

    @Override
    public void resetMission() {
        // Waypoint types clear the waypoint model. Mapping types need a view and a recorded
        // anchor, and clear the model, the overlay and all cached positions.
        if (mMap == null) {
            return;
        }

        if (missionType == MissionType.MISSION_TYPE_WAYPOINT
                || missionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {//航点
            if (waypointModel != null) {
                waypointModel.clear();
            }
        } else {
            //测绘
            if (mappingView == null || initLatLng == null) {
                return;
            }
            if (mappingModel != null) {
                mappingModel.clear();
            }
            if(mappingView != null) {
                mappingView.clear();
                clearMappingDatas();
            }
        }

    }

    /**
     * Empties the eight geographic and screen caches for vertexes, inserts, force-landing points
     * and the single path line.
     */
    private void clearMappingDatas(){
        curPoints.clear();
        curInserts.clear();
        pointLocations.clear();
        insertLocations.clear();
        forceLandingPoints.clear();
        forceLandingMarkers.clear();
        pathPoints.clear();
        pathLatLngs.clear();
    }

    @Override
    public void swapHeadTailPoint() {
        // Waypoint-style missions are cleared and redrawn from the task model; other types are
        // left untouched.
        if (missionType == MissionType.MISSION_TYPE_WAYPOINT
                || missionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
            resetMission();
            drawHistoryMission();
        }
    }

    @Override
    public void updatePathPlanningLines(List<IxtetoLatLng> routePoints, List<DirectionLatLng> directionPoints) {
        //清空航线，再重绘
        if (!checkMissionHasExisted()) {
            return;
        }

        if (mMap == null) {
            return;
        }

        // Both caches are emptied before the null check, so a null route leaves no cached path for
        // later camera changes.
        pathPoints.clear();
        pathLatLngs.clear();
        if (routePoints == null) {
            return;
        }

        for (IxtetoLatLng latLng : routePoints) {
            // A new lat/lng is cached, so the caller's list can change without affecting
            // reprojection.
            IxtetoLatLng tempLatLng = new IxtetoLatLng(latLng.getLatitude(), latLng.getLongitude());
            PointF pointF = mMap.toScreenLocation(tempLatLng);
            pathPoints.add(pointF);
            pathLatLngs.add(tempLatLng);
        }
        if(mappingView != null) {
            mappingView.setPathLine(pathPoints);
        }

        if(mappingModel != null) {
            mappingModel.updatePathPlanningLine(routePoints, directionPoints);
        }
    }

    /**
     * Oblique-photography version: one planned line per result, drawn on the view and the model.
     * As above, it needs an existing task and a map.
     */
    @Override
    public void updatePathPlanningLines(List<PathPlanningResult> resultList) {
        if (!checkMissionHasExisted()) {
            return;
        }

        if (mMap == null) {
            return;
        }

        mPathPointList.clear();
        mPathLatLngList.clear();
        List<List<DirectionLatLng>> directionPointsList = new ArrayList<>();
        // Results are read from last to first. For results [A, B, C] the lists hold C, B, A, so
        // the view's single path line shows C's points.
        for (int i = resultList.size() - 1; i >= 0; i--) {
            PathPlanningResult planningResult = resultList.get(i);
            List<PointF> pathPointList = new ArrayList<>();
            List<IxtetoLatLng> ixtetoLatLngList = new ArrayList<>();
            directionPointsList.add(planningResult.getDirectionLatLngList());
            for (IxtetoLatLng ixtetoLatLng : planningResult.getWhiteLatLngList()) {
                IxtetoLatLng tempLatLng = new IxtetoLatLng(ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude());
                PointF pointF = mMap.toScreenLocation(tempLatLng);
                pathPointList.add(pointF);
                ixtetoLatLngList.add(tempLatLng);
            }

            mPathLatLngList.add(ixtetoLatLngList);
            mPathPointList.add(pathPointList);
        }
        //直接设置
        if (mappingView != null && mPathPointList.size() > 0) {
            mappingView.setPathLine(mPathPointList.get(0));
        }
        if (mappingView instanceof ObliquePhotographyMappingView) {
            ((ObliquePhotographyMappingView) mappingView).setPointListArray(mPathPointList);
        }

        // Only the oblique model receives all lines together with their direction points.
        if ((mappingModel instanceof IxtetoMapObliqueImpl)) {
            ((IxtetoMapObliqueImpl) mappingModel).updateObliqueLines(mPathLatLngList, directionPointsList);
        }
    }

    /**
     * The mode-switch flag is ignored; only the yaw is applied.
     */
    @Override   //设置无人机偏航角度
    public void updateDroneYaw(double yaw,boolean switchModeCallback) {
        updateDroneYaw(yaw);
    }

    @Override
    public void updateDroneMarker(IxtetoLatLng latLng) {
        super.updateDroneMarker(latLng);
    }

    @Override
    public void updateDroneMarker(IxtetoGPSLatLng latLng) {

    }

    @Override
    public void updateAngledFlightMarker(int sequenceCount, IxtetoLatLng latLng) {
        if (mappingModel instanceof IxtetoMapAngledFlightImpl) {
            ((IxtetoMapAngledFlightImpl) mappingModel).updateAnchorPoint(sequenceCount, latLng);
        }
    }

    @Override
    public void selectAngledFlightMarker(int sequenceCount) {
        if (mappingModel instanceof IxtetoMapAngledFlightImpl) {
            ((IxtetoMapAngledFlightImpl) mappingModel).setAngledFlightSelectMarker(sequenceCount);
        }
    }

    @Override
    public void addAngledFlightRect(List<IxtetoLatLng> rectPoints) {
        if (mappingModel instanceof IxtetoMapAngledFlightImpl) {
            ((IxtetoMapAngledFlightImpl) mappingModel).addAngledFlightRect(rectPoints);
        }
    }

    @Override
    public void deleteAngledFlightMarker(int markerIndex) {
        if (mappingModel instanceof IxtetoMapAngledFlightImpl) {
            ((IxtetoMapAngledFlightImpl) mappingModel).deleteAngledMarker(markerIndex);
        }
    }

    @Override
    public void updateHomeMarker(IxtetoGPSLatLng latLng) {

    }

    @Override
    public void showCodec(boolean enable) {

    }

    @Override
    public void updatePrevWaypointHeading(int waypointIndex) {
        if (waypointModel != null && (missionType == MissionType.MISSION_TYPE_WAYPOINT
                || missionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD)) {
            waypointModel.updatePrevPointHeading(waypointIndex);
        }
    }

    /**
     * False without a request manager or with an empty task list. Mapping types also need at least
     * one entry with a mapping mission; any other type passes once the list is non-empty.
     */
    private boolean checkMissionHasExisted() {
        if (mRequestManager == null) {
            return false;
        }
        TaskModel taskModel = mRequestManager.getTaskModel();
        if (taskModel.getTaskList().size() == 0) {
            return false;
        }

        if (missionType == MissionType.MISSION_TYPE_MAPPING_RECTANGLE
                || missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON
                || missionType == MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY) {
            for (BaseMissionModel model : taskModel.getTaskList()) {
                if (model.getMappingMission() != null) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }

    }

    /**
     * Starts a task at the centre of the screen. Waypoint types add a first waypoint there at 60.
     * Mapping types place the graph there if none is visible and then request path planning.
     */
    @Override
    public void createTask() {
        if (mMap == null) {
            return;
        }
        // Half the screen size, truncated to whole pixels. For example, a 1080 by 2341 screen
        // gives the point (540, 1170).
        PointF screenCenter = new PointF((int) (ScreenUtils.getScreenWidth() * 0.5f), (int) (ScreenUtils.getScreenHeight() * 0.5f));

        IxtetoLatLng center = mMap.fromScreenLocation(screenCenter);

        if (waypointModel != null && (missionType == MissionType.MISSION_TYPE_WAYPOINT
                || missionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD)) {
            IxtetoCoordinate3D point = new IxtetoCoordinate3D(center.getLatitude(), center.getLongitude(), 60.0);

            waypointModel.waypointsPlanning(point, false);
        } else if (mappingModel != null) {
            PointF pointF = mMap.toScreenLocation(center);

            if (mappingView == null) {
                return;
            }
            // A graph that is already visible keeps its position and anchor; only the path is
            // replanned.
            if (!mappingView.graphIsVisible()) {
                initPosition(pointF.x, pointF.y);
                initLatLng = mMap.fromScreenLocation(pointF);
            }

            mRequestManager.generatePathPlanning();

        }
    }

    @Override
    public void setMissionEditType(MissionMenuEditType editType) {
        mMissionEditType = editType;

        // The listed modes remove insert points. A mapping mission also loses its overlay, and
        // EXECUTING_TASK clears the vertex markers and background as well. All other modes add
        // insert points back, and mapping missions are redrawn from the stored task.
        if (mMissionEditType == MissionMenuEditType.WAYPOINT_EDIT
                || mMissionEditType == MissionMenuEditType.ROUTE_EDIT
                || mMissionEditType == MissionMenuEditType.POI_EDIT
                || mMissionEditType == MissionMenuEditType.MAPPING_EDIT
                || mMissionEditType == MissionMenuEditType.EXECUTING_TASK
                || mMissionEditType == MissionMenuEditType.NOT_EDITABLE) {
            if (waypointModel != null) {
                waypointModel.removeInsertPoint();
            } else if (mappingModel != null) {
                mappingModel.removeInsertPoint();
                if (mMissionEditType == MissionMenuEditType.EXECUTING_TASK) {
                    mappingModel.clearPointsAndBg();
                }
                if(mappingView != null) {
                    mappingView.clear();
                }
            }
        } else {
            if (waypointModel != null) {
                waypointModel.addInsertPoint();
            } else if (mappingModel != null) {
                mappingModel.addInsertPoint();
                drawMappingView(mRequestManager.getTaskModel());
            }
        }
    }

    @Override
    public void updateWaypointHeight(int waypointIndex, float height) {
        // Only applies to waypoint and task-record missions that have a waypoint model.
        if (waypointModel != null && (missionType == MissionType.MISSION_TYPE_WAYPOINT
                || missionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD)) {
            waypointModel.updateWaypointHeight(waypointIndex, height);
        }
    }

    @Override
    public void updateWaypointHeading(int waypointIndex, float heading) {
        if (waypointModel != null && (missionType == MissionType.MISSION_TYPE_WAYPOINT
                || missionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD)) {
            waypointModel.updateWaypointHeading(waypointIndex, heading);
        }
    }

    private int mCurrentSequence;
    @Override
    public void onMissionInfoUpdate(Evo2WaypointRealTimeInfoImpl info) {
        // Stores the current sequence, which the camera-idle handlers compare with 2 when drawing
        // execution lines. Details are logged only when a waypoint is reached.
        mCurrentSequence = info.waypointSequence;
        if (info.isArrived) {
            IxtetoLog.debug_i("onMissionInfoUpdate", "info.waypointSequence = " + info.waypointSequence
                    + ", isArrived = " + info.isArrived
                    + ", info.executeState = " + info.executeState
                    + ", info.remainFlyDistance = " + info.remainFlyDistance
                    + ", info.remainFlyTime = " + info.remainFlyTime);
        }
    }

    @Override  //手动加点，任务编辑界面
    public void addManualWaypoint(double latitude, double longitude, double height, boolean isAppend) {
        if (waypointModel == null) {
            return;
        }
        // Same 500-waypoint limit as map clicks; isAppend is passed straight to waypointsPlanning.
        if (waypointModel.getWaypointSize() >= 500) {
            showToast(ResourcesUtils.getString(R.string.waypoint_num_can_not_exceed_200), ToastBeanIcon.ICON_FAIL);
        } else {
            IxtetoLatLng latLng = new IxtetoLatLng(latitude, longitude);
            IxtetoCoordinate3D point = new IxtetoCoordinate3D(latLng.getLatitude(), latLng.getLongitude(), height);

            waypointModel.waypointsPlanning(point, isAppend);
        }
    }

    @Override
    public void unselectMarker(MarkerType markerType, int sequenceCount) {
        // Unselection goes to the waypoint model or the mapping model by mission type; other types
        // are ignored.
        if (missionType == MissionType.MISSION_TYPE_WAYPOINT
                || missionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
            if (waypointModel != null) {
                waypointModel.unselectMarker(markerType, sequenceCount);
            }
        } else if (missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON
                || missionType == MissionType.MISSION_TYPE_MAPPING_RECTANGLE
                || missionType == MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY) {
            if (mappingModel != null) {
                mappingModel.unselectMarker(markerType, sequenceCount);
            }
        }
    }

    @Override
    public void executeMissionSuccess() {

    }

    // 开始任务后，画两条线，目标点与无人机，目标点与home点
    public void startMissionSuccess(boolean currentLessThanOne) {
        IxtetoCoordinate3D location = mRequestManager.getDroneLocation();
        IxtetoCoordinate3D home = mRequestManager.getHomeLocation();


        if (location == null) {
            return;
        }
        if(waypointModel != null && (missionType == MissionType.MISSION_TYPE_WAYPOINT
                || missionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD)){
            if (currentLessThanOne) {
                waypointModel.updateDroneToPointLine(location);
            }
            TaskModel task = mRequestManager.getTaskModel();
            if (task.getFinishActionType() == MissionFinishActionType.GO_HOME && home != null) {
                waypointModel.updatePointToHomeLine(home.getLatitude(), home.getLongitude());
            }
        } else if (mappingModel != null) {
            if (currentLessThanOne) {
                mappingModel.updateDroneToPointLine(location);
            }
            //只有finish dO ACTION  为 ：GO_HOME 时，才画线
            TaskModel task = mRequestManager.getTaskModel();
            if (task.getFinishActionType() == MissionFinishActionType.GO_HOME && home != null) {
                mappingModel.updatePointToHomeLine(home.getLatitude(), home.getLongitude());
            }
        }

    }

    /**
     * Whichever model exists clears its pause marker, the waypoint model taking precedence.
     */
    public void clearPauseMarker() {
        if (waypointModel != null) {
            waypointModel.clearPauseMarker();
        } else if (mappingModel != null) {
            mappingModel.clearPauseMarker();
        }
    }

    // 停止任务后，画暂停点的无人机位置
    public void stopMissionSuccess() {
        // Removes the first and end lines and adds the pause-point marker, using the waypoint
        // model for waypoint-style missions and otherwise the mapping model.
        if (waypointModel != null && (missionType == MissionType.MISSION_TYPE_WAYPOINT
                || missionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD)) {
            waypointModel.clearFirstAndEndLine();
            waypointModel.addPausePointMarker(mRequestManager.getTaskModel());

        } else if (mappingModel != null) {
            mappingModel.clearFirstAndEndLine();
            mappingModel.addPausePointMarker();
        }
    }

    /**
     * Draws the pause-point marker for a saved task. drawHistoryMission calls it after drawing,
     * and it logs the task's pause state first.
     */
    public void  generateSelfDrawPath() {
        IxtetoLog.debug_i("BreakPoint", "generateSelfDrawPath " + mRequestManager.getTaskModel().hasPause() + "   or " + mRequestManager.getTaskModel().hasPausePos());
        if (waypointModel != null) {
            waypointModel.addPausePointMarker(mRequestManager.getTaskModel());
        } else if (mappingModel != null) {
            mappingModel.addPausePointMarker();
        }
    }

    /**
     * Lets the caller set the sequence that the camera-idle handlers compare with 2 when drawing
     * execution lines.
     */
    public void setCurrentWaypointSequence(int currentWaypointSequence) {
        mCurrentSequence = currentWaypointSequence;
    }

    public MissionMenuEditType getMissionEditType() {
        return mMissionEditType;
    }

    public void removeUnSelectedTaskRecordPoint(ArrayList<Integer> mTaskRecordItemWayPointRemoveList) {
        //暂停点之后的坐标并且不选中
        if (CollectionUtil.isEmpty(mTaskRecordItemWayPointRemoveList)) {
            return;
        }
        // Entries are deleted from last to first, so when the indices are ascending, removing one
        // does not shift the positions of those still to be removed. waypointModel must exist when
        // the list is non-empty.
        for (int i = mTaskRecordItemWayPointRemoveList.size() - 1; i >=0; i--) {
            waypointModel.deleteSelectWaypoint(mTaskRecordItemWayPointRemoveList.get(i), false, true);
        }
    }

    public void enableAddHomePointClick(boolean enable) {
        // With a map and a waypoint model, the home marker moves straight to the camera target and
        // the target is posted as a type-4 message. This is done whatever the value of enable, and
        // it stops at the first missing part.
        enableAddHomePointClick = enable;
        //设置为可点击时直接将home点到中心
        if(mMap !=null ){
            if(waypointModel==null)return;
            IxtetoCameraPosition mapStatus = mMap.getCameraPosition();
            if(mapStatus==null)return;
            IxtetoLatLng target = mapStatus.getTarget();
            if(target==null)return;
            removeHomeMarker();
            waypointModel.addHomeMarker(target.getLatitude(), target.getLongitude());
            EventBus.getDefault().post(new SendMessageBean(2));
            EventBus.getDefault().post(new SendMessageBean(4, target));
        }
    }

    public void addTaskRecordPoint(MissionRecordWaypoint waypoint) {
        if (waypointModel == null) {
            IxtetoLog.debug_i("addTaskRecordPoint", "waypointModel is null");
            return;
        }
        // Same 500-waypoint limit as map clicks; a recorded point below the limit is planned from
        // the recorded waypoint itself.
        if (waypointModel.getWaypointSize() >= 500) {
            showToast(ResourcesUtils.getString(R.string.waypoint_num_can_not_exceed_200), ToastBeanIcon.ICON_FAIL);
        } else {
            waypointModel.waypointsTaskRecordPlanning(waypoint);
        }
    }

    @Override
    public void updateDroneToHomeLine() {
        super.updateDroneToHomeLine();
    }

    public int isMissionInNFZ() {
        return 0;
    }

    @Override
    public void enableRectifyLocation(boolean enable) {

    }

    @Override
    public void changeLocationToDrone() {

    }

    @Override
    public void initMapToNetLocation(IxtetoLatLng ixtetoLatLng) {

    }

    @Override
    public void initMapToPhoneLocation() {

    }

}
