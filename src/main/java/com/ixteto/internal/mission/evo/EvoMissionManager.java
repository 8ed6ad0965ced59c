package com.ixteto.internal.mission.evo;

import com.ixteto.common.flycontroller.FlyControllerStatus;
import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.sdk.flycontroller.IxtetoFlyController;

public class EvoMissionManager {

    public EvoMissionManager(FlyControllerStatus arg0, IxtetoFlyController arg1) {
    }

    public static EvoMissionManager getInstance() {
        return null;
    }

    public void updateFlyMissionType(IxtetoMission arg0) {
    }
}
