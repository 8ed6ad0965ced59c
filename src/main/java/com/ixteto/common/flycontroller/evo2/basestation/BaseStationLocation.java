package com.ixteto.common.flycontroller.evo2.basestation;

/**
 * BaseStationLocation
 */
public interface BaseStationLocation {

    /**
     * 基准站高度
     */
    double getHeight();

    /**
     * 基准站经度
     */
    double getLongitude();

    /**
     * 基准站纬度
     */
    double getLatitude();

    /**
     * 基准站状态
     */
    int getStatus();


    /**
     * 基准站位置信息类型
     */
    int getPosType();


}
