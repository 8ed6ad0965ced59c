// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.OnLineLongClickListener of the Mapbox annotation plugin.
package com.mapbox.mapboxsdk.plugins.annotation;

public interface OnLineLongClickListener extends OnAnnotationLongClickListener<Line> {
}
