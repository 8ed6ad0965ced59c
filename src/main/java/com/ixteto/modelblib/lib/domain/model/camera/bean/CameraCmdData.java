package com.ixteto.modelblib.lib.domain.model.camera.bean;

/**
 * A camera or gimbal command from the settings menu: which setting, and the value chosen (a camera
 * enum, a number or the menu text, as the setting needs).
 */
public class CameraCmdData {

    private CameraCmdModeEnum type;

    private Object value;

    public CameraCmdModeEnum getType() {
        return type;
    }

    public void setType(CameraCmdModeEnum type) {
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
