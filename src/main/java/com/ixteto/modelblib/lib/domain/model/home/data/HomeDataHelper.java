/*
 * Makes a cover image for a video and prepares a bundled video file, all through static methods
 * that reach the application context via IxtetoConfigManager.instance(). coverBitmap decodes the
 * first frame, sizes it to four fifths of the real screen and writes it as a JPEG.
 * copyFileToDataDic copies the packaged asset video to a path. getVideoPath and getMarkerPath
 * return the fixed locations from TaskParameters for that video and its JPEG.
 */
package com.ixteto.modelblib.lib.domain.model.home.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.util.log.IxtetoLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class HomeDataHelper {


    /**
     * 截取任务的图片作为封面
     *
     * @param videoPath 视频路径
     * @param jpgPath 封面图片保存路径
     */
    public static boolean coverBitmap(String videoPath, String jpgPath) {
        // Released in finally so native resources are freed even if setDataSource throws; that
        // exception is not caught here and reaches the caller.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            media.setDataSource(videoPath);
            // OPTION_CLOSEST at time 0 asks for the frame nearest the start, not just a nearby key
            // frame.
            bitmap = media.getFrameAtTime(0l, media.OPTION_CLOSEST);
        } finally {
            try {
                media.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Display metrics may leave out system bars; the real size read below replaces them when
        // that call works.
        int screenWidth = 0;
        int screenHeight = 0;
        WindowManager windowManager = (WindowManager) IxtetoConfigManager.instance().getAppContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = IxtetoConfigManager.instance().getAppContext().getResources().getDisplayMetrics();
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;

        try {
            Point outSize = new Point();
            // Any reflection failure is ignored and the metrics values are kept.
            Display.class.getMethod("getRealSize", Point.class).invoke(display, outSize);
            screenWidth = outSize.x;
            screenHeight = outSize.y;
        } catch (Exception e) {
        }
        IxtetoLog.d("CoverBitmapTask", "screenWidth: " + screenWidth + " screenHeight:" + screenHeight);
        // Integer division: a 1080x2340 screen gives 864x1872. The frame is scaled and
        // centre-cropped to that size, and OPTIONS_RECYCLE_INPUT recycles the original frame.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, screenWidth * 4 / 5, screenHeight * 4 / 5, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(jpgPath));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            return false;
        }
    }

    /**
     * 保存默认图片
     */
    public static boolean copyFileToDataDic(String path) {
        // An existing file counts as success and is never overwritten, so the asset is copied at
        // most once per path.
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        InputStream is = null;
        OutputStream os = null;
        try {
            is = IxtetoConfigManager.instance().getAppContext().getAssets().open("video/videoCover.mp4");
            os = new FileOutputStream(new File(path));
            byte[] buffer = new byte[8192];
            int count;
            while ((count = is.read(buffer)) != -1) {
                os.write(buffer, 0, count);
            }
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file is removed, so a later call copies the asset again.
            file.delete();
            return false;
        } finally {
            // Close failures are only logged and never change the return value.
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }


    public static String getVideoPath() {
        return TaskParameters.outVideoPath(IxtetoConfigManager.instance().getAppContext());
    }

    public static String getMarkerPath() {
        return TaskParameters.outJpgPath(IxtetoConfigManager.instance().getAppContext());
    }
}
