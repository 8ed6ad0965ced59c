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

    public void getRcCenterData(int arg0) {
    }

    public void getRcRightData(int arg0) {
    }

    public void getRcRightTopData(int arg0) {
    }

    public void getRcTopData(int arg0) {
    }

    public void getRcLeftTopData(int arg0) {
    }

    public void getRcLeftData(int arg0) {
    }

    public void getRcLeftButtomData(int arg0) {
    }

    public void getRcButtomData(int arg0) {
    }

    public void getRcRightButtomData(int arg0) {
    }

    public void getRollLeftData(int arg0) {
    }

    public void getRollCenterData(int arg0) {
    }

    public void getRollRightData(int arg0) {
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
