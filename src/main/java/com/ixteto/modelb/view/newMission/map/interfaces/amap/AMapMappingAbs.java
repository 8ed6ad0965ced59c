/*
 * Draws and keeps the mission overlays on an AMap map: the planned route with direction arrows,
 * the mapping polygon, and markers for the drone, phone, home point, pause point and force-landing
 * points. It also draws the flight trail, guide lines to and from home with midpoint arrows, a
 * distance-limit circle and airport no-fly circles. Most overlays live in a field or list that is
 * null or empty when nothing is drawn; the first update adds the shape through addMarker,
 * addPolyline, addPolygon or addCircle, later updates move it, and the clear methods remove it and
 * reset the field. Route, pause and guide-line methods read from the MissionPresenter.MapRequest
 * given to setRequestManager, so that and mMap must be set before they run. Subclasses handle
 * vertex and insert-point edits through the abstract callbacks that onPointLatLngChanged
 * dispatches to.
 */
package com.ixteto.modelb.view.newMission.map.interfaces.amap;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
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
import com.ixteto.modelb.view.newMission.map.bean.AMapMarkerTag;
import com.ixteto.modelb.view.newMission.map.interfaces.MapInterface;
import com.ixteto.modelb.view.newMission.map.utils.AMapCalculateUtils;
import com.ixteto.modelb.view.newMission.map.utils.MapMarkerIconUtils;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoGPSLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.DirectionLatLng;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.enums.LocationInCenterType;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德 map mapping abs
 *
 */
public abstract class AMapMappingAbs implements MapInterface {

    /**
     * Map that every add* helper draws on; it must be non-null before any drawing method runs,
     * although only initMapToNetLocation and initMapToPhoneLocation check it.
     */
    AMap mMap;

    /**
     * Source of the pause index, the self-drawn path and the max fly distance; methods that read
     * it assume setRequestManager has already been called.
     */
    protected MissionPresenter.MapRequest mRequestManager;

    /**
     * 当前选中的点是否是插入点
     */
    MarkerType preSelectType = MarkerType.UNKNOWN;
    /**
     * 当前选中的点下标
     */
    int selectIndex = -1;

    /**
     * Markers for inserted points, kept so that clearPointsAndBg can remove them from the map.
     */
    List<Marker> insertPoints = new ArrayList<>();
    /**
     * Vertex markers in list order; updateFillPolygon builds the polygon outline from their
     * positions in this same order.
     */
    List<Marker> waypoints = new ArrayList<>();

    /**
     * 强制安全着陆点
     */
    List<Marker> forceLandingMarkers = new ArrayList<>();

    /**
     * Direction arrows along the planned route, rebuilt in full by updateDirectionArrow and
     * emptied by removeArrowMarkers and clear.
     */
    protected List<Marker> arrowMarkers = new ArrayList<>();

    /**
     * home 点
     */
    private Marker homeMarker;

    /**
     * 蓝色圆圈 半径的限制
     */
    private Circle limitCircle;

    /**
     * 地图路径规划 航线
     */
    Polyline pathPlanningLine;
    /**
     * Wider line drawn one z level under pathPlanningLine so the route shows an outline; both are
     * created and removed together.
     */
    private Polyline bottomPathLine;
    /**
     * 地图测绘航线
     */
    private Polyline mappingWayline;
    /**
     * 飞机位置
     */
    private Marker droneMarker;
    /**
     * 起始点
     */
    private Marker startMarker;
    /**
     * 结束点
     */
    private Marker endMarker;

    /**
     * 飞行历史航线
     */
    private Polyline flyLine;

    /**
     * Wider under-layer of the flight trail at z 12, beneath flyLine at z 13.
     */
    private Polyline bottomFlyLine;

    /**
     * 飞机--home 连线
     */
    private Polyline homeLine;

    /**
     * 多边形边框
     */
    Polygon fillPolygon;

    /**
     * 手机位置
     */
    private Marker phoneMarker;

    /**第一条线*/
    private Polyline droneToPointLine;

    /**
     * Line from the last route point to home, drawn by updatePointToHomeLine.
     */
    private Polyline pointToHomeLine;

    /**
     * Arrow at the midpoint of droneToPointLine, showing the direction of travel.
     */
    private Marker droneToPointArrowMarker;

    /**
     * Arrow at the midpoint of pointToHomeLine.
     */
    private Marker pointToHomeArrowMarker;

    /**最后一条线*/
    private Polyline droneToHomeLine;

    /**
     * Wider under-layer of droneToHomeLine, at z 10 beneath the green line at z 11.
     */
    private Polyline bottomDroneToHomeLine;

    /**
     * Arrow at the midpoint of the drone-to-home line.
     */
    private Marker droneToHomeMarker;

    /**
     * Arrow icon decoded once on first use in addArrowMarker and reused for every arrow marker
     * after that.
     */
    private BitmapDescriptor mArrowIcon;

    /**
     * One-shot flag: only the first successful initMapToNetLocation call moves the camera.
     */
    private boolean isFirstChangeToNet = true;

    /**
     * One-shot flag for initMapToPhoneLocation.
     */
    private boolean isFirstChangeToPhone = true;

    /**
     * Circles keyed by airport id; nfzList and hrzList always gain and lose the same keys
     * together, so a lookup in one can be matched by the same key in the other.
     */
    private SparseArray<Circle> nfzList = new SparseArray<>();
    private SparseArray<Circle> hrzList = new SparseArray<>();

    /**
     * Every drone position added so far, in order; both flight-trail polylines are reset to this
     * list on each new point.
     */
    private List<LatLng> flyRecordPoints = new ArrayList<>();
    /**
     * Last compass heading from setCompassRotateDegree, used by updateDroneYaw only in specific
     * mode.
     */
    private float compassRotateDegree;

