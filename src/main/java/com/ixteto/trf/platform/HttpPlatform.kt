/*
 * Uploads pending flight records to a third-party platform in the background, with the actual
 * transfer left to subclasses through upload. startUpload moves uploadStatus from stop to
 * uploading with a compare-and-set. It then loads every record whose sync state is below 3, drops
 * those whose log file is gone, and drains them through a shared queue on the IO dispatcher. Each
 * record is converted to a GUTMA file and uploaded. On success its database rows are deleted; on
 * failure they are marked with state 2. addNewRecord and stopUpload work on the same status flag,
 * queue and scope as that loop.
 */
package com.ixteto.trf.platform

import android.util.Log
import com.ixteto.log.IxtetoLog
import com.ixteto.modelblib.AppInfoManager
import com.ixteto.modelblib.lib.IxtetoConfigManager
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.FlightRecordSyncEntityDao
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.FlightRecordSyncEntity
import com.ixteto.modelblib.lib.domain.core.database.newMission.manager.DataBaseManager
import com.ixteto.modelblib.util.FileUtils
import com.ixteto.trf.ThirdPlatform
import com.ixteto.trf.interfaces.IThirdPlatform
import com.ixteto.trf.utils.GutmaConvert
import com.ixteto.trf.utils.NetWorksUtils
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

abstract class HttpPlatform : IThirdPlatform {
    internal var UPLOAD_STATUS_STOP = 0
    private val UPLOAD_STATUS_UPLOADING = 2
    /**
     * Holds either stop or uploading, and the compare-and-set in startUpload lets only one upload
     * loop run at a time.
     */
    internal var uploadStatus = AtomicInteger(UPLOAD_STATUS_STOP)
    private val TAG = "ThirdRecord"

    private var uploadScope: CoroutineScope? = null
    @Throws(IOException::class)
    abstract suspend fun upload(file: String): Boolean
    abstract val platformType: ThirdPlatform

    override fun startUpload() {
        // Checked before the status flag is touched, so with no network nothing starts and the
        // status stays stop.
        if (!NetWorksUtils.isInternetAvailable(AppInfoManager.getContext())) {
            IxtetoLog.i(TAG, "startUpload network not available")
            return
        }
        if (uploadStatus.compareAndSet(UPLOAD_STATUS_STOP, UPLOAD_STATUS_UPLOADING)) {
            uploadScope = CoroutineScope(Dispatchers.IO)
            uploadScope?.launch(
                CoroutineName("ThirdRecordUpload-$platformType") +
                    Dispatchers.IO +
                    CoroutineExceptionHandler { _, throwable ->
                        IxtetoLog.i(TAG, "startUpload error: " + Log.getStackTraceString(throwable))
                        // Any exception escaping the loop, including an IOException thrown by
                        // upload, ends up here and resets the status so a later startUpload can
                        // run again.
                        uploadStatus.set(UPLOAD_STATUS_STOP)
                    }
            ) {
                var uploadSuccess = 0
                var uploadFail = 0
                val list = getAllRecords()
                IxtetoLog.i(TAG, "startUpload list size: ${list.size}")
                // The queue is refilled from the database on each run, and records offered by
                // addNewRecord during the run are polled by this same loop.
                uploadQueue.clear()
                uploadQueue.addAll(list)

                var element = uploadQueue.poll()
                while (element != null) {
                    // Checked before each record, so losing the network mid-run goes through
                    // stopUpload and leaves the remaining records in the database for a later run.
                    if (!NetWorksUtils.isInternetAvailable(AppInfoManager.getContext())) {
                        stopUpload()
                        return@launch
                    }
                    if (convertAndUpload(element)) {
                        uploadSuccess++
                    } else uploadFail++
                    element = uploadQueue.poll()
                }
                IxtetoLog.i(
                    TAG,
                    "upload count :${list.size}" + " uploadSuccess: " + uploadSuccess + ", uploadFail: " + uploadFail
                )
                uploadStatus.set(UPLOAD_STATUS_STOP)
            }
        }
    }

