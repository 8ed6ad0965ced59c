/*
 * Stores UomPathInfo records as newline-delimited JSON in files under an app-private directory and
 * reads them back in batches. Before each write, writeData checks free space: below 20 MiB it
 * writes nothing, and below 100 MiB it still writes but prunes old files. It appends to the
 * current file and moves to a new timestamped file once the counted records reach
 * MAX_FILE_DATA_SIZE. readData first serves records already held in an in-memory queue. When that
 * queue is empty, it loads the oldest pending file into the queue, deletes the file and returns up
 * to the requested count. The synchronized writeData and readData share currentFile,
 * curHasSaveCount and the queue, and deleting the current file makes the next write open a new
 * one.
 */
package com.ixteto.sdk.legal.file

import android.content.Context
import android.os.StatFs
import com.ixteto.sdk.legal.uom.UomPathInfo
import com.ixteto.sdk.legal.utils.ReportLog
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue

class UomFileOperator(private val context: Context) {

    /**
     * Counts batch sizes before the write runs, so one batch can carry a file past the limit. For
     * example, 990 + 50 gives 1040, and the next call rolls over to a new file.
     */
    private var curHasSaveCount = 0
    enum class SaveStatus {
        DISK_LOW,
        DISK_SERIES_LOW,
        EXCEPTION,
        SUCCESS
    }

    companion object {
        private const val TAG = "UomFileOperator-UOMReport"
        private const val PRE_FIX = "uom_data_"
        private const val MIN_REQUIRED_SPACE = 100 * 1024 * 1024
        private const val SERIES_REQUIRED_SPACE = 20 * 1024 * 1024
        const val MAX_FILE_DATA_SIZE = 1000
    }

    private val gson by lazy { Gson() }

    private val fileDir = File(context.filesDir, "uom_data").apply {
        if (!exists()) mkdirs()
    }

    private var currentFile: File? = null

    /**
     * Holds records parsed from a file but not yet handed out, so one file is read once and
     * drained across several readData calls.
     */
    private val readCacheData = LinkedBlockingQueue<UomPathInfo>()

    private fun createNewFile() {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        // Only the path is set here; the file itself appears on the first append in writeData.
        currentFile = File(fileDir, "$PRE_FIX${timeStamp}.json")
        ReportLog.i(TAG, "create new file: ${currentFile?.absolutePath}")
    }

    @Synchronized
    fun writeData(dataList: List<UomPathInfo>): SaveStatus {
        try {
            // The 20 MiB check runs first so nothing is written when space is that low; the 100
            // MiB check below still writes but reports DISK_LOW.
            if (isSeriesDiskSpace()) {
                ReportLog.e(TAG, "writeData: DiskSpace series low.")
                return SaveStatus.DISK_SERIES_LOW
            }
            var result = SaveStatus.SUCCESS
            if (isNoDiskSpace()) {
                ReportLog.e(TAG, "writeData: DiskSpace not enough.")
                result = SaveStatus.DISK_LOW
                clearOldCache()
            }

            // Also runs on first use and after readData deleted the file being written.
            if (curHasSaveCount >= MAX_FILE_DATA_SIZE || currentFile == null) {
                curHasSaveCount = 0
                createNewFile()
            }

            curHasSaveCount += dataList.size
            val file = currentFile ?: return SaveStatus.EXCEPTION
            // Append mode with one JSON object per line, which readData relies on to parse line by
            // line.
            FileWriter(file, true).use { writer ->
                // Append to existing file
                dataList.forEach { writer.append(gson.toJson(it)).append("\n") }
            }
            ReportLog.d(TAG,"writeData: ${dataList.size} records to ${file.name}")
            return result
        } catch (e: Exception) {
            ReportLog.e(TAG, "writeData: error: ${e.message}")
            return SaveStatus.EXCEPTION
        }
    }

    @Synchronized
    fun readData(size: Int): List<UomPathInfo> {
        // Queued records from an earlier file are served before another file is opened.
        val cacheList = getCacheList(size)
        if (cacheList.isNotEmpty()) {
            return cacheList
        }
        val files = getPendingFiles()
        ReportLog.i(TAG, "readData: file list=${files.size}")
        // Files are sorted by last-modified time, so the oldest is consumed first.
        val file = files.firstOrNull() ?: return emptyList()
        try {
            BufferedReader(FileReader(file)).use { reader ->
                var line = reader.readLine()
                while (line != null) {
                    try {
                        // A line that fails to parse is logged and skipped, and the rest of the
                        // file still loads.
                        readCacheData.add(gson.fromJson(line, UomPathInfo::class.java))
                    } catch (e: Exception) {
                        ReportLog.e(TAG, "readData: Parse line error: $line, ${e.message}")
                    }
                    line = reader.readLine()
                }
            }
            ReportLog.i(TAG, "readData: file=${file.absolutePath} size=${readCacheData.size}")
        } catch (e: Exception) {
            ReportLog.e(TAG, "readData: error: ${e.message}")
        }

        // The file is removed after its lines are queued, so each file is read only once.
        deleteCacheFile(file)
        return getCacheList(size)
    }

    private fun deleteCacheFile(file: File) {
        try {
            file.delete()
            ReportLog.i(TAG, "readData: delete file success: ${file.absolutePath}")
            // If the deleted file was the one being written, clearing currentFile makes the next
            // writeData create a new file.
            if (file.absolutePath == currentFile?.absolutePath) {
                currentFile = null
                ReportLog.i(TAG, "readData: finish and delete currentFile, next need to create new file ")
            }
        } catch (e: Exception) {
            ReportLog.e(TAG, "readData: delete file error: ${file.absolutePath} ${e.message}")
        }
    }

    fun getCacheList(size: Int): List<UomPathInfo> {
        val uomList = ArrayList<UomPathInfo>()
        // Moves and removes at most size records; an empty queue or a size of 0 yields an empty
        // list.
        readCacheData.drainTo(uomList, size)
        return uomList
    }

    fun getCacheListAll(): List<UomPathInfo> {
        val uomList = ArrayList<UomPathInfo>()
        readCacheData.drainTo(uomList, 1100)
        return uomList
    }

    private fun getPendingFiles(): List<File> {
        return fileDir.listFiles { file ->
            file.name.startsWith(PRE_FIX)
        }?.sortedBy { it.lastModified() } ?: listOf()
    }

    private fun clearOldCache() {
        try {
            val files = getPendingFiles()
            if (files.size > 20) {
                // With more than 20 files, all but the 10 newest are deleted; for example, 25
                // files lose the oldest 15.
                files.subList(0, files.size - 10).forEach { file ->
                    file.delete()
                    ReportLog.i(TAG, "clearOldCache Delete file: ${file.name}")
                }
            }
        } catch (e: Exception) {
            ReportLog.e(TAG, "clearOldCache files error: ${e.message}")
        }
    }

    private fun isNoDiskSpace(): Boolean {
        return getAvailableDiskSpace() < MIN_REQUIRED_SPACE
    }

    private fun isSeriesDiskSpace(): Boolean {
        return getAvailableDiskSpace() < SERIES_REQUIRED_SPACE
    }

    private fun getAvailableDiskSpace(): Long {
        val statFs = StatFs(context.filesDir.path)
        // Bytes available to the app on the filesystem holding filesDir.
        return statFs.blockSizeLong * statFs.availableBlocksLong
    }

}
