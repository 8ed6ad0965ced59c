/*
 * Records one file-transfer message: routing, file number, an optional transient payload, and
 * progress, speed and a STATUS_ state.
 */
package com.ixteto.internal.upload

data class NodeData(
    var msgType: Short,
    var msgDst: Short,
    var fileNo: Int,
    @Transient
    var bytes: ByteArray? = null,
    var len: Int = bytes?.size ?: 0,
    var progress: Int = 0,
    var speed: Float = 0f,
    var status: Int = STATUS_ING
) {

    companion object {

        const val STATUS_ING = 0

        const val STATUS_ITEM = 1

        const val STATUS_FINISH = 2

        const val STATUS_CANCEL = 3

    }

    /**
     * Prints msgType and msgDst as hex and leaves out bytes.
     */
    override fun toString(): String {
        return "NodeData(msgType=" + Integer.toHexString(msgType.toInt()) + ",msgDst=" + Integer.toHexString(
            msgDst.toInt()
        ) + ",fileNo=" + fileNo + ",len=" + len + ",process=" + progress + ",speed=" + speed + ",status=" + status + ")"
    }

}
