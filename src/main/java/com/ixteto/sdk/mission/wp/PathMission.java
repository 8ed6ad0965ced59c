/*
 * Public-field waypoint mission input with a flag, a HomeLLA array, a waypoint count and the
 * PathPoint array.
 */
package com.ixteto.sdk.mission.wp;

public class PathMission {

    public int default_R_flag;

    public double[] HomeLLA;

    public int WPNum;

    public PathPoint[] WP_Info_strc;
}
