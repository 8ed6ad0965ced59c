/*
 * Deletes album files one entry at a time: sendPacket sends the delete request for the entry at
 * deleteIndex. checkAndNext records that entry's path and moves to the next entry, and
 * timeOutToTry counts retries for the same entry. After the last entry, the callback receives
 * every recorded path in a single list.
 */
package com.ixteto.IxtetoNet2.ablum.bean.task

import com.ixteto.IxtetoNet2.ablum.bean.json.DeleteAblumJsonBean
import com.ixteto.IxtetoNet2.ablum.packet.DeleteFilePacket
import com.ixteto.IxtetoNet2.ablum.utils.AblumJsonFactory
import com.ixteto.IxtetoNet2.core.BaseController
import com.ixteto.common.CallbackWithOneParam
import java.util.concurrent.CopyOnWriteArrayList

class AlbumDeleteTask(
    controller: BaseController<*>,
    private val bean: List<DeleteAblumJsonBean>,
    val callback: CallbackWithOneParam<CopyOnWriteArrayList<String>>,
) : AlbumTask(controller) {
    private var deleteIndex = 0
    override val taskType: Int
        get() = TASK_ALBUM_DELETE_FILE
    private val deleteInfo = CopyOnWriteArrayList<String>()
    /**
     * Retries used on the current entry; checkAndNext sets it back to 0 when it moves to a new
     * entry.
     */
    private var curTryTime = 0
    private var tryTimes = 3
    override fun sendPacket() {
        val s = AblumJsonFactory.createDeleteAblum(bean[deleteIndex])
        debugLog("删除相册文件：$s")
        val deleteAlbumAction = DeleteFilePacket(s)
        controller.sendPacket(deleteAlbumAction, null)
    }

    val curAlbum: DeleteAblumJsonBean
        get() = bean[deleteIndex]

    /**
     * bean must not be empty, because bean[0] is read straight away. Returns true while entries
     * remain, and returns false after the callback runs for the last one.
     */
    fun checkAndNext(): Boolean {
        deleteInfo.add(bean[deleteIndex].params.path)
        if (deleteIndex == bean.lastIndex) {
            callback.onSuccess(deleteInfo)
            return false
        }
        deleteIndex++
        curTryTime = 0
        return true
    }

    fun timeOutToTry(): Boolean {
        // With tryTimes 3, curTryTime values 0 through 3 pass, so four retries are allowed before
        // false; this method does not resend anything itself.
        if (curTryTime <= tryTimes) {
            curTryTime++
            return true
        }
        // 最后一次 仍然失败
        return false
    }
}
