package com.ixteto.common.camera.XT701;

import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ShutterSpeed;

public class XT701CameraInfo {

    private MMCState mMCState;

    private long totalTimeCanRecord;

    private int cipherCurrent;

    private int cipherState;

    private int cipherTotal;

    private float focalLength;

    private float pixelSize;

    private int photoIntervalMin;

    private float horizontalFOV;

    private float verticalFOV;

    private long currentRecordTime;

    private MediaMode mediaMode;

    private WorkState workState;

    private long mMCFreeSpace;

    private long sDcardFreeSpace;

    private SDCardState sDCardState;

    private CameraISO iSO;

    private ShutterSpeed shutterSpeed;

    private ExposureCompensation exposureCompensation;

    private int zoomScale;

    private int temperature;

    public long getCurrentRecordTime() {
        return currentRecordTime;
    }

    public float getVerticalFOV() {
        return verticalFOV;
    }

    public float getHorizontalFOV() {
        return horizontalFOV;
    }

    public int getPhotoIntervalMin() {
        return photoIntervalMin;
    }

    public float getPixelSize() {
        return pixelSize;
    }

    public float getFocalLength() {
        return focalLength;
    }

    public MediaMode getMediaMode() {
        return mediaMode;
    }

    public WorkState getWorkState() {
        return workState;
    }

    public MMCState getMMCState() {
        return mMCState;
    }

    public long getMMCFreeSpace() {
        return mMCFreeSpace;
    }

    public long getSDcardFreeSpace() {
        return sDcardFreeSpace;
    }

    public SDCardState getSDCardState() {
        return sDCardState;
    }

    public int getCipherState() {
        return cipherState;
    }

    public int getCipherCurrent() {
        return cipherCurrent;
    }

    public int getCipherTotal() {
        return cipherTotal;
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

    public int getZoomScale() {
        return zoomScale;
    }

    public int getTemperature() {
        return temperature;
    }
}
