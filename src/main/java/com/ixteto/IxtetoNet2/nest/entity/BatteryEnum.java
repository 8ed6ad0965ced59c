/*
 * Maps battery charging status codes 0 to 6 to named constants, with getValue for the code and
 * find for the reverse lookup.
 */
package com.ixteto.IxtetoNet2.nest.entity;

/**
 * NEST电池状态枚举定义
 *
 */
public enum BatteryEnum {
    /** 未充电 */
    NONE(0),
    /** 充电中 */
    CHARGING(1),
    /** 充电已满 */
    CHARGE_FULL(2),
    /** 充电OVER_OTC */
    CHARGE_OVER_OTC(3),
    /** 充电充电超时 */
    CHARGE_OUT_TIME(4),
    /** 充电电流不足 */
    CHARGE_FOCUS_STOP(5),
    /** 充电开仓 */
    CHARGE_CLOSE(6),
    /** 未知 */
    UNKNOWN(-1);

    /**
     * Fixed at construction; UNKNOWN holds -1, but find never matches -1 directly.
     */
    private int value;

    BatteryEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Tries codes 0 through 6 in order and returns the first match, so any other input, for
     * instance 7 or -1, yields UNKNOWN.
     */
    public static BatteryEnum find(int value) {
        if (NONE.getValue() == value) {
            return NONE;
        }
        if (CHARGING.getValue() == value) {
            return CHARGING;
        }
        if (CHARGE_FULL.getValue() == value) {
            return CHARGE_FULL;
        }
        if (CHARGE_OVER_OTC.getValue() == value) {
            return CHARGE_OVER_OTC;
        }
        if (CHARGE_OUT_TIME.getValue() == value) {
            return CHARGE_OUT_TIME;
        }
        if (CHARGE_FOCUS_STOP.getValue() == value) {
            return CHARGE_FOCUS_STOP;
        }
        if (CHARGE_CLOSE.getValue() == value) {
            return CHARGE_CLOSE;
        }
        return UNKNOWN;
    }
}
