/*
 * Base for album tasks: each subclass supplies a task type id and builds and sends its own packet
 * through the shared controller.
 */
package com.ixteto.IxtetoNet2.ablum.bean.task

import com.ixteto.IxtetoNet2.core.BaseController
import com.ixteto.util.log.IxtetoLog

/**
 * @Description 相册任务
 */
abstract class AlbumTask(val controller: BaseController<*>){
    abstract val taskType:Int

    abstract fun sendPacket()

    fun debugLog(msg: String) {
        IxtetoLog.debug_i("AlbumUdpControlImplV2", msg)
    }
}
