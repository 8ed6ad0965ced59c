/*
 * Holds the fixed field-of-view angles in degrees and the sensor figures of the XB015 camera, and
 * picks the angle that matches the current media mode, video resolution and photo aspect ratio.
 * The base class uses getVFOV and getVerticalAngle to place the horizon line and the valid click
 * area.
 */
package com.ixteto.modelblib.lib.domain.model.device.camera;

import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.VideoResolution;

/**
 * Field of view of the XB015 camera and gimbal.
 */
public class XB015CameraAndGimbalHardware extends BaseCameraAndGimbalHardware {
    /** Vertical Field of View (VFOV) */
    private final float VFOV = 46.4f;
    /** 视频竖直视场角 4k以上 */
    private final float Vertical_Angle_Video_Above4k = 46.4f;
    /** 视频水平视场角 4k以上 */
    private final float Horizontal_Angle_Video_Above4k = 75.5f;
    /** 视频对角线视场角 4k以上 */
    private final float Diagonal_Angle_Video_Above4k = 84f;
    /** 视频竖直视场角 4k以下 */
    private final float Vertical_Angle_Video_Normal = 46.4f;
    /** 视频水平视场角 4k以下 */
    private final float Horizontal_Angle_Video_Normal = 75.5f;
    /** 视频对角线视场角 4k以下 */
    private final float Diagonal_Angle_Video_Normal = 84f;
    /** 图片竖直视场角 非16:9*/
    private final float Vertical_Angle_Photo_Normal = 56.6f;
    /** 图片水平视场角 非16:9 */
    private final float Horizontal_Angle_Photo_Normal = 71.9f;
    /** 图片对角线视场角*/
    private final float Diagonal_Angle_Photo_Normal = 84f;
    /** 图片竖直视场角 16：9*/
    private final float Vertical_Angle_Photo_Normal_16_9 = 46.4F;
    /** 图片水平视场角 16：9*/
    private final float Horizontal_Angle_Photo_Normal_16_9 = 75.5F;
    /** 传感器的高度*/
    private final float sensorHeight = 4.55f;
    /** 传感器的像素大小*/
    private final float pixelSize = 1.55f;

    /**
     * Every value is a constant field, so the object needs no setup.
     */
    public XB015CameraAndGimbalHardware() {}

    @Override
    public float getVerticalAngle(MediaMode mediaMode, VideoResolution videoResolution, PhotoAspectRatio aspectRatio) {

        // mediaMode must not be null, since equals is called on it.
        if (mediaMode.equals(MediaMode.VIDEO)) {
            // Only 4096x2160 counts as above 4K. For this camera both video angles are 46.4, so
            // the choice does not change the result; with 46.4 the base class puts the valid click
            // area 5 / 46.4 ≈ 0.108 of the picture height below the horizon.
            return videoResolution.equals(VideoResolution.Resolution_4096x2160) ? getVertical_Angle_Video_Above4k(): getVertical_Angle_Video_Normal();
        }else {
            // Calling equals on the constant lets a null aspectRatio fall to the non-16:9 angle: a
            // 4:3 photo gives 56.6, a 16:9 photo 46.4.
            return PhotoAspectRatio.Aspect_16_9.equals(aspectRatio)?getVertical_Angle_Photo_Normal_16_9():getVertical_Angle_Photo_Normal();
        }
    }

    @Override
    public float getHorizontalAngle(MediaMode mediaMode, VideoResolution videoResolution, PhotoAspectRatio aspectRatio) {
        if (mediaMode.equals(MediaMode.VIDEO)) {
            return videoResolution.equals(VideoResolution.Resolution_4096x2160) ? getHorizontal_Angle_Video_Above4k(): getHorizontal_Angle_Video_Normal();
        }else {
            return PhotoAspectRatio.Aspect_16_9.equals(aspectRatio)?getHorizontal_Angle_Photo_Normal_16_9():getHorizontal_Angle_Photo_Normal();
        }
    }

    /**
     * Photos take no aspect ratio here, and all three diagonal values are 84, so every mode
     * returns 84.
     */
    @Override
    public float getDiagonalAngle(MediaMode mediaMode, VideoResolution videoResolution) {
        if (mediaMode.equals(MediaMode.VIDEO)) {
            return videoResolution.equals(VideoResolution.Resolution_4096x2160) ? getDiagonal_Angle_Video_Above4k(): getDiagonal_Angle_Video_Normal();
        }else {
            return getDiagonal_Angle_Photo_Normal();
        }
    }


    /**
     * With 46.4, a gimbal pitch of -10 moves a horizon at 0.5 to 0.5 - 10 / 46.4 ≈ 0.284 in
     * updateHorizontalLineHeight.
     */
    @Override
    public float getVFOV() {
        return VFOV;
    }

    @Override
    float getVertical_Angle_Video_Above4k() {
        return Vertical_Angle_Video_Above4k;
    }

    @Override
    float getHorizontal_Angle_Video_Above4k() {
        return Horizontal_Angle_Video_Above4k;
    }

    @Override
    float getDiagonal_Angle_Video_Above4k() {
        return Diagonal_Angle_Video_Above4k;
    }

    @Override
    float getVertical_Angle_Video_Normal() {
        return Vertical_Angle_Video_Normal;
    }

    @Override
    float getHorizontal_Angle_Video_Normal() {
        return Horizontal_Angle_Video_Normal;
    }

    @Override
    float getDiagonal_Angle_Video_Normal() {
        return Diagonal_Angle_Video_Normal;
    }

    @Override
    float getVertical_Angle_Photo_Normal() {
        return Vertical_Angle_Photo_Normal;
    }

    @Override
    float getHorizontal_Angle_Photo_Normal() {
        return Horizontal_Angle_Photo_Normal;
    }

    @Override
    float getDiagonal_Angle_Photo_Normal() {
        return Diagonal_Angle_Photo_Normal;
    }

    @Override
    float getVertical_Angle_Photo_Normal_16_9() {
        return Vertical_Angle_Photo_Normal_16_9;
    }

    @Override
    float getHorizontal_Angle_Photo_Normal_16_9() {
        return Horizontal_Angle_Photo_Normal_16_9;
    }

    /**
     * Sensor height in millimetres: 4.55.
     */
    @Override
    public float getH() {
        return sensorHeight;
    }

    /**
     * Pixel size in micrometres: 1.55.
     */
    @Override
    public float getPixelSize() {
        return pixelSize;
    }
}
