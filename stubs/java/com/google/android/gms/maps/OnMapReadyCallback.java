// Stand-in for com.google.android.gms.maps.OnMapReadyCallback of Google Play services maps (the map
// view needs Play services and a native renderer).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
