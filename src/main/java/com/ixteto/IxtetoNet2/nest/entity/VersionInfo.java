/*
 * Carries a list of firmware version entries between callers as a mutable holder.
 */
package com.ixteto.IxtetoNet2.nest.entity;

import com.ixteto.IxtetoNet2.aircraft.firmware.bean.FirmwareDeviceInfo;

import java.util.List;

public class VersionInfo {
    private List<FirmwareDeviceInfo.VersionBean> versionList;

    public List<FirmwareDeviceInfo.VersionBean> getVersionList() {
        return versionList;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getVersionList.
     */
    public void setVersionList(List<FirmwareDeviceInfo.VersionBean> versionList) {
        this.versionList = versionList;
    }
}
