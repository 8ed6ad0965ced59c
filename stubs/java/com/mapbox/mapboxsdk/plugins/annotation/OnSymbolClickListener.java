// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.OnSymbolClickListener of the Mapbox annotation plugin.
package com.mapbox.mapboxsdk.plugins.annotation;

public interface OnSymbolClickListener extends OnAnnotationClickListener<Symbol> {
}
