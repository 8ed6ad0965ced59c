package com.ixteto.internal.sdk.camera.xb008;

import com.ixteto.common.RangePair;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.PhotoBurstCount;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.WhiteBalanceType;

import java.util.List;

/**
 * The ranges and option lists a camera of this family accepts: metering and focus areas (in
 * area numbers), photo style, zoom, focus distance and colour temperature ranges, and the
 * ISO, exposure, shutter, burst, timelapse, aspect ratio and video options for the camera's
 * current state.
 */
public interface XB008ParameterRangeManager {

    RangePair<Integer> getSpotMeteringAreaNoX();

    RangePair<Integer> getSpotMeteringAreaNoY();

    /** The same metering area numbers, as the XB015 and R12 readers name them. */
    default RangePair<Integer> getSpotMeteringAreaX() {
        return getSpotMeteringAreaNoX();
    }

    default RangePair<Integer> getSpotMeteringAreaY() {
        return getSpotMeteringAreaNoY();
    }

    RangePair<Integer> getPhotoStyleContrast();

    RangePair<Integer> getPhotoStyleSaturation();

    RangePair<Integer> getPhotoStyleSharpness();

    RangePair<Integer> getDigitalZoomScale();

    RangePair<Integer> getFocusDistance();

    RangePair<Integer> getAutoFocusMeterNoX();

    RangePair<Integer> getAutoFocusMeterNoY();

    RangePair<Integer> getColorTemperature();

    PhotoBurstCount[] getPhotoBurstCount();

    CameraISO[] getCameraISO(boolean is4K);

    /** The ISO options outside 4K video. */
    default CameraISO[] getCameraISO() {
        return getCameraISO(false);
    }

    VideoResolutionAndFps[] getVideoResolutionAndFps();

    PhotoAspectRatio[] getPhotoAspectRatio();

    WhiteBalanceType[] getCameraWhiteBalanceType();

    ExposureMode[] getCameraExposureMode();

    List<ShutterSpeed> getCameraShutterSpeed();

    List<PhotoTimelapseInterval> getPhotoTimelapseInterval();
}
