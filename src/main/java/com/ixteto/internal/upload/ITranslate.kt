package com.ixteto.internal.upload

/**
 * By default packageId is -1 and both flags are false; len lets callers send only part of bytes.
 */
interface ITranslate {
    /**
     *
     * @param msgType 消息头
     * @param dst 目标地址
     * @param bytes 发送数据
     * @param len 发送数据长度
     * @param packageId 包id,默认值-1
     * @param flagEnd 是否为结尾
     */
    fun enterToSend(
        msgType: Short,
        dst: Short,
        bytes: ByteArray,
        len: Int = bytes.size,
        packageId: Short = (-1).toShort(),
        flagStart: Boolean = false,
        flagEnd: Boolean = false
    )
}
