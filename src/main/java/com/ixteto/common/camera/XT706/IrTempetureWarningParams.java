/*
 * Plain holder for a warning status with high and low temperatures and their x and y ratios.
 */
package com.ixteto.common.camera.XT706;

public class IrTempetureWarningParams {

    public IrTemperatureWarningStatus warningStatus;
    public float highxRatio;
    public float highyRatio;
    public float lowxRatio;
    public float lowyRatio;
    public float HighTempeture;
    public float lowTempeture;

}
