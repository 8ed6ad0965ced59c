/*
 * Draws a waypoint mission on a Google map and lets the user edit it. The map holds waypoint
 * markers joined by one wayline polyline, midpoint insert markers on each leg, force-landing
 * markers, arc circles, drone, home and phone markers with a flight trace and home line, and
 * no-fly-zone overlays. The lists waypoints and insertPoints and the wayline's vertices are kept
 * index-aligned: while midpoints are shown, insert marker i sits between waypoints i and i+1, and
 * vertex i is waypoint i. Touch gestures arrive as screen coordinates and reach the inner drag
 * helper only after setMarkerDragListener; edits are reported to the WaypointMissionListenerEvo.
 * The selection fields set by markerSelected decide what delete, circle and action updates act on.
 */
package com.ixteto.modelb.view.newMissionEvo.map.interfaces.gmap;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.util.MapMarkerIconUtil;
import com.ixteto.modelb.util.PolyUtil;
import com.ixteto.modelb.util.SphericalUtil;
import com.ixteto.modelb.view.newMissionEvo.map.bean.GMapMarkerTagEvo;
import com.ixteto.modelb.view.newMissionEvo.map.enums.DirectionEvo;
import com.ixteto.modelb.view.newMissionEvo.map.interfaces.IWaypointMapEvo;
import com.ixteto.modelb.view.newMissionEvo.map.interfaces.WaypointMissionListenerEvo;
import com.ixteto.modelb.view.newMissionEvo.map.utils.GMapCalculateUtilsEvo;
import com.ixteto.modelb.view.newMissionEvo.map.utils.MapMarkerIconUtilsEvo;
import com.ixteto.modelb.widget.PopupWindow.NoFlyAreaPopupWindow;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.NoFlyAreaEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.NoFlyAreaPointEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.MapUtils;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoGPSLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyAreaResult;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyZoneManager;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.enums.LocationInCenterTypeEvo;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.mission.wp.MissionActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Only initMapToNetLocation and initMapToPhoneLocation check mMap for null; every other method
 * uses it directly, so the map must be ready before they are called.
 */
public class GMapWaypointImplEvo implements IWaypointMapEvo {
    /**
     * Half of this value (50 px) is the screen offset on each axis that getDragMarkerOffset turns
     * into a ground distance for drag hit-testing.
     */
    private static final int PIXEL_CONSTANT = 100;
    /**
     * 指南针转动的角度
     */
    private float compassRotateDegree;
    /**
     * Midpoint markers, one per leg. While shown, entry i lies between waypoints i and i+1, so the
     * list holds waypoints.size() - 1 entries.
     */
    private List<Marker> insertPoints = new ArrayList<>();
    /**
     * A single polyline through all waypoints in order. It stays null until a second waypoint
     * exists, and its vertex i matches waypoints entry i.
     */
    private Polyline waylines;
    private Marker droneMarker, homeMarker;
    /**
     * A two-point line from the drone marker to the home marker, kept by updateHomeLine.
     */
    private Polyline homeLine;
    /**
     * Waypoint markers in mission order. The list index is the waypoint index sent to the
     * listener, and each icon shows index + 1.
     */
    private List<Marker> waypoints = new ArrayList<>();
    private List<Marker> forceLandingMarkers = new ArrayList<>();
    private GoogleMap mMap;
    private MapView mapView;
    /**
     * One-shot flags, so the camera jumps to the network or phone location only once and later
     * fixes leave the user's view alone.
     */
    private boolean isFirstChangeToNet = true;
    private boolean isFirstChangeToPhone = true;
    /**
     * Stays null until setMarkerDragListener runs. While it is null, onMarkerDragStart returns
     * false and the other drag calls forward nothing.
     */
    private MyMarkerDragListener myMarkerDragListener;
    private Marker phoneMarker;
    /**
     * 正在规划的航线
     */
    private Polyline pathPlanningLine;
    private Polyline flyLine;
    private WaypointMissionListenerEvo waypointMissionListener;

    /**
     * An index into the list that matches selectMarkerType. A value of -1 together with UNKNOWN
     * means nothing is selected.
     */
    private int selectIndex = -1;
    private MarkerType selectMarkerType = MarkerType.UNKNOWN;
    private Polyline endDashedLine;
    /**
     * Every position passed to addDroneLocation, in order. The list is kept until
     * clearFlyRouteLine empties it.
     */
    private List<LatLng> flyRecordPoints = new ArrayList<>();
    private IxtetoLatLng droneLocation;
    /**
     * The zone list from the last NoFlyZoneManager callback. The next callback is diffed against
     * it, so shared zones are neither redrawn nor removed.
     */
    private List<NoFlyAreaEntity> nfzList = new ArrayList<>();
    /**
     * 禁飞区覆盖物列表
     */
    private Map<Long, Object> overlayMap = new HashMap<>();
    /**
     * 查询禁飞区tmp覆盖物
     */
    private List<Object> tmpOverlays = new ArrayList<>();
    /**
     * Temporary zones drawn from the last fetchTmpNfzZone result. The list is rebuilt in full on
     * each result.
     */
    private List<NoFlyAreaResult.NoFlySubAreaBean> tmpNfzList = new ArrayList<>();
    private NoFlyAreaPopupWindow popupWindow;

    /**
     * Only stores the map and view; nothing is drawn until the other methods are called.
     */
    public GMapWaypointImplEvo(GoogleMap googleMap, MapView mapView) {
        mMap = googleMap;
        this.mapView = mapView;
    }

    @Override
    public boolean initMapToNetLocation(IxtetoLatLng netLocation) {
        // Returns true only on the first call that has both a map and a location. That call moves
        // the camera to zoom 18, facing north with no tilt; every later call returns false.
        if (mMap == null) {
            return false;
        }
        if (!isFirstChangeToNet || netLocation == null) {
            return false;
        }
        LatLng netLatLng = new LatLng(netLocation.getLatitude(), netLocation.getLongitude());
        CameraPosition cameraPosition = new CameraPosition.Builder().target(netLatLng)
                .zoom(18).bearing(0).tilt(0).build();
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        isFirstChangeToNet = false;

        return true;
    }

