/*
 * Maps MappingMissionEntity objects to and from rows of one SQLite table through greenDAO's
 * AbstractDao, which calls the hooks defined here during inserts, updates, loads and refreshes.
 * Writes go through bindValues, which fills a prepared statement with 37 positional parameters,
 * converting enum fields to integers with the four converter instances and booleans to 1 or 0.
 * Reads go through readEntity, which pulls the same columns back by cursor offset and either
 * builds a new entity or overwrites an existing one. Column order is shared by Properties,
 * createTable, both bindValues overloads and both readEntity methods, so a column added or moved
 * must be changed in every one of them. After an insert the generated row id is written back into
 * the entity, and attachEntity hands the entity the session passed to the constructor.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixteto.modelblib.lib.domain.core.database.newMission.converter.CameraActionTypeConverter;
import com.ixteto.modelblib.lib.domain.core.database.newMission.converter.CameraTypeConverter;
import com.ixteto.modelblib.lib.domain.core.database.newMission.converter.MappingScaleConverter;
import com.ixteto.modelblib.lib.domain.core.database.newMission.converter.MissionTypeConverter;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.MappingMissionEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingScale;
import com.ixteto.sdk.mission.wp.enums.MissionType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MAPPING_MISSION_ENTITY".
*/
public class MappingMissionEntityDao extends AbstractDao<MappingMissionEntity, Long> {

    /**
     * Table name used by greenDAO; the same name is repeated literally in the SQL of createTable
     * and dropTable, so a rename has to change all three places.
     */
    public static final String TABLENAME = "MAPPING_MISSION_ENTITY";

