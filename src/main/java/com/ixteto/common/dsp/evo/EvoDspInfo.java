package com.ixteto.common.dsp.evo;

public class EvoDspInfo {

    public void getSignalStrengthInfo() {
    }

    public void getBandwidthInfo() {
    }
}
