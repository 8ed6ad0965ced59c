package com.ixteto.internal.sdk.camera.base;

public class IxtetoCameraDevice {

    public void getUrlThumb() {
    }

    public void getFMCUrlThumb() {
    }

    public void getUrlFileList() {
    }
}
