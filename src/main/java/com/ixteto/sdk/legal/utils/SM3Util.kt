/*
 * Computes an HMAC over a string with the SM3 hash and returns it as hex. Both the message and the
 * key are encoded as UTF-8 bytes first.
 */
package com.ixteto.sdk.legal.utils

import org.bouncycastle.crypto.digests.SM3Digest
import org.bouncycastle.crypto.macs.HMac
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.pqc.math.linearalgebra.ByteUtils
import java.nio.charset.Charset

object SM3Util {

    private const val ENCODING = "UTF-8"

    /**
     * 计算摘要
     *
     * @param src 消息
     * @param key 密钥
     * @return 摘要（HMAC-SM3，十六进制）
     */
    @Throws(Exception::class)
    fun encrypt(src: String, key: String): String {
        return ByteUtils.toHexString(getEncryptByKey(src, key))
    }

    @Throws(Exception::class)
    private fun getEncryptByKey(src: String, key: String): ByteArray {
        val msg = src.toByteArray(Charset.forName(ENCODING))
        val keyB = key.toByteArray(Charset.forName(ENCODING))
        val keyParameter = KeyParameter(keyB)
        val digest = SM3Digest()
        val mac = HMac(digest)
        mac.init(keyParameter)
        mac.update(msg, 0, msg.size)
        // SM3 produces 32 bytes, so this array holds 32 bytes and the hex string has 64
        // characters.
        val rst = ByteArray(mac.macSize)
        mac.doFinal(rst, 0)
        return rst
    }

}
