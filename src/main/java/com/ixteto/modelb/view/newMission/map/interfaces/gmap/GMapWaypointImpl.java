/*
 * Draws a waypoint mission on a Google map, lets the user edit it by dragging, and reports each
 * edit to a WaypointMissionListener. Each waypoint marker in waypoints is kept in step, by index,
 * with a height badge, a heading badge, two direction arrows per leg, a midpoint insert handle per
 * leg while editing, and one vertex in each of the two stacked route polylines. Heading, height,
 * action and pause data are read back from the TaskModel held by the MissionPresenter.MapRequest,
 * so the listener is notified before the code that reads the model for the new point.
 * Screen-coordinate touches are hit-tested against force-landing, POI, waypoint and insert markers
 * in that order, then handed to the inner drag handler for start, move and stop. The same map also
 * shows live flight state: phone, drone and home markers, the recorded flight track, lines to home
 * and to the first or paused waypoint, a distance-limit circle and airport no-fly circles.
 */
package com.ixteto.modelb.view.newMission.map.interfaces.gmap;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.SparseArray;

import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.Airport;
import com.ixteto.modelb.util.MapMarkerIconUtil;
import com.ixteto.modelb.util.NoFlyZoneData;
import com.ixteto.modelb.view.newMission.map.bean.GMapMarkerTag;
import com.ixteto.modelb.view.newMission.map.enums.Direction;
import com.ixteto.modelb.view.newMission.map.interfaces.IWaypointMap;
import com.ixteto.modelb.view.newMission.map.interfaces.WaypointMissionListener;
import com.ixteto.modelb.view.newMission.map.utils.GMapCalculateUtils;
import com.ixteto.modelb.view.newMission.map.utils.MapMarkerIconUtils;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.CameraActionItem;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoGPSLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.DirectionLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.enums.LocationInCenterType;
import com.ixteto.modelblib.lib.presenter.newMission.enums.MissionMenuEditType;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.mission.wp.MissionActionType;
import com.ixteto.sdk.mission.wp.enums.DroneHeadingControl;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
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
import java.util.List;
import java.util.Objects;

public class GMapWaypointImpl implements IWaypointMap {
    private GoogleMap mMap;
    /**
     * Built once on first use in addWaypointInsertMarker and then shared by every insert handle.
     */
    private BitmapDescriptor mInsertIcon;

    /**
     * Half of this (integer division gives 50 px) is used as a diagonal screen offset in
     * getDragMarkerOffset to size the touch hit radius.
     */
    private static final int PIXEL_CONSTANT = 100;
    /**
     * Receives edits made on the map (create, append, insert, move, delete, select) so the mission
     * model can follow them; stays null until setWaypointMissionListener is called, and most call
     * sites check for that.
     */
    private WaypointMissionListener waypointMissionListener;


    // icon
    private BitmapDescriptor mArrowIcon;
    /**
     * Rebuilt for each POI with that POI's serial number, so it only holds the icon built most
     * recently.
     */
    private BitmapDescriptor mPOIIcon;
    /**
     * Built once on first use by addForceLandingMarker and reused for later force-landing markers.
     */
    private BitmapDescriptor mForceLandingIcon;

    // marker
    private List<Marker> insertPoints = new ArrayList<>();
    /**
     * Waypoint markers in mission order; index i matches entry i of the model's waypoint list, and
     * the final marker is drawn with the end icon (serial -1) once there are two or more.
     */
    private List<Marker> waypoints = new ArrayList<>();
    /**
     * One height badge per waypoint, at the same index as its waypoint marker.
     */
    private List<Marker> heightMarkers = new ArrayList<>();
    /**
     * One heading badge per waypoint, placed on the waypoint and rotated to the heading shown for
     * it.
     */
    private List<Marker> headingMarkers = new ArrayList<>();
    /**
     * Two arrows per leg: the leg from waypoint k to k+1 owns entries 2k (quarter point) and 2k+1
     * (three-quarter point), so n waypoints give 2(n-1) arrows.
     */
    private List<Marker> arrowMarkers = new ArrayList<>();
    /**
     * Order matches the index passed to the listener in updateForceLandingLatLng.
     */
    private List<Marker> forceLandingMarkers = new ArrayList<>();
    /**
     * Entry i is drawn with serial i+1; model waypoints point at these by their POI index.
     */
    private List<Marker> poiMarkers = new ArrayList<>();

    private Marker homeMarker;
    private Marker phoneMarker;
    private Marker droneMarker;
    private Marker pointToHomeArrowMarker;
    private Marker droneToHomeMarker;
    private Marker droneToPointArrowMarker;

    /**
     * Thin top route line (1.5 wide) with one vertex per waypoint; created when the second
     * waypoint is added, with bottomWaylines drawn first underneath it.
     */
    private Polyline waylines;
    /**
     * Wider (2.5) line under waylines with the same vertices, giving the route an outline.
     */
    private Polyline bottomWaylines;
    /**
     * Removed on every drag step and redrawn by updatePathPlanningLine.
     */
    private Polyline pathPlanningLine;
    /**
     * Wide underlay of the recorded flight track built from flyRecordPoints.
     */
    private Polyline bottomFlyLine;
    /**
     * Thin top line of the recorded flight track; drawn above the route lines by zIndex.
     */
    private Polyline flyLine;
    private Polyline endDashedLine;
    private Polyline pointToHomeLine;
    private Polyline bottomDroneToHomeLine;
    private Polyline droneToHomeLine;
    private Polyline droneToPointLine;
    /**
     * Straight line from the drone marker to the home marker, kept current by updateHomeLine.
     */
    private Polyline homeLine;

    /**
     * Shown only while the max fly distance is between 1 and 500; see setLimitCircle.
     */
    private Circle limitCircle;

    /**
     * Cleared after the first camera move so later home updates do not recentre the map.
     */
    private boolean isFirstChangeToNet = true;
    /**
     * Cleared on the first call to initMapToPhoneLocation, even when no phone marker exists yet.
     */
    private boolean isFirstChangeToPhone = true;
    /**
     * Index of the selected marker inside the list for selectMarkerType; -1 with UNKNOWN means
     * nothing is selected.
     */
    private int selectIndex = -1;
    private MarkerType selectMarkerType = MarkerType.UNKNOWN;

    /**
     * Outer airport circles keyed by airport id; their centres are what isMissionInNFZ measures
     * against.
     */
    private SparseArray<Circle> nfzList = new SparseArray<>();
    /**
     * Inner airport circles keyed by the same ids as nfzList; added and removed together with
     * them.
     */
    private SparseArray<Circle> hrzList = new SparseArray<>();
    /**
     * Every drone position passed to addDroneLocation is appended here; the flight track lines are
     * redrawn from this list.
     */
    private List<LatLng> flyRecordPoints=new ArrayList<>();
    private IxtetoLatLng droneLocation;
    /**
     * Added to the drone yaw in updateDroneYaw when the compass mode is used.
     */
    private float compassRotateDegree;
    /**
     * Set by updateDroneToPointLine and updatePointToHomeLine; only the public setter resets it.
     */
    private boolean hasDrawFirstEndLine =false;

    /**
     * Most drawing methods use the map without a null check, so a non-null map is expected; only
     * initMapToNetLocation guards against null.
     */
    public GMapWaypointImpl(GoogleMap map, MissionPresenter.MapRequest requestManager) {
        mMap = map;
        mRequestManager = requestManager;
    }

    /**
     * Supplies the TaskModel read for headings, heights, actions and pause index, plus the edit
     * type and max fly distance.
     */
    private MissionPresenter.MapRequest mRequestManager;

    @Override
    public boolean initMapToNetLocation(IxtetoLatLng homeLatLng) {
        if (mMap == null) {
            return false;
        }
        if (isFirstChangeToNet && (null != homeLatLng)) {
            LatLng netLatLng = new LatLng(homeLatLng.getLatitude(), homeLatLng.getLongitude());
            CameraPosition cameraPosition = new CameraPosition.Builder().target(netLatLng)
                    .zoom(18)
                    .bearing(0)
                    .tilt(0).build();
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            isFirstChangeToNet = false;
            return true;
        }
        return false;
    }

