// Stand-in for com.google.android.gms.maps.CameraUpdate of Google Play services maps (the map view
// needs Play services and a native renderer): works out the new camera from the map's current one.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Transform {
        CameraPosition apply(GoogleMap map);
    }

    final Transform transform;

    CameraUpdate(Transform transform) {
        this.transform = transform;
    }
}
