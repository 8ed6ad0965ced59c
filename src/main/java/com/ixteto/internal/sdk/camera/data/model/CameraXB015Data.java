/*
 * Caches the latest value of each camera setting and status in one shared object, so readers get
 * the last known state without asking the camera again. Callers write and read through plain
 * accessors, and the class never contacts the camera itself. Several settings have two setters.
 * The String overload maps protocol 2.0 text through the matching enum's find and stores that
 * constant's numeric value, so both forms land in one int field. The work mode lives in the
 * inherited currentMode.
 */
package com.ixteto.internal.sdk.camera.data.model;

import com.ixteto.common.camera.media.VideoFormat;

import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.media.ShutterSpeed;

import com.ixteto.common.camera.XT706.IrPosition;
import com.ixteto.common.camera.media.FlashCardStatus;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.VideoStandard;
import com.ixteto.common.camera.base.HDRStatus;
import com.ixteto.internal.sdk.camera.data.base.BaseCameraData;

/**
 * What the app last learned of an XB015-family camera (protocol 2.0: XT706, XB016): each value is
 * written after the camera confirmed a set or answered a get.
 */
public class CameraXB015Data extends BaseCameraData {

    /**
     * Created eagerly when the class loads, so instance() needs no lock and every caller of it
     * gets this same object. The other data classes build theirs lazily in a synchronized
     * instance().
     */
    private static final CameraXB015Data INSTANCE = new CameraXB015Data();

    public static CameraXB015Data instance() {
        return INSTANCE;
    }

    /**
     * Every field is volatile, so a value written on one thread is seen by a later read on
     * another. Nothing groups fields together, though, so a reader may see totalSpace already
     * updated while freeSpace still holds the previous report.
     */
    private volatile int autoSnapshotEnable;
    /**
     * storageType, shutter, focusMode, videoFileFormat and videoStandard each have an int setter
     * and a text overload further down that writes this same field, and whichever was called last
     * wins.
     */
    private volatile int storageType;
    private volatile int autoSnapshotInterval;
    /**
     * The only floating-point setting. Until it is set it reads 0.0, just as each int and long
     * field reads 0, and a caller cannot tell that apart from a real zero from the camera.
     */
    private volatile double imageExposure;
    private volatile int imageISO;
    private volatile int shutter;
    /**
     * Text fields such as this one keep the string exactly as given and start out null, so readers
     * must handle null before the first value arrives.
     */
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
    /**
     * The one field with an explicit starting value: HDR reads Disable, not null, before anything
     * is stored.
     */
    private volatile HDRStatus hdrStatus = HDRStatus.Disable;
    private volatile int aFAssistFocusEnable;
    private volatile int mFAssistFocusEnable;
    private volatile String mMCStatus;
    /**
     * Storage figures come as total and free pairs, one pair for the MMC and one for the card
     * (totalSpace, freeSpace), each a long. Nothing here checks that free stays at or below total.
     */
    private volatile long mMCTotalSpace;
    private volatile long mMCFreeSpace;
    private volatile String cardStatus;
    private volatile long totalSpace;
    private volatile long freeSpace;
    /**
     * A long, unlike the int remaining-time and remaining-capture counts below, so arithmetic that
     * mixes them widens to long.
     */
    private volatile long currentRecordTime;
    private volatile int remainRecordTime;
    private volatile int remainCaptureNum;
    /**
     * FlashCardStatus, VideoResolutionAndFps and IrPosition are held as object references that
     * start null, and their setters store the reference they are given.
     */
    private volatile FlashCardStatus flashCardStatus;
    private volatile String displayMode;
    private volatile String systemStatus;
    private volatile String pivState;
    private volatile String prevPhotoTakingMode;
    private volatile int videoMainEncoding;
    private volatile VideoResolutionAndFps videoMainResolutionAndFps;
    private volatile String picResolution;
    private volatile String picType;
    private volatile String panoramicPicFormat;
    private volatile int videoFileFormat;
    private volatile int videoStandard;
    private volatile String videoRotation;
    private volatile String shutterMode;
    private volatile String irColor;
    private volatile IrPosition irPosition;
    /**
     * Starts false until a value is stored.
     */
    private volatile boolean imageRoiStatus;
    private volatile int imageRoiStrength;

    /**
     * Getters only read the cached field and never query the camera, so each value is as old as
     * the last set.
     */
    public int getAutoSnapshotEnable() {
        return autoSnapshotEnable;
    }

    /**
     * Setters store the argument as is, with no range check, so a negative or out-of-range number
     * is kept and returned by the getter.
     */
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

    /**
     * Accepts null, which replaces the Disable starting value with null.
     */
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


    public String getMMCStatus() {
        return mMCStatus;
    }

    public void setMMCStatus(String mMCStatus) {
        this.mMCStatus = mMCStatus;
    }

    public long getMMCTotalSpace() {
        return mMCTotalSpace;
    }

    public void setMMCTotalSpace(long mMCTotalSpace) {
        this.mMCTotalSpace = mMCTotalSpace;
    }

    public long getMMCFreeSpace() {
        return mMCFreeSpace;
    }

