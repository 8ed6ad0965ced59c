/*
 * Extends XT705CameraInfo, restating every one of its getters unchanged. It adds infrared
 * temperature readings: average, centre, high, low and touch values, plus X and Y figures for high
 * and low. It also adds getPhotoSumCanTake and getMMCTotalSpace. Members are ordered by return
 * type, then by name.
 */
package com.ixteto.common.camera.XT706;

import com.ixteto.common.camera.XT705.XT705CameraInfo;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.CameraAperture;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ShutterSpeed;

/**
 * What the camera reports about itself (media, work and card state, exposure, zoom, lens and
 * infrared temperatures). XT709CameraInfo is the same report from the XT709.
 */
public interface XT706CameraInfo extends XT705CameraInfo {

    CameraAperture getCameraAperture();

    CameraISO getISO();

    ExposureCompensation getExposureCompensation();

    MMCState getMMCState();

    MediaMode getMediaMode();

    SDCardState getSDCardState();

    ShutterSpeed getShutterSpeed();

    WorkState getWorkState();

    /**
     * Infrared readings are float, while the inherited getTemperature stays int and is a separate
     * getter.
     */
    float getAverageTemperature();

    float getCenterTemperature();

    float getFocalLength();

    float getHighTemperature();

    /**
     * High and low each come as a temperature plus an X and a Y float; this interface does not set
     * the coordinate space.
     */
    float getHighX();

    float getHighY();

    float getHorizontalFOV();

    float getLowTemperature();

    float getLowX();

    float getLowY();

    float getPixelSize();

    float getTouchTemperature();

    float getVerticalFOV();

    int getCipherCurrent();

    int getCipherState();

    int getCipherTotal();

    int getPhotoIntervalMin();

    int getPhotoSumCanTake();

    int getTemperature();

    int getZoomScale();

    long getCurrentRecordTime();

    long getMMCFreeSpace();

    long getMMCTotalSpace();

    long getSDcardFreeSpace();

    long getTotalTimeCanRecord();
}
