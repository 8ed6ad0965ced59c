package com.ixteto.common.camera.media;

public interface VideoEncoderConfiguration {

    VideoBitrateType getBitrateType();

    VideoEncodeFormat getEncoding();

    VideoEncodeType getEncodeType();

    VideoResolutionAndFps getVideoResolutionAndFps();

    int getBitrate();

    int getIntervalOfIFrame();

    int getQuality();
}
