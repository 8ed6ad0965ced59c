/*
 * Draws and edits a straight-line mapping route on an IIxtetoMap. It keeps user-placed vertex
 * markers, midpoint insert markers, per-segment distance labels, and the sub-polylines and area
 * polygons taken from a PolyLineResult. Each helper (UserPoints, PolyLines, PolyLineAreas,
 * PolyLineAreaIndex, StartAndEndPoints, PolyLineDistanceMarker, PolyLineFlyMarker) owns one layer
 * of map objects, and this class keeps those layers consistent with each other. User edits are
 * forwarded to the MissionPresenter.MapRequest, whose TaskModel is read back whenever the route is
 * redrawn. A touch drag runs onMarkerDragStart, then onMarkerDrag, then onMarkerDragStop, and
 * switchMode decides which layers are visible in each mode.
 */
package com.ixteto.modelb.view.newMission.newMap;

import android.graphics.PointF;

import com.ixteto.internal.mission.PolyLineResult;
import com.ixteto.internal.mission.SubPolyLineInfoData;
import com.ixteto.modelb.R;
import com.ixteto.modelb.ixtetoMap.map.IIxtetoMap;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarker;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolyLine;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolygon;
import com.ixteto.modelb.util.AMapPolyUtil;
import com.ixteto.modelb.view.newMission.newMap.polyline.PolyLineAreaIndex;
import com.ixteto.modelb.view.newMission.newMap.polyline.PolyLineAreas;
import com.ixteto.modelb.view.newMission.newMap.polyline.PolyLineDistanceMarker;
import com.ixteto.modelb.view.newMission.newMap.polyline.PolyLineFlyMarker;
import com.ixteto.modelb.view.newMission.newMap.polyline.PolyLines;
import com.ixteto.modelb.view.newMission.newMap.polyline.StartAndEndPoints;
import com.ixteto.modelb.view.newMission.newMap.polyline.UserPoints;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.PolyLineMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.DirectionLatLng;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.util.log.IxtetoLog;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 测绘任务地图实现类
 * 测绘任务地图,直线航线规划类
 */
public class IxtetoMapPolyLineImpl extends IxtetoMapMappingAbs {
    private static final String TAG = "IxtetoMapPolyLineImpl";

    private final List<IxtetoMarker> arrowMarkers = new ArrayList<>();

    private IxtetoMarker mPausePointMarker;//航点中止标识指示

    /**
     * Midpoint "insert" markers. When present, entry i lies between user points i and i+1, so
     * there is one fewer than the user points. insertPointChange2UserPoint and
     * updateUserMarkerPosition index into this list on that basis.
     */
    private final List<IxtetoMarker> insertPoints = new ArrayList<>();

    private final MyMarkerDragListener myMarkerDragListener = new MyMarkerDragListener();
    private final UserPoints mUserPoints;//用户添加的点
    private final PolyLineAreaIndex mPolyLineAreaIndex;//区域索引
    private PolyLineAreas mPolyLineAreas;//区域点集
    private final StartAndEndPoints mStartAndEndPoints;//起始点终点点集
    private final PolyLineDistanceMarker mPolyLineDistanceMarker;//距离标记
    private final PolyLines mPolyLines;//线条集合
    private PolyLineFlyMarker mPolyLineFlyMarker;//飞行状态下标记点
    private OnPolyLineMapCall mOnPolyLineMapCall;
    private MissionPresenter.MapRequest mRequest;

    /**
     * Unit string used for the last rendering; displayPolyLineResult compares it with the current
     * unit to tell when the distance labels must be rebuilt.
     */
    private String currentUnit = TransformUtils.getUnitMeterStrEn();
    // 0: 编辑, 1: 查看, 2: 区域选择查看, 3: 飞行
    private int mCurrentMode = 1;
    /**
     * The map must be assigned before the helpers are built, because every helper is constructed
     * with this.mMap; the helpers that also read mission data receive the request.
     */
    public IxtetoMapPolyLineImpl(IIxtetoMap mMap, MissionPresenter.MapRequest request) {
        super();
        this.mMap = mMap;
        mRequest = request;
        mUserPoints = new UserPoints(this.mMap);
        mPolyLineAreaIndex = new PolyLineAreaIndex(this.mMap, request);
        mPolyLineAreas = new PolyLineAreas(this.mMap, request);
        mPolyLineFlyMarker = new PolyLineFlyMarker(this.mMap,request);
        mStartAndEndPoints = new StartAndEndPoints(this.mMap);
        mPolyLineDistanceMarker = new PolyLineDistanceMarker(this.mMap);
        mPolyLines = new PolyLines(this.mMap);
    }

    @Override
    public void markerSelected(MarkerType markerType, int index, boolean isSelect) {

    }

    @Override
    public void unselectMarker(MarkerType markerType, int index) {

    }

    /**
     * Only user vertex markers take part in selection; insert, pause and other marker types are
     * ignored.
     */
    public void markerSelected(IxtetoMarker marker, boolean isSelect) {

        if (marker.getMarkerType() == MarkerType.POLY_LINE_POINT_USER) {
            mUserPoints.select(marker, isSelect);
        }
    }

