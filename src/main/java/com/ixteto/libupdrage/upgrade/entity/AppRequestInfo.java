/*
 * A mutable holder for the fields of an app request: action, package name and version, target
 * device, OS, language and a customized flag. Each field is a plain String that stays null until
 * its setter runs; setters store any value, null included, with no checks.
 */
package com.ixteto.libupdrage.upgrade.entity;

/**
 * Several field names start with a capital letter while their setter parameters do not, which is
 * why some setters assign without "this.".
 */
public class AppRequestInfo {

    private String action;
    private String PackageName;
    private String PackageVersion;
    private String ApplytoDevice;
    private String OS;
    private String Language;
    private String customizedFlag;


    public String getCustomizedFlag() {
        return customizedFlag;
    }

    public void setCustomizedFlag(String customizedFlag) {
        this.customizedFlag = customizedFlag;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getPackageVersion() {
        return PackageVersion;
    }

    public void setPackageVersion(String packageVersion) {
        PackageVersion = packageVersion;
    }

    public String getApplytoDevice() {
        return ApplytoDevice;
    }

    public void setApplytoDevice(String applytoDevice) {
        ApplytoDevice = applytoDevice;
    }

    public String getOS() {
        return OS;
    }

    public void setOS(String OS) {
        this.OS = OS;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String Language) {
        this.Language = Language;
    }

}
