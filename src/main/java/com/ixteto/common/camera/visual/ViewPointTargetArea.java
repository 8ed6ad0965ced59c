package com.ixteto.common.camera.visual;

public class ViewPointTargetArea {

    public int xRatio;

    public int yRatio;

    public int pointFlyOnGoing;

    public int topLine;

    public int horizonLine;

    public int bottomLine;
}
