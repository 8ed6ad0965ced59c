/*
 * Maps TaskInfoEntity objects to rows of the TASK_INFO_ENTITY table for greenDAO's AbstractDao.
 * Writing goes through the two bindValues overloads and reading goes through readKey and the two
 * readEntity methods, all keyed to the column order in Properties and createTable. Mission type
 * and drone type are enums on the entity and integers in the table. The DAO holds one converter
 * instance for each and uses it in both directions. MAP_TYPE is the only column declared NOT NULL,
 * and mapType is the only field bound and read without a null check.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixteto.modelblib.lib.domain.core.database.newMission.converter.DroneTypeConverter;
import com.ixteto.modelblib.lib.domain.core.database.newMission.converter.MissionTypeConverter;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.TaskInfoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TASK_INFO_ENTITY".
*/
public class TaskInfoEntityDao extends AbstractDao<TaskInfoEntity, Long> {

    public static final String TABLENAME = "TASK_INFO_ENTITY";

    /**
     * Properties of entity TaskInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 are the cursor offsets used by readEntity and one less than the bind
         * indexes in bindValues. MissionType and DroneType are declared Integer because they
         * describe the stored column, not the enum field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CreateTime = new Property(1, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(2, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property MapScreenshotPath = new Property(4, String.class, "mapScreenshotPath", false, "MAP_SCREENSHOT_PATH");
        public final static Property EstimateFlyTime = new Property(5, Integer.class, "estimateFlyTime", false, "ESTIMATE_FLY_TIME");
        public final static Property FlyTimes = new Property(6, Integer.class, "flyTimes", false, "FLY_TIMES");
        public final static Property MissionType = new Property(7, Integer.class, "missionType", false, "MISSION_TYPE");
        public final static Property DroneType = new Property(8, Integer.class, "droneType", false, "DRONE_TYPE");
        /**
         * int.class rather than Integer marks the one non-nullable value, matching the NOT NULL
         * column in createTable.
         */
        public final static Property MapType = new Property(9, int.class, "mapType", false, "MAP_TYPE");
    }

    /**
     * Shared by both bindValues overloads and both readEntity methods, so the enum-to-integer
     * mapping is the same on write and on read.
     */
    private final MissionTypeConverter missionTypeConverter = new MissionTypeConverter();
    private final DroneTypeConverter droneTypeConverter = new DroneTypeConverter();

    public TaskInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TaskInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the CREATE TABLE becomes a no-op on a database that already has
        // the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_INFO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CREATE_TIME\" INTEGER," + // 1: createTime
                "\"UPDATE_TIME\" INTEGER," + // 2: updateTime
                "\"NAME\" TEXT," + // 3: name
                "\"MAP_SCREENSHOT_PATH\" TEXT," + // 4: mapScreenshotPath
                "\"ESTIMATE_FLY_TIME\" INTEGER," + // 5: estimateFlyTime
                "\"FLY_TIMES\" INTEGER," + // 6: flyTimes
                "\"MISSION_TYPE\" INTEGER," + // 7: missionType
                "\"DRONE_TYPE\" INTEGER," + // 8: droneType
                "\"MAP_TYPE\" INTEGER NOT NULL );"); // 9: mapType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskInfoEntity entity) {
        // Resets every index so that fields skipped below as null are written as NULL rather than
        // keeping the values bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each nullable value is bound only when present. For example, an entity with name null
        // and flyTimes 3 leaves index 4 unbound, so it is stored as NULL, and binds 3 at index 7.
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(2, createTime);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(3, updateTime);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String mapScreenshotPath = entity.getMapScreenshotPath();
        if (mapScreenshotPath != null) {
            stmt.bindString(5, mapScreenshotPath);
        }
 
        // Integer values go through bindLong, which widens them to the 64-bit SQLite integer.
        Integer estimateFlyTime = entity.getEstimateFlyTime();
        if (estimateFlyTime != null) {
            stmt.bindLong(6, estimateFlyTime);
        }
 
        Integer flyTimes = entity.getFlyTimes();
        if (flyTimes != null) {
            stmt.bindLong(7, flyTimes);
        }
 
        // The converter turns the enum into its stored integer. A null enum leaves the column
        // NULL, and the converter is not called.
        MissionType missionType = entity.getMissionType();
        if (missionType != null) {
            stmt.bindLong(8, missionTypeConverter.convertToDatabaseValue(missionType));
        }
 
        DroneType droneType = entity.getDroneType();
        if (droneType != null) {
            stmt.bindLong(9, droneTypeConverter.convertToDatabaseValue(droneType));
        }
        // Always bound, because mapType is a primitive int and its column is NOT NULL.
        stmt.bindLong(10, entity.getMapType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskInfoEntity entity) {
        // Mirror of the overload above for a plain Android SQLiteStatement; its index order and
        // null handling must match that overload exactly.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(2, createTime);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(3, updateTime);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String mapScreenshotPath = entity.getMapScreenshotPath();
        if (mapScreenshotPath != null) {
            stmt.bindString(5, mapScreenshotPath);
        }
 
        Integer estimateFlyTime = entity.getEstimateFlyTime();
        if (estimateFlyTime != null) {
            stmt.bindLong(6, estimateFlyTime);
        }
 
        Integer flyTimes = entity.getFlyTimes();
        if (flyTimes != null) {
            stmt.bindLong(7, flyTimes);
        }
 
        MissionType missionType = entity.getMissionType();
        if (missionType != null) {
            stmt.bindLong(8, missionTypeConverter.convertToDatabaseValue(missionType));
        }
 
        DroneType droneType = entity.getDroneType();
        if (droneType != null) {
            stmt.bindLong(9, droneTypeConverter.convertToDatabaseValue(droneType));
        }
        stmt.bindLong(10, entity.getMapType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0, where offset is the
        // position at which the entity starts in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TaskInfoEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order: with offset 0 the name comes from column 3 and
        // mapType from column 9, and with offset 4 the same values come from columns 7 and 13.
        // Columns 7 and 8 pass through the converters only when not NULL, so a NULL column yields
        // a null enum without calling them.
        TaskInfoEntity entity = new TaskInfoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // createTime
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // updateTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mapScreenshotPath
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // estimateFlyTime
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // flyTimes
            cursor.isNull(offset + 7) ? null : missionTypeConverter.convertToEntityProperty(cursor.getInt(offset + 7)), // missionType
            cursor.isNull(offset + 8) ? null : droneTypeConverter.convertToEntityProperty(cursor.getInt(offset + 8)), // droneType
            cursor.getInt(offset + 9) // mapType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TaskInfoEntity entity, int offset) {
        // Refreshes an existing instance using the same offsets, null checks and converters as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUpdateTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMapScreenshotPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEstimateFlyTime(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setFlyTimes(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setMissionType(cursor.isNull(offset + 7) ? null : missionTypeConverter.convertToEntityProperty(cursor.getInt(offset + 7)));
        entity.setDroneType(cursor.isNull(offset + 8) ? null : droneTypeConverter.convertToEntityProperty(cursor.getInt(offset + 8)));
        // Read with no null check, as this column cannot be NULL.
        entity.setMapType(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TaskInfoEntity entity, long rowId) {
        // After an insert the new row id equals _id, since that column is INTEGER PRIMARY KEY. It
        // therefore becomes both the entity's id and the returned key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TaskInfoEntity entity) {
        // Null-safe: a null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaskInfoEntity entity) {
        // Requires a non-null entity; a null id means no key has been assigned to it.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Lets the base class call updateKeyAfterInsert to store the generated id on inserted
        // entities.
        return true;
    }
    
}
