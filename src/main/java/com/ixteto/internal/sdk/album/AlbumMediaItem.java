package com.ixteto.internal.sdk.album;

import com.ixteto.common.album.MediaInfo;

public class AlbumMediaItem implements MediaInfo {

    public int index;

    public String path;

    private String smallThumbnail;

    private String largeThumbnail;

    private String originalMedia;

    private long fileSize;

    private String fileTimeString;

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
}
