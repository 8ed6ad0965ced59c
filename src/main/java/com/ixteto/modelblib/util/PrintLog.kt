/*
 * Throttles debug logging per tag by remembering, in a concurrent map, when each tag last logged.
 */
package com.ixteto.modelblib.util

import com.ixteto.util.log.IxtetoLog
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

object PrintLog {

    private val tagMap = ConcurrentHashMap<String, Long>()
    private val msgMap = ConcurrentHashMap<String, String>()

    // Logs at most once every 2 seconds per tag
    @JvmStatic
    fun printLog(tag: String,msg : String) {
        // A tag with no entry counts as 0, so its first message logs. After a log at 10000 ms, a
        // call at 11500 is dropped and one at 12001 logs.
        if(Math.abs(System.currentTimeMillis()-(tagMap[tag] ?: 0L))>2*1000){
            tagMap.set(tag,System.currentTimeMillis())
            IxtetoLog.debug_i(tag,msg)
        }
    }
}
