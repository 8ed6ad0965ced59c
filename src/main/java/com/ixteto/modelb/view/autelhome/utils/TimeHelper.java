/*
 * Turns calendar values and durations into display strings for the UI. getSysTime reads today's
 * day of month, month and weekday in the default time zone as raw Calendar values. Their ranges
 * match what getMonth (0 to 11) and getWeekDay (1 to 7) map to localized string resources, which
 * are fetched through the app context. The two duration formatters take a total in seconds and
 * split it into hour, minute and second parts.
 */
package com.ixteto.modelb.view.autelhome.utils;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class TimeHelper {

    /**
     * The month index is 0-based like Calendar.MONTH, so 0 gives the January string and 11 gives
     * December; any other value falls through the switch and returns null.
     */
    public static String getMonth(int month){
        String strMonth = null;
        switch (month){
            case 0:
                strMonth = IxtetoConfigManager.instance().getAppContext().getString(R.string.time_month_jan);
                break;
            case 1:
                strMonth = IxtetoConfigManager.instance().getAppContext().getString(R.string.time_month_feb);
                break;
            case 2:
                strMonth = IxtetoConfigManager.instance().getAppContext().getString(R.string.time_month_mar);
                break;
            case 3:
                strMonth = IxtetoConfigManager.instance().getAppContext().getString(R.string.time_month_apr);
                break;
            case 4:
                strMonth = IxtetoConfigManager.instance().getAppContext().getString(R.string.time_month_may);
                break;
            case 5:
                strMonth = IxtetoConfigManager.instance().getAppContext().getString(R.string.time_month_jun);
                break;
            case 6:
                strMonth = IxtetoConfigManager.instance().getAppContext().getString(R.string.time_month_jul);
                break;
            case 7:
                strMonth = IxtetoConfigManager.instance().getAppContext().getString(R.string.time_month_aug);
                break;
            case 8:
                strMonth = IxtetoConfigManager.instance().getAppContext().getString(R.string.time_month_sep);
                break;
            case 9:
                strMonth = IxtetoConfigManager.instance().getAppContext().getString(R.string.time_month_oct);
                break;
            case 10:
                strMonth = IxtetoConfigManager.instance().getAppContext().getString(R.string.time_month_nov);
                break;
            case 11:
                strMonth = IxtetoConfigManager.instance().getAppContext().getString(R.string.time_month_dec);
                break;
        }
        return strMonth;
    }

    /**
     * Numbering follows Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday; values outside
     * 1 to 7 return null.
     */
    public static String getWeekDay(int day){
        String strDay = null;
        switch (day){
            case 1:
                strDay = IxtetoConfigManager.instance().getAppContext().getString(R.string.time_week_sunday);
                break;
            case 2:
                strDay = IxtetoConfigManager.instance().getAppContext().getString(R.string.time_week_monday);
                break;
            case 3:
                strDay = IxtetoConfigManager.instance().getAppContext().getString(R.string.time_week_tuesday);
                break;
            case 4:
                strDay = IxtetoConfigManager.instance().getAppContext().getString(R.string.time_week_wednesday);
                break;
            case 5:
                strDay = IxtetoConfigManager.instance().getAppContext().getString(R.string.time_week_thursday);
                break;
            case 6:
                strDay = IxtetoConfigManager.instance().getAppContext().getString(R.string.time_week_friday);
                break;
            case 7:
                strDay = IxtetoConfigManager.instance().getAppContext().getString(R.string.time_week_saturday);
                break;
        }
        return strDay;
    }

    /**
     * 获取系统时间
     */
    public static List<Integer> getSysTime(){
        //获取系统时间
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        //获取日
        int nDay = calendar.get(Calendar.DAY_OF_MONTH);
        //获取月份，默认从0开始算的，最好+1
        int nMonth = calendar.get(Calendar.MONTH);
        //获取周信息
        int nWeek = calendar.get(Calendar.DAY_OF_WEEK);

        // The list order is fixed as day of month, month, weekday, so callers read the values by
        // index 0, 1 and 2; the month is stored unshifted and is still 0-based.
        List<Integer> list = new ArrayList<>();
        list.add(nDay);
        list.add(nMonth);
        list.add(nWeek);

        return list;
    }

    /**
     * 通过总时间（秒）获取显示时间
     */
    public static String getTimeString(int time){
        StringBuilder sBuilder = new StringBuilder();
        // Hours appear only for totals strictly above 3600; for example, 3725 gives 1 hour with
        // 125 left over, then 2 minutes and 5 seconds, producing "1h 2m 5s " with a trailing
        // space.
        if (time > 3600){
            sBuilder.append(time / 3600).append("h ");
            sBuilder.append((time % 3600) / 60).append("m ");

            // A zero seconds part is dropped, so 7320 gives "2h 2m "; the minutes part is always
            // written, even when it is zero, so 7205 gives "2h 0m 5s ".
            if ((time % 3600) % 60 > 0) {
                sBuilder.append((time % 3600) % 60).append("s ");
            }
        }else if (time > 60){
            sBuilder.append((time / 60)).append("m ");

            if (time % 60 > 0){
                sBuilder.append(time % 60).append("s ");
            }
        }else {
            // Totals of 60 or less, including zero and negative values, are printed as plain
            // seconds with no trailing space, so 60 gives "60s".
            sBuilder.append(time).append("s");
        }
        return sBuilder.toString();
    }

    /**
     * 通过总时间（秒）获取显示时间
     */
    public static String getTimeStringMinSec(int time){
        StringBuilder sBuilder = new StringBuilder();
        // This uses the same split as getTimeString but without hours or spaces: 125 gives "2m5s",
        // 120 gives "2m", 3725 becomes "62m5s", and 60 or less gives seconds only.
        if (time > 60){
            sBuilder.append((time / 60)).append("m");
            if (time % 60 > 0){
                sBuilder.append(time % 60).append("s");
            }
        }else {
            sBuilder.append(time).append("s");
        }
        return sBuilder.toString();
    }

}
