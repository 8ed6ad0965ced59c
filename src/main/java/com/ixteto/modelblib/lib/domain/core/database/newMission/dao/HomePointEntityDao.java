/*
 * Stores HomePointEntity rows, each a latitude and longitude under an autoincrement _id, by
 * implementing greenDAO's binding, reading and key hooks. This DAO also keeps the DaoSession and
 * hands it to every entity it attaches, so an entity loaded or inserted here can reach the session
 * afterwards. The Property ordinals, the CREATE TABLE order and the bind and cursor indexes must
 * agree.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.HomePointEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HOME_POINT_ENTITY".
*/
public class HomePointEntityDao extends AbstractDao<HomePointEntity, Long> {

    public static final String TABLENAME = "HOME_POINT_ENTITY";

    /**
     * Properties of entity HomePointEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Latitude = new Property(1, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(2, double.class, "longitude", false, "LONGITUDE");
    }

    /**
     * Null when the single-argument constructor is used; attached entities then receive a null
     * session.
     */
    private DaoSession daoSession;


    public HomePointEntityDao(DaoConfig config) {
        super(config);
    }
    
    public HomePointEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Latitude and longitude are NOT NULL, matching the entity's primitive double fields.
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_POINT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LATITUDE\" REAL NOT NULL," + // 1: latitude
                "\"LONGITUDE\" REAL NOT NULL );"); // 2: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_POINT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomePointEntity entity) {
        // Clearing first means a null id binds as NULL, and SQLite then assigns the next row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getLatitude());
        stmt.bindDouble(3, entity.getLongitude());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HomePointEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getLatitude());
        stmt.bindDouble(3, entity.getLongitude());
    }

    @Override
    protected final void attachEntity(HomePointEntity entity) {
        // The base attachment runs first, then the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HomePointEntity readEntity(Cursor cursor, int offset) {
        // With a non-zero offset such as 3, the id, latitude and longitude come from columns 3, 4
        // and 5.
        HomePointEntity entity = new HomePointEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getDouble(offset + 1), // latitude
            cursor.getDouble(offset + 2) // longitude
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HomePointEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLatitude(cursor.getDouble(offset + 1));
        entity.setLongitude(cursor.getDouble(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HomePointEntity entity, long rowId) {
        // Writes the generated row id back, so the entity now counts as having a key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HomePointEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HomePointEntity entity) {
        // Expects a non-null entity; a null id marks it as not yet stored.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
