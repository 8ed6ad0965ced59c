/*
 * Receives one album file from a camera as numbered data packets, keeps them in memory, asks the
 * camera to resend gaps, and writes the result to local storage. sendPacket opens the exchange,
 * and each incoming CameraDataPacket then goes through processDataPacket, which stores the
 * payloads of data packets and treats reply packets as checkpoints. Thumbnails and previews
 * collect packages in temBytes and are written once every slot is filled. High-definition images
 * (picType 2) use a WND_SIZE-slot sliding window in temWndBytes, which is appended to the file
 * half or whole at a time as confirmedId advances. Results reach the OnAlbumStateListen callbacks
 * and EventBus progress and refresh events.
 */
package com.ixteto.IxtetoNet2.ablum.bean.task

import android.text.TextUtils
import android.util.Log
import com.ixteto.IxtetoNet2.ablum.bean.event.AblumEvent
import com.ixteto.IxtetoNet2.ablum.bean.event.DownloadProgressEvent
import com.ixteto.IxtetoNet2.ablum.packet.CameraDataPacket
import com.ixteto.IxtetoNet2.ablum.packet.RequestFilePacket
import com.ixteto.IxtetoNet2.ablum.utils.AblumJsonFactory
import com.ixteto.IxtetoNet2.ablum.utils.FileUtil
import com.ixteto.IxtetoNet2.core.BaseController
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket
import com.ixteto.IxtetoNet2.utils.BytesUtils
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.HashMap

/**
 *相册下载缓存
 */
