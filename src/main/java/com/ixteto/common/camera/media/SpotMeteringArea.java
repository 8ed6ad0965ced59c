package com.ixteto.common.camera.media;

public class SpotMeteringArea {

    public static final int X = 0;

    public static final int Y = 0;
}
