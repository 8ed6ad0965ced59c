/*
 * Shows a Google Map in a MapView and keeps the mission overlay views inherited from
 * MapFragmentEvo pinned to geographic positions. Positions are held as LatLng lists; every camera
 * move or idle reprojects them to screen points for the views, and edits made on the views are
 * turned back into LatLngs and sent to mRequestManager and to whichever of the waypoint or mapping
 * model exists. When the camera settles on a new target, no-fly zones are refetched, drawn as
 * circles or polygons, and hit-tested on taps. mMap stays null until the getMapAsync callback, so
 * most methods return early before then.
 */
package com.ixteto.modelb.view.newMissionEvo.map.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;

import com.ixteto.modelb.R;
import com.ixteto.modelb.util.NfzUtil;
import com.ixteto.modelb.util.PolyUtil;
import com.ixteto.modelb.util.SphericalUtil;
import com.ixteto.modelb.view.newMissionEvo.map.interfaces.gmap.GMapMappingAbsEvo;
import com.ixteto.modelb.view.newMissionEvo.map.interfaces.gmap.GMapPolygonMappingImplEvo;
import com.ixteto.modelb.view.newMissionEvo.map.interfaces.gmap.GMapRectMappingImplEvo;
import com.ixteto.modelb.view.newMissionEvo.map.interfaces.gmap.GMapWaypointImplEvo;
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
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.MapUtils;
import com.ixteto.modelblib.lib.domain.model.map.compass.CompassManager;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoGPSLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.AuthAreaBean;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyAreaResult;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyZoneManager;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.enums.LocationInCenterTypeEvo;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.mission.wp.MissionActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.sdk10.IxtetoCommunity.utils.IxtetoSystemUtils;
import com.ixteto.util.log.IxtetoLog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * initModel runs once, from the map-ready callback, and creates at most one of waypointModel and
 * mappingModel. Most public methods therefore dispatch to whichever one is non-null, checking the
 * waypoint model first.
 */
public class GMapFragmentEvo extends MapFragmentEvo {
    /**
     * Created in onCreate and returned by getMapView; each fragment lifecycle callback below must
     * be forwarded to it, or the map stops rendering or leaks.
     */
    private MapView mMapView;

    /**
     * Null until the getMapAsync callback fires, so any method that uses the projection has to
     * guard on it.
     */
    private GoogleMap mMap;

    /**
     * One-shot request set by drawMission and consumed by the next camera-idle event. The stored
     * mission is drawn only after the camera move started by adjustMapScale has settled, so its
     * projection is final.
     */
    private boolean drawHistoryMissionEnable;

    /**
     * Set once drawMission has queued the stored task, so that later loadTaskSuccess calls do not
     * queue it again.
     */
    private boolean hasDrawHistoryMission;
    /**
     * Set when a downloaded task arrives; the next camera idle with a known location turns mission
     * editing off and clears the flag.
     */
    private boolean hasDrawDownloadMission;

    /**
     * Geographic anchor of the mapping graph, taken from the tap that placed it or from its center
     * pivot. resetMission clears mapping data only while this is non-null.
     */
    private LatLng initLatLng;
    /**
     * Screen-space vertices of the mapping graph, kept index-aligned with pointLocations and
     * rebuilt from it on every camera change.
     */
    private List<PointF> curPoints = new ArrayList<>();
    /**
     * Screen-space midpoint (insert) handles, index-aligned with insertLocations.
     */
    private List<PointF> curInserts = new ArrayList<>();
    /**
     * Geographic vertices of the mapping graph. They are the source of truth while the camera
     * moves, so the shape does not slide on screen.
     */
    private List<LatLng> pointLocations = new ArrayList<>();
    private List<LatLng> insertLocations = new ArrayList<>();
    /**
     * Screen positions of force-landing points, index-aligned with forceLandingMarkers.
     */
    private List<PointF> forceLandingPoints = new ArrayList<>();
    /**
     * Geographic force-landing positions; onOtherPointViewLatLngChanged writes into this list by
     * index.
     */
    private List<LatLng> forceLandingMarkers = new ArrayList<>();
    /**
     * Screen projection of the planned flight path, recomputed from pathLatLngs on each camera
     * change.
     */
    private List<PointF> pathPoints = new ArrayList<>();
    /**
     * Geographic path points from updatePathPlanningLines; isMissionInNFZ also tests these against
     * zone circles.
     */
    private List<LatLng> pathLatLngs = new ArrayList<>();
    /**
     * Camera target at the last no-fly-zone fetch, compared on idle so that zooming alone triggers
     * no refetch.
     */
    private LatLng preLatLng;
    private GMapWaypointImplEvo waypointModel;
    private GMapMappingAbsEvo mappingModel;
    /**
     * Starts at -1 so the first changeMapMode call, with any stored mode, is never short-circuited
     * by the equality check.
     */
    private int curMapType = -1;

    /**
     * When false (camera full screen), each drone update recenters the camera on the drone.
     */
    private boolean isBigMap = true;
    /**
     * Drone position in the map's coordinate system, picked in updateDroneMarker by map type and
     * region.
     */
    private LatLng mDroneLocation;
    private NoFlyAreaPopupWindow popupWindow;

    /**
     * Zones from the last getNoFlyZone result; used as the old side of the add/remove diff and for
     * tap hit tests.
     */
    private List<NoFlyAreaEntity> nfzList = new ArrayList<>();
    /**
     * Maps a zone id to the Circle or Polygon drawn for it, so the overlay can be removed when the
     * zone leaves the result.
     */
    private Map<Long, Object> overlayMap = new HashMap<>();

