/*
 * Holds a second group of camera settings: fields typed by nested classes of CameraAllSettings,
 * two protocol20 entity classes and the imported GimbalLockState, each with a plain getter and
 * setter. It also declares several static nested bean classes, each with its own fields and
 * accessors. These beans are separate types from the ones the outer fields hold. Every accessor
 * only reads or replaces a value with no checks, so an unset reference field reads as null and an
 * unset int field reads as 0.
 */
package com.ixteto.bean.camera;

import com.ixteto.camera.protocol.protocol20.entity.DehazeSetting;
import com.ixteto.camera.protocol.protocol20.entity.ImageRoiSetting;

import com.ixteto.bean.camera.CameraAllSettings.GimbalLockState;

import java.util.List;

public class CameraSecondSetting {

    /**
     * Each Ir field is replaced as a whole by its setter. There is no partial update or merge, so
     * a caller changing one attribute must pass a complete object.
     */
    private CameraAllSettings.IrImageModeBean IrImageMode;
    private CameraAllSettings.IrTempEmitBean IrTempEmit;
    private CameraAllSettings.IrEnhanceBean IrEnhance;
    private CameraAllSettings.IrNrBean IrNr;
    private CameraAllSettings.IrGainBean IrGain;
    private CameraAllSettings.IrIsoThermBean IrIsoTherm;
    private CameraAllSettings.IrTempAttrBean IrTempAttr;
    private CameraAllSettings.IrTempAlarmBean IrTempAlarm;
    private CameraAllSettings.PanoramaModeBean PanoramaMode;
    private CameraAllSettings.DeviceInformation DeviceInformation;
    private CameraAllSettings.RecordPacket RecordPacket;
    private CameraAllSettings.HistogramSettings HistogramSettings;
    private CameraAllSettings.IrColor IrColor;
    private CameraAllSettings.IrPosition IrPosition;
    /**
     * The fully qualified type names the same class as the DehazeSetting import above, which the
     * setter uses as its short parameter type.
     */
    private com.ixteto.camera.protocol.protocol20.entity.DehazeSetting DehazeSetting;
    private com.ixteto.camera.protocol.protocol20.entity.ImageRoiSetting ImageRoiSetting;
    /**
     * The field's name equals its type's simple name. Java resolves each use by context, so
     * GimbalLockState in a type position is the imported class, while in an expression it is this
     * field.
     */
    private GimbalLockState GimbalLockState;

    public CameraAllSettings.IrImageModeBean getIrImageMode() {
        return IrImageMode;
    }

    public void setIrImageMode(CameraAllSettings.IrImageModeBean irImageMode) {
        IrImageMode = irImageMode;
    }

    public CameraAllSettings.IrTempEmitBean getIrTempEmit() {
        return IrTempEmit;
    }

    public void setIrTempEmit(CameraAllSettings.IrTempEmitBean irTempEmit) {
        IrTempEmit = irTempEmit;
    }

    public CameraAllSettings.IrEnhanceBean getIrEnhance() {
        return IrEnhance;
    }

    public void setIrEnhance(CameraAllSettings.IrEnhanceBean irEnhance) {
        IrEnhance = irEnhance;
    }

    public CameraAllSettings.IrNrBean getIrNr() {
        return IrNr;
    }

    public void setIrNr(CameraAllSettings.IrNrBean irNr) {
        IrNr = irNr;
    }

    public CameraAllSettings.IrGainBean getIrGain() {
        return IrGain;
    }

    public void setIrGain(CameraAllSettings.IrGainBean irGain) {
        IrGain = irGain;
    }

    public CameraAllSettings.IrIsoThermBean getIrIsoTherm() {
        return IrIsoTherm;
    }

    public void setIrIsoTherm(CameraAllSettings.IrIsoThermBean irIsoTherm) {
        IrIsoTherm = irIsoTherm;
    }

    public CameraAllSettings.IrTempAttrBean getIrTempAttr() {
        return IrTempAttr;
    }

    public void setIrTempAttr(CameraAllSettings.IrTempAttrBean irTempAttr) {
        IrTempAttr = irTempAttr;
    }

