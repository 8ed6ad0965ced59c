/*
 * Holds tripod-mission speeds and a finished action, which defaults to RETURN_HOME, as public
 * fields.
 */
package com.ixteto.common.mission.evo;

import com.ixteto.common.mission.xstar.WaypointFinishedAction;
import com.ixteto.internal.sdk.mission.evo2.TripodMissionWithUpdate;

public class TripodMission extends EvoMission {

    public float horizontalSpeed;
    public float verticalSpeed;
    public float rotateSpeed;
    public WaypointFinishedAction finishedAction = WaypointFinishedAction.RETURN_HOME;

    /**
     * The constructor is protected, so outside code gets instances here; this returns a
     * TripodMissionWithUpdate.
     */
    public static TripodMission createMission() {
        return  new TripodMissionWithUpdate();
    }

    protected TripodMission(){}

}
