/*
 * Holds one shared boolean flag, true from creation, that any code can read or set; the upgrade
 * presenter sets it back to true whenever a query ends without a download to show.
 */
package com.ixteto.modelblib.lib.presenter.firmwareupgrade;

/**
 * 在其他地方动态控制固件升级的行为
 */

public class FirmwareUpgradeNeedCheckManager {

    private static FirmwareUpgradeNeedCheckManager instance;
    private boolean needCheck = true;

    /**
     * Creates the single instance lazily on first call, and takes the class lock only while the
     * instance is still null.
     */
    public static FirmwareUpgradeNeedCheckManager getInstance() {
        if (null == instance) {
            synchronized (FirmwareUpgradeNeedCheckManager.class) {
                if (null == instance) {
                    instance = new FirmwareUpgradeNeedCheckManager();
                }
            }
        }
        return instance;
    }

    private FirmwareUpgradeNeedCheckManager() {

    }

    public boolean isNeedCheck() {
        return needCheck;
    }

    public void setNeedCheck(boolean needCheck) {
        this.needCheck = needCheck;
    }
}
