// Stand-in for com.mapbox.mapboxsdk.style.layers.Layer of the Mapbox Maps SDK (native renderer, not
// run here): a layer id, its source and the properties set on it.
package com.mapbox.mapboxsdk.style.layers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Layer {

    private final String id;
    private final String sourceId;
    private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();

    protected Layer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    public String getId() {
        return id;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setProperties(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) {
            properties.put(value.name, value);
        }
    }

    public PropertyValue<?> getProperty(String name) {
        PropertyValue<?> value = properties.get(name);
        return value == null ? new PropertyValue<>(name, null) : value;
    }

    @SuppressWarnings("unchecked")
    public PropertyValue<String> getVisibility() {
        PropertyValue<?> value = properties.get("visibility");
        return value == null ? new PropertyValue<>("visibility", Property.VISIBLE) : (PropertyValue<String>) value;
    }
}
