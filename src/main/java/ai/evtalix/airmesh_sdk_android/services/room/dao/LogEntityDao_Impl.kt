/*
 * Runs every read and write on the LogEntity table of the Room database it is given. Inserts and
 * entity deletes go through Room adapters, and the other writes go through shared prepared
 * statements; each write runs in its own transaction. Reads build a RoomSQLiteQuery, bind the
 * arguments and map each cursor row back to a LogEntity in readLogEntity. The
 * UploadStatusConverter turns a status into its name both when binding and when reading, so stored
 * values and query arguments compare as equal strings. Every method except the Flow one runs on
 * the calling thread and first asserts it is not inside a suspending transaction.
 */
package ai.evtalix.airmesh_sdk_android.services.room.dao

import ai.evtalix.airmesh_sdk_android.services.room.converters.UploadStatusConverter
import ai.evtalix.airmesh_sdk_android.services.room.entities.LogEntity
import ai.evtalix.airmesh_sdk_android.services.room.entities.UploadStatus
import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Room's implementation of [LogEntityDao]: the code room-compiler 2.2.5 generates for it (same
 * SQL, bindings and transactions), written out here since the build runs no annotation processor.
 */
@Suppress("ClassName", "FunctionName")
class LogEntityDao_Impl(private val __db: RoomDatabase) : LogEntityDao {

    /**
     * One converter instance serves every bind and read, mapping a status to its enum name and
     * back.
     */
    private val __uploadStatusConverter = UploadStatusConverter()

    /**
     * nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT id; a
     * nonzero id is inserted as given, and OR ABORT fails the insert if that id already exists.
     */
    private val __insertionAdapterOfLogEntity = object : EntityInsertionAdapter<LogEntity>(__db) {
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `LogEntity` (`id`,`accountId`,`userId`,`baseDirectory`,`telemetryLogFilePath`," +
                "`equipmentLogFilePath`,`unifiedLogFilePath`,`uploadStatus`,`oemToken`,`bearerToken`) " +
                "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

        // Indices 1 to 10 follow the column order of the INSERT text, so a column added there must
        // also be bound here at the matching position.
        override fun bind(stmt: SupportSQLiteStatement, value: LogEntity) {
            stmt.bindLong(1, value.id)
            // The Int? ids are widened to Long for binding, and a null becomes SQL NULL through
            // the helper.
            bindLongOrNull(stmt, 2, value.accountId?.toLong())
            bindLongOrNull(stmt, 3, value.userId?.toLong())
            stmt.bindString(4, value.baseDirectory)
            stmt.bindString(5, value.telemetryLogFilePath)
            stmt.bindString(6, value.equipmentLogFilePath)
            bindStringOrNull(stmt, 7, value.unifiedLogFilePath)
            // The status is stored by its name, the same form the IN queries bind.
            stmt.bindString(8, __uploadStatusConverter.fromUploadStatus(value.uploadStatus))
            stmt.bindString(9, value.oemToken)
            stmt.bindString(10, value.bearerToken)
        }
    }

    /**
     * Only the id of the entity matters here; a LogEntity whose id matches no row deletes nothing
     * and raises no error.
     */
    private val __deletionAdapterOfLogEntity = object : EntityDeletionOrUpdateAdapter<LogEntity>(__db) {
        override fun createQuery(): String = "DELETE FROM `LogEntity` WHERE `id` = ?"

        override fun bind(stmt: SupportSQLiteStatement, value: LogEntity) {
            stmt.bindLong(1, value.id)
        }
    }

    /**
     * Compiled once and reused across calls; update acquires it, binds it and releases it each
     * time.
     */
    private val __preparedStmtOfSetLogUploadStatus = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String =
            "UPDATE LogEntity SET uploadStatus = ?, unifiedLogFilePath = ? WHERE id = ?"
    }

