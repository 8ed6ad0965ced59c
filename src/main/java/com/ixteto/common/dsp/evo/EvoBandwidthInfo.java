/*
 * Read-only view of the image link's band settings; every field is private with only a getter, so
 * its values are fixed by whatever fills the object.
 */
package com.ixteto.common.dsp.evo;

/**
 * The image link's band and bandwidth and the region rules the DSP applies to them.
 */
public class EvoBandwidthInfo {

    /**
     * Has no default: bandMode, bandwidth and rcType stay null until set, unlike BandwidthInfo,
     * which starts bandMode and rcType at UNKNOWN.
     */
    private BandMode bandMode;

    private Bandwidth bandwidth;

    private boolean janpanDistrict;

    private boolean northAmerica;

    private boolean enableBandMode;

    private RcType rcType;

    private int modemMode;

    private int fccMode;

    public BandMode getBandMode() {
        return bandMode;
    }

    public Bandwidth getBandwidth() {
        return bandwidth;
    }

    public boolean isJanpanDistrict() {
        return janpanDistrict;
    }

    public boolean isNorthAmerica() {
        return northAmerica;
    }

    public boolean isEnableBandMode() {
        return enableBandMode;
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
