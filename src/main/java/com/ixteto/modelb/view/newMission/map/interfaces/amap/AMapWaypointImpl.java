package com.ixteto.modelb.view.newMission.map.interfaces.amap;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.SparseArray;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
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
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.Airport;
import com.ixteto.modelb.util.MapMarkerIconUtil;
import com.ixteto.modelb.util.NoFlyZoneData;
import com.ixteto.modelb.view.newMission.map.bean.AMapMarkerTag;
import com.ixteto.modelb.view.newMission.map.bean.GMapMarkerTag;
import com.ixteto.modelb.view.newMission.map.enums.Direction;
import com.ixteto.modelb.view.newMission.map.interfaces.IWaypointMap;
import com.ixteto.modelb.view.newMission.map.interfaces.WaypointMissionListener;
import com.ixteto.modelb.view.newMission.map.utils.AMapCalculateUtils;
import com.ixteto.modelb.view.newMission.map.utils.MapMarkerIconUtils;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.sdk.mission.wp.enums.DroneHeadingControl;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.CameraActionItem;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoGPSLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.DirectionLatLng;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.enums.LocationInCenterType;
import com.ixteto.modelblib.lib.presenter.newMission.enums.MissionMenuEditType;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 航点任务航线规划实现类：高德地图实现
 *
 */
public class AMapWaypointImpl implements IWaypointMap {
    /**
     * Map that receives every marker, polyline and circle added here; its projection also converts
     * touch coordinates into positions during drag hit tests.
     */
    private AMap mMap;
    /**
     * Supplies the task model, the self-drawn path, the edit mode and the maximum fly distance;
     * most drawing methods dereference it without a null check.
     */
    private MissionPresenter.MapRequest mRequestManager;
    /**
     * Insert point i sits at the midpoint between waypoint i and waypoint i + 1, so n waypoints
     * give n - 1 insert points. The list stays empty when a stored mission is drawn in a
     * non-editable mode, which is why segment edits check its size before touching it.
     */
    private List<Marker> insertPoints = new ArrayList<>();//航点间插入点的数组
    /**
     * Mission order: marker i is waypoint i of the task model's waypoint list, and the last marker
     * carries the end icon (label -1) whenever there are at least two.
     */
    private List<Marker> waypoints = new ArrayList<>();//航点的数组
    /**
     * One height marker per waypoint, at the same index as in the waypoints list.
     */
    private List<Marker> heightMarkers = new ArrayList<>();//高度点的数组
    /**
     * One heading marker per waypoint, at the same index; the rotation angle encodes the drone
     * heading at that waypoint or the direction towards the next waypoint or a POI.
     */
    private List<Marker> headingMarkers = new ArrayList<>();//机身朝向点的数组
    /**
     * Two arrows per segment: arrows 2i and 2i + 1 sit at one quarter and three quarters of the
     * way from waypoint i to waypoint i + 1. Example: 3 waypoints give segments 0 and 1 and arrows
     * 0 to 3.
     */
    private List<Marker> arrowMarkers = new ArrayList<>();//路线箭头点的数组
    private List<Marker> forceLandingMarkers = new ArrayList<>();//迫降点的数组
    /**
     * Marker i is labelled with the number i + 1; removal triggers renumbering through
     * updatePoiSerial.
     */
    private List<Marker> poiMarkers = new ArrayList<>();//POI点的数组
    /**
     * SparseArray keyed by airport id; hrzList uses the same keys, and addNFZCircle and
     * removeExistAirport always add or drop one circle in each under the same key.
     */
    private SparseArray<Circle> nfzList = new SparseArray<>();//nfz点的数组
    private SparseArray<Circle> hrzList = new SparseArray<>();//hrz点的数组
    /**
     * Icons for insert points, force landing points and arrows are created lazily on first use and
     * then reused; the POI icon is replaced for each new POI because it carries the number.
     */
    private BitmapDescriptor mInsertIcon;//航点间小圆点的Icon
    private BitmapDescriptor mForceLandingIcon;//迫降点的icon
    private BitmapDescriptor mPOIIcon;//POI点的icon
    private BitmapDescriptor mArrowIcon;//箭头icon
    /**
     * Wider (2.5) line drawn under waylines (1.5); both hold the waypoint positions in the same
     * order, so vertex i is waypoint i. They are created by addPointToWaylines once a second
     * waypoint exists.
     */
    private Polyline bottomWaylines;//底线的Polyline
    private Polyline waylines;
    /**
     * Flight trail built from flyRecordPoints; drawn above the waypoint lines with z-index 13.
     */
    private Polyline flyLine;//飞行线路的线
    /**
     * Each flag lets the camera be centred only once on the corresponding location; after it is
     * cleared later calls leave the camera alone.
     */
    private boolean isFirstChangeToNet = true;//首次变换到网络地图
    private boolean isFirstChangeToPhone = true;//首次变换到手机地图
    private Marker phoneMarker;//移动设备的位置点
    /**
     * Index into the list that matches selectMarkerType, or -1 when nothing is selected.
     */
    private int selectIndex = -1;//被选中的索引
    private MarkerType selectMarkerType = MarkerType.UNKNOWN;//被选中的类型
    private MyMarkerDragListener myMarkerDragListener;//拖动监听器
    private WaypointMissionListener waypointMissionListener;
    private Polyline pathPlanningLine;//路径规划线
    private Polyline endDashedLine;
    private IxtetoLatLng droneLocation; //飞控的位置点
    private Marker droneMarker;//飞控的位置marker
    /**
     * Grows by one position for every drone update that reaches updateFlyLine; emptied by clear,
     * clearFlyLine and clearNoWaypointLines.
     */
    private List<LatLng> flyRecordPoints = new ArrayList<>();//记录飞行的路径点集合
    private Polyline bottomFlyLine;//底层飞行底线
    private Marker homeMarker; //home点的位置
    private Polyline homeLine;//飞机与home的连线
    /**
     * Used by updateDroneYaw when the compass control is on, in place of the camera bearing.
     */
    private float compassRotateDegree;//指北针的角度
    private Polyline droneToHomeLine;//飞机与home的连线（绿色）
    private Marker droneToHomeMarker;//飞机到home点的箭头
    private Polyline bottomDroneToHomeLine;//飞机到home点底线的Polyline
    //冲突限制圈
    private Circle limitCircle;
    private Polyline pointToHomeLine;//航点到home点的连线
    private Polyline droneToPointLine;//飞机到航点的连线
    private Marker droneToPointArrowMarker;//飞机到航点的箭头
    private Marker pointToHomeArrowMarker;//航点到home点的箭头

    /**
     * Half of this value (50 px) is applied to both screen axes in getDragMarkerOffset to size the
     * touch radius for drag hit tests.
     */
    private static final int PIXEL_CONSTANT = 100;

    /**
     * Set to true when the drone-to-waypoint or waypoint-to-home line is drawn; callers read and
     * reset it through the accessors at the end of the class.
     */
    private boolean hasDrawFirstEndLine = false;

    /**
     * Index of the waypoint that shows the breakpoint icon; onlySelectMarkerOnMap leaves that
     * marker's icon alone, and -1 means none.
     */
    private int mPauseIndex = -1;

    /**
     * Only stores the map and request manager; nothing is drawn until the other methods are
     * called.
     */
    public AMapWaypointImpl(AMap map, MissionPresenter.MapRequest requestManager) {
        mMap = map;
        mRequestManager = requestManager;
    }

