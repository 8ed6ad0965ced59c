// Stand-in for com.amap.api.maps.AMapOptions of the AMap 3D map SDK (the map view needs its native renderer).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class AMapOptions {

    public static final int LOGO_POSITION_BOTTOM_LEFT = 0;
    public static final int LOGO_MARGIN_BOTTOM = 1;
    public static final int LOGO_POSITION_BOTTOM_RIGHT = 2;

    private int mapType;
    private CameraPosition camera;

    public AMapOptions mapType(int mapType) {
        this.mapType = mapType;
        return this;
    }

    public AMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }

    public int getMapType() {
        return mapType;
    }

    public CameraPosition getCamera() {
        return camera;
    }
}
