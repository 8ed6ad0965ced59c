package com.ixteto.common.camera.media;

public class VideoResolutionAndFps {

    public VideoResolution resolution;

    public VideoFps fps;

    public static VideoResolutionAndFps create(String arg0) {
        return null;
    }
}
