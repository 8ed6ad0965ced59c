/*
 * Formats epoch milliseconds and durations as text in the device's default locale, and checks
 * whether the current time falls inside a fixed date window. Each call builds its own
 * SimpleDateFormat, so no formatter instance is shared between calls or threads.
 */
package com.ixteto.modelblib.util;

import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataTimeUtils {

    /**
     * milliseconds to formatted string time
     */
    public static String getFormatDate(long time) {
        Date date = new Date(time);
        // Gives the same text as getFormatDate(time, "yyyy-MM-dd HH:mm:ss"), with a 24-hour clock
        // in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return formatter.format(date);
    }

    public static String getFormatDateSlash(long time){
        return getFormatDate(time, "yyyy/MM/dd HH:mm");
    }

    public static String getFormatDate(long time, String pattern){
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        Date date = new Date(time);
        return formatter.format(date);
    }

    public static String getVideoLength(long duration){
        // The input is in milliseconds and is truncated to whole seconds; for example, 125500 ms
        // becomes 125 s, which gives "02.05". Minutes are not capped, so 6000 s gives "100.00".
        duration /= 1000;
        long min = 0L;
        if (duration >= 60){
            min = duration / 60;
            duration %= 60;
        }
        return String.format(Locale.getDefault(), "%02d", min) + "." + String.format(Locale.getDefault(), "%02d", duration);
    }

    /**
     * The input is already in seconds; for example, 3725 gives hour 1 with 125 left over, then min
     * 2 and 5 seconds, so "01:02:05".
     */
    public static String getRecordVideoLength(int duration){
        int hour = 0;
        int min = 0;
        if (duration >= 3600){
            hour = duration / 3600;
            duration %= 3600;
            min = duration / 60;
            duration %= 60;
        }else if (duration >= 60) {
            min = duration / 60;
            duration %= 60;
        }

        return String.format(Locale.getDefault(), "%02d", hour) + ":" + String.format(Locale.getDefault(), "%02d", min)
                + ":" + String.format(Locale.getDefault(), "%02d", duration);
    }

    /**
     * 判断当前时间是否在某个时间区间内
     */
    public static  boolean isCurrentInTimeScope() {

        // Only day, month and year are set on the bounds, and Time months count from zero. Hour,
        // minute and second keep the constructor's zero values, so both bounds fall at midnight.
        long now = System.currentTimeMillis();
        Time timeNow = new Time();
        timeNow.set(now);

        Time timeStart = new Time();
        timeStart.monthDay = 21;
        timeStart.month = 4;
        timeStart.year = 2020;

        Time timeEnd = new Time();
        timeEnd.monthDay = 23;
        timeEnd.month = 4;
        timeEnd.year = 2020;

        boolean result = false;

        // With the fixed values the start comes before the end, so this branch is the one that
        // runs; the else branch covers a start that does not come before the end.
        if(timeStart.before(timeEnd)) {
          //当前时间是否在指定开始日期以后、结束日期以前
          if (!timeNow.before(timeStart) && !timeNow.after(timeEnd)) {
              result = true;
          }
        } else {
            //判断当前时间是否在开始日期前一天至结束日期的范围内
            Time timeBefore = new Time();
            // Steps back one day (86,400,000 ms) from the start.
            timeBefore.set(timeStart.toMillis(true) - 24 * 60 * 60 * 1000);
            if(!timeNow.before(timeBefore) && !timeNow.after(timeEnd)) {
                result = true;
            } else {
                Time timeAfter = new Time();
                // Adding the day back puts timeAfter at the start again, so this test passes for
                // any time from the start onward.
                timeAfter.set(timeBefore.toMillis(true) + 24 * 60 * 60 * 1000);
                //当前时间不早于开始日期时也视为在区间内
                if(!timeNow.before(timeAfter)) {
                    result = true;
                }
            }
        }
        return result;
    }
}
