package com.ixteto.common.camera.visual;

public class TrackingArea {

    private int id;

    private int status;

    public int getId() {
        return id;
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
}
