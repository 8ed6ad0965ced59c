package com.ixteto.common.camera.visual;

public class TrackStateInfo {

    public int trackMode;

    public int trackState;
}
