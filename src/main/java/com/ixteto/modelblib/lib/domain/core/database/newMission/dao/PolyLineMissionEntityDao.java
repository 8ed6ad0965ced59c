/*
 * greenDAO data-access object that maps PolyLineMissionEntity to the POLY_LINE_MISSION_ENTITY
 * table, keyed by a Long id. createTable and dropTable manage the schema. Both bindValues methods
 * write an entity's fields into statement parameters 1 to 19, and both readEntity methods read the
 * same fields back from cursor columns offset+0 to offset+18. List fields are stored as JSON text
 * and enum fields as integers, through converter instances held by this DAO. One order has to stay
 * the same in four places: the Properties ordinals, the CREATE TABLE column order, the bind
 * indexes (ordinal plus one) and the cursor offsets (offset plus ordinal).
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixteto.modelblib.lib.domain.core.database.newMission.converter.IntegerConverter;
import com.ixteto.modelblib.lib.domain.core.database.newMission.converter.PolyLineModeExecConverter;
import com.ixteto.modelblib.lib.domain.core.database.newMission.converter.PolyLinePointConverter;
import com.ixteto.modelblib.lib.domain.core.database.newMission.converter.PolyLineTypeConverter;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.PolyLineMissionEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.PolyLineModeExecType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.PolyLineType;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "POLY_LINE_MISSION_ENTITY".
*/
public class PolyLineMissionEntityDao extends AbstractDao<PolyLineMissionEntity, Long> {

    /**
     * Table name used in the SQL strings below, repeated literally there, so a rename has to
     * change every place.
     */
    public static final String TABLENAME = "POLY_LINE_MISSION_ENTITY";

    /**
     * Properties of entity PolyLineMissionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, whether it is the primary key,
         * and its column name. For converted fields the Java type recorded here is the stored
         * type, which is String for the JSON lists and Integer for the enums. Query conditions on
         * those columns must therefore compare against the JSON text or the integer value, not the
         * list or enum.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentAreaIndex = new Property(1, String.class, "currentAreaIndex", false, "CURRENT_AREA_INDEX");
        public final static Property Points = new Property(2, String.class, "points", false, "POINTS");
        public final static Property LeftRightExpansion = new Property(3, boolean.class, "leftRightExpansion", false, "LEFT_RIGHT_EXPANSION");
        public final static Property LeftExpansion = new Property(4, Float.class, "leftExpansion", false, "LEFT_EXPANSION");
        public final static Property RightExpansion = new Property(5, Float.class, "rightExpansion", false, "RIGHT_EXPANSION");
        public final static Property CutLine = new Property(6, Float.class, "cutLine", false, "CUT_LINE");
        public final static Property PolyLineType = new Property(7, Integer.class, "polyLineType", false, "POLY_LINE_TYPE");
        public final static Property RouteHeight = new Property(8, Float.class, "routeHeight", false, "ROUTE_HEIGHT");
        public final static Property RelativelyHigh = new Property(9, Float.class, "relativelyHigh", false, "RELATIVELY_HIGH");
        public final static Property GroundResolution = new Property(10, Float.class, "groundResolution", false, "GROUND_RESOLUTION");
        public final static Property Speed = new Property(11, Float.class, "speed", false, "SPEED");
        public final static Property EdgeOptimization = new Property(12, boolean.class, "edgeOptimization", false, "EDGE_OPTIMIZATION");
        public final static Property CenterLine = new Property(13, boolean.class, "centerLine", false, "CENTER_LINE");
        public final static Property ExecType = new Property(14, Integer.class, "execType", false, "EXEC_TYPE");
        public final static Property EdgeOverlap = new Property(15, Float.class, "edgeOverlap", false, "EDGE_OVERLAP");
        public final static Property CourseOverlap = new Property(16, Float.class, "courseOverlap", false, "COURSE_OVERLAP");
        public final static Property TakePhotoModel = new Property(17, int.class, "takePhotoModel", false, "TAKE_PHOTO_MODEL");
        public final static Property AltOptim = new Property(18, float.class, "altOptim", false, "ALT_OPTIM");
    }

    /**
     * One converter of each kind per DAO, shared by every bind and read this DAO performs.
     */
    private final IntegerConverter currentAreaIndexConverter = new IntegerConverter();
    private final PolyLinePointConverter pointsConverter = new PolyLinePointConverter();
    private final PolyLineTypeConverter polyLineTypeConverter = new PolyLineTypeConverter();
    private final PolyLineModeExecConverter execTypeConverter = new PolyLineModeExecConverter();

