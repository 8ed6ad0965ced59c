package com.ixteto.downloader.utils;

/**
 * Helpers of the HTTP downloader.
 */
public final class DownloadUtils {

    private DownloadUtils() {
    }

    /**
     * The id of the task that downloads url into path: the same pair always gives the same id, so a
     * task can be looked up before it is created.
     */
    public static int getTaskId(String url, String path) {
        return (String.valueOf(url) + "|" + String.valueOf(path)).hashCode();
    }
}
