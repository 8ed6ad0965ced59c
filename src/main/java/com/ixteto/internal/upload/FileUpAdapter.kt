/*
 * Feeds a file's bytes to an upload loop: onUpdateProgress opens the stream lazily, reads up to
 * len bytes into the caller's buffer and returns the count, and onSuccess and onFailed close it. A
 * failure to open or read sets mCancel, which isCancel reports.
 */
package com.ixteto.internal.upload

import com.ixteto.common.error.IxtetoError

import java.io.FileInputStream

abstract class FileUpAdapter(mFile: String) : UpFileListener {

    protected var mCancel = false

    private val mFile = mFile
    private var mInputStream: FileInputStream? = null
    private fun safeClose() {
        try {
            mInputStream?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mInputStream = null
    }

    override fun isCancel() = mCancel

    override fun onSuccess() {
        safeClose()
    }

    override fun onFailed(error: IxtetoError) {
        safeClose()
    }

    override fun onUpdateProgress(bytes: ByteArray, offset: Int, len: Int): Int {
        if (mInputStream == null) {
            try {
                mInputStream = FileInputStream(mFile)
            } catch (e: Exception) {
                e.printStackTrace()
                safeClose()
                mCancel = true
                return 0
            }
        }

        var count = -1
        try {
            count = mInputStream!!.read(bytes, offset, len)
        } catch (e: Exception) {
            e.printStackTrace()
            mCancel = true
        }

        // A count of 0 or -1 closes the stream, so a further call reopens the file from its start.
        if (count <= 0) {
            safeClose()
        }
        return count
    }

}
