/*
 * Mutable public-field record of one camera action at a waypoint: gimbal angles, yaw reference,
 * shooting time and distance intervals, action time, zoom and a reserved int array.
 */
package com.ixteto.sdk.mission.wp;

public class CameraActionJNI {

    public int Action_Type;

    public float Gimbal_Pitch;

    public float Gimbal_Roll;

    public float Action_Yaw_Ref;

    public int Shoot_Time_Interval;

    public int Shoot_Dis_Interval;

    public int Action_Time;

    public int Zoom_Rate;

    public int[] reserved;
}
