/*
 * Checks that BitmapUtils.compressBitmap brings a 2000 by 1000 bitmap down to the requested 500 by
 * 250, using native graphics so the bitmap has real pixel storage.
 */
package com.ixteto.modelb.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Pictures shrunk toward a size before they are kept or shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {

    @Test
    public void aLargePictureIsSampledDownTowardTheTargetSize() throws Exception {
        Bitmap picture = Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888);

        Bitmap small = BitmapUtils.compressBitmap(picture, 500, 250);

        // 2000 over 500 samples every 4th pixel
        assertEquals(500, small.getWidth());
        // 1000 over 250 is the same factor of 4, so the height lands exactly on the target too.
        assertEquals(250, small.getHeight());
    }
}
