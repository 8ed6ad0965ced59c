/*
 * Adds a public strength to the inherited enable flag; toString prints both fields by name.
 */
package com.ixteto.common.camera.media;

public class IrEnhanceParam extends IrEnableParam {

    public int strength;

    @Override
    public String toString() {
        return "IrEnhanceParam{" +
                "strength=" + strength +
                ", enable=" + enable +
                '}';
    }
}
