/*
 * Room data access for LogEntity rows: creating logs, reading them by owner, id or upload status,
 * updating status, file path and owner, and deleting them.
 */
package ai.evtalix.airmesh_sdk_android.services.room.dao

import ai.evtalix.airmesh_sdk_android.services.room.entities.LogEntity
import ai.evtalix.airmesh_sdk_android.services.room.entities.UploadStatus
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface LogEntityDao {

    /**
     * Returns the row id Room assigns; because the key auto-generates, an entity passed with id 0
     * gets a new id.
     */
    @Transaction
    @Insert
    fun createLog(log: LogEntity): Long

    @Query("SELECT * FROM LogEntity WHERE accountId = :accountId AND userId = :userId ")
    fun getAllLogs( accountId: Int, userId: Int ): List<LogEntity>

    @Query("SELECT * FROM LogEntity WHERE accountId = :accountId AND userId = :userId AND id = :id")
    fun getLog( accountId: Int, userId: Int, id: Long ): LogEntity

    /**
     * Returns null when no row has this id, unlike the owner-scoped overload above.
     */
    @Query("SELECT * FROM LogEntity WHERE id = :id")
    fun getLog( id: Long ): LogEntity?

    @Query("SELECT * FROM LogEntity WHERE uploadStatus IN(:statuses)")
    fun getLogsByImportStatus( statuses: List<UploadStatus> ): List<LogEntity>

    /**
     * Room re-runs this query and emits a new list whenever the LogEntity table changes.
     */
    @Query("SELECT * FROM LogEntity WHERE uploadStatus IN(:statuses)")
    fun getLogsByImportStatusFlow( statuses: List<UploadStatus> ): Flow<List<LogEntity>>

    /**
     * Always writes filePath too, so passing null clears any stored unified path.
     */
    @Query("UPDATE LogEntity SET uploadStatus = :status, unifiedLogFilePath = :filePath WHERE id = :id")
    fun setLogUploadStatus( id: Long, status: UploadStatus, filePath: String? )

    @Delete
    fun deleteLog(log: LogEntity)

    @Query("DELETE FROM LogEntity WHERE id = :id")
    fun deleteLogById(id: Long)

    @Query("UPDATE LogEntity SET accountId = :accountId, userId = :userId WHERE id = :id")
    fun setAccount( id: Long, accountId: Int, userId: Int )
}
