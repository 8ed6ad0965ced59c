package com.ixteto.libupdrage.upgrade.entity;

/**
 * The app that asks for the upgrade check: its version and platform.
 */
public class AppInfoBean {
    private String AppVersion;
    private String OS = "Android";

    public AppInfoBean(String appVersion) {
        AppVersion = appVersion;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public String getOS() {
        return OS;
    }
}
