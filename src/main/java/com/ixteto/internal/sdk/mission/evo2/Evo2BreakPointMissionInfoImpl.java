package com.ixteto.internal.sdk.mission.evo2;

import com.ixteto.common.mission.evo2.BreakPointMissionInfo;

/**
 * The breakpoint of a mission the aircraft left before its end: the mission, its GUID and type,
 * where it was left (degrees, metres) and the one-based index of the waypoint it had reached.
 */
public class Evo2BreakPointMissionInfoImpl implements BreakPointMissionInfo {

    public int missionId;

    public String guid;

    public int missionType;

    public float posLat;

    public float posLon;

    public float posAlt;

    public int executeIndex;

    public int getMissionId() {
        return missionId;
    }

    public String getGUID() {
        return guid;
    }

    public int getMissionType() {
        return missionType;
    }

    public float getPosLat() {
        return posLat;
    }

    public float getPosLon() {
        return posLon;
    }

    public float getPosAlt() {
        return posAlt;
    }

    public int getExecuteIndex() {
        return executeIndex;
    }
}
