package com.ixteto.common.dsp.evo;

public class EvoDspInfo {

    private EvoBandwidthInfo bandwidthInfo;

    private EvoSignalStrengthInfo signalStrengthInfo;

    public EvoSignalStrengthInfo getSignalStrengthInfo() {
        return signalStrengthInfo;
    }

    public EvoBandwidthInfo getBandwidthInfo() {
        return bandwidthInfo;
    }
}
