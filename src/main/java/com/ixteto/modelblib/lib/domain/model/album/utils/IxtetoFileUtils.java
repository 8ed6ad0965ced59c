/*
 * Static helpers for local files: recursive listing filtered by how names end, recursive delete
 * and size, string and timestamp conversion, file creation and free external storage. The photo
 * and video listings walk each given path depth first into one list, then keep the names ending in
 * one of IxtetoTypeInfo's suffixes. Missing paths are skipped or count as 0, parse failures return
 * 0, and creation errors are only printed.
 */
package com.ixteto.modelblib.lib.domain.model.album.utils;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IxtetoFileUtils {

    /**
     * 指定路径递归过滤指定文件类型
     */
    private static List<File> filterFiles(String[] fileTypes, File... files) {
        List<File> fileList = new ArrayList<>();
        List<File> subFileList = new ArrayList<>();
        // list files
        for (File file : files) {
            // Every path's files are gathered into one list before any filtering.
            listFiles(file, subFileList);
        }

        // filter files
        for (String fileType : fileTypes) {
            // The outer loop runs over suffixes, so results are grouped by suffix order rather
            // than by directory. With photos, for example, every .jpg file comes before any .JPG
            // file.
            for (File file : subFileList) {
                // The test is case-sensitive and needs no dot, so "a.Jpg" is dropped while a name
                // like "backupjpg" is kept.
                if (file.getName().endsWith(fileType)) {
                    fileList.add(file);
                }
            }
        }
        return fileList;
    }

    private static List<File> filterFiles(String[] fileTypes, String... path) {
        // list files
        File[] files = new File[path.length];
        int idx = 0;
        for (String temp : path) {
            // One File is built per path, in the given order; nonexistent paths are kept here and
            // skipped later by listFiles.
            files[idx] = new File(temp);
            idx++;
        }

        return filterFiles(fileTypes, files);
    }

    /**
     * 递归list
     */
    private static void listFiles(File file, List<File> fileList) {
        // A nonexistent entry adds nothing, and an entry that is neither a file nor a directory is
        // ignored as well.
        if (file.exists()) {
            if (file.isFile()) {
                fileList.add(file);
            } else if (file.isDirectory()) {
                for (File temp : file.listFiles()) {
                    listFiles(temp, fileList);
                }
            }
        }
    }

    /**
     * 指定路径删除文件
     */
    public static void deleteFile(String deletePath) {
        // A null or empty path returns without touching the file system.
        if (TextUtils.isEmpty(deletePath)) {
            return;
        }
        deleteFile(new File(deletePath));
    }


    /**
     * recursive delete file
     */
    private static void deleteFile(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            for (File temp : file.listFiles()) {
                deleteFile(temp);
            }
        }

        // The directory is removed only after its children, since a non-empty directory cannot be
        // deleted. Files already deleted above are no longer directories, so they are not deleted
        // twice.
        if (file.isDirectory()) {
            file.delete();
        }
    }


    /**
     * calc files size
     */
    private static long getFileSize(File file) {
        long size = 0;
        // A path that does not exist is neither a file nor a directory, so it contributes 0.
        if (file.isFile()) {
            size += file.length();
        } else if (file.isDirectory()) {
            for (File temp : file.listFiles()) {
                size += getFileSize(temp);
            }
        }
        return size;
    }

    /**
     * calc files size
     */
    public static long getFileSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        return getFileSize(new File(path));
    }

    /**
     * 指定路径递归过滤指定文件类型
     */
    public static List<File> getPhotoFiles(String... path) {
        // A null varargs array returns null, whereas paths that match nothing give an empty list.
        if (path == null) {
            return null;
        }

        return filterFiles(IxtetoTypeInfo.photos, path);
    }

    public static List<File> getVideoFiles(String... path) {
        if (path == null) {
            return null;
        }

        return filterFiles(IxtetoTypeInfo.videos, path);
    }


    public static long date2TimeStamp(String date_str, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            // Parses in the default locale and time zone; a parse failure prints a trace and falls
            // through to return 0.
            return sdf.parse(date_str).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String timeStamp2Date(long timeStamp, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Formats epoch milliseconds in the default time zone.
        return sdf.format(new Date(timeStamp));
    }

    public static void createNewFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // Parent directories are created first so createNewFile can succeed in a folder that
            // did not exist yet. An IOException is printed, not rethrown.
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static long getAvailableSize() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory()
                .getPath());
        long blockSize = statFs.getBlockSizeLong();
        long availableBlockSize = statFs.getAvailableBlocksLong();
        // Free bytes equal block size times available blocks, e.g. 4096 × 1000 = 4,096,000,
        // computed in long on primary external storage.
        return blockSize * availableBlockSize;
    }

}
