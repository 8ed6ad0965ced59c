package ai.evtalix.airmesh_sdk_android.services.room.converters

import ai.evtalix.airmesh_sdk_android.services.room.entities.UploadStatus
import androidx.room.TypeConverter

/**
 * Stores an UploadStatus by its name, so the IN queries of the DAO compare names.
 */
class UploadStatusConverter {
    @TypeConverter
    fun fromUploadStatus(status: UploadStatus): String = status.name

    @TypeConverter
    fun toUploadStatus(name: String): UploadStatus = UploadStatus.valueOf(name)
}