    /**
     * Moves the camera to the given location at zoom 18, north up and no tilt, the first time a
     * non-null location arrives. A null location keeps the flag set so a later call can still
     * centre; the return value is true only when the camera was moved.
     */
    @Override
    public boolean initMapToNetLocation(IxtetoLatLng location) {
        if (mMap != null && isFirstChangeToNet) {
            if (null != location) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                CameraPosition cameraPosition =
                        new CameraPosition.Builder().target(latLng).zoom(18.0f).bearing(0).tilt(0).build();

                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                mMap.moveCamera(cameraUpdate);
                isFirstChangeToNet = false;
                return true;
            }
        }
        return false;
    }

    /**
     * The marker is appended before the listener is told, so marker i in forceLandingMarkers
     * matches the i-th force landing point the listener receives.
     */
    @Override
    public void addForceLandingMarker(double latitude, double longitude) {
        if (mForceLandingIcon == null) {
            mForceLandingIcon = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(R.mipmap.icon_force_landing_marker, 1.0f));
        }
        forceLandingMarkers.add(addMarker(new LatLng(latitude, longitude), MarkerType.FORCE_LANDING_MARKER, mForceLandingIcon, true));
        if (waypointMissionListener != null) {
            waypointMissionListener.addForceLandingPoint(latitude, longitude);
        }
    }


    @Override
    public void addPOIMarker(double latitude, double longitude) {
        // The new POI's label is its 1-based position: with two POIs already placed the new icon
        // shows 3.
        mPOIIcon = getCombinePOIIcon(poiMarkers.size() + 1, false);
        poiMarkers.add(addMarker(new LatLng(latitude, longitude), MarkerType.POI_MARKER, mPOIIcon, true));
        if (waypointMissionListener != null) {
            waypointMissionListener.addPoiPoint(latitude, longitude);
        }
    }


    /**
     * A null location removes the phone marker; a location within 0.5 m of the current marker is
     * ignored; otherwise the marker is created once and later moves are animated over 100 ms.
     */
    @Override
    public void setPhoneLocation(IxtetoLatLng location) {
        if (location == null) {
            if (phoneMarker != null) {
                phoneMarker.remove();
                phoneMarker = null;
            }
        } else {
            if (phoneMarker != null) {
                //与上次位置相差小于0.5米，则不进行更新
                boolean checkPositionChange = checkMarkerPositionChange(phoneMarker, location);
                if (checkPositionChange) {
                    return;
                }
            }
            // The icon is built at half scale on every accepted update, although it is only used
            // when the marker is first created.
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(R.mipmap.icon_my_location, 0.5f));
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (phoneMarker == null) {
                phoneMarker = addMarker(latLng, MarkerType.PHONE_MARKER, bitmapDescriptor, true);
            } else {
                animateMarker(phoneMarker, latLng);
            }
        }

    }

    /**
     * Moves a marker from its position at call time to the target by linear interpolation, driving
     * a ValueAnimator from 0 to 1 over 100 ms and setting the interpolated position on each frame.
     */
    private void animateMarker(final Marker marker, final LatLng toPosition) {
        if (marker != null) {
            final AMapLatLngInterpolator latLngInterpolator = new AMapLatLngInterpolator.LinearFixed();
            ValueAnimator valueAnimator = new ValueAnimator();
            final LatLng startLatLng = marker.getPosition();
            valueAnimator.addUpdateListener(animation -> {
                try {
                    LatLng interpolatorLatLng =
                            latLngInterpolator.interpolate(animation.getAnimatedFraction(), startLatLng, toPosition);
                    marker.setPosition(interpolatorLatLng);
                } catch (Exception e) {
                }

            });

            valueAnimator.setFloatValues(0, 1);
            valueAnimator.setDuration(100);
            valueAnimator.start();
        }
    }

    /**
     * 判断两个点是否位置相差不大
     *
     * @param marker      高德地图的Marker点
     * @param markerIndex 新的点的位置
     * @return true表示两个点基本重合，误差不大；false则表示两个点位置相差较多
     */
    private boolean checkMarkerPositionChange(Marker marker, IxtetoLatLng markerIndex) {
        // Returns true when the stored position and the new one are less than 0.5 m apart, which
        // callers read as "no real move" and then skip the update; e.g. 0.3 m returns true, 0.8 m
        // false.
        return DistanceUtils.distanceBetweenPointsAsFloat(marker.getPosition().latitude,
                marker.getPosition().longitude, markerIndex.getLatitude(),
                markerIndex.getLongitude()) < 0.5;
    }

    /**
     * Pans to the phone marker and then zooms to 18 in two camera moves. The flag is cleared as
     * soon as the map has a camera position, even when no phone marker exists yet, so later calls
     * never centre.
     */
    @Override
    public void initMapToPhoneLocation() {
        if (mMap != null && mMap.getCameraPosition() != null && isFirstChangeToPhone) {
            if (phoneMarker != null) {
                mMap.moveCamera(CameraUpdateFactory.changeLatLng(phoneMarker.getPosition()));
                mMap.moveCamera(CameraUpdateFactory.zoomTo(18.0f));
            }
            isFirstChangeToPhone = false;
        }
    }

    /**
     * Deselects the previously selected marker (using the old type and index) before selecting the
     * new one, then records the new type and index. On the first selection there is nothing to
     * deselect; selecting the same marker again deselects and reselects it, leaving it selected.
     */
    @Override
    public void markerSelected(MarkerType markerType, int index, boolean is3D) {
        if (selectMarkerType == MarkerType.UNKNOWN) {
            //1.刚进入未选择时选中节点
            setMarkerSelectStatus(markerType, index, is3D);
        } else if (selectMarkerType != markerType) {
            //2.点类型改变（航点与迫降点之间切换）
            setMarkerSelectStatus(selectMarkerType, selectIndex, false);
            setMarkerSelectStatus(markerType, index, is3D);
        } else {
            // Same step as the type-change branch: the previous marker is reset even when the type
            // is unchanged, since the index may differ.
            setMarkerSelectStatus(selectMarkerType, selectIndex, false);
            setMarkerSelectStatus(markerType, index, is3D);
        }
        // Recorded after the icon changes, so the deselect calls above still see the previous
        // selection.
        selectMarkerType = markerType;
        selectIndex = index;
    }

    /**
     * Resets only the icon; selectIndex and selectMarkerType keep their values, so the next
     * markerSelected will reset this marker again.
     */
    @Override
    public void unselectMarker(MarkerType markerType, int index) {
        setMarkerSelectStatus(markerType, index, false);
    }

    /**
     * Removes the flight trail, its recorded points and the drone-to-home and first/end lines, but
     * keeps waypoints, home marker and the plain drone-home line.
     */
    @Override
    public void clearNoWaypointLines() {
        if (flyLine != null) {
            flyLine.remove();
            flyLine = null;
        }
        if (bottomFlyLine != null) {
            bottomFlyLine.remove();
            bottomFlyLine = null;
        }
        clearHomeAboutLine();
        if (flyRecordPoints.size() > 0) {
            flyRecordPoints.clear();
        }
    }

    /**
     * The listener hears only about selections, never about deselections; the icon is updated in
     * both cases.
     */
    private void setMarkerSelectStatus(MarkerType markerType, int index, boolean isSelect) {
        if (markerType != MarkerType.UNKNOWN && waypointMissionListener != null) {
            //有选中，为限制删除限制，通知UI选中
            if (isSelect) {
                waypointMissionListener.selectMarker(markerType, index);
            }
        }
        onlySelectMarkerOnMap(markerType, index, isSelect);
    }

    /**
     * 单纯改变选中点的Icon
     */
    private void onlySelectMarkerOnMap(MarkerType markerType, int index, boolean isSelect) {
        // Changes only the icon of the marker at index; indexes outside the list are ignored,
        // which lets callers pass a stale index after a deletion.
        switch (markerType) {
            case WAYPOINT_MARKER:
                if (index >= 0 && index < waypoints.size()) {
                    BitmapDescriptor waypointIcon;
                    // Waypoint labels are 1-based, except that the last waypoint of a mission with
                    // two or more shows the end icon (-1). Example: with 4 waypoints, index 3 gets
                    // -1 and index 1 gets 2; a single waypoint at index 0 keeps 1.
                    int waypointIndex = index + 1;
                    if (index == (waypoints.size() - 1) && index != 0) {
                        waypointIndex = -1;
                    }
                    // The paused waypoint keeps its breakpoint icon whether selected or not.
                    if (index != mPauseIndex) {
                        waypointIcon = getCombineWaypointIcon(waypointIndex, isSelect);
                        waypoints.get(index).setIcon(waypointIcon);
                    }
                }
                break;
            case FORCE_LANDING_MARKER:
                if (index >= 0 && index < forceLandingMarkers.size()) {
                    Bitmap bitmap;
                    if (isSelect) {
                        bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_force_landing_select, 1.0f);
                    } else {
                        bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_force_landing_marker, 1.0f);
                    }
                    forceLandingMarkers.get(index).setIcon(getIcon(bitmap));
                }
                break;
            case POI_MARKER:
                if (index >= 0 && index < poiMarkers.size()) {
                    // POI labels are 1-based, so index 0 shows 1.
                    int indexResource = index + 1;
                    Bitmap bitmap =
                            MapMarkerIconUtils.getCombinePOIMarkerWithIndex(indexResource, isSelect);
                    poiMarkers.get(index).setIcon(getIcon(bitmap));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Adds the drone marker at z-index 9 and reports its position to the listener; only creation
     * goes through here, later moves do not notify the listener.
     */
    private void addDroneMarker(IxtetoLatLng markerIndex) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(R.mipmap.icon_drone_mission, 1.0f));
        droneMarker = addMarker(new LatLng(markerIndex.getLatitude(), markerIndex.getLongitude()),
                MarkerType.DRONE_MARKER, bitmapDescriptor, true);

        droneMarker.setZIndex(9F);

        if (waypointMissionListener != null) {
            waypointMissionListener.updateDroneLatLng(markerIndex);
        }
    }

    /**
     * Deletes whatever is currently selected; with nothing selected (UNKNOWN) or another type,
     * nothing happens.
     */
    @Override
    public void onDeleteButtonClick() {
        if (selectMarkerType == MarkerType.WAYPOINT_MARKER) {
            deleteSelectWaypoint();
        } else if (selectMarkerType == MarkerType.FORCE_LANDING_MARKER) {
            deleteForceLandingMarker(selectIndex);
        } else if (selectMarkerType == MarkerType.POI_MARKER) {
            deletePOIMarker(selectIndex);
        }
    }

    /**
     * 选中并删除迫降点
     *
     * @param index 删除序列
     */
    private void deleteForceLandingMarker(int index) {
        // After removal the selection moves to the first force landing point if one remains,
        // otherwise to the first waypoint; markerSelected then resets the stale previous index,
        // which the bounds check in onlySelectMarkerOnMap ignores when it is now out of range.
        if (index >= 0 && index < forceLandingMarkers.size()) {
            forceLandingMarkers.get(index).remove();
            forceLandingMarkers.remove(index);
            if (forceLandingMarkers.size() > 0) {
                //删除后迫降点展示的还是迫降点
                markerSelected(MarkerType.FORCE_LANDING_MARKER, 0, true);
            } else if (waypoints.size() > 0) {
                //删除后的迫降点没有了，展示航点
                markerSelected(MarkerType.WAYPOINT_MARKER, 0, true);
            }
        }
    }


    /**
     * 选中并删除POI点
     *
     * @param index 删除序列
     */
    private void deletePOIMarker(int index) {
        if (index >= 0 && index < poiMarkers.size()) {
            int newSelectIndex;
            // The next selection stays on the same index, which now holds the following POI,
            // unless the last POI was deleted, in which case the one before it is chosen. Example:
            // with 3 POIs, deleting index 2 selects 1; deleting index 0 selects the former second
            // POI at 0. Deleting the only POI gives -1, so nothing is selected or renumbered.
            if (index == (poiMarkers.size() - 1)) {
                newSelectIndex = poiMarkers.size() - 2;
            } else {
                newSelectIndex = index;
            }
            poiMarkers.get(index).remove();
            poiMarkers.remove(index);
            if (newSelectIndex >= 0) {
                //删除后Poi点展示的还是Poi点
                markerSelected(MarkerType.POI_MARKER, newSelectIndex, true);
                // Renumbers all POI labels after the removal; the selected highlight follows
                // selectIndex, which markerSelected has just set.
                updatePoiSerial(poiMarkers);
            }
        }
    }


    /**
     * Removes the selected waypoint and repairs the parallel lists for one of three cases: first,
     * last or middle waypoint. The listener is told before any marker changes. Afterwards every
     * waypoint label is renumbered and a neighbour is selected.
     */
    private void deleteSelectWaypoint() {
        if (waypoints.size() == 0) {
            return;
        }
        if (selectIndex != -1) {
            if (waypointMissionListener != null) {
                waypointMissionListener.waypointDelete(0, selectIndex);
            }

            //有迫降点 && 选中的是首个航点 && 删除后没有航点了 --> 展示迫降点:第一个
            if (waypoints.size() == 1 && forceLandingMarkers.size() > 0) {
                markerSelected(MarkerType.FORCE_LANDING_MARKER, 0, true);
            }

            int newSelectIndex = -1;
            Marker selectWaypoint = waypoints.get(selectIndex);
            // A circle action owns a circle overlay held in the marker tag, so that overlay is
            // removed along with the waypoint.
            if (((AMapMarkerTag) (selectWaypoint.getObject())).getActionType() == MissionActionType.CIRCLE) {
                removeCirclePoint(selectWaypoint);
            }
            // First waypoint: segment 0 disappears, so insert point 0, arrows 0 and 1, the first
            // polyline vertex and heading and height marker 0 are dropped, and every remaining
            // entry shifts down by one index.
            if (selectIndex == 0) { //删除第一个航点
                waypoints.get(0).remove();
                waypoints.remove(0);
                //如果还大于2个航点，删除航点间插入点
                if (insertPoints.size() > 0) {
                    insertPoints.get(0).remove();
                    insertPoints.remove(0);
                }
                //删除预览线的首个点
                if (waylines != null) {
                    List<LatLng> bottomPoints = waylines.getPoints();
                    bottomPoints.remove(0);
                    waylines.setPoints(bottomPoints);
                }
                //删除底线的首个点
                if (bottomWaylines != null) {
                    List<LatLng> topPoints = bottomWaylines.getPoints();
                    topPoints.remove(0);
                    bottomWaylines.setPoints(topPoints);
                }

                // 如果只剩一个点，则将线的引用置空
                if (waypoints.size() == 1) {
                    bottomWaylines = null;
                    waylines = null;
                }

                //如果还大于2个航点，删除前2个箭头
                if (arrowMarkers.size() > 1) {
                    arrowMarkers.get(0).remove();
                    arrowMarkers.remove(0);
                    arrowMarkers.get(0).remove();
                    arrowMarkers.remove(0);
                }
                //删除航点朝向
                if (headingMarkers.size() > 0) {
                    headingMarkers.get(0).remove();
                    headingMarkers.remove(0);
                }
                //删除航点高度
                if (heightMarkers.size() > 0) {
                    heightMarkers.get(0).remove();
                    heightMarkers.remove(0);
                }


                // The new first waypoint becomes the selection, if any waypoint remains.
                if (waypoints.size() > 0) {
                    newSelectIndex = 0;
                }
            } else if (selectIndex == (waypoints.size() - 1)) {
                //删除最后一个航点
                waypoints.get(selectIndex).remove();
                // Last waypoint: reached only with at least two waypoints (the index is not 0), so
                // the last segment's insert point, two arrows and polyline vertex exist and are
                // removed from the ends of their lists.
                waypoints.remove(selectIndex);
                //如果还大于2个航点，,则删除航点间插入点、2个箭头
                if (insertPoints.size() > 0) {
                    insertPoints.get(insertPoints.size() - 1).remove();
                    insertPoints.remove(insertPoints.size() - 1);
                }
                //删除2个箭头点
                arrowMarkers.get(arrowMarkers.size() - 1).remove();
                arrowMarkers.remove(arrowMarkers.size() - 1);
                arrowMarkers.get(arrowMarkers.size() - 1).remove();
                arrowMarkers.remove(arrowMarkers.size() - 1);
                //删除航点朝向
                headingMarkers.get(headingMarkers.size() - 1).remove();
                headingMarkers.remove(headingMarkers.size() - 1);

                // The new last waypoint's heading marker takes the point heading of the last
                // waypoint in the task model's list, unless that waypoint is aimed at a POI.
                WaypointMissionModel missionWaypointTask = mRequestManager.getTaskModel().getWaypointMission();
                if (missionWaypointTask != null && CollectionUtil.isNotEmpty(missionWaypointTask.getWaypointList())) {
                    WaypointModel lastWaypoint = missionWaypointTask.getWaypointList().get(missionWaypointTask.getWaypointList().size() - 1);
                    if (lastWaypoint.getPoiIndex() == -1) {
                        headingMarkers.get(headingMarkers.size() - 1).setRotateAngle(lastWaypoint.getPointHeading());
                    }
                }
                //删除航点高度
                heightMarkers.get(heightMarkers.size() - 1).remove();
                heightMarkers.remove(heightMarkers.size() - 1);

                //删除预览线的末个点
                List<LatLng> topPoints = waylines.getPoints();
                topPoints.remove(topPoints.size() - 1);
                waylines.setPoints(topPoints);

                //删除底线的末个点
                List<LatLng> bottomPoints = bottomWaylines.getPoints();
                bottomPoints.remove(bottomPoints.size() - 1);
                bottomWaylines.setPoints(bottomPoints);
                // 如果只剩一个点，则将线的引用置空
                if (waypoints.size() == 1) {
                    bottomWaylines = null;
                    waylines = null;
                }

                // The new last waypoint becomes the selection.
                newSelectIndex = waypoints.size() - 1;
            } else { //删除中间点
                int preIndex = selectIndex - 1;
                int nextIndex = selectIndex + 1;
                LatLng prevPoint = waypoints.get(preIndex).getPosition();
                LatLng nextPoint = waypoints.get(nextIndex).getPosition();
                LatLng midPoint = AMapCalculateUtils.midPoint(prevPoint, nextPoint);
                String polyLineDistance = getPolyLineDistance(prevPoint, nextPoint);

                //删除预览线
                List<LatLng> topPoints = waylines.getPoints();
                topPoints.remove(selectIndex);
                waylines.setPoints(topPoints);
                //删除底线
                List<LatLng> bottomPoints = bottomWaylines.getPoints();
                bottomPoints.remove(selectIndex);
                bottomWaylines.setPoints(bottomPoints);
                //删除点
                waypoints.get(selectIndex).remove();
                waypoints.remove(selectIndex);
                //删除航点间小绿点
                if (insertPoints.size() > 0) {
                    // Insert points selectIndex - 1 and selectIndex are replaced by one insert
                    // point at selectIndex - 1. Example: deleting waypoint 2 of 5 removes insert
                    // points 1 and 2 and adds one between waypoints 1 and 3 at index 1.
                    insertPoints.get(selectIndex - 1).remove();
                    insertPoints.get(selectIndex).remove();
                    insertPoints.remove(selectIndex - 1);
                    insertPoints.remove(selectIndex - 1);
                    insertPoints.add(selectIndex - 1, addWaypointInsertMarker(midPoint, MarkerType.WAYPOINT_INSERT_MARKER,
                            polyLineDistance));
                }

                //还原一个点前和后的延长线
                //1.删除箭头
                for (int i = 0; i < 4; i++) {
                    // Removing the same index four times drops both segments' arrows, because each
                    // removal shifts the next arrow into place. Example: selectIndex 2 removes the
                    // arrows that were at 2, 3, 4 and 5.
                    arrowMarkers.get((selectIndex - 1) * 2).remove();
                    arrowMarkers.remove((selectIndex - 1) * 2);
                }

                // Two new arrows for the merged segment go back at the freed positions
                // 2(selectIndex - 1) and the one after it.
                arrowMarkers.add((selectIndex - 1) * 2, addArrowMarker(AMapCalculateUtils.oneQuartersPoint(prevPoint, nextPoint)));
                arrowMarkers.add((selectIndex - 1) * 2 + 1,
                        addArrowMarker(AMapCalculateUtils.threeQuartersPoint(prevPoint, nextPoint)));
                // The angle comes from task model waypoints selectIndex - 1 and selectIndex, so it
                // gives the merged segment's direction once the model no longer holds the deleted
                // waypoint.
                float newNextRotateDegree = getWaypointArrowHeading(selectIndex);
                arrowMarkers.get((selectIndex - 1) * 2).setRotateAngle(newNextRotateDegree);
                arrowMarkers.get((selectIndex - 1) * 2 + 1).setRotateAngle(newNextRotateDegree);


                //删除朝向
                headingMarkers.get(selectIndex).remove();
                // The previous waypoint's heading pointed at the deleted one, so it is recomputed
                // for its new next waypoint.
                headingMarkers.remove(selectIndex);
                updatePrevPointHeading(selectIndex - 1);

                //删除高度
                heightMarkers.get(selectIndex).remove();
                heightMarkers.remove(selectIndex);
                newSelectIndex = selectIndex;
            }

            // Labels are renumbered before the new selection is applied, so the end icon and
            // highlight match the shortened list.
            if (newSelectIndex != -1) {
                updateWaypointSerial(waypoints);
                markerSelected(MarkerType.WAYPOINT_MARKER, newSelectIndex, true);
            }
        }
    }


    /**
     * 删除路径规划线段
     */
    private void removePathPlanningLine() {
        // Removes the path planning line from the map and drops the reference so
        // updatePathPlanningLine creates a new one.
        if (pathPlanningLine != null) {
            pathPlanningLine.remove();
            pathPlanningLine = null;
        }

    }

    /**
     * Applies a position change made outside the map: a waypoint goes through the full update of
     * lines, arrows, insert points and headings, a force landing marker only moves, and other
     * types are ignored.
     */
    @Override
    public void waypointLatLngChanged(double lat, double lng, int index, MarkerType type) {
        final LatLng currentLatLng = new LatLng(lat, lng);
        switch (type) {
            case WAYPOINT_MARKER:
                if (index >= 0 && index < waypoints.size()) {
                    updateWaypointPosition(currentLatLng, waypoints.get(index).getPosition(), index);
                }
                break;
            case FORCE_LANDING_MARKER:
                if (index >= 0 && index < forceLandingMarkers.size()) {
                    forceLandingMarkers.get(index).setPosition(currentLatLng);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onMarkerDragStart(float x, float y) {
        // Hit tests in a fixed order (force landing, POI, waypoint, insert point) and the first
        // marker within the touch radius wins, so overlapping markers favour that order. Without a
        // drag listener object no drag can start.
        if (null != myMarkerDragListener) {
            Marker dragMarker = null;
            for (Marker marker : forceLandingMarkers) {
                dragMarker = getStartDragMarker(x, y, marker);
                if (null != dragMarker) {
                    break;
                }
            }
            //Poi
            if (null == dragMarker) {
                for (Marker marker : poiMarkers) {
                    dragMarker = getStartDragMarker(x, y, marker);
                    if (null != dragMarker) {
                        break;
                    }
                }
            }
            //Waypoint
            if (null == dragMarker) {
                for (Marker marker : waypoints) {
                    dragMarker = getStartDragMarker(x, y, marker);
                    if (null != dragMarker) {
                        break;
                    }
                }
            }

            //Inserts
            if (null == dragMarker) {
                for (Marker marker : insertPoints) {
                    dragMarker = getStartDragMarker(x, y, marker);
                    if (null != dragMarker) {
                        // With 500 or more waypoints an insert point cannot start a drag: the
                        // listener is told and false is returned. Without a listener the drag
                        // proceeds.
                        if (waypoints.size() >= 500) {
                            if (null != waypointMissionListener) {
                                waypointMissionListener.waypointNumMustLessThan100();
                                return false;
                            }
                        }
                        break;
                    }
                }
            }
            // Returns true only when a marker was found and handed to the drag listener.
            if (null != dragMarker) {
                myMarkerDragListener.onMarkerDragStart(dragMarker);
                return true;
            }
            return false;
        }

        return false;
    }

    /**
     * Returns the marker when the touch point lies closer to it than the touch radius in metres,
     * otherwise null.
     */
    private Marker getStartDragMarker(float x, float y, Marker marker) {
        if (null == marker) {
            return null;
        }
        // The screen point is converted to a map position so it can be compared in metres with the
        // marker position.
        LatLng pixelsLatLng = mMap.getProjection().fromScreenLocation(new Point((int) x, (int) y));
        // The radius is computed again for every marker tested, from the same touch point.
        int markerOffset = getDragMarkerOffset(x, y);
        float distance = DistanceUtils.distanceBetweenPointsAsFloat(pixelsLatLng.latitude, pixelsLatLng.longitude,
                marker.getPosition().latitude, marker.getPosition().longitude);
        if (distance < markerOffset) {
            return marker;
        }
        return null;
    }

    /**
     * 获取距离的偏移量
     *
     * @param x x坐标
     * @param y y坐标
     * @return 偏移量
     */
    private int getDragMarkerOffset(float x, float y) {
        // Measures in metres the length of a screen diagonal of 50 px in x and 50 px in y (about
        // 70.7 px), so the touch tolerance stays the same on screen at every zoom level.
        Point pixels = new Point((int) x, (int) y);
        // PIXEL_CONSTANT / 2 is integer division: 100 / 2 = 50 px added to both coordinates.
        Point newpixels = new Point((int) (x + PIXEL_CONSTANT / 2), (int) (y + PIXEL_CONSTANT / 2));
        LatLng position = mMap.getProjection().fromScreenLocation(pixels);
        LatLng nextPoint = mMap.getProjection().fromScreenLocation(newpixels);

        // Example: if one pixel covers 0.2 m, the 70.7 px diagonal gives a radius of about 14 m.
        return DistanceUtils.distanceBetweenPoints(position.latitude, position.longitude, nextPoint.latitude, nextPoint.longitude);
    }

    /**
     * Converts the finger position to a map position and passes it to the active drag; nothing
     * happens until setMarkerDragListener has created the listener object.
     */
    @Override
    public void onMarkerDrag(float x, float y) {
        LatLng pixelsLatLng = mMap.getProjection().fromScreenLocation(new Point((int) x, (int) y));

        if (null != myMarkerDragListener) {
            myMarkerDragListener.onMarkerDrag(pixelsLatLng);
        }
    }

    /**
     * Converts the release position to a map position and lets the drag listener finish the drag
     * for the current marker type.
     */
    @Override
    public void onMarkerDragStop(float x, float y) {
        LatLng pixelsLatLng = mMap.getProjection().fromScreenLocation(new Point((int) x, (int) y));

        if (null != myMarkerDragListener) {
            myMarkerDragListener.onMarkerDragStop(pixelsLatLng);
        }
    }


    /**
     * Must be called before any drag events; every onMarkerDrag* call is ignored while this
     * listener object is null.
     */
    @Override
    public void setMarkerDragListener() {
        myMarkerDragListener = new MyMarkerDragListener();
    }

    /**
     * Appends a waypoint at the planned coordinate, with its altitude as the height.
     */
    @Override
    public void waypointsPlanning(IxtetoCoordinate3D coordinate3D, boolean isAvoidance) {
        LatLng currentLatLng = new LatLng(coordinate3D.getLatitude(), coordinate3D.getLongitude());
        float altitude = (float) coordinate3D.getAltitude();
        appendWaypoint(currentLatLng, altitude, isAvoidance);
    }

    @Override
    public void setWaypointMissionListener(WaypointMissionListener listener) {
        waypointMissionListener = listener;
    }

    @Override
    public int getWaypointSize() {
        return waypoints.size();
    }

    @Override
    public int getPOIPointSize() {
        return poiMarkers.size();
    }

    @Override
    public void clear() {

        // Waypoints go first so the circle overlays stored in their tags are removed with them.
        removeAllWaypoint();

        if (insertPoints.size() > 0) {
            for (Marker marker : insertPoints) {
                marker.remove();
            }
            insertPoints.clear();
        }
        if (heightMarkers.size() > 0) {
            for (Marker marker : heightMarkers) {
                marker.remove();
            }
            heightMarkers.clear();
        }
        if (headingMarkers.size() > 0) {
            for (Marker marker : headingMarkers) {
                marker.remove();
            }
            headingMarkers.clear();
        }
        if (arrowMarkers.size() > 0) {
            for (Marker marker : arrowMarkers) {
                marker.remove();
            }
            arrowMarkers.clear();
        }

        if (poiMarkers.size() > 0) {
            for (Marker marker : poiMarkers) {
                marker.remove();
            }
            poiMarkers.clear();
        }
        if (waylines != null) {
            waylines.remove();
            waylines = null;
        }
        if (bottomWaylines != null) {
            bottomWaylines.remove();
            bottomWaylines = null;
        }
        //清除飞机到航点的路线
        removePathPlanningLine();

        if (null != droneMarker) {
            droneMarker.remove();
            droneMarker = null;
        }

        if (null != endDashedLine) {
            endDashedLine.remove();
            endDashedLine = null;
        }
        if (forceLandingMarkers.size() > 0) {
            for (Marker marker : forceLandingMarkers) {
                marker.remove();
            }
            forceLandingMarkers.clear();
        }
        if (flyLine != null) {
            flyLine.remove();
            flyLine = null;
        }
        if (bottomFlyLine != null) {
            bottomFlyLine.remove();
            bottomFlyLine = null;
        }
        clearHomeAboutLine();
        if (flyRecordPoints.size() > 0) {
            flyRecordPoints.clear();
        }
        // Selection is reset after everything is removed. The phone marker, home marker,
        // drone-home line, limit circle and no-fly circles are left on the map.
        selectIndex = -1;
        selectMarkerType = MarkerType.UNKNOWN;
    }

    /**
     * Removes the drone-to-home lines and arrow, then the lines and arrows from the drone to the
     * first waypoint and from the last waypoint to home.
     */
    private void clearHomeAboutLine() {
        if (bottomDroneToHomeLine != null) {
            bottomDroneToHomeLine.remove();
            bottomDroneToHomeLine = null;
        }
        if (droneToHomeLine != null) {
            droneToHomeLine.remove();
            droneToHomeLine = null;
        }
        if (droneToHomeMarker != null) {
            droneToHomeMarker.remove();
            droneToHomeMarker = null;
        }
        clearFirstAndEndLine();

    }


    /**
     * Removes the drone-to-waypoint and waypoint-to-home lines and arrows; hasDrawFirstEndLine
     * keeps its value.
     */
    public void clearFirstAndEndLine() {
        if (droneToPointLine != null) {
            droneToPointLine.remove();
            droneToPointLine = null;
        }

        if (pointToHomeLine != null) {
            pointToHomeLine.remove();
            pointToHomeLine = null;
        }
        if (droneToPointArrowMarker != null) {
            droneToPointArrowMarker.remove();
            droneToPointArrowMarker = null;
        }
        if (pointToHomeArrowMarker != null) {
            pointToHomeArrowMarker.remove();
            pointToHomeArrowMarker = null;
        }
    }

    private void removeAllWaypoint() {
        if (waypoints.size() > 0) {
            for (Marker marker : waypoints) {
                // Every waypoint tag is read as AMapMarkerTag; for circle actions the overlay held
                // in the tag is removed before the marker.
                switch (((AMapMarkerTag) marker.getObject()).getActionType()) {
                    case CIRCLE:
                        if (((AMapMarkerTag) marker.getObject()).getCircle() != null) {
                            ((AMapMarkerTag) marker.getObject()).getCircle().remove();
                        }
                        break;
                    default:
                        break;
                }
                marker.remove();
            }
            selectIndex = -1;
            waypoints.clear();
        }
    }

    /**
     * A null location removes the drone marker; a move under 0.5 m is ignored. Otherwise the
     * marker is created through addDroneMarker (which notifies the listener) or moved directly
     * without animation.
     */
    @Override
    public void setDroneLocation(IxtetoLatLng droneLocation) {

        if (droneLocation == null) {
            if (droneMarker != null) {
                droneMarker.remove();
                droneMarker = null;
            }
        } else {
            if (droneMarker != null) {
                //与上次位置相差小于0.5米，则不进行更新
                boolean checkPositionChange = checkMarkerPositionChange(droneMarker, droneLocation);
                if (checkPositionChange) {
                    return;
                }
            }
            LatLng latLng = new LatLng(droneLocation.getLatitude(), droneLocation.getLongitude());
            if (droneMarker == null) {
                addDroneMarker(droneLocation);
            } else {
                droneMarker.setPosition(latLng);
            }
        }

    }

    /**
     * Wraps a bitmap as a map icon descriptor.
     */
    private BitmapDescriptor getIcon(Bitmap bitmap) {
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * 添加一个航点间插入点的Marker
     *
     * @param latLng 位置点
     * @param type   点的类型
     * @param ora    航点间距离文本
     * @return 返回插入点的Marker
     */
    private Marker addWaypointInsertMarker(LatLng latLng, MarkerType type, String ora) {
        // The insert-point icon is created once and shared by every insert point.
        if (mInsertIcon == null) {
            mInsertIcon = getIcon(MapMarkerIconUtils.getBitmap(R.mipmap.icon_insert_point, 1.0f));
        }
        return addMarker(latLng, type, mInsertIcon, true);
    }

    /**
     * 追加一个航点，创建第一个航点或者添加新的航点
     *
     * @param latLng         添加航点的位置
     * @param height         高度
     * @param isHasAvoidance 是否遇到障碍物
     */
    private void appendWaypoint(LatLng latLng, float height, boolean isHasAvoidance) {
        // Adds a waypoint at the end of the mission: the former last marker gets its number
        // instead of the end icon, and the new marker gets 1 if it is the first or the end icon
        // otherwise.
        int size = waypoints.size();
        BitmapDescriptor waypointIcon = getCombineWaypointIcon(1, false);
        if (size > 0) {
            waypointIcon = getCombineWaypointIcon(-1, false);
            // Example: with 2 waypoints, the former last one (index 1) is relabelled 2 and the new
            // third one shows the end icon.
            BitmapDescriptor nextWaypointIcon = getCombineWaypointIcon(waypoints.size(), false);
            waypoints.get(waypoints.size() - 1).setIcon(nextWaypointIcon);
        }
        // Waypoint markers are anchored near the bottom of the icon (0.9) so the pin tip marks the
        // position.
        Marker waypointMarker = addMarker(latLng, MarkerType.WAYPOINT_MARKER, waypointIcon, false);

        // The height marker is added before the waypoint marker joins the list; both end up at the
        // same index.
        drawHeightMarker(height, latLng);

        // The waypoint list still ends with the previous waypoint here, so the new segment runs
        // from that waypoint to the new position.
        if (waypoints.size() >= 1) {
            LatLng lastLatLng = waypoints.get(waypoints.size() - 1).getPosition();
            String mapRulerText = getPolyLineDistance(lastLatLng, latLng);
            arrowMarkers.add(addArrowMarker(AMapCalculateUtils.oneQuartersPoint(lastLatLng, latLng)));
            arrowMarkers.add(addArrowMarker(AMapCalculateUtils.threeQuartersPoint(lastLatLng, latLng)));
            //预览线
            addPointToWaylines(latLng);
            //添加一个航点间插入点
            if (waypoints.size() >= 1) {
                Marker waypointInsertMarker = addWaypointInsertMarker(AMapCalculateUtils.midPoint(lastLatLng, latLng),
                        MarkerType.WAYPOINT_INSERT_MARKER, mapRulerText);
                insertPoints.add(waypointInsertMarker);
            }
            // An append is reported when a previous waypoint exists, a create otherwise.
            if (waypointMissionListener != null) {
                waypointMissionListener.waypointAppend(0, latLng.latitude, latLng.longitude, height, isHasAvoidance);
            }
        } else {
            if (waypointMissionListener != null) {
                waypointMissionListener.waypointCreate(0, latLng.latitude, latLng.longitude, height, isHasAvoidance, true);
            }
        }

        // From here on the new marker is the last waypoint.
        waypoints.add(waypointMarker);

        // The previous waypoint's heading marker was drawn as the last one; it is replaced by one
        // that points along the new segment, and the new segment's two arrows get their rotation.
        if (waypoints.size() > 1) { //当添加一个航点后，需要修改上一个航点的朝向
            drawPrevPointHeadingMarker(waypoints.size() - 1, true);

            float rotateDegree = getWaypointArrowHeading(waypoints.size() - 1);
            arrowMarkers.get(arrowMarkers.size() - 1).setRotateAngle(rotateDegree);
            arrowMarkers.get(arrowMarkers.size() - 2).setRotateAngle(rotateDegree);
        }

        // Adds the heading marker of the new last waypoint. Example: on the second append
        // headingMarkers goes from [h0] to [h0 redrawn, h1], keeping one heading marker per
        // waypoint.
        drawLastPointHeadingMarker();
    }

    /**
     * Draws the heading marker of model waypoint count - 1, where count is the number of waypoints
     * already on the map. With isDrawed true the last heading marker is removed first, because it
     * was drawn for the former last waypoint.
     */
    public void drawPrevPointHeadingMarker(int alrearLoadedWaypointCount, boolean isDrawed) {
        if (headingMarkers.size() > 0 && isDrawed) {
            headingMarkers.get(headingMarkers.size() - 1).remove();
            headingMarkers.remove(headingMarkers.size() - 1);
        }
        // Reads the task model directly; the model must already hold at least count waypoints.
        WaypointMissionModel msMission = mRequestManager.getTaskModel().getWaypointMission();
        List<WaypointModel> waypointList = msMission.getWaypointList();
        WaypointModel preWaypoint = waypointList.get(alrearLoadedWaypointCount - 1);
        // Default angle: 360 minus the point heading when headings are custom and the waypoint has
        // actions, otherwise 360 minus the bearing to the next waypoint.
        float heading = getWaypointHeading(alrearLoadedWaypointCount);
        int poiIndex = preWaypoint.getPoiIndex();
        // A waypoint aimed at an existing POI points at that POI instead, using the same
        // 360-minus-bearing conversion.
        if (poiIndex != -1 && poiIndex < poiMarkers.size()) {
            LatLng poiPoint = poiMarkers.get(poiIndex).getPosition();
            double verticalAngle = AMapCalculateUtils.getVerticalAngle(preWaypoint.getLatitude(), preWaypoint.getLongitude(), poiPoint.latitude, poiPoint.longitude);
            heading = 360 - (float) verticalAngle;
        }
        // The heading icon also reflects the first camera action of that waypoint.
        BitmapDescriptor headingBitmap = getHeadingBitmap(alrearLoadedWaypointCount, heading);
        if (headingBitmap != null) {
            Marker waypointHeadingMarker =
                    addHeadingMarker(new LatLng(preWaypoint.getLatitude(), preWaypoint.getLongitude()), headingBitmap,
                            (float) heading);
            headingMarkers.add(waypointHeadingMarker);
        }
    }

    /**
     * Draws the heading marker for the last waypoint of the task model and appends it to
     * headingMarkers.
     */
    private void drawLastPointHeadingMarker() {
        WaypointMissionModel waypointMission = mRequestManager.getTaskModel().getWaypointMission();
        List<WaypointModel> waypointList = waypointMission.getWaypointList();
        int lastIndex = waypointList.size() - 1;
        WaypointModel lastPoint = waypointList.get(lastIndex);
        // Without a following waypoint the default rotation is 180; custom heading uses 360 minus
        // the point heading, e.g. 90 gives 270.
        float heading = 180;

        if (waypointMission.getDroneHeadingControl() == DroneHeadingControl.CUSTOM) {
            heading = 360 - (float) lastPoint.getPointHeading();
        }

        // An assigned POI overrides both defaults with the direction towards that POI.
        int poiIndex = lastPoint.getPoiIndex();
        if (poiIndex != -1 && poiIndex < poiMarkers.size()) {
            LatLng poiPoint = poiMarkers.get(poiIndex).getPosition();
            double verticalAngle = AMapCalculateUtils.getVerticalAngle(lastPoint.getLatitude(), lastPoint.getLongitude(), poiPoint.latitude, poiPoint.longitude);
            heading = 360 - (float) verticalAngle;
        }
        BitmapDescriptor headingBitmap = getHeadingBitmap(lastIndex + 1, heading);
        if (headingBitmap != null) {
            Marker waypointHeadingMarker =
                    addHeadingMarker(new LatLng(lastPoint.getLatitude(), lastPoint.getLongitude()), headingBitmap, heading);
            headingMarkers.add(waypointHeadingMarker);
        }
    }

    /**
     * 更新航点的高度点
     *
     * @param index  位于航点数组中的索引
     * @param height 高度
     */
    public void updateWaypointHeight(int index, float height) {
        // Only the icon is replaced; indexes beyond the height markers are ignored.
        if (index < heightMarkers.size()) {
            BitmapDescriptor bitmap = getCombineHeightIcon(height);
            heightMarkers.get(index).setIcon(bitmap);
        }
    }

    /**
     * 更新航点数组中索引为index的前一个航点的朝向点
     *
     * @param index 位于航点数组中的索引
     */
    public void updatePrevPointHeading(int index) {
        // Converts the list index to a count for getWaypointHeading, which returns -1 when no
        // waypoint follows.
        int alrearLoadedWaypointCount = index + 1;
        float heading = getWaypointHeading(alrearLoadedWaypointCount);
        if (heading > -1) {
            BitmapDescriptor headingBitmap = getHeadingBitmap(alrearLoadedWaypointCount, heading);
            headingMarkers.get(index).setIcon(headingBitmap);
            headingMarkers.get(index).setRotateAngle(heading);
        } else {
            //最后一个点
            List<WaypointModel> waypointList = mRequestManager.getTaskModel().getWaypointMission().getWaypointList();
            // For the last waypoint of a mission with at least two, the angle comes from the
            // waypoint before it. Example: 3 waypoints and index 2 give -1 above, then the heading
            // of waypoint 1 is used here.
            if (index == (waypointList.size() - 1) && index > 0) {
                heading = getLastWaypointHeading(waypointList.get(index - 1));
                BitmapDescriptor headingBitmap = getHeadingBitmap(alrearLoadedWaypointCount, heading);
                headingMarkers.get(index).setIcon(headingBitmap);
                headingMarkers.get(index).setRotateAngle(heading);
            }
        }
    }

    private int getLastWaypointHeading(WaypointModel lastWaypoint) {
        // Returns the drone yaw of the first action of the given waypoint when headings are custom
        // and it has actions, cut to an int; otherwise 180.
        WaypointMissionModel waypointMissionModel = mRequestManager.getTaskModel().getWaypointMission();

        if (waypointMissionModel.getDroneHeadingControl() == DroneHeadingControl.CUSTOM &&
                CollectionUtil.isNotEmpty(lastWaypoint.getMissionActions())) {
            return (int) lastWaypoint.getMissionActions().get(0).getDroneYaw();
        }
        return 180;
    }


    /**
     * 更新航点数组中索引为index航点的朝向点
     *
     * @param index   航点数组中的索引
     * @param heading 机身朝向角度
     */
    public void updateWaypointHeading(int index, float heading) {
        // The angle is used as given, without the 360-minus conversion used elsewhere.
        if (index < headingMarkers.size()) {
            // Heading icons take a 1-based count, so list index 0 maps to 1.
            BitmapDescriptor headingBitmap = getHeadingBitmap(index + 1, heading);
            headingMarkers.get(index).setIcon(headingBitmap);
            headingMarkers.get(index).setRotateAngle(heading);
        }
    }


    /**
     * 获取航点朝向点的Bitmap
     *
     * @param alrearLoadedWaypointCount 对应实际航点的索引，例如：航点数组中的index为2，则实际的航点索引为3
     * @param heading                   机身朝向的角度（以正北方向为0度）
     * @return 返回机身朝向点的图片
     */
    private BitmapDescriptor getHeadingBitmap(int alrearLoadedWaypointCount, float heading) {
        // Builds the heading icon for the waypoint at count - 1 of the task model, passing its
        // first mission action of any type; a count of 0 passes no action, and without a request
        // manager the result is null.
        List<CameraActionItem> cameraActionItemList;
        CameraActionItem cameraActionItemPhoto = null;
        if (mRequestManager != null) {
            if (alrearLoadedWaypointCount > 0) {
                cameraActionItemList =
                        mRequestManager.getTaskModel().getWaypointMission().getWaypointList().get(alrearLoadedWaypointCount - 1).getMissionActions();
                if (cameraActionItemList.size() > 0) {
                    cameraActionItemPhoto = cameraActionItemList.get(0);
                }
            }

            return getCombineHeadingIcon((int) heading, cameraActionItemPhoto);
        }
        return null;
    }

    /**
     * 获取航点朝向点的Bitmap
     *
     * @param index   对应实际航点的索引
     * @param heading 机身朝向的角度（以正北方向为0度）
     * @return 返回机身朝向点的图片
     */
    private BitmapDescriptor getHeadingBitmapInsert(int index, float heading) {
        // Same as getHeadingBitmap but passes the first action only when it is a take-photo
        // action.
        List<CameraActionItem> cameraActionItemList;
        CameraActionItem cameraActionItemPhoto = null;
        if (mRequestManager != null) {
            //拍照对应的是本点
            if (index > 0) {
                cameraActionItemList =
                        mRequestManager.getTaskModel().getWaypointMission().getWaypointList().get(index - 1).getMissionActions();

                if (cameraActionItemList.size() > 0) {
                    CameraActionItem cameraActionItem = cameraActionItemList.get(0);
                    if (cameraActionItem.getCameraActionType() == CameraActionType.TAKE_PHOTO)
                        cameraActionItemPhoto = cameraActionItem;
                }
            }
            return getCombineHeadingIcon((int) heading, cameraActionItemPhoto);
        }
        return null;
    }

    /**
     * 获取index对应航点应有朝向的角度值
     *
     * @param index 该值对应实际的航点索引
     * @return 返回朝向角度，以正北方向为0度，如果非法，则返回-1
     */
    private float getWaypointHeading(int index) {
        // index is a count: it selects model waypoint index - 1 and looks at the waypoint after
        // it. A count of 0 or less returns 0.
        float newIndexHeading = 0;
        if (index > 0) {
            WaypointMissionModel missionWaypointTask = mRequestManager.getTaskModel().getWaypointMission();
            List<WaypointModel> waypointList = missionWaypointTask.getWaypointList();
            // With no waypoint after it (index equal to or above the list size) the result is -1.
            if (index < waypointList.size()) {
                WaypointModel preWaypoint = waypointList.get(index - 1);
                float pointHeading = 0;
                // Custom heading with actions: 360 minus the stored point heading.
                if (missionWaypointTask.getDroneHeadingControl() == DroneHeadingControl.CUSTOM && preWaypoint.getMissionActions().size() > 0) {
                    pointHeading = (float) preWaypoint.getPointHeading();
                    newIndexHeading = 360 - pointHeading;
                } else {
                    WaypointModel nextWaypoint = waypointList.get(index);
                    double verticalAngle =
                            AMapCalculateUtils.getVerticalAngle(preWaypoint.getLatitude(), preWaypoint.getLongitude(), nextWaypoint.getLatitude(),
                                    nextWaypoint.getLongitude());
                    // Otherwise the rotation points along the segment: 360 minus the bearing, e.g.
                    // a bearing of 90 gives 270.
                    newIndexHeading = 360 - (float) verticalAngle;
                }
            } else {
                newIndexHeading = -1;
            }
        }
        return newIndexHeading;
    }

    /**
     * 获取index对应航点中线箭头应有旋转角度
     *
     * @param index 该值对应实际的航点索引
     * @return 返回朝向角度，以正北方向为0度，如果非法，则返回-1
     */
    private float getWaypointArrowHeading(int index) {
        // Rotation for both arrows of segment index - 1, i.e. from model waypoint index - 1 to
        // index, as 360 minus the bearing; 0 for an index of 0 or less, -1 when waypoint index is
        // not in the list.
        float newNextHeading = 0;
        if (index > 0) {
            List<WaypointModel> waypointList = mRequestManager.getTaskModel().getWaypointMission().getWaypointList();
            if (index < waypointList.size()) {
                WaypointModel preWaypoint = waypointList.get(index - 1);
                WaypointModel nextWaypoint = waypointList.get(index);
                double verticalAngle =
                        AMapCalculateUtils.getVerticalAngle(preWaypoint.getLatitude(), preWaypoint.getLongitude(), nextWaypoint.getLatitude(),
                                nextWaypoint.getLongitude());
                newNextHeading = 360 - (float) verticalAngle;
            } else {
                newNextHeading = -1;
            }
        }
        return newNextHeading;
    }


    /**
     * 刷新迫降点的位置
     */
    private void setForceLandingPosition(List<Coordinate3D> coordinate2DList) {
        // The list is emptied and refilled with one marker per coordinate, in the given order.
        forceLandingMarkers.clear();
        for (Coordinate3D coordinate2D : coordinate2DList) {
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(R.mipmap.icon_force_landing_marker, 1.0f));
            forceLandingMarkers.add(addMarker(new LatLng(coordinate2D.getLatitude(), coordinate2D.getLongitude()),
                    MarkerType.FORCE_LANDING_MARKER, bitmapDescriptor, true));
        }
    }

    /**
     * Called after clear() in drawWaypointMission, so the previous POI markers have already been
     * removed from the map.
     */
    private void setPoiMarkersPosition(List<Coordinate3D> poiPoints) {
        poiMarkers.clear();
        for (int i = 0; i < poiPoints.size(); i++) {
            Coordinate3D coordinate2D = poiPoints.get(i);
            // POI labels are 1-based.
            int indexResource = i + 1;
            mPOIIcon = getCombinePOIIcon(indexResource, false);
            poiMarkers.add(addMarker(new LatLng(coordinate2D.getLatitude(), coordinate2D.getLongitude()),
                    MarkerType.POI_MARKER, mPOIIcon, true));
        }
    }

    private void drawWaypoint(WaypointModel waypoint) {
        // Adds one stored waypoint when a saved mission is drawn; calls must follow the model
        // order, because size (markers already drawn) is taken as this waypoint's index.
        int size = waypoints.size();
        BitmapDescriptor waypointIcon = getCombineWaypointIcon(size + 1, false);
        // This local list is the model's waypoint list and hides the marker list, which is reached
        // through this.waypoints below.
        List<WaypointModel> waypoints = mRequestManager.getTaskModel().getWaypointMission().getWaypointList();

        // The last model waypoint of a mission with two or more gets the end icon.
        if (size == (waypoints.size() - 1) && waypoints.size() > 1) {
            waypointIcon = getCombineWaypointIcon(-1, false);
        }
        LatLng currentLatLng = new LatLng(waypoint.getLatitude(), waypoint.getLongitude());

        Marker waypointMarker = addMarker(currentLatLng, MarkerType.WAYPOINT_MARKER, waypointIcon, false);

        drawHeightMarker(waypoint.getHeight(), currentLatLng);


        if (this.waypoints.size() >= 1) {

            // Draws the heading marker of the previous waypoint; false because no last-waypoint
            // heading was drawn yet, drawWaypointMission adds that after the loop.
            drawPrevPointHeadingMarker(size, false);


            LatLng lastPoint = this.waypoints.get(this.waypoints.size() - 1).getPosition();

            LatLng lastLatLng = lastPoint;
            String mapRulerText = getPolyLineDistance(lastLatLng, currentLatLng);
            arrowMarkers.add(addArrowMarker(AMapCalculateUtils.oneQuartersPoint(lastLatLng, currentLatLng)));
            arrowMarkers.add(addArrowMarker(AMapCalculateUtils.threeQuartersPoint(lastLatLng, currentLatLng)));
            //添加预览线
            addPointToWaylines(currentLatLng);

            //添加一个航点间插入点
            if (waypoints.size() >= 1) {
                // Insert points are only created while the mission can be edited, so this list may
                // stay empty.
                if (mRequestManager.getMissionEditType() != MissionMenuEditType.NOT_EDITABLE) {
                    Marker waypointInsertMarker = addWaypointInsertMarker(AMapCalculateUtils.midPoint(lastLatLng, currentLatLng),
                            MarkerType.WAYPOINT_INSERT_MARKER, mapRulerText);
                    insertPoints.add(waypointInsertMarker);
                }

            }

            //修改最后两个箭头的旋转角度
            float rotateDegree = getWaypointArrowHeading(size);
            // The angle comes from model waypoints size - 1 and size, which are the two ends of
            // the segment just added.
            arrowMarkers.get(arrowMarkers.size() - 1).setRotateAngle(rotateDegree);
            arrowMarkers.get(arrowMarkers.size() - 2).setRotateAngle(rotateDegree);

        }

        // The marker is added after the segment work, since that work reads the previous last
        // marker.
        this.waypoints.add(waypointMarker);

        // The action type is copied into the marker tag; a circle action also gets its circle
        // overlay drawn with the stored radius.
        switch (waypoint.getMissionActionType()) {
            case CIRCLE:
                ((AMapMarkerTag) this.waypoints.get(this.waypoints.size() - 1).getObject())
                        .setActionType(MissionActionType.CIRCLE);
                updateWaypointCircleRadius(this.waypoints.size() - 1, currentLatLng, waypoint.getCircleRadius());
                break;
            case FLY_OVER:
                ((AMapMarkerTag) this.waypoints.get(this.waypoints.size() - 1).getObject())
                        .setActionType(MissionActionType.FLY_OVER);
                break;
            default:
                break;
        }

    }

    /**
     * Creates the height marker at the waypoint and appends it, keeping heightMarkers aligned with
     * waypoints.
     */
    private void drawHeightMarker(float height, LatLng currentLatLng) {
        BitmapDescriptor heightBitmap = getCombineHeightIcon(height);
        Marker heightMarker = addHeightMarker(currentLatLng, heightBitmap);
        heightMarkers.add(heightMarker);
    }

    private String getPolyLineDistance(LatLng latLng1, LatLng latLng2) {
        // Builds the label shown with a segment, e.g. 152.7 m gives "D:152" followed by the unit;
        // in English units the metres are first converted to feet, then cut to a whole number.
        double distance = DistanceUtils.distanceBetweenPoints(latLng1.latitude, latLng1.longitude, latLng2.latitude, latLng2.longitude);
        boolean enUnit = TransformUtils.isEnUnit();
        if (enUnit) {
            distance = TransformUtils.meter2feet(distance, 0);
        }
        String mapRulerText = "D:" + (int) (distance) + TransformUtils.getUnitMeterStrEn();
        return mapRulerText;
    }

    /**
     * 为两个航点建立连线
     *
     * @param latLngPoint 最新的航点
     */
    private void addPointToWaylines(LatLng latLngPoint) {
        // When a line does not exist yet it starts at the current last waypoint marker, so this
        // must run before the new marker is added to the list.
        if (bottomWaylines == null) {
            List<LatLng> points = new ArrayList<>();
            points.add(waypoints.get(waypoints.size() - 1).getPosition());//水平面
            points.add(latLngPoint);
            bottomWaylines = addPolyline(points,
                    ResourcesUtils.getColor(R.color.bottom_map_line_color), 2.5f);
        } else {
            List<LatLng> points = bottomWaylines.getPoints();
            points.add(latLngPoint);
            bottomWaylines.setPoints(points);
        }

        // The preview line is drawn thinner and in another colour over the bottom line, with the
        // same vertices.
        if (waylines == null) { //预览线
            List<LatLng> points = new ArrayList<>();
            points.add(waypoints.get(waypoints.size() - 1).getPosition());
            points.add(latLngPoint);
            waylines = addPolyline(points, ResourcesUtils.getColor(R.color.top_map_line_color), 1.5f);
        } else {
            List<LatLng> points = waylines.getPoints();
            points.add(latLngPoint);
            waylines.setPoints(points);
        }
    }

    /**
     * 组合航点的图片函数
     *
     * @param id     显示的序号，为-1时表示终点
     * @param zIndex 是否是选中的点
     */
    private BitmapDescriptor getCombineWaypointIcon(int id, boolean zIndex) {
        // The boolean chooses the selected look; id -1 gives the end icon.
        return BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getCombineWaypointMarkerWithIndex(id, zIndex));
    }

    /**
     * 组合POI点的图片函数
     *
     * @param id     显示的序号，为1点航点序号为1
     * @param zIndex 是否是选中的点
     */
    private BitmapDescriptor getCombinePOIIcon(int id, boolean zIndex) {
        // The boolean chooses the selected look; id is the 1-based POI number.
        return BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getCombinePOIMarkerWithIndex(id, zIndex));
    }

    /**
     * 组合高度点的图片函数
     *
     * @param height 高度
     */
    private BitmapDescriptor getCombineHeightIcon(float height) {
        // The height icon also depends on the task model's altitude type.
        int mAltitudeType = mRequestManager.getTaskModel().getAltitudeType();
        return BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getCombineHeightMarker(height, mAltitudeType));
    }

    /**
     * 组合朝向点的图片函数
     *
     * @param heading       朝向角度
     * @param cameraModeTag 相机动作节点
     */
    private BitmapDescriptor getCombineHeadingIcon(int heading, CameraActionItem cameraModeTag) {
        // Combines the heading arrow with the camera action icon, if any.
        return BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getCombineHeadingMarker(heading, cameraModeTag));
    }

    /**
     * 添加点的Marker
     *
     * @param latLng         位置点
     * @param type           类型
     * @param icon           图标
     * @param isCenterAnchor 锚点是否居中
     * @return 带有AMapMarkerTag的Marker
     */
    private Marker addMarker(LatLng latLng, MarkerType type, BitmapDescriptor icon, boolean isCenterAnchor) {
        // Every marker is created non-draggable; dragging is done through the onMarkerDrag*
        // methods with screen coordinates.
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.icon(icon);
        options.draggable(false);  //锁定所有宫格拖拽
        options.setFlat(true);
        // General markers sit at z-index 10 and waypoints at 12, above heading (11) and height (8)
        // markers.
        options.zIndex(10);
        if (type == MarkerType.WAYPOINT_MARKER) {
            options.zIndex(12);
        }

        // Centred anchors suit round icons; 0.9 puts the tip of a pin icon on the position.
        if (isCenterAnchor) {
            options.anchor(0.5f, 0.5f);
        } else {
            options.anchor(0.5f, 0.9f);
        }
        com.amap.api.maps.model.Marker latLngMarker = mMap.addMarker(options);
        // The tag records the marker type; the drag listener and the waypoint code read it back as
        // AMapMarkerTag.
        AMapMarkerTag tag = new AMapMarkerTag();
        tag.setMarkerType(type);
        latLngMarker.setObject(tag);
        return latLngMarker;
    }

    private Marker addHeightMarker(LatLng latLng, BitmapDescriptor icon) {
        // Height markers are not tagged with AMapMarkerTag, so code that casts tags to
        // AMapMarkerTag must not be used on them.
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.icon(icon);
        options.draggable(false);  //锁定所有宫格拖拽
        options.zIndex(8);
        // A vertical anchor of 2.8 draws the icon well above the position, clear of the waypoint
        // pin.
        options.anchor(0.5f, 2.8f);
        com.amap.api.maps.model.Marker latLngMarker = mMap.addMarker(options);
        GMapMarkerTag tag = new GMapMarkerTag();
        tag.setMarkerType(MarkerType.WAYPOINT_HEIGHT_MARKER);
        latLngMarker.setObject(tag);
        return latLngMarker;
    }

    private Marker addHeadingMarker(LatLng latLng, BitmapDescriptor icon, float rotate) {
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.icon(icon);
        options.draggable(false);  //锁定所有宫格拖拽
        // z-index 11 puts heading markers above general markers but below waypoints.
        options.zIndex(11);
        // Anchored at the bottom centre so the icon turns around the waypoint position when
        // rotated.
        options.anchor(0.5f, 1f);
        options.rotateAngle(rotate);
        com.amap.api.maps.model.Marker latLngMarker = mMap.addMarker(options);
        GMapMarkerTag tag = new GMapMarkerTag();
        tag.setMarkerType(MarkerType.WAYPOINT_HEADING_MARKER);
        latLngMarker.setObject(tag);
        return latLngMarker;
    }

    private Marker addArrowMarker(LatLng latLng) {
        // Arrows share one icon; callers set the rotation after adding them.
        if (mArrowIcon == null) {
            mArrowIcon = getIcon(MapMarkerIconUtils.getBitmap(R.mipmap.icon_map_arrow, 1.0f));
        }
        return addMarker(latLng, MarkerType.ARROW_MARKER, mArrowIcon, true);
    }

    /**
     * 添加一个线
     *
     * @param latLngList 点集合
     * @param color      线的颜色
     * @param width      线的宽度
     * @return 返回添加的线的对象
     */
    private Polyline addPolyline(List<LatLng> latLngList, int color, float width) {

        // Adds a polyline at z-index 10; callers raise it where it must cover other lines.
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.addAll(latLngList);
        polylineOptions.color(color);
        polylineOptions.zIndex(10);
        polylineOptions.width(width);
        return mMap.addPolyline(polylineOptions);
    }

    /**
     * 添加一个面
     *
     * @param latLngList 点集合
     * @param color 面的颜色
     * @return 返回添加的面的对象
     */
    private Polygon addPolygon(List<LatLng> latLngList, int color) {
        // Adds a filled polygon without a stroke at z-index 10.
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(latLngList);
        polygonOptions.fillColor(color);
        polygonOptions.zIndex(10);
        polygonOptions.strokeWidth(0);
        return mMap.addPolygon(polygonOptions);
    }

    /**
     * 添加一个圆
     *
     * @param latLng 圆心位置
     * @param radius 圆的半径
     * @param strokeColor 圆的颜色
     * @param strokeWidth 圆的边框大小
     * @return 返回添加圆的对象
     */
    private Circle addCircle(LatLng latLng, double radius, int strokeColor, float strokeWidth) {
        // Adds a circle outline at z-index 10; the radius is in metres.
        com.amap.api.maps.model.CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(latLng);
        circleOptions.radius(radius);
        circleOptions.zIndex(10f);
        circleOptions.strokeColor(strokeColor);
        circleOptions.strokeWidth(strokeWidth);
        return mMap.addCircle(circleOptions);
    }

    /**
     * 测试方法：按自绘路径绘制飞行线
     */
    public void test() {
        // Shows the self-drawn path from the request manager as the flight trail, creating the
        // line once and replacing its points afterwards.
        if (flyLine == null) {
            flyLine = addPolyline(mRequestManager.getSelfDrawPathList(), ResourcesUtils.getColor(R.color.fly_line_color), 1.5f);
            flyLine.setZIndex(13);
        } else {
            flyLine.setPoints(mRequestManager.getSelfDrawPathList());
        }
    }


    /**
     * 轨迹到达某个点
     */
    public void updateArrivedPointDroneLoc(double latitude, double longitude) {
        // Creates or moves the drone marker at z-index 12 without the 0.5 m check, then extends
        // the trail and redraws the home line.
        LatLng latLng = new LatLng(latitude, longitude);
        if (droneMarker == null) {
            Bitmap scaleBitmap = MapMarkerIconUtil
                    .scaleBitmap(BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_drone_mission),
                            1.0);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(scaleBitmap);
            droneMarker = addMarker(latLng, MarkerType.DRONE_MARKER, bitmapDescriptor, true);

            droneMarker.setZIndex(12F);
        } else {
            droneMarker.setPosition(latLng);
        }
        updateFlyLine(latLng);
        updateHomeLine();
    }

    /**
     * Only records the index; icons are changed by addPausePointMarker and clearPauseMarker.
     */
    public void setPauseIndex(int pauseIndex) {
        mPauseIndex = pauseIndex;
    }

    /**
     * 拖动POI节点修改指向
     */
    private void updatePoiPosition(LatLng currentLatLng, int index) {
        // Moves the POI and turns the heading marker of every waypoint aimed at this POI towards
        // the new position; indexes at or above the POI count are ignored.
        if (index < poiMarkers.size()) {
            poiMarkers.get(index).setPosition(currentLatLng);
            // Waypoints are matched by their POI index in the task model.
            List<WaypointModel> waypointModels = getWaypointListWithPoi(index);
            List<WaypointModel> waypointList = mRequestManager.getTaskModel().getWaypointMission().getWaypointList();
            for (WaypointModel waypointModel : waypointModels) {
                double verticalAngle = AMapCalculateUtils.getVerticalAngle(waypointModel.getLatitude(), waypointModel.getLongitude(),
                        currentLatLng.latitude, currentLatLng.longitude);
                float heading = 360 - (float) verticalAngle;
                // The model object's position in the waypoint list gives the heading marker index.
                int waypointModelIndex = waypointList.indexOf(waypointModel);
                BitmapDescriptor headingBitmap = getHeadingBitmap(waypointModelIndex + 1, heading);
                headingMarkers.get(waypointModelIndex).setIcon(headingBitmap);
                headingMarkers.get(waypointModelIndex).setRotateAngle(heading);
            }
        }
    }

    private List<WaypointModel> getWaypointListWithPoi(int poiIndex) {
        // Returns the model waypoints whose POI index equals poiIndex, in mission order; an empty
        // list when there is no mission or no waypoint.
        List<WaypointModel> waypointModelList = new ArrayList<>();
        WaypointMissionModel waypointMission = mRequestManager.getTaskModel().getWaypointMission();
        if (waypointMission != null && CollectionUtil.isNotEmpty(waypointMission.getWaypointList())) {
            List<WaypointModel> waypointList = waypointMission.getWaypointList();
            for (int i = 0; i < waypointList.size(); i++) {
                WaypointModel model = waypointList.get(i);
                if (model.getPoiIndex() == poiIndex) {
                    waypointModelList.add(model);
                }
            }
        }
        return waypointModelList;
    }

    /**
     * 更新实际的航点数据，其中存在：航点间点插入的情况
     *
     * @param currentLatLng 当前航点位置点
     * @param lastLatLng    原来的位置
     * @param index         位于航点数组中的索引
     */
    private void updateWaypointPosition(LatLng currentLatLng, LatLng lastLatLng, int index) {
        // Moves the waypoint and its segments first; the height, heading and circle markers follow
        // below.
        updateWaypoint(waypoints.get(index), currentLatLng);
        Marker curWayPoint = waypoints.get(index);
        //需要改变高度点
        heightMarkers.get(index).setPosition(currentLatLng);

        // With custom headings only this waypoint's heading marker changes; with automatic
        // headings the previous waypoint's marker also changes, because it points at this one.
        WaypointMissionModel droneHeadingTask = mRequestManager.getTaskModel().getWaypointMission();
        if (droneHeadingTask.getDroneHeadingControl() == DroneHeadingControl.CUSTOM) { //改变所有的朝向点
            WaypointModel waypointModel = (WaypointModel) droneHeadingTask.getWaypointList().get(index);
            float pointHeading = 0;
            List<Coordinate3D> poiPoints = mRequestManager.getTaskModel().getPoiPoints();
            // A valid POI index makes the marker point at the POI; otherwise the stored point
            // heading is used.
            if (CollectionUtil.isNotEmpty(poiPoints) && waypointModel.getPoiIndex() != -1 && waypointModel.getPoiIndex() < poiPoints.size()) {
                Coordinate3D poiModel = poiPoints.get(waypointModel.getPoiIndex());
                pointHeading = (float) AMapCalculateUtils.getVerticalAngle(waypointModel.getLatitude(), waypointModel.getLongitude(),
                        poiModel.getLatitude(), poiModel.getLongitude());
            } else {
                pointHeading = waypointModel.getPointHeading();
            }
            // Both sources are turned into the marker rotation with the 360-minus conversion.
            pointHeading = 360 - pointHeading;
            BitmapDescriptor headingBitmap = getHeadingBitmap(index + 1, pointHeading);
            if (index < headingMarkers.size()) {
                headingMarkers.get(index).setPosition(currentLatLng);
                headingMarkers.get(index).setIcon(headingBitmap);
                headingMarkers.get(index).setRotateAngle(pointHeading);
            }
        } else {
            // The previous waypoint's heading is recomputed towards the moved position.
            if (index <= headingMarkers.size() && index < waypoints.size()) { //改变朝向点
                //改变上一个航点的朝向
                if (index > 0) {
                    float preHeading = getWaypointHeading(index);
                    BitmapDescriptor headingBitmap = getHeadingBitmap(index, preHeading);
                    headingMarkers.get(index - 1).setIcon(headingBitmap);
                    headingMarkers.get(index - 1).setRotateAngle(preHeading);
                }

                if (index < headingMarkers.size()) {
                    float currentHeading = getWaypointHeading(index + 1);
                    // The last waypoint has no following segment, so -1 becomes the default
                    // rotation of 180.
                    if (currentHeading == -1) {
                        currentHeading = 180;
                    }
                    BitmapDescriptor headingBitmap = getHeadingBitmap(index + 1, currentHeading);
                    headingMarkers.get(index).setPosition(currentLatLng);
                    headingMarkers.get(index).setIcon(headingBitmap);
                    headingMarkers.get(index).setRotateAngle(currentHeading);
                }
            }
        }


        // A circle action's overlay moves with its waypoint.
        if (((AMapMarkerTag) curWayPoint.getObject()).getActionType() == MissionActionType.CIRCLE) {
            translateCirclePoint(curWayPoint, currentLatLng);
        }

    }

    private void translateCirclePoint(Marker circleMarker, LatLng latLng) {
        // Recentres the circle held in the marker tag, if one exists.
        if (((AMapMarkerTag) circleMarker.getObject()).getCircle() != null) {
            ((AMapMarkerTag) circleMarker.getObject()).getCircle().setCenter(latLng);
        }
    }

    /**
     * 更新航点数组中索引为index航点的圆心
     *
     * @param index 位于航点数组中的索引
     * @param latLng 地图坐标
     * @param radius 围绕航点半径
     */
    private void updateWaypointCircleRadius(int index, LatLng latLng, float radius) {

        // Only circle-action waypoints get a circle; the overlay is created on first use and
        // stored in the marker tag, later calls move it and change the radius in metres.
        if (((AMapMarkerTag) waypoints.get(index).getObject()).getActionType() != MissionActionType.CIRCLE) {
            return;
        }
        Circle circle = ((AMapMarkerTag) waypoints.get(index).getObject()).getCircle();
        if (circle == null) {
            circle = addCircle(latLng, radius, ResourcesUtils.getColor(R.color.blue_0091ff), 1.5f);
            ((AMapMarkerTag) waypoints.get(index).getObject()).setCircle(circle);
        } else {
            circle.setCenter(latLng);
            circle.setRadius(radius);
        }

    }


    @Override
    public void updateCircle(MarkerType markerType, float radius) {
        switch (markerType) {
            case WAYPOINT_MARKER:
                // Applies the radius to the selected waypoint only, when the selection index is
                // valid.
                if (selectIndex >= 0 && selectIndex < waypoints.size()) {
                    updateWaypointCircleRadius(selectIndex, waypoints.get(selectIndex).getPosition(), radius);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns 2 as soon as any waypoint is within 2400 m of a stored no-fly centre, 1 when the
     * nearest is within 8000 m, and 0 otherwise or with no waypoints. Example: a waypoint 5000 m
     * from the centre gives 1.
     */
    @Override
    public int isMissionInNFZ() {
        int result = 0;
        if (waypoints.size() == 0) { //没有航点
            return result;
        }
        // Both circles of an airport share one centre, so the distance only depends on the
        // airport.
        for (int i = 0; i < nfzList.size(); i++) {
            Circle nfzCircle = nfzList.valueAt(i);
            for (Marker waypoint : waypoints) {
                float distance =
                        DistanceUtils.distanceBetweenPointsAsFloat(nfzCircle.getCenter().latitude, nfzCircle.getCenter().longitude,
                                waypoint.getPosition().latitude, waypoint.getPosition().longitude);
                if (distance <= 2400) { //距离2.4千米
                    return 2;
                } else {
                    if (distance <= 8000) { //距离8千米
                        result = 1;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Redraws the limit circle around the home marker with the current maximum fly distance;
     * without a home marker nothing changes.
     */
    @Override
    public void changeLimitCircle() {
        if (homeMarker != null) {
            if (mRequestManager != null) {
                setLimitCircle(new LatLng(homeMarker.getPosition().latitude, homeMarker.getPosition().longitude),
                        (int) mRequestManager.getMaxFlyDistance());
            }
        }
    }

    @Override
    public void updateWaypointAction(MissionActionType missionActionType) {
        // Requires a waypoint selection: selectIndex is used without a bounds check.
        Marker selectMarker = waypoints.get(selectIndex);
        MissionActionType actionType = ((AMapMarkerTag) selectMarker.getObject()).getActionType();
        if (actionType != missionActionType) {
            // Leaving the circle action removes the circle overlay; switching to it draws nothing
            // here, updateCircle draws it later.
            if (actionType == MissionActionType.CIRCLE) {
                removeCirclePoint(selectMarker);
            }
            ((AMapMarkerTag) selectMarker.getObject()).setActionType(missionActionType);
        }
    }

    /**
     * Removes the circle overlay from the map, if any, and clears it from the tag.
     */
    private void removeCirclePoint(Marker selectMarker) {
        if (((AMapMarkerTag) selectMarker.getObject()).getCircle() != null) {
            ((AMapMarkerTag) selectMarker.getObject()).getCircle().remove();
        }
        ((AMapMarkerTag) selectMarker.getObject()).setCircle(null);
    }

    /**
     * Stores the direction in the selected waypoint's tag only; a waypoint must be selected.
     */
    @Override
    public void updateWaypointCircleDirection(boolean isClockwise) {
        ((AMapMarkerTag) waypoints.get(selectIndex).getObject()).setDirection(isClockwise ? Direction.CW : Direction.CCW);
    }


    /**
     * 拖拽点击一个航点时，会添加一个航点
     *
     * @param index      航点的index
     * @param currentPos 航点中加入点的Marker
     */
    private void insertWaypoint(int index, Marker currentPos) {
        // Adds a waypoint marker at the insert point's position and shifts later markers; index
        // must be at least 1 because the previous model waypoint is read.
        BitmapDescriptor waypointIcon = getCombineWaypointIcon(index + 1, true);
        Marker waypointMarker = addMarker(currentPos.getPosition(), MarkerType.WAYPOINT_MARKER, waypointIcon, false);
        waypoints.add(index, waypointMarker);
        updateWaypointSerial(waypoints);

        // Height defaults to 60 when it cannot be read; otherwise it is copied from the model
        // waypoint before the new one.
        float height = 60.0f;
        if (mRequestManager != null) {
            WaypointMissionModel missionWaypointTask = mRequestManager.getTaskModel().getWaypointMission();
            if (missionWaypointTask != null) {
                List<WaypointModel> waypointList = missionWaypointTask.getWaypointList();
                if (CollectionUtil.isNotEmpty(waypointList) && index < waypointList.size()) {
                    height = waypointList.get(index - 1).getHeight();
                }
            }
        }

        BitmapDescriptor heightBitmap = getCombineHeightIcon(height);
        Marker heightMarker = addHeightMarker(currentPos.getPosition(), heightBitmap);
        heightMarkers.add(index, heightMarker);

        // Automatic headings point along the segment from the previous waypoint; custom headings
        // use the model point heading at index as given.
        float heading = getWaypointHeading(index);
        if (mRequestManager != null) {
            WaypointMissionModel missionWaypointTask = mRequestManager.getTaskModel().getWaypointMission();
            if (missionWaypointTask != null) {
                List<WaypointModel> waypointList = missionWaypointTask.getWaypointList();
                if (missionWaypointTask.getDroneHeadingControl() == DroneHeadingControl.CUSTOM && CollectionUtil.isNotEmpty(waypointList) &&
                        index < waypointList.size()) {
                    heading = (float) waypointList.get(index).getPointHeading();
                }
            }
        }
        BitmapDescriptor headingBitmap = getHeadingBitmap(index, heading);
        // The waypoint inserted at index 1 only shows a camera icon for a take-photo action.
        if (index == 1) {
            headingBitmap = getHeadingBitmapInsert(index, heading);
        }
        Marker headingMarker = addHeadingMarker(currentPos.getPosition(), headingBitmap, heading);
        headingMarkers.add(index, headingMarker);
        // Selecting the new waypoint also resets the previous selection.
        markerSelected(MarkerType.WAYPOINT_MARKER, index, true);
    }

    /**
     * 重新更新航点序列
     *
     * @param markers 航点Marker数组
     */
    private void updateWaypointSerial(List<Marker> markers) {
        // Example: 3 markers with selectIndex 1 give labels 1, 2 (selected) and the end icon; a
        // single marker also gets the end icon here.
        for (int i = 0; i < markers.size(); i++) {
            BitmapDescriptor waypointIcon = getCombineWaypointIcon(i + 1, selectIndex == i);
            if (i == (markers.size() - 1)) {
                waypointIcon = getCombineWaypointIcon(-1, selectIndex == i);
            }
            markers.get(i).setIcon(waypointIcon);
        }
    }

    /**
     * 重新更新POI点序列
     *
     * @param markers POI点Marker数组
     */
    private void updatePoiSerial(List<Marker> markers) {
        // The highlight follows selectIndex without checking the selected type.
        for (int i = 0; i < markers.size(); i++) {
            BitmapDescriptor waypointIcon;
            if (i == selectIndex) {
                waypointIcon = getCombinePOIIcon(i + 1, true);
            } else {
                waypointIcon = getCombinePOIIcon(i + 1, false);
            }
            markers.get(i).setIcon(waypointIcon);
        }
    }

    /**
     * 拖拽点击一个航点时，会添加一个航点,从航点间插入点
     *
     * @param index      航点的index
     * @param currentPos 航点中加入点的Marker
     */
    private void dragInsertPoint(int index, Marker currentPos) {
        //在index后插入
        insertWaypoint(index + 1, currentPos);
        // index is the dragged insert point, i.e. segment index; the new waypoint now sits at
        // index + 1, between the old waypoint index (pre) and the old waypoint index + 1, now at
        // index + 2 (next).
        LatLng pre = waypoints.get((index + 1) - 1).getPosition();
        LatLng current = currentPos.getPosition();
        LatLng next = waypoints.get((index + 1) + 1).getPosition();
        LatLng preMidPoint = AMapCalculateUtils.midPoint(pre, current);
        LatLng nextMidPoint = AMapCalculateUtils.midPoint(next, current);

        //计算航点间线的实际距离，反显线到画面中
        String prevRulerText = getPolyLineDistance(pre, current);
        String nextRulerText = getPolyLineDistance(next, current);

        //添加两个插入点
        if (insertPoints.size() > 0) {
            // One insert point is added before the dragged one, which then moves to index + 1;
            // that dragged marker is removed from the map and replaced, so the segment now holds
            // two insert points.
            Marker insertPointPrev = addWaypointInsertMarker(preMidPoint, MarkerType.WAYPOINT_INSERT_MARKER, prevRulerText);
            Marker insertPointNext = addWaypointInsertMarker(nextMidPoint, MarkerType.WAYPOINT_INSERT_MARKER, nextRulerText);
            insertPoints.add(index, insertPointPrev);
            insertPoints.get((index + 1)).remove();
            insertPoints.remove((index + 1));
            insertPoints.add((index + 1), insertPointNext);

        }

        //删除箭头
        arrowMarkers.get(index * 2).remove();
        // The two arrows of the split segment are removed from 2 * index; the second removal finds
        // the other arrow shifted into that spot.
        arrowMarkers.remove(index * 2);
        arrowMarkers.get(index * 2).remove();
        arrowMarkers.remove(index * 2);


        // New arrows for the segment from pre to the new waypoint take positions 2 * index and 2 *
        // index + 1.
        arrowMarkers.add(index * 2, addArrowMarker(AMapCalculateUtils.oneQuartersPoint(pre, currentPos.getPosition())));
        arrowMarkers.add(index * 2 + 1, addArrowMarker(AMapCalculateUtils.threeQuartersPoint(pre, currentPos.getPosition())));


        // New arrows for the segment from the new waypoint to next take the following two
        // positions, pushing later arrows up by two.
        arrowMarkers.add((index + 1) * 2, addArrowMarker(AMapCalculateUtils.oneQuartersPoint(currentPos.getPosition(), next)));
        arrowMarkers.add((index + 1) * 2 + 1,
                addArrowMarker(AMapCalculateUtils.threeQuartersPoint(currentPos.getPosition(), next)));

        //调整两条朝向的方向，先算出前一个
        float preArrowDegree = getWaypointArrowHeading(index + 1);
        // The angles come from task model waypoints index to index + 2, so they match only once
        // the model holds the inserted waypoint, which onMarkerDragStart reports before calling
        // here.
        arrowMarkers.get(index * 2).setRotateAngle(preArrowDegree);
        arrowMarkers.get(index * 2 + 1).setRotateAngle(preArrowDegree);

        float nextArrowDegree = getWaypointArrowHeading(index + 2);
        arrowMarkers.get((index + 1) * 2).setRotateAngle(nextArrowDegree);
        arrowMarkers.get((index + 1) * 2 + 1).setRotateAngle(nextArrowDegree);

        //在航点中间添加航线
        List<LatLng> topPoints = waylines.getPoints();//预览线
        // The new vertex goes in both polylines at index + 1, matching the new waypoint index.
        topPoints.add(index + 1, currentPos.getPosition());
        waylines.setPoints(topPoints);
        List<LatLng> bottomPoints = bottomWaylines.getPoints();//底线
        bottomPoints.add(index + 1, currentPos.getPosition());
        bottomWaylines.setPoints(bottomPoints);
    }

    /**
     * 拖动航点时，更新航点及其连线、插入点、箭头的位置
     *
     * @param marker          当前的点
     * @param currentLatLngPos 修改的位置
     */
    private void updateWaypoint(Marker marker, LatLng currentLatLngPos) {
        // Moves a waypoint marker and updates the insert points, polyline vertices and arrows of
        // the segments on either side; a lone waypoint only moves.
        marker.setPosition(currentLatLngPos);
        // The index is looked up from the marker, so it must belong to the waypoint list.
        int index = waypoints.indexOf(marker);

        // The first waypoint only has the segment after it: insert point 0, vertex 0 and arrows 0
        // and 1.
        if (index == 0) { //当前点为起始点
            if (waypoints.size() > 1) { //有2个点以上
                LatLng nextLatLng = waypoints.get(index + 1).getPosition();
                LatLng nextMidPoint = AMapCalculateUtils.midPoint(currentLatLngPos, nextLatLng);
                // Insert points may be absent outside edit mode, hence the size check.
                if (insertPoints.size() > 0) {//修改航点间插入点的位置
                    insertPoints.get(0).setPosition(nextMidPoint);
                }
                List<LatLng> topPoints = waylines.getPoints();//修改首个航点连到下个点的预览线
                topPoints.set(0, currentLatLngPos);
                waylines.setPoints(topPoints);
                List<LatLng> bottomPoints = bottomWaylines.getPoints();//修改首个航点连到下个点的底线
                bottomPoints.set(0, currentLatLngPos);
                bottomWaylines.setPoints(bottomPoints);

                //修改首个箭头的位置
                float nextArrowDegree = getWaypointArrowHeading(index + 1);
                arrowMarkers.get(0).setPosition(AMapCalculateUtils.oneQuartersPoint(currentLatLngPos, nextLatLng));
                arrowMarkers.get(0).setRotateAngle(nextArrowDegree);
                arrowMarkers.get(1).setPosition(AMapCalculateUtils.threeQuartersPoint(currentLatLngPos, nextLatLng));
                arrowMarkers.get(1).setRotateAngle(nextArrowDegree);
            }
        } else if (index == waypoints.size() - 1) { //当前点为终点
            // The last waypoint only has the segment before it: the last insert point, the last
            // vertex and the last two arrows.
            if (waypoints.size() > 1) { //有2个点以上
                LatLng preLatLng = waypoints.get(waypoints.size() - 2).getPosition();
                LatLng preMidPoint = AMapCalculateUtils.midPoint(currentLatLngPos, preLatLng);
                if (insertPoints.size() > 0) {//修改航点间插入点的位置
                    insertPoints.get(insertPoints.size() - 1).setPosition(preMidPoint);
                }
                List<LatLng> topPoints = waylines.getPoints();//修改上个点连到末个航点的预览线
                topPoints.set(topPoints.size() - 1, currentLatLngPos);
                waylines.setPoints(topPoints);
                List<LatLng> bottomPoints = bottomWaylines.getPoints();//修改上个点连到末个航点的底线
                bottomPoints.set(bottomPoints.size() - 1, currentLatLngPos);
                bottomWaylines.setPoints(bottomPoints);

                //修改最后两个箭头的位置
                int lastCount = arrowMarkers.size();
                // The angle for the last segment comes from model waypoints index - 1 and index.
                float nextArrowDegree = getWaypointArrowHeading(index);
                arrowMarkers.get(lastCount - 1)
                        .setPosition(AMapCalculateUtils.threeQuartersPoint(preLatLng, currentLatLngPos));
                arrowMarkers.get(lastCount - 1).setRotateAngle(nextArrowDegree); //最后一个点的箭头旋转角度
                arrowMarkers.get(lastCount - 2)
                        .setPosition(AMapCalculateUtils.oneQuartersPoint(preLatLng, currentLatLngPos));
                arrowMarkers.get(lastCount - 2).setRotateAngle(nextArrowDegree);
            }
        } else {  //中间点
            // A middle waypoint has two segments: insert points preIndex and index, arrows 2 *
            // preIndex and 2 * index with their partners. Example: index 2 moves arrows 2 and 3
            // and arrows 4 and 5.
            int preIndex = index - 1, nextIndex = index + 1;
            LatLng preLatLng = waypoints.get(preIndex).getPosition();
            LatLng nextLatLng = waypoints.get(nextIndex).getPosition();
            LatLng preMidPoint = AMapCalculateUtils.midPoint(currentLatLngPos, preLatLng);
            LatLng nextMidPoint = AMapCalculateUtils.midPoint(currentLatLngPos, nextLatLng);
            // Insert points may be absent outside edit mode, hence the size check.
            if (insertPoints.size() > 0) {//设置航点插入点的位置
                insertPoints.get(preIndex).setPosition(preMidPoint);
                insertPoints.get(index).setPosition(nextMidPoint);
            }

            List<LatLng> topPoints = waylines.getPoints();
            topPoints.set(index, currentLatLngPos);
            waylines.setPoints(topPoints);
            List<LatLng> bottomPoints = bottomWaylines.getPoints();
            bottomPoints.set(index, currentLatLngPos);
            bottomWaylines.setPoints(bottomPoints);

            // Both angles are read from the task model, one per segment.
            float preArrowDegree = getWaypointArrowHeading(index);
            float nextArrowDegree = getWaypointArrowHeading(nextIndex);
            arrowMarkers.get(preIndex * 2)
                    .setPosition(AMapCalculateUtils.oneQuartersPoint(preLatLng, currentLatLngPos));
            arrowMarkers.get(preIndex * 2 + 1)
                    .setPosition(AMapCalculateUtils.threeQuartersPoint(preLatLng, currentLatLngPos));
            arrowMarkers.get(preIndex * 2).setRotateAngle(preArrowDegree);
            arrowMarkers.get(preIndex * 2 + 1).setRotateAngle(preArrowDegree);

            arrowMarkers.get(index * 2)
                    .setPosition(AMapCalculateUtils.oneQuartersPoint(currentLatLngPos, nextLatLng));
            arrowMarkers.get(index * 2 + 1)
                    .setPosition(AMapCalculateUtils.threeQuartersPoint(currentLatLngPos, nextLatLng));
            arrowMarkers.get(index * 2).setRotateAngle(nextArrowDegree);
            arrowMarkers.get(index * 2 + 1).setRotateAngle(nextArrowDegree);

        }
    }

    @Override
    public void drawWaypointMission(TaskModel taskModel) {
        // Redraws a stored mission only when it has a home point, at least one task and the
        // waypoint mission type; otherwise the map is left unchanged.
        if (taskModel == null) {
            return;
        }
        if (taskModel.getHomePoint() != null && taskModel.getTaskList().size() != 0 &&
                taskModel.getSummaryTaskInfo().getMissionType() == MissionType.MISSION_TYPE_WAYPOINT) {
            clear();
            // POIs are drawn before the waypoints because heading markers of POI-linked waypoints
            // read POI marker positions.
            setPoiMarkersPosition(taskModel.getPoiPoints());
            WaypointMissionModel missionWaypointTask = taskModel.getWaypointMission();
            List<WaypointModel> wpList = missionWaypointTask.getWaypointList();
            for (int i = 0; i < wpList.size(); i++) {
                drawWaypoint(wpList.get(i));
            }
            // The pause marker goes on after all waypoints, replacing that waypoint's numbered
            // icon.
            addPausePointMarker(taskModel.getPauseIndex());

            // Completes the heading markers: the loop drew one for every waypoint except the last.
            drawLastPointHeadingMarker();
        }
    }

    public void addPausePointMarker(int pauseIndex) {
        // Nothing to do without waypoints or for a pause index of 0.
        if (CollectionUtil.isEmpty(waypoints)) {
            return;
        }
        if (pauseIndex == 0) {
            return;
        }
        // A negative index restores the first waypoint showing the breakpoint icon; that marker is
        // found by its 0.5 vertical anchor, since numbered waypoints use 0.9.
        if (pauseIndex < 0){
            for (int i = 0; i < waypoints.size(); i++) {
                Marker marker = waypoints.get(i);
                if (marker.getAnchorV() == 0.5f) {
                    marker.setIcon(getCombineWaypointIcon(i + 1, false));
                    marker.setAnchor(0.5f, 0.9f);
                    return;
                }
            }
            return;
        }
        // The breakpoint icon is centred, and its 0.5 anchor is what later lookups use to find it.
        if (pauseIndex < waypoints.size()) {
            Marker marker = waypoints.get(pauseIndex);
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(R.mipmap.icon_breakpoint, 1.0f)));
            marker.setAnchor(0.5f, 0.5f);
        }
    }

    /**
     * Restores the first waypoint with the centred breakpoint anchor to its numbered icon and pin
     * anchor.
     */
    public void clearPauseMarker() {
        for (int i = 0; i < waypoints.size(); i++) {
            Marker marker = waypoints.get(i);
            if (marker.getAnchorV() == 0.5f) {
                marker.setIcon(getCombineWaypointIcon(i + 1, false));
                marker.setAnchor(0.5f, 0.9f);
                return;
            }
        }
    }

    @Override
    public void updatePathPlanningLine(List<IxtetoLatLng> ixtetoLatLngList, List<DirectionLatLng> paths) {
        List<LatLng> points = new ArrayList<>();
        for (IxtetoLatLng ixtetoLatLng : ixtetoLatLngList) {
            points.add(new LatLng(ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude()));
        }
        // An empty list leaves any existing line as it is; the line is created at z-index 11 and
        // its points replaced afterwards.
        if (points.size() > 0) {
            if (pathPlanningLine == null) {
                pathPlanningLine = addPolyline(points, ResourcesUtils.getColor(R.color.green_cc0033), 1.5f);
                pathPlanningLine.setZIndex(11);
            } else {
                pathPlanningLine.setPoints(points);
            }
        }
    }

    /**
     * Insert points exist only while editing is possible, so their presence is used as the edit
     * flag.
     */
    @Override
    public boolean missionEditEnable() {
        return insertPoints.size() > 0;
    }

    /**
     * Removes every insert point from the map and empties the list.
     */
    @Override
    public void removeInsertPoint() {
        if (insertPoints.size() > 0) {
            for (Marker marker : insertPoints) {
                marker.remove();
            }
            insertPoints.clear();
        }
    }

    @Override
    public void addInsertPoint() {
        removeInsertPoint();
        if (waypoints.size() > 1) {  //有航点才添加插入点
            // Rebuilds one insert point per segment, e.g. 4 waypoints give 3; with fewer than two
            // waypoints the list stays empty.
            for (int i = 0; i < waypoints.size() - 1; i++) {
                LatLng midLatLng =
                        AMapCalculateUtils.midPoint(waypoints.get(i).getPosition(), waypoints.get(i + 1).getPosition());
                String mapRulerText =
                        getPolyLineDistance(waypoints.get(i).getPosition(), waypoints.get(i + 1).getPosition());
                Marker waypointInsertMarker = addWaypointInsertMarker(midLatLng,
                        MarkerType.WAYPOINT_INSERT_MARKER, mapRulerText);
                insertPoints.add(waypointInsertMarker);
            }
        }
    }

    @Override
    public void addNFZ(double droneLat, double droneLng) {
        // Adds circles only for airport ids not yet shown, then removes circles for ids missing
        // from the current list. Example: shown ids {3, 7} and new ids {7, 9} add 9 and remove 3.
        List<Airport> airportList = NoFlyZoneData.getAirportList(droneLat, droneLng);
        List<Integer> idList = new ArrayList<>();
        for (int i = 0; i < airportList.size(); i++) {
            Airport airport = airportList.get(i);
            idList.add(airport.getId());
            // A null lookup by airport id means this airport has no circles yet.
            if (nfzList.get(airport.getId()) == null) {
                addNFZCircle(airport);
            }
        }
        // Drops circles of airports no longer returned for the current drone position.
        removeExistAirport(idList);
    }

    private void addNFZCircle(Airport airport) {
        CircleOptions nfzCircle = new CircleOptions();
        CircleOptions hrzCircle = new CircleOptions();

        // Airport coordinates are converted through IxtetoGPSLatLng to get coordinates for this
        // map.
        IxtetoGPSLatLng gpsLatLng = IxtetoGPSLatLng.createFromDrone(new IxtetoCoordinate3D(airport.getLat(), airport.getLng()));
        // Both circles share the converted airport position as their centre.
        nfzCircle.center(new LatLng(gpsLatLng.getLat4Map(true), gpsLatLng.getLng4Map(true)));
        hrzCircle.center(new LatLng(gpsLatLng.getLat4Map(true), gpsLatLng.getLng4Map(true)));
        hrzCircle.fillColor(ResourcesUtils.getColor(R.color.nfz_limit_height_color));
        hrzCircle.strokeColor(ResourcesUtils.getColor(R.color.nfz_limit_height_color));
        hrzCircle.strokeWidth(1f);

        nfzCircle.fillColor(ResourcesUtils.getColor(R.color.nfz_color));
        nfzCircle.strokeColor(ResourcesUtils.getColor(R.color.nfz_color));
        nfzCircle.strokeWidth(1f);
        //类型1 --> 8km/2.4km；类型2、5 --> 2.4km/1km
        if (airport.getType() == 1) {
            // For other airport types no radius is set on either circle.
            hrzCircle.radius(8 * 1000);
            nfzCircle.radius(2.4 * 1000);
        } else if (airport.getType() == 2) {
            hrzCircle.radius(2.4 * 1000);
            nfzCircle.radius(1 * 1000);
        } else if (airport.getType() == 5) {
            hrzCircle.radius(2.4 * 1000);
            nfzCircle.radius(1 * 1000);
        }
        // Both circles are stored under the airport id so removeExistAirport can remove them as a
        // pair.
        Circle zhCircle = mMap.addCircle(nfzCircle);
        Circle hrzCircle1 = mMap.addCircle(hrzCircle);
        nfzList.put(airport.getId(), hrzCircle1);
        hrzList.put(airport.getId(), zhCircle);
    }

    private void removeExistAirport(List<Integer> idList) {
        //清除掉不在当前列表中的NFZ
        for (int i = nfzList.size() - 1; i >= 0; i--) {
            // Walking from the end keeps the positions not yet visited valid while keys are
            // removed.
            int key = nfzList.keyAt(i);
            if (idList.contains(key)) {
                continue;
            }
            //找不到id，则删除改保护圈
            nfzList.get(key).remove();
            // Removes both circles from the map before dropping their entries.
            hrzList.get(key).remove();
            nfzList.remove(key);
            hrzList.remove(key);
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void moveToMissionCenter() {

    }

    /**
     * Removes every no-fly circle from the map and empties both arrays.
     */
    private void clearNFZ() {
        for (int i = 0; i < nfzList.size(); i++) {
            nfzList.valueAt(i).remove();
        }
        for (int i = 0; i < hrzList.size(); i++) {
            hrzList.valueAt(i).remove();
        }
        nfzList.clear();
        hrzList.clear();
    }

    @Override
    public void addDroneLocation(final IxtetoGPSLatLng droneLocation) {
        // Converts the position and finds the nearest self-drawn path point off the UI thread,
        // then posts the marker and line updates back to the UI thread.
        ThreadUtils.runOnNonUIThread(() -> {

            final IxtetoLatLng ixtetoLatLng = new IxtetoLatLng(droneLocation.getLat4Map(true), droneLocation.getLng4Map(true));
            LatLng latLng = new LatLng(ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude());
            // When a self-drawn path exists, the drone is snapped to its nearest point if that
            // point is within 7 m.
            LatLng nearestPoint = getNearestPoint(ixtetoLatLng);
            // A latitude or longitude of 0 from getNearestPoint means no snap, and the converted
            // position is kept.
            if (nearestPoint.latitude != 0 && nearestPoint.longitude != 0) {
                ixtetoLatLng.setLatitude(nearestPoint.latitude);
                ixtetoLatLng.setLongitude(nearestPoint.longitude);
                latLng = nearestPoint;
            }
            final LatLng finalLatLng = latLng;
            // Map objects are only changed inside this UI-thread block.
            ThreadUtils.runOnUiThread(() -> {
                if (null != droneMarker) {  //更新位置信息
                    droneMarker.setPosition(finalLatLng);
                } else {
                    //添加一个承载位置的点
                    Bitmap scaleBitmap = MapMarkerIconUtil.scaleBitmap(
                            BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_drone_mission), 1.f);
                    droneMarker =
                            addMarker(finalLatLng, MarkerType.DRONE_MARKER, BitmapDescriptorFactory.fromBitmap(scaleBitmap), true);
                    droneMarker.setZIndex(12F);
                }

                //更新飞行轨迹线及home连线
                updateFlyLine(finalLatLng);
                updateHomeLine();
            });
        });
    }

    private LatLng getNearestPoint(IxtetoLatLng droneLatLng) {

        // Scans every point of the self-drawn path for the one closest to the drone; with no path
        // the drone position itself is returned.
        List<LatLng> topPoints = mRequestManager.getSelfDrawPathList();
        //如果没有自绘路径点则为原本的位置
        if (CollectionUtil.isEmpty(topPoints)) {
            return new LatLng(droneLatLng.getLatitude(), droneLatLng.getLongitude());
        }

        // Starts at the largest float so the first point is always taken as the current closest.
        float miniDistance = Float.MAX_VALUE;
        //寻找距离无人机坐标最近的路径点
        int index = 0;
        for (int i = 0; i < topPoints.size(); i++) {
            float distance = DistanceUtils.distanceBetweenPointsAsFloat(droneLatLng.getLatitude(),
                    droneLatLng.getLongitude(), topPoints.get(i).latitude, topPoints.get(i).longitude);
            if (distance < miniDistance) {
                miniDistance = distance;
                index = i;
            }
        }

        // Example: the closest point at 5 m is returned; at 9 m the result is (0, 0), which the
        // caller treats as no snap.
        if (miniDistance < 7) { //如果小于某个数值返回实际点
            return topPoints.get(index);
        } else {  //如果大于某个值，则返回无效点
            return new LatLng(0, 0);
        }
    }

    /**
     * 设置飞机的旋转角度
     *
     * @param yaw      飞机旋转角度
     * @param compass compass ctrl on
     */
    @Override
    public void updateDroneYaw(double yaw, boolean compass) {
        // Without a drone marker there is nothing to rotate.
        if (null == droneMarker) {
            return;
        }
        // Without the compass control the yaw is offset by the camera bearing and negated, e.g.
        // yaw 30 and bearing 10 give -40.
        if (!compass) {
            if (mMap.getCameraPosition() != null) {
                droneMarker.setRotateAngle((float) (yaw + mMap.getCameraPosition().bearing) * (-1));
            }
        } else {
            // With the compass control the stored compass angle replaces the camera bearing, e.g.
            // 50 and yaw 30 give 20.
            droneMarker.setRotateAngle((float) (compassRotateDegree - yaw));
        }

    }

    /**
     * 刷新飞行线路
     */
    private void updateFlyLine(LatLng droneLatLng) {
        // Every drone position is appended; the lines appear once two points exist.
        flyRecordPoints.add(droneLatLng);
        // The bottom line (z 12) and the trail (z 13) share the same point list.
        if (flyRecordPoints.size() > 1) {
            if (bottomFlyLine == null) { //底线
                bottomFlyLine = addPolyline(flyRecordPoints, ResourcesUtils.getColor(R.color.bottom_map_line_color), 2.5f);
                bottomFlyLine.setZIndex(12);
            } else {
                bottomFlyLine.setPoints(flyRecordPoints);
            }

            if (flyLine == null) {
                flyLine = addPolyline(flyRecordPoints, ResourcesUtils.getColor(R.color.fly_line_color), 1.5f);
                flyLine.setZIndex(13);
            } else {
                flyLine.setPoints(flyRecordPoints);
            }

        }
    }

    /**
     * 刷新飞机与航点的连线
     * @param currentDroneCoord 飞机位置点
     */
    public void updateDroneToPointLine(IxtetoCoordinate3D currentDroneCoord) {


        // Draws a line with an arrow from the drone to the first waypoint, or to the pause
        // waypoint when the mission was paused; without waypoint lines nothing is drawn.
        if (waylines == null) { //航点连线没画，暂不能画飞机到航点
            return;
        }
        // The flag is set before the empty-list and null-position checks.
        hasDrawFirstEndLine = true;
        //第一个航点
        List<LatLng> topPoints = waylines.getPoints();//航点连线
        if (CollectionUtil.isEmpty(topPoints)) {
            return;
        }
        if (currentDroneCoord == null) { //没有飞控位置
            return;
        }
        List<LatLng> dronePoints = new ArrayList<>();

        LatLng firstPoint = topPoints.get(0);
        // Polyline vertices match waypoint indexes, so the pause index selects the waypoint to
        // resume at.
        if (mRequestManager.getTaskModel().getPauseIndex() > 0) {
            firstPoint = topPoints.get(mRequestManager.getTaskModel().getPauseIndex());
        }
        dronePoints.add(new LatLng(currentDroneCoord.getLatitude(), currentDroneCoord.getLongitude()));
        dronePoints.add(firstPoint);

        if (droneToPointLine == null) { //预览线
            droneToPointLine = addPolyline(dronePoints, ResourcesUtils.getColor(R.color.top_map_line_color), 2.5f);
            droneToPointLine.setZIndex(10);
        } else {
            droneToPointLine.setPoints(dronePoints);
        }

        //更新或添加飞机到航点连线上的箭头
        LatLng droneToFirstPointMid = AMapCalculateUtils.midPoint(new LatLng(currentDroneCoord.getLatitude(),
                currentDroneCoord.getLongitude()), firstPoint);
        // The arrow at the midpoint is rotated to 360 minus the bearing from the drone to that
        // waypoint.
        double verticalAngle = AMapCalculateUtils.getVerticalAngle(currentDroneCoord.getLatitude(), currentDroneCoord.getLongitude(),
                firstPoint.latitude, firstPoint.longitude);
        float currentHeading = 360 - (float) verticalAngle;
        if (droneToPointArrowMarker == null) {
            droneToPointArrowMarker = addArrowMarker(droneToFirstPointMid);
        } else {
            droneToPointArrowMarker.setPosition(droneToFirstPointMid);
        }
        droneToPointArrowMarker.setRotateAngle(currentHeading);
    }

    /**
     * 刷新末个航点与home点的连线
     * @param droneLat home纬度
     * @param droneLng home经度
     */
    public void updatePointToHomeLine(double droneLat, double droneLng) {
        // Draws a line with an arrow from the last waypoint to the given position, which is the
        // home point.
        if (waylines == null) { //航点连线没画，暂不能画航点到home点
            return;
        }
        hasDrawFirstEndLine = true;
        List<LatLng> topPoints = waylines.getPoints();//航点连线
        if (CollectionUtil.isEmpty(topPoints)) {
            return;
        }
        List<LatLng> dronePoints = new ArrayList<>();

        // The last polyline vertex is the last waypoint.
        LatLng endPoint = topPoints.get(topPoints.size() - 1);
        LatLng currentHome = new LatLng(droneLat, droneLng);

        dronePoints.add(endPoint);
        dronePoints.add(currentHome);

        if (pointToHomeLine == null) { //预览线
            pointToHomeLine = addPolyline(dronePoints, ResourcesUtils.getColor(R.color.top_map_line_color), 2.5f);
            pointToHomeLine.setZIndex(10);
        } else {
            pointToHomeLine.setPoints(dronePoints);
        }

        //更新或添加航点到home点连线上的箭头
        LatLng droneToFirstPointMid = AMapCalculateUtils.midPoint(endPoint, currentHome);
        double verticalAngle = AMapCalculateUtils.getVerticalAngle(endPoint.latitude, endPoint.longitude, droneLat, droneLng);
        float currentHeading = 360 - (float) verticalAngle;
        if (pointToHomeArrowMarker == null) {
            pointToHomeArrowMarker = addArrowMarker(droneToFirstPointMid);
        } else {
            pointToHomeArrowMarker.setPosition(droneToFirstPointMid);
        }
        pointToHomeArrowMarker.setRotateAngle(currentHeading);
    }

    /**
     * 刷新飞机与home点的连线
     * @param droneCoordinate 飞机位置
     * @param homeCoordinate  Home位置
     */
    public void updateDroneToHomeLine(IxtetoCoordinate3D droneCoordinate, IxtetoCoordinate3D homeCoordinate) {
        // Draws a wide bottom line and a narrow green line over it, both from the drone to home,
        // with an arrow at the midpoint pointing home.
        List<LatLng> topPoints = new ArrayList<>();
        LatLng currentDrone = new LatLng(droneCoordinate.getLatitude(), droneCoordinate.getLongitude());
        LatLng currentHome = new LatLng(homeCoordinate.getLatitude(), homeCoordinate.getLongitude());
        topPoints.add(currentDrone);
        topPoints.add(currentHome);

        if (bottomDroneToHomeLine == null) {//底下的灰色线
            bottomDroneToHomeLine = addPolyline(topPoints, ResourcesUtils.getColor(R.color.bottom_map_line_color), 2.5f);
            bottomDroneToHomeLine.setZIndex(10);
        } else {
            bottomDroneToHomeLine.setPoints(topPoints);
        }


        if (droneToHomeLine == null) {
            droneToHomeLine = addPolyline(topPoints, ResourcesUtils.getColor(R.color.green_map_line_color), 1.5f);
            droneToHomeLine.setZIndex(10);
        } else {
            droneToHomeLine.setPoints(topPoints);  //绘制最顶上的绿色线
        }
        // The arrow rotation is 360 minus the bearing from drone to home.
        LatLng droneToHomeMid = AMapCalculateUtils.midPoint(currentDrone, currentHome);
        double verticalAngle = AMapCalculateUtils.getVerticalAngle(currentDrone.latitude, currentDrone.longitude,
                currentHome.latitude, currentHome.longitude);
        float currentHeading = 360 - (float) verticalAngle;

        if (droneToHomeMarker == null) {
            droneToHomeMarker = addArrowMarker(droneToHomeMid);
        } else {
            droneToHomeMarker.setPosition(droneToHomeMid);
        }
        droneToHomeMarker.setRotateAngle(currentHeading);
    }

    /**
     * Used by updateDroneYaw when the compass control is on.
     */
    @Override
    public void setCompassRotateDegree(float compassRotateDegree) {
        this.compassRotateDegree = compassRotateDegree;
    }

    @Override
    public void updateHomeMarker(IxtetoGPSLatLng homeLatLng) {
        // A home position less than 0.5 m from the marker is ignored, including the line and limit
        // circle updates below.
        if (homeMarker != null) {
            boolean checkPositionChange = checkMarkPositionChange(homeMarker, homeLatLng);
            if (checkPositionChange) {
                return;
            }
        }
        // The icon is decoded on every accepted update, although it is only used when the marker
        // is created.
        Bitmap scaleBitmap = MapMarkerIconUtil
                .scaleBitmap(BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_home_marker), 1.f);
        LatLng latLng = new LatLng(homeLatLng.getLat4Map(true), homeLatLng.getLng4Map(true));
        // The home marker is not flat, so it stays upright when the map is rotated.
        if (homeMarker == null) {

            homeMarker = addMarker(latLng, MarkerType.HOME_MARKER, BitmapDescriptorFactory.fromBitmap(scaleBitmap), true);
            homeMarker.setFlat(false);
        } else { //更新位置信息
            float offsetPixel = DistanceUtils.distanceBetweenPoints(homeMarker.getPosition().latitude,
                    homeMarker.getPosition().longitude, homeLatLng.getLat4Map(true), homeLatLng.getLng4Map(true));
            // Example: a 1.2 m change passes the 0.5 m check, leaves the marker in place, but
            // still updates the home line and limit circle.
            if (offsetPixel > 2) { //距离大于2米时才进行修改,否则会体现出移动感
                homeMarker.setPosition(latLng);
            }
        }
        updateHomeLine();
        // The maximum fly distance is cut to whole metres, e.g. 120.8 gives 120.
        setLimitCircle(latLng, (int) mRequestManager.getMaxFlyDistance());
    }

    /**
     * Called from updateHomeMarker and changeLimitCircle with the home position as centre.
     */
    private void setLimitCircle(LatLng center, int radius) {
        // A radius of 0 leaves any existing circle as it is. Above 500 the circle is removed.
        // Otherwise the circle is created once, then changed only when its current center is more
        // than 2 m from the new center or the whole-number radius differs.
        if (radius == 0) {
            return;
        }
        if (radius > 500) {
            removeLimitCircle();
            return;
        }
        if (limitCircle == null) {
            int color = ResourcesUtils.getColor(R.color.blue);
            limitCircle = addCircle(center, radius, color, 5);
        } else {
            //圆心偏移大于2米或半径发生变化时再修改（防止过于敏感，导致圈变化）
            if (DistanceUtils.distanceBetweenPoints(limitCircle.getCenter().latitude,
                    limitCircle.getCenter().longitude, center.latitude, center.longitude) > 2 ||
                    radius != (int) limitCircle.getRadius()) {
                limitCircle.setCenter(center);
                limitCircle.setRadius(radius);
            }
        }
    }

    /**
     * Removes the limit circle from the map and drops the reference so setLimitCircle can create a
     * new one.
     */
    private void removeLimitCircle(){
        if (limitCircle != null) {
            limitCircle.remove();
            limitCircle = null;
        }
    }


    /**
     * 更新Home连线
     */
    public void updateHomeLine() {
        // Draws the drone-to-home line only while both markers exist, on top of the other lines (z
        // 14); otherwise it is removed.
        if (droneMarker != null && homeMarker != null) {  //画home线
            List<LatLng> points = new ArrayList<>();
            points.add(droneMarker.getPosition());
            points.add(homeMarker.getPosition());
            if (homeLine != null) {
                homeLine.setPoints(points);
            } else {
                homeLine = addPolyline(points, ResourcesUtils.getColor(R.color.home_line_color), 2.5f);
                homeLine.setZIndex(14f);
            }
        } else {  //没有设置home或者飞机位置则不画连线
            if (homeLine != null) {
                homeLine.remove();
                homeLine = null;
            }
        }
    }

    /**
     * 判断两个点是否位置相差不大
     *
     * @param marker         高德地图的Marker点
     * @param newLatLngIndex 新的点的位置
     * @return true表示两个点基本重合，误差不大；false则表示两个点位置相差较多
     */
    private boolean checkMarkPositionChange(Marker marker, IxtetoGPSLatLng newLatLngIndex) {
        // Same 0.5 m test as checkMarkerPositionChange, using the map-converted coordinates of the
        // new position.
        return DistanceUtils.distanceBetweenPointsAsFloat(marker.getPosition().latitude,
                marker.getPosition().longitude, newLatLngIndex.getLat4Map(true),
                newLatLngIndex.getLng4Map(true)) < 0.5;
    }

    /**
     * Removes the flight trail, home-related lines and the home marker; the limit circle and plain
     * drone-home line stay.
     */
    @Override
    public void clearFlyRouteLine() {
        clearFlyLine();

        if (null != homeMarker) {
            homeMarker.remove();
            homeMarker = null;
        }
    }

    /**
     * Removes both trail lines and their recorded points, then the home-related lines.
     */
    @Override
    public void clearFlyLine() {

        if (null != bottomFlyLine) {
            bottomFlyLine.remove();
            bottomFlyLine = null;
        }
        if (null != flyLine) {
            flyLine.remove();
            flyLine = null;
        }
        if (flyRecordPoints.size() > 0) {
            flyRecordPoints.clear();
        }

        clearHomeAboutLine();
    }

    /**
     * Centres the camera at zoom 18 on the drone or phone marker; nothing happens when that marker
     * does not exist.
     */
    @Override
    public void changeLocation(LocationInCenterType locationType) {
        switch (locationType) {
            case DRONE:
                if (droneMarker != null) {
                    CameraPosition cameraPosition =
                            new CameraPosition.Builder().target(droneMarker.getPosition()).zoom(18.0f).build();
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                    mMap.moveCamera(cameraUpdate);
                }
                break;
            case MY_LOCATION:      //移动中间到手机位置
                if (phoneMarker != null) {
                    CameraPosition cameraPosition =
                            new CameraPosition.Builder().target(phoneMarker.getPosition()).zoom(18.0f).build();
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                    mMap.moveCamera(cameraUpdate);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the airport-keyed circles; both arrays share the same centres.
     */
    public SparseArray<Circle> getNfzCircleCenterMap() {
        return hrzList;
    }

    public boolean isHasDrawFirstEndLine() {
        return hasDrawFirstEndLine;
    }

    public void setHasDrawFirstEndLine(boolean hasDrawFirstEndLine) {
        this.hasDrawFirstEndLine = hasDrawFirstEndLine;
    }

    /**
     * 单独为拖拽设定的类
     */
    private class MyMarkerDragListener {
        /**
         * Holds the state of one drag gesture from start to stop: the marker, its type, the
         * affected waypoint index and the last position.
         */
        private MarkerType markerType;

        private Marker dragMarker; //开始拖拽的点
        /**
         * Index of the insert point that was dragged, when the drag started on one.
         */
        private int insertIndex = -1; //插入点的索引
        /**
         * Waypoint whose position the drag updates: the dragged waypoint, the new waypoint created
         * from an insert point, or 0 for START_AVOID.
         */
        private int waypointIndex = -1;
        private LatLng lastPosition; //最后的位置点

        /**
         * Sets up the drag for the marker type read from its tag: a waypoint is selected, an
         * insert point becomes a new waypoint, and force landing and POI markers are selected.
         */
        private void onMarkerDragStart(Marker marker) {
            dragMarker = marker;
            lastPosition = dragMarker.getPosition();
            markerType = ((AMapMarkerTag) dragMarker.getObject()).getMarkerType();

            if (markerType == MarkerType.WAYPOINT_MARKER) {
                waypointIndex = waypoints.indexOf(marker);
                markerSelected(MarkerType.WAYPOINT_MARKER, waypointIndex, true);
            } else if (markerType == MarkerType.WAYPOINT_INSERT_MARKER) {
                // Dragging insert point i creates waypoint i + 1; the listener is told first and
                // then the map markers are built. Example: insert point 0 between waypoints 0 and
                // 1 becomes waypoint 1.
                insertIndex = insertPoints.indexOf(marker);
                waypointIndex = insertIndex + 1;
                if (waypointMissionListener != null) {
                    waypointMissionListener.waypointInsert(0, waypointIndex, marker.getPosition().latitude,
                            marker.getPosition().longitude);
                }
                dragInsertPoint(insertIndex, marker);
            } else if (markerType == MarkerType.START_AVOID) {
                // START_AVOID is reported as an insert at waypoint 0; no markers are added here.
                waypointIndex = 0;
                if (waypointMissionListener != null) {
                    waypointMissionListener.waypointInsert(0, waypointIndex, marker.getPosition().latitude,
                            marker.getPosition().longitude);
                }
            } else if (markerType == MarkerType.FORCE_LANDING_MARKER) {
                int curIndex = forceLandingMarkers.indexOf(marker);
                markerSelected(markerType, curIndex, true);
            } else if (markerType == MarkerType.POI_MARKER) {
                int curIndex = poiMarkers.indexOf(marker);
                markerSelected(markerType, curIndex, true);
            } else {
                markerSelected(markerType, -1, true);
            }
        }

        private void onMarkerDrag(LatLng currentLatLngPos) {
            // Any movement removes the path planning line.
            removePathPlanningLine();
            switch (markerType) {
                case WAYPOINT_MARKER:
                case WAYPOINT_INSERT_MARKER:
                case START_AVOID:
                    // All three waypoint types move the waypoint at waypointIndex, then report the
                    // position as not final (false).
                    updateWaypointPosition(currentLatLngPos, lastPosition, waypointIndex);

                    waypointMissionListener.waypointChanged(0, waypointIndex, currentLatLngPos.latitude,
                            currentLatLngPos.longitude, false);
                    break;
                case FORCE_LANDING_MARKER:
                    dragMarker.setPosition(currentLatLngPos);
                    break;
                case POI_MARKER:
                    // POI drags use selectIndex, which onMarkerDragStart set through
                    // markerSelected.
                    updatePoiPosition(currentLatLngPos, selectIndex);
                    break;
                default:
                    break;
            }
            // Kept so the drag stop can report the last position the waypoint was moved to.
            lastPosition = currentLatLngPos;
        }

        private void onMarkerDragStop(LatLng dragLatLng) {
            switch (markerType) {
                case WAYPOINT_MARKER:
                case WAYPOINT_INSERT_MARKER:
                case START_AVOID:
                    // Waypoint drags report lastPosition, not the release position, as the final
                    // (true) position.
                    waypointMissionListener.waypointChanged(0, waypointIndex, lastPosition.latitude, lastPosition.longitude,
                            true);
                    break;
                case FORCE_LANDING_MARKER:
                    dragMarker.setPosition(dragLatLng);
                    if (waypointMissionListener != null) {
                        int changeFlyIndex = forceLandingMarkers.indexOf(dragMarker);
                        if (changeFlyIndex != -1) {
                            waypointMissionListener.updateForceLandingLatLng(changeFlyIndex, dragLatLng.latitude,
                                    dragLatLng.longitude);
                        }
                    }
                    break;
                case POI_MARKER:
                    // The final POI position also turns the linked heading markers, then the POI
                    // index found in the list is reported.
                    updatePoiPosition(dragLatLng, selectIndex);
                    if (waypointMissionListener != null) {
                        int changeFlyIndex = poiMarkers.indexOf(dragMarker);
                        if (changeFlyIndex != -1) {
                            waypointMissionListener.updatePoiLatLng(changeFlyIndex, dragLatLng.latitude, dragLatLng.longitude);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
