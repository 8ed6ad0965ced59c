// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.AnnotationManager of the Mapbox annotation
// plugin (its layers are drawn by the SDK's native renderer, not run here): keeps the annotations by
// id, adds its source and layer to the style (below the given layer) and resolves map taps and long
// presses to the annotation under them, as the plugin's click resolver does.
package com.mapbox.mapboxsdk.plugins.annotation;

import android.graphics.PointF;

import androidx.collection.LongSparseArray;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public abstract class AnnotationManager<L extends Layer, T extends Annotation, S extends Options<T>,
        D, U extends OnAnnotationClickListener<T>, V extends OnAnnotationLongClickListener<T>> {

    private static final AtomicLong MANAGER_IDS = new AtomicLong();

    protected final MapboxMap mapboxMap;
    protected final LongSparseArray<T> annotations = new LongSparseArray<>();
    protected L layer;
    /**
     * Only the source's id is used; no features are ever written to it, unlike the plugin, which
     * rewrites its GeoJSON after each create, delete or update.
     */
    private final GeoJsonSource source;
    private final List<U> clickListeners = new ArrayList<>();
    private final List<V> longClickListeners = new ArrayList<>();
    private long currentId = 0;
    private final float touchTolerance;
    private final MapboxMap.OnMapClickListener mapClickResolver;
    private final MapboxMap.OnMapLongClickListener mapLongClickResolver;

    protected AnnotationManager(MapView mapView, MapboxMap mapboxMap, Style style, String kind,
                                String belowLayerId, GeoJsonOptions geoJsonOptions) {
        this.mapboxMap = mapboxMap;
        long n = MANAGER_IDS.incrementAndGet();
        source = new GeoJsonSource("mapbox-android-" + kind + "-source-" + n, geoJsonOptions);
        layer = createLayer("mapbox-android-" + kind + "-layer-" + n, source.getId());
        if (!style.isFullyLoaded()) {
            throw new RuntimeException("The style has to be non-null and fully loaded.");
        }
        style.addSource(source);
        if (belowLayerId == null) {
            style.addLayer(layer);
        } else {
            style.addLayerBelow(layer, belowLayerId);
        }
        touchTolerance = 12 * mapView.getResources().getDisplayMetrics().density;
        mapClickResolver = point -> {
            T hit = queryMapForFeatures(point);
            if (hit != null) {
                for (U listener : new ArrayList<>(clickListeners)) {
                    if (listener.onAnnotationClick(hit)) {
                        return true;
                    }
                }
            }
            return false;
        };
        mapLongClickResolver = point -> {
            T hit = queryMapForFeatures(point);
            if (hit != null) {
                for (V listener : new ArrayList<>(longClickListeners)) {
                    if (listener.onAnnotationLongClick(hit)) {
                        return true;
                    }
                }
            }
            return false;
        };
        mapboxMap.addOnMapClickListener(mapClickResolver);
        mapboxMap.addOnMapLongClickListener(mapLongClickResolver);
    }

    abstract L createLayer(String layerId, String sourceId);

    public String getLayerId() {
        return layer.getId();
    }

    public LongSparseArray<T> getAnnotations() {
        return annotations;
    }

    public T create(S options) {
        T t = options.build(currentId, this);
        annotations.put(t.getId(), t);
        currentId++;
        return t;
    }

    public List<T> create(List<S> optionsList) {
        List<T> list = new ArrayList<>();
        for (S options : optionsList) {
            list.add(create(options));
        }
        return list;
    }

    public void delete(T annotation) {
        annotations.remove(annotation.getId());
    }

    public void delete(List<T> annotationList) {
        for (T annotation : annotationList) {
            delete(annotation);
        }
    }

    public void deleteAll() {
        annotations.clear();
    }

    /** The plugin redraws from the kept object; an annotation deleted before is not brought back. */
    public void update(T annotation) {
        if (annotations.containsKey(annotation.getId())) {
            annotations.put(annotation.getId(), annotation);
        }
    }

    public void update(List<T> annotationList) {
        for (T annotation : annotationList) {
            update(annotation);
        }
    }

    public void addClickListener(U u) {
        clickListeners.add(u);
    }

    public void removeClickListener(U u) {
        clickListeners.remove(u);
    }

    public void addLongClickListener(V v) {
        longClickListeners.add(v);
    }

    public void removeLongClickListener(V v) {
        longClickListeners.remove(v);
    }

    public void onDestroy() {
        mapboxMap.removeOnMapClickListener(mapClickResolver);
        mapboxMap.removeOnMapLongClickListener(mapLongClickResolver);
        clickListeners.clear();
        longClickListeners.clear();
    }

    /** The topmost (last created) annotation under the point, or null. */
    T queryMapForFeatures(LatLng point) {
        // Hits are found by testing each annotation's geometry in screen pixels with a 12 dp
        // margin, not by querying the rendered features of this manager's layer as the plugin
        // does.
        PointF screen = mapboxMap.getProjection().toScreenLocation(point);
        for (int i = annotations.size() - 1; i >= 0; i--) {
            T t = annotations.valueAt(i);
            if (t.hit(mapboxMap.getProjection(), screen, touchTolerance)) {
                return t;
            }
        }
        return null;
    }
}
