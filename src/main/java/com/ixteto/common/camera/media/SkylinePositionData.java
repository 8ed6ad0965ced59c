package com.ixteto.common.camera.media;

public class SkylinePositionData {

    private float skylineYPosition;

    private float heightDistanceBetweenSkylineAndValidBoundary;

    public float getSkylineYPosition() {
        return skylineYPosition;
    }

    public float getHeightDistanceBetweenSkylineAndValidBoundary() {
        return heightDistanceBetweenSkylineAndValidBoundary;
    }
}
