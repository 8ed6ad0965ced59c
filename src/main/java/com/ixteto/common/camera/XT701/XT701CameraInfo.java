/*
 * Getter-only view of a camera's live report, so callers can read it through this type but cannot
 * change it. XT705CameraInfo extends it with the aperture, and XT706CameraInfo extends that with
 * infrared readings.
 */
package com.ixteto.common.camera.XT701;

import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ShutterSpeed;

/**
 * What the camera reports about itself: media, work and card state, exposure, zoom, lens and
 * recording figures. XT705CameraInfo adds the aperture.
 */
public interface XT701CameraInfo {

    /**
     * Durations and storage figures are long, lens figures are float and state values are enums;
     * this interface does not fix any units.
     */
    long getCurrentRecordTime();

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

    SDCardState getSDCardState();

    int getCipherState();

    int getCipherCurrent();

    int getCipherTotal();

    long getTotalTimeCanRecord();

    CameraISO getISO();

    ShutterSpeed getShutterSpeed();

    ExposureCompensation getExposureCompensation();

    int getZoomScale();

    int getTemperature();
}
