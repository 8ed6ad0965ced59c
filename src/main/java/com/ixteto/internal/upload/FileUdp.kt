/*
 * Uploads one file at a time over a packet channel. It reads 1024-byte chunks from a listener,
 * numbers them with sequential Short ids and keeps a bounded resend cache. The caller supplies the
 * file with markBeginIfNeed, and then each accept call runs one processSend step, which sends at
 * most one packet or a progress request. receivePacket applies the receiver's replies to the
 * shared mCurrentUdpFile: type 817 opens sending, and type 819 confirms ids, retunes pacing,
 * queues lost ids for resend, or ends the transfer. Sending stops when too many packets are
 * unconfirmed, when no reply arrives in time, or when the listener cancels.
 */
package com.ixteto.internal.upload

import com.ixteto.IxtetoNet2.aircraft.mission.engine.MissionFileInfo
import com.ixteto.IxtetoNet2.aircraft.mission.engine.TransferNotifyInfo
import com.ixteto.util.log.IxtetoLog
import com.google.gson.Gson
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds only one UdpFile at a time. markBeginIfNeed replaces any earlier one, and every end path
 * sets mCurrentUdpFile to null, which makes later accept and receivePacket calls do nothing.
 */
class FileUdp(private var mTranslate: ITranslate) {

    companion object {
        private var TAG = "FileUdp"
        /**
         * Size of the buffer handed to onUpdateProgress, so no packet read from the file is longer
         * than this. It also feeds the pacing formula in UdpFile.updateProgress.
         */
        private const val BUFFER_SIZE = 1024
        /**
         * Send window. Sending pauses once the last sent id is more than this many ids ahead of
         * the last confirmed id.
         */
        private const val SEND_PACKET_MAX =
            10// size will be 100 in cache limit 100 packet and limit 10 receive
        /**
         * Only the newest ids within this distance stay in the resend cache. Caching id 150 drops
         * everything up to id 50.
         */
        private const val LOSS_PACKET_MAX = 100//loss packet need receive
        /**
         * Used in receivePacket: if no confirmation has arrived within this many milliseconds, the
         * transfer fails with onFailed.
         */
        private const val TIME_OUT = 15 * 1000L
        /**
         * Used in processSend: if no confirmation has arrived within this long, data sending stops
         * and only progress requests go out.
         */
        private const val TIME_OUT_REQUEST = 10 * 1000L
        /**
         * Minimum spacing between progress updates for type 819 messages.
         */
        private const val TIME_UPDATE_MAX = 2000L
    }

    /**
     * onUpdateProgress is called only when a new packet must be read, never for resends from the
     * cache. innerCancel is checked at the start of every processSend, and isCancel at the start
     * of every receivePacket.
     */
    interface OnUdpUploadListener {
        /**
         * read data to array
         * @param array data array
         * @param offset start index in array
         * @param len max size can be read
         * @param process transfer progress
         * @param speed transfer speed
         * @return size of data read,
         *         0 or less means nothing left to send
         */
        fun onUpdateProgress(
            array: ByteArray,
            offset: Int,
            len: Int,
            process: Int,
            speed: Float
        ): Int

        /**
         * whether sending should stop before the next packet
         */
        fun innerCancel(): Boolean

        /**
         * on complete by receive ack packet
         */
        fun onComplete()

        /**
         * on failed by timeout or error
         */
        fun onFailed()

        /**
         * whether the transfer has been cancelled
         */
        fun isCancel(): Boolean
    }


