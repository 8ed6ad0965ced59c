package com.ixteto.modelb.util;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app side's file helpers: the app folder, camera album URLs, the controller's share file and
 * reading whole files. Plain file work goes to modelblib's FileUtils.
 * <p>
 * Camera album media are addressed as {@code <album endpoint>?path=<file on the camera>&type=<n>},
 * where type 0 is the small thumbnail, 1 the preview and 2 the original file.
 */
public class FileUtils {

    /**
     * File shared with the smart controller's system: the app writes the USB disk state there
     * ("3" attached, "2" detached) and reads it back.
     */
    private static final String SHARE_FILE = "/data/.share_file";

    private static final String TYPE_ORIGINAL = "2";

    public static String getAppDir() {
        return com.ixteto.modelblib.util.FileUtils.getRootDirPath();
    }

    public static String getFindMyDronePath() {
        return com.ixteto.modelblib.util.FileUtils.getFindMyDronePath();
    }

    /**
     * The file's text, or null when it cannot be read.
     */
    public static String readFileToString(String path) {
        return com.ixteto.modelblib.util.FileUtils.readFileToString(path);
    }

    public static boolean deleteFile(File file) {
        return com.ixteto.modelblib.util.FileUtils.deleteFile(file);
    }

    public static void writeUsbMessage(String message) {
        com.ixteto.modelblib.util.FileUtils.writeFile(SHARE_FILE, message, false);
    }

    /**
     * The whole KML file as text, or "" when it cannot be read.
     */
    public static String readKmlFile(String path) {
        File file = new File(path);
        byte[] buffer = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(buffer, 0, read, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String timeStamp2Date(long millis, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The URL of the original file for an album media URL (thumbnail or preview).
     */
    public static String getDownloadUrl(String mediaUrl) {
        if (mediaUrl == null) {
            return null;
        }
        int typeIndex = mediaUrl.indexOf("&type=");
        String base = typeIndex < 0 ? mediaUrl : mediaUrl.substring(0, typeIndex)
                + afterParam(mediaUrl, typeIndex + 1);
        return base + "&type=" + TYPE_ORIGINAL;
    }

    /**
     * The URL the player streams a video from: its original file.
     */
    public static String getPlayerUrl(String mediaUrl) {
        return getDownloadUrl(mediaUrl);
    }

    /**
     * The file's path on the camera, as the album's delete request names it.
     */
    public static String getDeletePath(String downloadUrl) {
        if (downloadUrl == null) {
            return null;
        }
        String path = Uri.parse(downloadUrl).getQueryParameter("path");
        return path != null ? path : downloadUrl;
    }

    /**
     * The media file's name: the last segment of its camera path.
     */
    public static String getFileName(String downloadUrl) {
        String path = getDeletePath(downloadUrl);
        if (path == null) {
            return null;
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The camera HTTP server's "host:port", as it stands in the album's media URLs.
     */
    public static String getHttpPort() {
        return Uri.parse(com.ixteto.camera.utils.IpConstantUtils.getCameraHttpUrl()).getEncodedAuthority();
    }

    /** The rest of the query after the parameter that starts at start ("" or "&..."). */
    private static String afterParam(String url, int start) {
        int next = url.indexOf('&', start);
        return next < 0 ? "" : url.substring(next);
    }
}
