package com.ixteto.util.log;

/**
 * Writes a log line that must be kept into the app's log file (com.ixteto.log.IxtetoLog).
 * With lineBefore / lineAfter a separator line is written before / after it.
 */
public class LocallogSave {

    private static final String SEPARATOR = "----------------------------------------";

    public static void writeNecessaryLog(String tag, String content) {
        writeNecessaryLog(tag, content, false, false);
    }

    public static void writeNecessaryLog(String tag, String content, boolean lineBefore, boolean lineAfter) {
        if (lineBefore) {
            com.ixteto.log.IxtetoLog.i(tag, SEPARATOR);
        }
        com.ixteto.log.IxtetoLog.i(tag, content);
        if (lineAfter) {
            com.ixteto.log.IxtetoLog.i(tag, SEPARATOR);
        }
    }
}
