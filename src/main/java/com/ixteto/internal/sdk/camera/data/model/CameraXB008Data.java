/*
 * Keeps the XB008 camera's work mode in one shared object, created lazily by the synchronized
 * instance(). setCurrentMode stores into the inherited volatile field.
 */
package com.ixteto.internal.sdk.camera.data.model;

import com.ixteto.internal.sdk.camera.data.base.BaseCameraData;

public class CameraXB008Data extends BaseCameraData {

    private static CameraXB008Data sInstance;

    public static synchronized CameraXB008Data instance() {
        if (sInstance == null) {
            sInstance = new CameraXB008Data();
        }
        return sInstance;
    }

    public void setCurrentMode(String currentMode) {
        this.currentMode = currentMode;
    }
}
