package com.ixteto.common.dsp.evo;

/**
 * What the DSP (image-transmission link) reports: signal and pairing state, and the band in use.
 */
public class EvoDspInfo {

    private SignalStrengthInfo signalStrengthInfo;
    private BandwidthInfo bandwidthInfo;

    public SignalStrengthInfo getSignalStrengthInfo() {
        return signalStrengthInfo;
    }

    public BandwidthInfo getBandwidthInfo() {
        return bandwidthInfo;
    }
}
