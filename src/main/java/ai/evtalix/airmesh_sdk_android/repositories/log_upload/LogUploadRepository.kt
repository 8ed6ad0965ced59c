/*
 * Moves a recorded flight log from the local Room store to the backend. saveLog only marks a
 * stored log entity as ready to upload. uploadLog validates the entity's bearer token together
 * with the OEM token, then builds one unified flight.json from the entity's equipment and
 * telemetry files. It records the returned account and user on the entity and posts the file as
 * multipart form data. The log's base directory and database row are removed only after a
 * successful import, and both public methods report failure by returning false rather than
 * throwing.
 */
package ai.evtalix.airmesh_sdk_android.repositories.log_upload

import ai.evtalix.airmesh_sdk_android.ext.toBearerToken
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.exceptions.AirMeshException
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.util.LogOutputPaths
import ai.evtalix.airmesh_sdk_android.managers.file.LogProcessor
import ai.evtalix.airmesh_sdk_android.services.api.AirMeshApiService
import ai.evtalix.airmesh_sdk_android.services.room.dao.LogEntityDao
import ai.evtalix.airmesh_sdk_android.services.room.entities.LogEntity
import ai.evtalix.airmesh_sdk_android.services.room.entities.UploadStatus
import android.util.Log
import java.io.File
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LogUploadRepository : ILogUploadRepository, KoinComponent {

    // region Properties

    private val airMeshApiService: AirMeshApiService by inject()
    /**
     * Room DAO used both to change a log's upload status and to drop its row once the upload is
     * done.
     */
    private val logDao: LogEntityDao by inject()

    // endregion

    // region Class Methods

    /**
     * Imports a flight log file to the backend
     *
     * @param filepath Filepath containing the flight log
     * @param token Organziational bearer token
     * @param oemToken UAV manufacturer token
     * @param accountId Account ID of uploader
     * @throws AirMeshException Thrown when the flight log fails to be uploaded
     */
    @Throws(AirMeshException::class)
    private suspend fun importFlightLog(
        filepath: String, token: String, oemToken: String, accountId: Int
    ) {
        // Creating the File does not open it, so a missing path fails only when the request body
        // is written, not here.
        val file = File(filepath)

        val mediaType = "application/json".toMediaTypeOrNull()
        // Streams the log file contents as the multipart file body
        val requestBody = object : RequestBody() {
            override fun contentType(): MediaType? = mediaType

            // A new source is opened on each call and closed by use, so the file handle is
            // released after every write.
            override fun writeTo(sink: BufferedSink) {
                file.source().use { source -> sink.writeAll(source) }
            }
        }
        val fileBody = MultipartBody.Part.createFormData("file", file.name, requestBody)
        val formatPart = MultipartBody.Part.createFormData("format", "evtalix-v1")

        val response = airMeshApiService.importFlightLog(
            token.toBearerToken(), oemToken, fileBody, formatPart, accountId
        )
        // Any unsuccessful status becomes an AirMeshException, which uploadLog catches, so the
        // local files and row are kept.
        if (!response.isSuccessful) {
            throw AirMeshException("Failed to import log")
        }
    }

    /**
     * Deletes a log file on the local filesystem
     *
     * @param file to be deleted
     */
    private fun deleteLocalFlightLog(file: File) {
        try {
            // A directory is emptied first because File.delete fails on a non-empty one. listFiles
            // returns null if the directory cannot be read, and then its children are skipped.
            if (file.isDirectory) {
                file.listFiles()?.forEach { child ->
                    deleteLocalFlightLog(child)
                }
            }

            // File.delete reports failure by returning false rather than throwing, so that case is
            // not logged here.
            file.delete()
        } catch (e: Exception) {
            Log.d(TAG, "deleteLocalFlightLog: Failed to delete file: ${e.localizedMessage}")
        }
    }

    /**
     * Deletes a flight record in the local database
     *
     * @param id Id of the log entity to be deleted
     */
    private fun deleteFlightRecord(id: Long) {
        try {
            // Errors are logged and swallowed, so a failed row delete never turns a completed
            // upload into a failure.
            logDao.deleteLogById(id)
        } catch (e: Exception) {
            Log.d(TAG, "deleteFlightRecord: Failed to delete flight record: ${e.localizedMessage}")
        }
    }

    // endregion

    // region Overridden Methods

    override suspend fun saveLog(logId: Long?): Boolean {
        // A null id or a missing row returns false without writing to the database.
        if (logId == null) return false
        try {
            val log = logDao.getLog(logId) ?: return false
            try {
                // Only the status is changed here; no file is read or sent.
                logDao.setLogUploadStatus(
                    log.id,
                    UploadStatus.READY_TO_UPLOAD,
                    null
                )
            } catch (e: Exception) {
                Log.d(TAG, "doWork: Import failed: ${e.localizedMessage}")
                return false
            }
            return true
        } catch (e: Exception) {
            Log.d(TAG, "doWork: Worker failed: ${e.localizedMessage}")
            return false
        }
    }

    override suspend fun uploadLog(logEntity: LogEntity, oemToken: String): Boolean {
        try {
            val validateTokenResponse = airMeshApiService.validateToken(
                logEntity.bearerToken, oemToken
            )

            // The check must succeed and carry a body, because its accountId and userId are
            // written into the unified log and used for the import.
            if (!validateTokenResponse.isSuccessful) return false

            val body = validateTokenResponse.body() ?: return false

            val baseDir = logEntity.baseDirectory
            val equipmentEntry = logEntity.equipmentLogFilePath
            val telemetryEntry = logEntity.telemetryLogFilePath

            val paths = LogOutputPaths(baseDir, equipmentEntry, telemetryEntry)
            // LogProcessor merges the equipment and telemetry entries into one file named
            // flight.json and returns its path, and that file is what gets uploaded.
            val flightFilepath =
                LogProcessor.createUnifiedLog(body.accountId, body.userId, paths, "flight.json")

            // The account is stored before the import, so it stays on the entity even if the
            // import below throws.
            logDao.setAccount(logEntity.id, body.accountId, body.userId)

            importFlightLog(flightFilepath, logEntity.bearerToken, logEntity.oemToken, body.accountId)
        } catch (e: Exception) {
            Log.d(TAG, "uploadOfflineLog: Failed to upload offline log: ${e.localizedMessage}")
            return false
        }

        // Cleanup runs only after a successful import. Its errors are logged, but the method still
        // returns true because the backend already holds the log.
        try {
            deleteLocalFlightLog(File(logEntity.baseDirectory))
            deleteFlightRecord(logEntity.id)
        } catch (e: Exception) {
            Log.d(
                TAG, "handleFlightLogUpload: Failed to delete local log files: ${e.localizedMessage}"
            )
        }
        return true
    }

    // endregion

    companion object {

        // region Private Constants

        private const val TAG = "LogUploadRepository"

        // endregion

    }
}
