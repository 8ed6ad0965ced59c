package com.ixteto.common.dsp.evo;

import com.ixteto.common.dsp.RFData;

import java.util.List;

/**
 * Image-link signal as the DSP reports it: link speed, RSRP per antenna, the frequencies it
 * scanned with the one in use, and the aircraft's role when several controllers pair with it.
 */
public class SignalStrengthInfo {

    private float speed;

    private int[] rsrp;

    private RFData currentRFData;

    private List<RFData> rfDataList;

    private AircraftRole aircraftRole;

    private AircraftRoleState aircraftRoleState;

    public float getSpeed() {
        return speed;
    }

    public int[] getRsrp() {
        return rsrp;
    }

    public RFData getCurrentRFData() {
        return currentRFData;
    }

    public List<RFData> getRFDataList() {
        return rfDataList;
    }

    public AircraftRole getAircraftRole() {
        return aircraftRole;
    }

    public AircraftRoleState getAircraftRoleState() {
        return aircraftRoleState;
    }
}
