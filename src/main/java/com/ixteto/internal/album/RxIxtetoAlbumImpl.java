package com.ixteto.internal.album;

import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.album.AlbumType;
import com.ixteto.common.album.MediaInfo;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.sdk.album.rx.RxIxtetoAlbum;
import io.reactivex.Observable;
import java.util.List;

/**
 * Generated over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class RxIxtetoAlbumImpl extends BaseComponent implements RxIxtetoAlbum {

    @Override
    public Observable<List<MediaInfo>> getMedia(int value0, int value1) {
        return rxCommand("getMedia", new Object[]{value0, value1}, new TypeToken<List<MediaInfo>>() { }.getType());
    }

    @Override
    public Observable<List<MediaInfo>> deleteMedia(List<MediaInfo> list) {
        return rxCommand("deleteMedia", new Object[]{list}, new TypeToken<List<MediaInfo>>() { }.getType());
    }

    @Override
    public Observable<List<MediaInfo>> deleteMedia(List<MediaInfo> list, long value) {
        return rxCommand("deleteMedia", new Object[]{list, value}, new TypeToken<List<MediaInfo>>() { }.getType());
    }

    @Override
    public Observable<VideoResolutionAndFps> getVideoResolutionFromHttpHeader(MediaInfo mediaInfo) {
        return rxCommand("getVideoResolutionFromHttpHeader", new Object[]{mediaInfo}, VideoResolutionAndFps.class);
    }

    @Override
    public Observable<List<MediaInfo>> getFMCMedia(int value0, int value1) {
        return rxCommand("getFMCMedia", new Object[]{value0, value1}, new TypeToken<List<MediaInfo>>() { }.getType());
    }

    @Override
    public Observable<List<MediaInfo>> deleteFMCMedia(List<MediaInfo> list) {
        return rxCommand("deleteFMCMedia", new Object[]{list}, new TypeToken<List<MediaInfo>>() { }.getType());
    }

    @Override
    public Observable<List<MediaInfo>> deleteFMCMedia(List<MediaInfo> list, long value) {
        return rxCommand("deleteFMCMedia", new Object[]{list, value}, new TypeToken<List<MediaInfo>>() { }.getType());
    }

    @Override
    public Observable<List<MediaInfo>> getMedia(AlbumType albumType, int value1, int value2) {
        return rxCommand("getMedia", new Object[]{albumType, value1, value2}, new TypeToken<List<MediaInfo>>() { }.getType());
    }

    @Override
    public Observable<List<MediaInfo>> getFMCMedia(AlbumType albumType, int value1, int value2) {
        return rxCommand("getFMCMedia", new Object[]{albumType, value1, value2}, new TypeToken<List<MediaInfo>>() { }.getType());
    }
}
