/*
 * Thin static wrapper where each method prepends the same prefix to the caller's tag and forwards
 * to IxtetoLog at the matching level.
 */
package com.ixteto.sdk.legal.utils;

import com.ixteto.util.log.IxtetoLog;

/**
 * Log of the flight-data reporting, under one tag prefix.
 */
public class ReportLog {

    private static final String PREFIX = "Report-";

    public static void d(String tag, String message) {
        // A tag of "Upload" is logged as "Report-Upload"; a null tag becomes "Report-null" through
        // string concatenation.
        IxtetoLog.d(PREFIX + tag, message);
    }

    public static void i(String tag, String message) {
        IxtetoLog.i(PREFIX + tag, message);
    }

    public static void e(String tag, String message) {
        IxtetoLog.e(PREFIX + tag, message);
    }
}
