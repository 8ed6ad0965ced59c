/*
 * Adds bounded resending to an album task: tryAgain sends the packet again itself while attempts
 * remain and stores a file number for that retry.
 */
package com.ixteto.IxtetoNet2.ablum.bean.task

import com.ixteto.IxtetoNet2.core.BaseController
import com.ixteto.util.log.IxtetoLog

/**
 * @Description
 *  重试任务
 */
abstract class AlbumRetryTask(controller: BaseController<*>): AlbumTask(controller) {
    private var deleteIndex = 0

    private var curTryTime = 0

    private var tryTimes = 2

    var fileNo = 0
    /**
     * With tryTimes 2, curTryTime values 0, 1 and 2 pass, which gives three resends; when
     * addFileNo is null, fileNo becomes 0.
     */
    open fun tryAgain(addFileNo: (() -> Int)? = null): Boolean {
        IxtetoLog.debug_i("AlbumUdpControlImplV2","超时重试 ,cur : $curTryTime , max : $tryTimes" + "   fileNo :$fileNo" +"  "+ this::class.simpleName)
        if (curTryTime <= tryTimes) {
            fileNo = addFileNo?.invoke() ?: 0
            curTryTime++
            sendPacket()
            return true
        }
        return false
    }

}
