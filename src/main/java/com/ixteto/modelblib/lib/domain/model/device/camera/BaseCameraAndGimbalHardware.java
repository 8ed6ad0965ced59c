package com.ixteto.modelblib.lib.domain.model.device.camera;

import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.VideoResolution;

/**
 * Field of view and sensor of a camera and gimbal, for placing the horizon and picking points in
 * the live picture. Heights are ratios of the picture height (0 top, 1 bottom), angles degrees.
 */
public abstract class BaseCameraAndGimbalHardware {

    /** A point must lie at least this many degrees below the horizon to be flown to. */
    private static final float MIN_DEPRESSION_ANGLE = 5f;

    public abstract float getVerticalAngle(MediaMode mediaMode, VideoResolution videoResolution, PhotoAspectRatio aspectRatio);

    public abstract float getHorizontalAngle(MediaMode mediaMode, VideoResolution videoResolution, PhotoAspectRatio aspectRatio);

    public abstract float getDiagonalAngle(MediaMode mediaMode, VideoResolution videoResolution);

    /** Vertical field of view used for the horizon line. */
    public abstract float getVFOV();

    /** Sensor height in millimetres. */
    public abstract float getH();

    /** Pixel size in micrometres. */
    public abstract float getPixelSize();

    abstract float getVertical_Angle_Video_Above4k();

    abstract float getHorizontal_Angle_Video_Above4k();

    abstract float getDiagonal_Angle_Video_Above4k();

    abstract float getVertical_Angle_Video_Normal();

    abstract float getHorizontal_Angle_Video_Normal();

    abstract float getDiagonal_Angle_Video_Normal();

    abstract float getVertical_Angle_Photo_Normal();

    abstract float getHorizontal_Angle_Photo_Normal();

    abstract float getDiagonal_Angle_Photo_Normal();

    abstract float getVertical_Angle_Photo_Normal_16_9();

    abstract float getHorizontal_Angle_Photo_Normal_16_9();

    /**
     * Height of the horizon in the picture when the gimbal is pitched by angle degrees (negative
     * is down): it rises above the reference line by angle / VFOV of the picture height.
     */
    public float updateHorizontalLineHeight(int angle, float yRelativeHeightRatio) {
        return yRelativeHeightRatio + angle / getVFOV();
    }

    /** How far below the horizon (as a ratio of the picture height) a valid point starts. */
    public float getValidClickAreaDottedLineHeightRatio(MediaMode mediaMode, VideoResolution videoResolution,
                                                        PhotoAspectRatio aspectRatio) {
        return MIN_DEPRESSION_ANGLE / getVerticalAngle(mediaMode, videoResolution, aspectRatio);
    }
}
