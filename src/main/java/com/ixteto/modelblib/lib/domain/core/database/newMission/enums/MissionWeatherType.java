/*
 * Two weather conditions with integer codes 0 and 1, plus UNKNOWN at -1; the static find maps a
 * code back to its constant and sends any other code, such as 2, to UNKNOWN.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.enums;

public enum MissionWeatherType {
    SUNNY(0),
    OVERCAST(1),
    UNKNOWN(-1)
    ;

    MissionWeatherType(int value) {
        this.value = value;
    }

    private int value;

    public int getValue() {
        return value;
    }

    public static MissionWeatherType find(int value) {
        MissionWeatherType missionWeatherType;
        switch (value) {
            case 0:
                missionWeatherType = SUNNY;
                break;
            case 1:
                missionWeatherType = OVERCAST;
                break;
            default:
                missionWeatherType = UNKNOWN;
        }

        return missionWeatherType;
    }
}
