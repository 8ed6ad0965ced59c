package com.ixteto.common.flycontroller;

/**
 * Where the aircraft stands among airport and no-fly areas, as the flight controller reports it.
 */
public enum FlyWarnZoneWarning {

    UNKNOWN(-1),
    AIRPORT_CLOSE_TO_NO_FLY_ZONES(0),
    AIRPORT_HEIGHT_RESTRICTED_AREAS(1),
    AIRPORT_HEIGHT_RESTRICT_MAXHEIGHT(2),
    AIRPORT_NEAR_NO_FLY_ZONES(3),
    AIRPORT_NEAR_WARNING_AREA(4),
    AIRPORT_NO_FLY_ZONES(5),
    AIRPORT_NO_FLY_ZONES_CAUTIOUS(6),
    AIRPORT_OUT_OF_FLY_ZONE(7),
    AIRPORT_STRENGTHEN_WARNING_AREA(8),
    AIRPORT_VICINITY(9),
    AIRPORT_WARNING_AREA(10);

    public final int value;

    FlyWarnZoneWarning(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static FlyWarnZoneWarning find(int value) {
        for (FlyWarnZoneWarning v : values()) {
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
