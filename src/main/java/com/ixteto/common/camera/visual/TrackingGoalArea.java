package com.ixteto.common.camera.visual;

public class TrackingGoalArea {

    private TargetType targetType;

    private int status;

    private int distance;

    private int objId;

    public TargetType getTargetType() {
        return targetType;
    }

    public int getStatus() {
        return status;
    }

    public void getAreaXRatio() {
    }

    public void getAreaYRatio() {
    }

    public void getWidthRatio() {
    }

    public void getHeightRatio() {
    }

    public void getTimestamp() {
    }

    public int getDistance() {
        return distance;
    }

    public int getObjId() {
        return objId;
    }
}
