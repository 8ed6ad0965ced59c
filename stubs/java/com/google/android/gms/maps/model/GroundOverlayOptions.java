// Stand-in for com.google.android.gms.maps.model.GroundOverlayOptions of Google Play services maps
// (the map view needs Play services and a native renderer); android-maps-utils links it.
package com.google.android.gms.maps.model;

public final class GroundOverlayOptions {

    LatLngBounds bounds;
    BitmapDescriptor image;
    boolean visible = true;

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    public GroundOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
