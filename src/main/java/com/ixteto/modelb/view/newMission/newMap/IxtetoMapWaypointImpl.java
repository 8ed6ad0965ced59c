/*
 * Keeps a map's drawing of a waypoint mission in step with the mission model that
 * MissionPresenter.MapRequest holds. Waypoints are drawn in bulk from a stored TaskModel by
 * drawWaypointMission, or one at a time by waypointsPlanning and waypointsTaskRecordPlanning,
 * which also report each new point to the WaypointMissionListener. Edits arrive as
 * screen-coordinate drag events routed through the inner drag listener, and as selection and
 * delete calls. Each edit updates the parallel marker lists, the three route polylines and the
 * heading markers by index so they stay aligned. Headings and arrow angles are read from the
 * model's waypoint list rather than from the markers, and appendWaypoint reports a point to the
 * listener before it reads them. The protected helpers at the end wrap every marker, polyline and
 * circle change, and push an explicit map update only for the MAPBOX map type.
 */
package com.ixteto.modelb.view.newMission.newMap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.util.Log;

import com.ixteto.common.camera.media.MissionRecordWaypoint;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.modelb.R;
import com.ixteto.modelb.ixtetoMap.map.IIxtetoMap;
import com.ixteto.modelb.ixtetoMap.map.MapTypeManager;
import com.ixteto.modelb.ixtetoMap.map.enums.IxtetoMapType;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoCameraPosition;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoCircle;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoCircleOptions;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarker;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarkerOptions;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolyLine;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolylineOptions;
import com.ixteto.modelb.view.newMission.map.enums.Direction;
import com.ixteto.modelb.view.newMission.map.interfaces.WaypointMissionListener;
import com.ixteto.modelb.view.newMission.map.utils.MapMarkerIconUtils;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.CameraActionItem;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.DirectionLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.enums.MissionMenuEditType;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.mission.wp.MissionActionType;
import com.ixteto.sdk.mission.wp.enums.DroneHeadingControl;
import com.ixteto.sdk.mission.wp.enums.MissionAltitudeType;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a waypoint mission on an IIxtetoMap and keeps the marker lists parallel. For N waypoints
 * there are N height markers and N heading markers, 2*(N-1) arrow markers, and up to N-1 insert
 * markers. Index i in each list belongs to waypoint i, or to the segment from waypoint i to
 * waypoint i+1.
 */
public class IxtetoMapWaypointImpl implements IxtetoMapInterface {
    /**
     * Log tag passed to IxtetoLog by waypointsPlanning and addPointMarker.
     */
    private final String TAG = "IxtetoMapWaypointImpl";
    /**
     * Entry i sits at the midpoint of the segment from waypoint i to i+1. Dragging it inserts a
     * new waypoint at i+1. The list stays empty when the mission is drawn as not editable, and the
     * delete and drag code checks its size before touching it.
     */
    private final List<IxtetoMarker> insertPoints = new ArrayList<>();          //航点插入点
    /**
     * Numbered waypoint markers in route order. With two or more waypoints, the first is labelled
     * "S" and the last "E". The MissionActionType and circle stored on each marker drive the ARC
     * hover circle.
     */
    private final List<IxtetoMarker> waypoints = new ArrayList<>();             //航点
    /**
     * One height label per waypoint, at the same index as in waypoints.
     */
    private final List<IxtetoMarker> heightMarkers = new ArrayList<>();         //航点高度
    /**
     * Entry i is drawn at waypoint i. Its rotation shows either the heading for the leg leaving
     * that point, a custom heading, or the bearing to the point's POI.
     */
    private final List<IxtetoMarker> headingMarkers = new ArrayList<>();        //航点航向角
    /**
     * Two arrows per segment. Segment i owns indexes 2*i (quarter point) and 2*i+1 (three-quarter
     * point), so deleting or inserting a waypoint shifts these pairs by two.
     */
    private final List<IxtetoMarker> arrowMarkers = new ArrayList<>();          //航点方向
    /**
     * POI markers labelled with their 1-based position. Their index matches a WaypointModel's
     * poiIndex.
     */
    private final List<IxtetoMarker> poiMarkers = new ArrayList<>();            //兴趣点
    /**
     * Holds mHomeMarker so drag hit-testing can loop over it like the other lists.
     */
    private final List<IxtetoMarker> homeMarker = new ArrayList<>();
    /**
     * Index into the list named by selectMarkerType. -1 when nothing is selected; reset by clear
     * and removeAllWaypoint.
     */
    private int selectIndex = -1;                                                     //选中的航点索引
    /**
     * UNKNOWN means no earlier selection, which lets markerSelected skip the deselect step.
     */
    private MarkerType selectMarkerType = MarkerType.UNKNOWN;                         //选中的点类型
    /**
     * Wide (2.5) lower line of the route. It shares its vertex list order with waylines: vertex i
     * is waypoint i.
     */
    private IxtetoPolyLine bottomWaylines;                                             //下面航线
    /**
     * Narrower (1.5) upper route line drawn over bottomWaylines. It is null while fewer than two
     * waypoints exist.
     */
    private IxtetoPolyLine waylines;                                                   //中间航线
    /**
     * Very thin (0.2) line rebuilt from all waypoint markers by updateAideLine. It exists only
     * while there are at least two waypoints.
     */
    private IxtetoPolyLine aideLine;                                                   //辅助航线
    /**
     * Only released here by clearHomeAboutLine.
     */
    private IxtetoMarker droneToHomeMarker;                                            //保存飞控距离line
    /**
     * Created or refreshed by updatePathPlanningLine and dropped on every drag step, so a stale
     * plan is not shown while a point moves.
     */
    private IxtetoPolyLine pathPlanningLine;                                           //路径规划航线
    private IxtetoPolyLine droneToPointLine;//飞机到航线第一个航点的线
    private IxtetoPolyLine pointToHomeLine;//航线最后一个航点到起飞点的线
    private IxtetoMarker droneToPointArrowMarker;//飞机到航线第一个航点的箭头
    private IxtetoMarker pointToHomeArrowMarker;//航线最后一个航点到起飞点的箭头
    /**
     * Only removed, by clear.
     */
    private IxtetoPolyLine endDashedLine;//航线最后一条虚线
    /**
     * Set to true by updateDroneToPointLine and updatePointToHomeLine once waylines exists.
     * Callers read and reset it through the accessors.
     */
    private boolean hasDrawFirstEndLine = false;//是否已经绘制第一和最后一条线
    /**
     * Created on the first addHomeMarker call and moved on later calls. clear sets it back to
     * null.
     */
    private IxtetoMarker mHomeMarker = null;    //航线起飞点

    /**
     * Map every marker, polyline and circle is added to and removed from.
     */
    private final IIxtetoMap mMap;
    /**
     * Source of the TaskModel whose waypoint list supplies headings, heights, POI links and
     * coordinate-conversion flags.
     */
    private final MissionPresenter.MapRequest mRequestManager;
    /**
     * Null until setWaypointMissionListener is called. Most call sites test it before use.
     */
    private WaypointMissionListener waypointMissionListener;

    /**
     * Only stores the map and the request source. Nothing is drawn until a draw or append method
     * runs.
     */
    public IxtetoMapWaypointImpl(IIxtetoMap ixtetoMap, MissionPresenter.MapRequest requestManager) {
        this.mMap = ixtetoMap;
        this.mRequestManager = requestManager;
    }

    /**
     * Labels the new POI with the next 1-based number, so with two POIs present it is drawn as 3.
     * The listener is told after the marker exists.
     */
    @Override
    public void addPOIMarker(double lat, double lng) {
        IxtetoMarker ixtetoMarker = addPointMarker(new IxtetoLatLng(lat, lng), poiMarkers.size() +
                1, true);
        poiMarkers.add(ixtetoMarker);
        if (waypointMissionListener != null) {
            waypointMissionListener.addPoiPoint(lat, lng);
        }
    }

    /**
     * The first call creates the marker and registers it in homeMarker for hit-testing. Later
     * calls only move it, so at most one home marker is kept.
     */
    @Override
    public void addHomeMarker(double latitude, double longitude) {
        if (mHomeMarker == null) {
            mHomeMarker = addMarker(new IxtetoLatLng(latitude, longitude), MarkerType.HOME_MARKER,
                    "home_marker_image",
                    3.0F);
            homeMarker.add(mHomeMarker);
        } else {
            mHomeMarker.setLatLng(new IxtetoLatLng(latitude, longitude));
        }
    }

    /**
     * Clears the previous selection's styling before applying the new one, then records the new
     * type and index even when flag is false. Example: with waypoint 2 selected, selecting POI 0
     * redraws waypoint 2 as unselected, draws POI 0 as selected, and stores POI_MARKER/0. On the
     * first call the type is UNKNOWN, so no deselect is done.
     */
    @Override
    public void markerSelected(MarkerType markerType, int selectIndex, boolean flag) {
        if (this.selectMarkerType == MarkerType.UNKNOWN) {
            setMarkerSelectStatus(markerType, selectIndex, flag);
        } else if (this.selectMarkerType != markerType) {
            setMarkerSelectStatus(this.selectMarkerType, this.selectIndex, false);
            setMarkerSelectStatus(markerType, selectIndex, flag);
        } else {
            setMarkerSelectStatus(this.selectMarkerType, this.selectIndex, false);
            setMarkerSelectStatus(markerType, selectIndex, flag);
        }
        this.selectMarkerType = markerType;
        this.selectIndex = selectIndex;
    }

    /**
     * Only restyles the marker. selectIndex and selectMarkerType keep their values, so a later
     * markerSelected deselects the same marker again.
     */
    @Override
    public void unselectMarker(MarkerType markerType, int selectIndex) {
        setMarkerSelectStatus(markerType, selectIndex, false);
    }

    /**
     * The listener hears only about real selections (flag true and a known type). The map styling
     * is updated in every case.
     */
    private void setMarkerSelectStatus(MarkerType selectType, int selectIndex, boolean flag) {
        if (selectType != MarkerType.UNKNOWN && waypointMissionListener != null && flag) {
            waypointMissionListener.selectMarker(selectType, selectIndex);
        }
        onlySelectMarkerOnMap(selectType, selectIndex, flag);
    }