    private fun getAllRecords(): MutableList<FlightRecordSyncEntity> {
        // deleteRecord writes sync state 3, so only rows below it are picked up again, for example
        // state 2 after a failed upload.
        val records = DataBaseManager.getInstance().getDaoSession().flightRecordSyncEntityDao.queryBuilder()
            .where(
                FlightRecordSyncEntityDao.Properties.SyncState.lt(3)
            )
            .list()
        val list = records.toMutableList()
        if (records.isNotEmpty()) {
            // Drop records whose flight log file is missing
            records.forEach {
                val path = it.filepath
                if (path.isNullOrEmpty() || !File(path).exists()) {
                    IxtetoLog.i(TAG, "flight record file not exist, delete it: $path")
                    if (path != null) deleteRecord(path)
                    // Removes every entry with that path from the copy, so duplicate rows for one
                    // missing file are dropped together; iterating over records rather than list
                    // avoids changing the list being walked.
                    list.removeIf { record -> record.filepath == path }
                }
            }
        }
        return list
    }

    private suspend fun convertAndUpload(record: FlightRecordSyncEntity): Boolean {
        IxtetoLog.i(TAG, "convertAndUpload record: $record")
        val packageInfo = IxtetoConfigManager.instance().appContext.packageManager
            .getPackageInfo(IxtetoConfigManager.instance().appContext.packageName, 0)
        val gutma = GutmaConvert.convert2Gutma(record.filepath, packageInfo)
        IxtetoLog.i(TAG, "convertAndUpload gutma: $gutma")
        // A failed conversion counts as a failure but leaves the record untouched in the database.
        if (gutma == null) {
            return false
        }
        val uploadOk = upload(gutma)
        // On success the rows for this path are deleted. On failure they are marked state 2 with
        // this platform's type, which keeps them below 3 so the next run retries them.
        if (uploadOk) deleteRecord(record.filepath)
        else {
            updateRecord(record.filepath)
        }
        // The converted file is removed after either outcome, but not when upload throws.
        FileUtils.deleteFile(File(gutma))
        return uploadOk
    }

    private fun deleteRecord(filePath: String) {
        DataBaseManager.getInstance().daoSession.flightRecordSyncEntityDao.queryBuilder()
            .where(FlightRecordSyncEntityDao.Properties.Filepath.eq(filePath))
            .list()
            .forEach { itemToRemove ->
                itemToRemove.syncState = 3
                DataBaseManager.getInstance().daoSession.flightRecordSyncEntityDao.delete(itemToRemove)
            }
    }

    private fun updateRecord(filePath: String) {
        DataBaseManager.getInstance().daoSession.flightRecordSyncEntityDao.queryBuilder()
            .where(FlightRecordSyncEntityDao.Properties.Filepath.eq(filePath))
            .list()
            .forEach { itemToRemove ->
                itemToRemove.syncState = 2
                itemToRemove.flightPlatform = platformType.type
                DataBaseManager.getInstance().daoSession.flightRecordSyncEntityDao.update(itemToRemove)
            }
    }

    private val uploadQueue: ConcurrentLinkedQueue<FlightRecordSyncEntity> = ConcurrentLinkedQueue()

    override fun addNewRecord(record: FlightRecordSyncEntity) {
        // When idle, the record itself is not queued; startUpload reloads all pending rows from
        // the database instead.
        if (uploadStatus.get() == UPLOAD_STATUS_STOP) startUpload()
        else uploadQueue.offer(record)
    }

    override fun stopUpload() {
        try {
            uploadScope?.cancel()
        } catch (_: Exception) {
        }
        uploadScope = null
        uploadQueue.clear()
        // Resetting the status lets the next startUpload or addNewRecord begin a fresh run.
        uploadStatus.set(UPLOAD_STATUS_STOP)
    }
}
