/*
 * Holds the camera's protocol 2.0 settings as one Gson target. Each top-level field takes the
 * object the reply's result carries under the key spelled like the field, and each static nested
 * class mirrors one such object field for field. Gson fills fields by reflection and calls no
 * setters, so a key missing from a reply leaves its object field null and its number fields 0. A
 * result from a single GetX method therefore fills only the matching field. The getters and
 * setters are plain accessors, and nothing here checks ranges or talks to the camera.
 */
package com.ixteto.bean.camera;

import com.ixteto.common.camera.media.VideoEncodeFormat;

import java.util.List;

/**
 * Protocol 2.0 camera settings, read with Gson from the "result" of GetAllSettings and of each
 * GetX method. Field names are the camera's keys (entity.CameraParamsConfig).
 */
public class CameraAllSettings {

    /**
     * Object under the CameraMode key. Mode keeps the camera's text as sent with no mapping to an
     * enum, so callers must compare against that exact text.
     */
    public static class CameraMode {
        private String Mode;

        public String getMode() {
            return Mode;
        }

        public void setMode(String Mode) {
            this.Mode = Mode;
        }
    }

    /**
     * Object under the StorageType key. Its single int field is public, so code can read or write
     * it directly as well as through the accessors, and both paths see the same value.
     */
    public static class StorageType {
        public int StorageType;

        public int getStorageType() {
            return StorageType;
        }

        public void setStorageType(int StorageType) {
            this.StorageType = StorageType;
        }
    }

    /**
     * Object under the MMCStatus key, holding the card state as text, total and free space, and
     * record and capture counters. Space is held as long so values above 2^31 - 1 still fit; the
     * unit is whatever the camera sends, since nothing here converts it.
     */
    public static class MMCStatus {
        private int CurrentRecordTime;
        private int RemainRecordTime;
        private int RemainCaptureNum;

        /**
         * This field has the same name as its enclosing class. Java keeps the two apart, so
         * MMCStatus in an expression here means this String and in a type position means the
         * class.
         */
        private String MMCStatus;
        private long MMCTotalSpace;
        private long MMCFreeSpace;

        public String getMMCStatus() {
            return MMCStatus;
        }

        public void setMMCStatus(String MMCStatus) {
            this.MMCStatus = MMCStatus;
        }

        public long getMMCTotalSpace() {
            return MMCTotalSpace;
        }

        public void setMMCTotalSpace(long MMCTotalSpace) {
            this.MMCTotalSpace = MMCTotalSpace;
        }

        public long getMMCFreeSpace() {
            return MMCFreeSpace;
        }

        public void setMMCFreeSpace(long MMCFreeSpace) {
            this.MMCFreeSpace = MMCFreeSpace;
        }
        /** The card's size (MMCTotalSpace). */
        public long getTotalSpace() {
            // Same method name as SDCardStatus.getTotalSpace, so callers can read space from
            // either class the same way. Getters add no JSON key, because Gson reads the
            // MMCTotalSpace field itself.
            return MMCTotalSpace;
        }

        /** The card's free space (MMCFreeSpace). */
        public long getFreeSpace() {
            return MMCFreeSpace;
        }

        public int getCurrentRecordTime() {
            return CurrentRecordTime;
        }

        public void setCurrentRecordTime(int CurrentRecordTime) {
            this.CurrentRecordTime = CurrentRecordTime;
        }

        public int getRemainRecordTime() {
            return RemainRecordTime;
        }

        public void setRemainRecordTime(int RemainRecordTime) {
            this.RemainRecordTime = RemainRecordTime;
        }

        public int getRemainCaptureNum() {
            return RemainCaptureNum;
        }

        public void setRemainCaptureNum(int RemainCaptureNum) {
            this.RemainCaptureNum = RemainCaptureNum;
        }

    }

    /**
     * Same shape as MMCStatus, but its keys are SDCardStatus, TotalSpace and FreeSpace instead of
     * the MMC-prefixed ones. No field of CameraAllSettings has this type, so parsing a full
     * settings result into CameraAllSettings does not fill it.
     */
    public static class SDCardStatus {
        private int CurrentRecordTime;
        private int RemainRecordTime;
        private int RemainCaptureNum;

        private String SDCardStatus;
        private long TotalSpace;
        private long FreeSpace;

        public String getSDCardStatus() {
            return SDCardStatus;
        }

        public void setSDCardStatus(String SDCardStatus) {
            this.SDCardStatus = SDCardStatus;
        }

        public long getTotalSpace() {
            return TotalSpace;
        }

        public void setTotalSpace(long TotalSpace) {
            this.TotalSpace = TotalSpace;
        }

        public long getFreeSpace() {
            return FreeSpace;
        }

        public void setFreeSpace(long FreeSpace) {
            this.FreeSpace = FreeSpace;
        }
        public int getCurrentRecordTime() {
            return CurrentRecordTime;
        }

        public void setCurrentRecordTime(int CurrentRecordTime) {
            this.CurrentRecordTime = CurrentRecordTime;
        }

        public int getRemainRecordTime() {
            return RemainRecordTime;
        }

        public void setRemainRecordTime(int RemainRecordTime) {
            this.RemainRecordTime = RemainRecordTime;
        }

        public int getRemainCaptureNum() {
            return RemainCaptureNum;
        }

        public void setRemainCaptureNum(int RemainCaptureNum) {
            this.RemainCaptureNum = RemainCaptureNum;
        }

    }

    /**
     * Object under the DisplayMode key. Its inner key is Mode, as in CameraMode, but the two are
     * kept apart by the top-level key they sit under.
     */
    public static class DisplayMode {
        private String Mode;

