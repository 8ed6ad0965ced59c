// Stand-in for the Mapbox places plugin's ...places.autocomplete.viewmodel.PlaceAutocompleteViewModel (the androidx
// plugin is not served): forward geocoding of each query through the Mapbox Java SDK's MapboxGeocoding.
package com.mapbox.mapboxsdk.plugins.places.autocomplete.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.mapbox.api.geocoding.v5.MapboxGeocoding;
import com.mapbox.api.geocoding.v5.models.GeocodingResponse;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.data.SearchHistoryDatabase;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.model.PlaceOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlaceAutocompleteViewModel extends AndroidViewModel implements Callback<GeocodingResponse> {

    public final MutableLiveData<GeocodingResponse> geocodingLiveData = new MutableLiveData<>();
    private final PlaceOptions placeOptions;
    private MapboxGeocoding.Builder geocoderBuilder;

    PlaceAutocompleteViewModel(@NonNull Application application, @NonNull PlaceOptions placeOptions) {
        super(application);
        this.placeOptions = placeOptions;
    }

    /** Prepares the autocomplete geocoding request with the access token and the options' limit. */
    public void buildGeocodingRequest(String accessToken) {
        // Only autocomplete, the token and the limit reach the request in this stub, while the
        // plugin's own builder also applies the options' other filters, such as proximity,
        // language, country and types.
        geocoderBuilder = MapboxGeocoding.builder().autocomplete(true);
        geocoderBuilder.accessToken(accessToken);
        if (placeOptions.limit() != null) {
            geocoderBuilder.limit(placeOptions.limit());
        }
    }

    /** Sends the query; the response arrives in geocodingLiveData. Empty queries and a missing request are ignored. */
    public void onQueryChange(CharSequence sequence) {
        String query = sequence == null ? "" : sequence.toString();
        if (query.isEmpty() || geocoderBuilder == null) {
            return;
        }
        geocoderBuilder.query(query);
        geocoderBuilder.build().enqueueCall(this);
    }

    public SearchHistoryDatabase getDatabase() {
        return SearchHistoryDatabase.getInstance(getApplication());
    }

    @Override
    public void onResponse(@NonNull Call<GeocodingResponse> call, @NonNull Response<GeocodingResponse> response) {
        if (response.isSuccessful()) {
            geocodingLiveData.postValue(response.body());
        }
    }

    @Override
    public void onFailure(@NonNull Call<GeocodingResponse> call, @NonNull Throwable t) {
        // no result for this query
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private final PlaceOptions placeOptions;

        public Factory(@NonNull Application application, @NonNull PlaceOptions placeOptions) {
            this.application = application;
            this.placeOptions = placeOptions;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new PlaceAutocompleteViewModel(application, placeOptions);
        }
    }
}
