/*
 * Adds integer high and low temperature thresholds to the fields of IrEnableParam.
 */
package com.ixteto.common.camera.XT706;

import com.ixteto.common.camera.media.IrEnableParam;

public class IrTemperatureWarnParams extends IrEnableParam{
    public int highTemperature;
    public int lowTemperature;
}
