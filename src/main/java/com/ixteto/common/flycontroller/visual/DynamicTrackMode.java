/*
 * Follow modes coded 0 to 3. EvoTrackingMission sends them, and VisualSettingInfo reports them as
 * followMode.
 */
package com.ixteto.common.flycontroller.visual;

public enum DynamicTrackMode {

    UNKNOWN(-1),
    STOP_MODE(0),
    COMMON_MODE(1),
    PARALLEL_MODE(2),
    LOCKED_MODE(3);

    public final int value;

    DynamicTrackMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Unmatched codes, such as 4, map to UNKNOWN.
     */
    public static DynamicTrackMode find(int value) {
        for (DynamicTrackMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
