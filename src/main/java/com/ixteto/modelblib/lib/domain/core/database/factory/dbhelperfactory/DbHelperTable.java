/*
 * Base class for table classes that share one DbHelper. The constructor opens a writable and a
 * readable SQLiteDatabase up front. Subclasses call checkWriteOpened or checkReadOpened before
 * each use, so a handle that was closed in between, for example by closeDb, is fetched again from
 * the helper.
 */
package com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory;

import android.database.sqlite.SQLiteDatabase;

import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.DbHelper;

public class DbHelperTable {
    protected final DbHelper dbHelper;
    protected SQLiteDatabase writableDb;

    private SQLiteDatabase readableDb;

    protected DbHelperTable(DbHelper helper) {
        dbHelper = helper;
        writableDb = dbHelper.getWritableDatabase();
        readableDb = dbHelper.getReadableDatabase();
    }


    protected void closeDb() {
        try {
            if (dbHelper != null) {
                // The helper's write lock is held while close runs, and the finally block releases
                // it even when close throws.
                dbHelper.writeLock();
                dbHelper.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHelper.writeUnlock();
        }
    }


    protected SQLiteDatabase checkWriteOpened() {
        if (writableDb == null || !writableDb.isOpen()) {
            writableDb = dbHelper.getWritableDatabase();
        }
        return writableDb;
    }

    protected SQLiteDatabase checkReadOpened() {
        if (readableDb == null || !readableDb.isOpen()) {
            readableDb = dbHelper.getReadableDatabase();
        }
        return readableDb;
    }
}
