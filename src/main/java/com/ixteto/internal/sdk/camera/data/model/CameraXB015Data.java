package com.ixteto.internal.sdk.camera.data.model;

import com.ixteto.common.camera.base.HDRStatus;
import com.ixteto.internal.sdk.camera.data.base.BaseCameraData;

/**
 * What the app last learned of an XB015-family camera (protocol 2.0: XT706, XB016): each value is
 * written after the camera confirmed a set or answered a get.
 */
public class CameraXB015Data extends BaseCameraData {

    private static final CameraXB015Data INSTANCE = new CameraXB015Data();

    public static CameraXB015Data instance() {
        return INSTANCE;
    }

    private volatile int autoSnapshotEnable;
    private volatile int storageType;
    private volatile int autoSnapshotInterval;
    private volatile double imageExposure;
    private volatile int imageISO;
    private volatile int shutter;
    private volatile String imageColor;
    private volatile String whiteBalanceMode;
    private volatile int wBColorTemperature;
    private volatile String antiFlicker;
    private volatile String cameraGear;
    private volatile int focusMode;
    private volatile int objectDistance;
    private volatile int burstNumPerSecond;
    private volatile int timelapseInterval;
    private volatile int aebNumPerSecond;
    private volatile HDRStatus hdrStatus = HDRStatus.Disable;
    private volatile int aFAssistFocusEnable;
    private volatile int mFAssistFocusEnable;

    public int getAutoSnapshotEnable() {
        return autoSnapshotEnable;
    }

    public void setAutoSnapshotEnable(int autoSnapshotEnable) {
        this.autoSnapshotEnable = autoSnapshotEnable;
    }

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public int getAutoSnapshotInterval() {
        return autoSnapshotInterval;
    }

    public void setAutoSnapshotInterval(int autoSnapshotInterval) {
        this.autoSnapshotInterval = autoSnapshotInterval;
    }

    public double getImageExposure() {
        return imageExposure;
    }

    public void setImageExposure(double imageExposure) {
        this.imageExposure = imageExposure;
    }

    public int getImageISO() {
        return imageISO;
    }

    public void setImageISO(int imageISO) {
        this.imageISO = imageISO;
    }

    public int getShutter() {
        return shutter;
    }

    public void setShutter(int shutter) {
        this.shutter = shutter;
    }

    public String getImageColor() {
        return imageColor;
    }

    public void setImageColor(String imageColor) {
        this.imageColor = imageColor;
    }

    public String getWhiteBalanceMode() {
        return whiteBalanceMode;
    }

    public void setWhiteBalanceMode(String whiteBalanceMode) {
        this.whiteBalanceMode = whiteBalanceMode;
    }

    public int getWBColorTemperature() {
        return wBColorTemperature;
    }

    public void setWBColorTemperature(int wBColorTemperature) {
        this.wBColorTemperature = wBColorTemperature;
    }

    public String getAntiFlicker() {
        return antiFlicker;
    }

    public void setAntiFlicker(String antiFlicker) {
        this.antiFlicker = antiFlicker;
    }

    public String getCameraGear() {
        return cameraGear;
    }

    public void setCameraGear(String cameraGear) {
        this.cameraGear = cameraGear;
    }

    public int getFocusMode() {
        return focusMode;
    }

    public void setFocusMode(int focusMode) {
        this.focusMode = focusMode;
    }

    public int getObjectDistance() {
        return objectDistance;
    }

    public void setObjectDistance(int objectDistance) {
        this.objectDistance = objectDistance;
    }

    public int getBurstNumPerSecond() {
        return burstNumPerSecond;
    }

    public void setBurstNumPerSecond(int burstNumPerSecond) {
        this.burstNumPerSecond = burstNumPerSecond;
    }

    public int getTimelapseInterval() {
        return timelapseInterval;
    }

    public void setTimelapseInterval(int timelapseInterval) {
        this.timelapseInterval = timelapseInterval;
    }

    public int getAebNumPerSecond() {
        return aebNumPerSecond;
    }

    public void setAebNumPerSecond(int aebNumPerSecond) {
        this.aebNumPerSecond = aebNumPerSecond;
    }

    public HDRStatus getHdrStatus() {
        return hdrStatus;
    }

    public void setHdrStatus(HDRStatus hdrStatus) {
        this.hdrStatus = hdrStatus;
    }

    public int getAFAssistFocusEnable() {
        return aFAssistFocusEnable;
    }

    public void setAFAssistFocusEnable(int aFAssistFocusEnable) {
        this.aFAssistFocusEnable = aFAssistFocusEnable;
    }

    public int getMFAssistFocusEnable() {
        return mFAssistFocusEnable;
    }

    public void setMFAssistFocusEnable(int mFAssistFocusEnable) {
        this.mFAssistFocusEnable = mFAssistFocusEnable;
    }

}
