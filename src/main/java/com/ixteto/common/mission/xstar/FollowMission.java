package com.ixteto.common.mission.xstar;

import android.location.Location;
import com.ixteto.common.mission.FollowFinishedAction;
import com.ixteto.common.mission.IxtetoMission;

public class FollowMission extends IxtetoMission {

    public FollowFinishedAction finishedAction;

    public static FollowMission create() {
        return null;
    }

    public void update(Location location) {
    }
}
