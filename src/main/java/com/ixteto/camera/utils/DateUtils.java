/*
 * Formats the current system time with the caller's SimpleDateFormat pattern, building a new
 * formatter on each call with US locale conventions.
 */
package com.ixteto.camera.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 按给定格式返回当前系统时间
     */
    public static String getSystemTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }
}
