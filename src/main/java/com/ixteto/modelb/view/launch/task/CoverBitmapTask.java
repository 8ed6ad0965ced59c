/*
 * Runs off the main thread to take the first frame of a video file, scale it to the screen size
 * and save it as a JPEG at the given path, giving true on success. Failures while reading the
 * frame or writing the file become a false result instead of being thrown.
 */
package com.ixteto.modelb.view.launch.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CoverBitmapTask extends AsyncTask<Void, Integer, Boolean>{
    private final Context context;
    private final String videoPath;
    private final String outJpgPath;

    public CoverBitmapTask(Context context, String videoPath, String outJpgPath) {
        this.context= context;
        this.videoPath= videoPath;
        this.outJpgPath= outJpgPath;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return getCoverBitmap(context,videoPath,outJpgPath);
    }

    private boolean getCoverBitmap(Context context, String videoFilePath, String outputPath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            mmr.setDataSource(videoFilePath);
            // Time 0 with OPTION_CLOSEST asks for the frame nearest the very start, not just the
            // nearest sync frame.
            bitmap = mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (RuntimeException e) {
            // A missing or unreadable video fails the task instead of crashing it.
            e.printStackTrace();
            return false;
        } finally {
            try {
                // Runs on both paths, so the retriever is freed before the early false return too.
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // On a 1080 x 2340 portrait screen, a 1920 x 1080 frame is scaled and centre-cropped to
        // 1080 x 2340, so the cover fills the screen.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        Log.d("CoverBitmapTask", "screenWidth: " + screenWidth + " screenHeight:" + screenHeight);
        // Scale the first frame to the screen size, recycling the source frame
        Bitmap scaledBitmap = ThumbnailUtils.extractThumbnail(bitmap, screenWidth, screenHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(outputPath));
            // Quality 100 is the highest JPEG setting, and the output file is overwritten if it
            // already exists.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // A stream left open by a failed compress or flush is closed here, and the result is
            // still false.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            return false;
        }
    }

}