    /**
     * Hit test for one marker: the touch point is converted to a map position, and the marker is
     * returned when its ground distance from that position is less than the radius from
     * getDragMarkerOffset; otherwise, or for a null marker, null is returned.
     */
    private IxtetoMarker getStartDragMarker(float x, float y, IxtetoMarker inserPoint) {
        if (inserPoint == null) {
            return null;
        }
        PointF point = new PointF(x, y);
        IxtetoLatLng latLng = mMap.fromScreenLocation(point);
        float maxDistance = getDragMarkerOffset(x, y);
        float distance = DistanceUtils.distanceBetweenPointsAsFloat(latLng.getLatitude(), latLng.getLongitude(), inserPoint.getLatLng().getLatitude(), inserPoint.getLatLng().getLongitude());
        if (distance < maxDistance) {
            return inserPoint;
        }
        return null;
    }

    public void setOnPolyLineMapCall(OnPolyLineMapCall onPolyLineMapCall) {
        mOnPolyLineMapCall = onPolyLineMapCall;
    }

    /**
     * Converts a fixed screen offset into a ground distance at the current zoom. The radius is the
     * distance between (x, y) and (x+50, y+50), a diagonal of about 70.7 px. At a scale of 0.2 m
     * per pixel that gives about 14.1 m, so the hit area keeps the same size on screen as the map
     * zooms.
     */
    private float getDragMarkerOffset(float x, float y) {
        PointF point = new PointF(x, y);
        PointF point2 = new PointF(x + 50.0F, y + 50.0F);
        IxtetoLatLng latLng = mMap.fromScreenLocation(point);
        IxtetoLatLng latLng2 = mMap.fromScreenLocation(point2);
        return DistanceUtils.distanceBetweenPointsAsFloat(latLng.getLatitude(), latLng.getLongitude(), latLng2.getLatitude(), latLng2.getLongitude());
    }

    /**
     * User points are tested before insert markers, and within each list the first marker inside
     * the radius wins. Where a user point and an insert overlap, the user point is dragged. A true
     * result means the drag listener now holds a drag marker, and only then may onMarkerDrag and
     * onMarkerDragStop be called.
     */
    public boolean onMarkerDragStart(float x, float y) {
        IxtetoMarker ixtetoMarker = null;

        //判断用户拖拽的是否在set点上
        for (IxtetoMarker aMarker : mUserPoints.getUserAddPoint()) {
            ixtetoMarker = getStartDragMarker(x, y, aMarker);
            if (ixtetoMarker != null) {
                break;
            }
        }

        if (ixtetoMarker == null) {//判断不是在则 判断用户拖拽的是否在插入点上
            for (IxtetoMarker aMarker : insertPoints) {
                ixtetoMarker = getStartDragMarker(x, y, aMarker);
                if (ixtetoMarker != null) {
                    break;
                }
            }
        }
        if (ixtetoMarker != null) {//如果两者都不是则返回空
            myMarkerDragListener.onMarkerDragStart(ixtetoMarker);
            return true;
        }
        return false;
    }

    /**
     * Converts the screen position to a map position and moves the current drag marker there.
     */
    public void onMarkerDrag(float x, float y) {
        PointF point = new PointF(x, y);
        IxtetoLatLng latLng = mMap.fromScreenLocation(point);
        if (myMarkerDragListener != null) {
            myMarkerDragListener.onMarkerDrag(latLng);
        }
    }

    /**
     * Applies the final drag position the same way as onMarkerDrag.
     */
    public void onMarkerDragStop(float x, float y) {
        PointF point = new PointF(x, y);
        IxtetoLatLng latLng = mMap.fromScreenLocation(point);
        if (myMarkerDragListener != null) {
            myMarkerDragListener.onMarkerDragStop(latLng);
        }
    }

    /**
     * 单个点添加
     * @param ifInsert isManualAdd = true,且ifInsert=false时，不添加插入点
     */
    public void addOnePoint(IxtetoLatLng latLng, boolean isManualAdd, boolean ifInsert){
        // The incoming position is copied, so the marker and the request do not share the caller's
        // object.
        latLng = new IxtetoLatLng(latLng);
        IxtetoLog.d(TAG,"waypointsPlanning latLng:" + latLng + " isManualAdd:" + isManualAdd);
        // A new vertex marker is added at the end of the user point list. The list returned by
        // getUserAddPoint is modified in place, so the UserPoints helper sees the new point.
        IxtetoMarker userPoint = this.addMarker(latLng, MarkerType.POLY_LINE_POINT_USER, "MAPPING_VERTEX_MARKER_IMAGE", 8);
        List<IxtetoMarker> userPoints = mUserPoints.getUserAddPoint();
        userPoints.add(userPoint);
        // The insert marker for a new point goes between it and the previous point. Distance
        // labels are refreshed for every added point.
        if (userPoints.size() > 1 && ifInsert) {
            IxtetoLatLng beginPoints = userPoints.get(userPoints.size() - 2).getLatLng();
            IxtetoMarker ixtetoMarker = addMarker(IxtetoMapCalculateUtils.midPoint(beginPoints, latLng), MarkerType.WAYPOINT_INSERT_MARKER, "INSERT_MARKER_IMAGE", 8);
            insertPoints.add(ixtetoMarker);
        }
        updatePointDistance();
        // Points restored from the mission model pass false here so they are not sent back to the
        // request a second time.
        if (isManualAdd) {//如果是手动添加的就添加到设置中
            // Integer.MAX_VALUE is passed as the position, whereas insertPointChange2UserPoint
            // passes an exact index.
            mRequest.addPolyLinePoint(latLng,Integer.MAX_VALUE);
        }
    }

