// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.Annotation of the Mapbox annotation plugin
// (drawn by the SDK's native renderer, not run here): an id, a GeoJSON geometry and the style
// properties set on it.
package com.mapbox.mapboxsdk.plugins.annotation;

import android.graphics.PointF;

import com.mapbox.geojson.Geometry;
import com.mapbox.mapboxsdk.maps.Projection;
import com.mapbox.mapboxsdk.utils.ColorUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class Annotation<T extends Geometry> {

    private final long id;
    protected T geometry;
    final Map<String, Object> properties = new HashMap<>();
    private boolean draggable;
    private Object data;

    Annotation(long id, T geometry) {
        this.id = id;
        this.geometry = geometry;
    }

    public long getId() {
        return id;
    }

    public void setGeometry(T geometry) {
        this.geometry = geometry;
    }

    public T getGeometry() {
        return geometry;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    /**
     * The data can be any Object here, whereas the plugin takes a Gson JsonElement.
     */
    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    /** Whether a tap at the screen point falls on this annotation. */
    abstract boolean hit(Projection projection, PointF point, float tolerance);

    Float getFloat(String key) {
        Object value = properties.get(key);
        return value == null ? null : ((Number) value).floatValue();
    }

    String getString(String key) {
        return (String) properties.get(key);
    }

    void put(String key, Object value) {
        if (value == null) {
            properties.remove(key);
        } else {
            properties.put(key, value);
        }
    }

    int getColorAsInt(String key) {
        String value = getString(key);
        return value == null ? 0 : ColorUtils.rgbaToColor(value);
    }

    void putColor(String key, int color) {
        put(key, ColorUtils.colorToRgbaString(color));
    }

    static PointF toPointF(Object value) {
        Float[] a = (Float[]) value;
        return a == null ? null : new PointF(a[0], a[1]);
    }

    static Float[] fromPointF(PointF value) {
        return value == null ? null : new Float[]{value.x, value.y};
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o != null && getClass() == o.getClass() && id == ((Annotation<?>) o).id);
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + id + ", geometry=" + geometry + ", properties=" + properties + "}";
    }
}
