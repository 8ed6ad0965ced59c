/*
 * create() builds a new instance and returns it as IxtetoMission, so callers see only that type.
 */
package com.ixteto.internal.sdk.mission.evo;

import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.common.mission.evo.EvoTrackingMission;

public class EvoTrackingMissionWithUpdate extends EvoTrackingMission {

    public static IxtetoMission create() {
        return new EvoTrackingMissionWithUpdate();
    }
}
