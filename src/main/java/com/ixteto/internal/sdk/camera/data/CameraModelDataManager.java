package com.ixteto.internal.sdk.camera.data;

import com.ixteto.internal.sdk.camera.data.base.BaseCameraData;

public class CameraModelDataManager {

    private BaseCameraData baseCameraData;

    public static CameraModelDataManager instance() {
        return null;
    }

    public BaseCameraData getBaseCameraData() {
        return baseCameraData;
    }
}
