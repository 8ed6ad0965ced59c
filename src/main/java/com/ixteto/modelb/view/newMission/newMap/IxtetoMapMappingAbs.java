/*
 * Keeps the map objects of one mapping mission in fields and lists, creating each one on first use
 * and then moving or restyling it in place, so repeated updates reuse the same markers and lines.
 * A path update flows from updatePathPlanningLine into the two stacked path lines, the start and
 * end markers, the pause marker and the direction arrows. The drone-to-start and end-to-home links
 * then read the already drawn top path line. Every add, update and remove goes through helpers
 * that branch on MapTypeManager.getMapType(): on MAPBOX a changed object is pushed back through
 * mMap, while other map types get only the setter or remove() call on the object. Subclasses
 * supply vertex and insert editing, and setRequestManager must be called before pause or
 * drone-link drawing, which read the task model.
 */
package com.ixteto.modelb.view.newMission.newMap;

import android.graphics.Bitmap;

import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.modelb.R;
import com.ixteto.modelb.ixtetoMap.map.IIxtetoMap;
import com.ixteto.modelb.ixtetoMap.map.MapTypeManager;
import com.ixteto.modelb.ixtetoMap.map.enums.IxtetoMapType;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoCameraPosition;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarker;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarkerOptions;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolyLine;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolygon;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolygonOptions;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolylineOptions;
import com.ixteto.modelb.ixtetoMap.utils.MapboxUtils;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.DirectionLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a mapping mission on an IIxtetoMap: planned path, start, end and pause markers, direction
 * arrows, area polygon and the drone and home links.
 */
public abstract class IxtetoMapMappingAbs implements IxtetoMapInterface {

    /**
     * Map wrapper that all drawing goes through; nothing here assigns it, so it must be set before
     * any draw call, and only the moveCamera helpers check it for null.
     */
    IIxtetoMap mMap;
    /**
     * Narrower top path line; it also supplies the points for the start and end markers and for
     * both link lines, which return early while it is null.
     */
    IxtetoPolyLine pathPlanningLine;
    /**
     * Wider line drawn with the same points as pathPlanningLine; it is created and removed
     * together with it.
     */
    private IxtetoPolyLine bottomPathLine;
    /**
     * Area polygon whose corners are the waypoint marker positions, built by updateFillPolygon.
     */
    IxtetoPolygon fillPolygon;
    private IxtetoPolyLine mappingWayline;
    private IxtetoMarker startMarker;
    private IxtetoMarker endMarker;
    private IxtetoMarker mPausePointMarker;

    MarkerType preSelectType = MarkerType.UNKNOWN;
    int selectIndex = -1;
    /**
     * insertMarkers and waypoints are filled by subclasses; clearPointsAndBg takes each off the
     * map before emptying the lists, and waypoints gives the polygon corners.
     */
    List<IxtetoMarker> insertMarkers = new ArrayList<>();
    List<IxtetoMarker> waypoints = new ArrayList<>();
    protected List<IxtetoMarker> arrowMarkers = new ArrayList<>();
    private MissionPresenter.MapRequest mRequestManager;
    /**
     * Set true by updateDroneToPointLine or updatePointToHomeLine once a path line exists, even
     * when they then return without drawing; only setHasDrawFirstEndLine sets it back, and clear()
     * leaves it unchanged.
     */
    private boolean hasDrawFirstEndLine = false;

