/*
 * Draws and updates a mission map on a Google Maps GoogleMap: markers for the phone, drone, home,
 * waypoints, forced landings and pause point, the planned path with direction arrows, the recorded
 * flight track, lines linking drone, path and home, a maximum-distance circle and no-fly-zone
 * circles. Each map object is held in a field or list, created the first time it is needed and
 * moved or re-pointed afterwards; after removal it is nulled or cleared so the next update
 * recreates it. mMap must be assigned before any drawing call. setRequestManager must be called
 * before updateHomeMarker, addPausePointMarker or updateDroneToPointLine, which read the pause
 * index and maximum distance from it. Subclasses supply vertex and insertion handling through the
 * abstract methods and share waypoints, insertPoints, fillPolygon and mPathLines with this class.
 */
package com.ixteto.modelb.view.newMission.map.interfaces.gmap;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.Airport;
import com.ixteto.modelb.util.MapMarkerIconUtil;
import com.ixteto.modelb.util.NoFlyZoneData;
import com.ixteto.modelb.view.newMission.map.bean.GMapMarkerTag;
import com.ixteto.modelb.view.newMission.map.interfaces.MapInterface;
import com.ixteto.modelb.view.newMission.map.utils.AMapCalculateUtils;
import com.ixteto.modelb.view.newMission.map.utils.GMapCalculateUtils;
import com.ixteto.modelb.view.newMission.map.utils.MapMarkerIconUtils;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoGPSLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.DirectionLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.enums.LocationInCenterType;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;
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

public abstract class GMapMappingAbs implements MapInterface {
    /**
     * Map used by every drawing method. It is package-private and never assigned in this class, so
     * it must be set before any add or update call, or those calls throw.
     */
    GoogleMap mMap;

    private Marker droneMarker;
    private Marker phoneMarker;
    private Polyline flyLine;
    private Polyline bottomFlyLine;
    private Circle limitCircle;
    private Polyline homeLine;
    /**
     * clear resets this to UNKNOWN.
     */
    MarkerType preSelectType = MarkerType.UNKNOWN;
    int selectIndex = -1;
    /**
     * Marker lists shared with subclasses. waypoints also supplies the outline of fillPolygon, in
     * list order.
     */
    List<Marker> insertPoints = new ArrayList<>();
    List<Marker> waypoints = new ArrayList<>();
    List<Marker> forceLandingMarkers = new ArrayList<>();
    Polygon fillPolygon;
    protected List<Marker> arrowMarkers = new ArrayList<>();
    Polyline pathPlanningLine;
    private Polyline mappingWayline;
    private MissionPresenter.MapRequest mRequestManager;
    private Polyline bottomDroneToHomeLine;
    private Polyline droneToHomeLine;
    private Marker droneToHomeMarker;
    private Polyline droneToPointLine;
    private Marker droneToPointArrowMarker;
    private Polyline pointToHomeLine;
    private Marker pointToHomeArrowMarker;
    private Polyline bottomPathLine;
    private Marker mPausePointMarker;

    /**
     * One-shot flags: each initial camera move happens at most once per instance, because nothing
     * in this class sets them back to true.
     */
    private boolean isFirstChangeToNet = true;
    private boolean isFirstChangeToPhone = true;
    /**
     * Keyed by airport id. For every id present, both arrays hold one circle, which
     * removeExistAirport relies on when it removes from both by the same key.
     */
    private SparseArray<Circle> nfzList = new SparseArray<>();
    private SparseArray<Circle> hrzList = new SparseArray<>();
    /**
     * Every drone map position passed to addDroneLocation, in arrival order. It feeds both track
     * polylines and grows until clear, clearFlyLine or clearNoWaypointLines empties it.
     */
    private List<LatLng> flyRecordPoints = new ArrayList<>();
    /**
     * Added to the yaw when updateDroneYaw is told the heading came from the compass.
     */
    private float compassRotateDegree;
    /**
     * Set to true by the drone-to-point and point-to-home updaters; otherwise changed only through
     * the setter at the end of the class.
     */
    private boolean hasDrawFirstEndLine = false;

    private Marker homeMarker;
    private Marker startMarker;
    private Marker endMarker;
    /**
     * Arrow icon built on first use and reused by every arrow marker.
     */
    private BitmapDescriptor mArrowIcon;

    @Override
    public boolean initMapToNetLocation(IxtetoLatLng netLocation) {
        // Returns true only when the camera actually moved, so the caller can tell that the
        // one-time centring has been used up.
        if (mMap == null)
            return false;
        if (!isFirstChangeToNet||netLocation==null)
            return false;

        LatLng netLatlng = new LatLng(netLocation.getLatitude(),netLocation.getLongitude());
        // Zoom 18 with bearing 0 (north up) and no tilt.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(netLatlng)
                .zoom(18.0f)
                .bearing(0.0f)
                .tilt(0.0f)
                .build();
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        isFirstChangeToNet = false;
        return true;
    }

