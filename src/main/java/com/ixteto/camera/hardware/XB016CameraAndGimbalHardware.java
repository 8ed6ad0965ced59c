package com.ixteto.camera.hardware;

import com.ixteto.common.camera.media.VideoResolution;

/**
 * Lens of the XB016 camera module (XT706/XT709 visible camera) on its gimbal: the vertical
 * field of view of the video picture, which is wider for the 4096-wide picture than for the
 * others.
 */
public class XB016CameraAndGimbalHardware {

    private static final float VERTICAL_ANGLE_VIDEO_ABOVE_4K = 49f;
    private static final float VERTICAL_ANGLE_VIDEO_NORMAL = 46f;

    /** Vertical field of view in degrees of the video picture at this resolution. */
    public float getVerticalAngle(VideoResolution resolution) {
        return resolution == VideoResolution.Resolution_4096x2160 ? VERTICAL_ANGLE_VIDEO_ABOVE_4K : VERTICAL_ANGLE_VIDEO_NORMAL;
    }

    /** The least depression below the horizon, in degrees, at which a point may be picked. */
    public float getMinDepressionAngle() {
        return 5f;
    }
}
