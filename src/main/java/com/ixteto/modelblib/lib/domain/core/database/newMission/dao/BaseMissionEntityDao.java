/*
 * Maps BaseMissionEntity objects to rows of BASE_MISSION_ENTITY for greenDAO. One five-column
 * order ties together the Properties ordinals, createTable, the 1-based bind indexes and the
 * cursor offsets, so a column change must touch all of them. greenDAO calls bindValues on insert
 * and update, readEntity when loading, and updateKeyAfterInsert to write the new row id back.
 * _queryTaskEntity_TaskList loads the rows whose TASK_ID matches a given task through one cached
 * query.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.BaseMissionEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "BASE_MISSION_ENTITY".
*/
public class BaseMissionEntityDao extends AbstractDao<BaseMissionEntity, Long> {

    public static final String TABLENAME = "BASE_MISSION_ENTITY";

    /**
     * Properties of entity BaseMissionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the primary key, stored in _id. Each ordinal equals the cursor offset and is one
         * less than the bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaskId = new Property(1, Long.class, "taskId", false, "TASK_ID");
        /**
         * Declared as primitive int, so the column is NOT NULL and always bound; the other four
         * properties are Long and may be null.
         */
        public final static Property MissionType = new Property(2, int.class, "missionType", false, "MISSION_TYPE");
        public final static Property WaypointMissionId = new Property(3, Long.class, "waypointMissionId", false, "WAYPOINT_MISSION_ID");
        public final static Property MappingMissionId = new Property(4, Long.class, "mappingMissionId", false, "MAPPING_MISSION_ID");
    }

    /**
     * Null when the one-argument constructor is used, and attachEntity then hands entities a null
     * session.
     */
    private DaoSession daoSession;

    private Query<BaseMissionEntity> taskEntity_TaskListQuery;

    public BaseMissionEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BaseMissionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call run against a database that already has the table, without
        // an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_MISSION_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TASK_ID\" INTEGER," + // 1: taskId
                "\"MISSION_TYPE\" INTEGER NOT NULL," + // 2: missionType
                "\"WAYPOINT_MISSION_ID\" INTEGER," + // 3: waypointMissionId
                "\"MAPPING_MISSION_ID\" INTEGER );"); // 4: mappingMissionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_MISSION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseMissionEntity entity) {
        // Clearing first means a null field leaves its parameter NULL rather than the previous
        // entity's value. E.g. id null, taskId 7, missionType 2 binds only index 2 to 7 and index
        // 3 to 2.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, so SQLite assigns the next AUTOINCREMENT value on insert.
            stmt.bindLong(1, id);
        }
 
        Long taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindLong(2, taskId);
        }
        stmt.bindLong(3, entity.getMissionType());
 
        Long waypointMissionId = entity.getWaypointMissionId();
        if (waypointMissionId != null) {
            stmt.bindLong(4, waypointMissionId);
        }
 
        Long mappingMissionId = entity.getMappingMissionId();
        if (mappingMissionId != null) {
            stmt.bindLong(5, mappingMissionId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseMissionEntity entity) {
        // Same binding as the DatabaseStatement overload, for greenDAO's SQLiteStatement path;
        // both must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindLong(2, taskId);
        }
        stmt.bindLong(3, entity.getMissionType());
 
        Long waypointMissionId = entity.getWaypointMissionId();
        if (waypointMissionId != null) {
            stmt.bindLong(4, waypointMissionId);
        }
 
        Long mappingMissionId = entity.getMappingMissionId();
        if (mappingMissionId != null) {
            stmt.bindLong(5, mappingMissionId);
        }
    }

    @Override
    protected final void attachEntity(BaseMissionEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is not zero when rows
        // of several entities are read together.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BaseMissionEntity readEntity(Cursor cursor, int offset) {
        BaseMissionEntity entity = new BaseMissionEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // taskId
            cursor.getInt(offset + 2), // missionType
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // waypointMissionId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // mappingMissionId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BaseMissionEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // No null check is needed because MISSION_TYPE is declared NOT NULL.
        entity.setMissionType(cursor.getInt(offset + 2));
        entity.setWaypointMissionId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setMappingMissionId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BaseMissionEntity entity, long rowId) {
        // Writes the new row id into the entity so it can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BaseMissionEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BaseMissionEntity entity) {
        // Unlike getKey, this does not accept a null entity.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "taskList" to-many relationship of TaskEntity. */
    public List<BaseMissionEntity> _queryTaskEntity_TaskList(Long taskId) {
        // The query is built once under the DAO lock; eq(null) only reserves parameter 0, which
        // each call fills in.
        synchronized (this) {
            if (taskEntity_TaskListQuery == null) {
                QueryBuilder<BaseMissionEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.TaskId.eq(null));
                taskEntity_TaskListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter does not
        // disturb other threads using the cached query.
        Query<BaseMissionEntity> query = taskEntity_TaskListQuery.forCurrentThread();
        // A null taskId makes the SQL compare TASK_ID = NULL, which matches no row, so the list
        // comes back empty.
        query.setParameter(0, taskId);
        return query.list();
    }

}
