package com.ixteto.modelblib.util;

/**
 * Version comparison and the firmware feature flags derived from it.
 */
public final class NumUtil {

    /** Gimbal firmware allows the extended pitch limit (set from the gimbal version). */
    public static boolean isSupportGimbalLimit;

    /** Vision firmware supports visual orbit (set from the DSP version). */
    public static boolean isSupportVisualOrbit;

    private NumUtil() {
    }

    /**
     * Compares dotted versions part by part as numbers ("1.1.10" is above "1.1.9"); a missing part
     * counts as 0 and a part that is not a number counts as 0. Negative, zero or positive like
     * compareTo.
     */
    public static int compareVersion(String version1, String version2) {
        String[] a = version1 == null ? new String[0] : version1.trim().split("\\.");
        String[] b = version2 == null ? new String[0] : version2.trim().split("\\.");
        int length = Math.max(a.length, b.length);
        for (int i = 0; i < length; i++) {
            long x = i < a.length ? parse(a[i]) : 0;
            long y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static long parse(String part) {
        try {
            return Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
