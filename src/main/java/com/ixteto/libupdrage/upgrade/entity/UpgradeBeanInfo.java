/*
 * Outgoing upgrade-check request holding an action, a device type, a language, a list of ModelBean
 * items and an AppInfoBean. The action and device type start with fixed values, so a request built
 * without their setters still carries them. Items and APP stay null until set.
 */
package com.ixteto.libupdrage.upgrade.entity;

import java.util.List;

public class UpgradeBeanInfo {

    private String action="checkUpgrade";
    private String DeviceType="EVO";
    private String Language = "";
    private List<ModelBean> Items;
    private AppInfoBean APP;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String DeviceType) {
        this.DeviceType = DeviceType;
    }

    public List<ModelBean> getItems() {
        return Items;
    }

    public void setItems(List<ModelBean> Items) {
        this.Items = Items;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String Language) {
        this.Language = Language;
    }

    public AppInfoBean getAPP() {
        return APP;
    }

    public void setAPP(AppInfoBean APP) {
        this.APP = APP;
    }

}
