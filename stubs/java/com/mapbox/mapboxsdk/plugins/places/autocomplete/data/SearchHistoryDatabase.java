// Stand-in for the Mapbox places plugin's ...places.autocomplete.data.SearchHistoryDatabase (plugin not served for
// androidx). The real one is a Room database; this keeps the same table in plain SQLite.
package com.mapbox.mapboxsdk.plugins.places.autocomplete.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.data.entity.SearchHistoryEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDatabase extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "com.mapbox.mapboxsdk.plugins.places.database";
    private static final String TABLE = "searchhistory";
    private static SearchHistoryDatabase instance;

    private SearchHistoryDatabase(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    public static synchronized SearchHistoryDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new SearchHistoryDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (placeId TEXT PRIMARY KEY NOT NULL, carmenFeature TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * This stub reads, inserts and deletes directly through the helper on the caller's thread. The
     * real Room database hands these out through its search history DAO instead.
     */
    public List<SearchHistoryEntity> getAll() {
        List<SearchHistoryEntity> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"placeId", "carmenFeature"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                String json = c.getString(1);
                list.add(new SearchHistoryEntity(c.getString(0), json == null ? null : CarmenFeature.fromJson(json)));
            }
        }
        return list;
    }

    public void insert(SearchHistoryEntity entity) {
        ContentValues values = new ContentValues();
        values.put("placeId", entity.getPlaceId());
        values.put("carmenFeature", entity.getCarmenFeature() == null ? null : entity.getCarmenFeature().toJson());
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
