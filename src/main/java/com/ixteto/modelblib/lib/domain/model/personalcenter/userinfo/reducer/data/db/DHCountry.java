/*
 * Reads the whole country table from the database built by MCCountryDbConfig and turns each row
 * into a Country bean. One lazily created instance wraps a single DbHelper. findAll holds that
 * helper's read lock only while the query call runs, then walks the cursor outside the lock. close
 * hands the database back through the base class's closeDb.
 */
package com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.reducer.data.db;

import android.database.Cursor;

import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.DbHelperTable;
import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.DbHelper;
import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.config.MCCountryDbConfig;
import com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.bean.Country;

import java.util.ArrayList;
import java.util.List;

public class DHCountry extends DbHelperTable implements CountryTable {
    /**
     * Volatile so that the double-checked locking in instance() lets other threads see a fully
     * built object.
     */
    private static volatile DHCountry dhCountryTable;

    public DHCountry(DbHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * The outer check skips locking once the instance exists. The inner check, made under the
     * class lock, stops two racing threads from both building a helper. The constructor is still
     * public, so separate instances with any DbHelper can be made as well.
     */
    public static DHCountry instance() {
        if (dhCountryTable == null) {
            synchronized (DHCountry.class) {
                if (dhCountryTable == null) {
                    dhCountryTable = new DHCountry(new MCCountryDbConfig().getDbHelper());
                }
            }
        }
        return dhCountryTable;
    }

    @Override
    public List<Country> findAll() {
        List<Country> list = new ArrayList<>();
        // These seven columns of t_country are read with no selection and no ordering, so rows
        // come back in whatever order the database gives.
        String[] projection = {"id",
                "address_format_id",
                "code_2",
                "code_3",
                "name_en",
                "name_zh",
                "pinyin"
        };
        dbHelper.readLock();
        Cursor cursor;
        try {
            // The finally releases the read lock even if the query throws. Such an exception still
            // reaches the caller, because there is no catch here.
            cursor = checkReadOpened().query("t_country", projection, null, null, null, null, null);
        } finally {
            dbHelper.readUnlock();
        }
        // A null cursor or an empty table leaves the empty list made above, so callers get an
        // empty list rather than null.
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                // The list is presized to the row count; for example, 240 rows give a capacity of
                // 240.
                list = new ArrayList<>(cursor.getCount());
                do {
                    Country country = new Country();
                    // Column indexes are looked up again for every row, and getColumnIndexOrThrow
                    // throws if a projected column is missing from the cursor.
                    int columnId = cursor.getColumnIndexOrThrow("id");
                    country.setId(cursor.getInt(columnId));
                    int columnAddressFormatId = cursor.getColumnIndexOrThrow("address_format_id");
                    country.setAddress_format_id(cursor.getInt(columnAddressFormatId));
                    int columnCode2 = cursor.getColumnIndexOrThrow("code_2");
                    country.setCode_2(cursor.getString(columnCode2));
                    int columnCode3 = cursor.getColumnIndexOrThrow("code_3");
                    country.setCode_3(cursor.getString(columnCode3));
                    int columnNameEn = cursor.getColumnIndexOrThrow("name_en");
                    country.setName_en(cursor.getString(columnNameEn));
                    int columNameZh = cursor.getColumnIndexOrThrow("name_zh");
                    country.setName_zh(cursor.getString(columNameZh));
                    int columnPinyin = cursor.getColumnIndexOrThrow("pinyin");
                    country.setPinyin(cursor.getString(columnPinyin));
                    list.add(country);
                } while (cursor.moveToNext());
            }
        }
        // The cursor is closed on both the empty path and the filled path before the list is
        // returned.
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    @Override
    public void close() {
        closeDb();
    }
}
