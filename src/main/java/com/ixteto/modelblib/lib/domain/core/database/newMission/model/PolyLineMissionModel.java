/*
 * Holds the editable settings of a polyline mission, together with the computed PolyLineResult and
 * area selection state, and converts the settings into a PolyLineMissionEntity with toEntity.
 * gimbalPitch, Action_Yaw_Ref, result and enterSelectModel are not written to the entity, so they
 * exist only on the model. The result drives the area queries: getAreaSize, getSubPolylineNum and
 * isEfficient all read its subpolyline_num and success flag. clone copies every point but still
 * shares the area-index list and the result with the original.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.model;

import com.ixteto.internal.mission.PolyLineResult;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.PolyLineMissionEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.PolyLineModeExecType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.PolyLineType;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

import java.util.ArrayList;
import java.util.List;

public class PolyLineMissionModel implements Model<PolyLineMissionEntity>, Cloneable{

    /**
     * Bounds for the editable values, published for callers; no setter in this class clamps to
     * them.
     */
    public static final int MIN_EXPANSION_DISTANCE = 10;
    public static final int MAX_EXPANSION_DISTANCE = 500;

    public static final int MAX_CUT_DISTANCE = 2000;
    public static final int MIX_CUT_DISTANCE = 10;

    public static final int MIN_HEIGHT = 10;
    public static final int MAX_HEIGHT = 800;

    public static final int MIN_SPEED = 1;
    public static final int MAX_SPEED = 10;

    public static final int MIN_PROCESS = 10;
    public static final int MAX_PROCESS = 90;

    @Override
    public PolyLineMissionEntity toEntity() {
        PolyLineMissionEntity entity = new PolyLineMissionEntity();

        entity.setCurrentAreaIndex(currentAreaIndex);
        entity.setPoints(points);
        entity.setLeftRightExpansion(leftRightExpansion);
        entity.setLeftExpansion(leftExpansion);
        entity.setRightExpansion(rightExpansion);
        entity.setCutLine(cutLine);
        entity.setPolyLineType(polyLineType);
        entity.setRouteHeight(routeHeight);
        entity.setRelativelyHigh(relativelyHigh);
        entity.setGroundResolution(groundResolution);
        entity.setSpeed(speed);
        entity.setEdgeOptimization(edgeOptimization);
        entity.setCenterLine(centerLine);
        entity.setExecType(execType);
        entity.setEdgeOverlap(edgeOverlap);
        entity.setCourseOverlap(courseOverlap);
        entity.setTakePhotoModel(takePhotoModel);
        entity.setAltOptim(altOptim);
        return entity;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        PolyLineMissionModel model = (PolyLineMissionModel) super.clone();
        List<IxtetoLatLng> list = new ArrayList<>();
        for (IxtetoLatLng point : points){
            list.add(point.clone());
        }
        model.setPoints(list);
        return model;
    }

    /**
     * Never written to the entity by toEntity; it is only set through setId.
     */
    private Long id;
    // 是否设置左右扩建
    private boolean leftRightExpansion = true;
    // 左扩建距离
    private float leftExpansion = 10f;
    // 右扩建距离
    private float rightExpansion = 10f;
    // 切割线
    private float cutLine = 500.0f;
    // 航向
    private PolyLineType polyLineType = PolyLineType.VERTICAL;
    // 航高
    private float routeHeight = 60.0f;
    // 相对高度
    private float relativelyHigh = 0.0f;
    // 地面分辨率
    private float groundResolution = 0.0f;
    // 速度，默认5.0
    private float speed = 5.0f;
    // 边缘优化
    private boolean edgeOptimization = false;
    // 中心线
    private boolean centerLine = false;
    // 执行方式
    private PolyLineModeExecType execType = PolyLineModeExecType.FULL;
    // 边缘重叠率
    private float edgeOverlap = 70f;
    // 航向重叠率
    private float courseOverlap = 80f;
    // 垂直-水平过渡航线调整区
    private float altOptim = 1f;
    // gimbal 俯仰角
    private float gimbalPitch = 90.f;
    private int Action_Yaw_Ref = 0;
    /**
     * 摄影类型
     */
    private int takePhotoModel = 0;
    /**
     * Null until setResult is called. While null, getAreaSize returns 0, getSubPolylineNum returns
     * -1 and isEfficient returns false.
     */
    private PolyLineResult result;
    private List<Integer> currentAreaIndex = new ArrayList<>();
    private List<IxtetoLatLng> points = new ArrayList<>();
    /**
     * Package-private and not carried into the entity; it is read and written only through its
     * getter and setter.
     */
    boolean enterSelectModel = false;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isLeftRightExpansion() {
        return leftRightExpansion;
    }

    public void setLeftRightExpansion(boolean leftRightExpansion) {
        this.leftRightExpansion = leftRightExpansion;
    }

    public float getLeftExpansion() {
        return leftExpansion;
    }

    public void setLeftExpansion(float leftExpansion) {
        this.leftExpansion = leftExpansion;
    }

    public float getRightExpansion() {
        return rightExpansion;
    }

    public void setRightExpansion(float rightExpansion) {
        this.rightExpansion = rightExpansion;
    }

    public float getCutLine() {
        return cutLine;
    }

    public void setCutLine(float cutLine) {
        this.cutLine = cutLine;
    }

    public PolyLineType getPolyLineType() {
        return polyLineType;
    }

    public void setPolyLineType(PolyLineType polyLineType) {
        this.polyLineType = polyLineType;
    }

    public float getRouteHeight() {
        return routeHeight;
    }

    public void setRouteHeight(float routeHeight) {
        this.routeHeight = routeHeight;
    }

    public float getRelativelyHigh() {
        return relativelyHigh;
    }

    public void setRelativelyHigh(float relativelyHigh) {
        this.relativelyHigh = relativelyHigh;
    }

    public float getGroundResolution() {
        return groundResolution;
    }

    public void setGroundResolution(float groundResolution) {
        this.groundResolution = groundResolution;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public boolean isEdgeOptimization() {
        return edgeOptimization;
    }

    public void setEdgeOptimization(boolean edgeOptimization) {
        this.edgeOptimization = edgeOptimization;
    }

    public boolean isCenterLine() {
        return centerLine;
    }

    public void setCenterLine(boolean centerLine) {
        this.centerLine = centerLine;
    }

    public PolyLineModeExecType getExecType() {
        return execType;
    }

    public void setExecType(PolyLineModeExecType execType) {
        this.execType = execType;
    }

    public float getEdgeOverlap() {
        return edgeOverlap;
    }

    public void setEdgeOverlap(float edgeOverlap) {
        this.edgeOverlap = edgeOverlap;
    }

    public float getCourseOverlap() {
        return courseOverlap;
    }

    public void setCourseOverlap(float courseOverlap) {
        this.courseOverlap = courseOverlap;
    }

    public List<IxtetoLatLng> getPoints() {
        return points;
    }

    public void setPoints(List<IxtetoLatLng> points) {
        this.points = points;
    }

    public PolyLineResult getResult() {
        return result;
    }

    public void setResult(PolyLineResult result) {
        this.result = result;
    }

    public List<Integer> getCurrentAreaIndex() {
        // Replaces a null list, which setCurrentAreaIndex or the entity can supply, with an empty
        // one before returning it, so callers always get a list.
        if (currentAreaIndex == null) {
            currentAreaIndex = new ArrayList<>();
        }
        return currentAreaIndex;
    }

    public void clearAllAreaIndex(){
        // Reads the field directly, without the null fallback of getCurrentAreaIndex, so it throws
        // if a null list was set and not yet fetched through the getter.
        currentAreaIndex.clear();
    }

    public void setCurrentAreaIndex(List<Integer> currentAreaIndex) {
        this.currentAreaIndex = currentAreaIndex;
    }

    public boolean needSelectArea(){
        // True when no area index is selected. Like clearAllAreaIndex, it reads the field directly
        // and throws on a null list.
        return currentAreaIndex.size() == 0;
    }

    public boolean isEnterSelectModel() {
        return enterSelectModel;
    }

    public void setEnterSelectModel(boolean enterSelectModel) {
        this.enterSelectModel = enterSelectModel;
    }

    public int getAreaSize(){
        // Returns 0 both when there is no result and when the result did not succeed; only a
        // successful result reports its subpolyline_num.
        if (result == null || result != null && !result.isSuccess()){
            return 0;
        }

        return result.subpolyline_num;
    }

    public int getTakePhotoModel() {
        return takePhotoModel;
    }

    public void setTakePhotoModel(int takePhotoModel) {
        this.takePhotoModel = takePhotoModel;
    }

    public float getGimbalPitch() {
        return gimbalPitch;
    }

    public void setGimbalPitch(float gimbalPitch) {
        this.gimbalPitch = gimbalPitch;
    }

    public int getAction_Yaw_Ref() {
        return Action_Yaw_Ref;
    }

    public void setAction_Yaw_Ref(int action_Yaw_Ref) {
        Action_Yaw_Ref = action_Yaw_Ref;
    }

    /**
     * 当前任务是否生效：至少两个点，且结果不为空并有效
     */
    public boolean isEfficient(){
        // Needs more than one point and a successful result. For example, three points with a
        // failed result gives false.
        if (CollectionUtil.size(points) > 1 && result != null && result.isSuccess()){
            return true;
        }

        return false;
    }

    /**
     * 没有结果时返回-1
     */
    public int getSubPolylineNum(){
        // Unlike getAreaSize, this returns subpolyline_num even when the result did not succeed;
        // only a missing result gives -1.
        if (result == null){
            return -1;
        }
        return result.subpolyline_num;
    }

    public float getAltOptim() {
        return altOptim;
    }

    public void setAltOptim(float altOptim) {
        this.altOptim = altOptim;
    }
}
