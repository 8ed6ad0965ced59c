/*
 * Supplies the open helper, invalidation tracker and DAO behind AirMeshDatabase. createOpenHelper
 * wraps a RoomOpenHelper delegate that creates the LogEntity table and the master table holding
 * the identity hash on first open. On later opens the delegate checks the live schema against the
 * expected one. When the database opens, the invalidation tracker starts, which lets the DAO's
 * Flow queries re-run after writes. The DAO is built on first use and cached for the life of this
 * database instance.
 */
package ai.evtalix.airmesh_sdk_android.services.room.database

import ai.evtalix.airmesh_sdk_android.services.room.dao.LogEntityDao
import ai.evtalix.airmesh_sdk_android.services.room.dao.LogEntityDao_Impl
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Room's implementation of [AirMeshDatabase]: the code room-compiler 2.2.5 generates for it (same
 * schema, identity hash and checks), written out here since the build runs no annotation processor.
 * Room.databaseBuilder finds it by its name.
 */
@Suppress("ClassName")
class AirMeshDatabase_Impl : AirMeshDatabase() {
    /**
     * Volatile so the double-checked locking in logEntityDao sees a DAO that another thread has
     * already stored.
     */
    @Volatile
    private var _logEntityDao: LogEntityDao? = null

    override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The delegate's version 1 must match the version declared on AirMeshDatabase.
        val _openCallback = RoomOpenHelper(configuration, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(_db: SupportSQLiteDatabase) {
                // Column types and NOT NULL flags here must match the list in onValidateSchema, or
                // validation fails on the next open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LogEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` INTEGER, `userId` INTEGER, `baseDirectory` TEXT NOT NULL, `telemetryLogFilePath` TEXT NOT NULL, `equipmentLogFilePath` TEXT NOT NULL, `unifiedLogFilePath` TEXT, `uploadStatus` TEXT NOT NULL, `oemToken` TEXT NOT NULL, `bearerToken` TEXT NOT NULL)")
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Stores the schema hash, which later opens compare to detect a changed schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            // Runs on a destructive migration: it drops the table, then tells each registered
            // callback.
            override fun dropAllTables(_db: SupportSQLiteDatabase) {
                _db.execSQL("DROP TABLE IF EXISTS `LogEntity`")
                mCallbacks?.forEach { it.onDestructiveMigration(_db) }
            }

            override fun onCreate(_db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(_db) }
            }

            override fun onOpen(_db: SupportSQLiteDatabase) {
                // The database and tracker are set up before user callbacks run, so a callback can
                // already query.
                mDatabase = _db
                internalInitInvalidationTracker(_db)
                mCallbacks?.forEach { it.onOpen(_db) }
            }

            override fun onPreMigrate(_db: SupportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(_db)
            }

            override fun onPostMigrate(_db: SupportSQLiteDatabase) {
            }

            // Builds the expected TableInfo, reads the live one and compares them; a mismatch
            // returns a failed result whose message shows both.
            override fun onValidateSchema(_db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsLogEntity = HashMap<String, TableInfo.Column>(10)
                // A primary key position of 0 means the column is not part of the key; only id
                // passes 1.
                fun column(name: String, type: String, notNull: Boolean, primaryKeyPosition: Int = 0) {
                    _columnsLogEntity[name] = TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY)
                }
                column("id", "INTEGER", true, 1)
                column("accountId", "INTEGER", false)
                column("userId", "INTEGER", false)
                column("baseDirectory", "TEXT", true)
                column("telemetryLogFilePath", "TEXT", true)
                column("equipmentLogFilePath", "TEXT", true)
                column("unifiedLogFilePath", "TEXT", false)
                column("uploadStatus", "TEXT", true)
                column("oemToken", "TEXT", true)
                column("bearerToken", "TEXT", true)
                // Empty sets mean no foreign keys or indices are expected, so adding either to the
                // live table makes the comparison fail.
                val _infoLogEntity = TableInfo("LogEntity", _columnsLogEntity, HashSet<TableInfo.ForeignKey>(0), HashSet<TableInfo.Index>(0))
                val _existingLogEntity = TableInfo.read(_db, "LogEntity")
                if (_infoLogEntity != _existingLogEntity) {
                    return RoomOpenHelper.ValidationResult(false, "LogEntity(ai.evtalix.airmesh_sdk_android.services.room.entities.LogEntity).\n"
                        + " Expected:\n" + _infoLogEntity + "\n"
                        + " Found:\n" + _existingLogEntity)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, LEGACY_HASH)
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build()
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * No shadow tables or views are mapped; only LogEntity is tracked for changes.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "LogEntity")

    /**
     * Must not run on the main thread. It deletes every row in a transaction, then checkpoints the
     * WAL and runs VACUUM only when no outer transaction is open, because VACUUM can't run inside
     * one.
     */
    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db = super.getOpenHelper().writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `LogEntity`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * The unlocked read skips synchronization once the DAO exists; the second check inside the
     * lock stops two threads from each building one.
     */
    override fun logEntityDao(): LogEntityDao =
        _logEntityDao ?: synchronized(this) {
            _logEntityDao ?: LogEntityDao_Impl(this).also { _logEntityDao = it }
        }

    private companion object {
        /** Room's hash of the LogEntity schema, kept in room_master_table to detect a changed schema. */
        const val IDENTITY_HASH = "6d06d7fa85413103d8146b46221038fd"
        /**
         * Given to RoomOpenHelper next to IDENTITY_HASH, which accepts either as the stored hash.
         */
        const val LEGACY_HASH = "d92f0d19598a96fffbde25b5bdf15e45"
    }
}
