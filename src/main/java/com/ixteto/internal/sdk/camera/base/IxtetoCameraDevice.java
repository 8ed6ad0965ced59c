package com.ixteto.internal.sdk.camera.base;

public interface IxtetoCameraDevice {

    void getUrlThumb();

    void getFMCUrlThumb();

    void getUrlFileList();
}
