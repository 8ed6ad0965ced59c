package com.ixteto.IxtetoNet2.ablum.utils;

import android.os.Environment;

import com.ixteto.internal.sdk.util.IxtetoDirPathUtils;
import com.ixteto.util.log.IxtetoLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the album fetched over UDP: thumbnails are cached under BASE_FILE_PATH (then sdcard/
 * or fmc/), originals are saved in getLocalFilePath().
 */
public class FileUtil {

    private static final String TAG = "FileUtil";

    public static final String BASE_FILE_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/Ixteto/AlbumCache/";

    /** The app's album folder (app directory/Album), where the album's items look for their originals. */
    public static String getLocalFilePath() {
        return IxtetoDirPathUtils.getAppDir() + "/Album";
    }

    /**
     * Writes data as path/name, replacing it; returns the file's length, 0 on failure.
     */
    public static long createFile(byte[] data, String path, String name) {
        return write(data, path, name, false);
    }

    /**
     * Appends data to path/name; returns the file's length, 0 on failure.
     */
    public static long appendToFile(byte[] data, String path, String name) {
        return write(data, path, name, true);
    }

    private static long write(byte[] data, String path, String name, boolean append) {
        File dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            IxtetoLog.w(TAG, "cannot create " + path);
            return 0;
        }
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
        } catch (IOException e) {
            IxtetoLog.w(TAG, "write " + file + " failed", e);
            return 0;
        }
        return file.length();
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static boolean delete(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        return file.isDirectory() ? deleteDirectory(path) : file.delete();
    }

    public static boolean deleteDirectory(String path) {
        File dir = new File(path);
        if (!dir.isDirectory()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child.getPath());
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }
}