        public String getMode() {
            return Mode;
        }

        public void setMode(String Mode) {
            this.Mode = Mode;
        }
    }

    /**
     * Locked is kept as the int the camera sends, with no conversion to boolean here.
     */
    public static class AELock {
        private int Locked;

        public int getLocked() {
            return Locked;
        }

        public void setLocked(int Locked) {
            this.Locked = Locked;
        }
    }

    /**
     * X and Y stay as the ints of the reply; this class applies no scaling or range check.
     */
    public static class LocationMeter {
        private int X;
        private int Y;

        public int getX() {
            return X;
        }

        public void setX(int X) {
            this.X = X;
        }

        public int getY() {
            return Y;
        }

        public void setY(int Y) {
            this.Y = Y;
        }
    }

    /**
     * Current video-source values, one value per key. The option lists in
     * VideoSourceConfigurationOptions use the same key names but hold arrays. An options reply
     * must therefore be read into that class, because Gson reading an array into one of these
     * single-value fields fails.
     */
    public static class VideoSourceConfiguration {
        private String AntiFlicker;
        private int Rotation;
        private int Enable3DNR;
        private String VideoStandard;

        public String getAntiFlicker() {
            return AntiFlicker;
        }

        public void setAntiFlicker(String AntiFlicker) {
            this.AntiFlicker = AntiFlicker;
        }

        public int getRotation() {
            return Rotation;
        }

        public void setRotation(int Rotation) {
            this.Rotation = Rotation;
        }

        public int getEnable3DNR() {
            return Enable3DNR;
        }

        public void setEnable3DNR(int Enable3DNR) {
            this.Enable3DNR = Enable3DNR;
        }

        public String getVideoStandard() {
            return VideoStandard;
        }

        public void setVideoStandard(String VideoStandard) {
            this.VideoStandard = VideoStandard;
        }
    }

    /**
     * Allowed values for the keys of VideoSourceConfiguration, each as a list. A key absent from
     * the reply leaves its list null rather than empty.
     */
    public static class VideoSourceConfigurationOptions {
        private java.util.List<String> AntiFlicker;
        private java.util.List<Integer> Rotation;
        private java.util.List<String> VideoStandard;

        public java.util.List<String> getAntiFlicker() {
            return AntiFlicker;
        }

        public void setAntiFlicker(java.util.List<String> AntiFlicker) {
            this.AntiFlicker = AntiFlicker;
        }

        public java.util.List<Integer> getRotation() {
            return Rotation;
        }

        public void setRotation(java.util.List<Integer> Rotation) {
            this.Rotation = Rotation;
        }

        public java.util.List<String> getVideoStandard() {
            return VideoStandard;
        }

        public void setVideoStandard(java.util.List<String> VideoStandard) {
            this.VideoStandard = VideoStandard;
        }
    }

    /**
     * Mode is text and ColorTemperature an int. The two arrive together in one object, so setting
     * one field here does not change the other.
     */
    public static class WhiteBalance {
        private String Mode;
        private int ColorTemperature;

        public String getMode() {
            return Mode;
        }

        public void setMode(String Mode) {
            this.Mode = Mode;
        }

        public int getColorTemperature() {
            return ColorTemperature;
        }

        public void setColorTemperature(int ColorTemperature) {
            this.ColorTemperature = ColorTemperature;
        }
    }

    /**
     * Exposure is a double, so a fractional value such as 0.3 keeps its fraction instead of being
     * cut to 0.
     */
    public static class ImageExposure {
        private double Exposure;

        public double getExposure() {
            return Exposure;
        }

        public void setExposure(double Exposure) {
            this.Exposure = Exposure;
        }
    }

    /**
     * Shutter stays as the camera's text. The top-level Shutter key (ShutterInternal) is a
     * separate object from this ShutterSpeed one.
     */
    public static class ShutterSpeed {
        private String Shutter;

        public String getShutter() {
            return Shutter;
        }

        public void setShutter(String Shutter) {
            this.Shutter = Shutter;
        }
    }

    /**
     * ISO is a number and Mode is text. The top-level IsoMode key (IsoModeInfo) is a separate
     * object with its own Mode.
     */
    public static class ImageISO {
        private int ISO;
        private String Mode;

        public int getISO() {
            return ISO;
        }

        public void setISO(int ISO) {
            this.ISO = ISO;
        }

        public String getMode() {
            return Mode;
        }

        public void setMode(String Mode) {
            this.Mode = Mode;
        }
    }

    /**
     * Object under the CameraGear key, with Gear kept as text.
     */
    public static class CameraGear {
        private String Gear;

        public String getGear() {
            return Gear;
        }

        public void setGear(String Gear) {
            this.Gear = Gear;
        }
    }

    /**
     * Same shape as IrColor, but filled from the ImageColor key, so the visible and infrared
     * colour settings stay in separate objects.
     */
    public static class ImageColor {
        private String Color;

        public String getColor() {
            return Color;
        }

        public void setColor(String Color) {
            this.Color = Color;
        }
    }

    /**
     * Enable is kept as the int the reply carries.
     */
    public static class HistogramSettings {
        private int Enable;

        public int getEnable() {
            return Enable;
        }

        public void setEnable(int Enable) {
            this.Enable = Enable;
        }
    }

    /**
     * Contrast, Saturation and Sharpness are capitalised while brightness and hue are not. Gson
     * matches field names exactly, so renaming either group changes the key it reads.
     */
    public static class ImageStyle {
        private String Style;
        private int Contrast;
        private int brightness;
        private int hue;
        private int Saturation;
        private int Sharpness;

        public String getStyle() {
            return Style;
        }

        public void setStyle(String Style) {
            this.Style = Style;
        }

