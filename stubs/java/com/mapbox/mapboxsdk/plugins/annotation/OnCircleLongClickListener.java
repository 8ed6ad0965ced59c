// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.OnCircleLongClickListener of the Mapbox annotation plugin.
package com.mapbox.mapboxsdk.plugins.annotation;

public interface OnCircleLongClickListener extends OnAnnotationLongClickListener<Circle> {
}
