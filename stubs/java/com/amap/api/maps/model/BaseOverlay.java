// Stand-in for com.amap.api.maps.model.BaseOverlay of the AMap 3D map SDK (the map view needs its
// native renderer): the common type of markers and shapes.
package com.amap.api.maps.model;

public class BaseOverlay {

    protected String overlayName;

    public BaseOverlay(String name) {
        this.overlayName = name;
    }
}