        public int getContrast() {
            return Contrast;
        }

        public void setContrast(int Contrast) {
            this.Contrast = Contrast;
        }

        public int getBrightness() {
            return brightness;
        }

        public void setBrightness(int brightness) {
            this.brightness = brightness;
        }

        public int getHue() {
            return hue;
        }

        public void setHue(int hue) {
            this.hue = hue;
        }

        public int getSaturation() {
            return Saturation;
        }

        public void setSaturation(int Saturation) {
            this.Saturation = Saturation;
        }

        public int getSharpness() {
            return Sharpness;
        }

        public void setSharpness(int Sharpness) {
            this.Sharpness = Sharpness;
        }
    }

    /**
     * IrisValue is a double, so fractional values keep their decimals.
     */
    public static class IRIS {
        private double IrisValue;

        public double getIrisValue() {
            return IrisValue;
        }

        public void setIrisValue(double IrisValue) {
            this.IrisValue = IrisValue;
        }
    }

    /**
     * ZoomValue is held as an int, so a fractional value in the reply would not fit this field.
     */
    public static class ZoomFactor {
        private int ZoomValue;

        public int getZoomValue() {
            return ZoomValue;
        }

        public void setZoomValue(int ZoomValue) {
            this.ZoomValue = ZoomValue;
        }
    }

    /**
     * Object under the IrColor key, kept apart from ImageColor although both carry a Color text.
     */
    public static class IrColor {
        private String Color;

        public String getColor() {
            return Color;
        }

        public void setColor(String Color) {
            this.Color = Color;
        }
    }

    /**
     * DeltaX and DeltaY are signed ints, so negative offsets are kept as sent.
     */
    public static class IrPosition {
        private int DeltaX;
        private int DeltaY;

        public int getDeltaX() {
            return DeltaX;
        }

        public void setDeltaX(int DeltaX) {
            this.DeltaX = DeltaX;
        }

        public int getDeltaY() {
            return DeltaY;
        }

        public void setDeltaY(int DeltaY) {
            this.DeltaY = DeltaY;
        }
    }

    /**
     * Visible and thermal ratios are read from their own keys. getIR and getVisible below return
     * these same two fields under other names.
     */
    public static class PipBlenderRatio {
        private int VisibleRatio;
        private int ThermalRatio;

        public int getVisibleRatio() {
            return VisibleRatio;
        }

        public void setVisibleRatio(int VisibleRatio) {
            this.VisibleRatio = VisibleRatio;
        }

        public int getThermalRatio() {
            return ThermalRatio;
        }

        public void setThermalRatio(int ThermalRatio) {
            this.ThermalRatio = ThermalRatio;
        }

        /** The infrared part of the blend (ThermalRatio). */
        public int getIR() {
            return ThermalRatio;
        }

        /** The visible part of the blend (VisibleRatio). */
        public int getVisible() {
            return VisibleRatio;
        }
    }

    /**
     * Object under the PipBlenderBase key, with Base kept as text.
     */
    public static class PipBlenderBase {
        private String Base;

        public String getBase() {
            return Base;
        }

        public void setBase(String Base) {
            this.Base = Base;
        }
    }

    /**
     * Holds a single Lum value. No field of CameraAllSettings has this type; IrImageModeBean
     * carries Lum inside the IrImageMode object.
     */
    public static class GetIrLum {
        private int Lum;

        public int getLum() {
            return Lum;
        }

        public void setLum(int Lum) {
            this.Lum = Lum;
        }
    }

    /**
     * Holds a single Contrast value. No field of CameraAllSettings has this type; IrImageModeBean
     * carries Contrast inside the IrImageMode object.
     */
    public static class IrContrast {
        private int Contrast;

        public int getContrast() {
            return Contrast;
        }

        public void setContrast(int Contrast) {
            this.Contrast = Contrast;
        }
    }

    /**
     * The top-level SuperFeel field has type com.ixteto.common.camera.media.SuperFeel, not this
     * bean, so parsing CameraAllSettings does not fill a SuperFeelBean.
     */
    public static class SuperFeelBean {
        private int MaxISO;

        public int getMaxISO() {
            return MaxISO;
        }

        public void setMaxISO(int MaxISO) {
            this.MaxISO = MaxISO;
        }
    }

    /**
     * One entry of the VideoEncoderConfiguration array at the top level. Each entry carries its
     * own StreamId, so entries are told apart by that value rather than by their position in the
     * list.
     */
    public static class VideoEncoderConfiguration {
        private int StreamId;
        private int Encoding;
        private String Resolution;
        private int Quality;
        private int GovLength;
        private int Bitrate;
        private int BitrateType;
        private int Profile;
        private String FileFormat;

        public int getStreamId() {
            return StreamId;
        }

        public void setStreamId(int StreamId) {
            this.StreamId = StreamId;
        }

        public int getEncoding() {
            return Encoding;
        }

        public void setEncoding(int Encoding) {
            this.Encoding = Encoding;
        }

        /**
         * Converts a format name to its number through VideoEncodeFormat.find(...).value, for
         * callers that hold the name. Gson fills the int field directly and does not call this
         * overload.
         */
        public void setEncoding(String Encoding) {
            this.Encoding = VideoEncodeFormat.find(Encoding).value;
        }

        public String getResolution() {
            return Resolution;
        }

        public void setResolution(String Resolution) {
            this.Resolution = Resolution;
        }

        public int getQuality() {
            return Quality;
        }

        public void setQuality(int Quality) {
            this.Quality = Quality;
        }

        public int getGovLength() {
            return GovLength;
        }

        public void setGovLength(int GovLength) {
            this.GovLength = GovLength;
        }

