/*
 * Picture-in-picture base image types keyed by strings. The find method matches "Visible", "IR" or
 * "None" exactly.
 */
package com.ixteto.common.camera.XT706;

/**
 * 当前画中画分图的类型
 */
public enum PipBlenderBaseType {
    /**
     * 可见光
     */
    Visible("Visible"),
    /**
     * 热成像
     */
    IR("IR"),
    /**
     * None
     */
    None("None"),
    /**
     * 无
     */
    UNKNOWN("unknown");

    private final String value;

    PipBlenderBaseType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    /**
     * The match runs on each constant's value, so null returns UNKNOWN. The string "unknown" also
     * falls through to UNKNOWN.
     */
    public static PipBlenderBaseType find(String value) {
        if (Visible.value().equals(value)) {
            return Visible;
        }

        if (IR.value().equals(value)) {
            return IR;
        }

        if (None.value().equals(value)) {
            return None;
        }

        return UNKNOWN;
    }
}
