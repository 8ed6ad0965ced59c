/*
 * Mutable holder with plain accessors: platform is an int code whose values are not defined here
 * and starts at 0, while name and version start null.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.gutma;

/**
 * The app that wrote the log: platform code, package name and version.
 */
public class AppDTO {

    private int platform;
    private String name;
    private String version;

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
