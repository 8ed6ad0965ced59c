/*
 * Mutable holder for one waypoint: current and previous coordinates, heading and altitude
 * settings, an optional point of interest, reference speeds and a camera action array.
 */
package com.ixteto.internal.mission;

import com.ixteto.sdk.mission.wp.CameraActionJNI;

public class WaypointInfoJNI {
    public int Waypoint_Type;  //航点类型定义
    public int Action_Num;         //定义航点动作序列长度
    public long Cur_Longitude;    // 航点坐标经度
    public long Cur_Latitude;   /// 航点坐标纬度
    public int Cur_Altitude;     //航点坐标高度
    public long Prev_Longitude;    // 前一个航点坐标经度
    public long Prev_Latitude;   ///前一个航点坐标纬度
    public int Prev_Altitude;     //前一个航点坐标高度
    public int Altitude_Priority;    //到达海拔优先
    public int Heading_Mode;      //航点飞行机头方向的设置
    public int POI_Valid;      ///指定跟随POI目标是否有效
    public PoiPointJNI POI;
    public float Velocity_Ref;     ///<参考航速
    public float Velocity_Ref_Next;    //用于后一段航线的参考航速；
    public int FP_Length;  ///定点距离
    public int FP_Time;   ///<定点时间
    public int Center_Altitude;     ///中心海拔
    public int lineType;
    public long Center_Longitude;   /// 中心点经度
    public long Center_Latitude;     ///中心点纬度
    public int[] reserved;    //预留数组
    public CameraActionJNI[] Actions;      // 航点动作序列

    /**
     * Allocates two reserved slots and an empty action array; Action_Num stays 0.
     */
    public WaypointInfoJNI() {
        reserved = new int[2];
        Actions = new CameraActionJNI[0];
    }


    /**
     * Bits only accumulate in reserved[0]; a negative short is sign-extended, so -1 sets all 32
     * bits.
     */
    public void setEmgAct_FP(short value) {
        reserved[0] |= value;
    }

}
