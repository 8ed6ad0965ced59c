/*
 * Each value is the scale denominator, e.g. 1000 for 1:1000; UNKNOWN holds -1, and the enum has no
 * lookup from a value back.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.enums;

/**
 * Map scale a mapping mission is planned for.
 */
public enum MappingScale {
    MAPPING_SCALE_1_500(500),
    MAPPING_SCALE_1_1000(1000),
    MAPPING_SCALE_1_2000(2000),
    MAPPING_SCALE_1_5000(5000),
    UNKNOWN(-1);

    private final int value;

    MappingScale(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