    /**
     * Set to true by updateDroneToPointLine and updatePointToHomeLine as soon as a route exists,
     * even if they then return early; callers can reset it through the setter.
     */
    private boolean hasDrawFirstEndLine = false;


    @Override
    public boolean initMapToNetLocation(IxtetoLatLng ixtetoLatLng) {

        // Without a map there is nothing to move; returning false tells the caller the camera was
        // not positioned.
        if (mMap == null) {
            return false;
        }
        // After one successful move, later calls return false so a new network fix does not pull
        // the camera away from where the user panned.
        if (!isFirstChangeToNet || ixtetoLatLng == null) {
            return false;
        }

        LatLng latLng = new LatLng(ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude());
        // Zoom 18 with bearing and tilt 0 gives a north-up, flat, close view centred on the
        // network fix.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(latLng)
                .zoom(18f)
                .bearing(0)
                .tilt(0)
                .build();
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        isFirstChangeToNet = false;
        return true;
    }

    /**
     * 移动人
     */
    @Override
    public void setPhoneLocation(IxtetoLatLng ixtetoLatLng) {
        // A null location removes the phone marker rather than leaving it at a stale spot.
        if (ixtetoLatLng == null) {
            if (phoneMarker != null) {
                phoneMarker.remove();
                phoneMarker = null;
            }
            return;
        }
        // checkMarkerPositionChange returns true when the new fix is under 0.5 away, so small
        // jitter neither redraws nor animates the marker.
        if (phoneMarker != null) {
            if (checkMarkerPositionChange(phoneMarker, ixtetoLatLng)) {
                return;
            }
        }
        // The icon is built on every call that gets this far, but it is only used when the marker
        // is created for the first time.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(
                R.mipmap.icon_my_location, 0.5f));

        LatLng finalLatLng = new LatLng(ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude());

        // The first fix adds a centred marker; later fixes slide the existing marker over to the
        // new point.
        if (null == phoneMarker) {
            phoneMarker = addMarker(finalLatLng, MarkerType.PHONE_MARKER, bitmapDescriptor, true);
        } else {
            animateMarker(phoneMarker, finalLatLng);
        }
    }

    /**
     * marker 移动的动画
     *
     * @param marker
     * @param latLng
     */
    private void animateMarker(final Marker marker, LatLng latLng) {
        // Moves the marker in a straight line from where it is now to latLng over 100 ms; each
        // animation frame sets a position found from the animated fraction from 0 to 1.
        if (marker != null) {
            final AMapLatLngInterpolator latLngInterpolator = new AMapLatLngInterpolator.LinearFixed();
            ValueAnimator animator = new ValueAnimator();
            final LatLng startPosition = marker.getPosition();
            animator.addUpdateListener(animation -> {
                try {
                    // Fraction 0.5 puts the marker halfway between startPosition and latLng;
                    // exceptions from a removed marker are swallowed so the animation just stops
                    // updating.
                    float v = animation.getAnimatedFraction();
                    LatLng newPosition = latLngInterpolator.interpolate(v,
                            startPosition, latLng);
                    marker.setPosition(newPosition);
                } catch (Exception ignored) {
                }
            });
            animator.setFloatValues(0, 1);
            animator.setDuration(100);
            animator.start();
        }
    }

    /**
     * Returns true when the marker and the new point are less than 0.5 apart by DistanceUtils,
     * which callers treat as no real move.
     */
    private boolean checkMarkerPositionChange(Marker marker, IxtetoLatLng markerLatLng) {
        float distance = DistanceUtils.distanceBetweenPointsAsFloat(
                marker.getPosition().latitude, marker.getPosition().longitude,
                markerLatLng.getLatitude(), markerLatLng.getLongitude());
        return distance < 0.5;
    }

    /**
     * 手机定位 移动至手机位置
     */
    @Override
    public void initMapToPhoneLocation() {

        // Runs only once, and only after the map has a camera position.
        if (null == mMap || mMap.getCameraPosition() == null || !isFirstChangeToPhone) {
            return;
        }
        // Centres on the phone marker and then zooms to 18 as two separate camera moves.
        if (null != phoneMarker) {
            mMap.moveCamera(CameraUpdateFactory.changeLatLng(phoneMarker.getPosition()));
            mMap.moveCamera(CameraUpdateFactory.zoomTo(18f));
        }
        // The flag is cleared even when no phone marker exists yet, so a later call does nothing.
        isFirstChangeToPhone = false;
    }


    protected BitmapDescriptor getIcon(Bitmap bitmap) {
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Removes mission overlays: points, polygon, arrows, route, drone, force-landing, start/end,
     * flight trail, guide lines and pause marker. The home marker, phone marker, limit circle,
     * drone-home line and no-fly circles are not touched here.
     */
    @Override
    public void clear() {
        clearPointsAndBg();

        if (arrowMarkers.size() > 0) {
            for (Marker m : arrowMarkers) {
                m.remove();
            }
            arrowMarkers.clear();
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
            for (Marker m : forceLandingMarkers) {
                m.remove();
            }
            forceLandingMarkers.clear();
        }

        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }

        if (endMarker != null) {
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
        if (flyRecordPoints.size() > 0) {
            flyRecordPoints.clear();
        }

        if (null != mPausePointMarker) {
            mPausePointMarker.remove();
            mPausePointMarker = null;
        }

        // Resets the selection type so a later edit does not act on a marker that has been
        // removed.
        preSelectType = MarkerType.UNKNOWN;
    }

    /**
     * 清除点 & 多边形区域
     */
    public void clearPointsAndBg() {
        // Each marker is removed from the map before its list is cleared; clearing the list alone
        // would leave the shapes drawn.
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

        if (fillPolygon != null) {
            fillPolygon.remove();
            fillPolygon = null;
        }
    }

    /**
     * Removes the green drone-to-home line with its under-layer and arrow, then the first and last
     * guide lines through clearFirstAndEndLine.
     */
    private void clearHomeAboutLine() {
        if (bottomDroneToHomeLine != null) {
            bottomDroneToHomeLine.remove();
            bottomDroneToHomeLine = null;
        }

        if (null != droneToHomeLine) {
            droneToHomeLine.remove();
            droneToHomeLine = null;
        }

        if (null != droneToHomeMarker) {
            droneToHomeMarker.remove();
            droneToHomeMarker = null;
        }
        clearFirstAndEndLine();
    }

    /**
     * Removes the drone-to-first-point and last-point-to-home lines with their arrows and nulls
     * the fields, so the next update redraws them from scratch.
     */
    public void clearFirstAndEndLine() {
        if (null != droneToPointLine) {
            droneToPointLine.remove();
            droneToPointLine = null;
        }

        if (null != pointToHomeLine) {
            pointToHomeLine.remove();
            pointToHomeLine = null;
        }

        if (null != droneToPointArrowMarker) {
            droneToPointArrowMarker.remove();
            droneToPointArrowMarker = null;
        }

        if (null != pointToHomeArrowMarker) {
            pointToHomeArrowMarker.remove();
            pointToHomeArrowMarker = null;
        }
    }

    /**
     * clear 飞行统计 fly 数据
     */
    @Override
    public void clearNoWaypointLines() {
        // Clears the flight trail and guide lines and empties the recorded points, so the next
        // drone fix starts a new trail.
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
     * 重新绘制航线
     */
    @Override
    public void updatePathPlanningLine(List<IxtetoLatLng> latlngs, List<DirectionLatLng> directionLatlngs) {

        // The cached points, both route lines and the arrows are dropped first, so each call draws
        // the route fresh and a list with fewer than two points leaves no route and no arrows.
        mPathLines.clear();
        removePathPlanningLine();
        removeArrowMarkers();
        // A polyline needs at least two points; latlngs must not be null.
        if (latlngs.size() < 2) {
            return;
        }
        for (IxtetoLatLng latLng : latlngs) {
            mPathLines.add(new LatLng(latLng.getLatitude(), latLng.getLongitude()));
        }

        // Because removePathPlanningLine has just run, this branch creates the line: the top line
        // is 1.5 wide at z 11 over the 2.5-wide bottom line at z 10.
        if (null == pathPlanningLine) {
            pathPlanningLine = addPolyline(mPathLines, ResourcesUtils.getColor(R.color.top_map_line_color), 1.5f);
            pathPlanningLine.setZIndex(11);
        } else {
            pathPlanningLine.setPoints(mPathLines);
        }

        if (null == bottomPathLine) {
            bottomPathLine = addPolyline(mPathLines, ResourcesUtils.getColor(R.color.bottom_map_line_color), 2.5f);
            bottomPathLine.setZIndex(10);
        } else {
            bottomPathLine.setPoints(mPathLines);
        }

        // This must follow the line creation, because updateStartEndMarker reads its points from
        // pathPlanningLine.
        updateStartEndMarker();
        addPausePointMarker();
        //draw arrow
        if (CollectionUtil.isNotEmpty(directionLatlngs)) {
            updateDirectionArrow(directionLatlngs);
        } else {
            removeArrowMarkers();
        }

    }

    /**
     * Screen copy of the last route passed to updatePathPlanningLine; addPausePointMarker picks
     * the pause point from it by index.
     */
    protected List<LatLng> mPathLines = new ArrayList<>();
    private Marker mPausePointMarker;
    /**
     * Last pause index read from the task model, or set through setPauseIndex.
     */
    private int mPauseIndex = -1;

    /**
     * Places or moves the breakpoint marker at the route point given by the task model's pause
     * index. Index 0 returns and keeps any existing marker, a negative index removes it, and an
     * index past the end of mPathLines returns and keeps the marker where it was. For example,
     * with 10 route points and index 4 the marker sits on mPathLines.get(4).
     */
    public void addPausePointMarker() {
        if (CollectionUtil.isEmpty(mPathLines)) {
            return;
        }
        // Reads through mRequestManager, which must already be set.
        mPauseIndex = mRequestManager.getTaskModel().getPauseIndex();
        if (mPauseIndex == 0) {//如果0不添加，
            return;
        }
        if (mPauseIndex < 0) {
            if (mPausePointMarker != null) {
                mPausePointMarker.remove();
                mPausePointMarker = null;
            }
        } else {
            if (mPauseIndex >= mPathLines.size()) {
                return;
            }
            // An existing pause marker is moved to the point at the current index.
            LatLng latLng = mPathLines.get(mPauseIndex);
            if (null == mPausePointMarker) {
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(
                        R.mipmap.icon_breakpoint, 1.0f));
                mPausePointMarker = addMarker(latLng, MarkerType.WAYPOINT_MARKER, bitmapDescriptor, true);
            } else {
                mPausePointMarker.setPosition(latLng);
            }
        }
    }

    /**
     * Removes the breakpoint marker on its own, leaving the route drawn.
     */
    public void clearPauseMarker() {
        if (mPausePointMarker != null) {
            mPausePointMarker.remove();
            mPausePointMarker = null;
        }
    }

    /**
     * 计算箭头方向rotate角度在 Marker的anchor(0.5, 0.5)和旋转中心重合的情况下, 计算逆时针选择角度
     *
     * @param directionLatlngs 经纬度
     */
    protected void updateDirectionArrow(List<DirectionLatLng> directionLatlngs) {
        // All old arrows are removed first, so the list ends up with exactly one arrow per entry
        // in directionLatlngs.
        removeArrowMarkers();
        for (int i = 0; i < directionLatlngs.size(); i++) {
            // getDegree is in radians here: π/2 becomes 90 degrees, and addArrowMarker then turns
            // that into 0.
            float rotation = (float) (directionLatlngs.get(i).getDegree() * 180.0 / Math.PI);
            LatLng latLng = new LatLng(directionLatlngs.get(i).getLatitude(), directionLatlngs.get(i).getLongitude());
            Marker arrowMarker = addArrowMarker(latLng, rotation);
            arrowMarkers.add(arrowMarker);
        }
    }

    protected void removeArrowMarkers() {
        if (arrowMarkers.size() > 0) {
            for (Marker m : arrowMarkers) {
                m.remove();
            }
            arrowMarkers.clear();
        }
    }

    /**
     * update start point & end point
     */
    private void updateStartEndMarker() {
        // Start is the first point and end is the last point of the drawn route; both use the
        // bottom anchor (0.5, 0.9) and sit at z 12 above the route lines.
        List<LatLng> points = pathPlanningLine.getPoints();
        if (null == startMarker) {
            Bitmap bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_map_mapping_start, 1.0f);
            startMarker = addMarker(points.get(0), MarkerType.START, BitmapDescriptorFactory.fromBitmap(bitmap), false);
            startMarker.setZIndex(12);
        } else {
            startMarker.setPosition(points.get(0));
        }

        if (null == endMarker) {
            Bitmap bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_map_mapping_end, 1.0f);
            endMarker = addMarker(points.get(points.size() - 1), MarkerType.END, BitmapDescriptorFactory.fromBitmap(bitmap), false);
            endMarker.setZIndex(12);
        } else {
            endMarker.setPosition(points.get(points.size() - 1));
        }
    }

    /**
     * Builds the area from the vertex markers' current positions, so it has to be called again
     * after any vertex moves. When there are no vertices the existing polygon is kept unchanged
     * rather than removed.
     */
    void updateFillPolygon() {
        List<LatLng> polygonPoints = new ArrayList<>();
        if (waypoints.size() > 0) {
            for (Marker marker : waypoints) {
                polygonPoints.add(marker.getPosition());
            }
        }
        if (polygonPoints.size() > 0) {
            if (fillPolygon == null) {
                fillPolygon = addPolygon(polygonPoints, ResourcesUtils.getColor(R.color.mapping_polygon_bg_color));
            } else {
                fillPolygon.setPoints(polygonPoints);
            }
        }
    }

    /**
     * Subclasses redraw the mapping area from insert points and polygon vertices.
     */
    public abstract void updateMappingMission(List<LatLng> insertPointsList, List<LatLng> polyPoints);

    /**
     * 清除航线
     */
    private void removePathPlanningLine() {
        if (pathPlanningLine != null) {
            pathPlanningLine.remove();
            pathPlanningLine = null;
        }

        if (null != bottomPathLine) {
            bottomPathLine.remove();
            bottomPathLine = null;
        }
    }

    /**
     * No-op here; subclasses supply the insert-point behaviour.
     */
    @Override
    public void addInsertPoint() {
        //多态
    }

    @Override
    public void removeInsertPoint() {
        //多态
    }

    /**
     * 更新PointLatLng
     *
     * @param markerType Marker的类型
     * @param index      更新点下标
     * @param latLng     最新的坐标
     * @param state      更新状态
     */
    public void onPointLatLngChanged(MarkerType markerType, int index, LatLng latLng, MappingUpdateType state) {
        // Vertex and insert edits go to the subclass; drone and force-landing moves are handled
        // here. Other marker types are ignored.
        switch (markerType) {
            case MAPPING_VERTEX:
                onVertexLatLngChanged(index, latLng, state);
                break;
            case MAPPING_INSERT:
                onInsertLatLngChanged(index, latLng, state);
                break;
            case DRONE_MARKER:
                // Creates the drone marker at z 10 with the default addMarker settings if it does
                // not exist yet, otherwise just moves it.
                if (droneMarker == null) {
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(
                            R.mipmap.icon_drone_mission, 1.0f));
                    droneMarker = addMarker(latLng, MarkerType.DRONE_MARKER, bitmapDescriptor, true);
                } else {
                    droneMarker.setPosition(latLng);
                }
                break;
            case FORCE_LANDING_MARKER:
                // Out-of-range indexes are ignored rather than throwing.
                if (index >= 0 && index < forceLandingMarkers.size()) {
                    Marker marker = forceLandingMarkers.get(index);
                    marker.setPosition(latLng);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called for MAPPING_VERTEX updates with the vertex index, its new position and the kind of
     * update.
     */
    protected abstract void onVertexLatLngChanged(int index, LatLng latLng, MappingUpdateType state);

    protected abstract void onInsertLatLngChanged(int index, LatLng latLng, MappingUpdateType state);

    /**
     * Every marker is flat, not draggable and at z 10 unless the caller raises it. A centred
     * anchor suits round icons; (0.5, 0.9) puts the point near the bottom of a pin icon. The
     * AMapMarkerTag stored on the marker carries its MarkerType so the marker's role can be read
     * back from it.
     */
    Marker addMarker(LatLng latLng, MarkerType markerType, BitmapDescriptor bitmapDescriptor, boolean markerCenter) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(bitmapDescriptor);
        markerOptions.draggable(false);
        markerOptions.setFlat(true);
        markerOptions.zIndex(10);
        if (markerCenter) {
            markerOptions.anchor(0.5f, 0.5f);
        } else {
            markerOptions.anchor(0.5f, 0.9f);
        }
        Marker marker = mMap.addMarker(markerOptions);
        AMapMarkerTag aMapMarkerTag = new AMapMarkerTag();
        aMapMarkerTag.setMarkerType(markerType);
        marker.setObject(aMapMarkerTag);
        return marker;
    }

    /**
     * Draws the drawable at its intrinsic size onto a new ARGB_8888 bitmap and wraps it as a map
     * icon; a drawable without an intrinsic size cannot be drawn this way.
     */
    private BitmapDescriptor getMarkerIconFromDrawable(Drawable drawable) {
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Adds a centred arrow marker, converting the given angle by subtracting 90 and wrapping into
     * 0 to 360. For example, 45 becomes -45 and then 315, while 180 becomes 90.
     */
    private Marker addArrowMarker(LatLng latLng, float rotation) {
        if (mArrowIcon == null) {
            mArrowIcon = getIcon(MapMarkerIconUtils.getBitmap(
                    R.mipmap.icon_map_arrow, 1.0f));
        }
        Marker arrorMarker = addMarker(latLng, MarkerType.ARROW_MARKER, mArrowIcon, true);
        rotation = rotation - 90;
        if (rotation < 0) {
            rotation += 360;
        }
        arrorMarker.setRotateAngle(rotation);
        return arrorMarker;
    }

    /**
     * Polylines start at z 10; callers change the z index afterwards to stack top and bottom
     * layers.
     */
    protected Polyline addPolyline(List<LatLng> latLngs, int lineColor, float width) {
        PolylineOptions options = new PolylineOptions();
        options.addAll(latLngs);
        options.color(lineColor);
        options.zIndex(10);
        options.width(width);
        return mMap.addPolyline(options);
    }

    /**
     * The stroke is set to the transparent colour, so only the fill shows.
     */
    protected Polygon addPolygon(List<LatLng> latLngs, int color) {
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(latLngs);
        polygonOptions.fillColor(color);
        polygonOptions.zIndex(10);
        polygonOptions.strokeWidth(1.5f);
        polygonOptions.strokeColor(ResourcesUtils.getColor(R.color.transparent));
        return mMap.addPolygon(polygonOptions);
    }

    /**
     * 添加 强制安全着陆点
     *
     * @param lat
     * @param lng
     */
    @Override
    public void addForceLandingMarker(double lat, double lng) {
        // Appends to the end of forceLandingMarkers, so each marker's index matches the order in
        // which it was added.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(
                R.mipmap.icon_force_landing_marker, 1.0f));
        forceLandingMarkers.add(addMarker(new LatLng(lat, lng), MarkerType.FORCE_LANDING_MARKER, bitmapDescriptor, true));
    }

    /**
     * Removing an entry shifts every later marker down one index, so callers must use the new
     * order for later updates or deletions.
     */
    public void deleteForceLandingMarker(int index) {
        if (index >= 0 && index < forceLandingMarkers.size()) {
            Marker marker = forceLandingMarkers.get(index);
            marker.remove();
            forceLandingMarkers.remove(index);
        }
    }

    /**
     * 添加高德禁飞区
     */
    @Override
    public void addNFZ(double latitude, double longitude) {
        // Draws circles only for airports not drawn yet, keyed by id, then removes circles whose
        // airport is no longer in the returned list.
        List<Airport> airportList = NoFlyZoneData.getAirportList(latitude, longitude);
        //此处只添加新增的飞行限制区，不重复添加已有的。减少性能损失
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < airportList.size(); i++) {
            Airport airport = airportList.get(i);
            list.add(airport.getId());
            if (nfzList.get(airport.getId()) == null) {
                addNFZCircle(airport);
            }

        }
        //此处判断地图上已加载的机场，对比数据中移除的机场，地图上移除对应的圆形
        removeExistAirport(list);
    }

    /**
     * Builds two concentric circles around the airport, with centres taken from the airport's
     * coordinates through IxtetoGPSLatLng.getLat4Map/getLng4Map. Type 1 gets radii 8000 and 2400,
     * and types 2 and 5 get 2400 and 1000. Both circles are stored under the airport id so later
     * calls can find and remove them.
     */
    private void addNFZCircle(Airport airport) {
        CircleOptions circleOptionsNfz = new CircleOptions();
        CircleOptions circleOptionsHrz = new CircleOptions();
        IxtetoGPSLatLng ixtetoGPSLatLng = IxtetoGPSLatLng.createFromDrone( new IxtetoCoordinate3D(airport.getLat(), airport.getLng()));
        circleOptionsNfz.center(new LatLng(ixtetoGPSLatLng.getLat4Map(true), ixtetoGPSLatLng.getLng4Map(true)));
        circleOptionsHrz.center(new LatLng(ixtetoGPSLatLng.getLat4Map(true), ixtetoGPSLatLng.getLng4Map(true)));
        circleOptionsHrz.fillColor(ResourcesUtils.getColor(R.color.nfz_limit_height_color));
        circleOptionsHrz.strokeColor(ResourcesUtils.getColor(R.color.nfz_limit_height_color));
        circleOptionsHrz.strokeWidth(1);
        circleOptionsNfz.fillColor(ResourcesUtils.getColor(R.color.nfz_color));
        circleOptionsNfz.strokeColor(ResourcesUtils.getColor(R.color.nfz_color));
        circleOptionsNfz.strokeWidth(1);
        if (airport.getType() == 1) {
            circleOptionsHrz.radius(8000);
            circleOptionsNfz.radius(2400);
        } else if (airport.getType() == 2) {
            circleOptionsHrz.radius(2400);
            circleOptionsNfz.radius(1000);
        } else if (airport.getType() == 5) {
            circleOptionsHrz.radius(2400);
            circleOptionsNfz.radius(1000);
        }
        Circle nfzCircle = mMap.addCircle(circleOptionsNfz);
        Circle hrzCircle = mMap.addCircle(circleOptionsHrz);
        nfzList.put(airport.getId(), hrzCircle);
        hrzList.put(airport.getId(), nfzCircle);
    }

    private void removeExistAirport(List<Integer> list) {
        // iterate backwards so removals do not skip entries
        for (int i = nfzList.size() - 1; i >= 0; i--) {
            // keyAt is read before any removal at this position, so removing the current key does
            // not change which keys are still left to visit.
            int key = nfzList.keyAt(i);
            if (!list.contains(key)) {
                nfzList.get(key).remove();
                hrzList.get(key).remove();
                nfzList.remove(key);
                hrzList.remove(key);
            }
        }
    }

    /**
     * Removes every no-fly circle from the map and empties both id maps.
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
    public void addDroneLocation(IxtetoGPSLatLng ixtetoGPSLatLng) {
        // The snap to the nearest route point is worked out off the UI thread; the marker, trail
        // and home line are then changed on the UI thread, as map objects require.
        ThreadUtils.runOnNonUIThread(() -> {
            IxtetoLatLng ixtetoLatLng = new IxtetoLatLng(ixtetoGPSLatLng.getLat4Map(true), ixtetoGPSLatLng.getLng4Map(true));
            LatLng markerLatLng = new LatLng(ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude());
            LatLng fixLatLng = getNearestPoint(ixtetoLatLng);
            // getNearestPoint returns (0, 0) when nothing on the route is close enough, so the raw
            // position is kept. With no route it returns the raw point itself, which passes this
            // check and leaves the position unchanged.
            if (fixLatLng.latitude != 0 && fixLatLng.longitude != 0) {
                ixtetoLatLng.setLatitude(fixLatLng.latitude);
                ixtetoLatLng.setLongitude(fixLatLng.longitude);
                markerLatLng = fixLatLng;
            }
            LatLng finalLatLng = markerLatLng;
            ThreadUtils.runOnUiThread(() -> {
                // The first fix adds the drone marker at z 12 above the route; later fixes only
                // move it. Each fix also adds a point to the trail and redraws the home line.
                if (droneMarker == null) {

                    Bitmap bitmap = BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_drone_mission);
                    Bitmap scaledBitmap = MapMarkerIconUtil.scaleBitmap(bitmap, 1.0);
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(scaledBitmap);
                    droneMarker = addMarker(finalLatLng, MarkerType.DRONE_MARKER, bitmapDescriptor, true);
                    droneMarker.setZIndex(12);
                } else {
                    droneMarker.setPosition(finalLatLng);
                }
                updateFlyLine(finalLatLng);
                updateHomeLine();
            });
        });
    }

    /**
     * Finds the self-drawn path point closest to the drone. For example, with distances 12, 5 and
     * 9 it picks index 1, and because 5 is under 7 that point is returned; if every distance were
     * 7 or more the result would be (0, 0).
     */
    private LatLng getNearestPoint(IxtetoLatLng ixtetoLatLng) {
        List<LatLng> polyines = mRequestManager.getSelfDrawPathList();
        if (CollectionUtil.isEmpty(polyines)) {
            return new LatLng(ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude());
        }
        float dis = Float.MAX_VALUE;
        int index = 0;
        for (int i = 0; i < polyines.size(); i++) {
            float rcDis = DistanceUtils.distanceBetweenPointsAsFloat(ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude(), polyines.get(i).latitude, polyines.get(i).longitude);
            if (rcDis < dis) {
                dis = rcDis;
                index = i;
            }
        }
        if (dis < 7) {
            return polyines.get(index);
        }
        return new LatLng(0, 0);
    }


    @Override
    public void updateDroneYaw(double yaw, boolean isSpecificMode) {
        // Nothing to rotate before the first drone fix.
        if (droneMarker == null) {
            return;
        }
        if (!isSpecificMode) {
            if (mMap.getCameraPosition() != null) {
                // The angle is negated and corrected for the map bearing: yaw 30 with bearing 10
                // gives -40.
                droneMarker.setRotateAngle((float) (yaw + mMap.getCameraPosition().bearing) * -1);
            }
        } else {
            // Specific mode uses the stored compass heading instead: compass 90 and yaw 30 give
            // 60.
            droneMarker.setRotateAngle((float) (compassRotateDegree - yaw));
        }
    }

    private void updateFlyLine(LatLng newPoint) {
        // Each point is recorded first; a line is only drawn once there are at least two points.
        flyRecordPoints.add(newPoint);
        if (flyRecordPoints.size() <= 1) {
            return;
        }
        // The trail is drawn as a 2.5-wide bottom line at z 12 under a 1.5-wide coloured line at z
        // 13.
        if (bottomFlyLine == null) {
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

    @Override
    public void setCompassRotateDegree(float yaw) {
        compassRotateDegree = yaw;
    }

    @Override
    public void updateHomeMarker(IxtetoGPSLatLng ixtetoGPSLatLng) {
        if (homeMarker != null) {
            // Skips jitter under 0.5; the fix is read through getLat4Map/getLng4Map(true), the
            // same as the stored marker position.
            if (checkMarkPositionChange((homeMarker), ixtetoGPSLatLng)) {
                return;
            }
        }
        Bitmap bitmap = BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_home_marker);
        Bitmap scaledBitmap = MapMarkerIconUtil.scaleBitmap(bitmap, 1.0);
        LatLng latLng = new LatLng(ixtetoGPSLatLng.getLat4Map(true), ixtetoGPSLatLng.getLng4Map(true));

        // The home marker is not flat, so it keeps its orientation as the map rotates. Creating it
        // also draws the home line and the limit circle from the max fly distance.
        if (null == homeMarker) {
            homeMarker = addMarker(latLng, MarkerType.HOME_MARKER, BitmapDescriptorFactory.fromBitmap(
                    scaledBitmap), true);
            homeMarker.setFlat(false);
            updateHomeLine();
            setLimitCircle(latLng, (int) mRequestManager.getMaxFlyDistance());
        } else {
            // An existing home marker only moves for shifts over 2, so changes between 0.5 and 2
            // are ignored.
            if (DistanceUtils.distanceBetweenPoints(
                    homeMarker.getPosition().latitude, homeMarker.getPosition().longitude,
                    ixtetoGPSLatLng.getLat4Map(true), ixtetoGPSLatLng.getLng4Map(true)) > 2) {
                homeMarker.setPosition(latLng);
                updateHomeLine();
                setLimitCircle(latLng, (int) mRequestManager.getMaxFlyDistance());
            }
        }
    }

    //当限制半径发生变化时修改视图
    public void changeLimitCircle() {
        // Redraws the circle at the current home position with the latest radius; it cannot run
        // before a home marker exists.
        if (null == homeMarker || null == mRequestManager) {
            return;
        }
        LatLng latLng = new LatLng(homeMarker.getPosition().latitude, homeMarker.getPosition().longitude);
        setLimitCircle(latLng, (int) mRequestManager.getMaxFlyDistance());
    }

    /**
     * The radius is the max fly distance cast to int, so 300.7 becomes 300. A radius of 0 leaves
     * any existing circle as it is, and anything above 500 removes the circle.
     */
    private void setLimitCircle(LatLng homePosition, int limitRadius) {
        if (limitRadius == 0) {
            return;
        }
        if (limitRadius > 500) {//当半径大于500M时不用显示
            removeLimitCircle();
            return;
        }
        if (limitCircle == null) {
            limitCircle = addCircle(homePosition, limitRadius, ResourcesUtils.getColor(R.color.blue),
                    5.0f);
        } else {
            // Moves only when the new center is more than 2 from the circle's current center or
            // the whole-number radius differs.
            if (DistanceUtils.distanceBetweenPoints(
                    limitCircle.getCenter().latitude, limitCircle.getCenter().longitude,
                    homePosition.latitude, homePosition.longitude) > 2
                    || limitRadius != (int) limitCircle.getRadius()) {
                limitCircle.setCenter(homePosition);
                limitCircle.setRadius(limitRadius);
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
     * Outline-only circle at z 10, with no fill set.
     */
    private Circle addCircle(LatLng center, double radius, int lineColor, float strokeWidth) {

        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(center);
        circleOptions.radius(radius);
        circleOptions.zIndex(10);
        circleOptions.strokeColor(lineColor);
        circleOptions.strokeWidth(strokeWidth);
        return mMap.addCircle(circleOptions);
    }

    /**
     * Keeps a two-point line from drone to home at z 14, above the trail; if either marker is
     * missing the line is removed.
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
     * Same 0.5 rule as checkMarkerPositionChange, but it reads the new point through
     * getLat4Map/getLng4Map(true).
     */
    private boolean checkMarkPositionChange(Marker homeMarker, IxtetoGPSLatLng ixtetoGPSLatLng) {

        double latitude = ixtetoGPSLatLng.getLat4Map(true);
        double longitude = ixtetoGPSLatLng.getLng4Map(true);
        float distance = DistanceUtils.distanceBetweenPointsAsFloat(
                homeMarker.getPosition().latitude, homeMarker.getPosition().longitude, latitude, longitude);

        return distance < 0.5;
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
        // This also removes the first and last guide lines and the green drone-to-home line.
        clearHomeAboutLine();
    }

    @Override
    public void changeLocation(LocationInCenterType locationInCenterType) {
        // Centres on the chosen marker at zoom 18; if that marker does not exist yet, the camera
        // does not move.
        switch (locationInCenterType) {
            case DRONE:
                if (null == droneMarker) {
                    return;
                }
                CameraPosition cameraPosition = new CameraPosition.Builder().
                        target(droneMarker.getPosition()).zoom(18).build();
                mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                break;
            case MY_LOCATION:

                if (null == phoneMarker) {
                    return;
                }
                CameraPosition phonePosition = new CameraPosition.Builder().
                        target(phoneMarker.getPosition()).zoom(18).build();
                mMap.moveCamera(CameraUpdateFactory.newCameraPosition(phonePosition));

                break;
            default:
                break;
        }
    }

    /**
     * Returns the live id-to-circle map, not a copy.
     */
    public SparseArray<Circle> getNfzCircleCenterMap() {
        return hrzList;
    }

    /**
     * Draws a line from the drone to the first route point, or to the pause point when the pause
     * index is above 0, with an arrow at its midpoint.
     */
    public void updateDroneToPointLine(IxtetoCoordinate3D ixtetoLatLng) {
        if (null == pathPlanningLine) {
            return;
        }
        hasDrawFirstEndLine = true;
        List<LatLng> points = pathPlanningLine.getPoints();
        if (CollectionUtil.isEmpty(points) || ixtetoLatLng == null) {
            return;
        }
        List<LatLng> polyline = new ArrayList<>();
        LatLng endLine = points.get(0);
        // The pause index is used as an index into the drawn route points.
        if (mRequestManager.getTaskModel().getPauseIndex() > 0) {
            endLine = points.get(mRequestManager.getTaskModel().getPauseIndex());
        }
        polyline.add(new LatLng(ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude()));
        polyline.add(endLine);
        if (null == droneToPointLine) {
            droneToPointLine = addPolyline(polyline, ResourcesUtils.getColor(R.color.top_map_line_color), 2.5f);
            droneToPointLine.setZIndex(10);
        } else {
            droneToPointLine.setPoints(polyline);
        }

        LatLng midLatlng = AMapCalculateUtils.midPoint(new LatLng(ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude()),
                endLine);
        float rotation = (float) AMapCalculateUtils.getVerticalAngle(ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude(),
                endLine.latitude, endLine.longitude);
        if (null == droneToPointArrowMarker) {
            droneToPointArrowMarker = addArrowMarker(midLatlng, rotation);
        } else {
            droneToPointArrowMarker.setPosition(midLatlng);
        }
        // The arrow's final angle is 360 minus the vertical angle, for example 30 becomes 330;
        // this replaces the angle addArrowMarker set.
        droneToPointArrowMarker.setRotateAngle(360 - rotation);
    }

    /**
     * Draws a line from the last route point to (lat, lng) with a midpoint arrow; it does nothing
     * until a route exists.
     */
    public void updatePointToHomeLine(double lat, double lng) {
        if (null == pathPlanningLine) {
            return;
        }
        hasDrawFirstEndLine = true;
        List<LatLng> points = pathPlanningLine.getPoints();
        if (CollectionUtil.isEmpty(points)) {
            return;
        }
        List<LatLng> polyline = new ArrayList<>();
        LatLng endLine = points.get(points.size() - 1);
        LatLng homeLine = new LatLng(lat, lng);
        polyline.add(endLine);
        polyline.add(homeLine);
        if (null == pointToHomeLine) {
            pointToHomeLine = addPolyline(polyline, ResourcesUtils.getColor(R.color.top_map_line_color), 2.5f);
            pointToHomeLine.setZIndex(10);
        } else {
            pointToHomeLine.setPoints(polyline);
        }
        LatLng midLatlng = AMapCalculateUtils.midPoint(endLine, homeLine);
        float rotation = (float) AMapCalculateUtils.getVerticalAngle(endLine.latitude, endLine.longitude,
                lat, lng);
        if (null == pointToHomeArrowMarker) {
            pointToHomeArrowMarker = addArrowMarker(midLatlng, rotation);
        } else {
            pointToHomeArrowMarker.setPosition(midLatlng);
        }
        pointToHomeArrowMarker.setRotateAngle(360 - rotation);
    }

    /**
     * Unlike the other guide lines, this one needs no route: it always draws a green 1.5-wide line
     * at z 11 over a 2.5-wide bottom line at z 10, with a midpoint arrow.
     */
    public void updateDroneToHomeLine(IxtetoCoordinate3D droneCoordinate, IxtetoCoordinate3D homeCoordinate) {
        List<LatLng> polyline = new ArrayList<>();
        LatLng droneLine = new LatLng(droneCoordinate.getLatitude(), droneCoordinate.getLongitude());
        LatLng homeLine = new LatLng(homeCoordinate.getLatitude(), homeCoordinate.getLongitude());
        polyline.add(droneLine);
        polyline.add(homeLine);
        if (null == bottomDroneToHomeLine) {
            bottomDroneToHomeLine = addPolyline(polyline, ResourcesUtils.getColor(R.color.bottom_map_line_color), 2.5f);
            bottomDroneToHomeLine.setZIndex(10);
        } else {
            bottomDroneToHomeLine.setPoints(polyline);
        }

        if (null == droneToHomeLine) {
            droneToHomeLine = addPolyline(polyline, ResourcesUtils.getColor(R.color.green_map_line_color), 1.5f);
            droneToHomeLine.setZIndex(11);
        } else {
            droneToHomeLine.setPoints(polyline);
        }
        LatLng midLatlng = AMapCalculateUtils.midPoint(droneLine, homeLine);
        float rotation = (float) AMapCalculateUtils.getVerticalAngle(droneLine.latitude, droneLine.longitude,
                homeLine.latitude, homeLine.longitude);
        if (null == droneToHomeMarker) {
            droneToHomeMarker = addArrowMarker(midLatlng, rotation);
        } else {
            droneToHomeMarker.setPosition(midLatlng);
        }
        droneToHomeMarker.setRotateAngle(360 - rotation);
    }

    public boolean isHasDrawFirstEndLine() {
        return hasDrawFirstEndLine;
    }

    public void setHasDrawFirstEndLine(boolean hasDrawFirstEndLine) {
        this.hasDrawFirstEndLine = hasDrawFirstEndLine;
    }

    /**
     * Same as the UI half of addDroneLocation but with no snapping to the route: it places or
     * moves the drone marker, extends the trail and redraws the home line on the calling thread.
     */
    public void updateArrivedPointDroneLoc(double lat, double lng) {
        LatLng markerLatLng = new LatLng(lat, lng);
        if (droneMarker == null) {
            Bitmap bitmap = BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_drone_mission);
            Bitmap scaledBitmap = MapMarkerIconUtil.scaleBitmap(bitmap, 1.0);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(scaledBitmap);
            droneMarker = addMarker(markerLatLng, MarkerType.DRONE_MARKER, bitmapDescriptor, true);
            droneMarker.setZIndex(12);
        } else {
            droneMarker.setPosition(markerLatLng);
        }
        updateFlyLine(markerLatLng);
        updateHomeLine();
    }

    public void setRequestManager(MissionPresenter.MapRequest mRequestManager) {
        this.mRequestManager = mRequestManager;
    }

    /**
     * Only stores the value; addPausePointMarker replaces it with the task model's index the next
     * time it runs.
     */
    public void setPauseIndex(int pauseIndex) {
        mPauseIndex = pauseIndex;
    }
}
