package com.ixteto.common.camera.visual;

/** The box to track, as ratios of the picture's width and height (0..1). */
public class TrackingTarget {
    public float xRatio;
    public float yRatio;
    public float widthRatio;
    public float heightRatio;
    public TargetType targetType;
}
