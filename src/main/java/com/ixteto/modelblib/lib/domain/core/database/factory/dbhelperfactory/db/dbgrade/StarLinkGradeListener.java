/*
 * Acts as a database helper listener whose upgrade and downgrade callbacks are both empty, so a
 * version change runs no schema step here. It also holds two private DbTable builders: one creates
 * t_emailcache, and the other drops ScInstructionTable and recreates it with a language column.
 * Each builder prints and swallows any exception.
 */
package com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.dbgrade;

import android.database.sqlite.SQLiteDatabase;

import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.DbHelper;
import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.DbTable;

public class StarLinkGradeListener implements DbHelper.DbHelperListener {

    private final String ALTER_TABLE = "ALTER TABLE ";
    private final String DROP_TABLE = "DROP TABLE ";
    private final String ADD_COLUMN = " ADD COLUMN ";

    /**
     * Leaves the schema untouched for every oldVersion and newVersion pair.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqliteDatabase, int oldVersion, int newVersion) {

    }

    @Override
    public void onDowngrade(SQLiteDatabase sqliteDatabase, int oldVersion, int newVersion) {

    }


    /**
     * Creates the user email cache table.
     *
     * @param sqliteDatabase
     */
    private void gradeStarLinkCreateUserEmailTable(SQLiteDatabase sqliteDatabase) {
        try {
            DbTable dbTable = new DbTable("t_emailcache");
            dbTable.addVCharKey("email");
            dbTable.addVCharKey("spare1");
            dbTable.addVCharKey("spare2");
            dbTable.addIntegerKey("orderIndex");
            sqliteDatabase.execSQL(dbTable.toSQL());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recreates ScInstructionTable with a language column.
     *
     * @param sqliteDatabase
     */
    private void gradeStartLinkSchInstructionAddColumnLanguage(SQLiteDatabase sqliteDatabase) {
        try {
            //Drop old table
            String dropOldTable = DROP_TABLE + "ScInstructionTable";
            // The drop runs first inside the try. If building or running the CREATE then fails,
            // ScInstructionTable stays dropped and its old rows are gone.
            sqliteDatabase.execSQL(dropOldTable);

            //create table again.
            DbTable dbTable = new DbTable("ScInstructionTable");
            // filename is the only column passed the true flag. language is added with
            // addVCharKey, while the other string columns use addTextKey.
            dbTable.addTextKey("filename", true);
            dbTable.addTextKey("url");
            dbTable.addTextKey("fileSize");
            dbTable.addTextKey("localPath");
            dbTable.addVCharKey("language");
            dbTable.addTextKey("updateTime");
            dbTable.addIntegerKey("taskId");
            sqliteDatabase.execSQL(dbTable.toSQL());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
