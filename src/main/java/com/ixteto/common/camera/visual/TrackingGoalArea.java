/*
 * Holds one detected goal: its target type, status, box position and size ratios, timestamp,
 * distance and object id, kept in private fields and read through getters. No setter or
 * constructor is declared, so a plain new instance reports zeros and a null target type.
 */
package com.ixteto.common.camera.visual;

public class TrackingGoalArea {

    private TargetType targetType;

    private int status;

    private float areaXRatio;

    private float areaYRatio;

    private float widthRatio;

    private float heightRatio;

    private long timestamp;

    private int distance;

    private int objId;

    public TargetType getTargetType() {
        return targetType;
    }

    public int getStatus() {
        return status;
    }

    public float getAreaXRatio() {
        return areaXRatio;
    }

    public float getAreaYRatio() {
        return areaYRatio;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getDistance() {
        return distance;
    }

    public int getObjId() {
        return objId;
    }
}
