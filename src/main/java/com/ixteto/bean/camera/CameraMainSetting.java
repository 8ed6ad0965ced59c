/*
 * Holds one value for each of a set of camera settings, each typed by a nested class of
 * CameraAllSettings, plus a list of video encoder configurations. Every accessor only reads or
 * replaces a field, with no validation, copying or computation, so a field stays null until its
 * setter is called. toString joins the fields into one readable line.
 */
package com.ixteto.bean.camera;

import java.util.List;

public class CameraMainSetting {

    /**
     * Field names start with a capital letter and match their accessor suffix. Because most setter
     * parameters are lowercase, a bare assignment such as CameraPattern = cameraPattern reaches
     * the field without needing this.
     */
    private CameraAllSettings.CameraPatternBean CameraPattern;
    private CameraAllSettings.VideoSourceConfiguration VideoSourceConfiguration;
    private CameraAllSettings.CameraGear CameraGear;
    private CameraAllSettings.CameraMode CameraMode;
    private CameraAllSettings.PhotoTakingSettings PhotoTakingSettings;
    private CameraAllSettings.RecordingSettings RecordingSettings;
    private CameraAllSettings.LocationMeter LocationMeter;
    private CameraAllSettings.ImageStyle ImageStyle;
    private CameraAllSettings.WhiteBalance WhiteBalance;
    private CameraAllSettings.ImageColor ImageColor;
    private CameraAllSettings.ImageExposure ImageExposure;
    private CameraAllSettings.ImageISO ImageISO;
    private CameraAllSettings.AELock AELock;
    private CameraAllSettings.ShutterSpeed ShutterSpeed;
    private CameraAllSettings.Focus Focus;
    private CameraAllSettings.IRIS IRIS;
    private CameraAllSettings.ZoomFactor ZoomFactor;
    private CameraAllSettings.HDRSetting HDRSetting;
    private CameraAllSettings.IsoModeInfo IsoMode;
    /**
     * The list is held by reference. The getter returns and the setter stores the caller's own
     * list object, so adding or removing items through either side changes what this object holds.
     */
    private List<CameraAllSettings.VideoEncoderConfiguration> VideoEncoderConfiguration;

    public CameraAllSettings.CameraPatternBean getCameraPattern() {
        return CameraPattern;
    }

    /**
     * Passing null is accepted and simply clears the setting; no setter in this class checks its
     * argument.
     */
    public void setCameraPattern(CameraAllSettings.CameraPatternBean cameraPattern) {
        CameraPattern = cameraPattern;
    }

    public CameraAllSettings.VideoSourceConfiguration getVideoSourceConfiguration() {
        return VideoSourceConfiguration;
    }

    public void setVideoSourceConfiguration(CameraAllSettings.VideoSourceConfiguration videoSourceConfiguration) {
        VideoSourceConfiguration = videoSourceConfiguration;
    }

    public CameraAllSettings.CameraGear getCameraGear() {
        return CameraGear;
    }

    public void setCameraGear(CameraAllSettings.CameraGear cameraGear) {
        CameraGear = cameraGear;
    }

    public CameraAllSettings.CameraMode getCameraMode() {
        return CameraMode;
    }

    public void setCameraMode(CameraAllSettings.CameraMode cameraMode) {
        CameraMode = cameraMode;
    }

    public CameraAllSettings.PhotoTakingSettings getPhotoTakingSettings() {
        return PhotoTakingSettings;
    }

    public void setPhotoTakingSettings(CameraAllSettings.PhotoTakingSettings photoTakingSettings) {
        PhotoTakingSettings = photoTakingSettings;
    }

    public CameraAllSettings.RecordingSettings getRecordingSettings() {
        return RecordingSettings;
    }

    public void setRecordingSettings(CameraAllSettings.RecordingSettings recordingSettings) {
        RecordingSettings = recordingSettings;
    }

    public CameraAllSettings.LocationMeter getLocationMeter() {
        return LocationMeter;
    }

    public void setLocationMeter(CameraAllSettings.LocationMeter locationMeter) {
        LocationMeter = locationMeter;
    }

    public CameraAllSettings.ImageStyle getImageStyle() {
        return ImageStyle;
    }

    public void setImageStyle(CameraAllSettings.ImageStyle imageStyle) {
        ImageStyle = imageStyle;
    }

    public CameraAllSettings.WhiteBalance getWhiteBalance() {
        return WhiteBalance;
    }

