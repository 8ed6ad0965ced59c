/*
 * Maps NoFlyAreaPointEntity objects to rows of the NO_FLY_AREA_POINT_ENTITY table for greenDAO's
 * AbstractDao. The base class calls the bindValues methods when writing and the readKey and
 * readEntity methods when loading. The column order fixed in Properties is shared by createTable,
 * both bindValues overloads and both cursor readers, so a column change must be made in all of
 * them together. Points link to an owning row through POINT_ID, and a cached, parameterised query
 * returns all points for one owner value.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.NoFlyAreaPointEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "NO_FLY_AREA_POINT_ENTITY".
*/
public class NoFlyAreaPointEntityDao extends AbstractDao<NoFlyAreaPointEntity, Long> {

    public static final String TABLENAME = "NO_FLY_AREA_POINT_ENTITY";

    /**
     * Properties of entity NoFlyAreaPointEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor offset used in readEntity and one less than the bind
         * index used in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PointId = new Property(1, Long.class, "pointId", false, "POINT_ID");
        public final static Property Lat = new Property(2, double.class, "lat", false, "LAT");
        public final static Property Lng = new Property(3, double.class, "lng", false, "LNG");
        public final static Property Country = new Property(4, String.class, "country", false, "COUNTRY");
    }

    /**
     * Built on the first relationship lookup and reused afterwards; its creation is guarded by
     * synchronizing on this DAO.
     */
    private Query<NoFlyAreaPointEntity> noFlyAreaEntity_Polygon_pointsQuery;

    public NoFlyAreaPointEntityDao(DaoConfig config) {
        super(config);
    }
    
    public NoFlyAreaPointEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NO_FLY_AREA_POINT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"POINT_ID\" INTEGER," + // 1: pointId
                "\"LAT\" REAL NOT NULL," + // 2: lat
                "\"LNG\" REAL NOT NULL," + // 3: lng
                "\"COUNTRY\" TEXT );"); // 4: country
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NO_FLY_AREA_POINT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoFlyAreaPointEntity entity) {
        // The statement is reused, and null fields are skipped below. Without this reset a skipped
        // index would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, so the AUTOINCREMENT column assigns a value on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long pointId = entity.getPointId();
        if (pointId != null) {
            stmt.bindLong(2, pointId);
        }
        // Latitude and longitude are primitives and their columns are NOT NULL, so they are always
        // bound.
        stmt.bindDouble(3, entity.getLat());
        stmt.bindDouble(4, entity.getLng());
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(5, country);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NoFlyAreaPointEntity entity) {
        // Same binding as the overload above, but for a plain Android SQLiteStatement; both
        // overloads must keep identical indexes and null handling.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long pointId = entity.getPointId();
        if (pointId != null) {
            stmt.bindLong(2, pointId);
        }
        stmt.bindDouble(3, entity.getLat());
        stmt.bindDouble(4, entity.getLng());
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(5, country);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor, which is not 0 when the row is
        // part of a wider result; the key sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NoFlyAreaPointEntity readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so they come back as null rather than 0. lat
        // and lng skip the check because their columns cannot hold NULL.
        NoFlyAreaPointEntity entity = new NoFlyAreaPointEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pointId
            cursor.getDouble(offset + 2), // lat
            cursor.getDouble(offset + 3), // lng
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // country
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NoFlyAreaPointEntity entity, int offset) {
        // Fills an existing instance instead of creating one, using the same offsets and null
        // checks as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPointId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLat(cursor.getDouble(offset + 2));
        entity.setLng(cursor.getDouble(offset + 3));
        entity.setCountry(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NoFlyAreaPointEntity entity, long rowId) {
        // rowId is the SQLite row id returned by the insert. Because _id is INTEGER PRIMARY KEY it
        // holds the same value, so it is written back as the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NoFlyAreaPointEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NoFlyAreaPointEntity entity) {
        // Unlike getKey, this dereferences entity, so the argument must not be null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write the generated id back through
        // updateKeyAfterInsert after an insert.
        return true;
    }
    
    /** Internal query to resolve the "polygon_points" to-many relationship of NoFlyAreaEntity. */
    public List<NoFlyAreaPointEntity> _queryNoFlyAreaEntity_Polygon_points(Long pointId) {
        // Builds the shared query lazily. The eq(null) condition only creates a slot for parameter
        // 0, which is filled on each call below.
        synchronized (this) {
            if (noFlyAreaEntity_Polygon_pointsQuery == null) {
                QueryBuilder<NoFlyAreaPointEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PointId.eq(null));
                noFlyAreaEntity_Polygon_pointsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a copy bound to the calling thread, so setting the parameter here
        // does not disturb another thread using the same cached query. For pointId 7 it lists
        // every row whose POINT_ID is 7.
        Query<NoFlyAreaPointEntity> query = noFlyAreaEntity_Polygon_pointsQuery.forCurrentThread();
        query.setParameter(0, pointId);
        return query.list();
    }

}
