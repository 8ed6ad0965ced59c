package com.ixteto.downloader.bean;

/**
 * Events of the download tasks, called on the download threads.
 */
public interface HttpDownloadCallback {

    void createdTask(DownloadTask task, Object tag);

    void waitting(int taskId, long current, long total);

    void started(int taskId);

    void progress(int taskId, long current, long total);

    void completed(int taskId, String fullPath);

    void paused(int taskId, long current, long total);

    void error(int taskId, Throwable e);
}