    @Override
    public void addForceLandingMarker(double latitude, double longitude) {
        // Adds a centred force-landing marker and appends it last, so it gets index size - 1.
        Bitmap combineWaypointMarkerWithIndex = MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_force_landing_marker, 1.0f);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(combineWaypointMarkerWithIndex);
        Marker marker = addMarker(new LatLng(latitude, longitude), MarkerType.FORCE_LANDING_MARKER, bitmapDescriptor, true);
        forceLandingMarkers.add(marker);
        // The listener is told of the new point and the marker is then selected. Both steps happen
        // only when a listener is set. For example, with two markers already present, the new one
        // is index 2.
        if (waypointMissionListener != null) {
            waypointMissionListener.addForceLandingPoint(latitude, longitude);

            //选中
            waypointMissionListener.selectMarker(MarkerType.FORCE_LANDING_MARKER, forceLandingMarkers.size() - 1);
            markerSelected(MarkerType.FORCE_LANDING_MARKER, forceLandingMarkers.size() - 1, true);
        }
    }

    @Override
    public void setPhoneLocation(IxtetoLatLng location) {
        // A null location removes the phone marker and leaves phoneMarker null, so the next fix
        // creates a fresh marker.
        if (location == null) {
            if (null != phoneMarker) {
                phoneMarker.remove();
                phoneMarker = null;
            }
            return;
        }
        // Fixes closer than the threshold to the current marker are dropped, which keeps small GPS
        // jitter from starting animations.
        if (null != phoneMarker && checkMarkerPositionChange(phoneMarker, location)) {
            return;
        }
        Bitmap bitmapSource = MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_my_location, 0.5f);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmapSource);
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The first fix creates the marker; each later fix glides the existing marker to the new
        // position.
        if (phoneMarker == null) {
            phoneMarker = addMarker(latLng, MarkerType.PHONE_MARKER, bitmapDescriptor, true);
        } else {
            animateMarker(phoneMarker, latLng);
        }
    }

    /**
     * Moves the marker linearly over 100 ms. A ValueAnimator runs its fraction from 0 to 1, and
     * each frame sets the position interpolated between the start point and the destination.
     */
    private void animateMarker(final Marker marker, final LatLng destination) {
        if (marker != null) {
            final GMapLatLngInterpolatorEvo interpolator =
                    new GMapLatLngInterpolatorEvo.LinearFixed();
            ValueAnimator valueAnimator = new ValueAnimator();
            // The start is read once before the animation begins, so every frame interpolates from
            // the same origin instead of compounding from the last frame.
            LatLng startPosition = marker.getPosition();
            valueAnimator.addUpdateListener(valueAnimator1 -> {
                try {
                    float v = valueAnimator1.getAnimatedFraction();
                    LatLng newPosition = interpolator.interpolate(v, startPosition,
                            destination);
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
     * 地图标记点（手机、无人机），经纬度发生变化的阈值0.5M
     */
    private boolean checkMarkerPositionChange(Marker marker, IxtetoLatLng currentLocation) {
        // Returns true when the new fix is closer than the threshold, and callers then skip the
        // update. For example, a 0.3 m move returns true and the marker stays where it is.
        double distance = DistanceUtils.distanceBetweenPointsAsFloat(marker.getPosition().latitude,
                marker.getPosition().longitude, currentLocation.getLatitude(), currentLocation.getLongitude());
        return distance < 0.5;
    }

    @Override
    public void initMapToPhoneLocation() {
        if (mMap == null) {
            return;
        }
        // Returns early until the map has a camera position to work from.
        if (mMap.getCameraPosition() == null) {
            return;
        }
        if (!isFirstChangeToPhone) {
            return;
        }
        // The one-shot flag is cleared whether or not phoneMarker exists yet.
        if (null != phoneMarker) {
            // Centres on the phone first and then sets zoom 18, as two separate camera moves.
            mMap.moveCamera(CameraUpdateFactory.newLatLng(phoneMarker.getPosition()));
            mMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        }
        isFirstChangeToPhone = false;
    }

    @Override
    public void markerSelected(MarkerType markerType, int index, boolean selected) {
        // With nothing selected yet, only the new marker's state is set.
        if (selectMarkerType == MarkerType.UNKNOWN) {
            //设置当前点的状态
            setMarkerSelectStatus(markerType, index, selected);
        } else {
            // Both branches do the same work: the previous selection is redrawn as unselected,
            // then the new marker gets the requested state. For example, with waypoint 2 selected,
            // selecting force-landing marker 0 resets waypoint 2's icon and highlights marker 0.
            if (selectMarkerType != markerType) {
                //重置上一个点的状态
                setMarkerSelectStatus(selectMarkerType, selectIndex, false);
                //设置当前点的状态
                setMarkerSelectStatus(markerType, index, selected);
            } else {
                //重置上一个点的状态
                setMarkerSelectStatus(selectMarkerType, selectIndex, false);
                //设置当前点的状态
                setMarkerSelectStatus(markerType, index, selected);
            }
        }
        // The new type and index are stored even when selected is false. In that case the old
        // marker is reset and nothing is highlighted.
        selectMarkerType = markerType;
        selectIndex = index;
    }

    /**
     * Redraws one marker's icon for the selected or unselected state. An index outside its list,
     * such as -1, changes no icon.
     */
    private void setMarkerSelectStatus(MarkerType markerType, int index, boolean selected) {
        //通知外部点选中了
        if (markerType != MarkerType.UNKNOWN && waypointMissionListener != null && selected) {
            waypointMissionListener.selectMarker(markerType, index);
        }
        switch (markerType) {
            case WAYPOINT_MARKER:
                if (index >= 0 && index < waypoints.size()) {

                    // The icon is rebuilt with the waypoint's number (index + 1), and the selected
                    // flag is passed as the second argument.
                    BitmapDescriptor bitmapDescriptor = getCombineNotSelectIcon(index + 1, selected);
                    waypoints.get(index).setIcon(bitmapDescriptor);
                }
                break;
            case FORCE_LANDING_MARKER:
                if (index >= 0 && index < forceLandingMarkers.size()) {
                    int resourceId = selected ? R.mipmap.icon_force_landing_select : R.mipmap.icon_force_landing_marker;
                    Bitmap combineWaypointMarkerWithIndex = MapMarkerIconUtilsEvo.getBitmap(resourceId, 1.0f);
                    BitmapDescriptor bitmapDescriptor = getIcon(combineWaypointMarkerWithIndex);
                    forceLandingMarkers.get(index).setIcon(bitmapDescriptor);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Creates the drone marker and reports its first position to the listener.
     */
    private void addDroneMarker(IxtetoLatLng droneLocation) {
        Bitmap droneBitmap = MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_drone_mission, 1.0f);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(droneBitmap);
        droneMarker = addMarker(new LatLng(droneLocation.getLatitude(), droneLocation.getLongitude()),
                MarkerType.DRONE_MARKER, bitmapDescriptor,
                true);
        // A z-index of 9 keeps the drone under the other markers, which addMarker puts at 10.
        droneMarker.setZIndex(9);
        if (waypointMissionListener != null) {
            waypointMissionListener.updateDroneLatLng(droneLocation);
        }
    }

    /**
     * Acts only on the current selection; any other selected type does nothing.
     */
    @Override
    public void onDeleteButtonClick() {
        if (selectMarkerType == MarkerType.WAYPOINT_MARKER) {
            deleteSelectWaypoint();
        } else if (selectMarkerType == MarkerType.FORCE_LANDING_MARKER) {
            deleteForceLandingMarker(selectIndex);
        }
    }

    /**
     * Removes the marker from the map and then from the list. Selection then moves to
     * force-landing marker 0 if any remain, or else to waypoint 0.
     */
    private void deleteForceLandingMarker(int selectIndex) {
        if (selectIndex >= 0 && selectIndex < forceLandingMarkers.size()) {
            forceLandingMarkers.get(selectIndex).remove();

            //删除强降点
            forceLandingMarkers.remove(selectIndex);

            //删除结束后选中其它点
            if (forceLandingMarkers.size() > 0) {
                // The old selectIndex can now be past the end of the list. For example, after
                // deleting index 2 of 3 only indices 0 and 1 remain, so the reset of the old index
                // changes no icon.
                markerSelected(MarkerType.FORCE_LANDING_MARKER, 0, true);
                if (waypointMissionListener != null) {
                    waypointMissionListener.selectMarker(MarkerType.FORCE_LANDING_MARKER, 0);
                }
            } else if (waypoints.size() > 0) {
                markerSelected(MarkerType.WAYPOINT_MARKER, 0, true);
                if (waypointMissionListener != null) {
                    waypointMissionListener.selectMarker(MarkerType.WAYPOINT_MARKER, 0);
                }
            }
        }
    }

    /**
     * Deletes the selected waypoint and repairs the wayline, the midpoints and the numbering
     * around it. The listener is told with the old index before any local list changes.
     */
    private void deleteSelectWaypoint() {
        if (waypoints.size() == 0 || selectIndex == -1) {
            return;
        }
        int updateSelectIndex = -1;
        // When the last remaining waypoint goes, selection moves to the first force-landing
        // marker. This sets selectIndex to 0, which still names that only waypoint.
        if (waypoints.size() == 1) {
            if (forceLandingMarkers.size() > 0) {
                markerSelected(MarkerType.FORCE_LANDING_MARKER, 0, true);
                if (waypointMissionListener != null) {
                    waypointMissionListener.selectMarker(MarkerType.FORCE_LANDING_MARKER, 0);
                }
            }
        }
        if (waypointMissionListener != null) {
            waypointMissionListener.waypointDelete(0, selectIndex);
        }
        Marker deleteWaypoint = waypoints.get(selectIndex);
        // Every marker made by addMarker carries a GMapMarkerTagEvo, so the tag is present here.
        // Deleting an ARC waypoint also removes its circle.
        switch (((GMapMarkerTagEvo) Objects.requireNonNull(deleteWaypoint.getTag())).getActionType()) {
            case ARC:
                //删除环绕的圆
                removeHoverPoint(deleteWaypoint);
                break;
            default:
                break;
        }
        // Removing the first waypoint drops the first midpoint and the first wayline vertex, and
        // the new first waypoint is selected. With no midpoints shown, the wayline field is set to
        // null and nothing is selected.
        if (selectIndex == 0) {
            // 删除第一个航点时，更新航线
            waypoints.get(0).remove();
            waypoints.remove(0);
            if (insertPoints.size() > 0) {
                insertPoints.get(0).remove();
                insertPoints.remove(0);
                List<LatLng> points = waylines.getPoints();
                points.remove(0);
                waylines.setPoints(points);
                updateSelectIndex = 0;
            } else {
                waylines = null;
            }
        } else if (selectIndex == waypoints.size() - 1) {
            // 删除最后一个航点
            waypoints.get(selectIndex).remove();
            waypoints.remove(selectIndex);

            insertPoints.get(insertPoints.size() - 1).remove();
            insertPoints.remove(insertPoints.size() - 1);
            List<LatLng> points = waylines.getPoints();
            points.remove(points.size() - 1);
            waylines.setPoints(points);
            updateSelectIndex = waypoints.size() - 1;
        } else {
            // For a middle waypoint, its two legs merge into one. With A B C D and B deleted, the
            // AB and BC midpoints are replaced by one AC midpoint and C becomes index 1.
            LatLng midPoint;
            LatLng latLng = waypoints.get(selectIndex - 1).getPosition();
            midPoint = waypoints.get(selectIndex + 1).getPosition();
            LatLng middleLatLng = GMapCalculateUtilsEvo.midPoint(latLng, midPoint);
            String distance = getPolyLineDistance(latLng, midPoint);
            List<LatLng> points = waylines.getPoints();
            // Wayline vertex indices match waypoint indices, so the same index is removed from
            // both.
            points.remove(selectIndex);
            waylines.setPoints(points);
            waypoints.get(selectIndex).remove();
            waypoints.remove(selectIndex);
            //删除原来的两个中点
            insertPoints.get(selectIndex - 1).remove();
            insertPoints.get(selectIndex).remove();
            // Removing at selectIndex - 1 twice drops both old midpoints, because the second one
            // shifts down after the first is removed.
            insertPoints.remove(selectIndex - 1);
            insertPoints.remove(selectIndex - 1);
            //添加中点
            insertPoints.add(selectIndex - 1, addWaypointInsertMarker(middleLatLng, MarkerType.WAYPOINT_INSERT_MARKER, distance));
            updateSelectIndex = selectIndex;
        }
        // Icons are renumbered to match the new positions before the new selection is applied.
        // When a lone waypoint was deleted, updateSelectIndex stays -1 and both steps are skipped.
        if (updateSelectIndex != -1) {
            updateWaypointSerial(waypoints);
            markerSelected(MarkerType.WAYPOINT_MARKER, updateSelectIndex, true);
        }
    }

    private void removePathPlanningLine() {
        if (pathPlanningLine != null) {
            pathPlanningLine.remove();
            pathPlanningLine = null;
        }
    }

    /**
     * Applies coordinates edited outside the map. A waypoint goes through updateWaypointPosition
     * so its midpoints, wayline vertex and arc circle follow. A force-landing marker is only
     * moved, and an out-of-range index changes nothing.
     */
    @Override
    public void waypointLatLngChanged(double latitude, double longitude, int index, MarkerType markerType) {
        LatLng latLng = new LatLng(latitude, longitude);
        switch (markerType) {
            case WAYPOINT_MARKER:
                if (index >= 0 && index < waypoints.size()) {
                    Marker waypoint = waypoints.get(index);
                    LatLng beforePosition = waypoint.getPosition();
                    updateWaypointPosition(latLng, beforePosition, index);
                }
                break;
            case FORCE_LANDING_MARKER:
                if (index >= 0 && index < forceLandingMarkers.size()) {
                    Marker forceLandingMarker = forceLandingMarkers.get(index);
                    forceLandingMarker.setPosition(latLng);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onMarkerDragStart(float x, float y) {
        // Hit-tests in a fixed order: force-landing markers, then waypoints, then midpoints. The
        // first marker within the touch radius wins, so a force-landing point over a waypoint
        // takes the drag.
        if (null == myMarkerDragListener) {
            return false;
        }
        Marker dragMarker = null;
        //力降点
        for (Marker marker : forceLandingMarkers) {
            dragMarker = getStartDragMarker(x, y, marker);
            if (dragMarker != null) {
                break;
            }
        }
        //航点
        if (dragMarker == null) {
            for (Marker marker : waypoints) {
                dragMarker = getStartDragMarker(x, y, marker);
                if (dragMarker != null) {
                    break;
                }
            }
        }
        //中点
        if (dragMarker == null) {
            for (Marker marker : insertPoints) {
                dragMarker = getStartDragMarker(x, y, marker);
                if (dragMarker != null) {
                    break;
                }
            }
        }
        // Returns true only when a marker was hit and handed to the drag helper.
        if (dragMarker != null) {
            myMarkerDragListener.onMarkerDragStart(dragMarker);
            return true;
        }
        return false;
    }

    /**
     * Converts the touch point to a LatLng and accepts the marker when its ground distance is
     * under the radius that matches 50 px at the current zoom.
     */
    private Marker getStartDragMarker(float x, float y, Marker marker) {
        if (marker == null) {
            return null;
        }
        LatLng currLatLng = mMap.getProjection().fromScreenLocation(new Point((int) x, (int) y));
        int markerOffset = getDragMarkerOffset(x, y);
        if (DistanceUtils.distanceBetweenPointsAsFloat(currLatLng.latitude, currLatLng.longitude, marker.getPosition().latitude, marker.getPosition().longitude) < markerOffset) {
            return marker;
        }
        return null;
    }

    /**
     * 50 pixel
     */
    private int getDragMarkerOffset(float x, float y) {
        // Measures the ground distance from the touch point to a point 50 px right and 50 px down.
        // That diagonal is about 70.7 px, so if 1 px covers 0.1 m the radius is about 7 m. When
        // the helper returns 0, the strict < test in getStartDragMarker matches nothing.
        Point point1 = new Point((int) x, (int) y);
        Point point2 = new Point((int) (x + PIXEL_CONSTANT / 2f), (int) (y + PIXEL_CONSTANT / 2f));
        LatLng latLng1 = mMap.getProjection().fromScreenLocation(point1);
        LatLng latLng2 = mMap.getProjection().fromScreenLocation(point2);
        return DistanceUtils.distanceBetweenPoints(latLng1.latitude, latLng1.longitude, latLng2.latitude, latLng2.longitude);
    }

    @Override
    public void onMarkerDrag(float x, float y) {
        // Each move is converted from screen pixels with the current projection, so positions stay
        // right if the map zoom changes mid-drag.
        LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) x, (int) y));
        if (myMarkerDragListener != null) {
            myMarkerDragListener.onMarkerDrag(latLng);
        }
    }

    @Override
    public void onMarkerDragStop(float x, float y) {
        LatLng latLng = mMap.getProjection().fromScreenLocation(new Point((int) x, (int) y));
        if (myMarkerDragListener != null) {
            myMarkerDragListener.onMarkerDragStop(latLng);
        }
    }

    @Override
    public void setMarkerDragListener() {
        // Must be called before the drag methods do anything. Each call makes a fresh helper and
        // drops any earlier drag state.
        myMarkerDragListener = new MyMarkerDragListener();
    }

    @Override
    public void waypointsPlanning(IxtetoLatLng latLng) {
        // A tap while planning always appends a waypoint at the end of the route.
        appendWaypoint(new LatLng(latLng.getLatitude(), latLng.getLongitude()));
    }

    @Override
    public void setWaypointMissionListener(WaypointMissionListenerEvo waypointMissionListener) {
        this.waypointMissionListener = waypointMissionListener;
    }

    @Override
    public int getWaypointSize() {
        return waypoints.size();
    }

    /**
     * Removes the mission overlays and resets the selection. The phone and home markers, the
     * flight trace, the home line and the no-fly overlays are left in place.
     */
    @Override
    public void clear() {
        removeAllWaypoint();

        if (insertPoints.size() > 0) {
            for (Marker insertPoint : insertPoints) {
                insertPoint.remove();
            }
            insertPoints.clear();
        }

        //连接的航线
        if (waylines != null) {
            waylines.remove();
            waylines = null;
        }
        //正在规划的航线
        removePathPlanningLine();

        //清除飞机marker
        if (null != droneMarker) {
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

    private void removeAllWaypoint() {
        if (waypoints.size() > 0) {
            for (Marker waypoint : waypoints) {
                // ARC waypoints also drop their circles, which are separate map objects held in
                // the tag.
                switch (((GMapMarkerTagEvo) Objects.requireNonNull(waypoint.getTag())).getActionType()) {
                    case ARC:
                        removeHoverPoint(waypoint);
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
     * Sets the drone marker from a location. Null removes it, and moves under 0.5 m are ignored.
     * The first fix creates the marker through addDroneMarker, which notifies the listener; later
     * fixes only move it, without animation or notification.
     */
    @Override
    public void setDroneLocation(IxtetoLatLng current) {
        if (current == null) {
            if (droneMarker != null) {
                droneMarker.remove();
                droneMarker = null;
            }
            return;
        }

        if (droneMarker != null && checkMarkerPositionChange(droneMarker, current)) {
            return;
        }

        LatLng latLng = new LatLng(current.getLatitude(), current.getLongitude());
        if (droneMarker == null) {
            addDroneMarker(current);
        } else {
            droneMarker.setPosition(latLng);
        }
    }

    private BitmapDescriptor getIcon(Bitmap bitmap) {
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Midpoint markers are centred on their point; only waypoints use the lower anchor.
     */
    private Marker addWaypointInsertMarker(LatLng latLng, MarkerType markerType, String distance) {
        Bitmap combineWaypointMarkerWithIndex = MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_insert_point, 1.0f);
        BitmapDescriptor bitmapDescriptor = getIcon(combineWaypointMarkerWithIndex);
        return addMarker(latLng, markerType, bitmapDescriptor, true);
    }

    /**
     * AppendWaypoint
     */
    private void appendWaypoint(LatLng waypointLatLng) {
        // The number is size + 1 because the marker is not yet in the list.
        BitmapDescriptor bitmapDescriptor = getCombineNotSelectIcon(waypoints.size() + 1, false);
        Marker waypoint = addMarker(waypointLatLng, MarkerType.WAYPOINT_MARKER, bitmapDescriptor, false);
        // The first waypoint only raises waypointCreate. Each later one extends the wayline, adds
        // a midpoint for the new leg and raises waypointAppend.
        if (waypoints.size() >= 1) {
            addPointToWaylines(waypointLatLng);

            // The previous waypoint is still last in the list here, so it is the start of the new
            // leg.
            LatLng lastLatLng = waypoints.get(waypoints.size() - 1).getPosition();
            String distance = getPolyLineDistance(lastLatLng, waypointLatLng);
            LatLng middleLatLng = GMapCalculateUtilsEvo.midPoint(lastLatLng, waypointLatLng);
            insertPoints.add(addWaypointInsertMarker(middleLatLng, MarkerType.WAYPOINT_INSERT_MARKER, distance));

            if (waypointMissionListener != null) {
                waypointMissionListener.waypointAppend(0, waypointLatLng.latitude,
                        waypointLatLng.longitude);
            }
        } else {
            if (waypointMissionListener != null) {
                waypointMissionListener.waypointCreate(0, waypointLatLng.latitude,
                        waypointLatLng.longitude);
            }
        }
        // The new marker is added only after the leg work, because that work reads the previous
        // waypoint as the last list entry. It is then selected.
        waypoints.add(waypoint);
        markerSelected(MarkerType.WAYPOINT_MARKER, waypoints.size() - 1, true);
    }

    /**
     * Rebuilds the list from saved coordinates. The markers are centred and none is selected.
     */
    private void setForceLandingPosition(List<Coordinate3D> forceLandingPoints) {
        forceLandingMarkers.clear();
        for (Coordinate3D forceLandingPoint : forceLandingPoints) {
            Bitmap forceLandingBitmap = MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_force_landing_marker, 1.0f);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(forceLandingBitmap);
            Marker marker = addMarker(new LatLng(forceLandingPoint.getLatitude(), forceLandingPoint.getLongitude()),
                    MarkerType.FORCE_LANDING_MARKER, bitmapDescriptor, true);
            forceLandingMarkers.add(marker);
        }
    }

    /**
     * DrawWaypoint
     */
    private void drawWaypoint(WaypointModel waypointModel) {
        BitmapDescriptor bitmapDescriptor = getCombineNotSelectIcon(waypoints.size() + 1, false);
        LatLng waypointLatLng = new LatLng(waypointModel.getLatitude(), waypointModel.getLongitude());
        Marker waypoint = addMarker(waypointLatLng, MarkerType.WAYPOINT_MARKER, bitmapDescriptor, false);
        if (waypoints.size() >= 1) {
            addPointToWaylines(waypointLatLng);

            LatLng lastLatLng = waypoints.get(waypoints.size() - 1).getPosition();
            String distance = getPolyLineDistance(lastLatLng, waypointLatLng);
            LatLng middleLatLng = GMapCalculateUtilsEvo.midPoint(lastLatLng, waypointLatLng);

            //添加航段中点
            insertPoints.add(addWaypointInsertMarker(middleLatLng, MarkerType.WAYPOINT_INSERT_MARKER, distance));
        }

        waypoints.add(waypoint);
        // Only FLY_OVER and ARC are copied into the tag. An ARC waypoint also gets its circle,
        // drawn with the saved radius.
        switch (waypointModel.getMissionActionType()) {
            case FLY_OVER:
                ((GMapMarkerTagEvo) Objects.requireNonNull(waypoints.get(waypoints.size() - 1).getTag())).setActionType(MissionActionType.FLY_OVER);
                break;
            case ARC:
                ((GMapMarkerTagEvo) Objects.requireNonNull(waypoints.get(waypoints.size() - 1).getTag())).setActionType(MissionActionType.ARC);

                //环绕的圆
                updateWaypointHoverCircle(waypoints.size() - 1, waypointLatLng, waypointModel.getCircleRadius());
                break;
            default:
                break;
        }
    }

    /**
     * Builds the leg label from the truncated whole distance, converted to feet when isEnUnit is
     * set. For example, 123.9 m becomes "D:123" followed by the unit string.
     */
    private String getPolyLineDistance(LatLng lastLatLng, LatLng waypointLatLng) {
        double pointDistance = DistanceUtils.distanceBetweenPoints(lastLatLng.latitude,
                lastLatLng.longitude, waypointLatLng.latitude, waypointLatLng.longitude);

        if (TransformUtils.isEnUnit()) {
            pointDistance = TransformUtils.meter2feet(pointDistance, 0);
        }

        return "D:" + ((int) pointDistance) + TransformUtils.getUnitMeterStrEn();
    }

    /**
     * AddToWayline
     */
    private void addPointToWaylines(LatLng point) {
        // The first leg creates the polyline from the current last waypoint, so callers must
        // extend the line before adding the new waypoint to the list.
        if (waylines == null) {
            List<LatLng> latLngs = new ArrayList<>();
            latLngs.add(waypoints.get(waypoints.size() - 1).getPosition());
            latLngs.add(point);
            waylines = addPolyline(latLngs, ResourcesUtils.getColor(R.color.blue_0091ff), 1.5f);
        } else {
            // The edited list is written back with setPoints so the map redraws the line.
            List<LatLng> points = waylines.getPoints();
            points.add(point);
            waylines.setPoints(points);
        }
    }

    /**
     * showWaypointUnselected
     */
    private BitmapDescriptor getCombineNotSelectIcon(int position, boolean isShowInsertPointIcon) {
        Bitmap bitmapSource = MapMarkerIconUtilsEvo.getCombineWaypointMarkerWithIndex(position, isShowInsertPointIcon);
        return BitmapDescriptorFactory.fromBitmap(bitmapSource);
    }

    /**
     * Native marker dragging is turned off because drags are hit-tested by hand. Each marker gets
     * a new GMapMarkerTagEvo with its type, which later code casts and reads with requireNonNull.
     */
    private Marker addMarker(LatLng latLng, MarkerType markerType, BitmapDescriptor bitmapDescriptor, boolean isAllCenter) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(bitmapDescriptor);
        //禁用默认拖动，由ui拖动代替
        markerOptions.draggable(false);
        markerOptions.zIndex(10);
        // Centred markers sit on their point. Waypoints use a 0.9 vertical anchor so the point
        // near the icon's bottom marks the position.
        if (isAllCenter) {
            markerOptions.anchor(0.5f, 0.5f);
        } else {
            markerOptions.anchor(0.5f, 0.9f);
        }
        Marker marker = mMap.addMarker(markerOptions);
        GMapMarkerTagEvo tag = new GMapMarkerTagEvo();
        tag.setMarkerType(markerType);
        marker.setTag(tag);
        return marker;

    }

    /**
     * Lines start at z-index 10. The planning line is raised to 11 and the flight trace to 12, so
     * they draw on top.
     */
    private Polyline addPolyline(List<LatLng> points, int color, float width) {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.addAll(points);
        polylineOptions.color(color);
        polylineOptions.zIndex(10);
        polylineOptions.width(width);
        return mMap.addPolyline(polylineOptions);
    }

    /**
     * Draws a fill-only polygon; a stroke width of 0 hides the outline.
     */
    private Polygon addPolygon(List<LatLng> points, int color) {
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(points);
        polygonOptions.fillColor(color);
        polygonOptions.zIndex(10);
        polygonOptions.strokeWidth(0);
        return mMap.addPolygon(polygonOptions);
    }

    /**
     * The radius is in metres, as CircleOptions takes it. Circles start at z-index 10.
     */
    private Circle addCircle(LatLng center, double radius, int strokeColor, float strokeWidth) {
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(center);
        circleOptions.radius(radius);
        circleOptions.zIndex(10);
        circleOptions.strokeColor(strokeColor);
        circleOptions.strokeWidth(strokeWidth);
        return mMap.addCircle(circleOptions);
    }

    /**
     * 适用于编辑点时用户交互，更新航点位置（同时也可以更新中点位置）
     */
    private void updateWaypointPosition(LatLng newPosition, LatLng beforePosition, int index) {

        // Moves the waypoint together with its wayline vertex and its neighbouring midpoints. An
        // ARC waypoint's circle is then recentred.
        updateWaypoint(waypoints.get(index), newPosition);

        Marker waypoint = waypoints.get(index);
        switch (((GMapMarkerTagEvo) Objects.requireNonNull(waypoint.getTag())).getActionType()) {
            case ARC:
                translateHoverMission(waypoint, newPosition);
                break;
            default:
                break;
        }
    }

    /**
     * Only the centre moves; the radius stays as it was.
     */
    private void translateHoverMission(Marker waypoint, LatLng position) {
        if (((GMapMarkerTagEvo) Objects.requireNonNull(waypoint.getTag())).getCircle() != null) {
            ((GMapMarkerTagEvo) waypoint.getTag()).getCircle().setCenter(position);
        }
    }

    /**
     * @param height 环绕圆的半径
     */
    private void updateWaypointHoverCircle(int selectIndex, LatLng centerPosition, float height) {
        // Does nothing unless the waypoint's tag says ARC. The circle is created on first use and
        // after that updated in place, taking the height argument as its radius in metres.
        if (((GMapMarkerTagEvo) Objects.requireNonNull(waypoints.get(selectIndex).getTag())).getActionType() != MissionActionType.ARC) {
            return;
        }

        Circle circle = ((GMapMarkerTagEvo) Objects.requireNonNull(waypoints.get(selectIndex).getTag())).getCircle();
        if (circle == null) {
            Circle hoverCircle = addCircle(centerPosition, height, ResourcesUtils.getColor(R.color.blue_0091ff), 1.5f);
            ((GMapMarkerTagEvo) Objects.requireNonNull(waypoints.get(selectIndex).getTag())).setCircle(hoverCircle);
        } else {
            circle.setCenter(centerPosition);
            circle.setRadius(height);
        }
    }

    @Override
    public void updateCircle(MarkerType markerType, float radius) {
        // Applies only to the selected waypoint; other marker types and an out-of-range
        // selectIndex are ignored.
        switch (markerType) {
            case WAYPOINT_MARKER:
                if (selectIndex >= 0 && selectIndex < waypoints.size()) {
                    updateWaypointHoverCircle(selectIndex, waypoints.get(selectIndex).getPosition(), radius);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void updateWaypointAction(MissionActionType type) {
        // Needs selectIndex to be a valid waypoint index; -1 throws IndexOutOfBoundsException
        // here.
        Marker selectWaypoint = waypoints.get(selectIndex);
        MissionActionType actionType = ((GMapMarkerTagEvo) Objects.requireNonNull(selectWaypoint.getTag())).getActionType();
        if (actionType == type) {
            return;
        }
        // Leaving ARC removes the circle. Switching to ARC draws nothing, so updateCircle must
        // follow to show one.
        switch (actionType) {
            case ARC:
                removeHoverPoint(selectWaypoint);
                break;
            default:
                break;
        }
        ((GMapMarkerTagEvo) selectWaypoint.getTag()).setActionType(type);
    }

    /**
     * An ARC waypoint whose radius was never set holds no circle. The tag reference is cleared so
     * the circle is not reused.
     */
    private void removeHoverPoint(Marker waypoint) {
        // Removes the circle only when the tag holds one.
        if (((GMapMarkerTagEvo) Objects.requireNonNull(waypoint.getTag())).getCircle() != null) {
            ((GMapMarkerTagEvo) waypoint.getTag()).getCircle().remove();
        }
        ((GMapMarkerTagEvo) waypoint.getTag()).setCircle(null);
    }

    @Override
    public void updateWaypointCircleDirection(boolean isClockwise) {
        // Stores the direction in the tag only; nothing is redrawn. Like updateWaypointAction, it
        // needs a valid selectIndex.
        GMapMarkerTagEvo markerTag = (GMapMarkerTagEvo) Objects.requireNonNull(waypoints.get(selectIndex).getTag());
        markerTag.setDirection(isClockwise ? DirectionEvo.CW : DirectionEvo.CCW);
    }

    private void insertWaypoint(int index, Marker point) {
        //添加航点
        BitmapDescriptor bitmapDescriptor = getCombineNotSelectIcon(index + 1, true);
        Marker waypoint = addMarker(point.getPosition(), MarkerType.WAYPOINT_MARKER, bitmapDescriptor, false);
        waypoints.add(index, waypoint);

        //更新航点序列icon
        updateWaypointSerial(waypoints);

        //选中原来drag的点
        markerSelected(MarkerType.WAYPOINT_MARKER, index, true);
    }

    /**
     * Gives every waypoint the number i + 1. The entry at selectIndex gets the highlighted look,
     * whatever selectMarkerType holds.
     */
    private void updateWaypointSerial(List<Marker> waypoints) {
        for (int i = 0; i < waypoints.size(); i++) {
            BitmapDescriptor bitmapDescriptor;
            if (i == selectIndex) {
                bitmapDescriptor = getCombineNotSelectIcon(i + 1, true);
            } else {
                bitmapDescriptor = getCombineNotSelectIcon(i + 1, false);
            }
            waypoints.get(i).setIcon(bitmapDescriptor);
        }
    }

    /**
     * Turns midpoint index into a new waypoint at index + 1 and splits its leg in two. With A B C
     * and the BC midpoint (1) dragged, the waypoints become A B N C, the midpoints AB BN NC, and
     * the wayline gains vertex 2.
     */
    private void dragInsertPoint(int index, Marker point) {
        //添加航点
        insertWaypoint(index + 1, point);

        //移动插入点
        LatLng before = waypoints.get(index + 1 - 1).getPosition();
        LatLng after = waypoints.get(index + 1 + 1).getPosition();
        LatLng beforeLatLng = GMapCalculateUtilsEvo.midPoint(before, point.getPosition());
        LatLng afterLatLng = GMapCalculateUtilsEvo.midPoint(after, point.getPosition());

        String beforeDistance = getPolyLineDistance(before, point.getPosition());
        String afterDistance = getPolyLineDistance(after, point.getPosition());
        //new 两个中点
        Marker beforeInsertPoint = addWaypointInsertMarker(beforeLatLng, MarkerType.WAYPOINT_INSERT_MARKER, beforeDistance);
        Marker afterInsertPoint = addWaypointInsertMarker(afterLatLng, MarkerType.WAYPOINT_INSERT_MARKER, afterDistance);
        //替换原来的中点位置
        insertPoints.add(index, beforeInsertPoint);
        insertPoints.get(index + 1).remove();
        insertPoints.remove(index + 1);
        insertPoints.add(index + 1, afterInsertPoint);

        List<LatLng> points = waylines.getPoints();
        points.add(index + 1, point.getPosition());
        waylines.setPoints(points);
    }

    /**
     * 适用于向航线插点时的用户交互（主要包括端点和中点拖动、添加）
     */
    private void updateWaypoint(Marker dragMarker, LatLng position) {
        //整个过程由ui中的事件驱动，插点，端点拖动，中点拖动 都由此控制
        dragMarker.setPosition(position);
        // The index is looked up by identity. A lone waypoint is both first and last; the first
        // branch takes it and only moves the marker.
        int index = waypoints.indexOf(dragMarker);
        if (index == 0) {
            // With two or more waypoints, midpoint 0 and wayline vertex 0 must exist. The code
            // reads them without checks, so midpoints have to be shown.
            if (waypoints.size() > 1) {
                LatLng newLatLng = GMapCalculateUtilsEvo.midPoint(position, waypoints.get(1).getPosition());
                insertPoints.get(0).setPosition(newLatLng);
                List<LatLng> points = waylines.getPoints();
                points.set(0, position);

                waylines.setPoints(points);
            }
        } else if (index == waypoints.size() - 1) {
            // The last waypoint moves only the final midpoint and the final wayline vertex.
            LatLng newLatLng = GMapCalculateUtilsEvo.midPoint(position, waypoints.get(waypoints.size() - 2).getPosition());
            insertPoints.get(insertPoints.size() - 1).setPosition(newLatLng);
            List<LatLng> points = waylines.getPoints();
            points.set(points.size() - 1, position);
            waylines.setPoints(points);
        } else {
            // A middle waypoint has midpoints on both legs: index - 1 on the left and index on the
            // right.
            LatLng newLeftLatLng = GMapCalculateUtilsEvo.midPoint(position, waypoints.get(index - 1).getPosition());
            LatLng newRightLatLng = GMapCalculateUtilsEvo.midPoint(position, waypoints.get(index + 1).getPosition());
            insertPoints.get(index - 1).setPosition(newLeftLatLng);
            insertPoints.get(index).setPosition(newRightLatLng);
            List<LatLng> points = waylines.getPoints();
            points.set(index, position);
            waylines.setPoints(points);
        }
    }


    @Override
    public void drawWaypointMission(TaskModel taskModel) {
        // Draws nothing unless there is a home point, a non-empty task list and a waypoint-type
        // mission.
        if (taskModel == null) {
            return;
        }
        if (taskModel.getHomePoint() == null) {
            return;
        }
        if (taskModel.getTaskList().size() == 0) {
            return;
        }
        if (taskModel.getSummaryTaskInfo().getMissionType() != MissionType.MISSION_TYPE_WAYPOINT) {
            return;
        }
        //设置力降点
        setForceLandingPosition(taskModel.getHomePoint().getForceLandingPoints());

        List<WaypointModel> waypointModels = taskModel.getWaypointMission().getWaypointList();
        for (int i = 0; i < waypointModels.size(); i++) {
            drawWaypoint(waypointModels.get(i));
        }

        //默认选中第一个点
        markerSelected(MarkerType.WAYPOINT_MARKER, 0, true);
    }

    @Override
    public void updatePathPlanningLine(List<IxtetoLatLng> latLngList) {
        // Replaces the planning line with the given points. An empty list leaves any existing line
        // as it is; drags remove it through removePathPlanningLine.
        List<LatLng> list = new ArrayList<>();
        for (IxtetoLatLng latLng : latLngList) {
            list.add(new LatLng(latLng.getLatitude(), latLng.getLongitude()));
        }
        //更新规划的航线，添加、删除都在此完成
        if (list.size() > 0) {
            if (pathPlanningLine == null) {
                pathPlanningLine = addPolyline(list, ResourcesUtils.getColor(R.color.green_cc0033), 1.5f);
                // A z-index of 11 puts the planning line above the wayline.
                pathPlanningLine.setZIndex(11);
            } else {
                pathPlanningLine.setPoints(list);
            }
        }
    }

    @Override
    public boolean missionEditEnable() {
        // True only while midpoints are on the map, which needs at least two waypoints.
        return insertPoints.size() > 0;
    }

    @Override
    public void removeInsertPoint() {
        // Hides the midpoints but keeps waypoints and the wayline, so midpoint drags are off until
        // addInsertPoint runs.
        if (insertPoints.size() > 0) {
            for (Marker insertPoint : insertPoints) {
                insertPoint.remove();
            }
            insertPoints.clear();
        }
    }

    @Override
    public void addInsertPoint() {
        // Needs at least two waypoints and adds one midpoint per leg, n - 1 in all. It does not
        // remove midpoints that are already there.
        if (waypoints.size() <= 0) {
            return;
        }
        if (waypoints.size() <= 1) {
            return;
        }
        //添加中点
        for (int i = 0; i < waypoints.size() - 1; i++) {
            LatLng startPoint = waypoints.get(i).getPosition();
            LatLng endPoint = waypoints.get(i + 1).getPosition();
            LatLng middleLatLng = GMapCalculateUtilsEvo.midPoint(startPoint, endPoint);

            //添加距离
            String distance = getPolyLineDistance(waypoints.get(i).getPosition(), waypoints.get(i + 1).getPosition());
            // A drag on these START_AVOID midpoints inserts a waypoint on its leg, as with the other
            // insert markers.
            insertPoints.add(addWaypointInsertMarker(middleLatLng, MarkerType.START_AVOID, distance));
        }
    }

    @Override
    public void addNFZ(double lat, double lng) {
        // The country is looked up on a background thread first, and the zones are asked with that
        // result; when no country is found, no zones are asked.
        ThreadUtils.runOnNonUIThread(() -> {
            // The country is looked up with an access token read from app resources; an empty
            // result stops the zone query.
            String currentCountry = MapUtils.fetchCountryByLatLng(IxtetoConfigManager.instance().getAppContext().getString(R.string.mapbox_access_token), lat, lng);
            if (!TextUtils.isEmpty(currentCountry)) {
                addNFZ(currentCountry, lat, lng);
            }
        });
    }

    /**
     * Queries permanent zones for the country and temporary zones for the location. Each callback
     * posts its map work to the UI thread.
     */
    private void addNFZ(String country, double lat, double lng) {
        NoFlyZoneManager.getInstance().getNoFlyZone(country, lat, lng, list -> {
            // Both diffs use NoFlyAreaEntity.equals. For example, old {1, 2} and new {2, 3} remove
            // zone 1, add zone 3 and leave zone 2 on the map.
            List<NoFlyAreaEntity> removeList = getNeedRemoveList(list);
            //移除
            ThreadUtils.runOnUiThread(() -> {
                for (NoFlyAreaEntity entity : removeList) {
                    // Overlays are found by zone id; ids with no drawn overlay are skipped.
                    if (overlayMap.containsKey(entity.getId())) {
                        Object o = overlayMap.get(entity.getId());
                        if (o instanceof Circle) {
                            ((Circle) o).remove();
                        } else if (o instanceof Polygon) {
                            ((Polygon) o).remove();
                        }
                        overlayMap.remove(entity.getId());
                    }
                }
            });

            //添加
            List<NoFlyAreaEntity> needAddList = getNeedAddList(list);
            ThreadUtils.runOnUiThread(() -> {
                for (NoFlyAreaEntity entity : needAddList) {
                    // Shape 0 is drawn as a circle; every other shape value is drawn as a polygon.
                    if (entity.getShape() == 0) {
                        //圆形
                        drawCircle(entity);
                    } else {
                        //多边形
                        drawPolygon(entity);
                    }
                }
            });

            // nfzList is replaced only after both diffs are built, so each diff compares against
            // the previous result. It is replaced on the callback's thread, before the posted
            // drawing runs.
            nfzList.clear();
            nfzList.addAll(list);
        });
        // Temporary zones are not diffed: every previous temporary overlay is removed and the new
        // list is drawn in full.
        NoFlyZoneManager.getInstance().fetchTmpNfzZone(lat, lng, tmpList -> ThreadUtils.runOnUiThread(() -> {
            //清除所有tmp覆盖物
            for (Object tmpOverlay : tmpOverlays) {
                if (tmpOverlay instanceof Circle) {
                    ((Circle) tmpOverlay).remove();
                } else if (tmpOverlay instanceof Polygon) {
                    ((Polygon) tmpOverlay).remove();
                }
            }
            tmpOverlays.clear();
            tmpNfzList.clear();

            //绘制tmp覆盖物
            for (NoFlyAreaResult.NoFlySubAreaBean entity : tmpList) {
                if (entity.getDistrict_shape() == 0) {
                    //圆形
                    drawCircle(entity);
                } else {
                    //多边形
                    drawPolygon(entity);
                }
                tmpNfzList.add(entity);
            }
        }));
    }

    /**
     * Shape 0 counts as a hit within the radius of the centre. Shape 1 uses a geodesic
     * polygon-contains test, and any other shape is no hit. The coordinates read here are the
     * converted ones that drawCircle and drawPolygon wrote back.
     */
    private boolean isClickOverlay(LatLng latLng, NoFlyAreaEntity entity) {
        if (entity.getShape() == 0) {
            LatLng center = new LatLng(entity.getLat(), entity.getLng());
            return SphericalUtil.computeDistanceBetween(center, latLng) <= entity.getRadius();
        } else if (entity.getShape() == 1) {
            List<NoFlyAreaPointEntity> polygon_points = entity.getPolygon_points();
            List<LatLng> list = new ArrayList<>();
            for (NoFlyAreaPointEntity point : polygon_points) {
                list.add(new LatLng(point.getLat(), point.getLng()));
            }
            return PolyUtil.containsLocation(latLng, list, true);
        }

        return false;
    }

    /**
     * The same test as the entity version, using the temporary zone bean's fields.
     */
    private boolean isClickOverlay(LatLng latLng, NoFlyAreaResult.NoFlySubAreaBean entity) {
        if (entity.getDistrict_shape() == 0) {
            LatLng center = new LatLng(entity.getLatitude(), entity.getLongitude());
            return SphericalUtil.computeDistanceBetween(center, latLng) <= entity.getDistrict_radius();
        } else if (entity.getDistrict_shape() == 1) {
            List<NoFlyAreaResult.NoFlyPointBean> polygon_points = entity.getPolygon_points();
            List<LatLng> list = new ArrayList<>();
            for (NoFlyAreaResult.NoFlyPointBean point : polygon_points) {
                list.add(new LatLng(point.getLatitude(), point.getLongitude()));
            }
            return PolyUtil.containsLocation(latLng, list, true);
        }

        return false;
    }

    /**
     * Keeps the new zones that equal no old zone. Each match removes one equal entry from the
     * copy, and the pairs are compared in nested loops, n times m.
     */
    private List<NoFlyAreaEntity> getNeedAddList(List<NoFlyAreaEntity> newDataList) {
        //这里可以做个简化处理，直接删除所有，再添加所有？
        //我希望保留原来的状态，不进行重复绘制
        List<NoFlyAreaEntity> needAddList = new ArrayList<>(newDataList);
        for (NoFlyAreaEntity newItem : newDataList) {
            for (NoFlyAreaEntity oldItem : nfzList) {
                if (newItem.equals(oldItem)) {
                    needAddList.remove(newItem);
                }
            }
        }

        return needAddList;
    }

    /**
     * Keeps the old zones that equal no new zone, in the same nested way.
     */
    private List<NoFlyAreaEntity> getNeedRemoveList(List<NoFlyAreaEntity> newDataList) {
        List<NoFlyAreaEntity> needRemoveList = new ArrayList<>(nfzList);
        for (NoFlyAreaEntity oldItem : nfzList) {
            for (NoFlyAreaEntity newItem : newDataList) {
                if (oldItem.equals(newItem)) {
                    needRemoveList.remove(oldItem);
                }
            }
        }
        return needRemoveList;
    }

    private void drawCircle(NoFlyAreaResult.NoFlySubAreaBean circleEntity) {
        // The converted centre is written back into the bean, so the bean holds map coordinates
        // afterwards.
        LatLng gcjLatLng = MapRectifyUtil.gMapWgs2gcj(mMap, circleEntity.getLatitude(), circleEntity.getLongitude());
        circleEntity.setLatitude(gcjLatLng.latitude);
        circleEntity.setLongitude(gcjLatLng.longitude);

        CircleOptions circleOptions = new CircleOptions();
        circleOptions.radius(circleEntity.getDistrict_radius());
        circleOptions.center(new LatLng(circleEntity.getLatitude(), circleEntity.getLongitude()));
        // The fill uses the zone colour with added alpha from convertColor; the outline uses the
        // raw colour.
        circleOptions.fillColor(Color.parseColor(convertColor(circleEntity.getDistrict_color())));
        circleOptions.strokeColor(Color.parseColor(circleEntity.getDistrict_color()));
        circleOptions.strokeWidth(2f);
        Circle circle = mMap.addCircle(circleOptions);

        // Temporary overlays go into tmpOverlays, which the next temporary result clears.
        tmpOverlays.add(circle);
    }

    private void drawPolygon(NoFlyAreaResult.NoFlySubAreaBean polygonEntity) {
        PolygonOptions polygonOptions = new PolygonOptions();
        for (NoFlyAreaResult.NoFlyPointBean noFlyPointBean : polygonEntity.getPolygon_points()) {
            // Each vertex is converted and written back into its point bean before it is added to
            // the polygon.
            LatLng gcjLatLng = MapRectifyUtil.gMapWgs2gcj(mMap, noFlyPointBean.getLatitude(), noFlyPointBean.getLongitude());
            noFlyPointBean.setLatitude(gcjLatLng.latitude);
            noFlyPointBean.setLongitude(gcjLatLng.longitude);
            polygonOptions.add(new LatLng(noFlyPointBean.getLatitude(), noFlyPointBean.getLongitude()));
        }
        polygonOptions.fillColor(Color.parseColor(convertColor(polygonEntity.getDistrict_color())));
        polygonOptions.strokeColor(Color.parseColor(polygonEntity.getDistrict_color()));
        polygonOptions.strokeWidth(2f);

        Polygon polygon = mMap.addPolygon(polygonOptions);
        tmpOverlays.add(polygon);
    }

    /**
     * Draws a permanent zone circle. The overlay is stored in overlayMap under the zone id so a
     * later diff can remove it; a second draw with the same id replaces the stored reference.
     */
    private void drawCircle(NoFlyAreaEntity circleEntity) {
        LatLng gcjLatLng = MapRectifyUtil.gMapWgs2gcj(mMap, circleEntity.getLat(), circleEntity.getLng());
        circleEntity.setLat(gcjLatLng.latitude);
        circleEntity.setLng(gcjLatLng.longitude);

        CircleOptions circleOptions = new CircleOptions();
        circleOptions.radius(circleEntity.getRadius());
        circleOptions.center(new LatLng(circleEntity.getLat(), circleEntity.getLng()));
        circleOptions.fillColor(Color.parseColor(convertColor(circleEntity.getColor())));
        circleOptions.strokeColor(Color.parseColor(circleEntity.getColor()));
        circleOptions.strokeWidth(2f);
        Circle circle = mMap.addCircle(circleOptions);

        overlayMap.put(circleEntity.getId(), circle);
    }

    /**
     * Draws a permanent zone polygon, converting each vertex in place, and keys the overlay by
     * zone id.
     */
    private void drawPolygon(NoFlyAreaEntity polygonEntity) {
        PolygonOptions polygonOptions = new PolygonOptions();
        for (NoFlyAreaPointEntity noFlyPointBean : polygonEntity.getPolygon_points()) {
            LatLng gcjLatLng = MapRectifyUtil.gMapWgs2gcj(mMap, noFlyPointBean.getLat(), noFlyPointBean.getLng());
            noFlyPointBean.setLat(gcjLatLng.latitude);
            noFlyPointBean.setLng(gcjLatLng.longitude);
            polygonOptions.add(new LatLng(noFlyPointBean.getLat(), noFlyPointBean.getLng()));
        }
        polygonOptions.fillColor(Color.parseColor(convertColor(polygonEntity.getColor())));
        polygonOptions.strokeColor(Color.parseColor(polygonEntity.getColor()));
        polygonOptions.strokeWidth(2f);

        Polygon polygon = mMap.addPolygon(polygonOptions);
        overlayMap.put(polygonEntity.getId(), polygon);
    }

    /**
     * Adds the alpha byte 4D (77 of 255, about 30 %) to a hex colour. For example, "#FF0000"
     * splits into "" and "FF0000" and becomes "#4DFF0000". A string with no '#' is returned
     * unchanged.
     */
    public String convertColor(String before) {
        String[] split = before.split("#");
        if (split.length > 1) {
            return "#4D" + split[1];
        }
        return before;
    }

    @Override
    public void addDroneLocation(IxtetoGPSLatLng location) {
        // The raw drone position is checked with isInsideHK and isInsideAomen. The flag passed to
        // getLat4Map and getLng4Map is true only for MAP_TYPE_NORMAL with the position outside
        // both regions.
        IxtetoLatLng wgs84Location = new IxtetoLatLng(location.getLat4Drone(), location.getLng4Drone());
        boolean inChina = MapRectifyUtil.isInsideHK(wgs84Location) || MapRectifyUtil.isInsideAomen(wgs84Location);
        IxtetoLatLng markPoint = new IxtetoLatLng(location.getLat4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL && !inChina),
                location.getLng4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL && !inChina));
        LatLng markPointLatLng = new LatLng(markPoint.getLatitude(), markPoint.getLongitude());
        // There is no distance filter here: every call moves the marker and adds a point to the
        // flight trace.
        if (droneMarker == null) {
            Bitmap bitmapSource = BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_drone_mission);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtil.scaleBitmap(bitmapSource, 1.0));
            droneMarker = addMarker(markPointLatLng, MarkerType.DRONE_MARKER, bitmapDescriptor, true);
        } else {
            droneMarker.setPosition(markPointLatLng);
        }
        updateFlyLine(markPoint);
    }

    @Override
    public void updateDroneYaw(double yaw, boolean googleShortcut) {
        if (droneMarker == null) {
            return;
        }
        // Without the shortcut, the icon turns by yaw minus the camera bearing; for example, yaw
        // 90 with bearing 30 gives 60. With it, the stored compass degree is added to the yaw.
        if (!googleShortcut) {
            if (mMap.getCameraPosition() != null) {
                droneMarker.setRotation((float) yaw - mMap.getCameraPosition().bearing);
            }
        } else {
            droneMarker.setRotation((float) (compassRotateDegree + yaw));
        }
    }

    /**
     * Records the position and draws the trace once it has two points. Each update resets the line
     * to the full list.
     */
    private void updateFlyLine(IxtetoLatLng location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        flyRecordPoints.add(latLng);
        if (flyRecordPoints.size() > 1) {
            if (flyLine == null) {
                flyLine = addPolyline(flyRecordPoints,
                        ResourcesUtils.getColor(R.color.fly_line_color), 1.5f);
                // A z-index of 12 keeps the flight trace above the planning line and the wayline.
                flyLine.setZIndex(12);
            } else {
                flyLine.setPoints(flyRecordPoints);
            }
        }
    }

    @Override
    public void setCompassRotateDegree(float compassRotateDegree) {
        this.compassRotateDegree = compassRotateDegree;
    }

    @Override
    public void updateHomeMarker(IxtetoGPSLatLng location) {
        //已经存在，并且位置没有变化时，不再更新
        if (homeMarker != null && checkMarkPositionChange(homeMarker, location)) {
            return;
        }
        //更新Home Point的位置信息
        Bitmap bitmap =
                BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_home_marker);
        // The home icon uses the same flag rule as addDroneLocation when choosing map coordinates.
        Bitmap newbm = MapMarkerIconUtil.scaleBitmap(bitmap, 1.0);
        IxtetoLatLng rawLatLng = new IxtetoLatLng(location.getLat4Drone(), location.getLng4Drone());
        boolean inChina = MapRectifyUtil.isInsideHK(rawLatLng) || MapRectifyUtil.isInsideAomen(rawLatLng);
        LatLng homeLatLng = new LatLng(location.getLat4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL && !inChina),
                location.getLng4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL && !inChina));
        if (homeMarker == null) {
            homeMarker = addMarker(homeLatLng, MarkerType.HOME_MARKER, BitmapDescriptorFactory.fromBitmap(newbm), true);
            homeMarker.setFlat(false);
        } else {
            // An existing marker moves only when the new position is at least 1 m away.
            if (DistanceUtils.distanceBetweenPoints(homeMarker.getPosition().latitude,
                    homeMarker.getPosition().longitude, homeLatLng.latitude, homeLatLng.longitude) >= 1) {
                homeMarker.setPosition(homeLatLng);
            }
        }

        // The home line is refreshed after every home update that passes the first check.
        updateHomeLine();
    }

    public void updateHomeLine() {

        // The line needs both markers. If either is missing, any existing line is removed and
        // homeLine is set to null.
        if (droneMarker == null || homeMarker == null) {
            if (homeLine != null) {
                homeLine.remove();
                homeLine = null;
            }
            return;
        }
        // The line always joins the current drone and home positions. The drone update methods
        // shown do not call this, so the line catches up on the next home update or clear.
        List<LatLng> homeLatLngs = new ArrayList<>();
        homeLatLngs.add(droneMarker.getPosition());
        homeLatLngs.add(homeMarker.getPosition());
        if (homeLine != null) {
            homeLine.setPoints(homeLatLngs);
        } else {
            homeLine = addPolyline(homeLatLngs, ResourcesUtils.getColor(R.color.aircraft_camera_header_mode_color), 1.5f);
        }
    }

    /**
     * Returns true when the home fix is under 1 m from the marker. The flag for the map
     * coordinates depends only on the map type here.
     */
    private boolean checkMarkPositionChange(Marker marker, IxtetoGPSLatLng currentLocation) {
        double distance = DistanceUtils.distanceBetweenPointsAsFloat(marker.getPosition().latitude,
                marker.getPosition().longitude, currentLocation.getLat4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL),
                currentLocation.getLng4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL));
        return distance < 1;
    }

    @Override
    public void clearFlyRouteLine() {
        if (flyLine != null) {
            flyLine.remove();
            flyLine = null;
        }

        if (flyRecordPoints.size() > 0) {
            flyRecordPoints.clear();
        }

        //清除飞机marker
        if (droneMarker != null) {
            droneMarker.remove();
            droneMarker = null;
        }
        //清除home marker
        if (homeMarker != null) {
            homeMarker.remove();
            homeMarker = null;
        }
        updateHomeLine();
    }

    @Override
    public void changeLocation(LocationInCenterTypeEvo centerType) {
        // Recentres on the drone or the phone and keeps the current zoom; a missing marker leaves
        // the camera as it is.
        switch (centerType) {
            case DRONE:
                if (droneMarker != null) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(droneMarker.getPosition()));
                }
                break;
            case MY_LOCATION:
                if (phoneMarker != null) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(phoneMarker.getPosition()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isMissionInNFZ() {
        // Always returns false; the stored zone lists are not consulted.
        return false;
    }

    @Override
    public void moveToMissionCenter() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Holds the state of one drag gesture: the marker, its type, the last applied position and the
     * index of the waypoint being moved. Start resolves the indexes, drag applies each move, and
     * stop reports the final position.
     */
    private class MyMarkerDragListener {
        private Marker dragMarker;
        private MarkerType markerType;
        private LatLng lastPosition;
        private int waypointIndex = -1;
        private int insertIndex = -1;

        private void onMarkerDragStart(Marker marker) {
            this.dragMarker = marker;
            this.lastPosition = this.dragMarker.getPosition();

            // The tag type chooses the branch; every marker hit-tested in onMarkerDragStart has a
            // tag set by addMarker.
            markerType = ((GMapMarkerTagEvo) Objects.requireNonNull(dragMarker.getTag())).getMarkerType();
            if (markerType == MarkerType.WAYPOINT_MARKER) {
                waypointIndex = waypoints.indexOf(dragMarker);
                markerSelected(MarkerType.WAYPOINT_MARKER, waypointIndex, true);
            } else if (markerType == MarkerType.WAYPOINT_INSERT_MARKER || markerType == MarkerType.START_AVOID) {
                insertIndex = insertPoints.indexOf(dragMarker);
                waypointIndex = insertIndex + 1;
                dragInsertPoint(insertIndex, dragMarker);

                // The listener gets the insert with the midpoint's starting position; later moves
                // arrive through waypointChanged.
                if (waypointMissionListener != null) {
                    waypointMissionListener.waypointInsert(0, waypointIndex, dragMarker.getPosition().latitude,
                            dragMarker.getPosition().longitude);
                }
            } else if (markerType == MarkerType.FORCE_LANDING_MARKER) {
                int index = forceLandingMarkers.indexOf(marker);
                markerSelected(markerType, index, true);
            } else {
                markerSelected(markerType, -1, true);
            }
        }

        private void onMarkerDrag(LatLng currLatLng) {
            // Any planning line is removed on every drag step.
            removePathPlanningLine();
            switch (markerType) {
                case WAYPOINT_MARKER:
                case WAYPOINT_INSERT_MARKER:
                case START_AVOID:
                    // Midpoint drags move waypoints[waypointIndex], the waypoint created at drag
                    // start, not the removed midpoint. The listener is called without a null
                    // check, so it must be set for waypoint drags; the update is sent with false.
                    updateWaypointPosition(currLatLng, lastPosition, waypointIndex);
                    waypointMissionListener.waypointChanged(0, waypointIndex, currLatLng.latitude,
                            currLatLng.longitude, false);
                    break;
                case FORCE_LANDING_MARKER:
                    dragMarker.setPosition(currLatLng);
                    break;
                default:
                    break;
            }
            // Holds the last position applied, which onMarkerDragStop reports for waypoint drags.
            lastPosition = currLatLng;
        }

        private void onMarkerDragStop(LatLng currLatLng) {
            switch (markerType) {
                case WAYPOINT_MARKER:
                case WAYPOINT_INSERT_MARKER:
                case START_AVOID:
                    // Waypoint drags finish by reporting the last applied position with true, not
                    // the stop event's coordinates.
                    waypointMissionListener.waypointChanged(0, waypointIndex, lastPosition.latitude,
                            lastPosition.longitude, true);
                    break;
                case FORCE_LANDING_MARKER:
                    // A force-landing marker is placed at the stop position, and its index is
                    // looked up again before it is reported.
                    dragMarker.setPosition(currLatLng);
                    if (waypointMissionListener != null && forceLandingMarkers.indexOf(dragMarker) != -1) {
                        waypointMissionListener.updateForceLandingLatLng(forceLandingMarkers.indexOf(dragMarker),
                                currLatLng.latitude, currLatLng.longitude);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
