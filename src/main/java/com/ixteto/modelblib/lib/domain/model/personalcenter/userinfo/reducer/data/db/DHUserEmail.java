/*
 * Keeps a list of email entries in the t_emailcache table of the database built by
 * StarEvoDbConfig, reached through a lazily created single instance. Inserts, updates and deletes
 * run under the helper's write lock and report success as a boolean; any exception turns into
 * false. Reads hold the read lock only for the query, then map each row into an EmailCache outside
 * the lock. getEmailCacheLimitBy lists entries with the highest orderIndex first, and
 * cleanEmailCache empties the table inside a transaction.
 */
package com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.reducer.data.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.DbHelperTable;
import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.DbHelper;
import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.config.StarEvoDbConfig;
import com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.bean.EmailCache;

import java.util.ArrayList;
import java.util.List;

public class DHUserEmail extends DbHelperTable implements UserEmailTable {
    /**
     * Volatile so that the double-checked locking in instance() lets other threads see a fully
     * built object.
     */
    private static volatile DHUserEmail dhUserEmailTable;

    public DHUserEmail(DbHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * The return type is the interface, so callers depend only on UserEmailTable while the first
     * call builds the helper.
     */
    public static UserEmailTable instance() {
        if (dhUserEmailTable == null) {
            synchronized (DHUserEmail.class) {
                if (dhUserEmailTable == null) {
                    dhUserEmailTable = new DHUserEmail(new StarEvoDbConfig().getDbHelper());
                }
            }
        }
        return dhUserEmailTable;
    }

    @Override
    public void close() {
        closeDb();
    }

    @Override
    public boolean insertEmailCache(EmailCache emailCache) {
        boolean result = false;
        ContentValues values = new ContentValues();
        values.put("email", emailCache.getEmail());
        values.put("orderIndex", emailCache.getOrder());
        // On insert, null spare fields are stored as empty strings. updateEmailCache below passes
        // them through unchanged.
        values.put("spare1", (emailCache.getSpare1() == null) ? "" : emailCache.getSpare1());
        values.put("spare2", (emailCache.getSpare2() == null) ? "" : emailCache.getSpare2());
        try {
            dbHelper.writeLock();
            long support = checkWriteOpened().insert("t_emailcache", null, values);
            // A negative row id means the insert failed; any id of zero or more counts as success.
            if (support >= 0) {
                result = true;
            }
        } catch (Exception ex) {
        } finally {
            dbHelper.writeUnlock();
        }
        return result;
    }

    @Override
    public boolean updateEmailCache(EmailCache emailCache) {
        boolean result = false;
        ContentValues values = new ContentValues();
        values.put("email", emailCache.getEmail());
        values.put("orderIndex", emailCache.getOrder());
        values.put("spare1", emailCache.getSpare1());
        values.put("spare2", emailCache.getSpare2());
        try {
            dbHelper.writeLock();
            // Rows are matched by email, so every row with that address is rewritten. The address
            // is bound as an argument, and a null email becomes the text "null" through
            // String.valueOf.
            String where = "email" + "= ?";

            int support = checkWriteOpened().update("t_emailcache", values, where,
                    new String[]{String.valueOf(emailCache.getEmail())});
            // The changed-row count is never negative, so this returns true even when no row
            // matched. Only an exception gives false.
            if (support >= 0) {
                result = true;
            }
        } catch (Exception ex) {
        } finally {
            dbHelper.writeUnlock();
        }
        return result;
    }

    @Override
    public boolean deleteEmailCache(int id) {
        boolean result = false;
        try {
            dbHelper.writeLock();
            // This matches SQLite's implicit rowid, so id is the row's internal key and not one of
            // the projected columns.
            String where = "rowid" + "= ?";
            int support = checkWriteOpened().delete("t_emailcache", where, new String[]{String.valueOf(id)});
            // Unlike update, a delete that removes zero rows counts as failure.
            if (support > 0) {
                result = true;
            }
        } catch (Exception ex) {
        } finally {
            dbHelper.writeUnlock();
        }
        return result;
    }

    @Override
    public List<EmailCache> getEmailCacheLimitBy(int limit) {
        // The limit is appended to the ORDER BY text. For example, limit 5 gives "orderIndex DESC
        // limit 5", which returns the five rows with the highest orderIndex.
        String orderBy = "orderIndex" + " DESC limit " + limit;
        return queryList(null, null, null, null, orderBy);
    }

    /**
     * These are the columns queryList reads. rowid is not among them.
     */
    String[] projection = {"email",
            "orderIndex",
            "spare1",
            "spare2"
    };

    /**
     * A failed query is printed and leaves the cursor null, which yields an empty list. The read
     * lock is released before the cursor is walked, and the cursor is closed before returning.
     */
    private List<EmailCache> queryList(String selection, String[] selectionArgs,
                                       String groupBy, String having, String orderBy) {
        Cursor cursor = null;
        List<EmailCache> list = new ArrayList<>();
        try {
            dbHelper.readLock();
            cursor = checkReadOpened().query("t_emailcache", projection, selection
                    , selectionArgs, groupBy, having, orderBy);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHelper.readUnlock();
        }
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                list = new ArrayList<>(cursor.getCount());
                do {
                    EmailCache cache = new EmailCache();
                    int columnIdOrder = cursor.getColumnIndexOrThrow("orderIndex");
                    cache.setOrder(cursor.getInt(columnIdOrder));
                    int columnIdAddress = cursor.getColumnIndexOrThrow("email");
                    cache.setEmail(cursor.getString(columnIdAddress));
                    int columnIdSpare1 = cursor.getColumnIndexOrThrow("spare1");
                    cache.setSpare1(cursor.getString(columnIdSpare1));
                    int columnIdSpare2 = cursor.getColumnIndexOrThrow("spare2");
                    cache.setSpare2(cursor.getString(columnIdSpare2));
                    list.add(cache);
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    @Override
    public boolean cleanEmailCache() {
        boolean result = false;
        boolean began = false;
        try {
            dbHelper.writeLock();
            checkWriteOpened();
            // The transaction begins only after checkWriteOpened has run. The began flag lets the
            // finally end a transaction only when one was actually started.
            writableDb.beginTransaction();
            began = true;
            int support = writableDb.delete("t_emailcache", null, null);
            // The transaction is marked successful before the count is checked, so the delete
            // commits when endTransaction runs.
            writableDb.setTransactionSuccessful();
            // An already empty table deletes zero rows, so this returns false even though the
            // transaction committed.
            if (support > 0) {
                result = true;
            }
        } catch (Exception ex) {
        } finally {
            if (began) {
                writableDb.endTransaction();
            }
            dbHelper.writeUnlock();
        }
        return result;
    }
}
