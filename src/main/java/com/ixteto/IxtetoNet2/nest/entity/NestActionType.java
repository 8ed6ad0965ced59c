/*
 * Maps numeric action codes to named nest actions: getValue gives the code of a constant and find
 * turns a code back into a constant.
 */
package com.ixteto.IxtetoNet2.nest.entity;

public enum NestActionType {

    AUTO(0x01),
    MANUAL(0x02),
    STOP(0x03),

    NORMAL(0x55AA),
    ONE_KEY_FLIGHT(0x3001),
    ONE_KEY_LANDING(0x3002),

    UNKNOWN(-1);

    private int value;

    NestActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Only AUTO, MANUAL and STOP are compared, in that order; any other input, for example
     * find(0x04), returns UNKNOWN.
     */
    public static NestActionType find(int value){
        NestActionType state = AUTO;
        if (state.getValue() == value) {
            return state;
        }
        state = MANUAL;
        if (state.getValue() == value) {
            return state;
        }
        state = STOP;
        if (state.getValue() == value) {
            return state;
        }
        return UNKNOWN;
    }

}
