/*
 * Maps WaypointMissionEntity objects to and from rows of the WAYPOINT_MISSION_ENTITY SQLite table
 * through greenDAO's AbstractDao. createTable and dropTable manage the schema. bindValues writes
 * an entity's fields into a prepared statement by 1-based position, and readKey and readEntity
 * rebuild keys and entities from a cursor by 0-based column offset. The heading-control and
 * camera-action enums go through converters to stored integers in both directions. Column order in
 * Properties, the CREATE statement, the bind indexes and the cursor offsets must stay aligned. The
 * session given to the two-argument constructor is handed to each entity as it is attached.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixteto.modelblib.lib.domain.core.database.newMission.converter.CameraActionTypeConverter;
import com.ixteto.modelblib.lib.domain.core.database.newMission.converter.DroneHeadingControlConverter;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.WaypointMissionEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.sdk.mission.wp.enums.DroneHeadingControl;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WAYPOINT_MISSION_ENTITY".
*/
public class WaypointMissionEntityDao extends AbstractDao<WaypointMissionEntity, Long> {

    public static final String TABLENAME = "WAYPOINT_MISSION_ENTITY";

    /**
     * Properties of entity WaypointMissionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the "_id" primary key; every ordinal equals the cursor offset used in
         * readEntity and is one less than the bind index used in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WaylineHeight = new Property(1, Float.class, "waylineHeight", false, "WAYLINE_HEIGHT");
        public final static Property WaylineSpeed = new Property(2, Float.class, "waylineSpeed", false, "WAYLINE_SPEED");
        /**
         * Declared as Integer because the column holds the converter's integer, not the
         * DroneHeadingControl enum the entity exposes.
         */
        public final static Property DroneHeadingControl = new Property(3, Integer.class, "droneHeadingControl", false, "DRONE_HEADING_CONTROL");
        public final static Property CameraActionType = new Property(4, Integer.class, "cameraActionType", false, "CAMERA_ACTION_TYPE");
        public final static Property CameraInterval = new Property(5, Integer.class, "cameraInterval", false, "CAMERA_INTERVAL");
        /**
         * The primitive float type matches the NOT NULL column; bindValues binds it and readEntity
         * reads it without a null check.
         */
        public final static Property GimbalPitch = new Property(6, float.class, "gimbalPitch", false, "GIMBAL_PITCH");
    };

    /**
     * One converter instance is used both for binding and for reading, so a stored integer must
     * map back to the same enum through convertToEntityProperty.
     */
    private final DroneHeadingControlConverter droneHeadingControlConverter = new DroneHeadingControlConverter();
    private final CameraActionTypeConverter cameraActionTypeConverter = new CameraActionTypeConverter();

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null to
     * the entity.
     */
    private DaoSession daoSession;


    public WaypointMissionEntityDao(DaoConfig config) {
        super(config);
    }
    
    public WaypointMissionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, so it
        // can run on every database open.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WAYPOINT_MISSION_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"WAYLINE_HEIGHT\" REAL," + // 1: waylineHeight
                "\"WAYLINE_SPEED\" REAL," + // 2: waylineSpeed
                "\"DRONE_HEADING_CONTROL\" INTEGER," + // 3: droneHeadingControl
                "\"CAMERA_ACTION_TYPE\" INTEGER," + // 4: cameraActionType
                "\"CAMERA_INTERVAL\" INTEGER," + // 5: cameraInterval
                "\"GIMBAL_PITCH\" REAL NOT NULL );"); // 6: gimbalPitch
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WAYPOINT_MISSION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WaypointMissionEntity entity) {
        // Statements are reused across entities, so clearing matters: a null field skips its bind,
        // and without the clear the slot would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, slot 1 stays NULL, SQLite assigns the next rowid, and
            // updateKeyAfterInsert copies it back into the entity.
            stmt.bindLong(1, id);
        }
 
        Float waylineHeight = entity.getWaylineHeight();
        if (waylineHeight != null) {
            // The Float is widened to double for the REAL column.
            stmt.bindDouble(2, waylineHeight);
        }
 
        Float waylineSpeed = entity.getWaylineSpeed();
        if (waylineSpeed != null) {
            stmt.bindDouble(3, waylineSpeed);
        }
 
        DroneHeadingControl droneHeadingControl = entity.getDroneHeadingControl();
        if (droneHeadingControl != null) {
            // A null enum leaves the column NULL, and readEntity turns that back into null rather
            // than calling the converter.
            stmt.bindLong(4, droneHeadingControlConverter.convertToDatabaseValue(droneHeadingControl));
        }
 
        CameraActionType cameraActionType = entity.getCameraActionType();
        if (cameraActionType != null) {
            stmt.bindLong(5, cameraActionTypeConverter.convertToDatabaseValue(cameraActionType));
        }
 
        Integer cameraInterval = entity.getCameraInterval();
        if (cameraInterval != null) {
            stmt.bindLong(6, cameraInterval);
        }
        // No null check, because the getter returns a primitive and the column is NOT NULL.
        stmt.bindDouble(7, entity.getGimbalPitch());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WaypointMissionEntity entity) {
        // Same binding as the DatabaseStatement overload but for Android's SQLiteStatement; a
        // change to one must be repeated in the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Float waylineHeight = entity.getWaylineHeight();
        if (waylineHeight != null) {
            stmt.bindDouble(2, waylineHeight);
        }
 
        Float waylineSpeed = entity.getWaylineSpeed();
        if (waylineSpeed != null) {
            stmt.bindDouble(3, waylineSpeed);
        }
 
        DroneHeadingControl droneHeadingControl = entity.getDroneHeadingControl();
        if (droneHeadingControl != null) {
            stmt.bindLong(4, droneHeadingControlConverter.convertToDatabaseValue(droneHeadingControl));
        }
 
        CameraActionType cameraActionType = entity.getCameraActionType();
        if (cameraActionType != null) {
            stmt.bindLong(5, cameraActionTypeConverter.convertToDatabaseValue(cameraActionType));
        }
 
        Integer cameraInterval = entity.getCameraInterval();
        if (cameraInterval != null) {
            stmt.bindLong(6, cameraInterval);
        }
        stmt.bindDouble(7, entity.getGimbalPitch());
    }

    @Override
    protected final void attachEntity(WaypointMissionEntity entity) {
        super.attachEntity(entity);
        // Gives the entity the session this DAO was built with, after the base class has attached
        // it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Adding offset lets the key be read when the entity's columns begin past the first column
        // of the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WaypointMissionEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's order. Each nullable column is tested with
        // isNull first, so a NULL becomes null instead of whatever getFloat or getInt return for
        // NULL.
        WaypointMissionEntity entity = new WaypointMissionEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1), // waylineHeight
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // waylineSpeed
            cursor.isNull(offset + 3) ? null : droneHeadingControlConverter.convertToEntityProperty(cursor.getInt(offset + 3)), // droneHeadingControl
            cursor.isNull(offset + 4) ? null : cameraActionTypeConverter.convertToEntityProperty(cursor.getInt(offset + 4)), // cameraActionType
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // cameraInterval
            cursor.getFloat(offset + 6) // gimbalPitch
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WaypointMissionEntity entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets and null handling as the
        // constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWaylineHeight(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
        entity.setWaylineSpeed(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setDroneHeadingControl(cursor.isNull(offset + 3) ? null : droneHeadingControlConverter.convertToEntityProperty(cursor.getInt(offset + 3)));
        entity.setCameraActionType(cursor.isNull(offset + 4) ? null : cameraActionTypeConverter.convertToEntityProperty(cursor.getInt(offset + 4)));
        entity.setCameraInterval(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setGimbalPitch(cursor.getFloat(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WaypointMissionEntity entity, long rowId) {
        // For example, an insert that returns rowId 42 sets the entity's id to 42 and returns 42
        // as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WaypointMissionEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(WaypointMissionEntity entity) {
        // Unlike getKey, this dereferences the entity, so the argument must be non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on entities of this type.
        return true;
    }
    
}
