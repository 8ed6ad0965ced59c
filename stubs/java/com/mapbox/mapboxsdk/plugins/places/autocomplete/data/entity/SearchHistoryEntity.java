// Stand-in for the Mapbox places plugin's ...places.autocomplete.data.entity.SearchHistoryEntity (plugin not served for androidx).
package com.mapbox.mapboxsdk.plugins.places.autocomplete.data.entity;

import com.mapbox.api.geocoding.v5.models.CarmenFeature;

/** A place the user picked before: its id and the geocoding feature. */
public class SearchHistoryEntity {
    private final String placeId;
    private final CarmenFeature carmenFeature;

    public SearchHistoryEntity(String placeId, CarmenFeature carmenFeature) {
        this.placeId = placeId;
        this.carmenFeature = carmenFeature;
    }

    public String getPlaceId() {
        return placeId;
    }

    public CarmenFeature getCarmenFeature() {
        return carmenFeature;
    }
}
