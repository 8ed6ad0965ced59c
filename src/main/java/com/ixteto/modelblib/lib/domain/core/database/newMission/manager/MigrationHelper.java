package com.ixteto.modelblib.lib.domain.core.database.newMission.manager;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Brings tables to the schema of their DAOs while keeping the rows: each table is renamed, created
 * again from its DAO and the columns both versions share are copied back. A table that does not
 * exist yet is simply created.
 */
public final class MigrationHelper {

    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            String temp = table + TEMP_SUFFIX;
            boolean exists = tableExists(db, table);
            // Read before the rename, because afterwards the name points at the new table.
            List<String[]> oldColumns = exists ? columns(db, table) : new ArrayList<>();
            // Clears any table already under the temp name, since the rename fails if one exists.
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            if (exists) {
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            }
            createTable(db, daoClass);
            // A newly created table has nothing to copy.
            if (!exists) {
                continue;
            }
            // Shared columns are copied; a new NOT NULL column gets 0 (or '' for text).
            StringBuilder into = new StringBuilder();
            StringBuilder select = new StringBuilder();
            for (String[] column : columns(db, table)) {
                String value;
                // Example: old columns _id, NAME and new _id, NAME, LEVEL INTEGER NOT NULL, NOTE
                // TEXT give INSERT INTO "T" ("_id","NAME","LEVEL") SELECT "_id","NAME",0 FROM
                // "T_MIGRATION_TEMP"; nullable NOTE is left out.
                if (contains(oldColumns, column[0])) {
                    value = "\"" + column[0] + "\"";
                } else if ("1".equals(column[2])) {
                    // Only the declared type is checked: any type containing TEXT, in any case,
                    // gets '', every other type 0.
                    value = column[1] != null && column[1].toUpperCase().contains("TEXT") ? "''" : "0";
                } else {
                    continue;
                }
                if (into.length() > 0) {
                    into.append(',');
                    select.append(',');
                }
                into.append('"').append(column[0]).append('"');
                select.append(value);
            }
            // With no shared column and no new NOT NULL column there is nothing to insert, and the
            // new table stays empty.
            if (into.length() > 0) {
                db.execSQL("INSERT INTO \"" + table + "\" (" + into + ") SELECT " + select + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static void createTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            // createTable is found by reflection as a static method taking a Database and a
            // boolean, and is passed true.
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create table of " + daoClass.getName(), e);
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table})) {
            // Counts only tables, so a view or index of the same name does not count.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    private static boolean contains(List<String[]> columns, String name) {
        for (String[] column : columns) {
            // Exact, case-sensitive name match.
            if (column[0].equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** Name, declared type and not-null flag ("1" or "0") of each column. */
    private static List<String[]> columns(Database db, String table) {
        List<String[]> result = new ArrayList<>();
        // A table that does not exist gives no rows, so an empty list.
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            int nameIndex = cursor.getColumnIndex("name");
            int typeIndex = cursor.getColumnIndex("type");
            int notNullIndex = cursor.getColumnIndex("notnull");
            while (cursor.moveToNext()) {
                result.add(new String[]{cursor.getString(nameIndex), cursor.getString(typeIndex),
                        String.valueOf(cursor.getInt(notNullIndex))});
            }
        }
        return result;
    }
}
