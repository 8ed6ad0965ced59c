// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.OnLineClickListener of the Mapbox annotation plugin.
package com.mapbox.mapboxsdk.plugins.annotation;

public interface OnLineClickListener extends OnAnnotationClickListener<Line> {
}
