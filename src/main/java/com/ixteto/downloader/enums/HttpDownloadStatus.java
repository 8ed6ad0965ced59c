package com.ixteto.downloader.enums;

/**
 * State of a download task.
 */
public enum HttpDownloadStatus {
    /** Created, or cancelled: nothing is downloading. */
    INVALID_STATUS,
    /** Queued, waiting for a free download thread. */
    WAITTING,
    RUNNING,
    PAUSE,
    COMPLETE,
    ERROR
}
