/*
 * Mission lifecycle states coded 0 to 4: completed, running, prepare, pause and cancel.
 */
package com.ixteto.common.mission;

public enum MissionExecuteState {

    COMPLETED(0),
    UNKNOWN(-1),
    RUNNING(1),
    PREPARE(2),
    PAUSE(3),
    CANCEL(4);

    public final int value;

    MissionExecuteState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * UNKNOWN is declared second, but the codes are unique, so declaration order does not change
     * any result; find(0) returns COMPLETED.
     */
    public static MissionExecuteState find(int value) {
        for (MissionExecuteState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
