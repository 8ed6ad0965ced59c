/*
 * Describes the COUNTRY database. Before a DbHelper is created it runs the inherited
 * copyAsset2File. It declares one table, t_country, with an integer id, text columns for the
 * codes, names and pinyin, and an integer address format id. No listener is attached after
 * creation.
 */
package com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.config;

import com.ixteto.modelblib.lib.domain.core.database.factory.DatabaseType;
import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.DbHelper;
import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.DbTable;

import java.util.ArrayList;
import java.util.List;

public class MCCountryDbConfig extends DbConfig {
    private DbHelper dbHelper;

    public MCCountryDbConfig() {
        super(DatabaseType.COUNTRY);
    }

    @Override
    protected void beforeCreateDbHelper() {
        // Called from the before-creation hook, so the copy happens before the helper is built
        // from this config.
        copyAsset2File();
    }

    @Override
    protected void afterCreateDbHelper(DbHelper dbHelper) {

    }

    /**
     * id is the only column given the extra true argument. An exception from any add call is
     * printed, and the empty list is returned.
     */
    @Override
    protected List<DbTable> initTables() {
        List<DbTable> dbTables = new ArrayList<>();
        try {
            DbTable table = new DbTable(CenterCountry.TABLE_NAME);
            table.addIntegerKey(CenterCountry.COLUMN_ID, true);
            table.addTextKey(CenterCountry.COLUMN_CODE_2);
            table.addTextKey(CenterCountry.COLUMN_CODE_3);
            table.addTextKey(CenterCountry.COLUMN_NAME_EN);
            table.addTextKey(CenterCountry.COLUMN_NAME_ZH);
            table.addTextKey(CenterCountry.COLUMN_PINYIN);
            table.addIntegerKey(CenterCountry.COLUMN_ADDRESS_FORMAT_ID);
            table.join2List(dbTables);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dbTables;
    }

    /**
     * These public constants let callers use the same strings that the schema above declares.
     */
    public static class CenterCountry {
        public static final String TABLE_NAME = "t_country";
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_CODE_2 = "code_2";
        public static final String COLUMN_CODE_3 = "code_3";
        public static final String COLUMN_NAME_EN = "name_en";
        public static final String COLUMN_NAME_ZH = "name_zh";
        public static final String COLUMN_PINYIN = "pinyin";
        public static final String COLUMN_ADDRESS_FORMAT_ID = "address_format_id";
    }
}
