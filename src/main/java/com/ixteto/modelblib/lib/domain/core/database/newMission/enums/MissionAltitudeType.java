/*
 * Pairs mission altitude references (relative and altitude) with the codes 0 and 1; find reverses
 * that mapping.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.enums;

public enum MissionAltitudeType {
    //相对高度，海拔
    RELATIVE(0),
    ALTITUDE(1),
    UNKNOWN(-1);

    private int value;

    MissionAltitudeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any other value, including -1, falls through to UNKNOWN.
     */
    public static MissionAltitudeType find(int value){
        switch (value){
            case 0:
                return RELATIVE;
            case 1:
                return ALTITUDE;
            default:
                return UNKNOWN;
        }
    }
}
