/*
 * Asks for file info by wrapping the given json in a GetFileInfoPacket and sending it through the
 * controller. Resends on timeout come from the inherited tryAgain. request and callback are not
 * used in this class; they are kept for whoever handles the reply.
 */
package com.ixteto.IxtetoNet2.ablum.bean.task

import com.ixteto.IxtetoNet2.ablum.bean.MediaListRequestBean
import com.ixteto.IxtetoNet2.ablum.packet.GetFileInfoPacket
import com.ixteto.IxtetoNet2.core.BaseController
import com.ixteto.common.CallbackWithOneParam
import com.ixteto.common.album.MediaInfo

class AlbumGetFileInfoTask(controller: BaseController<*>,
                           private val json:String?,
                           val request: MediaListRequestBean?,
                           val callback: CallbackWithOneParam<List<MediaInfo>>?,
                           ):AlbumRetryTask(controller) {

    override fun sendPacket() {
        val getAlbumFileAction = GetFileInfoPacket(json)
        controller.sendPacket(getAlbumFileAction, null)
    }

    override val taskType: Int
        get() = TASK_ALBUM_GET_FILE_INFO
}
