package com.ixteto.common.dsp.evo;

/**
 * Whether every device of a master/slave remote-controller pair is matched to the aircraft.
 */
public enum AircraftRoleState {

    UNMATCHED(0),
    ALL_DEVICE_MATCHING(1),
    UNKNOWN(-1);

    public final int value;

    AircraftRoleState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
