/*
 * Reassembles a byte stream into frames that start with 0xD3 and hands each frame to a listener in
 * chunks of at most 1024 bytes. uploadDiffData puts any leftover bytes from the previous call in
 * front of the new data, cuts out each complete frame using searchRtcmData and the frame's length
 * field, and passes it to upLoadBigPkg. upLoadBigPkg logs the header and message type, then splits
 * the frame for OnNtrRTKDataListener. An unfinished trailing frame is kept in catchByteArray, so
 * calls must arrive in stream order.
 */
package com.ixteto.IxtetoNet2.aircraft.rtk

import android.util.ArrayMap
import com.ixteto.util.log.IxtetoLog
import okhttp3.internal.and

class NtrRTKDataHelper {

    private val TAG = "NtrRTKDataHelper"

    private var packagesId = 0x01

    //最小包限制字节数
    private val minPkgMaxLength = 1024

    private var mOnNtrRTKDataListener: OnNtrRTKDataListener? = null

    /**
     * Holds a tail that starts with 0xD3 but is shorter than its declared length; the next
     * uploadDiffData call puts it in front of the new chunk and clears it.
     */
    var catchByteArray: ByteArray? = null //表示长度，然而字节并不全的拆包，可以下次和来补全

    fun setNtrRTKDataListener(l: OnNtrRTKDataListener) {
        this.mOnNtrRTKDataListener = l
    }

    fun uploadDiffData(data: ByteArray?) {
        if (null == data || data.isEmpty()) {
            return
        }
        var diffdata: ByteArray? = data
        if (catchByteArray != null && catchByteArray?.isNotEmpty()!!) {
            diffdata = appendBytes(catchByteArray, diffdata)
            catchByteArray = null
        }

        // Each pass sends one frame and continues on the bytes after it, skipping anything before
        // the next 0xD3. When no 0xD3 remains, searchRtcmData returns null, the length falls back
        // to 6, and the check below stores null and returns, so those bytes are dropped.
        while ((diffdata?.size ?: 0) > 0) {
            //搜索有无0xD3开头数据段
            val rtcmdata = searchRtcmData(diffdata!!)
            if (rtcmdata != null && rtcmdata.size < 3) {
                //长度字段不全，留到下次补全
                this.catchByteArray = rtcmdata
                return
            }
            // The payload size is the low two bits of byte 1 and all of byte 2, plus three header
            // and three trailing bytes; for example D3 00 13 gives 19 + 6 = 25 bytes.
            val dataLength =
                ((rtcmdata?.get(1) ?: 0.toByte()).and(0xff) % 0x04) * 256 + (rtcmdata?.get(
                    2
                ) ?: 0.toByte()).and(0xff) + 3 + 3
            if (dataLength > (rtcmdata?.size ?: 0)) {
                this.catchByteArray = rtcmdata
                IxtetoLog.i(TAG, "uploadDiffData -> 数据包不全 dataLength=$dataLength size=${rtcmdata?.size ?: 0} ")
                return
            } else {
                IxtetoLog.i(
                    TAG,
                    "uploadDiffData -> dataLength:$dataLength data.size=${rtcmdata?.size}"
                )
                upLoadBigPkg(rtcmdata?.copyOfRange(0, dataLength))
                diffdata = rtcmdata?.copyOfRange(dataLength, rtcmdata.size)
            }
        }
    }

    private fun searchRtcmData(data: ByteArray): ByteArray? {
        var startIndex = data.size
        for (j in data.indices) {
            if (data[j].and(0xff) == 0xd3) {
                startIndex = j
                break
            }
        }
        return if (startIndex < data.size) {
            data.copyOfRange(startIndex, data.size)
        } else null
    }

    private fun upLoadBigPkg(bigPkgArrays: ByteArray?) {
        if (bigPkgArrays != null && bigPkgArrays.size > 5) {
            // The message type is the 12 bits after the header, used here only for logging; for
            // example bytes 0x3E 0xD0 give 62*16 + 13 = 1005.
            val interFaceId: Int =
                (bigPkgArrays[3].and(0xff)) * 16 + ((bigPkgArrays[4].and(0xff)) shr 4)
            IxtetoLog.i(
                TAG,
                "uploadDiffData -> 信息类型=$interFaceId"
            )
        }
        if (bigPkgArrays == null || bigPkgArrays.size < 3) {
            IxtetoLog.i(TAG, "upLoadBigPkg -> bigPkgArray head=null size=${bigPkgArrays?.size}")
        } else {
            IxtetoLog.i(
                TAG,
                "upLoadBigPkg -> bigPkgArray head=${bigPkgArrays[0]}  ${bigPkgArrays[1]}  ${bigPkgArrays[2]}"
            )
        }

        val pkgArrayMap: ArrayMap<Int, ByteArray> = ArrayMap<Int, ByteArray>()
        //计算需要分多少包，塞入Map
        var tmpArrays: ByteArray = bigPkgArrays ?: ByteArray(0)
        var pkgIndex: Int = 1
        // Chunks are keyed from 1; for example 2500 bytes become 1024, 1024 and 452. Empty input
        // yields no chunks and sends nothing.
        while (tmpArrays.size > 0) {
            val byteArray: ByteArray
            if (tmpArrays.size > minPkgMaxLength) {
                byteArray = ByteArray(minPkgMaxLength)
                System.arraycopy(tmpArrays, 0, byteArray, 0, minPkgMaxLength)
                pkgArrayMap.put(pkgIndex, byteArray)
                val size =
                    ByteArray(tmpArrays.size - minPkgMaxLength)
                //字节数组复制
                System.arraycopy(
                    tmpArrays,
                    minPkgMaxLength,
                    size,
                    0,
                    tmpArrays.size - minPkgMaxLength
                )
                tmpArrays = size

            } else {
                pkgArrayMap.put(pkgIndex, tmpArrays)
                break
            }
            pkgIndex++
        }
        if (++packagesId > 1000) {
            packagesId = 0x01
        }
        for (o in pkgArrayMap.keys) {
            val bytes: ByteArray = pkgArrayMap[o] ?: continue
            // If no listener has been set, every chunk is dropped without notice.
            mOnNtrRTKDataListener?.sendReceivedData(bytes)
        }
    }


    interface OnNtrRTKDataListener {
        fun sendReceivedData(data: ByteArray)
    }

    /**
     * Returns a new joined array, but when either side is null or empty it returns the other array
     * itself, not a copy.
     */
    private fun appendBytes(firstArray: ByteArray?, secondArray: ByteArray?): ByteArray? {
        val firstArraySize = firstArray?.size ?: 0
        val secondArraySize = secondArray?.size ?: 0
        if (firstArraySize == 0) {
            return secondArray
        } else if (secondArraySize == 0) {
            return firstArray
        } else {
            val array = ByteArray(firstArraySize + secondArraySize)
            System.arraycopy(firstArray!!, 0, array, 0, firstArraySize)
            System.arraycopy(secondArray!!, 0, array, firstArraySize, secondArraySize)
            return array
        }
    }

}
