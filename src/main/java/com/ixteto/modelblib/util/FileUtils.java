package com.ixteto.modelblib.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.MediaScannerConnection;
import android.os.StatFs;
import android.webkit.MimeTypeMap;

import com.ixteto.modelblib.AppInfoManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The app's folders (all under its external files folder) and small file helpers.
 */
public final class FileUtils {

    private static final String DIR_ALBUM = "Album";
    private static final String DIR_MISSION = "Mission";
    private static final String DIR_ZONE = "Zone";
    /** Panorama pieces wait here for a merge; PanoramicUtils.isPanorama knows them by this name. */
    private static final String DIR_PANOR_TEMP = PanoramicUtilsKt.KEY_PANOR_TEMP;
    private static final String DIR_VIDEO_CACHE = "VideoCache";
    private static final String DIR_FIND_MY_DRONE = "FindMyDrone";
    private static final String FIND_MY_DRONE_FILE = "find_my_drone.txt";
    private static final String BAND_MODE_CFG_FILE = "BAND_MODE_CFG.txt";
    private static final String RID_COUNTRY_CONFIG_FILE = "RID_COUNTRY_CONFIG.txt";
    private static final String MISSION_FILE_SUFFIX = ".json";
    /** Below this much free space (bytes) the app warns that memory is short. */
    private static final long MIN_FREE_SPACE = 100L * 1024 * 1024;

    private FileUtils() {
    }

    /** The app's root folder, or null while no context is known. */
    public static String getRootDirPath() {
        Context context = AppInfoManager.getContext();
        if (context == null) {
            return null;
        }
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return root.getAbsolutePath();
    }

    private static File dir(String name) {
        File file = new File(getRootDirPath(), name);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getAlbumFile() {
        return dir(DIR_ALBUM);
    }

    /** A path in the album folder: name may start with a separator. */
    public static String getAlbumPath(String name) {
        return getAlbumFile().getAbsolutePath() + File.separator + name;
    }

    /** Local album copy of a media source (URL or remote path), named after its last segment. */
    public static String getImageFileLocalPath(String source) {
        String name = source;
        int index = source.lastIndexOf('/');
        if (index >= 0) {
            name = source.substring(index + 1);
        }
        return getAlbumPath(name);
    }

    public static String getMissionPath() {
        return dir(DIR_MISSION).getAbsolutePath();
    }

    /** Folder of the no-fly zone and regional configuration files. */
    public static File getZoneFile() {
        return dir(DIR_ZONE);
    }

    public static String getBandModeCfgPath() {
        return getZoneFile().getAbsolutePath() + File.separator + BAND_MODE_CFG_FILE;
    }

    public static String getRidCountryConfigPath() {
        return getZoneFile().getAbsolutePath() + File.separator + RID_COUNTRY_CONFIG_FILE;
    }

    public static File getPanorTempDir() {
        return dir(DIR_PANOR_TEMP);
    }

    public static File getVideoCacheTmpFile() {
        return dir(DIR_VIDEO_CACHE);
    }

    public static String getFindMyDronePath() {
        return dir(DIR_FIND_MY_DRONE).getAbsolutePath() + File.separator + FIND_MY_DRONE_FILE;
    }

    /** Writes the mission's JSON to the mission folder under its name. */
    public static boolean saveMissionFile(String name, String json) {
        return saveFile(json, getMissionPath() + File.separator + name + MISSION_FILE_SUFFIX);
    }

    /** Deletes every file in the mission folder named after the mission, whatever its suffix. */
    public static void deleteMissionFile(String name) {
        if (name == null) {
            return;
        }
        File[] files = new File(getMissionPath()).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String fileName = file.getName();
            int dot = fileName.lastIndexOf('.');
            String base = dot > 0 ? fileName.substring(0, dot) : fileName;
            if (base.equals(name)) {
                deleteFile(file);
            }
        }
    }

    /** Replaces the file at path with content; true when written. */
    public static boolean saveFile(String content, String path) {
        return writeFile(path, content, false);
    }

    public static boolean writeFile(String path, String content, boolean append) {
        if (path == null || content == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The file's text, or null when it cannot be read. */
    public static String readFileToString(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            boolean first = true;
            while ((line = reader.readLine()) != null) {
                if (!first) {
                    builder.append('\n');
                }
                builder.append(line);
                first = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return builder.toString();
    }

    /** Copies an asset into destDir under the asset's own name; true when copied. */
    public static boolean copyAssetFile(Context context, String assetName, String destDir) {
        if (context == null) {
            return false;
        }
        File dir = new File(destDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        AssetManager assets = context.getAssets();
        try (InputStream in = assets.open(assetName);
             OutputStream out = new FileOutputStream(new File(dir, assetName))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Copies a file; true when copied. */
    public static boolean copyFileByChannel(String sourcePath, String targetPath) {
        File target = new File(targetPath);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileChannel in = new FileInputStream(sourcePath).getChannel();
             FileChannel out = new FileOutputStream(target).getChannel()) {
            long size = in.size();
            long position = 0;
            while (position < size) {
                position += in.transferTo(position, size - position, out);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /** Tells the media scanner about a new or changed file so the gallery shows it. */
    public static void scanFile(File file, Context context) {
        if (file == null || context == null) {
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()},
                new String[]{getMimeType(file)}, null);
    }

    public static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    }

    /** True when the app's storage has less free space than the app needs. */
    public static boolean isNotEnoughMemory(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        try {
            StatFs statFs = new StatFs(root.getAbsolutePath());
            return statFs.getAvailableBytes() < MIN_FREE_SPACE;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
