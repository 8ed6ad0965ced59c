/*
 * Stores NoFlyAreaEntity rows in one SQLite table through greenDAO's AbstractDao hooks. Each row
 * is a named area with a country, centre coordinates, several integer measures and codes, and a
 * colour string. bindValues writes an entity into a reused statement, readEntity rebuilds or
 * refreshes one from a cursor offset, and the key methods tie it to its _id. The DAO also keeps
 * its DaoSession and gives it to each entity it attaches. With thirteen columns, the Properties
 * ordinals, the CREATE TABLE order and every bind and read index must stay aligned.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.NoFlyAreaEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "NO_FLY_AREA_ENTITY".
*/
public class NoFlyAreaEntityDao extends AbstractDao<NoFlyAreaEntity, Long> {

    public static final String TABLENAME = "NO_FLY_AREA_ENTITY";

    /**
     * Properties of entity NoFlyAreaEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n maps to parameter n + 1 and to cursor column offset + n. For example, Color
         * (ordinal 9) binds at 10 and reads from offset + 9.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Country = new Property(2, String.class, "country", false, "COUNTRY");
        public final static Property Lat = new Property(3, double.class, "lat", false, "LAT");
        public final static Property Lng = new Property(4, double.class, "lng", false, "LNG");
        public final static Property Radius = new Property(5, int.class, "radius", false, "RADIUS");
        public final static Property Height = new Property(6, int.class, "height", false, "HEIGHT");
        public final static Property Level = new Property(7, int.class, "level", false, "LEVEL");
        public final static Property Shape = new Property(8, int.class, "shape", false, "SHAPE");
        public final static Property Color = new Property(9, String.class, "color", false, "COLOR");
        public final static Property Ceiling = new Property(10, int.class, "ceiling", false, "CEILING");
        public final static Property Floor = new Property(11, int.class, "floor", false, "FLOOR");
        public final static Property Reserved = new Property(12, int.class, "reserved", false, "RESERVED");
    }

    /**
     * Set only by the two-argument constructor; otherwise attachEntity passes null to entities.
     */
    private DaoSession daoSession;


    public NoFlyAreaEntityDao(DaoConfig config) {
        super(config);
    }
    
    public NoFlyAreaEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and the three TEXT columns (NAME, COUNTRY and COLOR) accept NULL; every numeric
        // field is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"NO_FLY_AREA_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"COUNTRY\" TEXT," + // 2: country
                "\"LAT\" REAL NOT NULL," + // 3: lat
                "\"LNG\" REAL NOT NULL," + // 4: lng
                "\"RADIUS\" INTEGER NOT NULL," + // 5: radius
                "\"HEIGHT\" INTEGER NOT NULL," + // 6: height
                "\"LEVEL\" INTEGER NOT NULL," + // 7: level
                "\"SHAPE\" INTEGER NOT NULL," + // 8: shape
                "\"COLOR\" TEXT," + // 9: color
                "\"CEILING\" INTEGER NOT NULL," + // 10: ceiling
                "\"FLOOR\" INTEGER NOT NULL," + // 11: floor
                "\"RESERVED\" INTEGER NOT NULL );"); // 12: reserved
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NO_FLY_AREA_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoFlyAreaEntity entity) {
        // Clearing first makes a null id or any skipped null string reach the database as NULL. A
        // NULL _id makes SQLite choose the row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(3, country);
        }
        // Primitive fields are bound unconditionally, and the int ones go through bindLong.
        stmt.bindDouble(4, entity.getLat());
        stmt.bindDouble(5, entity.getLng());
        stmt.bindLong(6, entity.getRadius());
        stmt.bindLong(7, entity.getHeight());
        stmt.bindLong(8, entity.getLevel());
        stmt.bindLong(9, entity.getShape());
 
        // COLOR sits between the integer columns, so its parameter is 10, not the last index.
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(10, color);
        }
        stmt.bindLong(11, entity.getCeiling());
        stmt.bindLong(12, entity.getFloor());
        stmt.bindLong(13, entity.getReserved());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NoFlyAreaEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(3, country);
        }
        stmt.bindDouble(4, entity.getLat());
        stmt.bindDouble(5, entity.getLng());
        stmt.bindLong(6, entity.getRadius());
        stmt.bindLong(7, entity.getHeight());
        stmt.bindLong(8, entity.getLevel());
        stmt.bindLong(9, entity.getShape());
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(10, color);
        }
        stmt.bindLong(11, entity.getCeiling());
        stmt.bindLong(12, entity.getFloor());
        stmt.bindLong(13, entity.getReserved());
    }

    @Override
    protected final void attachEntity(NoFlyAreaEntity entity) {
        // Base attachment first, then the session, so entities handled by this DAO can reach the
        // session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NoFlyAreaEntity readEntity(Cursor cursor, int offset) {
        // The three strings are null-checked, while the numeric columns are NOT NULL and read
        // directly. With offset 0, reserved is column 12, the last of the thirteen.
        NoFlyAreaEntity entity = new NoFlyAreaEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // country
            cursor.getDouble(offset + 3), // lat
            cursor.getDouble(offset + 4), // lng
            cursor.getInt(offset + 5), // radius
            cursor.getInt(offset + 6), // height
            cursor.getInt(offset + 7), // level
            cursor.getInt(offset + 8), // shape
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // color
            cursor.getInt(offset + 10), // ceiling
            cursor.getInt(offset + 11), // floor
            cursor.getInt(offset + 12) // reserved
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NoFlyAreaEntity entity, int offset) {
        // Overwrites all thirteen fields of an existing instance in place, as greenDAO needs when
        // refreshing it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCountry(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLat(cursor.getDouble(offset + 3));
        entity.setLng(cursor.getDouble(offset + 4));
        entity.setRadius(cursor.getInt(offset + 5));
        entity.setHeight(cursor.getInt(offset + 6));
        entity.setLevel(cursor.getInt(offset + 7));
        entity.setShape(cursor.getInt(offset + 8));
        entity.setColor(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCeiling(cursor.getInt(offset + 10));
        entity.setFloor(cursor.getInt(offset + 11));
        entity.setReserved(cursor.getInt(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NoFlyAreaEntity entity, long rowId) {
        // Assigns the row id SQLite generated to the entity after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NoFlyAreaEntity entity) {
        // Returns null for a null entity instead of dereferencing it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NoFlyAreaEntity entity) {
        // Requires a non-null entity; a null id means it has not been stored.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