    @Override
    public void addHomeMarker(double latitude,double longitude){

    }

    @Override
    public void addPOIMarker(double latitude, double longitude) {

    }

    @Override
    protected void onVertexLatLngChanged(int pointIndex, IxtetoLatLng latLng, MappingUpdateType mappingUpdateType) {

    }

    @Override
    protected void onInsertLatLngChanged(int pointIndex, IxtetoLatLng latLng, MappingUpdateType mappingUpdateType) {

    }

    @Override
    public void updateMappingMission(List<IxtetoLatLng> vertexes, List<IxtetoLatLng> points) {

    }

    @Override
    public void updatePathPlanningLine(List<IxtetoLatLng> points, List<DirectionLatLng> directionPoints) {

    }

    /**
     * Finds which planned area contains the tapped point and reports its index to the callback.
     * Nothing happens without a successful result or a registered callback. The loop does not stop
     * at the first match, so if areas overlap the highest index containing the point is reported.
     * Areas with no vertices are skipped.
     */
    public void onUserClickWhenSelectMode(IxtetoLatLng point){
        PolyLineResult result = mRequest.getTaskModel().getPolyLineMission().getResult();
        if(result != null && result.isSuccess() && mOnPolyLineMapCall != null){
            int selectIndex = -1;
            for(int i = 0;i < result.subpolyline_num;i++){//遍历所有的子集合首先判断是否在当前面积中
                SubPolyLineInfoData subPolyLineInfoData = result.getSubPolyLineInfoData().get(i);
                List<IxtetoLatLng> vertexPts = subPolyLineInfoData.parseVertexPts();
                if(!CollectionUtil.isEmpty(vertexPts)){
                    List<LatLng> pts = new ArrayList<>();
                    for(IxtetoLatLng pt:vertexPts){
                        pts.add(parseLatLng(pt));
                    }
                    if(AMapPolyUtil.containsLocation(parseLatLng(point),pts,true)){
                        selectIndex = i;
                    }
                }
            }
            if(selectIndex != -1){
                mOnPolyLineMapCall.onAreaClick(selectIndex);
            }
        }

    }
    /**
     * Converts to the Google Maps LatLng type that AMapPolyUtil.containsLocation takes.
     */
    private LatLng parseLatLng(IxtetoLatLng latLng){
        return new LatLng(latLng.getLatitude(),latLng.getLongitude());
    }

    /**
     * 移除最后一个点
     */
    public boolean delLastPolyLinePoint() {
        // With exactly two points, removing one leaves no segment, so the lines, area index
        // labels, start/end markers, inserts and area polygons are all cleared first.
        List<IxtetoMarker> points = mUserPoints.getUserAddPoint();
        if (points.size() == 2) {//区域
            mPolyLines.clear();
            mPolyLineAreaIndex.clear();
            mStartAndEndPoints.clear();
            removeInsertPoint();
            mPolyLineAreas.clear();
        }

        // The last insert belongs to the last segment, so it is removed together with the last
        // point. Empty lists are skipped, and false is returned in every case.
        if (insertPoints.size() > 0) {
            removeMarker(insertPoints.remove(insertPoints.size() - 1));
        }

        if (points.size() > 0) {
            removeMarker(points.remove(points.size() - 1));
        }

        updatePointDistance();
        return false;
    }

    /**
     * UI删除节点
     */
    public void delPolyLinePointUI() {
        // Only acts when at most two user points exist; with more points the method returns
        // without any change.
        List<IxtetoMarker> points = mUserPoints.getUserAddPoint();
        if(CollectionUtil.size(points) > 2){
            return;
        }
        if (points.size() == 2) {
            mPolyLines.clear();
            mPolyLineAreaIndex.clear();
            mStartAndEndPoints.clear();
            removeInsertPoint();
            mPolyLineAreas.clear();
        }
        // Removes the currently selected point when its index is in range. The selection then
        // moves to the last remaining point, and the distance labels are recomputed.
        int currentIndex = mUserPoints.getCurrentSelectIndex();
        if(currentIndex > -1 && currentIndex < points.size()){
            removeMarker(points.remove(currentIndex));
        }
        mUserPoints.selectLastOne();
        updatePointDistance();
    }

