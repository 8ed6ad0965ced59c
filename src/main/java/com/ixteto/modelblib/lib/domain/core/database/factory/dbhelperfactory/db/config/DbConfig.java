/*
 * Builds the DbHelper of one DatabaseType in a fixed order. The first subclass hook runs before
 * the helper exists. The helper is then made from the type's file name and version plus the
 * subclass's tables, and a second hook receives the finished helper. copyAsset2File serves the
 * first hook: it seeds the database file from the asset of the same name before the helper can
 * create the file.
 */
package com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.config;

import android.content.Context;

import com.ixteto.modelblib.AppInfoManager;
import com.ixteto.modelblib.lib.domain.core.database.factory.DatabaseType;
import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.DbHelper;
import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.DbTable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Describes one database: its type (file and version), its tables and what to do around opening
 * it. Subclasses fill in the hooks.
 */
public abstract class DbConfig {

    private final DatabaseType databaseType;

    protected DbConfig(DatabaseType databaseType) {
        this.databaseType = databaseType;
    }

    protected abstract void beforeCreateDbHelper();

    protected abstract void afterCreateDbHelper(DbHelper dbHelper);

    protected abstract List<DbTable> initTables();

    public DbHelper getDbHelper() {
        // Runs first so that a seeded file is in place before SQLiteOpenHelper opens the database;
        // each call builds a new DbHelper.
        beforeCreateDbHelper();
        DbHelper dbHelper = new DbHelper(AppInfoManager.getContext(), databaseType.getDbName(),
                databaseType.getVersion(), initTables());
        afterCreateDbHelper(dbHelper);
        return dbHelper;
    }

    /** Seeds the database from the asset of the same name the first time it is opened. */
    protected void copyAsset2File() {
        Context context = AppInfoManager.getContext();
        File dbFile = context.getDatabasePath(databaseType.getDbName());
        // An existing file is never overwritten, so the copy happens only while no database file
        // exists.
        if (dbFile.exists()) {
            return;
        }
        File parent = dbFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = context.getAssets().open(databaseType.getDbName());
             OutputStream out = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partly written file so the next call copies again instead of keeping a
            // truncated database.
            dbFile.delete();
        }
    }
}
