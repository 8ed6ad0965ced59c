package com.ixteto.modelblib.lib.domain.model.camera.bean;

/**
 * A camera or gimbal command from the settings menu: which setting (T, a CameraCmdModeEnum) and the
 * value chosen (V: a camera enum, a number or the menu text, as the setting needs).
 */
public class CameraCmdData<T, V> {

    private T type;

    private V value;

    public T getType() {
        return type;
    }

    public void setType(T type) {
        this.type = type;
    }

    public V getValue() {
        return value;
    }

    public void setValue(V value) {
        this.value = value;
    }
}
