/*
 * Maps CameraActionItemEntity objects to the fourteen-column CAMERA_ACTION_ITEM_ENTITY table for
 * greenDAO. Two enum fields pass through converter objects to integer columns on the way in and
 * back to enums on the way out. The other values are stored directly as integers or reals. One
 * column order is shared by the Properties ordinals, createTable, the 1-based bind indexes and the
 * cursor offsets, so all must change together. _queryWaypointEntity_MissionActions returns the
 * actions whose POINT_ID matches a waypoint id through one cached, per-thread query.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixteto.modelblib.lib.domain.core.database.newMission.converter.CameraActionTypeConverter;
import com.ixteto.modelblib.lib.domain.core.database.newMission.converter.DroneHeadingControlConverter;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.sdk.mission.wp.enums.DroneHeadingControl;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.CameraActionItemEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "CAMERA_ACTION_ITEM_ENTITY".
*/
public class CameraActionItemEntityDao extends AbstractDao<CameraActionItemEntity, Long> {

    public static final String TABLENAME = "CAMERA_ACTION_ITEM_ENTITY";

    /**
     * Properties of entity CameraActionItemEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the primary key, held in _id. Each ordinal equals the cursor offset and is one
         * less than the bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PointId = new Property(1, Long.class, "pointId", false, "POINT_ID");
        /**
         * Declared Integer because the column holds the converter's value rather than the enum
         * itself; it may be NULL.
         */
        public final static Property CameraActionType = new Property(2, Integer.class, "cameraActionType", false, "CAMERA_ACTION_TYPE");
        /**
         * The float and int properties are primitives, so their columns are NOT NULL and
         * bindValues binds them unconditionally.
         */
        public final static Property GimbalPitch = new Property(3, float.class, "gimbalPitch", false, "GIMBAL_PITCH");
        public final static Property CameraRoll = new Property(4, float.class, "cameraRoll", false, "CAMERA_ROLL");
        public final static Property DroneYaw = new Property(5, float.class, "droneYaw", false, "DRONE_YAW");
        /**
         * Also a converted enum column, NULL when the entity has no heading control.
         */
        public final static Property DroneHeadingControl = new Property(6, Integer.class, "droneHeadingControl", false, "DRONE_HEADING_CONTROL");
        public final static Property CameraInterval = new Property(7, int.class, "cameraInterval", false, "CAMERA_INTERVAL");
        public final static Property CameraDistance = new Property(8, float.class, "cameraDistance", false, "CAMERA_DISTANCE");
        public final static Property ActionTimeLen = new Property(9, int.class, "actionTimeLen", false, "ACTION_TIME_LEN");
        public final static Property Zoom = new Property(10, int.class, "zoom", false, "ZOOM");
        public final static Property HoverTime = new Property(11, int.class, "hoverTime", false, "HOVER_TIME");
        public final static Property RecordTime = new Property(12, int.class, "recordTime", false, "RECORD_TIME");
        public final static Property TakePhotoTime = new Property(13, int.class, "takePhotoTime", false, "TAKE_PHOTO_TIME");
    }

    /**
     * One converter of each kind serves both directions, so stored values depend on its mapping;
     * changing that mapping changes how existing rows are read back.
     */
    private final CameraActionTypeConverter cameraActionTypeConverter = new CameraActionTypeConverter();
    private final DroneHeadingControlConverter droneHeadingControlConverter = new DroneHeadingControlConverter();
    /**
     * Built lazily by _queryWaypointEntity_MissionActions and reused afterwards.
     */
    private Query<CameraActionItemEntity> waypointEntity_MissionActionsQuery;

    public CameraActionItemEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session only goes to AbstractDao. This DAO keeps no field for it and does not override
     * attachEntity.
     */
    public CameraActionItemEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Picks the IF NOT EXISTS clause so the statement can run when the table is already
        // present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CAMERA_ACTION_ITEM_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"POINT_ID\" INTEGER," + // 1: pointId
                "\"CAMERA_ACTION_TYPE\" INTEGER," + // 2: cameraActionType
                "\"GIMBAL_PITCH\" REAL NOT NULL," + // 3: gimbalPitch
                "\"CAMERA_ROLL\" REAL NOT NULL," + // 4: cameraRoll
                "\"DRONE_YAW\" REAL NOT NULL," + // 5: droneYaw
                "\"DRONE_HEADING_CONTROL\" INTEGER," + // 6: droneHeadingControl
                "\"CAMERA_INTERVAL\" INTEGER NOT NULL," + // 7: cameraInterval
                "\"CAMERA_DISTANCE\" REAL NOT NULL," + // 8: cameraDistance
                "\"ACTION_TIME_LEN\" INTEGER NOT NULL," + // 9: actionTimeLen
                "\"ZOOM\" INTEGER NOT NULL," + // 10: zoom
                "\"HOVER_TIME\" INTEGER NOT NULL," + // 11: hoverTime
                "\"RECORD_TIME\" INTEGER NOT NULL," + // 12: recordTime
                "\"TAKE_PHOTO_TIME\" INTEGER NOT NULL );"); // 13: takePhotoTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists avoids an error when the table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAMERA_ACTION_ITEM_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CameraActionItemEntity entity) {
        // Cleared first so any null field leaves its parameter NULL, not a value the reused
        // statement held from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, and SQLite then assigns the next AUTOINCREMENT value.
            stmt.bindLong(1, id);
        }
 
        Long pointId = entity.getPointId();
        if (pointId != null) {
            stmt.bindLong(2, pointId);
        }
 
        CameraActionType cameraActionType = entity.getCameraActionType();
        if (cameraActionType != null) {
            // The enum is stored as whatever integer the converter returns. A null enum skips the
            // converter and leaves index 3 NULL.
            stmt.bindLong(3, cameraActionTypeConverter.convertToDatabaseValue(cameraActionType));
        }
        // Float fields are widened to double for binding and read back with getFloat, so each
        // comes back as the same float.
        stmt.bindDouble(4, entity.getGimbalPitch());
        stmt.bindDouble(5, entity.getCameraRoll());
        stmt.bindDouble(6, entity.getDroneYaw());
 
        DroneHeadingControl droneHeadingControl = entity.getDroneHeadingControl();
        if (droneHeadingControl != null) {
            // Same pattern for the heading control at index 7: converted when present, NULL
            // otherwise.
            stmt.bindLong(7, droneHeadingControlConverter.convertToDatabaseValue(droneHeadingControl));
        }
        // From here each primitive goes to index ordinal plus one, e.g. cameraInterval (ordinal 7)
        // binds to 8 and takePhotoTime (ordinal 13) to 14.
        stmt.bindLong(8, entity.getCameraInterval());
        stmt.bindDouble(9, entity.getCameraDistance());
        stmt.bindLong(10, entity.getActionTimeLen());
        stmt.bindLong(11, entity.getZoom());
        stmt.bindLong(12, entity.getHoverTime());
        stmt.bindLong(13, entity.getRecordTime());
        stmt.bindLong(14, entity.getTakePhotoTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CameraActionItemEntity entity) {
        // Mirror of the DatabaseStatement overload, for greenDAO's SQLiteStatement path; both must
        // bind the same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long pointId = entity.getPointId();
        if (pointId != null) {
            stmt.bindLong(2, pointId);
        }
 
        CameraActionType cameraActionType = entity.getCameraActionType();
        if (cameraActionType != null) {
            stmt.bindLong(3, cameraActionTypeConverter.convertToDatabaseValue(cameraActionType));
        }
        stmt.bindDouble(4, entity.getGimbalPitch());
        stmt.bindDouble(5, entity.getCameraRoll());
        stmt.bindDouble(6, entity.getDroneYaw());
 
        DroneHeadingControl droneHeadingControl = entity.getDroneHeadingControl();
        if (droneHeadingControl != null) {
            stmt.bindLong(7, droneHeadingControlConverter.convertToDatabaseValue(droneHeadingControl));
        }
        stmt.bindLong(8, entity.getCameraInterval());
        stmt.bindDouble(9, entity.getCameraDistance());
        stmt.bindLong(10, entity.getActionTimeLen());
        stmt.bindLong(11, entity.getZoom());
        stmt.bindLong(12, entity.getHoverTime());
        stmt.bindLong(13, entity.getRecordTime());
        stmt.bindLong(14, entity.getTakePhotoTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor, which is not zero when
        // several entities share one row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CameraActionItemEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must match the column order
        // from createTable.
        CameraActionItemEntity entity = new CameraActionItemEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pointId
            cursor.isNull(offset + 2) ? null : cameraActionTypeConverter.convertToEntityProperty(cursor.getInt(offset + 2)), // cameraActionType
            cursor.getFloat(offset + 3), // gimbalPitch
            cursor.getFloat(offset + 4), // cameraRoll
            cursor.getFloat(offset + 5), // droneYaw
            cursor.isNull(offset + 6) ? null : droneHeadingControlConverter.convertToEntityProperty(cursor.getInt(offset + 6)), // droneHeadingControl
            cursor.getInt(offset + 7), // cameraInterval
            cursor.getFloat(offset + 8), // cameraDistance
            cursor.getInt(offset + 9), // actionTimeLen
            cursor.getInt(offset + 10), // zoom
            cursor.getInt(offset + 11), // hoverTime
            cursor.getInt(offset + 12), // recordTime
            cursor.getInt(offset + 13) // takePhotoTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CameraActionItemEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPointId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // isNull is checked before the converter, so a NULL column gives a null enum and the
        // converter only ever sees stored values.
        entity.setCameraActionType(cursor.isNull(offset + 2) ? null : cameraActionTypeConverter.convertToEntityProperty(cursor.getInt(offset + 2)));
        // Primitive columns are read without null checks because createTable declares them NOT
        // NULL.
        entity.setGimbalPitch(cursor.getFloat(offset + 3));
        entity.setCameraRoll(cursor.getFloat(offset + 4));
        entity.setDroneYaw(cursor.getFloat(offset + 5));
        entity.setDroneHeadingControl(cursor.isNull(offset + 6) ? null : droneHeadingControlConverter.convertToEntityProperty(cursor.getInt(offset + 6)));
        entity.setCameraInterval(cursor.getInt(offset + 7));
        entity.setCameraDistance(cursor.getFloat(offset + 8));
        entity.setActionTimeLen(cursor.getInt(offset + 9));
        entity.setZoom(cursor.getInt(offset + 10));
        entity.setHoverTime(cursor.getInt(offset + 11));
        entity.setRecordTime(cursor.getInt(offset + 12));
        entity.setTakePhotoTime(cursor.getInt(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CameraActionItemEntity entity, long rowId) {
        // Copies the new row id into the entity so later updates and deletes by key reach this
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CameraActionItemEntity entity) {
        // Returns null for a null entity; hasKey below has no such check.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CameraActionItemEntity entity) {
        // An entity with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "missionActions" to-many relationship of WaypointEntity. */
    public List<CameraActionItemEntity> _queryWaypointEntity_MissionActions(Long pointId) {
        // Building happens once under the DAO lock; eq(null) only creates parameter 0, which each
        // call fills.
        synchronized (this) {
            if (waypointEntity_MissionActionsQuery == null) {
                QueryBuilder<CameraActionItemEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PointId.eq(null));
                waypointEntity_MissionActionsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands each thread its own copy, so setParameter here does not change
        // the query another thread is running.
        Query<CameraActionItemEntity> query = waypointEntity_MissionActionsQuery.forCurrentThread();
        // A null pointId binds NULL, and POINT_ID = NULL matches no row in SQL, giving an empty
        // list. A pointId of 12 returns every action row with POINT_ID 12.
        query.setParameter(0, pointId);
        return query.list();
    }

}
