/*
 * Mutable album entry implementing MediaInfo: five strings are filled through setters and returned
 * unchanged by the matching getters, while the encoding, size and resolution getters return fixed
 * values.
 */
package com.ixteto.modelb.view.album;

import com.ixteto.common.album.MediaInfo;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoResolutionAndFps;

public class LocalAlbumBean implements MediaInfo {

    /**
     * Each field stays null until its setter runs; no getter supplies a default.
     */
    private String fileTimeString;
    private String smallThumbnail;
    private String largeThumbnail;
    private String originalMedia;
    private String videoPlayUrl;

    public void setFileTimeString(String fileTimeString) {
        this.fileTimeString = fileTimeString;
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

    public void setVideoPlayUrl(String videoPlayUrl) {
        this.videoPlayUrl = videoPlayUrl;
    }

    @Override
    public String getFileTimeString() {
        return fileTimeString;
    }

    @Override
    public String getSmallThumbnail() {
        return smallThumbnail;
    }

    @Override
    public String getLargeThumbnail() {
        return largeThumbnail;
    }

    @Override
    public String getOriginalMedia() {
        return originalMedia;
    }

    @Override
    public VideoEncodeFormat getVideoEncodeFormat() {
        // Always UNKNOWN, whatever media the entry points to.
        return VideoEncodeFormat.UNKNOWN;
    }

    @Override
    public String getVideoPlayUrl() {
        return videoPlayUrl;
    }

    @Override
    public long getFileSize() {
        // Always 0; no size is stored here.
        return 0;
    }

    @Override
    public VideoResolutionAndFps getVideoResolutionAndFps() {
        // Always null, so callers going through the interface must handle a missing resolution.
        return null;
    }
}
