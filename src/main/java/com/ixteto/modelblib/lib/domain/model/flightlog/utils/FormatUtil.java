/*
 * Supplies unit-dependent limits for heights and distances, plus helpers for durations, rounding
 * and angle conversion. Each limit method picks one of two fixed values on
 * TransformUtils.isEnUnit(), so the result follows that setting at call time. The duration
 * formatters split a millisecond count by integer division into zero-padded fields, and the
 * rounding helpers go through BigDecimal.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.utils;

import com.ixteto.modelblib.util.TransformUtils;

import java.math.BigDecimal;

/**
 * 格式化工具类
 */
public class FormatUtil {

    //角度最大值
    public final static int ANGLE_MAX = 90;

    //角度最小值
    public final static int ANGLE_MIN = 0;

    /**
    *获取高度的最大值
    */
    public static int getHeightMax() {
        // isEnUnit() is read on every call and nothing is cached, so these limits change as soon
        // as the unit setting does.
        return TransformUtils.isEnUnit() ? 2600 : 800;
    }


    /**
     *获取高度的最小值~~
     */
    public static int getHeightMin() {
        return TransformUtils.isEnUnit() ? 100 : 30;
    }

    /**
     *获取高度的步长
     */
    public static int getHeightDivide() {
        return TransformUtils.isEnUnit() ? 500 : 150;
    }

    /**
     *获取距离的最大值
     */
    public static int getDistanceMax() {
        return TransformUtils.isEnUnit() ? 1650 : 500;
    }


    /**
     *获取距离的最小值
     */
    public static int getDistanceMin() {
        return TransformUtils.isEnUnit() ? 100 : 30;
    }

    /**
     *获取返航高度的最大值
     */
    public static int getBackHeightMax() {
        return TransformUtils.isEnUnit() ? 650 : 200;
    }

    /**
     *获取返航高度的最小值
     */
    public static int getBackHeightMin() {
        return TransformUtils.isEnUnit() ? 100 : 30;
    }

    /**
     * 毫秒数转时间字符串 时:分:秒
     *
     * @param second 毫秒数
     */
    public static String msFormatTime(long second) {

        String hour = "00";
        String minute = "00";
        String secondStr = "00";
        // For example, 3,725,000 ms gives h=1, m=2, s=5 and prints "01:02:05"; hours are not
        // capped, so 100 hours prints "100:00:00".
        long h = second / (1000 * 60 * 60);
        long m = (second - h * 3600 * 1000) / (60 * 1000);
        long s = (second - h * 3600 * 1000 - m * 60 * 1000) / 1000;
        if (s >= 60) {
            long rs = s % 60;
            m = m + s / 60;
            s = rs;
        }
        if (m >= 60) {
            long rm = m % 60;
            h = h + m / 60;
            m = rm;
        }
        if (h < 10) {
            hour = "0" + String.valueOf(h);
        } else if (h >= 10) {
            hour = String.valueOf(h);
        }
        if (m < 10) {
            minute = "0" + String.valueOf(m);
        } else if (m >= 10) {
            minute = String.valueOf(m);
        }
        if (s < 10) {
            secondStr = "0" + String.valueOf(s);
        } else if (s >= 10) {
            secondStr = String.valueOf(s);
        }
        return hour + ":" + minute + ":" + secondStr;
    }

    /**
     * 毫秒数转时间字符串，日志时间
     */
    public static String msFormatFlightLogTime(long minis) {
        String minute = "00";
        String secondStr = "00";
        // Minutes are not wrapped into hours: 3,725,000 ms gives m=62 and s=5 and prints "62:05".
        long m = minis / (60 * 1000);
        long s = (minis - m * 60 * 1000) / 1000;
        if (s >= 60) {
            long rs = s % 60;
            m = m + s / 60;
            s = rs;
        }

        if (m < 10) {
            minute = "0" + String.valueOf(m);
        } else if (m >= 10) {
            minute = String.valueOf(m);
        }
        if (s < 10) {
            secondStr = "0" + String.valueOf(s);
        } else if (s >= 10) {
            secondStr = String.valueOf(s);
        }
        return minute + ":" + secondStr;
    }

    /**
     * 格式化浮点类型
     */
    public static float formatFloat(float f, int digit) {
        // Float.MIN_VALUE is the smallest positive float, so zero and every negative value also
        // return 0.0f; formatFloatWithNegative keeps them.
        if (Float.isNaN(f) || f == Float.NEGATIVE_INFINITY || f == Float.POSITIVE_INFINITY
                || f >= Float.MAX_VALUE || f <= Float.MIN_VALUE) {
            return 0.0f;
        }
        // BigDecimal(float) takes the exact binary value, so rounding works on that value and not
        // on a decimal literal; for example 1.25f is exact, and digit 1 rounds it up to 1.3.
        BigDecimal bg = new BigDecimal(f);
        return bg.setScale(digit, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 格式化浮点数，能处理负值
     */
    public static float formatFloatWithNegative(float f, int digit) {
        if (Float.isNaN(f) || f == Float.NEGATIVE_INFINITY || f == Float.POSITIVE_INFINITY) {
            return 0.0f;
        }
        BigDecimal bg = new BigDecimal(f);
        return bg.setScale(digit, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 格式化浮点类型
     */
    public static double formatDouble(double f, int digit) {
        if (Double.isNaN(f) || f == Double.NEGATIVE_INFINITY || f == Double.POSITIVE_INFINITY) {
            return 0.0;
        }
        BigDecimal bg = new BigDecimal(f);
        return bg.setScale(digit, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * 按 HALF_DOWN 舍入保留指定位数，返回字符串
     */
    public static String getDoubleFormatValue(double d, int digit) {
        BigDecimal bg = new BigDecimal(d);
        // HALF_DOWN sends a tie toward zero, so 1.25 with digit 1 gives "1.2". A NaN or infinite d
        // makes the BigDecimal constructor throw NumberFormatException.
        return bg.setScale(digit, BigDecimal.ROUND_HALF_DOWN).toString();
    }

    public static double radianToAngle(double radian) {
        // For example, Math.PI / 2 gives 90.0.
        return radian * 180d / Math.PI;
    }
}
