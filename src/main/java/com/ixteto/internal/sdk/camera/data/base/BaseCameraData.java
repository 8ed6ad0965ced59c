package com.ixteto.internal.sdk.camera.data.base;

/** What every camera's data cache holds: the current work mode (protocol 2.0 text). */
public abstract class BaseCameraData {

    protected volatile String currentMode;

    public String getCurrentMode() {
        return currentMode;
    }

    public void setCurrentMode(String currentMode) {
        this.currentMode = currentMode;
    }
}
