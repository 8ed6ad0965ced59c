/*
 * Shows and edits drone missions on a Google Map, one waypoint mission or one of three mapping
 * missions (rectangle, polygon, oblique photography), chosen by the request manager's mission type
 * once the map is ready. Mapping graphics are drawn by overlay views in screen pixels, so the
 * fragment keeps latitude/longitude copies of vertices, midpoints, path lines and force landing
 * points and reprojects them on every camera move and idle. Each new camera target refreshes
 * persistent and temporary no-fly zones; a map click either lists the zones it hits or adds points
 * according to the current edit type. Map type switches, compass rotation, coordinate
 * rectification and place search with a fallback input-tips query are also handled here.
 */
package com.ixteto.modelb.view.newMission.map.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.internal.sdk.mission.evo2.Evo2WaypointRealTimeInfoImpl;
import com.ixteto.modelb.G2Application;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.util.PolyUtil;
import com.ixteto.modelb.util.SphericalUtil;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.newMission.map.interfaces.gmap.GMapMappingAbs;
import com.ixteto.modelb.view.newMission.map.interfaces.gmap.GMapObliquePhotographyMappingImpl;
import com.ixteto.modelb.view.newMission.map.interfaces.gmap.GMapPolygonMappingImpl;
import com.ixteto.modelb.view.newMission.map.interfaces.gmap.GMapRectMappingImpl;
import com.ixteto.modelb.view.newMission.map.interfaces.gmap.GMapWaypointImpl;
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
import com.ixteto.modelblib.util.MapSnapshotUtil;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk10.IxtetoCommunity.utils.IxtetoSystemUtils;
import com.ixteto.util.log.IxtetoLog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.ixteto.sdk.mission.wp.enums.MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY;
import static com.ixteto.sdk.mission.wp.enums.MissionType.MISSION_TYPE_MAPPING_POLYGON;
import static com.ixteto.sdk.mission.wp.enums.MissionType.MISSION_TYPE_MAPPING_RECTANGLE;
import static com.ixteto.sdk.mission.wp.enums.MissionType.MISSION_TYPE_WAYPOINT;
import static com.ixteto.modelblib.lib.presenter.newMission.enums.MissionMenuEditType.EXECUTING_TASK;
import static com.ixteto.modelblib.lib.presenter.newMission.enums.MissionMenuEditType.MAPPING_EDIT;
import static com.ixteto.modelblib.lib.presenter.newMission.enums.MissionMenuEditType.NOT_EDITABLE;
import static com.ixteto.modelblib.lib.presenter.newMission.enums.MissionMenuEditType.POI_EDIT;
import static com.ixteto.modelblib.lib.presenter.newMission.enums.MissionMenuEditType.ROUTE_EDIT;
import static com.ixteto.modelblib.lib.presenter.newMission.enums.MissionMenuEditType.WAYPOINT_EDIT;

/**
 * Implements the POI search listener so that doSearchQuery can register this fragment directly;
 * onPoiSearched receives every result and must ignore results whose query is not the current
 * searchQuery.
 */
public class GMapFragment extends MapFragment implements PoiSearch.OnPoiSearchListener {
    private MapView mMapView;
    private GoogleMap mMap;
    /**
     * Map position used as the reference for the mapping graph: the view's centre pivot after a
     * history mission is drawn, the click position while the graph is hidden, or the screen centre
     * from createTask. resetMission only clears a mapping mission while this is non-null.
     */
    private LatLng initLatLng;
    private GMapWaypointImpl waypointModel;
    private GMapMappingAbs mappingModel;
    private Geocoder geocoder;
    /**
     * Camera target for which addNFZ last ran; compared by exact equality on camera idle, so any
     * pan at all triggers a new no-fly-zone fetch.
     */
    private LatLng preLatLng;
    private PoiSearch.Query searchQuery;//查询的
    private InputtipsQuery inputtipsQuery;
    /**
     * Keyword of the last searchInMap call, kept so that doSearchNearly can retry it when the POI
     * search returns no items.
     */
    private String target;
    private boolean createNewTask;
    /**
     * Last scale-bar label and pixel width sent to showScaleViewChange; showScaleView compares
     * against them to skip identical updates.
     */
    private String curDescription;
    private int curWidth;
    /**
     * Starts at -1 so the first changeMapMode call, whatever the saved type, passes its inequality
     * check; with -1 as the previous type no rectification flag is computed on that first call.
     */
    private int curMapType = -1;
    /**
     * Force landing points in screen pixels and their map positions; both lists are kept
     * index-aligned, each screen point being the projection of the marker at the same index.
     */
    private List<PointF> forceLandingPoints = new ArrayList<>();
    private List<LatLng> forceLandingMarkers = new ArrayList<>();

