/*
 * Declares a tripod mission type that inherits all of TripodMission unchanged.
 */
package com.ixteto.internal.sdk.mission.evo2;

import com.ixteto.common.mission.evo.TripodMission;

public class TripodMissionWithUpdate extends TripodMission {

}