    /**
     * State of one transfer. packageId is -2 until the receiver accepts the begin request and
     * becomes -1 on changeToReady, so the first id sent is 0. confirmId starts at -1, meaning
     * nothing is confirmed yet.
     */
    private data class UdpFile(
        val fileName: String,
        val fileMd5: String,
        val fileSize: Long,
        val listener: OnUdpUploadListener? = null,
        private var packageId: Short = -2,// packageId of send
        var confirmId: Short = -1// last packageId confirmed by receiver
    ) {
        /**
         * Running byte total of all packets cached so far, which gives each newly cached packet
         * its file offset.
         */
        var cacheFileSize: Int = 0
        var progress: Int = 0
        var speed: Int = 0
        /**
         * Highest id already removed from the cache. Valid resend ids run from cacheIdxStart + 1
         * to cacheIdxEnd.
         */
        var cacheIdxStart: Short = -1
        var cacheIdxEnd: Short = -1

        /**
         * Stays -2 until the listener reports end of data. Because confirmId can never drop below
         * -1, comfirmComplete cannot be true before markEnd.
         */
        var endPacketId: Short = -2
        /**
         * The last three time fields below drive throttling. The two that start at now make
         * timeouts count from creation.
         */
        var mLastUpdateTime: Long = System.currentTimeMillis()
        var mLastReceiveTime: Long = System.currentTimeMillis()
        /**
         * Starts at 0, so the first progress request in processSend is sent at once.
         */
        var mLastRequestAckTime: Long = 0
        var mLastSendTime: Long = 0

        /**
         * Ids the receiver reported lost. It is read and replaced only under mLossPacketLock,
         * because receivePacket fills it and processSend drains it.
         */
        var mLossPacket: LinkedList<Int>? = null
        var mLossPacketLock: Any = Any()

        /**
         * Sent packets by id, kept for resending. Entries are removed when they are confirmed or
         * when they fall more than LOSS_PACKET_MAX ids behind the newest.
         */
        val cachePackages = ConcurrentHashMap<Short, Packet>(SEND_PACKET_MAX * 10)

        /**
         * Minimum milliseconds between two sends. It is recomputed from the receiver's reported
         * speed.
         */
        var mSpeedTimeGap: Long = 200 //ms

        /**
         * Removes ids cacheIdxStart+1 through endPackageId and moves cacheIdxStart forward. Ids at
         * or below cacheIdxStart are already gone, so a lower or equal argument does nothing; for
         * example, with cacheIdxStart 4, clearCache(2) returns at once.
         */
        private fun clearCache(endPackageId: Short) {
            if (cacheIdxStart >= endPackageId) {
                return
            }

            // delete cache from begin idx to idx
            var idx = cacheIdxStart + 1
            while (idx <= endPackageId) {
                cachePackages.remove(idx.toShort())
                idx++
            }
            cacheIdxStart = endPackageId
        }

        /**
         * can send data
         */
        fun changeToReady() {
            // move mLastReceiveTime back so the first packet can be sent at once
            mLastReceiveTime = System.currentTimeMillis() - mSpeedTimeGap
            // Moving to -1 makes isReady true and makes getNextPacketId return 0 when no lost ids
            // are queued.
            changePackageId(-1)
        }

        fun isReady(): Boolean {
            return packageId() > -2
        }

        fun changePackageId(packageId: Short) {
            this.packageId = packageId
        }

        fun packageId(): Short {
            return this.packageId
        }

        /**
         * Confirmations only move forward. Each new confirmation counts as contact for both
         * timeouts, and every packet up to the confirmed id leaves the resend cache.
         */
        fun confirmPacketId(packageId: Short) {
            // ignore older packet
            if (confirmId >= packageId) {
                return
            }

            mLastReceiveTime = System.currentTimeMillis()
            // receive packge from send packid
            confirmId = packageId

            clearCache(packageId)
        }

        /**
         * mark end packet id
         */
        fun markEnd(packageId: Short) {
            endPacketId = packageId
        }

        /**
         * all packets of the file have been sent
         */
        fun sendComplete(): Boolean {
            // Set after the listener reports no more data, so it means every id up to endPacketId
            // has been sent. Once it is true, getNextPacketId returns endPacketId + 1, which
            // processSend never reaches because it returns first.
            return packageId == endPacketId
        }

        /**
         * True once the receiver has confirmed the final id recorded by markEnd.
         */
        fun comfirmComplete(): Boolean {
            return confirmId == endPacketId
        }

        /**
         * Stores a newly read packet at the current end of the file data. For example, with
         * cacheFileSize 2048, a 1024-byte packet gets offset 2048 and the total becomes 3072.
         * packageId and cacheIdxEnd both advance to this id.
         */
        fun cachePacket(packageId: Short, array: Packet) {
            //delete older cache
            clearCache((packageId - LOSS_PACKET_MAX).toShort())

            // name packet with file coord idx
            array.offset = cacheFileSize
            cachePackages[packageId] = array
            cacheFileSize += array.bytes.size

            // change next pkg id
            changePackageId(packageId)
            cacheIdxEnd = packageId
        }

        /**
         * get package from loss first
         */
        fun getNextPacketId(): Short {
            // Lost ids come first and are taken from the front of the list one by one. Only when
            // none are queued does the id after packageId follow. Past 32767 the toShort
            // conversion wraps to -32768.
            synchronized(mLossPacketLock) {
                mLossPacket?.run {
                    if (isNotEmpty()) {
                        return removeAt(0).toShort()
                    }
                }
            }
            return (packageId + 1).toShort()
        }

        /**
         * Refuses a new loss list while the previous one still has ids left, so a pending resend
         * batch is never replaced. The list object itself is kept and emptied by getNextPacketId.
         */
        fun setLossPacket(loss: LinkedList<Int>): Boolean {
            synchronized(mLossPacketLock) {
                mLossPacket?.run {
                    if (isNotEmpty()) {
                        return false
                    }
                }
                mLossPacket = loss
            }
            return true
        }

        fun overPacketSize(): Boolean {
            // For example, with confirmId 4 and packageId 15, the difference is 11, which is more
            // than 10, so sending pauses until a confirmation arrives.
            return packageId() - confirmId > SEND_PACKET_MAX
        }

        fun needAndMarkAck(time: Long): Boolean {
            // Allows at most one progress request per 1000 ms and stamps the time whenever it
            // allows one.
            if (time - mLastRequestAckTime > 1000L - 1) {
                mLastRequestAckTime = time
                return true
            }
            return false
        }

        fun updateProgress(p: Int, s: Int) {
            progress = p
            if (s > 0 && speed != s) {
                speed = s
                if (s > 0) {
                    // Integer arithmetic that reduces to 1000 / s milliseconds. For example, s =
                    // 50 gives 20 ms and s = 3 gives 333 ms, while any s above 1000 gives 0, which
                    // means no pacing delay.
                    mSpeedTimeGap = (1000 * BUFFER_SIZE / (s * 1024)).toLong()
                }
                IxtetoLog.d(TAG, "adjust speed:$s,timeGap:${mSpeedTimeGap}")
            }
        }
    }

