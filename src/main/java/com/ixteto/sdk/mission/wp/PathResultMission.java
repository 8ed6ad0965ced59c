/*
 * Planned-path result holding PathResultLine entries together with totals, plot point and arrow
 * arrays and counts. lineSize and toLatlng read only FP_Info_strc.
 */
package com.ixteto.sdk.mission.wp;

public class PathResultMission {

    public PathResultLine[] FP_Info_strc;

    public float T_ttl_fly;

    public float L_ttl_fly;

    public int area;

    public float Photo_Num;

    public float[] R_max;

    public double[] Pts4PlotLLA;

    public int Pts4PlotNum;

    public double[] ArrowPosDirLLA;

    public int ArrowNum;

    public int FPNum;

    public int UAVHeading;

    public int lineSize() {
        // A null line array counts as zero lines, so toLatlng then returns an empty array instead
        // of failing.
        return FP_Info_strc == null ? 0 : FP_Info_strc.length;
    }

    /** The executed path as lat, lng, alt triples, one per line end (PathPlanningResult reads it so). */
    public double[] toLatlng() {
        double[] latlng = new double[lineSize() * 3];
        for (int i = 0; i < lineSize(); i++) {
            latlng[i * 3] = FP_Info_strc[i].WPCurrLLAExe[0];
            latlng[i * 3 + 1] = FP_Info_strc[i].WPCurrLLAExe[1];
            latlng[i * 3 + 2] = FP_Info_strc[i].WPCurrLLAExe[2];
        }
        return latlng;
    }
}
