/*
 * Numbers app-side actions for drawing and tracking. find maps a number to its constant, and -1 or
 * any unlisted number gives UNKNOWN.
 */
package com.ixteto.common.dsp;

public enum AppAction {

    UNKNOWN(-1),
    DRAW_START(0),
    EXIT(1),
    TRACKING_START(2);

    public final int value;

    AppAction(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static AppAction find(int value) {
        for (AppAction v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
