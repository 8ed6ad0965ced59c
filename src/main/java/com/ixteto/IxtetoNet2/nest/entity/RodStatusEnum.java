/*
 * Names rod states by numeric code: init, tightened, released, and the in-between tightening and
 * releasing states, with UNKNOWN for any other code.
 */
package com.ixteto.IxtetoNet2.nest.entity;

public enum RodStatusEnum {

    ROD_INIT(0x00),
    ROD_TIGHTENED(0x01),
    ROD_RELEASED(0x02),
    ROD_TIGHTENING(0x03),
    ROD_RELEASING(0x04),
    UNKNOWN(-1);

    private int value;

    RodStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Checks the constants in an order that differs from their declaration, but all values differ,
     * so the result is the same: find(3) gives ROD_TIGHTENING and find(5) gives UNKNOWN.
     */
    public static RodStatusEnum find(int value){
        RodStatusEnum rse = ROD_INIT;
        if (rse.getValue() == value) {
            return rse;
        }
        rse = ROD_TIGHTENING;
        if (rse.getValue() == value) {
            return rse;
        }
        rse = ROD_TIGHTENED;
        if (rse.getValue() == value) {
            return rse;
        }
        rse = ROD_RELEASED;
        if (rse.getValue() == value) {
            return rse;
        }
        rse = ROD_RELEASING;
        if (rse.getValue() == value) {
            return rse;
        }
        return UNKNOWN;
    }

}
