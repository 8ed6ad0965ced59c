package com.ixteto.bean.dsp;

/**
 * Using for more band channels
 */
public class ChannelInfo {


    /**
     * The freq of band
     */
    private int Freq;

    /**
     * the strength of current band
     * Unit: dB
     */
    private int Strength;

    /**
     * The stored value is in tenths, so a raw 24125 reads back as 2412.5.
     */
    public float getFreq() {
        return Freq/10f;
    }

    public void setFreq(int freq) {
        Freq = freq;
    }

    public int getStrength() {
        return Strength;
    }

    public void setStrength(int strength) {
        Strength = strength;
    }
}
