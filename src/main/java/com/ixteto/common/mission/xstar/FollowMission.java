/*
 * create returns an instance of the subclass FollowMissionWithUpdate typed as FollowMission, not
 * an instance of this class itself.
 */
package com.ixteto.common.mission.xstar;

import android.location.Location;
import com.ixteto.common.mission.FollowFinishedAction;
import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.internal.sdk.mission.FollowMissionWithUpdate;

public class FollowMission extends IxtetoMission {

    public FollowFinishedAction finishedAction;

    public static FollowMission create() {
        return new FollowMissionWithUpdate();
    }

    public void update(Location location) {
    }
}
