package com.ixteto.common.camera.visual;

public class TrackingTarget {

    public int targetType;

    public int xRatio;

    public int yRatio;

    public int widthRatio;

    public int heightRatio;
}
