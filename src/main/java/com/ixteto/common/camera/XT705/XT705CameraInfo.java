package com.ixteto.common.camera.XT705;

import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.CameraAperture;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ShutterSpeed;

public class XT705CameraInfo {

    private MediaMode mediaMode;

    private WorkState workState;

    private long mMCFreeSpace;

    private long sDcardFreeSpace;

    private long currentRecordTime;

    private SDCardState sDCardState;

    private CameraISO iSO;

    private ShutterSpeed shutterSpeed;

    private ExposureCompensation exposureCompensation;

    private CameraAperture cameraAperture;

    private int zoomScale;

    private int temperature;

    public void getVerticalFOV() {
    }

    public void getHorizontalFOV() {
    }

    public void getPhotoIntervalMin() {
    }

    public void getPixelSize() {
    }

    public void getFocalLength() {
    }

    public MediaMode getMediaMode() {
        return mediaMode;
    }

    public WorkState getWorkState() {
        return workState;
    }

    public void getMMCState() {
    }

    public long getMMCFreeSpace() {
        return mMCFreeSpace;
    }

    public long getSDcardFreeSpace() {
        return sDcardFreeSpace;
    }

    public long getCurrentRecordTime() {
        return currentRecordTime;
    }

    public SDCardState getSDCardState() {
        return sDCardState;
    }

    public void getTotalTimeCanRecord() {
    }

    public void getCipherState() {
    }

    public void getCipherCurrent() {
    }

    public void getCipherTotal() {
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

    public CameraAperture getCameraAperture() {
        return cameraAperture;
    }

    public int getZoomScale() {
        return zoomScale;
    }

    public int getTemperature() {
        return temperature;
    }
}
