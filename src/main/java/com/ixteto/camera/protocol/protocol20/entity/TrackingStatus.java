package com.ixteto.camera.protocol.protocol20.entity;

/** GetTrackStatus: the tracking action (mode) and state, as the camera names them. */
public class TrackingStatus {
    private String action;
    private String State;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }
}
