/*
 * Describes a database holding one table named data, with id, lat, lng and type columns. It
 * registers under DatabaseType.EVO and runs copyAsset2File before a helper is created. No listener
 * is attached afterwards.
 */
package com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.config;

import com.ixteto.modelblib.lib.domain.core.database.factory.DatabaseType;
import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.DbHelper;
import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.DbTable;

import java.util.ArrayList;
import java.util.List;

public class NFZDbConfig extends DbConfig {

    private DbHelper dbHelper;

    public NFZDbConfig() {
        super(DatabaseType.EVO);
    }

    @Override
    protected void beforeCreateDbHelper() {
        copyAsset2File();
    }

    @Override
    protected void afterCreateDbHelper(DbHelper dbHelper) {
    }

    /**
     * lat is added as a double and lng as text, and id is the only column given the extra true
     * argument. A thrown exception is printed, and the list comes back empty.
     */
    @Override
    protected List<DbTable> initTables() {
        List<DbTable> dbTables = new ArrayList<>();
        try {
            DbTable table = new DbTable(NFZAirport.TABLE_NAME);
            table.addIntegerKey(NFZAirport.COLUMN_ID, true);
            table.addDoubleKey(NFZAirport.COLUMN_LAT);
            table.addTextKey(NFZAirport.COLUMN_LNG);
            table.addIntegerKey(NFZAirport.COLUMN_TYPE);
            table.join2List(dbTables);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dbTables;
    }

    /**
     * Public names for the data table and its four columns.
     */
    public static class NFZAirport {
        public static final String TABLE_NAME = "data";

        public static final String COLUMN_ID = "id";

        public static final String COLUMN_LAT = "lat";

        public static final String COLUMN_LNG = "lng";

        public static final String COLUMN_TYPE = "type";
    }
}