    /**
     * {@link PolyLineResult}
     * 返回成功数据 显示到界面
     */
    public void displayPolyLineResult(PolyLineResult result) {
        // Each redraw starts from empty line and area layers, so old sub-polylines never remain
        // beside new ones.
        List<SubPolyLineInfoData> infoDatas = result.getSubPolyLineInfoData();
        mPolyLines.clear();
        mPolyLineAreas.clear();
        PolyLineMissionModel model = mRequest.getTaskModel().getPolyLineMission();
        boolean isTrue = false;
        // A change of the display unit forces the user points to be rebuilt below, which also
        // regenerates the distance labels in the new unit.
        if (!currentUnit.equals(TransformUtils.getUnitMeterStrEn())) {//主要做显示距离单位变化的切换
            currentUnit = TransformUtils.getUnitMeterStrEn();
            isTrue = true;
        }
        if (model != null) {
            List<IxtetoLatLng> points = model.getPoints();
            // The user markers are rebuilt from the model when their count differs from the
            // model's points, or when the unit has changed. Rebuilt points are not sent back to
            // the request. Insert markers are added in every mode except view mode (1).
            if (mUserPoints.getUserAddPoint().size() != points.size() || isTrue) {//点集与数据恢复后不一致 修复请求
                clear();
                for (IxtetoLatLng ixtetoLatLng : points) {
                    addOnePoint(ixtetoLatLng, false, mCurrentMode != 1);
                }
                mUserPoints.selectLastOne();
            }
        }

        makeStartAndEndPoint(infoDatas);
        PolyLineMissionModel missionModel = mRequest.getTaskModel().getPolyLineMission();
        List<Integer> currentSelect = missionModel.getCurrentAreaIndex();
        boolean isSelectModel = missionModel.isEnterSelectModel();
        // Sub-polyline i yields line i and polygon i. A polygon is highlighted only when selection
        // mode is on and its index is in the selected area list, which keeps it in step with
        // updatePolyLineSelectedIndex and onAreaClick.
        for (int i = 0; i < infoDatas.size(); i++) {
            SubPolyLineInfoData subPolyLineInfoData = infoDatas.get(i);
            List<IxtetoLatLng> points = subPolyLineInfoData.parsePts4Plot();
            IxtetoPolyLine line = mPolyLines.makePolyLine(points);
            mPolyLines.getLines().add(line);
            List<IxtetoLatLng> vertexs = subPolyLineInfoData.parseVertexPts();

            IxtetoPolygon polygon = mPolyLineAreas.makePolyLineAreaMarker(vertexs, isSelectModel && currentSelect.contains(i));
            mPolyLineAreas.getAreas().add(polygon);
        }
        addPausePointMarker();
    }

    /**
     * 创建起始点位置
     */
    private void makeStartAndEndPoint( List<SubPolyLineInfoData> subPolyLineInfoData) {
        // The start marker is the first plot point of the first sub-polyline, and the end marker
        // is the last plot point of the last one. If the list is empty, or either end sub-polyline
        // has no plot points, both markers are removed instead.
        if (CollectionUtil.isEmpty(subPolyLineInfoData)) {
            mStartAndEndPoints.clear();
            return;
        }
        SubPolyLineInfoData frist = subPolyLineInfoData.get(0);
        SubPolyLineInfoData end = subPolyLineInfoData.get(CollectionUtil.size(subPolyLineInfoData) - 1);
        List<IxtetoLatLng> fristIxtetoLatLngs = frist.parsePts4Plot();
        List<IxtetoLatLng> endIxtetoLatLngs = end.parsePts4Plot();
        if (CollectionUtil.isEmpty(fristIxtetoLatLngs) || CollectionUtil.isEmpty(endIxtetoLatLngs)) {
            mStartAndEndPoints.clear();
            return;
        }

        IxtetoMarker startMarker = mStartAndEndPoints.makeStartMarker(fristIxtetoLatLngs.get(0));
        IxtetoMarker endMarker = mStartAndEndPoints.makeEndMarker(endIxtetoLatLngs.get(endIxtetoLatLngs.size() - 1));
        mStartAndEndPoints.setStartAndEndMarker(startMarker, endMarker);
    }

    /**
     * 更新所有区域的颜色
     */
    private void updatePolyPolygon(boolean isShow) {
        // Passes the flag to PolyLineAreas; switchMode passes true only in area selection mode
        // (2).
        mPolyLineAreas.updatePolyPolygon(isShow);
    }

    /**
     * 更新两处之间的距离显示表示
     */
    private void updatePointDistance() {
        // Old labels are cleared first, so repeated calls do not stack them. For n user points,
        // n-1 labels are placed, each at the midpoint of its segment. For example, points A, B, C
        // give labels at mid(A,B) and mid(B,C), with the text formatted by
        // TransformUtils.getDistanceValueWithm.
        mPolyLineDistanceMarker.clear();
        List<IxtetoMarker> points = mUserPoints.getUserAddPoint();
        if (CollectionUtil.size(points) <= 1) {
            return;
        }
        for (int i = 1; i < points.size(); i++) {
            IxtetoMarker preMarker = points.get(i - 1);
            IxtetoMarker nextMarker = points.get(i);
            IxtetoLatLng preIxtetoLatLng = preMarker.getLatLng();
            IxtetoLatLng nextIxtetoLatLng = nextMarker.getLatLng();
            float distance = DistanceUtils.distanceBetweenPointsAsFloat(preIxtetoLatLng.getLatitude(), preIxtetoLatLng.getLongitude(), nextIxtetoLatLng.getLatitude(), nextIxtetoLatLng.getLongitude());
            IxtetoLatLng latLng = IxtetoMapCalculateUtils.midPoint(preIxtetoLatLng, nextIxtetoLatLng);
            IxtetoMarker marker = mPolyLineDistanceMarker.makeDistanceMarker(latLng, TransformUtils.getDistanceValueWithm(distance));
            mPolyLineDistanceMarker.getPoint().add(marker);
        }
    }

