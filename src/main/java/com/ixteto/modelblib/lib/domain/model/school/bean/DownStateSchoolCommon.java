/*
 * Wraps a school document entry with download tracking. Its state and progress are read live from
 * the shared HTTP download manager by task id, and a file already on disk with the expected byte
 * count takes precedence over any task status. getCurrentState is the single place state is
 * derived; getDownloadState reuses it, and so does the cache filter that keeps downloaded entries.
 * getDownloadTask creates the task on first use and reuses it afterwards.
 */
package com.ixteto.modelblib.lib.domain.model.school.bean;

import com.ixteto.downloader.bean.DownloadTask;
import com.ixteto.downloader.enums.HttpDownloadStatus;
import com.ixteto.downloader.utils.DownloadUtils;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.model.base.download.FileDownloadState;
import com.ixteto.modelblib.lib.domain.model.base.download.MediaDownloadItem;

import java.io.File;

public class DownStateSchoolCommon extends SchoolCommonBean implements MediaDownloadItem {

    /**
     * Key used to look up this entry's task in the download manager; set in the constructor from
     * url and local path, or later through setTaskId.
     */
    private int taskId;
    /**
     * Created lazily by getDownloadTask and returned again on later calls.
     */
    private DownloadTask mDownloadTask;

    /**
     * True only when a local path is set, the file exists and its length equals the declared size;
     * a 1024-byte file passes against a fileSize of "1024" and fails against "0".
     */
    private boolean fileOK() {
        if (getLocalPath() == null) {
            return false;
        }
        File file = new File(getLocalPath());
        return file.exists() && file.length() == Integer.parseInt(getFileSize());
    }

    @Override
    public void initLocalPath() {
        super.initLocalPath();
    }

    /**
     * Total length of the tracked task, or 0 when the manager holds no task for taskId.
     */
    public int getMax() {
        DownloadTask task = IxtetoConfigManager.instance().getHttpDownloadManager().getTaskInfo(taskId);
        if (task == null) {
            return 0;
        } else {
            return (int) task.getTotalLength();
        }
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    /**
     * A correctly sized file on disk returns DOWN_SUCCESS before any task is consulted; otherwise
     * the task status is mapped, with running or waiting giving DOWN_START, paused giving
     * DOWN_PAUSE, error giving DOWN_FAILED and anything else giving DOWN_NEED.
     */
    public FileDownloadState getCurrentState() {
        DownloadTask task = IxtetoConfigManager.instance().getHttpDownloadManager().getTaskInfo(taskId);
        if (fileOK()) {
            return FileDownloadState.DOWN_SUCCESS;
        } else {
            // A COMPLETE task only reaches this check when fileOK failed, so the file is treated
            // as needing a fresh download, the same as having no task at all.
            if (task == null || task.getStatus() == HttpDownloadStatus.INVALID_STATUS || task.getStatus() == HttpDownloadStatus.COMPLETE)
                return FileDownloadState.DOWN_NEED;
            switch (task.getStatus()) {
                case RUNNING:
                case WAITTING:
                    return FileDownloadState.DOWN_START;
                case PAUSE:
                    return FileDownloadState.DOWN_PAUSE;
                case ERROR:
                    return FileDownloadState.DOWN_FAILED;
                default:
                    return FileDownloadState.DOWN_NEED;
            }
        }
    }

    @Override
    public FileDownloadState getDownloadState() {
        return getCurrentState();
    }

    @Override
    public int getProgress() {
        DownloadTask task = IxtetoConfigManager.instance().getHttpDownloadManager().getTaskInfo(taskId);
        if (task == null) {
            return 0;
        } else {
            return (int) task.getReceiveLength();
        }
    }

    /**
     * Derives the task id from getUrl, which falls back to downurl, and from the local path as
     * both stand at construction time.
     */
    public DownStateSchoolCommon() {
        taskId = DownloadUtils.getTaskId(getUrl(), getLocalPath());
    }

    /**
     * Built from downurl and the local path, so initLocalPath should have run first; once the task
     * exists, later changes to either field are not picked up.
     */
    @Override
    public DownloadTask getDownloadTask() {
        if (mDownloadTask == null) {
            mDownloadTask = IxtetoConfigManager.instance().getHttpDownloadManager().createTask(getDownurl(), getLocalPath());
        }
        return mDownloadTask;
    }

    @Override
    public int getTaskId() {
        return taskId;
    }

    /**
     * Same layout as the parent's output, but read through getters, so url shows the downurl
     * fallback; it also adds whether the file on disk is complete.
     */
    @Override
    public String toString() {
        String sb = "SchoolCommonBean{" + '\n'
                + "fileName=           " + getFilename() + '\n'
                + "localPath=          " + getLocalPath() + '\n'
                + "type=               " + getType() + '\n'
                + "version=            " + getVersion() + '\n'
                + "url=                " + getUrl() + '\n'
                + "downurl=            " + getDownurl() + '\n'
                + "md5=                " + getMd5() + '\n'
                + "fileSize=           " + getFileSize() + '\n'
                + "summaryZh=          " + getSummaryZh() + '\n'
                + "summaryEN=          " + getSummaryEN() + '\n'
                + "language=           " + getLanguage() + '\n'
                + "downloaded=         " + fileOK() + '\n'
                + '}';
        return sb;
    }
}
