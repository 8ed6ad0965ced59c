/*
 * Describes a database with a single table, flypoint_table, registered under DatabaseType.EVO. It
 * needs no work before a helper is created and attaches no listener afterwards, so initTables
 * supplies all that this config adds.
 */
package com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.config;

import com.ixteto.modelblib.lib.domain.core.database.factory.DatabaseType;
import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.DbHelper;
import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.DbTable;

import java.util.ArrayList;
import java.util.List;

public class WPCollectConfig extends DbConfig {

    private DbHelper dbHelper;

    public WPCollectConfig() {
        super(DatabaseType.EVO);
    }

    @Override
    protected void beforeCreateDbHelper() {
    }

    @Override
    protected void afterCreateDbHelper(DbHelper dbHelper) {
    }

    /**
     * Column types follow the add calls. createTime is a long, the create latitude and longitude
     * are doubles, the point count, back type and home height are integers, and location, point
     * entity and image path are text.
     */
    @Override
    protected List<DbTable> initTables() {
        List<DbTable> dbTables = new ArrayList<>();
        try {
            DbTable table = new DbTable(WayPoint.TABLE_NAME);
            // id is the only column given the extra true argument.
            table.addIntegerKey(WayPoint.COLUMN_ID, true);
            table.addLongKey(WayPoint.COLUMN_CREATE_TIME);
            table.addTextKey(WayPoint.COLUMN_CREATE_LOCATION);
            table.addDoubleKey(WayPoint.COLUMN_CREATE_LAT);
            table.addDoubleKey(WayPoint.COLUMN_CREATE_LNG);
            table.addIntegerKey(WayPoint.COLUMN_POINT_NUM);
            table.addTextKey(WayPoint.COLUMN_POINT_ENTITY);
            table.addTextKey(WayPoint.COLUMN_IMAGE_PATH);
            table.addIntegerKey(WayPoint.COLUMN_BACK_TYPE);
            table.addIntegerKey(WayPoint.COLUMN_HOME_HEIGHT);
            // An exception from any add call skips this join. The method then returns an empty
            // list, and the failure shows only in the printed stack trace.
            table.join2List(dbTables);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dbTables;
    }

    public static class WayPoint {
        public static final String TABLE_NAME = "flypoint_table";
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_CREATE_TIME = "createTime";
        public static final String COLUMN_CREATE_LOCATION = "createLocation";
        public static final String COLUMN_CREATE_LAT = "createLocationLat";
        public static final String COLUMN_CREATE_LNG = "createLocationLng";
        public static final String COLUMN_POINT_NUM = "wayPointNum";
        public static final String COLUMN_POINT_ENTITY = "flyPointEntity";
        public static final String COLUMN_IMAGE_PATH = "imagePath";
        public static final String COLUMN_BACK_TYPE = "goBackType";
        public static final String COLUMN_HOME_HEIGHT = "goHomeHeight";
    }
}
