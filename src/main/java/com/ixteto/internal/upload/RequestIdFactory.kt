/*
 * Hands out sequential request ids and file numbers from counters shared across the process.
 */
package com.ixteto.internal.upload

class RequestIdFactory {
    companion object {
        private var id = 0

        private var fileNo = 0

        @JvmStatic
        fun createId(): Int {
            return id++
        }

        @JvmStatic
        fun createFileNo(): Int {
            // Pre-increment, so the first file number is 1, while ids start at 0.
            return ++fileNo
        }

        @JvmStatic
        fun getFileNo(): Int {
            return fileNo
        }
    }
}