    /**
     * 设置选中/非选中maker样式
     *
     * @param selectType  类型
     * @param selectIndex 序号
     * @param flag        是否选中 true选中，false非选中
     */
    private void onlySelectMarkerOnMap(MarkerType selectType, int selectIndex, boolean flag) {
        // Only waypoint and POI markers change look. Other types fall to default and only the
        // stored selection changes. Out-of-range indexes are ignored.
        switch (selectType) {
            case WAYPOINT_MARKER:
                if (selectIndex >= 0 && selectIndex < waypoints.size()) {
                    // MAPBOX switches between named images. Other map types rebuild a bitmap that
                    // carries the index.
                    if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
                        String imageName = flag ? "WAYPOINT_MARKER_SELECT_IMAGE" :
                                "WAYPOINT_MARKER_IMAGE";
                        updateMarkerIcon(waypoints.get(selectIndex), imageName);
                    } else {
                        updateMarkerIcon(selectIndex, false, flag);
                    }
                    // The last waypoint passes -1, which updateMarkerText turns into "E". Index 0
                    // passes 1, shown as "S". Example with 3 waypoints: index 2 gives -1 ("E") and
                    // index 1 gives 2.
                    int size = selectIndex + 1 >= waypoints.size() ? -1 : selectIndex + 1;
                    updateMarkerText(waypoints.get(selectIndex), size, flag);
                }
                break;
            case POI_MARKER:
                if (selectIndex >= 0 && selectIndex < poiMarkers.size()) {
                    if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
                        String imageName = flag ? "POI_MARKER_SELECT_IMAGE" :
                                "POI_MARKER_IMAGE";
                        updateMarkerIcon(poiMarkers.get(selectIndex), imageName);
                    } else {
                        updateMarkerIcon(selectIndex, true, flag);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Deletes whatever is currently selected. Home and other marker types are not deletable here.
     */
    public void onDeleteButtonClick() {
        if (selectMarkerType == MarkerType.WAYPOINT_MARKER) {
            deleteSelectWaypoint();
        } else if (selectMarkerType == MarkerType.POI_MARKER) {
            deletePOIMarker(selectIndex);
        }
    }

    /**
     * Keeps the selection on the same index, which after removal holds the next POI. Deleting the
     * last POI moves the selection to the new last one. Example: 3 POIs, deleting index 2 selects
     * index 1. Deleting the only POI gives -1, so nothing is reselected or renumbered.
     */
    private void deletePOIMarker(int deleteIndex) {
        if (deleteIndex < 0 || deleteIndex >= poiMarkers.size()) {
            return;
        }
        int newSelectIndex = deleteIndex;
        if (deleteIndex == poiMarkers.size() - 1) {
            newSelectIndex = poiMarkers.size() - 2;
        }
        removeMarker(poiMarkers.get(deleteIndex));
        poiMarkers.remove(deleteIndex);
        // Renumbering runs only when a POI remains, so labels stay 1-based and contiguous.
        if (newSelectIndex >= 0) {
            markerSelected(MarkerType.POI_MARKER, newSelectIndex, true);
            updatePoiSerial(poiMarkers);
        }
    }

    /**
     * Deletes the waypoint at the field selectIndex by cutting its entries from every parallel
     * list. There are three cases: first point, last point and middle point. The listener is told
     * before any map change. The local selectIndex declared below shadows the field and holds the
     * index to reselect afterwards.
     */
    private void deleteSelectWaypoint() {
        if (waypoints.size() == 0 || selectIndex == -1) {
            return;
        }
        if (waypointMissionListener != null) {
            waypointMissionListener.waypointDelete(0, selectIndex);
        }
        IxtetoMarker ixtetoMarker = waypoints.get(selectIndex);
        // An ARC waypoint owns a hover circle, which must be removed while the marker is still
        // reachable.
        if (ixtetoMarker.getMissionActionType() == MissionActionType.ARC) {
            removeHoverPoint(ixtetoMarker);
        }
        int selectIndex = -1;
        // First point: segment 0's insert marker, arrows 0 and 1, polyline vertex 0, and heading
        // and height markers 0 all go. Everything else shifts down by one.
        if (this.selectIndex == 0) {
            removeMarker(waypoints.get(0));
            waypoints.remove(0);
            if (insertPoints.size() > 0) {
                removeMarker(insertPoints.get(0));
                insertPoints.remove(0);
            }
            // Rebuilt from the already shortened waypoints list. If only one waypoint is left, the
            // aide line is removed.
            updateAideLine();
            if (waylines != null) {
                List<IxtetoLatLng> latLngList = waylines.getLatLngs();
                latLngList.remove(0);
                updatePolyLineLatlngs(waylines, latLngList);
            }
            if (bottomWaylines != null) {
                List<IxtetoLatLng> latLngList = bottomWaylines.getLatLngs();
                latLngList.remove(0);
                updatePolyLineLatlngs(bottomWaylines, latLngList);
            }
            // One remaining waypoint has no segment, so both route lines are deleted and nulled.
            // appendWaypoint will recreate them.
            if (waypoints.size() == 1) {
                if (bottomWaylines != null) {
                    mMap.deletePolyline(bottomWaylines);
                }
                bottomWaylines = null;
                if (waylines != null) {
                    mMap.deletePolyline(waylines);
                }
                waylines = null;
            }
            // Arrows exist only when there were at least two waypoints. The same index is removed
            // twice because the list shifts after the first removal.
            if (arrowMarkers.size() > 1) {
                removeMarker(arrowMarkers.get(0));
                arrowMarkers.remove(0);
                removeMarker(arrowMarkers.get(0));
                arrowMarkers.remove(0);
            }
            if (headingMarkers.size() > 0) {
                removeMarker(headingMarkers.get(0));
                headingMarkers.remove(0);
            }
            if (heightMarkers.size() > 0) {
                removeMarker(heightMarkers.get(0));
                heightMarkers.remove(0);
            }
            // The new first waypoint becomes the selection. If the list is now empty, -1 stays and
            // nothing is reselected.
            if (waypoints.size() > 0) {
                selectIndex = 0;
            }
        } else if (this.selectIndex == waypoints.size() - 1) {
            removeMarker(waypoints.get(this.selectIndex));
            waypoints.remove(this.selectIndex);
            if (insertPoints.size() > 0) {
                removeMarker(insertPoints.get(insertPoints.size() - 1));
                insertPoints.remove(insertPoints.size() - 1);
            }
            // The final segment's arrow pair is the last two entries.
            removeMarker(arrowMarkers.get(arrowMarkers.size() - 1));
            arrowMarkers.remove(arrowMarkers.size() - 1);
            removeMarker(arrowMarkers.get(arrowMarkers.size() - 1));
            arrowMarkers.remove(arrowMarkers.size() - 1);
            removeMarker(headingMarkers.get(headingMarkers.size() - 1));
            headingMarkers.remove(headingMarkers.size() - 1);
            // After the removal, the new last heading marker no longer has an outgoing leg. When
            // the model's final waypoint is not aimed at a POI (poiIndex -1), the marker turns to
            // that waypoint's own pointHeading.
            WaypointMissionModel waypointMissionModel =
                    mRequestManager.getTaskModel().getWaypointMission();
            if (waypointMissionModel != null && CollectionUtil.isNotEmpty(waypointMissionModel.getWaypointList())) {
                List<WaypointModel> waypointList = waypointMissionModel.getWaypointList();
                WaypointModel lastPoint = waypointList.get(waypointList.size() - 1);
                if (lastPoint.getPoiIndex() == -1) {
                    updateMarkerRotation(headingMarkers.get(headingMarkers.size() - 1),
                            lastPoint.getPointHeading());
                }
            }
            updateAideLine();
            removeMarker(heightMarkers.get(heightMarkers.size() - 1));
            heightMarkers.remove(heightMarkers.size() - 1);
            // Drops the final vertex from both route lines so they end at the new last waypoint.
            List<IxtetoLatLng> latLngList = waylines.getLatLngs();
            latLngList.remove(latLngList.size() - 1);
            updatePolyLineLatlngs(waylines, latLngList);
            List<IxtetoLatLng> latLngList2 = bottomWaylines.getLatLngs();
            latLngList2.remove(latLngList2.size() - 1);
            updatePolyLineLatlngs(bottomWaylines, latLngList2);
            if (waypoints.size() == 1) {
                removeWaylines();
            }
            // Selection moves to the new last waypoint.
            selectIndex = waypoints.size() - 1;
        } else {
            // Middle point: the neighbours are read before removal. Their midpoint becomes the
            // single insert marker that replaces the two around the deleted point.
            IxtetoLatLng startPoint =
                    waypoints.get(this.selectIndex - 1).getLatLng();
            IxtetoLatLng endPoint =
                    waypoints.get(this.selectIndex + 1).getLatLng();
            IxtetoLatLng middlePoint = IxtetoMapCalculateUtils.midPoint(startPoint, endPoint);
            updateAideLine();
            List<IxtetoLatLng> latLngList = waylines.getLatLngs();
            latLngList.remove(this.selectIndex);
            updatePolyLineLatlngs(waylines, latLngList);
            List<IxtetoLatLng> latLngList2 = bottomWaylines.getLatLngs();
            latLngList2.remove(this.selectIndex);
            updatePolyLineLatlngs(bottomWaylines, latLngList2);
            removeMarker(waypoints.get(this.selectIndex));
            waypoints.remove(this.selectIndex);
            // Insert markers i-1 and i are removed at the same index i-1 twice, because the list
            // shifts. The merged marker then goes into slot i-1.
            if (insertPoints.size() > 0) {
                removeMarker(insertPoints.get(this.selectIndex - 1));
                removeMarker(insertPoints.get(this.selectIndex));
                insertPoints.remove(this.selectIndex - 1);
                insertPoints.remove(this.selectIndex - 1);
                insertPoints.add(this.selectIndex - 1,
                        addMarker(middlePoint, MarkerType.WAYPOINT_INSERT_MARKER,
                                "INSERT_MARKER_IMAGE",
                                8.0F));
            }
            // Removes the arrow pairs of segments i-1 and i, four entries starting at 2*(i-1). Two
            // new arrows for the merged segment go back at 2*(i-1) and 2*(i-1)+1. Example:
            // deleting waypoint 2 of 4 removes arrows 2 to 5 and inserts two at 2 and 3.
            for (int i = 0; i < 4; i++) {
                removeMarker(arrowMarkers.get((this.selectIndex - 1) * 2));
                arrowMarkers.remove((this.selectIndex - 1) * 2);
            }
            arrowMarkers.add((this.selectIndex - 1) * 2,
                    addArrowMarker(IxtetoMapCalculateUtils.oneQuartersPoint(startPoint
                            , endPoint)));
            arrowMarkers.add((this.selectIndex - 1) * 2 + 1,
                    addArrowMarker(IxtetoMapCalculateUtils.threeQuartersPoint(startPoint
                            , endPoint)));
            // Angle comes from model entries selectIndex-1 and selectIndex. Both arrows of the
            // merged segment get the same rotation.
            float heading = getWaypointArrowHeading(this.selectIndex);
            updateMarkerRotation(arrowMarkers.get((this.selectIndex - 1) * 2), heading);
            updateMarkerRotation(arrowMarkers.get((this.selectIndex - 1) * 2 + 1), heading);
            removeMarker(headingMarkers.get(this.selectIndex));
            headingMarkers.remove(this.selectIndex);
            // The waypoint before the deleted one now leads to a different point, so its heading
            // marker is recomputed.
            updatePrevPointHeading(this.selectIndex - 1);
            removeMarker(heightMarkers.get(this.selectIndex));
            heightMarkers.remove(this.selectIndex);
            // The index is kept, so the waypoint that followed the deleted one becomes selected.
            selectIndex = this.selectIndex;
        }
        // Labels are renumbered (S, numbers, E) and the selection restyled only when a waypoint
        // remains.
        if (selectIndex != -1) {
            updateWaypointSerial(waypoints);
            markerSelected(MarkerType.WAYPOINT_MARKER, selectIndex, true);
        }
    }

    /**
     * Same three-case removal as the private overload, but for an explicit index. It reselects
     * only when isDeleteBtnClick is true. The field selectIndex changes only through that
     * markerSelected call.
     */
    public void deleteSelectWaypoint(int selectIndex, boolean isDeleteBtnClick,
                                     boolean deleteFromUser) {
        if (waypoints.size() == 0 || selectIndex == -1) {
            return;
        }
        if (waypointMissionListener != null) {
            waypointMissionListener.waypointDelete(0, selectIndex);
        }
        IxtetoMarker ixtetoMarker = waypoints.get(selectIndex);
        if (ixtetoMarker.getMissionActionType() == MissionActionType.ARC) {
            removeHoverPoint(ixtetoMarker);
        }
        if (selectIndex == 0) {
            removeMarker(waypoints.get(0));
            waypoints.remove(0);
            if (insertPoints.size() > 0) {
                removeMarker(insertPoints.get(0));
                insertPoints.remove(0);
            }
            updateAideLine();
            if (waylines != null) {
                List<IxtetoLatLng> latLngList = waylines.getLatLngs();
                latLngList.remove(0);
                updatePolyLineLatlngs(waylines, latLngList);
            }
            if (bottomWaylines != null) {
                List<IxtetoLatLng> latLngList = bottomWaylines.getLatLngs();
                latLngList.remove(0);
                updatePolyLineLatlngs(bottomWaylines, latLngList);
            }
            if (waypoints.size() == 1) {
                removeWaylines();
            }
            if (arrowMarkers.size() > 1) {
                removeMarker(arrowMarkers.get(0));
                arrowMarkers.remove(0);
                removeMarker(arrowMarkers.get(0));
                arrowMarkers.remove(0);
            }
            if (headingMarkers.size() > 0) {
                removeMarker(headingMarkers.get(0));
                headingMarkers.remove(0);
            }
            if (heightMarkers.size() > 0) {
                removeMarker(heightMarkers.get(0));
                heightMarkers.remove(0);
            }
            // The local index becomes -1 when the list is empty, which skips renumbering and
            // reselection below.
            if (waypoints.size() > 0) {
                selectIndex = 0;
            } else {
                selectIndex = -1;
            }
        } else if (selectIndex == waypoints.size() - 1) {
            removeMarker(waypoints.get(selectIndex));
            waypoints.remove(selectIndex);
            if (insertPoints.size() > 0) {
                removeMarker(insertPoints.get(insertPoints.size() - 1));
                insertPoints.remove(insertPoints.size() - 1);
            }
            removeMarker(arrowMarkers.get(arrowMarkers.size() - 1));
            arrowMarkers.remove(arrowMarkers.size() - 1);
            removeMarker(arrowMarkers.get(arrowMarkers.size() - 1));
            arrowMarkers.remove(arrowMarkers.size() - 1);
            removeMarker(headingMarkers.get(headingMarkers.size() - 1));
            headingMarkers.remove(headingMarkers.size() - 1);
            WaypointMissionModel waypointMissionModel =
                    mRequestManager.getTaskModel().getWaypointMission();
            if (waypointMissionModel != null && CollectionUtil.isNotEmpty(waypointMissionModel.getWaypointList())) {
                List<WaypointModel> waypointList = waypointMissionModel.getWaypointList();
                WaypointModel lastPoint = waypointList.get(waypointList.size() - 1);
                if (lastPoint.getPoiIndex() == -1) {
                    updateMarkerRotation(headingMarkers.get(headingMarkers.size() - 1),
                            lastPoint.getPointHeading());
                }
            }
            removeMarker(heightMarkers.get(heightMarkers.size() - 1));
            heightMarkers.remove(heightMarkers.size() - 1);
            updateAideLine();
            List<IxtetoLatLng> latLngList = waylines.getLatLngs();
            latLngList.remove(latLngList.size() - 1);
            updatePolyLineLatlngs(waylines, latLngList);
            List<IxtetoLatLng> latLngList2 = bottomWaylines.getLatLngs();
            latLngList2.remove(latLngList2.size() - 1);
            updatePolyLineLatlngs(bottomWaylines, latLngList2);
            if (waypoints.size() == 1) {
                removeWaylines();
            }
            selectIndex = waypoints.size() - 1;
        } else {
            // Neighbour positions are captured before the list shifts. They feed the merged insert
            // marker and the new arrow pair.
            IxtetoLatLng startPoint = waypoints.get(selectIndex - 1).getLatLng();
            IxtetoLatLng endPoint = waypoints.get(selectIndex + 1).getLatLng();
            IxtetoLatLng middlePoint = IxtetoMapCalculateUtils.midPoint(startPoint, endPoint);
            updateAideLine();
            List<IxtetoLatLng> latLngList = waylines.getLatLngs();
            latLngList.remove(selectIndex);
            updatePolyLineLatlngs(waylines, latLngList);
            List<IxtetoLatLng> latLngList2 = bottomWaylines.getLatLngs();
            latLngList2.remove(selectIndex);
            updatePolyLineLatlngs(bottomWaylines, latLngList2);
            removeMarker(waypoints.get(selectIndex));
            waypoints.remove(selectIndex);
            if (insertPoints.size() > 0) {
                removeMarker(insertPoints.get(selectIndex - 1));
                removeMarker(insertPoints.get(selectIndex));
                insertPoints.remove(selectIndex - 1);
                insertPoints.remove(selectIndex - 1);
                insertPoints.add(selectIndex - 1,
                        addMarker(middlePoint, MarkerType.WAYPOINT_INSERT_MARKER,
                                "INSERT_MARKER_IMAGE",
                                8.0F));
            }
            // Four arrows from 2*(selectIndex-1) belong to the two segments around the deleted
            // point. Two replacements for the joined segment are inserted in their place.
            for (int i = 0; i < 4; i++) {
                removeMarker(arrowMarkers.get((selectIndex - 1) * 2));
                arrowMarkers.remove((selectIndex - 1) * 2);
            }
            arrowMarkers.add((selectIndex - 1) * 2,
                    addArrowMarker(IxtetoMapCalculateUtils.oneQuartersPoint(startPoint, endPoint)));
            arrowMarkers.add((selectIndex - 1) * 2 + 1,
                    addArrowMarker(IxtetoMapCalculateUtils.threeQuartersPoint(startPoint, endPoint)));
            float heading = getWaypointArrowHeading(selectIndex);
            updateMarkerRotation(arrowMarkers.get((selectIndex - 1) * 2), heading);
            updateMarkerRotation(arrowMarkers.get((selectIndex - 1) * 2 + 1), heading);
            removeMarker(headingMarkers.get(selectIndex));
            headingMarkers.remove(selectIndex);
            // Re-aims the heading marker of the waypoint before the deleted one, since its
            // outgoing leg changed.
            updatePrevPointHeading(selectIndex - 1);
            removeMarker(heightMarkers.get(selectIndex));
            heightMarkers.remove(selectIndex);
        }
        if (selectIndex != -1) {
            updateWaypointSerial(waypoints);
            if (isDeleteBtnClick) {
                markerSelected(MarkerType.WAYPOINT_MARKER, selectIndex, true);
            }
        }
    }

    /**
     * Removes the planned-path line, if one exists, and nulls the field so updatePathPlanningLine
     * creates a new one next time.
     */
    private void removePathPlanningLine() {
        if (pathPlanningLine != null) {
            removePolyLine(pathPlanningLine);
            pathPlanningLine = null;
        }
    }

    /**
     * Applies a position change made outside the map, for example from an edit panel. Only
     * waypoint markers with a valid index are moved. Other types and out-of-range indexes are
     * ignored.
     */
    public void waypointLatLngChanged(double lat, double lng, int selectIndex, MarkerType markerType) {
        IxtetoLatLng latLng = new IxtetoLatLng(lat, lng);
        if (markerType == MarkerType.WAYPOINT_MARKER && selectIndex >= 0 && selectIndex <
                waypoints.size()) {
            IxtetoLatLng oldLatLng = waypoints.get(selectIndex).getLatLng();
            updateWaypointPosition(latLng, oldLatLng, selectIndex);
        }
    }

    /**
     * 判断是否点击marker
     *
     * @param x 屏幕坐标
     * @param y 屏幕坐标
     * @return true可以拖动
     */
    public boolean onMarkerDragStart(float x, float y) {
        // Returns false until setMarkerDragListener has been called. Hit-testing runs POIs first,
        // then waypoints, the home marker and insert markers, and the first hit wins. So a POI
        // lying on top of a waypoint is the one that gets dragged.
        if (myMarkerDragListener == null) {
            return false;
        }
        IxtetoMarker ixtetoMarker = null;
        for (IxtetoMarker marker : poiMarkers) {
            ixtetoMarker = getStartDragMarker(x, y, marker);
            if (ixtetoMarker != null) {
                break;
            }
        }
        if (ixtetoMarker == null) {
            for (IxtetoMarker marker : waypoints) {
                ixtetoMarker = getStartDragMarker(x, y, marker);
                if (ixtetoMarker != null) {
                    break;
                }
            }
        }
        if (ixtetoMarker == null) {
            for (IxtetoMarker marker : homeMarker) {
                ixtetoMarker = getStartDragMarker(x, y, marker);
                if (ixtetoMarker != null) {
                    break;
                }
            }
        }
        if (ixtetoMarker == null) {
            for (IxtetoMarker marker : insertPoints) {
                ixtetoMarker = getStartDragMarker(x, y, marker);
                if (ixtetoMarker != null) {
                    // Dragging an insert marker creates a waypoint. With 500 or more waypoints and
                    // a listener present, the listener is told and the drag is refused.
                    if (waypoints.size() >= 500 && waypointMissionListener != null) {
                        waypointMissionListener.waypointNumMustLessThan100();
                        return false;
                    }
                    break;
                }
            }
        }
        if (ixtetoMarker != null) {
            myMarkerDragListener.onMarkerDragStart(ixtetoMarker);
            return true;
        }
        return false;
    }

    /**
     * Turns the touch into a map coordinate and hits the marker when its ground distance to the
     * touch is below getDragMarkerOffset. Example: if the 50-pixel diagonal covers 30 m at the
     * current zoom, a marker 20 m from the touch is hit and one 40 m away is not.
     */
    private IxtetoMarker getStartDragMarker(float x, float y, IxtetoMarker ixtetoMarker) {
        if (ixtetoMarker == null) {
            return null;
        }

        IxtetoLatLng touchLatLng = mMap.fromScreenLocation(new PointF(x, y));
        float dragOffSet = getDragMarkerOffset(x, y);

        float distance =
                DistanceUtils.distanceBetweenPointsAsFloat(touchLatLng.getLatitude(),
                        touchLatLng.getLongitude(), ixtetoMarker.getLatLng().getLatitude(),
                        ixtetoMarker.getLatLng().getLongitude());

        if (distance < dragOffSet) {
            return ixtetoMarker;
        }
        return null;
    }

    /**
     * Measures the ground distance between the touch point and a point 50 px right and 50 px down,
     * about 71 px on screen. This gives a hit radius that follows the zoom level.
     */
    private float getDragMarkerOffset(float x, float y) {
        PointF pointStart = new PointF(x, y);
        PointF pointStop = new PointF(x + 50, y + 50);
        IxtetoLatLng latLngStart = mMap.fromScreenLocation(pointStart);
        IxtetoLatLng latLngStop = mMap.fromScreenLocation(pointStop);
        return DistanceUtils.distanceBetweenPointsAsFloat(latLngStart.getLatitude(),
                latLngStart.getLongitude(), latLngStop.getLatitude(), latLngStop.getLongitude());
    }

    /**
     * Forwards each move as a map coordinate. Nothing happens without a drag listener.
     */
    public void onMarkerDrag(float x, float y) {
        IxtetoLatLng touchLatLng = mMap.fromScreenLocation(new PointF(x, y));
        if (myMarkerDragListener != null) {
            myMarkerDragListener.onMarkerDrag(touchLatLng);
        }
    }

    /**
     * Converts the release point and lets the drag listener finish the gesture.
     */
    public void onMarkerDragStop(float x, float y) {
        IxtetoLatLng touchLatLng = mMap.fromScreenLocation(new PointF(x, y));
        if (myMarkerDragListener != null) {
            myMarkerDragListener.onMarkerDragStop(touchLatLng);
        }
    }

    /**
     * Must be called before drag events have any effect. It also discards any half-finished drag
     * state.
     */
    public void setMarkerDragListener() {
        myMarkerDragListener = new MyMarkerDragListener();
    }

    private MyMarkerDragListener myMarkerDragListener;

    /**
     * State for one drag gesture, set at drag start and read on each move and at the stop.
     */
    private class MyMarkerDragListener {
        /**
         * Marker chosen by hit-testing in onMarkerDragStart.
         */
        private IxtetoMarker dragMarker; //当期拖动的marker
        private MarkerType markerType; //当前拖动的marker Type
        /**
         * Index in insertPoints of the insert marker being dragged. -1 when the drag is not on an
         * insert marker.
         */
        private int insertIndex = -1;//插入工具点的索引
        /**
         * Waypoint index that moves and that the listener is told about. For an insert marker it
         * is insertIndex + 1, the slot of the new waypoint.
         */
        private int waypointIndex = -1;//当前点的索引
        /**
         * Position from the latest drag step. The stop handler reports this value for waypoints.
         */
        private IxtetoLatLng lastPosition;//上一次marker位图

        /**
         * Decides what the gesture edits from the marker type and selects it. For an insert marker
         * the listener hears of the insertion before dragInsertPoint runs, and insertWaypoint then
         * reads the new point's height and heading from the model. Example: dragging insert marker
         * 1 creates waypoint 2.
         */
        private void onMarkerDragStart(IxtetoMarker ixtetoMarker) {
            this.dragMarker = ixtetoMarker;
            lastPosition = dragMarker.getLatLng();
            markerType = dragMarker.getMarkerType();
            if (markerType == MarkerType.WAYPOINT_MARKER) {
                waypointIndex = waypoints.indexOf(dragMarker);
                markerSelected(MarkerType.WAYPOINT_MARKER, waypointIndex, true);
            } else if (markerType == MarkerType.WAYPOINT_INSERT_MARKER) {
                insertIndex = insertPoints.indexOf(dragMarker);
                waypointIndex = insertIndex + 1;
                if (waypointMissionListener != null) {
                    waypointMissionListener.waypointInsert(0, waypointIndex,
                            dragMarker.getLatLng().getLatitude(), dragMarker.getLatLng().getLongitude());
                }
                dragInsertPoint(insertIndex, dragMarker);
            } else if (markerType == MarkerType.START_AVOID) {
                waypointIndex = 0;
                if (waypointMissionListener != null) {
                    waypointMissionListener.waypointInsert(0, waypointIndex,
                            dragMarker.getLatLng().getLatitude(), dragMarker.getLatLng().getLongitude());
                }
            } else if (markerType == MarkerType.POI_MARKER) {
                int poiIndex = poiMarkers.indexOf(ixtetoMarker);
                markerSelected(markerType, poiIndex, true);
            } else if (markerType == MarkerType.HOME_MARKER) {
                int homeIndex = homeMarker.indexOf(ixtetoMarker);
                markerSelected(markerType, homeIndex, true);
            } else {
                markerSelected(markerType, -1, true);
            }
        }

        /**
         * 拖动
         *
         * @param newPosition new pos
         */
        private void onMarkerDrag(IxtetoLatLng newPosition) {
            // Each step removes the planned-path line. Waypoint-like types move their marker,
            // segments and headings, then report the position as not final. POIs use the field
            // selectIndex set by markerSelected at drag start. Home and force-landing markers are
            // only moved.
            removePathPlanningLine();
            switch (markerType) {
                case WAYPOINT_MARKER:
                case WAYPOINT_INSERT_MARKER:
                case START_AVOID:
                    updateWaypointPosition(newPosition, lastPosition, waypointIndex);
                    waypointMissionListener.waypointChanged(0, waypointIndex, newPosition.getLatitude(),
                            newPosition.getLongitude(), false);
                    break;
                case POI_MARKER:
                    updatePoiPosition(newPosition, selectIndex);
                    break;
                case FORCE_LANDING_MARKER:
                case HOME_MARKER:
                    updateMarkerPosition(dragMarker, newPosition);
                    break;
            }
            // Stored so the stop handler can report the last drawn position.
            lastPosition = newPosition;
        }

        /**
         * 拖动停止
         *
         * @param newPosition new pos
         */
        private void onMarkerDragStop(IxtetoLatLng newPosition) {
            // Waypoint-like types report lastPosition, the last drawn step rather than the release
            // point, with the final flag set. POIs are moved to the release point and reported by
            // their list index. Home markers get no stop report.
            switch (markerType) {
                case WAYPOINT_MARKER:
                case WAYPOINT_INSERT_MARKER:
                case START_AVOID:
                    waypointMissionListener.waypointChanged(0, waypointIndex,
                            lastPosition.getLatitude(), lastPosition.getLongitude(), true);
                    break;
                case POI_MARKER:
                    updatePoiPosition(newPosition, selectIndex);
                    if (waypointMissionListener != null && poiMarkers.contains(dragMarker)) {
                        waypointMissionListener.updatePoiLatLng(poiMarkers.indexOf(dragMarker), newPosition.getLatitude(), newPosition.getLongitude());
                    }
                    break;
            }
        }
    }

    /**
     * 记录开点
     *
     * @param ixtetoCoordinate3D 任务坐标
     * @param isManualAdd       是否手动添加
     */
    public void waypointsPlanning(IxtetoCoordinate3D ixtetoCoordinate3D, boolean isManualAdd) {
        // Uses only latitude and longitude for the marker. The altitude is cast to float and
        // becomes the height label and the height sent to the listener.
        IxtetoLatLng latLng = new IxtetoLatLng(ixtetoCoordinate3D.getLatitude(),
                ixtetoCoordinate3D.getLongitude());
        IxtetoLog.d(TAG, "waypointsPlanning latLng:" + latLng + " isManualAdd:" + isManualAdd);
        appendWaypoint(latLng, (float) ixtetoCoordinate3D.getAltitude(), isManualAdd, 0);
    }

    /**
     * Appends a recorded waypoint. The record overload also converts the coordinate on the GAODE
     * map type.
     */
    public void waypointsTaskRecordPlanning(MissionRecordWaypoint waypoint) {
        appendWaypoint(new IxtetoLatLng(waypoint.getLatitude(), waypoint.getLongitude()),
                waypoint);
    }

    /**
     * Replaces any earlier listener. Passing null silences the reports at the call sites that test
     * for null.
     */
    public void setWaypointMissionListener(WaypointMissionListener waypointMissionListener) {
        this.waypointMissionListener = waypointMissionListener;
    }

    public int getWaypointSize() {
        return waypoints.size();
    }

    public int getPOIPointSize() {
        return poiMarkers.size();
    }

    /**
     * Removes waypoints first, so ARC hover circles go with their markers, then every parallel
     * list, the home and POI markers, route and helper lines. The selection is reset.
     * updateAideLine sees an empty waypoint list and so removes the aide line. mPausePointMarker
     * is left for addPausePointMarker or clearPauseMarker to handle.
     */
    @Override
    public void clear() {
        removeAllWaypoint();
        if (insertPoints.size() > 0) {
            for (IxtetoMarker ixtetoMarker : insertPoints) {
                removeMarker(ixtetoMarker);
            }
            insertPoints.clear();
        }
        if (heightMarkers.size() > 0) {
            for (IxtetoMarker ixtetoMarker : heightMarkers) {
                removeMarker(ixtetoMarker);
            }
            heightMarkers.clear();
        }

        if (headingMarkers.size() > 0) {
            for (IxtetoMarker ixtetoMarker : headingMarkers) {
                removeMarker(ixtetoMarker);
            }
            headingMarkers.clear();
        }

        if (arrowMarkers.size() > 0) {
            for (IxtetoMarker ixtetoMarker : arrowMarkers) {
                removeMarker(ixtetoMarker);
            }
            arrowMarkers.clear();
        }

        if (homeMarker.size() > 0) {
            for (IxtetoMarker ixtetoMarker : homeMarker) {
                removeMarker(ixtetoMarker);
            }
            homeMarker.clear();
        }

        // Nulled so the next addHomeMarker creates a fresh marker instead of moving a removed one.
        if (mHomeMarker != null) {
            removeMarker(mHomeMarker);
            mHomeMarker = null;
        }

        if (poiMarkers.size() > 0) {
            for (IxtetoMarker ixtetoMarker : poiMarkers) {
                removeMarker(ixtetoMarker);
            }
            poiMarkers.clear();
        }
        removeWaylines();
        updateAideLine();//会有是否清空判断
        removePathPlanningLine();
        if (endDashedLine != null) {
            removePolyLine(endDashedLine);
            endDashedLine = null;
        }
        clearHomeAboutLine();
        selectIndex = -1;
        selectMarkerType = MarkerType.UNKNOWN;
    }


    /**
     * 清楚保存当前位置到起飞点线
     */
    private void clearHomeAboutLine() {
        // Clears the stored drone-to-home marker, then the drone-to-first-point and
        // last-point-to-home lines and arrows.
        if (droneToHomeMarker != null) {
            removeMarker(droneToHomeMarker);
            droneToHomeMarker = null;
        }
        clearFirstAndEndLine();
    }

    /**
     * 清空飞机到第一个航点及最后一个航点到起飞点的线
     */
    public void clearFirstAndEndLine() {
        // Each line and arrow is removed and nulled only if present, so repeated calls are
        // harmless. hasDrawFirstEndLine is not reset here.
        if (droneToPointLine != null) {
            removePolyLine(droneToPointLine);
            droneToPointLine = null;
        }
        if (pointToHomeLine != null) {
            removePolyLine(pointToHomeLine);
            pointToHomeLine = null;
        }
        if (droneToPointArrowMarker != null) {
            removeMarker(droneToPointArrowMarker);
            droneToPointArrowMarker = null;
        }

        if (pointToHomeArrowMarker != null) {
            removeMarker(pointToHomeArrowMarker);
            pointToHomeArrowMarker = null;
        }
    }

    /**
     * 删除所有航点
     */
    private void removeAllWaypoint() {
        // Removes only waypoint markers and their ARC circles. Height, heading, arrow and insert
        // markers are left to the caller, as clear does.
        if (waypoints.size() > 0) {
            for (IxtetoMarker ixtetoMarker : waypoints) {
                if (ixtetoMarker.getMissionActionType() == MissionActionType.ARC) {
                    removeHoverPoint(ixtetoMarker);
                }
                removeMarker(ixtetoMarker);
            }
            selectIndex = -1;
            waypoints.clear();
        }
    }

    /**
     * 添加一个新的航点
     *
     * @param latLng latLng
     */
    private void appendWaypoint(IxtetoLatLng latLng, MissionRecordWaypoint waypoint) {
        // GAODE maps get the recorded coordinate through MapRectifyUtil.wgs2gcj before anything is
        // drawn, so markers and segments use the converted point.
        if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
            latLng = MapRectifyUtil.wgs2gcj(latLng);
        }

        // The current last point loses its "E" label and shows its number. Example: with waypoints
        // S and E, appending a third relabels index 1 as 2 and the new point gets "E" (-1). The
        // very first point passes 1 and shows "S".
        if (waypoints.size() > 0) {
            updateMarkerText(waypoints.get(waypoints.size() - 1),
                    waypoints.size(), false);
        }
        IxtetoMarker ixtetoMarker = addPointMarker(latLng,
                waypoints.size() == 0 ? 1 : -1, false);
        drawHeightMarker((float) waypoint.getAltitude(), latLng);
        // Segment pieces are built before the new marker joins waypoints, so waypoints.get(size-1)
        // and addPointToWaylines both refer to the previous point.
        if (waypoints.size() >= 1) {
            int lastIndex = waypoints.size() - 1;
            IxtetoLatLng prePointLatLng = waypoints.get(lastIndex).getLatLng();
            arrowMarkers.add(addArrowMarker(IxtetoMapCalculateUtils.oneQuartersPoint
                    (prePointLatLng, latLng)));
            arrowMarkers.add(addArrowMarker(IxtetoMapCalculateUtils.threeQuartersPoint
                    (prePointLatLng, latLng)));
            addPointToWaylines(latLng);
            insertPoints.add(addMarker(IxtetoMapCalculateUtils.midPoint
                            (prePointLatLng, latLng), MarkerType.WAYPOINT_INSERT_MARKER,
                    "INSERT_MARKER_IMAGE",
                    8.0F));
            if (waypointMissionListener != null) {
                waypointMissionListener.taskRecordWayPointAppend(0, waypoint);
            }
        } else {
            if (waypointMissionListener != null) {
                waypointMissionListener.taskRecordWayPointCreate(0, waypoint);
            }
        }
        // Once added, the previous point's heading marker is redrawn for its new outgoing leg.
        // Both arrows of the new segment are turned to the model angle for the new index.
        waypoints.add(ixtetoMarker);
        if (waypoints.size() > 1) {
            drawPrevPointHeadingMarker(waypoints.size() - 1, true);
            float heading = getWaypointArrowHeading(waypoints.size() - 1);
            updateMarkerRotation(arrowMarkers.get(arrowMarkers.size() - 1), heading);
            updateMarkerRotation(arrowMarkers.get(arrowMarkers.size() - 2), heading);
        }
        // Appends the heading marker for the new last point from the model's final entry. The
        // model must already hold it, which is why the listener is told first.
        drawLastPointHeadingMarker();
    }

    /**
     * 添加一个新的航点
     *
     * @param latLng      latLng
     * @param height      航点高度
     * @param isManualAdd 是否手动添加
     */
    private void appendWaypoint(IxtetoLatLng latLng, float height, boolean isManualAdd, int poiIndex) {
        // Same sequence as the record overload, but without coordinate conversion. It also
        // refreshes the aide line once two or more waypoints exist.
        if (waypoints.size() > 0) {
            updateMarkerText(waypoints.get(waypoints.size() - 1), waypoints.size(), false);
        }
        IxtetoMarker ixtetoMarker = addPointMarker(latLng, waypoints.size() == 0 ? 1 : -1, false);
        drawHeightMarker(height, latLng);
        if (waypoints.size() >= 1) {
            int lastIndex = waypoints.size() - 1;
            IxtetoLatLng prePointLatLng = waypoints.get(lastIndex).getLatLng();
            arrowMarkers.add(addArrowMarker(IxtetoMapCalculateUtils.oneQuartersPoint(prePointLatLng, latLng)));
            arrowMarkers.add(addArrowMarker(IxtetoMapCalculateUtils.threeQuartersPoint(prePointLatLng, latLng)));
            addPointToWaylines(latLng);
            insertPoints.add(addMarker(IxtetoMapCalculateUtils.midPoint
                    (prePointLatLng, latLng), MarkerType.WAYPOINT_INSERT_MARKER,
                    "INSERT_MARKER_IMAGE", 8.0F));
            // The first point is reported as a creation and later points as appends, so the
            // listener can start or extend its model list.
            if (waypointMissionListener != null) {
                waypointMissionListener.waypointAppend(0, latLng.getLatitude(), latLng.getLongitude(),
                        height, isManualAdd);
            }
        } else {
            if (waypointMissionListener != null) {
                waypointMissionListener.waypointCreate(0, latLng.getLatitude(), latLng.getLongitude(),
                        height, isManualAdd, true);
            }
        }
        waypoints.add(ixtetoMarker);
        if (waypoints.size() > 1) {
            drawPrevPointHeadingMarker(waypoints.size() - 1, true);
            float heading = getWaypointArrowHeading(waypoints.size() - 1);
            updateMarkerRotation(arrowMarkers.get(arrowMarkers.size() - 1), heading);
            updateMarkerRotation(arrowMarkers.get(arrowMarkers.size() - 2), heading);
            updateAideLine();
        }
        drawLastPointHeadingMarker();
    }

    /**
     * 更新辅助航线
     */
    private void updateAideLine() {
        // Rebuilt from the current waypoint markers on each call. Fewer than two points removes
        // the line; removePolyLine does nothing for null.
        List<IxtetoLatLng> latLngList = new ArrayList<>();
        for (IxtetoMarker ixtetoMarker : waypoints) {
            latLngList.add(ixtetoMarker.getLatLng());
        }
        if (latLngList.size() > 1) {
            if (aideLine == null) {
                aideLine = addPolyline(latLngList, ResourcesUtils.getColor(R.color.top_map_line_color), 0.2f);
            } else {
                updatePolyLineLatlngs(aideLine, latLngList);
            }
        } else {
            removePolyLine(aideLine);
            aideLine = null;
        }
    }

    /**
     * @param latLngList 轨迹
     */
    public void updateLine(List<IxtetoLatLng> latLngList) {
        // A list with fewer than 5 points makes the map delete all of its polylines, not only the
        // two route lines. Otherwise both route lines take the given vertex list.
        if (latLngList == null || latLngList.size() < 5) {
            mMap.deleteAllPolylines();
            return;
        }
        updatePolyLineLatlngs(bottomWaylines, latLngList);
        updatePolyLineLatlngs(waylines, latLngList);
    }

    /**
     * Replaces every arrow with one per given marker. Each arrow is rotated by the marker's radius
     * value, so afterwards arrowMarkers need not hold two entries per segment.
     */
    public void updateArrowMarker(List<com.ixteto.modelblib.lib.domain.model.map.data.IxtetoMarker> markers) {
        //删除旧的arrow并添加新的arrow
        mMap.deleteMarkers(arrowMarkers);
        arrowMarkers.clear();
        List<IxtetoLatLng> rotateList = new ArrayList<>();
        for (com.ixteto.modelblib.lib.domain.model.map.data.IxtetoMarker marker : markers) {
            IxtetoLatLng latLngNew = new IxtetoLatLng(marker.getLatitude(), marker.getLongitude(), marker.getAltitude());
            IxtetoMarker ixtetoMarker = addArrowMarker(latLngNew);
            updateMarkerRotation(ixtetoMarker, marker.getRadius());
            arrowMarkers.add(ixtetoMarker);
            rotateList.add(latLngNew);
        }
    }

    /**
     * 绘制上一个航点航向
     */
    public void drawPrevPointHeadingMarker(int currentIndex, boolean isAppendWayPoint) {
        // When appending, the heading marker last drawn for the final point is replaced. It is
        // rebuilt for waypoint currentIndex-1 with the heading of its leg to currentIndex. If the
        // model is missing, the method returns after that removal without redrawing.
        if (headingMarkers.size() > 0 && isAppendWayPoint) {
            removeMarker(headingMarkers.get(headingMarkers.size() - 1));
            headingMarkers.remove(headingMarkers.size() - 1);
        }

        if (mRequestManager.getTaskModel() == null ||
                mRequestManager.getTaskModel().getWaypointMission() == null ||
                mRequestManager.getTaskModel().getWaypointMission().getWaypointList() == null) {
            return;
        }
        List<WaypointModel> waypointList =
                mRequestManager.getTaskModel().getWaypointMission().getWaypointList();
        WaypointModel lastWaypoint = waypointList.get(currentIndex - 1);
        // Model coordinates are converted only on the GAODE map type for a task-record mission not
        // yet transformed. KML missions are always converted. This matches the positions
        // drawWaypoint used.
        boolean fromGpsToGD = MapTypeManager.getMapType() == IxtetoMapType.GAODE &&
                mRequestManager.getMissionType() == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD && !mRequestManager.getTaskModel().isTransformToGD();
        IxtetoLatLng point =
                new IxtetoLatLng(lastWaypoint.getLatitude(), lastWaypoint.getLongitude());

        if (fromGpsToGD || mRequestManager.getTaskModel().isKml()) {
            point = MapRectifyUtil.wgs2gcj(point);
        }
        float heading = getWaypointHeading(currentIndex);

        int poiIndex = lastWaypoint.getPoiIndex();

        // A valid POI link overrides the leg heading with the bearing from this point to the POI
        // marker.
        if (poiIndex != -1 && poiIndex < poiMarkers.size()) {
            IxtetoLatLng poi = poiMarkers.get(poiIndex).getLatLng();
            heading = (float) IxtetoMapCalculateUtils.getVerticalAngle(point.getLatitude(), point.getLongitude(), poi.getLatitude(), poi.getLongitude());
        }

        IxtetoMarker ixtetoMarker = addHeadingMarker(point, heading, currentIndex - 1);
        headingMarkers.add(ixtetoMarker);
    }


    /**
     * 绘制最后一个航点航向
     */
    private void drawLastPointHeadingMarker() {
        // The final point has no outgoing leg. It uses its custom pointHeading under CUSTOM
        // heading control and 180 otherwise, unless a valid POI link turns it toward that POI.
        WaypointMissionModel waypointMissionModel =
                mRequestManager.getTaskModel().getWaypointMission();
        List<WaypointModel> waypointList = waypointMissionModel.getWaypointList();
        int index = waypointList.size() - 1;
        WaypointModel lastWaypoint = waypointList.get(index);
        IxtetoLatLng point = new IxtetoLatLng(lastWaypoint.getLatitude(), lastWaypoint.getLongitude());
        boolean fromGpsToGD = MapTypeManager.getMapType() == IxtetoMapType.GAODE &&
                mRequestManager.getMissionType() == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD && !mRequestManager.getTaskModel().isTransformToGD();
        if (fromGpsToGD || mRequestManager.getTaskModel().isKml()) {
            IxtetoLatLng latLng = point;
            point = MapRectifyUtil.wgs2gcj(latLng);
        }
        float heading = (waypointMissionModel.getDroneHeadingControl() ==
                DroneHeadingControl.CUSTOM) ? lastWaypoint.getPointHeading() : 180;
        int poiIndex = lastWaypoint.getPoiIndex();
        if (poiIndex != -1 && poiIndex < poiMarkers.size()) {
            IxtetoLatLng poi = poiMarkers.get(poiIndex).getLatLng();
            heading = (float) IxtetoMapCalculateUtils.getVerticalAngle(point.getLatitude(),
                    point.getLongitude(), poi.getLatitude(), poi.getLongitude());
        }
        IxtetoMarker ixtetoMarker = addHeadingMarker(point, heading, index);
        headingMarkers.add(ixtetoMarker);
    }

    /**
     * 更新高度
     */
    public void updateWaypointHeight(int index, float height) {
        // Indexes past the list are ignored. The height is truncated, so 45.7 shows as 45, while
        // drawHeightMarker rounds to 46.
        if (index < heightMarkers.size()) {
            updateMarkerText(heightMarkers.get(index), (int) height, false);
        }
    }

    /**
     * 更新上一个点的航向
     *
     * @param last 索引
     */
    public void updatePrevPointHeading(int last) {
        // Gets the heading for marker last from the leg last to last+1. getWaypointHeading returns
        // -1 when last+1 is past the model list. In that case, if last is the model's final index
        // and not the first, the heading comes from getLastWaypointHeading of the point before.
        // Example: 4 model points and last 3 gives -1, then point 2 decides.
        float heading = getWaypointHeading(last + 1);
        if (heading > -1) {
            updateMarkerIconRotation(headingMarkers.get(last), getHeadingImage(last),
                    heading);
        } else {
            List<WaypointModel> waypointList =
                    mRequestManager.getTaskModel().getWaypointMission().getWaypointList();
            if (last == waypointList.size() - 1 && last > 0) {
                heading = getLastWaypointHeading(waypointList.get(last - 1));
                updateMarkerIconRotation(headingMarkers.get(last), getHeadingImage(last),
                        heading);
            }
        }
    }

    /**
     * Under CUSTOM heading control with at least one action, returns the first action's drone yaw
     * truncated to int. Otherwise returns 180, the same default drawLastPointHeadingMarker uses.
     */
    private int getLastWaypointHeading(WaypointModel prevWaypoint) {
        if (mRequestManager.getTaskModel().getWaypointMission().getDroneHeadingControl() ==
                DroneHeadingControl.CUSTOM && CollectionUtil.isNotEmpty(prevWaypoint.getMissionActions())) {
            return (int) prevWaypoint.getMissionActions().get(0).getDroneYaw();
        } else {
            return 180;
        }
    }

    /**
     * 更新航点航向
     *
     * @param index   索引
     * @param heading 朝向
     */
    public void updateWaypointHeading(int index, float heading) {
        // Rotates an existing heading marker and refreshes its icon. Indexes past the list are
        // ignored.
        if (index < headingMarkers.size()) {
            updateMarkerIconRotation(headingMarkers.get(index),
                    getHeadingImage(index), heading);
        }
    }

    /**
     * 获取航点航向图标
     *
     * @param index 索引
     * @return 图标名
     */
    private String getHeadingImage(int index) {
        // Picks the heading icon from the waypoint's segment action type. A missing list, an
        // out-of-range index, no segment action, or any other action type falls back to the plain
        // heading icon.
        List<WaypointModel> waypointList =
                mRequestManager.getTaskModel().getWaypointMission().getWaypointList();
        if (CollectionUtil.isEmpty(waypointList) || index >= waypointList.size() || index < 0) {
            return "WAYPOINT_MARKER_HEADING_IMAGE";
        }
        WaypointModel waypoint = waypointList.get(index);
        CameraActionItem segmentAction = waypoint.getSegmentAction();

        if (segmentAction == null) {
            return "WAYPOINT_MARKER_HEADING_IMAGE";
        }

        String image = "WAYPOINT_MARKER_HEADING_IMAGE";

        CameraActionType actionType = segmentAction.getCameraActionType();
        switch (actionType) {
            case TAKE_PHOTO:
            case TIMELAPSE:
            case DISTANCE:
                image = "WAYPOINT_MARKER_HEADING_TAKE_PHOTO_IMAGE";
                break;
            case RECORD:
                image = "WAYPOINT_MARKER_HEADING_START_RECORD_IMAGE";
                break;
            case STOP_RECORD:
                image = "WAYPOINT_MARKER_HEADING_STOP_RECORD_IMAGE";
                break;
        }

        return image;
    }

    /**
     * True only for a FLY_OVER waypoint whose first action takes a photo.
     */
    private boolean isTakePhotoAction(WaypointModel waypoint) {
        List<CameraActionItem> list = waypoint.getMissionActions();
        return waypoint.getMissionActionType() == MissionActionType.FLY_OVER
                && CollectionUtil.isNotEmpty(list) &&
                list.get(0).getCameraActionType() == CameraActionType.TAKE_PHOTO;
    }

    /**
     * 航点角度值
     *
     * @param index 索引
     * @return 角度
     */
    private float getWaypointHeading(int index) {
        // Index 0 gives 0 and an index past the model list gives -1, which callers use as "no next
        // point". Otherwise, CUSTOM control with actions on the start point returns its
        // pointHeading. Without those, it returns the bearing from point index-1 to index,
        // mirrored as 360 minus the bearing on GAODE. Example: a bearing of 90 becomes 270.
        float rotation = 0;
        if (index > 0) {
            WaypointMissionModel waypointMissionModel =
                    mRequestManager.getTaskModel().getWaypointMission();
            List<WaypointModel> waypointList =
                    waypointMissionModel.getWaypointList();
            if (index < waypointList.size()) {
                WaypointModel startPoint = waypointList.get(index - 1);
                if (waypointMissionModel.getDroneHeadingControl() ==
                        DroneHeadingControl.CUSTOM &&
                        startPoint.getMissionActions().size() > 0) {
                    //飞机朝向航点
                    rotation = startPoint.getPointHeading();
                } else {
                    WaypointModel endPoint = waypointList.get(index);
                    double verticalAngle = IxtetoMapCalculateUtils.getVerticalAngle(startPoint.getLatitude(), startPoint.getLongitude(),
                            endPoint.getLatitude(), endPoint.getLongitude());
                    rotation = (float) verticalAngle;
                    if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
                        rotation = 360 - rotation;
                    }
                }
            } else {
                rotation = -1;
            }
        }
        return rotation;
    }