    /**
     * 最后一个点失败了的动作
     */
    public void lastPointIsError() {
        // Undoes the last added point and expects at least one user point to exist. Insert markers
        // are rebuilt from the remaining points in edit mode (0) and removed in every other mode.
        List<IxtetoMarker> markers = mUserPoints.getUserAddPoint();
        removeMarker(markers.remove(markers.size() - 1));
        if (mCurrentMode == 0) {
            addInsertPoint();
        } else {
            removeInsertPoint();
        }
        updatePointDistance();
    }

    /**
     * 更新选中的索引
     */
    public void updatePolyLineSelectedIndex() {
        // Polygon i is coloured with the selected background when i is in the model's current area
        // list, and with the normal polygon background otherwise. The index labels are then
        // updated to match.
        List<Integer> selectIndex = mRequest.getTaskModel().getPolyLineMission().getCurrentAreaIndex();
        List<IxtetoPolygon> polygons = mPolyLineAreas.getAreas();
        for (int i = 0; i < CollectionUtil.size(polygons); i++) {
            IxtetoPolygon polygon = polygons.get(i);
            final int bgColor = (selectIndex.contains(i)) ? R.color.mapping_polyline_select_bg_color : R.color.mapping_polygon_bg_color;
            updatePolygonBgColor(polygon, ResourcesUtils.getColor(bgColor));
        }
        mPolyLineAreaIndex.updateSelectState();
    }

    /**
     * Turns a dragged insert marker into a real vertex. If the marker is insert k, lying between
     * user points k and k+1, it is retyped and re-iconed and then placed at user index k+1. Its
     * single insert is replaced by two new inserts at the midpoints of the two new segments. For
     * example, points A,B,C with inserts [AB,BC]: dragging BC (k=1) gives points A,B,D,C and
     * inserts [AB,BD,DC].
     */
    private void insertPointChange2UserPoint(IxtetoMarker dragInsertPoint) {
        List<IxtetoMarker> userAddPoints = mUserPoints.getUserAddPoint();
        dragInsertPoint.setMarkerType(MarkerType.POLY_LINE_POINT_USER);
        updateMarkerIcon(dragInsertPoint, "MAPPING_VERTEX_MARKER_IMAGE");
        int powertipPosition = insertPoints.indexOf(dragInsertPoint);
        IxtetoLatLng powertipPositionLatLng = dragInsertPoint.getLatLng();
        IxtetoLatLng beginPointLatlng = userAddPoints.get(powertipPosition).getLatLng();
        IxtetoLatLng endPointLatlng = userAddPoints.get(powertipPosition + 1).getLatLng();
        IxtetoLatLng beginInsertLatlng = IxtetoMapCalculateUtils.midPoint(beginPointLatlng, powertipPositionLatLng);
        IxtetoLatLng endLnsertLatlng = IxtetoMapCalculateUtils.midPoint(powertipPositionLatLng, endPointLatlng);
        IxtetoMarker beginInsertPoint = addMarker(beginInsertLatlng, MarkerType.WAYPOINT_INSERT_MARKER, "INSERT_MARKER_IMAGE", 8);
        IxtetoMarker endInsertPoint = addMarker(endLnsertLatlng, MarkerType.WAYPOINT_INSERT_MARKER, "INSERT_MARKER_IMAGE", 8);

        // Both new inserts are placed at index k, end first, so the begin marker ends up at k and
        // the end marker at k+1. This keeps the rule that insert i sits between user points i and
        // i+1.
        insertPoints.remove(powertipPosition);
        insertPoints.add(powertipPosition, endInsertPoint);
        insertPoints.add(powertipPosition, beginInsertPoint);

        userAddPoints.add(powertipPosition + 1, dragInsertPoint);
        // The request gets the exact position k+1, so the model's point list gets the same order
        // as the markers.
        mRequest.addPolyLinePoint(dragInsertPoint.getLatLng(),powertipPosition + 1);
        updatePointDistance();
    }

    /**
     * Holds the state of one drag. dragMarker stays null until the first drag start, so
     * onMarkerDrag and onMarkerDragStop must not run before a successful onMarkerDragStart.
     * userPointIndex is the position reported to the request on each move.
     */
    private class MyMarkerDragListener {
        private int insertIndex = -1;
        private IxtetoLatLng lastPosition;
        private IxtetoMarker dragMarker;
        private int userPointIndex = -1;

        private void onMarkerDragStart(IxtetoMarker ixtetoMarker) {
            dragMarker = ixtetoMarker;
            MarkerType type = dragMarker.getMarkerType();
            List<IxtetoMarker> userPoint = mUserPoints.getUserAddPoint();
            if (type == MarkerType.POLY_LINE_POINT_USER) {
                userPointIndex = userPoint.indexOf(dragMarker);
                markerSelected(dragMarker, true);
            } else if (type == MarkerType.WAYPOINT_INSERT_MARKER) {
                insertPointChange2UserPoint(dragMarker);
                userPointIndex = userPoint.indexOf(dragMarker);
                markerSelected(dragMarker, true);
            }
            lastPosition = dragMarker.getLatLng();
        }

