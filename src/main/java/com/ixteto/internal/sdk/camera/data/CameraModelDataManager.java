/*
 * Gives one process-wide manager, created on the first call to the synchronized instance(). Its
 * getter returns whatever BaseCameraData the manager holds in its field.
 */
package com.ixteto.internal.sdk.camera.data;

import com.ixteto.internal.sdk.camera.data.base.BaseCameraData;

public class CameraModelDataManager {

    private static CameraModelDataManager sInstance;

    private BaseCameraData baseCameraData;

    public static synchronized CameraModelDataManager instance() {
        if (sInstance == null) {
            sInstance = new CameraModelDataManager();
        }
        return sInstance;
    }

    public BaseCameraData getBaseCameraData() {
        return baseCameraData;
    }
}
