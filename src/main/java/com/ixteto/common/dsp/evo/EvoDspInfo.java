package com.ixteto.common.dsp.evo;

public class EvoDspInfo {

    private SignalStrengthInfo signalStrengthInfo;

    public SignalStrengthInfo getSignalStrengthInfo() {
        return signalStrengthInfo;
    }

    public void getBandwidthInfo() {
    }
}
