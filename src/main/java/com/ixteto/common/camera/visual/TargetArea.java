package com.ixteto.common.camera.visual;

public class TargetArea {

    public int xRatio;

    public int yRatio;

    public int widthRatio;

    public int heightRatio;
}
