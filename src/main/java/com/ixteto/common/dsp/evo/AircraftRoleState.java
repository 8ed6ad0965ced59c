package com.ixteto.common.dsp.evo;

/**
 * How the remote controllers are paired with the aircraft: one controller (common mode), or a
 * master and a slave controller, of which both or only some are matched.
 */
public enum AircraftRoleState {

    COMMON(0),
    PART_MATCHING(1),
    ALL_MATCHING(2),
    UNKNOWN(-1);

    public final int value;

    AircraftRoleState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static AircraftRoleState find(int value) {
        for (AircraftRoleState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    public int getValue() {
        return value;
    }
}
