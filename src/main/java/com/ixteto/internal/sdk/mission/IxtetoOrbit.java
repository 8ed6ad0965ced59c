/*
 * A mutable pair of float coordinates. Both read 0.0 until they are set, and the setters do no
 * range checking.
 */
package com.ixteto.internal.sdk.mission;

public class IxtetoOrbit {

    private float lat;

    private float lng;

    public float getLat() {
        return lat;
    }

    public float getLng() {
        return lng;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }
}
