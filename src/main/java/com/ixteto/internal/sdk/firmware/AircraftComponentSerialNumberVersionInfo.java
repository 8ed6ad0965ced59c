package com.ixteto.internal.sdk.firmware;

public class AircraftComponentSerialNumberVersionInfo {

    private String flightControlSerialNumber;

    public String getFlightControlSerialNumber() {
        return flightControlSerialNumber;
    }
}
