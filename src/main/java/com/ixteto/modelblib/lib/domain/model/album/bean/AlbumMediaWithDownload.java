/*
 * Pairs one album MediaInfo with where its file is downloaded, the ID of its download task and its
 * photo or video type. Two constructors derive the local path from the media file name, then
 * compute the task ID from the media URL and that path through DownloadUtils, and then classify
 * the media. The third takes a ready path and marks the item as a photo. getDownloadState trusts a
 * finished local file first and otherwise asks the shared HTTP download manager. updateLocalPath
 * can retarget the path to a numbered "(n)" copy before getDownloadTask creates a task for it.
 */
package com.ixteto.modelblib.lib.domain.model.album.bean;

import com.ixteto.common.album.MediaInfo;
import com.ixteto.common.camera.media.PanoramicType;
import com.ixteto.downloader.bean.DownloadTask;
import com.ixteto.downloader.enums.HttpDownloadStatus;
import com.ixteto.downloader.utils.DownloadUtils;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.model.album.utils.IxtetoTypeInfo;
import com.ixteto.modelblib.lib.domain.model.base.download.FileDownloadState;
import com.ixteto.modelblib.lib.domain.model.base.download.MediaDownloadItem;
import com.ixteto.modelblib.util.FileUtils;
import com.ixteto.util.log.IxtetoLog;

import java.io.File;

public class AlbumMediaWithDownload implements MediaDownloadItem, Comparable<AlbumMediaWithDownload> {
    public final MediaInfo mAlbumMediaItem;
    private int taskId;
    private DownloadTask mDownloadTask;
    private String localPath;//本地文件路径
    private String originLocalPath;//原始本地文件路径
    private AlbumMediaType mAlbumMediaType = AlbumMediaType.UNKNOWN;
    private AlbumVideoResolution mAlbumVideoResolution = AlbumVideoResolution.UNKNOWN;
    private int originalMediaType = OriginalMediaType.PANORAMIC_UNKNOWN;
    private int mediaStorageType;//2 emmc

    public AlbumMediaWithDownload(MediaInfo item) {
        mAlbumMediaItem = item;
        initLocalPath();
        initMediaType();
    }

    public AlbumMediaWithDownload(MediaInfo item, int mediaStorageType) {
        mAlbumMediaItem = item;
        this.mediaStorageType = mediaStorageType;
        initLocalPath();
        initMediaType();
    }

    /**
     * This constructor neither computes a task ID nor parses the name, so taskId stays 0 and
     * originalMediaType stays PANORAMIC_UNKNOWN.
     */
    public AlbumMediaWithDownload(MediaInfo item, String mTempLocalPath) {
        mAlbumMediaItem = item;
        localPath = mTempLocalPath;
        originLocalPath = localPath;
        mAlbumMediaType = AlbumMediaType.PHOTO;
    }

    /**
     * 获取全景照片分享图的类型
     */
    public int getOriginalMediaType() {
        return originalMediaType;
    }

    public void setOriginalMediaType(int originalMediaType) {
        this.originalMediaType = originalMediaType;
    }

    /**
     * 通过文件路径获取分享图类型
     */
    private int getOriginalMediaTypeByStr(String oriMediaInfo) {
        // Only the part after the last '/' is examined. A name without the PANOR mark is a normal
        // photo. With the mark, a known PanoramicType wins; otherwise the sixth character is
        // parsed as the code, e.g. a name starting "PANOR2" gives 2, and a non-digit there gives
        // PANORAMIC_UNKNOWN.
        String name = oriMediaInfo.substring(oriMediaInfo.lastIndexOf("/") + 1);
        if (name.contains(OriginalMediaType.PANORAMIC_MARK)) {
            PanoramicType panoramicType = PanoramicType.find(name);
            if (panoramicType != PanoramicType.UNKNOWN) {
                return panoramicType.getValue();
            } else {
                String resultStr = name.substring(5, 6);
                int result;
                try {
                    result = Integer.parseInt(resultStr);
                } catch (NumberFormatException e) {
                    result = OriginalMediaType.PANORAMIC_UNKNOWN;
                    IxtetoLog.e("tag_c AlbumMediaWithDownload", e.getMessage());
                }
                return result;
            }
        }
        return OriginalMediaType.PANORAMIC_NORMAL;
    }

