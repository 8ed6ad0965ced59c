/*
 * Static helpers over panoramic and tripod missions; getTripodMission returns null, so callers
 * must check its result before using it.
 */
package com.ixteto.internal.mission.evo;

import com.ixteto.IxtetoNet2.aircraft.mission.engine.MissionAllInternal;
import com.ixteto.common.mission.evo.TripodMission;
import com.ixteto.common.mission.evo2.PanoramicMission;
import com.ixteto.internal.sdk.mission.evo2.TripodMissionWithUpdate;

public class MissionSerializeUtil {

    /**
     * Overloaded on the mission type; the compiler picks one by the static type of the argument.
     */
    public static void getMissionSingleInfo(PanoramicMission panoramicMission) {
    }

    public static void getMissionSingleInfo(TripodMissionWithUpdate tripodMissionWithUpdate) {
    }

    public static void getTripodInfo(TripodMissionWithUpdate tripodMissionWithUpdate) {
    }

    /**
     * Returns null for any input, including null.
     */
    public static TripodMission getTripodMission(MissionAllInternal missionAllInternal) {
        return null;
    }
}
