/*
 * Classifies paths as photo, video or DNG by how their names end, maps them to a marker suffix,
 * and splits off or strips the extension. It also tells whether a video resolution counts as HD.
 */
package com.ixteto.modelblib.lib.domain.model.album.utils;

import android.text.TextUtils;

import com.ixteto.common.camera.media.VideoResolution;

public class IxtetoTypeInfo {

    public static final int CAMERA_TYPE_G4 = 0;
    public static final int CAMERA_TYPE_A7 = 1;
    public static final int CAMERA_TYPE_A9 = 2;

    /**
     * Entries are matched with endsWith, case-sensitively and without a leading dot. The marker
     * entries .video and .photo let names built from suffix's output still classify.
     */
    final public static String[] videos = new String[]{"mp4", "mov", "MP4", "MOV", ".video"};
    final public static String[] photos = new String[]{"jpg", "JPG", "dng", "DNG", "png", "PNG", ".photo"};


    public static String suffix(String path) {
        // Photo is checked before video. For example, "x.jpg" gives .photo, "x.mov" gives .video
        // and "x.txt" gives .suffix.
        if (isPhoto(path)) {
            return ".photo";
        } else if (isVideo(path)) {
            return ".video";
        } else {
            return ".suffix";
        }
    }

    public static String suffixPath(String path) {
        String p = null;
        try {
            // Returns the text from the last dot, e.g. "a/b.mp4" gives ".mp4". With no dot, or a
            // null path, the call throws and null is returned.
            p = path.substring(path.lastIndexOf("."));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return p;
    }

    /**
     * 判断文件后缀是否为示频
     */
    public static boolean isVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        for (String s : videos) {
            if (path.endsWith(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断文件后缀是否为DNG
     */
    public static boolean isDNG(String path){
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Case-sensitive, so "Dng" does not match.
        return path.endsWith("DNG") || path.endsWith("dng");
    }

    /**
     * 判断文件后缀是否为图片
     */
    public static boolean isPhoto(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        for (String s : photos) {
            if (path.endsWith(s)) {
                return true;
            }
        }
        return false;
    }



    public static boolean isVideoHD(VideoResolution pipVideoResolution) {
        boolean isHd = false;
        // Only the five listed values, UNKNOWN included, are non-HD; every other resolution is HD.
        switch (pipVideoResolution) {
            case UNKNOWN:
            case Resolution_1280x720:
            case Resolution_1920x1080:
            case Resolution_1280x1024:
            case Resolution_640x512:
                isHd = false;
                break;
            default:
                isHd = true;
                break;
        }
        return isHd;
    }

    public static String removeSuffix(String path) {
        String tempString = "";
        if (!TextUtils.isEmpty(path)) {
            // Cuts at the last dot, e.g. "clip.mp4" gives "clip"; a null or empty path gives an
            // empty string. A non-empty path must contain a dot, or substring receives -1 and
            // throws.
            tempString = path.substring(0, path.lastIndexOf("."));
        }
        return tempString;
    }
}
