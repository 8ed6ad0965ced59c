/*
 * Holds one waypoint action; actionType stays INVALID until it is set.
 */
package com.ixteto.common.mission.evo;

public class WaypointAction {

    public int timeout;
    public float[] parameters;
    public MissionActionType actionType = MissionActionType.INVALID;

}
