/*
 * Upgrades the FlightRecord table when the database helper reports a version increase, and does
 * nothing on downgrade. onUpgrade runs each migration step whose starting version applies, in
 * ascending order, inside one try block, so a failure in one step is logged and the later steps
 * are skipped. Each step rebuilds the table the same way: rename FlightRecord to FlightRecordTemp,
 * create a new FlightRecord through DbTable, copy the shared columns across, then drop the temp
 * table. Every step reuses the name FlightRecordTemp, so each one must drop it before the next
 * step renames into it.
 */
package com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.dbgrade;

import android.database.sqlite.SQLiteDatabase;

import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.DbHelper;
import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.DbTable;
import com.ixteto.util.log.IxtetoLog;

public class FlightRecordGradeListener implements DbHelper.DbHelperListener {

    /**
     * These fragments are joined directly to table names, so each keeps the spaces that separate
     * it from the text around it.
     */
    private final String ALTER_TABLE = "ALTER TABLE ";
    private final String DROP_TABLE = "DROP TABLE ";
    private final String ADD_COLUMN = " ADD COLUMN ";

    /**
     * The checks are separate ifs using <=, not else-if, so the steps chain: oldVersion 1 runs
     * both steps in order, 2 runs only the column step, and 3 or more runs nothing. newVersion is
     * never read.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqliteDatabase, int oldVersion, int newVersion) {
        try {
            if (oldVersion <= 1) {
                gradeCreateTimeChangeType2Long(sqliteDatabase);
            }
            if (oldVersion <= 2) {
                addColumnLocation(sqliteDatabase);
            }
        } catch (Exception ignore) {
            IxtetoLog.e("FlightRecordGrade Exception  " + ignore.getMessage());
        }

    }

    @Override
    public void onDowngrade(SQLiteDatabase sqliteDatabase, int oldVersion, int newVersion) {

    }


    /**
     * Version 1 -> 2: recreates FlightRecord with createTime as a long column.
     *
     * @param sqliteDatabase
     */
    private void gradeCreateTimeChangeType2Long(SQLiteDatabase sqliteDatabase) {
        // Renaming first keeps the existing rows under FlightRecordTemp while the rebuilt table
        // takes the original name.
        String sql = ALTER_TABLE + "FlightRecord" + " RENAME TO " + "FlightRecordTemp";
        sqliteDatabase.execSQL(sql);
        try {
            DbTable dbTable = new DbTable("FlightRecord");
            // id is not in the copy list below, so copied rows do not keep their old id values.
            dbTable.addIntegerKey("id", true);
            dbTable.addTextKey("flightRecordId");
            dbTable.addBooleanKey("isCollect");
            // createTime is the column whose declared type changes in this step, and the copy
            // moves the existing values into it.
            dbTable.addLongKey("createTime");
            dbTable.addTextKey("fileName");
            dbTable.addTextKey("proSn");
            dbTable.addTextKey("uniqFilename");
            dbTable.addTextKey("userId");
            sqliteDatabase.execSQL(dbTable.toSQL());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The INSERT and SELECT lists name the same seven columns in the same order, and SQL pairs
        // them by position, so any edit must change both lists in the same way.
        String copySql = "INSERT INTO FlightRecord ( flightRecordId , isCollect , createTime , fileName , proSn , uniqFilename , userId ) SELECT flightRecordId , isCollect , createTime , fileName , proSn , uniqFilename , userId FROM FlightRecordTemp";
        sqliteDatabase.execSQL(copySql);
        // The temp table must go, or the next rename to it fails
        sqliteDatabase.execSQL(DROP_TABLE + "FlightRecordTemp");
    }

    /**
     * Creates the user email cache table.
     *
     * @param sqliteDatabase
     */
    private void gradeStarLinkCreateUserEmailTable(SQLiteDatabase sqliteDatabase) {
        try {
            // Builds t_emailcache with an email column, two spare columns and an integer
            // orderIndex. Any failure is printed and not rethrown.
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
            // Dropping instead of altering the table discards every existing ScInstructionTable
            // row, and the table comes back empty.
            sqliteDatabase.execSQL(dropOldTable);

            //create table again.
            DbTable dbTable = new DbTable("ScInstructionTable");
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

    /**
     * dbversion 2-3 flightRecord add columns location, distance and flightTime
     *
     * @param sqliteDatabase
     */
    private void addColumnLocation(SQLiteDatabase sqliteDatabase) {
        // Same rename, create, copy and drop sequence as the version 1 step, with location,
        // distance and flightTime added as the last columns.
        String sql = ALTER_TABLE + "FlightRecord" + " RENAME TO " + "FlightRecordTemp";
        sqliteDatabase.execSQL(sql);
        try {
            DbTable dbTable = new DbTable("FlightRecord");
            dbTable.addIntegerKey("id", true);
            dbTable.addTextKey("flightRecordId");
            dbTable.addBooleanKey("isCollect");
            dbTable.addLongKey("createTime");
            dbTable.addTextKey("fileName");
            dbTable.addTextKey("proSn");
            dbTable.addTextKey("uniqFilename");
            dbTable.addTextKey("userId");
            dbTable.addTextKey("location");
            dbTable.addTextKey("distance");
            dbTable.addTextKey("flightTime");
            sqliteDatabase.execSQL(dbTable.toSQL());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // location, distance and flightTime are not in the copy list, so migrated rows have no
        // values for them.
        String copySql = "INSERT INTO FlightRecord ( flightRecordId , isCollect , createTime , fileName , proSn , uniqFilename , userId ) SELECT flightRecordId , isCollect , createTime , fileName , proSn , uniqFilename , userId FROM FlightRecordTemp";
        sqliteDatabase.execSQL(copySql);
        sqliteDatabase.execSQL(DROP_TABLE + "FlightRecordTemp");
    }

}
