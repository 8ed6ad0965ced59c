/*
 * Runs a one-at-a-time queue of camera album jobs over packet messages: listing media, deleting
 * files, and downloading thumbnails or originals. Requests go into three queues: priority (deletes
 * and event-driven downloads), list requests, and background thumbnail downloads. checkAndNextTask
 * hands the next job to albumThread, which polls the queues in that order and starts the job in
 * processPacket. Replies come back through onReceiveMessage, which routes them by body text to the
 * parser for the current task type. A finished, failed or timed-out task calls
 * changeTaskState(false), which clears curAlbumTask and schedules the next job, while download
 * results go out as EventBus AblumResponseEvent posts.
 */
package com.ixteto.IxtetoNet2.ablum.manager

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import android.util.Log
import com.ixteto.IxtetoNet2.ablum.bean.AlbumMediaInfo
import com.ixteto.IxtetoNet2.ablum.bean.MediaListRequestBean
import com.ixteto.IxtetoNet2.ablum.bean.event.AblumRequestEvent
import com.ixteto.IxtetoNet2.ablum.bean.event.AblumResponseEvent
import com.ixteto.IxtetoNet2.ablum.bean.json.DeleteAblumJsonBean
import com.ixteto.IxtetoNet2.ablum.bean.json.DeleteResponseJsonBean
import com.ixteto.IxtetoNet2.ablum.bean.json.FileResponseStatusJsonBean
import com.ixteto.IxtetoNet2.ablum.bean.task.AlbumDeleteTask
import com.ixteto.IxtetoNet2.ablum.bean.task.AlbumDownloadTask
import com.ixteto.IxtetoNet2.ablum.bean.task.AlbumGetFileInfoTask
import com.ixteto.IxtetoNet2.ablum.bean.task.AlbumTask
import com.ixteto.IxtetoNet2.ablum.bean.task.PriorityDownloadTask
import com.ixteto.IxtetoNet2.ablum.infc.AblumUdpControl
import com.ixteto.IxtetoNet2.ablum.packet.CameraDataPacket
import com.ixteto.IxtetoNet2.ablum.packet.CameraResponsePacket
import com.ixteto.IxtetoNet2.ablum.packet.RequestFilePacket
import com.ixteto.IxtetoNet2.ablum.utils.AblumJsonFactory
import com.ixteto.IxtetoNet2.ablum.utils.FileUtil
import com.ixteto.IxtetoNet2.core.BaseController
import com.ixteto.IxtetoNet2.core.PacketDisPatcher
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket
import com.ixteto.common.CallbackWithOneParam
import com.ixteto.common.album.MediaInfo
import com.ixteto.common.error.IxtetoError
import com.ixteto.internal.sdk.album.AlbumMediaItem
import com.ixteto.util.log.IxtetoLog
import com.ixteto.util.okhttp.utils.MessageParser
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Accessed through the lazy singleton. It is both the packet receiver registered with
 * PacketDisPatcher and the Handler.Callback of its own looper thread. Public entry points and the
 * EventBus subscriber enqueue work and call checkAndNextTask; task selection, starting and timeout
 * handling run serially on albumThread.
 */
