package com.ixteto.IxtetoNet2.aircraft.firmware.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Firmware of the aircraft's components, as the aircraft reports it: one VersionBean per
 * component ("DEV_UAV", "DEV_GIMBAL", ...).
 */
public class FirmwareDeviceInfo {

    private List<VersionBean> versions = new ArrayList<>();

    public List<VersionBean> getVersions() {
        return versions;
    }

    public void setVersions(List<VersionBean> versions) {
        this.versions = versions;
    }

    public static class VersionBean {
        private String componentName;
        private String serialNumber;
        private String version;
        private String compareVersion;
        private String firmwareName;
        private int level;

        public String getComponentName() {
            return componentName;
        }

        public void setComponentName(String componentName) {
            this.componentName = componentName;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getCompareVersion() {
            return compareVersion;
        }

        public void setCompareVersion(String compareVersion) {
            this.compareVersion = compareVersion;
        }

        public String getFirmwareName() {
            return firmwareName;
        }

        public void setFirmwareName(String firmwareName) {
            this.firmwareName = firmwareName;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
