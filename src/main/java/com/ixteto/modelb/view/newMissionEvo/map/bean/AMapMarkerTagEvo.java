package com.ixteto.modelb.view.newMissionEvo.map.bean;

import com.ixteto.modelb.view.newMissionEvo.map.enums.DirectionEvo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.sdk.mission.wp.MissionActionType;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;

/**
 * AMap twin of GMapMarkerTagEvo. Plain holder for one marker's type and action plus the map shapes drawn with it. It has no
 * logic, and every setter accepts null.
 */
public class AMapMarkerTagEvo {

    private MarkerType markerType;

    /**
     * New tags start with the FLY_OVER action and a clockwise direction until they are set.
     */
    private MissionActionType actionType=MissionActionType.FLY_OVER;

    private Circle circle;

    /**
     * Untyped payload; readers must cast it to whatever type the writer stored.
     */
    private Object value;

    private DirectionEvo direction = DirectionEvo.CW;

    private Polyline arcLine;

    private Marker OrbitCircleControl;

    private Marker OrbitRotateControl;

    private Polyline dashLine;

    private Polygon area;

    /**
     * Stays 0 until set.
     */
    private float controlR;

    /**
     * Both angles are stored as given; nothing here normalizes their unit or range.
     */
    private double startAngle; //起点角度

    private double endAngle;   //终点角度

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

    public DirectionEvo getDirection() {
        return direction;
    }

    public void setDirection(DirectionEvo direction) {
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
