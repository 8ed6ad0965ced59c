package com.ixteto.IxtetoNet2.utils;

import android.content.Context;

import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.util.log.IxtetoLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the image link module's log on the device: each opening of the log starts a new file in
 * the app's ZteLog folder, the data blocks the link sends are appended to it, and the files of
 * earlier sessions are deleted when the log service starts.
 */
public class ZteLogUtils {

    private static final String TAG = "ZteLogUtils";
    private static final String FOLDER = "ZteLog";

    private static File currentFile;

    private ZteLogUtils() {
    }

    private static File folder() {
        Context context = IxtetoBaseApplication.getAppContext();
        if (context == null) {
            return null;
        }
        File base = context.getExternalFilesDir(null);
        return new File(base != null ? base : context.getFilesDir(), FOLDER);
    }

    /**
     * Deletes the log files of earlier sessions.
     */
    public static synchronized void deleteBeforeFile() {
        File dir = folder();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (!f.equals(currentFile) && !f.delete()) {
                IxtetoLog.w(TAG, "cannot delete " + f);
            }
        }
    }

    /**
     * Makes the folder and names the file the coming log data goes to.
     */
    public static synchronized void mkdirNormalPath() {
        File dir = folder();
        if (dir == null || !dir.isDirectory() && !dir.mkdirs()) {
            currentFile = null;
            return;
        }
        currentFile = new File(dir, "zte_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".log");
    }

    /**
     * Appends a block of log data to the current file (nothing before mkdirNormalPath).
     */
    public static synchronized void saveLocalLog(byte[] data) {
        if (currentFile == null || data == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(currentFile, true)) {
            out.write(data);
        } catch (IOException e) {
            IxtetoLog.w(TAG, "cannot write " + currentFile, e);
        }
    }
}