    /**
     * Properties of entity MappingMissionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, whether it is the primary key,
         * and the column name. The ordinal is the zero-based column position read in readEntity
         * (offset + ordinal) and is one less than the one-based bind index used in bindValues; for
         * example Speed has ordinal 7, is read at offset + 7 and bound at index 8. Id is the only
         * property marked as primary key and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * CameraType, MissionType, CameraActionType and MappingScale are declared as Integer
         * because the column holds the integer produced by the matching converter, not the enum
         * itself.
         */
        public final static Property CameraType = new Property(1, Integer.class, "cameraType", false, "CAMERA_TYPE");
        public final static Property MissionType = new Property(2, Integer.class, "missionType", false, "MISSION_TYPE");
        public final static Property GroundResolution = new Property(3, Float.class, "groundResolution", false, "GROUND_RESOLUTION");
        public final static Property CourseRate = new Property(4, Float.class, "courseRate", false, "COURSE_RATE");
        public final static Property SideRate = new Property(5, Float.class, "sideRate", false, "SIDE_RATE");
        public final static Property CourseAngle = new Property(6, Float.class, "courseAngle", false, "COURSE_ANGLE");
        public final static Property Speed = new Property(7, Float.class, "speed", false, "SPEED");
        public final static Property Height = new Property(8, Float.class, "height", false, "HEIGHT");
        public final static Property RelativeHeight = new Property(9, Float.class, "relativeHeight", false, "RELATIVE_HEIGHT");
        public final static Property RectAngle = new Property(10, Float.class, "rectAngle", false, "RECT_ANGLE");
        /**
         * Boxed types such as Float mark columns that may hold NULL; primitive types such as this
         * float mark columns created NOT NULL and always bound.
         */
        public final static Property GimbalPitch = new Property(11, float.class, "gimbalPitch", false, "GIMBAL_PITCH");
        public final static Property CameraActionType = new Property(12, Integer.class, "cameraActionType", false, "CAMERA_ACTION_TYPE");
        public final static Property CameraInterval = new Property(13, Integer.class, "cameraInterval", false, "CAMERA_INTERVAL");
        public final static Property MappingScale = new Property(14, Integer.class, "mappingScale", false, "MAPPING_SCALE");
        public final static Property MappingRotateAngle = new Property(15, float.class, "mappingRotateAngle", false, "MAPPING_ROTATE_ANGLE");
        /**
         * Booleans are stored in INTEGER columns holding 1 or 0.
         */
        public final static Property AutoDefineAngle = new Property(16, boolean.class, "autoDefineAngle", false, "AUTO_DEFINE_ANGLE");
        public final static Property DoubleGrid = new Property(17, boolean.class, "doubleGrid", false, "DOUBLE_GRID");
        public final static Property ElevationOptimization = new Property(18, boolean.class, "elevationOptimization", false, "ELEVATION_OPTIMIZATION");
        public final static Property TiltHeight = new Property(19, float.class, "tiltHeight", false, "TILT_HEIGHT");
        /**
         * TiltGroundResolution and TiltSpeed are the only double-typed properties; they are read
         * back as double, while every other REAL column is read back as float.
         */
        public final static Property TiltGroundResolution = new Property(20, double.class, "tiltGroundResolution", false, "TILT_GROUND_RESOLUTION");
        public final static Property TiltSpeed = new Property(21, double.class, "tiltSpeed", false, "TILT_SPEED");
        public final static Property TiltCourseRate = new Property(22, float.class, "tiltCourseRate", false, "TILT_COURSE_RATE");
        public final static Property TiltSideRate = new Property(23, float.class, "tiltSideRate", false, "TILT_SIDE_RATE");
        public final static Property TiltGimbalPitch = new Property(24, float.class, "tiltGimbalPitch", false, "TILT_GIMBAL_PITCH");
        public final static Property TakePhotoAngle = new Property(25, int.class, "takePhotoAngle", false, "TAKE_PHOTO_ANGLE");
        public final static Property CoordinatedTurn = new Property(26, boolean.class, "coordinatedTurn", false, "COORDINATED_TURN");
        public final static Property WidthSide = new Property(27, float.class, "WidthSide", false, "WIDTH_SIDE");
        public final static Property WidthHead = new Property(28, float.class, "WidthHead", false, "WIDTH_HEAD");
        /**
         * Field name and column name differ here (C2A_Extend against C2_A__EXTEND), so queries
         * should use this constant rather than a hand-typed column name.
         */
        public final static Property C2A_Extend = new Property(29, float.class, "C2A_Extend", false, "C2_A__EXTEND");
        public final static Property C2B_Extend = new Property(30, float.class, "C2B_Extend", false, "C2_B__EXTEND");
        /**
         * Gimbalmode, UserFPKIsDef, UserFlyPathA, UserEnlargeLIsDef and Heading2Route are int
         * fields kept in NOT NULL INTEGER columns, so they are bound and read without null checks.
         */
        public final static Property Gimbalmode = new Property(31, int.class, "Gimbalmode", false, "GIMBALMODE");
        public final static Property UserFPKIsDef = new Property(32, int.class, "UserFPKIsDef", false, "USER_FPKIS_DEF");
        public final static Property UserFlyPathA = new Property(33, int.class, "UserFlyPathA", false, "USER_FLY_PATH_A");
        public final static Property UserEnlargeLIsDef = new Property(34, int.class, "UserEnlargeLIsDef", false, "USER_ENLARGE_LIS_DEF");
        public final static Property UserEnlargeL = new Property(35, float.class, "UserEnlargeL", false, "USER_ENLARGE_L");
        public final static Property Heading2Route = new Property(36, int.class, "Heading2Route", false, "HEADING2_ROUTE");
    }

    /**
     * One converter per enum-typed column; each turns the enum into the integer stored in its
     * column on write and turns the integer back into the enum on read. They are only called with
     * non-null values, because the surrounding checks handle null and NULL first.
     */
    private final CameraTypeConverter cameraTypeConverter = new CameraTypeConverter();
    private final MissionTypeConverter missionTypeConverter = new MissionTypeConverter();
    private final CameraActionTypeConverter cameraActionTypeConverter = new CameraActionTypeConverter();
    private final MappingScaleConverter mappingScaleConverter = new MappingScaleConverter();

    /**
     * Session given to each attached entity in attachEntity; stays null when the single-argument
     * constructor is used.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so attachEntity passes null to the entities it attaches.
     */
    public MappingMissionEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with a session, which is kept so attachEntity can give it to each entity.
     */
    public MappingMissionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table already exists instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns must appear in Properties ordinal order, because bindValues and readEntity
        // address them by position. The id column is INTEGER PRIMARY KEY AUTOINCREMENT, so an
        // insert with no id bound gets a new row id from SQLite; columns backed by primitive
        // fields are NOT NULL, while boxed or enum fields may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MAPPING_MISSION_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CAMERA_TYPE\" INTEGER," + // 1: cameraType
                "\"MISSION_TYPE\" INTEGER," + // 2: missionType
                "\"GROUND_RESOLUTION\" REAL," + // 3: groundResolution
                "\"COURSE_RATE\" REAL," + // 4: courseRate
                "\"SIDE_RATE\" REAL," + // 5: sideRate
                "\"COURSE_ANGLE\" REAL," + // 6: courseAngle
                "\"SPEED\" REAL NOT NULL ," + // 7: speed
                "\"HEIGHT\" REAL NOT NULL ," + // 8: height
                "\"RELATIVE_HEIGHT\" REAL," + // 9: relativeHeight
                "\"RECT_ANGLE\" REAL," + // 10: rectAngle
                "\"GIMBAL_PITCH\" REAL NOT NULL ," + // 11: gimbalPitch
                "\"CAMERA_ACTION_TYPE\" INTEGER," + // 12: cameraActionType
                "\"CAMERA_INTERVAL\" INTEGER," + // 13: cameraInterval
                "\"MAPPING_SCALE\" INTEGER," + // 14: mappingScale
                "\"MAPPING_ROTATE_ANGLE\" REAL NOT NULL ," + // 15: mappingRotateAngle
                "\"AUTO_DEFINE_ANGLE\" INTEGER NOT NULL ," + // 16: autoDefineAngle
                "\"DOUBLE_GRID\" INTEGER NOT NULL ," + // 17: doubleGrid
                "\"ELEVATION_OPTIMIZATION\" INTEGER NOT NULL ," + // 18: elevationOptimization
                "\"TILT_HEIGHT\" REAL NOT NULL ," + // 19: tiltHeight
                "\"TILT_GROUND_RESOLUTION\" REAL NOT NULL ," + // 20: tiltGroundResolution
                "\"TILT_SPEED\" REAL NOT NULL ," + // 21: tiltSpeed
                "\"TILT_COURSE_RATE\" REAL NOT NULL ," + // 22: tiltCourseRate
                "\"TILT_SIDE_RATE\" REAL NOT NULL ," + // 23: tiltSideRate
                "\"TILT_GIMBAL_PITCH\" REAL NOT NULL ," + // 24: tiltGimbalPitch
                "\"TAKE_PHOTO_ANGLE\" INTEGER NOT NULL ," + // 25: takePhotoAngle
                "\"COORDINATED_TURN\" INTEGER NOT NULL ," + // 26: coordinatedTurn
                "\"WIDTH_SIDE\" REAL NOT NULL ," + // 27: WidthSide
                "\"WIDTH_HEAD\" REAL NOT NULL ," + // 28: WidthHead
                "\"C2_A__EXTEND\" REAL NOT NULL ," + // 29: C2A_Extend
                "\"C2_B__EXTEND\" REAL NOT NULL ," + // 30: C2B_Extend
                "\"GIMBALMODE\" INTEGER NOT NULL ," + // 31: Gimbalmode
                "\"USER_FPKIS_DEF\" INTEGER NOT NULL ," + // 32: UserFPKIsDef
                "\"USER_FLY_PATH_A\" INTEGER NOT NULL ," + // 33: UserFlyPathA
                "\"USER_ENLARGE_LIS_DEF\" INTEGER NOT NULL ," + // 34: UserEnlargeLIsDef
                "\"USER_ENLARGE_L\" REAL NOT NULL ," + // 35: UserEnlargeL
                "\"HEADING2_ROUTE\" INTEGER NOT NULL );"); // 36: Heading2Route
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAPPING_MISSION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MappingMissionEntity entity) {
        // Clearing first resets every parameter to NULL, so a nullable field skipped below is
        // stored as NULL rather than keeping a value left over from an earlier entity bound to the
        // same reused statement.
        stmt.clearBindings();
 
        // When id is null nothing is bound at index 1, so the column receives NULL and SQLite
        // assigns the next row id on insert; updateKeyAfterInsert then copies that id back into
        // the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The null check keeps the converter from seeing null; a null enum leaves index 2 unbound
        // and the column NULL.
        CameraType cameraType = entity.getCameraType();
        if (cameraType != null) {
            stmt.bindLong(2, cameraTypeConverter.convertToDatabaseValue(cameraType));
        }
 
        MissionType missionType = entity.getMissionType();
        if (missionType != null) {
            stmt.bindLong(3, missionTypeConverter.convertToDatabaseValue(missionType));
        }
 
        // Float values are widened to double for binding, since REAL columns are bound with
        // bindDouble.
        Float groundResolution = entity.getGroundResolution();
        if (groundResolution != null) {
            stmt.bindDouble(4, groundResolution);
        }
 
        Float courseRate = entity.getCourseRate();
        if (courseRate != null) {
            stmt.bindDouble(5, courseRate);
        }
 
        Float sideRate = entity.getSideRate();
        if (sideRate != null) {
            stmt.bindDouble(6, sideRate);
        }
 
        Float courseAngle = entity.getCourseAngle();
        if (courseAngle != null) {
            stmt.bindDouble(7, courseAngle);
        }
        // Speed and height are primitive fields bound unconditionally, matching their NOT NULL
        // columns.
        stmt.bindDouble(8, entity.getSpeed());
        stmt.bindDouble(9, entity.getHeight());
 
        Float relativeHeight = entity.getRelativeHeight();
        if (relativeHeight != null) {
            stmt.bindDouble(10, relativeHeight);
        }
 
        Float rectAngle = entity.getRectAngle();
        if (rectAngle != null) {
            stmt.bindDouble(11, rectAngle);
        }
        // Index 12 is one past GimbalPitch's ordinal 11; the same ordinal-plus-one rule holds for
        // every bind index in this method.
        stmt.bindDouble(12, entity.getGimbalPitch());
 
        CameraActionType cameraActionType = entity.getCameraActionType();
        if (cameraActionType != null) {
            stmt.bindLong(13, cameraActionTypeConverter.convertToDatabaseValue(cameraActionType));
        }
 
        Integer cameraInterval = entity.getCameraInterval();
        if (cameraInterval != null) {
            stmt.bindLong(14, cameraInterval);
        }
 
        MappingScale mappingScale = entity.getMappingScale();
        if (mappingScale != null) {
            stmt.bindLong(15, mappingScaleConverter.convertToDatabaseValue(mappingScale));
        }
        stmt.bindDouble(16, entity.getMappingRotateAngle());
        // true is stored as 1 and false as 0; readEntity treats any non-zero value as true.
        stmt.bindLong(17, entity.getAutoDefineAngle() ? 1L: 0L);
        stmt.bindLong(18, entity.getDoubleGrid() ? 1L: 0L);
        stmt.bindLong(19, entity.getElevationOptimization() ? 1L: 0L);
        stmt.bindDouble(20, entity.getTiltHeight());
        // Bound at full double precision, matching the double type declared for this property and
        // the getDouble read in readEntity.
        stmt.bindDouble(21, entity.getTiltGroundResolution());
        stmt.bindDouble(22, entity.getTiltSpeed());
        stmt.bindDouble(23, entity.getTiltCourseRate());
        stmt.bindDouble(24, entity.getTiltSideRate());
        stmt.bindDouble(25, entity.getTiltGimbalPitch());
        // TakePhotoAngle and the other int fields are widened to long for bindLong.
        stmt.bindLong(26, entity.getTakePhotoAngle());
        stmt.bindLong(27, entity.getCoordinatedTurn() ? 1L: 0L);
        stmt.bindDouble(28, entity.getWidthSide());
        stmt.bindDouble(29, entity.getWidthHead());
        stmt.bindDouble(30, entity.getC2A_Extend());
        stmt.bindDouble(31, entity.getC2B_Extend());
        stmt.bindLong(32, entity.getGimbalmode());
        stmt.bindLong(33, entity.getUserFPKIsDef());
        stmt.bindLong(34, entity.getUserFlyPathA());
        stmt.bindLong(35, entity.getUserEnlargeLIsDef());
        stmt.bindDouble(36, entity.getUserEnlargeL());
        // Index 37 is the last parameter, matching the 37 columns of the table; a new column needs
        // a new index here and in the other overload.
        stmt.bindLong(37, entity.getHeading2Route());
    }

    /**
     * Binds the same values at the same indexes as the DatabaseStatement overload above; greenDAO
     * may take either path depending on the statement type it holds, so any change to one overload
     * must be mirrored in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MappingMissionEntity entity) {
        stmt.clearBindings();
 
        // Same id rule as in the other overload: a null id leaves index 1 NULL so SQLite generates
        // the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        CameraType cameraType = entity.getCameraType();
        if (cameraType != null) {
            stmt.bindLong(2, cameraTypeConverter.convertToDatabaseValue(cameraType));
        }
 
        MissionType missionType = entity.getMissionType();
        if (missionType != null) {
            stmt.bindLong(3, missionTypeConverter.convertToDatabaseValue(missionType));
        }
 
        Float groundResolution = entity.getGroundResolution();
        if (groundResolution != null) {
            stmt.bindDouble(4, groundResolution);
        }
 
        Float courseRate = entity.getCourseRate();
        if (courseRate != null) {
            stmt.bindDouble(5, courseRate);
        }
 
        Float sideRate = entity.getSideRate();
        if (sideRate != null) {
            stmt.bindDouble(6, sideRate);
        }
 
        Float courseAngle = entity.getCourseAngle();
        if (courseAngle != null) {
            stmt.bindDouble(7, courseAngle);
        }
        stmt.bindDouble(8, entity.getSpeed());
        stmt.bindDouble(9, entity.getHeight());
 
        Float relativeHeight = entity.getRelativeHeight();
        if (relativeHeight != null) {
            stmt.bindDouble(10, relativeHeight);
        }
 
        Float rectAngle = entity.getRectAngle();
        if (rectAngle != null) {
            stmt.bindDouble(11, rectAngle);
        }
        stmt.bindDouble(12, entity.getGimbalPitch());
 
        CameraActionType cameraActionType = entity.getCameraActionType();
        if (cameraActionType != null) {
            stmt.bindLong(13, cameraActionTypeConverter.convertToDatabaseValue(cameraActionType));
        }
 
        Integer cameraInterval = entity.getCameraInterval();
        if (cameraInterval != null) {
            stmt.bindLong(14, cameraInterval);
        }
 
        MappingScale mappingScale = entity.getMappingScale();
        if (mappingScale != null) {
            stmt.bindLong(15, mappingScaleConverter.convertToDatabaseValue(mappingScale));
        }
        stmt.bindDouble(16, entity.getMappingRotateAngle());
        stmt.bindLong(17, entity.getAutoDefineAngle() ? 1L: 0L);
        stmt.bindLong(18, entity.getDoubleGrid() ? 1L: 0L);
        stmt.bindLong(19, entity.getElevationOptimization() ? 1L: 0L);
        stmt.bindDouble(20, entity.getTiltHeight());
        stmt.bindDouble(21, entity.getTiltGroundResolution());
        stmt.bindDouble(22, entity.getTiltSpeed());
        stmt.bindDouble(23, entity.getTiltCourseRate());
        stmt.bindDouble(24, entity.getTiltSideRate());
        stmt.bindDouble(25, entity.getTiltGimbalPitch());
        stmt.bindLong(26, entity.getTakePhotoAngle());
        stmt.bindLong(27, entity.getCoordinatedTurn() ? 1L: 0L);
        stmt.bindDouble(28, entity.getWidthSide());
        stmt.bindDouble(29, entity.getWidthHead());
        stmt.bindDouble(30, entity.getC2A_Extend());
        stmt.bindDouble(31, entity.getC2B_Extend());
        stmt.bindLong(32, entity.getGimbalmode());
        stmt.bindLong(33, entity.getUserFPKIsDef());
        stmt.bindLong(34, entity.getUserFlyPathA());
        stmt.bindLong(35, entity.getUserEnlargeLIsDef());
        stmt.bindDouble(36, entity.getUserEnlargeL());
        stmt.bindLong(37, entity.getHeading2Route());
    }

    /**
     * Runs when the DAO attaches an entity; the base class does its part first, then the entity
     * gets this DAO's session.
     */
    @Override
    protected final void attachEntity(MappingMissionEntity entity) {
        super.attachEntity(entity);
        // Passes the session kept by the two-argument constructor, or null if the single-argument
        // constructor built this DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at the given offset; a NULL id becomes null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MappingMissionEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row, where offset is the cursor index of the id column (0
        // for a plain query on this table). Constructor arguments must stay in column order.
        // Nullable columns are checked with isNull first so NULL yields null instead of a number;
        // enum columns are read as int and passed through their converter only when present.
        // Boolean columns are read as short and any non-zero value counts as true. Example: a row
        // whose MAPPING_SCALE is NULL gives a null mappingScale, and DOUBLE_GRID of 1 gives
        // doubleGrid true.
        MappingMissionEntity entity = new MappingMissionEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cameraTypeConverter.convertToEntityProperty(cursor.getInt(offset + 1)), // cameraType
            cursor.isNull(offset + 2) ? null : missionTypeConverter.convertToEntityProperty(cursor.getInt(offset + 2)), // missionType
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // groundResolution
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // courseRate
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // sideRate
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // courseAngle
            cursor.getFloat(offset + 7), // speed
            cursor.getFloat(offset + 8), // height
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // relativeHeight
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // rectAngle
            cursor.getFloat(offset + 11), // gimbalPitch
            cursor.isNull(offset + 12) ? null : cameraActionTypeConverter.convertToEntityProperty(cursor.getInt(offset + 12)), // cameraActionType
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // cameraInterval
            cursor.isNull(offset + 14) ? null : mappingScaleConverter.convertToEntityProperty(cursor.getInt(offset + 14)), // mappingScale
            cursor.getFloat(offset + 15), // mappingRotateAngle
            cursor.getShort(offset + 16) != 0, // autoDefineAngle
            cursor.getShort(offset + 17) != 0, // doubleGrid
            cursor.getShort(offset + 18) != 0, // elevationOptimization
            cursor.getFloat(offset + 19), // tiltHeight
            cursor.getDouble(offset + 20), // tiltGroundResolution
            cursor.getDouble(offset + 21), // tiltSpeed
            cursor.getFloat(offset + 22), // tiltCourseRate
            cursor.getFloat(offset + 23), // tiltSideRate
            cursor.getFloat(offset + 24), // tiltGimbalPitch
            cursor.getInt(offset + 25), // takePhotoAngle
            cursor.getShort(offset + 26) != 0, // coordinatedTurn
            cursor.getFloat(offset + 27), // WidthSide
            cursor.getFloat(offset + 28), // WidthHead
            cursor.getFloat(offset + 29), // C2A_Extend
            cursor.getFloat(offset + 30), // C2B_Extend
            cursor.getInt(offset + 31), // Gimbalmode
            cursor.getInt(offset + 32), // UserFPKIsDef
            cursor.getInt(offset + 33), // UserFlyPathA
            cursor.getInt(offset + 34), // UserEnlargeLIsDef
            cursor.getFloat(offset + 35), // UserEnlargeL
            cursor.getInt(offset + 36) // Heading2Route
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MappingMissionEntity entity, int offset) {
        // Overwrites every field of an existing entity with the row at offset, using the same
        // per-column rules as the constructing overload, so a NULL in a nullable column clears
        // that field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCameraType(cursor.isNull(offset + 1) ? null : cameraTypeConverter.convertToEntityProperty(cursor.getInt(offset + 1)));
        entity.setMissionType(cursor.isNull(offset + 2) ? null : missionTypeConverter.convertToEntityProperty(cursor.getInt(offset + 2)));
        entity.setGroundResolution(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setCourseRate(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setSideRate(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setCourseAngle(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setSpeed(cursor.getFloat(offset + 7));
        entity.setHeight(cursor.getFloat(offset + 8));
        entity.setRelativeHeight(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setRectAngle(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setGimbalPitch(cursor.getFloat(offset + 11));
        entity.setCameraActionType(cursor.isNull(offset + 12) ? null : cameraActionTypeConverter.convertToEntityProperty(cursor.getInt(offset + 12)));
        entity.setCameraInterval(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setMappingScale(cursor.isNull(offset + 14) ? null : mappingScaleConverter.convertToEntityProperty(cursor.getInt(offset + 14)));
        entity.setMappingRotateAngle(cursor.getFloat(offset + 15));
        // Same boolean rule as in the other readEntity: 0 is false, anything else is true.
        entity.setAutoDefineAngle(cursor.getShort(offset + 16) != 0);
        entity.setDoubleGrid(cursor.getShort(offset + 17) != 0);
        entity.setElevationOptimization(cursor.getShort(offset + 18) != 0);
        entity.setTiltHeight(cursor.getFloat(offset + 19));
        // Read as double to match the double field and its bind; the float columns around it are
        // read with getFloat.
        entity.setTiltGroundResolution(cursor.getDouble(offset + 20));
        entity.setTiltSpeed(cursor.getDouble(offset + 21));
        entity.setTiltCourseRate(cursor.getFloat(offset + 22));
        entity.setTiltSideRate(cursor.getFloat(offset + 23));
        entity.setTiltGimbalPitch(cursor.getFloat(offset + 24));
        entity.setTakePhotoAngle(cursor.getInt(offset + 25));
        entity.setCoordinatedTurn(cursor.getShort(offset + 26) != 0);
        entity.setWidthSide(cursor.getFloat(offset + 27));
        entity.setWidthHead(cursor.getFloat(offset + 28));
        entity.setC2A_Extend(cursor.getFloat(offset + 29));
        entity.setC2B_Extend(cursor.getFloat(offset + 30));
        entity.setGimbalmode(cursor.getInt(offset + 31));
        entity.setUserFPKIsDef(cursor.getInt(offset + 32));
        entity.setUserFlyPathA(cursor.getInt(offset + 33));
        entity.setUserEnlargeLIsDef(cursor.getInt(offset + 34));
        entity.setUserEnlargeL(cursor.getFloat(offset + 35));
        entity.setHeading2Route(cursor.getInt(offset + 36));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MappingMissionEntity entity, long rowId) {
        // Called after an insert with the row id SQLite produced; storing it on the entity makes
        // hasKey true and lets later updates and deletes find the row. Example: the first insert
        // into a freshly created table with a null id yields rowId 1, so the entity's id becomes
        // 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MappingMissionEntity entity) {
        // Returns null for a null entity instead of failing, and null for an entity whose id has
        // not been set yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MappingMissionEntity entity) {
        // Calls getId directly, so the entity passed in must not be null; an entity with a null id
        // counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update statements for this entity type.
        return true;
    }
    
}
