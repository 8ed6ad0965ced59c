/*
 * Stores map snapshot images as JPEG files in a mapscreenshoot folder under the app directory.
 * saveBitmap compresses and writes a bitmap there, getScaledBitmap shrinks one beforehand, and
 * getSnapshotPath builds the path for a flight record id plus timestamp. Deletion and copying run
 * on the RxJava io scheduler without waiting for completion.
 */
package com.ixteto.modelblib.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.ixteto.internal.sdk.util.IxtetoDirPathUtils;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MapSnapshotUtil {
    public static final String SNAPSHOT_JOINER = "_";
    public static final String SNAPSHOT_FORMAT = ".jpg";
    private static final String SNAPSHOT_DIR = "mapscreenshoot";
    public static final int MAP_SNAPSHOT_COMPRESS_QUALITY = 30;
    public static final float MAP_SNAPSHOT_SCALE = 0.4f;

    /**
     * 保存图片
     *
     * @param bitmap
     */

    public static void saveBitmap(String name, Bitmap bitmap, int quality) {

        File file = new File(getMapSnapShotSaveDir(), name + ".jpg");
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            // Errors are printed rather than thrown, so callers get no sign that the file is
            // missing or partial.
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs whether or not the write succeeded, so the caller's bitmap is unusable after this
        // call.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static Bitmap getScaledBitmap(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Produces a filtered bitmap scaled on both axes; for example 1000x500 at scale 0.4 gives
        // 400x200.
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
        return resizedBitmap;

    }

    public static String getMapSnapShotSaveDir() {
        File file = new File(IxtetoDirPathUtils.getAppDir() + File.separator + SNAPSHOT_DIR);
        // Creates the folder on demand, so paths built here can be used before any snapshot
        // exists.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.toString();
    }

    public static String getSnapshotPath(String flightRecordId, long fileTime) {
        String snapshotName = flightRecordId + MapSnapshotUtil.SNAPSHOT_JOINER + String.valueOf(fileTime);
        String mapSnapShotSaveDir = MapSnapshotUtil.getMapSnapShotSaveDir();
        // Example: id "abc" and time 1700 give <app dir>/mapscreenshoot/abc_1700.jpg, the same
        // file saveBitmap writes for name "abc_1700".
        return mapSnapShotSaveDir + "/" + snapshotName + MapSnapshotUtil.SNAPSHOT_FORMAT;
    }

    public static void deleteSnapShotFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) return;
        // Deletion runs on an io thread and this call returns at once; a null or empty path does
        // nothing.
        Completable.create(emitter -> {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe();
    }

    public static void copySnapShotFile(String sourcePath, String targetPath) {
        Completable.create(emitter -> {
            FileUtils.copyFileByChannel(sourcePath, targetPath);
        }).subscribeOn(Schedulers.io())
                .subscribe();

    }
}
