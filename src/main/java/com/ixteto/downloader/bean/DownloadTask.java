/*
 * Carries one download's url, target path and id, fixed at construction, plus a status and byte
 * counts that HttpDownloadManager's caller threads and its download thread both read and write.
 */
package com.ixteto.downloader.bean;

import com.ixteto.downloader.enums.HttpDownloadStatus;
import com.ixteto.downloader.utils.DownloadUtils;

/**
 * One file to download: url into the local path. The id follows from the pair.
 */
public class DownloadTask {

    private final int id;
    private final String url;
    private final String path;
    /**
     * Volatile so a status set by pause or cancel on one thread is seen at the download loop's
     * next check; a new task starts as INVALID_STATUS, which start accepts.
     */
    private volatile HttpDownloadStatus status = HttpDownloadStatus.INVALID_STATUS;
    /**
     * Counts bytes already in the temp file from earlier runs as well as those of the current one.
     */
    private volatile long receiveLength;
    /**
     * Stays 0 while the size is unknown; download then sets it to the received count once the file
     * is complete.
     */
    private volatile long totalLength;

    public DownloadTask(String url, String path) {
        this.url = url;
        this.path = path;
        this.id = DownloadUtils.getTaskId(url, path);
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public HttpDownloadStatus getStatus() {
        return status;
    }

    public void setStatus(HttpDownloadStatus status) {
        this.status = status;
    }

    public long getReceiveLength() {
        return receiveLength;
    }

    public void setReceiveLength(long receiveLength) {
        this.receiveLength = receiveLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    @Override
    public String toString() {
        return "DownloadTask{id=" + id + ", url='" + url + "', path='" + path + "', status=" + status
                + ", receiveLength=" + receiveLength + ", totalLength=" + totalLength + '}';
    }
}
