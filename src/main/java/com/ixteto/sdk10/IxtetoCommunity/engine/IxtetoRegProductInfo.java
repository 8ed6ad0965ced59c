package com.ixteto.sdk10.IxtetoCommunity.engine;

/**
 * A product registered to the user's account.
 */
public class IxtetoRegProductInfo {
    private String aircraftSerialNumber;
    private String deviceAlias;
    private String proCode;
    private String proTypeName;

    public String getAircraftSerialNumber() {
        return aircraftSerialNumber;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public String getProCode() {
        return proCode;
    }

    public String getProTypeName() {
        return proTypeName;
    }
}
