/*
 * Names one DSP setting entry by pairing a type code (0 to 6 here) with a display name. Both
 * fields are public and fixed at construction.
 */
package com.ixteto.modelb.view.aircraft.engine;

/**
 * @Description DSP设置的model
 */

public class DspSettingModule {
    public final int type;
    public final String name;
    public static final int TYPE_CHANNEL = 0;
    public static final int TYPE_CHANNEL_CHART = 1;
    public static final int TYPE_BROADBAND = 2;
    public static final int TYPE_TRANSMISSION = 3;
    public static final int TYPE_SDCARD = 4;
    public static final int TYPE_LOG = 5;
    public static final int TYPE_NFZ = 6;

    public DspSettingModule(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
