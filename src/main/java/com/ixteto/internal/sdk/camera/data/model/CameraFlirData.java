/*
 * Keeps the thermal camera's work mode in one shared object, created lazily by a synchronized
 * instance(). setCurrentMode writes the inherited volatile field.
 */
package com.ixteto.internal.sdk.camera.data.model;

import com.ixteto.internal.sdk.camera.data.base.BaseCameraData;

public class CameraFlirData extends BaseCameraData {

    private static CameraFlirData sInstance;

    public static synchronized CameraFlirData instance() {
        if (sInstance == null) {
            sInstance = new CameraFlirData();
        }
        return sInstance;
    }

    public void setCurrentMode(String currentMode) {
        this.currentMode = currentMode;
    }
}