    /**
     * Registers with EventBus here and unregisters in onDestroy. The MapView is built with the
     * application context and the GoogleMap arrives later in getMapAsync, so mMap is null until
     * that callback runs; this is why most methods return early on a null mMap.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context mContext = IxtetoConfigManager.instance().getAppContext();
        EventBus.getDefault().register(this);
        mMapView = new MapView(mContext);
        mMapView.getMapAsync(googleMap -> {
            mMap = googleMap;
            // This local shadows the field, so the field is still -1 when changeMapMode runs and
            // the saved type is always applied on start-up.
            int curMapType = SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0);
            changeMapMode(curMapType);
            mMap.setMaxZoomPreference(22);
            // Returning true consumes every marker click, so the map neither opens an info window
            // nor recentres on the marker; marker interaction goes through the fragment's own
            // touch handling instead.
            mMap.setOnMarkerClickListener(marker -> true);
            UiSettings settings = mMap.getUiSettings();
            settings.setZoomControlsEnabled(false);
            settings.setRotateGesturesEnabled(false);
            settings.setCompassEnabled(false);
            settings.setTiltGesturesEnabled(false);
            settings.setMapToolbarEnabled(false);
            // Order matters: listeners first, then initModel, which needs mMap to build the
            // models, then setMissionEditType re-applies an edit type that may have been set
            // before the map was ready.
            initMapListener();
            initModel();
            locationEnable();
            setMissionEditType(mMissionEditType);
        });
        // Forwarding onCreate to the MapView is required for it to work; the async callback above
        // fires later regardless of this call's position.
        mMapView.onCreate(savedInstanceState);
    }

    /**
     * Receives results of the fallback input-tips query from doSearchNearly. Only result code 1000
     * is treated as success; each tip becomes a SearchResult with its point, name and district and
     * the whole list is posted as one MapSearchResultEvent. A success with a null list posts
     * nothing and shows no toast, while any other code shows the no-data toast.
     */
    private final Inputtips.InputtipsListener inputtipsListener = new Inputtips.InputtipsListener() {
        @Override
        public void onGetInputtips(List<Tip> list, int rCode) {
            if (rCode == 1000) {
                List<SearchResult> infoList = new ArrayList<>();
                if (list != null) {
                    for (Tip tip : list) {
                        SearchResult searchResult = new SearchResult();
                        searchResult.setLatLng(new IxtetoLatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()));
                        searchResult.setPlaceName(tip.getName());
                        searchResult.setAddressName(tip.getDistrict());
                        infoList.add(searchResult);
                    }
                    EventBus.getDefault().post(new Events.MapSearchResultEvent(infoList));
                }
            } else {
                ToastUtils.showToastShort(ResourcesUtils.getString(R.string.search_no_data_toast));
            }
        }
    };

    /**
     * Redraws the mission stored in the request manager's task, usually from the camera idle
     * listener after drawMission set drawHistoryMissionEnable, so the projection matches the final
     * camera. Waypoint missions are drawn by the waypoint model; mapping missions are drawn into
     * the overlay view, their vertex positions captured, path planning requested (results come
     * back through updatePathPlanningLines) and force landing points drawn. A task without home
     * point or without entries draws nothing.
     */
    private void drawHistoryMission() {
        if (mMap == null) return;
        TaskModel task = mRequestManager.getTaskModel();
        if (task == null) return;
        if (task.getHomePoint() == null || task.getTaskList().size() == 0) {
            return;
        }
        if (task.getSummaryTaskInfo().getMissionType() == MISSION_TYPE_WAYPOINT) {//绘制地图上的航点
            if (waypointModel != null) waypointModel.drawWaypointMission(task);
        } else {//绘制地图上的航线
            if (mappingView == null) initMappingView();
            if (mappingModel != null) mappingModel.addPausePointMarker();
            drawMappingView(task);
            // drawMappingView has just filled pointLocations, so this call only rebuilds the
            // vertex and midpoint lists when the view reports its vertices as changed.
            obtainOriginalVertexes();
            mRequestManager.generatePathPlanning();
            drawOtherPoint(task);
            PointF pointF = mappingView.getCenterPivot();
            Projection projection = mMap.getProjection();
            // The graph's centre pivot in pixels is turned back into a map position so later
            // resets know where the graph sits.
            initLatLng = projection.fromScreenLocation(new Point((int) pointF.x, (int) pointF.y));
        }
        // Re-applying the stored edit type removes or adds insert points on the freshly drawn
        // mission.
        setMissionEditType(mMissionEditType);
    }

    /**
     * Draws the first task entry that carries a mapping mission. Its vertex list becomes
     * pointLocations, each projected to the current screen into curPoints, and the view draws them
     * with the mission's rectangle angle; curInserts is then taken from the view's midpoints. Both
     * lists are cleared first so repeated calls do not accumulate; a task without a mapping
     * mission or without vertices leaves them empty. insertLocations is not touched here.
     */
    private void drawMappingView(TaskModel taskModel) {
        if (mMap == null) return;
        pointLocations.clear();
        curPoints.clear();
        MappingMissionModel mappingMission = null;
        for (BaseMissionModel model : taskModel.getTaskList()) {
            mappingMission = model.getMappingMission();
            if (mappingMission != null) {
                break;
            }
        }
        if (mappingMission == null) return;
        float angle = mappingMission.getRectAngle();
        for (MappingVertexPoint model : mappingMission.getVertexList()) {
            pointLocations.add(new LatLng(model.getLatitude(), model.getLongitude()));
        }
        if (pointLocations.size() == 0) return;
        for (LatLng latLng : pointLocations) {
            Point point = mMap.getProjection().toScreenLocation(latLng);
            curPoints.add(new PointF(point.x, point.y));
        }
        if (mappingView != null) {
            mappingView.drawSelf(curPoints, angle);
            curInserts = mappingView.getMidPoints();
        }
    }

    /**
     * Rebuilds forceLandingMarkers from the home point's force landing coordinates and hands
     * freshly projected screen points to the overlay view. forceLandingPoints is left empty here;
     * the camera listeners refill it from forceLandingMarkers. Does nothing when the overlay view
     * does not exist yet.
     */
    private void drawOtherPoint(TaskModel taskModel) {
        if (mMap == null || otherPointView == null) return;
        forceLandingPoints.clear();
        forceLandingMarkers.clear();
        List<Coordinate3D> forceLandings = taskModel.getHomePoint().getForceLandingPoints();
        List<PointF> landings = new ArrayList<>();
        for (Coordinate3D coordinate3D : forceLandings) {
            LatLng latLng = new LatLng(coordinate3D.getLatitude(), coordinate3D.getLongitude());
            forceLandingMarkers.add(latLng);
            Point point = mMap.getProjection().toScreenLocation(latLng);
            landings.add(new PointF(point.x, point.y));
        }
        otherPointView.setForceLandingPoints(landings, true);
    }

    /**
     * Main-looper handler used only to delay hiding the scale bar; onScaleIdleRun is a single
     * shared instance so that removeCallbacks can cancel a pending hide.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable onScaleIdleRun = new OnScaleIdleRun();
    /**
     * Set by drawMission and consumed by the next camera idle event, which then calls
     * drawHistoryMission once and clears it.
     */
    private boolean drawHistoryMissionEnable;
    /**
     * Installs the camera and click listeners; must run after mMap is set, and is called once from
     * the map-ready callback.
     */
    private void initMapListener() {
        // While the camera moves, any pending scale-bar hide is cancelled and the bar is
        // refreshed. A visible mapping graph has dragging and editing switched off because its
        // pixel positions are being recomputed from stored map positions, and force landing points
        // are reprojected the same way.
        mMap.setOnCameraMoveListener(() -> {
            mHandler.removeCallbacks(onScaleIdleRun);
            showScaleView();
            if (mappingView != null && mappingView.graphIsVisible()) {
                mappingView.setDragEnable(false);
                mappingView.setMissionEidtEnable(false);
                obtainCameraChangedVertexes();
                obtainCameraChangedPathPoints();
            }
            if (otherPointView != null) {
                obtainCameraChangedForceLandingPoints();
            }
        });
        // On idle the scale bar is hidden after 3000 ms unless the camera moves again. A pending
        // history redraw runs here, the mapping graph gets editing back (dragging only when
        // missionEditEnable allows it) and all overlay points are reprojected to the settled
        // camera.
        mMap.setOnCameraIdleListener(() -> {
            mHandler.postDelayed(onScaleIdleRun, 3000);
            if (drawHistoryMissionEnable) {
                drawHistoryMission();
                drawHistoryMissionEnable = false;
            }
            if (mappingView != null && mappingView.graphIsVisible()) {
                mappingView.setDragEnable(missionEditEnable);
                mappingView.setMissionEidtEnable(true);
                obtainCameraChangedVertexes();
                obtainCameraChangedPathPoints();
            }
            if (otherPointView != null) {
                obtainCameraChangedForceLandingPoints();
            }

            // Fetches no-fly zones around the new camera centre only when it differs from the last
            // fetched centre.
            LatLng target = mMap.getCameraPosition().target;
            if (preLatLng == null || (preLatLng.latitude != target.latitude
                    || preLatLng.longitude != target.longitude)) {
                addNFZ(target.latitude, target.longitude);
                preLatLng = target;
            }
            // A downloaded mission is drawn once a phone location exists; the first idle after
            // that disables editing and clears the model's first/end line flag so the lines are
            // redrawn.
            if (hasDrawDownloadMission && phoneLocation != null) {//初始化地图后，可能下载过航线
                setMissionEditEnabled(false);
                hasDrawDownloadMission = false;
                if (waypointModel != null) {
                    waypointModel.setHasDrawFirstEndLine(false);
                } else if (mappingModel != null) {
                    mappingModel.setHasDrawFirstEndLine(false);
                }
            }
            // While a task executes and the first/end lines are missing, they are redrawn one
            // second later. mCurrentSequence < 2 decides whether the drone-to-first-point line is
            // drawn: sequence 0 or 1 draws it, 2 or more does not. For mapping missions the
            // points, background and overlay view are cleared immediately, before the delayed
            // redraw.
            if (mMissionEditType == MissionMenuEditType.EXECUTING_TASK) {
                if (waypointModel != null && !waypointModel.isHasDrawFirstEndLine()) {
                    ThreadUtils.postDelayedOnUiThread(() -> startMissionSuccess(mCurrentSequence < 2), 1000);
                } else if (mappingModel != null && !mappingModel.isHasDrawFirstEndLine()) {
                    ThreadUtils.postDelayedOnUiThread(() -> {
                        startMissionSuccess(mCurrentSequence < 2);
                    }, 1000);
                    mappingModel.clearPointsAndBg();
                    mappingView.clear();
                }
            }
        });

        // One popup is created per listener setup and reused for every click.
        NoFlyAreaPopupWindow popupWindow = NoFlyAreaPopupWindow.Create(getActivity());
        mMap.setOnMapClickListener(latLng -> {
            // Collects every persistent and temporary zone whose shape contains the clicked
            // position; temporary zones are copied into NoFlyAreaEntity objects carrying only
            // name, height and colour, since that is all the popup is given.
            List<NoFlyAreaEntity> entityList = new ArrayList<>();
            for (NoFlyAreaEntity entity : nfzList) {
                if (isClickOverlay(latLng, entity)) {
                    entityList.add(entity);
                }
            }
            for (NoFlyAreaResult.NoFlySubAreaBean bean : tmpNfzList) {
                if (isClickOverlay(latLng, bean)) {
                    NoFlyAreaEntity entity = new NoFlyAreaEntity();
                    entity.setName(bean.getName());
                    entity.setHeight(bean.getDistrict_height());
                    entity.setColor(bean.getDistrict_color());
                    entityList.add(entity);
                }
            }
            if (entityList.size() > 0) {
                popupWindow.setData(entityList);
                // The popup is placed at the root view's top-left, shifted down by the common_43dp
                // dimension.
                popupWindow.showAtLocation(mMapView.getRootView(), Gravity.NO_GRAVITY, 0,
                        (int) ResourcesUtils.getDimension(R.dimen.common_43dp));
            }
            IxtetoLog.debug_i("GMAP", "onMapClick MissionEditType = " + ((MissionPresenter.MapRequest)mRequestManager).getMissionEditType()
            + ", missionType = " + missionType);
            // The edit type is read from the request manager, not from mMissionEditType; in the
            // non-editable and executing states a click may show the zone popup but never adds
            // points.
            if (((MissionPresenter.MapRequest)mRequestManager).getMissionEditType() == MissionMenuEditType.NOT_EDITABLE
                    || ((MissionPresenter.MapRequest)mRequestManager).getMissionEditType() == MissionMenuEditType.EXECUTING_TASK) {
                return;//不可编辑或者任务执行中，不能添加航点
            }
            // For waypoint missions the edit type picks what a click adds: a force landing marker,
            // a POI (refused once 200 exist), or a waypoint (only while the marker touch layer
            // allows dragging, refused once 500 exist).
            if (waypointModel != null && missionType == MISSION_TYPE_WAYPOINT)
            {
                if (((MissionPresenter.MapRequest)mRequestManager).getMissionEditType() == MissionMenuEditType.FORCE_LANDING) {
                    waypointModel.addForceLandingMarker(latLng.latitude, latLng.longitude);
                } else if (((MissionPresenter.MapRequest)mRequestManager).getMissionEditType() == MissionMenuEditType.POI) {
                    if (waypointModel.getPOIPointSize() >= 200) {
                        showToast(ResourcesUtils.getString(R.string.poi_num_can_not_exceed_200), ToastBeanIcon.ICON_FAIL);
                    } else {
                        waypointModel.addPOIMarker(latLng.latitude, latLng.longitude);
                    }
                } else if (markerTouchLayer.isDragEnable()
                        && ((MissionPresenter.MapRequest)mRequestManager).getMissionEditType() == MissionMenuEditType.WAYPOINT) {
                    if (waypointModel.getWaypointSize() >= 500) {
                        showToast(ResourcesUtils.getString(R.string.waypoint_num_can_not_exceed_200), ToastBeanIcon.ICON_FAIL);
                    } else {
                        // Height for the new waypoint: 60 by default, replaced by the wayline
                        // height when a waypoint mission exists, then by the last waypoint's
                        // height when there is one. It is then capped by a positive maximum flight
                        // height: last waypoint at 150 with maximum 120 gives 120, while a maximum
                        // of 0 leaves 150.
                        float height = 60;//新添加航点使用默认航点高度
                        WaypointMissionModel model = ((MissionPresenter.MapRequest) mRequestManager).getTaskModel().getWaypointMission();
                        if (model != null) {
                            height = model.getWaylineHeight();
                            List<WaypointModel> waypointModels = model.getWaypointList();
                            if (CollectionUtil.isNotEmpty(waypointModels)) {
                                height = waypointModels.get(waypointModels.size() - 1).getHeight();
                            }
                        }

                        float maxFlyHeight = ((MissionPresenter.MapRequest) mRequestManager).getMaxFlyHeight();//获取飞行最大高度
                        if (height > maxFlyHeight && maxFlyHeight > 0) height = maxFlyHeight;
                        IxtetoCoordinate3D coor3D = new IxtetoCoordinate3D(latLng.latitude, latLng.longitude, height);
                        // false marks the point as added by a map click; addManualWaypoint passes
                        // true for the same call.
                        waypointModel.waypointsPlanning(coor3D, false);
                    }
                }
            } else if (mappingModel != null) {
                // For mapping missions a click either places one force landing point, when that
                // mode was armed, or, while the graph is hidden, records the click as the graph's
                // future position.
                Point point = mMap.getProjection().toScreenLocation(latLng);
                // The point goes to both the overlay view and the request manager. The one-shot
                // mode is disarmed together with the button state, and only when
                // mapFragmentListener exists.
                if (forceLandingAddEnable) {
                    otherPointView.addForceLandingPoint(new PointF(point.x, point.y));
                    if (mRequestManager != null) {
                        ((MissionPresenter.MapRequest)mRequestManager).addForceLandingPoint(latLng.latitude, latLng.longitude);
                    }
                    if (mapFragmentListener != null) {
                        mapFragmentListener.clearForceLandingBtnSelectStatus();
                        forceLandingAddEnable = false;
                    }
                } else if (mappingView != null && !mappingView.graphIsVisible()) {
                    // The screen point is turned back into a map position, so initLatLng carries
                    // the integer-pixel position of the click.
                    Projection projection = mMap.getProjection();
                    initLatLng = projection.fromScreenLocation(new Point(point.x, point.y));
                }
            }
        });
    }

    /**
     * Hit test for a persistent zone: shape 0 is a circle, hit when the distance from its centre
     * is within the radius; shape 1 is a polygon tested geodesically by PolyUtil.containsLocation;
     * any other shape never hits. Entries that went through drawCircle or drawPolygon hold the
     * converted coordinates, matching what is drawn.
     */
    private boolean isClickOverlay(LatLng latLng, NoFlyAreaEntity entity){
        if(entity.getShape() == 0){
            LatLng center = new LatLng(entity.getLat(), entity.getLng());
            double distance = SphericalUtil.computeDistanceBetween(center, latLng);
            return distance <= entity.getRadius();
        }else if(entity.getShape() == 1){
            List<NoFlyAreaPointEntity> points = entity.getPolygon_points();
            List<LatLng> latLngList = new ArrayList<>();
            for(NoFlyAreaPointEntity point : points){
                latLngList.add(new LatLng(point.getLat(), point.getLng()));
            }
            return PolyUtil.containsLocation(latLng, latLngList, true);
        }
        return false;
    }

    /**
     * Same hit test for temporary zones, using their district shape, radius and points; addNFZ
     * draws every bean before storing it, so the coordinates tested are the converted ones used
     * for drawing.
     */
    private boolean isClickOverlay(LatLng latLng, NoFlyAreaResult.NoFlySubAreaBean entity){
        if(entity.getDistrict_shape() == 0){
            LatLng center = new LatLng(entity.getLatitude(), entity.getLongitude());
            double distance = SphericalUtil.computeDistanceBetween(center, latLng);
            return distance <= entity.getDistrict_radius();
        }else if(entity.getDistrict_shape() == 1){
            List<NoFlyAreaResult.NoFlyPointBean> points = entity.getPolygon_points();
            List<LatLng> latLngList = new ArrayList<>();
            for(NoFlyAreaResult.NoFlyPointBean point : points){
                latLngList.add(new LatLng(point.getLatitude(), point.getLongitude()));
            }
            return PolyUtil.containsLocation(latLng, latLngList, true);
        }
        return false;
    }

    /**
     * Builds at most one mission model from the request manager's mission type and caches that
     * type in missionType. Waypoint missions get GMapWaypointImpl with its listeners; the three
     * mapping types get their own GMapMappingAbs subclass and the request manager. Any other
     * non-waypoint type leaves both models null, so most delegating methods then do nothing.
     * Nothing happens without a request manager.
     */
    private void initModel() {
        if (mRequestManager != null) {
            missionType = mRequestManager.getMissionType();
            if (missionType == MISSION_TYPE_WAYPOINT) {
                if (waypointModel == null) {
                    waypointModel = new GMapWaypointImpl(mMap, mRequestManager);
                    setWaypointMissionListener();
                    waypointModel.setMarkerDragListener();
                }
            } else {
              if (mappingModel == null) {
                  if (missionType == MISSION_TYPE_MAPPING_POLYGON) {
                      mappingModel = new GMapPolygonMappingImpl(mMap);
                  } else if (missionType == MISSION_TYPE_MAPPING_RECTANGLE) {
                      mappingModel = new GMapRectMappingImpl(mMap);
                  } else if (missionType == MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY) {
                      mappingModel = new GMapObliquePhotographyMappingImpl(mMap);
                  }
                  if (mappingModel != null) mappingModel.setRequestManager(mRequestManager);
              }
            }
        }
    }

    /**
     * Forwards the inherited waypointMissionListener so waypoint changes reach the parent
     * fragment's callbacks.
     */
    private void setWaypointMissionListener() {
        if (waypointModel != null) {
            waypointModel.setWaypointMissionListener(waypointMissionListener);
        }
    }

    /**
     * Places the mapping graph at a screen position, selects the home marker on the rectangle
     * view, and captures the vertex map positions; requires mappingView to be non-null.
     */
    private void initPosition(float x, float y) {
        mappingView.setPosition(x, y);
        if (mappingView instanceof MappingRectView && mappingModel != null) {
            mappingModel.markerSelected(MarkerType.HOME_MARKER, -1, true);
        }
        obtainOriginalVertexes();
    }

    /**
     * Measures the ground distance across a 240 px horizontal segment at y = 400 and picks a round
     * scale value no larger than it. The bar width is 240 * scale / distance: if 350 m fell
     * between neighbouring table entries 200 and 500, scale is 200 and the bar is 240 * 200 / 350
     * = 137 px labelled 200 m. A distance outside the table leaves scale at 0, giving a zero-width
     * bar.
     */
    private void showScaleView() {
        Projection projection = mMap.getProjection();
        LatLng begin = projection.fromScreenLocation(new Point(0, 400));
        LatLng end = mMap.getProjection().fromScreenLocation(new Point(240, 400));
        double distance = DistanceUtils.distanceBetweenPoints(begin.latitude, begin.longitude,
                end.latitude, end.longitude);
        int scale = 0;
        if (TransformUtils.isEnUnit()) {
            // In imperial units the distance is converted to feet before either table lookup, so
            // both loops compare feet.
            distance = TransformUtils.meter2feet(distance, 6);
        }
        for (int index = 1; index < SCALE.length; index++) {
            if (SCALE[index - 1] <= distance && distance < SCALE[index]) {
                scale = SCALE[index - 1];
                break;
            }
        }
        // The imperial table lookup has no break, so it overwrites scale with the last matching
        // entry in SCALE_EN.
        if (TransformUtils.isEnUnit()) {
            for (int index = 1; index < SCALE_EN.length; index++) {
                if (SCALE_EN[index - 1] <= distance && distance < SCALE_EN[index]) {
                    scale = SCALE_EN[index - 1];
                }
            }
        }
        int curWidth = (int) (240 * scale / distance);
        String curDescription;
        // Integer division, so a scale of 2500 would read 2 km; in imperial units the label is
        // replaced by miles from 5280 ft upwards, otherwise feet.
        if (scale >= 1000) {
            curDescription = scale / 1000 + " km";
        } else {
            curDescription = scale + " m";
        }
        if (TransformUtils.isEnUnit()) {
            if (scale >= 5280) {
                curDescription = scale / 5280 + " mi";
            } else {
                curDescription = scale + " ft";
            }
        }
        // The view is only notified when label or width changed, which keeps per-frame camera move
        // calls cheap.
        if (!curDescription.equals(this.curDescription) || this.curWidth != curWidth) {
            this.curDescription = curDescription;
            this.curWidth = curWidth;
            showScaleViewChange(this.curDescription, this.curWidth);
        }
    }

    /**
     * Refreshes both zone sources around a position: persistent zones are diffed by
     * fetchNoFlyZone, while temporary zones are fully replaced each time the manager answers. The
     * temporary callback is moved to the UI thread because it removes and adds map overlays.
     */
    private void addNFZ(double lat, double lng) {
        fetchNoFlyZone(lat, lng);
        NoFlyZoneManager.getInstance().fetchTmpNfzZone(lat, lng, subAreaBeanList -> ThreadUtils.runOnUiThread(() -> {
            for (Object overlay : tmpOverlays) {
                if (overlay instanceof Circle) {
                    Circle circle = (Circle) overlay;
                    circle.remove();
                } else if (overlay instanceof Polygon) {
                    Polygon polygon = (Polygon) overlay;
                    polygon.remove();
                }
            }
            tmpOverlays.clear();
            tmpNfzList.clear();
            for (NoFlyAreaResult.NoFlySubAreaBean entity : subAreaBeanList) {
                if (entity.getDistrict_shape() == 0) {
                    drawCircle(entity);
                } else {
                    drawPolygon(entity);
                }
                tmpNfzList.add(entity);
            }
        }));
    }

    /**
     * nfzList holds the persistent zones last received; overlayMap maps each drawn persistent
     * zone's id to its Circle or Polygon so it can be removed later; tmpOverlays and tmpNfzList
     * hold the temporary shapes and their beans for hit testing.
     */
    private List<NoFlyAreaEntity> nfzList = new ArrayList<>();
    private Map<Long, Object> overlayMap = new HashMap<>();
    private List<Object> tmpOverlays = new ArrayList<>();
    private List<NoFlyAreaResult.NoFlySubAreaBean> tmpNfzList = new ArrayList<>();

    /**
     * Runs off the UI thread because Geocoder.getFromLocation performs blocking lookups. Only the
     * first address's country code is used; it is stored in the inherited country field and passed
     * to the zone manager. If geocoding throws or returns nothing, the current overlays and
     * nfzList stay as they were.
     */
    public void fetchNoFlyZone(double lat, double lng) {
        ThreadUtils.runOnNonUIthread(() -> {
            List<Address> addressList = null;
            geocoder = new Geocoder(G2Application.context);
            try {
                addressList = geocoder.getFromLocation(lat, lng, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (null != addressList && addressList.size() > 0) {
                Address address = addressList.get(0);
                country = address.getCountryCode();
                // The manager's answer is applied in two UI runnables posted in order: the first
                // removes overlays of zones that disappeared, computed against the old nfzList;
                // the second draws new zones and only then replaces nfzList.
                NoFlyZoneManager.getInstance().getNoFlyZone(country, lat, lng, list -> {
                    ThreadUtils.runOnUiThread(() -> {
                        // Example: old nfzList {A, B} and new list {B, C} removes A's overlay here
                        // and draws C below; B keeps its existing overlay.
                        List<NoFlyAreaEntity> needRemoveList = getNeedRemoveList(list);
                        for (NoFlyAreaEntity entity : needRemoveList) {
                            if (overlayMap.containsKey(entity.getId())) {
                                Object overlay = overlayMap.get(entity.getId());
                                if (overlay instanceof Circle) {
                                    Circle circle = (Circle) overlay;
                                    circle.remove();
                                } else if (overlay instanceof Polygon) {
                                    Polygon polygon = (Polygon) overlay;
                                    polygon.remove();
                                }
                                overlayMap.remove(entity.getId());
                            }
                        }
                    });

                    ThreadUtils.runOnUiThread(() -> {
                        List<NoFlyAreaEntity> needAddList = getNeedAddList(list);
                        for (NoFlyAreaEntity entity : needAddList) {
                            if (entity.getShape() == 0) {
                                drawCircle(entity);
                            } else {
                                drawPolygon(entity);
                            }
                        }
                        // nfzList takes the whole new list, including entries equal to old ones,
                        // so later diffs compare against the latest objects.
                        nfzList.clear();
                        nfzList.addAll(list);
                    });
                });
            }
        });
    }

    /**
     * Returns the new entries that equal no entry of nfzList, relying on NoFlyAreaEntity.equals;
     * removal works on a copy so the iteration over newdata is unaffected.
     */
    private List<NoFlyAreaEntity> getNeedAddList(List<NoFlyAreaEntity> newdata) {
        List<NoFlyAreaEntity> list = new ArrayList<>(newdata);
        for (NoFlyAreaEntity entity : newdata) {
            for (NoFlyAreaEntity area : nfzList) {
                if (entity.equals(area)) {
                    list.remove(entity);
                }
            }
        }
        return list;
    }

    /**
     * Returns the entries of nfzList that equal no entry of the new data, again comparing with
     * equals and editing only a copy.
     */
    private List<NoFlyAreaEntity> getNeedRemoveList(List<NoFlyAreaEntity> newdata) {
        List<NoFlyAreaEntity> list = new ArrayList<>(nfzList);
        for (NoFlyAreaEntity entity : nfzList) {
            for (NoFlyAreaEntity area : newdata) {
                if (entity.equals(area)) {
                    list.remove(entity);
                }
            }
        }
        return list;
    }

    /**
     * Draws a temporary circular zone. The centre goes through MapRectifyUtil.gMapWgs2gcj for this
     * map and is written back into the bean, so hit tests use the drawn position. Fill uses
     * convertColor of the zone colour and the stroke the raw colour; Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse.
     */
    private void drawCircle(NoFlyAreaResult.NoFlySubAreaBean bean) {
        LatLng latLng1 = new LatLng(bean.getLatitude(), bean.getLongitude());
        LatLng latLng2 = MapRectifyUtil.gMapWgs2gcj(mMap, latLng1.latitude, latLng1.longitude);
        bean.setLatitude(latLng2.latitude);
        bean.setLongitude(latLng2.longitude);
        CircleOptions options = new CircleOptions();
        options.radius(bean.getDistrict_radius());
        options.center(new LatLng(bean.getLatitude(), bean.getLongitude()));
        options.fillColor(Color.parseColor(convertColor(bean.getDistrict_color())));
        options.strokeColor(Color.parseColor(bean.getDistrict_color()));
        options.strokeWidth(2);
        Circle circle = mMap.addCircle(options);
        tmpOverlays.add(circle);
    }

    /**
     * Draws a temporary polygon zone; every vertex is converted the same way and written back into
     * its point bean before being added to the outline.
     */
    private void drawPolygon(NoFlyAreaResult.NoFlySubAreaBean bean) {
        PolygonOptions options = new PolygonOptions();
        for (NoFlyAreaResult.NoFlyPointBean pointBean : bean.getPolygon_points()) {
            LatLng latLng1 = new LatLng(pointBean.getLatitude(), pointBean.getLongitude());
            LatLng latLng2 = MapRectifyUtil.gMapWgs2gcj(mMap, latLng1.latitude, latLng1.longitude);
            pointBean.setLatitude(latLng2.latitude);
            pointBean.setLongitude(latLng2.longitude);
            LatLng latLng = new LatLng(pointBean.getLatitude(), pointBean.getLongitude());
            options.add(latLng);
        }
        options.fillColor(Color.parseColor(convertColor(bean.getDistrict_color())));
        options.strokeColor(Color.parseColor(bean.getDistrict_color()));
        options.strokeWidth(2);
        Polygon polygon = mMap.addPolygon(options);
        tmpOverlays.add(polygon);
    }

    /**
     * Persistent circle: same conversion and styling as the temporary one, but the overlay is
     * stored in overlayMap under the entity id so fetchNoFlyZone can remove it when the zone
     * disappears.
     */
    private void drawCircle(NoFlyAreaEntity entity) {
        LatLng latLng1 = new LatLng(entity.getLat(), entity.getLng());
        LatLng latLng2 = MapRectifyUtil.gMapWgs2gcj(mMap, latLng1.latitude, latLng1.longitude);
        entity.setLat(latLng2.latitude);
        entity.setLng(latLng2.longitude);
        CircleOptions options = new CircleOptions();
        options.radius(entity.getRadius());
        options.center(new LatLng(entity.getLat(), entity.getLng()));
        options.fillColor(Color.parseColor(convertColor(entity.getColor())));
        options.strokeColor(Color.parseColor(entity.getColor()));
        options.strokeWidth(2);
        Circle circle = mMap.addCircle(options);
        overlayMap.put(entity.getId(), circle);
    }

    /**
     * Persistent polygon: converts and writes back each vertex, then registers the overlay under
     * the entity id, replacing any earlier map entry for that id.
     */
    private void drawPolygon(NoFlyAreaEntity entity) {
        PolygonOptions options = new PolygonOptions();
        for (NoFlyAreaPointEntity pointEntity : entity.getPolygon_points()) {
            LatLng latLng1 = new LatLng(pointEntity.getLat(), pointEntity.getLng());
            LatLng latLng2 = MapRectifyUtil.gMapWgs2gcj(mMap, latLng1.latitude, latLng1.longitude);
            pointEntity.setLat(latLng2.latitude);
            pointEntity.setLng(latLng2.longitude);
            LatLng latLng = new LatLng(pointEntity.getLat(), pointEntity.getLng());
            options.add(latLng);
        }
        options.fillColor(Color.parseColor(convertColor(entity.getColor())));
        options.strokeColor(Color.parseColor(entity.getColor()));
        options.strokeWidth(2);
        Polygon polygon = mMap.addPolygon(options);
        overlayMap.put(entity.getId(), polygon);
    }

    private boolean isObliqueMissionType() {
        return missionType == MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY;
    }

    /**
     * pathPoints and pathLatLngs hold one planned path as screen points and map positions;
     * mPathPointList and mPathLatLngList hold the several paths of an oblique mission. Within each
     * pair the lists are index-aligned.
     */
    private List<PointF> pathPoints = new ArrayList<>();
    private List<LatLng> pathLatLngs = new ArrayList<>();
    private List<List<PointF>> mPathPointList = new ArrayList<>();
    private List<List<LatLng>> mPathLatLngList = new ArrayList<>();
    /**
     * Reprojects stored path map positions to the current screen after a camera change. Oblique
     * missions rebuild every path and hand the whole set to the oblique view; other missions
     * refresh the single path line. With no stored path nothing is drawn, though pathPoints is
     * still emptied.
     */
    private void obtainCameraChangedPathPoints() {
        if (isObliqueMissionType()) {
            if (CollectionUtil.isEmpty(mPathLatLngList)) return;
            if (mappingView instanceof ObliquePhotographyMappingView) {
                ObliquePhotographyMappingView view = (ObliquePhotographyMappingView) mappingView;
                List<List<PointF>> pathLists = new ArrayList<>();
                for (List<LatLng> latLngs : mPathLatLngList) {
                    List<PointF> pointFS = new ArrayList<>();
                    for (LatLng latLng : latLngs) {
                        Point point = mMap.getProjection().toScreenLocation(latLng);
                        pointFS.add(new PointF(point.x, point.y));
                    }
                    pathLists.add(pointFS);
                }
                // mPathPointList gets a new list holding the rebuilt paths, keeping it in step
                // with what the view shows.
                mPathPointList = new ArrayList<>(pathLists);
                view.setPointListArray(pathLists);
            }
        } else {
            pathPoints.clear();
            if (mMap == null || pathLatLngs.size() == 0) return;
            for (LatLng latLng : pathLatLngs) {
                Point point = mMap.getProjection().toScreenLocation(latLng);
                pathPoints.add(new PointF(point.x, point.y));
            }
            mappingView.setPathLine(pathPoints);
        }
    }

    /**
     * curPoints and curInserts are the screen pixels of vertices and midpoints; pointLocations and
     * insertLocations are their map positions. The camera listeners derive the pixel lists from
     * the map positions, never the reverse.
     */
    private List<PointF> curPoints = new ArrayList<>();
    private List<PointF> curInserts = new ArrayList<>();
    private List<LatLng> pointLocations = new ArrayList<>();//地图上绘制的点，会变化
    private List<LatLng> insertLocations = new ArrayList<>();
    /**
     * Projects stored vertex and midpoint positions to the current screen and moves the mapping
     * view's points there; with no vertices both pixel lists end up empty and the view is left
     * alone.
     */
    private void obtainCameraChangedVertexes() {
        curPoints.clear();
        curInserts.clear();
        if (mMap == null || pointLocations.size() == 0) return;
        for (LatLng latLng : pointLocations) {
            Point point = mMap.getProjection().toScreenLocation(latLng);
            curPoints.add(new PointF(point.x, point.y));
        }
        for (LatLng latLng : insertLocations) {
            Point point = mMap.getProjection().toScreenLocation(latLng);
            curInserts.add(new PointF(point.x, point.y));
        }
        if (curPoints.size() > 0) mappingView.updatePosition(curPoints, curInserts);
    }

    /**
     * Captures vertex and midpoint map positions from the view's pixels, but only when none are
     * stored yet or the view flags its vertices as changed. Otherwise the stored positions are
     * kept, so zooming and panning do not keep converting through integer pixels and drifting.
     */
    private void obtainOriginalVertexes() {
        if (mMap == null || mappingView == null) return;
        if (pointLocations.size() == 0 || mappingView.isVertexLatLngChanged()) {
            pointLocations.clear();
            insertLocations.clear();
            List<PointF> pointFS = mappingView.getVertexes();
            List<PointF> inserts = mappingView.getMidPoints();
            for (PointF pointF : pointFS) {
                Point point = new Point((int) pointF.x, (int) pointF.y);
                pointLocations.add(mMap.getProjection().fromScreenLocation(point));
            }
            for (PointF pointF : inserts) {
                Point point = new Point((int) pointF.x, (int) pointF.y);
                insertLocations.add(mMap.getProjection().fromScreenLocation(point));
            }
        }
    }

    /**
     * Reprojects force landing marker positions to screen pixels after a camera change; callers
     * check that otherPointView exists.
     */
    private void obtainCameraChangedForceLandingPoints() {
        if (mMap == null) return;
        forceLandingPoints.clear();
        for (LatLng latLng : forceLandingMarkers) {
            Point point = mMap.getProjection().toScreenLocation(latLng);
            forceLandingPoints.add(new PointF(point.x, point.y));
        }
        otherPointView.setForceLandingPoints(forceLandingPoints, false);
    }

    /**
     * Takes the overlay view's current force landing pixels as the new truth and recomputes every
     * marker map position from them. The copy goes into a CopyOnWriteArrayList, replacing the
     * field's list object, so later reads do not share the view's list.
     */
    private void obtainOriginForceLandingPoints() {
        if (mMap == null) return;
        forceLandingPoints.clear();
        forceLandingMarkers.clear();
        forceLandingPoints = new CopyOnWriteArrayList<>(otherPointView.getForceLandingPoints());
        for (PointF pointF : forceLandingPoints) {
            forceLandingMarkers.add(mMap.getProjection().fromScreenLocation(
                    new Point((int) pointF.x, (int) pointF.y)));
        }
    }

    /**
     * Switches insert points (the add-between handles) on or off for the current mission type. The
     * waypoint model is only toggled when its state differs from the request; mapping missions
     * also clear the overlay view when editing is switched off.
     */
    @Override
    protected void missionEditEnable(boolean enable) {
        if (!enable) {
            if (missionType == MISSION_TYPE_WAYPOINT) {
                    if (waypointModel != null && waypointModel.missionEditEnable()) {
                    waypointModel.removeInsertPoint();
                }
            } else if (missionType == MISSION_TYPE_MAPPING_RECTANGLE || missionType == MISSION_TYPE_MAPPING_POLYGON
                    || missionType == MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY) {
                if (mappingModel != null) {
                    mappingModel.removeInsertPoint();
                    mappingView.clear();
                }
            }
        } else {
            if (missionType == MISSION_TYPE_WAYPOINT) {
                if (waypointModel != null && !waypointModel.missionEditEnable()) {
                    waypointModel.addInsertPoint();
                }
            } else if (missionType == MISSION_TYPE_MAPPING_RECTANGLE || missionType == MISSION_TYPE_MAPPING_POLYGON
                    || missionType == MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY) {
                if (mappingModel != null && !mappingModel.missionEditEnable()) {
                    mappingModel.addInsertPoint();
                }
            }
        }
    }

    /**
     * Final position of a dragged mapping point. For vertices the stored map positions are
     * refreshed, and polygon and oblique views whose change came from the mission report it to the
     * request manager with the update type. The mapping model is updated for every marker type.
     */
    @Override
    protected void mappingPointChanged(int index, PointF newPoint, MarkerType markerType, MappingUpdateType updateType) {
        if (mMap == null) return;
        if (mappingView != null && markerType == MarkerType.MAPPING_VERTEX) {
            LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) newPoint.x, (int) newPoint.y));
            obtainOriginalVertexes();
            if (mappingView instanceof PolygonMappingView && ((PolygonMappingView) mappingView).isChangedFromMission()) {
                mRequestManager.waylineUpdatePoint(index, updateType, latLng.latitude, latLng.longitude);
            } else if (mappingView instanceof ObliquePhotographyMappingView && ((ObliquePhotographyMappingView) mappingView).isChangedFromMission()) {
                mRequestManager.waylineUpdatePoint(index, updateType, latLng.latitude, latLng.longitude);
            }
        }
        // The screen point is converted again here, so this also runs for non-vertex markers and
        // when mappingView is null.
        if (mappingModel != null) {
            LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) newPoint.x, (int) newPoint.y));
            mappingModel.onPointLatLngChanged(markerType, index, latLng, updateType);
        }
    }

    /**
     * Called repeatedly during a drag; each step moves the model's marker, and vertex steps are
     * also sent to the request manager as MOVE updates so path planning follows the drag.
     */
    @Override
    protected void mappingPointChanging(int index, PointF newPoint, MarkerType markerType) {
        if (mMap == null) return;
        if (mappingModel != null) {
            LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) newPoint.x, (int) newPoint.y));
            mappingModel.onPointLatLngChanged(markerType, index, latLng, MappingUpdateType.MOVE);

            if (markerType == MarkerType.MAPPING_VERTEX) {
                mRequestManager.waylineUpdatePoint(index, MappingUpdateType.MOVE, latLng.latitude, latLng.longitude);
            }
        }
    }

    /**
     * Polygon and oblique missions always report a vertex selection to the request manager,
     * whatever markerType says; the model then highlights the given marker type.
     */
    @Override
    protected void selectMappingPoint(MarkerType markerType, int index, boolean selected) {
        if (missionType == MISSION_TYPE_MAPPING_POLYGON || missionType == MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY) {
            mRequestManager.selectMarker(MarkerType.MAPPING_VERTEX, index);
        }
        if (mappingModel != null) {
            mappingModel.markerSelected(markerType, index, selected);
        }
    }

    /**
     * Map drags are only handled by the waypoint model; without one the drag start returns false
     * and the move and stop calls do nothing.
     */
    @Override
    protected boolean onMapDragStart(float x, float y) {
        if (waypointModel != null) return waypointModel.onMarkerDragStart(x, y);
        return false;
    }

    @Override
    protected void onMapDrag(float x, float y) {
        if (waypointModel != null) waypointModel.onMarkerDrag(x, y);
    }

    @Override
    protected void onMapDragStop(float x, float y) {
        if (waypointModel != null) waypointModel.onMarkerDragStop(x, y);
    }

    /**
     * Converts a newly created wayline's screen vertices to map positions. Unless it is the
     * default shape they are appended to the request manager's mission at index 0, then the
     * model's drawn mission is refreshed. An empty point list, a missing map or a missing view
     * does nothing.
     */
    @Override
    protected void onWaylineCreated(List<PointF> pointFS, boolean createDefault) {
        if (mMap == null) return;
        if (pointFS.size() == 0) return;
        List<MappingVertexPoint> points = new ArrayList<>();
        if (mappingView != null) {
            for (PointF pointF : pointFS) {
                Point point = new Point((int) pointF.x, (int) pointF.y);
                LatLng latLng = mMap.getProjection().fromScreenLocation(point);
                points.add(new MappingVertexPoint(latLng.latitude, latLng.longitude));
            }
            if (!createDefault) ((MissionPresenter.MapRequest)mRequestManager).waylineAppend(0, missionType, points);
            updateMappingMission();
        }
    }

    /**
     * Rebuilds the model's drawing from the view: vertices and midpoints are converted from screen
     * pixels at this moment, not taken from the stored map positions.
     */
    private void updateMappingMission() {
        if (mMap == null) return;
        List<LatLng> points = new ArrayList<>();
        if (mappingView != null) {
            for (PointF pointF : mappingView.getVertexes()) {
                Point point = new Point((int) pointF.x, (int) pointF.y);
                points.add(mMap.getProjection().fromScreenLocation(point));
            }
        }
        List<LatLng> insertPoints = new ArrayList<>();
        for (PointF pointF : mappingView.getMidPoints()) {
            Point point = new Point((int) pointF.x, (int) pointF.y);
            insertPoints.add(mMap.getProjection().fromScreenLocation(point));
        }
        if (mappingModel != null) {
            mappingModel.updateMappingMission(points, insertPoints);
        }
    }

    /**
     * Final shape after a whole-graph change such as a move or resize: all points are converted,
     * stored positions refreshed, and the request manager receives them with the view's rotation
     * degree before the model is redrawn.
     */
    @Override
    protected void mappingPointsChanged(List<PointF> points) {
        List<IxtetoLatLng> ixtetoLatLngs = new ArrayList<>();
        if (mappingView != null) {
            for (PointF pointF : points) {
                Point point = new Point((int) pointF.x, (int) pointF.y);
                LatLng latLng = mMap.getProjection().fromScreenLocation(point);
                ixtetoLatLngs.add(new IxtetoLatLng(latLng.latitude, latLng.longitude));
            }
            obtainOriginalVertexes();
            ((MissionPresenter.MapRequest)mRequestManager).waylineUpdatePoints(ixtetoLatLngs, mappingView.getDegree());
            updateMappingMission();
        }
    }

    /**
     * Called while the whole graph is being changed. With updatePathPlanningLine the new outline
     * goes to the request manager for replanning; otherwise the already drawn path lines are moved
     * to follow the view's shifted lines without replanning.
     */
    @Override
    protected void mappingPointsChanging(List<PointF> points, boolean updatePathPlanningLine) {
        updateMappingMission();
        if (mappingView != null) {
            if (updatePathPlanningLine) {
                List<IxtetoLatLng> ixtetoLatLngs = new ArrayList<>();
                for (PointF pointF : points) {
                    Point point = new Point((int) pointF.x, (int) pointF.y);
                    LatLng latLng = mMap.getProjection().fromScreenLocation(point);
                    ixtetoLatLngs.add(new IxtetoLatLng(latLng.latitude, latLng.longitude));
                }
                ((MissionPresenter.MapRequest)mRequestManager).waylineUpdatePoints(ixtetoLatLngs, mappingView.getDegree());
            } else {
                // Oblique missions convert every path list shown in the view; other mapping
                // missions convert the view's single path line.
                if (mappingModel instanceof GMapObliquePhotographyMappingImpl && mappingView instanceof ObliquePhotographyMappingView) {
                    List<List<PointF>> lists = ((ObliquePhotographyMappingView) mappingView).getPointListArray();
                    List<List<LatLng>> latLngs = new ArrayList<>();
                    for (List<PointF> listPointF : lists) {
                        List<LatLng> latLngList = new ArrayList<>();
                        for (PointF pointF : listPointF) {
                            Point point = new Point((int) pointF.x, (int) pointF.y);
                            LatLng latLng = mMap.getProjection().fromScreenLocation(point);
                            latLngList.add(latLng);
                        }
                        latLngs.add(latLngList);
                    }
                    ((GMapObliquePhotographyMappingImpl) mappingModel).updateObliqueLines(latLngs, null);
                } else {
                    List<PointF> pointFS = mappingView.getPathLine();
                    List<IxtetoLatLng> latLngs = new ArrayList<>();
                    for (PointF pointF : pointFS) {
                        Point point = new Point((int) pointF.x, (int) pointF.y);
                        LatLng latLng = mMap.getProjection().fromScreenLocation(point);
                        latLngs.add(new IxtetoLatLng(latLng.latitude, latLng.longitude));
                    }
                    mappingModel.updatePathPlanningLine(latLngs, null);
                }
            }
        }
    }

    @Override
    protected View getMapView() {
        return mMapView;
    }

    /**
     * Only the polygon mapping model has a fill colour to restore; other models ignore this call.
     */
    @Override
    protected void restorePolygonFillColor(boolean isMarker) {
        if (mappingModel instanceof GMapPolygonMappingImpl) {
            ((GMapPolygonMappingImpl) mappingModel).restorePolygonFillColor(isMarker);
        }
    }

    /**
     * Only other-point type 8 is handled and is treated as a force landing marker; the model's
     * marker follows each drag step.
     */
    @Override
    protected void onOtherPointViewLatLngChanging(Integer type, PointF pointF, int position) {
        if (mMap == null) return;
        LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) pointF.x, (int) pointF.y));
        if (type == 8) {
            if (mappingModel != null) {
                mappingModel.onPointLatLngChanged(MarkerType.FORCE_LANDING_MARKER, position, latLng, MappingUpdateType.MOVE);
            }
        }
    }

    /**
     * Type 8 selects the force landing marker in both request manager and model; any other type
     * still calls the model, with MarkerType.UNKNOWN.
     */
    @Override
    protected void setOtherPointSelected(int type, int index) {
        MarkerType markerType = MarkerType.UNKNOWN;
        if (type == 8) {
            mRequestManager.selectMarker(MarkerType.FORCE_LANDING_MARKER, index);
            markerType = MarkerType.FORCE_LANDING_MARKER;
        }
        if (mappingModel != null) {
            mappingModel.markerSelected(markerType, index, true);
        }
    }

    /**
     * End of a force landing drag: the stored marker is replaced at the same index, so index must
     * lie within forceLandingMarkers or List.set throws IndexOutOfBoundsException; the request
     * manager and model then receive the new position.
     */
    @Override
    protected void onOtherPointViewLatLngChanged(Integer type, PointF pointF, int index) {
        if (mMap == null) return;
        LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) pointF.x, (int) pointF.y));
        if (type == 8) {
            forceLandingMarkers.set(index, latLng);
            mRequestManager.updateForceLandingLatLng(index, latLng.latitude, latLng.longitude);
            if (mappingModel != null) {
                mappingModel.onPointLatLngChanged(MarkerType.FORCE_LANDING_MARKER, index, latLng, MappingUpdateType.MOVE);
            }
        }
    }

    /**
     * The stored lists are re-read from the overlay view before the model adds its marker, keeping
     * index alignment with the view's points.
     */
    @Override
    protected void addForceLandingMarker(PointF pointF) {
        if (mMap == null) return;
        LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) pointF.x, (int) pointF.y));
        obtainOriginForceLandingPoints();
        if (mappingModel != null) mappingModel.addForceLandingMarker(latLng.latitude, latLng.longitude);
    }

    /**
     * After deleting a force landing point, a polygon or oblique mission with none left selects
     * vertex 0 in both request manager and model, so a selection still exists.
     */
    @Override
    protected void deleteForceLandingMarker(int index) {
        if (mappingModel != null) {
            obtainOriginForceLandingPoints();
            mappingModel.deleteForceLandingMarker(index);
            if (forceLandingPoints.size() == 0 && mappingView instanceof PolygonMappingView) {
                mRequestManager.selectMarker(MarkerType.MAPPING_VERTEX, 0);
                mappingModel.markerSelected(MarkerType.MAPPING_VERTEX, 0, true);
            } else if (forceLandingPoints.size() == 0 && mappingView instanceof ObliquePhotographyMappingView) {
                mRequestManager.selectMarker(MarkerType.MAPPING_VERTEX, 0);
                mappingModel.markerSelected(MarkerType.MAPPING_VERTEX, 0, true);
            }
        }
    }

    //指南针控制地图方向
    @Override
    public void onCompassBtnClick(){
        // Toggles compass-driven map heading. Opening registers a listener that feeds rotateMap
        // and starts the sensor; closing removes that same listener instance, stops the sensor,
        // resets the camera bearing and tells the listener the rotation is 0.
        isCompassOpen = !isCompassOpen;

        if (isCompassOpen){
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
     * Returns 0, 1 or 2 for the planned path's closeness to no-fly circles. Waypoint missions
     * delegate; mapping missions compare every path point with every circle centre from the model.
     * A distance within 8000 * 0.3 = 2400 returns 2 at once, within 8000 sets 1: nearest distances
     * of 5000 give 1, 2000 give 2. No stored path gives 0.
     */
    @Override
    public int isMissionInNFZ() {
        if (waypointModel != null) {
            return waypointModel.isMissionInNFZ();
        } else if (mappingModel != null) {
            if (pathLatLngs.size() == 0) return 0;
            int result = 0;
            SparseArray<Circle> circles = mappingModel.getNfzCircleCenterMap();
            float distance;
            for (int index = 0; index < circles.size(); index++) {
                Circle circle = circles.valueAt(index);
                for (LatLng latLng : pathLatLngs) {
                    distance = DistanceUtils.distanceBetweenPointsAsFloat(circle.getCenter().latitude,
                            circle.getCenter().longitude,
                            latLng.latitude, latLng.longitude);
                    if (distance <= 8000 * 0.3f) return 2;
                    if (distance <= 8000) result = 1;
                }
            }
            return result;
        }
        return 0;
    }

    /**
     * Returns the camera to bearing 0, keeping zoom and tilt, with the centre passed through
     * doubleFormat to 5 decimals. The compass fields are reset so the next rotateMap call reports
     * again, and the active model's rotation goes back to 0.
     */
    private void resetMapRotate() {
        if (mMap == null) return;
        LatLng centerLatlng = new LatLng(TransformUtils.doubleFormat(mMap.getCameraPosition().target.latitude, 5), TransformUtils.doubleFormat(mMap.getCameraPosition().target.longitude, 5));
        CameraPosition cameraPosition = new CameraPosition(centerLatlng, mMap.getCameraPosition().zoom, mMap.getCameraPosition().tilt, 0.0f);
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        compassRotateDegree = 0.0f;
        isFirstOpenRotateMap = true;
        isCompassEnable = false;
        if (waypointModel != null) {
            waypointModel.setCompassRotateDegree(0.0f);
        } else if (mappingModel != null) {
            mappingModel.setCompassRotateDegree(0.0f);
        }
    }

    /**
     * Reports the negated heading to the listener only when it changed by more than 2 degrees
     * since the last report, or on the first reading after opening. From 10, a reading of 11.5 is
     * ignored and 12.5 is reported as -12.5. The camera itself is not moved here.
     */
    private void rotateMap(float degree) {
        if (mMap == null) {
            return;
        }
        isCompassEnable = true;

        if (degree - oldDegree > 2 || degree - oldDegree < -2 || isFirstOpenRotateMap) {
            oldDegree = degree;
            isFirstOpenRotateMap = false;

            if (mapFragmentListener != null) {
                mapFragmentListener.onCompassRotation(-degree);
            }
        }
    }

    /**
     * Last drone position in map coordinates, set by updateDroneMarker and used to recentre when
     * following the drone.
     */
    private LatLng mDroneLocation;
    /**
     * Set by receiveNotification and read by updateDroneMarker to decide whether the camera
     * follows the drone.
     */
    private boolean isBigMap = true;//true代表地图全屏，否则为跟随飞机

    /**
     * Switching to full camera starts drone following and recentres at once on the last known
     * drone position, keeping zoom and tilt. A camera field-of-view change replans the path unless
     * a mission is being flown.
     */
    @Override
    public void receiveNotification(NotificationType notificationType, Object object) {
        if (notificationType == NotificationType.AIRCRAFT_ACTIVITY_FULL_MAP) {
            isBigMap = true;
        } else if (notificationType == NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA) {
            isBigMap = false;
            if (mDroneLocation != null) {
                CameraPosition cameraPosition = new CameraPosition(mDroneLocation,
                        mMap.getCameraPosition().zoom, mMap.getCameraPosition().tilt, 0.0f);
                mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        } else if (notificationType == NotificationType.CAMERA_FOV_CHANGE) {
            if (!isMissionExecuting()) mRequestManager.generatePathPlanning();
        }
    }

    /**
     * True for every waypoint, rectangle, polygon and oblique flight mode, their hold or pause
     * variants and mission return home.
     */
    private boolean isMissionExecuting() {
        return mRequestManager.getFlyMode() == FlyMode.WAYPOINT_MODE || mRequestManager.getFlyMode() == FlyMode.WAYPOINT_MODE_HOLD
                || mRequestManager.getFlyMode() == FlyMode.MISSION_GO_HOME || mRequestManager.getFlyMode() == FlyMode.RECTANGLE
                || mRequestManager.getFlyMode() == FlyMode.RECTANGLE_HOLD || mRequestManager.getFlyMode() == FlyMode.POLYGON
                || mRequestManager.getFlyMode() == FlyMode.POLYGON_HOLD || mRequestManager.getFlyMode() == FlyMode.OBLIQUE_MISSION
                || mRequestManager.getFlyMode() == FlyMode.OBLIQUE_MISSION_PAUSE;
    }

    /**
     * Event flag 8 re-applies every stored waypoint height through updateWaypointHeight so the
     * waypoint markers are redrawn; a waypoint mission without points is skipped.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onChangeUnit(Events.ControlEvent controlEvent) {
        if (controlEvent.getFlag() == 8) {
            WaypointMissionModel wayLine = mRequestManager.getTaskModel().getWaypointMission();
            if (wayLine != null && CollectionUtil.isNotEmpty(wayLine.getWaypointList())) {
                List<WaypointModel> wayPoints = wayLine.getWaypointList();
                for (int i = 0; i < wayPoints.size(); i++) {
                    updateWaypointHeight(i, wayLine.getWaypointList().get(i).getHeight());
                }
            }
        }
    }

    /**
     * Besides resuming the MapView, pushes the stored edit type back to the request manager unless
     * it is UNKNOWN, reattaches the request manager to the mapping model and refreshes the active
     * model's limit circle.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        if (mRequestManager != null && mMissionEditType != MissionMenuEditType.UNKNOWN) {
            mRequestManager.setMissionEditType(mMissionEditType);
        }
        if (mappingModel != null) mappingModel.setRequestManager(mRequestManager);
        if (waypointModel != null) waypointModel.changeLimitCircle();
        else if (mappingModel != null) mappingModel.changeLimitCircle();
    }

    /**
     * The MapView must receive each lifecycle call of its host; these overrides forward them.
     */
    @Override
    public void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMapView.onStop();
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
     * The MapView is destroyed with the view, although it was created in onCreate.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMapView.onDestroy();
    }

    /**
     * Matches the registration in onCreate so events stop reaching this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showInFullScreen() {
        adjustMapScale();
    }

    /**
     * Recentring is done by whichever model exists, waypoint model first.
     */
    @Override
    public void locationInCenter(LocationInCenterType type) {
        if (waypointModel != null) waypointModel.changeLocation(type);
        else if (mappingModel != null) mappingModel.changeLocation(type);
    }

    /**
     * Saves and applies a map type (0 normal, 1 hybrid, 2 satellite) and moves to the phone
     * location. The case blocks and rectify decision read curMapType before it is updated at the
     * end, so they see the previous type. Leaving normal converts phoneLocation with gcj2wgs
     * before reinitialising; choosing the current type, or calling before the map exists, does
     * nothing.
     */
    @Override
    public void changeMapMode(int type) {
        if (mMap != null && curMapType != type) {
            SharedPreferencesStore.saveInt("setting_config", "sp_map_model_type", type);
            switch (type) {
                case 0: {
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    //移动到本机位置
                    if (phoneLocation != null) {
                        initMapToNetLocation(phoneLocation);
                        moveToLocation(new LatLng(phoneLocation.getLatitude(), phoneLocation.getLongitude()));
                    }
                    break;
                }
                case 1: {
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    if (phoneLocation != null && curMapType == 0) {//国标转化成gps标
                        initMapToNetLocation(MapRectifyUtil.gcj2wgs(phoneLocation));
                        moveToLocation(new LatLng(phoneLocation.getLatitude(), phoneLocation.getLongitude()));
                    }
                    break;
                }
                case 2: {
                    mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    //移动到本机位置
                    if (phoneLocation != null && curMapType == 0) {//国标转化成gps标
                        initMapToNetLocation(MapRectifyUtil.gcj2wgs(phoneLocation));
                        moveToLocation(new LatLng(phoneLocation.getLatitude(), phoneLocation.getLongitude()));
                    }
                    break;
                }
            }

            // The task model is expected to exist here; its first point decides whether the
            // isInsideHK or isInsideAomen regions suppress rectification.
            IxtetoLatLng firstPointLatLng = mRequestManager.getTaskModel().getFirstPoint();
            boolean isInHK = firstPointLatLng != null
                    && (MapRectifyUtil.isInsideHK(firstPointLatLng) || MapRectifyUtil.isInsideAomen(firstPointLatLng));

            // Normal to hybrid or satellite gives flag 1, the reverse gives 2, and hybrid to
            // satellite or back gives 0. The flag stays 0 inside those regions, or on one specific
            // device brand and model outside them. A non-zero flag makes the request manager
            // rectify the task, and the mission is redrawn.
            int needMapRectifyFlag = 0;
            if (curMapType == 0 && (type == 1 || type == 2)) {
                if (("OnePlus".equals(Build.BRAND) && "GM1917".equals(IxtetoSystemUtils.getOsSystemModel()) && !isInHK) || isInHK) {
                    needMapRectifyFlag = 0;
                } else {
                    needMapRectifyFlag = 1;
                }
            } else if (type == 0 && (curMapType == 1 || curMapType == 2)) {
                if (("OnePlus".equals(Build.BRAND) && "GM1917".equals(IxtetoSystemUtils.getOsSystemModel()) && !isInHK) || isInHK) {
                    needMapRectifyFlag = 0;
                } else {
                    needMapRectifyFlag = 2;
                }
            }
            if (needMapRectifyFlag != 0) {
                mRequestManager.getRectifyTaskModel(needMapRectifyFlag);
                drawHistoryMission();
            }
            curMapType = type;
        }
    }

    @Override
    public void changeMapStyle(int type) {
    }

    /**
     * Waypoint missions clear their model; otherwise the mapping overlay and every stored point
     * list are cleared, but the mapping model is left as it is.
     */
    @Override
    public void clearWaypointLines() {
        if (waypointModel != null && missionType == MISSION_TYPE_WAYPOINT) {
            waypointModel.clear();
        } else if (mappingView != null) {
            mappingView.clear();
            clearMappingDatas();
        }
    }

    /**
     * A null location is ignored.
     */
    @Override
    public void setRemoteLocation(IxtetoLatLng location) {
        if (location != null) {
            if (waypointModel != null) waypointModel.setPhoneLocation(location);
            else if (mappingModel != null) mappingModel.setPhoneLocation(location);
        }
    }

    /**
     * Maps item types from the editor to waypoint model updates; the circle action also redraws
     * the circle at index. Other item types and mapping missions are ignored.
     */
    @Override
    public void updateAirPoint(ItemType type, int index) {
        if (waypointModel != null) {
            switch (type) {
                case WAYPOINT_CIRCLE_RADIUS: {
                    waypointModel.updateCircle(MarkerType.WAYPOINT_MARKER, index);
                    break;
                }
                case WAYPOINT_ACTION_FLY_OVER: {
                    waypointModel.updateWaypointAction(MissionActionType.FLY_OVER);
                    break;
                }
                case WAYPOINT_ACTION_HOVER: {
                    waypointModel.updateWaypointAction(MissionActionType.HOVER);
                    break;
                }
                case WAYPOINT_ACTION_CIRCLE: {
                    waypointModel.updateWaypointAction(MissionActionType.CIRCLE);
                    waypointModel.updateCircle(MarkerType.WAYPOINT_MARKER, index);
                    break;
                }
                case CIRCLE_DIRECTION_CLOCK: {
                    waypointModel.updateWaypointCircleDirection(true);
                    break;
                }
                case CIRCLE_DIRECTION_ANTI_CLOCK: {
                    waypointModel.updateWaypointCircleDirection(false);
                    break;
                }
            }
        }
    }

    /**
     * Mapping missions also highlight the vertex in polygon and oblique views so overlay and model
     * show the same selection.
     */
    @Override
    public void markerSelected(MarkerType markerType, int index) {
        if (missionType == MISSION_TYPE_WAYPOINT) {
            if (waypointModel != null) waypointModel.markerSelected(markerType, index, true);
        } else if (missionType == MISSION_TYPE_MAPPING_POLYGON || missionType == MISSION_TYPE_MAPPING_RECTANGLE
                || missionType == MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY) {
            if (mappingModel != null) mappingModel.markerSelected(markerType, index, true);
            if (markerType == MarkerType.MAPPING_VERTEX && mappingView instanceof PolygonMappingView) {
                ((PolygonMappingView) mappingView).pointSelected(index);
            } else if (markerType == MarkerType.MAPPING_VERTEX && mappingView instanceof ObliquePhotographyMappingView) {
                ((ObliquePhotographyMappingView) mappingView).pointSelected(index);
            }
        }
    }

    /**
     * Several deletions can happen in one click: the selected waypoint, the selected polygon or
     * oblique vertex, and the selected other point. For type 8 the force landing lists are re-read
     * before deleteSelectPoint runs.
     */
    @Override
    public void onDeleteButtonClick() {
        if (waypointModel != null && missionType == MISSION_TYPE_WAYPOINT) {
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
     * Optionally fits the camera to the mission, then takes a snapshot after 500 ms. The first
     * snapshot's bitmap is ignored; the delayed one is scaled to 0.4, saved with
     * MapSnapshotUtil.saveBitmap and its source bitmap recycled.
     */
    @Override
    public void mapScreenshot(String path, boolean isBigMap) {
        if (mMap == null) return;
        if (isBigMap) adjustMapScale();

        mMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
            }
        });
        ThreadUtils.postDelayedOnUiThread(() -> mMap.snapshot(bitmap -> {
            Bitmap scaledBitmap = MapSnapshotUtil.getScaledBitmap(bitmap, 0.4f);
            MapSnapshotUtil.saveBitmap(path, scaledBitmap, 30);
            bitmap.recycle();
        }), 500);
    }

    //调整地图相机
    public void adjustMapScale() {
        // Small map: centres on the drone, or the phone when there is no drone fix, at zoom 18
        // with bearing and tilt 0, and does nothing without either. Large map: fits every waypoint
        // and mapping vertex of the task into the display size with 200 px padding.
        if (mMap == null) return;
        if (mRequestManager.isSmallMap()) {
            LatLng latLng = null;
            IxtetoCoordinate3D drone = mRequestManager.getDroneLocation();
            if (drone != null) {
                latLng = new LatLng(drone.getLatitude(), drone.getLongitude());
            } else if (phoneLocation != null) {
                latLng = new LatLng(phoneLocation.getLatitude(), phoneLocation.getLongitude());
            }
            if (latLng != null) {
                CameraPosition newCameraPosition = new CameraPosition.Builder().target(latLng)
                        .zoom(18).bearing(0.0f).tilt(0.0f).build();
                mMap.moveCamera(CameraUpdateFactory.newCameraPosition(newCameraPosition));
            }
        } else {
            List<LatLng> points = getAllTaskLatLngs();
            if (points != null && points.size() > 0) {
                LatLngBounds latLngBounds = getLatLngBounds(points);
                // The fit is deferred to the map-loaded callback; a failing newLatLngBounds call
                // is logged with the sizes and bounds instead of propagating.
                mMap.setOnMapLoadedCallback(() -> {
                    int width = getResources().getDisplayMetrics().widthPixels;
                    int height = getResources().getDisplayMetrics().heightPixels;
                    try {
                        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, width, height, 200));
                    } catch (Exception e) {
                        IxtetoLog.debug_i("GMAP", "crash newLatLngBounds error: " + e.getMessage() + ", width = " + width + ", height = " + height + ", bounds = " + latLngBounds);
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    /**
     * Smallest bounds containing every point; LatLngBounds.Builder.build throws
     * IllegalStateException for an empty list, so callers pass at least one point.
     */
    private LatLngBounds getLatLngBounds(List<LatLng> list) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int index = 0; index < list.size(); index ++) {
            builder.include(list.get(index));
        }
        return builder.build();
    }

    /**
     * Gathers waypoint positions and mapping vertices from every task entry, in task order; a
     * missing task or empty task list gives an empty list.
     */
    private List<LatLng> getAllTaskLatLngs() {
        List<LatLng> resultList = new ArrayList<>();
        TaskModel wl = mRequestManager.getTaskModel();
        if (wl == null) return resultList;
        if (wl.getTaskList().size() == 0) return resultList;
        WaypointMissionModel waypointMission;
        MappingMissionModel mappingMission;
        for (BaseMissionModel model : wl.getTaskList()) {
            waypointMission = model.getWaypointMission();
            if (waypointMission != null && CollectionUtil.isNotEmpty(waypointMission.getWaypointList())) {
                for (WaypointModel waypointModel : waypointMission.getWaypointList()) {
                    resultList.add(new LatLng(waypointModel.getLatitude(), waypointModel.getLongitude()));
                }
            }

            mappingMission = model.getMappingMission();
            if (mappingMission != null && CollectionUtil.isNotEmpty(mappingMission.getVertexList())) {
                for (MappingVertexPoint latLngData : mappingMission.getVertexList()) {
                    resultList.add(new LatLng(latLngData.getLatitude(), latLngData.getLongitude()));
                }
            }
        }
        return resultList;
    }

    @Override
    public void enableRectifyLocation(boolean needGcj) {
    }

    /**
     * Draws a loaded task once, and only when the phone location is known; otherwise
     * initMapToNetLocation draws it later.
     */
    @Override
    public void loadTaskSuccess(TaskModel taskModel) {
        if (phoneLocation != null && !hasDrawHistoryMission) {//初始化地图后，可能打开过航线
            drawMission();
            hasDrawHistoryMission = true;
        }
    }

    /**
     * Set only by loadTaskSuccess; initMapToNetLocation also reads it before drawing.
     */
    private boolean hasDrawHistoryMission;//防止绘制两条航线
    /**
     * Set when a downloaded task arrives and cleared by the camera idle listener, which then
     * disables editing.
     */
    private boolean hasDrawDownloadMission;
    @Override
    public void loadDownloadTaskSuccess(TaskModel taskModel) {
        hasDrawDownloadMission = true;
        if (phoneLocation != null) {//初始化地图后，可能下载过航线
            drawMission();
        }
    }

    /**
     * Does not draw itself: it arms drawHistoryMissionEnable and adjusts the camera, and drawing
     * happens on the next camera idle so positions are projected with the final camera. A task
     * without home point or entries is skipped.
     */
    private void drawMission() {
        if (mRequestManager != null) {
            TaskModel wl = mRequestManager.getTaskModel();
            if (wl == null) return;
            if (wl.getHomePoint() == null || wl.getTaskList().size() == 0) {
                return;
            }
            drawHistoryMissionEnable = true;
            adjustMapScale();
        }
    }

    @Override
    public void executeMissionSuccess() {

    }

    /**
     * Only the active model's lines are cleared; which model is used follows missionType for
     * waypoint missions.
     */
    @Override
    public void clearNoWaypointLines() {
        if (waypointModel != null && missionType == MISSION_TYPE_WAYPOINT) {
            waypointModel.clearNoWaypointLines();
        } else if (mappingModel != null) {
            mappingModel.clearNoWaypointLines();
        }
    }

    /**
     * Applies a position entered outside the map, such as in the editor panel. Waypoint missions
     * delegate; mapping missions update the model, then move the force landing point or vertex in
     * the overlay. An out-of-range vertex index returns early. Setting the vertex changed flag
     * makes obtainOriginalVertexes re-read all map positions from the view.
     */
    @Override
    public void pointLatLngChanged(double latitude, double longitude, int index, MarkerType markerType) {
        if (mMap == null) return;
        if (missionType == MISSION_TYPE_WAYPOINT) {
            if (waypointModel != null) waypointModel.waypointLatLngChanged(latitude, longitude, index, markerType);
        } else if (missionType == MISSION_TYPE_MAPPING_POLYGON || missionType == MISSION_TYPE_MAPPING_RECTANGLE
                || missionType == MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY) {
            if (mappingModel != null) mappingModel.onPointLatLngChanged(markerType, index, new LatLng(latitude, longitude), MappingUpdateType.MOVE);
            Point point = mMap.getProjection().toScreenLocation(new LatLng(latitude, longitude));
            switch (markerType) {
                case FORCE_LANDING_MARKER: {
                    otherPointView.updatePoint(8, new PointF(point.x, point.y), index);
                    obtainOriginForceLandingPoints();
                    break;
                }
                case MAPPING_VERTEX: {
                    if (index < 0 || index >= mappingView.getVertexes().size()) return;
                    if (mappingView instanceof PolygonMappingView) {
                        ((PolygonMappingView) mappingView).updatePointPosition(new PointF(point.x, point.y), index);
                        mappingView.setVertexLatLngChanged(true);
                        obtainOriginalVertexes();
                    } else if (mappingView instanceof ObliquePhotographyMappingView) {
                        ((ObliquePhotographyMappingView) mappingView).updatePointPosition(new PointF(point.x, point.y), index);
                        mappingView.setVertexLatLngChanged(true);
                        obtainOriginalVertexes();
                    }
                    break;
                }
                default:
                    break;
            }
            // For non-vertex markers the vertex positions are only re-read when none are stored or
            // the view flags a change.
            if (markerType != MarkerType.MAPPING_VERTEX) obtainOriginalVertexes();
        }
    }

    /**
     * Waypoint missions clear their model; a mapping mission is only cleared once initLatLng has
     * been set, and then model, overlay view and stored lists are all cleared.
     */
    @Override
    public void resetMission() {
        if (mMap == null) return;
        if (missionType == MISSION_TYPE_WAYPOINT) {
            if (waypointModel != null) waypointModel.clear();
        } else if (mappingView != null && initLatLng != null) {
            if (mappingModel != null) mappingModel.clear();
            mappingView.clear();
            clearMappingDatas();
        }
    }

    /**
     * Empties the vertex, midpoint, force landing and single-path lists so the camera listeners
     * have nothing left to reproject.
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
     * Only waypoint missions are redrawn after the head and tail points are swapped, by clearing
     * and drawing from the task model again.
     */
    @Override
    public void swapHeadTailPoint() {
        if (missionType == MISSION_TYPE_WAYPOINT) {
            resetMission();
            drawHistoryMission();
        }
    }

    @Override
    public void initMapToPhoneLocation() {
        if (waypointModel != null) waypointModel.initMapToPhoneLocation();
        else if (mappingModel != null) mappingModel.initMapToPhoneLocation();
    }

    /**
     * Turns a network location into the phone position used by the map. On a normal map outside
     * the isInsideHK and isInsideAomen regions it goes through wgs2gcj; on one specific device
     * brand and model it is converted again, on top of any earlier conversion. The result goes to
     * the active model, and a pending mission is drawn when the model reports success.
     */
    @Override
    public void initMapToNetLocation(IxtetoLatLng location) {
        boolean isInHK = MapRectifyUtil.isInsideHK(location) || MapRectifyUtil.isInsideAomen(location);
        IxtetoLatLng targetLatLng = location;
        if (mMap != null) {
            if (mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL && !isInHK) {
                targetLatLng = MapRectifyUtil.wgs2gcj(location);
            }
        }

        if (("OnePlus".equals(Build.BRAND) && "GM1917".equals(IxtetoSystemUtils.getOsSystemModel()))) {
            targetLatLng = MapRectifyUtil.wgs2gcj(targetLatLng);
        }

        if (targetLatLng != null) {
            phoneLocation = targetLatLng;
            if (waypointModel != null) {
                waypointModel.setPhoneLocation(targetLatLng);
                if (waypointModel.initMapToNetLocation(targetLatLng)) {
                    // drawMission runs unless both the loaded and the downloaded mission have
                    // already been drawn.
                    if (!hasDrawHistoryMission || !hasDrawDownloadMission) drawMission();
                }
            } else if (mappingModel != null) {
                mappingModel.setPhoneLocation(targetLatLng);
                if (mappingModel.initMapToNetLocation(targetLatLng)) {
                    if (!hasDrawHistoryMission || !hasDrawDownloadMission) drawMission();
                }
            }
        }
    }

    @Override
    public void updateHomeMarker(IxtetoGPSLatLng latLng) {
        if (waypointModel != null) {
            waypointModel.updateHomeMarker(latLng);
        } else if (mappingModel != null) {
            mappingModel.updateHomeMarker(latLng);
        }
    }

    @Override
    public void updateHomeMarker(IxtetoLatLng latLng) {
    }

    @Override
    public void updateDroneYaw(double yaw, boolean history) {
        if (waypointModel != null) waypointModel.updateDroneYaw(yaw, history);
        else if (mappingModel != null) mappingModel.updateDroneYaw(yaw, history);
    }

    /**
     * Stores a planned path both as map positions and as current screen pixels; the overlay view
     * gets the pixels and the model the original positions with their direction markers. Nothing
     * is stored when no mission exists or the map is not ready.
     */
    @Override
    public void updatePathPlanningLines(List<IxtetoLatLng> pathLatLngs, List<DirectionLatLng> directionLatLngs) {
        if (!checkMissionHasExisted() || mMap == null) return;
        pathPoints.clear();
        this.pathLatLngs.clear();
        LatLng latLng;
        for (IxtetoLatLng latLon : pathLatLngs) {
            latLng = new LatLng(latLon.getLatitude(), latLon.getLongitude());
            Point point = mMap.getProjection().toScreenLocation(latLng);
            pathPoints.add(new PointF(point.x, point.y));
            this.pathLatLngs.add(latLng);
        }
        if (mappingView != null) mappingView.setPathLine(pathPoints);
        if (mappingModel != null) mappingModel.updatePathPlanningLine(pathLatLngs, directionLatLngs);
    }

    /**
     * Stores several planned paths, such as those of an oblique mission. Results are walked from
     * last to first, so [r0, r1, r2] is stored as [r2, r1, r0]; the single path line then shows
     * r2, and the direction lists use the same reversed order.
     */
    @Override
    public void updatePathPlanningLines(List<PathPlanningResult> resultList) {
        if (!checkMissionHasExisted() || mMap == null) return;
        mPathPointList.clear();
        mPathLatLngList.clear();
        List<List<DirectionLatLng>> directionList = new ArrayList<>();
        PathPlanningResult result;
        for (int index = resultList.size() - 1; index >= 0; index--) {
            result = resultList.get(index);
            List<PointF> pathPointList = new ArrayList<>();
            List<LatLng> pathLatLngList = new ArrayList<>();
            directionList.add(result.getDirectionLatLngList());
            for (IxtetoLatLng latLon : result.getWhiteLatLngList()) {
                LatLng latLng = new LatLng(latLon.getLatitude(), latLon.getLongitude());
                Point point = mMap.getProjection().toScreenLocation(latLng);
                pathPointList.add(new PointF(point.x, point.y));
                pathLatLngList.add(latLng);
            }
            mPathLatLngList.add(pathLatLngList);
            mPathPointList.add(pathPointList);
        }

        if (mappingView != null && mPathPointList.size() > 0) mappingView.setPathLine(mPathPointList.get(0));
        if (mappingView instanceof ObliquePhotographyMappingView) {
            ((ObliquePhotographyMappingView) mappingView).setPointListArray(mPathPointList);
        }
        if (mappingModel instanceof GMapObliquePhotographyMappingImpl) {
            ((GMapObliquePhotographyMappingImpl) mappingModel).updateObliqueLines(mPathLatLngList, directionList);
        }
    }

    @Override
    public void updateDroneMarker(IxtetoLatLng latLng) {

    }

    /**
     * Converts the drone fix into map coordinates, asking for converted coordinates only on a
     * normal map outside the isInsideHK and isInsideAomen regions. The active model receives the
     * raw fix, and in follow mode the camera is moved to the drone keeping zoom and tilt.
     */
    @Override
    public void updateDroneMarker(IxtetoGPSLatLng latLng) {
        if (mMap == null) return;
        IxtetoLatLng latLongLatLng = new IxtetoLatLng(latLng.getLat4Drone(), latLng.getLng4Drone());
        boolean isInHK = MapRectifyUtil.isInsideHK(latLongLatLng) || MapRectifyUtil.isInsideAomen(latLongLatLng);
        mDroneLocation = new LatLng(latLng.getLat4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL && !isInHK),
                latLng.getLng4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL && !isInHK) );
        if (waypointModel != null) {
            waypointModel.addDroneLocation(latLng);
        } else if (mappingModel != null) {
            mappingModel.addDroneLocation(latLng);
        }

        if (!isBigMap){
            CameraPosition cameraPosition = new CameraPosition(mDroneLocation,
                    mMap.getCameraPosition().zoom, mMap.getCameraPosition().tilt, 0.0f);
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    /**
     * Mapping missions count as existing only when some task entry has a mapping mission; any
     * other type only needs a non-empty task list. The task model itself is expected to exist.
     */
    private boolean checkMissionHasExisted() {
        if (mRequestManager == null) return false;
        TaskModel wl = mRequestManager.getTaskModel();
        if (wl.getTaskList().size() == 0) return false;
        if (missionType == MISSION_TYPE_MAPPING_RECTANGLE || missionType == MISSION_TYPE_MAPPING_POLYGON
        || missionType == MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY) {
            MappingMissionModel mappingMission = null;
            for (BaseMissionModel model : wl.getTaskList()) {
                mappingMission = model.getMappingMission();
                if (mappingMission != null) {
                    return true;
                }
            }
            if (mappingMission == null) {
                return false;
            }
        }
        return true;
    }



    /**
     * Starts a mission at the screen centre: a waypoint at height 60, or the mapping graph placed
     * there when it is not yet visible. Mapping missions then request path planning. Without a map
     * only createNewTask is set and nothing is drawn.
     */
    @Override
    public void createTask() {
        createNewTask = true;
        if (mMap == null) {
            return;
        }
        createNewTask = false;
        Point point = new Point((int) (ScreenUtils.getScreenWidth() * 0.5f), (int) (ScreenUtils.getScreenHeight() * 0.5f));
        LatLng latLng = mMap.getProjection().fromScreenLocation(point);
        if (waypointModel != null && missionType == MISSION_TYPE_WAYPOINT) {
            IxtetoCoordinate3D coordinate3D = new IxtetoCoordinate3D(latLng.latitude, latLng.longitude, 60);
            waypointModel.waypointsPlanning(coordinate3D, false);
        } else if (mappingModel != null) {
            // The centre position is projected back to pixels, so the graph sits on the integer
            // pixel that matches initLatLng.
            point = mMap.getProjection().toScreenLocation(latLng);
            if (!mappingView.graphIsVisible()) {
                initPosition(point.x, point.y);
                initLatLng = mMap.getProjection().fromScreenLocation(new Point(point.x, point.y));
            }
            mRequestManager.generatePathPlanning();
        }
    }


    /**
     * Kept so the map-ready callback and onResume can re-apply the type chosen before the map
     * existed or while paused.
     */
    private MissionMenuEditType mMissionEditType = MissionMenuEditType.UNKNOWN;
    /**
     * The listed types remove insert points; mapping missions also clear the overlay view, and
     * EXECUTING_TASK also clears the model's points and background. Every other type adds insert
     * points and, for mapping missions, redraws the overlay from the task model.
     */
    @Override
    public void setMissionEditType(MissionMenuEditType type) {
        mMissionEditType = type;
        if (mMissionEditType == WAYPOINT_EDIT
                || mMissionEditType == ROUTE_EDIT
                || mMissionEditType == POI_EDIT
                || mMissionEditType == MAPPING_EDIT
                || mMissionEditType == EXECUTING_TASK
                || mMissionEditType == NOT_EDITABLE) {
            if (waypointModel != null) waypointModel.removeInsertPoint();
            else if (mappingModel != null) {
                mappingModel.removeInsertPoint();
                if (mMissionEditType == EXECUTING_TASK) mappingModel.clearPointsAndBg();
                if (mappingView != null) mappingView.clear();
            }
        } else {
            if (waypointModel != null) waypointModel.addInsertPoint();
            else if (mappingModel != null) {
                mappingModel.addInsertPoint();
                drawMappingView(mRequestManager.getTaskModel());
            }
        }
    }

    /**
     * Waypoint height, heading and previous heading updates reach the waypoint model only for
     * waypoint missions.
     */
    @Override
    public void updateWaypointHeight(int index, float height) {
        if (waypointModel != null && missionType == MISSION_TYPE_WAYPOINT) {
            waypointModel.updateWaypointHeight(index, height);
        }
    }

    @Override
    public void updateWaypointHeading(int index, float heading) {
        if (waypointModel != null && missionType == MISSION_TYPE_WAYPOINT)
            waypointModel.updateWaypointHeading(index, heading);
    }

    @Override
    public void updatePrevWaypointHeading(int index) {
        if (waypointModel != null && missionType == MISSION_TYPE_WAYPOINT)
            waypointModel.updatePrevPointHeading(index);
    }

    /**
     * Latest waypoint sequence, from mission info or setCurrentWaypointSequence; the camera idle
     * listener uses it to decide whether the drone-to-first-point line is drawn.
     */
    private int mCurrentSequence;
    private boolean drawFirstLine = true;
    /**
     * Only records the sequence; arrivals are logged with the remaining distance and time.
     */
    @Override
    public void onMissionInfoUpdate(Evo2WaypointRealTimeInfoImpl info) {
        mCurrentSequence = info.waypointSequence;
        if (info.isArrived) {
            IxtetoLog.debug_i("onMissionInfoUpdate", "info.waypointSequence = " + info.waypointSequence + ", isArrived = " + info.isArrived + ", info.executeState = " + info.executeState + ", info.remainFlyDistance = " + info.remainFlyDistance + ", info.remainFlyTime = " + info.remainFlyTime);
        }
    }

    /**
     * Draws execution lines after a start: the pause marker is cleared first, then the
     * drone-to-point line when drawFirstLine is true, and a line to home when the finish action is
     * GO_HOME and a home position exists. Without a drone position only the pause marker is
     * cleared.
     */
    @Override
    public void startMissionSuccess(boolean drawFirstLine) {
        this.drawFirstLine = drawFirstLine;
        clearPauseMarker();
        IxtetoCoordinate3D droneLocation = mRequestManager.getDroneLocation();
        IxtetoCoordinate3D homeLocation = mRequestManager.getHomeLocation();
        if (droneLocation == null) return;
        if (waypointModel != null && missionType == MISSION_TYPE_WAYPOINT) {
            if (drawFirstLine) waypointModel.updateDroneToPointLine(droneLocation);
            if (mRequestManager.getTaskModel().getFinishActionType() == MissionFinishActionType.GO_HOME
                    && homeLocation != null) {
                waypointModel.updatePointToHomeLine(homeLocation.getLatitude(), homeLocation.getLongitude());
            }
        } else {
            if (mappingModel != null) {
                if (drawFirstLine) mappingModel.updateDroneToPointLine(droneLocation);
                if (mRequestManager.getTaskModel().getFinishActionType() == MissionFinishActionType.GO_HOME
                        && homeLocation != null) {
                    mappingModel.updatePointToHomeLine(homeLocation.getLatitude(), homeLocation.getLongitude());
                }
            }
        }
    }

    @Override
    public void unselectMarker(MarkerType markerType, int index) {
        if (missionType == MISSION_TYPE_WAYPOINT) {
            if (waypointModel != null) waypointModel.unselectMarker(markerType, index);
        } else if (missionType == MISSION_TYPE_MAPPING_POLYGON || missionType == MISSION_TYPE_MAPPING_RECTANGLE
                || missionType == MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY) {
            if (mappingModel != null) mappingModel.unselectMarker(markerType, index);
        }
    }

    @Override
    public void clearPauseMarker() {
        if (waypointModel != null) {
            waypointModel.clearPauseMarker();
        } else if (mappingModel != null) {
            mappingModel.clearPauseMarker();
        }
    }

    /**
     * The waypoint model places its pause marker at the task's pause index; the mapping model
     * works out its own position.
     */
    @Override
    public void generateSelfDrawPath() {
        if (waypointModel != null) {
            waypointModel.addPausePointMarker(mRequestManager.getTaskModel().getPauseIndex());
        } else if (mappingModel != null) {
            mappingModel.addPausePointMarker();
        }
    }

    /**
     * Expects a waypoint model to exist. Points beyond 500 are refused with a toast; true marks
     * the point as added manually rather than by a map click.
     */
    @Override
    public void addManualWaypoint(double latitude, double longitude, double height, boolean isFinish) {
        if (waypointModel.getWaypointSize() >= 500) {
            showToast(ResourcesUtils.getString(R.string.waypoint_num_can_not_exceed_200), ToastBeanIcon.ICON_FAIL);
        } else {
            IxtetoCoordinate3D coor3D = new IxtetoCoordinate3D(latitude, longitude, height);
            waypointModel.waypointsPlanning(coor3D, true);
        }
    }

    @Override
    public void changeLocationToDrone() {

    }

    /**
     * Clears the execution lines and marks where the mission paused.
     */
    @Override
    public void stopMissionSuccess() {
        if (waypointModel != null && missionType == MISSION_TYPE_WAYPOINT) {
            waypointModel.clearFirstAndEndLine();
            waypointModel.addPausePointMarker(mRequestManager.getTaskModel().getPauseIndex());
        } else if (mappingModel != null) {
            mappingModel.clearFirstAndEndLine();
            mappingModel.addPausePointMarker();
        }
    }

    @Override
    public void setCurrentWaypointSequence(int sequence) {
        mCurrentSequence = sequence;
    }

    /**
     * Needs both drone and home positions; otherwise nothing is drawn.
     */
    @Override
    public void updateDroneToHomeLine() {
        IxtetoCoordinate3D droneLocation = mRequestManager.getDroneLocation();
        IxtetoCoordinate3D homeLocation = mRequestManager.getHomeLocation();
        if (droneLocation == null || homeLocation == null) return;
        if (waypointModel != null && missionType == MISSION_TYPE_WAYPOINT) {
            waypointModel.updateDroneToHomeLine(droneLocation, homeLocation);
        } else if (mappingModel != null) {
            mappingModel.updateDroneToHomeLine(droneLocation, homeLocation);
        }
    }

    /**
     * True on a normal map when the task's first point lies outside the isInsideHK and
     * isInsideAomen regions, or always on one specific device brand and model.
     */
    @Override
    public boolean needRectify() {
        IxtetoLatLng firstPointLatLng = mRequestManager.getTaskModel().getFirstPoint();
        boolean isInInHK = MapRectifyUtil.isInsideHK(firstPointLatLng) || MapRectifyUtil.isInsideAomen(firstPointLatLng);
        if (mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL && !isInInHK) {
            return true;
        }
        if (("OnePlus".equals(Build.BRAND) && "GM1917".equals(IxtetoSystemUtils.getOsSystemModel()))) {
            return true;
        }
        return false;
    }

    @Override
    public void showCodec(boolean isShow) {

    }

    /**
     * Empty or null text is ignored; the text is kept in target for the fallback query.
     */
    @Override
    public void searchInMap(String searchContent, boolean poi) {
        if (searchContent == null || searchContent.equals("")) return;
        target = searchContent;
        doSearchQuery(searchContent, poi);
    }

    // 搜索
    private void doSearchQuery(String search, boolean poi) {
        // Always asks for the first page with at most 20 items and empty type and city. The query
        // object is kept in searchQuery so onPoiSearched can drop results from older searches.
        int currentpage = 0;
        searchQuery = new PoiSearch.Query(search, "", "");
        searchQuery.setPageSize(20);// 设置每页最多返回多少条poiItem
        searchQuery.setPageNum(currentpage);// 设置查第一页

        PoiSearch poiSearch = new PoiSearch(getContext(), searchQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    /**
     * Only code 1000 is treated as success, and only results whose query equals the current
     * searchQuery are used. Each POI becomes a SearchResult whose address is its province, when
     * present, followed by its city; StringBuilder.append writes "null" for a null city. No items
     * falls back to doSearchNearly, a null result shows the no-data toast and any other code shows
     * the code itself.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(searchQuery)) {// 是否是同一条
                    List<PoiItem> infoList = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SearchResult> infoList2 = new ArrayList<>();
                    if (infoList != null && infoList.size() > 0) {
                        for (PoiItem poiItem : infoList) {
                            SearchResult searchResult = new SearchResult();
                            searchResult.setPlaceName(poiItem.toString());
                            searchResult.setLatLng(new IxtetoLatLng(poiItem.getLatLonPoint().getLatitude(),
                                    poiItem.getLatLonPoint().getLongitude()));
                            StringBuilder stringBuilder = new StringBuilder();
                            if (poiItem.getProvinceName() != null) {
                                stringBuilder.append(poiItem.getProvinceName());
                            }
                            stringBuilder.append(poiItem.getCityName());
                            searchResult.setAddressName(stringBuilder.toString());
                            infoList2.add(searchResult);
                        }
                        EventBus.getDefault().post(new Events.MapSearchResultEvent(infoList2));
                    } else {
                        doSearchNearly(target);
                    }
                }
            } else {
                ToastUtils.showToastShort(ResourcesUtils.getString(R.string.search_no_data_toast));
            }
        } else {
            ToastUtils.showToastShort("errorCode" + rCode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    private void doSearchNearly(String tip) {
        // Without a current city no fallback search runs. inputtipsQuery is reused only while
        // the text and city stay the same.
        if (TextUtils.isEmpty(curCity)) return;
        if (inputtipsQuery == null || !TextUtils.equals(tip, inputtipsQuery.getKeyword())
                || !TextUtils.equals(curCity, inputtipsQuery.getCity())) {
            inputtipsQuery = new InputtipsQuery(tip, curCity);
        }
        inputtipsQuery.setCityLimit(true);//限制在当前城市
        Inputtips inputTips = new Inputtips(getContext(), inputtipsQuery);
        inputTips.setInputtipsListener(inputtipsListener);
        // The tips arrive asynchronously in inputtipsListener, which posts them the same way as
        // POI results.
        inputTips.requestInputtipsAsyn();
    }

    /**
     * Centres on the chosen search result at zoom 18 with bearing and tilt reset.
     */
    @Override
    public void moveToSearchLocation(SearchResult searchResult) {
        LatLng targetLatLng = new LatLng(searchResult.getLatLng().getLatitude(), searchResult.getLatLng().getLongitude());
        CameraPosition newCameraPosition = new CameraPosition.Builder().target(targetLatLng).zoom(18).bearing(0.0f).tilt(0.0f).build();
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(newCameraPosition));
    }

    /**
     * Moves to a position but keeps the current zoom, resetting bearing and tilt.
     */
    private void moveToLocation(LatLng latLng) {
        CameraPosition newCameraPosition = new CameraPosition.Builder()
                .zoom(mMap.getCameraPosition().zoom)
                .target(latLng).bearing(0.0f).tilt(0.0f).build();
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(newCameraPosition));
    }


    /**
     * Hides the scale bar; posted 3000 ms after the camera settles and cancelled by the next
     * camera move.
     */
    private class OnScaleIdleRun implements Runnable {
        @Override
        public void run() {
            hideScaleView();
        }
    }
}
