/*
 * Holds a polyline mission's settings and converts them to the editable PolyLineMissionModel
 * through toModel. Most numeric settings are nullable boxed Floats with their own defaults, and
 * these differ from the model's defaults (cutLine is 200 here against 500 in the model, and
 * routeHeight is 80 against 60), so a freshly built entity yields a model carrying this class's
 * values. The point and area-index lists are passed by reference, so an entity and the model built
 * from it share the same list objects.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.entity;

import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.PolyLineModeExecType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.PolyLineType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.PolyLineMissionModel;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

import java.util.ArrayList;
import java.util.List;

public class PolyLineMissionEntity implements DBEntity<PolyLineMissionModel>{

    /**
     * Leaves every field at the initial value declared below; the lists start empty and
     * groundResolution starts null.
     */
    public PolyLineMissionEntity(){}

    @Override
    public PolyLineMissionModel toModel() {
        PolyLineMissionModel model = new PolyLineMissionModel();

        model.setId(id);
        model.setCurrentAreaIndex(currentAreaIndex);
        model.setPoints(points);
        model.setLeftRightExpansion(leftRightExpansion);
        model.setLeftExpansion(leftExpansion);
        model.setRightExpansion(rightExpansion);
        model.setCutLine(cutLine);
        model.setPolyLineType(polyLineType);
        model.setRouteHeight(routeHeight);
        model.setRelativelyHigh(relativelyHigh);
        // groundResolution has no initial value, so it is null unless set; skipping the setter
        // here avoids unboxing that null.
        if (groundResolution != null)model.setGroundResolution(groundResolution);
        model.setSpeed(speed);
        model.setEdgeOptimization(edgeOptimization);
        model.setCenterLine(centerLine);
        model.setExecType(execType);
        model.setEdgeOverlap(edgeOverlap);
        model.setCourseOverlap(courseOverlap);
        model.setTakePhotoModel(takePhotoModel);
        model.setAltOptim(altOptim);
        return model;
    }

    /**
     * Carried into the model by toModel, but PolyLineMissionModel.toEntity does not set it back,
     * so a round trip from model to entity leaves it null.
     */
    private Long id;

    /**
     * Passed by reference in both directions, so changes made through the model show up here.
     */
    private List<Integer> currentAreaIndex = new ArrayList<>();

    private List<IxtetoLatLng> points = new ArrayList<>();

    /**
     * 是否设置左右扩建
     */
    private boolean leftRightExpansion = false;

    /**
     * 左扩建距离
     */
    private Float leftExpansion = 200f;

    /**
     * 右扩建距离
     */
    private Float rightExpansion = 200f;

    /**
     * 切割线
     */
    private Float cutLine = 200f;

    /**
     * 航向
     */
    private PolyLineType polyLineType = PolyLineType.VERTICAL;

    /**
     * 航高
     */
    private Float routeHeight = 80f;

    /**
     * 相对高度
     */
    private Float relativelyHigh = 0f;

    /**
     * 地面分辨率
     */
    private Float groundResolution;

    /**
     * 速度
     */
    private Float speed = 5f;

    // 边缘优化
    private boolean edgeOptimization = false;

    // 中心线
    private boolean centerLine = false;

    /**
     * 执行方式
     */
    private PolyLineModeExecType execType = PolyLineModeExecType.FULL;

    /**
     * 边缘重叠率
     */
    private Float edgeOverlap = 70f;
    /**
     * 航向重叠率
     */
    private Float courseOverlap = 80f;
    /**
     * 摄影类型
     */
    private int takePhotoModel = 0;

    /**
     * Returns the same field as isLeftRightExpansion; getEdgeOptimization and getCenterLine below
     * duplicate isEdgeOptimization and isCenterLine in the same way.
     */
    public boolean getLeftRightExpansion() {
        return leftRightExpansion;
    }

    public boolean getEdgeOptimization() {
        return edgeOptimization;
    }

    public int getTakePhotoModel() {
        return takePhotoModel;
    }

    public void setTakePhotoModel(int takePhotoModel) {
        this.takePhotoModel = takePhotoModel;
    }

    public boolean getCenterLine() {
        return centerLine;
    }
    /**
     * 垂直-水平过渡航线调整区
     */
    private float altOptim = 1f;

    public float getAltOptim() {
        return altOptim;
    }


    public void setAltOptim(float altOptim) {
        this.altOptim = altOptim;
    }

    /**
     * Assigns every argument as given, with no null checks or range checks; the declared field
     * defaults are overwritten, so null Float arguments make a later toModel call throw.
     */
    public PolyLineMissionEntity(Long id, List<Integer> currentAreaIndex, List<IxtetoLatLng> points, boolean leftRightExpansion, Float leftExpansion, Float rightExpansion, Float cutLine, PolyLineType polyLineType, Float routeHeight, Float relativelyHigh, Float groundResolution, Float speed, boolean edgeOptimization, boolean centerLine, PolyLineModeExecType execType, Float edgeOverlap, Float courseOverlap, int takePhotoModel, float altOptim) {
        this.id = id;
        this.currentAreaIndex = currentAreaIndex;
        this.points = points;
        this.leftRightExpansion = leftRightExpansion;
        this.leftExpansion = leftExpansion;
        this.rightExpansion = rightExpansion;
        this.cutLine = cutLine;
        this.polyLineType = polyLineType;
        this.routeHeight = routeHeight;
        this.relativelyHigh = relativelyHigh;
        this.groundResolution = groundResolution;
        this.speed = speed;
        this.edgeOptimization = edgeOptimization;
        this.centerLine = centerLine;
        this.execType = execType;
        this.edgeOverlap = edgeOverlap;
        this.courseOverlap = courseOverlap;
        this.takePhotoModel = takePhotoModel;
        this.altOptim = altOptim;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<Integer> getCurrentAreaIndex() {
        return currentAreaIndex;
    }

    public void setCurrentAreaIndex(List<Integer> currentAreaIndex) {
        this.currentAreaIndex = currentAreaIndex;
    }

    public List<IxtetoLatLng> getPoints() {
        return points;
    }

    public void setPoints(List<IxtetoLatLng> points) {
        this.points = points;
    }

    public boolean isLeftRightExpansion() {
        return leftRightExpansion;
    }

    public void setLeftRightExpansion(boolean leftRightExpansion) {
        this.leftRightExpansion = leftRightExpansion;
    }

    public Float getLeftExpansion() {
        return leftExpansion;
    }

    public void setLeftExpansion(Float leftExpansion) {
        this.leftExpansion = leftExpansion;
    }

    public Float getRightExpansion() {
        return rightExpansion;
    }

    public void setRightExpansion(Float rightExpansion) {
        this.rightExpansion = rightExpansion;
    }

    public Float getCutLine() {
        return cutLine;
    }

    public void setCutLine(Float cutLine) {
        this.cutLine = cutLine;
    }

    public PolyLineType getPolyLineType() {
        return polyLineType;
    }

    public void setPolyLineType(PolyLineType polyLineType) {
        this.polyLineType = polyLineType;
    }

    public Float getRouteHeight() {
        return routeHeight;
    }

    public void setRouteHeight(Float routeHeight) {
        this.routeHeight = routeHeight;
    }

    public Float getRelativelyHigh() {
        return relativelyHigh;
    }

    public void setRelativelyHigh(Float relativelyHigh) {
        this.relativelyHigh = relativelyHigh;
    }

    public Float getGroundResolution() {
        return groundResolution;
    }

    public void setGroundResolution(Float groundResolution) {
        this.groundResolution = groundResolution;
    }

    public Float getSpeed() {
        return speed;
    }

    public void setSpeed(Float speed) {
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

    public Float getEdgeOverlap() {
        return edgeOverlap;
    }

    public void setEdgeOverlap(Float edgeOverlap) {
        this.edgeOverlap = edgeOverlap;
    }

    public Float getCourseOverlap() {
        return courseOverlap;
    }

    public void setCourseOverlap(Float courseOverlap) {
        this.courseOverlap = courseOverlap;
    }
}
