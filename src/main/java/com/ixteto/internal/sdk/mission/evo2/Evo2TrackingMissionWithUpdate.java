/*
 * create() builds a new instance and returns it typed as IxtetoMission, so callers see only that
 * interface.
 */
package com.ixteto.internal.sdk.mission.evo2;

import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.common.mission.evo2.Evo2TrackingMission;

public class Evo2TrackingMissionWithUpdate extends Evo2TrackingMission {

    public static IxtetoMission create() {
        return new Evo2TrackingMissionWithUpdate();
    }
}
