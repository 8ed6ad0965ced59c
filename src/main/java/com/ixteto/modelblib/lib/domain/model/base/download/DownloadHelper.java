/*
 * Routes a media item's download actions to the shared HTTP download manager, which is fetched
 * from IxtetoConfigManager on each call. It starts or toggles a download by state, cancels by task
 * id, and adds or removes callbacks.
 */
package com.ixteto.modelblib.lib.domain.model.base.download;

import com.ixteto.downloader.bean.HttpDownloadCallback;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.util.log.IxtetoLog;

/**
 * @Description: 下载辅助工具类
 */

public class DownloadHelper {


    /**
     * Acts as a toggle keyed on the current state: a pending or finished item is started from its
     * task, a running one is paused, and a paused or failed one is resumed by task id. Any other
     * state does nothing.
     */
    public static void startDownloadFile(MediaDownloadItem item) {
        switch (item.getDownloadState()) {
            case DOWN_NEED: //未下载
                IxtetoLog.d("Album","download url:" + item.getDownloadTask().getUrl());
                IxtetoConfigManager.instance().getHttpDownloadManager().start(item.getDownloadTask());
                break;

            case DOWN_START: //已开始
                IxtetoConfigManager.instance().getHttpDownloadManager().pause(item.getDownloadTask().getId());
                break;
            case DOWN_PAUSE:
                IxtetoConfigManager.instance().getHttpDownloadManager().resume(item.getDownloadTask().getId());
                break;
            case DOWN_FAILED:
                IxtetoConfigManager.instance().getHttpDownloadManager().resume(item.getDownloadTask().getId());
                break;
            case DOWN_SUCCESS:
                IxtetoConfigManager.instance().getHttpDownloadManager().start(item.getDownloadTask());
                break;

        }
    }

    /**
     * Uses item.getTaskId(), not the task object's id that startDownloadFile uses.
     */
    public static void cancelDownloadFile(MediaDownloadItem item) {
        IxtetoConfigManager.instance().getHttpDownloadManager().cancel(item.getTaskId());
    }

    public static void addDownloadListener(HttpDownloadCallback callback){
        IxtetoConfigManager.instance().getHttpDownloadManager().addDownloadCallback(callback);
    }

    public static void removeDownloadListener(HttpDownloadCallback callback){
        IxtetoConfigManager.instance().getHttpDownloadManager().removeDownloadCallback(callback);
    }
}
