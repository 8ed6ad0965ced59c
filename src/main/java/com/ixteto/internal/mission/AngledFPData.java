package com.ixteto.internal.mission;

/**
 * One waypoint of an angled-flight path as the planning library returns it (see
 * AngledFlightResult.toMission, which turns each into a PathResultLine).
 */
public class AngledFPData {
    public int Waypoint_Type;
    public double[] WPPrevLLA;
    public double[] WPCurrLLA;
    public double[] WPCentLLA;
    public float VelRef_FP;
    public float VelRefNxt_FP;
    public float FP_length;
    public float FP_Time;
    public int Heading_Mode;
    public int ActionNum;
    public int FPShoot_Num;
    public float Action_Type;
    public float Gimbal_Pitch;
    public float Action_Yaw_Ref;
}
