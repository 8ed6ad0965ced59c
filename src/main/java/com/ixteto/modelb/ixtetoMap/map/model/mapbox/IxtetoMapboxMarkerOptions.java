/*
 * Holds a marker's position and z-index in mutable fields with plain getters and setters; until
 * they are set, the position is null and the z-index is 0.
 */
package com.ixteto.modelb.ixtetoMap.map.model.mapbox;

import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

public class IxtetoMapboxMarkerOptions {
    private IxtetoLatLng latLng;
    private float  zIndex ;



    public float getzIndex() {
        return zIndex;
    }

    public void setzIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public IxtetoLatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(IxtetoLatLng latLng) {
        this.latLng = latLng;
    }
}