    /**
     * Overlays for temporary zones; unlike overlayMap these are all removed and redrawn on every
     * refresh.
     */
    private List<Object> tmpOverlays = new ArrayList<>();
    /**
     * Temporary zones currently drawn, read by showNfzZoneToast for hit tests.
     */
    private List<NoFlyAreaResult.NoFlySubAreaBean> tmpNfzList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView is built with the application context from IxtetoConfigManager, not with the
        // fragment's context.
        Context context = IxtetoConfigManager.instance().getAppContext();
        mMapView = new MapView(context);
        // Order matters inside this callback: mMap is set first because changeMapMode, the
        // listeners and the models created in initModel all use it; map type and UI settings are
        // applied before the listeners and models are wired.
        mMapView.getMapAsync(googleMap -> {
            mMap = googleMap;
            // Defaults to 0 (normal map) when nothing is stored; changeMapMode writes the same key
            // back.
            int mapType = SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0);
            changeMapMode(mapType);
            googleMap.setMaxZoomPreference(22.0F);
            UiSettings settings = mMap.getUiSettings();
            settings.setZoomControlsEnabled(false);//缩放按钮
            settings.setRotateGesturesEnabled(false);
            settings.setCompassEnabled(false);
            settings.setTiltGesturesEnabled(false);
            initMapListener();
            initModel();
            locationEnable();
        });
        // MapView needs onCreate before it renders; getMapAsync only queues the callback above, so
        // calling it first is fine.
        mMapView.onCreate(savedInstanceState);
    }

    /**
     * Draws the stored task only when there is a home point and at least one task. Waypoint
     * missions are handed to the model as a whole; mapping missions are drawn in steps: shape,
     * geographic snapshot, path planning request, force-landing points, then the anchor.
     */
    private void drawHistoryMission() {
        if (mMap == null) return;
        TaskModel taskModel = mRequestManager.getTaskModel();
        if (taskModel == null) return;
        if (taskModel.getHomePoint() == null || taskModel.getTaskList().size() == 0) {
            return;
        }

        // The branch is chosen from the task summary's mission type, not from the missionType
        // field.
        if (taskModel.getSummaryTaskInfo().getMissionType() == MissionType.MISSION_TYPE_WAYPOINT) {
            if (waypointModel != null) {
                waypointModel.drawWaypointMission(taskModel);
            }
        } else {
            drawMappingView(taskModel);
            // Runs after drawMappingView, once the view already holds the projected vertices and
            // midpoints.
            obtainOriginalVertexes();
            mRequestManager.generatePathPlanning();
            drawOtherPoint(taskModel);

            // The center pivot is converted back to a LatLng so that initLatLng is non-null and
            // resetMission can later clear this shape.
            PointF pointF = mappingView.getCenterPivot();
            initLatLng = mMap.getProjection().fromScreenLocation(new Point((int) pointF.x, (int) pointF.y));
        }
    }

    /**
     * Uses the first task that carries a mapping mission and draws its vertices rotated by the
     * stored rectangle angle. An empty vertex list leaves the view untouched but still clears the
     * old screen and geographic vertices.
     */
    private void drawMappingView(TaskModel taskModel) {
        if (mMap == null) return;
        pointLocations.clear();
        curPoints.clear();
        List<BaseMissionModel> missionModels = taskModel.getTaskList();
        MappingMissionModel mappingMissionModel = null;
        for (BaseMissionModel model : missionModels) {
            mappingMissionModel = model.getMappingMission();
            if (mappingMissionModel != null) {
                break;
            }
        }

        if (mappingMissionModel == null) {
            return;
        }

        float rotationAngle = mappingMissionModel.getRectAngle();
        List<MappingVertexPoint> vertexPoints = mappingMissionModel.getVertexList();
        for (MappingVertexPoint point : vertexPoints) {
            pointLocations.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }

        if (pointLocations.size() == 0) {
            return;
        }

        // Each vertex is projected with the current camera, so the drawing matches the map only
        // until the camera moves; the listeners reproject it after that.
        for (LatLng latLng : pointLocations) {
            Point point = mMap.getProjection().toScreenLocation(latLng);
            curPoints.add(new PointF(point.x, point.y));
        }

        mappingView.drawSelf(curPoints, rotationAngle);
        // The midpoints computed by the view become the current insert handles.
        curInserts = mappingView.getMidPoints();
    }

    /**
     * The caller has already checked that getHomePoint is non-null. Geographic positions go to
     * forceLandingMarkers and screen positions to the view; the initial set passes true, while the
     * reprojection on camera change passes false.
     */
    private void drawOtherPoint(TaskModel taskModel) {
        if (mMap == null) return;
        forceLandingPoints.clear();
        forceLandingMarkers.clear();
        List<Coordinate3D> forcePoints = taskModel.getHomePoint().getForceLandingPoints();
        List<PointF> tmpForcePoints = new ArrayList<>();
        for (Coordinate3D coordinate3D : forcePoints) {
            LatLng forceLanding = new LatLng(coordinate3D.getLatitude(), coordinate3D.getLongitude());
            forceLandingMarkers.add(forceLanding);
            Point point = mMap.getProjection().toScreenLocation(forceLanding);
            tmpForcePoints.add(new PointF(point.x, point.y));
        }

        otherPointView.setForceLandingPoints(tmpForcePoints, true);
    }

    /**
     * On camera move, the mapping graph is frozen (no drag, no edit) while all overlays are
     * reprojected every frame. On idle, dragging goes back to missionEditEnable and editing is
     * switched back on.
     */
    private void initMapListener() {
        mMap.setOnCameraMoveListener(() -> {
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

        mMap.setOnCameraIdleListener(() -> {
            // Consumed here so the stored mission is drawn exactly once, after the camera has
            // settled.
            if (drawHistoryMissionEnable) {
                drawHistoryMission();
                drawHistoryMissionEnable = false;
            }

            if (mappingView != null && mappingView.graphIsVisible()) {
                // Drag is restored to the inherited edit flag, not forced on, so a read-only
                // mission stays read-only after panning.
                mappingView.setDragEnable(missionEditEnable);
                mappingView.setMissionEidtEnable(true);
                obtainCameraChangedVertexes();
                obtainCameraChangedPathPoints();
            }

            if (otherPointView != null) {
                obtainCameraChangedForceLandingPoints();
            }
            CameraPosition position = mMap.getCameraPosition();
            LatLng latLng = position.target;
            // Zones are refetched only when the latitude or longitude differs from the last fetch
            // position, not on every idle event.
            if (preLatLng == null || (preLatLng.latitude != latLng.latitude || preLatLng.longitude != latLng.longitude)) {
                addNFZ(latLng.latitude, latLng.longitude);
                // Only one model receives the zone fetch, the waypoint model taking precedence.
                if (waypointModel != null) {
                    waypointModel.addNFZ(latLng.latitude, latLng.longitude);
                } else if (mappingModel != null) {
                    mappingModel.addNFZ(latLng.latitude, latLng.longitude);
                }
                // Updated only after the fetch has started, so a failed fetch is not retried at
                // the same target.
                preLatLng = latLng;
            }

            // A downloaded mission becomes read-only at the first camera idle once a location is
            // known.
            if (hasDrawDownloadMission && location != null) {
                setMissionEditEnabled(false);
                hasDrawDownloadMission = false;
            }
        });

        // Taps are ignored until a location is known. Every tap first shows the zones it hits,
        // then acts by mission type and by whether force-landing add mode is armed.
        mMap.setOnMapClickListener(latLng -> {
            if (location == null) return;
            showNfzZoneToast(latLng);

            if (waypointModel != null && missionType == MissionType.MISSION_TYPE_WAYPOINT) {//航点任务
                // Add mode is one-shot: after a marker is placed, the button selection and the
                // flag are cleared together.
                if (forceLandingAddEnable) {
                    waypointModel.addForceLandingMarker(latLng.latitude, latLng.longitude);

                    if (mapFragmentListener != null) {
                        mapFragmentListener.clearForceLandingBtnSelectStatus();
                        forceLandingAddEnable = false;
                    }
                } else if (markerTouchLayer.isDragEnable()) {
                    IxtetoLatLng ixtetoLatLng = new IxtetoLatLng(latLng.latitude, latLng.longitude);
                    waypointModel.waypointsPlanning(ixtetoLatLng);
                }
            } else if (mappingModel != null) {//测绘任务
                // The tap is projected to screen space because the mapping overlays work in
                // pixels.
                Point point = mMap.getProjection().toScreenLocation(latLng);
                if (forceLandingAddEnable) {
                    otherPointView.addForceLandingPoint(new PointF(point.x, point.y));
                    if (mRequestManager != null) {
                        mRequestManager.addForceLandingPoint(latLng.latitude, latLng.longitude);
                    }

                    if (mapFragmentListener != null) {
                        mapFragmentListener.clearForceLandingBtnSelectStatus();
                        forceLandingAddEnable = false;
                    }
                } else if(mappingView != null && !mappingView.graphIsVisible()) {
                    initPosition((float) point.x, (float) point.y);
                    initLatLng = mMap.getProjection().fromScreenLocation(new Point(point.x, point.y));
                }
            }
        });
    }

    /**
     * Picks the implementation from the request manager's mission type. Polygon and rectangle
     * mapping get their own classes; any other non-waypoint type leaves both models null. The null
     * checks stop a model from being built twice.
     */
    private void initModel() {
        if (mRequestManager != null) {
            missionType = mRequestManager.getMissionType();
            if (missionType == MissionType.MISSION_TYPE_WAYPOINT) {
                if (waypointModel == null) {
                    waypointModel = new GMapWaypointImplEvo(mMap, mMapView);
                    setWaypointMissionListener();
                    // The listener is set before marker drag handling is enabled, so drags already
                    // report to it.
                    waypointModel.setMarkerDragListener();
                }
            } else if (mappingModel == null) {
                if (missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON) {
                    mappingModel = new GMapPolygonMappingImplEvo(mMap);
                } else if (missionType == MissionType.MISSION_TYPE_MAPPING_RECTANGLE) {
                    mappingModel = new GMapRectMappingImplEvo(mMap);
                }
            }
        }
    }

    /**
     * Collects every zone that contains the tap from three sources and shows them in one popup.
     * Entries are tagged 4 for authorised areas, 2 for temporary zones, and 1 or 3 for stored
     * zones depending on whether height is 0. The popup appears only when at least one zone is
     * hit.
     */
    public void showNfzZoneToast(LatLng latLng) {
        if (popupWindow == null) {
            // Created once and reused for later taps.
            popupWindow = NoFlyAreaPopupWindow.Create(getContext());
        }
        ArrayList<AuthAreaBean> authAreaList = NoFlyZoneManager.getInstance().getAuthAreaList();
        if (authAreaList == null) {
            authAreaList = new ArrayList<>();
        }
        // Each list is copied before iterating, so a refresh that replaces the fields during the
        // loop does not change what is scanned.
        List<AuthAreaBean> localAuthAreaList = new ArrayList<>(authAreaList);

        List<NoFlyAreaEntity> nfzList = new ArrayList<>(this.nfzList);
        List<NoFlyAreaResult.NoFlySubAreaBean> tmpList = new ArrayList<>(tmpNfzList);
        List<FindNoFlyAreaBean> clickOverlayList = new ArrayList<>();
        for (AuthAreaBean overlay : localAuthAreaList) {
            if (NfzUtil.isClickOverlay(new IxtetoLatLng(latLng.latitude, latLng.longitude), overlay)) {
                clickOverlayList.add(new FindNoFlyAreaBean(4, overlay));
            }
        }
        for (NoFlyAreaEntity overlay : nfzList) {
            if (NfzUtil.isClickOverlay(new IxtetoLatLng(latLng.latitude, latLng.longitude), overlay)) {
                clickOverlayList.add(new FindNoFlyAreaBean(overlay.getHeight() == 0 ? 1 : 3, overlay));
            }
        }
        for (NoFlyAreaResult.NoFlySubAreaBean overlay : tmpList) {
            if (NfzUtil.isClickOverlay(new IxtetoLatLng(latLng.latitude, latLng.longitude), overlay)) {
                clickOverlayList.add(new FindNoFlyAreaBean(2, overlay));
            }
        }

        if (clickOverlayList.size() > 0) {
            popupWindow.setData(clickOverlayList);
            // Anchored to the root view at x 0, offset down by the common_43dp dimension.
            popupWindow.showAtLocation(mMapView.getRootView(), Gravity.NO_GRAVITY, 0,
                    (int) ResourcesUtils.getDimension(R.dimen.common_43dp));
        }
    }

    /**
     * Shape 0 is a circle: a hit when the distance to the center is at most the radius, so a point
     * exactly on the edge counts. Shape 1 is a polygon tested with containsLocation; any other
     * shape never hits. Example: radius 500 and a tap 500 from the center returns true.
     */
    private boolean isClickOverlay(LatLng latLng, NoFlyAreaEntity area) {
        if (area.getShape() == 0) {
            return SphericalUtil.computeDistanceBetween(new LatLng(area.getLat(), area.getLng()), latLng) <= area.getRadius();
        } else if (area.getShape() == 1) {
            List<NoFlyAreaPointEntity> polygonPoints = area.getPolygon_points();
            List<LatLng> datas = new ArrayList<>();
            for (NoFlyAreaPointEntity noFlyPointBean : polygonPoints) {
                datas.add(new LatLng(noFlyPointBean.getLat(), noFlyPointBean.getLng()));
            }
            return PolyUtil.containsLocation(latLng, datas, true);
        }
        return false;
    }

    /**
     * Same test for temporary zones, using the district shape, radius and point fields.
     */
    private boolean isClickOverlay(LatLng latLng, NoFlyAreaResult.NoFlySubAreaBean area) {
        if (area.getDistrict_shape() == 0) {
            return SphericalUtil.computeDistanceBetween(new LatLng(area.getLatitude(), area.getLongitude()), latLng) <= area.getDistrict_radius();
        } else if (area.getDistrict_shape() == 1) {
            List<NoFlyAreaResult.NoFlyPointBean> polygonPoints = area.getPolygon_points();
            List<LatLng> datas = new ArrayList<>();
            for (NoFlyAreaResult.NoFlyPointBean noFlyPointBean : polygonPoints) {
                datas.add(new LatLng(noFlyPointBean.getLatitude(), noFlyPointBean.getLongitude()));
            }
            return PolyUtil.containsLocation(latLng, datas, true);
        }
        return false;
    }

    /**
     * Runs two independent fetches. Stored zones are diffed against what is drawn, while temporary
     * zones are replaced wholesale: every old temporary overlay is removed and the current set
     * redrawn.
     */
    private void addNFZ(double latitude, double longitude) {
        fetchNoFlyZone(latitude, longitude);
        // The result is applied on the UI thread because Map overlays may only be changed there.
        NoFlyZoneManager.getInstance().fetchTmpNfzZone(latitude, longitude, nfzs -> ThreadUtils.runOnUiThread(() -> {
            for (Object overlayOptions : tmpOverlays) {
                if (overlayOptions instanceof Circle) {
                    ((Circle) overlayOptions).remove();
                } else if (overlayOptions instanceof Polygon) {
                    ((Polygon) overlayOptions).remove();
                }
            }
            tmpOverlays.clear();
            tmpNfzList.clear();

            for (NoFlyAreaResult.NoFlySubAreaBean area : nfzs) {
                // Shape 0 is drawn as a circle; every other shape value is drawn as a polygon.
                if (area.getDistrict_shape() == 0) {
                    drawCircle(area);
                } else {
                    drawPolygon(area);
                }
                tmpNfzList.add(area);
            }
        }));
    }

    /**
     * The country lookup runs off the UI thread and is stored in the inherited country field; an
     * empty result stops here and leaves drawn zones unchanged. Both UI posts diff against the old
     * nfzList, which is replaced only at the end of the second one, so removals and additions see
     * the same baseline.
     */
    public void fetchNoFlyZone(double latitude, double longitude) {
        ThreadUtils.runOnNonUIThread(() -> {
            // An access token from string resources is passed to the country lookup.
            String token = IxtetoConfigManager.instance().getAppContext().getString(R.string.mapbox_access_token);
            country = MapUtils.fetchCountryByLatLng(token, latitude, longitude);
            if (TextUtils.isEmpty(country)) {
                IxtetoLog.debug_i("NoFlyZone", "fetchNoFlyZone, country is null");
                return;
            }
            NoFlyZoneManager.getInstance().getNoFlyZone(country, latitude, longitude, nfzs -> {
                ThreadUtils.runOnUiThread(() -> {
                    List<NoFlyAreaEntity> needRemoveList = getNeedRemoveList(nfzs);
                    for (NoFlyAreaEntity overlay : needRemoveList) {
                        // Zones that were listed but never drawn have no entry and are skipped.
                        if (overlayMap.containsKey(overlay.getId())) {
                            Object overlayOptions = overlayMap.get(overlay.getId());
                            if (overlayOptions instanceof Circle) {
                                ((Circle) overlayOptions).remove();
                            } else if (overlayOptions instanceof Polygon) {
                                ((Polygon) overlayOptions).remove();
                            }
                            overlayMap.remove(overlay.getId());
                        }
                    }
                });

                ThreadUtils.runOnUiThread(() -> {
                    List<NoFlyAreaEntity> needDrawList = getNeedAddList(nfzs);
                    for (NoFlyAreaEntity entity : needDrawList) {
                        if (entity.getShape() == 0) {
                            drawCircle(entity);
                        } else {
                            drawPolygon(entity);
                        }
                    }
                    // Replaced only after drawing, so getNeedAddList in this same post still
                    // compared against the previous zones.
                    nfzList.clear();
                    nfzList.addAll(nfzs);
                });
            });
        });
    }

    /**
     * Returns the new zones that have no equal among the current ones, using
     * NoFlyAreaEntity.equals. Example: current {A, B}, new {B, C} gives {C}; B keeps its existing
     * overlay.
     */
    private List<NoFlyAreaEntity> getNeedAddList(List<NoFlyAreaEntity> nfzs) {
        List<NoFlyAreaEntity> needDrawList = new ArrayList<>(nfzs);
        for (NoFlyAreaEntity nfz : nfzs) {
            for (NoFlyAreaEntity area : nfzList) {
                if (nfz.equals(area)) {
                    needDrawList.remove(nfz);
                }
            }
        }
        return needDrawList;
    }

    /**
     * Returns the current zones with no equal in the new list. Example: current {A, B}, new {B, C}
     * gives {A}, whose overlay is then removed.
     */
    private List<NoFlyAreaEntity> getNeedRemoveList(List<NoFlyAreaEntity> nfzs) {
        List<NoFlyAreaEntity> needRemoveList = new ArrayList<>(nfzList);
        for (NoFlyAreaEntity area : nfzList) {
            for (NoFlyAreaEntity nfz : nfzs) {
                if (area.equals(nfz)) {
                    needRemoveList.remove(area);
                }
            }
        }
        return needRemoveList;
    }

    /**
     * The center is converted with gMapWgs2gcj and written back into the bean, so later tap hit
     * tests use the same coordinates as the drawn circle. Fill comes from convertColor and the
     * stroke from the raw color string; Color.parseColor throws on a string it cannot parse.
     */
    private void drawCircle(NoFlyAreaResult.NoFlySubAreaBean area) {
        LatLng point = MapRectifyUtil.gMapWgs2gcj(mMap, area.getLatitude(), area.getLongitude());
        area.setLatitude(point.latitude);
        area.setLongitude(point.longitude);
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.radius(area.getDistrict_radius());
        circleOptions.center(new LatLng(area.getLatitude(), area.getLongitude()));
        circleOptions.fillColor(Color.parseColor(convertColor(area.getDistrict_color())));
        circleOptions.strokeColor(Color.parseColor(area.getDistrict_color()));
        circleOptions.strokeWidth(2);
        Circle circle1 = mMap.addCircle(circleOptions);
        tmpOverlays.add(circle1);
    }

    /**
     * Each vertex is converted and stored back into its point bean before being added, for the
     * same reason as the circle.
     */
    private void drawPolygon(NoFlyAreaResult.NoFlySubAreaBean area) {
        PolygonOptions polygonOptions = new PolygonOptions();
        for (NoFlyAreaResult.NoFlyPointBean point : area.getPolygon_points()) {
            LatLng latLng = MapRectifyUtil.gMapWgs2gcj(mMap, point.getLatitude(), point.getLongitude());
            point.setLatitude(latLng.latitude);
            point.setLongitude(latLng.longitude);
            polygonOptions.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        polygonOptions.fillColor(Color.parseColor(convertColor(area.getDistrict_color())));
        polygonOptions.strokeColor(Color.parseColor(area.getDistrict_color()));
        polygonOptions.strokeWidth(2);
        Polygon polygon = mMap.addPolygon(polygonOptions);
        tmpOverlays.add(polygon);
    }

    /**
     * Same conversion and styling as the temporary circle, but the overlay is stored under the
     * zone id so a later diff can remove it.
     */
    private void drawCircle(NoFlyAreaEntity overlay) {
        LatLng center = MapRectifyUtil.gMapWgs2gcj(mMap, overlay.getLat(), overlay.getLng());
        overlay.setLat(center.latitude);
        overlay.setLng(center.longitude);
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.radius(overlay.getRadius());
        circleOptions.center(new LatLng(overlay.getLat(), overlay.getLng()));
        circleOptions.fillColor(Color.parseColor(convertColor(overlay.getColor())));
        circleOptions.strokeColor(Color.parseColor(overlay.getColor()));
        circleOptions.strokeWidth(2);
        Circle circle = mMap.addCircle(circleOptions);
        overlayMap.put(overlay.getId(), circle);
    }

    /**
     * Converts every polygon vertex in place and stores the overlay under the zone id.
     */
    private void drawPolygon(NoFlyAreaEntity overlay) {
        PolygonOptions polygonOptions = new PolygonOptions();
        for (NoFlyAreaPointEntity point : overlay.getPolygon_points()) {
            LatLng latLng = MapRectifyUtil.gMapWgs2gcj(mMap, point.getLat(), point.getLng());
            point.setLat(latLng.latitude);
            point.setLng(latLng.longitude);
            polygonOptions.add(new LatLng(point.getLat(), point.getLng()));
        }
        polygonOptions.fillColor(Color.parseColor(convertColor(overlay.getColor())));
        polygonOptions.strokeColor(Color.parseColor(overlay.getColor()));
        polygonOptions.strokeWidth(2);
        Polygon polygon = mMap.addPolygon(polygonOptions);
        overlayMap.put(overlay.getId(), polygon);
    }

    private void setWaypointMissionListener() {
        if (waypointModel != null) {
            // Passes the listener inherited from MapFragmentEvo.
            waypointModel.setWaypointMissionListener(waypointMissionListener);
        }
    }

    /**
     * Places the hidden mapping graph at the tap. A rectangle graph also selects the home marker
     * with index -1; the vertex snapshot afterwards ties the new shape to geographic positions.
     */
    private void initPosition(float x, float y) {
        mappingView.setPosition(x, y);
        if (mappingView instanceof MappingRectViewEvo) {
            if (mappingModel != null) {
                mappingModel.markerSelected(MarkerType.HOME_MARKER, -1, true);
            }
        }
        //保存映射关系
        obtainOriginalVertexes();
    }

    private void obtainCameraChangedPathPoints() {
        // The screen path is cleared before the early return, so it stays empty while there is no
        // map or no geographic path.
        pathPoints.clear();
        if (mMap == null || pathLatLngs.size() == 0) {
            return;
        }

        for (LatLng latLng : pathLatLngs) {
            Point point = mMap.getProjection().toScreenLocation(latLng);
            pathPoints.add(new PointF(point.x, point.y));
        }

        mappingView.setPathLine(pathPoints);
    }

    /**
     * Reprojects the stored vertices and insert handles with the current camera. The view is
     * updated only when at least one vertex exists, so an empty shape is not redrawn.
     */
    private void obtainCameraChangedVertexes() {
        curPoints.clear();
        curInserts.clear();
        if (mMap == null || pointLocations.size() == 0) {
            return;
        }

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
     * Rebuilds the geographic snapshot from the view only when none exists or the view reports
     * changed vertices. Otherwise the stored LatLngs are kept, so they are not re-derived from
     * pixel-truncated screen points on every call.
     */
    private void obtainOriginalVertexes() {
        if (mMap == null) return;
        if (pointLocations.size() == 0 || mappingView.isVertexLatLngChanged()) {
            pointLocations.clear();
            insertLocations.clear();
            List<PointF> pointFS = mappingView.getVertexes();
            List<PointF> insertFS = mappingView.getMidPoints();

            for (PointF pointF : pointFS) {
                // The int cast drops the fraction, e.g. 120.7 becomes 120, so each screen-to-map
                // conversion can shift a point by up to one pixel.
                Point point = new Point((int) pointF.x, (int) pointF.y);
                LatLng latLng = mMap.getProjection().fromScreenLocation(point);
                pointLocations.add(latLng);
            }

            for (PointF insertF : insertFS) {
                Point point = new Point((int) insertF.x, (int) insertF.y);
                LatLng latLng = mMap.getProjection().fromScreenLocation(point);
                insertLocations.add(latLng);
            }
        }
    }

    /**
     * Reprojects stored force-landing positions and replaces the view's points, passing false
     * unlike the initial draw.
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
     * Takes the view's current force-landing points as the new screen list and derives matching
     * geographic positions, so both lists stay index-aligned after the view adds, moves or deletes
     * a point.
     */
    private void obtainOriginForceLandingPoints() {
        if (mMap == null) return;

        forceLandingPoints.clear();
        forceLandingMarkers.clear();
        // A CopyOnWriteArrayList snapshot of the view's points is taken here instead of reading
        // the view's list directly.
        forceLandingPoints = new CopyOnWriteArrayList<>(otherPointView.getForceLandingPoints());
        for (PointF pointF : forceLandingPoints) {
            Point point = new Point((int) pointF.x, (int) pointF.y);
            forceLandingMarkers.add(mMap.getProjection().fromScreenLocation(point));
        }
    }

    /**
     * Adds insert handles when editing is turned on and removes them when it is turned off. Each
     * model's own missionEditEnable state is checked first, so handles are never added twice or
     * removed when absent.
     */
    @Override
    protected void missionEditEnable(boolean enable) {
        if (!enable) {
            if (missionType == MissionType.MISSION_TYPE_WAYPOINT) {
                if (waypointModel != null && waypointModel.missionEditEnable()) {
                    waypointModel.removeInsertPoint();
                }
            } else if (missionType == MissionType.MISSION_TYPE_MAPPING_RECTANGLE ||
                    missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON) {
                if (mappingModel != null && mappingModel.missionEditEnable()) {
                    mappingModel.removeInsertPoint();
                }
            }
        } else {
            if (missionType == MissionType.MISSION_TYPE_WAYPOINT) {
                if (waypointModel != null && !waypointModel.missionEditEnable()) {
                    waypointModel.addInsertPoint();
                }
            } else if (missionType == MissionType.MISSION_TYPE_MAPPING_RECTANGLE ||
                    missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON) {
                if (mappingModel != null && !mappingModel.missionEditEnable()) {
                    mappingModel.addInsertPoint();
                }
            }
        }
    }

    /**
     * Called after a point edit ends. A vertex change refreshes the geographic snapshot and, for a
     * polygon edited from a loaded mission, sends the update type and position to the request
     * manager. Any marker type is then passed to the mapping model.
     */
    @Override
    protected void mappingPointChanged(int pointIndex, PointF point, MarkerType markerType, MappingUpdateType updateType) {
        if (mMap == null) return;
        if (mappingView != null && markerType == MarkerType.MAPPING_VERTEX) {
            Point point1 = new Point((int) point.x, (int) point.y);
            LatLng latLng = mMap.getProjection().fromScreenLocation(point1);
            obtainOriginalVertexes();
            if (mappingView instanceof PolygonMappingViewEvo &&
                    ((PolygonMappingViewEvo) mappingView).isChangedFromMission()) {
                mRequestManager.waylineUpdatePoint(pointIndex, updateType, latLng.latitude, latLng.longitude);
            }
        }

        if (mappingModel != null) {
            Point point1 = new Point((int) point.x, (int) point.y);
            LatLng latLng = mMap.getProjection().fromScreenLocation(point1);
            mappingModel.onPointLatLngChanged(markerType, pointIndex, latLng, updateType);
        }
    }

    /**
     * Called repeatedly during a drag; every step is reported as MOVE. Vertex moves also update
     * the request manager live, so the wayline follows the finger.
     */
    @Override
    protected void mappingPointChanging(int index, PointF point, MarkerType markerType) {
        if (mMap == null) return;
        if (mappingModel != null) {
            Point point1 = new Point((int) point.x, (int) point.y);
            LatLng latLng = mMap.getProjection().fromScreenLocation(point1);
            mappingModel.onPointLatLngChanged(markerType, index, latLng, MappingUpdateType.MOVE);
            if (markerType == MarkerType.MAPPING_VERTEX) {
                mRequestManager.waylineUpdatePoint(index, MappingUpdateType.MOVE, latLng.latitude, latLng.longitude);
            }
        }
    }

    /**
     * For polygon missions the request manager is told a vertex was selected, whatever markerType
     * was passed; the model receives the real type.
     */
    @Override
    protected void selectMappingPoint(MarkerType markerType, int position, boolean showPopupWindow) {
        if (missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON) {
            mRequestManager.selectMarker(MarkerType.MAPPING_VERTEX, position);
        }

        if (mappingModel != null) {
            mappingModel.markerSelected(markerType, position, showPopupWindow);
        }
    }

    /**
     * Only waypoint missions handle drags here; the returned boolean comes from the model and is
     * false when there is none.
     */
    @Override
    protected boolean onMapDragStart(float x, float y) {
        if (waypointModel != null) {
            return waypointModel.onMarkerDragStart(x, y);
        }

        return false;
    }

    @Override
    protected void onMapDrag(float x, float y) {
        if (waypointModel != null) {
            waypointModel.onMarkerDrag(x, y);
        }
    }

    @Override
    protected void onMapDragStop(float x, float y) {
        if (waypointModel != null) {
            waypointModel.onMarkerDragStop(x, y);
        }
    }

    /**
     * Converts the freshly drawn shape to geographic vertices. They are appended to the request
     * manager at index 0 only when the user drew the shape, not when it was rebuilt from a
     * mission; the map model is refreshed in both cases. An empty point list does nothing.
     */
    @Override
    protected void onWaylineCreated(List<PointF> points, boolean isFromMission) {
        if (mMap == null) return;
        if (points.size() == 0) return;
        List<MappingVertexPoint> vertexPoints = new ArrayList<>();
        if (mappingView != null) {
            for (PointF point : points) {
                Point point1 = new Point((int) point.x, (int) point.y);
                LatLng latLng = mMap.getProjection().fromScreenLocation(point1);
                vertexPoints.add(new MappingVertexPoint(latLng.latitude, latLng.longitude));
            }

            if (!isFromMission) {
                mRequestManager.waylineAppend(0, missionType, vertexPoints);
            }
            updateMappingMission();
        }
    }

    /**
     * Converts the view's current vertices and midpoints to LatLngs and hands both lists to the
     * mapping model in one call, so the model redraws them together.
     */
    private void updateMappingMission() {
        if (mMap == null) return;
        List<LatLng> latLngList = new ArrayList<>();
        if(mappingView != null){
            List<PointF> pointFList = mappingView.getVertexes();
            for (PointF point : pointFList) {
                Point point1 = new Point((int) point.x, (int) point.y);
                LatLng latLng = mMap.getProjection().fromScreenLocation(point1);
                latLngList.add(latLng);
            }
        }

        List<LatLng> insertLatLngs = new ArrayList<>();
        List<PointF> insertFandPoints = mappingView.getMidPoints();
        for (PointF point : insertFandPoints) {
            Point point1 = new Point((int) point.x, (int) point.y);
            LatLng insertLatLng = mMap.getProjection().fromScreenLocation(point1);
            insertLatLngs.add(insertLatLng);
        }
        if (mappingModel != null) {
            mappingModel.updateMappingMission(latLngList, insertLatLngs);
        }
    }

    /**
     * Called after a whole-shape change: all vertices, with the view's current degree, are sent to
     * the request manager, then the snapshot and the model are refreshed.
     */
    @Override
    protected void mappingPointsChanged(final List<PointF> points) {
        List<IxtetoLatLng> latLngList = new ArrayList<>();
        if (mappingView != null) {
            for (PointF point : points) {
                Point point1 = new Point((int) point.x, (int) point.y);
                LatLng latLng = mMap.getProjection().fromScreenLocation(point1);
                latLngList.add(new IxtetoLatLng(latLng.latitude, latLng.longitude));
            }
            obtainOriginalVertexes();
            mRequestManager.waylineUpdatePoints(latLngList, mappingView.getDegree());
            updateMappingMission();
        }
    }

    /**
     * While the shape is changing, only the path preview is redrawn from the view's path line;
     * when updateFinish is true, the final vertices are sent to the request manager instead. The
     * map model is refreshed first in both cases.
     */
    @Override
    protected void mappingPointsChanging(List<PointF> points, boolean updateFinish) {
        updateMappingMission();
        if (mappingView != null) {
            if (updateFinish) {
                List<IxtetoLatLng> latLngList = new ArrayList<>();
                for (PointF point : points) {
                    Point point1 = new Point((int) point.x, (int) point.y);
                    LatLng latLng = mMap.getProjection().fromScreenLocation(point1);
                    latLngList.add(new IxtetoLatLng(latLng.latitude, latLng.longitude));
                }
                mRequestManager.waylineUpdatePoints(latLngList, mappingView.getDegree());
            } else {
                List<PointF> pathFandPoints = mappingView.getPathLine();
                List<IxtetoLatLng> latLngList = new ArrayList<>();
                for (PointF point : pathFandPoints) {
                    Point point1 = new Point((int) point.x, (int) point.y);
                    LatLng latLng = mMap.getProjection().fromScreenLocation(point1);
                    latLngList.add(new IxtetoLatLng(latLng.latitude, latLng.longitude));
                }
                mappingModel.updatePathPlanningLine(latLngList);
            }
        }
    }

    @Override
    protected View getMapView() {
        return mMapView;
    }

    @Override
    protected void restorePolygonFillColor(boolean left) {
        // Only the polygon mapping model supports this; other models ignore the call.
        GMapMappingAbsEvo mappingEvo = this.mappingModel;
        if (mappingEvo instanceof GMapPolygonMappingImplEvo) {
            ((GMapPolygonMappingImplEvo) mappingEvo).restorePolygonFillColor(left);
        }
    }

    /**
     * Point type 8 is treated as a force-landing marker; its drag preview moves only the model's
     * marker, not the stored list or the request manager. Other types are ignored.
     */
    @Override
    protected void onOtherPointViewLatLngChanging(Integer pointType, PointF point, int position) {
        if (mMap == null) return;

        LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) point.x, (int) point.y));
        if (pointType == 8) {
            if (mappingModel != null) {
                mappingModel.onPointLatLngChanged(MarkerType.FORCE_LANDING_MARKER, position, latLng, MappingUpdateType.MOVE);
            }
        }
    }

    @Override
    protected void setOtherPointSelected(int markerType, int position) {
        // Type 8 selects a force-landing marker in both the request manager and the model; any
        // other value reaches the model as UNKNOWN.
        MarkerType type = MarkerType.UNKNOWN;
        if (markerType == 8) {
            mRequestManager.selectMarker(MarkerType.FORCE_LANDING_MARKER, position);
            type = MarkerType.FORCE_LANDING_MARKER;
        }

        if (mappingModel != null) {
            mappingModel.markerSelected(type, position, true);
        }
    }

    /**
     * Commits a finished force-landing move to the stored list, the request manager and the model.
     * List.set throws if position is outside forceLandingMarkers.
     */
    @Override
    protected void onOtherPointViewLatLngChanged(Integer pointType, PointF point, int position) {
        if (mMap == null) return;

        LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) point.x, (int) point.y));
        if (pointType == 8) {
            forceLandingMarkers.set(position, latLng);
            mRequestManager.updateForceLandingLatLng(position, latLng.latitude, latLng.longitude);
            if (mappingModel != null) {
                mappingModel.onPointLatLngChanged(MarkerType.FORCE_LANDING_MARKER, position, latLng, MappingUpdateType.MOVE);
            }
        }
    }

    /**
     * Re-reads every point from the view before the model adds the new marker, so the screen and
     * geographic lists keep matching indices.
     */
    @Override
    protected void addForceLandingMarker(PointF point) {
        if (mMap == null) return;
        LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) point.x, (int) point.y));
        obtainOriginForceLandingPoints();
        if (mappingModel != null) {
            mappingModel.addForceLandingMarker(latLng.latitude, latLng.longitude);
        }
    }

    /**
     * The view's points are re-read before the model deletes the marker. If the snapshot is empty
     * and the mission is a polygon, selection falls back to vertex 0 in both the request manager
     * and the model.
     */
    @Override
    protected void deleteForceLandingMarker(int index) {
        if (mappingModel != null) {
            obtainOriginForceLandingPoints();
            mappingModel.deleteForceLandingMarker(index);
            if (forceLandingPoints.size() == 0) {
                if (mappingView instanceof PolygonMappingViewEvo) {
                    mRequestManager.selectMarker(MarkerType.MAPPING_VERTEX, 0);
                    mappingModel.markerSelected(MarkerType.MAPPING_VERTEX, 0, true);
                }
            }
        }
    }

    /**
     * Toggles compass mode. Opening registers rotateMap and starts the sensor; closing
     * unregisters, stops it, turns the map back to north and reports rotation 0 to the listener.
     */
    @Override
    public void onCompassBtnClick() {
        isCompassOpen = !isCompassOpen;
        if (isCompassOpen) {
            onMapSensorListener = this::rotateMap;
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
     * Waypoint missions delegate to the model. Mapping missions return true as soon as any planned
     * path point lies within 8000 of any zone circle center from the model; with no path it
     * returns false. Every circle is checked against every path point.
     */
    @Override
    public boolean isMissionInNFZ() {
        if (waypointModel != null) {
            return waypointModel.isMissionInNFZ();
        } else if (mappingModel != null) {
            if (pathLatLngs.size() == 0) return false;
            SparseArray<Circle> gMapCircles = mappingModel.getNfzCircleCenterMap();
            for (int i = 0; i < gMapCircles.size(); i++) {
                Circle gMapCircle = gMapCircles.valueAt(i);
                for (LatLng targetLatLng : pathLatLngs) {
                    if (DistanceUtils.distanceBetweenPointsAsFloat(gMapCircle.getCenter().latitude,
                            gMapCircle.getCenter().longitude, targetLatLng.latitude, targetLatLng.longitude)
                            <= 8000.0F) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Conversion is needed on the normal map type unless the task's first point is inside the
     * regions tested by isInsideHK or isInsideAomen. One specific device brand and model always
     * needs it, whatever the map type.
     */
    @Override
    public boolean needRectify() {
        IxtetoLatLng ixtetoLatLng = mRequestManager.getTaskModel().getFirstPoint();
        boolean needRectify = false;
        boolean isHongkongOrAomen = MapRectifyUtil.isInsideHK(ixtetoLatLng)
                || MapRectifyUtil.isInsideAomen(ixtetoLatLng);

        if (mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL
                && !isHongkongOrAomen) {
            needRectify = true;
        }

        if ("OnePlus".equals(Build.BRAND) && "GM1917".equals(IxtetoSystemUtils.getOsSystemModel())) {
            needRectify = true;
        }
        return needRectify;
    }

    /**
     * 地图恢复正北方向
     */
    private void resetMapRotate() {
        // The target is rounded to 5 decimals with doubleFormat; zoom and tilt are kept, and
        // bearing is set to 0.
        if (mMap == null) return;
        LatLng latLng = new LatLng(TransformUtils.doubleFormat(mMap.getCameraPosition().target.latitude, 5),
                TransformUtils.doubleFormat(mMap.getCameraPosition().target.longitude, 5));
        CameraPosition position = new CameraPosition(latLng,
                mMap.getCameraPosition().zoom,
                mMap.getCameraPosition().tilt, 0);
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));

        compassRotateDegree = 0;
        // Set so the next rotateMap call reports its reading regardless of the 2-degree threshold.
        isFirstOpenRotateMap = true;
        isCompassEnable = false;

        if (waypointModel != null) {
            waypointModel.setCompassRotateDegree(0);
        } else if (mappingModel != null) {
            mappingModel.setCompassRotateDegree(0);
        }
    }

    /**
     * 罗盘角度变化超过2度时通知界面旋转
     *
     * @param degree 当前罗盘角度
     */
    private void rotateMap(float degree) {
        if (mMap == null) return;
        isCompassEnable = true;
        // Example: with oldDegree 10, a reading of 11.5 is ignored, while 12.5 is stored and
        // reported as -12.5 to the listener.
        if (degree - oldDegree > 2.0F
                || degree - oldDegree < -2.0F
                || isFirstOpenRotateMap) {
            oldDegree = degree;
            isFirstOpenRotateMap = false;

            if (mapFragmentListener != null) {
                mapFragmentListener.onCompassRotation(-degree);
            }
        }
    }

    @Override
    public void receiveNotification(NotificationType type, Object object) {
        // Full map only clears the follow mode; full camera turns it on and immediately centers on
        // the last drone position with bearing 0.
        if (type == NotificationType.AIRCRAFT_ACTIVITY_FULL_MAP) {
            isBigMap = true;
        } else if (type == NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA) {
            isBigMap = false;

            if (mDroneLocation != null) {
                CameraPosition position = new CameraPosition(mDroneLocation,
                        mMap.getCameraPosition().zoom,
                        mMap.getCameraPosition().tilt, 0);
                mMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
            }
        }
    }

    @Override
    public void onResume() {
        // MapView is resumed before the fragment and paused after it, matching its lifecycle
        // contract.
        mMapView.onResume();
        super.onResume();
    }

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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView is destroyed with the fragment's view, not in onDestroy.
        mMapView.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void executeMissionSuccess() {

    }

    @Override
    public void showInFullScreen() {
        // 全屏时按任务范围调整地图缩放
        adjustMapScale();
    }

    @Override
    public void locationInCenter(LocationInCenterTypeEvo type) {
        if (waypointModel != null) {
            waypointModel.changeLocation(type);
        } else if (mappingModel != null) {
            mappingModel.changeLocation(type);
        }
    }

    @Override
    public void changeLocationToDrone() {

    }

    @Override
    public void enableRectifyLocation(boolean open) {

    }

    /**
     * Ignored until the map exists or when the mode is unchanged; the choice is stored even for
     * unknown values. Mode 0 recenters on the location, while modes 1 and 2 recenter with gcj2wgs
     * only when leaving mode 0, whose stored location was converted by initMapToNetLocation.
     * Example: starting from -1 to mode 1 skips the recenter.
     */
    @Override
    public void changeMapMode(int mapModel) {
        if (mMap == null || curMapType == mapModel) {
            return;
        }
        SharedPreferencesStore.saveInt("setting_config", "sp_map_model_type", mapModel);
        switch (mapModel) {
            case 0:
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                if (location != null) {
                    initMapToNetLocation(location);
                }
                break;
            case 1:
                mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                if (location != null && curMapType == 0) {
                    initMapToNetLocation(MapRectifyUtil.gcj2wgs(location));
                }
                break;
            case 2:
                mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                if (location != null && curMapType == 0) {
                    initMapToNetLocation(MapRectifyUtil.gcj2wgs(location));
                }
                break;
            default:
                break;
        }
        curMapType = mapModel;
    }

    @Override
    public void clearWaypointLines() {
        // Waypoint missions clear the model only; mapping clears the view and every cached
        // coordinate list but not the mapping model.
        if (waypointModel != null && missionType == MissionType.MISSION_TYPE_WAYPOINT) {
            waypointModel.clear();
        } else if (mappingView != null) {
            mappingView.clear();
            clearMappingDatas();
        }
    }

    @Override
    public void setRemoteLocation(IxtetoLatLng ixtetoLatLng) {
        // A null location is ignored; the model is only given the phone position, and the camera
        // is not moved.
        if (ixtetoLatLng != null) {
            if (waypointModel != null) {
                waypointModel.setPhoneLocation(ixtetoLatLng);
            } else if (mappingModel != null) {
                mappingModel.setPhoneLocation(ixtetoLatLng);
            }
        }
    }

    @Override
    public void updateAirPoint(ItemType itemType, int value) {
        // Only waypoint missions react. ARC sets the action and then the circle radius from value;
        // the other cases ignore value except the circle radius item, and unlisted item types do
        // nothing.
        if (waypointModel != null) {
            switch (itemType) {
                case WAYPOINT_CIRCLE_RADIUS:
                    waypointModel.updateCircle(MarkerType.WAYPOINT_MARKER, value);
                    break;
                case WAYPOINT_ACTION_FLY_OVER:
                    waypointModel.updateWaypointAction(MissionActionType.FLY_OVER);
                    break;
                case WAYPOINT_ACTION_HOVER:
                    waypointModel.updateWaypointAction(MissionActionType.HOVER);
                    break;
                case WAYPOINT_ACTION_CIRCLE:
                    waypointModel.updateWaypointAction(MissionActionType.ARC);
                    waypointModel.updateCircle(MarkerType.WAYPOINT_MARKER, value);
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
    public void markerSelected(MarkerType markerType, int id) {
        // For mapping missions the model selects the marker, and a polygon vertex is also
        // highlighted on the view.
        if (missionType == MissionType.MISSION_TYPE_WAYPOINT) {
            if (waypointModel != null) {
                waypointModel.markerSelected(markerType, id, true);
            }
        } else if (missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON ||
                missionType == MissionType.MISSION_TYPE_MAPPING_RECTANGLE) {
            if (mappingModel != null) {
                mappingModel.markerSelected(markerType, id, true);
            }

            // Rectangle views are not told about vertex selection.
            if (markerType == MarkerType.MAPPING_VERTEX) {
                if (mappingView instanceof PolygonMappingViewEvo) {
                    ((PolygonMappingViewEvo) mappingView).pointSelected(id);
                }
            }
        }
    }

    @Override
    public void onDeleteButtonClick() {
        // These steps are not exclusive: one press can delete a waypoint, a selected polygon
        // vertex and a selected other point.
        if (waypointModel != null && missionType == MissionType.MISSION_TYPE_WAYPOINT) {
            waypointModel.onDeleteButtonClick();
        }

        if (mappingView instanceof PolygonMappingViewEvo) {
            PolygonMappingViewEvo mappingViewEvo = (PolygonMappingViewEvo) mappingView;
            if (mappingViewEvo.isMappingVertexSelected()) {
                mappingViewEvo.deleteSelectVertex();
            }

            obtainOriginalVertexes();
        }

        if (otherPointView != null) {
            // When the selected value is 8, force-landing points are re-read before the delete so
            // geographic positions stay index-aligned.
            if (otherPointView.getSelectPosition() == 8) {
                obtainOriginForceLandingPoints();
            }
            otherPointView.deleteSelectPoint();
        }
    }

    @Override
    public void mapScreenshot(String path, boolean needFit) {
        if (mMap == null) return;

        // The route line is cleared so it does not appear in the saved image.
        if (waypointModel != null) {
            waypointModel.clearFlyRouteLine();
        } else if (mappingModel != null) {
            mappingModel.clearFlyRouteLine();
        }

        if (needFit) {
            adjustMapScale();
        }

        // The snapshot is taken 500 ms later on the UI thread; the bitmap is scaled to 0.4, saved
        // to path with the value 30, then recycled.
        ThreadUtils.postDelayedOnUiThread(() -> mMap.snapshot(bitmap -> {
            MapSnapshotUtil.saveBitmap(path, MapSnapshotUtil.getScaledBitmap(bitmap, 0.4F), 30);
            bitmap.recycle();
        }), 500L);
    }

    /**
     * Waits 500 ms, then frames every waypoint and mapping vertex of the task. Two or more points
     * fit bounds with 200 px padding, applied in the map-loaded callback because newLatLngBounds
     * with padding needs a laid-out map. One point only recenters at the current zoom; none does
     * nothing.
     */
    public void adjustMapScale() {
        ThreadUtils.postDelayedOnUiThread(() -> {
            if (mMap == null) return;
            List<LatLng> latLngs = getAllTaskLatLngs();
            if (CollectionUtil.isEmpty(latLngs)) return;
            if (latLngs.size() > 1) {
                LatLngBounds latLngBounds = getLatLngBounds(latLngs);
                mMap.setOnMapLoadedCallback(() -> mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 200)));
            } else {
                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLngs.get(0)));
            }
        }, 500L);
    }

    /**
     * Builds the smallest bounds that include every point; LatLngBounds.Builder.build throws on an
     * empty list, which the caller prevents.
     */
    private LatLngBounds getLatLngBounds(List<LatLng> points) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < points.size(); i++) {
            builder.include(points.get(i));
        }
        return builder.build();
    }

    /**
     * Collects waypoints and mapping vertices from every task in list order; a missing task model
     * or empty task list returns an empty list.
     */
    private List<LatLng> getAllTaskLatLngs() {
        List<LatLng> latLngs = new ArrayList<>();
        TaskModel taskModel = mRequestManager.getTaskModel();
        if (taskModel == null) return latLngs;
        if (taskModel.getTaskList().size() == 0) return latLngs;
        for (BaseMissionModel baseMissionModel : taskModel.getTaskList()) {
            WaypointMissionModel waypointMissionModel = baseMissionModel.getWaypointMission();
            if (waypointMissionModel != null) {
                if (waypointMissionModel.getWaypointList().size() > 0) {
                    for (WaypointModel waypointModel : waypointMissionModel.getWaypointList()) {
                        LatLng latLng = new LatLng(waypointModel.getLatitude(), waypointModel.getLongitude());
                        latLngs.add(latLng);
                    }
                }
            }

            MappingMissionModel mappingMissionModel = baseMissionModel.getMappingMission();
            if (mappingMissionModel != null) {
                if (mappingMissionModel.getVertexList().size() > 0) {
                    for (MappingVertexPoint mappingVertexPoint : mappingMissionModel.getVertexList()) {
                        LatLng latLng = new LatLng(mappingVertexPoint.getLatitude(), mappingVertexPoint.getLongitude());
                        latLngs.add(latLng);
                    }
                }
            }
        }

        return latLngs;
    }

    @Override
    public void loadTaskSuccess(TaskModel taskModel) {
        // Drawing waits until a location is known and happens at most once; the location arriving
        // later triggers it through initMapToNetLocation.
        if (location != null && !hasDrawHistoryMission) {
            drawMission();
        }
    }

    /**
     * Skips when waypoints or a visible mapping graph are already shown. Otherwise both flags are
     * set and the camera is framed; the actual drawing happens at the next camera idle through
     * drawHistoryMissionEnable.
     */
    private void drawMission() {
        if (mRequestManager != null) {
            boolean result = (waypointModel != null && waypointModel.getWaypointSize() > 0) || (mappingModel != null && mappingView.graphIsVisible());
            if (result) {
                return;
            }
            TaskModel taskModel = mRequestManager.getTaskModel();
            if (taskModel == null) return;
            if (taskModel.getHomePoint() != null && taskModel.getTaskList().size() != 0) {
                hasDrawHistoryMission = true;
                drawHistoryMissionEnable = true;
                adjustMapScale();
            }
        }
    }

    /**
     * Applies a coordinate edited outside the map. For mapping missions the model is updated
     * first, then the screen point goes to the force-landing view or, for a polygon vertex, to the
     * graph. A vertex index outside the view's list returns after the model update, skipping the
     * view.
     */
    @Override
    public void pointLatLngChanged(double latitude, double longitude, int position, MarkerType markerType) {
        if (mMap == null) return;
        if (missionType == MissionType.MISSION_TYPE_WAYPOINT) {
            if (waypointModel != null) {
                waypointModel.waypointLatLngChanged(latitude, longitude, position, markerType);
            }
        } else if (missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON ||
                missionType == MissionType.MISSION_TYPE_MAPPING_RECTANGLE) {
            if (mappingModel != null) {
                mappingModel.onPointLatLngChanged(markerType, position, new LatLng(latitude, longitude), MappingUpdateType.MOVE);
            }

            Point point = mMap.getProjection().toScreenLocation(new LatLng(latitude, longitude));
            switch (markerType) {
                case FORCE_LANDING_MARKER:
                    otherPointView.updatePoint(8, new PointF(point.x, point.y), position);
                    obtainOriginForceLandingPoints();
                    break;
                case MAPPING_VERTEX:
                    if (position < 0 || position >= mappingView.getVertexes().size()) {
                        return;
                    }
                    if (mappingView instanceof PolygonMappingViewEvo) {
                        ((PolygonMappingViewEvo) mappingView).updatePointPosition(new PointF(point.x, point.y), position);
                        // Marking the vertex as changed forces obtainOriginalVertexes to rebuild
                        // the snapshot instead of keeping the old LatLngs.
                        mappingView.setVertexLatLngChanged(true);
                        obtainOriginalVertexes();
                    }
                    break;
            }

            if (markerType != MarkerType.MAPPING_VERTEX) {
                obtainOriginalVertexes();
            }
        }
    }

    @Override
    public void resetMission() {
        // Mapping data is cleared only after the graph was placed, when initLatLng is set;
        // initLatLng itself is not reset.
        if (mMap == null) return;
        if (missionType == MissionType.MISSION_TYPE_WAYPOINT) {
            if (waypointModel != null) {
                waypointModel.clear();
            }
        } else if (mappingView != null) {
            if (initLatLng != null) {
                if (mappingModel != null) {
                    mappingModel.clear();
                }
                mappingView.clear();
                clearMappingDatas();
            }
        }
    }

    /**
     * Empties every screen and geographic cache together so no index-aligned pair is left
     * half-filled.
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

    @Override
    public void swapHeadTailPoint() {
        // Only waypoint missions redraw: markers are cleared and then rebuilt from the task model.
        if (missionType == MissionType.MISSION_TYPE_WAYPOINT) {
            resetMission();
            drawHistoryMission();
        }
    }

    @Override
    public void initMapToPhoneLocation() {
        if (waypointModel != null) {
            waypointModel.initMapToPhoneLocation();
        } else if (mappingModel != null) {
            mappingModel.initMapToPhoneLocation();
        }
    }

    /**
     * On the normal map outside the regions tested by isInsideHK or isInsideAomen, the position is
     * converted with wgs2gcj, and converted again on one specific device brand and model. The
     * result becomes location; a model that reports success centering then triggers drawMission.
     */
    @Override
    public void initMapToNetLocation(IxtetoLatLng ixtetoLatLng) {
        boolean isHongkongOrAomen = MapRectifyUtil.isInsideHK(ixtetoLatLng)
                || MapRectifyUtil.isInsideAomen(ixtetoLatLng);
        if (mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL && !isHongkongOrAomen) {
            ixtetoLatLng = MapRectifyUtil.wgs2gcj(ixtetoLatLng);
        }

        if ("OnePlus".equals(Build.BRAND) && "GM1917".equals(IxtetoSystemUtils.getOsSystemModel())) {
            ixtetoLatLng = MapRectifyUtil.wgs2gcj(ixtetoLatLng);
        }

        if (ixtetoLatLng != null) {
            location = ixtetoLatLng;
            if (waypointModel != null) {
                waypointModel.setPhoneLocation(ixtetoLatLng);
                if (waypointModel.initMapToNetLocation(ixtetoLatLng)) {
                    if (!hasDrawHistoryMission || !hasDrawDownloadMission)
                        drawMission();
                }
            } else if (mappingModel != null) {
                mappingModel.setPhoneLocation(ixtetoLatLng);
                if (mappingModel.initMapToNetLocation(ixtetoLatLng)) {
                    if (!hasDrawHistoryMission || !hasDrawDownloadMission)
                        drawMission();
                }
            }
        }
    }

    @Override
    public void updatePathPlanningLines(List<IxtetoLatLng> ixtetoLatLngList) {
        // Path updates are ignored until a task exists, and for mapping types until one task
        // carries a mapping mission.
        if (!checkMissionHasExisted()) return;
        if (mMap == null) return;
        pathPoints.clear();
        pathLatLngs.clear();
        for (IxtetoLatLng ixtetoLatLng : ixtetoLatLngList) {
            LatLng latLng = new LatLng(ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude());
            Point point = mMap.getProjection().toScreenLocation(latLng);
            pathPoints.add(new PointF(point.x, point.y));
            // Geographic points are stored as well, so camera moves can reproject the path and
            // isMissionInNFZ can test it.
            pathLatLngs.add(latLng);
        }

        mappingView.setPathLine(pathPoints);
        if (mappingModel != null) {
            mappingModel.updatePathPlanningLine(ixtetoLatLngList);
        }
    }

    @Override
    public void updateHomeMarker(IxtetoGPSLatLng ixtetoGPSLatLng) {
        if (waypointModel != null) {
            waypointModel.updateHomeMarker(ixtetoGPSLatLng);
        } else if (mappingModel != null) {
            mappingModel.updateHomeMarker(ixtetoGPSLatLng);
        }
    }

    @Override
    public void updateDroneYaw(double yaw, boolean yawDriectEnable) {
        if (waypointModel != null) {
            waypointModel.updateDroneYaw(yaw, yawDriectEnable);
        } else if (mappingModel != null) {
            mappingModel.updateDroneYaw(yaw, yawDriectEnable);
        }
    }

    @Override
    public void updateDroneMarker(IxtetoGPSLatLng ixtetoGPSLatLng) {
        // The map-type and region test selects which coordinates getLat4Map and getLng4Map return,
        // matching how initMapToNetLocation converts positions. The camera follows the drone only
        // while isBigMap is false.
        if (mMap == null) return;

        IxtetoLatLng ixtetoLatLng = new IxtetoLatLng(ixtetoGPSLatLng.getLat4Drone(), ixtetoGPSLatLng.getLng4Drone());
        boolean isInsideHongkongOrAomen = MapRectifyUtil.isInsideHK(ixtetoLatLng)
                || MapRectifyUtil.isInsideAomen(ixtetoLatLng);
        mDroneLocation = new LatLng(ixtetoGPSLatLng.getLat4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL
                && !isInsideHongkongOrAomen), ixtetoGPSLatLng.getLng4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL
                && !isInsideHongkongOrAomen));

        if (waypointModel != null) {
            waypointModel.addDroneLocation(ixtetoGPSLatLng);
        } else if (mappingModel != null) {
            mappingModel.addDroneLocation(ixtetoGPSLatLng);
        }

        if (!isBigMap) {
            CameraPosition position = new CameraPosition(mDroneLocation,
                    mMap.getCameraPosition().zoom,
                    mMap.getCameraPosition().tilt, 0);
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
        }

    }

    @Override
    public void loadDownloadTaskSuccess(TaskModel taskModel) {
        // The flag is set even without a location; the next camera idle with a location makes this
        // mission read-only.
        hasDrawDownloadMission = true;
        if (location != null) {
            drawMission();
        }
    }

    /**
     * Any non-empty task list passes for waypoint missions; mapping types also need at least one
     * task with a mapping mission.
     */
    private boolean checkMissionHasExisted() {
        if (mRequestManager == null) return false;
        TaskModel taskModel = mRequestManager.getTaskModel();
        if (taskModel.getTaskList().size() == 0) return false;
        if (missionType == MissionType.MISSION_TYPE_MAPPING_RECTANGLE
                || missionType == MissionType.MISSION_TYPE_MAPPING_POLYGON) {
            boolean missionCanDraw = false;
            for (BaseMissionModel model : taskModel.getTaskList()) {
                if (model.getMappingMission() != null) {
                    missionCanDraw = true;
                    break;
                }
            }

            if (!missionCanDraw) return false;
        }
        return true;
    }
}
