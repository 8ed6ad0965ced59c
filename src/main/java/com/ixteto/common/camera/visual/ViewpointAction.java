/*
 * Numbers viewpoint commands. find returns the constant with the given number, for example 1 gives
 * EXIT, and UNKNOWN for any unlisted number.
 */
package com.ixteto.common.camera.visual;

public enum ViewpointAction {

    ENTER(0),
    EXIT(1),
    STOP(2),
    UNKNOWN(-1);

    public final int value;

    ViewpointAction(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ViewpointAction find(int value) {
        for (ViewpointAction v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
