/*
 * Mission-state codes in which each odd value is a running mission and the next even value is its
 * paused or held form; the helpers classify a state by its parity.
 */
package com.ixteto.common.mission.evo2;

public class Evo2WaypointEnum {
    public static final int WAYPOINT_MODE = 1;
    public static final int WAYPOINT_MODE_HOLD = 2;
    public static final int RECTANGLE = 3;
    public static final int RECTANGLE_HOLD = 4;
    public static final int POLYGON = 5;
    public static final int POLYGON_HOLD = 6;
    public static final int OBLIQUE_MISSION = 7;
    public static final int OBLIQUE_MISSION_PAUSE = 8;


    public static boolean isMissionExecute(int missionState) {
        // Odd positive states are running, so 3 (RECTANGLE) gives true and 4 gives false; the > 0
        // test also keeps 0 out.
        return missionState > 0 && missionState % 2 == 1;
    }

    public static boolean isMissionPause(int missionState) {
        return missionState > 0 && missionState % 2 == 0;
    }

    /**
     * Zero or any negative value means no mission, whatever its parity.
     */
    public static boolean isInMission(int missionState) {
        return  missionState > 0;
    }

}
