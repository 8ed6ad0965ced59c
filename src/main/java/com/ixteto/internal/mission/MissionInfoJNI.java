/*
 * Plain public-field record describing one mission (waypoints, default camera action, signal-loss
 * and finish actions, obstacle and mapping settings), which NativeHelper.writeMissionFile hands to
 * native code to write a mission file.
 */
package com.ixteto.internal.mission;

import com.ixteto.sdk.mission.wp.CameraActionJNI;

public class MissionInfoJNI {

    public int Mission_ID;

    public int[] reserved = new int[2];

    public int Waypoint_Num;

    public CameraActionJNI Action_Default = new CameraActionJNI();

    @Deprecated
    public int POI_Num;

    /**
     * Starts as an empty array, not null, so it has zero entries until assigned.
     */
    public WaypointInfoJNI[] Waypoints = new WaypointInfoJNI[0];

    public int RC_Lost_Action;

    public int Mission_type;

    public int Mission_Time;

    public int Mission_Length;

    public int Altitude_type;

    // 躲避相关
    public int Obstacle_Mode;
    public int Min_OA_Dist;

    // 测绘相关
    public int Gride_Enable_Mapping;
    public float Gimbal_Pitch_Mapping;
    public float Yaw_Ref_Mapping;
    public float VFOV_Mapping;
    public int Overlap_Mapping;
    public int Finish_Action;

}
