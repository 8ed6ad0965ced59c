/*
 * Integer codes 0 to 3 for turning a left or right sling off or on, decoded by find.
 */
package com.ixteto.common.flycontroller;

public enum SlingCtrlType {

    LEFT_OFF(0),
    RIGHT_OFF(1),
    LEFT_ON(2),
    RIGHT_ON(3),
    UNKNOWN(-1);

    public final int value;

    SlingCtrlType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * A code outside 0..3, such as 4, returns UNKNOWN, and -1 matches UNKNOWN directly.
     */
    public static SlingCtrlType find(int value) {
        for (SlingCtrlType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
