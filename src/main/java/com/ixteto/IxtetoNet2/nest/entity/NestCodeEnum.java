/*
 * Names result codes 0x00 to 0x09 plus a fallback UNKNOWN, and converts between code and constant
 * through getValue and find.
 */
package com.ixteto.IxtetoNet2.nest.entity;

public enum NestCodeEnum {

    NORMAL(0x00),
    FAIL(0x01),
    BUSY(0x02),
    PARAM_ERROR(0x03),
    MESSAGE_PARSE_ERROR(0x04),
    UNKNOWN_SUBSCRIPTION_MESSAGE_TYPE(0x05),
    OVER_SUBSCRIBERS(0x06),
    SUBSCRIBER_TOO_OFTEN(0x07),
    NO_SUPPORT(0x08),
    NOT_MATCH_ERROR(0x09),
    /**
     * UNKNOWN carries -1, outside the 0x00 to 0x09 range, so it cannot collide with a real code.
     */
    UNKNOWN(-1);

    private int value;

    NestCodeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Tests the constants one by one and returns the first whose value equals the input. All
     * values differ, so the test order, which swaps OVER_SUBSCRIBERS and
     * UNKNOWN_SUBSCRIPTION_MESSAGE_TYPE, does not change the result. find(0x06) gives
     * OVER_SUBSCRIBERS, while find(0x0A) or find(-1) falls through to UNKNOWN.
     */
    public static NestCodeEnum find(int value){
        NestCodeEnum state = NORMAL;
        if (state.getValue() == value) {
            return state;
        }
        state = FAIL;
        if (state.getValue() == value) {
            return state;
        }
        state = BUSY;
        if (state.getValue() == value) {
            return state;
        }
        state = PARAM_ERROR;
        if (state.getValue() == value) {
            return state;
        }
        state = MESSAGE_PARSE_ERROR;
        if (state.getValue() == value) {
            return state;
        }
        state = OVER_SUBSCRIBERS;
        if (state.getValue() == value) {
            return state;
        }
        state = UNKNOWN_SUBSCRIPTION_MESSAGE_TYPE;
        if (state.getValue() == value) {
            return state;
        }
        state = SUBSCRIBER_TOO_OFTEN;
        if (state.getValue() == value) {
            return state;
        }
        state = NO_SUPPORT;
        if (state.getValue() == value) {
            return state;
        }
        state = NOT_MATCH_ERROR;
        if (state.getValue() == value) {
            return state;
        }
        return UNKNOWN;
    }

}
