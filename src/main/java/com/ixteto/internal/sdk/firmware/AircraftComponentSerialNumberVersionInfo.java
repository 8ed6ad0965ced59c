/*
 * Holds the flight control serial number, and its two getters return that same field.
 */
package com.ixteto.internal.sdk.firmware;

public class AircraftComponentSerialNumberVersionInfo {

    private String flightControlSerialNumber;

    public String getFlightControlSerialNumber() {
        return flightControlSerialNumber;
    }

    /** The flight control unit's serial number. */
    public String getFMU() {
        return flightControlSerialNumber;
    }
}
