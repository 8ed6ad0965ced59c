package com.ixteto.internal.sdk.util;

import android.os.Environment;

import com.ixteto.util.log.IxtetoLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Directories of the SDK's files, all under the app directory (set by the app at start).
 */
public class IxtetoDirPathUtils {

    private static final String TAG = "IxtetoDirPathUtils";

    private static volatile String appDir;

    public static void setAppDirPath(String path) {
        appDir = path;
    }

    /**
     * The app directory; external storage /Ixteto until the app sets one.
     */
    public static String getAppDir() {
        String dir = appDir;
        if (dir == null) {
            dir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Ixteto";
        }
        return dir;
    }

    public static String getLogCatPath() {
        return dir("log");
    }

    public static String getMissionPath() {
        return dir("mission");
    }

    public static String getLocalHeightFilePath() {
        return dir("height");
    }

    private static String dir(String name) {
        File dir = new File(getAppDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Writes data as the file path under the app directory, replacing it. Returns whether it was
     * written.
     */
    public static boolean writeData(String data, String path) {
        File file = new File(getAppDir(), path);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            IxtetoLog.w(TAG, "writeData " + file + " failed", e);
            return false;
        }
    }
}
