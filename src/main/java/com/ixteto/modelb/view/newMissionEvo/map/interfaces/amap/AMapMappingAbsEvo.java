/*
 * Draws and maintains a mapping mission on an AMap map: the coverage polygon, its vertex and
 * insert markers, the planned path with start and end markers, the live drone, home and phone
 * markers, the flown track, force-landing markers and airport no-fly circles. Subclasses supply
 * the vertex and insert logic and fill the shared marker lists, while this class keeps each
 * overlay as a field that is created on first use and then moved or given new points. Every
 * drawing call goes through mMap, so it must be set before any method other than
 * initMapToNetLocation is called. clear() resets only the mission overlays; telemetry overlays are
 * reset by clearFlyRouteLine.
 */
package com.ixteto.modelb.view.newMissionEvo.map.interfaces.amap;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import com.amap.api.maps.AMap;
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
import com.ixteto.modelb.view.newMissionEvo.map.bean.AMapMarkerTagEvo;
import com.ixteto.modelb.view.newMissionEvo.map.interfaces.MapInterfaceEvo;
import com.ixteto.modelb.view.newMissionEvo.map.utils.MapMarkerIconUtilsEvo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoGPSLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.enums.LocationInCenterTypeEvo;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AMapMappingAbsEvo implements MapInterfaceEvo {

    /**
     * Map every overlay is added to; only initMapToNetLocation and initMapToPhoneLocation check it
     * for null.
     */
    AMap mMap;

    /**
     * Marker type last selected; clear() resets it to UNKNOWN, while selectIndex is left as it is.
     */
    MarkerType preSelectType = MarkerType.UNKNOWN;
    int selectIndex = -1;

    /**
     * Filled area rebuilt by updateFillPolygon from the positions of the markers in waypoints, in
     * list order.
     */
    Polygon fillPolygon;
    private Polyline mappingWayline;
    /**
     * Insert and vertex markers are package-visible so subclasses can fill them; clear() removes
     * each from the map and empties the list.
     */
    List<Marker> insertPoints = new ArrayList<>();
    private Marker droneMarker;
    private Marker homeMarker;
    private Marker phoneMarker;
    private Marker startMarker;
    private Marker endMarker;
    List<Marker> waypoints = new ArrayList<>();
    Polyline pathPlanningLine;
    private Polyline homeLine;
    private Polyline flyLine;
    /**
     * Heading set through setCompassRotateDegree and used by updateDroneYaw only in compass mode.
     */
    private float compassRotateDegree;
    /**
     * One-shot flags: each initial camera move happens at most once per instance.
     */
    private boolean isFirstChangeToNet = true;
    private boolean isFirstChangeToPhone = true;

    /**
     * Circles keyed by airport id; the two arrays are always given and stripped of keys together,
     * so a key present in one is present in the other.
     */
    private SparseArray<Circle> nfzList = new SparseArray<>();
    private SparseArray<Circle> hrzList = new SparseArray<>();

    /**
     * Every drone position passed to addDroneLocation, in arrival order; it only grows until
     * clearFlyRouteLine empties it.
     */
    private List<LatLng> flyRecordPoints = new ArrayList<>();

    /**
     * Index in this list is the id used by deleteForceLandingMarker and by the
     * FORCE_LANDING_MARKER case of onPointLatLngChanged.
     */
    List<Marker> forceLandingMarkers = new ArrayList<>();


    /**
     * Centres the camera at zoom 18 with no bearing or tilt the first time a non-null network
     * location arrives; returns true only for that call, and false when the map is missing, the
     * location is null or the move already happened.
     */
    @Override
    public boolean initMapToNetLocation(IxtetoLatLng netLoc) {
        if (mMap == null) {
            return false;
        }
        if (isFirstChangeToNet && netLoc != null) {
            LatLng latLng = new LatLng(netLoc.getLatitude(), netLoc.getLongitude());
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(latLng)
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

    /**
     * A null location removes the phone marker. A position less than 0.5 from the current marker,
     * as measured by DistanceUtils, is ignored so small jitter causes no redraw; otherwise the
     * marker is created on first fix and animated to each later fix.
     */
    @Override
    public void setPhoneLocation(IxtetoLatLng phoneLoc) {
        if (phoneLoc == null) {
            if (phoneMarker != null) {
                phoneMarker.remove();
                phoneMarker = null;
            }
        } else {
            if (phoneMarker != null) {
                boolean isPreviousSame = checkMarkerPositionChange(phoneMarker, phoneLoc);
                if (isPreviousSame) {
                    return;
                }
            }
            BitmapDescriptor phoneIcon = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtilsEvo.getBitmap(R.mipmap
                    .icon_my_location, 0.5f));
            LatLng tarLatLng = new LatLng(phoneLoc.getLatitude(), phoneLoc.getLongitude());
            if (phoneMarker == null) {
                phoneMarker = addMarker(tarLatLng, MarkerType.PHONE_MARKER, phoneIcon,true);
            } else {
                animateMarker(phoneMarker, tarLatLng);
            }
        }
    }

    /**
     * Slides the marker from its current position to latlng over 100 ms, using a linear
     * interpolator fed the animator's fraction from 0 to 1.
     */
    private void animateMarker(Marker marker, LatLng latlng) {
        if (marker != null) {
            AMapLatLngInterpolatorEvo latLngInterpolator = new AMapLatLngInterpolatorEvo.LinearFixed();
            ValueAnimator valueAnimator = new ValueAnimator();
            // Start point is captured once, before the animation runs, because setPosition inside
            // the listener changes the marker's position on every frame.
            final LatLng markPos = marker.getPosition();
            valueAnimator.addUpdateListener(animation -> {
                try {
                    float v = animation.getAnimatedFraction();
                    LatLng mTarget = latLngInterpolator.interpolate(v, markPos, latlng);
                    marker.setPosition(mTarget);
                } catch (Exception e) {
                }
            });
            valueAnimator.setFloatValues(0, 1);
            valueAnimator.setDuration(100);
            valueAnimator.start();
        }
    }

    /**
     * Returns true when the marker and the target are less than 0.5 apart, which the callers treat
     * as "no movement".
     */
    private boolean checkMarkerPositionChange(Marker previousMarker, IxtetoLatLng tarLatLng) {
        float distance = DistanceUtils.distanceBetweenPointsAsFloat(previousMarker.getPosition().latitude,
                previousMarker.getPosition().longitude, tarLatLng.getLatitude(), tarLatLng.getLongitude());
        return distance < 0.5;
    }

    /**
     * Both camera moves need an existing phone marker, but the flag is cleared whenever the map is
     * ready, so a call made before the first phone fix uses up the one-time centring.
     */
    @Override
    public void initMapToPhoneLocation() {
        if (mMap != null && mMap.getCameraPosition() != null && isFirstChangeToPhone) {
            if (phoneMarker != null) {
                mMap.moveCamera(CameraUpdateFactory.changeLatLng(phoneMarker.getPosition()));
                mMap.moveCamera(CameraUpdateFactory.zoomTo(18));
            }
            isFirstChangeToPhone = false;
        }
    }

    protected BitmapDescriptor getIcon(Bitmap bitmap) {
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Removes only mission overlays: waypoints, insert points, mapping line, planned path, drone
     * marker, force-landing markers, fill polygon and start/end markers. Phone and home markers,
     * the home and fly lines and the no-fly circles stay on the map.
     */
    @Override
    public void clear() {
        if (waypoints.size() > 0) {
            for (Marker marker : waypoints) {
                marker.remove();
            }
            waypoints.clear();
        }
        if (insertPoints.size() > 0) {
            for (Marker insertPoint : insertPoints) {
                insertPoint.remove();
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

    /**
     * Implemented by subclasses to redraw the mission from the vertex list and the insert-point
     * list.
     */
    public abstract void updateMappingMission(List<LatLng> pointList, List<LatLng> insertPointList);


    /**
     * Lists with fewer than two points are ignored and any existing line is left unchanged, which
     * guarantees updateStartEndMarker finds a first and a last point; the line is drawn at z-index
     * 11, above the default 10.
     */
    @Override
    public void updatePathPlanningLine(List<IxtetoLatLng> pathPlanningPoints) {
        if (pathPlanningPoints.size() < 2) {
            return;
        }
        List<LatLng> arrayList = new ArrayList<>();
        for (IxtetoLatLng latLng : pathPlanningPoints) {
            LatLng mlatLng = new LatLng(latLng.getLatitude(), latLng.getLongitude());
            arrayList.add(mlatLng);
        }
        if (pathPlanningLine == null) {
            pathPlanningLine = addPolyline(arrayList, ResourcesUtils.getColor(R.color.white), 1.5f);
            pathPlanningLine.setZIndex(11f);
        } else {
            pathPlanningLine.setPoints(arrayList);
        }
        updateStartEndMarker();
    }

    /**
     * Start marker goes on the line's first point and end marker on its last, at z-index 12 so
     * both sit above the path line; with two points, index 0 and index 1 are used. It must run
     * only after pathPlanningLine exists.
     */
    private void updateStartEndMarker() {
        List<LatLng> ponits = pathPlanningLine.getPoints();
        if (startMarker == null) {
            Bitmap startBitmap = MapMarkerIconUtilsEvo.getCombineWaypointMarkerWithIndex(1, false);
            startMarker = addMarker(ponits.get(0), MarkerType.START, BitmapDescriptorFactory.fromBitmap(startBitmap), false);
            startMarker.setZIndex(12f);
        } else {
            startMarker.setPosition(ponits.get(0));
        }
        if (endMarker == null) {
            Bitmap endBitmap = MapMarkerIconUtilsEvo.getCombineWaypointMarkerWithIndex(-1, false);
            endMarker = addMarker(ponits.get(ponits.size() - 1), MarkerType.END, BitmapDescriptorFactory.fromBitmap(endBitmap), false);
            endMarker.setZIndex(12f);
        } else {
            endMarker.setPosition(ponits.get(ponits.size() - 1));
        }
    }


    /**
     * When waypoints is empty the existing polygon keeps its old points rather than being removed.
     */
    void updateFillPolygon() {
        List<LatLng> pointList = new ArrayList<>();
        if (waypoints.size() > 0) {
            for (Marker marker : waypoints) {
                pointList.add(marker.getPosition());
            }
        }
        if (pointList.size() > 0) {
            if (fillPolygon == null) {
                fillPolygon = addPolygon(pointList, ResourcesUtils.getColor(R.color.mapping_polygon_bg_color));
            } else {
                fillPolygon.setPoints(pointList);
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
     * Called for MAPPING_VERTEX updates; subclasses move the vertex at index and reshape the
     * mission.
     */
    protected abstract void onVertexLatLngChanged(int index, LatLng latLng, MappingUpdateType updateType);

    protected abstract void onInsertLatLngChanged(int index, LatLng latLng, MappingUpdateType updateType);


    /**
     * Routes a position change by marker type. Insert and vertex updates go to the subclass;
     * force-landing indexes outside the list are ignored, a drone update creates the drone marker
     * if needed, and any other type does nothing.
     */
    public void onPointLatLngChanged(MarkerType type, int pointIndex, LatLng point, MappingUpdateType updateType) {
        switch (type) {
            case MAPPING_INSERT:
                this.onInsertLatLngChanged(pointIndex, point, updateType);
                break;
            case FORCE_LANDING_MARKER:
                if (pointIndex >= 0 && pointIndex < forceLandingMarkers.size()) {
                    forceLandingMarkers.get(pointIndex).setPosition(point);
                }
                break;
            case MAPPING_VERTEX:
                this.onVertexLatLngChanged(pointIndex, point, updateType);
                break;
            case DRONE_MARKER:
                if (droneMarker == null) {
                    BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_drone_mission, 1));
                    droneMarker = addMarker(point, MarkerType.DRONE_MARKER, icon,true);
                } else {
                    droneMarker.setPosition(point);
                }
                break;
        }
    }

    /**
     * Every marker is flat, not draggable and at z-index 10. anchorCenter places the icon's centre
     * on the point; otherwise the point lies at 90% of the icon height, near its bottom edge. A
     * tag holding the type is attached so the type can be read back from the marker.
     */
    Marker addMarker(LatLng position, MarkerType type, BitmapDescriptor icon,boolean anchorCenter) {
        MarkerOptions options = new MarkerOptions();
        options.position(position);
        options.icon(icon);
        options.draggable(false);
        options.setFlat(true);
        options.zIndex(10f);
        if(anchorCenter){
            options.anchor(0.5f,0.5f);
        }else {
            options.anchor(0.5f,0.9f);
        }
        Marker marker = mMap.addMarker(options);
        AMapMarkerTagEvo tag = new AMapMarkerTagEvo();
        tag.setMarkerType(type);
        marker.setObject(tag);
        return marker;
    }

    private Polyline addPolyline(List<LatLng> pointList, int color, float width) {
        PolylineOptions polylineOption = new PolylineOptions();
        polylineOption.addAll(pointList);
        polylineOption.color(color);
        polylineOption.zIndex(10f);
        polylineOption.width(width);
        return mMap.addPolyline(polylineOption);
    }


    /**
     * Only the fill is visible: the stroke uses the transparent colour.
     */
    private Polygon addPolygon(List<LatLng> pointList, int fillColor) {
        PolygonOptions polygonOption = new PolygonOptions();
        polygonOption.addAll(pointList);
        polygonOption.fillColor(fillColor);
        polygonOption.zIndex(10);
        polygonOption.strokeWidth(1.5f);
        polygonOption.strokeColor(ResourcesUtils.getColor(R.color.transparent));
        return mMap.addPolygon(polygonOption);
    }

    @Override
    public void addInsertPoint() {

    }

    @Override
    public void removeInsertPoint() {

    }

    /**
     * Appends to forceLandingMarkers, so the new marker's id is the list size before the call.
     */
    @Override
    public void addForceLandingMarker(double lat, double lng) {
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtilsEvo.getBitmap(R.mipmap.icon_force_landing_marker, 1));
        forceLandingMarkers.add(addMarker(new LatLng(lat, lng), MarkerType.FORCE_LANDING_MARKER, icon,true));
    }

    /**
     * Out-of-range ids are ignored. Removing from the list shifts every later marker down by one,
     * so with markers 0, 1, 2, deleting 1 makes the old 2 become id 1.
     */
    public void deleteForceLandingMarker(int id) {
        if (id >= 0 && id < forceLandingMarkers.size()) {
            forceLandingMarkers.get(id).remove();
            forceLandingMarkers.remove(id);
        }
    }

    /**
     * Syncs the circles with the airports returned for this position: ids not yet drawn get
     * circles, and drawn ids missing from the new list are removed. A repeated id is drawn only
     * once, because the lookup finds the circle added earlier in the loop.
     */
    @Override
    public void addNFZ(double droneLos, double droneLat) {
        List<Airport> airportList = NoFlyZoneData.getAirportList(droneLos, droneLat);
        List<Integer> idList = new ArrayList<>();
        for (int i = 0; i < airportList.size(); i++) {
            Airport airport = airportList.get(i);
            idList.add(airport.getId());
            if (nfzList.get(airport.getId()) == null) {
                addNFZCircle(airport);
            }
        }
        removeExistAirport(idList);
    }

    /**
     * The airport point goes through IxtetoGPSLatLng before use, so both circles are centred on
     * the map-adjusted coordinate. Type 1 gets radii of 8000 and 2400; types 2 and 5 get 2400 and
     * 1000; other types get no radius from this code.
     */
    private void addNFZCircle(Airport airport) {
        CircleOptions nfzCircleOption = new CircleOptions();
        CircleOptions hrzCircleOption = new CircleOptions();
        IxtetoGPSLatLng latLng = IxtetoGPSLatLng.createFromDrone(new IxtetoCoordinate3D(airport.getLat(), airport.getLng()));
        nfzCircleOption.center(new LatLng(latLng.getLat4Map(true), latLng.getLng4Map(true)));
        hrzCircleOption.center(new LatLng(latLng.getLat4Map(true), latLng.getLng4Map(true)));
        hrzCircleOption.fillColor(ResourcesUtils.getColor(R.color.nfz_limit_height_color));
        hrzCircleOption.strokeColor(ResourcesUtils.getColor(R.color.nfz_limit_height_color));
        hrzCircleOption.strokeWidth(1);
        nfzCircleOption.fillColor(ResourcesUtils.getColor(R.color.nfz_color));
        nfzCircleOption.strokeColor(ResourcesUtils.getColor(R.color.nfz_color));
        nfzCircleOption.strokeWidth(1);
        if (airport.getType() == 1) {
            hrzCircleOption.radius(8000.0);
            nfzCircleOption.radius(2400.0);
        } else if (airport.getType() == 2) {
            hrzCircleOption.radius(2400.0);
            nfzCircleOption.radius(1000.0);
        } else if (airport.getType() == 5) {
            hrzCircleOption.radius(2400.0);
            nfzCircleOption.radius(1000.0);
        }
        Circle nfzCircle = mMap.addCircle(nfzCircleOption);
        Circle hrzCircle = mMap.addCircle(hrzCircleOption);
        // nfzList receives the circle built from hrzCircleOption and hrzList the one built from
        // nfzCircleOption.
        nfzList.put(airport.getId(), hrzCircle);
        hrzList.put(airport.getId(), nfzCircle);
    }

    /**
     * Every key absent from idList has both of its circles taken off the map and dropped from both
     * arrays.
     */
    private void removeExistAirport(List<Integer> idList) {
        // iterate backwards so removals do not shift unvisited entries
        for (int i = nfzList.size() - 1; i >= 0; i--) {
            // keyAt returns the airport id stored at position i, not the position itself.
            int index = nfzList.keyAt(i);
            if (!idList.contains(index)) {
                nfzList.get(index).remove();
                hrzList.get(index).remove();
                nfzList.remove(index);
                hrzList.remove(index);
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

    /**
     * Converts the drone fix with getLat4Map/getLng4Map, moves or creates the drone marker, and
     * adds the point to the flown track.
     */
    @Override
    public void addDroneLocation(IxtetoGPSLatLng droneLatLng) {
        IxtetoLatLng netRealLocation = new IxtetoLatLng(droneLatLng.getLat4Map(true), droneLatLng.getLng4Map(true));
        LatLng latLng = new LatLng(netRealLocation.getLatitude(), netRealLocation.getLongitude());
        if (droneMarker == null) {
            Bitmap bitmap = BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_drone_mission);
            bitmap = MapMarkerIconUtil.scaleBitmap(bitmap, 1.0);
            BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bitmap);
            droneMarker = addMarker(latLng, MarkerType.DRONE_MARKER, icon,true);
        } else {
            droneMarker.setPosition(latLng);
        }
        updateFlyLine(netRealLocation);
    }

    /**
     * Without compass mode the angle is the negated sum of yaw and camera bearing, for example yaw
     * 30 and bearing 10 give -40; in compass mode it is compassRotateDegree minus yaw, for example
     * 90 - 30 = 60. Nothing happens before a drone marker exists.
     */
    @Override
    public void updateDroneYaw(double yaw, boolean flyByCompass) {
        if (droneMarker == null) {
            return;
        }
        if (!flyByCompass) {
            if (mMap.getCameraPosition() != null) {
                droneMarker.setRotateAngle((float)(yaw + mMap.getCameraPosition().bearing) * (-1));
            }
        } else {
            droneMarker.setRotateAngle((float)(compassRotateDegree - yaw));
        }
    }

    private void updateFlyLine(IxtetoLatLng dronePosition) {
        flyRecordPoints.add(new LatLng(dronePosition.getLatitude(), dronePosition.getLongitude()));
        //画飞机飞行轨迹
        if (flyRecordPoints.size() > 1) {
            if (flyLine == null) {
                flyLine = addPolyline(flyRecordPoints, ResourcesUtils.getColor(R.color.fly_line_color), 1.5f);
                flyLine.setZIndex(12f);
            } else {
                flyLine.setPoints(flyRecordPoints);
            }
        }
    }


    @Override
    public void setCompassRotateDegree(float rotateDegree) {
        this.compassRotateDegree = rotateDegree;
    }

    /**
     * Returns early when the home point is less than 0.5 from the current marker. A new marker is
     * created non-flat; an existing one moves only when the distance exceeds 2, so shifts between
     * 0.5 and 2 leave it in place while the home line is still refreshed.
     */
    @Override
    public void updateHomeMarker(IxtetoGPSLatLng lng) {
        if (homeMarker != null) {
            boolean isPreviousSame = checkMarkPositionChange(homeMarker, lng);
            if (isPreviousSame) {
                return;
            }
        }
        Bitmap bitmap = BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_home_marker);
        bitmap = MapMarkerIconUtil.scaleBitmap(bitmap, 1.0);
        LatLng latLng = new LatLng(lng.getLat4Map(true), lng.getLng4Map(true));
        if (homeMarker == null) {
            homeMarker = addMarker(latLng, MarkerType.HOME_MARKER, BitmapDescriptorFactory.fromBitmap(bitmap),true);
            homeMarker.setFlat(false);
        } else {
            double homeDistance = DistanceUtils.distanceBetweenPoints(homeMarker.getPosition().latitude, homeMarker.getPosition().longitude,
                    lng.getLat4Map(true), lng.getLng4Map(true));
            if (homeDistance > 2) {
                homeMarker.setPosition(latLng);
            }
        }
        updateHomeLine();
    }

    /**
     * Keeps a two-point line from drone to home while both markers exist and removes it once
     * either is gone; callers must invoke it after moving either marker, because nothing else
     * updates it.
     */
    public void updateHomeLine() {
        if (droneMarker != null && homeMarker != null) {
            List<LatLng> listLatlng = new ArrayList<>();
            LatLng dronePosition = droneMarker.getPosition();
            LatLng homePosition = homeMarker.getPosition();
            listLatlng.add(dronePosition);
            listLatlng.add(homePosition);
            if (homeLine != null) {
                homeLine.setPoints(listLatlng);
            } else {
                homeLine = addPolyline(listLatlng, ResourcesUtils.getColor(R.color.aircraft_camera_header_mode_color), 1.5f);

            }
        } else {
            if (homeLine != null) {
                homeLine.remove();
                homeLine = null;
            }
        }
    }

    private boolean checkMarkPositionChange(Marker previousMarker, IxtetoGPSLatLng ixtetoLatLng) {
        float distance = DistanceUtils.distanceBetweenPointsAsFloat(previousMarker.getPosition().latitude,
                previousMarker.getPosition().longitude, ixtetoLatLng.getLat4Map(true), ixtetoLatLng.getLng4Map(true));
        return distance < 0.5;
    }

    /**
     * Clears the track, drone and home markers, then calls updateHomeLine, which removes the home
     * line now that both markers are null.
     */
    @Override
    public void clearFlyRouteLine() {
        if (flyLine != null) {
            flyLine.remove();
            flyLine = null;
        }
        if (flyRecordPoints.size() > 0) {
            flyRecordPoints.clear();
        }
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

    /**
     * Only the map centre changes, keeping zoom and bearing; nothing happens when the chosen
     * marker does not exist, and other types are ignored.
     */
    @Override
    public void changeLocation(LocationInCenterTypeEvo type) {
        switch (type) {
            case DRONE:
                if (droneMarker != null) {
                    mMap.moveCamera(CameraUpdateFactory.changeLatLng(droneMarker.getPosition()));
                }
                break;
            case MY_LOCATION:
                if (phoneMarker != null) {
                    mMap.moveCamera(CameraUpdateFactory.changeLatLng(phoneMarker.getPosition()));
                }
                break;
        }
    }

    /**
     * Returns the array filled with the circles built from nfzCircleOption, keyed by airport id.
     */
    public SparseArray<Circle> getNfzCircleCenterMap() {
        return hrzList;
    }

}
