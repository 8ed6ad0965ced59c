/*
 * Maps the stages of orbit execution to int codes; find returns UNKNOWN for codes outside 0 to 5.
 * UNKNOWN is declared first, so ordinal() is one above the code.
 */
package com.ixteto.common.mission.evo2;

public enum OrbitExecuteState {

    UNKNOWN(-1),
    IDLE(0),
    DETECTION(1),
    CALCULATING(2),
    CALCULATING_PAUSE(3),
    RUNNING(4),
    PAUSE(5);

    public final int value;

    OrbitExecuteState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static OrbitExecuteState find(int value) {
        for (OrbitExecuteState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
