/*
 * Mutable holder with only the default constructor, so each field stays null until its setter is
 * called; it is a class, though it sits in the enums package.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.enums;

import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

/**
 * One place found by the map search.
 */
public class SearchResult {

    private String placeName;

    private String addressName;

    private IxtetoLatLng latLng;

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public IxtetoLatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(IxtetoLatLng latLng) {
        this.latLng = latLng;
    }
}
