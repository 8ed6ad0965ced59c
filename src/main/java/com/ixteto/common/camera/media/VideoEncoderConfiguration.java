/*
 * Exposes only getters: codec, resolution with frame rate, profile and bitrate mode as enums, and
 * quality, I-frame interval and bitrate as ints.
 */
package com.ixteto.common.camera.media;

/** One video stream's encoder settings. */
public interface VideoEncoderConfiguration {
    VideoEncodeFormat getEncoding();

    VideoResolutionAndFps getVideoResolutionAndFps();

    int getQuality();

    int getIntervalOfIFrame();

    int getBitrate();

    VideoBitrateType getBitrateType();

    VideoEncodeType getEncodeType();
}