    /**
     * 方向箭头角度值
     *
     * @param index 索引
     * @return 角度
     */
    private float getWaypointArrowHeading(int index) {
        // Same result as getWaypointHeading without the CUSTOM override, because arrows always
        // follow the segment's direction.
        float rotation = 0;
        if (index > 0) {
            List<WaypointModel> waypointList = mRequestManager.getTaskModel().getWaypointMission().getWaypointList();
            if (index < waypointList.size()) {
                WaypointModel startPoint = waypointList.get(index - 1);
                WaypointModel endPoint = waypointList.get(index);
                double verticalAngle = IxtetoMapCalculateUtils.getVerticalAngle(startPoint.getLatitude(), startPoint.getLongitude(),
                        endPoint.getLatitude(), endPoint.getLongitude());
                rotation = (float) verticalAngle;
                if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
                    rotation = 360 - rotation;
                }
            } else {
                rotation = -1;
            }
        }
        return rotation;
    }

    /**
     * 创建兴趣点
     *
     * @param poiPoints 兴趣点
     */
    private void setPoiMarkersPosition(List<Coordinate3D> poiPoints) {
        // Only empties the list. The old markers are expected to be gone already, as
        // drawWaypointMission calls clear first. Labels start at 1.
        poiMarkers.clear();
        for (int i = 0; i < poiPoints.size(); i++) {
            Coordinate3D coordinate3D = poiPoints.get(i);
            IxtetoMarker marker = addPointMarker(
                    new IxtetoLatLng(coordinate3D.getLatitude(),
                            coordinate3D.getLongitude()), i + 1, true);
            poiMarkers.add(marker);
        }
    }

    /**
     * 绘制航点
     *
     * @param waypoint 航点
     */
    private void drawWaypoint(WaypointModel waypoint) {
        // Label rule: the next index plus one, except the last point of a list with more than one
        // point, which gets -1 ("E"). Example with 3 points: S, 2, E. A lone point gets 1 and
        // shows "S".
        int index = waypoints.size();
        List<WaypointModel> waypointList = mRequestManager.getTaskModel().getWaypointMission().getWaypointList();
        if (waypoints.size() == waypointList.size() - 1 && waypointList.size() > 1) {
            index = -1;
        }
        IxtetoLatLng point = new IxtetoLatLng(waypoint.getLatitude(), waypoint.getLongitude());
        boolean fromGpsToGD =
                MapTypeManager.getMapType() == IxtetoMapType.GAODE && mRequestManager.getMissionType() == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD && !mRequestManager.getTaskModel().isTransformToGD();

        // Applies the same conversion rule as the heading markers, so headings and points line up.
        if (fromGpsToGD || mRequestManager.getTaskModel().isKml()) {
            IxtetoLatLng latLng = point;
            point = MapRectifyUtil.wgs2gcj(latLng);
        }
        IxtetoMarker ixtetoMarker = addPointMarker(point, index == -1 ? -1 : index + 1, false);
        drawHeightMarker(waypoint.getHeight(), point);
        // In a bulk draw the previous point's heading marker is drawn only now, without removal,
        // because its outgoing leg is known only once this point arrives.
        if (waypoints.size() >= 1) {
            drawPrevPointHeadingMarker(waypoints.size(), false);
            int lastWaypointIndex = waypoints.size() - 1;
            IxtetoLatLng prePointLatLng = waypoints.get(lastWaypointIndex).getLatLng();
            arrowMarkers.add(addArrowMarker(IxtetoMapCalculateUtils.oneQuartersPoint(prePointLatLng, point)));
            arrowMarkers.add(addArrowMarker(IxtetoMapCalculateUtils.threeQuartersPoint(prePointLatLng, point)));
            addPointToWaylines(point);
            // Insert markers are skipped for missions drawn as not editable, which also keeps
            // missionEditEnable false.
            if (mRequestManager.getMissionEditType() != MissionMenuEditType.NOT_EDITABLE) {
                insertPoints.add(addMarker(IxtetoMapCalculateUtils.midPoint
                                (prePointLatLng, point), MarkerType.WAYPOINT_INSERT_MARKER,
                        "INSERT_MARKER_IMAGE",
                        8.0F));
            }
            // waypoints.size() still counts the points before this one, so it equals this point's
            // model index.
            float heading = getWaypointArrowHeading(waypoints.size());
            updateMarkerRotation(arrowMarkers.get(arrowMarkers.size() - 1), heading);
            updateMarkerRotation(arrowMarkers.get(arrowMarkers.size() - 2), heading);
        }
        waypoints.add(ixtetoMarker);
        waypoint.getMissionActionType();
    }

    /**
     * 绘制高度
     *
     * @param height 高度
     * @param point  点
     */
    private void drawHeightMarker(float height, IxtetoLatLng point) {
        // Heights are rounded for the label, so 45.5 shows as 46.
        IxtetoMarker ixtetoMarker = addHeightMarker(point, Math.round(height));
        heightMarkers.add(ixtetoMarker);
    }

    /**
     * 计算距离
     *
     * @param fromLatLng from
     * @param toLatLng   to
     * @return 距离
     */
    private String getPolyLineDistance(IxtetoLatLng fromLatLng, IxtetoLatLng toLatLng) {
        // Builds a label such as "D:120" followed by the unit text. The distance is converted to
        // feet first when TransformUtils reports English units, and the int cast truncates it.
        double distance = DistanceUtils.distanceBetweenPointsAsFloat(fromLatLng.getLatitude(),
                fromLatLng.getLongitude(), toLatLng.getLatitude(), toLatLng.getLongitude());
        double distanceNew = distance;
        if (TransformUtils.isEnUnit()) {
            distanceNew = TransformUtils.meter2feet(distance, 0);
        }
        return "D:" + ((int) distanceNew) + TransformUtils.getUnitMeterStrEn();
    }

    /**
     * 如果新加一个点，连线处理
     *
     * @param latLng 地方
     */
    private void addPointToWaylines(IxtetoLatLng latLng) {
        // Must run before the new marker joins waypoints, since the last marker is taken as the
        // segment start. The first segment creates both lines from that start and the new point.
        // Later calls append the point to each line's vertex list.
        if (bottomWaylines == null) {
            List<IxtetoLatLng> latLngs = new ArrayList<>();
            latLngs.add(waypoints.get(waypoints.size() - 1).getLatLng());
            latLngs.add(latLng);
            bottomWaylines = addPolyline(latLngs, ResourcesUtils.getColor(R.color.bottom_map_line_color), 2.5f);
        } else {
            List<IxtetoLatLng> latLngs = bottomWaylines.getLatLngs();
            latLngs.add(latLng);
            updatePolyLineLatlngs(bottomWaylines, latLngs);
        }
        if (waylines == null) {
            List<IxtetoLatLng> latLngs = new ArrayList<>();
            latLngs.add(waypoints.get(waypoints.size() - 1).getLatLng());
            latLngs.add(latLng);
            waylines = addPolyline(latLngs, ResourcesUtils.getColor(R.color.top_map_line_color), 1.5f);
        } else {
            List<IxtetoLatLng> latLngs = waylines.getLatLngs();
            latLngs.add(latLng);
            updatePolyLineLatlngs(waylines, latLngs);
        }
    }


    /**
     * 绘制方向箭头
     *
     * @param latLng 箭头Marker点
     */
    private IxtetoMarker addArrowMarker(IxtetoLatLng latLng) {
        // Arrows share z-index 8 with the point markers. Callers rotate them afterwards.
        return addMarker(latLng, MarkerType.ARROW_MARKER, "path-direction-arrow-image", 8.0F);
    }

    /**
     * 清空航点航向
     */
    public void clearHeadingMarkers() {
        // Removes only heading markers. Redrawing them is left to the caller.
        for (IxtetoMarker ixtetoMarker : headingMarkers) {
            removeMarker(ixtetoMarker);
        }
        headingMarkers.clear();
    }

    /**
     * 更新兴趣点
     *
     * @param latLng latLng
     * @param index  索引值所更新Poi点
     */
    private void updatePoiPosition(IxtetoLatLng latLng, int index) {
        // Moves the POI marker, then re-aims the heading marker of every model waypoint linked to
        // this POI. Each heading is the bearing from the waypoint's model coordinates to the new
        // POI position. The model list's indexOf gives the matching heading marker index.
        if (index >= poiMarkers.size()) {
            return;
        }
        IxtetoMarker ixtetoMarker = poiMarkers.get(index);
        updateMarkerPosition(ixtetoMarker, latLng);
        List<WaypointModel> waypointNeedChangeHeading = getWaypointListWithPoi(index);
        WaypointMissionModel waypointMissionModel =
                mRequestManager.getTaskModel().getWaypointMission();

        if (waypointMissionModel != null) {
            List<WaypointModel> waypointList = waypointMissionModel.getWaypointList();
            for (WaypointModel waypoint : waypointNeedChangeHeading) {
                float heading = (float) IxtetoMapCalculateUtils.getVerticalAngle(waypoint.getLatitude(), waypoint.getLongitude(), latLng.getLatitude(), latLng.getLongitude());
                Log.w("WaypointDebug", "heading=====33333333333================>>" + heading);
                int pointIndex = waypointList.indexOf(waypoint);
                updateMarkerIconRotation(headingMarkers.get(pointIndex),
                        getHeadingImage(pointIndex), heading);
            }
        }
    }

    /**
     * 获取朝向指定兴趣点的航点
     *
     * @param poiIndex 兴趣点索引
     * @return 航点列表
     */
    private List<WaypointModel> getWaypointListWithPoi(int poiIndex) {
        // Collects the model waypoints whose poiIndex equals the given index, in route order.
        // Returns an empty list when the mission or its waypoints are missing.
        List<WaypointModel> wayPointNeedChangeHeading = new ArrayList<>();
        WaypointMissionModel waypointMissionModel =
                mRequestManager.getTaskModel().getWaypointMission();
        if (waypointMissionModel != null && CollectionUtil.isNotEmpty(waypointMissionModel.getWaypointList())) {
            List<WaypointModel> waypointList = waypointMissionModel.getWaypointList();
            for (int i = 0; i < waypointList.size(); i++) {
                WaypointModel waypointModel = waypointList.get(i);
                if (waypointModel.getPoiIndex() == poiIndex) {
                    wayPointNeedChangeHeading.add(waypointModel);
                }
            }
        }
        return wayPointNeedChangeHeading;
    }

    /**
     * 更新航点
     *
     * @param latLng        latLng
     * @param newWaypointLL 老的latLng
     * @param waypointIndex 索引值
     */
    private void updateWaypointPosition(IxtetoLatLng latLng, IxtetoLatLng newWaypointLL, int waypointIndex) {
        // Moves the waypoint and its segments, then its height label, then its heading markers.
        // Under CUSTOM control only this point's marker changes, aimed at its POI or set to its
        // pointHeading. Otherwise the previous point's leg and this point's leg are both
        // recomputed from the model. An ARC hover circle follows last.
        updateWaypoint(waypoints.get(waypointIndex), latLng);
        IxtetoMarker dragMarker = waypoints.get(waypointIndex);
        updateMarkerPosition(heightMarkers.get(waypointIndex), latLng);
        WaypointMissionModel waypointMissionModel =
                mRequestManager.getTaskModel().getWaypointMission();
        DroneHeadingControl droneHeadingControl =
                waypointMissionModel.getDroneHeadingControl();
        List<WaypointModel> waypointList = waypointMissionModel.getWaypointList();

        // 飞向poi点的判断一同放到droneHeadingControl==CUSTOM的情况下
        if (droneHeadingControl == DroneHeadingControl.CUSTOM) {
            WaypointModel startPoint = waypointList.get(waypointIndex);
            List<Coordinate3D> poiPoints = mRequestManager.getTaskModel().getPoiPoints();
            float heading;
            if (CollectionUtil.isNotEmpty(poiPoints) && startPoint.getPoiIndex() != -1 && startPoint.getPoiIndex() < poiPoints.size()) {
                Coordinate3D poiPoint = poiPoints.get(startPoint.getPoiIndex());
                heading = (float) IxtetoMapCalculateUtils.getVerticalAngle(startPoint.getLatitude(), startPoint.getLongitude(), poiPoint.getLatitude(), poiPoint.getLongitude());
            } else {
                heading = startPoint.getPointHeading();
            }
            Log.w("WaypointDebug", "heading==========44444444444===========>>" + heading);
            if (waypointIndex < headingMarkers.size()) {
                updateMarkerPosition(headingMarkers.get(waypointIndex), latLng);
                updateMarkerIconRotation(headingMarkers.get(waypointIndex), getHeadingImage(waypointIndex),
                        heading);
            }
        } else {
            // Without custom control, marker index-1 shows the leg into this point and marker
            // index the leg out of it, so both need new angles.
            if (waypointIndex <= headingMarkers.size() && waypointIndex < waypoints.size()) {
                if (waypointIndex > 0) {
                    float heading = getWaypointHeading(waypointIndex);
                    updateMarkerIconRotation(headingMarkers.get(waypointIndex - 1),
                            getHeadingImage(waypointIndex - 1), heading);
                }
                if (waypointIndex < headingMarkers.size()) {
                    float heading = getWaypointHeading(waypointIndex + 1);
                    updateMarkerPosition(headingMarkers.get(waypointIndex), latLng);
                    updateMarkerIconRotation(headingMarkers.get(waypointIndex),
                            getHeadingImage(waypointIndex), heading);
                }
            }
        }

        // On MAPBOX the hover circle is a polyline ring rebuilt at the model radius. Other map
        // types move the circle object.
        if (dragMarker.getMissionActionType() == MissionActionType.ARC) {
            if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
                if (CollectionUtil.isNotEmpty(waypointList) && waypointIndex < waypointList.size()) {
                    updateCircleLineCenterRadius(dragMarker.getCircleLine(), latLng, waypointList.get(waypointIndex).getCircleRadius());
                }
            } else {
                updateCircleCenter(dragMarker.getCircle(), latLng);
            }
        }
    }

    /**
     * hover点
     *
     * @param waypointIndex 索引值
     * @param latLng        latlng
     */
    private void updateWaypointHoverCircle(int waypointIndex, IxtetoLatLng latLng, float radius) {
        // Only ARC waypoints get a hover circle. It is created on first use and later moved and
        // resized. MAPBOX uses a polyline ring and other map types a circle object.
        if (waypoints.get(waypointIndex).getMissionActionType() != MissionActionType.ARC) {
            return;
        }
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            IxtetoPolyLine circleLine = waypoints.get(waypointIndex).getCircleLine();
            if (circleLine == null) {
                circleLine = addHallowCircle(latLng, radius, ResourcesUtils.getColor(R.color.blue_0091ff), 1.5f);
                waypoints.get(waypointIndex).setCircleLine(circleLine);
            } else {
                updateCircleLineCenterRadius(circleLine, latLng, radius);
            }
        } else {
            IxtetoCircle circle = waypoints.get(waypointIndex).getCircle();
            if (circle == null) {
                circle = addCircle(latLng, radius, ResourcesUtils.getColor(R.color.blue_0091ff), 1.5f);
                waypoints.get(waypointIndex).setCircle(circle);
            } else {
                updateCircleCenterRadius(circle, latLng, radius);
            }
        }
    }


    /**
     * 半径
     *
     * @param type      点类型
     * @param curRadius 半径
     */
    public void updateCircle(MarkerType type, float curRadius) {
        // Applies a new hover radius to the selected waypoint. Selections that are not waypoints
        // or are out of range are ignored.
        if (type == MarkerType.WAYPOINT_MARKER && selectIndex >= 0 && selectIndex < waypoints.size()) {
            updateWaypointHoverCircle(selectIndex, waypoints.get(selectIndex).getLatLng(), curRadius);
        }
    }

    /**
     * Leaving ARC removes the hover circle before the new type is stored. Needs a valid
     * selectIndex.
     */
    public void updateWaypointAction(MissionActionType missionActionType) {
        IxtetoMarker ixtetoMarker = waypoints.get(selectIndex);
        MissionActionType markerActionType = ixtetoMarker.getMissionActionType();
        if (markerActionType != missionActionType) {
            if (markerActionType == MissionActionType.ARC) {
                removeHoverPoint(ixtetoMarker);
            }
            ixtetoMarker.setMissionActionType(missionActionType);
        }
    }

    /**
     * Removes both possible circle shapes and clears the marker's references, so later ARC updates
     * create new ones.
     */
    private void removeHoverPoint(IxtetoMarker ixtetoMarker) {
        IxtetoCircle ixtetoCircle = ixtetoMarker.getCircle();
        if (ixtetoCircle != null) {
            removeCircle(ixtetoCircle);
        }
        ixtetoMarker.setCircle(null);
        removePolyLine(ixtetoMarker.getCircleLine());
        ixtetoMarker.setCircleLine(null);
    }

    /**
     * true maps to CW and false to CCW for the selected waypoint.
     */
    public void updateWaypointCircleDirection(boolean direction) {
        IxtetoMarker ixtetoMarker = waypoints.get(selectIndex);
        ixtetoMarker.setDirection(direction ? Direction.CW : Direction.CCW);
    }

    /**
     * 插入填点
     *
     * @param index  索引值
     * @param marker maker点
     */
    private void insertWaypoint(int index, IxtetoMarker marker) {
        //添加新的航点
        IxtetoMarker ixtetoMarker = addPointMarker(marker.getLatLng(), index, false);
        // index is the new waypoint's slot. Labels are refreshed for all points right away. Its
        // height is copied from the point before it in the model, or 60 when that is not
        // available. Arrows, insert markers and polylines are left to dragInsertPoint.
        waypoints.add(index, ixtetoMarker);
        updateWaypointSerial(waypoints);

        float height = 60f;
        if (mRequestManager != null) {
            WaypointMissionModel waypointMissionModel =
                    mRequestManager.getTaskModel().getWaypointMission();
            if (waypointMissionModel != null) {
                List<WaypointModel> waypointList =
                        waypointMissionModel.getWaypointList();
                if (CollectionUtil.isNotEmpty(waypointList) && index < waypointList.size()) {
                    height = waypointList.get(index - 1).getHeight();
                }
            }
        }
        IxtetoMarker ixtetoMarker1 = addHeightMarker(marker.getLatLng(),
                Math.round(height));
        heightMarkers.add(index, ixtetoMarker1);
        // The heading is the leg from index-1 to index, replaced by the model's pointHeading at
        // index under CUSTOM control.
        float heading = getWaypointHeading(index);

        if (mRequestManager != null) {
            WaypointMissionModel waypointMissionModel =
                    mRequestManager.getTaskModel().getWaypointMission();
            if (waypointMissionModel != null) {
                List<WaypointModel> waypointList =
                        waypointMissionModel.getWaypointList();
                if (waypointMissionModel.getDroneHeadingControl() == DroneHeadingControl.CUSTOM &&
                        CollectionUtil.isNotEmpty(waypointList) && index < waypointList.size()) {
                    //飞机朝向航点
                    heading = waypointList.get(index).getPointHeading();
                }
            }
        }

        IxtetoMarker ixtetoMarkerHeading = addHeadingMarker(marker.getLatLng(), heading, index);
        headingMarkers.add(index, ixtetoMarkerHeading);
        markerSelected(MarkerType.WAYPOINT_MARKER, index, true);
    }

    /**
     * 更新航向点序号
     *
     * @param markerList maker列表
     */
    private void updateWaypointSerial(List<IxtetoMarker> markerList) {
        // Relabels every waypoint after inserts and deletes: the last shows "E", the first "S" and
        // the rest their number. The selected index is restyled as selected.
        for (int i = 0; i < markerList.size(); i++) {
            if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
                String imageName = selectIndex == i ? "WAYPOINT_MARKER_SELECT_IMAGE" :
                        "WAYPOINT_MARKER_IMAGE";
                updateMarkerIcon(markerList.get(i), imageName);
                int size = i == markerList.size() - 1 ? -1 : i + 1;
                updateMarkerText(markerList.get(i), size, false);
            } else {
                updateMarkerIcon(i, false, selectIndex == i);
            }
        }
    }

    /**
     * 更新兴趣点序号
     *
     * @param markerList maker列表
     */
    private void updatePoiSerial(List<IxtetoMarker> markerList) {
        // Relabels POIs from 1 and restyles the selected index.
        for (int i = 0; i < markerList.size(); i++) {
            if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
                String imageName = selectIndex == i ? "POI_MARKER_SELECT_IMAGE" :
                        "POI_MARKER_IMAGE";
                updateMarkerIcon(markerList.get(i), imageName);
                updateMarkerText(markerList.get(i), i + 1, false);
            } else {
                updateMarkerIcon(i, true, selectIndex == i);
            }
        }
    }

    /**
     * 拖动insert点
     *
     * @param index  插入点索引值
     * @param marker maker点
     */
    private void dragInsertPoint(int index, IxtetoMarker marker) {
        // Turns insert marker index into waypoint index+1. After the insert the old neighbours sit
        // at index and index+2. Example: insert marker 1 among 4 waypoints adds waypoint 2, splits
        // insert marker 1 into two halves, and replaces arrows 2 and 3 with four arrows at 2 to 5.
        insertWaypoint(index + 1, marker);
        IxtetoLatLng prePointLL =
                waypoints.get(index).getLatLng();
        IxtetoLatLng nextPointLL =
                waypoints.get(index + 2).getLatLng();

        IxtetoLatLng newPrePointLL = IxtetoMapCalculateUtils.midPoint(prePointLL, marker.getLatLng());
        IxtetoLatLng newNextPointLL = IxtetoMapCalculateUtils.midPoint(nextPointLL, marker.getLatLng());
        //添加领接insert marker
        if (insertPoints.size() > 0) {
            IxtetoMarker ixtetoMarkerInsert = addMarker(newPrePointLL, MarkerType.WAYPOINT_INSERT_MARKER,
                    "INSERT_MARKER_IMAGE",
                    8.0F);
            IxtetoMarker ixtetoMarkerInsert2 = addMarker(newNextPointLL, MarkerType.WAYPOINT_INSERT_MARKER,
                    "INSERT_MARKER_IMAGE",
                    8.0F);
            insertPoints.add(index, ixtetoMarkerInsert);
            removeMarker(insertPoints.get(index + 1));
            insertPoints.remove(index + 1);
            insertPoints.add(index + 1, ixtetoMarkerInsert2);
        }
        //添加两个arrow
        removeMarker(arrowMarkers.get(index * 2));
        arrowMarkers.remove(index * 2);
        removeMarker(arrowMarkers.get(index * 2));
        arrowMarkers.remove(index * 2);
        arrowMarkers.add(index * 2,
                addArrowMarker(IxtetoMapCalculateUtils.oneQuartersPoint(prePointLL, marker.getLatLng())));
        arrowMarkers.add(index * 2 + 1,
                addArrowMarker(IxtetoMapCalculateUtils.threeQuartersPoint(prePointLL, marker.getLatLng())));
        arrowMarkers.add((index + 1) * 2,
                addArrowMarker(IxtetoMapCalculateUtils.oneQuartersPoint(marker.getLatLng(), nextPointLL)));
        arrowMarkers.add((index + 1) * 2 + 1,
                addArrowMarker(IxtetoMapCalculateUtils.threeQuartersPoint(marker.getLatLng(), nextPointLL)));
        // The two new segments get angles from model entries index to index+1 and index+1 to
        // index+2.
        float heading = getWaypointArrowHeading(index + 1);
        updateMarkerRotation(arrowMarkers.get(index * 2), heading);
        updateMarkerRotation(arrowMarkers.get(index * 2 + 1), heading);
        float heading1 = getWaypointArrowHeading(index + 2);
        updateMarkerRotation(arrowMarkers.get((index + 1) * 2), heading1);
        updateMarkerRotation(arrowMarkers.get((index + 1) * 2 + 1), heading1);
        //更新航线Marker->辅助航线&航线
        updateAideLine();
        //航线
        //top
        List<IxtetoLatLng> latLngList = waylines.getLatLngs();
        latLngList.add(index + 1, marker.getLatLng());
        updatePolyLineLatlngs(waylines, latLngList);
        //bottom
        latLngList = bottomWaylines.getLatLngs();
        latLngList.add(index + 1, marker.getLatLng());
        updatePolyLineLatlngs(bottomWaylines, latLngList);
        //飞行规划
        mRequestManager.updatePlanningPath();
    }

    /**
     * 更新航点
     *
     * @param marker maker点
     * @param latLng latlng
     */
    private void updateWaypoint(IxtetoMarker marker, IxtetoLatLng latLng) {
        // Moves the marker, then updates its adjacent insert markers, route vertices and arrow
        // pairs. A lone waypoint only has its marker moved. Example: moving waypoint 2 of 5
        // updates insert markers 1 and 2, vertex 2, and arrows 2, 3, 4 and 5.
        updateMarkerPosition(marker, latLng);
        int index = waypoints.indexOf(marker);
        //insert maker
        if (index == 0) {
            // The first point only has the outgoing segment 0: insert marker 0 and arrows 0 and 1.
            if (waypoints.size() > 1) {
                IxtetoLatLng nextPointLL = waypoints.get(index + 1).getLatLng();
                IxtetoLatLng newNextPointLL = IxtetoMapCalculateUtils.midPoint(latLng,
                        nextPointLL);
                if (insertPoints.size() > 0) {
                    updateMarkerPosition(insertPoints.get(index), newNextPointLL);
                }

                updateAideLine();
                List<IxtetoLatLng> latLngList = waylines.getLatLngs();
                latLngList.set(index, latLng);
                updatePolyLineLatlngs(waylines, latLngList);
                latLngList = bottomWaylines.getLatLngs();
                latLngList.set(index, latLng);
                updatePolyLineLatlngs(bottomWaylines, latLngList);
                //top上的arrow
                float heading = getWaypointArrowHeading(index + 1);
                updateMarkerPosition(arrowMarkers.get(index * 2),
                        IxtetoMapCalculateUtils.oneQuartersPoint(latLng, nextPointLL));
                updateMarkerRotation(arrowMarkers.get(index * 2),
                        heading);
                updateMarkerPosition(arrowMarkers.get(index * 2 + 1),
                        IxtetoMapCalculateUtils.threeQuartersPoint(latLng, nextPointLL));
                updateMarkerRotation(arrowMarkers.get(index * 2 + 1),
                        heading);
            }
        } else if (index == waypoints.size() - 1) {//最后一个点
            // The last point only has the incoming segment, whose arrows are the final two
            // entries.
            if (waypoints.size() > 1) {
                IxtetoLatLng prePointLL =
                        waypoints.get(waypoints.size() - 2).getLatLng();
                IxtetoLatLng newPrePointLL =
                        IxtetoMapCalculateUtils.midPoint
                                (latLng, prePointLL);
                if (insertPoints.size() > 0) {
                    updateMarkerPosition(insertPoints.get(insertPoints.size() - 1),
                            newPrePointLL);
                }

                updateAideLine();
                List<IxtetoLatLng> latLngList = waylines.getLatLngs();
                latLngList.set(latLngList.size() - 1, latLng);
                updatePolyLineLatlngs(waylines, latLngList);

                latLngList = bottomWaylines.getLatLngs();
                latLngList.set(latLngList.size() - 1, latLng);
                updatePolyLineLatlngs(bottomWaylines, latLngList);

                int arrowMarkerSize = arrowMarkers.size();
                float heading = getWaypointArrowHeading(index);
                updateMarkerPosition(arrowMarkers.get(arrowMarkerSize - 1),
                        IxtetoMapCalculateUtils.threeQuartersPoint(prePointLL, latLng));
                updateMarkerRotation(arrowMarkers.get(arrowMarkerSize - 1),
                        heading);
                updateMarkerPosition(arrowMarkers.get(arrowMarkerSize - 2),
                        IxtetoMapCalculateUtils.oneQuartersPoint(prePointLL, latLng));
                updateMarkerRotation(arrowMarkers.get(arrowMarkerSize - 2),
                        heading);
            }
        } else {
            IxtetoLatLng prePointLL = waypoints.get(index - 1).getLatLng();
            IxtetoLatLng nextPointLL = waypoints.get(index + 1).getLatLng();
            IxtetoLatLng newPrePointLL = IxtetoMapCalculateUtils.midPoint(latLng, prePointLL);
            IxtetoLatLng newNextPointLL = IxtetoMapCalculateUtils.midPoint(latLng, nextPointLL);
            if (insertPoints.size() > 0) {
                updateMarkerPosition(insertPoints.get(index - 1), newPrePointLL);
                updateMarkerPosition(insertPoints.get(index), newNextPointLL);
            }

            updateAideLine();
            List<IxtetoLatLng> latLngList = waylines.getLatLngs();
            latLngList.set(index, latLng);
            updatePolyLineLatlngs(waylines, latLngList);
            latLngList = bottomWaylines.getLatLngs();
            latLngList.set(index, latLng);
            updatePolyLineLatlngs(bottomWaylines, latLngList);
            float heading = getWaypointArrowHeading(index);
            float heading2 = getWaypointArrowHeading(index + 1);

            updateMarkerPosition(arrowMarkers.get((index - 1) * 2),
                    IxtetoMapCalculateUtils.oneQuartersPoint(prePointLL, latLng));
            updateMarkerPosition(arrowMarkers.get((index - 1) * 2 + 1),
                    IxtetoMapCalculateUtils.threeQuartersPoint(prePointLL, latLng));
            updateMarkerRotation(arrowMarkers.get((index - 1) * 2),
                    heading);
            updateMarkerRotation(arrowMarkers.get((index - 1) * 2 + 1),
                    heading);

            updateMarkerPosition(arrowMarkers.get(index * 2),
                    IxtetoMapCalculateUtils.oneQuartersPoint(latLng, nextPointLL));
            updateMarkerPosition(arrowMarkers.get(index * 2 + 1),
                    IxtetoMapCalculateUtils.threeQuartersPoint(latLng, nextPointLL));
            updateMarkerRotation(arrowMarkers.get(index * 2),
                    heading2);
            updateMarkerRotation(arrowMarkers.get(index * 2 + 1),
                    heading2);
        }
    }

    /**
     * 绘制任务
     */
    public void drawWaypointMission(TaskModel taskModel) {
        // Returns without changing the map when there is no home point, no task, or the mission
        // type is neither waypoint nor task record. After clear, POIs are drawn before waypoints
        // so their markers exist when heading markers look up POI bearings.
        if (taskModel == null) {
            return;
        }
        if (taskModel.getHomePoint() == null || taskModel.getTaskList().size() == 0) {
            return;
        }
        if (taskModel.getSummaryTaskInfo().getMissionType() != MissionType.MISSION_TYPE_WAYPOINT
                && taskModel.getSummaryTaskInfo().getMissionType() != MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
            return;
        }
        clear();
        setPoiMarkersPosition(taskModel.getPoiPoints());
        if (taskModel.getWaypointMission() == null) {
            return;
        }
        List<WaypointModel> waypointList = taskModel.getWaypointMission().getWaypointList();
        if (!CollectionUtil.isNotEmpty(waypointList)) {
            return;
        }
        int waypointIndex;
        for (waypointIndex = 0; waypointIndex < waypointList.size(); waypointIndex++) {
            drawWaypoint(waypointList.get(waypointIndex));
        }
        // The pause marker and the last point's heading marker are drawn after all waypoints,
        // since both depend on the full list.
        addPausePointMarker(taskModel);
        drawLastPointHeadingMarker();
    }

    /**
     * The pause marker is typed WAYPOINT_MARKER but is not in waypoints, so drag hit-testing never
     * finds it.
     */
    private void updatePausePos(IxtetoLatLng ixtetoLatLng) {
        if (mPausePointMarker == null) {
            mPausePointMarker = addMarker(ixtetoLatLng, MarkerType.WAYPOINT_MARKER, "BREAK_POINT_MARKER_IMAGE", 8.0F);
        } else {
            updateMarkerPosition(mPausePointMarker, ixtetoLatLng);
        }
    }

    /**
     * Removes and nulls the separate pause marker, if any.
     */
    public void clearPauseMarker() {
        if (mPausePointMarker != null) {
            removeMarker(mPausePointMarker);
            mPausePointMarker = null;
        }
    }

    private IxtetoMarker mPausePointMarker;


    /**
     * 重新加载后添加断点mark
     *
     * @param taskModel 任务
     */
    public void addPausePointMarker(TaskModel taskModel) {

        // With no waypoints nothing changes. Without a pause the separate marker is removed. An
        // explicit pause position gets the separate marker. Otherwise the waypoint at the pause
        // index is restyled as a break point.
        if (CollectionUtil.isEmpty(waypoints)) {
            return;
        }

        if (!taskModel.hasPause() || CollectionUtil.isEmpty(waypoints)) {
            clearPauseMarker();
            return;
        }

        if (taskModel.hasPausePos()) {
            updatePausePos(new IxtetoLatLng(taskModel.getPauseLat(), taskModel.getPauseLon()));
            return;
        }

        int pauseIndex = taskModel.getPauseIndex();
        for (int i = 0; i < waypoints.size(); i++) {
            IxtetoMarker waypoint = waypoints.get(i);
            // The first waypoint still typed PAUSE_POINT from an earlier call gets its normal
            // icon, label and MAPBOX offset back, the same -16 that addPointMarker uses.
            if (pauseIndex != i && waypoint.getMarkerType() == MarkerType.PAUSE_POINT) {
                if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
                    updateMarkerIcon(waypoint, "WAYPOINT_MARKER_IMAGE");
                    waypoint.setTextField(String.valueOf(i + 1));
                    updateMarkerIconOffset(waypoint, 0, -16);
                } else {
                    updateMarkerIcon(i, false, false);
                }
                waypoint.setMarkerType(MarkerType.WAYPOINT_MARKER);
                break;
            }
        }

        // The break-point icon on MAPBOX has no label and no offset. Other map types load a bitmap
        // resource.
        if (pauseIndex < waypoints.size()) {
            IxtetoMarker marker = waypoints.get(pauseIndex);
            if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
                updateMarkerIcon(marker, "BREAK_POINT_MARKER_IMAGE");
                marker.setTextField("");
                updateMarkerIconOffset(marker, 0, 0);
            } else {
                marker.setIconBitmap(BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_breakpoint));
            }
            marker.setMarkerType(MarkerType.PAUSE_POINT);
        }
    }


    /**
     * 更新路径规划线
     *
     * @param latLngs          航规划线
     * @param djiDirectionList 汇总
     */
    @Override
    public void updatePathPlanningLine(List<IxtetoLatLng> latLngs, List<DirectionLatLng> djiDirectionList) {
        // Copies only latitude and longitude, so the drawn line has no altitude. An empty list
        // leaves any existing line unchanged.
        List<IxtetoLatLng> latLngList = new ArrayList<>();
        for (IxtetoLatLng latLng : latLngs) {
            latLngList.add(new IxtetoLatLng(latLng.getLatitude(), latLng.getLongitude()));
        }

        if (latLngList.size() > 0) {
            if (pathPlanningLine == null) {
                pathPlanningLine = addPolyline(latLngList, ResourcesUtils.getColor(R.color.green_cc0033), 1.5f);
            } else {
                updatePolyLineLatlngs(pathPlanningLine, latLngList);
            }
        }
    }

    /**
     * 是否允许编辑insert点
     *
     * @return 有insert点时为true
     */
    @Override
    public boolean missionEditEnable() {
        // True only while insert markers are shown, which drawWaypoint skips for missions drawn as
        // not editable.
        return insertPoints.size() > 0;
    }

    /**
     * 移除insert点
     */
    @Override
    public void removeInsertPoint() {
        // Removes all insert markers, which makes missionEditEnable false.
        if (insertPoints.size() > 0) {
            for (IxtetoMarker insertPoint : insertPoints) {
                removeMarker(insertPoint);
            }
            insertPoints.clear();
        }
    }

    /**
     * 添加insert点
     */
    @Override
    public void addInsertPoint() {
        // Rebuilds one insert marker at the midpoint of each segment. With fewer than two
        // waypoints existing markers are left alone.
        if (waypoints.size() > 1) {
            for (IxtetoMarker insertPoint : insertPoints) {
                removeMarker(insertPoint);
            }
            insertPoints.clear();
            for (int i = 0; i < waypoints.size() - 1; i++) {
                IxtetoLatLng startPoint = waypoints.get(i).getLatLng();
                IxtetoLatLng endPoint = waypoints.get(i + 1).getLatLng();
                IxtetoLatLng midPoint = IxtetoMapCalculateUtils.midPoint(startPoint, endPoint);
                insertPoints.add(addMarker(midPoint, MarkerType.WAYPOINT_INSERT_MARKER,
                        "INSERT_MARKER_IMAGE", 8.0F));
            }
        }
    }

    /**
     * 更新飞机到第一个航点的连线
     *
     * @param ixtetoCoordinate3D 飞机位置
     */
    public void updateDroneToPointLine(IxtetoCoordinate3D ixtetoCoordinate3D) {
        // Draws a line and mid-arrow from the drone to the first route vertex. The flag is set as
        // soon as waylines exists, even if the later checks return early. On GAODE the drone
        // position is converted with MapRectifyUtil.wgs2gcj.
        if (waylines == null) {
            return;
        }
        hasDrawFirstEndLine = true;
        List<IxtetoLatLng> latLngList = waylines.getLatLngs();
        if (CollectionUtil.isEmpty(latLngList) || ixtetoCoordinate3D == null) {
            return;
        }

        IxtetoLatLng planeLatLng = new IxtetoLatLng(ixtetoCoordinate3D.getLatitude(), ixtetoCoordinate3D.getLongitude());
        if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
            planeLatLng = MapRectifyUtil.wgs2gcj(planeLatLng);
        }
        List<IxtetoLatLng> lineLatLngList = new ArrayList<>();
        IxtetoLatLng firstWayPointLatLng = latLngList.get(0);
        int pauseIndex = mRequestManager.getTaskModel().getPauseIndex();
        // With a pause index past the first point and inside the route, firstWayPointLatLng is
        // overwritten with the stored pause coordinates, so the line leads to the pause point.
        if (pauseIndex > 0 && pauseIndex < latLngList.size()) {
            firstWayPointLatLng.setAltitude(mRequestManager.getTaskModel().getPauseAlt());
            firstWayPointLatLng.setLongitude(mRequestManager.getTaskModel().getPauseLon());
            firstWayPointLatLng.setLatitude(mRequestManager.getTaskModel().getPauseLat());
        }
        lineLatLngList.add(new IxtetoLatLng(planeLatLng.getLatitude(), planeLatLng.getLongitude()));
        lineLatLngList.add(firstWayPointLatLng);
        if (droneToPointLine == null) {
            droneToPointLine = addPolyline(lineLatLngList,
                    ResourcesUtils.getColor(R.color.top_map_line_color), 2.5f);
        } else {
            updatePolyLineLatlngs(droneToPointLine, lineLatLngList);
        }

        //arrow
        IxtetoLatLng arrowLatLng = IxtetoMapCalculateUtils.midPoint(new IxtetoLatLng(planeLatLng.getLatitude(),
                        planeLatLng.getLongitude()),
                firstWayPointLatLng);
        // Arrow angle is the bearing from drone to target, mirrored as 360 minus the bearing on
        // GAODE like the route arrows.
        float heading = (float) IxtetoMapCalculateUtils.getVerticalAngle(planeLatLng.getLatitude(),
                planeLatLng.getLongitude(), firstWayPointLatLng.getLatitude(), firstWayPointLatLng.getLongitude());
        if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
            heading = 360 - heading;
        }
        if (droneToPointArrowMarker == null) {
            droneToPointArrowMarker = addArrowMarker(arrowLatLng);
        } else {
            updateMarkerPosition(droneToPointArrowMarker, arrowLatLng);
        }
        updateMarkerRotation(droneToPointArrowMarker, heading);
    }

    /**
     * 更新最后一个航点到起飞点的连线
     */
    public void updatePointToHomeLine(double homeLat, double homeLon) {
        // Draws a line and mid-arrow from the last route vertex to the home point.
        // firstWayPointLatLng holds that last vertex. On GAODE the home coordinate is converted
        // first.
        if (waylines == null) {
            return;
        }
        hasDrawFirstEndLine = true;
        List<IxtetoLatLng> latLngList = waylines.getLatLngs();
        if (CollectionUtil.isEmpty(latLngList)) {
            return;
        }

        IxtetoLatLng homeLatLng = new IxtetoLatLng(homeLat, homeLon);
        if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
            homeLatLng = MapRectifyUtil.wgs2gcj(homeLatLng);
        }
        List<IxtetoLatLng> lineLatLngList = new ArrayList<>();
        IxtetoLatLng firstWayPointLatLng = latLngList.get(latLngList.size() - 1);
        IxtetoLatLng newHomeLatLng = new IxtetoLatLng(homeLatLng.getLatitude(), homeLatLng.getLongitude());
        lineLatLngList.add(firstWayPointLatLng);
        lineLatLngList.add(newHomeLatLng);
        if (pointToHomeLine == null) {
            pointToHomeLine = addPolyline(lineLatLngList,
                    ResourcesUtils.getColor(R.color.top_map_line_color), 2.5f);
        } else {
            updatePolyLineLatlngs(pointToHomeLine, lineLatLngList);
        }

        //arrow
        IxtetoLatLng arrowLatLng = IxtetoMapCalculateUtils.midPoint(firstWayPointLatLng,
                newHomeLatLng);
        float heading = (float) IxtetoMapCalculateUtils.getVerticalAngle(firstWayPointLatLng.getLatitude(),
                firstWayPointLatLng.getLongitude(), homeLatLng.getLatitude(), homeLatLng.getLongitude());
        if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
            heading = 360 - heading;
        }
        if (pointToHomeArrowMarker == null) {
            pointToHomeArrowMarker = addArrowMarker(arrowLatLng);
        } else {
            updateMarkerPosition(pointToHomeArrowMarker, arrowLatLng);
        }
        updateMarkerRotation(pointToHomeArrowMarker, heading);
    }

    /**
     * Reports whether either helper line has been requested since the flag was last reset.
     */
    public boolean isHasDrawFirstEndLine() {
        return hasDrawFirstEndLine;
    }

    public void setHasDrawFirstEndLine(boolean hasDrawFirstEndLine) {
        this.hasDrawFirstEndLine = hasDrawFirstEndLine;
    }

    /**
     * Reuses the current camera position, changes only the target, and animates to it.
     */
    protected void moveCamera(IxtetoLatLng ixtetoLatLng) {
        IxtetoCameraPosition cameraPosition = mMap.getCameraPosition();
        cameraPosition.setTarget(ixtetoLatLng);
        mMap.animateCamera(cameraPosition);
    }

    /**
     * Keeps the current target and animates to the new zoom.
     */
    protected void moveCamera(float zoom) {
        IxtetoCameraPosition cameraPosition = mMap.getCameraPosition();
        cameraPosition.setZoom(zoom);
        mMap.animateCamera(cameraPosition);
    }

    protected void moveCamera(IxtetoLatLng ixtetoLatLng, float zoom) {
        IxtetoCameraPosition cameraPosition = mMap.getCameraPosition();
        cameraPosition.setTarget(ixtetoLatLng);
        cameraPosition.setZoom(zoom);
        mMap.animateCamera(cameraPosition);
    }

    /**
     * Base marker factory: never draggable, positioned and layered by zIndex. The type is set only
     * when the map returned a marker.
     */
    protected IxtetoMarker addMarker(IxtetoLatLng latLng, MarkerType markerType, String icon, float zIndex) {
        IxtetoMarkerOptions options = new IxtetoMarkerOptions()
                .withDraggable(false)
                .withLatLng(latLng)
                .withIconImage(icon)
                .withZIndex(zIndex);
        IxtetoMarker marker = mMap.addMarker(options);
        if (marker != null) {
            marker.setMarkerType(markerType);
        }
        return marker;
    }

    /**
     * Label size shrinks with the digit count: up to 9 gives 12f at -3.8, 10 to 99 gives 9f at -5,
     * above 99 gives 8f at -5.6. The prefix is "M: " for ALTITUDE and "A: " otherwise. GAODE gets
     * a prebuilt bitmap instead of text. Text size 9f and offset (0, -5) are then set on the
     * marker itself.
     */
    private IxtetoMarker addHeightMarker(IxtetoLatLng ixtetoLatLng, int height) {
        float textOffsetY = -3.8f;
        float textSize = 12f;
        if (height > 99) {
            textOffsetY = -5.6f;
            textSize = 8f;
        } else if (height > 9) {
            textOffsetY = -5f;
            textSize = 9f;
        }
        IxtetoLog.d("===>>>addHeightMarker, height: " + height + ", (" + ixtetoLatLng.getLatitude() + ", " + ixtetoLatLng.getLongitude() + ")->textOffset: " + textOffsetY);

        MissionAltitudeType altitudeType = mRequestManager.getTaskModel().getAltitudeType();

        String header = altitudeType == MissionAltitudeType.ALTITUDE ? "M: " : "A: ";
        IxtetoMarkerOptions options = new IxtetoMarkerOptions()
                .withLatLng(ixtetoLatLng)
                .withTextField(header + TransformUtils.getDistanceValueWithm(height))
                .withIconOffset(new Float[]{0f, -45f})
                .withTextOffset(new Float[]{0f, textOffsetY})
                .withTextSize(textSize)
                .withDraggable(false)
                .withTextColor(ResourcesUtils.getColor(R.color.white))
                .withIconImage("WAYPOINT_MARKER_HEIGHT_IMAGE")
                .withZIndex(8.0F);

        if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
            options.setBitmap(MapMarkerIconUtils.getCombineHeightMarker(height, altitudeType));
        }

        IxtetoMarker marker = mMap.addMarker(options);
        marker.setTextSize(9f);
        marker.setTextOffset(new PointF(0, -5f));
        marker.setMarkerType(MarkerType.WAYPOINT_HEIGHT_MARKER);
        return marker;
    }

    /**
     * Heading markers sit at z-index 11, above point, height and arrow markers at 8, so the
     * heading stays visible on top of its waypoint.
     */
    private IxtetoMarker addHeadingMarker(IxtetoLatLng ixtetoLatLng, float heading, int headingIndex) {
        String icon = getHeadingImage(headingIndex);
        IxtetoMarkerOptions options = new IxtetoMarkerOptions()
                .withLatLng(ixtetoLatLng)
                .withDraggable(false)
                .withIconRotate(heading)
                .withTextColor(ResourcesUtils.getColor(R.color.white))
                .withIconImage(icon)
                .withZIndex(11.0F);

        IxtetoMarker marker = mMap.addMarker(options);
        marker.setMarkerType(MarkerType.WAYPOINT_HEADING_MARKER);
        return marker;
    }

    /**
     * Uses the same label rules as addPointMarker with the home icon and type HOME_MARKER. On
     * GAODE the bitmap comes from the POI or waypoint combiners.
     */
    protected IxtetoMarker addHomePointMarker(IxtetoLatLng latLng, int markerIndex, boolean isPoi) {
        float textOffsetY = -1.9f;
        float textSize = 12f;
        if (markerIndex > 99) {
            textOffsetY = -2.4f;
            textSize = 8f;
        } else if (markerIndex > 9) {
            textOffsetY = -2.1f;
            textSize = 9f;
        }
        String text = String.valueOf(markerIndex);

        if (!isPoi) {
            if (markerIndex == 1) {
                text = "S";
            } else if (markerIndex == -1) {
                text = "E";
            }
        }

        IxtetoMarkerOptions options = new IxtetoMarkerOptions()
                .withLatLng(latLng)
                .withTextField(text)
                .withTextSize(textSize)
                .withDraggable(false)
                .withTextColor(ResourcesUtils.getColor(R.color.white))
                .withIconImage("home_marker_image")
                .withZIndex(8.0F);

        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            options.withIconOffset(new Float[]{0f, -16f});
            options.withTextOffset(new Float[]{0f, textOffsetY});
        }

        if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
            Bitmap bitmap = isPoi ? MapMarkerIconUtils.getCombinePOIMarkerWithIndex(markerIndex, false)
                    : MapMarkerIconUtils.getCombineWaypointMarkerWithIndex(markerIndex, false);
            options.setBitmap(bitmap);
        }

        IxtetoMarker marker = mMap.addMarker(options);
        marker.setMarkerType(MarkerType.HOME_MARKER);
        return marker;
    }

    /**
     * Waypoint labels map 1 to "S" and -1 to "E", while POI labels are always the number. Text
     * shrinks with digit count, for example 12 gives 9f at -2.1 and -1 keeps 12f. MAPBOX lifts
     * icon and text, and GAODE uses a combined bitmap.
     */
    protected IxtetoMarker addPointMarker(IxtetoLatLng ixtetoLatLng, int markerIndex, boolean isPoi) {
        IxtetoLog.d(TAG, "addPointMarker " + ixtetoLatLng + " index:" + markerIndex + " isPoiPoint:" + isPoi);
        float textOffsetY = -1.9f;
        float textSize = 12f;
        if (markerIndex > 99) {
            textOffsetY = -2.4f;
            textSize = 8f;
        } else if (markerIndex > 9) {
            textOffsetY = -2.1f;
            textSize = 9f;
        }

        String text = String.valueOf(markerIndex);

        if (!isPoi) {
            if (markerIndex == 1) {
                text = "S";
            } else if (markerIndex == -1) {
                text = "E";
            }
        }
        String markerImage = isPoi ? "POI_MARKER_IMAGE" : "WAYPOINT_MARKER_IMAGE";
        IxtetoMarkerOptions options = new IxtetoMarkerOptions()
                .withLatLng(ixtetoLatLng)
                .withTextField(text)
                .withTextSize(textSize)
                .withDraggable(false)
                .withTextColor(ResourcesUtils.getColor(R.color.white))
                .withIconImage(markerImage)
                .withZIndex(8.0F);

        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            options.withIconOffset(new Float[]{0f, -16f});
            options.withTextOffset(new Float[]{0f, textOffsetY});
        }

        if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
            Bitmap bitmap = isPoi ? MapMarkerIconUtils.getCombinePOIMarkerWithIndex(markerIndex, false)
                    : MapMarkerIconUtils.getCombineWaypointMarkerWithIndex(markerIndex, false);
            options.setBitmap(bitmap);
        }

        IxtetoMarker marker = mMap.addMarker(options);
        marker.setMarkerType(isPoi ? MarkerType.POI_MARKER : MarkerType.WAYPOINT_MARKER);
        return marker;
    }

    /**
     * On MAPBOX a setter change does not show until updateMarker is called. Other map types apply
     * it through the setter. The same rule holds for the update helpers below.
     */
    protected void updateMarkerPosition(IxtetoMarker marker, IxtetoLatLng ixtetoLatLng) {
        marker.setLatLng(ixtetoLatLng);
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.updateMarker(marker);
        }
    }

    protected void updateMarkerIcon(IxtetoMarker marker, String icon) {
        marker.setIconImage(icon);
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.updateMarker(marker);
        }
    }

    /**
     * Builds a selected or plain bitmap from the index. POIs use index+1. The last waypoint passes
     * -1 so its bitmap carries the "E" label. Invalid indexes do nothing.
     */
    protected void updateMarkerIcon(int selectIndex, boolean isPoi, boolean selected) {
        IxtetoMarker marker = null;
        if (isPoi && selectIndex >= 0 && selectIndex < poiMarkers.size()) {
            marker = poiMarkers.get(selectIndex);
        }

        if (!isPoi && selectIndex >= 0 && selectIndex < waypoints.size()) {
            marker = waypoints.get(selectIndex);
        }

        if (marker == null) {
            return;
        }

        Bitmap bitmap = isPoi ? MapMarkerIconUtils.getCombinePOIMarkerWithIndex(selectIndex + 1, selected) :
                MapMarkerIconUtils.getCombineWaypointMarkerWithIndex(selectIndex == waypoints.size() - 1 ? -1 : selectIndex + 1, selected);
        marker.setIconBitmap(bitmap);
    }

    protected void updateMarkerIconOffset(IxtetoMarker marker, float offsetX, float offsetY) {
        marker.setIconOffset(new PointF(offsetX, offsetY));
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.updateMarker(marker);
        }
    }

    /**
     * Waypoints map 1 to "S" and -1 to "E" and use larger text when selected (16f versus 12f).
     * Height labels take the altitude prefix. POIs use the digit-count size tiers and always call
     * updateMarker.
     */
    protected void updateMarkerText(IxtetoMarker marker, int textValue, boolean selected) {
        if (marker.getMarkerType() == MarkerType.WAYPOINT_MARKER) {
            String text = String.valueOf(textValue);
            if (textValue == 1) {
                text = "S";
            } else if (textValue == -1) {
                text = "E";
            }
            if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
                marker.setTextField(text);
                if (selected) {
                    marker.setTextOffset(new PointF(0, -1.5f));
                    marker.setTextSize(16f);
                } else {
                    marker.setTextOffset(new PointF(0, -1.8f));
                    marker.setTextSize(12f);
                }
                mMap.updateMarker(marker);
            } else {
                marker.setIconBitmap(MapMarkerIconUtils.getCombineWaypointMarkerWithIndex(textValue, selected));
            }

        } else if (marker.getMarkerType() == MarkerType.WAYPOINT_HEIGHT_MARKER) {
            MissionAltitudeType altitudeType = mRequestManager.getTaskModel().getAltitudeType();
            String text = (altitudeType == MissionAltitudeType.ALTITUDE ? "M: " : "A: ") + TransformUtils.getDistanceValueWithm(textValue);
            if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
                marker.setTextField(text);
                marker.setTextSize(9f);
                marker.setTextOffset(new PointF(0, -5f));
                mMap.updateMarker(marker);
            } else {
                marker.setIconBitmap(MapMarkerIconUtils.getCombineHeightMarker(textValue, altitudeType));
            }
        } else if (marker.getMarkerType() == MarkerType.POI_MARKER) {
            float textOffsetY = -1.9f;
            float textSize = 12f;
            if (textValue > 99) {
                textOffsetY = -2.4f;
                textSize = 8f;
            } else if (textValue > 9) {
                textOffsetY = -2.1f;
                textSize = 9f;
            }
            marker.setTextField(textValue + "");
            marker.setTextSize(textSize);
            marker.setTextOffset(new PointF(0, textOffsetY));
            mMap.updateMarker(marker);
        }
    }

    protected void updateMarkerIconRotation(IxtetoMarker marker, String icon, float rotate) {
        marker.setIconImage(icon);
        marker.setIconRotate(rotate);
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.updateMarker(marker);
        }
    }

    protected void updateMarkerRotation(IxtetoMarker marker, float rotate) {
        marker.setIconRotate(rotate);
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.updateMarker(marker);
        }
    }

    /**
     * MAPBOX deletes through the map and other map types remove the marker object itself.
     */
    protected void removeMarker(IxtetoMarker marker) {
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.deleteMarker(marker);
        } else {
            marker.remove();
        }
    }

    /**
     * duration is the line width. GAODE multiplies it by 8, so 1.5 becomes 12.
     */
    protected IxtetoPolyLine addPolyline(List<IxtetoLatLng> latLngList, int color, float duration) {
        IxtetoPolylineOptions options = new IxtetoPolylineOptions()
                .withLatLngs(latLngList)
                .withLineJoin("round")
                .withLineColor(color)
                .withDraggable(false)
                .withLineWidth(duration);

        if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
            options.withLineWidth(duration * 8.0F);
        }
        return mMap.addPolyline(options);
    }

    protected void updatePolyLineColor(IxtetoPolyLine polyLine, int color) {
        polyLine.setLineColor(color);
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.updatePolyline(polyLine);
        }
    }

    /**
     * Does nothing when polyLine is null, which lets callers pass route lines that have not been
     * created yet.
     */
    protected void updatePolyLineLatlngs(IxtetoPolyLine polyLine, List<IxtetoLatLng> latLngList) {
        if (polyLine == null) {
            return;
        }
        polyLine.setLatLngList(latLngList);
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.updatePolyline(polyLine);
        }
    }

    /** Removes the route line and its bottom line; a single waypoint has none. */
    private void removeWaylines() {
        removePolyLine(waylines);
        waylines = null;
        removePolyLine(bottomWaylines);
        bottomWaylines = null;
    }

    /**
     * Does nothing when polyLine is null. MAPBOX deletes through the map and other map types
     * remove the line object.
     */
    protected void removePolyLine(IxtetoPolyLine polyLine) {
        if (polyLine == null) {
            return;
        }
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.deletePolyline(polyLine);
        } else {
            polyLine.remove();
        }
    }

    /**
     * Circle object used for ARC hover circles on map types other than MAPBOX.
     */
    protected IxtetoCircle addCircle(IxtetoLatLng latLng, float radius, int color, float strokenW) {
        IxtetoCircleOptions options = new IxtetoCircleOptions()
                .withLatLng(latLng)
                .withCircleRadius(radius)
                .withCircleColor(color)
                .withDraggable(false)
                .withCircleStrokeWidth(strokenW);
        return mMap.addCircle(options);
    }

    protected IxtetoPolyLine addHallowCircle(IxtetoLatLng latLng, float radius, int color, float duration) {
        // Approximates a circle with a 100-point polyline for MAPBOX. The radius is divided by
        // 1000 before generateCirclePolyline gets it, so 50 becomes 0.05.
        List<IxtetoLatLng> latLngList = IxtetoMapCalculateUtils.generateCirclePolyline(latLng, radius / 1000, 100);
        IxtetoPolylineOptions options = new IxtetoPolylineOptions()
                .withLatLngs(latLngList)
                .withLineJoin("round")
                .withLineColor(color)
                .withDraggable(false)
                .withLineWidth(duration);
        return mMap.addPolyline(options);
    }

    private void updateCircleCenter(IxtetoCircle circle, IxtetoLatLng latLng) {
        circle.setLatLng(latLng);
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.updateCircle(circle);
        }
    }

    private void updateCircleRadius(IxtetoCircle circle, float radius) {
        circle.setCircleRadius(radius);
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.updateCircle(circle);
        }
    }

    private void updateCircleCenterRadius(IxtetoCircle circle, IxtetoLatLng latLng, float radius) {
        circle.setLatLng(latLng);
        circle.setCircleRadius(radius);
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.updateCircle(circle);
        }
    }

    /**
     * Rebuilds the ring's 100 points around the new center with the same radius division as
     * addHallowCircle.
     */
    private void updateCircleLineCenterRadius(IxtetoPolyLine circleLine, IxtetoLatLng latLng, float radius) {
        circleLine.setLatLngList(IxtetoMapCalculateUtils.generateCirclePolyline(latLng, radius / 1000, 100));
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.updatePolyline(circleLine);
        }
    }

    private void removeCircle(IxtetoCircle circle) {
        // MAPBOX deletes through the map and other map types remove the circle object itself.
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.deleteCircle(circle);
        } else {
            circle.remove();
        }
    }
}
