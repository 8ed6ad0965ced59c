/*
 * Rate-limits debug logging per tag by remembering, in a static map, when each tag last printed.
 */
package com.ixteto.internal.util;

import com.ixteto.util.log.IxtetoLog;

import java.util.HashMap;

/**
 * Prints a log line per tag at most once every {@link #INTERVAL} milliseconds.
 */
public class HeartbeatLogUtil {

    private static final long INTERVAL = 3000;

    /**
     * Maps each tag to the time, in milliseconds, of its last printed line.
     */
    private static final HashMap<String, Long> temp = new HashMap<>();

    public static void printlnLog(String tag, Object content) {
        Long time = temp.get(tag);
        long l;
        if (null != time) {
            l = time.longValue();
        } else {
            // Treating an unseen tag as last printed at time zero makes its first call always
            // print.
            l = 0;
        }
        if (System.currentTimeMillis() - l > INTERVAL) {
            if (content instanceof String) {
                IxtetoLog.debug_i(tag, (String) content);
            } else {
                // Non-string content is serialized to JSON before logging.
                IxtetoLog.debug_i(tag, GsonUtil.toJson(content));
            }
            temp.put(tag, System.currentTimeMillis());
        }
    }
}
