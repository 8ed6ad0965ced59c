// Stand-in for com.amap.api.maps.model.Polyline of the AMap 3D map SDK (the map view
// needs its native renderer): a line kept on its AMap until removed.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline extends BaseOverlay {

    private final Overlays owner;
    private final String id;
    private List<LatLng> points;
    private float width;
    private int color;
    private float zIndex;
    private boolean visible;
    private boolean geodesic;
    private boolean clickable;
    private Object tag;

    Polyline(Overlays owner, String id, PolylineOptions o) {
        super(id);
        this.owner = owner;
        this.id = id;
        points = new ArrayList<>(o.points);
        width = o.width;
        color = o.color;
        zIndex = o.zIndex;
        visible = o.visible;
        geodesic = o.geodesic;
        clickable = o.clickable;
    }

    public void remove() {
        owner.polylines.remove(this);
    }

    public String getId() {
        return id;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getWidth() {
        return width;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