    @Override
    public void addForceLandingMarker(double latitude, double longitude) {
        if (mForceLandingIcon == null) {
            mForceLandingIcon = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(R.mipmap.icon_force_landing_marker, 1.0f));
        }
        LatLng tempPoint = new LatLng(latitude, longitude);
        forceLandingMarkers.add(addMarker(tempPoint, MarkerType.FORCE_LANDING_MARKER, mForceLandingIcon, true));
        if (waypointMissionListener != null) {
            waypointMissionListener.addForceLandingPoint(latitude, longitude);
        }
    }

    @Override
    public void addPOIMarker(double latitude, double longitude) {
        // The serial is the count before adding plus one; for example with two POIs the new one is
        // labelled 3.
        mPOIIcon = getCombinePOIIcon(poiMarkers.size() + 1, false);

        LatLng tempPoint = new LatLng(latitude, longitude);
        poiMarkers.add(addMarker(tempPoint, MarkerType.POI_MARKER, mPOIIcon, true));
        if (waypointMissionListener != null) {
            waypointMissionListener.addPoiPoint(latitude, longitude);
        }
    }

    @Override
    public void setPhoneLocation(IxtetoLatLng phoneLatLng) {
        if (phoneLatLng == null) {
            if (phoneMarker != null) {
                phoneMarker.remove();
                phoneMarker = null;
            }
            return;
        }
        // checkMarkerPositionChange is true when the marker is already within 0.5 of the new
        // point, which skips the update and the icon build below.
        if (phoneMarker != null && checkMarkerPositionChange(phoneMarker, phoneLatLng)) {
            return;
        }
        // Built on every accepted update but only used when the marker has to be created.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(R.mipmap.icon_my_location, 0.5f));
        LatLng latLng = new LatLng(phoneLatLng.getLatitude(), phoneLatLng.getLongitude());
        if (phoneMarker == null) {
            phoneMarker = addMarker(latLng, MarkerType.PHONE_MARKER, bitmapDescriptor, true);
        } else {
            //添加动画
            animateMarker(phoneMarker, latLng);
        }


    }

    /**
     * Slides the marker from its current position to the target over 100 ms using the LinearFixed
     * interpolator; the start position is captured once so every frame interpolates from the same
     * origin.
     */
    private void animateMarker(final Marker marker, final LatLng _latLng) {
        if (null == marker) {
            return;
        }
        GMapLatLngInterpolator typeEvaluator = new GMapLatLngInterpolator.LinearFixed();
        ValueAnimator animator = new ValueAnimator();
        final LatLng startPosition = marker.getPosition();
        animator.addUpdateListener(animation -> {
            try {
                // The animator's float values only drive this 0 to 1 fraction; the LatLng is
                // produced by the interpolator.
                float v = animation.getAnimatedFraction();
                LatLng newPosition = typeEvaluator.interpolate(v, startPosition, _latLng);
                marker.setPosition(newPosition);
            } catch (Exception e) {
            }
        });
        animator.setFloatValues(0, 1);// ignored.
        animator.setDuration(100);
        animator.start();
    }

    /**
     * Returns true when the marker lies less than 0.5 from the given point; callers treat true as
     * "nothing to update".
     */
    private boolean checkMarkerPositionChange(Marker marker, IxtetoLatLng drone) {
        return DistanceUtils.distanceBetweenPointsAsFloat(marker.getPosition().latitude, marker.getPosition()
                .longitude, drone.getLatitude(), drone.getLongitude()) < 0.5;

    }

    @Override
    public void initMapToPhoneLocation() {
        if (mMap != null && mMap.getCameraPosition() != null) {
            if (isFirstChangeToPhone) {
                if (phoneMarker != null) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(phoneMarker.getPosition()));
                    mMap.moveCamera(CameraUpdateFactory.zoomTo(18));
                }
                isFirstChangeToPhone = false;
            }
        }

    }

    @Override
    public void markerSelected(MarkerType markerType, int markerIndex, boolean isSelected) {
        if (selectMarkerType == MarkerType.UNKNOWN) {
            setMarkerSelectStatus(markerType, markerIndex, isSelected);
        } else if (selectMarkerType != markerType) {
            setMarkerSelectStatus(selectMarkerType, selectIndex, false);
            setMarkerSelectStatus(markerType, markerIndex, isSelected);
        } else {
            setMarkerSelectStatus(selectMarkerType, selectIndex, false);
            setMarkerSelectStatus(markerType, markerIndex, isSelected);

        }
        selectMarkerType = markerType;
        selectIndex = markerIndex;
    }

    @Override
    public void unselectMarker(MarkerType markerType, int markerIndex) {
        setMarkerSelectStatus(markerType, markerIndex, false);
    }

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
        if (flyRecordPoints.size()>0){
            flyRecordPoints.clear();
        }
    }

    /**
     * The listener hears only about selections of a known type; deselections are drawn without a
     * callback.
     */
    private void setMarkerSelectStatus(MarkerType markerType, int index, boolean selectStatus) {
        if (markerType != MarkerType.UNKNOWN && waypointMissionListener != null && selectStatus) {
            waypointMissionListener.selectMarker(markerType, index);
        }
        onlySelectMarkerOnMap(markerType, index, selectStatus);
    }

    /**
     * Swaps icons only; marker types other than waypoint, force-landing and POI are ignored, as
     * are out-of-range indexes.
     */
    private void onlySelectMarkerOnMap(MarkerType markerType, int index, boolean selectStatus) {
        switch (markerType) {
            case WAYPOINT_MARKER:
                if (index >= 0 && index < waypoints.size()) {
                    int waypointIndex;
                    // The final waypoint shows the end icon (serial -1) unless it is the only one;
                    // for example with 3 waypoints index 2 gets -1 and index 0 gets 1, while a
                    // lone waypoint at index 0 gets 1.
                    if (index == waypoints.size() - 1 && index != 0) {
                        waypointIndex = -1;
                    } else {
                        waypointIndex = index + 1;
                    }
                    BitmapDescriptor tempIcon = getCombineWaypointIcon(waypointIndex, selectStatus);
                    waypoints.get(index).setIcon(tempIcon);
                }
                break;
            case FORCE_LANDING_MARKER:
                if (index >= 0 && index < forceLandingMarkers.size()) {
                    Bitmap bitmap = MapMarkerIconUtils.getBitmap(selectStatus ? R.mipmap.icon_force_landing_select : R.mipmap.icon_force_landing_marker, 1.0f);
                    forceLandingMarkers.get(index).setIcon(getIcon(bitmap));
                }
                break;
            case POI_MARKER:
                if (index >= 0 && index < poiMarkers.size()) {
                    Bitmap bitmap = MapMarkerIconUtils.getCombinePOIMarkerWithIndex(index + 1, selectStatus);
                    poiMarkers.get(index).setIcon(getIcon(bitmap));
                }
                break;
        }
    }

    /**
     * Creates the drone marker at zIndex 9 and reports the position to the listener.
     */
    private void addDroneMarker(IxtetoLatLng droneLocation) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(R.mipmap.icon_drone_mission, 1.0f));
        droneMarker = addMarker(new LatLng(droneLocation.getLatitude(), droneLocation.getLongitude()), MarkerType.DRONE_MARKER, bitmapDescriptor, true);
        droneMarker.setZIndex(9);
        if (waypointMissionListener != null) {
            waypointMissionListener.updateDroneLatLng(droneLocation);
        }
    }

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
     * After removing the marker, selection moves to the first remaining force-landing marker, or
     * failing that to the first waypoint.
     */
    private void deleteForceLandingMarker(int markerPosition) {
        if (markerPosition >= 0 && markerPosition < forceLandingMarkers.size()) {
            forceLandingMarkers.get(markerPosition).remove();
            forceLandingMarkers.remove(markerPosition);
            if (forceLandingMarkers.size() > 0) {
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
     * Reselects the POI that slid into the removed slot, or the previous one when the last was
     * removed; for example deleting index 2 of 3 reselects index 1, and deleting the only POI
     * reselects nothing.
     */
    private void deletePOIMarker(int index) {
        if (index >= 0 && index < poiMarkers.size()) {
            int updateIndex = index;
            // Computed before the removal, so size - 2 is the index of the new last POI.
            if (index == poiMarkers.size() - 1) {
                updateIndex = poiMarkers.size() - 2;//前一个
            }
            poiMarkers.get(index).remove();
            poiMarkers.remove(index);
            if (updateIndex >= 0) {
                // Runs before updatePoiSerial so the renumbering reads the new selectIndex and
                // draws the right POI as selected.
                markerSelected(MarkerType.POI_MARKER, updateIndex, true);
                updatePoiSerial(poiMarkers);
            }

        }
    }

    /**
     * Removes the selected waypoint and every dependent overlay, merging the two legs around a
     * middle waypoint into one, then renumbers and reselects; does nothing with no waypoints or no
     * selection.
     */
    private void deleteSelectWaypoint() {
        if (waypoints.size() == 0) {
            return;
        }
        if (selectIndex == -1) {
            return;
        }
        int updateSelectIndex = 0;
        // Deleting the last remaining waypoint moves the selection to the first force-landing
        // marker when one exists.
        if (waypoints.size() == 1) {
            if (forceLandingMarkers.size() > 0) {
                markerSelected(MarkerType.FORCE_LANDING_MARKER, 0, true);
                if (waypointMissionListener != null) {
                    waypointMissionListener.selectMarker(MarkerType.FORCE_LANDING_MARKER, 0);
                }
            }
        }
        if (waypointMissionListener != null) {
            // The listener is told before any local structure changes, so the model reads further
            // down already reflect the deletion.
            waypointMissionListener.waypointDelete(0, selectIndex);
        }
        Marker marker = waypoints.get(selectIndex);
        // Every marker made by addMarker carries a GMapMarkerTag; an ARC waypoint also drops its
        // hover circle.
        GMapMarkerTag tag = (GMapMarkerTag) Objects.requireNonNull(marker.getTag());
        if (tag.getActionType() == MissionActionType.ARC) {
            removeHoverPoint(marker);
        }
        // First waypoint: it owns leg 0, so leg 0's insert handle, first vertex and arrows 0 and 1
        // go with it.
        if (selectIndex == 0) {
            waypoints.get(0).remove();
            waypoints.remove(0);
            if (insertPoints.size() > 0) {
                insertPoints.get(0).remove();
                insertPoints.remove(0);
            }
            if (waylines != null) {
                List<LatLng> list = waylines.getPoints();
                list.remove(0);
                waylines.setPoints(list);
            }
            if (bottomWaylines != null) {
                List<LatLng> list = bottomWaylines.getPoints();
                list.remove(0);
                bottomWaylines.setPoints(list);
            }
            if (waypoints.size() == 1) {
                // With one waypoint left the route has a single vertex, so the fields are dropped
                // and addPointToWaylines will create a fresh pair on the next append.
                bottomWaylines = null;
                waylines = null;
            }
            // Two entries exist only when there was a leg 0; both arrows sit at index 0 in turn
            // because the first removal shifts the second down.
            if (arrowMarkers.size() > 1) {
                arrowMarkers.get(0).remove();
                arrowMarkers.remove(0);
                arrowMarkers.get(0).remove();
                arrowMarkers.remove(0);
            }
            if (headingMarkers.size() > 0) {
                headingMarkers.get(0).remove();
                headingMarkers.remove(0);
            }
            if (heightMarkers.size() > 0) {
                heightMarkers.get(0).remove();
                heightMarkers.remove(0);
            }
            // No waypoint left means nothing to reselect.
            if (waypoints.size() <= 0) {
                updateSelectIndex = -1;
            }
            //删除点是末尾点
        } else if (selectIndex == waypoints.size() - 1) {
            waypoints.get(selectIndex).remove();
            waypoints.remove(selectIndex);
            if (insertPoints.size() > 0) {
                insertPoints.get(insertPoints.size() - 1).remove();
                insertPoints.remove(insertPoints.size() - 1);
            }
            arrowMarkers.get(arrowMarkers.size() - 1).remove();
            arrowMarkers.remove(arrowMarkers.size() - 1);
            arrowMarkers.get(arrowMarkers.size() - 1).remove();
            arrowMarkers.remove(arrowMarkers.size() - 1);
            headingMarkers.get(headingMarkers.size() - 1).remove();
            headingMarkers.remove(headingMarkers.size() - 1);
            // The new last waypoint's badge is turned to that waypoint's stored heading from the
            // model when it has no POI, since it no longer points at a following leg.
            WaypointMissionModel missionModel = mRequestManager.getTaskModel().getWaypointMission();
            if(missionModel!=null){
                if(CollectionUtil.isNotEmpty(missionModel.getWaypointList())){
                    WaypointModel waypointModel = missionModel.getWaypointList().get(missionModel.getWaypointList().size() -1);
                    if(waypointModel.getPoiIndex()==-1){
                        headingMarkers.get(headingMarkers.size()-1).setRotation(waypointModel.getPointHeading());
                    }
                }
            }
            heightMarkers.get(heightMarkers.size() - 1).remove();
            heightMarkers.remove(heightMarkers.size() - 1);
            List<LatLng> list = waylines.getPoints();
            list.remove(list.size() - 1);
            waylines.setPoints(list);
            List<LatLng> bottomLines = bottomWaylines.getPoints();
            bottomLines.remove(bottomLines.size() - 1);
            bottomWaylines.setPoints(bottomLines);
            if (waypoints.size() == 1) {
                bottomWaylines = null;
                waylines = null;
            }
            // The waypoint before the deleted one becomes the new selection.
            updateSelectIndex = waypoints.size() - 1;
        } else {
            // Middle waypoint: its neighbours become directly connected, so the new leg's midpoint
            // and distance are computed from them before anything is removed.
            LatLng left = waypoints.get(selectIndex - 1).getPosition();
            LatLng right = waypoints.get(selectIndex + 1).getPosition();
            LatLng combineLatLng = GMapCalculateUtils.midPoint(left, right);
            String distance = getPolyLineDistance(left, right);

            List<LatLng> latLngs = waylines.getPoints();
            latLngs.remove(selectIndex);
            waylines.setPoints(latLngs);
            List<LatLng> latLngs1 = bottomWaylines.getPoints();
            latLngs1.remove(selectIndex);
            bottomWaylines.setPoints(latLngs1);
            waypoints.get(selectIndex).remove();
            waypoints.remove(selectIndex);
            if (insertPoints.size() > 0) {
                // Handles selectIndex - 1 and selectIndex belonged to the two merged legs; both
                // are removed at selectIndex - 1 and replaced by one handle at the new midpoint.
                insertPoints.get(selectIndex - 1).remove();
                insertPoints.get(selectIndex).remove();
                insertPoints.remove(selectIndex - 1);
                insertPoints.remove(selectIndex - 1);
                insertPoints.add(selectIndex - 1, addWaypointInsertMarker(combineLatLng, MarkerType.WAYPOINT_INSERT_MARKER, distance));
            }
            // Legs selectIndex - 1 and selectIndex own four consecutive arrows starting at
            // (selectIndex - 1) * 2; for example deleting waypoint 2 removes arrows 2 to 5 and
            // adds two new ones at 2 and 3.
            for (int i = 0; i < 4; i++) {
                arrowMarkers.get((selectIndex - 1) * 2).remove();
                arrowMarkers.remove((selectIndex - 1) * 2);
            }
            LatLng oneQuartersPoint = GMapCalculateUtils.oneQuartersPoint(left, right);
            LatLng threeQuartersPoint = GMapCalculateUtils.threeQuartersPoint(left, right);
            Marker oneQuartersMarker = addArrowMarker(oneQuartersPoint);
            Marker threeQuartersMarker = addArrowMarker(threeQuartersPoint);
            arrowMarkers.add((selectIndex - 1) * 2, oneQuartersMarker);
            arrowMarkers.add((selectIndex - 1) * 2 + 1, threeQuartersMarker);
            // After the deletion, model entries selectIndex - 1 and selectIndex are the two
            // neighbours, so this is the bearing of the merged leg.
            float rotate = getWaypointArrowHeading(selectIndex);
            arrowMarkers.get((selectIndex - 1) * 2).setRotation(rotate);
            arrowMarkers.get((selectIndex - 1) * 2 + 1).setRotation(rotate);

            headingMarkers.get(selectIndex).remove();
            headingMarkers.remove(selectIndex);
            // The previous waypoint's badge now has to aim at the waypoint that followed the
            // deleted one.
            updatePrevPointHeading(selectIndex - 1);

            heightMarkers.get(selectIndex).remove();
            heightMarkers.remove(selectIndex);
            // The next waypoint has shifted into the deleted slot and becomes the selection.
            updateSelectIndex = selectIndex;
        }
        // Renumbering runs before selecting so the end icon moves to the new last waypoint first.
        if (updateSelectIndex != -1) {
            updateWaypointSerial(waypoints);
            markerSelected(MarkerType.WAYPOINT_MARKER, updateSelectIndex, true);
        }

    }

    /**
     * Removes the path planning line and drops the field so updatePathPlanningLine creates a new
     * one.
     */
    private void removePathPlanningLine() {
        if (pathPlanningLine != null) {
            pathPlanningLine.remove();
            pathPlanningLine = null;
        }
    }

    @Override
    public void waypointLatLngChanged(double latitude, double longitude, int markerIndex, MarkerType markerType) {
        LatLng newLatLng = new LatLng(latitude, longitude);
        switch (markerType) {
            case WAYPOINT_MARKER:
                if (markerIndex >= 0 && markerIndex < waypoints.size()) {
                    updateWaypointPosition(newLatLng, waypoints.get(markerIndex).getPosition(), markerIndex);
                }
                break;
            case FORCE_LANDING_MARKER:
                if (markerIndex >= 0 && markerIndex < forceLandingMarkers.size()) {
                    forceLandingMarkers.get(markerIndex).setPosition(newLatLng);
                }
                break;
        }
    }

    /**
     * Holds the state of one drag between start, move and stop; waypointIndex is the index of the
     * waypoint being moved, which for an insert handle is the waypoint the drag creates.
     */
    private class MyMarkerDragListener {
        private MarkerType markerType;
        private Marker dragMarker;
        private LatLng lastPosition;
        private int insertIndex = -1;
        private int waypointIndex = -1;

        private void onMarkerDragStart(Marker marker) {
            this.dragMarker = marker;
            // lastPosition is the reference for each step and the value reported when the drag
            // stops.
            lastPosition = dragMarker.getPosition();
            markerType = ((GMapMarkerTag) Objects.requireNonNull(dragMarker.getTag())).getMarkerType();
            if (markerType == MarkerType.WAYPOINT_MARKER) {
                waypointIndex = waypoints.indexOf(dragMarker);
                markerSelected(MarkerType.WAYPOINT_MARKER, waypointIndex, true);
            } else if (markerType == MarkerType.WAYPOINT_INSERT_MARKER) {
                // A handle between waypoints k and k+1 creates waypoint k+1; for example grabbing
                // handle 0 inserts waypoint 1.
                insertIndex = insertPoints.indexOf(dragMarker);
                waypointIndex = insertIndex + 1;
                // The model is told first because dragInsertPoint reads the new waypoint's heading
                // and arrow bearing from it.
                if (waypointMissionListener != null) {
                    waypointMissionListener.waypointInsert(0, waypointIndex, dragMarker.getPosition().latitude, dragMarker.getPosition().longitude);
                }
                dragInsertPoint(insertIndex, dragMarker);
            } else if (markerType == MarkerType.START_AVOID) {
                // The start-avoid marker is reported as an insert at index 0; no map waypoint is
                // added for it here.
                waypointIndex = 0;
                if (waypointMissionListener != null) {
                    waypointMissionListener.waypointInsert(0, waypointIndex, dragMarker.getPosition().latitude, dragMarker.getPosition().longitude);
                }
            } else if (markerType == MarkerType.FORCE_LANDING_MARKER) {
                int markerIndex = forceLandingMarkers.indexOf(marker);
                markerSelected(markerType, markerIndex, true);
            } else if (markerType == MarkerType.POI_MARKER) {
                int markerIndex = poiMarkers.indexOf(marker);
                markerSelected(markerType, markerIndex, true);
            } else {
                // Any other tag type, including a waypoint retagged as PAUSE_POINT, is selected
                // with index -1.
                markerSelected(markerType, -1, true);
            }
        }

        private void onMarkerDrag(LatLng position) {
            // The planned path no longer matches once any marker moves, so it is removed on every
            // step.
            removePathPlanningLine();
            switch (markerType) {
                case WAYPOINT_MARKER:
                case START_AVOID:
                case WAYPOINT_INSERT_MARKER:
                    updateWaypointPosition(position, lastPosition, waypointIndex);
                    // false marks this as an intermediate move; the final report comes from
                    // onMarkerDragStop.
                    waypointMissionListener.waypointChanged(0, waypointIndex, position.latitude, position.longitude, false);
                    break;
                case FORCE_LANDING_MARKER:
                    dragMarker.setPosition(position);

                    break;
                case POI_MARKER:
                    // Uses the POI index that markerSelected stored when the drag started.
                    updatePoiPosition(position, selectIndex);
                    break;
            }

            lastPosition = position;

        }

        private void onMarkerDragStop(LatLng position) {
            switch (markerType) {
                case WAYPOINT_MARKER:
                case START_AVOID:
                case WAYPOINT_INSERT_MARKER:
                    // Reports the position of the last drag step with true to mark the move as
                    // finished; the stop position itself is not used for waypoints.
                    waypointMissionListener.waypointChanged(0, waypointIndex, lastPosition.latitude, lastPosition.longitude, true);
                    break;
                case FORCE_LANDING_MARKER:
                    dragMarker.setPosition(position);
                    // The index is looked up again because the list may have changed during the
                    // drag; a marker no longer in the list is not reported.
                    if (waypointMissionListener != null && forceLandingMarkers.indexOf(dragMarker) != -1) {
                        int markerIndex = forceLandingMarkers.indexOf(dragMarker);
                        waypointMissionListener.updateForceLandingLatLng(markerIndex, position.latitude, position.longitude);
                    }
                    break;
                case POI_MARKER:
                    updatePoiPosition(position, selectIndex);
                    if (waypointMissionListener != null && poiMarkers.indexOf(dragMarker) != -1) {
                        int markerIndex = poiMarkers.indexOf(dragMarker);
                        waypointMissionListener.updatePoiLatLng(markerIndex, position.latitude, position.longitude);
                    }
                    break;
            }
        }
    }

    /**
     * Null until setMarkerDragListener is called; until then every drag entry point does nothing.
     */
    private MyMarkerDragListener myMarkerDragListener;

    @Override
    public boolean onMarkerDragStart(float mX, float mY) {
        if (myMarkerDragListener == null) {
            return false;
        }

        Marker dragMarker = null;
        for (Marker marker : forceLandingMarkers) {
            dragMarker = getStartDragMarker(mX, mY, marker);
            if (dragMarker != null) {
                break;
            }
        }

        if (dragMarker == null) {
            for (Marker marker : poiMarkers) {
                dragMarker = getStartDragMarker(mX, mY, marker);
                if (dragMarker != null) {
                    break;
                }
            }
        }
        if (dragMarker == null) {
            for (Marker marker : waypoints) {
                dragMarker = getStartDragMarker(mX, mY, marker);
                if (dragMarker != null) {
                    break;
                }
            }
        }
        if (dragMarker == null) {
            for (Marker marker : insertPoints) {
                dragMarker = getStartDragMarker(mX, mY, marker);
                if (dragMarker != null) {
                    // With 500 or more waypoints, grabbing an insert handle is refused after
                    // telling the listener; with no listener set the drag goes ahead.
                    if (waypoints.size() >= 500) {
                        if (waypointMissionListener != null) {
                            waypointMissionListener.waypointNumMustLessThan100();
                            return false;
                        }
                    }
                    break;
                }
            }
        }
        if (dragMarker != null) {
            myMarkerDragListener.onMarkerDragStart(dragMarker);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the marker when the touch point's ground distance to it is below the hit radius, so
     * the radius in pixels stays about the same at any zoom.
     */
    private Marker getStartDragMarker(float x, float y, Marker marker) {
        if (marker == null) {
            return null;
        }
        LatLng currentLatLng = mMap.getProjection().fromScreenLocation(new Point((int) x, (int) y));
        int offset = getDragMarkerOffset(x, y);
        float distance = DistanceUtils.distanceBetweenPointsAsFloat(currentLatLng.latitude, currentLatLng.longitude, marker.getPosition().latitude, marker.getPosition().longitude);
        if (distance < offset) {
            return marker;
        }
        return null;
    }

    //点击范围偏移
    private int getDragMarkerOffset(float x, float y) {
        // Measures the ground distance between the touch and a point 50 px right and 50 px down
        // (about 71 px diagonally); the result is an integer, so zooms where it is 0 leave nothing
        // grabbable.
        Point start = new Point((int) x, (int) y);
        Point end = new Point((int) (x + PIXEL_CONSTANT / 2), (int) (y + PIXEL_CONSTANT / 2));
        LatLng startLatLng = mMap.getProjection().fromScreenLocation(start);
        LatLng endLatLng = mMap.getProjection().fromScreenLocation(end);
        return DistanceUtils.distanceBetweenPoints(startLatLng.latitude, startLatLng.longitude, endLatLng.latitude,
                endLatLng.longitude);
    }

    @Override
    public void onMarkerDrag(float mX, float mY) {
        LatLng currentLatLng = mMap.getProjection().fromScreenLocation(new Point((int) mX, (int) mY));
        if (myMarkerDragListener != null) {
            myMarkerDragListener.onMarkerDrag(currentLatLng);
        }
    }

    @Override
    public void onMarkerDragStop(float mX, float mY) {
        LatLng currentLatLng = mMap.getProjection().fromScreenLocation(new Point((int) mX, (int) mY));
        if (myMarkerDragListener != null) {
            myMarkerDragListener.onMarkerDragStop(currentLatLng);
        }
    }

    @Override
    public void setMarkerDragListener() {
        myMarkerDragListener = new MyMarkerDragListener();
    }

    @Override
    public void waypointsPlanning(IxtetoCoordinate3D coordinate3D, boolean isGeneratePath) {
        LatLng newLatLng = new LatLng(coordinate3D.getLatitude(), coordinate3D.getLongitude());
        appendWaypoint(newLatLng, (float) coordinate3D.getAltitude(), isGeneratePath);
    }

    @Override
    public void setWaypointMissionListener(WaypointMissionListener waypointMissionActionListener) {
        waypointMissionListener = waypointMissionActionListener;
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
    public void destroy() {

    }

    @Override
    public void clear() {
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
            for (Marker marker : forceLandingMarkers) {
                marker.remove();
            }
            forceLandingMarkers.clear();
        }

        if (bottomFlyLine != null) {
            bottomFlyLine.remove();
            bottomFlyLine = null;
        }
        if (flyLine != null) {
            flyLine.remove();
            flyLine= null;
        }
        clearHomeAboutLine();
        if (flyRecordPoints.size()>0){
            flyRecordPoints.clear();
        }
        selectIndex = -1;
        selectMarkerType = MarkerType.UNKNOWN;
    }

    /**
     * Removes the drone-to-home lines and arrow, plus the first-point and last-point lines.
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
     * Removes the drone-to-first-point and last-point-to-home lines with their arrows;
     * hasDrawFirstEndLine is left as it is.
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

    /**
     * Removes every waypoint marker, and for ARC waypoints the hover circle held in the tag; the
     * selection type is reset by the caller.
     */
    private void removeAllWaypoint() {
        if (waypoints.size() > 0) {
            for (Marker marker : waypoints) {

                GMapMarkerTag tag = (GMapMarkerTag) Objects.requireNonNull(marker.getTag());
                switch (tag.getActionType()) {
                    case FLY_OVER:
                        break;
                    case ARC:
                        Circle circle = tag.getCircle();
                        circle.remove();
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

    @Override
    public void setDroneLocation(IxtetoLatLng droneLocation) {
        if (droneLocation == null) {
            if (droneMarker != null) {
                droneMarker.remove();
                droneMarker = null;
            }
        } else {
            if (droneMarker != null && checkMarkerPositionChange(droneMarker, droneLocation)) {
                return;
            }
            LatLng latLng = new LatLng(droneLocation.getLatitude(), droneLocation.getLongitude());
            if (droneMarker == null) {
                addDroneMarker(droneLocation);
            } else {
                droneMarker.setPosition(latLng);
            }
        }
    }

    private BitmapDescriptor getIcon(Bitmap bitmap) {
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Insert handles share one centred icon, built on first use.
     */
    private Marker addWaypointInsertMarker(LatLng latLng, MarkerType markerType, String distance) {
        if (mInsertIcon == null) {
            mInsertIcon = getIcon(MapMarkerIconUtils.getBitmap(R.mipmap.icon_insert_point, 1f));
        }
        return addMarker(latLng, markerType, mInsertIcon, true);
    }

    /**
     * Appends a waypoint at the end of the route, draws its badges, arrows, handle and route
     * vertex, notifies the listener, and re-aims the previous waypoint's heading badge at it.
     */
    private void appendWaypoint(LatLng mapPoint, float altitude, boolean isGeneratePath) {

        int size = waypoints.size();
        int index = 1;
        // The first waypoint is labelled 1.
        BitmapDescriptor descriptor = getCombineWaypointIcon(index, false);
        if (size > 0) {
            // With earlier waypoints the new one takes the end icon and the old last waypoint gets
            // its serial; for example with 3 existing, waypoint index 2 is relabelled 3.
            index = -1;
            descriptor = getCombineWaypointIcon(index, false);
            index = waypoints.size();
            BitmapDescriptor bitmapDescriptor = getCombineWaypointIcon(index, false);
            waypoints.get(waypoints.size() - 1).setIcon(bitmapDescriptor);
        }

        Marker wayPointMarker = addMarker(mapPoint, MarkerType.WAYPOINT_MARKER, descriptor, false);

        drawHeightMarker(altitude, mapPoint);
        // The leg is drawn from the current last marker, so this runs before the new marker is
        // added to waypoints.
        if (waypoints.size() >= 1) {
            LatLng left = waypoints.get(waypoints.size() - 1).getPosition();
            LatLng right = mapPoint;
            String distance = getPolyLineDistance(left, right);
            LatLng oneQuartersPoint = GMapCalculateUtils.oneQuartersPoint(left, right);
            LatLng threeQuartersPoint = GMapCalculateUtils.threeQuartersPoint(left, right);
            Marker oneQuartersMarker = addArrowMarker(oneQuartersPoint);
            Marker threeQuartersMarker = addArrowMarker(threeQuartersPoint);
            arrowMarkers.add(oneQuartersMarker);
            arrowMarkers.add(threeQuartersMarker);

            // Also needs the new marker to be absent from waypoints, since it reads the current
            // last one as the leg start.
            addPointToWaylines(right);
            insertPoints.add(addWaypointInsertMarker(GMapCalculateUtils.midPoint(left, right),
                    MarkerType.WAYPOINT_INSERT_MARKER,
                    distance));
            if (waypointMissionListener != null) {
                // The listener is told before the heading badges below read the model.
                waypointMissionListener.waypointAppend(0, mapPoint.latitude, mapPoint.longitude, altitude, isGeneratePath);
            }
        } else {
            if (waypointMissionListener != null) {
                waypointMissionListener.waypointCreate(0, mapPoint.latitude, mapPoint.longitude, altitude, isGeneratePath, true);
            }
        }
        // From here on the new marker is the last entry, so prevIndex below is its index.
        waypoints.add(wayPointMarker);

        if (waypoints.size() > 1) {
            int prevIndex = waypoints.size() - 1;
            // Replaces the badge drawn earlier for the old last waypoint with one aimed along the
            // new leg.
            drawPrevPointHeadingMarker(prevIndex, true);
            float heading = getWaypointArrowHeading(prevIndex);
            arrowMarkers.get(arrowMarkers.size() - 1).setRotation(heading);
            arrowMarkers.get(arrowMarkers.size() - 2).setRotation(heading);
        }

        // Draws the badge for the new last waypoint from the model's last entry.
        drawLastPointHeadingMarker();
    }

    /**
     * Draws the heading badge of waypoint index - 1 at that waypoint, aimed as
     * getWaypointHeading(index) gives, or at its POI marker when it has one; isEditor first
     * removes the current last badge so it can be replaced.
     */
    public void drawPrevPointHeadingMarker(int index, boolean isEditor) {
        if (headingMarkers.size() > 0 && isEditor) {
            headingMarkers.get(headingMarkers.size() - 1).remove();
            headingMarkers.remove(headingMarkers.size() - 1);
        }

        float heading = 0;
        if (mRequestManager.getTaskModel() == null) {
            return;
        }
        if (mRequestManager.getTaskModel().getWaypointMission() == null) {
            return;
        }
        if (mRequestManager.getTaskModel().getWaypointMission().getWaypointList() == null) {
            return;
        }
        // The badge belongs to the waypoint before index, so index must be at least 1.
        WaypointModel preWayPointModel = mRequestManager.getTaskModel().getWaypointMission().getWaypointList().get(index - 1);
        heading = getWaypointHeading(index);
        int poiIndex = preWayPointModel.getPoiIndex();
        // A POI index that is set but has no marker keeps the heading computed above.
        if (poiIndex != -1) {
            if (poiIndex < poiMarkers.size()) {
                LatLng start = poiMarkers.get(poiIndex).getPosition();
                heading = (float) GMapCalculateUtils.getVerticalAngle(preWayPointModel.getLatitude(), preWayPointModel.getLongitude(), start.latitude, start.longitude);
            }
        }
        BitmapDescriptor bitmapDescriptor = getHeadingBitmap(index, heading);
        if (bitmapDescriptor != null) {
            Marker headingMarker = addHeadingMarker(new LatLng(preWayPointModel.getLatitude(), preWayPointModel.getLongitude()), bitmapDescriptor, heading);
            headingMarkers.add(headingMarker);
        }
    }

    private void drawLastPointHeadingMarker() {
        // Draws the badge for the model's final waypoint; the model must hold at least one
        // waypoint.
        WaypointMissionModel missionModel = mRequestManager.getTaskModel().getWaypointMission();
        List<WaypointModel> waypointModels = missionModel.getWaypointList();
        int index = waypointModels.size() - 1;
        WaypointModel preWayPointModel = waypointModels.get(index);
        DroneHeadingControl droneHeadingControl = missionModel.getDroneHeadingControl();
        // With no following leg, the badge shows the waypoint's own heading under CUSTOM control
        // and 180 otherwise; a POI overrides both.
        float heading = droneHeadingControl == DroneHeadingControl.CUSTOM ? preWayPointModel.getPointHeading() : 180;
        int poiIndex = preWayPointModel.getPoiIndex();
        if (poiIndex != -1) {
            if (poiIndex < poiMarkers.size()) {
                LatLng start = poiMarkers.get(poiIndex).getPosition();
                heading = (float) GMapCalculateUtils.getVerticalAngle(preWayPointModel.getLatitude(), preWayPointModel.getLongitude(), start.latitude, start.longitude);
            }
        }
        // getHeadingBitmap takes a 1-based index, so adding 1 makes it read the last waypoint's
        // actions.
        index = index + 1;
        BitmapDescriptor bitmapDescriptor = getHeadingBitmap(index, heading);
        if (bitmapDescriptor != null) {
            Marker headingMarker = addHeadingMarker(new LatLng(preWayPointModel.getLatitude(), preWayPointModel.getLongitude()), bitmapDescriptor, heading);
            headingMarkers.add(headingMarker);
        }

    }

    /**
     * Redraws the height badge at index with the new height; indexes past the end are ignored.
     */
    public void updateWaypointHeight(final int index, final float changeHeight) {
        if (index < heightMarkers.size()) {
            BitmapDescriptor combineHeightIcon = getCombineHeightIcon(changeHeight);
            heightMarkers.get(index).setIcon(combineHeightIcon);
        }
    }

    /**
     * Refreshes the badge of waypoint changeHeadingIndex to aim at the next waypoint; when there
     * is no next waypoint (getWaypointHeading gives -1), the last waypoint, if not the first,
     * takes getLastWaypointHeading of the waypoint before it.
     */
    public void updatePrevPointHeading(final int changeHeadingIndex) {
        float heading = getWaypointHeading(changeHeadingIndex + 1);
        if (heading > -1) {
            BitmapDescriptor bitmapDescriptor = getHeadingBitmap(changeHeadingIndex + 1, heading);
            headingMarkers.get(changeHeadingIndex).setIcon(bitmapDescriptor);
            headingMarkers.get(changeHeadingIndex).setRotation(heading);
        } else {
            List<WaypointModel> waypointModels = mRequestManager.getTaskModel().getWaypointMission().getWaypointList();
            if (changeHeadingIndex == waypointModels.size() - 1 && changeHeadingIndex > 0) {
                WaypointModel waypointModel = waypointModels.get(changeHeadingIndex - 1);
                heading = getLastWaypointHeading(waypointModel);
                BitmapDescriptor bitmapDescriptor = getHeadingBitmap(changeHeadingIndex + 1, heading);
                headingMarkers.get(changeHeadingIndex).setIcon(bitmapDescriptor);
                headingMarkers.get(changeHeadingIndex).setRotation(heading);
            }
        }

    }

    /**
     * Returns 180, unless heading control is CUSTOM and the waypoint has actions, in which case
     * the first action's drone yaw is used, truncated to a whole number.
     */
    private int getLastWaypointHeading(WaypointModel waypointModel) {
        int heading = 180;
        DroneHeadingControl droneHeadingControl = mRequestManager.getTaskModel().getWaypointMission().getDroneHeadingControl();
        if (droneHeadingControl == DroneHeadingControl.CUSTOM) {
            List<CameraActionItem> actions = waypointModel.getMissionActions();
            if (CollectionUtil.isNotEmpty(actions)) {
                CameraActionItem actionItem = actions.get(0);
                heading = (int) actionItem.getDroneYaw();
            }
        }
        return heading;
    }

    /**
     * Redraws badge index with the given heading and the first action of model waypoint index;
     * indexes past the end are ignored.
     */
    public void updateWaypointHeading(int index, final float changeHeading) {
        if (index < headingMarkers.size()) {
            BitmapDescriptor bitmapDescriptor = getHeadingBitmap(index + 1, changeHeading);
            headingMarkers.get(index).setIcon(bitmapDescriptor);
            headingMarkers.get(index).setRotation(changeHeading);
        }

    }

    /**
     * index is 1-based: the icon combines the heading, truncated to int, with the first camera
     * action of model waypoint index - 1, and index 0 gives no action; returns null only without a
     * request manager.
     */
    private BitmapDescriptor getHeadingBitmap(int index, float heading) {
        if (mRequestManager == null) {
            return null;
        }
        CameraActionItem actionItem = null;
        if (index > 0) {
            List<CameraActionItem> actionItems = mRequestManager.getTaskModel().
                    getWaypointMission().getWaypointList().get(index - 1).getMissionActions();
            if (actionItems.size() > 0) {
                actionItem = actionItems.get(0);
            }
        }
        return getCombineHeadingIcon((int) heading, actionItem);
    }

    /**
     * Same as getHeadingBitmap except that the first action is shown only when it takes a photo.
     */
    private BitmapDescriptor getHeadingBitmapInsert(int index, float heading) {
        if (mRequestManager == null) {
            return null;
        }
        CameraActionItem actionItem = null;
        if (index > 0) {
            List<CameraActionItem> actionItems = mRequestManager.getTaskModel().
                    getWaypointMission().getWaypointList().get(index - 1).getMissionActions();
            if (actionItems.size() > 0) {
                actionItem = actionItems.get(0);
                if (actionItem.getCameraActionType() == CameraActionType.TAKE_PHOTO) {

                } else {
                    actionItem = null;
                }
            }
        }
        return getCombineHeadingIcon((int) heading, actionItem);
    }

    /**
     * True only for a FLY_OVER waypoint whose first action takes a photo.
     */
    private boolean isTakePhotoAction(WaypointModel waypointModel) {
        boolean isTakePhoto = false;
        List<CameraActionItem> actions = waypointModel.getMissionActions();
        if (waypointModel.getMissionActionType() == MissionActionType.FLY_OVER) {
            if (CollectionUtil.isNotEmpty(actions)) {
                CameraActionItem actionItem = actions.get(0);
                if (actionItem.getCameraActionType() == CameraActionType.TAKE_PHOTO) {
                    isTakePhoto = true;
                }
            }
        }
        return isTakePhoto;
    }

    /**
     * index ---> index得航点指数
     *
     * @param index
     * @return
     */
    private float getWaypointHeading(int index) {
        // index is 1-based: 0 gives 0, an index at or past the end gives -1 (no next point), a
        // CUSTOM mission whose previous waypoint has actions gives that waypoint's heading, and
        // otherwise it is the bearing from waypoint index - 1 to index; for example with 4
        // waypoints index 4 gives -1 and index 2 the bearing from 1 to 2.
        float heading = 0;
        if (index > 0) {
            WaypointMissionModel waypointMissionModel = mRequestManager.getTaskModel().getWaypointMission();
            List<WaypointModel> waypointModels = waypointMissionModel.getWaypointList();
            if (index < waypointModels.size()) {
                WaypointModel preWayPointModel = waypointModels.get(index - 1);
                DroneHeadingControl droneHeadingControl = waypointMissionModel.getDroneHeadingControl();
                if (droneHeadingControl == DroneHeadingControl.CUSTOM && preWayPointModel.getMissionActions().size() > 0) {
                    heading = preWayPointModel.getPointHeading();
                } else {
                    WaypointModel nextWayPointModel = waypointModels.get(index);
                    heading = (float) GMapCalculateUtils.getVerticalAngle(preWayPointModel.getLatitude(), preWayPointModel.getLongitude(), nextWayPointModel.getLatitude(), nextWayPointModel.getLongitude());
                }
            } else {
                heading = -1;
            }
        }
        return heading;
    }

    /**
     * index：index得航点指数
     *
     * @param index
     * @return
     */
    private float getWaypointArrowHeading(int index) {
        // Bearing of the leg from model waypoint index - 1 to index, used for arrow rotation
        // whatever the heading control; 0 for index 0 and -1 when index is at or past the end.
        float heading = 0;
        if (index > 0) {

            List<WaypointModel> waypointModels = mRequestManager.getTaskModel().getWaypointMission().getWaypointList();
            if (index < waypointModels.size()) {
                WaypointModel preWayPointModel = waypointModels.get(index - 1);
                WaypointModel nextWayPointModel = waypointModels.get(index);
                heading = (float) GMapCalculateUtils.getVerticalAngle(preWayPointModel.getLatitude(), preWayPointModel.getLongitude(), nextWayPointModel.getLatitude(), nextWayPointModel.getLongitude());

            } else {
                heading = -1;
            }
        }
        return heading;
    }

    /**
     * Rebuilds the list with one force-landing marker per coordinate, in the given order, building
     * a fresh icon for each.
     */
    private void setForceLandingPosition(List<Coordinate3D> coordinate3Ds) {
        forceLandingMarkers.clear();
        for (Coordinate3D coordinate3D : coordinate3Ds) {
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(R.mipmap.icon_force_landing_marker, 1.0f));
            forceLandingMarkers.add(addMarker(new LatLng(coordinate3D.getLatitude(), coordinate3D
                            .getLongitude())
                    , MarkerType.FORCE_LANDING_MARKER, bitmapDescriptor, true));
        }
    }

    /**
     * Rebuilds the list with one POI marker per coordinate, labelled 1 to n in the given order.
     */
    private void setPoiMarkersPosition(List<Coordinate3D> coordinate3Ds) {
        poiMarkers.clear();
        for (int i = 0; i < coordinate3Ds.size(); i++) {
            Coordinate3D coordinate3D = coordinate3Ds.get(i);
            mPOIIcon = getCombinePOIIcon(i + 1, false);
            poiMarkers.add(addMarker(new LatLng(coordinate3D.getLatitude(), coordinate3D
                    .getLongitude())
                    , MarkerType.POI_MARKER, mPOIIcon, true));
        }
    }

    /**
     * Draws one model waypoint during a full redraw: its marker, height badge, the leg from the
     * previous marker with arrows and vertex, a handle when the mission is editable, the previous
     * waypoint's heading badge and, for ARC, its hover circle.
     */
    private void drawWaypoint(WaypointModel waypointModel) {
        int size = waypoints.size();
        BitmapDescriptor waypointIcon = null;
        waypointIcon = getCombineWaypointIcon(size + 1, false);

        List<WaypointModel> wpModels = mRequestManager.getTaskModel().getWaypointMission().getWaypointList();
        // The model's final waypoint takes the end icon when there are two or more; for example
        // with 3 model waypoints the markers are labelled 1, 2 and end.
        if ((size == wpModels.size() - 1) && wpModels.size() > 1) {
            waypointIcon = getCombineWaypointIcon(-1, false);
        }

        LatLng mapPoint = new LatLng(waypointModel.getLatitude(), waypointModel.getLongitude());
        Marker wayPointMarker = addMarker(mapPoint, MarkerType.WAYPOINT_MARKER
                , waypointIcon, false);
        drawHeightMarker(waypointModel.getHeight(), mapPoint);
        if (waypoints.size() >= 1) {
            int prevIndex = size;
            // Passing false keeps the existing badges; the final waypoint's badge is drawn
            // afterwards by drawWaypointMission.
            drawPrevPointHeadingMarker(prevIndex, false);
            LatLng left = waypoints.get(waypoints.size() - 1).getPosition();
            LatLng right = mapPoint;
            String distance = getPolyLineDistance(left, right);
            LatLng oneQuartersPoint = GMapCalculateUtils.oneQuartersPoint(left, right);
            LatLng threeQuartersPoint = GMapCalculateUtils.threeQuartersPoint(left, right);
            Marker oneQuartersMarker = addArrowMarker(oneQuartersPoint);
            Marker threeQuartersMarker = addArrowMarker(threeQuartersPoint);
            arrowMarkers.add(oneQuartersMarker);
            arrowMarkers.add(threeQuartersMarker);
            addPointToWaylines(right);
            // Insert handles are drawn only when the mission can be edited, which is what
            // missionEditEnable later reports.
            if (mRequestManager.getMissionEditType() != MissionMenuEditType.NOT_EDITABLE) {
                insertPoints.add(addWaypointInsertMarker(GMapCalculateUtils.midPoint(left, right),
                        MarkerType.WAYPOINT_INSERT_MARKER, distance));
            }

            float heading = getWaypointArrowHeading(prevIndex);
            arrowMarkers.get(arrowMarkers.size() - 1).setRotation(heading);
            arrowMarkers.get(arrowMarkers.size() - 2).setRotation(heading);


        }
        // Added after the leg is drawn because the leg starts from the current last marker.
        waypoints.add(wayPointMarker);
        MissionActionType actionType = waypointModel.getMissionActionType();
        switch (actionType) {
            case FLY_OVER:
                GMapMarkerTag tag = (GMapMarkerTag) waypoints.get(waypoints.size() - 1).getTag();
                Objects.requireNonNull(tag).setActionType(MissionActionType.FLY_OVER);
                break;
            case ARC:
                GMapMarkerTag mMarkerTag = (GMapMarkerTag) waypoints.get(waypoints.size() - 1).getTag();
                Objects.requireNonNull(mMarkerTag).setActionType(MissionActionType.ARC);
                 // The ARC circle is drawn with the radius stored in the model.
                 updateWaypointHoverCircle(this.waypoints.size() - 1,mapPoint,waypointModel.getCircleRadius());
                break;
            default:
                break;
        }

    }

    private void drawHeightMarker(float waypointHeight, LatLng mapPoint) {
        Marker heightMarker = addHeightMarker(mapPoint, getCombineHeightIcon(waypointHeight));
        heightMarkers.add(heightMarker);
    }

    /**
     * Formats a leg length as "D:" plus a whole number in feet when English units are on, else in
     * metres, then the unit string; for example 30.9 m becomes D:30 in metric.
     */
    private String getPolyLineDistance(LatLng left, LatLng right) {
        double distance = DistanceUtils.distanceBetweenPoints(left.latitude, left.longitude, right.latitude, right.longitude);
        return "D:" + (TransformUtils.isEnUnit() ? (int) TransformUtils.meter2feet(distance, 0)
                : (int) distance) + TransformUtils.getUnitMeterStrEn();
    }

    /**
     * Adds mapPoint as the next vertex of both route lines, creating them from the current last
     * waypoint and mapPoint when missing; callers run it before adding the new marker to
     * waypoints.
     */
    private void addPointToWaylines(LatLng mapPoint) {
        Polyline tempBottomLine = bottomWaylines;
        // Both lines share zIndex 10, so the bottom line is created first to sit under the top
        // one.
        if (tempBottomLine == null) {//底線
            List<LatLng> tempLatLngs = new ArrayList<>();
            tempLatLngs.add(waypoints.get(waypoints.size() - 1).getPosition());
            tempLatLngs.add(mapPoint);
            bottomWaylines = addPolyline(tempLatLngs, ResourcesUtils.getColor(R.color.bottom_map_line_color), 2.5f);
        } else {
            List<LatLng> LatLngs = tempBottomLine.getPoints();
            LatLngs.add(mapPoint);
            bottomWaylines.setPoints(LatLngs);
        }
        Polyline tempWaylines = this.waylines;//頂部線
        if (tempWaylines == null) {
            List<LatLng> tempLatLngs = new ArrayList<>();
            tempLatLngs.add(waypoints.get(waypoints.size() - 1).getPosition());
            tempLatLngs.add(mapPoint);
            waylines = addPolyline(tempLatLngs, ResourcesUtils.getColor(R.color.top_map_line_color), 1.5f);
        } else {
            List<LatLng> tempLatLngs = tempWaylines.getPoints();
            tempLatLngs.add(mapPoint);
            waylines.setPoints(tempLatLngs);
        }
    }

    /**
     * Index -1 is what callers pass for the end icon of the final waypoint.
     */
    private BitmapDescriptor getCombineWaypointIcon(int index, boolean isSelect) {
        return BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getCombineWaypointMarkerWithIndex(index, isSelect));
    }

    private BitmapDescriptor getCombinePOIIcon(int index, boolean isSelect) {
        return BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getCombinePOIMarkerWithIndex(index, isSelect));
    }

    private BitmapDescriptor getCombineHeightIcon(float height) {
        return BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils
                .getCombineHeightMarker(height,mRequestManager.getTaskModel().getAltitudeType()));
    }

    private BitmapDescriptor getCombineHeadingIcon(int value, CameraActionItem actionItem) {
        return BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils
                .getCombineHeadingMarker(value, actionItem));
    }

    /**
     * Every marker gets a GMapMarkerTag with its type, which drags, deletes and ARC handling read
     * back; markers are not draggable through the map, since drags come in as screen coordinates.
     */
    private Marker addMarker(LatLng mapPoint, MarkerType markerType, BitmapDescriptor bitmapDescriptor,
                             boolean isCenterAnchor) {
        MarkerOptions options = new MarkerOptions();
        options.position(mapPoint);
        options.icon(bitmapDescriptor);
        options.draggable(false);
        options.zIndex(10);
        // Waypoints sit at zIndex 12, above the other markers at 10, heading badges at 11 and
        // height badges at 8.
        if (markerType == MarkerType.WAYPOINT_MARKER) {
            options.zIndex(12);
        }
        if (isCenterAnchor) {
            options.anchor(0.5f, 0.5f);//居中
        } else {
            // The lower anchor puts the pin's tip on the coordinate instead of its centre.
            options.anchor(0.5f, 0.9f);
        }
        Marker marker = mMap.addMarker(options);

        GMapMarkerTag tag = new GMapMarkerTag();
        tag.setMarkerType(markerType);
        marker.setTag(tag);
        return marker;
    }

    /**
     * Height badges use zIndex 8 and an anchor below the image (2.8), so they are drawn clear
     * above the waypoint pin.
     */
    private Marker addHeightMarker(LatLng mapPoint, BitmapDescriptor bitmapDescriptor) {
        MarkerOptions options = new MarkerOptions();
        options.position(mapPoint);
        options.icon(bitmapDescriptor);
        options.draggable(false);
        options.zIndex(8);
        options.anchor(0.5f, 2.8f);
        Marker marker = mMap.addMarker(options);
        GMapMarkerTag tag = new GMapMarkerTag();
        tag.setMarkerType(MarkerType.WAYPOINT_HEIGHT_MARKER);
        marker.setTag(tag);
        return marker;
    }

    /**
     * Anchored at the bottom centre so the rotation pivots on the waypoint; zIndex 11 keeps it
     * between other markers and waypoints.
     */
    private Marker addHeadingMarker(LatLng mapPoint, BitmapDescriptor bitmapDescriptor, float rotate) {
        MarkerOptions options = new MarkerOptions();
        options.position(mapPoint);
        options.icon(bitmapDescriptor);
        options.draggable(false);
        options.zIndex(11);
        options.anchor(0.5f, 1);
        options.rotation(rotate);
        Marker marker = mMap.addMarker(options);
        GMapMarkerTag tag = new GMapMarkerTag();
        tag.setMarkerType(MarkerType.WAYPOINT_HEADING_MARKER);
        marker.setTag(tag);
        return marker;
    }

    /**
     * Arrow markers share one centred icon, built on first use.
     */
    private Marker addArrowMarker(LatLng mapPoint) {
        if (mArrowIcon == null) {
            mArrowIcon = getIcon(MapMarkerIconUtils.getBitmap(R.mipmap.icon_map_arrow, 1f));
        }
        return addMarker(mapPoint, MarkerType.ARROW_MARKER, mArrowIcon, true);
    }

    /**
     * New lines take zIndex 10; callers raise it where a line must be on top.
     */
    private Polyline addPolyline(List<LatLng> point, int resourceColor, float width) {
        PolylineOptions lineOptions = new PolylineOptions();
        lineOptions.addAll(point);
        lineOptions.color(resourceColor);
        lineOptions.zIndex(10f);
        lineOptions.width(width);
        return mMap.addPolyline(lineOptions);
    }

    /**
     * Fill only; a zero stroke width draws no outline.
     */
    private Polygon addPolygon(List<LatLng> point, int resourceColor) {
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(point);
        polygonOptions.fillColor(resourceColor);
        polygonOptions.zIndex(10);
        polygonOptions.strokeWidth(0);
        return mMap.addPolygon(polygonOptions);
    }

    /**
     * Outline only; no fill colour is set.
     */
    private Circle addCircle(LatLng point, double radius, int resourceColor, float width) {
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(point);
        circleOptions.radius(radius);
        circleOptions.zIndex(10);
        circleOptions.strokeColor(resourceColor);
        circleOptions.strokeWidth(width);
        return mMap.addCircle(circleOptions);
    }


    /**
     * Removes every heading badge from the map and empties the list.
     */
    public void clearHeadingMarkers() {

        for (Marker marker : headingMarkers) {
            marker.remove();
        }
        headingMarkers.clear();
    }

    /**
     * Moves POI index and re-aims the heading badge of every model waypoint that refers to that
     * POI at its new position; out-of-range indexes are ignored.
     */
    private void updatePoiPosition(LatLng markerPoint, int index) {
        if (index < poiMarkers.size()) {
            poiMarkers.get(index).setPosition(markerPoint);
            List<WaypointModel> wpModelList = getWaypointListWithPoi(index);
            List<WaypointModel> wpModelAll = mRequestManager.getTaskModel().getWaypointMission().getWaypointList();
            for (WaypointModel wpModel : wpModelList) {
                float heading = (float) GMapCalculateUtils.getVerticalAngle(wpModel.getLatitude(), wpModel.getLongitude(), markerPoint
                        .latitude, markerPoint.longitude);
                // The model entry's position in the full list is the index of its badge.
                int markerIndex = wpModelAll.indexOf(wpModel);
                BitmapDescriptor bitmapDescriptor = getHeadingBitmap(markerIndex + 1, heading);
                headingMarkers.get(markerIndex).setIcon(bitmapDescriptor);
                headingMarkers.get(markerIndex).setRotation(heading);
            }
        }

    }

    /**
     * Returns the model waypoints whose POI index equals index, in mission order; empty when there
     * is no mission or no waypoints.
     */
    private List<WaypointModel> getWaypointListWithPoi(int index) {
        List<WaypointModel> wpModelList = new ArrayList<>();
        WaypointMissionModel missionModel = mRequestManager.getTaskModel().getWaypointMission();
        if (missionModel == null) {
            return wpModelList;
        }
        if (CollectionUtil.isEmpty(missionModel.getWaypointList())) {
            return wpModelList;
        }
        List<WaypointModel> waypointModels = missionModel.getWaypointList();
        for (int i = 0; i < waypointModels.size(); i++) {
            WaypointModel waypointModel = waypointModels.get(i);
            if (waypointModel.getPoiIndex() == index) {
                wpModelList.add(waypointModel);
            }
        }
        return wpModelList;
    }

    /**
     * Moves waypoint index together with its height badge, route geometry and ARC circle, then
     * refreshes heading badges; bearings are read from the model.
     */
    private void updateWaypointPosition(LatLng markerLatLng, LatLng lastPosition, int index) {
        updateWaypoint(waypoints.get(index), markerLatLng);
        Marker marker = waypoints.get(index);
        heightMarkers.get(index).setPosition(markerLatLng);

        DroneHeadingControl droneHeadingControl = mRequestManager.getTaskModel().getWaypointMission().
                getDroneHeadingControl();
        // CUSTOM: the badge aims at the waypoint's POI from the task's POI coordinates, or shows
        // its stored heading.
        if (droneHeadingControl == DroneHeadingControl.CUSTOM) {
            WaypointModel waypointModel = mRequestManager.getTaskModel().getWaypointMission().getWaypointList().get(index);
            List<Coordinate3D> poiPoints = mRequestManager.getTaskModel().getPoiPoints();
            float heading;
            if (CollectionUtil.isNotEmpty(poiPoints) && waypointModel.getPoiIndex() != -1
                    && waypointModel.getPoiIndex() < poiPoints.size()) {
                Coordinate3D point = poiPoints.get(waypointModel.getPoiIndex());
                heading = (float) GMapCalculateUtils.getVerticalAngle(waypointModel.getLatitude(), waypointModel.getLongitude(), point.getLatitude(), point.getLongitude());
            } else {
                heading = waypointModel.getPointHeading();
            }
            BitmapDescriptor bitmapDescriptor = getHeadingBitmap(index + 1, heading);
            if (index < headingMarkers.size()) {
                headingMarkers.get(index).setPosition(markerLatLng);
                headingMarkers.get(index).setIcon(bitmapDescriptor);
                headingMarkers.get(index).setRotation(heading);
            }
        } else if (index <= headingMarkers.size() && index < waypoints.size()) {
            if (index > 0) {
                float heading = getWaypointHeading(index);
                BitmapDescriptor bitmapDescriptor = getHeadingBitmap(index, heading);
                headingMarkers.get(index - 1).setIcon(bitmapDescriptor);
                headingMarkers.get(index - 1).setRotation(heading);
            }
            if (index < headingMarkers.size()) {
                int wpIndex = index + 1;
                float headingTemp = getWaypointHeading(wpIndex);
                BitmapDescriptor bitmapDescriptor = getHeadingBitmap(wpIndex, headingTemp);
                headingMarkers.get(index).setPosition(markerLatLng);
                headingMarkers.get(index).setIcon(bitmapDescriptor);
                headingMarkers.get(index).setRotation(headingTemp);
            }
        }
        GMapMarkerTag tag = (GMapMarkerTag) Objects.requireNonNull(marker.getTag());
        // An ARC waypoint's hover circle moves with it.
        if (tag.getActionType() == MissionActionType.ARC) {
            translateHoverMission(marker, markerLatLng);
        }
    }

    /**
     * Recentres the ARC hover circle held in the marker's tag, if one exists.
     */
    private void translateHoverMission(Marker marker, LatLng markerLatLng) {
        if (((GMapMarkerTag) Objects.requireNonNull(marker.getTag())).getCircle() != null) {
            ((GMapMarkerTag) marker.getTag()).getCircle().setCenter(markerLatLng);
        }
    }

    /**
     * Only ARC waypoints get a circle: the first call draws it with radius r and a blue outline
     * and stores it in the tag, later calls move and resize it.
     */
    private void updateWaypointHoverCircle(int index, LatLng coordinatePoint, float r) {
        GMapMarkerTag tag = (GMapMarkerTag) waypoints.get(index).getTag();
        if (Objects.requireNonNull(tag).getActionType() != MissionActionType.ARC) {
            return;
        }
        Circle circle = ((GMapMarkerTag) Objects.requireNonNull(waypoints.get(index).getTag())).getCircle();
        if (circle == null) {
            circle = addCircle(coordinatePoint, r, ResourcesUtils.getColor(R.color.blue_0091ff), 1.5f);
                            ((GMapMarkerTag) Objects.requireNonNull(waypoints.get(index).getTag())).setCircle(circle);
        } else {
            ((GMapMarkerTag) Objects.requireNonNull(waypoints.get(index).getTag())).getCircle().setCenter(coordinatePoint);
            circle.setRadius(r);
        }
    }

    @Override
    public void updateCircle(MarkerType markerType, float circleRadius) {
        switch (markerType) {
            case WAYPOINT_MARKER:
                if (selectIndex >= 0 && selectIndex < waypoints.size()) {
                    updateWaypointHoverCircle(selectIndex, waypoints.get(selectIndex).getPosition(), circleRadius);

                }
                break;
            default:
                break;
        }

    }

    @Override
    public int isMissionInNFZ() {
        int hasWaypoint = 0;
        if (waypoints.size() == 0) {
            return hasWaypoint;
        }
        boolean missionInNFZ = false;

        for (int d = 0; d < nfzList.size(); d++) {
            Circle circle = nfzList.valueAt(d);
            for (Marker marker1 : waypoints) {
                LatLng latLng1 = marker1.getPosition();
                float dis = DistanceUtils.distanceBetweenPointsAsFloat(circle.getCenter().latitude, circle
                        .getCenter()
                        .longitude, latLng1.latitude, latLng1.longitude);
                if (dis <= (2.4f * 1000)) {
                    missionInNFZ = true;
                    break;
                } else if (dis <= 8 * 1000) {
                    hasWaypoint = 1;
                }
            }
            if (missionInNFZ) {
                hasWaypoint = 2;
                break;
            }
        }
        return hasWaypoint;
    }

    @Override
    public void moveToMissionCenter() {

    }

    @Override
    public void changeLimitCircle() {
        if (homeMarker != null && mRequestManager != null) {
            LatLng markerLatLng = new LatLng(homeMarker.getPosition().latitude, homeMarker.getPosition
                    ().longitude);
            setLimitCircle(markerLatLng, (int) mRequestManager.getMaxFlyDistance());
        }
    }

    @Override
    public void updateWaypointAction(MissionActionType actionType) {
        Marker marker = waypoints.get(selectIndex);
        GMapMarkerTag tagGm2 = (GMapMarkerTag) Objects.requireNonNull(marker.getTag());
        MissionActionType currentActionType = tagGm2.getActionType();
        if (currentActionType != actionType) {
            if (currentActionType == MissionActionType.ARC) {
                removeHoverPoint(marker);
            }
            GMapMarkerTag gm = (GMapMarkerTag) marker.getTag();
            Objects.requireNonNull(gm).setActionType(actionType);
        }
    }

    /**
     * Removes the ARC hover circle from the map and clears it from the tag, so
     * updateWaypointHoverCircle will create a new one.
     */
    private void removeHoverPoint(Marker marker) {
        // An ARC waypoint whose radius was never set holds no circle.
        GMapMarkerTag gm = (GMapMarkerTag) Objects.requireNonNull(marker.getTag());
        if (gm.getCircle() != null) {
            gm.getCircle().remove();
        }
        ((GMapMarkerTag) marker.getTag()).setCircle(null);
    }


    /**
     * @param cw true clockwise  false counterclockwise
     */
    @Override
    public void updateWaypointCircleDirection(boolean cw) {
        // Only stores the direction in the selected waypoint's tag; the drawn circle is unchanged.
        GMapMarkerTag tagGm2 = (GMapMarkerTag) Objects.requireNonNull(waypoints.get(selectIndex).getTag());
        tagGm2.setDirection(cw ? Direction.CW : Direction.CCW);
    }

    /**
     * Creates waypoint index at the grabbed handle's position with its height and heading badges,
     * renumbers all waypoints and selects the new one; index is at least 1 when called from
     * dragInsertPoint.
     */
    private void insertWaypoint(int index, Marker marker) {
        int insertIndex = index + 1;
        BitmapDescriptor waypointIcon = getCombineWaypointIcon(insertIndex, true);
        Marker wayPointMarker = addMarker(marker.getPosition(), MarkerType.WAYPOINT_MARKER
                , waypointIcon, false);
        waypoints.add(index, wayPointMarker);
        updateWaypointSerial(waypoints);

        // Default height when the model has no waypoint to copy from.
        float height = 60;
        if (mRequestManager != null) {
            WaypointMissionModel missionModel = mRequestManager.getTaskModel().getWaypointMission();
            if (missionModel != null) {
                List<WaypointModel> wpModels = missionModel.getWaypointList();
                if (CollectionUtil.isNotEmpty(wpModels)) {
                    // Copies the height of the waypoint before the new one; for example inserting
                    // at index 2 copies model waypoint 1.
                    if (index < wpModels.size()) {
                        height = wpModels.get(index - 1).getHeight();
                    }

                }
            }
        }
        BitmapDescriptor heightDescriptor = getCombineHeightIcon(height);
        Marker heightMarker = addHeightMarker(marker.getPosition(), heightDescriptor);
        heightMarkers.add(index, heightMarker);


        // Bearing from model waypoint index - 1 to index, which the listener has already inserted
        // into the model.
        float heading = getWaypointHeading(index);

        if (mRequestManager != null) {
            WaypointMissionModel missionModel = mRequestManager.getTaskModel().getWaypointMission();
            if (missionModel != null) {
                List<WaypointModel> wpModels = missionModel.getWaypointList();
                if (missionModel.getDroneHeadingControl() == DroneHeadingControl.CUSTOM) {
                    if (CollectionUtil.isNotEmpty(wpModels)) {
                        if (index < wpModels.size()) {
                            WaypointModel waypointModel = wpModels.get(index);
                            heading = waypointModel.getPointHeading();
                        }
                    }
                }
            }
        }

        BitmapDescriptor bitmapDescriptor = getHeadingBitmap(index, heading);
        // At index 1 the badge shows the first waypoint's action only when it takes a photo.
        if(index == 1){
            bitmapDescriptor=getHeadingBitmapInsert(index, heading);
        }

        Marker headingMarker = addHeadingMarker(marker.getPosition(), bitmapDescriptor, heading);
        headingMarkers.add(index, headingMarker);

        markerSelected(MarkerType.WAYPOINT_MARKER, index, true);
    }

    /**
     * Labels waypoints 1 to n - 1 and gives the final one the end icon, drawing the selected one
     * as selected; a lone waypoint gets the end icon here.
     */
    private void updateWaypointSerial(List<Marker> markers) {
        for (int i = 0; i < markers.size(); i++) {
            BitmapDescriptor bitmapDescriptor;
            if (i == markers.size() - 1) {
                bitmapDescriptor = getCombineWaypointIcon(-1, selectIndex == i);
            } else {
                bitmapDescriptor = getCombineWaypointIcon(i + 1, selectIndex == i);
            }
            markers.get(i).setIcon(bitmapDescriptor);
        }
    }

    /**
     * Labels POIs 1 to n, drawing the one at selectIndex as selected.
     */
    private void updatePoiSerial(List<Marker> markers) {
        for (int i = 0; i < markers.size(); i++) {
            BitmapDescriptor bitmapDescriptor = selectIndex == i ? getCombinePOIIcon(i + 1, true) : getCombinePOIIcon(i +
                    1, false);
            markers.get(i).setIcon(bitmapDescriptor);
        }
    }

    /**
     * Turns insert handle index into waypoint index + 1 between waypoints index and index + 2,
     * splitting its leg into two with their own handles, arrows and route vertex; for example
     * handle 1 becomes waypoint 2.
     */
    private void dragInsertPoint(final int index, Marker marker) {
        int insertIndex = index + 1;
        insertWaypoint(insertIndex, marker);
        LatLng left = waypoints.get(insertIndex - 1).getPosition();
        LatLng right = waypoints.get(insertIndex + 1).getPosition();
        LatLng middlePoint1 = GMapCalculateUtils.midPoint(left, marker.getPosition());
        LatLng middlePoint2 = GMapCalculateUtils.midPoint(right, marker.getPosition());

        String distance1 = getPolyLineDistance(left, marker.getPosition());
        String distance2 = getPolyLineDistance(right, marker.getPosition());
        // The new handle for the left leg goes in at index, which pushes the grabbed handle to
        // insertIndex; that one is removed and the right leg's handle takes its place.
        if (insertPoints.size() > 0) {
            Marker middleMarker1 = addWaypointInsertMarker(middlePoint1, MarkerType.WAYPOINT_INSERT_MARKER, distance1);
            Marker middleMarker2 = addWaypointInsertMarker(middlePoint2, MarkerType.WAYPOINT_INSERT_MARKER, distance2);
            insertPoints.add(index, middleMarker1);
            insertPoints.get(insertIndex).remove();
            insertPoints.remove(insertIndex);
            insertPoints.add(insertIndex, middleMarker2);
        }

        // remove waypoint's direction arrows
        arrowMarkers.get(index * 2).remove();
        // The split leg's two arrows both sit at index * 2 in turn, since the first removal shifts
        // the second down.
        arrowMarkers.remove(index * 2);
        arrowMarkers.get(index * 2).remove();
        arrowMarkers.remove(index * 2);
        // add prev of waypoint's direction arrows
        arrowMarkers.add(index * 2, addArrowMarker(GMapCalculateUtils.oneQuartersPoint(left, marker.getPosition())));
        arrowMarkers.add(index * 2 + 1, addArrowMarker(GMapCalculateUtils.threeQuartersPoint(left, marker.getPosition())));
        // add next of waypoint's direction arrows
        arrowMarkers.add(insertIndex * 2, addArrowMarker(GMapCalculateUtils.oneQuartersPoint(marker.getPosition(),
                right)));
        arrowMarkers.add(insertIndex * 2 + 1, addArrowMarker(GMapCalculateUtils.threeQuartersPoint(marker.getPosition
                (), right)));
        // Bearings come from the model, which already holds the new waypoint: leg index to index +
        // 1 for the first pair and leg index + 1 to index + 2 for the second.
        float rotate1 = getWaypointArrowHeading(insertIndex);
        arrowMarkers.get(index * 2).setRotation(rotate1);
        arrowMarkers.get(index * 2 + 1).setRotation(rotate1);
        float rotate2 = getWaypointArrowHeading(insertIndex + 1);
        arrowMarkers.get(insertIndex * 2).setRotation(rotate2);
        arrowMarkers.get(insertIndex * 2 + 1).setRotation(rotate2);

        // The new vertex goes in at insertIndex, matching the waypoint's index in waypoints.
        List<LatLng> latLngs = waylines.getPoints();
        latLngs.add(insertIndex, marker.getPosition());
        waylines.setPoints(latLngs);

        List<LatLng> bottomLatLngs = bottomWaylines.getPoints();
        bottomLatLngs.add(insertIndex, marker.getPosition());
        bottomWaylines.setPoints(bottomLatLngs);

    }

    /**
     * Moves the marker and redraws the geometry around it: route vertices, the midpoints of its
     * insert handles and the positions and rotations of the arrows on its adjacent legs; a lone
     * waypoint only moves.
     */
    private void updateWaypoint(Marker marker, LatLng markerLatLng) {
        marker.setPosition(markerLatLng);

        int index = waypoints.indexOf(marker);
        int indexTemp;
        float heading;
        // First waypoint: only leg 0 touches it, so handle 0, vertex 0 and arrows 0 and 1 change.
        if (index == 0) {
            if (waypoints.size() <= 1) {
                return;
            }
            index = 0;
            LatLng right = waypoints.get(1).getPosition();
            LatLng middlePoint = GMapCalculateUtils.midPoint(markerLatLng, right);
            if (insertPoints.size() > 0) {
                insertPoints.get(index).setPosition(middlePoint);
            }
            List<LatLng> latLngs = waylines.getPoints();
            latLngs.set(index, markerLatLng);
            waylines.setPoints(latLngs);

            List<LatLng> bottomLatLngs = bottomWaylines.getPoints();
            bottomLatLngs.set(index, markerLatLng);
            bottomWaylines.setPoints(bottomLatLngs);

            // Bearing of leg 0 from model waypoint 0 to 1.
            heading = getWaypointArrowHeading(1);
            arrowMarkers.get(0).setPosition(GMapCalculateUtils.oneQuartersPoint(markerLatLng, right));
            arrowMarkers.get(0).setRotation(heading);
            arrowMarkers.get(1).setPosition(GMapCalculateUtils.threeQuartersPoint(markerLatLng, right));
            arrowMarkers.get(1).setRotation(heading);
        } else if (index == waypoints.size() - 1) {
            if (waypoints.size() <= 1) {
                return;
            }
            index = waypoints.size() - 1;
            LatLng left = waypoints.get(waypoints.size() - 2).getPosition();
            LatLng middlePoint = GMapCalculateUtils.midPoint(markerLatLng, left);
            if (insertPoints.size() > 0) {
                insertPoints.get(insertPoints.size() - 1).setPosition(middlePoint);
            }
            List<LatLng> latLngs = waylines.getPoints();
            latLngs.set(latLngs.size() - 1, markerLatLng);
            waylines.setPoints(latLngs);

            List<LatLng> bottomLatLngs = bottomWaylines.getPoints();
            bottomLatLngs.set(bottomLatLngs.size() - 1, markerLatLng);
            bottomWaylines.setPoints(bottomLatLngs);

            indexTemp = arrowMarkers.size();
            heading = getWaypointArrowHeading(waypoints.size() - 1);
            arrowMarkers.get(indexTemp - 1).setPosition(GMapCalculateUtils.threeQuartersPoint(left, markerLatLng));
            arrowMarkers.get(indexTemp - 1).setRotation(heading);
            arrowMarkers.get(indexTemp - 2).setPosition(GMapCalculateUtils.oneQuartersPoint(left, markerLatLng));
            arrowMarkers.get(indexTemp - 2).setRotation(heading);
        } else {
            // Middle waypoint: both legs change, handles index - 1 and index, and arrows from
            // (index - 1) * 2 and index * 2; for example index 2 moves arrows 2 to 5.
            LatLng left = waypoints.get(index - 1).getPosition();
            LatLng right = waypoints.get(index + 1).getPosition();
            LatLng middlePoint1 = GMapCalculateUtils.midPoint(markerLatLng, left);
            LatLng middlePoint2 = GMapCalculateUtils.midPoint(markerLatLng, right);

            if (insertPoints.size() > 0) {
                insertPoints.get(index - 1).setPosition(middlePoint1);
                insertPoints.get(index).setPosition(middlePoint2);
            }

            List<LatLng> latLngs = waylines.getPoints();
            latLngs.set(index, markerLatLng);
            waylines.setPoints(latLngs);

            List<LatLng> bottomLatLngs = bottomWaylines.getPoints();
            bottomLatLngs.set(index, markerLatLng);
            bottomWaylines.setPoints(bottomLatLngs);

            // update the waypoint's arrows
            indexTemp = (index - 1) * 2;
            heading = getWaypointArrowHeading(index);
            float rotation = getWaypointArrowHeading(index + 1);
            arrowMarkers.get(indexTemp).setPosition(GMapCalculateUtils.oneQuartersPoint(left, markerLatLng));
            arrowMarkers.get(indexTemp + 1).setPosition(GMapCalculateUtils.threeQuartersPoint(left, markerLatLng));
            arrowMarkers.get(indexTemp).setRotation(heading);
            arrowMarkers.get(indexTemp + 1).setRotation(heading);

            indexTemp = index * 2;
            arrowMarkers.get(indexTemp).setPosition(GMapCalculateUtils.oneQuartersPoint(markerLatLng, right));
            arrowMarkers.get(indexTemp + 1).setPosition(GMapCalculateUtils.threeQuartersPoint(markerLatLng, right));
            arrowMarkers.get(indexTemp).setRotation(rotation);
            arrowMarkers.get(indexTemp + 1).setRotation(rotation);
        }
    }

    @Override
    public void drawWaypointMission(TaskModel taskModel) {
        if (taskModel == null) {
            return;
        }
        if (taskModel.getHomePoint() == null) {
            return;
        }

        // A model with no home point, no tasks or a non-waypoint mission type leaves the map
        // untouched.
        if (taskModel.getTaskList().size() == 0) {
            return;
        }
        if(taskModel.getSummaryTaskInfo().getMissionType() != MissionType.MISSION_TYPE_WAYPOINT){
            return;
        }
        clear();
        setPoiMarkersPosition(taskModel.getPoiPoints());
        WaypointMissionModel wpModel = taskModel.getWaypointMission();
        List<WaypointModel> waypointModels = wpModel.getWaypointList();
        if (CollectionUtil.isNotEmpty(waypointModels)) {
            for (int index = 0; index < waypointModels.size(); index++) {
                WaypointModel waypointModel = waypointModels.get(index);
                drawWaypoint(waypointModel);
            }
            addPausePointMarker(taskModel.getPauseIndex());
            drawLastPointHeadingMarker();
        }
    }

    /**
     * pauseIndex 0 does nothing; a negative value restores the first waypoint tagged PAUSE_POINT
     * to a numbered pin, and a positive one within range shows that waypoint as a centred
     * breakpoint icon.
     */
    public void addPausePointMarker(int pauseIndex){
        if(CollectionUtil.isEmpty(waypoints)){
            return;
        }
        if (pauseIndex==0){
            return;
        }
        if (pauseIndex<0){
            for (int i=0;i<waypoints.size();i++){
                Marker marker = waypoints.get(i);
                GMapMarkerTag tag = (GMapMarkerTag) marker.getTag();
                if (tag!=null&&tag.getMarkerType()==MarkerType.PAUSE_POINT){
                    int index = i+1;
                    marker.setIcon(getCombineWaypointIcon(index, false));
                    marker.setAnchor(0.5f, 0.9f);
                    tag.setMarkerType(MarkerType.WAYPOINT_MARKER);
                    marker.setTag(tag);
                    break;
                }
            }
        }else {
            if (pauseIndex<waypoints.size()){
                Marker marker = waypoints.get(pauseIndex);
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(R.mipmap.icon_breakpoint, 1.0f)));
                marker.setAnchor(0.5f, 0.5f);
                GMapMarkerTag tag = marker.getTag() != null ? (GMapMarkerTag) marker.getTag() : new GMapMarkerTag();
                // While retagged, a drag on this waypoint reads PAUSE_POINT and takes the drag
                // handler's fallback branch.
                tag.setMarkerType(MarkerType.PAUSE_POINT);
                marker.setTag(tag);
            }
        }


    }

    /**
     * Restores the first PAUSE_POINT waypoint to a numbered pin labelled by its position plus one.
     */
    public void clearPauseMarker(){
        for (int i=0;i<waypoints.size();i++){
            Marker marker = waypoints.get(i);
            GMapMarkerTag tag = (GMapMarkerTag) marker.getTag();
            if (tag!=null&&tag.getMarkerType()==MarkerType.PAUSE_POINT){
                int index = i+1;
                marker.setIcon(getCombineWaypointIcon(index, false));
                marker.setAnchor(0.5f, 0.9f);
                tag.setMarkerType(MarkerType.WAYPOINT_MARKER);
                marker.setTag(tag);
                break;
            }
        }
    }

    @Override
    public void updatePathPlanningLine(List<IxtetoLatLng> pathList, List<DirectionLatLng> lastPointPathList) {
        List<LatLng> latLngs = new ArrayList<>();
        for (IxtetoLatLng latLng1 : pathList) {
            latLngs.add(new LatLng(latLng1.getLatitude(), latLng1.getLongitude()));
        }
        if (latLngs.size() > 0) {
            if (pathPlanningLine == null) {
                pathPlanningLine = addPolyline(latLngs,
                        ResourcesUtils.getColor(R.color.green_cc0033),
                        1.5f);
                pathPlanningLine.setZIndex(11);
            } else {
                pathPlanningLine.setPoints(latLngs);
            }
        }
    }

    @Override
    public boolean missionEditEnable() {
        if (insertPoints.size() > 0) {
            return true;
        }
        return false;
    }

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
        if (waypoints.size() > 1) {
            for (int i = 0; i < waypoints.size() - 1; i++) {
                LatLng left = waypoints.get(i).getPosition();
                LatLng right = waypoints.get(i + 1).getPosition();
                LatLng middlePoint = GMapCalculateUtils.midPoint(left, right);
                String distance = getPolyLineDistance(waypoints.get(i).getPosition(), waypoints.get(i + 1).getPosition());
                insertPoints.add(addWaypointInsertMarker(middlePoint, MarkerType.WAYPOINT_INSERT_MARKER, distance));
            }
        }
    }

    /**
     * 机场相连加载
     *
     * @param lat 地图的纬度
     * @param lng 地图的经度
     */
    @Override
    public void addNFZ(double lat, double lng) {
        // Draws circles for airports near the given position that are not yet shown, then removes
        // circles for airports no longer in the list; duplicate ids are drawn once.
        List<Airport> list = NoFlyZoneData.getAirportList(lat, lng);
        List<Integer> airportIDs = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Airport airport = list.get(i);
            airportIDs.add(airport.getId());
            if (nfzList.get(airport.getId()) == null) {
                addNFZCircle(airport);
            }
        }
        removeExistAirport(airportIDs);
    }

    /**
     * Both circles are centred on the airport, converted from drone coordinates to map
     * coordinates; type 1 gets 8000 outer and 2400 inner radius, types 2 and 5 get 2400 and 1000,
     * and other types get no radius set.
     */
    private void addNFZCircle(Airport airport) {
        CircleOptions optionsOfHRZ = new CircleOptions();
        CircleOptions optionsOfNFZ = new CircleOptions();
        IxtetoGPSLatLng latLng = IxtetoGPSLatLng.createFromDrone(new IxtetoCoordinate3D(airport.getLat(), airport
                .getLng()));
        optionsOfHRZ.center(new LatLng(latLng.getLat4Map(false),
                latLng.getLng4Map(false)));
        optionsOfNFZ.center(new LatLng(latLng.getLat4Map(false), latLng.getLng4Map(false)));


        optionsOfNFZ.fillColor(ResourcesUtils.getColor(R.color.nfz_limit_height_color));
        optionsOfNFZ.strokeColor(ResourcesUtils.getColor(R.color.nfz_limit_height_color));
        optionsOfNFZ.strokeWidth(1);
        optionsOfHRZ.fillColor(ResourcesUtils.getColor(R.color.nfz_color));
        optionsOfHRZ.strokeColor(ResourcesUtils.getColor(R.color.nfz_color));
        optionsOfHRZ.strokeWidth(1);
        if (airport.getType() == 1) {
            optionsOfNFZ.radius(8000);
            optionsOfHRZ.radius(2400);

        } else if (airport.getType() == 2) {
            optionsOfNFZ.radius(2400);
            optionsOfHRZ.radius(1000);
        } else if (airport.getType() == 5) {
            optionsOfNFZ.radius(2400);
            optionsOfHRZ.radius(1000);
        }

        // The inner circle is added first; the outer one goes into nfzList and the inner into
        // hrzList under the same id.
        Circle circleHRZ = mMap.addCircle(optionsOfHRZ);
        Circle circleNFZ = mMap.addCircle(optionsOfNFZ);
        nfzList.put(airport.getId(), circleNFZ);
        hrzList.put(airport.getId(), circleHRZ);
    }


    /**
     * Removes both circles of each airport id not in airportIDs; ids are present in both arrays
     * because addNFZCircle adds them together.
     */
    private void removeExistAirport(List<Integer> airportIDs) {
        // iterate from the end so removals do not shift entries not yet visited
        for (int i = nfzList.size() - 1; i >= 0; i--) {
            int id = nfzList.keyAt(i);
            if (!airportIDs.contains(id)) {
                nfzList.get(id).remove();
                hrzList.get(id).remove();
                nfzList.remove(id);
                hrzList.remove(id);
            }
        }
    }


    /**
     * Removes every airport circle from the map and empties both arrays.
     */
    private void clearNFZ() {
        for (int i = 0; i < nfzList.size(); i++) {
            Circle circle = nfzList.valueAt(i);
            circle.remove();
        }
        for (int i = 0; i < hrzList.size(); i++) {
            Circle circle = hrzList.valueAt(i);
            circle.remove();
        }
        nfzList.clear();
        hrzList.clear();
    }

    /**
     * 绘制无人机位置光标
     *
     * @param gpsLatLng
     */
    @Override
    public void addDroneLocation(IxtetoGPSLatLng gpsLatLng) {
        // The drone-frame position decides whether the point is in Hong Kong or Macau; map
        // coordinates use the corrected form only on the normal map type outside those regions.
        IxtetoLatLng droneLatLng = new IxtetoLatLng(gpsLatLng.getLat4Drone(),
                gpsLatLng.getLng4Drone());

        boolean isInsideHkOrMacau = false;
        if (MapRectifyUtil.isInsideHK(droneLatLng)
                || MapRectifyUtil.isInsideAomen(droneLatLng)) {
            isInsideHkOrMacau = true;
        }
        IxtetoLatLng mapPoint = new IxtetoLatLng(gpsLatLng.getLat4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL
                && !isInsideHkOrMacau),
                gpsLatLng.getLng4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL && !isInsideHkOrMacau));

        LatLng mapLatLng = new LatLng(mapPoint.getLatitude(), mapPoint.getLongitude());
        // The marker is created at zIndex 12 without the listener callback that addDroneMarker
        // makes; there is no minimum-move check here, so every call also adds a track point.
        if (droneMarker == null) {

            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtil.scaleBitmap
                    (BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_drone_mission),
                            1.0));
            droneMarker = addMarker(mapLatLng, MarkerType.DRONE_MARKER, bitmapDescriptor, true);
            droneMarker.setZIndex(12);
        } else {
            droneMarker.setPosition(mapLatLng);
        }

        // The track and the drone-to-home line both follow the new position.
        updateFlyLine(mapPoint);
        updateHomeLine();
    }


    /**
     * 更新无人机角度
     *
     * @param gpsYaw
     */
    @Override
    public void updateDroneYaw(double gpsYaw, boolean isUseCompass) {
        // Without the compass, the camera bearing is subtracted so the icon keeps the right
        // heading on a rotated map; for example yaw 90 with bearing 30 gives 60. With the compass,
        // compassRotateDegree is added instead.
        if (droneMarker == null) {
            return;
        }
        if (!isUseCompass) {
            if (mMap.getCameraPosition() != null) {
                float yaw = (float) gpsYaw - mMap.getCameraPosition().bearing;
                droneMarker.setRotation(yaw);
            }
        } else {
            float yaw = (float) (compassRotateDegree + gpsYaw);
            droneMarker.setRotation(yaw);
        }
    }

    @Override
    public void setCompassRotateDegree(float compassRotateDegree) {
        this.compassRotateDegree = compassRotateDegree;
    }

    /**
     * Appends the drone position to the track; the two stacked lines appear once there are two
     * points and sit at zIndex 12 and 13, above the route.
     */
    private void updateFlyLine(final IxtetoLatLng droneLocation) {
        flyRecordPoints.add(new LatLng(droneLocation.getLatitude(), droneLocation.getLongitude()));


        if (flyRecordPoints.size() > 1) {
            if (bottomFlyLine == null) {//底線
                bottomFlyLine = addPolyline(flyRecordPoints
                        , ResourcesUtils.getColor(R.color.bottom_map_line_color)
                        , 2.5f);
                bottomFlyLine.setZIndex(12);
            } else {
                bottomFlyLine.setPoints(flyRecordPoints);
            }

            if (flyLine == null) {//頂部線
                flyLine = addPolyline(flyRecordPoints
                        , ResourcesUtils.getColor(R.color.fly_line_color)
                        , 1.5f);
                flyLine.setZIndex(13);
            } else {
                flyLine.setPoints(flyRecordPoints);
            }
        }
    }

    /**
     * 更新无人机当前位置到航点的虚线
     *
     * @param droneCoord3D
     */
    public void updateDroneToPointLine(IxtetoCoordinate3D droneCoord3D) {
        // Draws a line and midpoint arrow from the drone to the first route vertex, or to the
        // vertex at the pause index when that is positive; the pause index must be within the
        // route's vertices.
        if (waylines == null) {
            return;
        }
        // Set as soon as a route exists, even when nothing is drawn because the drone position is
        // null.
        hasDrawFirstEndLine =true;
        List<LatLng> waylineLatLng = waylines.getPoints();
        if (!CollectionUtil.isEmpty(waylineLatLng) && droneCoord3D != null) {
            IxtetoLatLng droneLatLng = new IxtetoLatLng(droneCoord3D.getLatitude(), droneCoord3D.getLongitude());
            List<LatLng> dToPLineLatLng = new ArrayList<>();
            LatLng wayPointLatlng = waylineLatLng.get(0);
            if (mRequestManager.getTaskModel().getPauseIndex() > 0) {
                wayPointLatlng = waylineLatLng.get(mRequestManager.getTaskModel().getPauseIndex());
            }
            dToPLineLatLng.add(new LatLng(droneLatLng.getLatitude(), droneLatLng.getLongitude()));
            dToPLineLatLng.add(wayPointLatlng);
            if (droneToPointLine == null) {
                droneToPointLine = addPolyline(dToPLineLatLng
                        , ResourcesUtils.getColor(R.color.top_map_line_color)
                        , 2.5f);
                droneToPointLine.setZIndex(10);
            } else {
                droneToPointLine.setPoints(dToPLineLatLng);
            }
            LatLng arrowP1 = new LatLng(droneLatLng.getLatitude(), droneLatLng.getLongitude());
            LatLng arrowP2 = new LatLng(wayPointLatlng.latitude, wayPointLatlng.longitude);
            LatLng arrowLatLng = GMapCalculateUtils.midPoint(arrowP1, arrowP2);
            float mapRotation = (float) GMapCalculateUtils.getVerticalAngle(droneLatLng.getLatitude(),
                    droneLatLng.getLongitude(), wayPointLatlng.latitude, wayPointLatlng.longitude);

            if (droneToPointArrowMarker == null) {
                droneToPointArrowMarker = addArrowMarker(arrowLatLng);
            } else {
                droneToPointArrowMarker.setPosition(arrowLatLng);
            }
            droneToPointArrowMarker.setRotation(mapRotation);
        }
    }

    /**
     * 更新最后一个航点到返航点的虚线
     *
     * @param homeLatitude
     * @param homeLongitude
     */
    public void updatePointToHomeLine(double homeLatitude, double homeLongitude) {
        // Draws a line and midpoint arrow from the last route vertex to home; does nothing without
        // a route.
        if (waylines == null) {
            return;
        }
        hasDrawFirstEndLine =true;
        List<LatLng> waylineLatLng = waylines.getPoints();
        if (CollectionUtil.isEmpty(waylineLatLng)) {
            return;
        }

        IxtetoLatLng homeLatLng = new IxtetoLatLng(homeLatitude, homeLongitude);
        List<LatLng> pToHLineLatLng = new ArrayList<>();
        LatLng wayPointLatlng = waylineLatLng.get(waylineLatLng.size() - 1);
        LatLng homeLatLngNew = new LatLng(homeLatLng.getLatitude(), homeLatLng.getLongitude());
        pToHLineLatLng.add(wayPointLatlng);
        pToHLineLatLng.add(homeLatLngNew);
        if (pointToHomeLine == null) {//最后一个点到返航点
            pointToHomeLine = addPolyline(pToHLineLatLng
                    , ResourcesUtils.getColor(R.color.top_map_line_color)
                    , 2.5f);
        } else {
            pointToHomeLine.setPoints(pToHLineLatLng);
        }

        LatLng arrowP1 = wayPointLatlng;
        LatLng arrowP2 = homeLatLngNew;
        LatLng arrowLatLng = GMapCalculateUtils.midPoint(arrowP1, arrowP2);
        float mapRotation = (float) GMapCalculateUtils.getVerticalAngle(wayPointLatlng.latitude,
                wayPointLatlng.longitude, homeLatLng.getLatitude(), homeLatLng.getLongitude());

        if (pointToHomeArrowMarker == null) {
            pointToHomeArrowMarker = addArrowMarker(arrowLatLng);
        } else {
            pointToHomeArrowMarker.setPosition(arrowLatLng);
        }
        pointToHomeArrowMarker.setRotation(mapRotation);
    }

    /**
     * 更新无人机当前位置到返航点的虚线
     *
     * @param droneCoord3D
     * @param homeCoord3D
     */
    public void updateDroneToHomeLine(IxtetoCoordinate3D droneCoord3D, IxtetoCoordinate3D homeCoord3D) {

        // Draws stacked lines and a midpoint arrow from the drone to home; both coordinates must
        // be non-null.
        List<LatLng> dtoHLineLatLng = new ArrayList<>();
        LatLng droneLatNew = new LatLng(droneCoord3D.getLatitude(), droneCoord3D.getLongitude());
        LatLng homeLatNew = new LatLng(homeCoord3D.getLatitude(), homeCoord3D.getLongitude());
        dtoHLineLatLng.add(droneLatNew);
        dtoHLineLatLng.add(homeLatNew);
        if (bottomDroneToHomeLine == null) {//底線
            bottomDroneToHomeLine = addPolyline(dtoHLineLatLng
                    , ResourcesUtils.getColor(R.color.bottom_map_line_color)
                    , 2.5f);
            bottomDroneToHomeLine.setZIndex(10);
        } else {
            bottomDroneToHomeLine.setPoints(dtoHLineLatLng);
        }

        if (droneToHomeLine == null) {//頂部線
            droneToHomeLine = addPolyline(dtoHLineLatLng
                    , ResourcesUtils.getColor(R.color.green_map_line_color)
                    , 1.5f);
            droneToHomeLine.setZIndex(10);
        } else {
            droneToHomeLine.setPoints(dtoHLineLatLng);
        }
        LatLng arrowP1 = droneLatNew;
        LatLng arrowP2 = homeLatNew;
        LatLng arrowLatLng = GMapCalculateUtils.midPoint(arrowP1, arrowP2);
        float mapRotation = (float) GMapCalculateUtils.getVerticalAngle(droneCoord3D.getLatitude(),
                droneCoord3D.getLongitude()
                , homeCoord3D.getLatitude(),
                homeCoord3D.getLongitude());

        if (droneToHomeMarker == null) {
            droneToHomeMarker = addArrowMarker(arrowLatLng);
        } else {
            droneToHomeMarker.setPosition(arrowLatLng);
        }
        droneToHomeMarker.setRotation(mapRotation);
    }

    /**
     * 更新返航点的位置
     *
     * @param gpsLatLng
     */
    @Override
    public void updateHomeMarker(IxtetoGPSLatLng gpsLatLng) {
        // Skips updates within 1 of the current home marker; otherwise creates the marker or moves
        // it when at least 1 away, then refreshes the home line and the limit circle.
        if (homeMarker != null) {
            if (checkMarkPositionChange(homeMarker, gpsLatLng)) {
                return;
            }
        }

        Bitmap bitmap = MapMarkerIconUtil.scaleBitmap
                (BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_home_marker), 1.0);
        boolean isInsideHkOrMacau = false;
        IxtetoLatLng droneLatLng = new IxtetoLatLng(gpsLatLng.getLat4Drone(),
                gpsLatLng.getLng4Drone());
        if (MapRectifyUtil.isInsideHK(droneLatLng)
                || MapRectifyUtil.isInsideAomen(droneLatLng)) {
            isInsideHkOrMacau = true;
        }
        // Same coordinate rule as addDroneLocation, while checkMarkPositionChange above decides by
        // map type only.
        LatLng homeLatLng = new LatLng(gpsLatLng.getLat4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL
                && !isInsideHkOrMacau),
                gpsLatLng.getLng4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL && !isInsideHkOrMacau));
        if (homeMarker == null) {
            homeMarker = addMarker(homeLatLng, MarkerType.HOME_MARKER, BitmapDescriptorFactory.fromBitmap(bitmap),
                    true);
            homeMarker.setFlat(false);
        } else {
            double distance = DistanceUtils.distanceBetweenPoints(homeMarker.getPosition().latitude,
                    homeMarker.getPosition().longitude, homeLatLng.latitude, homeLatLng.longitude);
            if (distance >= 1) {
                homeMarker.setPosition(homeLatLng);
            }
        }
        updateHomeLine();

        setLimitCircle(homeLatLng, (int) mRequestManager.getMaxFlyDistance());
    }

    /**
     * A radius of 0 does nothing and one over 500 removes the circle; otherwise the circle is
     * created, or moved and resized when its centre is more than 2 away or its radius differs; for
     * example 300 draws a 300 circle and a later 800 removes it.
     */
    private void setLimitCircle(LatLng homeLatLng, int radius) {
        if (radius == 0) {
            return;
        }
        if (radius > 500) {
            removeLimitCircle();
            return;
        }
        if (limitCircle == null) {
            limitCircle = addCircle(homeLatLng, radius, ResourcesUtils.getColor(R.color.blue), 5.0f);
        } else {
            double distance = DistanceUtils.distanceBetweenPoints(limitCircle.getCenter().latitude, limitCircle
                    .getCenter().longitude, homeLatLng.latitude, homeLatLng.longitude);
            if (distance > 2 || radius != (int) limitCircle.getRadius()) {
                limitCircle.setCenter(homeLatLng);
                limitCircle.setRadius(radius);
            }
        }
    }

    private void removeLimitCircle() {
        if (limitCircle != null) {
            limitCircle.remove();
            limitCircle = null;
        }
    }

    /**
     * Draws the drone-to-home line at zIndex 14 when both markers exist and removes it when either
     * is missing.
     */
    public void updateHomeLine() {
        if (droneMarker != null && homeMarker != null) {
            List<LatLng> points = new ArrayList<>();
            points.add(droneMarker.getPosition());
            points.add(homeMarker.getPosition());
            if (homeLine != null) {
                homeLine.setPoints(points);
            } else {
                homeLine = addPolyline(points, ResourcesUtils.getColor(R.color.home_line_color), 2.5f);
                homeLine.setZIndex(14);
            }

        } else {
            if (homeLine != null) {
                homeLine.remove();
                homeLine = null;
            }

        }
    }

    /**
     * True when the marker lies within 1 of the point, using the corrected map coordinates only on
     * the normal map type.
     */
    private boolean checkMarkPositionChange(Marker marker, IxtetoGPSLatLng mapPoint) {
        return DistanceUtils.distanceBetweenPointsAsFloat(marker.getPosition().latitude, marker.getPosition()
                .longitude, mapPoint.getLat4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL)
                , mapPoint.getLng4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL)) < 1;
    }

    @Override
    public void clearFlyRouteLine() {
        clearFlyLine();
        if (homeMarker != null) {
            homeMarker.remove();
            homeMarker = null;
        }
    }

    @Override
    public void clearFlyLine() {
        if (bottomFlyLine != null) {
            bottomFlyLine.remove();
            bottomFlyLine = null;
        }
        if (flyLine != null) {
            flyLine.remove();
            flyLine = null;
        }
        if (flyRecordPoints.size()>0){
            flyRecordPoints.clear();
        }
        clearHomeAboutLine();
    }

    @Override
    public void changeLocation(LocationInCenterType type) {
        switch (type) {
            case MY_LOCATION:
                if (phoneMarker != null) {
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(phoneMarker.getPosition())
                            .zoom(18)
                            .build();
                    mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }
                break;
            case DRONE:
                if (droneMarker != null) {
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(droneMarker.getPosition())
                            .zoom(18)
                            .build();
                    mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }
                break;
        }


    }

    /**
     * Returns the inner airport circles, whose centres match those of the outer ones.
     */
    public SparseArray<Circle> getNfzCircleCenterMap() {
        return hrzList;
    }

    /**
     * True once a drone-to-point or point-to-home update has run with a route present, until the
     * setter resets it.
     */
    public boolean isHasDrawFirstEndLine() {
        return hasDrawFirstEndLine;
    }

    public void setHasDrawFirstEndLine(boolean hasDrawFirstEndLine) {
        this.hasDrawFirstEndLine = hasDrawFirstEndLine;
    }
}