    public PolyLineMissionEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor, but also passes the session to the base class.
     */
    public PolyLineMissionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists.
        // Otherwise creating a table that already exists fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns for boolean and primitive fields are NOT NULL and are always bound. Columns for
        // wrapper and converted fields allow NULL and are left unbound when the field is null.
        // With AUTOINCREMENT, SQLite does not reuse the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"POLY_LINE_MISSION_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_AREA_INDEX\" TEXT," + // 1: currentAreaIndex
                "\"POINTS\" TEXT," + // 2: points
                "\"LEFT_RIGHT_EXPANSION\" INTEGER NOT NULL ," + // 3: leftRightExpansion
                "\"LEFT_EXPANSION\" REAL," + // 4: leftExpansion
                "\"RIGHT_EXPANSION\" REAL," + // 5: rightExpansion
                "\"CUT_LINE\" REAL," + // 6: cutLine
                "\"POLY_LINE_TYPE\" INTEGER," + // 7: polyLineType
                "\"ROUTE_HEIGHT\" REAL," + // 8: routeHeight
                "\"RELATIVELY_HIGH\" REAL," + // 9: relativelyHigh
                "\"GROUND_RESOLUTION\" REAL," + // 10: groundResolution
                "\"SPEED\" REAL," + // 11: speed
                "\"EDGE_OPTIMIZATION\" INTEGER NOT NULL ," + // 12: edgeOptimization
                "\"CENTER_LINE\" INTEGER NOT NULL ," + // 13: centerLine
                "\"EXEC_TYPE\" INTEGER," + // 14: execType
                "\"EDGE_OVERLAP\" REAL," + // 15: edgeOverlap
                "\"COURSE_OVERLAP\" REAL," + // 16: courseOverlap
                "\"TAKE_PHOTO_MODEL\" INTEGER NOT NULL ," + // 17: takePhotoModel
                "\"ALT_OPTIM\" REAL NOT NULL );"); // 18: altOptim
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POLY_LINE_MISSION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PolyLineMissionEntity entity) {
        // Clearing is needed because the statement can be reused across entities. A null field is
        // simply not bound, so without this call it would keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the next AUTOINCREMENT
        // value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        List<Integer> currentAreaIndex = entity.getCurrentAreaIndex();
        if (currentAreaIndex != null) {
            // The list is bound as JSON text, for example [0,3] becomes "[0,3]". A null list
            // leaves the column NULL and does not write the text "null".
            stmt.bindString(2, currentAreaIndexConverter.convertToDatabaseValue(currentAreaIndex));
        }
 
        List<IxtetoLatLng> points = entity.getPoints();
        if (points != null) {
            stmt.bindString(3, pointsConverter.convertToDatabaseValue(points));
        }
        // Booleans are stored as 1 or 0 and read back as true when the value is non-zero.
        stmt.bindLong(4, entity.getLeftRightExpansion() ? 1L: 0L);
 
        Float leftExpansion = entity.getLeftExpansion();
        if (leftExpansion != null) {
            // The float is widened to double for binding. Reading with getFloat narrows it again,
            // so a value such as 1.1f returns as 1.1f.
            stmt.bindDouble(5, leftExpansion);
        }
 
        Float rightExpansion = entity.getRightExpansion();
        if (rightExpansion != null) {
            stmt.bindDouble(6, rightExpansion);
        }
 
        Float cutLine = entity.getCutLine();
        if (cutLine != null) {
            stmt.bindDouble(7, cutLine);
        }
 
        PolyLineType polyLineType = entity.getPolyLineType();
        if (polyLineType != null) {
            // The enum is stored as the integer from its getValue, and only when the field is
            // non-null.
            stmt.bindLong(8, polyLineTypeConverter.convertToDatabaseValue(polyLineType));
        }
 
        Float routeHeight = entity.getRouteHeight();
        if (routeHeight != null) {
            stmt.bindDouble(9, routeHeight);
        }
 
        Float relativelyHigh = entity.getRelativelyHigh();
        if (relativelyHigh != null) {
            stmt.bindDouble(10, relativelyHigh);
        }
 
        Float groundResolution = entity.getGroundResolution();
        if (groundResolution != null) {
            stmt.bindDouble(11, groundResolution);
        }
 
        Float speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindDouble(12, speed);
        }
        // Each of the three booleans is always bound, which matches the NOT NULL constraint on its
        // column.
        stmt.bindLong(13, entity.getEdgeOptimization() ? 1L: 0L);
        stmt.bindLong(14, entity.getCenterLine() ? 1L: 0L);
 
        PolyLineModeExecType execType = entity.getExecType();
        if (execType != null) {
            // Same integer encoding as polyLineType, through the exec-type converter.
            stmt.bindLong(15, execTypeConverter.convertToDatabaseValue(execType));
        }
 
        Float edgeOverlap = entity.getEdgeOverlap();
        if (edgeOverlap != null) {
            stmt.bindDouble(16, edgeOverlap);
        }
 
        Float courseOverlap = entity.getCourseOverlap();
        if (courseOverlap != null) {
            stmt.bindDouble(17, courseOverlap);
        }
        // takePhotoModel and altOptim are primitives, so they are always bound and fill their NOT
        // NULL columns.
        stmt.bindLong(18, entity.getTakePhotoModel());
        stmt.bindDouble(19, entity.getAltOptim());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. The two
     * methods must be changed together, or rows written through one path will differ from the
     * other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PolyLineMissionEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        List<Integer> currentAreaIndex = entity.getCurrentAreaIndex();
        if (currentAreaIndex != null) {
            stmt.bindString(2, currentAreaIndexConverter.convertToDatabaseValue(currentAreaIndex));
        }
 
        List<IxtetoLatLng> points = entity.getPoints();
        if (points != null) {
            stmt.bindString(3, pointsConverter.convertToDatabaseValue(points));
        }
        stmt.bindLong(4, entity.getLeftRightExpansion() ? 1L: 0L);
 
        Float leftExpansion = entity.getLeftExpansion();
        if (leftExpansion != null) {
            stmt.bindDouble(5, leftExpansion);
        }
 
        Float rightExpansion = entity.getRightExpansion();
        if (rightExpansion != null) {
            stmt.bindDouble(6, rightExpansion);
        }
 
        Float cutLine = entity.getCutLine();
        if (cutLine != null) {
            stmt.bindDouble(7, cutLine);
        }
 
        PolyLineType polyLineType = entity.getPolyLineType();
        if (polyLineType != null) {
            stmt.bindLong(8, polyLineTypeConverter.convertToDatabaseValue(polyLineType));
        }
 
        Float routeHeight = entity.getRouteHeight();
        if (routeHeight != null) {
            stmt.bindDouble(9, routeHeight);
        }
 
        Float relativelyHigh = entity.getRelativelyHigh();
        if (relativelyHigh != null) {
            stmt.bindDouble(10, relativelyHigh);
        }
 
        Float groundResolution = entity.getGroundResolution();
        if (groundResolution != null) {
            stmt.bindDouble(11, groundResolution);
        }
 
        Float speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindDouble(12, speed);
        }
        stmt.bindLong(13, entity.getEdgeOptimization() ? 1L: 0L);
        stmt.bindLong(14, entity.getCenterLine() ? 1L: 0L);
 
        PolyLineModeExecType execType = entity.getExecType();
        if (execType != null) {
            stmt.bindLong(15, execTypeConverter.convertToDatabaseValue(execType));
        }
 
        Float edgeOverlap = entity.getEdgeOverlap();
        if (edgeOverlap != null) {
            stmt.bindDouble(16, edgeOverlap);
        }
 
        Float courseOverlap = entity.getCourseOverlap();
        if (courseOverlap != null) {
            stmt.bindDouble(17, courseOverlap);
        }
        stmt.bindLong(18, entity.getTakePhotoModel());
        stmt.bindDouble(19, entity.getAltOptim());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always the first entity column, at offset+0. NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PolyLineMissionEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's parameter order, which must match the column
        // order. The offset lets the base class read rows whose entity columns do not start at
        // column 0. Nullable columns are checked with isNull first, because getFloat and getInt
        // would turn NULL into 0.
        PolyLineMissionEntity entity = new PolyLineMissionEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : currentAreaIndexConverter.convertToEntityProperty(cursor.getString(offset + 1)), // currentAreaIndex
            cursor.isNull(offset + 2) ? null : pointsConverter.convertToEntityProperty(cursor.getString(offset + 2)), // points
            cursor.getShort(offset + 3) != 0, // leftRightExpansion
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // leftExpansion
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // rightExpansion
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // cutLine
            cursor.isNull(offset + 7) ? null : polyLineTypeConverter.convertToEntityProperty(cursor.getInt(offset + 7)), // polyLineType
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // routeHeight
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // relativelyHigh
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // groundResolution
            cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11), // speed
            cursor.getShort(offset + 12) != 0, // edgeOptimization
            cursor.getShort(offset + 13) != 0, // centerLine
            cursor.isNull(offset + 14) ? null : execTypeConverter.convertToEntityProperty(cursor.getInt(offset + 14)), // execType
            cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15), // edgeOverlap
            cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16), // courseOverlap
            cursor.getInt(offset + 17), // takePhotoModel
            cursor.getFloat(offset + 18) // altOptim
        );
        // Converted fields are rebuilt through the same converters used for binding. A NULL column
        // skips the converter and gives null.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PolyLineMissionEntity entity, int offset) {
        // Overwrites every field of an existing instance, including setting nullable fields back
        // to null, so the instance matches the row exactly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentAreaIndex(cursor.isNull(offset + 1) ? null : currentAreaIndexConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setPoints(cursor.isNull(offset + 2) ? null : pointsConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        // Booleans are read with getShort and are true for any non-zero value.
        entity.setLeftRightExpansion(cursor.getShort(offset + 3) != 0);
        entity.setLeftExpansion(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setRightExpansion(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setCutLine(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setPolyLineType(cursor.isNull(offset + 7) ? null : polyLineTypeConverter.convertToEntityProperty(cursor.getInt(offset + 7)));
        entity.setRouteHeight(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setRelativelyHigh(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setGroundResolution(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setSpeed(cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11));
        entity.setEdgeOptimization(cursor.getShort(offset + 12) != 0);
        entity.setCenterLine(cursor.getShort(offset + 13) != 0);
        entity.setExecType(cursor.isNull(offset + 14) ? null : execTypeConverter.convertToEntityProperty(cursor.getInt(offset + 14)));
        entity.setEdgeOverlap(cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15));
        entity.setCourseOverlap(cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16));
        // These two columns are NOT NULL, so they are read without an isNull check.
        entity.setTakePhotoModel(cursor.getInt(offset + 17));
        entity.setAltOptim(cursor.getFloat(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PolyLineMissionEntity entity, long rowId) {
        // In SQLite an INTEGER PRIMARY KEY column is the rowid, so the rowid returned by the
        // insert is the new _id. It is written into the entity and also returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PolyLineMissionEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PolyLineMissionEntity entity) {
        // A null id reports no key, which is the state of an entity that has not been inserted
        // yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to change entities it manages, such as writing the
        // generated id back after insert and refreshing fields from the database.
        return true;
    }
    
}
