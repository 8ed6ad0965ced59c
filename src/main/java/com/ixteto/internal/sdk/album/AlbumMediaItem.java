package com.ixteto.internal.sdk.album;

import com.ixteto.common.album.MediaInfo;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoResolutionAndFps;

public class AlbumMediaItem implements MediaInfo {

    public int index;

    public String path;

    private String smallThumbnail;

    private String largeThumbnail;

    private String originalMedia;

    private long fileSize;

    private String fileTimeString;

    private String videoPlayUrl;

    private VideoEncodeFormat videoEncodeFormat;

    private VideoResolutionAndFps videoResolutionAndFps;

    public AlbumMediaItem(boolean arg0, String arg1) {
        this.smallThumbnail = arg1;
    }

    public AlbumMediaItem() {
    }

    public void initPath(boolean arg0) {
    }

    public String getPath() {
        return path;
    }

    public void setSmallThumbnail(String smallThumbnail) {
        this.smallThumbnail = smallThumbnail;
    }

    public void setLargeThumbnail(String largeThumbnail) {
        this.largeThumbnail = largeThumbnail;
    }

    public void setOriginalMedia(String originalMedia) {
        this.originalMedia = originalMedia;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileTimeString(String fileTimeString) {
        this.fileTimeString = fileTimeString;
    }

    public void initWiMaxVideoPlayUrl(boolean arg0) {
    }

    public String getFileTimeString() {
        return fileTimeString;
    }

    public String getLargeThumbnail() {
        return largeThumbnail;
    }

    public String getOriginalMedia() {
        return originalMedia;
    }

    public String getSmallThumbnail() {
        return smallThumbnail;
    }

    public String getVideoPlayUrl() {
        return videoPlayUrl;
    }

    public VideoEncodeFormat getVideoEncodeFormat() {
        return videoEncodeFormat;
    }

    public VideoResolutionAndFps getVideoResolutionAndFps() {
        return videoResolutionAndFps;
    }

    public long getFileSize() {
        return fileSize;
    }
}
