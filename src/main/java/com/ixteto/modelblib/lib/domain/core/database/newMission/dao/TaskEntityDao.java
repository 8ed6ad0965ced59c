/*
 * Maps TaskEntity objects to and from rows of the TASK_ENTITY SQLite table on top of greenDAO's
 * AbstractDao. Writes go through bindValues, which fills 1-based statement parameters in the
 * column order fixed by Properties and createTable. Reads go through readEntity, which takes
 * values from a 0-based cursor offset in that same order. Three enum-typed fields pass through
 * converter instances in both directions. The deep methods build one SELECT that left-joins the
 * home point, task info and coordinate tables, then split each row into the task and its three
 * related entities using column counts taken from the session's DAOs; they read daoSession, so
 * they need the constructor that receives one.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixteto.common.mission.evo.RemoteControlLostSignalAction;
import com.ixteto.modelblib.lib.domain.core.database.newMission.converter.MissionFinishActionTypeConverter;
import com.ixteto.modelblib.lib.domain.core.database.newMission.converter.MissionLossActionConverter;
import com.ixteto.modelblib.lib.domain.core.database.newMission.converter.MissionObstacleModeConverter;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.TaskEntity;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;
import com.ixteto.sdk.mission.wp.enums.ObstacleType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/** 
 * DAO for table "TASK_ENTITY".
*/
public class TaskEntityDao extends AbstractDao<TaskEntity, Long> {

    /**
     * createTable, dropTable and getSelectDeep spell the table name out literally instead of using
     * this constant, so a rename has to change every one of them.
     */
    public static final String TABLENAME = "TASK_ENTITY";

