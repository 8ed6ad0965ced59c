/*
 * Holds one downloadable firmware item resolved into its upload target and its local save path.
 */
package com.ixteto.modelb.view.firmwareupgrade.engine;

import com.ixteto.libupdrage.upgrade.entity.DownloadBeanInfo;
import com.ixteto.modelb.view.firmwareupgrade.utils.FirmwareUpgradeUtils;

public class FirmwareUpgradeInfo {
    private final FirmwareUpgradeUpLoadType firmwareUpgradeUpLoadType;
    private final String                    path;

    /**
     * Module codes that find does not know become UNKNOWN. The path is the upgrade directory plus
     * the part of the item URL after its last separator.
     */
    public FirmwareUpgradeInfo(DownloadBeanInfo downloadBeanInfo) {
        this.firmwareUpgradeUpLoadType = FirmwareUpgradeUpLoadType.find(downloadBeanInfo.getItemmodule());
        path = FirmwareUpgradeUtils.getInstance()
                .getFirmwareUpgradeSavePath(downloadBeanInfo.getItemurl());
    }

    public FirmwareUpgradeUpLoadType getFirmwareUpgradeUpLoadType() {
        return firmwareUpgradeUpLoadType;
    }

    public String getPath() {
        return path;
    }
}
