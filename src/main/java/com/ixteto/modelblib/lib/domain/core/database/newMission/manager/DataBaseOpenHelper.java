/*
 * Bridges SQLiteOpenHelper to greenDAO. Each framework callback wraps the SQLiteDatabase in a
 * StandardDatabase and forwards to an overload taking Database, which is empty here so subclasses
 * can override it. getReadableDb and getWritableDb hand out wrapped databases in the same way.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.manager;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

public class DataBaseOpenHelper extends SQLiteOpenHelper {

    public DataBaseOpenHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DataBaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // A null error handler leaves SQLiteOpenHelper to use the platform's default handler.
        this(context, name, factory, version, null);
    }

    public DataBaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        onCreate(wrap(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(wrap(db), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        onOpen(wrap(db));
    }

    /**
     * Empty defaults; CustomOpenHelper overrides onCreate and onUpgrade, so onOpen stays a no-op.
     */
    public void onCreate(Database db) {
    }

    public void onUpgrade(Database db, int oldVersion, int newVersion) {
    }

    public void onOpen(Database db) {
    }

    @SuppressWarnings("unused")
    public Database getReadableDb() {
        return wrap(getReadableDatabase());
    }

    @SuppressWarnings("WeakerAccess")
    public Database getWritableDb() {
        // getWritableDatabase may first create or upgrade the file, which fires the callbacks
        // above before the wrapper is returned.
        return wrap(getWritableDatabase());
    }

    protected Database wrap(SQLiteDatabase sqLiteDatabase) {
        // Builds a new wrapper on every call; all wrappers share the same underlying
        // SQLiteDatabase.
        return new StandardDatabase(sqLiteDatabase);
    }
}
