// Stand-in for com.amap.api.maps.CameraUpdate of the AMap 3D map SDK (the map view
// needs its native renderer): works out the new camera from the map's current one.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Transform {
        CameraPosition apply(AMap map);
    }

    final Transform transform;

    CameraUpdate(Transform transform) {
        this.transform = transform;
    }
}
