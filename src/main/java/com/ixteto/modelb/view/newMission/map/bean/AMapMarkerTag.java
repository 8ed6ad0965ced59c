package com.ixteto.modelb.view.newMission.map.bean;

import com.ixteto.modelb.view.newMission.map.enums.Direction;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.sdk.mission.wp.MissionActionType;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;

/**
 * AMap twin of GMapMarkerTag. Mutable per-marker holder: a marker type plus the map shapes and angles drawn with it. Nothing
 * is validated or copied, and the shape and angle fields stay null or 0 until set.
 */
public class AMapMarkerTag {

    private MarkerType markerType;

    /**
     * New tags default to FLY_OVER, so a tag whose action is never set still reports a concrete
     * action type rather than null.
     */
    private MissionActionType actionType = MissionActionType.FLY_OVER;

    private Circle circle;

    /**
     * Untyped payload; callers must know what they stored here and cast it on read.
     */
    private Object value;

    /**
     * Defaults to CW; only setDirection changes it.
     */
    private Direction direction = Direction.CW;

    // 弧线
    private Polyline arcLine;

    // 轨迹圆心点
    private Marker OrbitCircleControl;

    // 轨迹半径点
    private Marker OrbitRotateControl;

    private float controlR;

    private Polyline dashLine;

    private Polygon area;

    /**
     * startAngle and endAngle are independent; neither setter checks the range or the order of one
     * against the other.
     */
    private double startAngle;

    private double endAngle;

    public MarkerType getMarkerType() {
        return markerType;
    }

    public void setMarkerType(MarkerType markerType) {
        this.markerType = markerType;
    }

    public MissionActionType getActionType() {
        return actionType;
    }

    public void setActionType(MissionActionType actionType) {
        this.actionType = actionType;
    }

    public Circle getCircle() {
        return circle;
    }

    public void setCircle(Circle circle) {
        this.circle = circle;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public Polyline getArcLine() {
        return arcLine;
    }

    public void setArcLine(Polyline arcLine) {
        this.arcLine = arcLine;
    }

    public Marker getOrbitCircleControl() {
        return OrbitCircleControl;
    }

    public void setOrbitCircleControl(Marker orbitCircleControl) {
        OrbitCircleControl = orbitCircleControl;
    }

    public Marker getOrbitRotateControl() {
        return OrbitRotateControl;
    }

    public void setOrbitRotateControl(Marker orbitRotateControl) {
        OrbitRotateControl = orbitRotateControl;
    }

    public Polyline getDashLine() {
        return dashLine;
    }

    public void setDashLine(Polyline dashLine) {
        this.dashLine = dashLine;
    }

    public Polygon getArea() {
        return area;
    }

    public void setArea(Polygon area) {
        this.area = area;
    }

    public float getControlR() {
        return controlR;
    }

    public void setControlR(float controlR) {
        this.controlR = controlR;
    }

    public double getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(double startAngle) {
        this.startAngle = startAngle;
    }

    public double getEndAngle() {
        return endAngle;
    }

    public void setEndAngle(double endAngle) {
        this.endAngle = endAngle;
    }
}
