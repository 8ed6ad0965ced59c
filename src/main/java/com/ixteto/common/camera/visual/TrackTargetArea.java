/*
 * Holds a tracked box as float ratios plus its tracking state.
 */
package com.ixteto.common.camera.visual;

public class TrackTargetArea {

    public float xRatio;

    public float yRatio;

    public TrackingState trackingState;

    public float widthRatio;

    public float heightRatio;
}
