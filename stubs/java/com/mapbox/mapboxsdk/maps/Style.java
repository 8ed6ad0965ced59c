// Stand-in for com.mapbox.mapboxsdk.maps.Style of the Mapbox Maps SDK (native renderer, not run here):
// keeps the style's URI, images, sources and layers (in drawing order); nothing is drawn.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Style {

    public static final String MAPBOX_STREETS = "mapbox://styles/mapbox/streets-v11";
    public static final String OUTDOORS = "mapbox://styles/mapbox/outdoors-v11";
    public static final String LIGHT = "mapbox://styles/mapbox/light-v10";
    public static final String DARK = "mapbox://styles/mapbox/dark-v10";
    public static final String SATELLITE = "mapbox://styles/mapbox/satellite-v9";
    public static final String SATELLITE_STREETS = "mapbox://styles/mapbox/satellite-streets-v11";

    private final Builder builder;
    private final Map<String, Bitmap> images = new HashMap<>();
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final List<Layer> layers = new ArrayList<>();
    private boolean fullyLoaded;

    Style(Builder builder) {
        this.builder = builder;
    }

    void onDidFinishLoadingStyle() {
        fullyLoaded = true;
        for (Source source : builder.sources) {
            addSource(source);
        }
        for (Layer layer : builder.layers) {
            addLayer(layer);
        }
    }

    void clear() {
        fullyLoaded = false;
    }

    public String getUri() {
        return builder.styleUri;
    }

    public String getJson() {
        return builder.styleJson;
    }

    public boolean isFullyLoaded() {
        return fullyLoaded;
    }

    public void addImage(String name, Bitmap image) {
        addImage(name, image, false);
    }

    /**
     * The sdf flag is ignored and the image is stored the same either way, unlike the SDK, which
     * marks the image as a signed distance field so its colour can be set by the layer.
     */
    public void addImage(String name, Bitmap image, boolean sdf) {
        // The renderer copies the pixels; callers may recycle their bitmap afterwards.
        images.put(name, image.copy(Bitmap.Config.ARGB_8888, false));
    }

    public Bitmap getImage(String id) {
        return images.get(id);
    }

    public void removeImage(String name) {
        images.remove(name);
    }

    public void addSource(Source source) {
        if (sources.containsKey(source.getId())) {
            // The SDK reports a duplicate source id with its own CannotAddSourceException rather
            // than IllegalStateException, so code catching one will not catch the other.
            throw new IllegalStateException("Source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
    }

    public Source getSource(String id) {
        return sources.get(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends Source> T getSourceAs(String id) {
        return (T) sources.get(id);
    }

    public List<Source> getSources() {
        return new ArrayList<>(sources.values());
    }

    public boolean removeSource(String sourceId) {
        return sources.remove(sourceId) != null;
    }

    public boolean removeSource(Source source) {
        return removeSource(source.getId());
    }

    public void addLayer(Layer layer) {
        if (getLayer(layer.getId()) != null) {
            // For a duplicate layer id the SDK throws CannotAddLayerException, not
            // IllegalStateException as here.
            throw new IllegalStateException("Layer " + layer.getId() + " already exists");
        }
        layers.add(layer);
    }

    public void addLayerBelow(Layer layer, String below) {
        int index = indexOf(below);
        if (index < 0) {
            addLayer(layer);
        } else {
            addLayerAt(layer, index);
        }
    }

    public void addLayerAbove(Layer layer, String above) {
        int index = indexOf(above);
        if (index < 0) {
            addLayer(layer);
        } else {
            addLayerAt(layer, index + 1);
        }
    }

    public void addLayerAt(Layer layer, int index) {
        if (getLayer(layer.getId()) != null) {
            // The SDK throws CannotAddLayerException here too, rather than IllegalStateException.
            throw new IllegalStateException("Layer " + layer.getId() + " already exists");
        }
        layers.add(Math.max(0, Math.min(index, layers.size())), layer);
    }

    private int indexOf(String layerId) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).getId().equals(layerId)) {
                return i;
            }
        }
        return -1;
    }

    public Layer getLayer(String id) {
        int index = indexOf(id);
        return index < 0 ? null : layers.get(index);
    }

    @SuppressWarnings("unchecked")
    public <T extends Layer> T getLayerAs(String layerId) {
        return (T) getLayer(layerId);
    }

    public List<Layer> getLayers() {
        return new ArrayList<>(layers);
    }

    public boolean removeLayer(String layerId) {
        int index = indexOf(layerId);
        if (index < 0) {
            return false;
        }
        layers.remove(index);
        return true;
    }

    public boolean removeLayer(Layer layer) {
        return layer != null && removeLayer(layer.getId());
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    public static class Builder {
        private String styleUri;
        private String styleJson;
        private final List<Source> sources = new ArrayList<>();
        private final List<Layer> layers = new ArrayList<>();

        public Builder fromUri(String uri) {
            this.styleUri = uri;
            return this;
        }

        public Builder fromUrl(String url) {
            return fromUri(url);
        }

        public Builder fromJson(String styleJson) {
            this.styleJson = styleJson;
            return this;
        }

        public Builder withSource(Source source) {
            sources.add(source);
            return this;
        }

        public Builder withLayer(Layer layer) {
            layers.add(layer);
            return this;
        }

        public String getUri() {
            return styleUri;
        }

        Style build() {
            return new Style(this);
        }
    }
}
