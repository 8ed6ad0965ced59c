package com.ixteto.IxtetoNet2.utils;

/**
 * Number conversions of remote-controller data.
 */
public class IxtetoMathUtils {

    /**
     * A 16-bit field read unsigned (0..65535) as its signed value, e.g. 65535 -> -1.
     */
    public static int convert(int value) {
        return (short) value;
    }

    /**
     * A stick value to the signed 16-bit form the flight log keeps.
     */
    public static int convertT(int value) {
        return (short) value;
    }
}