        public int getBitrate() {
            return Bitrate;
        }

        public void setBitrate(int Bitrate) {
            this.Bitrate = Bitrate;
        }

        public int getBitrateType() {
            return BitrateType;
        }

        public void setBitrateType(int BitrateType) {
            this.BitrateType = BitrateType;
        }

        public int getProfile() {
            return Profile;
        }

        public void setProfile(int Profile) {
            this.Profile = Profile;
        }

        public String getFileFormat() {
            return FileFormat;
        }

        public void setFileFormat(String FileFormat) {
            this.FileFormat = FileFormat;
        }
    }

    /**
     * Object under the DeviceInformation key, with every field kept as text, including the
     * firmware version and serial number.
     */
    public static class DeviceInformation {
        private String Model;
        private String RealType;
        private String FirmwareVersion;
        private String SerialNumber;
        private String LensModel;

        public String getModel() {
            return Model;
        }

        public void setModel(String Model) {
            this.Model = Model;
        }

        public String getRealType() {
            return RealType;
        }

        public void setRealType(String RealType) {
            this.RealType = RealType;
        }

        public String getFirmwareVersion() {
            return FirmwareVersion;
        }

        public void setFirmwareVersion(String FirmwareVersion) {
            this.FirmwareVersion = FirmwareVersion;
        }

        public String getSerialNumber() {
            return SerialNumber;
        }

        public void setSerialNumber(String SerialNumber) {
            this.SerialNumber = SerialNumber;
        }

        public String getLensModel() {
            return LensModel;
        }

        public void setLensModel(String LensModel) {
            this.LensModel = LensModel;
        }
    }

    /**
     * LockState is kept as the int the reply carries.
     */
    public static class GimbalLockState {
        private int LockState;

        public int getLockState() {
            return LockState;
        }

        public void setLockState(int LockState) {
            this.LockState = LockState;
        }
    }

    /**
     * The top-level key for this object is CameraPattern, the field name, not the class name
     * CameraPatternBean.
     */
    public static class CameraPatternBean {
        private int Pattern;

        public int getPattern() {
            return Pattern;
        }

        public void setPattern(int Pattern) {
            this.Pattern = Pattern;
        }
    }

    /**
     * EnableHDR is text, not a boolean, so callers compare the string that getValue also returns.
     */
    public static class HDRSetting {
        private String EnableHDR;

        public String getEnableHDR() {
            return EnableHDR;
        }

        public void setEnableHDR(String EnableHDR) {
            this.EnableHDR = EnableHDR;
        }

        /** "Enable" or "Disable". */
        public String getValue() {
            return EnableHDR;
        }
    }

    /**
     * Point is reused by Focus.MFSpotArea and by each element of AFMeter.SpotArea.
     */
    public static class Point {
        private int X;
        private int Y;

        public int getX() {
            return X;
        }

        public void setX(int X) {
            this.X = X;
        }

        public int getY() {
            return Y;
        }

        public void setY(int Y) {
            this.Y = Y;
        }
    }

    /**
     * SpotArea is a list of Points, and it is null when the key is absent.
     */
    public static class AFMeter {
        private String Mode;
        private List<Point> SpotArea;

        public String getMode() {
            return Mode;
        }

        public void setMode(String Mode) {
            this.Mode = Mode;
        }

        public List<Point> getSpotArea() {
            return SpotArea;
        }

        public void setSpotArea(List<Point> SpotArea) {
            this.SpotArea = SpotArea;
        }
    }

    /**
     * Here Mode is an int, while the Mode of CameraMode, DisplayMode and WhiteBalance is text.
     * Each field must keep the type of its own key, or Gson cannot read it.
     */
    public static class Focus {
        private int Mode;
        private int ObjectDistance;
        private Point MFSpotArea;
        private AFMeter AFMeter;
        private int AFAssistFocusEnable;
        private int MFAssistFocusEnable;

        public int getMode() {
            return Mode;
        }

        public void setMode(int Mode) {
            this.Mode = Mode;
        }

        public int getObjectDistance() {
            return ObjectDistance;
        }

        public void setObjectDistance(int ObjectDistance) {
            this.ObjectDistance = ObjectDistance;
        }

        public Point getMFSpotArea() {
            return MFSpotArea;
        }

        public void setMFSpotArea(Point MFSpotArea) {
            this.MFSpotArea = MFSpotArea;
        }

        public AFMeter getAFMeter() {
            return AFMeter;
        }

        public void setAFMeter(AFMeter AFMeter) {
            this.AFMeter = AFMeter;
        }

        public int getAFAssistFocusEnable() {
            return AFAssistFocusEnable;
        }

        public void setAFAssistFocusEnable(int AFAssistFocusEnable) {
            this.AFAssistFocusEnable = AFAssistFocusEnable;
        }

        public int getMFAssistFocusEnable() {
            return MFAssistFocusEnable;
        }

        public void setMFAssistFocusEnable(int MFAssistFocusEnable) {
            this.MFAssistFocusEnable = MFAssistFocusEnable;
        }
    }

    /**
     * FileFormat is an int here but a String in VideoEncoderConfiguration. The two live in
     * different objects, so each keeps its own type.
     */
    public static class RecordingSettings {
        private int FileFormat;

        private int EnableSubtitle;
        private int MaxRecordTime;
        private AutoSnapshot AutoSnapshot;

        public int getEnableSubtitle() {
            return EnableSubtitle;
        }

        public void setEnableSubtitle(int EnableSubtitle) {
            this.EnableSubtitle = EnableSubtitle;
        }

        public int getMaxRecordTime() {
            return MaxRecordTime;
        }

