/*
 * Thermal image modes with integer codes. The find method maps a code back to its mode.
 */
package com.ixteto.common.camera.XT706;

/**
 * 热成像图像模式
 */
public enum ImageMode {
    /**
     * 手动
     */
    MANUAL(0),
    /**
     * 自动1
     */
    AUTO1(1),
    /**
     * 自动2
     */
    AUTO2(2),
    /**
     * 无
     */
    UNKNOWN(-1);

    private final int value;
    ImageMode(int value){
        this.value = value;
    }

    public int value(){
        return value;
    }

    /**
     * Checks the three known codes in turn. Any other code, such as 3 or -1, returns UNKNOWN
     * through the fallback.
     */
    public static ImageMode find(int value){
        if(MANUAL.value() == value){
            return MANUAL;
        }
        if(AUTO1.value() == value){
            return AUTO1;
        }
        if(AUTO2.value() == value){
            return AUTO2;
        }

        return UNKNOWN;
    }
}
