package com.ixteto.util.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logs that are always kept in the local log file (whatever IXTETO_DEBUG_LOG says): album speed,
 * live-stream events. An entry may open with a time line and close with a separator line, so the
 * lines of one event stay together.
 */
public class LocallogSave {

    private static final String SEPARATOR = "----------------";

    private LocallogSave() {
    }

    public static void writeNecessaryLog(String tag, String content) {
        writeNecessaryLog(tag, content, false, false);
    }

    public static synchronized void writeNecessaryLog(String tag, String content, boolean start, boolean end) {
        if (start) {
            com.ixteto.log.IxtetoLog.i(tag, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()));
        }
        com.ixteto.log.IxtetoLog.i(tag, content);
        if (end) {
            com.ixteto.log.IxtetoLog.i(tag, SEPARATOR);
        }
    }
}
