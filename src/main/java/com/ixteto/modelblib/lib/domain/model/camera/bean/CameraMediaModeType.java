/*
 * Lists camera capture modes, each tagged with an int code kept in a private field. Grouped codes
 * put a shared leading digit before the count in the name; for example, Burst_10 is 1 followed by
 * 10, giving 110.
 */
package com.ixteto.modelblib.lib.domain.model.camera.bean;

/**
 * 相机拍照模式
 */

public enum CameraMediaModeType {

    SINGLE(0),
    Burst_3(13),
    Burst_5(15),
    Burst_7(17),
    Burst_10(110),

    Burst_14(114),

    AEB_3(23),
    AEB_5(25),
    TIMELAPSE_ING(30),
    TIMELAPSE_2(32),
    TIMELAPSE_5(35),
    TIMELAPSE_7(37),
    TIMELAPSE_10(310),
    TIMELAPSE_20(320),
    TIMELAPSE_30(330),
    TIMELAPSE_60(360),
    RECORD(4),
    RECORDING(5),
    RECORDING_NO_PIV(500),
    RECORDING_PIV_5(505),
    RECORDING_PIV_10(510),
    RECORDING_PIV_30(530),
    RECORDING_PIV_60(560),

    HDR(6),
    MFNR(7),
    UNKNOWN(8);
    private final int value;

    private CameraMediaModeType(int value) {
        this.value = value;
    }
}