    /**
     * bytes is the payload, readLen is how many of those bytes are sent, and offset is where the
     * packet starts in the file.
     */
    private data class Packet(
        val bytes: ByteArray,
        val readLen: Int = bytes.size,
        var offset: Int = 0
    ) {
        // readLen 第几个字节到的，数据长度
    }

    // UDP File
    private var mCurrentUdpFile: UdpFile? = null
    /**
     * Gson instance used only by the JSON helpers below.
     */
    private val mGson = Gson()
    /**
     * Empty payload for the type 822 progress request.
     */
    private val mEmptyData = ByteArray(0)


    private fun log(tag: String, msg: String) {
        IxtetoLog.d(tag, msg)
    }

    private inline fun <reified T> jsonToObject(json: String): T = mGson.fromJson(json, T::class.java)

    private fun objectToJson(obj: Any?): String = mGson.toJson(obj)

    /**
     * Status 2 reports completion and status 3 reports failure. Any other status, such as the 0
     * passed for type 819, calls nothing on the listener.
     */
    private fun updateProgress(status: Int) {
        mCurrentUdpFile?.run {
            when (status) {
                2 -> {
                    listener?.onComplete()
                }
                3 -> {
                    listener?.onFailed()
                }
            }
        }
    }


    /**
     * Only drops the current file and logs. Callers must notify the listener themselves before
     * calling it.
     */
    private fun cancel(uf: UdpFile) {
        mCurrentUdpFile = null
        IxtetoLog.w(
            TAG,
            "receivePacket  check time out or cancel:" + uf.listener?.isCancel()
        )
    }

    /**
     * Reads the loss list under the same lock that setLossPacket and getNextPacketId use.
     */
    private fun hasLossPacket(uf: UdpFile): Boolean =
        synchronized(uf.mLossPacketLock) { uf.mLossPacket?.isNotEmpty() == true }

