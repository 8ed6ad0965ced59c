package com.ixteto.common.camera.media;

/**
 * Where the horizon lies in the live view (pixels from the top) and how far below it the line
 * lies under which the view may be clicked.
 */
public class SkylinePositionData {

    public float skylineYPosition;

    public float heightDistanceBetweenSkylineAndValidBoundary;

    public float getSkylineYPosition() {
        return skylineYPosition;
    }

    public float getHeightDistanceBetweenSkylineAndValidBoundary() {
        return heightDistanceBetweenSkylineAndValidBoundary;
    }
}
