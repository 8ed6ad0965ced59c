/*
 * Names status codes 0x00 to 0x07 as normal, communication, address and register errors and four
 * Modbus errors, with UNKNOWN at -1 for anything else.
 */
package com.ixteto.IxtetoNet2.nest.entity;

public enum TempErrorEnum {

    NORMAL(0x00),
    COMMUNICATION_FAIL(0x01),
    ADDRESS_ERROR(0x02),
    REGISTER_ERROR(0x03),
    MODBUS1_ERROR(0x04),
    MODBUS2_ERROR(0x05),
    MODBUS3_ERROR(0x06),
    MODBUS4_ERROR(0x07),
    UNKNOWN(-1);

    private int value;

    TempErrorEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Tests COMMUNICATION_FAIL first, then NORMAL and the rest in declaration order; every value
     * is distinct, so the order does not affect the result. find(0) returns NORMAL, find(7)
     * returns MODBUS4_ERROR, and find(8) falls through to UNKNOWN.
     */
    public static TempErrorEnum find(int value){
        TempErrorEnum tee = COMMUNICATION_FAIL;
        if (tee.getValue() == value) {
            return tee;
        }
        tee = NORMAL;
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
