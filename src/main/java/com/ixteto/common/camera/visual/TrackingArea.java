/*
 * Holds an area's id, status and box position and size ratios in private fields read through
 * getters. The class declares no setter or constructor, so a plain new instance reports zeros.
 */
package com.ixteto.common.camera.visual;

public class TrackingArea {

    private int id;

    private int status;

    private float areaXRatio;

    private float areaYRatio;

    private float widthRatio;

    private float heightRatio;

    public int getId() {
        return id;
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
}
