// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.OnFillLongClickListener of the Mapbox annotation plugin.
package com.mapbox.mapboxsdk.plugins.annotation;

public interface OnFillLongClickListener extends OnAnnotationLongClickListener<Fill> {
}
