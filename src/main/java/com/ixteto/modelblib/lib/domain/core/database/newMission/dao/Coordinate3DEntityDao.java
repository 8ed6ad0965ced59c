/*
 * Maps Coordinate3DEntity objects to rows of one SQLite table through greenDAO's AbstractDao
 * hooks. bindValues writes fields at 1-based parameter indexes, and readEntity reads columns at a
 * cursor offset plus the property ordinal. The Properties ordinals, the CREATE TABLE column order
 * and both mappings must therefore agree. Two cached queries return the rows whose POINT_ID equals
 * a given owner id. Each is built once under the DAO's lock and then used through a per-thread
 * instance.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.Coordinate3DEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "COORDINATE3_DENTITY".
*/
public class Coordinate3DEntityDao extends AbstractDao<Coordinate3DEntity, Long> {

    public static final String TABLENAME = "COORDINATE3_DENTITY";

    /**
     * Properties of entity Coordinate3DEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal. It is read from the cursor at offset plus
         * the ordinal and bound at parameter ordinal plus one; for example, Latitude (ordinal 2)
         * binds at index 3 and reads from offset + 2. Id is the only primary key and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PointId = new Property(1, Long.class, "pointId", false, "POINT_ID");
        public final static Property Latitude = new Property(2, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, double.class, "longitude", false, "LONGITUDE");
        public final static Property Altitude = new Property(4, float.class, "altitude", false, "ALTITUDE");
    }

    /**
     * Shared query templates for the two relationship lookups. Each stays null until its first
     * call and is built under synchronized on this DAO.
     */
    private Query<Coordinate3DEntity> taskEntity_PoiPointsQuery;
    private Query<Coordinate3DEntity> homePointEntity_ForceLandingPointsQuery;

    public Coordinate3DEntityDao(DaoConfig config) {
        super(config);
    }
    
    public Coordinate3DEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, running this against an existing table does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COORDINATE3_DENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"POINT_ID\" INTEGER," + // 1: pointId
                "\"LATITUDE\" REAL NOT NULL," + // 2: latitude
                "\"LONGITUDE\" REAL NOT NULL," + // 3: longitude
                "\"ALTITUDE\" REAL NOT NULL );"); // 4: altitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COORDINATE3_DENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Coordinate3DEntity entity) {
        // Statements are reused, so bindings are cleared first. Any parameter skipped below, such
        // as a null id or pointId, then goes in as NULL rather than the previous entity's value. A
        // NULL _id lets SQLite assign the row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long pointId = entity.getPointId();
        if (pointId != null) {
            stmt.bindLong(2, pointId);
        }
        // Altitude is a float widened to double here and read back with getFloat, so it keeps only
        // float precision.
        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getLongitude());
        stmt.bindDouble(5, entity.getAltitude());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Coordinate3DEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long pointId = entity.getPointId();
        if (pointId != null) {
            stmt.bindLong(2, pointId);
        }
        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getLongitude());
        stmt.bindDouble(5, entity.getAltitude());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Coordinate3DEntity readEntity(Cursor cursor, int offset) {
        // The offset lets this mapping read an entity from a wider row; for example, with offset 5
        // the latitude comes from column 7. Latitude, longitude and altitude are NOT NULL columns,
        // so they are read without an isNull check.
        Coordinate3DEntity entity = new Coordinate3DEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pointId
            cursor.getDouble(offset + 2), // latitude
            cursor.getDouble(offset + 3), // longitude
            cursor.getFloat(offset + 4) // altitude
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Coordinate3DEntity entity, int offset) {
        // Overwrites every field of an existing instance in place, which greenDAO uses to refresh
        // an entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPointId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLatitude(cursor.getDouble(offset + 2));
        entity.setLongitude(cursor.getDouble(offset + 3));
        entity.setAltitude(cursor.getFloat(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Coordinate3DEntity entity, long rowId) {
        // Copies the id SQLite generated on insert into the entity, so later updates and deletes
        // find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Coordinate3DEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Coordinate3DEntity entity) {
        // Expects a non-null entity. A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "poiPoints" to-many relationship of TaskEntity. */
    public List<Coordinate3DEntity> _queryTaskEntity_PoiPoints(Long pointId) {
        // Only the one-time build is locked; after that, the built query is reused by every
        // caller.
        synchronized (this) {
            if (taskEntity_PoiPointsQuery == null) {
                QueryBuilder<Coordinate3DEntity> queryBuilder = queryBuilder();
                // eq(null) is a placeholder condition whose value is replaced on each call by
                // setParameter(0, ...).
                queryBuilder.where(Properties.PointId.eq(null));
                taskEntity_PoiPointsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter does
        // not disturb a concurrent caller.
        Query<Coordinate3DEntity> query = taskEntity_PoiPointsQuery.forCurrentThread();
        query.setParameter(0, pointId);
        return query.list();
    }

    /** Internal query to resolve the "forceLandingPoints" to-many relationship of HomePointEntity. */
    public List<Coordinate3DEntity> _queryHomePointEntity_ForceLandingPoints(Long pointId) {
        // Same pattern as the poi-points lookup but with its own cached query. Both match on
        // POINT_ID, so one id selects the same rows through either method.
        synchronized (this) {
            if (homePointEntity_ForceLandingPointsQuery == null) {
                QueryBuilder<Coordinate3DEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PointId.eq(null));
                homePointEntity_ForceLandingPointsQuery = queryBuilder.build();
            }
        }
        Query<Coordinate3DEntity> query = homePointEntity_ForceLandingPointsQuery.forCurrentThread();
        query.setParameter(0, pointId);
        return query.list();
    }

}
