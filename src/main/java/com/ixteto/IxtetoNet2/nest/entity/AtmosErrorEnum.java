/*
 * Maps integer codes for atmospheric pressure errors to named constants and back: getValue gives a
 * constant's code, and find turns a code into its constant.
 */
package com.ixteto.IxtetoNet2.nest.entity;

/**
 * 气压状态错误码
 *
 */
public enum  AtmosErrorEnum {

    /** 正常 */
    NORMAL(0),
    /** 通信失败 */
    COMMUNICATION_FAIL(1),
    /** 查询地址错误 */
    ADDRESS_ERROR(2),
    /** 查询寄存器错误  */
    REGISTER_ERROR(3),
    /** 响应帧识别错误1（modbus通讯异常） */
    MODBUS1_ERROR(4),
    /** 响应帧识别错误2（modbus通讯异常） */
    MODBUS2_ERROR(5),
    /** 响应帧识别错误3（modbus通讯异常） */
    MODBUS3_ERROR(6),
    /** 响应帧识别错误4（modbus通讯异常） */
    MODBUS4_ERROR(7),
    /** 未知 */
    UNKNOWN(-1);

    /**
     * Each constant's code, set once at construction; UNKNOWN carries -1.
     */
    private int value;

    AtmosErrorEnum(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    /**
     * Tests each defined code from 0 to 7 in turn, and anything else, such as 8 or -5, falls
     * through to UNKNOWN. find(-1) also ends at UNKNOWN, because no explicit check matches -1.
     */
    public static AtmosErrorEnum find(int value){
        if(NORMAL.getValue() == value){
            return NORMAL;
        }
        if(COMMUNICATION_FAIL.getValue() == value){
            return COMMUNICATION_FAIL;
        }
        if(ADDRESS_ERROR.getValue() == value){
            return ADDRESS_ERROR;
        }
        if(REGISTER_ERROR.getValue() == value){
            return REGISTER_ERROR;
        }
        if(MODBUS1_ERROR.getValue() == value){
            return MODBUS1_ERROR;
        }
        if(MODBUS2_ERROR.getValue() == value){
            return MODBUS2_ERROR;
        }
        if(MODBUS3_ERROR.getValue() == value){
            return MODBUS3_ERROR;
        }
        if(MODBUS4_ERROR.getValue() == value){
            return MODBUS4_ERROR;
        }
        return UNKNOWN;
    }
}
