/*
 * Names the text colours used for camera parameter labels, each tied to a small int code returned
 * by value().
 */
package com.ixteto.modelblib.lib.domain.model.camera.bean;

/**
 * 相机参数设置Text 颜色
 */

public enum CameraParaSettingTextColor {

    WHITE_50(0x01), //白色透明度0.5
    WHITE(0x02), //白色
    WHITE_40(0x03); //白色透明度0.4


    private final int value;

    private CameraParaSettingTextColor(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