    public void setMMCFreeSpace(long mMCFreeSpace) {
        this.mMCFreeSpace = mMCFreeSpace;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public long getTotalSpace() {
        return totalSpace;
    }

    public void setTotalSpace(long totalSpace) {
        this.totalSpace = totalSpace;
    }

    public long getFreeSpace() {
        return freeSpace;
    }

    public void setFreeSpace(long freeSpace) {
        this.freeSpace = freeSpace;
    }

    public long getCurrentRecordTime() {
        return currentRecordTime;
    }

    public void setCurrentRecordTime(long currentRecordTime) {
        this.currentRecordTime = currentRecordTime;
    }

    public int getRemainRecordTime() {
        return remainRecordTime;
    }

    public void setRemainRecordTime(int remainRecordTime) {
        this.remainRecordTime = remainRecordTime;
    }

    public int getRemainCaptureNum() {
        return remainCaptureNum;
    }

    public void setRemainCaptureNum(int remainCaptureNum) {
        this.remainCaptureNum = remainCaptureNum;
    }

    public FlashCardStatus getFlashCardStatus() {
        return flashCardStatus;
    }

    public void setFlashCardStatus(FlashCardStatus flashCardStatus) {
        this.flashCardStatus = flashCardStatus;
    }

    public String getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(String displayMode) {
        this.displayMode = displayMode;
    }

    public String getSystemStatus() {
        return systemStatus;
    }

    public void setSystemStatus(String systemStatus) {
        this.systemStatus = systemStatus;
    }

    public String getPivState() {
        return pivState;
    }

    public void setPivState(String pivState) {
        this.pivState = pivState;
    }

    public String getPrevPhotoTakingMode() {
        return prevPhotoTakingMode;
    }

    public void setPrevPhotoTakingMode(String prevPhotoTakingMode) {
        this.prevPhotoTakingMode = prevPhotoTakingMode;
    }

    public int getVideoMainEncoding() {
        return videoMainEncoding;
    }

    public void setVideoMainEncoding(int videoMainEncoding) {
        this.videoMainEncoding = videoMainEncoding;
    }

    public VideoResolutionAndFps getVideoMainResolutionAndFps() {
        return videoMainResolutionAndFps;
    }

    public void setVideoMainResolutionAndFps(VideoResolutionAndFps videoMainResolutionAndFps) {
        this.videoMainResolutionAndFps = videoMainResolutionAndFps;
    }

    public String getPicResolution() {
        return picResolution;
    }

    public void setPicResolution(String picResolution) {
        this.picResolution = picResolution;
    }

    public String getPicType() {
        return picType;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }

    public String getPanoramicPicFormat() {
        return panoramicPicFormat;
    }

    public void setPanoramicPicFormat(String panoramicPicFormat) {
        this.panoramicPicFormat = panoramicPicFormat;
    }

    public int getVideoFileFormat() {
        return videoFileFormat;
    }

    public void setVideoFileFormat(int videoFileFormat) {
        this.videoFileFormat = videoFileFormat;
    }

    /**
     * Maps the text with VideoFormat.find and stores that constant's value through the int setter
     * above, so anything added to setVideoFileFormat(int) also applies to text input. A null
     * argument selects this overload, because an int parameter cannot take null.
     */
    public void setVideoFileFormat(String videoFileFormat) {
        setVideoFileFormat(VideoFormat.find(videoFileFormat).value);
    }

    public int getVideoStandard() {
        return videoStandard;
    }

    public void setVideoStandard(int videoStandard) {
        this.videoStandard = videoStandard;
    }

    public String getVideoRotation() {
        return videoRotation;
    }

    public void setVideoRotation(String videoRotation) {
        this.videoRotation = videoRotation;
    }

    public String getShutterMode() {
        return shutterMode;
    }

    public void setShutterMode(String shutterMode) {
        this.shutterMode = shutterMode;
    }

    public String getIrColor() {
        return irColor;
    }

    public void setIrColor(String irColor) {
        this.irColor = irColor;
    }

    public IrPosition getIrPosition() {
        return irPosition;
    }

    public void setIrPosition(IrPosition irPosition) {
        this.irPosition = irPosition;
    }

    public boolean isImageRoiStatus() {
        return imageRoiStatus;
    }

    public void setImageRoiStatus(boolean imageRoiStatus) {
        this.imageRoiStatus = imageRoiStatus;
    }

    public int getImageRoiStrength() {
        return imageRoiStrength;
    }

    public void setImageRoiStrength(int imageRoiStrength) {
        this.imageRoiStrength = imageRoiStrength;
    }

    /** The video standard as the protocol 2.0 text (or its number). */
    public void setVideoStandard(String videoStandard) {
        // Unlike the other text overloads, this assigns the field directly instead of calling
        // setVideoStandard(int), so logic added to the int setter does not run for text input.
        this.videoStandard = VideoStandard.find(videoStandard).value;
    }

    /** The camera's work mode, protocol 2.0 text (the same as getCurrentMode). */
    public String getCameraMode() {
        // Reads the inherited volatile currentMode, which setCurrentMode writes.
        return getCurrentMode();
    }

    /** Protocol 2.0 text forms of the settings above, stored as their protocol 1.0 numbers. */
    public void setStorageType(String storageType) {
        // Goes through SaveLocation.find and then setStorageType(int), so both forms end in the
        // same int field.
        setStorageType(SaveLocation.find(storageType).value);
    }

    public void setShutter(String shutter) {
        // The same pattern with ShutterSpeed.find: text comes in, and the matched constant's int
        // value is stored through setShutter(int).
        setShutter(ShutterSpeed.find(shutter).value);
    }

    public void setFocusMode(String focusMode) {
        // The same pattern with LensFocusMode.find, ending in setFocusMode(int).
        setFocusMode(LensFocusMode.find(focusMode).value);
    }
}
