// Stand-in for the Mapbox places plugin's com.mapbox.mapboxsdk.plugins.places.autocomplete.DataRepository (plugin not
// served for androidx): the search history as LiveData over SearchHistoryDatabase.
package com.mapbox.mapboxsdk.plugins.places.autocomplete;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mapbox.mapboxsdk.plugins.places.autocomplete.data.SearchHistoryDatabase;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.data.entity.SearchHistoryEntity;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DataRepository {
    private static DataRepository instance;

    private final SearchHistoryDatabase database;
    private final MutableLiveData<List<SearchHistoryEntity>> searchHistory = new MutableLiveData<>();
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    private DataRepository(SearchHistoryDatabase database) {
        this.database = database;
        reload();
    }

    public static synchronized DataRepository getInstance(SearchHistoryDatabase database) {
        if (instance == null || instance.database != database) {
            instance = new DataRepository(database);
        }
        return instance;
    }

    /** The stored places, refreshed after each change. */
    public LiveData<List<SearchHistoryEntity>> getSearchHistory() {
        return searchHistory;
    }

    public void addSearchHistoryEntity(SearchHistoryEntity entity) {
        // The list is read again and posted only after writes made through this repository, on its
        // single worker thread. The real plugin's Room-backed LiveData is refreshed by Room on any
        // change to the table.
        io.execute(() -> {
            database.insert(entity);
            searchHistory.postValue(database.getAll());
        });
    }

    public void deleteAllSearchHistory() {
        io.execute(() -> {
            database.deleteAll();
            searchHistory.postValue(database.getAll());
        });
    }

    private void reload() {
        io.execute(() -> searchHistory.postValue(database.getAll()));
    }
}
