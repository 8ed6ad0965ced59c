/*
 * Lists the execution states a mission can be in, each tied to a fixed integer code from 0 to 6,
 * with UNKNOWN at -1; find turns a stored code back into its constant.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.enums;

public enum MissionExecuteType {
    INITIALIZED(0),
    READY_TO_UPLOAD(1),
    UPLOADING(2),
    READY_TO_EXECUTE(3),
    EXECUTING(4),
    PAUSING(5),
    RECOVERING(6),
    UNKNOWN(-1)
    ;

    private MissionExecuteType(int value) {
        this.value = value;
    }


    private int value;

    public int getValue() {
        return value;
    }

    /**
     * Maps a code to a constant through an explicit switch rather than by ordinal, so any code
     * outside 0 to 6, such as 7 or -5, gives UNKNOWN. It is an instance method, so it must be
     * called on an existing constant, whose own value plays no part in the result.
     */
    public MissionExecuteType find(int value) {
        MissionExecuteType missionExecuteType;
        switch (value) {
            case 0:
                missionExecuteType = INITIALIZED;
                break;
            case 1:
                missionExecuteType = READY_TO_UPLOAD;
                break;
            case 2:
                missionExecuteType = UPLOADING;
                break;
            case 3:
                missionExecuteType = READY_TO_EXECUTE;
                break;
            case 4:
                missionExecuteType = EXECUTING;
                break;
            case 5:
                missionExecuteType = PAUSING;
                break;
            case 6:
                missionExecuteType = RECOVERING;
                break;
            default:
                missionExecuteType = UNKNOWN;
        }

        return missionExecuteType;
    }
}
