/*
 * Writes info logs with a "[CameraLog] " prefix. Tags in the heartbeat list are throttled to one
 * line per five seconds, with the last logged time kept per tag in a shared map. Every other tag
 * logs on each call.
 */
package com.ixteto.camera.utils;

import android.os.SystemClock;

import com.ixteto.util.log.IxtetoLog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class CameraLogUtils {
    /**
     * Minimum gap in milliseconds between two logged messages of one heartbeat tag.
     */
    private static final long LOG_INTERVAL = 5000;

    private static final ConcurrentHashMap<String, Long> logMap = new ConcurrentHashMap<>();

    private static final List<String> CameraHeartBeatKey = Arrays.asList("SystemStatusListener");

    private CameraLogUtils() {
    }

    public static void printLog(String tag, String logMessage) {
        if(CameraHeartBeatKey.contains(tag)) {
            printTimeLog(tag, logMessage);
        }else{
            IxtetoLog.i(tag, "[CameraLog] " + logMessage);
        }
    }

    private static void printTimeLog(String tag, String logMessage){
        ConcurrentHashMap<String, Long> map = CameraLogUtils.logMap;
        Long timestamp = map.get(tag);
        // Elapsed realtime ignores wall-clock changes. For example, a first call at 1000 logs and
        // stores 1000. A call at 6000 is skipped because 5000 is not greater than 5000, while a
        // call at 6001 logs.
        long now = SystemClock.elapsedRealtime();
        if(timestamp == null) {
            IxtetoLog.i(tag, "[CameraLog] " + logMessage);
            map.put(tag, now);
        }else if((now - timestamp) > LOG_INTERVAL){
            IxtetoLog.i(tag, "[CameraLog] " + logMessage);
            map.put(tag, now);
        }
    }
}
