/*
 * Temperature measurement settings built on TargetArea. They add a measurement mode, a touch point
 * and a limit rectangle, all as floats. toString prints these together with the inherited area
 * ratios.
 */
package com.ixteto.common.camera.XT706;

import com.ixteto.common.camera.visual.TargetArea;

public class IrTempetureParams extends TargetArea {
    public IrTemperatureMode temperatureMode;
    public float touchxRatio;
    public float touchyRatio;
    public float limitTempX;
    public float limitTempY;
    public float limitTempW;
    public float limitTempH;

    /**
     * The mode starts as UNKNOWN instead of null, and all float fields start at 0.
     */
    public IrTempetureParams(){
        temperatureMode = IrTemperatureMode.UNKNOWN;
    }

    @Override
    public String toString() {
        return "IrTempetureParams{" +
                "temperatureMode=" + temperatureMode +
                ", touchxRatio=" + touchxRatio +
                ", touchyRatio=" + touchyRatio +
                ", limitTempX=" + limitTempX +
                ", limitTempY=" + limitTempY +
                ", limitTempW=" + limitTempW +
                ", limitTempH=" + limitTempH +
                ", xRatio=" + xRatio +
                ", yRatio=" + yRatio +
                ", widthRatio=" + widthRatio +
                ", heightRatio=" + heightRatio +
                '}';
    }
}