    /**
     * 获取媒体类型
     */
    private void initMediaType() {
        String mediaInfo;
        // On WiMax devices the small thumbnail path is classified instead of the original media
        // path.
        if (DeviceTypeManager.getInstance().isWiMaxDevice()) {
            mediaInfo = mAlbumMediaItem.getSmallThumbnail();
        } else {
            mediaInfo = mAlbumMediaItem.getOriginalMedia();
        }
        if(mediaInfo == null || "".equals(mediaInfo)) {
            mAlbumMediaType = AlbumMediaType.UNKNOWN;
            return;
        }
        mAlbumMediaType =  IxtetoTypeInfo.isPhoto(mediaInfo)
                ? AlbumMediaType.PHOTO : IxtetoTypeInfo.isVideo(mediaInfo)
                ? AlbumMediaType.VIDEO : AlbumMediaType.UNKNOWN;
        // Only photos get a panoramic code; videos and unknown items keep the default
        // PANORAMIC_UNKNOWN.
        if (mAlbumMediaType == AlbumMediaType.PHOTO) {
            int type = getOriginalMediaTypeByStr(mediaInfo);
            setOriginalMediaType(type);
        }
    }

    private boolean fileOK() {
        if(originLocalPath == null || "".equals(originLocalPath)) {
            return false;
        }
        File file = new File(originLocalPath);
        // A video counts as present once it is non-empty, but a photo must match the reported file
        // size exactly, so a partly written photo is not treated as downloaded.
        if (mAlbumMediaType == AlbumMediaType.VIDEO) {
            return file.exists() && file.length() > 0;
        }
        return (file.exists() && file.length() == mAlbumMediaItem.getFileSize());
    }

    @Override
    public String getLocalPath() {
        return localPath;
    }

    public String getOriginLocalPath() {
        IxtetoLog.d("Album", "originLocalPath " + originLocalPath + " localPath:" + localPath);
        return originLocalPath;
    }


    //根据媒体文件名初始化LocalPath
    private void initLocalPath() {
        String mediaInfo = mAlbumMediaItem.getOriginalMedia();
        if(mediaInfo == null || "".equals(mediaInfo)) {
            localPath = "";
        } else {
            // The suffix keeps its leading '/', e.g. ".../DCIM/IMG_1.JPG" yields "/IMG_1.JPG" for
            // FileUtils.getAlbumPath.
            String suffix = mediaInfo.substring(mediaInfo.lastIndexOf("/"));
            localPath = FileUtils.getAlbumPath(suffix);
        }
        // Both paths are reset together and the task ID is recomputed, because the task ID depends
        // on localPath.
        originLocalPath = localPath;
        initTaskId();
    }

    private void initTaskId() {
        String url = mAlbumMediaItem.getOriginalMedia();
        // For storage type 2 the URL gains an "/emmc" segment before "/DCIM/", e.g.
        // "host/DCIM/a.jpg" becomes "host/emmc/DCIM/a.jpg", so the task ID matches the URL
        // getDownloadTask downloads from. An empty local path gives task ID -1.
        if (mediaStorageType == 2 && url != null && url.contains("/DCIM/")) {
            url = url.split("/DCIM/")[0] + "/emmc/DCIM/" + url.split("/DCIM/")[1];
        }
        taskId = "".equals(localPath) ? -1 : DownloadUtils.getTaskId(url, localPath);
    }

