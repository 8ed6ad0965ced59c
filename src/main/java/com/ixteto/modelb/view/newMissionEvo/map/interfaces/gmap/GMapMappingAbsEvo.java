/*
 * Draws and maintains a mapping mission's overlays on a Google Map: waypoint and insert markers, a
 * filled area polygon, the planned path with start and end markers, and force-landing markers. It
 * also tracks the live drone, home and phone positions, and the trail the drone has flown. It
 * keeps no-fly circles around nearby airports in sync as the position changes. Every overlay is
 * created lazily through addMarker, addPolyline or addPolygon on first use, then moved in place
 * afterwards. Subclasses must assign mMap before overlays are drawn, and they handle vertex and
 * insert-point moves.
 */
package com.ixteto.modelb.view.newMissionEvo.map.interfaces.gmap;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.Airport;
import com.ixteto.modelb.util.MapMarkerIconUtil;
import com.ixteto.modelb.util.NoFlyZoneData;
import com.ixteto.modelb.view.newMissionEvo.map.bean.GMapMarkerTagEvo;
import com.ixteto.modelb.view.newMissionEvo.map.interfaces.MapInterfaceEvo;
import com.ixteto.modelb.view.newMissionEvo.map.utils.MapMarkerIconUtilsEvo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoGPSLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.enums.LocationInCenterTypeEvo;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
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

public abstract class GMapMappingAbsEvo implements MapInterfaceEvo {

    /**
     * Map every overlay is drawn on; addMarker, addPolyline, addPolygon and the circle code
     * dereference it without a null check, so only initMapToNetLocation and initMapToPhoneLocation
     * tolerate it being unset.
     */
    GoogleMap mMap;

    MarkerType preSelectType = MarkerType.UNKNOWN;

    int selectIndex = -1;

    /**
     * Markers held here and in waypoints are removed from the map and emptied by clear(); waypoint
     * positions, in list order, become the vertices of fillPolygon.
     */
    List<Marker> insertPoints = new ArrayList<>();
    List<Marker> waypoints = new ArrayList<>();

    private Polyline mappingWayline;
    Polygon fillPolygon;

    /**
     * Indexed by the order addForceLandingMarker added them, and shifted down when one is deleted;
     * onPointLatLngChanged and deleteForceLandingMarker both use these positions.
     */
    List<Marker> forceLandingMarkers = new ArrayList<>();

    private Polyline homeLine;
    private Marker homeMarker;
    private Marker droneMarker;
    private Marker endMarker;
    private Marker startMarker;
    private Marker phoneMarker;
    private float compassRotateDegree;
    private Polyline flyLine;
    Polyline pathPlanningLine;

    /**
     * One-shot guards: each initial camera move happens at most once for the life of this object,
     * since nothing sets them back to true.
     */
    private boolean isFirstChangeToNet = true;

    private boolean isFirstChangeToPhone = true;

    /**
     * Both arrays are keyed by airport id and kept with the same key set: addNFZCircle puts into
     * both, and removeExistAirport removes from both.
     */
    private SparseArray<Circle> nfzList = new SparseArray<>();

    private SparseArray<Circle> hrzList = new SparseArray<>();

    /**
     * Every drone fix passed to addDroneLocation is appended here until clearFlyRouteLine empties
     * it, so flyLine always shows the whole trail since the last clear.
     */
    private List<LatLng> flyRecordPoints = new ArrayList<>();


    @Override
    public void addInsertPoint() {

    }

    @Override
    public void removeInsertPoint() {

    }

