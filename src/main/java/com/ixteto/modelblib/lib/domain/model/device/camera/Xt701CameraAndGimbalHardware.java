/*
 * Supplies fixed field-of-view angles and sensor figures for one camera. The three public angle
 * methods choose a value from the media mode, video resolution and photo aspect ratio. They then
 * read that value through package-private getters declared by the base class, each returning one
 * final field unchanged. Instances hold only constants, and getVFOV, getH and getPixelSize return
 * theirs with no selection.
 */
package com.ixteto.modelblib.lib.domain.model.device.camera;

import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.VideoResolution;

/**
 * Xt701相机系统算法FOV
 */
public class Xt701CameraAndGimbalHardware extends BaseCameraAndGimbalHardware {
    /** Vertical Field of View (VFOV) */
    private final float VFOV = 49f;
    /** 视频竖直视场角 4k以上 */
    private final float Vertical_Angle_Video_Above4k = 49f;
    /** 视频水平视场角 4k以上 */
    private final float Horizontal_Angle_Video_Above4k = 81.67f;
    /** 视频对角线视场角 4k以上 */
    private final float Diagonal_Angle_Video_Above4k = 88.66f;
    /** 视频竖直视场角 4k以下 */
    private final float Vertical_Angle_Video_Normal = 49f;
    /** 视频水平视场角 4k以下 */
    private final float Horizontal_Angle_Video_Normal = 78.4f;
    /** 视频对角线视场角 4k以下 */
    private final float Diagonal_Angle_Video_Normal = 86.3f;
    /** 图片竖直视场角 非16:9*/
    private final float Vertical_Angle_Photo_Normal = 64f;
    /** 图片水平视场角 非16:9 */
    private final float Horizontal_Angle_Photo_Normal = 80.7f;
    /** 图片对角线视场角*/
    private final float Diagonal_Angle_Photo_Normal = 93.0f;
    /** 图片竖直视场角 16：9*/
    private final float Vertical_Angle_Photo_Normal_16_9 = 48.4F;
    /** 图片水平视场角 16：9*/
    private final float Horizontal_Angle_Photo_Normal_16_9 = 78.4F;
    /** 传感器的高度*/
    private final float sensorHeight = 3.7f;
    /** 传感器的像素大小*/
    private final float pixelSize = 1.55f;

    public Xt701CameraAndGimbalHardware() {}

    /**
     * Returns vertical degrees; mediaMode must be non-null because equals is called on it, and any
     * mode other than VIDEO is treated as photo.
     */
    @Override
    public float getVerticalAngle(MediaMode mediaMode, VideoResolution videoResolution, PhotoAspectRatio aspectRatio) {

        if (mediaMode.equals(MediaMode.VIDEO)) {
            // In video mode videoResolution must be non-null; only exactly 4096x2160 picks the
            // above-4k value, though both vertical video values are 49 here.
            return videoResolution.equals(VideoResolution.Resolution_4096x2160) ? getVertical_Angle_Video_Above4k(): getVertical_Angle_Video_Normal();
        }else {
            // Comparing from the constant side lets a null aspect ratio fall to the non-16:9
            // value, so 16:9 gives 48.4 while 4:3 or null gives 64.
            return PhotoAspectRatio.Aspect_16_9.equals(aspectRatio)?getVertical_Angle_Photo_Normal_16_9():getVertical_Angle_Photo_Normal();
        }
    }

    @Override
    public float getHorizontalAngle(MediaMode mediaMode, VideoResolution videoResolution, PhotoAspectRatio aspectRatio) {
        if (mediaMode.equals(MediaMode.VIDEO)) {
            // Example: video at 4096x2160 returns 81.67, while any other resolution returns 78.4.
            return videoResolution.equals(VideoResolution.Resolution_4096x2160) ? getHorizontal_Angle_Video_Above4k(): getHorizontal_Angle_Video_Normal();
        }else {
            // Photo at 16:9 returns 78.4, equal to normal video, while every other ratio returns
            // 80.7.
            return PhotoAspectRatio.Aspect_16_9.equals(aspectRatio)?getHorizontal_Angle_Photo_Normal_16_9():getHorizontal_Angle_Photo_Normal();
        }
    }

    /**
     * Takes no aspect ratio, so there is no separate 16:9 diagonal.
     */
    @Override
    public float getDiagonalAngle(MediaMode mediaMode, VideoResolution videoResolution) {
        if (mediaMode.equals(MediaMode.VIDEO)) {
            return videoResolution.equals(VideoResolution.Resolution_4096x2160) ? getDiagonal_Angle_Video_Above4k(): getDiagonal_Angle_Video_Normal();
        }else {
            // Every photo returns 93.0 whatever its aspect ratio.
            return getDiagonal_Angle_Photo_Normal();
        }
    }


    /**
     * Fixed at 49 regardless of mode, the same as both vertical video angles.
     */
    @Override
    public float getVFOV() {
        return VFOV;
    }

    /**
     * These package-private overrides are what the public selectors above call, so changing a
     * field changes only its matching branch.
     */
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
     * Returns sensorHeight, 3.7, a sensor figure rather than an angle.
     */
    @Override
    public float getH() {
        return sensorHeight;
    }

    /**
     * Returns pixelSize, 1.55, independent of media mode and resolution.
     */
    @Override
    public float getPixelSize() {
        return pixelSize;
    }
}
