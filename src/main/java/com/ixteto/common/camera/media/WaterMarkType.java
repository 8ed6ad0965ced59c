/*
 * Enumerates the watermark kinds, each carrying the string key kept in its public type field.
 */
package com.ixteto.common.camera.media;

/**
 * @describle 水印类型
 */
public enum WaterMarkType {
    TIMESTAMP("timestamp"),
    IrHotTemp("IrHotTemp"),
    EnableCustom("enable_custom"),
    Custom("custom");

    public String type;
    WaterMarkType(String type){
        this.type = type;
    }
}
