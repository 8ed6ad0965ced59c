/*
 * Uploads one stored log entry in the background through WorkManager. doWork reads a JSON-encoded
 * log and an OEM token from the input data and sends the log through the upload repository. It
 * then deletes the local row on success or marks it UPLOAD_FAILED otherwise.
 */
package ai.evtalix.airmesh_sdk_android.managers.offline.worker

import ai.evtalix.airmesh_sdk_android.repositories.log_upload.ILogUploadRepository
import ai.evtalix.airmesh_sdk_android.services.room.dao.LogEntityDao
import ai.evtalix.airmesh_sdk_android.services.room.entities.LogEntity
import ai.evtalix.airmesh_sdk_android.services.room.entities.UploadStatus

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.google.gson.Gson

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OfflineLogWorkManager(
    private val context: Context,
    private val workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

    /**
     * Koin resolves these lazily on first use inside doWork, so Koin must be started before the
     * work runs.
     */
    private val logUploadRepository: ILogUploadRepository by inject()
    private val logEntityDao: LogEntityDao by inject()
    private val gson: Gson by inject()

    companion object {
        private const val TAG = "LogWorkManager"
    }

    override suspend fun doWork(): Result {

        val logJson = inputData.getString("logEntity")
        // A missing token fails the work before any parsing or upload, and the stored row is left
        // untouched.
        val oemToken = inputData.getString("oemToken") ?: return Result.failure()

        val logEntity: LogEntity = try {
            gson.fromJson(logJson, LogEntity::class.java)
        } catch (e: Exception) {
            Log.d(TAG, "doWork: Failed to convert log entity from JSON")
            return Result.failure()
        }

        // Directly call the repository to upload the log
        val logUploadSuccess = logUploadRepository.uploadLog(logEntity, oemToken)

        // Update the log status
        if (logUploadSuccess) {
            logEntityDao.deleteLog(logEntity)
        } else {
            logEntityDao.setLogUploadStatus(
                id = logEntity.id,
                status = UploadStatus.UPLOAD_FAILED,
                filePath = logEntity.unifiedLogFilePath
            )
        }

        // Returning failure rather than retry means WorkManager will not rerun this request, and
        // the row stays in the database marked UPLOAD_FAILED.
        return if (logUploadSuccess) Result.success() else Result.failure()
    }
}
