/*
 * Holds the result of a hardware upgrade check: a numeric code, an upgrade type, a list of
 * DownloadBeanInfo and a list of AppVerBeanInfo. The setters keep the list references they are
 * given, and the getters hand back those same lists, so changes made by a caller show up here.
 */
package com.ixteto.libupdrage.upgrade.entity;

import java.util.List;

public class HardwareUpgradeResultBean {

    private int code;
    private int upgradeType;
    private List<DownloadBeanInfo> downloadList;
    private List<AppVerBeanInfo> appUpgradeList;

    public int getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DownloadBeanInfo> getDownloadList() {
        return downloadList;
    }

    public void setDownloadList(List<DownloadBeanInfo> downloadList) {
        this.downloadList = downloadList;
    }

    public List<AppVerBeanInfo> getAppUpgradeList() {
        return appUpgradeList;
    }

    public void setAppUpgradeList(List<AppVerBeanInfo> appUpgradeList) {
        this.appUpgradeList = appUpgradeList;
    }

    /**
     * The lists are printed through List.toString, which calls each element's toString; a list
     * that was never set prints as null.
     */
    @Override
    public String toString() {
        return "HardwareUpgradeResultBean{" +
                "code=" + code +
                ", upgradeType=" + upgradeType +
                ", downloadList=" + downloadList +
                ", appUpgradeList=" + appUpgradeList +
                '}';
    }
}