    /**
     * The checks run in this order: cancel, stall, readiness, done, pacing. Each one that matches
     * returns without sending a data packet, so one call sends at most one packet.
     */
    private fun processSend(uf: UdpFile) {
        log(TAG, "processSend begin")
        // Listener-requested cancel ends the transfer before any other state is looked at.
        if (uf.listener?.innerCancel() == true) {
            log(TAG, "processSend innerCancel")
            // call fail
            uf.listener.onFailed()
            // remove file
            cancel(uf)
            return
        }
        val time = System.currentTimeMillis()
        // Stalls when the receiver has been silent for more than 10 s, or when the window is full
        // and no lost ids are waiting. Queued lost ids bypass the window check so resends can
        // still go out.
        if (time - uf.mLastReceiveTime > TIME_OUT_REQUEST || (uf.overPacketSize() && !hasLossPacket(uf))) {
            // 10 second over,wait or timeout
            log(TAG, "processSend " + (time - uf.mLastReceiveTime) + ",confirmId:" + uf.confirmId + ",sendId:" + uf.packageId())
            // While stalled, asks the receiver for progress, at most once per second, so that a
            // reply to receivePacket can unblock sending.
            if (uf.needAndMarkAck(time)) {
                log(TAG, "processSend request progress")
                mTranslate.enterToSend(822, 8, mEmptyData)
            }
            return
        }
        // Before the receiver's type 817 success, packageId is still -2, so nothing is sent.
        if (!uf.isReady() || uf.listener == null) {
            log(TAG, "processSend isNotReady")
            //wait ready
            return
        }
        val listener = uf.listener
        // Even after the end is marked, queued lost ids are still resent.
        if (uf.sendComplete() && !hasLossPacket(uf)) {
            // all packets sent
            log(TAG, "processSend sendComplete")
            return
        }

        // Pacing is measured from the later of the last confirmation and mLastSendTime, so at most
        // one packet goes out per gap.
        if (time - maxOf(uf.mLastReceiveTime, uf.mLastSendTime) < uf.mSpeedTimeGap) {
            // send too fast
            //wait receive
            log(TAG, "processSend not in send time")
            return
        }
        // Sending is paced from the later of the last confirmation and the last send; the send
        // time is recorded before the packet is built.
        uf.mLastSendTime = time

        // This is a lost id if one is queued, otherwise the id after the last one sent.
        var packageId = uf.getNextPacketId()
        val array: Packet

        // Ids already read are served from the cache instead of the listener, so the file is never
        // read twice for the same id.
        if (uf.cacheIdxEnd >= packageId) {
            array = uf.cachePackages[packageId] ?: run {
                log(TAG, "processSend packet $packageId not in cache")
                return
            }
            // Moves packageId back to the resent id, so the following calls continue in order from
            // there through cached ids before new data is read again.
            uf.changePackageId(packageId)
        } else {
            // A fresh buffer is allocated on every read, and only the readLen bytes the listener
            // fills are kept.
            val cache = ByteArray(BUFFER_SIZE)
            //load buffer from file
            val readLen =
                listener.onUpdateProgress(
                    cache,
                    0,
                    BUFFER_SIZE,
                    uf.progress,
                    uf.speed.toFloat()
                )

            // A positive count is a new packet. Zero or less means the listener has no more data.
            when {
                readLen > 0 -> {
                    // continue from the end of the previous packet
                    val startPacket =
                        if ((uf.cacheIdxEnd >= packageId - 1)) {
                        // For example, if the previous packet has offset 1024 and readLen 1024,
                        // the new packet starts at 2048. If the previous packet is no longer
                        // cached, cacheFileSize is used instead.
                        uf.cachePackages[(packageId - 1).toShort()]
                    } else {
                        null
                    }
                    // The offset is only set on the sent copy. The cached copy gets its offset
                    // from cacheFileSize inside cachePacket.
                    val startOffset = if (startPacket != null) {
                        startPacket.offset + startPacket.readLen
                    } else {
                        uf.cacheFileSize
                    }
                    val data = ByteArray(readLen)
                    cache.copyInto(data, 0, 0, readLen)
                    array = Packet(data, readLen, startOffset)
                    // Caching also advances packageId and cacheIdxEnd to this id and may remove
                    // ids more than 100 below it.
                    uf.cachePacket(packageId, Packet(data))
                }
                else -> {
                    // The last real id is the one before this attempt. packageId stays unchanged,
                    // so sendComplete becomes true right away.
                    uf.markEnd((packageId - 1).toShort())
                    log(TAG, "send buffer to end ${packageId - 1}")
                    // file is read end
                    //wait complete
                    return
                }
            }
        }
        // first
        val begin = packageId == 0.toShort()
        // complete
        val complete = (array.readLen + array.offset) == uf.fileSize.toInt()
        // complete is true only when the packet ends exactly at fileSize, converted to Int; for
        // example, offset 2048 plus readLen 500 equals a fileSize of 2548.
        if (complete) {
            log(
                TAG,
                "read end packetId:" + packageId + ",offset:" + array.readLen + ",len:" + array.offset + ",fileSize:" + uf.fileSize
            )
        }

        // The packet carries the readLen bytes, its id, and two flags: one for the first packet
        // (id 0) and one for the packet that reaches the end of the file.
        mTranslate.enterToSend(818, 8, array.bytes, array.readLen, packageId, begin, complete)

        log(
            TAG, " send buffer,packageId:$packageId,len:${array.readLen}" +
                    ":${array.offset}:${uf.fileSize},flag [$begin:${complete}] from ${if (uf.cacheIdxEnd > packageId) "cache" else "file"}"
        )
    }

    /**
     * Does nothing when no transfer is active.
     */
    private fun processSend() {
        mCurrentUdpFile?.run {
            processSend(this)
        }
    }