    /**
     * Properties of entity TaskEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, and it has to match three other
         * places: the createTable column order, the bindValues parameter index minus one, and the
         * readEntity cursor offset. For example, TotalTime has ordinal 9, is bound at parameter 10
         * and is read at offset + 9. Id is the primary key and is stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property HomePointId = new Property(2, Long.class, "homePointId", false, "HOME_POINT_ID");
        /**
         * These three Integer-typed properties hold enum values that the converters map to
         * integers; a null enum leaves the column NULL.
         */
        public final static Property FinishActionType = new Property(3, Integer.class, "finishActionType", false, "FINISH_ACTION_TYPE");
        public final static Property ControlLostSignalAction = new Property(4, Integer.class, "controlLostSignalAction", false, "CONTROL_LOST_SIGNAL_ACTION");
        public final static Property ObstacleAvoidanceMode = new Property(5, Integer.class, "obstacleAvoidanceMode", false, "OBSTACLE_AVOIDANCE_MODE");
        /**
         * Primitive int here, unlike ObstacleAvoidanceMode, so the column is NOT NULL and
         * bindValues binds it without a null check.
         */
        public final static Property SideObstacleMode = new Property(6, int.class, "sideObstacleMode", false, "SIDE_OBSTACLE_MODE");
        public final static Property EnableTopographyFollow = new Property(7, Boolean.class, "enableTopographyFollow", false, "ENABLE_TOPOGRAPHY_FOLLOW");
        public final static Property TaskInfoId = new Property(8, Long.class, "taskInfoId", false, "TASK_INFO_ID");
        public final static Property TotalTime = new Property(9, int.class, "totalTime", false, "TOTAL_TIME");
        public final static Property TotalDistance = new Property(10, int.class, "totalDistance", false, "TOTAL_DISTANCE");
        public final static Property TotalPhotos = new Property(11, int.class, "totalPhotos", false, "TOTAL_PHOTOS");
        public final static Property RemainingTime = new Property(12, int.class, "remainingTime", false, "REMAINING_TIME");
        public final static Property RemainingDistance = new Property(13, int.class, "remainingDistance", false, "REMAINING_DISTANCE");
        public final static Property RemainingPhotos = new Property(14, int.class, "remainingPhotos", false, "REMAINING_PHOTOS");
        public final static Property PauseIndex = new Property(15, int.class, "pauseIndex", false, "PAUSE_INDEX");
        /**
         * Primitive boolean properties are stored as INTEGER 1 or 0 and read back as "value != 0".
         */
        public final static Property IsTransformToGD = new Property(16, boolean.class, "isTransformToGD", false, "IS_TRANSFORM_TO_GD");
        public final static Property PhotoAspectRatio = new Property(17, int.class, "photoAspectRatio", false, "PHOTO_ASPECT_RATIO");
        public final static Property PhotoFileFormat = new Property(18, int.class, "photoFileFormat", false, "PHOTO_FILE_FORMAT");
        public final static Property RecordMission = new Property(19, int.class, "recordMission", false, "RECORD_MISSION");
        public final static Property AltitudeType = new Property(20, int.class, "altitudeType", false, "ALTITUDE_TYPE");
        public final static Property IsKml = new Property(21, boolean.class, "isKml", false, "IS_KML");
        public final static Property DroneLocationId = new Property(22, Long.class, "droneLocationId", false, "DRONE_LOCATION_ID");
        /**
         * Floats are stored in REAL columns; bindValues widens them with bindDouble and readEntity
         * narrows them again with getFloat.
         */
        public final static Property PauseLat = new Property(23, float.class, "pauseLat", false, "PAUSE_LAT");
        public final static Property PauseLon = new Property(24, float.class, "pauseLon", false, "PAUSE_LON");
        public final static Property PauseAlt = new Property(25, float.class, "pauseAlt", false, "PAUSE_ALT");
    }

    /**
     * Each converter maps an enum to an integer column value and back; bindValues and both
     * readEntity methods share the same instance.
     */
    private final MissionFinishActionTypeConverter finishActionTypeConverter = new MissionFinishActionTypeConverter();
    private final MissionLossActionConverter controlLostSignalActionConverter = new MissionLossActionConverter();
    private final MissionObstacleModeConverter obstacleAvoidanceModeConverter = new MissionObstacleModeConverter();

    /**
     * Stays null when the single-argument constructor is used; in that case attachEntity hands the
     * entity a null session and every deep method fails on daoSession.
     */
    private DaoSession daoSession;

    /**
     * SQL prefix for the deep joins, built on the first call to getSelectDeep and reused after
     * that.
     */
    private String selectDeep;

    public TaskEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TaskEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by wrapper types in Properties are nullable, and those backed by
        // primitives are NOT NULL. AUTOINCREMENT makes SQLite assign _id whenever the insert binds
        // no id.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GUID\" TEXT," + // 1: guid
                "\"HOME_POINT_ID\" INTEGER," + // 2: homePointId
                "\"FINISH_ACTION_TYPE\" INTEGER," + // 3: finishActionType
                "\"CONTROL_LOST_SIGNAL_ACTION\" INTEGER," + // 4: controlLostSignalAction
                "\"OBSTACLE_AVOIDANCE_MODE\" INTEGER," + // 5: obstacleAvoidanceMode
                "\"SIDE_OBSTACLE_MODE\" INTEGER NOT NULL ," + // 6: sideObstacleMode
                "\"ENABLE_TOPOGRAPHY_FOLLOW\" INTEGER," + // 7: enableTopographyFollow
                "\"TASK_INFO_ID\" INTEGER," + // 8: taskInfoId
                "\"TOTAL_TIME\" INTEGER NOT NULL ," + // 9: totalTime
                "\"TOTAL_DISTANCE\" INTEGER NOT NULL ," + // 10: totalDistance
                "\"TOTAL_PHOTOS\" INTEGER NOT NULL ," + // 11: totalPhotos
                "\"REMAINING_TIME\" INTEGER NOT NULL ," + // 12: remainingTime
                "\"REMAINING_DISTANCE\" INTEGER NOT NULL ," + // 13: remainingDistance
                "\"REMAINING_PHOTOS\" INTEGER NOT NULL ," + // 14: remainingPhotos
                "\"PAUSE_INDEX\" INTEGER NOT NULL ," + // 15: pauseIndex
                "\"IS_TRANSFORM_TO_GD\" INTEGER NOT NULL ," + // 16: isTransformToGD
                "\"PHOTO_ASPECT_RATIO\" INTEGER NOT NULL ," + // 17: photoAspectRatio
                "\"PHOTO_FILE_FORMAT\" INTEGER NOT NULL ," + // 18: photoFileFormat
                "\"RECORD_MISSION\" INTEGER NOT NULL ," + // 19: recordMission
                "\"ALTITUDE_TYPE\" INTEGER NOT NULL ," + // 20: altitudeType
                "\"IS_KML\" INTEGER NOT NULL ," + // 21: isKml
                "\"DRONE_LOCATION_ID\" INTEGER," + // 22: droneLocationId
                "\"PAUSE_LAT\" REAL NOT NULL ," + // 23: pauseLat
                "\"PAUSE_LON\" REAL NOT NULL ," + // 24: pauseLon
                "\"PAUSE_ALT\" REAL NOT NULL );"); // 25: pauseAlt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskEntity entity) {
        // Clearing first matters because parameters for null fields are skipped below. Without it,
        // a reused statement would keep the previous entity's value in those slots instead of
        // writing NULL.
        stmt.clearBindings();
 
        // If the id is null, parameter 1 stays NULL, so an insert gets a new rowid from SQLite,
        // which updateKeyAfterInsert then copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(2, guid);
        }
 
        Long homePointId = entity.getHomePointId();
        if (homePointId != null) {
            stmt.bindLong(3, homePointId);
        }
 
        MissionFinishActionType finishActionType = entity.getFinishActionType();
        if (finishActionType != null) {
            // The converter turns the enum into the integer stored in FINISH_ACTION_TYPE, and the
            // converter's reverse method restores the enum.
            stmt.bindLong(4, finishActionTypeConverter.convertToDatabaseValue(finishActionType));
        }
 
        RemoteControlLostSignalAction controlLostSignalAction = entity.getControlLostSignalAction();
        if (controlLostSignalAction != null) {
            stmt.bindLong(5, controlLostSignalActionConverter.convertToDatabaseValue(controlLostSignalAction));
        }
 
        ObstacleType obstacleAvoidanceMode = entity.getObstacleAvoidanceMode();
        if (obstacleAvoidanceMode != null) {
            stmt.bindLong(6, obstacleAvoidanceModeConverter.convertToDatabaseValue(obstacleAvoidanceMode));
        }
        // Primitive-backed fields are always bound because their columns reject NULL.
        stmt.bindLong(7, entity.getSideObstacleMode());
 
        Boolean enableTopographyFollow = entity.getEnableTopographyFollow();
        if (enableTopographyFollow != null) {
            // A Boolean wrapper gives three states: true is stored as 1, false as 0, and null
            // leaves the column NULL.
            stmt.bindLong(8, enableTopographyFollow ? 1L: 0L);
        }
 
        Long taskInfoId = entity.getTaskInfoId();
        if (taskInfoId != null) {
            stmt.bindLong(9, taskInfoId);
        }
        // Parameters 10 to 22 map one-to-one onto Properties ordinals 9 to 21; any new column has
        // to keep this sequence in step with createTable.
        stmt.bindLong(10, entity.getTotalTime());
        stmt.bindLong(11, entity.getTotalDistance());
        stmt.bindLong(12, entity.getTotalPhotos());
        stmt.bindLong(13, entity.getRemainingTime());
        stmt.bindLong(14, entity.getRemainingDistance());
        stmt.bindLong(15, entity.getRemainingPhotos());
        stmt.bindLong(16, entity.getPauseIndex());
        stmt.bindLong(17, entity.getIsTransformToGD() ? 1L: 0L);
        stmt.bindLong(18, entity.getPhotoAspectRatio());
        stmt.bindLong(19, entity.getPhotoFileFormat());
        stmt.bindLong(20, entity.getRecordMission());
        stmt.bindLong(21, entity.getAltitudeType());
        stmt.bindLong(22, entity.getIsKml() ? 1L: 0L);
 
        Long droneLocationId = entity.getDroneLocationId();
        if (droneLocationId != null) {
            stmt.bindLong(23, droneLocationId);
        }
        // The float pause coordinates are widened to double for binding into REAL columns.
        stmt.bindDouble(24, entity.getPauseLat());
        stmt.bindDouble(25, entity.getPauseLon());
        stmt.bindDouble(26, entity.getPauseAlt());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskEntity entity) {
        // Same binding as the DatabaseStatement overload, applied to Android's SQLiteStatement
        // directly; the two bodies must stay identical or the two statement paths would write
        // different rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(2, guid);
        }
 
        Long homePointId = entity.getHomePointId();
        if (homePointId != null) {
            stmt.bindLong(3, homePointId);
        }
 
        MissionFinishActionType finishActionType = entity.getFinishActionType();
        if (finishActionType != null) {
            stmt.bindLong(4, finishActionTypeConverter.convertToDatabaseValue(finishActionType));
        }
 
        RemoteControlLostSignalAction controlLostSignalAction = entity.getControlLostSignalAction();
        if (controlLostSignalAction != null) {
            stmt.bindLong(5, controlLostSignalActionConverter.convertToDatabaseValue(controlLostSignalAction));
        }
 
        ObstacleType obstacleAvoidanceMode = entity.getObstacleAvoidanceMode();
        if (obstacleAvoidanceMode != null) {
            stmt.bindLong(6, obstacleAvoidanceModeConverter.convertToDatabaseValue(obstacleAvoidanceMode));
        }
        stmt.bindLong(7, entity.getSideObstacleMode());
 
        Boolean enableTopographyFollow = entity.getEnableTopographyFollow();
        if (enableTopographyFollow != null) {
            stmt.bindLong(8, enableTopographyFollow ? 1L: 0L);
        }
 
        Long taskInfoId = entity.getTaskInfoId();
        if (taskInfoId != null) {
            stmt.bindLong(9, taskInfoId);
        }
        stmt.bindLong(10, entity.getTotalTime());
        stmt.bindLong(11, entity.getTotalDistance());
        stmt.bindLong(12, entity.getTotalPhotos());
        stmt.bindLong(13, entity.getRemainingTime());
        stmt.bindLong(14, entity.getRemainingDistance());
        stmt.bindLong(15, entity.getRemainingPhotos());
        stmt.bindLong(16, entity.getPauseIndex());
        stmt.bindLong(17, entity.getIsTransformToGD() ? 1L: 0L);
        stmt.bindLong(18, entity.getPhotoAspectRatio());
        stmt.bindLong(19, entity.getPhotoFileFormat());
        stmt.bindLong(20, entity.getRecordMission());
        stmt.bindLong(21, entity.getAltitudeType());
        stmt.bindLong(22, entity.getIsKml() ? 1L: 0L);
 
        Long droneLocationId = entity.getDroneLocationId();
        if (droneLocationId != null) {
            stmt.bindLong(23, droneLocationId);
        }
        stmt.bindDouble(24, entity.getPauseLat());
        stmt.bindDouble(25, entity.getPauseLon());
        stmt.bindDouble(26, entity.getPauseAlt());
    }

    @Override
    protected final void attachEntity(TaskEntity entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session; it is null when the DAO was built without one.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first task column at the given offset, and a NULL _id comes back as a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TaskEntity readEntity(Cursor cursor, int offset) {
        // The arguments follow the TaskEntity constructor order, which equals the column order.
        // The offset lets the same code read the task columns from a row in which they do not
        // start at position 0.
        TaskEntity entity = new TaskEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // homePointId
            cursor.isNull(offset + 3) ? null : finishActionTypeConverter.convertToEntityProperty(cursor.getInt(offset + 3)), // finishActionType
            cursor.isNull(offset + 4) ? null : controlLostSignalActionConverter.convertToEntityProperty(cursor.getInt(offset + 4)), // controlLostSignalAction
            cursor.isNull(offset + 5) ? null : obstacleAvoidanceModeConverter.convertToEntityProperty(cursor.getInt(offset + 5)), // obstacleAvoidanceMode
            cursor.getInt(offset + 6), // sideObstacleMode
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // enableTopographyFollow
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // taskInfoId
            cursor.getInt(offset + 9), // totalTime
            cursor.getInt(offset + 10), // totalDistance
            cursor.getInt(offset + 11), // totalPhotos
            cursor.getInt(offset + 12), // remainingTime
            cursor.getInt(offset + 13), // remainingDistance
            cursor.getInt(offset + 14), // remainingPhotos
            cursor.getInt(offset + 15), // pauseIndex
            cursor.getShort(offset + 16) != 0, // isTransformToGD
            cursor.getInt(offset + 17), // photoAspectRatio
            cursor.getInt(offset + 18), // photoFileFormat
            cursor.getInt(offset + 19), // recordMission
            cursor.getInt(offset + 20), // altitudeType
            cursor.getShort(offset + 21) != 0, // isKml
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // droneLocationId
            cursor.getFloat(offset + 23), // pauseLat
            cursor.getFloat(offset + 24), // pauseLon
            cursor.getFloat(offset + 25) // pauseAlt
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TaskEntity entity, int offset) {
        // The in-place variant overwrites every field, including the id, so the same object takes
        // on the state of whichever row the cursor is on.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHomePointId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setFinishActionType(cursor.isNull(offset + 3) ? null : finishActionTypeConverter.convertToEntityProperty(cursor.getInt(offset + 3)));
        entity.setControlLostSignalAction(cursor.isNull(offset + 4) ? null : controlLostSignalActionConverter.convertToEntityProperty(cursor.getInt(offset + 4)));
        entity.setObstacleAvoidanceMode(cursor.isNull(offset + 5) ? null : obstacleAvoidanceModeConverter.convertToEntityProperty(cursor.getInt(offset + 5)));
        entity.setSideObstacleMode(cursor.getInt(offset + 6));
        entity.setEnableTopographyFollow(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setTaskInfoId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setTotalTime(cursor.getInt(offset + 9));
        entity.setTotalDistance(cursor.getInt(offset + 10));
        entity.setTotalPhotos(cursor.getInt(offset + 11));
        entity.setRemainingTime(cursor.getInt(offset + 12));
        entity.setRemainingDistance(cursor.getInt(offset + 13));
        entity.setRemainingPhotos(cursor.getInt(offset + 14));
        entity.setPauseIndex(cursor.getInt(offset + 15));
        entity.setIsTransformToGD(cursor.getShort(offset + 16) != 0);
        entity.setPhotoAspectRatio(cursor.getInt(offset + 17));
        entity.setPhotoFileFormat(cursor.getInt(offset + 18));
        entity.setRecordMission(cursor.getInt(offset + 19));
        entity.setAltitudeType(cursor.getInt(offset + 20));
        entity.setIsKml(cursor.getShort(offset + 21) != 0);
        entity.setDroneLocationId(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setPauseLat(cursor.getFloat(offset + 23));
        entity.setPauseLon(cursor.getFloat(offset + 24));
        entity.setPauseAlt(cursor.getFloat(offset + 25));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TaskEntity entity, long rowId) {
        // The rowId is the value SQLite returned for the insert; it is written into the entity and
        // also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TaskEntity entity) {
        // getKey accepts a null entity and returns null, but hasKey below dereferences the entity
        // and throws on null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaskEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on this entity type.
        return true;
    }
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Column groups are appended in a fixed alias order: T is the task, T0 the home point,
            // T1 the task info and T2 the coordinate. loadCurrentDeep relies on this order when it
            // computes offsets.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getHomePointEntityDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getTaskInfoEntityDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getCoordinate3DEntityDao().getAllColumns());
            builder.append(" FROM TASK_ENTITY T");
            // LEFT JOIN keeps task rows whose foreign key is null or points at no row; the joined
            // columns then come back all NULL for that relation.
            builder.append(" LEFT JOIN HOME_POINT_ENTITY T0 ON T.\"HOME_POINT_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN TASK_INFO_ENTITY T1 ON T.\"TASK_INFO_ID\"=T1.\"_id\"");
            // The drone location is joined from the table named COORDINATE, using the column list
            // of the Coordinate3DEntity DAO.
            builder.append(" LEFT JOIN COORDINATE T2 ON T.\"DRONE_LOCATION_ID\"=T2.\"_id\"");
            // The trailing space lets callers append "WHERE ..." or any other clause straight
            // after the prefix.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected TaskEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        // The task columns come first in the deep SELECT, so they are read from offset 0. The lock
        // flag is passed on to loadCurrent.
        TaskEntity entity = loadCurrent(cursor, 0, lock);
        // The home point columns start right after all the task columns. With the 26 task columns
        // (ordinals 0 to 25), that is offset 26; if the home point DAO has h columns, the task
        // info columns start at 26 + h.
        int offset = getAllColumns().length;

        entity.setHomePoint(loadCurrentOther(daoSession.getHomePointEntityDao(), cursor, offset));
        offset += daoSession.getHomePointEntityDao().getAllColumns().length;

        entity.setTaskInfo(loadCurrentOther(daoSession.getTaskInfoEntityDao(), cursor, offset));
        offset += daoSession.getTaskInfoEntityDao().getAllColumns().length;

        // The coordinate group is last in the SELECT, so the offset needs no further increment.
        entity.setDroneLocation(loadCurrentOther(daoSession.getCoordinate3DEntityDao(), cursor, offset));

        return entity;    
    }

    public TaskEntity loadDeep(Long key) {
        // A single-column primary key is required because the WHERE clause below compares each key
        // column against the one bound argument.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test with a "?" placeholder for the aliased key column of T, filled
        // from keyArray.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string selection argument, because rawQuery takes only string
        // arguments.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null, and more than one row throws. The finally block closes the cursor
            // in both cases and on a normal return as well.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true here because this single-row path holds no identity-scope lock of its
            // own.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new TaskEntity objects. */
    public List<TaskEntity> loadAllDeepFromCursor(Cursor cursor) {
        // The count sets the list capacity and tells the identity scope how many entries to
        // reserve.
        int count = cursor.getCount();
        List<TaskEntity> list = new ArrayList<TaskEntity>(count);
        
        // An empty cursor skips both the loop and the locking and returns an empty list.
        if (cursor.moveToFirst()) {
            // The identity scope lock is held across the whole loop and released in finally even
            // if a row fails. The rows themselves are loaded with lock false because this method
            // already holds the lock.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor whether loading succeeds or throws, so the caller must not use the cursor
     * afterwards.
     */
    protected List<TaskEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<TaskEntity> queryDeep(String where, String... selectionArg) {
        // The where text is appended directly after the deep SELECT prefix, so it has to start
        // with a clause keyword such as WHERE and refer to columns through the T, T0, T1 and T2
        // aliases. selectionArg fills its "?" placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
