package com.ixteto.common.album;

import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoResolutionAndFps;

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

    /**
     * Resolution and frame rate of a video; null when the source does not tell it.
     */
    default VideoResolutionAndFps getVideoResolutionAndFps() {
        return null;
    }

    /**
     * Encoding of a video; null when the source does not tell it.
     */
    default VideoEncodeFormat getVideoEncodeFormat() {
        return null;
    }
}
