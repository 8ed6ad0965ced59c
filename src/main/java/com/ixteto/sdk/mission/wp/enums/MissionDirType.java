/*
 * Lists the waypoint direction modes with codes 1 to 3. There is no reverse lookup, so only
 * enum-to-code conversion is available.
 */
package com.ixteto.sdk.mission.wp.enums;

/**
 * @Description 航点方式
 */
public enum MissionDirType {
    /**
     * 基于航点式飞行
     */
    WAYPOINT(0x01),
    /**
     *无航点模式手动飞行
     */
    MANUAL(0x02),
    /**
     * 首个航点自定义方向,后续航点强制直线飞行
     */
    CUSTOM(0x03);


    private int mValue;

    MissionDirType(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
