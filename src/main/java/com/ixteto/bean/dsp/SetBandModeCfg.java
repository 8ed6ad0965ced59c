package com.ixteto.bean.dsp;

/**
 * FC to DSP BandMode request data model
 */
public class SetBandModeCfg {

    public final String method;
    public final BandModeCfgParams params;

    /**
     * The method name is fixed. Callers fill the params object in place before sending.
     */
    public SetBandModeCfg() {
        this.method = "SET_COMPLIANCE_FRQ";
        this.params = new BandModeCfgParams();
    }

}
