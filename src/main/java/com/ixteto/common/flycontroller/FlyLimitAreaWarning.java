package com.ixteto.common.flycontroller;

/**
 * Airport limit area the aircraft is in or near, as the flight controller reports it.
 */
public enum FlyLimitAreaWarning {

    UNKNOWN(-1),
    AIRPORT_VICINITY(0),
    AIRPORT_HEIGHT_RESTRICTED_AREAS(1),
    AIRPORT_HEIGHT_RESTRICT_MAXHEIGHT(2),
    AIRPORT_NO_FLY_ZONES(3),
    AIRPORT_NO_FLY_ZONES_CAUTIOUS(4),
    AIRPORT_WARNING_AREA(5),
    AIRPORT_STRENGTHEN_WARNING_AREA(6),
    AIRPORT_NEAR_WARNING_AREA(7),
    AIRPORT_NEAR_NO_FLY_ZONES(8),
    AIRPORT_CLOSE_TO_NO_FLY_ZONES(9),
    AIRPORT_OUT_OF_FLY_ZONE(10);

    public final int value;

    FlyLimitAreaWarning(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
