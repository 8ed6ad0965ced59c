/*
 * Runs a single process-wide search helper that attaches a Mapbox place-autocomplete view model to
 * a fragment and forwards its geocoding results and stored search history to one listener.
 * initSearchModel must run first: it builds the view model, sets the access token and subscribes
 * both observers. After that, search sends query text to the view model, and unSubScribe detaches
 * the fragment's observers.
 */
package com.ixteto.modelb.ixtetoMap.search;

import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.ixteto.modelb.G2Application;
import com.mapbox.api.geocoding.v5.models.GeocodingResponse;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.DataRepository;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.data.entity.SearchHistoryEntity;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.model.PlaceOptions;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.viewmodel.PlaceAutocompleteViewModel;

import java.lang.ref.WeakReference;
import java.util.List;

public class MapSearch {

    /**
     * The reference is weak, so the long-lived singleton does not by itself keep the fragment
     * reachable.
     */
    private WeakReference<Fragment> reference;
    private PlaceAutocompleteViewModel viewModel;
    private MapSearchListener mSearchListener;
    /**
     * The observer is held in a final field, so subScribe can remove and re-add the same instance;
     * the listener is read on each event, so a null listener drops that event.
     */
    private final Observer<GeocodingResponse> resultObserver = (GeocodingResponse response) -> {
        if (this.mSearchListener != null) {
            this.mSearchListener.updateSearchResult(response);
        }
    };
    private final Observer<List<SearchHistoryEntity>> historyObserver = (List<SearchHistoryEntity> response) -> {
        if (this.mSearchListener != null) {
            this.mSearchListener.updateSearchHistoryList(response);
        }
    };

    /**
     * The instance is created once, when SingleHolder is first initialised by the JVM on the first
     * call.
     */
    public static MapSearch getInstance() {
        return SingleHolder.instance;
    }

    public void initSearchModel(Fragment fragment) {
        reference = new WeakReference<>(fragment);
        // 搜索引擎的配置
        PlaceOptions options = PlaceOptions.builder()
                .backgroundColor(Color.parseColor("#EEEEEE"))
                .limit(10)
                .build(PlaceOptions.MODE_CARDS);

        // Passes the application, not the fragment, as context; the options above cap results at
        // 10.
        PlaceAutocompleteViewModel.Factory factory = new PlaceAutocompleteViewModel.Factory(G2Application.application, options);
        viewModel = ViewModelProviders.of(reference.get(), factory).get(PlaceAutocompleteViewModel.class);
        // 设置服务（mapbox token）
        String token = Mapbox.getAccessToken();
        // Without a token no geocoding request is built, but the observers are still attached
        // below.
        if (token != null) viewModel.buildGeocodingRequest(token);

        subScribe();
    }

    /**
     * Removing before observing stops a repeated initSearchModel from adding the same observer
     * twice; LiveData rejects one observer under two owners, so the remove also lets a new
     * fragment take over.
     */
    private void subScribe() {
        viewModel.geocodingLiveData.removeObserver(resultObserver);
        viewModel.geocodingLiveData.observe(reference.get(), resultObserver);

        DataRepository.getInstance(viewModel.getDatabase()).getSearchHistory().removeObserver(historyObserver);
        DataRepository.getInstance(viewModel.getDatabase()).getSearchHistory().observe(reference.get(), historyObserver);
    }

    /**
     * Removes every observer owned by the fragment, not only these two; initSearchModel must have
     * run first, because viewModel and the fragment are read directly.
     */
    public void unSubScribe() {
        viewModel.geocodingLiveData.removeObservers(reference.get());
        DataRepository.getInstance(viewModel.getDatabase()).getSearchHistory().removeObservers(reference.get());
    }

    /**
     * Ignored until initSearchModel has created the view model.
     */
    public void search(String word) {
        if (viewModel != null) {
            viewModel.onQueryChange(word);
        }
    }

    public void setSearchListener(MapSearchListener listener) {
        this.mSearchListener = listener;
    }

    public interface MapSearchListener {
        void updateSearchResult(GeocodingResponse result);

        void updateSearchHistoryList(List<SearchHistoryEntity> list);
    }

    private static final class SingleHolder {
        private static final MapSearch instance = new MapSearch();
    }
}
