package com.ixteto.common.dsp;

/**
 * One point of the radio spectrum the DSP reports: a frequency (hz) and the signal value measured
 * there (dBm).
 */
public class RFData {

    public float hz;

    public int value;

    public RFData(float hz, int value) {
        this.hz = hz;
        this.value = value;
    }

    public RFData() {
    }
}
