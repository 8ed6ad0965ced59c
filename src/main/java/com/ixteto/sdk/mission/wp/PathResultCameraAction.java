package com.ixteto.sdk.mission.wp;

public class PathResultCameraAction {

    public int Action_Type;

    public int Gimbal_Pitch;

    public int Action_Yaw_Ref;

    public int Shoot_Dis_Interval;

    public int Gimbal_Roll;

    public int Shoot_Time_Interval;

    public int Action_Time;

    public int Zoom_Rate;
}
