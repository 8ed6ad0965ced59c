/*
 * Describes the FlightRecord database for DbConfig: the DatabaseType it belongs to, its single
 * table and columns, and the listener to attach once a DbHelper exists. DHTableFactory constructs
 * one of these and calls getDbHelper to obtain the helper for FlightRecord.
 */
package com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.config;

import com.ixteto.modelblib.lib.domain.core.database.factory.DatabaseType;
import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.DbHelper;
import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.DbTable;
import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.dbgrade.FlightRecordGradeListener;

import java.util.ArrayList;
import java.util.List;

public class FlightRecordDbConfig extends DbConfig {
    private DbHelper dbHelper;

    public FlightRecordDbConfig() {
        super(DatabaseType.FlightRecord);
    }

    @Override
    protected void beforeCreateDbHelper() {

    }

    /**
     * There is one listener per config instance, and afterCreateDbHelper hands this same object to
     * the helper it receives.
     */
    private final FlightRecordGradeListener flightRecordGradeListener = new FlightRecordGradeListener();

    @Override
    protected void afterCreateDbHelper(DbHelper dbHelper) {
        dbHelper.setDbHelperListener(flightRecordGradeListener);
    }

    /**
     * Columns are listed in the order of the add calls, and id is the only one given the extra
     * true argument. Any exception thrown before join2List is printed, and the method then returns
     * an empty list instead of passing the exception on.
     */
    @Override
    protected List<DbTable> initTables() {
        List<DbTable> dbTables = new ArrayList<>();
        try {
            DbTable table = new DbTable(FlightRecord.TABLE_NAME);
            table.addIntegerKey(FlightRecord.COLUMN_ID, true);
            table.addTextKey(FlightRecord.COLUMN_RECO_ID);
            // isCollect is the only boolean column, and every other column except the integer id
            // is text.
            table.addBooleanKey(FlightRecord.COLUMN_IS_COLLECT);
            table.addTextKey(FlightRecord.COLUMN_CREATE_TIME);
            table.addTextKey(FlightRecord.COLUMN_FILE_NAME);
            table.addTextKey(FlightRecord.COLUMN_PRO_SN);
            table.addTextKey(FlightRecord.COLUMN_UNIQ_FILE_NAME);
            table.addTextKey(FlightRecord.COLUMN_USER_ID);
            table.addTextKey(FlightRecord.COLUMN_LOCATION);
            table.addTextKey(FlightRecord.COLUMN_DISTANCE);
            table.addTextKey(FlightRecord.COLUMN_FLIGHT_TIME);
            table.join2List(dbTables);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dbTables;
    }

    /**
     * These names are public so other classes can use the same table and column strings as the
     * schema built above.
     */
    public static class FlightRecord {
        public static final String TABLE_NAME = "FlightRecord";
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_RECO_ID = "flightRecordId";
        public static final String COLUMN_IS_COLLECT = "isCollect";
        public static final String COLUMN_CREATE_TIME = "createTime";
        public static final String COLUMN_FILE_NAME = "fileName";
        public static final String COLUMN_PRO_SN = "proSn";
        public static final String COLUMN_UNIQ_FILE_NAME = "uniqFilename";
        public static final String COLUMN_USER_ID = "userId";
        public static final String COLUMN_LOCATION = "location";
        public static final String COLUMN_DISTANCE = "distance";
        public static final String COLUMN_FLIGHT_TIME = "flightTime";
    }
}
