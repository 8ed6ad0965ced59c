// Stand-in for com.mapbox.mapboxsdk.style.sources.GeoJsonSource of the Mapbox Maps SDK (native
// renderer, not run here): keeps the GeoJSON data last set.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;

import java.util.Collections;

public class GeoJsonSource extends Source {

    private final GeoJsonOptions options;
    private FeatureCollection featureCollection;

    public GeoJsonSource(String id) {
        this(id, (GeoJsonOptions) null);
    }

    public GeoJsonSource(String id, GeoJsonOptions options) {
        super(id);
        this.options = options;
    }

    public GeoJsonSource(String id, FeatureCollection features) {
        this(id, features, null);
    }

    public GeoJsonSource(String id, FeatureCollection features, GeoJsonOptions options) {
        super(id);
        this.options = options;
        this.featureCollection = features;
    }

    public GeoJsonSource(String id, Feature feature) {
        this(id, FeatureCollection.fromFeatures(Collections.singletonList(feature)));
    }

    public GeoJsonSource(String id, Geometry geometry) {
        this(id, Feature.fromGeometry(geometry));
    }

    public void setGeoJson(FeatureCollection features) {
        this.featureCollection = features;
    }

    public void setGeoJson(Feature feature) {
        setGeoJson(FeatureCollection.fromFeatures(Collections.singletonList(feature)));
    }

    public void setGeoJson(Geometry geometry) {
        setGeoJson(Feature.fromGeometry(geometry));
    }

    /**
     * This stub parses the string as a FeatureCollection, while the SDK's source hands the JSON
     * string to the native renderer as it is.
     */
    public void setGeoJson(String json) {
        setGeoJson(FeatureCollection.fromJson(json));
    }

    /**
     * This getter exists only in the stub, which keeps the data last set; the SDK's source keeps
     * its data in the native renderer.
     */
    public FeatureCollection getFeatureCollection() {
        return featureCollection;
    }

    public GeoJsonOptions getOptions() {
        return options;
    }
}
