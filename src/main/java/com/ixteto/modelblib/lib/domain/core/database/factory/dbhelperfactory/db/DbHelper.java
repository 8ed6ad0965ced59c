/*
 * Wraps SQLiteOpenHelper for one database file. When the file is first created, it runs the CREATE
 * statement of each table it was given. Upgrades and downgrades go to an optional listener set
 * after construction. A ReentrantReadWriteLock, exposed as lock/unlock pairs, lets callers share
 * reads and take exclusive writes.
 */
package com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Opens one database file, creates its tables and hands schema changes to a listener. The read
 * and write locks let the tables share the connection.
 */
public class DbHelper extends SQLiteOpenHelper {

    public interface DbHelperListener {

        void onUpgrade(SQLiteDatabase sqliteDatabase, int oldVersion, int newVersion);

        void onDowngrade(SQLiteDatabase sqliteDatabase, int oldVersion, int newVersion);
    }

    private final List<DbTable> tables;

    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    private DbHelperListener dbHelperListener;

    public DbHelper(Context context, String name, int version, List<DbTable> tables) {
        super(context, name, null, version);
        this.tables = tables;
    }

    public void setDbHelperListener(DbHelperListener listener) {
        this.dbHelperListener = listener;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each statement uses CREATE TABLE IF NOT EXISTS, so tables already present in the file
        // are left as they are.
        for (DbTable table : tables) {
            db.execSQL(table.toSQL());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // With no listener, SQLiteOpenHelper still records the new version, but no schema change
        // is made.
        if (dbHelperListener != null) {
            dbHelperListener.onUpgrade(db, oldVersion, newVersion);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Overriding replaces SQLiteOpenHelper's default downgrade exception; without a listener
        // the downgrade passes silently.
        if (dbHelperListener != null) {
            dbHelperListener.onDowngrade(db, oldVersion, newVersion);
        }
    }

    /**
     * Each lock call must be matched by its unlock on the same thread, and a thread holding the
     * read lock cannot take the write lock without deadlocking.
     */
    public void readLock() {
        lock.readLock().lock();
    }

    public void readUnlock() {
        lock.readLock().unlock();
    }

    public void writeLock() {
        lock.writeLock().lock();
    }

    public void writeUnlock() {
        lock.writeLock().unlock();
    }
}
