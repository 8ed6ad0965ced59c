// Stand-in for com.google.maps.android.clustering.ClusterItem of android-maps-utils (its renderer
// draws through the Google Maps view, which needs Play services and a native renderer).
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
