package com.ixteto.internal.album;

import com.ixteto.IxtetoNet2.ablum.manager.AblumRequestManagerHttp;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.album.MediaInfo;
import com.ixteto.internal.sdk.camera.base.IxtetoCamProCamera;

import java.util.List;

/**
 * The album of the protocol 2.0 camera: deletes files on the camera through its album HTTP
 * (AblumRequestManagerHttp), on the SD card or on the flash memory card. The callback may be null.
 */
public class Album20 {

    private final IxtetoCamProCamera camera = new IxtetoCamProCamera();

    public void deleteFMCMedia(List<MediaInfo> list, CallbackWithOneParam<List<MediaInfo>> callback) {
        AblumRequestManagerHttp.getInstance().deleteAlbumMedia(list, camera.getFMCUrlFileList(), callback);
    }

    public void deleteMedia(List<MediaInfo> list, CallbackWithOneParam<List<MediaInfo>> callback) {
        AblumRequestManagerHttp.getInstance().deleteAlbumMedia(list, camera.getUrlFileList(), callback);
    }
}
