/*
 * Reads a five-digit number from fixed character positions of a version string and compares it
 * with a base number.
 */
package com.ixteto.internal;

/**
 * SDK 内部广泛性共有方法
 */
public class SdkInternalUtils {

    /**
     * 判断ZPNT版本型号是否大于或等于base固件版本号
     *
     * @param baseVersion 基础版本号
     * @param products zpntVersion ZPNT版本号
     * @return boolean
     */
    public static boolean isVersionBigger(int baseVersion, String products) {

        if (products == null) {
            return false;
        }

        // A string shorter than eight characters, or non-digits at the picked positions, throws
        // here and ends as false.
        try {
            char[] aa = products.toCharArray();

            // Picks indices 1, 3, 4, 6 and 7; for example "A1.23.45" yields "12345".
            char[] c = new char[]{aa[1], aa[3], aa[4], aa[6], aa[7]};

            String substring = String.copyValueOf(c,0,5);

            int version = Integer.parseInt(substring);

            if (version >= baseVersion) {

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
