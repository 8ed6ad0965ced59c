package com.ixteto.libupdrage.upgrade.entity;

/**
 * One firmware package offered by the upgrade check: the module it upgrades, its version, where
 * to download it and how to check it.
 */
public class DownloadBeanInfo {

    private int Itemmodule;
    private String ItemVersion;
    private String package_version;
    private String Itemurl;
    private String Itemmd5;
    private long Itemsize;
    private String header_info;
    private String release_notes;
    /**
     * 1: an ordinary upgrade, 2: the aircraft may be downgraded to it.
     */
    private int status;
    /**
     * 3 marks a forced upgrade.
     */
    private int upgradeType;

    public int getItemmodule() {
        return Itemmodule;
    }

    public String getItemVersion() {
        return ItemVersion;
    }

    public String getPackage_version() {
        return package_version;
    }

    public String getItemurl() {
        return Itemurl;
    }

    public String getItemmd5() {
        return Itemmd5;
    }

    public long getItemsize() {
        return Itemsize;
    }

    public String getHeader_info() {
        return header_info;
    }

    public String getRelease_notes() {
        return release_notes;
    }

    public int getStatus() {
        return status;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    @Override
    public String toString() {
        return "DownloadBeanInfo{Itemmodule=" + Itemmodule + ", package_version='" + package_version + "', Itemurl='" + Itemurl
                + "', Itemsize=" + Itemsize + ", status=" + status + ", upgradeType=" + upgradeType + '}';
    }
}