        public void setMaxRecordTime(int MaxRecordTime) {
            this.MaxRecordTime = MaxRecordTime;
        }

        public AutoSnapshot getAutoSnapshot() {
            return AutoSnapshot;
        }

        public void setAutoSnapshot(AutoSnapshot AutoSnapshot) {
            this.AutoSnapshot = AutoSnapshot;
        }

        /**
         * AutoSnapshot is nested under RecordingSettings and is null when the reply leaves it out.
         */
        public static class AutoSnapshot {
            private int Enable;
            private int Interval;

            public int getEnable() {
                return Enable;
            }

            public void setEnable(int Enable) {
                this.Enable = Enable;
            }

            public int getInterval() {
                return Interval;
            }

            public void setInterval(int Interval) {
                this.Interval = Interval;
            }
        }
        public int getFileFormat() {
            return FileFormat;
        }

        public void setFileFormat(int FileFormat) {
            this.FileFormat = FileFormat;
        }

    }

    /**
     * Object under the AEBModeSettings key inside PhotoTakingSettings; it holds NumPhotosAtOnce as
     * an int.
     */
    public static class AEBModeSettings {
        private int NumPhotosAtOnce;

        public int getNumPhotosAtOnce() {
            return NumPhotosAtOnce;
        }

        public void setNumPhotosAtOnce(int NumPhotosAtOnce) {
            this.NumPhotosAtOnce = NumPhotosAtOnce;
        }
    }

    /**
     * Object under the BurstModeSettings key inside PhotoTakingSettings; it holds
     * NumPhotosPerSecond as an int.
     */
    public static class BurstModeSettings {
        private int NumPhotosPerSecond;

        public int getNumPhotosPerSecond() {
            return NumPhotosPerSecond;
        }

        public void setNumPhotosPerSecond(int NumPhotosPerSecond) {
            this.NumPhotosPerSecond = NumPhotosPerSecond;
        }
    }

    /**
     * Object under the TimelapseModeSettings key inside PhotoTakingSettings; it holds Interval as
     * an int.
     */
    public static class TimelapseModeSettings {
        private int Interval;

        public int getInterval() {
            return Interval;
        }

        public void setInterval(int Interval) {
            this.Interval = Interval;
        }
    }

    /**
     * Groups the three mode objects with PicType and Resolution, both kept as text. Any sub-object
     * missing from the reply stays null, so callers check before reading it.
     */
    public static class PhotoTakingSettings {
        private AEBModeSettings AEBModeSettings;
        private BurstModeSettings BurstModeSettings;
        private TimelapseModeSettings TimelapseModeSettings;
        private String PicType;
        private String Resolution;

        public AEBModeSettings getAEBModeSettings() {
            return AEBModeSettings;
        }

        public void setAEBModeSettings(AEBModeSettings AEBModeSettings) {
            this.AEBModeSettings = AEBModeSettings;
        }

        public BurstModeSettings getBurstModeSettings() {
            return BurstModeSettings;
        }

        public void setBurstModeSettings(BurstModeSettings BurstModeSettings) {
            this.BurstModeSettings = BurstModeSettings;
        }

        public TimelapseModeSettings getTimelapseModeSettings() {
            return TimelapseModeSettings;
        }

        public void setTimelapseModeSettings(TimelapseModeSettings TimelapseModeSettings) {
            this.TimelapseModeSettings = TimelapseModeSettings;
        }

        public String getPicType() {
            return PicType;
        }

        public void setPicType(String PicType) {
            this.PicType = PicType;
        }

        public String getResolution() {
            return Resolution;
        }

        public void setResolution(String Resolution) {
            this.Resolution = Resolution;
        }
    }

    /**
     * Object under the IrImageMode key (the field name, not IrImageModeBean). It holds ImageMode
     * together with Contrast and Lum.
     */
    public static class IrImageModeBean {
        private int ImageMode;
        private int Contrast;
        private int Lum;

        public int getImageMode() {
            return ImageMode;
        }

        public void setImageMode(int ImageMode) {
            this.ImageMode = ImageMode;
        }

        public int getContrast() {
            return Contrast;
        }

        public void setContrast(int Contrast) {
            this.Contrast = Contrast;
        }

        public int getLum() {
            return Lum;
        }

        public void setLum(int Lum) {
            this.Lum = Lum;
        }
    }

    /**
     * Object under the IrTempEmit key, with Emit held as an int.
     */
    public static class IrTempEmitBean {
        private int Emit;

        public int getEmit() {
            return Emit;
        }

        public void setEmit(int Emit) {
            this.Emit = Emit;
        }
    }

    /**
     * Object under the IrEnhance key: Enable and Strength arrive together.
     */
    public static class IrEnhanceBean {
        private int Enable;
        private int Strength;

        public int getEnable() {
            return Enable;
        }

        public void setEnable(int Enable) {
            this.Enable = Enable;
        }

        public int getStrength() {
            return Strength;
        }

        public void setStrength(int Strength) {
            this.Strength = Strength;
        }
    }

    /**
     * Object under the IrNr key, with Enable held as an int.
     */
    public static class IrNrBean {
        private int Enable;

        public int getEnable() {
            return Enable;
        }

        public void setEnable(int Enable) {
            this.Enable = Enable;
        }
    }

    /**
     * Object under the IrGain key, with Gain held as an int.
     */
    public static class IrGainBean {
        private int Gain;

        public int getGain() {
            return Gain;
        }

        public void setGain(int Gain) {
            this.Gain = Gain;
        }
    }

    /**
     * Object under the IrIsoTherm key. Mode and the two thresholds are ints, so fractional
     * thresholds in the reply would not fit.
     */
    public static class IrIsoThermBean {
        private int Mode;
        private int HotThred;
        private int ColdThred;

