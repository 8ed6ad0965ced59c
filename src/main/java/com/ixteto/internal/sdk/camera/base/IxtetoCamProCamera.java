package com.ixteto.internal.sdk.camera.base;

import com.ixteto.camera.utils.IpConstantUtils;

/**
 * Album addresses of the protocol 2.0 camera, on the same host and port as its camera URL
 * (IpConstantUtils): /SD/... for the SD card, /FMC/... for the flash memory card.
 */
public class IxtetoCamProCamera implements IxtetoCameraDevice {

    private static String base() {
        String url = IpConstantUtils.getCameraHttpUrl();
        return url.substring(0, url.lastIndexOf('/'));
    }

    @Override
    public String getUrlFileList() {
        return base() + "/SD/filelist";
    }

    /** The flash memory card's file list. */
    public String getFMCUrlFileList() {
        return base() + "/FMC/filelist";
    }

    @Override
    public String getUrlThumb() {
        return base() + "/SD/thumb";
    }

    /** The flash memory card's thumbnails, under the name its readers tell that card by. */
    @Override
    public String getFMCUrlThumb() {
        return base() + "/FMC/mmcthumbnail";
    }
}