    public void setWhiteBalance(CameraAllSettings.WhiteBalance whiteBalance) {
        WhiteBalance = whiteBalance;
    }

    public CameraAllSettings.ImageColor getImageColor() {
        return ImageColor;
    }

    public void setImageColor(CameraAllSettings.ImageColor imageColor) {
        ImageColor = imageColor;
    }

    public CameraAllSettings.ImageExposure getImageExposure() {
        return ImageExposure;
    }

    public void setImageExposure(CameraAllSettings.ImageExposure imageExposure) {
        ImageExposure = imageExposure;
    }

    public CameraAllSettings.ImageISO getImageISO() {
        return ImageISO;
    }

    public void setImageISO(CameraAllSettings.ImageISO imageISO) {
        ImageISO = imageISO;
    }

    public CameraAllSettings.AELock getAELock() {
        return AELock;
    }

    /**
     * Here the parameter has the same name as the field, so this. is required. A bare AELock =
     * AELock would assign the parameter to itself and leave the field unchanged.
     */
    public void setAELock(CameraAllSettings.AELock AELock) {
        this.AELock = AELock;
    }

    public CameraAllSettings.ShutterSpeed getShutterSpeed() {
        return ShutterSpeed;
    }

    public void setShutterSpeed(CameraAllSettings.ShutterSpeed shutterSpeed) {
        ShutterSpeed = shutterSpeed;
    }

    public CameraAllSettings.Focus getFocus() {
        return Focus;
    }

    public void setFocus(CameraAllSettings.Focus focus) {
        Focus = focus;
    }

    public CameraAllSettings.IRIS getIRIS() {
        return IRIS;
    }

    /**
     * Same shadowing as setAELock: the parameter is named IRIS, so only this.IRIS selects the
     * field.
     */
    public void setIRIS(CameraAllSettings.IRIS IRIS) {
        this.IRIS = IRIS;
    }

    public CameraAllSettings.ZoomFactor getZoomFactor() {
        return ZoomFactor;
    }

    public void setZoomFactor(CameraAllSettings.ZoomFactor zoomFactor) {
        ZoomFactor = zoomFactor;
    }

    public CameraAllSettings.HDRSetting getHDRSetting() {
        return HDRSetting;
    }

    /**
     * The parameter shadows the field here too, so the assignment must go through this.
     */
    public void setHDRSetting(CameraAllSettings.HDRSetting HDRSetting) {
        this.HDRSetting = HDRSetting;
    }

    public CameraAllSettings.IsoModeInfo getIsoMode() {
        return IsoMode;
    }

    /**
     * The accessor and field are named IsoMode while the stored type is IsoModeInfo; callers use
     * the IsoMode names.
     */
    public void setIsoMode(CameraAllSettings.IsoModeInfo isoMode) {
        IsoMode = isoMode;
    }

    public List<CameraAllSettings.VideoEncoderConfiguration> getVideoEncoderConfiguration() {
        return VideoEncoderConfiguration;
    }

    public void setVideoEncoderConfiguration(List<CameraAllSettings.VideoEncoderConfiguration> videoEncoderConfiguration) {
        VideoEncoderConfiguration = videoEncoderConfiguration;
    }

    @Override
    public String toString() {
        // String concatenation calls each field's own toString, and a null field prints as null.
        // The list prints through List.toString as bracketed, comma-separated items, for example
        // VideoEncoderConfiguration=[a, b]. The text of each entry therefore depends on whether
        // the CameraAllSettings types override toString.
        return "CameraMainSetting{" +
                "VideoSourceConfiguration=" + VideoSourceConfiguration +
                ", CameraGear=" + CameraGear +
                ", CameraMode=" + CameraMode +
                ", PhotoTakingSettings=" + PhotoTakingSettings +
                ", RecordingSettings=" + RecordingSettings +
                ", LocationMeter=" + LocationMeter +
                ", ImageStyle=" + ImageStyle +
                ", WhiteBalance=" + WhiteBalance +
                ", ImageColor=" + ImageColor +
                ", ImageExposure=" + ImageExposure +
                ", ImageISO=" + ImageISO +
                ", AELock=" + AELock +
                ", ShutterSpeed=" + ShutterSpeed +
                ", Focus=" + Focus +
                ", IRIS=" + IRIS +
                ", ZoomFactor=" + ZoomFactor +
                ", HDRSetting=" + HDRSetting +
                ", IsoMode=" + IsoMode +
                ", VideoEncoderConfiguration=" + VideoEncoderConfiguration +
                '}';
    }
}
