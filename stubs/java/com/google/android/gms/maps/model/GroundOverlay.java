// Stand-in for com.google.android.gms.maps.model.GroundOverlay of Google Play services maps (the map
// view needs Play services and a native renderer): an image over an area, kept until removed.
package com.google.android.gms.maps.model;

public final class GroundOverlay {

    private final Overlays owner;
    private final LatLngBounds bounds;
    private boolean visible;

    GroundOverlay(Overlays owner, GroundOverlayOptions o) {
        this.owner = owner;
        this.bounds = o.bounds;
        this.visible = o.visible;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        owner.groundOverlays.remove(this);
    }
}
