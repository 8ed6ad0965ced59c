/*
 * Declares the Room database that holds one table, LogEntity, at schema version 1, with
 * UploadStatus values stored through UploadStatusConverter. logEntityDao is the only way into that
 * table.
 */
package ai.evtalix.airmesh_sdk_android.services.room.database

import ai.evtalix.airmesh_sdk_android.services.room.converters.UploadStatusConverter
import ai.evtalix.airmesh_sdk_android.services.room.dao.LogEntityDao
import ai.evtalix.airmesh_sdk_android.services.room.entities.LogEntity
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * The SDK's own database: the flight logs waiting to be uploaded.
 */
@Database(entities = [LogEntity::class], version = 1, exportSchema = false)
@TypeConverters(UploadStatusConverter::class)
abstract class AirMeshDatabase : RoomDatabase() {
    abstract fun logEntityDao(): LogEntityDao

    companion object {
        /**
         * File name passed to Room.databaseBuilder in AppModule; it names the SQLite database on
         * the device.
         */
        const val DATABASE_NAME = "airmesh_database"
    }
}
