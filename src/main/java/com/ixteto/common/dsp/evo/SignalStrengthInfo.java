package com.ixteto.common.dsp.evo;

import com.ixteto.common.dsp.RFData;

/**
 * The link part of the DSP report: role of this controller and pairing state, the spectrum
 * (current frequency and the scanned points), the LiveDeck link speed and the LTE RSRP values.
 */
public class SignalStrengthInfo {

    private AircraftRole aircraftRole = AircraftRole.UNKNOWN;
    private AircraftRoleState aircraftRoleState = AircraftRoleState.UNKNOWN;
    private RFData currentRFData;
    private RFData[] RFDataList;
    private float speed;
    private int[] rsrp;

    public AircraftRole getAircraftRole() {
        return aircraftRole;
    }

    public AircraftRoleState getAircraftRoleState() {
        return aircraftRoleState;
    }

    public RFData getCurrentRFData() {
        return currentRFData;
    }

    public RFData[] getRFDataList() {
        return RFDataList;
    }

    public float getSpeed() {
        return speed;
    }

    public int[] getRsrp() {
        return rsrp;
    }
}
