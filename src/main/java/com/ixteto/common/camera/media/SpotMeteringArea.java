package com.ixteto.common.camera.media;

/** A metering or focus point, in the camera's picture coordinates. */
public class SpotMeteringArea {
    public int X;
    public int Y;
}