    /**
     * Wraps a bitmap as a Google Maps descriptor; the marker helpers in this class name their
     * icons by string instead.
     */
    protected BitmapDescriptor getIcon(Bitmap bitmap) {
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * The two link lines and their arrow markers are created lazily, reused on later updates, and
     * removed by clearFirstAndEndLine.
     */
    private IxtetoMarker droneToPointArrowMarker;
    private IxtetoPolyLine droneToPointLine;
    private IxtetoPolyLine pointToHomeLine;
    private IxtetoMarker pointToHomeArrowMarker;
    /**
     * Latitude/longitude copies of the last path given to updatePathPlanningLine;
     * addPausePointMarker indexes into it, and it is emptied at the start of each path update.
     */
    protected List<IxtetoLatLng> mPathLines = new ArrayList<>();

    public abstract void updateMappingMission(List<IxtetoLatLng> latLngs, List<IxtetoLatLng> otherLatLngs);


    /**
     * Removes everything drawn for the mission and resets the selection type; the pause marker is
     * removed only by clearPauseMarker, and mPathLines keeps its points.
     */
    @Override
    public void clear() {
        clearPointsAndBg();
        if (arrowMarkers.size() > 0) {
            for (IxtetoMarker arrowMarker : arrowMarkers) {
                removeMarker(arrowMarker);
            }
            arrowMarkers.clear();
        }

        if (mappingWayline != null) {
            removePolyLine(mappingWayline);
            mappingWayline = null;
        }

        // Removes both the top and the bottom path line.
        removePathPlanningLine();

        if (startMarker != null) {
            removeMarker(startMarker);
            startMarker = null;
        }

        if (endMarker != null) {
            removeMarker(endMarker);
            endMarker = null;
        }

        clearHomeAboutLine();

        preSelectType = MarkerType.UNKNOWN;

    }

    public void clearPointsAndBg() {
        if (waypoints.size() > 0) {
            for (IxtetoMarker waypoint : waypoints) {
                removeMarker(waypoint);
            }
            waypoints.clear();
        }

        if (insertMarkers.size() > 0) {
            for (IxtetoMarker insertMarker : insertMarkers) {
                removeMarker(insertMarker);
            }
            insertMarkers.clear();
        }

        if (fillPolygon != null) {
            removePolygon(fillPolygon);
            fillPolygon = null;
        }
    }

    private void clearHomeAboutLine() {
        clearFirstAndEndLine();
    }

    /**
     * Each object is removed from the map and its field nulled, so the next link update creates a
     * new object instead of updating one that is gone.
     */
    public void clearFirstAndEndLine() {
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

    @Override
    public void addInsertPoint() {

    }

    @Override
    public void removeInsertPoint() {

    }

    /**
     * Rebuilds the planned path: the old path lines, arrows and start/end markers are removed
     * first, then redrawn from the new points.
     */
    @Override
    public void updatePathPlanningLine(List<IxtetoLatLng> ixtetoLatLngs, List<DirectionLatLng> directionLatLngs) {
        mPathLines.clear();
        removePathPlanningLine();
        //清除箭头
        removeArrowMarkers();
        removeStartEndMarker();
        // With fewer than two points the method stops after clearing, leaving no path, markers or
        // arrows, an empty mPathLines and an untouched pause marker; a null list throws here.
        if (ixtetoLatLngs.size() < 2) return;

        // Each copy keeps only latitude and longitude, so later changes to the caller's objects do
        // not reach the stored path.
        for (IxtetoLatLng ixtetoLatLng : ixtetoLatLngs) {
            mPathLines.add(new IxtetoLatLng(ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude()));
        }

        // The wider 2.5 line in the bottom colour is added before the 1.5 line in the top colour
        // on the same points.
        if (bottomPathLine == null) {
            bottomPathLine = addPolyline(mPathLines, ResourcesUtils.getColor(R.color.bottom_map_line_color), 2.5f);
        } else {
            updatePolyLineLatlngs(bottomPathLine, mPathLines);
        }

        if (pathPlanningLine == null) {
            pathPlanningLine = addPolyline(mPathLines, ResourcesUtils.getColor(R.color.top_map_line_color), 1.5f);
        } else {
            updatePolyLineLatlngs(pathPlanningLine, mPathLines);
        }

        // Must follow the creation of pathPlanningLine, because updateStartEndMarker reads its
        // points; addPausePointMarker reads mPathLines, filled above.
        updateStartEndMarker();
        addPausePointMarker();
        //添加方向
        if (CollectionUtil.isNotEmpty(directionLatLngs)) {
            updateDirectionArrow(directionLatLngs);
        } else {
            removeArrowMarkers();
        }
    }

    /**
     * Creates the pause marker at zIndex 8 on first use; afterwards only moves it.
     */
    private void updatePausePos(IxtetoLatLng ixtetoLatLng) {
        if (mPausePointMarker == null) {
            mPausePointMarker = addMarker(ixtetoLatLng, MarkerType.WAYPOINT_MARKER, "BREAK_POINT_MARKER_IMAGE", 8);
        } else {
            updateMarkerPosition(mPausePointMarker, ixtetoLatLng);
        }
    }

    /**
     * Needs setRequestManager first. With a pause, the stored pause latitude/longitude is used
     * when hasPausePos is true, otherwise the path point at pauseIndex; an index at or past the
     * end leaves the marker where it was. Without a pause the marker is removed.
     */
    public void addPausePointMarker() {
        if (CollectionUtil.isEmpty(mPathLines)) return;
        TaskModel taskModel = mRequestManager.getTaskModel();
        int pauseIndex = taskModel.getPauseIndex();
        float pauseLat = taskModel.getPauseLat();
        float pauseLon = taskModel.getPauseLon();
        if (taskModel.hasPause()) {
            if (taskModel.hasPausePos()) {
                updatePausePos(new IxtetoLatLng(pauseLat, pauseLon));
            } else {
                if (pauseIndex < mPathLines.size()) {
                    updatePausePos(mPathLines.get(pauseIndex));
                }
            }
        } else {
            clearPauseMarker();
        }
    }

    public void clearPauseMarker() {
        if (mPausePointMarker != null) {
            removeMarker(mPausePointMarker);
            mPausePointMarker = null;
        }
    }

    /**
     * Replaces all arrow markers with one per direction point, each rotated from the point's angle
     * in radians.
     */
    private void updateDirectionArrow(List<DirectionLatLng> directionLatLngs) {
        removeArrowMarkers();
        for (int i = 0; i < directionLatLngs.size(); i++) {
            // Radians to degrees minus 90, wrapped into 0–360: getDegree 0 gives -90, then 270,
            // and MAPBOX mirrors it to 90; getDegree π gives 90, mirrored to 270.
            float rotate = (float) (directionLatLngs.get(i).getDegree() * 180 / Math.PI) - 90;
            if (rotate < 0) {
                rotate = rotate + 360;
            }
            if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX)
                rotate = 360 - rotate;
            IxtetoLatLng ixtetoLatLng = new IxtetoLatLng(directionLatLngs.get(i).getLatitude(), directionLatLngs.get(i).getLongitude());
            arrowMarkers.add(addMarker(ixtetoLatLng, MarkerType.ARROW_MARKER, "path-direction-arrow-image", 8, rotate));
        }
    }

    protected void removeArrowMarkers() {
        if (arrowMarkers.size() > 0) {
            for (IxtetoMarker arrowMarker : arrowMarkers) {
                removeMarker(arrowMarker);
            }
            arrowMarkers.clear();
        }
    }


    /**
     * Both markers are placed at the first point when created, at zIndex 9 above the arrows' 8;
     * the end marker is then moved to the last point, so for points A, B, C the start sits at A
     * and the end at C.
     */
    private void updateStartEndMarker() {
        List<IxtetoLatLng> latlngs = pathPlanningLine.getLatLngs();
        if (startMarker == null)
            startMarker = addMarker(latlngs.get(0), MarkerType.START, "MAPPING_START_MARKER_IMAGE", 9);

        updateMarkerPosition(startMarker, latlngs.get(0));
        if (endMarker == null)
            endMarker = addMarker(latlngs.get(0), MarkerType.START, "MAPPING_END_MARKER_IMAGE", 9);
        if (latlngs.size() > 0)
            updateMarkerPosition(endMarker, latlngs.get(latlngs.size() - 1));
    }

    private void removeStartEndMarker() {
        if (startMarker != null) {
            removeMarker(startMarker);
            startMarker = null;
        }
        if (endMarker != null) {
            removeMarker(endMarker);
            endMarker = null;
        }
    }

    /**
     * Corners follow the order of the waypoints list; with no waypoints nothing happens and any
     * existing polygon stays as drawn.
     */
    void updateFillPolygon() {
        List<IxtetoLatLng> latLngs = new ArrayList<>();
        if (waypoints.size() > 0) {
            for (IxtetoMarker marker : waypoints) {
                latLngs.add(marker.getLatLng());
            }
        }

        if (latLngs.size() > 0) {
            IxtetoLog.d("===>>>fillPolygon: " + fillPolygon);
            if (fillPolygon == null) {
                fillPolygon = addPolygon(latLngs, ResourcesUtils.getColor(R.color.mapping_polygon_bg_color));
            } else {
                updatePolygon(latLngs);
            }
        }
    }

    private void removePathPlanningLine() {
        if (pathPlanningLine != null) {
            removePolyLine(pathPlanningLine);
            pathPlanningLine = null;
        }

        if (bottomPathLine != null) {
            removePolyLine(bottomPathLine);
            bottomPathLine = null;
        }
    }

    /**
     * Only MAPPING_VERTEX and MAPPING_INSERT are forwarded to the subclass; any other marker type
     * is ignored.
     */
    public void onPointLatLngChanged(MarkerType type, int index, IxtetoLatLng newLatLng, MappingUpdateType mappingUpdateType) {
        switch (type) {
            case MAPPING_VERTEX:
                onVertexLatLngChanged(index, newLatLng, mappingUpdateType);
                break;
            case MAPPING_INSERT:
                onInsertLatLngChanged(index, newLatLng, mappingUpdateType);
                break;
        }
    }

    protected abstract void onVertexLatLngChanged(int index, IxtetoLatLng ixtetoLatLng, MappingUpdateType mappingUpdateType);

    protected abstract void onInsertLatLngChanged(int index, IxtetoLatLng newLatLng, MappingUpdateType mappingUpdateType);

    /**
     * Lines have round joins and are not draggable; on GAODE the width is multiplied by 8, so 2.5
     * becomes 20 and 1.5 becomes 12, while other map types use the value as given.
     */
    protected IxtetoPolyLine addPolyline(List<IxtetoLatLng> ixtetoLatLngs, int colorValue, float lineWidth) {
        IxtetoPolylineOptions ixtetoPolylineOptions = new IxtetoPolylineOptions()
                .withLatLngs(ixtetoLatLngs)
                .withLineJoin("round")
                .withLineColor(colorValue)
                .withDraggable(false)
                .withLineWidth(lineWidth);

        if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
            ixtetoPolylineOptions.withLineWidth(lineWidth * 8);
        }
        return mMap.addPolyline(ixtetoPolylineOptions);
    }

