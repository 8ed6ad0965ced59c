/*
 * Maps backup battery status codes 0, 1 and 2 to named constants, and find returns UNKNOWN for any
 * other value.
 */
package com.ixteto.IxtetoNet2.nest.entity;

public enum  BackupBatteryEnum {

    /** 正常 */
    NORMAL(0),
    /** 通信失败 */
    COMMUNICATION_FAIL(1),
    /** 数据错误 */
    DATA_ERROR(2),

    /** 未知 */
    UNKNOWN(-1);

    private int value;

    BackupBatteryEnum(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    /**
     * For example, find(3) or find(-1) returns UNKNOWN, the fallback after the three checks.
     */
    public static BackupBatteryEnum find(int value){
        if(NORMAL.getValue() == value){
            return NORMAL;
        }
        if(COMMUNICATION_FAIL.getValue() == value){
            return COMMUNICATION_FAIL;
        }
        if(DATA_ERROR.getValue() == value){
            return DATA_ERROR;
        }

        return UNKNOWN;
    }
}
