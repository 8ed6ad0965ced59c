package com.ixteto.common.mission;

public abstract class IxtetoMission {

    public int missionId;

    public MissionType missionType;
}
