/*
 * String keys naming aircraft and ground components, each a public static final constant whose
 * value begins with DEV_. The class has no state or behaviour, so callers compare against these
 * values. Any change to a value changes every comparison made against it.
 */
package com.ixteto.modelblib.lib.presenter.setting.general;

public class ComponentVersionNameMode {
    public static final String PC = "DEV_PC";
    public static final String REMOTE_CONTROLLER = "DEV_RC";
    public static final String REMOTE_CONTROLLER_ANDROID = "DEV_RC_ANDROID";
    /**
     * The value reverses the constant name's order (DSP before RC), so it cannot be rebuilt by
     * joining the parts of the name.
     */
    public static final String REMOTE_CONTROLLER_DSP = "DEV_DSP_RC";
    public static final String REMOTE_CONTROLLER_PLAYER = "DEV_RC_PLAYER";
    public static final String DSP = "DEV_DSP";
    public static final String CAMERA = "DEV_CAMERA";
    public static final String FLIGHT_CONTROL = "DEV_UAV";
    public static final String ESC1 = "DEV_ESC1";
    public static final String ESC2 = "DEV_ESC2";
    public static final String ESC3 = "DEV_ESC3";
    public static final String ESC4 = "DEV_ESC4";
    public static final String APP = "DEV_APP";
    public static final String DEV_NEST = "DEV_NEST";
    public static final String SWITCHER = "DEV_SWITCHER";
    public static final String DEV_GPS = "DEV_GPS";
    public static final String DEV_PACKAGE = "DEV_PACKAGE";
    public static final String MULTICAST = "DEV_MULTICAST";
    public static final String BROADCAST = "DEV_BROADCAST";
    public static final String GIMBAL = "DEV_GIMBAL";
    /**
     * The three gimbal axis constants carry DEV_ESC_ values, so a prefix test for DEV_ESC matches
     * them as well as ESC1 to ESC4.
     */
    public static final String GIMBAL_YAW = "DEV_ESC_YAW";
    public static final String GIMBAL_ROLL = "DEV_ESC_ROLL";
    public static final String GIMBAL_PITCH = "DEV_ESC_PITCH";
    public static final String DEV_RTK = "DEV_RTK";
    public static final String OPTICAL_FLOW = "DEV_FLOW";
    public static final String SONAR = "DEV_SONAR";
    public static final String RADAR = "DEV_RADAR";
    public static final String TOF = "DEV_TOF";
    public static final String ACCESSORIES = "DEV_ACCESSORY";
    public static final String BATTERY = "DEV_BATTERY";
    public static final String MOVIDIUS_1 = "DEV_MOVIDIUS_1";
    public static final String MOVIDIUS_2 = "DEV_MOVIDIUS_2";
    public static final String MOVIDIUS_3 = "DEV_MOVIDIUS_3";
    public static final String DEV_NSTDRV_0 = "DEV_NSTDRV_0";
    /**
     * DEV_NONE differs from every other value here, so it never equals a real component key.
     */
    public static final String NONE = "DEV_NONE";
}