open class AlbumDownloadTask(
    controller: BaseController<*>,
   val file: AblumJsonFactory.RequestFile,
   val offset: Int,
   val index: Int,
   private val totalTask: Int,
   var fileTotalLength: Long = 0,
   val sourcePath: String? = null,
   val needPostBack: Boolean = false
) : AlbumRetryTask(controller) {
    /**
     * Guards createHeightAlbumFile against being entered again while it is still writing the
     * window to disk.
     */
    private var isWrite = false
    private var listener: OnAlbumStateListen? = null
    //高清图接收结束后当前窗口的完成确认时间
    var lastWndCompleteTime: Long = 0
    //开始下载的时间戳
    var loadStartTime: Long = 0

    /**
     * Upper bound on how many missing package ids go into one resend request; resendRequest keeps
     * only the first ten.
     */
    private val RESENT_LENGTH_LIMIT = 10
    // 确认包重发次数
    private val WND_CONFIRM_TIMES = 1
    /**
     * Counts window confirms re-sent for a reply that was already handled; each data packet resets
     * it to 0, so a repeated reply is confirmed at most WND_CONFIRM_TIMES times between data
     * packets.
     */
    private var wndConfirmTime = 0
    // 已保存文件长度
    private var exitFileLength: Long = 0
    //已确认的Package ID
    var confirmedId = -1
    /**
     * Highest package id. Once confirmedId equals it, ids restart at 0, so getWndIndex and
     * analysisFileReceivePacket use packageId directly as the slot.
     */
    private val MAX_PACKAGE_ID = 0xFFFF
    /**
     * Window length. temWndBytes is sized from this value when the object is built, and
     * receiveComplete re-sizes it, so a change takes effect only after a completed download.
     */
    var WND_SIZE = 128
    /**
     * Thumbnail refresh interval: an AblumEvent is posted after every fifth small-image task.
     */
    private val SMALL_REFRESH_NUM = 5

    /**
     * Evaluated once at construction; getPathAndName uses it as the directory for every
     * high-definition file.
     */
    private val LOCAL_ABLUM_FILE_PATH = FileUtil.getLocalFilePath()
    /**
     * Flag passed to createCompleteReceive to say that every package has arrived.
     */
    private val RECEIVE_COMPLETE = 1
    /**
     * Body layout shared by the checks: bytes 0–3 hold a check value, bytes 4–7 hold the file
     * number, and the payload starts at byte 8.
     */
    private val CHECK_COUNT_LENGTH = 4
    private val FILE_NO_LENGTH = 4
    private val DISABLE_DATA_LENGTH = 8

    // 小图
    var temBytes: Array<ByteArray?> = arrayOfNulls(1)
    // 高清图
    var temWndBytes = arrayOfNulls<ByteArray>(WND_SIZE)

    /**
     * Scratch list shared by checkWndComplete and checkPartComplete. Each clears it first and
     * returns a copied array, so callers never hold the live list.
     */
    private val temPackageIds = arrayListOf<String>()
    //缩略图缓存路径
    private val SMALL_THUMBNAIL_FILE_PATH = "/smallThumbnail/"
    private val PRE_THUMBNAIL_FILE_PATH = "/preThumbnail/"
    private val HEIGHT_THUMBNAIL_FILE_PATH = "/heightThumbnail/"

    /**
     * Package ids whose window has already been written, keyed by id text. processDataPacket uses
     * it to recognise repeated replies.
     */
    val winMap = HashMap<String, Boolean>()

    /**
     * Fixed type code for download tasks.
     */
    override val taskType: Int
        get() = 100

    /**
     * Starts the exchange by asking for the file's status with its store type, picture type, path
     * and this task's fileNo.
     */
    override fun sendPacket() {
        val reqFileSattus = AblumJsonFactory.createRequestFileStatus(file.storeType, file.picType, file.path, fileNo)
        val message = RequestFilePacket(reqFileSattus)
        controller.sendPacket(message, null)
        debugLog("请求文件状态 : $reqFileSattus")

    }


    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnAlbumStateListener(listen: OnAlbumStateListen) {
        listener = listen
    }

    /**
     * 大图接收方法有待优化
     */
    fun processDataPacket(packet: CameraDataPacket) {

        // The first packet of any kind starts the clock that setDownloadProcess uses to compute
        // speed.
        if (loadStartTime == 0.toLong()) {
            loadStartTime = System.currentTimeMillis()
        }
        val packageId = packet.intPackageId
        // A zero str_reply marks a packet that carries data; any other value is a reply that asks
        // the receiver to check its window and confirm.
        if (packet.str_reply == 0) {
            wndConfirmTime = 0
            if (file.picType == 2) {
                analysisFileReceivePacket(packet)
            } else {
                analysisCommonReceivePacket(packet)
            }
        } else {
            debugLog("收到空包,需要发送窗口确认包.")
            val body = packet.body
            // A reply body of at least four bytes starts with a little-endian file number. If it
            // belongs to another file, the reply is dropped, so a switch of file during download
            // cannot confirm stale data.
            if (body != null && body.size >= 4) {
                val fileNo = ByteBuffer.wrap(body, 0, 4).order(ByteOrder.LITTLE_ENDIAN).int
                if (fileNo != this.fileNo) {
                    debugLog("file no 不相同 ,当前 : ${this.fileNo}, 返回 : $fileNo")
                    return
                }
            }

            debugLog("当前请求照片类型 : ${when (file.picType) {
                0 -> "缩略图"
                1 -> "预览图"
                else -> "高清图"
            }
            }")
            // True when this reply's package id was already flushed to disk by
            // createHeightAlbumFile.
            val bol = winMap[packageId.toString()]
            if (file.picType == 2) {
                if (bol != null && bol) {
                    debugLog("reply包已处理完毕！ package_id=$packageId")
                    // For a repeated reply, the same confirm is re-sent once in case the first one
                    // was lost; no data is written again.
                    if (wndConfirmTime < WND_CONFIRM_TIMES) {
                        sendWndConfirm(packageId)
                        wndConfirmTime++
                    }
                    return
                }
                // Returns null when every slot from confirmedId+1 up to packageId is filled. Then
                // the window is confirmed and written; otherwise only the gaps are requested
                // again.
                val unAckedIds = checkWndComplete(packageId)
                if (unAckedIds == null) {
                    sendWndConfirm(packageId)
                    createHeightAlbumFile(packageId)
                } else {
                    resendRequest(unAckedIds)
                }
            } else {
                // Small and preview images check the block of WND_SIZE ids that ends at this
                // package. A full block is confirmed, but the file is written only when
                // checkReceiveAll also finds every slot filled.
                val targetIds = checkPartComplete(packageId)
                if (targetIds == null) {
                    debugLog("发送确认包")
                    sendWndConfirm(packageId)
                    if (checkReceiveAll()) {
                        debugLog("全部数据接收完成,发送完成包.")
                        sendCompleteReceive(RECEIVE_COMPLETE)
                        if (file.picType == 0) {
                            createSmallAlbumFile()
                        } else
                            createPreAlbumFile()
                    }
                } else {
                    resendRequest(targetIds)
                }
            }
        }
    }

    /**
     * Joins every temBytes slot in order and writes it as a new file at sourcePath. The caller has
     * already checked that no slot is null, which the !! below depends on.
     */
    private fun createPreAlbumFile() {
        val sourcePath = sourcePath
        if (sourcePath.isNullOrEmpty()
            || temBytes[0] == null
        ) {
            debugLog("保存文件失败 , path : $sourcePath or  ${temBytes[0]}")
            listener?.onFair()
            return
        }
        // sourcePath must contain a '/'. Text before the last slash is the directory and text
        // after it is the file name; unlike getPathAndName, the directory is not replaced here.
        val index = sourcePath.lastIndexOf("/")
        val filePath = sourcePath.substring(0, index)
        val fileName = sourcePath.substring(index + 1)
        var allLegnth = 0
        temBytes.forEach {
            allLegnth += it!!.size
        }
        val allBytes = ByteArray(allLegnth)
        var position = 0
        temBytes.forEach {
            System.arraycopy(it, 0, allBytes, position, it!!.size)
            position += it.size
        }
        exitFileLength = FileUtil.createFile(allBytes, filePath, fileName)
        temBytes = arrayOfNulls(1)
        debugLog("保存文件数据")
        listener?.onDownloadOver()

    }

    /**
     * Stores one high-definition payload in its window slot after checking the body length, the
     * check value and the file number. If the packet is exactly the window midpoint (confirmedId +
     * WND_SIZE/2) and the first half is complete, that half is confirmed and flushed at once.
     */
    private fun analysisFileReceivePacket(dataPacket: CameraDataPacket?) {
        val packageId = dataPacket!!.intPackageId
        if (dataPacket.msgBody == null || dataPacket.msgBody.size < DISABLE_DATA_LENGTH) {
            return
        }
        val packet = dataPacket as BaseMsgPacket
        if (!checkDataValid(packet)) { //校验
            return
        }
        // Drops the 8-byte header; a body of exactly 8 bytes yields an empty payload, which the
        // completeness checks treat as missing.
        val dataLength = dataPacket.msgBody.size - DISABLE_DATA_LENGTH
        val data = ByteArray(dataLength)
        //填充实际数据
        System.arraycopy(dataPacket.msgBody, DISABLE_DATA_LENGTH, data, 0, dataLength)
        //考虑到下载过程中会进行切换操作
        if (!checkFileNo(packet)) { //fileno验证
            debugLog("fileno 验证不通过，禁止存入！")
            return
        }
        val windowIndex = getWndIndex(packageId)
        if (windowIndex < 0) return
        // After the wrap at 0xFFFF only ids below WND_SIZE are accepted, and no midpoint flush
        // happens on this path.
        if (confirmedId == MAX_PACKAGE_ID) { // 最大ID需要单独处理，回到0这个位置的ID
            if (packageId < WND_SIZE) {
                temWndBytes[windowIndex] = data
            }
        } else if (packageId > confirmedId) {
            if (windowIndex < WND_SIZE) { // 已确认的确认不需要
                temWndBytes[windowIndex] = data
                // Example with WND_SIZE 128 and confirmedId -1: package 63 sits in slot 63, the
                // midpoint, so slots 0–63 are checked and package 63 becomes the new confirmedId.
                if (packageId == confirmedId + WND_SIZE / 2) {
                    if (checkHalfWndComplete()) {
                        sendWndConfirm(dataPacket)
                        createHeightAlbumFile(packageId)
                    }
                }
            }
        }
    }

    /**
     * True only if temBytes has no null or empty slot; its length is what defines how many
     * packages are expected.
     */
    private fun checkReceiveAll(): Boolean {
        temBytes.forEach {
            if (it == null) {
                return false
            }
            if (it.isEmpty()) {
                return false
            }

        }
        return true
    }

    /**
     * Same checks as analysisFileReceivePacket, but the package id is used directly as the index
     * into temBytes, and ids beyond its length are ignored.
     */
    private fun analysisCommonReceivePacket(dataPacket: CameraDataPacket?) {
        val packageId = dataPacket!!.intPackageId
        if (dataPacket.msgBody == null || dataPacket.msgBody.size < DISABLE_DATA_LENGTH) {
            return
        }
        val packet = dataPacket as BaseMsgPacket
        if (!checkDataValid(packet)) { //校验
            return
        }
        val dataLength = dataPacket.msgBody.size - DISABLE_DATA_LENGTH
        val data = ByteArray(dataLength)
        //填充实际数据
        System.arraycopy(dataPacket.msgBody, DISABLE_DATA_LENGTH, data, 0, dataLength)
        //考虑到下载过程中会进行切换操作
        if (!checkFileNo(packet)) { //fileno验证
            debugLog("fileno 验证不通过，禁止存入！")
            return
        }
        if (packageId < temBytes.size)
            temBytes[packageId] = data
    }

    /**
     * This confirm takes the file number from bytes 4–7 of the packet itself rather than from the
     * task. Any exception is only logged, and no confirm is sent.
     */
    private fun sendWndConfirm(dataPacket: CameraDataPacket) {
        try {
            val fileNoArray = ByteArray(FILE_NO_LENGTH)
            System.arraycopy(dataPacket.msgBody, FILE_NO_LENGTH, fileNoArray, 0, FILE_NO_LENGTH)
            val ablumConfirm = AblumJsonFactory.createWndConfirm(dataPacket.intPackageId, BytesUtils.getInt(fileNoArray))
            val message = RequestFilePacket(ablumConfirm)
            controller.sendPacket(message, null)
        } catch (e: Exception) {
            debugLog(e.toString())
        }

    }

    /**
     * The first 4-byte value must equal the sum of every following whole 4-byte group, the file
     * number included; trailing bytes beyond a multiple of four are not counted. Example: a
     * 12-byte body passes when the value at 0 equals the sum of the values at 4 and 8. The Int sum
     * wraps on overflow.
     */
    private fun checkDataValid(dataPacket: BaseMsgPacket): Boolean {
        val data = dataPacket.msgBody
        var countBytes = ByteArray(CHECK_COUNT_LENGTH)
        System.arraycopy(data, 0, countBytes, 0, CHECK_COUNT_LENGTH)
        val totalLength = BytesUtils.getInt(countBytes)
        var dataLength = 0
        val checkCount = (data.size - CHECK_COUNT_LENGTH) / CHECK_COUNT_LENGTH
        for (i in 0 until checkCount) {
            countBytes = ByteArray(CHECK_COUNT_LENGTH)
            System.arraycopy(data, CHECK_COUNT_LENGTH * (i + 1), countBytes, 0, CHECK_COUNT_LENGTH)
            val length = BytesUtils.getInt(countBytes)
            dataLength += length
        }
        return totalLength == dataLength
    }

    /**
     * Slot i holds id confirmedId+i+1. Example: with confirmedId 63 and a reply for package 100,
     * count is 37 and slots 0–36 (ids 64–100) are checked.
     */
    private fun checkWndComplete(packageId: Int): Array<String>? {
        val count = Math.min(packageId - confirmedId, WND_SIZE)
        temPackageIds.clear()
        for (i in 0 until count) {
            if (temWndBytes[i] == null || temWndBytes[i]!!.isEmpty()) {
                temPackageIds.add((confirmedId + i + 1).toString())
            }
        }
        debugLog("checkWndComplete size =" + temPackageIds.size + "  ids : " + Arrays.toString(temPackageIds.toTypedArray()))
        return if (temPackageIds.size == 0) null else temPackageIds.toTypedArray()
    }

    private fun resendRequest(ints: Array<String>) {
        debugLog("resendRequest: wait source ints=" + Arrays.toString(ints))
        val length = Math.min(ints.size, this.RESENT_LENGTH_LIMIT)
        val subArray = Arrays.copyOfRange(ints, 0, length)
        val resendString = AblumJsonFactory.createResendRequest(subArray, this.fileNo)
        val message = RequestFilePacket(resendString)
        controller.sendPacket(message, null)
        debugLog("resendRequest: sendPacket~~~  packageIDs=${Arrays.toString(subArray)} jsonData=$resendString")
    }

    /**
     * Finds the WND_SIZE-aligned block that ends at packageId. Examples with 128: id 5 checks 0–5;
     * id 127 gives maxId 128, remainder 0, so it checks 0–127; id 130 checks 128–130. Ids at or
     * past temBytes.size are skipped.
     */
    private fun checkPartComplete(packageId: Int): Array<String>? {
        val maxId = packageId + 1
        val partPosition = maxId / WND_SIZE
        val curPosInPart = maxId % WND_SIZE
        temPackageIds.clear()

        var startId = 0
        var endId = 0
        when (partPosition) {
            0 -> {
                startId = 0
                endId = startId + curPosInPart
            }
            else -> {
                if (curPosInPart == 0) {
                    startId = ((partPosition - 1) * WND_SIZE)
                    endId = partPosition * WND_SIZE
                } else {
                    startId = partPosition * WND_SIZE
                    endId = startId + curPosInPart
                }
            }
        }
        for (i in startId until endId) {
            if (i < temBytes.size && (temBytes[i] == null || temBytes[i]!!.isEmpty())) { //是否没有确认的包
                temPackageIds.add("" + i)
            }
        }
        var array: Array<String>? = null
        if (temPackageIds.size == 0) { //都已经接收完毕
            array = null
        } else { //有未接收的
            array = temPackageIds.toTypedArray()
        }
        return array
    }

    /**
     * Compares bytes 4–7 of the body with this task's fileNo, so packets left over from an earlier
     * request are not stored.
     */
    private fun checkFileNo(dataPacket: BaseMsgPacket): Boolean {
        val data = dataPacket.msgBody
        val fileNoArray = ByteArray(FILE_NO_LENGTH)
        System.arraycopy(data, FILE_NO_LENGTH, fileNoArray, 0, FILE_NO_LENGTH)
        val packageNo = BytesUtils.getInt(fileNoArray)

        return packageNo == fileNo
    }


    /**
     * 获取在数组中的位置
     */
    private fun getWndIndex(packageId: Int): Int {
        // The slot is the distance past the last confirmed id. Example: confirmedId 127 and
        // package 130 give slot 2, and the initial -1 maps package 0 to slot 0. A negative result
        // means the package was already confirmed.
        if (confirmedId != MAX_PACKAGE_ID) { //最终位置的换位为这种方式
            return packageId - confirmedId - 1
        } else
            return packageId
    }
    /**
     * 检查一半的窗口数据是否到位
     */
    private fun checkHalfWndComplete(): Boolean {
        // Only the first half is checked, because the midpoint packet triggers the flush before
        // the second half has arrived.
        for (i in 0 until WND_SIZE / 2) {
            if (temWndBytes[i] == null || temWndBytes[i]!!.isEmpty()) {
                return false
            }
        }
        return true
    }

    /**
     * Confirms a window using the task's fileNo, unlike the overload that reads the number from
     * the packet.
     */
    private fun sendWndConfirm(packageId: Int) {
        // 发送确认包
        val wndConfirm = AblumJsonFactory.createWndConfirm(packageId, this.fileNo)
        val message = RequestFilePacket(wndConfirm)
        controller.sendPacket(message, null)
    }



    /**
     * Appends the window slots up to confirmPackageId to the local file. It skips ids that are not
     * past confirmedId, except after the wrap. Then it slides the window forward, records
     * confirmPackageId, reports progress and checks for completion.
     */
    private fun createHeightAlbumFile(confirmPackageId: Int) {
        debugLog("createHeightAlbumFile: packageId= $confirmPackageId  confirmedId= $confirmedId sourcePath= $sourcePath")
        val sourcePath = sourcePath
        if (sourcePath.isNullOrEmpty() || (confirmedId != MAX_PACKAGE_ID && confirmedId >= confirmPackageId)) {
            return
        }
        if (isWrite) {
            debugLog("createHeightAlbumFile costTime: 正在写入，拒绝重复进入" + getCurrentTimeStr())
            return
        }
        isWrite = true
        val pathAndName = getPathAndName(sourcePath)

        val file = File(pathAndName[0] + File.separator + pathAndName[1])
        // A file that already exists with the full expected length counts as done, so nothing is
        // appended a second time.
        if (file.exists() && file.length() == fileTotalLength) {
            debugLog("createHeightAlbumFile 文件已存在： file.length()=" + file.length() + " fileTotalLength=" + fileTotalLength)
            isWrite = false
            exitFileLength = fileTotalLength
            setDownloadProcess()
            receiveComplete()
            return
        }

        var sizeLength = 0
        debugLog("createHeightAlbumFile temWndBytes.length= " + getLength(temWndBytes))
        // Number of slots to flush, capped at the window size. Example: confirmedId -1 and id 63
        // give 64 slots; id 127 gives all 128.
        val wndIndex = Math.min(getWndIndex(confirmPackageId) + 1, WND_SIZE)
        var position = 0

        for (i in 0 until wndIndex) {
            if (temWndBytes[i] != null) {
                if (temWndBytes[i]!!.isNotEmpty()) {
                    sizeLength += temWndBytes[i]!!.size
                }
            }
        }
        debugLog("createHeightAlbumFile costTime: start createTime=" + getCurrentTimeStr() + " totalLength=" + sizeLength + " sourcePath=" + this.sourcePath)
        // An empty window means nothing has been received since the last flush, so no write is
        // made and confirmedId stays where it is.
        if (sizeLength == 0) {
            debugLog("createHeightAlbumFile costTime: 缓存数据被清空，无法写入！")
            isWrite = false
            return
        }
        val allLegnthBytes = ByteArray(sizeLength)
        for (i in 0 until wndIndex) {
            if (temWndBytes[i] != null && temWndBytes[i]!!.isNotEmpty()) {
                System.arraycopy(temWndBytes[i], 0, allLegnthBytes, position, temWndBytes[i]!!.size)
                position += temWndBytes[i]!!.size
            }
        }
        // exitFileLength takes the value returned by FileUtil.appendToFile; setDownloadProcess and
        // receiveComplete compare it with fileTotalLength.
        exitFileLength = FileUtil.appendToFile(allLegnthBytes, pathAndName[0], pathAndName[1])

        isWrite = false
        val halfWndSize = WND_SIZE / 2

        // 后半窗口移到前半，后半清空
        for (i in 0 until WND_SIZE / 2) {
            // A half flush (64 slots) moves the second half to the front. A flush of more than
            // half wrote the whole window, so both halves are cleared.
            temWndBytes[i] = if (wndIndex > halfWndSize) null else temWndBytes[halfWndSize + i]
            temWndBytes[halfWndSize + i] = null
        }
        confirmedId = confirmPackageId
        // The map is reset when ids are near the start of a cycle, so entries from before a wrap
        // cannot match new replies.
        if (confirmPackageId < WND_SIZE) {
            winMap.clear()
        }
        winMap[confirmPackageId.toString()] = true
        debugLog("createHeightAlbumFile costTime: --##end##-- createTime=" + getCurrentTimeStr() + " exitFileLength=" + exitFileLength + " fileTotalLength=" + fileTotalLength)
        setDownloadProcess()
        receiveComplete()
    }

    /**
     * Splits at the last '/' into directory and name. For high-definition images the directory is
     * replaced by the local album path, and only the name is kept.
     */
    private fun getPathAndName(needLoadPath: String): Array<String> {
        val index = needLoadPath.lastIndexOf("/")
        val filePath = needLoadPath.substring(0, index)
        val fileName = needLoadPath.substring(index + 1)
        val info = arrayOf(filePath, fileName)
        if (file.picType == 2) {
            info[0] = LOCAL_ABLUM_FILE_PATH
        }
        return info
    }

    /**
     * Percent uses integer division and is raised from 0 to 1, so a download that has started
     * never shows zero. Example: 5,000 of 1,000,000 bytes gives 0, reported as 1.
     */
    private fun setDownloadProcess() {
        if (fileTotalLength > 0) {
            var process = (exitFileLength * 100 / fileTotalLength).toInt()
            if (process == 0) {
                process = 1
            }
            val costTime = System.currentTimeMillis() - loadStartTime
            // Speed is bytes per second, computed in floating point, with elapsed time of at
            // least one millisecond. Example: 300,000 bytes in 1,500 ms gives 200,000.
            val speed = exitFileLength * 1000f / Math.max(costTime, 1L)
            EventBus.getDefault().post(
                DownloadProgressEvent(
                    process,
                    speed
                )
            )
            lastWndCompleteTime = System.currentTimeMillis()
        }
    }

    /**
     * Only an exact match with the expected length finishes the download. The counter and window
     * are then reset, and the window is re-sized from WND_SIZE.
     */
    private fun receiveComplete() {
        if (exitFileLength == fileTotalLength) { //如果文件下载完成则不需要继续发任务包了
            listener?.onDownloadOver()
            exitFileLength = 0
            temWndBytes = arrayOfNulls(WND_SIZE)
        }
    }

    /**
     * Writes a thumbnail under the small-thumbnail directory from analysisPathInfo and moves the
     * listener on to the next task. An empty path returns without any callback.
     */
    private fun createSmallAlbumFile() {
        if (temBytes[0] == null) {
            debugLog("createSmallAlbumFile ~~~ tembytes == null")
            listener?.onFair()
            return
        }
        val pathInfo = analysisPathInfo(file.path) ?: return
        var fileLength = 0
        temBytes.forEach {
            fileLength += it!!.size
        }
        val allLength = fileLength
        var start = 0
        val allBytes = ByteArray(allLength)
        temBytes.forEach {
            System.arraycopy(it, 0, allBytes, start, it!!.size)
            start += it.size
        }

        FileUtil.createFile(allBytes, pathInfo[1], pathInfo[0])

        if (isRefreshSmall()) {
            EventBus.getDefault().post(AblumEvent(offset + index))
        }

        temBytes = arrayOfNulls(1)
        listener?.onNextTask()
    }

    /**
     * Example: index 4 gives 5 % 5 == 0, so it refreshes; with totalTask 12, index 11 refreshes as
     * the last task.
     */
    private fun isRefreshSmall(): Boolean {
        return (index + 1) % SMALL_REFRESH_NUM == 0 || index == totalTask - 1
    }

    private fun sendCompleteReceive(isAll: Int) {
        val completePacketData = AblumJsonFactory.createCompleteReceive(isAll, this.fileNo)
        val message = RequestFilePacket(completePacketData)
        controller.sendPacket(message, null)
    }

    private fun getLength(bytes: Array<ByteArray?>): String {
        val builder = StringBuilder()
        for (temWndByte in bytes) {
            if (temWndByte == null) {
                builder.append("0 ")
            } else {
                builder.append(temWndByte.size).append(" ")
            }
        }
        return builder.toString()
    }

    /**
     * Splits the request on '|'. The first part is the camera path, and its last '/' segment
     * becomes the name at slot 0. Slots 1–3 are the small, preview and high-definition directories
     * under the sdcard (storeType 0) or fmc root, and slots 4–5 hold any extra parts. On an
     * exception the partly filled array is still returned.
     */
    private fun analysisPathInfo(requestPath: String): Array<String?>? {
        if (TextUtils.isEmpty(requestPath)) {
            return null
        }
        val pathInfos = arrayOfNulls<String>(6)
        try {
            val test =
                requestPath.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val test0 = test[0]
            val name =
                test0.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            pathInfos[0] = name[name.size - 1]
            val pathName = FileUtil.BASE_FILE_PATH + if (file.storeType == 0) "sdcard" else "fmc"
            // replace removes every occurrence of the name from the path, leaving its directory
            // part. Example: "DCIM/a/IMG1.JPG" becomes "DCIM/a/".
            pathInfos[1] = pathName + SMALL_THUMBNAIL_FILE_PATH + test0.replace(
                pathInfos[0]!!, ""
            )
            pathInfos[2] = pathName + PRE_THUMBNAIL_FILE_PATH + test0.replace(
                pathInfos[0]!!, ""
            )
            pathInfos[3] = pathName + HEIGHT_THUMBNAIL_FILE_PATH + test0.replace(
                pathInfos[0]!!, ""
            )
            if (test.size > 1) {
                pathInfos[4] = test[1]
            }
            if (test.size > 2) {
                pathInfos[5] = test[2]
            }
        } catch (e: Exception) {
            debugLog("analysisPathInfo: " + Log.getStackTraceString(e))
        }

        return pathInfos
    }

    private fun getCurrentTimeStr(): String {
        return getTimeStr(System.currentTimeMillis())
    }

    private fun getTimeStr(time: Long): String {
        val date = Date(time)
        // A new formatter is built on every call and is used only for log timestamps.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS")
        return format.format(date)
    }

    override fun toString(): String {
        return "AlbumDownloadTask(file=$file,fileNo=$fileNo,$totalTask=$totalTask , sourcePath=$sourcePath , needPostBack=$needPostBack,  class=${this::class.java.simpleName})"
    }

    interface OnAlbumStateListen {
        fun onFair()

        fun onNextTask()

        fun onDownloadOver()
    }
}
