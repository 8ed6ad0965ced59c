/*
 * Camera action as returned in a planned path. Unlike CameraActionJNI, most of its fields are
 * float, Gimbal_Roll is int, and it has no reserved array.
 */
package com.ixteto.sdk.mission.wp;

public class PathResultCameraAction {

    public float Action_Type;

    public float Gimbal_Pitch;

    public float Action_Yaw_Ref;

    public float Shoot_Dis_Interval;

    public int Gimbal_Roll;

    public float Shoot_Time_Interval;

    public float Action_Time;

    public float Zoom_Rate;
}
