/*
 * Holds the input parameters for an angled (route-mode) flight plan as public mutable fields with
 * no validation. Positions are double arrays, and everything else, including the flag-like values,
 * is stored as float. toString is the only behaviour.
 */
package com.ixteto.sdk.mission.wp;

import java.util.Arrays;

/**
 * @ClassName AngledFlightMission
 * @Description 航线模式信息
 */

public class AngledFlightMission {
    /**
     * Position arrays are printed through Arrays.toString, so a null array appears as "null"
     * rather than causing an exception.
     */
    public double[] AeroLLH;  //周转点
    public double[] HomeLLA; //(home)起点
    public float OverlapHead;
    public float OverlapSide;
    public float UAVFlyVel;//无人机飞行速度
    public float C2A_Extend; //外延长度
    public float C2B_Extend;
    public float Gimbalmode;  //摄影角度
    public float MappingH; //绝对航向高度
    public float UserFPKIsDef; //用户航点是否默认
    public float UserFlyPathA; //用户航点航迹指向角（度）
    public float R_enable;
    public float UserEnlargeLIsDef;
    public float UserEnlargeL;
    public float Heading2Route; //航线方向
    public float hFov; //相机的水平FOV
    public float vFov; //相机的垂直FOV

    /**
     * Lists every field in declaration order, which makes a logged instance easy to compare field
     * by field with a plan sent elsewhere.
     */
    @Override
    public String toString() {
        return "AngledFlightMission{" +
                "AeroLLH=" + Arrays.toString(AeroLLH) +
                ", HomeLLA=" + Arrays.toString(HomeLLA) +
                ", OverlapHead=" + OverlapHead +
                ", OverlapSide=" + OverlapSide +
                ", UAVFlyVel=" + UAVFlyVel +
                ", C2A_Extend=" + C2A_Extend +
                ", C2B_Extend=" + C2B_Extend +
                ", Gimbalmode=" + Gimbalmode +
                ", MappingH=" + MappingH +
                ", UserFPKIsDef=" + UserFPKIsDef +
                ", UserFlyPathA=" + UserFlyPathA +
                ", R_enable=" + R_enable +
                ", UserEnlargeLIsDef=" + UserEnlargeLIsDef +
                ", UserEnlargeL=" + UserEnlargeL +
                ", Heading2Route=" + Heading2Route +
                ", hFov=" + hFov +
                ", vFov=" + vFov +
                '}';
    }
}
