package com.ixteto.common.camera.media;

public class SkylinePositionData {

    private float skylineYPosition;

    public float getSkylineYPosition() {
        return skylineYPosition;
    }

    public void getHeightDistanceBetweenSkylineAndValidBoundary() {
    }
}
