// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.OnFillClickListener of the Mapbox annotation plugin.
package com.mapbox.mapboxsdk.plugins.annotation;

public interface OnFillClickListener extends OnAnnotationClickListener<Fill> {
}
