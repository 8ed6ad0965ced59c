package com.ixteto.internal.sdk.camera.data.model;

import com.ixteto.common.camera.XT706.IrPosition;
import com.ixteto.common.camera.media.FlashCardStatus;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.internal.sdk.camera.data.base.BaseCameraData;

public class CameraXB015Data extends BaseCameraData {

    private static CameraXB015Data sInstance;

    private int autoSnapshotEnable;

    private int storageType;

    private int autoSnapshotInterval;

    private double imageExposure;

    private Integer imageISO;

    private int shutter;

    private int whiteBalanceMode;

    private int wBColorTemperature;

    private int imageColor;

    private int antiFlicker;

    private int focusMode;

    private int cameraGear;

    private int objectDistance;

    private int burstNumPerSecond;

    private int timelapseInterval;

    private int aebNumPerSecond;

    private long totalSpace;

    private long freeSpace;

    private long currentRecordTime;

    private int remainRecordTime;

    private int remainCaptureNum;

    private FlashCardStatus flashCardStatus;

    private VideoResolutionAndFps picResolution;

    private int picType;

    private int panoramicPicFormat;

    private VideoResolutionAndFps videoMainResolutionAndFps;

    private int videoFileFormat;

    private int videoStandard;

    private int videoRotation;

    private int shutterMode;

    private int displayMode;

    private long mMCTotalSpace;

    private long mMCFreeSpace;

    private int irColor;

    private IrPosition irPosition;

    private boolean imageRoiStatus;

    private int imageRoiStrength;

    public static synchronized CameraXB015Data instance() {
        if (sInstance == null) {
            sInstance = new CameraXB015Data();
        }
        return sInstance;
    }

    public void setCurrentMode(String currentMode) {
        this.currentMode = currentMode;
    }

    public void setAutoSnapshotEnable(int autoSnapshotEnable) {
        this.autoSnapshotEnable = autoSnapshotEnable;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public void setAutoSnapshotInterval(int autoSnapshotInterval) {
        this.autoSnapshotInterval = autoSnapshotInterval;
    }

    public void setImageExposure(double imageExposure) {
        this.imageExposure = imageExposure;
    }

    public void setImageISO(Integer imageISO) {
        this.imageISO = imageISO;
    }

    public void setShutter(int shutter) {
        this.shutter = shutter;
    }

    public void setWhiteBalanceMode(int whiteBalanceMode) {
        this.whiteBalanceMode = whiteBalanceMode;
    }

    public void setWBColorTemperature(int wBColorTemperature) {
        this.wBColorTemperature = wBColorTemperature;
    }

    public void setImageColor(int imageColor) {
        this.imageColor = imageColor;
    }

    public void setAntiFlicker(int antiFlicker) {
        this.antiFlicker = antiFlicker;
    }

    public void setFocusMode(int focusMode) {
        this.focusMode = focusMode;
    }

    public void setCameraGear(int cameraGear) {
        this.cameraGear = cameraGear;
    }

    public void setObjectDistance(int objectDistance) {
        this.objectDistance = objectDistance;
    }

    public void setBurstNumPerSecond(int burstNumPerSecond) {
        this.burstNumPerSecond = burstNumPerSecond;
    }

    public void setTimelapseInterval(int timelapseInterval) {
        this.timelapseInterval = timelapseInterval;
    }

    public void setAebNumPerSecond(int aebNumPerSecond) {
        this.aebNumPerSecond = aebNumPerSecond;
    }

    public void getFocusMode() {
    }

    public void getStorageType() {
    }

    public void getMMCStatus() {
    }

    public long getTotalSpace() {
        return totalSpace;
    }

    public long getFreeSpace() {
        return freeSpace;
    }

    public long getCurrentRecordTime() {
        return currentRecordTime;
    }

    public int getRemainRecordTime() {
        return remainRecordTime;
    }

    public int getRemainCaptureNum() {
        return remainCaptureNum;
    }

    public void setFlashCardStatus(FlashCardStatus flashCardStatus) {
        this.flashCardStatus = flashCardStatus;
    }

    public void getDisplayMode() {
    }

    public void getSystemStatus() {
    }

    public void getPivState() {
    }

    public void getCardStatus() {
    }

    public void setPicResolution(VideoResolutionAndFps picResolution) {
        this.picResolution = picResolution;
    }

    public void setPicType(int picType) {
        this.picType = picType;
    }

    public void setPanoramicPicFormat(int panoramicPicFormat) {
        this.panoramicPicFormat = panoramicPicFormat;
    }

    public void setVideoMainResolutionAndFps(VideoResolutionAndFps videoMainResolutionAndFps) {
        this.videoMainResolutionAndFps = videoMainResolutionAndFps;
    }

    public void setVideoFileFormat(int videoFileFormat) {
        this.videoFileFormat = videoFileFormat;
    }

    public void setVideoStandard(int videoStandard) {
        this.videoStandard = videoStandard;
    }

    public void setVideoRotation(int videoRotation) {
        this.videoRotation = videoRotation;
    }

    public void setShutterMode(int shutterMode) {
        this.shutterMode = shutterMode;
    }

    public void getPrevPhotoTakingMode() {
    }

    public VideoResolutionAndFps getVideoMainResolutionAndFps() {
        return videoMainResolutionAndFps;
    }

    public void getCameraMode() {
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public long getMMCTotalSpace() {
        return mMCTotalSpace;
    }

    public long getMMCFreeSpace() {
        return mMCFreeSpace;
    }

    public void setIrColor(int irColor) {
        this.irColor = irColor;
    }

    public void setIrPosition(IrPosition irPosition) {
        this.irPosition = irPosition;
    }

    public void setImageRoiStatus(boolean imageRoiStatus) {
        this.imageRoiStatus = imageRoiStatus;
    }

    public void setImageRoiStrength(int imageRoiStrength) {
        this.imageRoiStrength = imageRoiStrength;
    }

    public boolean isImageRoiStatus() {
        return imageRoiStatus;
    }

    public FlashCardStatus getFlashCardStatus() {
        return flashCardStatus;
    }

    public void getVideoMainEncoding() {
    }

    public void getCameraGear() {
    }

    public void getPicResolution() {
    }

    public void getShutterMode() {
    }

    public void getPicType() {
    }

    public void getShutter() {
    }
}
