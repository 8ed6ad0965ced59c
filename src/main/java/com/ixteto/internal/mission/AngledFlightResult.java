/*
 * Carries the output of an angled-flight path computation and converts it into a PathResultMission
 * for the SDK mission layer. toMission copies the totals and the polygon corner data, then builds
 * one PathResultLine per AngledFPData entry, each with a single camera action. toString prints
 * only some of the fields.
 */
package com.ixteto.internal.mission;

import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.sdk.mission.wp.PathResultCameraAction;
import com.ixteto.sdk.mission.wp.PathResultLine;
import com.ixteto.sdk.mission.wp.PathResultMission;

import java.util.Arrays;
import java.util.List;

public class AngledFlightResult {
    public int errorCode; //计算的错误码
    public float flag_Angexcess; //航带角超限标志位
    public double[] Pts4PlotOut; //三倾多边形的角点坐标
    public List<IxtetoLatLng> points;
    public double[] D1LLH; //D1点坐标
    public double[] D2LLH; //D2点坐标
    public float ShootNumTotal; //最大拍照总数
    public float FPNum; //航带数
    public float Pts4PlotNum; //多边形角点坐标数
    public float ShootDisInterval; //拍照等距间隔
    public float Mission_Length; //航点任务总长度
    public float Mission_Time;//航点任务预估时间
    public AngledFPData[] AngledFP_DataInfo; // 航点

    /**
     * Builds a fresh PathResultMission on every call, copying values rather than recomputing them,
     * so the result reflects this object's state at the moment of the call.
     */
    public PathResultMission toMission() {
        PathResultMission r = new PathResultMission();
        r.T_ttl_fly = Mission_Time;
        r.L_ttl_fly = Mission_Length;
        // Float counts are narrowed by casting, which drops any fraction toward zero: for example,
        // ShootNumTotal 37.8 becomes 37 and FPNum 4.0 becomes 4.
        r.Photo_Num = (int) ShootNumTotal;
        r.FPNum = (short) FPNum;
        r.Pts4PlotNum = (int) Pts4PlotNum;
        // The array reference is shared, so later changes to Pts4PlotOut show through in the
        // returned mission.
        r.Pts4PlotLLA = Pts4PlotOut;
        // When there are no waypoint entries, FP_Info_strc is left unset instead of being given an
        // empty array.
        if (AngledFP_DataInfo != null) {
            int fpsLen = AngledFP_DataInfo.length;
            PathResultLine[] fps = new PathResultLine[fpsLen];
            for (int i = 0; i < fpsLen; i++) {
                AngledFPData p = AngledFP_DataInfo[i];
                PathResultLine fp = new PathResultLine();
                fp.WPTypeExe = (short) p.Waypoint_Type;
                fp.WPPrevLLAExe = p.WPPrevLLA;
                fp.WPCurrLLAExe = p.WPCurrLLA;
                fp.WPCentLLAExe = p.WPCentLLA;
                fp.VelRef_FP = p.VelRef_FP;
                fp.VelRefNxt_FP = p.VelRefNxt_FP;
                fp.FP_length = p.FP_length;
                fp.T_curr = p.FP_Time;
                fp.Heading_Mode_FP = (short) p.Heading_Mode;
                // POI_Valid_FP is always -1 here, whatever the entry holds.
                fp.POI_Valid_FP = (short) -1;
                fp.ActionNum_FP = (short) p.ActionNum;
                fp.FPShoot_Num = p.FPShoot_Num;
                PathResultCameraAction action = new PathResultCameraAction();
                action.Action_Type = p.Action_Type;
                action.Gimbal_Pitch = p.Gimbal_Pitch;
                action.Action_Yaw_Ref = p.Action_Yaw_Ref;
                // Every line's action gets the same mission-wide shooting interval, not a value
                // specific to that line.
                action.Shoot_Dis_Interval = ShootDisInterval;
                fp.MSN_ActionInfo = new PathResultCameraAction[] {action};
                fps[i] = fp;
            }
            r.FP_Info_strc = fps;
        }
        return r;
    }

    @Override
    public String toString() {
        return "AngledFlightResult{" +
                "errorCode=" + errorCode +
                ", Pts4PlotOut=" + Arrays.toString(Pts4PlotOut) +
                ", ShootNumTotal=" + ShootNumTotal +
                ", FPNum=" + FPNum +
                ", Pts4PlotNum=" + Pts4PlotNum +
                ", ShootDisInterval=" + ShootDisInterval +
                ", Mission_Length=" + Mission_Length +
                ", Mission_Time=" + Mission_Time +
                ", AngledFP_DataInfo=" + Arrays.toString(AngledFP_DataInfo) +
                '}';
    }
}
