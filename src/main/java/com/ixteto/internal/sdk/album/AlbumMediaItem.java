package com.ixteto.internal.sdk.album;

import com.ixteto.IxtetoNet2.ablum.utils.FileUtil;
import com.ixteto.common.album.MediaInfo;
import com.ixteto.internal.sdk.camera.base.IxtetoCamProCamera;
import com.ixteto.internal.sdk.camera.base.IxtetoCameraDevice;

/**
 * An album item as the camera lists it: path is "file path|size|time"; the thumbnail, original
 * and play locations are filled in by the album manager that fetched it.
 */
public class AlbumMediaItem implements MediaInfo {

    public String path;
    public int index;
    private String smallThumbnail;
    private String largeThumbnail;
    private String originalMedia;
    private long fileSize;
    private String fileTimeString;
    private String videoPlayUrl;

    public AlbumMediaItem() {
    }

    public AlbumMediaItem(boolean isFmc, String path) {
        this.path = path;
        initPath(isFmc);
    }

    public String getPath() {
        return path;
    }

    /**
     * Play location of a video streamed from the camera: its file path on fmc or sdcard, served
     * over the camera's HTTP link.
     */
    public void initWiMaxVideoPlayUrl(boolean isFmc) {
        if (path == null) {
            return;
        }
        String filePath = path.split("\\|")[0];
        videoPlayUrl = "http://127.0.0.1:8080/" + (isFmc ? "fmc" : "sdcard") + filePath;
    }

    /**
     * Locations of an item listed over the camera's HTTP link: thumbnails (type 1 small, 2 large)
     * from the thumb address of its card, the video from the card's media address; the original
     * named as the image link's album names it (its card, heightThumbnail, the file path), the
     * form the album's download reads; size and time from the rest of the path.
     */
    public void initPath(boolean isFmc) {
        if (path == null) {
            return;
        }
        String[] parts = path.split("\\|");
        String filePath = parts[0];
        if (parts.length > 2) {
            fileSize = Long.parseLong(parts[1]);
            fileTimeString = parts[2];
        }
        IxtetoCameraDevice camera = new IxtetoCamProCamera();
        String thumb = isFmc ? camera.getFMCUrlThumb() : camera.getUrlThumb();
        // The file's name ends each address: the media type is told from it.
        smallThumbnail = thumb + "?type=1&path=" + filePath;
        largeThumbnail = thumb + "?type=2&path=" + filePath;
        originalMedia = FileUtil.BASE_FILE_PATH + (isFmc ? "fmc" : "sdcard") + "/heightThumbnail" + filePath;
        videoPlayUrl = thumb.substring(0, thumb.lastIndexOf('/')) + "/media?path=" + filePath;
    }

    @Override
    public String getSmallThumbnail() {
        return smallThumbnail;
    }

    public void setSmallThumbnail(String smallThumbnail) {
        this.smallThumbnail = smallThumbnail;
    }

    @Override
    public String getLargeThumbnail() {
        return largeThumbnail;
    }

    public void setLargeThumbnail(String largeThumbnail) {
        this.largeThumbnail = largeThumbnail;
    }

    @Override
    public String getOriginalMedia() {
        return originalMedia;
    }

    public void setOriginalMedia(String originalMedia) {
        this.originalMedia = originalMedia;
    }

    @Override
    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public String getFileTimeString() {
        return fileTimeString;
    }

    public void setFileTimeString(String fileTimeString) {
        this.fileTimeString = fileTimeString;
    }

    @Override
    public String getVideoPlayUrl() {
        return videoPlayUrl;
    }

    public void setVideoPlayUrl(String videoPlayUrl) {
        this.videoPlayUrl = videoPlayUrl;
    }

    @Override
    public String toString() {
        return "AlbumMediaItem{path='" + path + "', smallThumbnail='" + smallThumbnail + "'}";
    }
}
