package com.ixteto.common.dsp.evo;

import com.ixteto.common.dsp.RFData;

import java.util.List;

/**
 * Link quality the DSP reports: the current channel, every channel's data, the LiveDeck link
 * speed and LTE signal, and the remote controller's role in a master/slave pair.
 */
public class EvoSignalStrengthInfo {

    private RFData currentRFData;

    private List<RFData> rFDataList;

    private float speed;

    private int[] rsrp;

    private AircraftRole aircraftRole;

    private AircraftRoleState aircraftRoleState;

    public RFData getCurrentRFData() {
        return currentRFData;
    }

    public List<RFData> getRFDataList() {
        return rFDataList;
    }

    public float getSpeed() {
        return speed;
    }

    public int[] getRsrp() {
        return rsrp;
    }

    public AircraftRole getAircraftRole() {
        return aircraftRole;
    }

    public AircraftRoleState getAircraftRoleState() {
        return aircraftRoleState;
    }
}
