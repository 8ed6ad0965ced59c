/*
 * Decodes drawable resources into bitmaps, allocates a blank bitmap tall enough to stack two
 * bitmaps, and converts dp values to pixels.
 */
package com.ixteto.modelb.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixteto.modelblib.util.ResourcesUtils;

public class MapImageUtil {

    /**
     * drawable转bitmap
     */
    public static Bitmap drawableToBitmap(int resId) {
        return BitmapFactory.decodeResource(ResourcesUtils.getResources(), resId);
    }

    public static Bitmap getDroneCombineBitmap(Bitmap drone, Bitmap phone) {
        // Width comes from drone only and height is the sum of both, so 100x80 and 60x40 give a
        // blank 100x120 ARGB_8888 bitmap with nothing drawn on it.
        return Bitmap.createBitmap(drone.getWidth(), drone.getHeight()+phone.getHeight(), Bitmap.Config.ARGB_8888);
    }

    public static float dip2px(float dpValue) {
        final float scale = ResourcesUtils.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 gives 27.5 + 0.5, cast to 28, returned as 28.0f.
        return (int) (dpValue * scale + 0.5f);
    }
}
