/*
 * Holds one gimbal version string. The class never assigns it, so on a new instance the getter
 * returns null.
 */
package com.ixteto.common.gimbal;

public class GimbalVersionInfo {

    private String gimbalVersion;

    public String getGimbalVersion() {
        return gimbalVersion;
    }
}
