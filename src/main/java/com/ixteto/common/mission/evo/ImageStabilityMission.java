package com.ixteto.common.mission.evo;

import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.common.mission.MissionType;

public class ImageStabilityMission extends IxtetoMission {

    public MissionType missionType;

    public static ImageStabilityMission createMission() {
        return null;
    }
}
