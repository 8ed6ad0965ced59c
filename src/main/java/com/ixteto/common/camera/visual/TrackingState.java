/*
 * Numbers tracking states. Only FAILED (0) and UNKNOWN (-1) exist, and find maps any other number
 * to UNKNOWN.
 */
package com.ixteto.common.camera.visual;

public enum TrackingState {

    UNKNOWN(-1),
    FAILED(0);

    public final int value;

    TrackingState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static TrackingState find(int value) {
        for (TrackingState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