        /**
         * Once converted, an insert marker has type POLY_LINE_POINT_USER, so both kinds of drag
         * are handled by this case. Each move updates the marker and its neighbouring inserts,
         * tells the request, and redraws the distance labels.
         */
        private void onMarkerDrag(IxtetoLatLng ixtetoLatLng) {
            MarkerType type = dragMarker.getMarkerType();
            switch (type) {
                case POLY_LINE_POINT_USER:
                    updateUserMarkerPosition(dragMarker, ixtetoLatLng);
                    mRequest.onOnePolyLinePointDrag(userPointIndex, ixtetoLatLng);
                    updatePointDistance();
                    break;
            }
            lastPosition = ixtetoLatLng;
        }

        /**
         * Repeats the move at the release position so the final position reaches the request, then
         * leaves dragMarker set.
         */
        private void onMarkerDragStop(IxtetoLatLng ixtetoLatLng) {
            MarkerType type = dragMarker.getMarkerType();
            switch (type) {
                case POLY_LINE_POINT_USER:
                    updateUserMarkerPosition(dragMarker, ixtetoLatLng);
                    mRequest.onOnePolyLinePointDrag(userPointIndex, ixtetoLatLng);
                    updatePointDistance();
                    break;
            }

        }
    }

    public int getSelectPointIndex() {
        return mUserPoints.getCurrentSelectIndex();
    }

    /**
     * Rebuilds the user markers from the model only when their count differs from the model's
     * points, without insert markers and without sending them back to the request. It then asks
     * the request to update the polyline. The taskModel argument is not read; the model comes from
     * the request.
     */
    public void drawSelf(TaskModel taskModel) {
        PolyLineMissionModel model = mRequest.getTaskModel().getPolyLineMission();
        if (model != null) {
            List<IxtetoLatLng> points = model.getPoints();
            if (mUserPoints.getUserAddPoint().size() != points.size()) {
                clear();
                for (IxtetoLatLng ixtetoLatLng : points) {
                    addOnePoint(ixtetoLatLng, false, false);
                }
                mUserPoints.selectLastOne();
            }
        }
        mRequest.updatePolyLine();
    }

    /**
     * Moves a user marker and the insert markers next to it. This depends on insertPoints holding
     * one marker per segment. The first point moves only insert 0, the last point moves only the
     * last insert, and a middle point at index i moves inserts i-1 and i to the midpoints of its
     * two segments. With fewer than two points no insert exists and only the marker moves.
     */
    private void updateUserMarkerPosition(IxtetoMarker drag, IxtetoLatLng newLatlng) {
        List<IxtetoMarker> userPointes = mUserPoints.getUserAddPoint();
        updateMarkerPosition(drag, newLatlng);
        if (userPointes.size() < 2) {
            return;
        }
        int index = userPointes.indexOf(drag);
        if (index == 0) {
            updateMarkerPosition(insertPoints.get(0),
                    IxtetoMapCalculateUtils.midPoint(userPointes.get(1).getLatLng(), newLatlng));
        } else if (index == userPointes.size() - 1) {
            updateMarkerPosition(insertPoints.get(insertPoints.size() - 1),
                    IxtetoMapCalculateUtils.midPoint(userPointes.get(userPointes.size() - 2).getLatLng(), newLatlng));
        } else {
            IxtetoMarker beginDragMarker = insertPoints.get(index - 1);
            IxtetoMarker endDragMarker = insertPoints.get(index);
            IxtetoLatLng startPoint = IxtetoMapCalculateUtils.midPoint(userPointes.get(index - 1).getLatLng(), newLatlng);
            IxtetoLatLng endPoint = IxtetoMapCalculateUtils.midPoint(userPointes.get(index + 1).getLatLng(), newLatlng);
            updateMarkerPosition(beginDragMarker, startPoint);
            updateMarkerPosition(endDragMarker, endPoint);
        }
    }

    /**
     * 在当前所有线段上加一个暂停任务的图标
     */
    @Override
    public void addPausePointMarker() {
        // Nothing is drawn until at least one sub-polyline exists.
        List<IxtetoPolyLine> polyLines = mPolyLines.getLines();
        if (CollectionUtil.isEmpty(polyLines)) {
            return;
        }

        TaskModel taskModel = mRequest.getTaskModel();
        int pauseIndex = taskModel.getPauseIndex();
        float lat = taskModel.getPauseLat();
        float lon = taskModel.getPauseLon();
        IxtetoLog.debug_i("TARTAR", pauseIndex + "/" + taskModel.hasPause() + "/" + taskModel.hasPausePos());
        // There are three cases. With no pause, the marker is removed. With a stored pause
        // position, the marker is placed or moved there. With only a pause index that is smaller
        // than the number of lines, the marker is removed. Any other pause index leaves the
        // current marker unchanged.
        if (!taskModel.hasPause()) {
            clearPauseMarker();
            return;
        }

        //根据是否有断点位置来判断paused的标记
        if (taskModel.hasPausePos()) {
            updatePausePos(new IxtetoLatLng(lat, lon));
            return;
        }

        if (pauseIndex < polyLines.size()) {//线段集合
            clearPauseMarker();
        }
    }

