package com.ixteto.common.dsp.evo;

public class EvoDspInfo {

    private EvoBandwidthInfo bandwidthInfo;

    private SignalStrengthInfo signalStrengthInfo;

    public SignalStrengthInfo getSignalStrengthInfo() {
        return signalStrengthInfo;
    }

    public EvoBandwidthInfo getBandwidthInfo() {
        return bandwidthInfo;
    }
}
