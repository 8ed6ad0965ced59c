/*
 * String helpers for display: grouping serial numbers, formatting numbers without trailing zeros,
 * and emptiness tests.
 */
package com.ixteto.modelblib.util;

import android.text.TextUtils;

import java.util.Locale;

public class StringUtils {
    public static int dspShowIndex;

    public static String formatSN(String sn){
        if(TextUtils.isEmpty(sn)) {
            return "";
        }

        // Shorter serials are returned unchanged since the grouping needs 12 characters.
        if(sn.length() < 12) {
            return sn;
        }

        // Characters after the twelfth are dropped, so "ABCDEFGHIJKLMN" becomes "ABCD-EFGH-IJKL".
        return String.format("%s-%s-%s", sn.substring(0, 4), sn.substring(4, 8), sn.substring(8, 12));
    }

    public static String subZeroAndDot(double s){
        //根据范围保留不同的小数点
        String dspValue = null;
        // Values below 10, negatives included, keep one decimal with a US dot separator; for
        // example 3.46 gives "3.5".
        if(s<10){
            dspValue = String.format(Locale.US,"%.1f",s);
        }else {

            // From 10 up the value is rounded to a whole number; for example 12.6 gives "13", with
            // no dot, so the trimming below does not apply.
            double bValue = Math.round(s);
            dspValue = String.format(Locale.getDefault(),"%.0f",bValue);
        }
        // Trims trailing zeros, then a trailing dot: 3.0 becomes "3.0", then "3.", then "3", while
        // "2.5" stays as is.
        if (dspValue.indexOf(".") > 0) {
            dspValue = dspValue.replaceAll("0+?$", "");//去掉多余的0
            dspValue = dspValue.replaceAll("[.]$", "");//如最后一位是.则去掉

        }
        return dspValue;
    }
    public static boolean isEmpty(String string){
        return string == null || string.isEmpty();
    }

    /** True for null, empty or only whitespace. */
    public static boolean isEmptyOrWhitespace(String string){
        return string == null || string.trim().isEmpty();
    }
}
