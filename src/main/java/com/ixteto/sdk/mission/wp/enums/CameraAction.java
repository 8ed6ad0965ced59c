/*
 * Maps camera action codes to constants. NONE and the POINT_ variants sit outside the 1 to 7 range
 * used by the plain actions, and UNKNOWN holds -1 as the fallback.
 */
package com.ixteto.sdk.mission.wp.enums;

/**
 * 相机动作
 */
public enum CameraAction {
    NONE(10),
    /**
     * 拍照
     */
    TAKE_PHOTO(0x0001),
    /**
     * 录像
     */
    RECORD(0x0002),
    /**
     * 延时拍照
     */
    TIMELAPSE(0x0003),
    /**
     * 定距拍照
     */
    DISTANCE(0x0004),
    /**
     * 定距扫描（全景）
     */
    DISTANCE_SCAN(0x0005),
    /**
     * 停止录像
     */
    STOP_RECORD(0x0006),
    /**
     * 结束定距
     */
    STOP_PHOTO(0x0007),
    POINT_TAKE_PHOTO(0x000B),
    POINT_RECORD(0x000C),
    POINT_TIMELAPSE(0x000D),
    POINT_NONE(0x0014),
    /**
     * 未知
     */
    UNKNOWN(-1);

    private final int value;

    CameraAction(int val) {
        value = val;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans from the last constant backwards and returns the first match. With the codes shown all
     * distinct, the direction does not change the result. For example, find(11) returns
     * POINT_TAKE_PHOTO, and an unmatched code such as 0 returns UNKNOWN.
     */
    public static CameraAction find(int value) {
        CameraAction[] values = values();
        for (int index = values.length - 1; index >= 0; index--) {
            if (values[index].value == value) {
                return values[index];
            }
        }
        return UNKNOWN;
    }

}
