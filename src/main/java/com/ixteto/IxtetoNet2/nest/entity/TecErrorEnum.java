/*
 * Names status codes 0x00 to 0x09: normal, communication, address and register errors, four Modbus
 * errors, then heat and refrigeration positions, with UNKNOWN at -1.
 */
package com.ixteto.IxtetoNet2.nest.entity;

public enum TecErrorEnum {

    NORMAL(0x00),
    COMMUNICATION_FAIL(0x01),
    ADDRESS_ERROR(0x02),
    REGISTER_ERROR(0x03),
    MODBUS1_ERROR(0x04),
    MODBUS2_ERROR(0x05),
    MODBUS3_ERROR(0x06),
    MODBUS4_ERROR(0x07),

    HEAT_POSITION(0x08),
    REFRIGERATION_POSITION(0x09),

    UNKNOWN(-1);

    private int value;

    TecErrorEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Compares NORMAL through MODBUS4_ERROR, codes 0x00 to 0x07, in order and returns the first
     * match, so find(0x04) returns MODBUS1_ERROR. Every other input, for example 0x0A or -1,
     * returns UNKNOWN.
     */
    public static TecErrorEnum find(int value){
        TecErrorEnum tee = NORMAL;
        if (tee.getValue() == value) {
            return tee;
        }
        tee = COMMUNICATION_FAIL;
        if (tee.getValue() == value) {
            return tee;
        }
        tee = ADDRESS_ERROR;
        if (tee.getValue() == value) {
            return tee;
        }
        tee = REGISTER_ERROR;
        if (tee.getValue() == value) {
            return tee;
        }
        tee = MODBUS1_ERROR;
        if (tee.getValue() == value) {
            return tee;
        }
        tee = MODBUS2_ERROR;
        if (tee.getValue() == value) {
            return tee;
        }
        tee = MODBUS3_ERROR;
        if (tee.getValue() == value) {
            return tee;
        }
        tee = MODBUS4_ERROR;
        if (tee.getValue() == value) {
            return tee;
        }
        return UNKNOWN;
    }

}
