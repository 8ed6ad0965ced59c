/*
 * Persists FlightRecordSyncEntity rows through greenDAO's AbstractDao hooks. Each row holds a sync
 * flag, an optional file path, a sync state and a platform code. bindValues writes an entity into
 * a reused insert or update statement, and readEntity rebuilds or refreshes one from a cursor. The
 * key methods tie each instance to its _id row. The createTable column order, the Properties
 * ordinals and the bind and read indexes must stay aligned.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.FlightRecordSyncEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FLIGHT_RECORD_SYNC_ENTITY".
*/
public class FlightRecordSyncEntityDao extends AbstractDao<FlightRecordSyncEntity, Long> {

    public static final String TABLENAME = "FLIGHT_RECORD_SYNC_ENTITY";

    /**
     * Properties of entity FlightRecordSyncEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals fix positions; for example, Filepath (ordinal 2) binds at parameter 3 and reads
         * from cursor offset + 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NeedSync = new Property(1, int.class, "needSync", false, "NEED_SYNC");
        public final static Property Filepath = new Property(2, String.class, "filepath", false, "FILEPATH");
        public final static Property SyncState = new Property(3, int.class, "syncState", false, "SYNC_STATE");
        public final static Property FlightPlatform = new Property(4, int.class, "flightPlatform", false, "FLIGHT_PLATFORM");
    }


    public FlightRecordSyncEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FlightRecordSyncEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and FILEPATH accept NULL. The three int fields are NOT NULL and are always
        // bound.
        db.execSQL("CREATE TABLE " + constraint + "\"FLIGHT_RECORD_SYNC_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NEED_SYNC\" INTEGER NOT NULL," + // 1: needSync
                "\"FILEPATH\" TEXT," + // 2: filepath
                "\"SYNC_STATE\" INTEGER NOT NULL," + // 3: syncState
                "\"FLIGHT_PLATFORM\" INTEGER NOT NULL );"); // 4: flightPlatform
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLIGHT_RECORD_SYNC_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FlightRecordSyncEntity entity) {
        // Clearing first leaves unbound parameters NULL. A null id then lets SQLite assign one,
        // and a null filepath is stored as NULL rather than the previous entity's path.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The int values go through bindLong, the only integer binder on the statement.
        stmt.bindLong(2, entity.getNeedSync());
 
        String filepath = entity.getFilepath();
        if (filepath != null) {
            stmt.bindString(3, filepath);
        }
        stmt.bindLong(4, entity.getSyncState());
        stmt.bindLong(5, entity.getFlightPlatform());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FlightRecordSyncEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getNeedSync());
 
        String filepath = entity.getFilepath();
        if (filepath != null) {
            stmt.bindString(3, filepath);
        }
        stmt.bindLong(4, entity.getSyncState());
        stmt.bindLong(5, entity.getFlightPlatform());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FlightRecordSyncEntity readEntity(Cursor cursor, int offset) {
        // Only the nullable columns, id and filepath, get an isNull check; the int columns are
        // read directly.
        FlightRecordSyncEntity entity = new FlightRecordSyncEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // needSync
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filepath
            cursor.getInt(offset + 3), // syncState
            cursor.getInt(offset + 4) // flightPlatform
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FlightRecordSyncEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNeedSync(cursor.getInt(offset + 1));
        // Refreshes an existing instance in place, column by column, with the same null handling
        // as the constructor form.
        entity.setFilepath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSyncState(cursor.getInt(offset + 3));
        entity.setFlightPlatform(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FlightRecordSyncEntity entity, long rowId) {
        // Gives the entity the row id SQLite generated, so it can be updated or deleted later.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FlightRecordSyncEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FlightRecordSyncEntity entity) {
        // A null id means the entity has not been inserted; the entity itself must not be null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
