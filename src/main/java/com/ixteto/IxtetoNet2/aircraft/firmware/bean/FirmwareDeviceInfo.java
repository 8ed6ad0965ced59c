/*
 * Models the aircraft's firmware list. The outer class wraps the list, and VersionBean adds a
 * serial number and a version to the componentName and software fields it inherits from
 * DeviceVersionInfo.
 */
package com.ixteto.IxtetoNet2.aircraft.firmware.bean;

import com.ixteto.common.dsp.evo.DeviceVersionInfo;

import java.util.List;

/**
 * Firmware of the devices of the aircraft system, one VersionBean per component.
 */
public class FirmwareDeviceInfo {

    private List<VersionBean> versionList;

    public List<VersionBean> getVersionList() {
        return versionList;
    }

    public void setVersionList(List<VersionBean> versionList) {
        this.versionList = versionList;
    }

    /**
     * One component (e.g. "DEV_UAV"): its serial number and firmware version.
     */
    public static class VersionBean extends DeviceVersionInfo {
        private String serialNumber;
        private String version;

        /**
         * Writes the inherited componentName, which FirmwareManager.getComponentInfo compares when
         * it looks up a component.
         */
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

        /**
         * Sets the inherited software field, which toString leaves out.
         */
        public void setSoftware(String software) {
            this.software = software;
        }

        @Override
        public String toString() {
            // Shows the name, serial number and version only.
            return "VersionBean{componentName='" + componentName + "', serialNumber='" + serialNumber
                    + "', version='" + version + "'}";
        }
    }
}
