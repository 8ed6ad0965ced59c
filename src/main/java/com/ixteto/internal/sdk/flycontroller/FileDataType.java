/*
 * Maps the integer file-data codes 0 to 2 to constants. find returns UNKNOWN for any other code,
 * such as 5.
 */
package com.ixteto.internal.sdk.flycontroller;

public enum FileDataType {

    FLY_TASK(0),
    AUTH(1),
    NFZ(2),
    UNKNOWN(-1);

    public final int value;

    FileDataType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static FileDataType find(int value) {
        for (FileDataType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