    @Override
    public void setPhoneLocation(IxtetoLatLng phoneLocation) {
        // A null location removes the phone marker, so it disappears when location is lost.
        if (phoneLocation == null){
            if (phoneMarker != null){
                phoneMarker.remove();
                phoneMarker = null;
            }
            return;
        }

        // Skips the update while the new fix is less than half a metre from the marker, which
        // avoids an animation for every small jitter.
        if (phoneMarker!=null && checkMarkerPositionChange(phoneMarker,phoneLocation)){
            return;
        }

        // Phone icon is drawn at half its bitmap scale.
        BitmapDescriptor phoneBitmap = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(R.mipmap.icon_my_location,0.5f));
        LatLng phoneRealLatlng = new LatLng(phoneLocation.getLatitude(),phoneLocation.getLongitude());
        // The first fix adds a centred marker; later fixes glide the marker there over 100 ms
        // through animateMarker instead of jumping.
        if (phoneMarker == null) {
            phoneMarker = addMarker(phoneRealLatlng, MarkerType.PHONE_MARKER, phoneBitmap, true);
        }else {
            animateMarker(phoneMarker, phoneRealLatlng);
        }
    }

    /**
     * Moves the marker smoothly from its current position to the target position.
     */
    private void animateMarker(final Marker marker, final LatLng toPosition) {
        if (marker == null) {
            return;
        }
        final GMapLatLngInterpolator latLngInterpolator = new GMapLatLngInterpolator.LinearFixed();

        ValueAnimator valueAnimator = new ValueAnimator();
        // The start is captured once before the animation runs, so every frame interpolates
        // between fixed endpoints even though the marker itself moves.
        LatLng startPosition = marker.getPosition();
        valueAnimator.addUpdateListener(animation -> {
            // An exception in a frame is swallowed and that frame is skipped.
            try {
                LatLng intermediatePosition = latLngInterpolator.interpolate(animation.getAnimatedFraction(), startPosition, toPosition);
                marker.setPosition(intermediatePosition);
            } catch (Exception e) {

            }
        });
        // The fraction runs from 0 to 1 over 100 ms; at fraction 0.5 the marker sits halfway
        // between start and target.
        valueAnimator.setFloatValues(0, 1);
        valueAnimator.setDuration(100);
        valueAnimator.start();
    }

    /**
     * Returns true when the marker and the new point are less than 0.5 m apart, meaning no visible
     * change; setPhoneLocation returns early in that case.
     */
    private boolean checkMarkerPositionChange(Marker marker, IxtetoLatLng mapLatLng) {
        float distance = DistanceUtils.distanceBetweenPointsAsFloat(
                marker.getPosition().latitude, marker.getPosition().longitude,
                mapLatLng.getLatitude(), mapLatLng.getLongitude());
        return distance < 0.5;
    }

    @Override
    public void initMapToPhoneLocation() {
        // Centres on the phone marker only on the first call. The flag is cleared even when no
        // phone marker exists yet, so a later fix never triggers centring through this method.
        if (mMap != null && mMap.getCameraPosition() != null) {
            if (isFirstChangeToPhone) {
                Marker myLocation = phoneMarker;
                if (myLocation != null) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(myLocation.getPosition()));
                    // Zoom is applied as a separate move after the pan.
                    mMap.moveCamera(CameraUpdateFactory.zoomTo(18f));
                }
                isFirstChangeToPhone = false;
            }
        }
    }

    /**
     * Wraps a bitmap as a map icon; used for the cached arrow icon.
     */
    protected BitmapDescriptor getIcon(Bitmap bitmap){
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    @Override
    public void clear() {
        // Removes waypoints, insertions and the polygon first, then arrows, the mapping wayline,
        // the path layers, the drone, forced-landing markers, start and end markers, the track and
        // the linking lines. The home marker, phone marker, home line, limit circle, pause marker
        // and no-fly-zone circles are kept.
        clearPointsAndBg();

        if (arrowMarkers.size()>0){
            for (Marker marker: arrowMarkers){
                marker.remove();
            }
            arrowMarkers.clear();
        }
        if (mappingWayline!=null){
            mappingWayline.remove();
            mappingWayline = null;
        }
        removePathPlanningLine();
        if (droneMarker != null) {
            droneMarker.remove();
            droneMarker = null;
        }

        if (forceLandingMarkers.size()>0){
            for (Marker forceLandingMarker: forceLandingMarkers){
                forceLandingMarker.remove();
            }
            forceLandingMarkers.clear();
        }

        if (startMarker != null){
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null){
            endMarker.remove();
            endMarker = null;
        }
        if (bottomFlyLine != null) {
            bottomFlyLine.remove();
            bottomFlyLine = null;
        }
        if (flyLine != null) {
            flyLine.remove();
            flyLine = null;
        }
        clearHomeAboutLine();

        if (flyRecordPoints.size()>0)
            flyRecordPoints.clear();

        preSelectType = MarkerType.UNKNOWN;
    }

    /**
     * Removes only the vertex and insertion markers and the fill, leaving the path and all other
     * objects in place.
     */
    public void clearPointsAndBg() {
        if (waypoints.size()>0){
            for (Marker marker: waypoints){
                marker.remove();
            }
            waypoints.clear();
        }
        if (insertPoints.size()>0){
            for (Marker marker: insertPoints){
                marker.remove();
            }
            insertPoints.clear();
        }

        if (fillPolygon!=null){
            fillPolygon.remove();
            fillPolygon = null;
        }
    }

    /**
     * Drops the drone-to-home pair and its arrow, then the drone-to-point and point-to-home lines
     * with their arrows.
     */
    private void clearHomeAboutLine(){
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
     * Map copy of the latest planned path; addPausePointMarker indexes into it by the pause index.
     */
    protected List<LatLng> mPathLines = new ArrayList<>();
    @Override
    public void updatePathPlanningLine(List<IxtetoLatLng> pathLines, List<DirectionLatLng> directions) {
        // Both path polylines and all arrows are removed first, so each call redraws the path from
        // scratch.
        mPathLines.clear();

        removePathPlanningLine();
        removeArrowMarkers();

        // With fewer than two points no path is drawn. Start, end and pause markers from an
        // earlier path stay where they were.
        if (pathLines.size()<2) {
            return;
        }
        for (IxtetoLatLng ixtetoLatLng : pathLines) {
            mPathLines.add(new LatLng(ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude()));
        }
        if (pathPlanningLine==null){
            // Two layers: a 1.5-wide line at z-index 11 is drawn over a 2.5-wide line at z-index
            // 10 in another colour.
            pathPlanningLine = addPolyline(mPathLines, ResourcesUtils.getColor(R.color.top_map_line_color), 1.5f);
            pathPlanningLine.setZIndex(11f);
        }else {
            pathPlanningLine.setPoints(mPathLines);
        }

        if (bottomPathLine==null){
            bottomPathLine = addPolyline(mPathLines, ResourcesUtils.getColor(R.color.bottom_map_line_color), 2.5f);
            bottomPathLine.setZIndex(10f);
        }else {
            bottomPathLine.setPoints(mPathLines);
        }
        // updateStartEndMarker needs pathPlanningLine set with at least one point, which the size
        // check above guarantees.
        updateStartEndMarker();

        addPausePointMarker();

        // Without directions, any arrows are removed rather than left from an earlier path.
        if (CollectionUtil.isNotEmpty(directions))
            updateDirectionArrow(directions);
        else
            removeArrowMarkers();
    }

    private int mPauseIndex = -1;
    public void addPausePointMarker(){
        if (CollectionUtil.isEmpty(mPathLines))
            return;
        // mRequestManager must be set. A pause index of 0 returns and leaves any existing marker
        // alone. A negative index removes the marker. A positive index places or moves it only
        // when the index lies within mPathLines.
        mPauseIndex = mRequestManager.getTaskModel().getPauseIndex();
        if (mPauseIndex == 0)
            return;
        if (mPauseIndex < 0)
           clearPauseMarker();
        else {
            if (mPauseIndex < mPathLines.size()) {
                LatLng latLng = mPathLines.get(mPauseIndex);
                if (mPausePointMarker == null) {
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(R.mipmap.icon_breakpoint, 1));
                    mPausePointMarker = addMarker(latLng, MarkerType.WAYPOINT_MARKER, bitmap, true);
                } else {
                    mPausePointMarker.setPosition(latLng);
                }
            }
        }

    }

    public void clearPauseMarker(){
        if (mPausePointMarker!=null){
            mPausePointMarker.remove();
            mPausePointMarker = null;
        }
    }

    /**
     * Replaces all arrows with one marker per direction entry, in list order.
     */
    private void updateDirectionArrow(List<DirectionLatLng> directions) {

        removeArrowMarkers();

        for (int i = 0; i < directions.size(); i++) {
            // Degrees come from the direction's radians. For example, PI/2 gives 90, which
            // addArrowMarker turns into rotation 360.
            float angle = (float) (directions.get(i).getDegree()*180/Math.PI);
            LatLng position = new LatLng(directions.get(i).getLatitude(),directions.get(i).getLongitude());
            arrowMarkers.add(addArrowMarker(position, angle));
        }
    }

    protected void removeArrowMarkers() {
        if (arrowMarkers.size() > 0) {
            for (Marker marker : arrowMarkers) {
                marker.remove();
            }
            arrowMarkers.clear();
        }
    }

    /**
     * The start marker sits on the first path point and the end marker on the last. Both are
     * anchored near the bottom of the icon and drawn at z-index 12, above the path lines.
     */
    private void updateStartEndMarker(){
        List<LatLng> points = pathPlanningLine.getPoints();
        if (startMarker == null) {
            Bitmap bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_map_mapping_start,1);
            startMarker = addMarker(points.get(0), MarkerType.START, BitmapDescriptorFactory.fromBitmap(bitmap), false);
            startMarker.setZIndex(12f);
        }else{
            startMarker.setPosition(points.get(0));
        }
        if (endMarker == null) {
            Bitmap bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_map_mapping_end,1);
            endMarker = addMarker(points.get(points.size()-1), MarkerType.END, BitmapDescriptorFactory.fromBitmap(bitmap), false);
            endMarker.setZIndex(12f);
        }else{
            endMarker.setPosition(points.get(points.size()-1));
        }
    }

    /**
     * Builds the fill from waypoint marker positions in list order. With no waypoints it returns
     * without touching an existing polygon, so clearing the fill is left to clearPointsAndBg.
     */
    void updateFillPolygon() {
        List<LatLng> polygonPoints = new ArrayList<>();
        if (waypoints.size()>0){
            for (Marker point: waypoints){
                polygonPoints.add(point.getPosition());
            }
        }

        if (polygonPoints.size()>0){
            IxtetoLog.d("===>>>fillPolygon: "+fillPolygon);
            if (fillPolygon==null){
                fillPolygon = addPolygon(polygonPoints,ResourcesUtils.getColor(R.color.mapping_polygon_bg_color));
            }else{
                fillPolygon.setPoints(polygonPoints);
            }
        }
    }

    private void removePathPlanningLine() {
        if (pathPlanningLine != null) {
            pathPlanningLine.remove();
            pathPlanningLine = null;
        }
        if (bottomPathLine != null) {
            bottomPathLine.remove();
            bottomPathLine = null;
        }
    }

    /**
     * Subclasses draw the given vertices and insertion points, both already in map coordinates.
     */
    public abstract void updateMappingMission(List<LatLng> Vertices,List<LatLng> insertions);

    /**
     * Routes a moved point to its owner: vertex and insertion changes go to the subclass, and the
     * drone and forced-landing markers are handled here.
     */
    public void onPointLatLngChanged(MarkerType type, int index, LatLng latLng, MappingUpdateType mappingUpdateType) {
        switch (type) {
            case MAPPING_VERTEX:
                onVertexLatLngChanged(index, latLng,mappingUpdateType);
                break;
            case MAPPING_INSERT:
                onInsertLatLngChanged(index, latLng, mappingUpdateType);
                break;
            // Creates the drone marker on first use. Unlike addDroneLocation, this neither raises
            // the marker's z-index nor extends the track.
            case DRONE_MARKER:
                if (droneMarker == null) {
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(R.mipmap.icon_drone_mission, 1));
                    droneMarker = addMarker(latLng, MarkerType.DRONE_MARKER, bitmap, true);
                } else {
                    droneMarker.setPosition(latLng);
                }
                break;
            case FORCE_LANDING_MARKER:
                // Out-of-range indices are ignored. The index is the marker's position in
                // forceLandingMarkers.
                if (index < 0||index>=forceLandingMarkers.size())
                    return;
                Marker forceMarker = forceLandingMarkers.get(index);
                forceMarker.setPosition(latLng);
                break;

        }
    }

    protected abstract void onVertexLatLngChanged(int index, LatLng latLng, MappingUpdateType updateType);

    @Override
    public void addInsertPoint() {

    }

    protected abstract void onInsertLatLngChanged(int index, LatLng latLng, MappingUpdateType updateType);

    @Override
    public void removeInsertPoint() {

    }


    /**
     * 添加Marker
     *
     * @param latlng latlng
     * @param type markerType
     * @param bitmap bitmap
     * @param isCenter anchor
     */
    Marker addMarker(LatLng latlng, MarkerType type, BitmapDescriptor bitmap, boolean isCenter) {
        MarkerOptions mok = new MarkerOptions();
        mok.position(latlng);
        mok.icon(bitmap);
        mok.draggable(false);
        // Every marker starts at z-index 10; callers raise start, end and drone markers to 12
        // afterwards.
        mok.zIndex(10f);
        // A centred anchor suits icons such as the drone or arrows. Otherwise the point sits at
        // 90% of the icon height, near its bottom tip.
        if (isCenter) {
            mok.anchor(0.5f, 0.5f);
        } else {
            mok.anchor(0.5f, 0.9f);
        }
        Marker qmMarker = mMap.addMarker(mok);
        // Tags the marker with its MarkerType so the type can be read back from the Marker.
        GMapMarkerTag tag = new GMapMarkerTag();
        tag.setMarkerType(type);
        qmMarker.setTag(tag);
        return qmMarker;
    }

    private Marker addArrowMarker(LatLng latLng,float angle) {

        if (mArrowIcon == null)
            mArrowIcon = getIcon(MapMarkerIconUtils.getBitmap(R.mipmap.icon_map_arrow, 1));

        Marker arrowMarker = addMarker(latLng,MarkerType.ARROW_MARKER, mArrowIcon, true);
        // Converts the heading into a marker rotation. Angle 0 gives arrowAngle -90, wrapped to
        // 270, so the rotation is 90; angle 135 gives 45 and a rotation of 315.
        float arrowAngle = angle - 90.0f;
        if (arrowAngle < 0)
            arrowAngle += 360.0f;

        arrowMarker.setRotation(360.0f - arrowAngle);
        return arrowMarker;
    }

    /**
     * 添加 Edge Polyline
     *
     * @param pl    pl
     * @param color color
     * @param width width
     */
    protected Polyline addPolyline(List<LatLng> pl, int color, float width) {
        PolylineOptions plo = new PolylineOptions();
        plo.addAll(pl);
        plo.color(color);
        // Default z-index 10; callers that need another layer call setZIndex on the result.
        plo.zIndex(10);
        plo.width(width);
        return mMap.addPolyline(plo);
    }

    /**
     * 添加多边形
     *
     * @param pl    polygon line
     * @param color color
     */
    protected Polygon addPolygon(List<LatLng> pl, int color) {
        PolygonOptions po = new PolygonOptions();
        po.addAll(pl);
        po.fillColor(color);
        po.zIndex(10);
        po.strokeWidth(1.5f);
        // Transparent stroke, so only the fill colour shows.
        po.strokeColor(ResourcesUtils.getColor(R.color.transparent));
        return mMap.addPolygon(po);
    }

    @Override
    public void addForceLandingMarker(double lat, double lng) {
        // Appends to forceLandingMarkers, so each marker's index matches the order in which it was
        // added.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(R.mipmap.icon_force_landing_marker, 1));
        LatLng latLng = new LatLng(lat, lng);
        Marker qmMarker = addMarker(latLng, MarkerType.FORCE_LANDING_MARKER, icon, true);
        forceLandingMarkers.add(qmMarker);
    }

    /**
     * Removes the marker from the map, then from the list. Later markers shift down one index, so
     * any index a caller holds for them changes.
     */
    public void deleteForceLandingMarker(int index) {
        if (index<0||index>=forceLandingMarkers.size())
            return;
        forceLandingMarkers.get(index).remove();
        forceLandingMarkers.remove(index);
    }

    @Override
    public void addNFZ(double latitude, double longitude) {
        // Keeps the circles in step with the airports returned near the given point. For example,
        // existing ids {3,7} and a new result {7,9} add 9, keep 7 and remove 3.
        List<Airport> nfzBeans = NoFlyZoneData.getAirportList(latitude, longitude);
        List<Integer> newNfzArray = new ArrayList<>();
        for (int i = 0; i < nfzBeans.size(); i++) {
            Airport airport = nfzBeans.get(i);
            int id = airport.getId();
            newNfzArray.add(id);
            // Airports that already have circles are not drawn again.
            if (nfzList.get(id) == null) {
                addNFZCircle(airport);
            }
        }
        removeExistAirport(newNfzArray);
    }

    private void addNFZCircle(Airport nfzBean) {
        CircleOptions nfzOptions = new CircleOptions();
        CircleOptions hrzOptions = new CircleOptions();
        {
            // The airport position is converted through createFromDrone and getLat4Map(false)
            // before both circles are centred on it.
            IxtetoGPSLatLng ixtetoGPSLatLng = IxtetoGPSLatLng.createFromDrone(new IxtetoCoordinate3D(nfzBean.getLat(),nfzBean.getLng()));
            nfzOptions.center(new LatLng(ixtetoGPSLatLng.getLat4Map(false), ixtetoGPSLatLng.getLng4Map(false)));
            hrzOptions.center(new LatLng(ixtetoGPSLatLng.getLat4Map(false), ixtetoGPSLatLng.getLng4Map(false)));
            hrzOptions.fillColor(ResourcesUtils.getColor(R.color.nfz_limit_height_color));
            hrzOptions.strokeColor(ResourcesUtils.getColor(R.color.nfz_limit_height_color));
            hrzOptions.strokeWidth(1.0f);
            nfzOptions.fillColor(ResourcesUtils.getColor(R.color.nfz_color));
            nfzOptions.strokeColor(ResourcesUtils.getColor(R.color.nfz_color));
            nfzOptions.strokeWidth(1.0f);
            // Type 1 gets an 8000 m outer circle and a 2400 m inner circle; types 2 and 5 get 2400
            // m and 1000 m. Any other type sets no radius, leaving the CircleOptions default.
            if (nfzBean.getType() == 1) {
                hrzOptions.radius(8000);
                nfzOptions.radius(2400);
            } else if (nfzBean.getType() == 2) {
                hrzOptions.radius(2400);
                nfzOptions.radius(1000);
            } else if (nfzBean.getType() == 5) {
                hrzOptions.radius(2400);
                nfzOptions.radius(1000);
            }
        }

        Circle nfzCircle = mMap.addCircle(nfzOptions);
        Circle hrzCircle = mMap.addCircle(hrzOptions);
        // The circle built from hrzOptions goes into nfzList and the one from nfzOptions into
        // hrzList, both under the same airport id.
        nfzList.put(nfzBean.getId(), hrzCircle);
        hrzList.put(nfzBean.getId(), nfzCircle);
    }

    private void removeExistAirport(List<Integer> newNfzArray) {
        // iterate backwards so removals do not shift entries not yet visited
        for (int j = nfzList.size() - 1; j >= 0; j--) {
            int id = nfzList.keyAt(j);
            // contains on a List of Integer compares by value, so the autoboxed int id matches an
            // equal entry.
            if (!newNfzArray.contains(id)) {
                nfzList.get(id).remove();
                hrzList.get(id).remove();
                nfzList.remove(id);
                hrzList.remove(id);
            }
        }
    }

    /**
     * Removes every circle in both arrays and empties them.
     */
    private void clearNFZ(){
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
        // The drone coordinate is checked in its own frame against the isInsideHK and
        // isInsideAomen areas. The flag passed to getLat4Map and getLng4Map is true only for a
        // normal map type outside those areas.
        IxtetoLatLng droneIxtetoLatLng = new IxtetoLatLng(ixtetoGPSLatLng.getLat4Drone(), ixtetoGPSLatLng.getLng4Drone());
        boolean isInsideHkOrMc = MapRectifyUtil.isInsideHK(droneIxtetoLatLng)|| MapRectifyUtil.isInsideAomen(droneIxtetoLatLng);
        IxtetoLatLng mapLatLng = new IxtetoLatLng(ixtetoGPSLatLng.getLat4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL && !isInsideHkOrMc), ixtetoGPSLatLng.getLng4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL && !isInsideHkOrMc));
        LatLng droneLatLng = new LatLng(mapLatLng.getLatitude(), mapLatLng.getLongitude());
        // The first position creates the drone marker at z-index 12; later positions move it
        // without animation.
        if (droneMarker == null) {
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtil.scaleBitmap(BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_drone_mission), 1.0));
            droneMarker = addMarker(droneLatLng, MarkerType.DRONE_MARKER, bitmap, true);
            droneMarker.setZIndex(12f);
        } else {
            droneMarker.setPosition(droneLatLng);
        }
        // Each position extends the recorded track and redraws the drone-to-home line.
        updateFlyLine(mapLatLng);
        updateHomeLine();
    }

    @Override
    public void updateDroneYaw(double yaw, boolean isFromCompass) {
        if (droneMarker == null) {
            return;
        }
        // Map-relative yaw has the camera bearing subtracted: yaw 90 with bearing 30 gives
        // rotation 60. Compass yaw is offset by compassRotateDegree instead.
        if (!isFromCompass) {
            if (mMap.getCameraPosition()!=null)
                droneMarker.setRotation((float) yaw - mMap.getCameraPosition().bearing);
        }else{
            droneMarker.setRotation((float) (compassRotateDegree + yaw));
        }
    }

    /**
     * The polylines appear only once the track has two points. Each later call passes the whole
     * list to setPoints, so the work grows with track length. Track lines sit at z-index 12 and
     * 13, above the path layers at 10 and 11.
     */
    private void updateFlyLine(IxtetoLatLng IxtetoLatLng) {
        flyRecordPoints.add(new LatLng(IxtetoLatLng.getLatitude(), IxtetoLatLng.getLongitude()));
        if (flyRecordPoints.size() > 1) {
            if (bottomFlyLine == null) {
                bottomFlyLine = addPolyline(flyRecordPoints, ResourcesUtils.getColor(R.color.bottom_map_line_color), 2.5f);
                bottomFlyLine.setZIndex(12f);
            } else {
                bottomFlyLine.setPoints(flyRecordPoints);
            }

            if (flyLine == null) {
                flyLine = addPolyline(flyRecordPoints, ResourcesUtils.getColor(R.color.fly_line_color), 1.5f);
                flyLine.setZIndex(13f);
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
    public void updateHomeMarker(IxtetoGPSLatLng ixtetoGPSLatLng) {
        // Skips the update while the new home is within 1 m of the current marker.
        if (homeMarker != null && checkMarkPositionChange(homeMarker, ixtetoGPSLatLng)) {
            return;
        }
        Bitmap bitmap = MapMarkerIconUtil.scaleBitmap(BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_home_marker), 1.0);
        IxtetoLatLng ixtetoLatLng = new IxtetoLatLng(ixtetoGPSLatLng.getLat4Drone(), ixtetoGPSLatLng.getLng4Drone());
        boolean isInsideHkOrMc = MapRectifyUtil.isInsideHK(ixtetoLatLng)|| MapRectifyUtil.isInsideAomen(ixtetoLatLng);
        LatLng latLng = new LatLng(ixtetoGPSLatLng.getLat4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL && !isInsideHkOrMc), ixtetoGPSLatLng.getLng4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL && !isInsideHkOrMc));
        // The first home creates the marker, the home line and the limit circle; mRequestManager
        // must already be set.
        if (homeMarker == null) {
            homeMarker = addMarker(latLng, MarkerType.HOME_MARKER, BitmapDescriptorFactory.fromBitmap(bitmap), true);
            homeMarker.setFlat(false);
            updateHomeLine();
            setLimitCircle(latLng, (int) mRequestManager.getMaxFlyDistance());
        } else {
            // A later move of at least 1 m updates the circle before moving the marker, so
            // setLimitCircle measures the shift against the old home position.
            if (DistanceUtils.distanceBetweenPoints(homeMarker.getPosition().latitude, homeMarker.getPosition().longitude, latLng.latitude,
                    latLng.longitude) >= 1) {
                setLimitCircle(latLng, (int) mRequestManager.getMaxFlyDistance());
                homeMarker.setPosition(latLng);
                updateHomeLine();
            }
        }
    }

    /**
     * A radius of 0 changes nothing, and above 500 the circle is removed. Otherwise the circle is
     * created, or recentred and resized when the centre moved more than 2 m from the home marker
     * or the whole-metre radius differs. For example, radius 300 after a 3 m home shift gives 3 >
     * 2, so the circle moves.
     */
    private void setLimitCircle(LatLng centerLatLng, int radius) {
        if (radius == 0)
            return;
        if (radius > 500) {
            removeLimitCircle();
        } else {
            if (limitCircle == null) {
                limitCircle = addCircle(centerLatLng, radius, ResourcesUtils.getColor(R.color.blue), 5f);
            } else {
                double distance = DistanceUtils.distanceBetweenPoints(homeMarker.getPosition().latitude, homeMarker.getPosition().longitude,
                        centerLatLng.latitude, centerLatLng.longitude);
                if (distance > 2 || radius != (int) limitCircle.getRadius()) {
                    limitCircle.setCenter(centerLatLng);
                    limitCircle.setRadius(radius);
                }

            }
        }
    }

    /**
     * Reapplies the current maximum distance around the home marker. Does nothing until both the
     * home marker and the request manager exist.
     */
    public void changeLimitCircle() {
        if (homeMarker != null && mRequestManager != null) {
            setLimitCircle(new LatLng(homeMarker.getPosition().latitude, homeMarker.getPosition().longitude), (int) mRequestManager.getMaxFlyDistance());
        }
    }

    private void removeLimitCircle() {
        if (limitCircle != null) {
            limitCircle.remove();
            limitCircle = null;
        }
    }

    /**
     * Plain outlined circle at z-index 10, used for the maximum-distance limit.
     */
    private Circle addCircle(LatLng center, double radius, int color, float width) {
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(center);
        circleOptions.radius(radius);
        circleOptions.zIndex(10);
        circleOptions.strokeColor(color);
        circleOptions.strokeWidth(width);
        return mMap.addCircle(circleOptions);
    }

    /**
     * Straight two-point line from drone to home at z-index 14, the highest used here. It is
     * removed when either marker is missing.
     */
    public void updateHomeLine() {
        if (droneMarker != null && homeMarker != null) {
            List<LatLng> plz = new ArrayList<>();
            plz.add(droneMarker.getPosition());
            plz.add(homeMarker.getPosition());

            if (homeLine != null) {
                homeLine.setPoints(plz);
            } else {
                homeLine = addPolyline(plz, ResourcesUtils.getColor(R.color.home_line_color), 2.5f);
                homeLine.setZIndex(14f);
            }
        } else {
            if (homeLine != null) {
                homeLine.remove();
                homeLine = null;
            }
        }
    }

    /**
     * Converts the coordinate exactly as updateHomeMarker does and returns true when the marker is
     * less than 1 m from it.
     */
    private boolean checkMarkPositionChange(Marker marker, IxtetoGPSLatLng ixtetoGPSLatLng) {
        IxtetoLatLng ixtetoLatLng = new IxtetoLatLng(ixtetoGPSLatLng.getLat4Drone(), ixtetoGPSLatLng.getLng4Drone());
        boolean isInsideHkOrMc = MapRectifyUtil.isInsideHK(ixtetoLatLng)|| MapRectifyUtil.isInsideAomen(ixtetoLatLng);
        float distance = DistanceUtils.distanceBetweenPointsAsFloat(marker.getPosition().latitude, marker.getPosition().longitude,
                ixtetoGPSLatLng.getLat4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL && !isInsideHkOrMc), ixtetoGPSLatLng.getLng4Map(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL && !isInsideHkOrMc));
        return distance < 1;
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
        // Removes both track layers and the recorded points, then the linking lines, leaving the
        // home marker.
        if (bottomFlyLine != null) {
            bottomFlyLine.remove();
            bottomFlyLine = null;
        }
        if (flyLine != null) {
            flyLine.remove();
            flyLine = null;
        }

        if (flyRecordPoints.size()>0)
            flyRecordPoints.clear();

        clearHomeAboutLine();
    }

    @Override
    public void clearNoWaypointLines() {
        // Same removals as clearFlyLine, done in a different order.
        if (flyLine != null) {
            flyLine.remove();
            flyLine = null;
        }
        if (bottomFlyLine != null) {
            bottomFlyLine.remove();
            bottomFlyLine = null;
        }

        clearHomeAboutLine();

        if (flyRecordPoints.size()>0)
            flyRecordPoints.clear();
    }

    @Override
    public void changeLocation(LocationInCenterType type) {
        // Both cases move the camera without animation to zoom 18, and the builder's defaults
        // leave bearing and tilt at 0. Nothing happens when the chosen marker does not exist.
        switch (type) {
            case DRONE:
                if (droneMarker != null) {
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(droneMarker.getPosition())
                            .zoom(18.0f)
                            .build();
                    mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }
                break;

            case MY_LOCATION:
                Marker myLocationMarker = phoneMarker;
                if (myLocationMarker != null) {
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(myLocationMarker.getPosition())
                            .zoom(18.0f)
                            .build();
                    mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }
                break;
        }
    }

    /**
     * Returns hrzList, which addNFZCircle fills with the circles built from nfzOptions.
     */
    public SparseArray<Circle> getNfzCircleCenterMap() {
        return hrzList;
    }

    /**
     * Needs a planned path. Draws a line from the drone to the path point at the pause index when
     * that index is above 0, or to the first point otherwise. The drone coordinate is used as
     * given, without the getLat4Map conversion applied in addDroneLocation.
     */
    public void updateDroneToPointLine(IxtetoCoordinate3D droneCoordinate) {
        if (pathPlanningLine==null)
            return;
        // The flag is set even when nothing is drawn because the path is empty or the coordinate
        // is null.
        hasDrawFirstEndLine = true;
        List<LatLng> latLngs = pathPlanningLine.getPoints();
        if (!CollectionUtil.isEmpty(latLngs)&&droneCoordinate!=null){
            IxtetoLatLng droneLatLng = new IxtetoLatLng(droneCoordinate.getLatitude(), droneCoordinate.getLongitude());
            List<LatLng> tempLine = new ArrayList<>();
            LatLng pausePoint = latLngs.get(0);
            if (mRequestManager.getTaskModel().getPauseIndex()>0)
                pausePoint = latLngs.get(mRequestManager.getTaskModel().getPauseIndex());
            tempLine.add(new LatLng(droneLatLng.getLatitude(),droneLatLng.getLongitude()));
            tempLine.add(pausePoint);
            if (droneToPointLine==null) {
                droneToPointLine = addPolyline(tempLine, ResourcesUtils.getColor(R.color.top_map_line_color), 2.5f);
                droneToPointLine.setZIndex(10f);
            }else{
                droneToPointLine.setPoints(tempLine);
            }

            LatLng verticalLatLng = GMapCalculateUtils.midPoint(new LatLng(droneLatLng.getLatitude(),droneLatLng.getLongitude()), pausePoint);
            float angle = (float) AMapCalculateUtils.getVerticalAngle(droneLatLng.getLatitude(), droneLatLng.getLongitude(), pausePoint.latitude, pausePoint.longitude);
            // The arrow sits at the segment midpoint. setRotation below replaces the rotation that
            // addArrowMarker computed with the raw angle.
            if (droneToPointArrowMarker==null)
                droneToPointArrowMarker = addArrowMarker(verticalLatLng,angle);
            else
                droneToPointArrowMarker.setPosition(verticalLatLng);
            droneToPointArrowMarker.setRotation(angle);
        }
    }

    /**
     * Draws a line from the last planned path point to home, with an arrow at its midpoint; it
     * needs a planned path.
     */
    public void updatePointToHomeLine(double lat, double lng) {
        if (pathPlanningLine==null)
            return;
        hasDrawFirstEndLine = true;
        List<LatLng> latLngs = pathPlanningLine.getPoints();
        if (CollectionUtil.isEmpty(latLngs))
            return;
        IxtetoLatLng homeLatLng = new IxtetoLatLng(lat, lng);
        List<LatLng> tempLine = new ArrayList<>();

        LatLng endPoint = latLngs.get(latLngs.size() - 1);
        LatLng homePoint = new LatLng(homeLatLng.getLatitude(), homeLatLng.getLongitude());
        tempLine.add(endPoint);
        tempLine.add(homePoint);
        if (pointToHomeLine==null) {
            pointToHomeLine = addPolyline(tempLine, ResourcesUtils.getColor(R.color.top_map_line_color), 2.5f);
            pointToHomeLine.setZIndex(10f);
        }else {
            pointToHomeLine.setPoints(tempLine);
        }

        LatLng verticalLatLng = GMapCalculateUtils.midPoint(endPoint, homePoint);
        float angle = (float) AMapCalculateUtils.getVerticalAngle(endPoint.latitude, endPoint.longitude, homeLatLng.getLatitude(), homeLatLng.getLongitude());
        if (pointToHomeArrowMarker==null)
            pointToHomeArrowMarker = addArrowMarker(verticalLatLng, angle);
        else
            pointToHomeArrowMarker.setPosition(verticalLatLng);
        pointToHomeArrowMarker.setRotation(angle);
    }

    /**
     * Needs no planned path. The parameter named droneMarker is a coordinate and hides the field
     * of the same name within this method. Draws a wide bottom layer and a green top layer, as the
     * path does.
     */
    public void updateDroneToHomeLine(IxtetoCoordinate3D droneMarker, IxtetoCoordinate3D homeCoordinate) {

        List<LatLng> tempLine = new ArrayList<>();
        LatLng dronePoint = new LatLng(droneMarker.getLatitude(), droneMarker.getLongitude());
        LatLng homePoint = new LatLng(homeCoordinate.getLatitude(), homeCoordinate.getLongitude());

        tempLine.add(dronePoint);
        tempLine.add(homePoint);
        if (bottomDroneToHomeLine==null){
            bottomDroneToHomeLine = addPolyline(tempLine, ResourcesUtils.getColor(R.color.bottom_map_line_color), 2.5f);
            bottomDroneToHomeLine.setZIndex(10f);
        }else {
            bottomDroneToHomeLine.setPoints(tempLine);
        }

        if (droneToHomeLine==null) {
            droneToHomeLine = addPolyline(tempLine, ResourcesUtils.getColor(R.color.green_map_line_color), 1.5f);
            droneToHomeLine.setZIndex(11f);
        }else {
            droneToHomeLine.setPoints(tempLine);
        }

        LatLng verticalLatLng = GMapCalculateUtils.midPoint(dronePoint, homePoint);
        float angle = (float) AMapCalculateUtils.getVerticalAngle(dronePoint.latitude, dronePoint.longitude, homePoint.latitude, homePoint.longitude);
        if (droneToHomeMarker==null)
            droneToHomeMarker = addArrowMarker(verticalLatLng, angle);
        else
            droneToHomeMarker.setPosition(verticalLatLng);
        // The raw angle replaces the rotation that addArrowMarker set.
        droneToHomeMarker.setRotation(angle);

    }

    /**
     * Lets callers tell whether a drone-to-point or point-to-home update has run since the flag
     * was last reset.
     */
    public boolean isHasDrawFirstEndLine() {
        return hasDrawFirstEndLine;
    }

    public void setHasDrawFirstEndLine(boolean hasDrawFirstEndLine) {
        this.hasDrawFirstEndLine = hasDrawFirstEndLine;
    }

    /**
     * Source of the pause index and maximum flying distance.
     */
    public void setRequestManager(MissionPresenter.MapRequest requestManager) {
        mRequestManager = requestManager;
    }
}