    /**
     * 将localPath更新为已存在的路径
     *
     */
    public void updateLocalPath(){
        // Lists the album directory; if it is missing or empty, the default path is restored
        // instead.
        File file = new File(FileUtils.getAlbumPath("."));
        String[] fileNames = file.list();
        if (fileNames == null || fileNames.length == 0) {
            initLocalPath();
            return;
        }
        String originMediaInfo = mAlbumMediaItem.getOriginalMedia();
        String newSuffix = originMediaInfo.substring(originMediaInfo.lastIndexOf("/"));
        String fileName = mAlbumMediaItem.getOriginalMedia().substring(mAlbumMediaItem.getOriginalMedia().lastIndexOf("/") + 1);
        int splitIndex = fileName.indexOf(".");
        int tempIndex = 0;
        boolean tempIsNotExist = true;
        for (String name : fileNames){
            // Counted only while this item reports DOWN_SUCCESS: other names with the same base
            // name before the first '.', the same extension and a "(n)" part. The loop keeps the
            // largest n, and a non-numeric n is skipped.
            if (getDownloadState() == FileDownloadState.DOWN_SUCCESS && !name.equals(fileName) && name.startsWith(fileName.substring(0,splitIndex))
                    && name.substring(name.lastIndexOf(".") + 1, name.length()).equals(fileName.substring(splitIndex + 1,fileName.length()))
                    && name.indexOf("(") >= 0 && name.lastIndexOf(")") > name.indexOf("(")) {
                int nameIndex;
                try {
                    nameIndex = Integer.parseInt(name.substring(name.indexOf("(") + 1, name.lastIndexOf(")")));
                } catch (NumberFormatException e) {
                    continue;
                }
                if (tempIndex <= nameIndex) {
                    tempIndex = nameIndex;
                }
            }
            if (getDownloadState() == FileDownloadState.DOWN_SUCCESS && name.equals(fileName)) {
                tempIsNotExist = false;
            }
        }
        // Example with fileName "IMG_1.JPG": if only IMG_1.JPG exists, the index becomes 1. If
        // IMG_1(1).JPG also exists at full size, the index becomes 2; if that copy is incomplete,
        // the index stays 1 and the partial file is targeted again.
        if (tempIndex > 0) {
            // splitIndex comes from the name without '/', while newSuffix starts with '/', so the
            // +1 splits "/IMG_1.JPG" into "/IMG_1" and ".JPG", giving "/IMG_1(2).JPG".
            String path = FileUtils.getAlbumPath(newSuffix.substring(0,splitIndex + 1) + "(" + tempIndex + ")" + newSuffix.substring(splitIndex + 1, newSuffix.length()));
            boolean isTmpOk = isTempFileOk(path);
            if (isTmpOk) {
                tempIndex ++;
            }
        } else if (!tempIsNotExist){
            tempIndex ++;
        }
        // A numbered name is used only when the plain-named file was also found; otherwise
        // localPath falls back to the original path.
        if (tempIndex > 0 && !tempIsNotExist) {
            localPath = FileUtils.getAlbumPath(newSuffix.substring(0,splitIndex + 1) + "(" + tempIndex + ")" + newSuffix.substring(splitIndex + 1, newSuffix.length()));
        } else {
            localPath = originLocalPath;
        }
        initTaskId();
    }

    private boolean isTempFileOk(String tempPath) {
        File file = new File(tempPath);
        return (file.exists() && file.length() == mAlbumMediaItem.getFileSize());
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public FileDownloadState getDownloadState() {
        DownloadTask downloadTask = IxtetoConfigManager.instance().getHttpDownloadManager().getTaskInfo(taskId);
        boolean isFileOK = fileOK();
        // A complete local file wins even when no task exists. A missing, invalid or COMPLETE task
        // without a valid file means the file must be fetched again.
        if (isFileOK) {
            return FileDownloadState.DOWN_SUCCESS;
        } else if (downloadTask == null || downloadTask.getStatus() == HttpDownloadStatus.INVALID_STATUS
                || downloadTask.getStatus() == HttpDownloadStatus.COMPLETE) {
            return FileDownloadState.DOWN_NEED;
        } else {
            switch (downloadTask.getStatus()) {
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
    public int getProgress() {
        DownloadTask downloadTask = IxtetoConfigManager.instance().getHttpDownloadManager().getTaskInfo(taskId);
        // The percentage is truncated, e.g. 512 of 2048 bytes gives 25; with 0 of 0 bytes the
        // float NaN casts to 0.
        return downloadTask == null ? 0 : (int)(((float)downloadTask.getReceiveLength() / (float) downloadTask.getTotalLength()) * 100);
    }

    @Override
    public DownloadTask getDownloadTask() {
        String url = mAlbumMediaItem.getOriginalMedia();
        // Applies the same emmc URL rewrite as initTaskId.
        if (mediaStorageType == 2 && url.contains("/DCIM/")) {
            url = url.split("/DCIM/")[0] + "/emmc/DCIM/" + url.split("/DCIM/")[1];
        }
        // Creates a new task on every call, using whatever localPath holds now, so updateLocalPath
        // must run first if a numbered copy is wanted.
        mDownloadTask = IxtetoConfigManager.instance().getHttpDownloadManager().createTask(url, getLocalPath());
        return mDownloadTask;
    }

    @Override
    public int getTaskId() {
        return taskId;
    }

    public AlbumMediaType getAlbumMediaType() {
        return mAlbumMediaType;
    }

    public AlbumVideoResolution getAlbumVideoResolution() {
        return mAlbumVideoResolution;
    }

    public void setAlbumVideoResolution(AlbumVideoResolution albumVideoResolution) {
        mAlbumVideoResolution = albumVideoResolution;
    }

    @Override
    public int compareTo(AlbumMediaWithDownload another) {
        // Items sort by the lexicographic order of their original media paths.
        return this.mAlbumMediaItem.getOriginalMedia().compareTo(another.mAlbumMediaItem.getOriginalMedia());
    }
}
