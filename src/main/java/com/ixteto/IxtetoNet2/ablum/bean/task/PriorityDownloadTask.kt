/*
 * Download task whose retry also restarts its timing and window bookkeeping, so that a retried
 * transfer is measured from the new attempt.
 */
package com.ixteto.IxtetoNet2.ablum.bean.task

import com.ixteto.IxtetoNet2.ablum.utils.AblumJsonFactory
import com.ixteto.IxtetoNet2.core.BaseController

/**
 * 优先下载的文件任务类
 *
 */
class PriorityDownloadTask(
    controller: BaseController<*>,
    file: AblumJsonFactory.RequestFile,
    offset: Int,
    index: Int,
    totalTask: Int,
    fileTotalLength: Long = 0L,
    sourcePath: String? = null,
    needPostBack: Boolean = false
) : AlbumDownloadTask(controller, file, offset, index, totalTask, fileTotalLength, sourcePath,needPostBack) {

    /**
     * The reset happens only when super actually retried. Clearing winMap and setting confirmedId
     * to -1 discards the earlier progress state, and both timestamps take the same clock reading.
     */
    override fun tryAgain(addFileNo: (() -> Int)?): Boolean {
        val boolean = super.tryAgain(addFileNo)
        if (boolean) {
            // 如果重试了  , 则重置时间
            loadStartTime = System.currentTimeMillis()
            //  重置下载中断点缓存
            winMap.clear()
            confirmedId = -1
            lastWndCompleteTime = loadStartTime
        }
        return boolean
    }
}