    /**
     * 更新中止点位置
     */
    private void updatePausePos(IxtetoLatLng latLng) {
        // Creates the pause marker on first use. After that, the marker is moved only when the new
        // position is more than 0.1 away, which avoids redrawing it for very small changes.
        if (mPausePointMarker == null) { //根据点集创建点
            mPausePointMarker = addMarker(latLng, MarkerType.WAYPOINT_MARKER, "BREAK_POINT_MARKER_IMAGE", 8);
        } else {
            IxtetoLatLng curLatLng = mPausePointMarker.getLatLng();
            float distance = DistanceUtils.distanceBetweenPointsAsFloat(curLatLng.getLatitude(), curLatLng.getLongitude(), latLng.getLatitude(), latLng.getLongitude());
            if (distance > 0.1) {
                updateMarkerPosition(mPausePointMarker, latLng);
            }
        }
    }

    @Override
    public void clearPauseMarker() {
        // The field is set to null after removal, so that a later updatePausePos creates a new
        // marker instead of moving the removed one.
        if (mPausePointMarker != null) {
            removeMarker(mPausePointMarker);
            mPausePointMarker = null;
        }
    }

    public int getWaypointSize() {
        return waypoints.size();
    }

    @Override
    public void clear() {
        // Removes every map object this class draws, including the pause marker and all inserts.
        // mCurrentMode is left unchanged, so a rebuild keeps the current mode's rules.
        mUserPoints.clear();
        mPolyLineAreaIndex.clear();
        mStartAndEndPoints.clear();
        mPolyLines.clear();
        mPolyLineAreas.clear();
        mPolyLineFlyMarker.clear();
        mPolyLineDistanceMarker.clear();
        if (mPausePointMarker != null) {
            removeMarker(mPausePointMarker);
            mPausePointMarker = null;
        }
        removeInsertPoint();
    }

    /**
     * 移除所有的插入点
     */
    @Override
    public void removeInsertPoint(){
        // Each insert marker is taken off the map before the list is emptied. Emptying the list
        // only would leave markers on the map that nothing references.
        for (IxtetoMarker marker : insertPoints) {
            removeMarker(marker);
        }
        insertPoints.clear();
    }


    @Override
    public boolean missionEditEnable() {
        return false;
    }

    /**
     * Modes are 0 edit, 1 view, 2 area selection view and 3 flight. Modes 0 to 2 rebuild the areas
     * when PolyLineAreas reports them hidden. Only edit mode shows insert markers and distance
     * labels. Area selection hides the points, lines and start/end markers, shows the index labels
     * and turns on the selection colouring.
     */
    public synchronized void switchMode(int mode) {
        mCurrentMode = mode;
        if (mode == 0) {
            if (!mPolyLineAreas.isShow()) {
                makePloyLineArea();
            }
            mPolyLineFlyMarker.clear();
            mUserPoints.show();
            mStartAndEndPoints.show();
            mPolyLines.show();
            mPolyLineAreaIndex.clear();
            addInsertPoint();
            mPolyLineAreas.show();
            mPolyLineDistanceMarker.show();
            updatePolyPolygon(false);
        } else if (mode == 1) {
            if (!mPolyLineAreas.isShow()) {
                makePloyLineArea();
            }
            mPolyLineFlyMarker.clear();
            mUserPoints.show();
            mStartAndEndPoints.show();
            mPolyLineAreaIndex.clear();
            mPolyLines.show();
            removeInsertPoint();
            mPolyLineAreas.show();
            mPolyLineDistanceMarker.hide();
            updatePolyPolygon(false);
        } else if (mode == 2) {
            if (!mPolyLineAreas.isShow()) {
                makePloyLineArea();
            }
            mPolyLineFlyMarker.clear();
            mUserPoints.hide();
            makePloyLineAreaIndex();
            mStartAndEndPoints.hide();
            mPolyLines.hide();
            removeInsertPoint();
            mPolyLineAreas.show();
            mPolyLineDistanceMarker.hide();
            updatePolyPolygon(true);
        } else if (mode == 3) {
            PolyLineMissionModel model = mRequest.getTaskModel().getPolyLineMission();
            // Flight mode needs at least one selected area. Without one it falls back to view
            // mode, through a nested call that also sets mCurrentMode to 1. The method is
            // synchronized and its lock is reentrant, so this nested call does not block.
            if (model == null || CollectionUtil.isEmpty(model.getCurrentAreaIndex())) {
                switchMode(1);
                return;
            }
            mPolyLineFlyMarker.show();
            mUserPoints.hide();
            mPolyLineAreaIndex.clear();
            removeInsertPoint();
            mPolyLines.hide();
            // In flight mode the area polygons are removed, not just hidden. The next switch to
            // another mode therefore rebuilds them through makePloyLineArea.
            mPolyLineAreas.clear();
            mPolyLineDistanceMarker.hide();
            mStartAndEndPoints.hide();
        }
    }

