/*
 * A mutable holder pairing a firmware name with its version string, a level and a second version
 * string used for comparison.
 */
package com.ixteto.modelblib.lib.presenter.setting.general;

public class FirmwareVersionBean {
    private int level;
    private String firmwareName;
    private String version;
    /**
     * Starts as an empty string, while firmwareName and version start as null until set.
     */
    private String compareVersion = "";

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Boxes the primitive field, so the result is never null and defaults to 0.
     */
    public Integer getLevel() {
        return level;
    }

    public void setFirmwareName(String firmwareName) {
        this.firmwareName = firmwareName;
    }

    public String getFirmwareName() {
        return firmwareName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public String getCompareVersion() {
        return compareVersion;
    }

    public void setCompareVersion(String compareVersion) {
        this.compareVersion = compareVersion;
    }
}
