package com.ixteto.modelblib.lib.domain.core.database.newMission.enums;

/**
 * How a polyline mission is flown: the whole corridor, or the quicker efficient pass.
 */
public enum PolyLineModeExecType {
    FULL(0),
    EFFICIENCY(1);

    private final int value;

    PolyLineModeExecType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** Unknown values give FULL. */
    public static PolyLineModeExecType value2Type(int value) {
        for (PolyLineModeExecType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return FULL;
    }
}
