/*
 * Maps the camera's integer switch codes to constants: 0 is OFF and 1 is ON, and find returns
 * UNKNOWN for any other code, -1 included.
 */
package com.ixteto.internal.sdk.camera.base;

public enum IxtetoSwitchState {

    OFF(0),
    ON(1),
    UNKNOWN(-1);

    public final int value;

    IxtetoSwitchState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static IxtetoSwitchState find(int value) {
        for (IxtetoSwitchState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
