/*
 * Maps MappingVertexPointEntity rows onto one SQLite table through greenDAO's AbstractDao hooks.
 * Each row is a vertex owned by a mapping mission id, with a line index and optional position
 * values. bindValues writes a vertex into a reused statement, and readEntity builds or refreshes
 * one from a cursor at a column offset. The key methods link each instance to its _id. A lazily
 * built, shared query returns the vertices of one mission, and each thread uses its own instance
 * of it.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.MappingVertexPointEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "MAPPING_VERTEX_POINT_ENTITY".
*/
public class MappingVertexPointEntityDao extends AbstractDao<MappingVertexPointEntity, Long> {

    public static final String TABLENAME = "MAPPING_VERTEX_POINT_ENTITY";

    /**
     * Properties of entity MappingVertexPointEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MappingMissionId = new Property(1, Long.class, "mappingMissionId", false, "MAPPING_MISSION_ID");
        /**
         * LineIndex is the only non-key primitive, NOT NULL column. The position columns use
         * wrapper types and may be NULL.
         */
        public final static Property LineIndex = new Property(2, int.class, "lineIndex", false, "LINE_INDEX");
        /**
         * Ordinal 3 means latitude binds at parameter 4 and reads from cursor offset + 3.
         */
        public final static Property Latitude = new Property(3, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(4, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Altitude = new Property(5, Float.class, "altitude", false, "ALTITUDE");
        public final static Property Height = new Property(6, Float.class, "height", false, "HEIGHT");
    }

    /**
     * Null until the first vertex-list lookup builds it; the build is guarded by synchronized on
     * this DAO.
     */
    private Query<MappingVertexPointEntity> mappingMissionEntity_VertexListQuery;

    public MappingVertexPointEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MappingVertexPointEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MAPPING_VERTEX_POINT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MAPPING_MISSION_ID\" INTEGER," + // 1: mappingMissionId
                "\"LINE_INDEX\" INTEGER NOT NULL," + // 2: lineIndex
                "\"LATITUDE\" REAL," + // 3: latitude
                "\"LONGITUDE\" REAL," + // 4: longitude
                "\"ALTITUDE\" REAL," + // 5: altitude
                "\"HEIGHT\" REAL );"); // 6: height
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAPPING_VERTEX_POINT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MappingVertexPointEntity entity) {
        // Every nullable field below is skipped when null. That yields NULL in the database only
        // because the previous entity's bindings are cleared first.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long mappingMissionId = entity.getMappingMissionId();
        if (mappingMissionId != null) {
            stmt.bindLong(2, mappingMissionId);
        }
        // The primitive line index is always bound, even when it is zero.
        stmt.bindLong(3, entity.getLineIndex());
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(4, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(5, longitude);
        }
 
        Float altitude = entity.getAltitude();
        if (altitude != null) {
            // Float altitude and height are widened to double for binding and narrowed back with
            // getFloat on read.
            stmt.bindDouble(6, altitude);
        }
 
        Float height = entity.getHeight();
        if (height != null) {
            stmt.bindDouble(7, height);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MappingVertexPointEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long mappingMissionId = entity.getMappingMissionId();
        if (mappingMissionId != null) {
            stmt.bindLong(2, mappingMissionId);
        }
        stmt.bindLong(3, entity.getLineIndex());
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(4, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(5, longitude);
        }
 
        Float altitude = entity.getAltitude();
        if (altitude != null) {
            stmt.bindDouble(6, altitude);
        }
 
        Float height = entity.getHeight();
        if (height != null) {
            stmt.bindDouble(7, height);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MappingVertexPointEntity readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull, so a stored NULL comes back as null instead
        // of a number. For example, a row with no HEIGHT gives getHeight() == null.
        MappingVertexPointEntity entity = new MappingVertexPointEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // mappingMissionId
            cursor.getInt(offset + 2), // lineIndex
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // latitude
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // longitude
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // altitude
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6) // height
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MappingVertexPointEntity entity, int offset) {
        // Refreshes an existing instance field by field, with the same null rules as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMappingMissionId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLineIndex(cursor.getInt(offset + 2));
        entity.setLatitude(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setLongitude(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setAltitude(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setHeight(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MappingVertexPointEntity entity, long rowId) {
        // Copies the id generated on insert into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MappingVertexPointEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MappingVertexPointEntity entity) {
        // Expects a non-null entity; a null id means the vertex has not been stored.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "vertexList" to-many relationship of MappingMissionEntity. */
    public List<MappingVertexPointEntity> _queryMappingMissionEntity_VertexList(Long mappingMissionId) {
        // Only the first build is locked; after that, the template is reused.
        synchronized (this) {
            if (mappingMissionEntity_VertexListQuery == null) {
                QueryBuilder<MappingVertexPointEntity> queryBuilder = queryBuilder();
                // eq(null) is a placeholder; setParameter(0, ...) substitutes the mission id on
                // each call.
                queryBuilder.where(Properties.MappingMissionId.eq(null));
                mappingMissionEntity_VertexListQuery = queryBuilder.build();
            }
        }
        // A per-thread copy keeps this call's parameter from affecting concurrent callers.
        Query<MappingVertexPointEntity> query = mappingMissionEntity_VertexListQuery.forCurrentThread();
        query.setParameter(0, mappingMissionId);
        // Returns every vertex whose MAPPING_MISSION_ID equals the argument, as an empty list when
        // none match.
        return query.list();
    }

}