class AlbumUdpControlImplV2 : BaseController<Int>(), AblumUdpControl,
    Handler.Callback {

    /**
     * 小缩略图 /smallThumbnail/
     * 中缩略图，预览图 /preThumbnail/
     * 原图缩略图 /heightThumbnail/
     */
    private var BASE_FILE_PATH = FileUtil.BASE_FILE_PATH
    /**
     * These path markers are used in two ways: analysisPathInfo uses them to build local cache
     * directories, and getRequestType uses them to classify incoming local paths (small → picType
     * 0, pre → 1, height → 2).
     */
    private var SMALL_THUMBNAIL_FILE_PATH = "/smallThumbnail/"
    private var PRE_THUMBNAIL_FILE_PATH = "/preThumbnail/"
    private var HEIGHT_THUMBNAIL_FILE_PATH = "/heightThumbnail/"

    /**
     * Delay in ms for handlerMsgTimeOut. It is cleared when a download-status or delete reply
     * arrives.
     */
    private var TIME_OUT = 3000L

    /**
     * Delay in ms for handlerMsgProcessTimeOut. It is rearmed after every received response or
     * data packet, so it only fires after this long with no traffic.
     */
    private var resetTimeOut = 5000L

    /**
     * The previous list request. getFileInfo compares its storagetype and type with the new
     * request to decide whether queued thumbnail work is stale.
     */
    private var curRequest: MediaListRequestBean? = null


    private var messageParser: MessageParser = MessageParser()

    //所有相机文件缩略图下载任务
    private var thumbnailTasks = LinkedBlockingQueue<AlbumTask>()

    //相册列表请求
    private var albumListTask = LinkedBlockingQueue<AlbumTask>()

    //优先级下载任务
    private var priorityTasks = LinkedBlockingQueue<AlbumTask>()

    /**
     * True from the moment checkAndNextTask claims the worker until changeTaskState(false). The
     * compareAndSet in checkAndNextTask lets only one next-task message be queued per idle-to-busy
     * change.
     */
    private var isRunningTask = AtomicBoolean(false)



    /**当前任务*/
    @Volatile
    private var curAlbumTask: AlbumTask? = null

    /**
     * Started at construction. Its looper backs albumHandler, so handleMessage and every posted
     * block run one after another on this thread.
     */
    private var albumThread = HandlerThread("AlbumThread").apply {
        start()
    }

    /**
     * Sequence number taken for each download start and each download retry and stamped on the
     * task. Status replies with a different fileno are ignored, and the current value goes into
     * complete-receive packets.
     */
    private var fileNo = AtomicInteger(0)

    /**
     * Handler message codes. The two timeout codes get identical handling in handleMessage and
     * differ only in their delays and in which replies remove them.
     */
    private val handlerMsgNextTask = 100

    private val handlerMsgTimeOut = 101

    private val handlerMsgProcessTimeOut = 103

    private var albumHandler: Handler = Handler(albumThread.looper, this)

    /**
     * Runs after the fields above are initialised. It subscribes to AblumRequestEvent and then
     * registers the packet listeners.
     */
    init {
        EventBus.getDefault().register(this)
        init()
    }

    companion object {

        const val TAG = "AlbumUdpControlImplV2"

        const val FMC_PATH = "fmc"

        const val SDCARD_PATH = "sdcard"

        /**
         * Built on first access. lazy's default synchronized mode means only one controller is
         * constructed.
         */
        @JvmStatic
        val instance: AlbumUdpControlImplV2 by lazy {
            AlbumUdpControlImplV2()
        }

    }

    /**
     * Registers this object under TAG for three packet types. destroy unregisters the same three.
     */
    override fun init() {
        PacketDisPatcher.getInstance()
            .registerReceiveListener(TAG, 1553.toShort(), this)
        PacketDisPatcher.getInstance()
            .registerReceiveListener(TAG, 1557.toShort(), this)
        PacketDisPatcher.getInstance().registerReceiveListener(TAG, 1555.toShort(), this)
    }

    /**
     * If the new request differs from the previous one in storagetype or type, queued thumbnail
     * downloads are dropped and a complete-receive is sent. Any current task that is not a
     * PriorityDownloadTask is then abandoned on the album thread. If the request matches the
     * previous one, the thumbnail queue is kept. Either way a list task is queued and the worker
     * is kicked.
     */
    override fun getFileInfo(
        requestBean: MediaListRequestBean,
        jsonData: String?,
        requestListCallback: CallbackWithOneParam<List<MediaInfo>>?
    ) {
        // On the first call curRequest is null, so no comparison is made.
        curRequest?.let {
            if (!(it.storagetype == requestBean.storagetype && it.type == requestBean.type)) {
                thumbnailTasks.clear()
                sendCompleteReceive(1)
                val dropped = curAlbumTask
                if (dropped != null && dropped !is PriorityDownloadTask) {
                    albumHandler.post {
                        // Identity check, so a task that already ended and was replaced by another
                        // one in the meantime is not cleared.
                        if (curAlbumTask === dropped) {
                            curAlbumTask = null
                            // The flag is reset directly rather than through changeTaskState, so
                            // no timers are armed here. checkAndNextTask then sets it again and
                            // schedules the next job, and processPacket arms the timeouts.
                            isRunningTask.set(false)
                            checkAndNextTask()
                        }
                    }
                }
            }
        }
        IxtetoLog.debug_i(TAG, "添加相册列表请求 : " + thumbnailTasks.size)
        curRequest = requestBean
        albumListTask.offer(
            AlbumGetFileInfoTask(
                this,
                jsonData,
                requestBean,
                requestListCallback
            )
        )
        checkAndNextTask()

    }

    /**
     * A null list is ignored without calling back. Deletes go into priorityTasks, so they run
     * ahead of list and thumbnail work.
     */
    override fun deleteAlbumMedia(
        deleteAblumJsonBeanList: List<DeleteAblumJsonBean>?,
        deleteCallBack: CallbackWithOneParam<CopyOnWriteArrayList<String>>
    ) {
        deleteAblumJsonBeanList?.let {
            priorityTasks.offer(
                AlbumDeleteTask(
                    this,
                    it,
                    deleteCallBack
                )
            )
            checkAndNextTask()
        }
    }

    /**
     * If a task is already running this does nothing. That task's end goes through
     * changeTaskState(false), which schedules the next job whenever any queue is non-empty.
     */
    private fun checkAndNextTask() {
        IxtetoLog.debug_i(TAG, "checkAndNextTask 下一个任务, 当前是否正在执行: " + isRunningTask.get())
        if (isRunningTask.compareAndSet(false, true)) {
            albumHandler.sendEmptyMessage(handlerMsgNextTask)
        }
    }

    /**
     * The order of the checks matters. A body that starts with {"result" is a list reply even if
     * it also contains "status". A "status" body is a download status when it has "packnumber" and
     * a delete reply otherwise. A "complete" body carrying "packageid" is left alone. Each
     * response path first cancels the process timer and rearms it afterwards.
     */
    override fun onReceiveMessage(packet: BaseMsgPacket) {
        if (packet is CameraResponsePacket) {
            albumHandler.removeMessages(handlerMsgProcessTimeOut)
            val responseJson = packet.bodyString
            if (responseJson.startsWith("{\"result\"")) {//请求文件响应
                analysisGetFileResponse(packet)
            } else if (responseJson.contains("status")) {
                if (responseJson.contains("packnumber")) {//开始下载返回
                    analysisRequestStatus(packet)
                } else {//删除文件响应
                    analysisDeleteResponse(packet)
                }
            } else if (responseJson.contains("complete")) {//相机资源释放
                if (!responseJson.contains("packageid")) {
                    //相机释放资源完毕，缓存数据
                    analysisReleaseCameraResponse(packet)
                }
            } else if (responseJson.contains("packageid") && packet.bodyString != "complete") {
                IxtetoLog.debug_i(TAG, "相机重发包回复： " + packet.bodyString)

            }
            albumHandler.sendEmptyMessageDelayed(handlerMsgProcessTimeOut, resetTimeOut)

        } else if (packet is CameraDataPacket) {//数据包回复
            albumHandler.removeMessages(handlerMsgProcessTimeOut)
            //当前下载任务处理
            (curAlbumTask as? AlbumDownloadTask)?.processDataPacket(
                packet
            )

            albumHandler.sendEmptyMessageDelayed(handlerMsgProcessTimeOut, resetTimeOut)
        }

    }

    /**
     * Only logs the release reply. No state changes here.
     */
    private fun analysisReleaseCameraResponse(packet: BaseMsgPacket) {
        try {
            IxtetoLog.debug_i(TAG, "相机释放资源完毕，缓存数据 complete= " + packet.bodyString)
        } catch (e: Exception) {
            IxtetoLog.debug_i(TAG, "analysisReleaseCameraResponse: " + e.message)
        }
    }


    /**
     * Applies only when the current task is a download. On status 0 the task records the size, its
     * window (at least 32) and its buffers. For an original (picType 2), a local copy of equal
     * length is reported as success and the task ends without downloading. On a nonzero status the
     * request is retried under a new fileNo until tryAgain refuses.
     */
    private fun analysisRequestStatus(packet: BaseMsgPacket) {
        albumHandler.removeMessages(handlerMsgTimeOut)
        (curAlbumTask as? AlbumDownloadTask)?.let {
            val response = messageParser.getObject(
                packet.bodyString, FileResponseStatusJsonBean::class.java
            )
            IxtetoLog.debug_i(TAG, "请求下载文件状态 : " + packet.bodyString)

            // A reply to an earlier attempt carries an older fileno and is dropped. The process
            // timer, rearmed by onReceiveMessage, still guards the current attempt.
            if (response.fileno != it.fileNo) {
                IxtetoLog.debug_i(TAG, "当前返回 fileNo " + response.fileno + "  !=  " + it.fileNo)
                return
            }
            if (response.status == 0) {
                it.fileTotalLength = response.size.toLong()

                // Example: a window of 8 becomes 32, while 64 stays 64.
                it.WND_SIZE = response.window.run {
                    if (this < 32) {
                        32
                    } else {
                        this
                    }
                }
                it.temWndBytes = arrayOfNulls(it.WND_SIZE)

                IxtetoLog.debug_i(TAG, "当前下载任务 : " + it)

                //检查下载文件是否已经存在
                if (it.file.picType == 2) {//原图检查

                    // With no sourcePath there is no local copy to check, so the download simply
                    // proceeds.
                    it.sourcePath?.let { path ->

                        val pathAndName = getPathAndName(it.file.picType, path) ?: return

                        val downloadFile = File(pathAndName[0] + File.separator + pathAndName[1])

                        IxtetoLog.debug_i(TAG, "检查需要下载的文件是否存在 : " + downloadFile.absolutePath)

                        if (downloadFile.exists()) {
                            IxtetoLog.debug_i(TAG, "文件已存在 : " + downloadFile.length())

                            // Equal length counts as already downloaded, so success is reported
                            // with code 0 and the task's size.
                            if (downloadFile.length() == it.fileTotalLength) {
                                IxtetoLog.debug_i(TAG, "文件已存在,无需下载, " + it.file.path)
                                downloadPostBack(
                                    true,
                                    0,
                                    it.file.picType,
                                    path,
                                    totalSize = it.fileTotalLength
                                )
                                changeTaskState(false)
                            } else {
                                IxtetoLog.debug_i(
                                    TAG,
                                    "现有文件长度与服务器文件长度不一致,需要重新下载 " + it.file.path
                                )
                                // A partial or mismatched copy is removed, and the download goes
                                // on as data packets arrive.
                                FileUtil.deleteFile(pathAndName[0] + File.separator + pathAndName[1])
                            }


                        }
                    }

                } else {
                    // For any picType other than 2, one slot is allocated per packet the camera
                    // announces in packnumber.
                    it.temBytes = arrayOfNulls(response.packnumber)
                }
            } else {
                IxtetoLog.debug_i(TAG, "文件不可下载, 重试 : $it")

                // tryAgain is handed a supplier of a fresh fileNo; a false result is treated as no
                // retries left. Code 3 is also the code onFair reports.
                if (!it.tryAgain { fileNo.incrementAndGet() }) {
                    if (it.needPostBack) {
                        downloadPostBack(
                            false,
                            3,
                            it.file.picType,
                            it.sourcePath,
                            totalSize = it.fileTotalLength
                        )
                    }
                    changeTaskState(false)
                }
            }


        } ?: kotlin.run {
            IxtetoLog.debug_i(TAG, "当前文件查询任务不存在!  " + curAlbumTask)
        }

    }

    /**
     * An empty or null path ends here, so no event is posted and no complete-receive is sent. On
     * failure, the local file for that path is deleted before posting. Codes passed in this file:
     * 0 for success or an existing copy, 1 for cancel, 2 for retries exhausted after timeouts, and
     * 3 for a refused or failed download.
     */
    private fun downloadPostBack(
        isSuccess: Boolean,
        code: Int,
        picType: Int,
        path: String?,
        msg: String? = null,
        totalSize: Long = 0L
    ) {
        IxtetoLog.debug_i(
            TAG, "回复下载结果 , is success : $isSuccess  " +
                    "code : $code , picType : $picType , path : $path , msg : $msg , totalSize : $totalSize"
        )
        if (path.isNullOrEmpty()) {
            return
        }
        if (!isSuccess) {

            getPathAndName(picType, path)?.let { pathAndName ->
                //删除缓存的文件
                FileUtil.deleteFile(pathAndName[0] + File.separator + pathAndName[1])
            }
        }

        val result = AblumResponseEvent(path, isSuccess)
        result.failed(code, msg)
        result.size = totalSize

        EventBus.getDefault().post(result)

        // Sent after every reported result, whether it succeeded or failed.
        sendCompleteReceive(1)
    }

    /**
     * Uses the current fileNo without advancing it. The null callback means no reply is tracked
     * for this packet. Every call in this file passes 1.
     */
    private fun sendCompleteReceive(isAll: Int) {
        //全部、单张结束
        val completeReceiveString =
            AblumJsonFactory.createCompleteReceive(isAll, fileNo.get())
        sendPacket(RequestFilePacket(completeReceiveString), null)
        IxtetoLog.debug_i(
            TAG,
            "sendCompleteReceive: " + "sendPacket~~~  jsonData=" + completeReceiveString
        )
    }

    /**
     * Splits at the last '/': "/DCIM/100/a.jpg" gives ["/DCIM/100", "a.jpg"]. The path must
     * contain '/', since substring(0, -1) throws. For originals (picType 2) the directory is
     * replaced by FileUtil.getLocalFilePath().
     */
    private fun getPathAndName(picType: Int, path: String): Array<String?>? {
        val pathAndName = arrayOfNulls<String>(2)
        val lastChar = path.lastIndexOf("/")
        val filePath = path.substring(0, lastChar)
        pathAndName[0] = filePath
        val fileName = path.substring(lastChar + 1)
        pathAndName[1] = fileName

        if (picType == 2) {
            pathAndName[0] = FileUtil.getLocalFilePath()
        }
        return pathAndName
    }

    /**
     * 相册列表返回
     */
    private fun analysisGetFileResponse(packet: BaseMsgPacket) {
        // A list reply that arrives after the list task has ended, for example through a timeout,
        // is ignored. Each AlbumMediaItem gets local cache paths, a size, a time and a play URL,
        // and a small-thumbnail download (picType 0, no postback) is queued for it. The callback
        // then receives the full list. Any exception reports COMMON_TIMEOUT.
        if (curAlbumTask !is AlbumGetFileInfoTask) return
        try {
            // Both timers are cancelled because the list task ends at the bottom of this method
            // whatever happens.
            removeTimeOutMsg()

            val response = packet.bodyString
            val albumMediaInfo =
                messageParser.getObject(packet.bodyString, AlbumMediaInfo::class.java)
            curAlbumTask?.let {
                if (it is AlbumGetFileInfoTask) {
                    IxtetoLog.debug_i(TAG, "相册列表返回 : $response")

                    val mediaRespList: MutableList<MediaInfo> = mutableListOf()

                    if (!albumMediaInfo.pathlist.isNullOrEmpty()) {
                        mediaRespList.addAll(albumMediaInfo.pathlist)

                        //存在文件需要下载
                        (curAlbumTask as AlbumGetFileInfoTask).apply {

                            mediaRespList.forEachIndexed { index, mediaInfo ->
                                (mediaInfo as? AlbumMediaItem)?.apply {
                                    val result = analysisPathInfo(path, request?.storagetype ?: 0)
                                        ?: return@forEachIndexed
                                    // Each local path is a cache directory from analysisPathInfo
                                    // followed by the file name in result[0].
                                    smallThumbnail =
                                        result[1] + result[0]//fmc/sdcard路径  + /smallThumbnail/ + 相机文件路径
                                    largeThumbnail =
                                        result[2] + result[0]//fmc/sdcard路径  + /preThumbnail/ + 相机文件路径
                                    originalMedia =
                                        result[3] + result[0]//fmc/sdcard路径  + /heightThumbnail/ + 相机文件路径
                                    // A missing size gives 0 through the elvis operator, and a
                                    // non-numeric size gives 0 through the catch.
                                    fileSize = try {
                                        result[4]?.toLong() ?: 0L
                                    } catch (e: Exception) {
                                        IxtetoLog.debug_i(
                                            TAG,
                                            "path = $path exception=${Log.getStackTraceString(e)}"
                                        )
                                        0L
                                    }
                                    fileTimeString = result[5]

                                    initWiMaxVideoPlayUrl(((curAlbumTask as AlbumGetFileInfoTask).request?.storagetype ?: 1) == 1)

                                    // The camera path without its size and time fields is what
                                    // gets requested for download.
                                    val splitResult = path.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                                    addDownloadTask(
                                        (curAlbumTask as AlbumGetFileInfoTask).request?.storagetype
                                            ?: 1,
                                        0,
                                        splitResult[0],
                                        (curAlbumTask as AlbumGetFileInfoTask).request?.offset
                                            ?: 0,
                                        index,
                                        mediaRespList.size
                                    )
                                }
                            }
                            // The callback runs before any of the queued thumbnails has been
                            // fetched, so the item paths may not exist on disk yet.
                            callback?.onSuccess(mediaRespList)
                        }
                    } else {
                        (curAlbumTask as AlbumGetFileInfoTask).callback?.onSuccess(mutableListOf())
                    }
                }
            }
        } catch (e: Exception) {
            IxtetoLog.debug_i(TAG, Log.getStackTraceString(e))
            (curAlbumTask as? AlbumGetFileInfoTask)?.callback?.onFailure(IxtetoError.COMMON_TIMEOUT)
        }
        // Reached on success, on an empty list and after an exception. The queued thumbnails start
        // once no priority or list work is waiting.
        changeTaskState(false)
    }

    /**
     * Builds the request JSON with RequestFile. A priority task goes into priorityTasks and
     * anything else into thumbnailTasks, and every task gets the shared downloadListener. This
     * does not start the worker; callers call checkAndNextTask, or the ending list task reaches it
     * through changeTaskState.
     */
    private fun addDownloadTask(
        storageType: Int,
        picType: Int,
        downloadPath: String,
        offset: Int,
        index: Int,
        totalTask: Int,
        sourcePath: String? = null,
        needPostBack: Boolean = false,
        priority: Boolean = false
    ) {
        val task = if (priority) {
            PriorityDownloadTask(
                this,
                AblumJsonFactory.RequestFile(storageType, picType, downloadPath),
                offset, index, totalTask,
                sourcePath = sourcePath,
                needPostBack = needPostBack
            )
        } else {
            AlbumDownloadTask(
                this,
                AblumJsonFactory.RequestFile(storageType, picType, downloadPath),
                offset, index, totalTask,
                sourcePath = sourcePath,
                needPostBack = needPostBack
            )

        }

        IxtetoLog.debug_i(TAG, "添加一个下载任务 : " + task)

        task.setOnAlbumStateListener(downloadListener)

        if (priority) {
            priorityTasks.offer(task)
        } else {
            thumbnailTasks.offer(task)
        }
    }

    /**
     * Returns six slots: file name, small, preview and original cache directories, size, and time.
     * Storage type 0 maps to sdcard and anything else to fmc. After an exception the partly filled
     * array is returned, not null.
     */
    private fun analysisPathInfo(requestPath: String, storageType: Int): Array<String?>? {
        if (TextUtils.isEmpty(requestPath)) return null
        val result = arrayOfNulls<String>(6)

        try {
            IxtetoLog.debug_i(TAG, "相册列表返回 : $requestPath")
            val splitResult = requestPath.split("\\|".toRegex())
            // Example: "/DCIM/100/a.jpg|2048|t" with storage type 0 gives result[0] "a.jpg".
            // result[1] is BASE_FILE_PATH + "sdcard/smallThumbnail//DCIM/100/", result[4] is
            // "2048" and result[5] is "t".
            result[0] = splitResult[0].split("/".toRegex()).filter { it.isNotEmpty() }.last()
            result[1] =
                BASE_FILE_PATH + "${if (storageType == 0) SDCARD_PATH else FMC_PATH}" + SMALL_THUMBNAIL_FILE_PATH + splitResult[0].replace(
                    result[0]!!,
                    ""
                )
            result[2] =
                BASE_FILE_PATH + "${if (storageType == 0) SDCARD_PATH else FMC_PATH}" + PRE_THUMBNAIL_FILE_PATH + splitResult[0].replace(
                    result[0]!!,
                    ""
                )
            result[3] =
                BASE_FILE_PATH + "${if (storageType == 0) SDCARD_PATH else FMC_PATH}" + HEIGHT_THUMBNAIL_FILE_PATH + splitResult[0].replace(
                    result[0]!!,
                    ""
                )
            // The size and time slots stay null when the path has no '|' fields for them.
            if (splitResult.size > 1) {
                result[4] = splitResult[1]//大小

            }

            if (splitResult.size > 2) {
                result[5] = splitResult[2]//时间
            }
        } catch (e: Exception) {
            IxtetoLog.debug_i(TAG, "analysisPathInfo: " + Log.getStackTraceString(e))
        }

        return result
    }

    /**
     * 删除文件回复
     */
    private fun analysisDeleteResponse(packet: BaseMsgPacket) {
        // Only the 3 s timer is cancelled here; onReceiveMessage handles the process timer.
        try {
            albumHandler.removeMessages(handlerMsgTimeOut)

            curAlbumTask?.let {
                if (it is AlbumDeleteTask) {
                    val response =
                        messageParser.getObject(
                            packet.bodyString, DeleteResponseJsonBean::class.java
                        )

                    (curAlbumTask as AlbumDeleteTask).apply {
                        // On success, the cached small and preview images for the path are
                        // removed. Then the task moves to its next file, or ends when checkAndNext
                        // reports none left.
                        if (response.status == 0) {
                            //成功
                            val path = curAlbum.params.path
                            IxtetoLog.debug_i(TAG, "删除成功! $path")

                            deleteUdpAblum(
                                path,
                                curAlbum.params.storagetype
                            )//同步删除缓存图片

                            if (checkAndNext()) {
                                IxtetoLog.debug_i(TAG, "删除下一个")
                                sendDeletePack(it)
                            } else {
                                IxtetoLog.debug_i(TAG, "已全部删除!")
                                changeTaskState(false)
                            }
                        } else {
                            // A failed reply goes down the same retry-or-skip path as a timeout.
                            timeOutOrDeleteFail(it)
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            IxtetoLog.debug_i(TAG, "analysisDeleteResponse: " + Log.getStackTraceString(e))
        }
    }

    /**
     * 尝试重发?下一个任务
     */
    private fun timeOutOrDeleteFail(it: AlbumDeleteTask) {
        // A retry resends the same file. Once retries run out, that file is skipped without any
        // report and the next one is sent. When no files remain, the task ends.
        if (it.timeOutToTry()) {
            IxtetoLog.debug_i(TAG, "重试删除 " + it.curAlbum.params.path)
            sendDeletePack(it)
        } else {
            //********超过重试次数，删除下一个
            IxtetoLog.debug_i(TAG, "超过重试次数 !!")
            if (it.checkAndNext()) {
                IxtetoLog.debug_i(TAG, "超时删除下一个!")
                sendDeletePack(it)
            } else {
                IxtetoLog.debug_i(TAG, "超时, 全部已删除!")
                changeTaskState(false)
            }
        }
    }

    private fun sendDeletePack(it: AlbumDeleteTask) {
        it.sendPacket()
    }

    /**
     * Arms both timers. Both lead to the same timeout handling, so an unanswered request is first
     * handled after TIME_OUT.
     */
    private fun sendTimeOutMsg() {
        albumHandler.sendEmptyMessageDelayed(
            handlerMsgTimeOut, TIME_OUT
        )

        albumHandler.sendEmptyMessageDelayed(
            handlerMsgProcessTimeOut, resetTimeOut
        )
    }

    private fun removeTimeOutMsg() {
        albumHandler.removeMessages(
            handlerMsgTimeOut
        )
        albumHandler.removeMessages(
            handlerMsgProcessTimeOut
        )
    }

    /**
     * Deletes only the small and preview cache files. The copy under the original-image directory
     * is kept.
     */
    private fun deleteUdpAblum(path: String, storageType: Int) {
        val pathAndFormat = analysisPathInfo(path, storageType) ?: return

        FileUtil.deleteFile(pathAndFormat[1] + pathAndFormat[0])
        FileUtil.deleteFile(pathAndFormat[2] + pathAndFormat[0])
    }

    /**
     * Runs on albumThread. For a next-task message, a job is taken from the priority queue first,
     * then the list queue, then the thumbnail queue. For either timeout code, the handling depends
     * on the type of the current task.
     */
    override fun handleMessage(msg: Message): Boolean {
        IxtetoLog.debug_i(TAG, "handler msg what : " + msg.what + "  , cur: " + curAlbumTask)
        when (msg.what) {
            //下一个任务
            handlerMsgNextTask -> {

                IxtetoLog.debug_i(
                    TAG,
                    "获取下一个任务 , priority :" + priorityTasks.size +
                            " ,list : " + albumListTask.size +
                            " thumbnail :" + thumbnailTasks.size
                )

                curAlbumTask = if (!priorityTasks.isEmpty()) {
                    priorityTasks.poll()
                } else if (!albumListTask.isEmpty()) {
                    albumListTask.poll()
                } else {
                    thumbnailTasks.poll()
                }


                IxtetoLog.debug_i(TAG, "新的任务 : $curAlbumTask")

                // All queues were empty, so the flag goes back to false. changeTaskState schedules
                // again only if work arrived in between.
                if (curAlbumTask == null) {
                    changeTaskState(false)
                    return true
                }
                processPacket(curAlbumTask!!)
            }
            //**删除重试计数--检查是否有下一个删除文件
            //超时
            handlerMsgTimeOut, handlerMsgProcessTimeOut -> {

                if (curAlbumTask == null) {
                    changeTaskState(false)
                    return true
                }

                when (curAlbumTask) {
                    is AlbumDeleteTask -> {
                        (curAlbumTask as AlbumDeleteTask).apply {
                            timeOutOrDeleteFail(this)
                        }
                        // timeOutOrDeleteFail may have ended the task, which sets curAlbumTask to
                        // null. The timers are rearmed only while the delete is still current.
                        if (curAlbumTask is AlbumDeleteTask) {
                            removeTimeOutMsg()
                            sendTimeOutMsg()
                        }
                    }

                    is AlbumDownloadTask -> {//超时自增序列号重试

                        (curAlbumTask as AlbumDownloadTask).apply {
                            // Each timeout retries the download under a new fileNo. When retries
                            // are exhausted, failure code 2 is posted if needPostBack is set, and
                            // the task ends.
                            if (!tryAgain { this@AlbumUdpControlImplV2.fileNo.incrementAndGet() }) {
                                IxtetoLog.debug_i(TAG, "超过重试次数,取消请求")

                                if (needPostBack) {
                                    downloadPostBack(false, 2, file.picType, sourcePath)
                                }

                                curAlbumTask = null
                                changeTaskState(false)
                                return true
                            }
                        }
                        removeTimeOutMsg()
                        sendTimeOutMsg()
                    }

                    is AlbumGetFileInfoTask -> {//超时
                        (curAlbumTask as AlbumGetFileInfoTask).apply {

                            //回调超时
                            callback?.onFailure(IxtetoError.COMMON_TIMEOUT)
                        }

                        // List requests are not retried. A single timeout fails the callback and
                        // ends the task.
                        curAlbumTask = null
                        removeTimeOutMsg()
                        changeTaskState(false)
                    }

                    else -> {
                        changeTaskState(false)
                    }
                }
            }
        }
        return true
    }

    /**
     * 执行当前任务
     */
    private fun processPacket(task: AlbumTask) {
        // Also drops any pending next-task message and any blocks posted by getFileInfo or the
        // cancel path. Timers left over from the previous task are removed as well.
        albumHandler.removeCallbacksAndMessages(null)
        // Running (and timed) before it sends: a quick answer can end the task before the send returns.
        changeTaskState(true)
        if (task is AlbumGetFileInfoTask) {
            IxtetoLog.debug_i(TAG, "请求获取相册列表")
            task.sendPacket()
        } else if (task is AlbumDeleteTask) {
            IxtetoLog.debug_i(TAG, "请求删除照片 :" + task)
            sendDeletePack(task)
        } else if (task is AlbumDownloadTask) {
            // A fresh fileNo for every start. analysisRequestStatus matches the camera's status
            // reply against it.
            task.fileNo = fileNo.incrementAndGet()
            IxtetoLog.debug_i(TAG, "请求下载照片 : $task")
            task.sendPacket()
        }
    }

    /**
     * true arms both timeouts. false clears the current task and, if any queue still holds work,
     * schedules the next job. The flag is set before checkAndNextTask so that its compareAndSet
     * can succeed.
     */
    private fun changeTaskState(isRunning: Boolean) {
        IxtetoLog.debug_i(
            TAG, "改变当前任务状态 : " + isRunning + " , 当前存在任务 : " +
                    "普通下载任务 : " + thumbnailTasks.size + ",  获取相册列表 : " + albumListTask.size +
                    " , 优先级下载:" + priorityTasks.size
        )

        isRunningTask.set(isRunning)

        if (!isRunning) {
            curAlbumTask = null
        }

        if (!isRunning && (!thumbnailTasks.isEmpty() || !albumListTask.isEmpty() || !priorityTasks.isEmpty())) {
            checkAndNextTask()
        }

        if (isRunning) {
            sendTimeOutMsg()
        }
    }

    /**
     * Timeouts in BaseController are keyed by the packet's type.
     */
    override fun getTimeOutItem(packet: BaseMsgPacket): Int {return packet.type }

    /**
     * Runs on an EventBus background thread. The clear command drops queued thumbnails and leaves
     * the current task untouched. An empty source with an empty localPath cancels a running
     * priority download on the album thread: failure code 1 is posted, all priority tasks are
     * cleared and the worker moves on. Any other source is classified and queued as a priority
     * download.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun receiveDownloadTask(event: AblumRequestEvent) {
        IxtetoLog.debug_i(TAG, "收到下载任务请求 : $event")

        //优先级任务 取消 小缩略图下载
        if (event.source == "CLEAR_THUMB_DOWNLOAD_TASK") {
            thumbnailTasks.clear()
            return
        }

        if (event.source.isNullOrEmpty()) {
            if (event.localPath.isNullOrEmpty()) {
                //取消下载
                IxtetoLog.debug_i(TAG, "收到取消任务 , 当前任务 : $curAlbumTask")

                curAlbumTask?.let {
                    if (it is PriorityDownloadTask) {
                        albumHandler.post {
                            (curAlbumTask as? PriorityDownloadTask)?.let { task ->
                                downloadPostBack(false, 1, task.file.picType, task.sourcePath)
                                curAlbumTask = null
                                priorityTasks.clear()
                                isRunningTask.set(false)
                                checkAndNextTask()
                            }
                        }
                        return
                    }
                }
            }
        }

        // An empty source contains neither storage marker, so getStorageType returns -1 and the
        // event is dropped.
        val sourcePath: String = event.source

        val storageType = getStorageType(sourcePath)

        IxtetoLog.debug_i(TAG, "存储类型 : $storageType")

        if (storageType == -1) {
            return
        }

        val picType = getRequestType(sourcePath)

        IxtetoLog.debug_i(TAG, "图片类型 : $picType")

        if (picType == -1) {
            return
        }

        try {

            // Keeps everything from the character before "DCIM". Example:
            // "/x/sdcard/preThumbnail/DCIM/100/a.jpg" gives storage 0, picType 1 and
            // "/DCIM/100/a.jpg". Without "DCIM" the substring throws, and the catch below logs it.
            val path = sourcePath.substring(sourcePath.lastIndexOf("DCIM") - 1)

            addDownloadTask(
                storageType,
                picType,
                path,
                0,
                0,
                0,
                event.source,
                needPostBack = true,
                priority = true
            )

            checkAndNextTask()
        } catch (e: Exception) {
            IxtetoLog.debug_i(TAG, Log.getStackTraceString(e))
        }
    }

    /**
     * The sdcard marker is checked first, so a path containing both markers gives 0.
     */
    private fun getStorageType(sourcePath: String): Int {
        return if (sourcePath.contains(SDCARD_PATH)) {
            0
        } else if (sourcePath.contains(FMC_PATH)) {
            1
        } else {
            -1
        }
    }

    private fun getRequestType(sourcePath: String): Int {
        return if (sourcePath.contains(SMALL_THUMBNAIL_FILE_PATH)) {
            0
        } else if (sourcePath.contains(PRE_THUMBNAIL_FILE_PATH)) {
            1
        } else if (sourcePath.contains(HEIGHT_THUMBNAIL_FILE_PATH)) {
            2
        } else {
            -1
        }
    }

    /**
     * Stops the album thread after dropping its pending messages, then clears the thumbnail and
     * priority queues and unregisters the three packet listeners.
     */
    override fun destroy() {
        super.destroy()
        IxtetoLog.debug_i(TAG, "destory Album udp V2")

        albumHandler.removeCallbacksAndMessages(null)
        albumThread.quit()
        thumbnailTasks.clear()
        priorityTasks.clear()

        PacketDisPatcher.getInstance()
            .unRegisterReceiveListener(TAG, 1553.toShort())
        PacketDisPatcher.getInstance()
            .unRegisterReceiveListener(TAG, 1557.toShort())
        PacketDisPatcher.getInstance().unRegisterReceiveListener(TAG, 1555.toShort())
    }

    /**
     * Shared by every download task. onDownloadOver reports success and ends the task, onNextTask
     * ends it without a report, and onFair reports code 3 if needPostBack is set. Thumbnail tasks
     * queued from a list reply have no sourcePath, so for them downloadPostBack returns early: no
     * event is posted and no complete-receive is sent.
     */
    private val downloadListener = object : AlbumDownloadTask.OnAlbumStateListen {
        override fun onDownloadOver() {

            IxtetoLog.debug_i(TAG, "下载完成 : " + curAlbumTask)

            (curAlbumTask as? AlbumDownloadTask)?.let {
                downloadPostBack(
                    true,
                    0,
                    it.file.picType,
                    it.sourcePath,
                    totalSize = it.fileTotalLength
                )
            }

            changeTaskState(false)
        }

        override fun onNextTask() {
            IxtetoLog.debug_i(TAG, "下一个任务  - onNextTask")

            changeTaskState(false)
        }

        override fun onFair() {
            IxtetoLog.debug_i(TAG, "下载异常失败")

            (curAlbumTask as? AlbumDownloadTask)?.let {
                if (it.needPostBack) {
                    downloadPostBack(
                        false,
                        3,
                        it.file.picType,
                        it.sourcePath,
                        totalSize = it.fileTotalLength
                    )
                }
            }
            changeTaskState(false)
        }


    }
}
