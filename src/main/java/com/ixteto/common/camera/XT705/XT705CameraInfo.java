/*
 * Extends XT701CameraInfo and restates each of its 21 getters with identical signatures, which
 * changes nothing for callers or implementers. getCameraAperture is the only new member.
 * XT706CameraInfo restates all of these again.
 */
package com.ixteto.common.camera.XT705;

import com.ixteto.common.camera.XT701.XT701CameraInfo;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.CameraAperture;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ShutterSpeed;

/**
 * What the camera reports about itself: media, work and card state, exposure, aperture, zoom,
 * lens and recording figures. XT706CameraInfo adds the infrared temperatures.
 */
public interface XT705CameraInfo extends XT701CameraInfo {

    float getVerticalFOV();

    float getHorizontalFOV();

    int getPhotoIntervalMin();

    float getPixelSize();

    float getFocalLength();

    MediaMode getMediaMode();

    WorkState getWorkState();

    MMCState getMMCState();

    long getMMCFreeSpace();

    long getSDcardFreeSpace();

    long getCurrentRecordTime();

    SDCardState getSDCardState();

    long getTotalTimeCanRecord();

    int getCipherState();

    int getCipherCurrent();

    int getCipherTotal();

    CameraISO getISO();

    ShutterSpeed getShutterSpeed();

    ExposureCompensation getExposureCompensation();

    /**
     * The sole addition over XT701CameraInfo, so code that needs the aperture must hold at least
     * this type.
     */
    CameraAperture getCameraAperture();

    int getZoomScale();

    int getTemperature();
}
