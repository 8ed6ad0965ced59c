/*
 * Names the stages of stick calibration by int code and also carries calibration readings: a JSON
 * array stored by setJsonArray that the direction getters read through progress. The readings sit
 * on the enum constant itself, so every holder of the same constant sees the same array. find maps
 * a code to its stage and returns UNKNOWN for any other.
 */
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

    public int getRcCenterData(int value) {
        // The parameter is a control index, not the enum's value field it shadows: 0 and 1 select
        // a stick array, which these nine getters read at positions 0 to 8.
        return progress(value, 0);
    }

    public int getRcRightData(int value) {
        return progress(value, 1);
    }

    public int getRcRightTopData(int value) {
        return progress(value, 2);
    }

    public int getRcTopData(int value) {
        return progress(value, 3);
    }

    public int getRcLeftTopData(int value) {
        return progress(value, 4);
    }

    public int getRcLeftData(int value) {
        return progress(value, 5);
    }

    public int getRcLeftButtomData(int value) {
        return progress(value, 6);
    }

    public int getRcButtomData(int value) {
        return progress(value, 7);
    }

    public int getRcRightButtomData(int value) {
        return progress(value, 8);
    }

    public int getRollLeftData(int value) {
        // The wheel getters read positions 0 to 2, left, center and right, of a wheel array, meant
        // for control index 2 or 3.
        return progress(value, 0);
    }

    public int getRollCenterData(int value) {
        return progress(value, 1);
    }

    public int getRollRightData(int value) {
        return progress(value, 2);
    }

    public boolean isTimeout() {
        return timeout;
    }

    public int getRightRcCalibrateData() {
        // These return the control indices to pass to the getters above, e.g.
        // getRcTopData(getLeftRcCalibrateData()) reads array 1 at position 3.
        return 0;
    }

    public int getLeftRcCalibrateData() {
        return 1;
    }

    public int getRightRollCalibrateData() {
        return 2;
    }

    public int getLeftRollCalibrateData() {
        return 3;
    }

    public boolean isComplete() {
        return complete;
    }

    public JSONArray getJsonArray() {
        return jsonArray;
    }

    /**
     * Progress of one direction of one control: jsonArray holds an array per control (right
     * stick, left stick, right roll wheel, left roll wheel), with the stick directions center,
     * right, right-top, top, left-top, left, left-bottom, bottom, right-bottom and the wheel
     * directions left, center, right.
     */
    private int progress(int control, int direction) {
        // optJSONArray and optInt give null and 0 for a missing index or wrong type, so an unset
        // array, a short array or a bad entry reads as 0 instead of throwing. Example: with
        // [[5,7]], getRcRightData(0) is 7 and getRcTopData(0) is 0.
        JSONArray values = jsonArray == null ? null : jsonArray.optJSONArray(control);
        return values == null ? 0 : values.optInt(direction);
    }

    public int getValue() {
        // Returns the stage code, the same as value().
        return value;
    }
}
