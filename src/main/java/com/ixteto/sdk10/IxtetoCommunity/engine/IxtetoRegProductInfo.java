/*
 * Filled by Gson from each entry of the queryPersonalRegProducts reply list, field names matching
 * the JSON keys; every field is read-only except the device alias, which has a setter.
 */
package com.ixteto.sdk10.IxtetoCommunity.engine;

/**
 * A product registered to the user's account.
 */
public class IxtetoRegProductInfo {
    private String aircraftSerialNumber;
    private String deviceAlias;
    private String proCode;
    private String proTypeName;
    /** Address of the product's picture. */
    private String picPath;

    public String getAircraftSerialNumber() {
        return aircraftSerialNumber;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getProCode() {
        return proCode;
    }

    public String getProTypeName() {
        return proTypeName;
    }
}
