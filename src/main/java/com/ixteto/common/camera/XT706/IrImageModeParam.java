/*
 * Mutable holder for the thermal image mode, contrast and brightness. The mode starts as UNKNOWN,
 * while contrast and brightness start at 0.
 */
package com.ixteto.common.camera.XT706;

public class IrImageModeParam {

    public ImageMode imageMode;
    public int contrast;
    public int brightness;

    public IrImageModeParam(){
        imageMode = ImageMode.UNKNOWN;
    }

    @Override
    public String toString() {
        return "IrImageModeParam{" +
                "imageMode=" + imageMode +
                ", contrast=" + contrast +
                ", brightness=" + brightness +
                '}';
    }
}
