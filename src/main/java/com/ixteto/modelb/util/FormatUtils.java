/*
 * Formats millisecond durations as minutes:seconds and converts radians to degrees.
 */
package com.ixteto.modelb.util;

public class FormatUtils {
    /**
     * For example, 125000 ms gives minute 2 and second 5, so "02:05". Minutes are not wrapped into
     * hours, so 3600000 ms gives "60:00".
     */
    public static String msFormatTime(long mSecond){
        long minute = (mSecond / (60 * 1000));
        long second = (mSecond - (minute * 60) * 1000) / 1000 ;

        if (second >= 60) {
            second %= 60;
            minute += (second / 60);
        }
        String rMinute = (minute < 10) ? "0" + minute : minute >= 10 ? String.valueOf(minute) : "00";
        String rSecond = (second < 10) ? "0" + second : second >= 10 ? String.valueOf(second) : "00";
        return rMinute + ":" + rSecond ;
    }

    public static double radianToAngle(double radian){
        return radian * 180 / Math.PI;
    }
}
