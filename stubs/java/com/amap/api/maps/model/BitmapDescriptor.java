// Stand-in for com.amap.api.maps.model.BitmapDescriptor of the AMap 3D map SDK (the
// map view needs its native renderer): holds the marker image.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
