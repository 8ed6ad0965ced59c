/*
 * Builds the flight-log directory paths under the app directory and creates the temporary record
 * folder when it is asked for.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.utils;

import com.ixteto.internal.sdk.util.IxtetoDirPathUtils;

import java.io.File;

public class FlightLogPathUtils {

    private static String getDroidPlannerPath() {
        return IxtetoDirPathUtils.getAppDir() + File.separator;
    }

    public static String getFlightRecordPath() {
        return getDroidPlannerPath() + "flightLog" + File.separator;
    }

    /**
     * Every call checks for the folder and creates it with any missing parents, so callers can
     * list it or write into it straight away.
     */
    public static String getRecordTempPath() {
        String url = getFlightRecordPath() + "Record_Temp" + "/";
        if (!new File(url).exists()) {
            new File(url).mkdirs();
        }
        return url;
    }

}
