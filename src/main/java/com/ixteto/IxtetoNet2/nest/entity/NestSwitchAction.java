/*
 * Names open, close, stop and auto-check actions by numeric code, with UNKNOWN for anything else.
 */
package com.ixteto.IxtetoNet2.nest.entity;

public enum NestSwitchAction {

    OPEN(0x01),
    CLOSE(0x02),
    STOP(0x03),
    AUTO_CHECK(0x04),
    UNKNOWN(-1);

    private int value;

    NestSwitchAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Compares only OPEN, CLOSE and STOP, in turn; any other input, such as 0x05, returns UNKNOWN.
     */
    public static NestSwitchAction find(int value){
        NestSwitchAction ns = OPEN;
        if (ns.getValue() == value) {
            return ns;
        }
        ns = CLOSE;
        if (ns.getValue() == value) {
            return ns;
        }
        ns = STOP;
        if (ns.getValue() == value) {
            return ns;
        }
        return UNKNOWN;
    }

}