    public CameraAllSettings.IrTempAlarmBean getIrTempAlarm() {
        return IrTempAlarm;
    }

    public void setIrTempAlarm(CameraAllSettings.IrTempAlarmBean irTempAlarm) {
        IrTempAlarm = irTempAlarm;
    }

    public CameraAllSettings.PanoramaModeBean getPanoramaMode() {
        return PanoramaMode;
    }

    public void setPanoramaMode(CameraAllSettings.PanoramaModeBean panoramaMode) {
        PanoramaMode = panoramaMode;
    }

    public CameraAllSettings.DeviceInformation getDeviceInformation() {
        return DeviceInformation;
    }

    public void setDeviceInformation(CameraAllSettings.DeviceInformation deviceInformation) {
        DeviceInformation = deviceInformation;
    }

    public CameraAllSettings.RecordPacket getRecordPacket() {
        return RecordPacket;
    }

    public void setRecordPacket(CameraAllSettings.RecordPacket recordPacket) {
        RecordPacket = recordPacket;
    }

    public CameraAllSettings.HistogramSettings getHistogramSettings() {
        return HistogramSettings;
    }

    public void setHistogramSettings(CameraAllSettings.HistogramSettings histogramSettings) {
        HistogramSettings = histogramSettings;
    }

    public CameraAllSettings.IrColor getIrColor() {
        return IrColor;
    }

    public void setIrColor(CameraAllSettings.IrColor irColor) {
        IrColor = irColor;
    }

    public CameraAllSettings.IrPosition getIrPosition() {
        return IrPosition;
    }

    public void setIrPosition(CameraAllSettings.IrPosition irPosition) {
        IrPosition = irPosition;
    }

    /**
     * The getter declares the qualified type and the setter takes the imported short name, but
     * both refer to one class, so values round-trip unchanged.
     */
    public com.ixteto.camera.protocol.protocol20.entity.DehazeSetting getDehazeSetting() {
        return DehazeSetting;
    }

    public void setDehazeSetting(DehazeSetting dehazeSetting) {
        DehazeSetting = dehazeSetting;
    }

    public com.ixteto.camera.protocol.protocol20.entity.ImageRoiSetting getImageRoiSetting() {
        return ImageRoiSetting;
    }

    public void setImageRoiSetting(ImageRoiSetting imageRoiSetting) {
        ImageRoiSetting = imageRoiSetting;
    }

    public GimbalLockState getGimbalLockState() {
        return GimbalLockState;
    }

    public void setGimbalLockState(GimbalLockState gimbalLockState) {
        GimbalLockState = gimbalLockState;
    }

    /**
     * Enable is a plain int that starts at 0. The class does not limit it to any set of values;
     * any int the setter receives is kept.
     */
    public static class HistogramSettingsBean {

        private int Enable;

        public int getEnable() {
            return Enable;
        }

        public void setEnable(int enable) {
            Enable = enable;
        }
    }

    /**
     * The identity strings stay null until set. ProtocolVersion is an int that starts at 0, so a
     * stored 0 cannot be told apart from a value that was never set.
     */
    public static class DeviceInformationBean {
        private String DeviceType;
        private int ProtocolVersion;
        private String DeviceModel;
        private String Manufacturer;
        private String SerialNumber;
        private String HardwareId;
        private String FirmwareVersion;
        private String LensModel;
        private String LensSoftVersion;

        public String getDeviceType() {
            return DeviceType;
        }

        public void setDeviceType(String deviceType) {
            DeviceType = deviceType;
        }

        public int getProtocolVersion() {
            return ProtocolVersion;
        }

        public void setProtocolVersion(int protocolVersion) {
            ProtocolVersion = protocolVersion;
        }

        public String getDeviceModel() {
            return DeviceModel;
        }

        public void setDeviceModel(String deviceModel) {
            DeviceModel = deviceModel;
        }

        public String getManufacturer() {
            return Manufacturer;
        }

        public void setManufacturer(String manufacturer) {
            Manufacturer = manufacturer;
        }

