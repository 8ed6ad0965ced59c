package com.ixteto.common.flycontroller;

/**
 * Airport warning area the aircraft is in or near.
 */
public enum FlyWarnZoneWarning {

    UNKNOWN(-1),
    AIRPORT_WARNING_AREA(0),
    AIRPORT_NEAR_WARNING_AREA(1);

    public final int value;

    FlyWarnZoneWarning(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
