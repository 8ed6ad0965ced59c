/*
 * Pairs mission finish actions (going home or hovering) with the codes 0 and 1; find reverses the
 * mapping.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.enums;

public enum MissionFinishActionType {
    //返航 悬停
    GO_HOME(0),
    HOVER(1),
    UNKNOWN(-1);

    private int value;
    MissionFinishActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unmatched codes, such as 2, give UNKNOWN instead of throwing.
     */
    public static MissionFinishActionType find(int value){
        switch (value){
            case 0:
                return GO_HOME;
            case 1:
                return HOVER;
            default:
                return UNKNOWN;
        }
    }
}