    @Override
    public boolean initMapToNetLocation(IxtetoLatLng ixtetoLatLng) {
        // Returns true only on the first call that has a map and a non-null location; later calls
        // leave the camera alone and return false, so the user's own panning is not overridden.
        if (mMap == null) {
            return false;
        }

        if (isFirstChangeToNet && ixtetoLatLng != null) {
            LatLng latLng = new LatLng(ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude());
            CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng)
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

    @Override
    public void setPhoneLocation(IxtetoLatLng myLatLng) {
        // A null location removes the phone marker, and the next non-null location creates a fresh
        // one.
        if (myLatLng == null) {
            if (phoneMarker != null) {
                phoneMarker.remove();
                phoneMarker = null;
            }
            return;
        }
        if (phoneMarker != null) {
            // checkMarkerPositionChange returns true when the new fix is less than 0.5 distance
            // units from the marker, so tiny jitter is ignored and no animation starts.
            if (checkMarkerPositionChange(phoneMarker, myLatLng)) {
                return;
            }
        }
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_my_location, 0.5f));
        LatLng latLng = new LatLng(myLatLng.getLatitude(), myLatLng.getLongitude());
        if (phoneMarker == null) {
            phoneMarker = addMarker(latLng, MarkerType.PHONE_MARKER, bitmapDescriptor, true);
        } else {
            animateMarker(phoneMarker, latLng);
        }
    }

    /**
     * Moves the marker from where it is now to toPosition over 100 ms, interpolating linearly on
     * the animated fraction from 0 to 1. If a frame throws, the exception is caught and the marker
     * stays where that frame found it.
     */
    private void animateMarker(final Marker marker, final LatLng toPosition) {
        if (marker != null) {
            final GMapLatLngInterpolatorEvo latLngInterpolator = new GMapLatLngInterpolatorEvo.LinearFixed();
            ValueAnimator valueAnimator = new ValueAnimator();
            final LatLng startLatLng = marker.getPosition();
            valueAnimator.addUpdateListener(animation -> {
                try {
                    float v = animation.getAnimatedFraction();
                    LatLng newPosition =
                            latLngInterpolator.interpolate(v, startLatLng, toPosition);
                    marker.setPosition(newPosition);
                } catch (Exception e) {
                }
            });
            valueAnimator.setFloatValues(0, 1);
            valueAnimator.setDuration(100);
            valueAnimator.start();
        }
    }

    private boolean checkMarkerPositionChange(Marker marker, IxtetoLatLng latLng) {
        // Result is true for an unchanged position: for example, a distance of 0.3 gives true and
        // 0.7 gives false.
        return DistanceUtils.distanceBetweenPointsAsFloat(marker.getPosition().latitude, marker.getPosition().longitude, latLng.getLatitude(), latLng.getLongitude()) < 0.5;
    }

    @Override
    public void initMapToPhoneLocation() {
        if (mMap != null && mMap.getCameraPosition() != null) {
            // The flag is cleared even when no phone marker exists yet, so if setPhoneLocation has
            // not run first, the centring never happens.
            if (isFirstChangeToPhone) {
                if (phoneMarker != null) {
                    // Centres first and then zooms to 18 as two separate camera moves, so the zoom
                    // is applied around the new centre.
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(phoneMarker.getPosition()));
                    mMap.moveCamera(CameraUpdateFactory.zoomTo(18));
                }
                isFirstChangeToPhone = false;
            }
        }
    }

    protected BitmapDescriptor getIcon(Bitmap bitmap) {
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    @Override
    public void clear() {
        // Removes only mission overlays: the drawn markers and lines, the polygon and the drone
        // marker. The phone and home markers, homeLine, the flown trail and the no-fly circles
        // stay on the map.
        if (waypoints.size() > 0) {
            for (Marker marker : waypoints) {
                marker.remove();
            }
            waypoints.clear();

        }
        if (insertPoints.size() > 0) {
            for (Marker marker : insertPoints) {
                marker.remove();
            }
            insertPoints.clear();
        }
        if (mappingWayline != null) {
            mappingWayline.remove();
            mappingWayline = null;
        }

        removePathPlanningLine();

        if (droneMarker != null) {
            droneMarker.remove();
            droneMarker = null;
        }

        if (forceLandingMarkers.size() > 0) {
            for (Marker marker : forceLandingMarkers) {
                marker.remove();
            }
            forceLandingMarkers.clear();
        }

        if (fillPolygon != null) {
            fillPolygon.remove();
            fillPolygon = null;
        }

        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }

        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }

        preSelectType = MarkerType.UNKNOWN;
    }

    @Override
    public void updatePathPlanningLine(List<IxtetoLatLng> pointList) {
        // A path needs at least two points, so a shorter list leaves any existing line and start
        // and end markers unchanged. This check is also what keeps updateStartEndMarker from
        // reading points out of range.
        if (pointList.size() < 2) {
            return;
        }
        List<LatLng> latLngList = new ArrayList<>();

        for (IxtetoLatLng latLng : pointList) {
            latLngList.add(new LatLng(latLng.getLatitude(), latLng.getLongitude()));
        }

        if (pathPlanningLine == null) {
            pathPlanningLine = addPolyline(latLngList, ResourcesUtils.getColor(R.color.white), 1.5f);
            // Z-index 11 puts the path above the default 10 used for markers, polygons and other
            // lines, and below the start and end markers at 12.
            pathPlanningLine.setZIndex(11);
        } else {
            pathPlanningLine.setPoints(latLngList);
        }

        updateStartEndMarker();
    }

    /**
     * Requires pathPlanningLine to be non-null with at least one point. Its first point gets the
     * start marker, and its last point gets the end marker drawn with index -1: with three points,
     * start sits at points[0] and end at points[2].
     */
    private void updateStartEndMarker() {
        List<LatLng> points = pathPlanningLine.getPoints();

        if (startMarker == null) {
            Bitmap startBitmap = MapMarkerIconUtilsEvo.getCombineWaypointMarkerWithIndex(1, false);
            startMarker = addMarker(points.get(0), MarkerType.START, BitmapDescriptorFactory.fromBitmap(startBitmap), false);
            startMarker.setZIndex(12);
        } else {
            startMarker.setPosition(points.get(0));
        }

        if (endMarker == null) {
            Bitmap endBitmap = MapMarkerIconUtilsEvo.getCombineWaypointMarkerWithIndex(-1, false);
            endMarker = addMarker(points.get(points.size() - 1), MarkerType.END, BitmapDescriptorFactory.fromBitmap(endBitmap), false);
            endMarker.setZIndex(12);
        } else {
            endMarker.setPosition(points.get(points.size() - 1));
        }

    }

    /**
     * With no waypoints the existing polygon is left as it was rather than removed. Otherwise it
     * is created once and then has its vertices replaced on each call.
     */
    void updateFillPolygon() {
        List<LatLng> points = new ArrayList<>();

        if (waypoints.size() > 0) {
            for (Marker marker : waypoints) {
                points.add(marker.getPosition());
            }
        }
        if (points.size() > 0) {
            if (fillPolygon == null) {
                fillPolygon = addPolygon(points, ResourcesUtils.getColor(R.color.mapping_polygon_bg_color));
            } else {
                fillPolygon.setPoints(points);
            }
        }
    }

    private void removePathPlanningLine() {
        if (pathPlanningLine != null) {
            pathPlanningLine.remove();
            pathPlanningLine = null;
        }
    }


    /**
     * Dispatches a position change by marker type. Vertex and insert points go to the subclass,
     * while the drone and force-landing markers are moved here. Any other type is ignored, as is a
     * force-landing index outside the list.
     */
    public void onPointLatLngChanged(MarkerType markerType, int index, LatLng latLng, MappingUpdateType mappingUpdateType) {
        switch (markerType) {
            case MAPPING_VERTEX:
                onVertexLatLngChanged(index, latLng, mappingUpdateType);
                break;
            case MAPPING_INSERT:
                onInsertLatLngChanged(index, latLng, mappingUpdateType);
                break;
            case DRONE_MARKER:
                if (droneMarker == null) {
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_drone_mission, 1));
                    droneMarker = addMarker(latLng, MarkerType.DRONE_MARKER, bitmapDescriptor, true);
                } else {
                    droneMarker.setPosition(latLng);
                }
                break;
            case FORCE_LANDING_MARKER:
                if (index >= 0 && index < forceLandingMarkers.size()) {
                    forceLandingMarkers.get(index).setPosition(latLng);
                }

                break;
        }
    }

    protected abstract void onVertexLatLngChanged(int index, LatLng latLng, MappingUpdateType mappingUpdateType);

    protected abstract void onInsertLatLngChanged(int index, LatLng latLng, MappingUpdateType mappingUpdateType);


    /**
     * Every marker gets z-index 10, cannot be dragged, and is tagged with a GMapMarkerTagEvo
     * carrying its type so map callbacks can tell markers apart. isFlat only picks the anchor:
     * centred for flat icons, or near the bottom (0.5, 0.9) so a pin's tip sits on the point. It
     * does not make the marker flat.
     */
    Marker addMarker(LatLng latLng, MarkerType markerType, BitmapDescriptor bitmapDescriptor, boolean isFlat) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(bitmapDescriptor);
        markerOptions.draggable(false);
        markerOptions.zIndex(10);
        if (isFlat) {
            markerOptions.anchor(0.5f, 0.5f);
        } else {
            markerOptions.anchor(0.5f, 0.9f);
        }
        Marker marker = mMap.addMarker(markerOptions);

        GMapMarkerTagEvo tagEvo = new GMapMarkerTagEvo();
        tagEvo.setMarkerType(markerType);
        marker.setTag(tagEvo);

        return marker;
    }


    private Polyline addPolyline(List<LatLng> latLngList, int color, float width) {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.addAll(latLngList);
        polylineOptions.color(color);
        polylineOptions.zIndex(10);
        polylineOptions.width(width);
        return mMap.addPolyline(polylineOptions);
    }

    private Polygon addPolygon(List<LatLng> latLngList, int color) {
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(latLngList);
        polygonOptions.fillColor(color);
        polygonOptions.zIndex(10);
        polygonOptions.strokeWidth(1.5f);
        // The stroke is transparent, so only the fill colour shows the area.
        polygonOptions.strokeColor(ResourcesUtils.getColor(R.color.transparent));
        return mMap.addPolygon(polygonOptions);
    }


    @Override
    public void addForceLandingMarker(double lat, double lng) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_force_landing_marker, 1));
        Marker marker = addMarker(new LatLng(lat, lng), MarkerType.FORCE_LANDING_MARKER, bitmapDescriptor, true);
        forceLandingMarkers.add(marker);
    }

    /**
     * Deleting shifts every later marker down by one index, so callers must use post-deletion
     * indices from then on.
     */
    public void deleteForceLandingMarker(int index) {
        if (index >= 0 && index < forceLandingMarkers.size()) {
            forceLandingMarkers.get(index).remove();
            forceLandingMarkers.remove(index);
        }

    }

    @Override
    public void addNFZ(double lat, double lng) {
        // Reconciles the circles with the airports returned for this position. New ids get
        // circles, ids already drawn are kept, and ids no longer returned are removed: tracked {3,
        // 7} with new list {7, 9} adds 9 and removes 3.
        List<Airport> airportList = NoFlyZoneData.getAirportList(lat, lng);
        List<Integer> airportIdList = new ArrayList<>();
        for (int i = 0; i < airportList.size(); i++) {
            Airport airport = airportList.get(i);
            airportIdList.add(airport.getId());
            if (nfzList.get(airport.getId()) == null) {
                addNFZCircle(airport);
            }
        }
        removeExistAirport(airportIdList);
    }

    private void addNFZCircle(Airport airport) {
        CircleOptions hrzCircleOptions = new CircleOptions();
        CircleOptions nfzCircleOptions = new CircleOptions();
        IxtetoGPSLatLng ixtetoGPSLatLng = IxtetoGPSLatLng.createFromDrone(new IxtetoCoordinate3D(airport.getLat(), airport.getLng()));

        // Both circles share one centre, taken from the airport coordinates through
        // IxtetoGPSLatLng with getLat4Map and getLng4Map called with true.
        hrzCircleOptions.center(new LatLng(ixtetoGPSLatLng.getLat4Map(true), ixtetoGPSLatLng.getLng4Map(true)));
        nfzCircleOptions.center(new LatLng(ixtetoGPSLatLng.getLat4Map(true), ixtetoGPSLatLng.getLng4Map(true)));

        nfzCircleOptions.fillColor(ResourcesUtils.getColor(R.color.nfz_limit_height_color));
        nfzCircleOptions.strokeColor(ResourcesUtils.getColor(R.color.nfz_limit_height_color));
        nfzCircleOptions.strokeWidth(1.0f);

        hrzCircleOptions.fillColor(ResourcesUtils.getColor(R.color.nfz_color));
        hrzCircleOptions.strokeColor(ResourcesUtils.getColor(R.color.nfz_color));
        hrzCircleOptions.strokeWidth(1.0f);

        // Radii depend on airport type. Type 1 gets 8000 for the nfz circle and 2400 for the hrz
        // circle, while types 2 and 5 get 2400 and 1000. For any other type no radius is set on
        // the options.
        if (airport.getType() == 1) {
            nfzCircleOptions.radius(8000);
            hrzCircleOptions.radius(2400);
        } else if (airport.getType() == 2) {
            nfzCircleOptions.radius(2400);
            hrzCircleOptions.radius(1000);
        } else if (airport.getType() == 5) {
            nfzCircleOptions.radius(2400);
            hrzCircleOptions.radius(1000);
        }
        Circle mapHrzCircle = mMap.addCircle(hrzCircleOptions);
        Circle mapNfzCircle = mMap.addCircle(nfzCircleOptions);
        nfzList.put(airport.getId(), mapNfzCircle);
        hrzList.put(airport.getId(), mapHrzCircle);
    }

    private void removeExistAirport(List<Integer> airportIdList) {
        // iterate backwards so removals don't shift entries not yet visited
        for (int i = nfzList.size() - 1; i >= 0; i--) {
            int airportID = nfzList.keyAt(i);
            if (!airportIdList.contains(airportID)) {
                nfzList.get(airportID).remove();
                hrzList.get(airportID).remove();
                nfzList.remove(airportID);
                hrzList.remove(airportID);
            }
        }
    }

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
    public void addDroneLocation(IxtetoGPSLatLng ixtetoGPSLatLng) {
        IxtetoLatLng latLng = new IxtetoLatLng(ixtetoGPSLatLng.getLat4Drone(), ixtetoGPSLatLng.getLng4Drone());
        boolean isInsideHK = MapRectifyUtil.isInsideHK(latLng);
        boolean isInsideAoMen = MapRectifyUtil.isInsideAomen(latLng);
        // When either region check matches, getLat4Map and getLng4Map are called with false.
        // Otherwise they get true only for MAP_TYPE_NORMAL, so satellite and other map types also
        // get false.
        boolean useDroneLatLng = isInsideHK || isInsideAoMen;

        IxtetoLatLng gcjLatLng = new IxtetoLatLng(ixtetoGPSLatLng.getLat4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL && !useDroneLatLng), ixtetoGPSLatLng.getLng4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL && !useDroneLatLng));
        LatLng droneLatLng = new LatLng(gcjLatLng.getLatitude(), gcjLatLng.getLongitude());
        if (droneMarker == null) {
            Bitmap droneBitmap = BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_drone_mission);
            droneBitmap = MapMarkerIconUtil.scaleBitmap(droneBitmap, 1);

            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(droneBitmap);
            droneMarker = addMarker(droneLatLng, MarkerType.DRONE_MARKER, bitmapDescriptor, true);
        } else {
            droneMarker.setPosition(droneLatLng);
        }

        // Runs on every fix, even when the position has not moved, so the trail grows by one point
        // per call.
        updateFlyLine(gcjLatLng);
    }


    @Override
    public void updateDroneYaw(double heading, boolean isAircraft2CompassHeading) {
        if (droneMarker == null) {
            return;
        }

        // Without compass heading, the camera bearing is subtracted to keep the icon true to north
        // on a rotated map: heading 90 with bearing 30 gives 60. With compass heading, the stored
        // compassRotateDegree is added instead: 15 plus 90 gives 105.
        if (!isAircraft2CompassHeading) {
            if (mMap.getCameraPosition() != null) {
                droneMarker.setRotation(((float) heading - mMap.getCameraPosition().bearing));
            }
        } else {
            droneMarker.setRotation((float) (compassRotateDegree + heading));
        }
    }

    private void updateFlyLine(IxtetoLatLng latLng) {
        flyRecordPoints.add(new LatLng(latLng.getLatitude(), latLng.getLongitude()));
        // A polyline needs two points, so the first fix only records a point. Z-index 12 draws the
        // trail above the mission path and markers.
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
        // Only stored here; it takes effect on the next updateDroneYaw call in compass-heading
        // mode.
        this.compassRotateDegree = degree;
    }

    @Override
    public void updateHomeMarker(IxtetoGPSLatLng ixtetoGPSLatLng) {
        if (homeMarker != null) {
            // Skips all work, including the home line refresh, when the new home point is less
            // than 1 distance unit from the current marker.
            if (checkMarkPositionChange(homeMarker, ixtetoGPSLatLng)) {
                return;
            }
        }

        Bitmap homeBitmap = BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_home_marker);
        homeBitmap = MapMarkerIconUtil.scaleBitmap(homeBitmap, 1);

        IxtetoLatLng latLng = new IxtetoLatLng(ixtetoGPSLatLng.getLat4Drone(), ixtetoGPSLatLng.getLng4Drone());
        boolean isInsideHK = MapRectifyUtil.isInsideHK(latLng);
        boolean isInsideAoMen = MapRectifyUtil.isInsideAomen(latLng);
        boolean useDroneLatLng = isInsideHK || isInsideAoMen;

        LatLng gcjLatLng = new LatLng(ixtetoGPSLatLng.getLat4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL && !useDroneLatLng), ixtetoGPSLatLng.getLng4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL && !useDroneLatLng));
        if (homeMarker == null) {
            homeMarker = addMarker(gcjLatLng, MarkerType.HOME_MARKER, BitmapDescriptorFactory.fromBitmap(homeBitmap), true);
            // addMarker is called with isFlat true only for the centred anchor. The marker is then
            // set not flat, so it stays upright as the map rotates.
            homeMarker.setFlat(false);
        } else {
            // An existing marker is moved only when the new point is at least 1 distance unit
            // away, which filters small coordinate wobble.
            if (DistanceUtils.distanceBetweenPoints(homeMarker.getPosition().latitude, homeMarker.getPosition().longitude, gcjLatLng.latitude, gcjLatLng.longitude) >= 1) {
                homeMarker.setPosition(gcjLatLng);
            }
        }
        updateHomeLine();
    }


    public abstract void updateMappingMission(List<LatLng> oldPoints, List<LatLng> newPoints);


    /**
     * Draws a two-point line from the drone marker to the home marker, created once and then
     * repointed. If either marker is missing the line is removed, which is how clearFlyRouteLine
     * gets rid of it.
     */
    public void updateHomeLine() {
        if (droneMarker != null && homeMarker != null) {
            List<LatLng> latLngList = new ArrayList<>();
            latLngList.add(droneMarker.getPosition());
            latLngList.add(homeMarker.getPosition());
            if (homeLine != null) {
                homeLine.setPoints(latLngList);
            } else {
                homeLine = addPolyline(latLngList, ResourcesUtils.getColor(R.color.aircraft_camera_header_mode_color), 1.5f);

            }

        } else {
            if (homeLine != null) {
                homeLine.remove();
                homeLine = null;
            }
        }
    }

    private boolean checkMarkPositionChange(Marker marker, IxtetoGPSLatLng latLng) {
        return DistanceUtils.distanceBetweenPointsAsFloat(marker.getPosition().latitude, marker.getPosition().longitude, latLng.getLat4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL), latLng.getLng4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL)) < 1;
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
        // Clearing the drone and home markers before updateHomeLine makes that call remove
        // homeLine too.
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
    public void changeLocation(LocationInCenterTypeEvo locationInCenterType) {
        // Recentres without changing zoom, and does nothing if the chosen marker does not exist
        // yet. Other enum values are ignored.
        switch (locationInCenterType) {
            case DRONE:
                //to drone
                if (droneMarker != null) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(droneMarker.getPosition()));
                }
                break;
            case MY_LOCATION:
                if (phoneMarker != null) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(phoneMarker.getPosition()));
                }
                break;
        }
    }

    /**
     * Hands back the live hrzList array rather than a copy, so changes made by the caller affect
     * the circles this class tracks.
     */
    public SparseArray<Circle> getNfzCircleCenterMap() {
        return hrzList;
    }
}
