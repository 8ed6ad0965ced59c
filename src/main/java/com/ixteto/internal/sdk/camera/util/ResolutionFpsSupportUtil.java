/*
 * Builds the supported pairs of resolution and frame rate for a camera model as a fresh array on
 * each call. isSupport answers whether one pair is supported by scanning that array. Support
 * appends pairs in a fixed order through the private add helper, which turns a list of frame rates
 * into one pair per rate.
 */
package com.ixteto.internal.sdk.camera.util;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.media.VideoFps;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.camera.media.VideoResolutionAndFps;

import java.util.ArrayList;
import java.util.List;

/**
 * The video resolutions and frame rates each camera records: 4K (4096 and 3840 wide), 2.7K and
 * 1080p at 24 to 60 fps, 1080p also at 120 fps and 720p at 120 fps; the XT709 also records 8K and
 * 6K at 24 to 30 fps.
 */
public class ResolutionFpsSupportUtil {

    /**
     * Shared rate lists used only by add.
     */
    private static final VideoFps[] UP_TO_60 = {VideoFps.FrameRate_24ps, VideoFps.FrameRate_25ps,
            VideoFps.FrameRate_30ps, VideoFps.FrameRate_48ps, VideoFps.FrameRate_50ps, VideoFps.FrameRate_60ps};
    private static final VideoFps[] UP_TO_30 = {VideoFps.FrameRate_24ps, VideoFps.FrameRate_25ps, VideoFps.FrameRate_30ps};

    public static VideoResolutionAndFps[] Support(CameraProduct cameraProduct) {
        List<VideoResolutionAndFps> list = new ArrayList<>();
        // XT709 pairs come first, so its array starts with 8K and 6K, 3 pairs each, for 32 pairs
        // in all. Every other model gets 26: 4 resolutions times 6 rates, plus 2 pairs at 120 fps.
        // A null product falls to the common list.
        if (cameraProduct == CameraProduct.XT709) {
            add(list, VideoResolution.Resolution_7680x4320, UP_TO_30);
            add(list, VideoResolution.Resolution_5760x3240, UP_TO_30);
        }
        add(list, VideoResolution.Resolution_4096x2160, UP_TO_60);
        add(list, VideoResolution.Resolution_3840x2160, UP_TO_60);
        add(list, VideoResolution.Resolution_2720x1528, UP_TO_60);
        add(list, VideoResolution.Resolution_1920x1080, UP_TO_60);
        // 1920x1080 is added a second time, so it appears seven times: six rates from UP_TO_60 and
        // then 120 fps.
        add(list, VideoResolution.Resolution_1920x1080, VideoFps.FrameRate_120ps);
        add(list, VideoResolution.Resolution_1280x720, VideoFps.FrameRate_120ps);
        return list.toArray(new VideoResolutionAndFps[0]);
    }

    /**
     * Rebuilds the whole list on every call and compares by reference. For example, 1280x720 at 60
     * fps is false for any model, and 7680x4320 at 24 fps is true only for XT709.
     */
    public static boolean isSupport(CameraProduct cameraProduct, VideoResolution resolution, VideoFps fps) {
        for (VideoResolutionAndFps item : Support(cameraProduct)) {
            if (item.resolution == resolution && item.fps == fps) {
                return true;
            }
        }
        return false;
    }

    /**
     * As varargs, an array such as UP_TO_60 is passed as the list itself, and a single rate
     * becomes a one-element list.
     */
    private static void add(List<VideoResolutionAndFps> list, VideoResolution resolution, VideoFps... fps) {
        for (VideoFps f : fps) {
            list.add(new VideoResolutionAndFps(resolution, f));
        }
    }
}