    private val __preparedStmtOfDeleteLogById = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM LogEntity WHERE id = ?"
    }

    private val __preparedStmtOfSetAccount = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "UPDATE LogEntity SET accountId = ?, userId = ? WHERE id = ?"
    }

    /**
     * Returns the id the row received; for example, a LogEntity with id 0 inserted into a new
     * table gets 1.
     */
    override fun createLog(log: LogEntity): Long {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            val _result = __insertionAdapterOfLogEntity.insertAndReturnId(log)
            // Without marking success, endTransaction in the finally block would roll the insert
            // back; the return inside try still passes through that finally.
            __db.setTransactionSuccessful()
            return _result
        } finally {
            __db.endTransaction()
        }
    }

    override fun deleteLog(log: LogEntity) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __deletionAdapterOfLogEntity.handle(log)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Overwrites unifiedLogFilePath as well as the status, so passing null clears a path stored
     * earlier; an unknown id updates no row.
     */
    override fun setLogUploadStatus(id: Long, status: UploadStatus, filePath: String?) {
        update(__preparedStmtOfSetLogUploadStatus) { _stmt ->
            _stmt.bindString(1, __uploadStatusConverter.fromUploadStatus(status))
            bindStringOrNull(_stmt, 2, filePath)
            _stmt.bindLong(3, id)
        }
    }

    override fun deleteLogById(id: Long) {
        update(__preparedStmtOfDeleteLogById) { _stmt -> _stmt.bindLong(1, id) }
    }

    /**
     * Fills in the account and user of a row, which getAllLogs and the three-argument getLog need
     * before they can match that row.
     */
    override fun setAccount(id: Long, accountId: Int, userId: Int) {
        update(__preparedStmtOfSetAccount) { _stmt ->
            _stmt.bindLong(1, accountId.toLong())
            _stmt.bindLong(2, userId.toLong())
            _stmt.bindLong(3, id)
        }
    }

    /**
     * Rows whose accountId or userId is NULL never match, because comparing NULL with = is never
     * true in SQL.
     */
    override fun getAllLogs(accountId: Int, userId: Int): List<LogEntity> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM LogEntity WHERE accountId = ? AND userId = ? ", 2)
        _statement.bindLong(1, accountId.toLong())
        _statement.bindLong(2, userId.toLong())
        return queryList(_statement, releaseStatement = true)
    }

    /**
     * Unlike the one-argument getLog, this throws IllegalStateException when no row has that
     * account, user and id.
     */
    override fun getLog(accountId: Int, userId: Int, id: Long): LogEntity {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM LogEntity WHERE accountId = ? AND userId = ? AND id = ?", 3)
        _statement.bindLong(1, accountId.toLong())
        _statement.bindLong(2, userId.toLong())
        _statement.bindLong(3, id)
        return queryList(_statement, releaseStatement = true).firstOrNull()
            ?: throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <LogEntity>.")
    }

    /**
     * Returns null when no row has this id.
     */
    override fun getLog(id: Long): LogEntity? {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM LogEntity WHERE id = ?", 1)
        _statement.bindLong(1, id)
        return queryList(_statement, releaseStatement = true).firstOrNull()
    }

    /**
     * An empty list builds IN(), which SQLite accepts and which matches nothing, so the result is
     * an empty list.
     */
    override fun getLogsByImportStatus(statuses: List<UploadStatus>): List<LogEntity> =
        queryList(statusQuery(statuses), releaseStatement = true)

    /**
     * The statement is built once and re-run on every emission, so it is not released after each
     * query; createFlow queries again whenever the LogEntity table is invalidated.
     */
    override fun getLogsByImportStatusFlow(statuses: List<UploadStatus>): Flow<List<LogEntity>> {
        val _statement = statusQuery(statuses)
        return CoroutinesRoom.createFlow(__db, false, arrayOf("LogEntity"), object : Callable<List<LogEntity>> {
            override fun call(): List<LogEntity> = queryList(_statement, releaseStatement = false)

            // Releases the reused statement only when the Callable itself is garbage collected.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /** SELECT * FROM LogEntity WHERE uploadStatus IN(:statuses), one placeholder per status. */
    private fun statusQuery(statuses: List<UploadStatus>): RoomSQLiteQuery {
        // For two statuses this builds SELECT * FROM LogEntity WHERE uploadStatus IN(?,?), and the
        // loop binds their names at positions 1 and 2.
        val _stringBuilder = StringUtil.newStringBuilder()
        _stringBuilder.append("SELECT ")
        _stringBuilder.append("*")
        _stringBuilder.append(" FROM LogEntity WHERE uploadStatus IN(")
        StringUtil.appendPlaceholders(_stringBuilder, statuses.size)
        _stringBuilder.append(")")
        val _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), statuses.size)
        // Positions start at 1 in SQLite binding, hence index + 1.
        statuses.forEachIndexed { index, status ->
            _statement.bindString(index + 1, __uploadStatusConverter.fromUploadStatus(status))
        }
        return _statement
    }

    /**
     * The statement is acquired and bound before the transaction starts, and it is released in
     * finally so it can be reused even when the update throws.
     */
    private fun update(statement: SharedSQLiteStatement, bind: (SupportSQLiteStatement) -> Unit) {
        __db.assertNotSuspendingTransaction()
        val _stmt = statement.acquire()
        bind(_stmt)
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            statement.release(_stmt)
        }
    }

    /**
     * releaseStatement also gates the transaction assertion, so the Flow path, which passes false,
     * skips both. The list is sized from the cursor count, and the cursor is always closed.
     */
    private fun queryList(statement: RoomSQLiteQuery, releaseStatement: Boolean): List<LogEntity> {
        if (releaseStatement) __db.assertNotSuspendingTransaction()
        val _cursor = DBUtil.query(__db, statement, false, null)
        try {
            val _result = ArrayList<LogEntity>(_cursor.count)
            while (_cursor.moveToNext()) {
                _result.add(readLogEntity(_cursor))
            }
            return _result
        } finally {
            _cursor.close()
            if (releaseStatement) statement.release()
        }
    }

    /**
     * Nullable integer columns are tested with isNull first so that a NULL stays null instead of
     * being read as a number; column indices are looked up by name for each row.
     */
    private fun readLogEntity(_cursor: Cursor): LogEntity {
        val accountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId")
        val userId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId")
        return LogEntity(
            id = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
            accountId = if (_cursor.isNull(accountId)) null else _cursor.getInt(accountId),
            userId = if (_cursor.isNull(userId)) null else _cursor.getInt(userId),
            baseDirectory = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "baseDirectory")),
            telemetryLogFilePath = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "telemetryLogFilePath")),
            equipmentLogFilePath = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentLogFilePath")),
            unifiedLogFilePath = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "unifiedLogFilePath")),
            uploadStatus = __uploadStatusConverter.toUploadStatus(
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus"))
            ),
            oemToken = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "oemToken")),
            bearerToken = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "bearerToken"))
        )
    }

    /**
     * Binds NULL for a null value, so nullable fields share one call site per type.
     */
    private fun bindLongOrNull(program: SupportSQLiteProgram, index: Int, value: Long?) {
        if (value == null) program.bindNull(index) else program.bindLong(index, value)
    }

    private fun bindStringOrNull(program: SupportSQLiteProgram, index: Int, value: String?) {
        if (value == null) program.bindNull(index) else program.bindString(index, value)
    }
}