        public int getMode() {
            return Mode;
        }

        public void setMode(int Mode) {
            this.Mode = Mode;
        }

        public int getHotThred() {
            return HotThred;
        }

        public void setHotThred(int HotThred) {
            this.HotThred = HotThred;
        }

        public int getColdThred() {
            return ColdThred;
        }

        public void setColdThred(int ColdThred) {
            this.ColdThred = ColdThred;
        }
    }

    /** TempMode arrives as text (IrTemperatureMode.find(String)); the coordinates are ratios. */
    public static class IrTempAttrBean {
        /**
         * TempMode stays text in this bean; conversion to IrTemperatureMode happens outside it.
         */
        private String TempMode;
        private double TouchX;
        private double TouchY;
        private double RegionX;
        private double RegionY;
        private double RegionW;
        private double RegionH;
        /**
         * The LimitTemp fields are floats while the Touch and Region fields are doubles. A float
         * keeps about seven significant digits, so very long decimals lose precision here.
         */
        private float LimitTempX;
        private float LimitTempY;
        private float LimitTempW;
        private float LimitTempH;

        public String getTempMode() {
            return TempMode;
        }

        public void setTempMode(String TempMode) {
            this.TempMode = TempMode;
        }

        public double getTouchX() {
            return TouchX;
        }

        public void setTouchX(double TouchX) {
            this.TouchX = TouchX;
        }

        public double getTouchY() {
            return TouchY;
        }

        public void setTouchY(double TouchY) {
            this.TouchY = TouchY;
        }

        public double getRegionX() {
            return RegionX;
        }

        public void setRegionX(double RegionX) {
            this.RegionX = RegionX;
        }

        public double getRegionY() {
            return RegionY;
        }

        public void setRegionY(double RegionY) {
            this.RegionY = RegionY;
        }

        public double getRegionW() {
            return RegionW;
        }

        public void setRegionW(double RegionW) {
            this.RegionW = RegionW;
        }

        public double getRegionH() {
            return RegionH;
        }

        public void setRegionH(double RegionH) {
            this.RegionH = RegionH;
        }

        public float getLimitTempX() {
            return LimitTempX;
        }

        public void setLimitTempX(float LimitTempX) {
            this.LimitTempX = LimitTempX;
        }

        public float getLimitTempY() {
            return LimitTempY;
        }

        public void setLimitTempY(float LimitTempY) {
            this.LimitTempY = LimitTempY;
        }

        public float getLimitTempW() {
            return LimitTempW;
        }

        public void setLimitTempW(float LimitTempW) {
            this.LimitTempW = LimitTempW;
        }

        public float getLimitTempH() {
            return LimitTempH;
        }

        public void setLimitTempH(float LimitTempH) {
            this.LimitTempH = LimitTempH;
        }
    }

    /**
     * Object under the IrTempAlarm key: Enable and the two thresholds arrive together as ints.
     */
    public static class IrTempAlarmBean {
        private int Enable;
        private int HotThred;
        private int ColdThred;

        public int getEnable() {
            return Enable;
        }

        public void setEnable(int Enable) {
            this.Enable = Enable;
        }

        public int getHotThred() {
            return HotThred;
        }

        public void setHotThred(int HotThred) {
            this.HotThred = HotThred;
        }

        public int getColdThred() {
            return ColdThred;
        }

        public void setColdThred(int ColdThred) {
            this.ColdThred = ColdThred;
        }
    }

    /**
     * Object under the PanoramaMode key, with Mode held as an int.
     */
    public static class PanoramaModeBean {
        private int Mode;

        public int getMode() {
            return Mode;
        }

        public void setMode(int Mode) {
            this.Mode = Mode;
        }
    }

    /**
     * StorageFormat and the int RecordPacket field arrive together; the field has the same name as
     * its class, which Java allows.
     */
    public static class RecordPacket {
        private int StorageFormat;
        private int RecordPacket;

        public int getStorageFormat() {
            return StorageFormat;
        }

        public void setStorageFormat(int StorageFormat) {
            this.StorageFormat = StorageFormat;
        }

        public int getRecordPacket() {
            return RecordPacket;
        }

        public void setRecordPacket(int RecordPacket) {
            this.RecordPacket = RecordPacket;
        }
    }

    /**
     * Object under the IsoMode key, not IsoModeInfo, with Mode kept as text.
     */
    public static class IsoModeInfo {
        private String Mode;

        public String getMode() {
            return Mode;
        }

        public void setMode(String Mode) {
            this.Mode = Mode;
        }
    }

