// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.OnCircleClickListener of the Mapbox annotation plugin.
package com.mapbox.mapboxsdk.plugins.annotation;

public interface OnCircleClickListener extends OnAnnotationClickListener<Circle> {
}