    /**
     * On MAPBOX the changed line is pushed through mMap.updatePolyline; other map types get only
     * the setter call. The marker and polygon update helpers below follow the same rule.
     */
    protected void updatePolyLineColor(IxtetoPolyLine polyLine, int color) {
        polyLine.setLineColor(color);
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX)
            mMap.updatePolyline(polyLine);
    }

    protected void updatePolyLineLatlngs(IxtetoPolyLine polyLine, List<IxtetoLatLng> ixtetoLatLngs) {
        polyLine.setLatLngList(ixtetoLatLngs);
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX)
            mMap.updatePolyline(polyLine);
    }

    /**
     * Returns whatever mMap.addMarker returns; the marker type is set only when that is non-null,
     * so callers can end up holding null.
     */
    protected IxtetoMarker addMarker(IxtetoLatLng ixtetoLatLng, MarkerType markerType, String iconImage, float zIndex) {
        IxtetoMarkerOptions markerOptions = new IxtetoMarkerOptions()
                .withDraggable(false)
                .withLatLng(ixtetoLatLng)
                .withIconImage(iconImage)
                .withZIndex(zIndex);
        IxtetoMarker ixtetoMarker = mMap.addMarker(markerOptions);
        if (ixtetoMarker != null) {
            ixtetoMarker.setMarkerType(markerType);
        }
        return ixtetoMarker;
    }

    /**
     * Same as the four-argument form, plus an icon rotation in degrees.
     */
    protected IxtetoMarker addMarker(IxtetoLatLng ixtetoLatLng, MarkerType markerType, String iconImage, float zIndex, float rotation) {
        IxtetoMarkerOptions markerOptions = new IxtetoMarkerOptions()
                .withDraggable(false)
                .withLatLng(ixtetoLatLng)
                .withIconImage(iconImage)
                .withZIndex(zIndex)
                .withIconRotate(rotation);

        IxtetoMarker ixtetoMarker = mMap.addMarker(markerOptions);
        if (ixtetoMarker != null) {
            ixtetoMarker.setMarkerType(markerType);
        }
        return ixtetoMarker;
    }

    protected void updateMarkerPosition(IxtetoMarker ixtetoMarker, IxtetoLatLng newLatLng) {
        ixtetoMarker.setLatLng(newLatLng);
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX)
            mMap.updateMarker(ixtetoMarker);
    }

    protected void updateMarkerIcon(IxtetoMarker ixtetoMarker, String iconName) {
        ixtetoMarker.setIconImage(iconName);
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX)
            mMap.updateMarker(ixtetoMarker);
    }

    protected void updateMarker(IxtetoMarker ixtetoMarker, String iconName, int zIndex) {
        ixtetoMarker.setIconImage(iconName);
        ixtetoMarker.setZIndex(zIndex);
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.updateMarker(ixtetoMarker);
        }
    }

    protected void updateMarkerRotation(IxtetoMarker marker, float rotation) {
        marker.setIconRotate(rotation);
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.updateMarker(marker);
        }
    }

    /**
     * Works only on fillPolygon, so that polygon must already exist.
     */
    protected void updatePolygon(List<IxtetoLatLng> ixtetoLatLngs) {
        fillPolygon.setLatLngs(ixtetoLatLngs);
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.updatePolygon(fillPolygon);
        }
    }

    /**
     * MAPBOX deletes through the map, other types call the object's own remove(); callers null
     * their field afterwards so the object is not reused.
     */
    protected void removeMarker(IxtetoMarker marker) {
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.deleteMarker(marker);
        } else {
            marker.remove();
        }
    }

    protected void removePolyLine(IxtetoPolyLine polyLine) {
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.deletePolyline(polyLine);
        } else {
            polyLine.remove();
        }
    }

    protected void removePolygon(IxtetoPolygon polygon) {
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.deletePolygon(polygon);
        } else {
            polygon.remove();
        }
    }

    protected IxtetoPolygon addPolygon(List<IxtetoLatLng> ixtetoLatLngs, int colorValue) {
        IxtetoPolygonOptions ixtetoPolygonOptions = new IxtetoPolygonOptions()
                .withDraggable(false)
                .withLatLngs(ixtetoLatLngs)
                .withFillColor(colorValue);
        return mMap.addPolygon(ixtetoPolygonOptions);
    }

    /**
     * Draws a line from the drone position to the start of the path, or to the pause point, with
     * an arrow marker at its midpoint.
     */
    public void updateDroneToPointLine(IxtetoCoordinate3D coordinate3D) {
        if (pathPlanningLine == null) return;
        hasDrawFirstEndLine = true;
        List<IxtetoLatLng> latLngs = pathPlanningLine.getLatLngs();
        if (CollectionUtil.isEmpty(latLngs)) return;
        if (coordinate3D == null) return;
        IxtetoLatLng droneLatLng = new IxtetoLatLng(coordinate3D.getLatitude(), coordinate3D.getLongitude());

        // On GAODE the drone coordinate goes through MapRectifyUtil.wgs2gcj before drawing; other
        // map types use it as received.
        if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
            droneLatLng = MapRectifyUtil.wgs2gcj(droneLatLng);
        }

        List<IxtetoLatLng> points = new ArrayList<>();
        IxtetoLatLng firstLatLng = latLngs.get(0);

        // When the pause index lies strictly between 0 and the point count, element 0 of the
        // returned list is itself overwritten with the pause position, not copied; with 10 points,
        // index 4 links to the pause position, while index 0 or 10 links to the first point.
        if (mRequestManager.getTaskModel().getPauseIndex() > 0 && mRequestManager.getTaskModel().getPauseIndex() < latLngs.size()) {
            firstLatLng.setAltitude(mRequestManager.getTaskModel().getPauseAlt());
            firstLatLng.setLongitude(mRequestManager.getTaskModel().getPauseLon());
            firstLatLng.setLatitude(mRequestManager.getTaskModel().getPauseLat());
        }
        // The drone end is a fresh latitude/longitude copy, while the other end is the path
        // element itself.
        points.add(new IxtetoLatLng(droneLatLng.getLatitude(), droneLatLng.getLongitude()));
        points.add(firstLatLng);

        if (droneToPointLine == null) {
            droneToPointLine = addPolyline(points, ResourcesUtils.getColor(R.color.top_map_line_color), 2.5f);
        } else {
            updatePolyLineLatlngs(droneToPointLine, points);
        }

        // The arrow sits halfway along the link; on GAODE its angle is mirrored, so 30 becomes
        // 330.
        IxtetoLatLng midLatLng = IxtetoMapCalculateUtils.midPoint(droneLatLng, firstLatLng);
        float rotation = (float) IxtetoMapCalculateUtils.getVerticalAngle(droneLatLng.getLatitude(), droneLatLng.getLongitude(),
                firstLatLng.getLatitude(), firstLatLng.getLongitude());

        if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
            rotation = 360 - rotation;
        }

        if (droneToPointArrowMarker == null) {
            droneToPointArrowMarker = addMarker(midLatLng, MarkerType.ARROW_MARKER,
                    "path-direction-arrow-image", 8, rotation);
        } else {
            updateMarkerPosition(droneToPointArrowMarker, midLatLng);
        }
        // Rotation is applied on every call, including right after the marker is created with the
        // same value.
        updateMarkerRotation(droneToPointArrowMarker, rotation);
    }

    /**
     * Same pattern as the drone link, from the last path point to the given home coordinates,
     * converted on GAODE.
     */
    public void updatePointToHomeLine(double latitude, double longitude) {
        if (pathPlanningLine == null) return;
        hasDrawFirstEndLine = true;
        List<IxtetoLatLng> latLngs = pathPlanningLine.getLatLngs();
        if (CollectionUtil.isEmpty(latLngs)) return;
        IxtetoLatLng centerLatLng = new IxtetoLatLng(latitude, longitude);

        if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
            centerLatLng = MapRectifyUtil.wgs2gcj(centerLatLng);
        }

        List<IxtetoLatLng> points = new ArrayList<>();
        // The last path element is used as is, while the home end is a copy.
        IxtetoLatLng endLatLng = latLngs.get(latLngs.size() - 1);
        IxtetoLatLng homeLatLng = new IxtetoLatLng(centerLatLng.getLatitude(), centerLatLng.getLongitude());
        points.add(endLatLng);
        points.add(homeLatLng);

        if (pointToHomeLine == null) {
            pointToHomeLine = addPolyline(points, ResourcesUtils.getColor(R.color.top_map_line_color), 2.5f);
        } else {
            updatePolyLineLatlngs(pointToHomeLine, points);
        }

        IxtetoLatLng midLatLng = IxtetoMapCalculateUtils.midPoint(endLatLng, homeLatLng);
        float rotation = (float) IxtetoMapCalculateUtils.getVerticalAngle(endLatLng.getLatitude(), endLatLng.getLongitude(),
                centerLatLng.getLatitude(), centerLatLng.getLongitude());
        if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
            rotation = 360 - rotation;
        }
        if (pointToHomeArrowMarker == null) {
            pointToHomeArrowMarker = addMarker(midLatLng, MarkerType.ARROW_MARKER,
                    "path-direction-arrow-image", 8, rotation);
        } else {
            updateMarkerPosition(pointToHomeArrowMarker, midLatLng);
        }
        updateMarkerRotation(pointToHomeArrowMarker, rotation);
    }

    public boolean isHasDrawFirstEndLine() {
        return hasDrawFirstEndLine;
    }

    public void setHasDrawFirstEndLine(boolean hasDrawFirstEndLine) {
        this.hasDrawFirstEndLine = hasDrawFirstEndLine;
    }

    /**
     * Must be set before addPausePointMarker or updateDroneToPointLine, which call getTaskModel on
     * it without a null check.
     */
    public void setRequestManager(MissionPresenter.MapRequest mMapRequestManager) {
        this.mRequestManager = mMapRequestManager;
    }

    /**
     * Recentres the camera while keeping the rest of the current camera position; coordinates
     * rejected by MapboxUtils.isLegalLatLng and a missing map are ignored.
     */
    protected void moveCamera(IxtetoLatLng latLng) {
        if (!MapboxUtils.isLegalLatLng(latLng)) return;
        if (mMap != null) {
            IxtetoCameraPosition ixtetoCameraPosition = mMap.getCameraPosition();
            ixtetoCameraPosition.setTarget(latLng);
            mMap.animateCamera(ixtetoCameraPosition);
        }
    }

    /**
     * Changes only the zoom; no coordinate check is needed here.
     */
    protected void moveCamera(float zoom) {
        if (mMap == null) {
            return;
        }
        IxtetoCameraPosition ixtetoCameraPosition = mMap.getCameraPosition();
        ixtetoCameraPosition.setZoom(zoom);
        mMap.animateCamera(ixtetoCameraPosition);
    }

    /**
     * Sets both target and zoom, with the same coordinate and null-map checks as the target-only
     * form.
     */
    protected void moveCamera(IxtetoLatLng latLng, float zoom) {
        if (!MapboxUtils.isLegalLatLng(latLng)) return;
        if (mMap != null) {
            IxtetoCameraPosition ixtetoCameraPosition = mMap.getCameraPosition();
            ixtetoCameraPosition.setTarget(latLng);
            ixtetoCameraPosition.setZoom(zoom);
            mMap.animateCamera(ixtetoCameraPosition);
        }
    }

}
