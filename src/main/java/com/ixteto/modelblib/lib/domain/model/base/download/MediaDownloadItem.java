package com.ixteto.modelblib.lib.domain.model.base.download;

import com.ixteto.downloader.bean.DownloadTask;

/**
 * A file that can be downloaded through the shared download manager.
 */
public interface MediaDownloadItem {

    String getLocalPath();

    FileDownloadState getDownloadState();

    /** Percent done. */
    int getProgress();

    DownloadTask getDownloadTask();

    int getTaskId();
}