    /**
     * Top-level fields, one per result key. Each field name is the key Gson reads, so a field
     * whose type name differs, such as CameraPattern or IrTempAttr, must keep the field name.
     */
    private CameraMode CameraMode;
    private StorageType StorageType;
    private MMCStatus MMCStatus;
    private DisplayMode DisplayMode;
    private AELock AELock;
    private LocationMeter LocationMeter;
    private VideoSourceConfiguration VideoSourceConfiguration;
    private WhiteBalance WhiteBalance;
    private ImageExposure ImageExposure;
    private ShutterSpeed ShutterSpeed;
    private ImageISO ImageISO;
    private CameraGear CameraGear;
    private ImageColor ImageColor;
    private HistogramSettings HistogramSettings;
    private ImageStyle ImageStyle;
    private IRIS IRIS;
    private ZoomFactor ZoomFactor;
    private IrColor IrColor;
    private IrPosition IrPosition;
    private HDRSetting HDRSetting;
    private Focus Focus;
    private RecordingSettings RecordingSettings;
    private PhotoTakingSettings PhotoTakingSettings;
    /**
     * The key holds an array, so this field is a List. It stays null when the key is absent,
     * rather than being an empty list.
     */
    private List<VideoEncoderConfiguration> VideoEncoderConfiguration;
    private DeviceInformation DeviceInformation;
    private GimbalLockState GimbalLockState;
    private CameraPatternBean CameraPattern;
    private PipBlenderRatio PipBlenderRatio;
    private PipBlenderBase PipBlenderBase;
    private IrImageModeBean IrImageMode;
    private IrTempEmitBean IrTempEmit;
    private IrEnhanceBean IrEnhance;
    private IrNrBean IrNr;
    private IrGainBean IrGain;
    private IrIsoThermBean IrIsoTherm;
    private IrTempAttrBean IrTempAttr;
    private IrTempAlarmBean IrTempAlarm;
    private PanoramaModeBean PanoramaMode;
    private RecordPacket RecordPacket;
    private IsoModeInfo IsoMode;
    /**
     * These three fields use entity classes from other packages. Their fields, not this class,
     * decide which inner keys Gson reads.
     */
    private com.ixteto.camera.protocol.protocol20.entity.DehazeSetting DehazeSetting;
    private com.ixteto.camera.protocol.protocol20.entity.ImageRoiSetting ImageRoiSetting;
    /**
     * Filled from the Shutter key, which is separate from the ShutterSpeed object above.
     */
    private com.ixteto.camera.protocol.protocol20.entity.ShutterInternal Shutter;
    /**
     * Uses SuperFeel from the common media package, not the SuperFeelBean nested above.
     */
    private com.ixteto.common.camera.media.SuperFeel SuperFeel;

    /**
     * Getters return the stored object itself, so changes made through it show in this
     * CameraAllSettings.
     */
    public CameraMode getCameraMode() {
        return CameraMode;
    }

    public StorageType getStorageType() {
        return StorageType;
    }

    public MMCStatus getMMCStatus() {
        return MMCStatus;
    }

    public DisplayMode getDisplayMode() {
        return DisplayMode;
    }

    public AELock getAELock() {
        return AELock;
    }

    public LocationMeter getLocationMeter() {
        return LocationMeter;
    }

    public VideoSourceConfiguration getVideoSourceConfiguration() {
        return VideoSourceConfiguration;
    }

    public WhiteBalance getWhiteBalance() {
        return WhiteBalance;
    }

    public ImageExposure getImageExposure() {
        return ImageExposure;
    }

    public ShutterSpeed getShutterSpeed() {
        return ShutterSpeed;
    }

    public ImageISO getImageISO() {
        return ImageISO;
    }

    public CameraGear getCameraGear() {
        return CameraGear;
    }

    public ImageColor getImageColor() {
        return ImageColor;
    }

    public HistogramSettings getHistogramSettings() {
        return HistogramSettings;
    }

    public ImageStyle getImageStyle() {
        return ImageStyle;
    }

    public IRIS getIRIS() {
        return IRIS;
    }

    public ZoomFactor getZoomFactor() {
        return ZoomFactor;
    }

    public IrColor getIrColor() {
        return IrColor;
    }

    public IrPosition getIrPosition() {
        return IrPosition;
    }

    /**
     * The getter is spelled Hdr while the field is HDRSetting. Getter names do not affect Gson,
     * which reads the field name.
     */
    public HDRSetting getHdrSetting() {
        return HDRSetting;
    }

    public Focus getFocus() {
        return Focus;
    }

    public RecordingSettings getRecordingSettings() {
        return RecordingSettings;
    }

    public PhotoTakingSettings getPhotoTakingSettings() {
        return PhotoTakingSettings;
    }

    public List<VideoEncoderConfiguration> getVideoEncoderConfiguration() {
        return VideoEncoderConfiguration;
    }

    public DeviceInformation getDeviceInformation() {
        return DeviceInformation;
    }

    public GimbalLockState getGimbalLockState() {
        return GimbalLockState;
    }

    public CameraPatternBean getCameraPattern() {
        return CameraPattern;
    }

    public PipBlenderRatio getPipBlenderRatio() {
        return PipBlenderRatio;
    }

    public PipBlenderBase getPipBlenderBase() {
        return PipBlenderBase;
    }

    public IrImageModeBean getIrImageMode() {
        return IrImageMode;
    }

    public IrTempEmitBean getIrTempEmit() {
        return IrTempEmit;
    }

    public IrEnhanceBean getIrEnhance() {
        return IrEnhance;
    }

    public IrNrBean getIrNr() {
        return IrNr;
    }

    public IrGainBean getIrGain() {
        return IrGain;
    }

    public IrIsoThermBean getIrIsoTherm() {
        return IrIsoTherm;
    }

    public IrTempAttrBean getIrTempAttr() {
        return IrTempAttr;
    }

    public IrTempAlarmBean getIrTempAlarm() {
        return IrTempAlarm;
    }

    public PanoramaModeBean getPanoramaMode() {
        return PanoramaMode;
    }

    public RecordPacket getRecordPacket() {
        return RecordPacket;
    }

    public IsoModeInfo getIsoMode() {
        return IsoMode;
    }

    public com.ixteto.camera.protocol.protocol20.entity.DehazeSetting getDehazeSetting() {
        return DehazeSetting;
    }

    public com.ixteto.camera.protocol.protocol20.entity.ImageRoiSetting getImageRoiSetting() {
        return ImageRoiSetting;
    }

    public com.ixteto.camera.protocol.protocol20.entity.ShutterInternal getShutter() {
        return Shutter;
    }

    public com.ixteto.common.camera.media.SuperFeel getSuperFeel() {
        return SuperFeel;
    }

