package com.ixteto.common.dsp;

public class RFData {

    public Float hz;

    public String value;

    public RFData(int arg0, int arg1) {
    }

    public RFData() {
    }
}
