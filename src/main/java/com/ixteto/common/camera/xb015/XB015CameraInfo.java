/*
 * Holds a camera status snapshot: two recording times, the ISO, shutter speed and exposure
 * compensation objects, temperature and zoom scale. Each sits in a private field read through a
 * getter. No setter or constructor is declared, so a plain new instance reports zero numbers and
 * null exposure objects.
 */
package com.ixteto.common.camera.xb015;

import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ShutterSpeed;

public class XB015CameraInfo {

    private long totalTimeCanRecord;

    private long currentRecordTime;

    private CameraISO iSO;

    private ShutterSpeed shutterSpeed;

    private ExposureCompensation exposureCompensation;

    private int temperature;

    private int zoomScale;

    public long getCurrentRecordTime() {
        return currentRecordTime;
    }

    public long getTotalTimeCanRecord() {
        return totalTimeCanRecord;
    }

    public CameraISO getISO() {
        return iSO;
    }

    public ShutterSpeed getShutterSpeed() {
        return shutterSpeed;
    }

    public ExposureCompensation getExposureCompensation() {
        return exposureCompensation;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getZoomScale() {
        return zoomScale;
    }
}
