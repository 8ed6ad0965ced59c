// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.OnAnnotationClickListener of the Mapbox annotation plugin.
package com.mapbox.mapboxsdk.plugins.annotation;

public interface OnAnnotationClickListener<T extends Annotation> {
    boolean onAnnotationClick(T t);
}