    /**
     * Replaces any current transfer without notifying its listener. A null name or md5 becomes an
     * empty string, and the new file waits for type 817 before it can send.
     */
    fun markBeginIfNeed(msg: MissionFileInfo, listener: OnUdpUploadListener) {
        log(TAG, "create udp file $msg")
        mCurrentUdpFile = msg.run {
            UdpFile(fileName ?: "", md5 ?: "", size, listener)
        }
    }

    /**
     * Runs one send step on every call, whatever the type.
     */
    fun accept(msgType: Short): Boolean {
        log(TAG, "accept : ${msgType.toString(16)}  udp file :$mCurrentUdpFile")

        processSend()

        // && binds tighter than ||, so 817 is always accepted and 819 is accepted only while a
        // transfer is active.
        return msgType == 817.toShort() || (msgType == 819.toShort()) && mCurrentUdpFile != null
    }

    /**
     * Always returns null. Its effects are on mCurrentUdpFile and the listener.
     */
    fun receivePacket(msgType: Short, status: Int, notify: TransferNotifyInfo?): Any? {
        log(TAG, "receivePacket request ack ,map file:$mCurrentUdpFile")
        mCurrentUdpFile?.let { udpFile ->
            val time = System.currentTimeMillis()

            // Fails the transfer with onFailed if there has been no confirmation for 15 s or the
            // listener reports a cancel; this check runs before the message is looked at.
            if (time - udpFile.mLastReceiveTime > TIME_OUT || udpFile.listener?.isCancel() == true) {
                // check timeout
                updateProgress(3)
                cancel(udpFile)
                return null
            }

            // Reply to the begin request. Status 0 opens sending, and any other status fails the
            // transfer.
            if (msgType == 817.toShort()) {
                when (status) {
                    0 -> {
                        //begin success
                        udpFile.changeToReady()
                        log(TAG, " translate change ready to send")
                    }
                    else -> {
                        IxtetoLog.w(TAG, "File translate cancel by error")
                        updateProgress(3)
                        mCurrentUdpFile = null
                    }
                }
            } else if (msgType == 819.toShort()) {
                log(TAG, "receivePacket request progress \n udpFile:$udpFile")
                // At most one status-0 update every 2 s; the listener is not called for it.
                if (time - udpFile.mLastUpdateTime >= TIME_UPDATE_MAX) {
                    //update progress
                    updateProgress(0)
                    udpFile.mLastUpdateTime = time
                }

                // Each notification first confirms its id, which clears the cache and counts as
                // contact, and then retunes the pacing gap from the reported speed.
                notify?.run {
                    udpFile.confirmPacketId(id.toShort())
                    udpFile.updateProgress(percent, speed)
                    // Status 0 is progress or success, status 1 is a loss report, and status 2 is
                    // a failure.
                    when (this.status) {
                        0 -> {
                            // success
                            if (percent >= 100 || udpFile.comfirmComplete()) {
                                log(TAG, "receivePacket suc finish！")
                                updateProgress(2)
                                mCurrentUdpFile = null
                                udpFile.mLastUpdateTime = time
                            }
                        }
                        1 -> {
                            //bale had lost,retry it
                            val idList = notify.repeat_id?.isNotEmpty() == true
                            // An empty or null repeat_id list is ignored and nothing is queued.
                            if (idList) {
                                // The whole report is dropped if any id is no longer cached. For
                                // example, with cacheIdxStart 4 and cacheIdxEnd 12, the list [5,7]
                                // is accepted, but [3,7] is dropped.
                                if (notify.repeat_id.any { (udpFile.cacheIdxStart + 1) > it || it > udpFile.cacheIdxEnd }) {
                                    log(
                                        TAG,
                                        "receivePacket drop repeat:${notify.repeat_id[0]} " +
                                                "because it not in cache range:[${udpFile.cacheIdxStart + 1}-${udpFile.cacheIdxEnd}]"
                                    )
                                    // mark loss is drop
                                    return null
                                }
                                // Refused while an earlier batch is still being resent, so the
                                // receiver has to report again later.
                                if (!udpFile.setLossPacket(notify.repeat_id)) {
                                    // mark loss is exist
                                    log(
                                        TAG,
                                        "receivePacket drop repeat:${notify.repeat_id[0]} " +
                                                "because pre loss packet exist"
                                    )
                                    return null
                                }
                            }
                        }
                        // The receiver reports the file as gone, and the transfer fails with
                        // onFailed.
                        2 -> {
                            //file has been delete
                            updateProgress(3)
                            cancel(udpFile)
                            return null
                        }
                    }
                }
            }
        }
        return null
    }

}