    /**
     * Setters replace the whole nested object, and passing null clears that setting.
     */
    public void setCameraMode(CameraMode cameraMode) {
        this.CameraMode = cameraMode;
    }

    public void setStorageType(StorageType storageType) {
        this.StorageType = storageType;
    }

    public void setMMCStatus(MMCStatus mMCStatus) {
        this.MMCStatus = mMCStatus;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.DisplayMode = displayMode;
    }

    public void setAELock(AELock aELock) {
        this.AELock = aELock;
    }

    public void setLocationMeter(LocationMeter locationMeter) {
        this.LocationMeter = locationMeter;
    }

    public void setVideoSourceConfiguration(VideoSourceConfiguration videoSourceConfiguration) {
        this.VideoSourceConfiguration = videoSourceConfiguration;
    }

    public void setWhiteBalance(WhiteBalance whiteBalance) {
        this.WhiteBalance = whiteBalance;
    }

    public void setImageExposure(ImageExposure imageExposure) {
        this.ImageExposure = imageExposure;
    }

    public void setShutterSpeed(ShutterSpeed shutterSpeed) {
        this.ShutterSpeed = shutterSpeed;
    }

    public void setImageISO(ImageISO imageISO) {
        this.ImageISO = imageISO;
    }

    public void setCameraGear(CameraGear cameraGear) {
        this.CameraGear = cameraGear;
    }

    public void setImageColor(ImageColor imageColor) {
        this.ImageColor = imageColor;
    }

    public void setHistogramSettings(HistogramSettings histogramSettings) {
        this.HistogramSettings = histogramSettings;
    }

    public void setImageStyle(ImageStyle imageStyle) {
        this.ImageStyle = imageStyle;
    }

    public void setIRIS(IRIS iRIS) {
        this.IRIS = iRIS;
    }

    public void setZoomFactor(ZoomFactor zoomFactor) {
        this.ZoomFactor = zoomFactor;
    }

    public void setIrColor(IrColor irColor) {
        this.IrColor = irColor;
    }

    public void setIrPosition(IrPosition irPosition) {
        this.IrPosition = irPosition;
    }

    public void setHdrSetting(HDRSetting hDRSetting) {
        this.HDRSetting = hDRSetting;
    }

    public void setFocus(Focus focus) {
        this.Focus = focus;
    }

    public void setRecordingSettings(RecordingSettings recordingSettings) {
        this.RecordingSettings = recordingSettings;
    }

    public void setPhotoTakingSettings(PhotoTakingSettings photoTakingSettings) {
        this.PhotoTakingSettings = photoTakingSettings;
    }

    /**
     * Stores the caller's list without copying it, so later changes to that list show here.
     */
    public void setVideoEncoderConfiguration(List<VideoEncoderConfiguration> videoEncoderConfiguration) {
        this.VideoEncoderConfiguration = videoEncoderConfiguration;
    }

    public void setDeviceInformation(DeviceInformation deviceInformation) {
        this.DeviceInformation = deviceInformation;
    }

    public void setGimbalLockState(GimbalLockState gimbalLockState) {
        this.GimbalLockState = gimbalLockState;
    }

    public void setCameraPattern(CameraPatternBean cameraPattern) {
        this.CameraPattern = cameraPattern;
    }

    public void setPipBlenderRatio(PipBlenderRatio pipBlenderRatio) {
        this.PipBlenderRatio = pipBlenderRatio;
    }

    public void setPipBlenderBase(PipBlenderBase pipBlenderBase) {
        this.PipBlenderBase = pipBlenderBase;
    }

    public void setIrImageMode(IrImageModeBean irImageMode) {
        this.IrImageMode = irImageMode;
    }

    public void setIrTempEmit(IrTempEmitBean irTempEmit) {
        this.IrTempEmit = irTempEmit;
    }

    public void setIrEnhance(IrEnhanceBean irEnhance) {
        this.IrEnhance = irEnhance;
    }

    public void setIrNr(IrNrBean irNr) {
        this.IrNr = irNr;
    }

    public void setIrGain(IrGainBean irGain) {
        this.IrGain = irGain;
    }

    public void setIrIsoTherm(IrIsoThermBean irIsoTherm) {
        this.IrIsoTherm = irIsoTherm;
    }

    public void setIrTempAttr(IrTempAttrBean irTempAttr) {
        this.IrTempAttr = irTempAttr;
    }

    public void setIrTempAlarm(IrTempAlarmBean irTempAlarm) {
        this.IrTempAlarm = irTempAlarm;
    }

    public void setPanoramaMode(PanoramaModeBean panoramaMode) {
        this.PanoramaMode = panoramaMode;
    }

    public void setRecordPacket(RecordPacket recordPacket) {
        this.RecordPacket = recordPacket;
    }

    public void setIsoMode(IsoModeInfo isoMode) {
        this.IsoMode = isoMode;
    }

    public void setDehazeSetting(com.ixteto.camera.protocol.protocol20.entity.DehazeSetting dehazeSetting) {
        this.DehazeSetting = dehazeSetting;
    }

    public void setImageRoiSetting(com.ixteto.camera.protocol.protocol20.entity.ImageRoiSetting imageRoiSetting) {
        this.ImageRoiSetting = imageRoiSetting;
    }

    public void setShutter(com.ixteto.camera.protocol.protocol20.entity.ShutterInternal shutter) {
        this.Shutter = shutter;
    }

    /**
     * Like the other setters, this stores the object as given, including null.
     */
    public void setSuperFeel(com.ixteto.common.camera.media.SuperFeel superFeel) {
        this.SuperFeel = superFeel;
    }
}
