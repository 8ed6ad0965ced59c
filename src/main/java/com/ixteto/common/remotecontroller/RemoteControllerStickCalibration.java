package com.ixteto.common.remotecontroller;

import org.json.JSONArray;

public enum RemoteControllerStickCalibration {

    START(0),
    CALIBRATING(1),
    NO_CALIBRATE(2),
    COMPLETE(3),
    UNKNOWN(-1);

    public final int value;

    RemoteControllerStickCalibration(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static RemoteControllerStickCalibration find(int value) {
        for (RemoteControllerStickCalibration v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    private JSONArray jsonArray;

    private boolean timeout;

    private boolean complete;

    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }

    public void getRcCenterData(int value) {
    }

    public void getRcRightData(int value) {
    }

    public void getRcRightTopData(int value) {
    }

    public void getRcTopData(int value) {
    }

    public void getRcLeftTopData(int value) {
    }

    public void getRcLeftData(int value) {
    }

    public void getRcLeftButtomData(int value) {
    }

    public void getRcButtomData(int value) {
    }

    public void getRcRightButtomData(int value) {
    }

    public void getRollLeftData(int value) {
    }

    public void getRollCenterData(int value) {
    }

    public void getRollRightData(int value) {
    }

    public boolean isTimeout() {
        return timeout;
    }

    public void getRightRcCalibrateData() {
    }

    public void getLeftRcCalibrateData() {
    }

    public void getRightRollCalibrateData() {
    }

    public void getLeftRollCalibrateData() {
    }

    public boolean isComplete() {
        return complete;
    }

    public void getJsonArray() {
    }

    public int getValue() {
        return value;
    }
}