    private void makePloyLineArea() {
        // Builds the areas only from a successful result that has at least two user points.
        // Otherwise the areas are cleared, or nothing is done when there is no task model. The
        // lines are rebuilt alongside, so line i and polygon i stay in step, and polygons are
        // highlighted from the selected area list.
        if (mRequest.getTaskModel() == null) {//taskmodel=null
            return;
        }
        PolyLineMissionModel model = mRequest.getTaskModel().getPolyLineMission();
        if (model == null) {//model=null
            mPolyLineAreas.clear();
            return;
        }
        PolyLineResult result = model.getResult();
        if (result == null || !result.isSuccess()) {//result=null
            mPolyLineAreas.clear();
            return;
        }
        if (CollectionUtil.size(model.getPoints()) <= 1) {
            mPolyLineAreas.clear();
            return;
        }

        List<SubPolyLineInfoData> subPolyLineInfoDatas = result.getSubPolyLineInfoData();
        List<Integer> selectIndex = model.getCurrentAreaIndex();
        mPolyLines.clear();
        for (int i = 0; i < subPolyLineInfoDatas.size(); i++) {
            SubPolyLineInfoData subPolyLineInfoData = subPolyLineInfoDatas.get(i);

            List<IxtetoLatLng> points = subPolyLineInfoData.parsePts4Plot();

            IxtetoPolyLine line = mPolyLines.makePolyLine(points);
            mPolyLines.getLines().add(line);

            List<IxtetoLatLng> vertexs = subPolyLineInfoData.parseVertexPts();
            IxtetoPolygon polygon = mPolyLineAreas.makePolyLineAreaMarker(vertexs, selectIndex.contains(i));
            mPolyLineAreas.getAreas().add(polygon);
        }
    }

    private void makePloyLineAreaIndex() {
        // Places one index label at the centre of gravity of each sub-polyline's plot points,
        // marked selected when its index is in the current area list. Sub-polylines without plot
        // points are skipped, but the loop index is still used, so each label number matches the
        // position of its sub-polyline in the result.
        PolyLineMissionModel model = mRequest.getTaskModel().getPolyLineMission();
        PolyLineResult result = model.getResult();
        if (result == null || !result.isSuccess()) {//result=null
            mPolyLineAreaIndex.clear();
            return;
        }
        if (CollectionUtil.size(model.getPoints()) <= 1) {
            mPolyLineAreaIndex.clear();
            return;
        }
        List<SubPolyLineInfoData> subPolyLineInfoDatas = result.getSubPolyLineInfoData();
        List<Integer> selectIndex = model.getCurrentAreaIndex();
        List<IxtetoMarker> markers = new ArrayList<>();
        for (int i = 0; i < subPolyLineInfoDatas.size(); i++) {
            SubPolyLineInfoData subPolyLineInfoData = subPolyLineInfoDatas.get(i);
            List<IxtetoLatLng> points = subPolyLineInfoData.parsePts4Plot();
            if (CollectionUtil.isEmpty(points)) {
                continue;
            }

            IxtetoLatLng centerLatLng = IxtetoMapCalculateUtils.getCenterOfGravityPoint(points);
            IxtetoMarker centerMarker = mPolyLineAreaIndex.makeMarker(centerLatLng, i, selectIndex.contains(i));
            markers.add(centerMarker);
        }
        mPolyLineAreaIndex.setPointMarkets(markers);
    }

    /**
     * 主体切换是否可编辑的动作
     */
    public void setEditable(boolean editAble) {
        // Editing selects mode 0. Otherwise, selection mode in the model selects mode 2, and mode
        // 1 is chosen when selection mode is off. A null model leaves the mode unchanged.
        PolyLineMissionModel model = mRequest.getTaskModel().getPolyLineMission();
        if (model == null) {
            return;
        }
        boolean isEnterSelectModel = model.isEnterSelectModel();
        if (editAble) {
            switchMode(0);
        } else {
            switchMode(isEnterSelectModel ? 2 : 1);
        }
    }

    /**
     * Receives the index of the sub-polyline area that contains a tap made in selection mode.
     */
    public interface OnPolyLineMapCall{
        void onAreaClick(int index);
    }

    @Override
    public void addInsertPoint() {
        // Rebuilds every insert marker from the current user points, removing the old ones first
        // so none are duplicated. n points give n-1 inserts, one at the midpoint of each pair of
        // consecutive points. beforeDragMarker is set on the first pass, so it is already assigned
        // when i is greater than 0.
        List<IxtetoMarker> userPoint = mUserPoints.getUserAddPoint();
        removeInsertPoint();
        IxtetoMarker beforeDragMarker = null;
        for (int i = 0; i < CollectionUtil.size(userPoint); i++) {
            IxtetoMarker dragMarker = userPoint.get(i);
            if (i != 0) {
                IxtetoLatLng latlng = dragMarker.getLatLng();
                IxtetoLatLng beforeLatLng = beforeDragMarker.getLatLng();
                IxtetoLatLng midPoint = IxtetoMapCalculateUtils.midPoint(beforeLatLng, latlng);
                IxtetoMarker insertPoint = addMarker(midPoint, MarkerType.WAYPOINT_INSERT_MARKER, "INSERT_MARKER_IMAGE", 8);
                insertPoints.add(insertPoint);
            }
            beforeDragMarker = dragMarker;
        }
    }
}