        public String getSerialNumber() {
            return SerialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            SerialNumber = serialNumber;
        }

        public String getHardwareId() {
            return HardwareId;
        }

        public void setHardwareId(String hardwareId) {
            HardwareId = hardwareId;
        }

        public String getFirmwareVersion() {
            return FirmwareVersion;
        }

        public void setFirmwareVersion(String firmwareVersion) {
            FirmwareVersion = firmwareVersion;
        }

        public String getLensModel() {
            return LensModel;
        }

        public void setLensModel(String lensModel) {
            LensModel = lensModel;
        }

        public String getLensSoftVersion() {
            return LensSoftVersion;
        }

        public void setLensSoftVersion(String lensSoftVersion) {
            LensSoftVersion = lensSoftVersion;
        }
    }

    /**
     * Both fields are ints that default to 0. The RecordPacket field here is the bean's own int
     * and has no link to the outer class's RecordPacket field, which a static nested class cannot
     * reach anyway.
     */
    public static class RecordPacketBean {
        private int StorageFormat;
        private int RecordPacket;

        public int getStorageFormat() {
            return StorageFormat;
        }

        public void setStorageFormat(int storageFormat) {
            StorageFormat = storageFormat;
        }

        public int getRecordPacket() {
            return RecordPacket;
        }

        public void setRecordPacket(int recordPacket) {
            RecordPacket = recordPacket;
        }
    }

    /**
     * Strength and Status are independent fields: setting one never changes the other. This bean
     * is a different type from the protocol20 DehazeSetting held by the outer field, and nothing
     * here converts between the two.
     */
    public static class DehazeSettingBean{

        private int Strength;
        private String Status;

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public int getStrength() {
            return Strength;
        }

        public void setStrength(int strength) {
            Strength = strength;
        }
    }

    /**
     * RoiRegion stays null until set and is stored by reference, so the caller's list and its
     * order are kept exactly as passed.
     */
    public static class ImageRoiSettingBean{
        private String Status;
        private List<RoiRegionBean> RoiRegion;

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public List<RoiRegionBean> getRoiRegion() {
            return RoiRegion;
        }

        public void setRoiRegion(List<RoiRegionBean> roiRegion) {
            RoiRegion = roiRegion;
        }

        /**
         * Describes one region by a RectX/RectY position, a RectWidth/RectHeight size, and its
         * Status, Priority and Strength. Nothing checks that the size is positive or that regions
         * in the enclosing list differ from each other.
         */
        public static class RoiRegionBean {
            private String Status;
            /**
             * Priority is only stored. Neither this class nor ImageRoiSettingBean sorts regions by
             * it, so list order is whatever the caller supplied.
             */
            private int Priority;
            private int Strength;
            private int RectX;
            private int RectY;
            private int RectWidth;
            private int RectHeight;

            public String getStatus() {
                return Status;
            }

            public void setStatus(String status) {
                Status = status;
            }

            public int getPriority() {
                return Priority;
            }

            public void setPriority(int priority) {
                Priority = priority;
            }

            public int getStrength() {
                return Strength;
            }

            public void setStrength(int strength) {
                Strength = strength;
            }

            public int getRectX() {
                return RectX;
            }

            public void setRectX(int rectX) {
                RectX = rectX;
            }

            public int getRectY() {
                return RectY;
            }

            public void setRectY(int rectY) {
                RectY = rectY;
            }

            public int getRectWidth() {
                return RectWidth;
            }

            public void setRectWidth(int rectWidth) {
                RectWidth = rectWidth;
            }

            public int getRectHeight() {
                return RectHeight;
            }

            public void setRectHeight(int rectHeight) {
                RectHeight = rectHeight;
            }
        }
    }

    /**
     * LockState is an int defaulting to 0. This bean is unrelated to the imported GimbalLockState
     * type held by the outer field of the same name.
     */
    public static class GimbalLockStateBean{
        private int LockState;

        public int getLockState() {
            return LockState;
        }

        public void setLockState(int lockState) {
            LockState = lockState;
        }
    }

}
