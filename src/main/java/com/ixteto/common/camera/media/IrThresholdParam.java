/*
 * Holds isotherm settings: a mode plus high and low temperature bounds as public ints. mode starts
 * as UNKNOWN rather than null, and both temperatures start at 0.
 */
package com.ixteto.common.camera.media;

public class IrThresholdParam {
    /**
     * IsoTherm模式
     */
    public IrIsoThermMode mode = IrIsoThermMode.UNKNOWN;
    /**
     * 最高温度
     */
    public int highTemperature;
    /**
     * 最低温度
     */
    public int lowTemperature;

    @Override
    public String toString() {
        return "IrThresholdParam{" +
                "mode=" + mode +
                ", highTemperature=" + highTemperature +
                ", lowTemperature=" + lowTemperature +
                '}';
    }
}
