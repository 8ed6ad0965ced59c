/*
 * Upload callbacks: onUpdateProgress fills a buffer and returns a count, and onSuccess or onFailed
 * report the outcome.
 */
package com.ixteto.internal.upload

import com.ixteto.common.error.IxtetoError

interface UpFileListener {

    fun isCancel(): Boolean

    fun onUpdateProgress(bytes: ByteArray, offset: Int, len: Int): Int

    fun onSuccess()

    fun onFailed(error: IxtetoError)

}
