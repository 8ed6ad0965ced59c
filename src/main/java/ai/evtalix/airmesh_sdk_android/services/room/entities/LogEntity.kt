/*
 * Room row for one log session: nullable owner ids, its base directory and log file paths, upload
 * state, and two stored tokens.
 */
package ai.evtalix.airmesh_sdk_android.services.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LogEntity(

    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val accountId: Int?,
    val userId: Int?,

    val baseDirectory: String,
    val telemetryLogFilePath: String,
    val equipmentLogFilePath: String,
    val unifiedLogFilePath: String? = null,

    val uploadStatus: UploadStatus,

    val oemToken: String,
    val bearerToken: String
)
