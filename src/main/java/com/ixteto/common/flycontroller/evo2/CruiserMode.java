/*
 * Enum of three cruiser states with the integer codes 0, 1 and 2. find compares a code against
 * each of them and returns UNKNOWN for any other code.
 */
package com.ixteto.common.flycontroller.evo2;

public enum CruiserMode {
    DISABLE(0),
    CAN_ABLE(1),
    ON(2),
    UNKNOWN(-1);

    private int value;

    CruiserMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static CruiserMode find(int value) {
        if (CruiserMode.CAN_ABLE.value == value) {
            return CruiserMode.CAN_ABLE;
        }
        if (CruiserMode.ON.value == value) {
            return CruiserMode.ON;
        }
        if (CruiserMode.DISABLE.value == value) {
            return CruiserMode.DISABLE;
        }
        return CruiserMode.UNKNOWN;
    }
}
