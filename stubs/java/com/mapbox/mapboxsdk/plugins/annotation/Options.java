// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.Options of the Mapbox annotation plugin (native renderer, not run here).
package com.mapbox.mapboxsdk.plugins.annotation;

public abstract class Options<T extends Annotation> {
    abstract T build(long id, AnnotationManager<?, T, ?, ?, ?, ?> annotationManager);
}
