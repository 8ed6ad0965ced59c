package com.ixteto.common.camera.XT701;

import com.ixteto.common.RangePair;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.common.camera.media.VideoResolutionAndFps;

import java.util.List;

public class XT701ParameterRangeManager {

    private RangePair<Integer> spotMeteringAreaNoX;

    private RangePair<Integer> spotMeteringAreaNoY;

    private RangePair<Integer> digitalZoomScale;

    private RangePair<Integer> autoFocusMeterNoX;

    private RangePair<Integer> autoFocusMeterNoY;

    private List<ShutterSpeed> cameraShutterSpeed;

    private CameraISO[] cameraISO;

    private CameraISO[] cameraISO4K;

    private VideoResolutionAndFps[] videoResolutionAndFps;

    public RangePair<Integer> getSpotMeteringAreaNoX() {
        return spotMeteringAreaNoX;
    }

    public RangePair<Integer> getSpotMeteringAreaNoY() {
        return spotMeteringAreaNoY;
    }

    public RangePair<Integer> getDigitalZoomScale() {
        return digitalZoomScale;
    }

    public RangePair<Integer> getAutoFocusMeterNoX() {
        return autoFocusMeterNoX;
    }

    public RangePair<Integer> getAutoFocusMeterNoY() {
        return autoFocusMeterNoY;
    }

    public List<ShutterSpeed> getCameraShutterSpeed() {
        return cameraShutterSpeed;
    }

    /** The ISO values the camera offers, in 4K video (is4K) or otherwise. */
    public CameraISO[] getCameraISO(boolean is4K) {
        return is4K ? cameraISO4K : cameraISO;
    }

    public VideoResolutionAndFps[] getVideoResolutionAndFps() {
        return videoResolutionAndFps;
    }
}
