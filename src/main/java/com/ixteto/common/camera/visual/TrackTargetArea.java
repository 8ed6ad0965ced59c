package com.ixteto.common.camera.visual;

public class TrackTargetArea {

    public int xRatio;

    public int yRatio;

    public TrackingState trackingState;

    public int widthRatio;

    public int heightRatio;
}
