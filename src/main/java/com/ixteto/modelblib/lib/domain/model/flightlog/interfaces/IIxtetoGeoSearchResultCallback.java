package com.ixteto.modelblib.lib.domain.model.flightlog.interfaces;

/**
 * The address found for a position; an empty string when none was found.
 */
public interface IIxtetoGeoSearchResultCallback {

    void OnGeoSearchResult(String geoResult);
}
