package com.ixteto.common.album;

import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoResolutionAndFps;

public interface MediaInfo {

    String getFileTimeString();

    String getLargeThumbnail();

    String getOriginalMedia();

    String getSmallThumbnail();

    String getVideoPlayUrl();

    VideoEncodeFormat getVideoEncodeFormat();

    VideoResolutionAndFps getVideoResolutionAndFps();

    long getFileSize();
}
