package com.ixteto.common.album;

/**
 * One photo or video of the camera's album: where its thumbnails and original are, its size and
 * time.
 */
public interface MediaInfo {

    String getSmallThumbnail();

    String getLargeThumbnail();

    String getOriginalMedia();

    long getFileSize();

    String getFileTimeString();

    String getVideoPlayUrl();
}
