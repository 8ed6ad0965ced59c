// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.OnAnnotationLongClickListener of the Mapbox annotation plugin.
package com.mapbox.mapboxsdk.plugins.annotation;

public interface OnAnnotationLongClickListener<T extends Annotation> {
    boolean onAnnotationLongClick(T t);
}
