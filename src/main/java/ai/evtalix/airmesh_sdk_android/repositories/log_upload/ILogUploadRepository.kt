package ai.evtalix.airmesh_sdk_android.repositories.log_upload

import ai.evtalix.airmesh_sdk_android.services.room.entities.LogEntity

interface ILogUploadRepository {
    /**
     * Marks a stored log as ready to upload; false when it can't be found or changed.
     */
    suspend fun saveLog(logId: Long?): Boolean

    /**
     * Builds the flight file of a log and imports it; true once the server has it.
     */
    suspend fun uploadLog(logEntity: LogEntity, oemToken: String): Boolean
}
