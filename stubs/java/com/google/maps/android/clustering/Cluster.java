// Stand-in for com.google.maps.android.clustering.Cluster of android-maps-utils (its renderer draws
// through the Google Maps view, which needs Play services and a native renderer).
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
