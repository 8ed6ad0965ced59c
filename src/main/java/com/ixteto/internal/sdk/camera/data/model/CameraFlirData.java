package com.ixteto.internal.sdk.camera.data.model;

import com.ixteto.internal.sdk.camera.data.base.BaseCameraData;

public class CameraFlirData extends BaseCameraData {

    private String currentMode;

    public static CameraFlirData instance() {
        return null;
    }

    public void setCurrentMode(String currentMode) {
        this.currentMode = currentMode;
    }
}
