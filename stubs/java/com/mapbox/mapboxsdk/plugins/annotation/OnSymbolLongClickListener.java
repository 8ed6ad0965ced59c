// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.OnSymbolLongClickListener of the Mapbox annotation plugin.
package com.mapbox.mapboxsdk.plugins.annotation;

public interface OnSymbolLongClickListener extends OnAnnotationLongClickListener<Symbol> {
}
