/*
 * Camera models keyed by integer code, with find mapping a code back to its model.
 */
package com.ixteto.common.camera;

public enum CameraProduct {

    UNKNOWN(-1),
    XT701(0),
    XT706(1),
    XT709(2),
    XT705(3),
    XB015(4),
    XK729(5),
    XL729(6),
    XL725(7),
    XL726(8),
    XL719(9),
    XL709(10),
    XL706(11),
    R12(12),
    XT712(13);

    public final int value;

    CameraProduct(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Linear scan: find(3) gives XT705 and find(14) gives UNKNOWN; value() and getValue() return
     * the same code.
     */
    public static CameraProduct find(int value) {
        for (CameraProduct v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    public int getValue() {
        return value;
    }
}
