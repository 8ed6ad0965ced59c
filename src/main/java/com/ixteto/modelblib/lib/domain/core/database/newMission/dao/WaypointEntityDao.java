/*
 * Maps WaypointEntity objects to rows of the SQLite table WAYPOINT through greenDAO's AbstractDao:
 * it creates and drops the table, binds an entity's fields to a statement for insert and update,
 * and rebuilds entities from cursor rows. Each field has one position: its Property ordinal, its
 * column in CREATE TABLE, its bind index (ordinal plus one) and its cursor offset must all agree,
 * so adding or reordering a column means changing every method here together. The action type and
 * the two direction fields are stored as integers through converters. Entities read through a
 * session get that session attached, and the to-many lookup reuses one cached query.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixteto.modelblib.lib.domain.core.database.newMission.converter.MissionActionTypeConverter;
import com.ixteto.modelblib.lib.domain.core.database.newMission.converter.MissionHoverDirectionConverter;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.WaypointEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionCircleDirection;
import com.ixteto.sdk.mission.wp.MissionActionType;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "WAYPOINT".
*/
public class WaypointEntityDao extends AbstractDao<WaypointEntity, Long> {

    /**
     * The CREATE TABLE and DROP TABLE statements below spell the name out rather than using this
     * constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "WAYPOINT";

    /**
     * Properties of entity WaypointEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal that matches the column position. For example,
         * Latitude has ordinal 4, so it is bound at index 5 and read at cursor offset+4. Only Id
         * is flagged as the primary key, and it maps to the column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WaypointMissionId = new Property(1, Long.class, "waypointMissionId", false, "WAYPOINT_MISSION_ID");
        public final static Property MissionActionType = new Property(2, Integer.class, "missionActionType", false, "MISSION_ACTION_TYPE");
        public final static Property HoverTime = new Property(3, Integer.class, "hoverTime", false, "HOVER_TIME");
        public final static Property Latitude = new Property(4, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(5, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Height = new Property(6, Float.class, "height", false, "HEIGHT");
        public final static Property Altitude = new Property(7, Float.class, "altitude", false, "ALTITUDE");
        public final static Property CircleDirection = new Property(8, Integer.class, "circleDirection", false, "CIRCLE_DIRECTION");
        public final static Property CircleRadius = new Property(9, Float.class, "circleRadius", false, "CIRCLE_RADIUS");
        public final static Property CircleNumbers = new Property(10, Integer.class, "circleNumbers", false, "CIRCLE_NUMBERS");
        public final static Property Speed = new Property(11, Float.class, "speed", false, "SPEED");
        public final static Property ShootDistance = new Property(12, Float.class, "shootDistance", false, "SHOOT_DISTANCE");
        public final static Property ShootHorizontalAngle = new Property(13, Float.class, "shootHorizontalAngle", false, "SHOOT_HORIZONTAL_ANGLE");
        public final static Property EnterAngle = new Property(14, Float.class, "enterAngle", false, "ENTER_ANGLE");
        public final static Property FlyDirection = new Property(15, Integer.class, "flyDirection", false, "FLY_DIRECTION");
        public final static Property PoiIndex = new Property(16, Integer.class, "poiIndex", false, "POI_INDEX");
        /**
         * Zoom, TurnRadius and HeightPriority use primitive int, matching their NOT NULL columns;
         * they are bound and read without any null checks.
         */
        public final static Property Zoom = new Property(17, int.class, "zoom", false, "ZOOM");
        public final static Property TurnRadius = new Property(18, int.class, "turnRadius", false, "TURN_RADIUS");
        public final static Property HeightPriority = new Property(19, int.class, "heightPriority", false, "HEIGHT_PRIORITY");
    }

    /**
     * The circle and fly directions each get their own converter instance of the same type, and
     * both turn a MissionCircleDirection into an int column value and back.
     */
    private final MissionActionTypeConverter missionActionTypeConverter = new MissionActionTypeConverter();
    private final MissionHoverDirectionConverter circleDirectionConverter = new MissionHoverDirectionConverter();
    private final MissionHoverDirectionConverter flyDirectionConverter = new MissionHoverDirectionConverter();

    /**
     * Stays null when the one-argument constructor is used, in which case attachEntity hands
     * entities a null session.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on the first relationship lookup and then reused for the life of this DAO; its
     * creation is guarded by synchronizing on this DAO.
     */
    private Query<WaypointEntity> waypointMissionEntity_WaypointListQuery;

    public WaypointEntityDao(DaoConfig config) {
        super(config);
    }
    
    public WaypointEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, calling this again on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT lets SQLite assign _id when it is left NULL on insert. The last three
        // columns are NOT NULL, which is why their fields are bound and read unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"WAYPOINT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"WAYPOINT_MISSION_ID\" INTEGER," + // 1: waypointMissionId
                "\"MISSION_ACTION_TYPE\" INTEGER," + // 2: missionActionType
                "\"HOVER_TIME\" INTEGER," + // 3: hoverTime
                "\"LATITUDE\" REAL," + // 4: latitude
                "\"LONGITUDE\" REAL," + // 5: longitude
                "\"HEIGHT\" REAL," + // 6: height
                "\"ALTITUDE\" REAL," + // 7: altitude
                "\"CIRCLE_DIRECTION\" INTEGER," + // 8: circleDirection
                "\"CIRCLE_RADIUS\" REAL," + // 9: circleRadius
                "\"CIRCLE_NUMBERS\" INTEGER," + // 10: circleNumbers
                "\"SPEED\" REAL," + // 11: speed
                "\"SHOOT_DISTANCE\" REAL," + // 12: shootDistance
                "\"SHOOT_HORIZONTAL_ANGLE\" REAL," + // 13: shootHorizontalAngle
                "\"ENTER_ANGLE\" REAL," + // 14: enterAngle
                "\"FLY_DIRECTION\" INTEGER," + // 15: flyDirection
                "\"POI_INDEX\" INTEGER," + // 16: poiIndex
                "\"ZOOM\" INTEGER NOT NULL ," + // 17: zoom
                "\"TURN_RADIUS\" INTEGER NOT NULL ," + // 18: turnRadius
                "\"HEIGHT_PRIORITY\" INTEGER NOT NULL );"); // 19: heightPriority
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With IF EXISTS, dropping a table that is absent succeeds silently; without it, execSQL
        // fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WAYPOINT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WaypointEntity entity) {
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns a new key, which
        // updateKeyAfterInsert then writes back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long waypointMissionId = entity.getWaypointMissionId();
        if (waypointMissionId != null) {
            stmt.bindLong(2, waypointMissionId);
        }
 
        // The enum is stored as whatever integer the converter returns, and readEntity feeds that
        // same integer back through the converter, so the two directions of the converter must
        // stay consistent.
        MissionActionType missionActionType = entity.getMissionActionType();
        if (missionActionType != null) {
            stmt.bindLong(3, missionActionTypeConverter.convertToDatabaseValue(missionActionType));
        }
 
        Integer hoverTime = entity.getHoverTime();
        if (hoverTime != null) {
            stmt.bindLong(4, hoverTime);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(5, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(6, longitude);
        }
 
        // Float values are widened to double for the REAL column and narrowed again by getFloat
        // when read, so precision beyond float is never kept.
        Float height = entity.getHeight();
        if (height != null) {
            stmt.bindDouble(7, height);
        }
 
        Float altitude = entity.getAltitude();
        if (altitude != null) {
            stmt.bindDouble(8, altitude);
        }
 
        // Uses the circle-direction converter, which is separate from the one for flyDirection at
        // index 16, although both hold the same enum type.
        MissionCircleDirection circleDirection = entity.getCircleDirection();
        if (circleDirection != null) {
            stmt.bindLong(9, circleDirectionConverter.convertToDatabaseValue(circleDirection));
        }
 
        Float circleRadius = entity.getCircleRadius();
        if (circleRadius != null) {
            stmt.bindDouble(10, circleRadius);
        }
 
        Integer circleNumbers = entity.getCircleNumbers();
        if (circleNumbers != null) {
            stmt.bindLong(11, circleNumbers);
        }
 
        Float speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindDouble(12, speed);
        }
 
        Float shootDistance = entity.getShootDistance();
        if (shootDistance != null) {
            stmt.bindDouble(13, shootDistance);
        }
 
        Float shootHorizontalAngle = entity.getShootHorizontalAngle();
        if (shootHorizontalAngle != null) {
            stmt.bindDouble(14, shootHorizontalAngle);
        }
 
        Float enterAngle = entity.getEnterAngle();
        if (enterAngle != null) {
            stmt.bindDouble(15, enterAngle);
        }
 
        MissionCircleDirection flyDirection = entity.getFlyDirection();
        if (flyDirection != null) {
            stmt.bindLong(16, flyDirectionConverter.convertToDatabaseValue(flyDirection));
        }
 
        // poiIndex is the last nullable field; everything after it is a primitive and is bound
        // even when its value is 0.
        Integer poiIndex = entity.getPoiIndex();
        if (poiIndex != null) {
            stmt.bindLong(17, poiIndex);
        }
        // These getters return primitives, so a default of 0 is stored as 0 rather than NULL,
        // satisfying the NOT NULL columns.
        stmt.bindLong(18, entity.getZoom());
        stmt.bindLong(19, entity.getTurnRadius());
        stmt.bindLong(20, entity.getHeightPriority());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WaypointEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long waypointMissionId = entity.getWaypointMissionId();
        if (waypointMissionId != null) {
            stmt.bindLong(2, waypointMissionId);
        }
 
        MissionActionType missionActionType = entity.getMissionActionType();
        if (missionActionType != null) {
            stmt.bindLong(3, missionActionTypeConverter.convertToDatabaseValue(missionActionType));
        }
 
        Integer hoverTime = entity.getHoverTime();
        if (hoverTime != null) {
            stmt.bindLong(4, hoverTime);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(5, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(6, longitude);
        }
 
        Float height = entity.getHeight();
        if (height != null) {
            stmt.bindDouble(7, height);
        }
 
        Float altitude = entity.getAltitude();
        if (altitude != null) {
            stmt.bindDouble(8, altitude);
        }
 
        MissionCircleDirection circleDirection = entity.getCircleDirection();
        if (circleDirection != null) {
            stmt.bindLong(9, circleDirectionConverter.convertToDatabaseValue(circleDirection));
        }
 
        Float circleRadius = entity.getCircleRadius();
        if (circleRadius != null) {
            stmt.bindDouble(10, circleRadius);
        }
 
        Integer circleNumbers = entity.getCircleNumbers();
        if (circleNumbers != null) {
            stmt.bindLong(11, circleNumbers);
        }
 
        Float speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindDouble(12, speed);
        }
 
        Float shootDistance = entity.getShootDistance();
        if (shootDistance != null) {
            stmt.bindDouble(13, shootDistance);
        }
 
        Float shootHorizontalAngle = entity.getShootHorizontalAngle();
        if (shootHorizontalAngle != null) {
            stmt.bindDouble(14, shootHorizontalAngle);
        }
 
        Float enterAngle = entity.getEnterAngle();
        if (enterAngle != null) {
            stmt.bindDouble(15, enterAngle);
        }
 
        MissionCircleDirection flyDirection = entity.getFlyDirection();
        if (flyDirection != null) {
            stmt.bindLong(16, flyDirectionConverter.convertToDatabaseValue(flyDirection));
        }
 
        // As in the other overload, only a non-null poiIndex is bound, and the three primitive
        // fields follow unconditionally.
        Integer poiIndex = entity.getPoiIndex();
        if (poiIndex != null) {
            stmt.bindLong(17, poiIndex);
        }
        stmt.bindLong(18, entity.getZoom());
        stmt.bindLong(19, entity.getTurnRadius());
        stmt.bindLong(20, entity.getHeightPriority());
    }

    @Override
    protected final void attachEntity(WaypointEntity entity) {
        // After the base step, the session is stored on the entity so that its relationship
        // getters can load related rows through it.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's first column sits in the cursor, so it is nonzero when the
        // columns follow other data in the row. A NULL _id yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WaypointEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order exactly. Each nullable column yields null when
        // NULL, and a converter is called only for non-NULL values, so it never receives a missing
        // value.
        WaypointEntity entity = new WaypointEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // waypointMissionId
            cursor.isNull(offset + 2) ? null : missionActionTypeConverter.convertToEntityProperty(cursor.getInt(offset + 2)), // missionActionType
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // hoverTime
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // latitude
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // longitude
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // height
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // altitude
            cursor.isNull(offset + 8) ? null : circleDirectionConverter.convertToEntityProperty(cursor.getInt(offset + 8)), // circleDirection
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // circleRadius
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // circleNumbers
            cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11), // speed
            cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // shootDistance
            cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13), // shootHorizontalAngle
            cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14), // enterAngle
            cursor.isNull(offset + 15) ? null : flyDirectionConverter.convertToEntityProperty(cursor.getInt(offset + 15)), // flyDirection
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // poiIndex
            cursor.getInt(offset + 17), // zoom
            cursor.getInt(offset + 18), // turnRadius
            cursor.getInt(offset + 19) // heightPriority
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WaypointEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWaypointMissionId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMissionActionType(cursor.isNull(offset + 2) ? null : missionActionTypeConverter.convertToEntityProperty(cursor.getInt(offset + 2)));
        entity.setHoverTime(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLatitude(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setLongitude(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setHeight(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setAltitude(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setCircleDirection(cursor.isNull(offset + 8) ? null : circleDirectionConverter.convertToEntityProperty(cursor.getInt(offset + 8)));
        entity.setCircleRadius(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setCircleNumbers(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setSpeed(cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11));
        entity.setShootDistance(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setShootHorizontalAngle(cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13));
        entity.setEnterAngle(cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14));
        entity.setFlyDirection(cursor.isNull(offset + 15) ? null : flyDirectionConverter.convertToEntityProperty(cursor.getInt(offset + 15)));
        entity.setPoiIndex(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setZoom(cursor.getInt(offset + 17));
        entity.setTurnRadius(cursor.getInt(offset + 18));
        entity.setHeightPriority(cursor.getInt(offset + 19));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WaypointEntity entity, long rowId) {
        // After an insert with a null id, the row id SQLite assigned is stored on the entity so
        // that later updates and deletes target that row; the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WaypointEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WaypointEntity entity) {
        // True once an id is set, either assigned by the caller or written back after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows existing rows to be rewritten through update calls.
        return true;
    }
    
    /** Internal query to resolve the "waypointList" to-many relationship of WaypointMissionEntity. */
    public List<WaypointEntity> _queryWaypointMissionEntity_WaypointList(Long waypointMissionId) {
        // Only one thread builds the shared query. The placeholder null in eq(null) is replaced
        // per call through parameter 0.
        synchronized (this) {
            if (waypointMissionEntity_WaypointListQuery == null) {
                QueryBuilder<WaypointEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.WaypointMissionId.eq(null));
                waypointMissionEntity_WaypointListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own query instance, so setting the parameter here
        // cannot change a query another thread is running.
        Query<WaypointEntity> query = waypointMissionEntity_WaypointListQuery.forCurrentThread();
        // For a waypointMissionId of 7, the query returns every WAYPOINT row whose
        // WAYPOINT_MISSION_ID is 7. No ordering clause is added, so rows come back in whatever
        // order SQLite returns them.
        query.setParameter(0, waypointMissionId);
        return query.list();
    }

}
