/*
 * One planned segment of a PathResultMission. It holds three coordinate arrays, reference and next
 * speeds, length and time, heading, POI and altitude flags, and its PathResultCameraAction array.
 */
package com.ixteto.sdk.mission.wp;

public class PathResultLine {

    public int WPTypeExe;

    public double[] WPPrevLLAExe;

    public double[] WPCurrLLAExe;

    public double[] WPCentLLAExe;

    public float VelRef_FP;

    public float VelRefNxt_FP;

    public float FP_length;

    public float T_curr;

    public int Heading_Mode_FP;

    public int POI_Valid_FP;

    public int ActionNum_FP;

    public int FPShoot_Num;

    public PathResultCameraAction[] MSN_ActionInfo;

    public int AltPrio_FP;

    public short EmgAct_FP;

    public int ActExist;

    public double[] POI_FP;
}
