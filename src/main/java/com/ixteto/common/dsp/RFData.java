package com.ixteto.common.dsp;

public class RFData {

    public float hz;

    public int value;

    public RFData(int arg0, int arg1) {
        this.hz = arg0;
        this.value = arg1;
    }

    public RFData() {
    }
}
