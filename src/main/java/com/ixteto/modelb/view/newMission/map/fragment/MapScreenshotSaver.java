/*
 * Saves a map screenshot as a picture under the name given at construction, scaled to 0.4 of its
 * size before saving.
 */
package com.ixteto.modelb.view.newMission.map.fragment;

import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.ixteto.modelblib.util.MapSnapshotUtil;

class MapScreenshotSaver implements AMap.OnMapScreenShotListener {
    final String picName;

    MapScreenshotSaver(String picName) {
        this.picName = picName;
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap, int i) {
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        MapSnapshotUtil.saveBitmap(picName, MapSnapshotUtil.getScaledBitmap(bitmap, 0.4f), 30);
        // Recycle only after scaling and saving return, since both read this bitmap.
        bitmap.recycle();
    }
}
