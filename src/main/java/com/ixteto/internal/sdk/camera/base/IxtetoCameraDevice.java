package com.ixteto.internal.sdk.camera.base;

/**
 * The camera's album addresses: the file list of the SD card, and the thumbnails of the SD card
 * and of the flash memory card (each asked with ?path=&type=).
 */
public interface IxtetoCameraDevice {
    String getUrlFileList();

    String getUrlThumb();

    String getFMCUrlThumb();
}
