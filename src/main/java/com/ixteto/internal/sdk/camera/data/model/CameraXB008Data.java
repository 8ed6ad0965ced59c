package com.ixteto.internal.sdk.camera.data.model;

import com.ixteto.internal.sdk.camera.data.base.BaseCameraData;

public class CameraXB008Data extends BaseCameraData {

    private String currentMode;

    public static CameraXB008Data instance() {
        return null;
    }

    public void setCurrentMode(String currentMode) {
        this.currentMode = currentMode;
    }
}
