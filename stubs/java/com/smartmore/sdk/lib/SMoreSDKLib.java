// Stand-in for the SmartMore panorama SDK's com.smartmore.sdk.lib.SMoreSDKLib (proprietary native engine, not served).
// A plain stand-in: it checks and collects the input images, and postProcessAll writes them side by side, scaled to
// one height, into a JPEG. It does no real stitching (no feature matching, warping or blending).
package com.smartmore.sdk.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class SMoreSDKLib {
    public static final int OK = 0;
    public static final int ERROR_NOT_INITIALISED = -1;
    public static final int ERROR_BAD_IMAGE = -2;
    public static final int ERROR_NO_IMAGES = -3;
    public static final int ERROR_WRITE = -4;

    /** Height of the joined image, in pixels. */
    private static final int OUT_HEIGHT = 1080;

    private static int expected = -1;
    private static final List<String> images = new ArrayList<>();

    public static synchronized int init(int imageCount) {
        expected = imageCount;
        images.clear();
        return OK;
    }

    /** Checks that the file decodes as an image and queues it; 0 on success. */
    public static synchronized int preProcessSingle(String path) {
        if (expected < 0) {
            return ERROR_NOT_INITIALISED;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        if (o.outWidth <= 0 || o.outHeight <= 0) {
            return ERROR_BAD_IMAGE;
        }
        images.add(path);
        return OK;
    }

    /** Joins the queued images left to right into outPath (JPEG); 0 on success. */
    public static synchronized int postProcessAll(String outPath) {
        if (expected < 0) {
            return ERROR_NOT_INITIALISED;
        }
        if (images.isEmpty()) {
            return ERROR_NO_IMAGES;
        }
        List<Bitmap> bitmaps = new ArrayList<>();
        int width = 0;
        for (String path : images) {
            Bitmap b = BitmapFactory.decodeFile(path);
            if (b == null || b.getHeight() == 0) {
                return ERROR_BAD_IMAGE;
            }
            bitmaps.add(b);
            width += Math.max(1, b.getWidth() * OUT_HEIGHT / b.getHeight());
        }
        Bitmap out = Bitmap.createBitmap(width, OUT_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        int x = 0;
        for (Bitmap b : bitmaps) {
            int w = Math.max(1, b.getWidth() * OUT_HEIGHT / b.getHeight());
            canvas.drawBitmap(b, null, new Rect(x, 0, x + w, OUT_HEIGHT), null);
            x += w;
            b.recycle();
        }
        try (OutputStream os = new FileOutputStream(outPath)) {
            return out.compress(Bitmap.CompressFormat.JPEG, 95, os) ? OK : ERROR_WRITE;
        } catch (Exception e) {
            return ERROR_WRITE;
        } finally {
            out.recycle();
        }
    }

    public static synchronized void release() {
        expected = -1;
        images.clear();
    }
}
