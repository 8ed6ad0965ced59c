package com.ixteto.common.dsp.evo;

/**
 * Whether every device of a master/slaver pairing has matched the aircraft.
 */
public enum AircraftRoleState {

    NOT_MATCHING(0),
    ALL_MATCHING(1),
    UNKNOWN(-1);

    public final int value;

    AircraftRoleState(int value) {
        this.value = value;
    }

    public int getValue() {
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
}
