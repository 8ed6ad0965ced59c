package com.ixteto.internal.sdk.camera.data.base;

public class BaseCameraData {

    public void getCurrentMode() {
    }
}
