package com.ixteto.camera.hardware;

import com.ixteto.common.camera.media.VideoResolution;

/**
 * Where the horizon lies in the live picture: with the gimbal pitched by gimPitch degrees
 * (negative looking down) the horizon moves from the picture's middle by pitch / vertical field
 * of view of its height. Results are in pixels of a view viewHeight high.
 */
public class CameraSkylineCalculator {

    private final XB016CameraAndGimbalHardware hardware;

    public CameraSkylineCalculator(XB016CameraAndGimbalHardware hardware) {
        this.hardware = hardware;
    }

    public float getSkylineYInView(VideoResolution resolution, int gimPitch, int viewHeight) {
        return viewHeight * (0.5f + gimPitch / hardware.getVerticalAngle(resolution));
    }

    /** Height between the horizon and the line below which points may be picked. */
    public float getValidBoundaryDistanceInView(int viewHeight) {
        return viewHeight * hardware.getMinDepressionAngle() / hardware.getVerticalAngle(VideoResolution.Resolution_3840x2160);
    }
}
