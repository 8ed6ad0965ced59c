package com.ixteto.common.dsp.evo;

/**
 * The band part of the DSP report: band and bandwidth in use, the region flags that decide which
 * bands may be offered, and the controller's type and modem / FCC modes.
 */
public class BandwidthInfo {

    private BandMode bandMode = BandMode.UNKNOWN;
    private Bandwidth bandwidth;
    private boolean enableBandMode;
    private boolean janpanDistrict;
    private boolean northAmerica;
    private RcType rcType = RcType.UNKNOWN;
    private int modemMode;
    private int fccMode;

    public BandMode getBandMode() {
        return bandMode;
    }

    public Bandwidth getBandwidth() {
        return bandwidth;
    }

    public boolean isEnableBandMode() {
        return enableBandMode;
    }

    public boolean isJanpanDistrict() {
        return janpanDistrict;
    }

    public boolean isNorthAmerica() {
        return northAmerica;
    }

    public RcType getRcType() {
        return rcType;
    }

    public int getModemMode() {
        return modemMode;
    }

    public int getFccMode() {
        return fccMode;
    }
}
