package com.ixteto.common.camera.visual;

/** Visual tracking mode and state as the camera reports them. */
public class TrackStateInfo {
    public TrackMode trackMode = TrackMode.UNKNOWN;
    public TrackState trackState = TrackState.UNKNOWN;
}
