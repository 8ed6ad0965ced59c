/*
 * Decodes images from file paths, content URIs and resources into Bitmaps, and can scale or
 * recompress them. The decoders read in two passes: a bounds-only pass fills outWidth and
 * outHeight without allocating pixels, a sample size is worked out from those dimensions, and a
 * second pass decodes the reduced image. compressBitmap encodes the bitmap to JPEG bytes in memory
 * and decodes those bytes again at a reduced size. Most failures are printed and give null instead
 * of propagating.
 */
package com.ixteto.modelb.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.util.log.IxtetoLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class BitmapUtils {
    /**
     * Returns null for a null or empty path and for any exception during either decode pass.
     */
    public static Bitmap getImageBitmap(String path, int reqWidth, int reqHeight){
        Bitmap bitmap;
        try {
            if(path != null && !"".equals(path)){
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                // reqWidth divides the image width and reqHeight divides the image height inside
                // getSimpleSize.
                int be = getSimpleSize(options, reqWidth, reqHeight);
                options.inSampleSize = be;
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(path, options);
                return bitmap;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each division is integer division, so it truncates before Math.round runs. For example, a
     * 3000x4000 image with both limits at 1000 gives max(4, 3) = 4. A result of 0 (image smaller
     * than the request) becomes 1, meaning full size. A zero limit throws ArithmeticException.
     */
    public static int getSimpleSize(BitmapFactory.Options options, int requestedSize, int maxmunSize) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = Math.max(Math.round(height
                / maxmunSize), Math.round(width / requestedSize));
        if (inSampleSize == 0) {
            inSampleSize = 1;
        }
        return inSampleSize;
    }

    /**
     * Stretches to exactly newWidth x newHeight without keeping the aspect ratio, so a 200x100
     * image zoomed to 100x100 scales by 0.5 and 1.0. The true flag turns on filtering while
     * scaling.
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用Matrix对象
        Matrix matrix = new Matrix();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 设置缩放比例
        matrix.postScale(scaleWidth, scaleHeight);
        // 建立新的bitmap其内容是对原bitmap的缩放后的图
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
        return bitmap;
    }

    /**
     * The URI is opened twice because the bounds-only pass consumes the first stream.
     */
    public static Bitmap getBitmap(Context context, Uri uri, int width, int height) {
        Bitmap bmp = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bmp = BitmapFactory.decodeStream(in, null, options);
            }
            int ow = options.outWidth;
            int oh = options.outHeight;
            // Takes the smaller ratio so the result stays at least about width x height. For
            // example, 4000x3000 into 1000x1000 gives min(4, 3) = 3. A zero width or height
            // throws, and the catch then returns null.
            int i = Math.min(ow / width, oh / height);
            options.inJustDecodeBounds = false;
            options.inSampleSize = i;
            options.inPurgeable = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bmp = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Throws only for a null bitmap. When the decoded size is unknown it returns the original
     * bitmap; otherwise it returns a new RGB_565 bitmap decoded from the JPEG bytes.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, float pixelWidth, float pixelHeight) throws Exception {
        if (bitmap == null) {
            throw new Exception("bitmap is null");
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try{
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, os);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // Integer division by 1024 means the quality-10 re-encode runs only at 1025 KB or more.
        if (os.toByteArray().length / 1024 > 1024) {// 判断后进行质量压缩
            // Without the reset, the second encode would be appended after the first in the same
            // stream.
            os.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 10, os);
        }
        ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        // BitmapFactory sets outWidth and outHeight to -1 when the bytes cannot be decoded, and
        // the guard below checks for that.
        BitmapFactory.decodeStream(is, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int originalWidth = newOpts.outWidth;
        int originalHeight = newOpts.outHeight;
        IxtetoLog.debug_i("tag_c","BitmapUtils compressBitmap: originalWidth="+originalWidth+" originalHeight="+originalHeight);
        // 判断图片大小，进行下采样压缩
        if (originalWidth != -1 && originalHeight != -1) {
            int wSize = 1;
            // wSize rises above 1 only when the image is wider than pixelWidth. For example, 2000
            // over 500 gives 4.
            if (originalWidth > pixelWidth) {
                wSize = (int) (originalWidth / pixelWidth);
            }
            int hSize = 1;
            if (originalHeight > pixelHeight) {
                hSize = (int) (originalHeight / pixelHeight);
            }
            // Uses the smaller factor so neither side drops far below its target. For example,
            // 4000x3000 with 1000x1000 targets gives wSize 4 and hSize 3, so be is 3.
            int be = wSize > hSize ? hSize : wSize;
            IxtetoLog.debug_i("tag_c","BitmapUtils compressBitmap: wSize="+wSize+" hSize="+hSize+ " be="+be);
            newOpts.inSampleSize = be;
            // Uses a new stream because the bounds pass has already read `is` to its end.
            bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(os.toByteArray()), null, newOpts);
            IxtetoLog.debug_i("tag_c","BitmapUtils compressBitmap: bmp.size="+bitmap.getAllocationByteCount());
        }
        return bitmap;
    }

    /**
     * Reads only the bounds of a resource image and returns {width, height} without allocating
     * pixels.
     */
    public static int[] getImageSize(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(IxtetoBaseApplication.getAppContext().getResources(), resId, options);
        int[] imgWidthHeight = {options.outWidth, options.outHeight};
        return imgWidthHeight;
    }
}
