/*
 * Static facade that sends each call either to com.ixteto.log.IxtetoLog or straight to
 * android.util.Log. init, the two-argument i, debug_i and both e overloads go through that
 * delegate, while the d overloads, the w overloads and the one-argument i call Log directly.
 * writeLogs only sets IxtetoConfig.IXTETO_DEBUG_LOG.
 */
package com.ixteto.util.log;

import android.util.Log;

public class IxtetoLog {

    public static final String TMP_CONNECT_ATG = "ConnectDebug";


    public static void init(boolean isDebug, String logFolder, String logFileName, int maxSize) {
        // The trailing true is fixed here, so callers of this overload cannot choose it.
        com.ixteto.log.IxtetoLog.init(isDebug, logFolder, logFileName, maxSize, true);
    }


    public static void i(String tag, String msg) {
        com.ixteto.log.IxtetoLog.i(tag, msg);
    }

    public static void debug_i(String tag, String msg) {
        // Same delegate call as i(tag, msg); nothing here checks DEBUG or IXTETO_DEBUG_LOG first.
        com.ixteto.log.IxtetoLog.i(tag, msg);
    }

    /**
     * One-argument overloads log under the fixed tag ConnectDebug; this one bypasses
     * com.ixteto.log.IxtetoLog.
     */
    public static void i(String message) {
        Log.i(TMP_CONNECT_ATG, message);
    }
    public static void d(String message) {
        Log.d(TMP_CONNECT_ATG, message);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable cause) {
        Log.w(tag, msg, cause);
    }

    /**
     * Unlike the one-argument i and d, this goes through the delegate.
     */
    public static void e(String message) {
        com.ixteto.log.IxtetoLog.e(TMP_CONNECT_ATG, message);
    }

    public static void e(String tag, String message) {
        com.ixteto.log.IxtetoLog.e(tag, message);
    }

    public static void writeLogs(boolean isWrite) {
        IxtetoConfig.IXTETO_DEBUG_LOG = isWrite;
    }
}
