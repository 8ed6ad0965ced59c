package com.ixteto.internal.sdk.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Folders of the app's files under one root (by default "Ixteto" on external storage; the app
 * may set another with setAppDirPath). Each getter makes its folder if it is missing.
 */
public class IxtetoDirPathUtils {

    private static String appDir;

    public static synchronized void setAppDirPath(String path) {
        appDir = path;
    }

    public static synchronized String getAppDir() {
        if (appDir == null) {
            appDir = new File(Environment.getExternalStorageDirectory(), "Ixteto").getAbsolutePath();
        }
        return mkdirs(appDir);
    }

    public static String getLogCatPath() {
        return mkdirs(getAppDir() + File.separator + "LogCat");
    }

    /**
     * Folder of mission files; ends with the separator, as callers append the file name.
     */
    public static String getMissionPath() {
        return mkdirs(getAppDir() + File.separator + "Mission") + File.separator;
    }

    public static String getLocalHeightFilePath() {
        return mkdirs(getAppDir() + File.separator + "HeightLimit");
    }

    /**
     * Writes data into the file at path (replacing it); false when it cannot be written.
     */
    public static boolean writeData(String data, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static String mkdirs(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }
}
