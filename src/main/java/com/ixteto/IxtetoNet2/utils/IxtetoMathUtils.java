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

    /**
     * value rounded half up to the given number of decimals.
     */
    public static double convert(double value, int decimals) {
        return java.math.BigDecimal.valueOf(value).setScale(decimals, java.math.RoundingMode.HALF_UP).doubleValue();
    }
}
