package com.ixteto.sdk.mission.wp;

public class PathResultMission {

    public PathResultLine[] FP_Info_strc;

    public int T_ttl_fly;

    public int L_ttl_fly;

    public int area;

    public int Photo_Num;

    public int R_max;

    public double[] Pts4PlotLLA;

    public int Pts4PlotNum;

    public double[] ArrowPosDirLLA;

    public int ArrowNum;

    public int FPNum;

    public int UAVHeading;

    public int lineSize() {
        return 0;
    }

    public double[] toLatlng() {
        return null;
    }
}
