/*
 * Holds a public, mutable enable flag, which IrEnhanceParam extends with a strength.
 */
package com.ixteto.common.camera.media;

public class IrEnableParam {
    /**
     * 是否开启
     */
    public boolean enable;
}
