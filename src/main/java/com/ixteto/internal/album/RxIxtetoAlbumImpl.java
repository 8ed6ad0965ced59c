package com.ixteto.internal.album;

import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.album.AlbumType;
import com.ixteto.common.album.MediaInfo;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.sdk.album.rx.RxIxtetoAlbum;
import io.reactivex.Observable;
import java.util.List;

/**
 * Generated over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class RxIxtetoAlbumImpl extends BaseComponent implements RxIxtetoAlbum {

    @Override
    public Observable<List<MediaInfo>> getMedia(int arg0, int arg1) {
        return rxCommand("getMedia", new Object[]{arg0, arg1}, new TypeToken<List<MediaInfo>>() { }.getType());
    }

    @Override
    public void deleteMedia(List<MediaInfo> arg0) {
        command("deleteMedia", new Object[]{arg0}, (CallbackWithNoParam) null);
    }

    @Override
    public void deleteMedia(List<MediaInfo> arg0, long arg1) {
        command("deleteMedia", new Object[]{arg0, arg1}, (CallbackWithNoParam) null);
    }

    @Override
    public void getVideoResolutionFromHttpHeader(MediaInfo arg0) {
        command("getVideoResolutionFromHttpHeader", new Object[]{arg0}, (CallbackWithNoParam) null);
    }

    @Override
    public Observable<List<MediaInfo>> getFMCMedia(int arg0, int arg1) {
        return rxCommand("getFMCMedia", new Object[]{arg0, arg1}, new TypeToken<List<MediaInfo>>() { }.getType());
    }

    @Override
    public void deleteFMCMedia(List<MediaInfo> arg0) {
        command("deleteFMCMedia", new Object[]{arg0}, (CallbackWithNoParam) null);
    }

    @Override
    public void deleteFMCMedia(List<MediaInfo> arg0, long arg1) {
        command("deleteFMCMedia", new Object[]{arg0, arg1}, (CallbackWithNoParam) null);
    }

    @Override
    public Observable<List<MediaInfo>> getMedia(AlbumType arg0, int arg1, int arg2) {
        return rxCommand("getMedia", new Object[]{arg0, arg1, arg2}, new TypeToken<List<MediaInfo>>() { }.getType());
    }

    @Override
    public Observable<List<MediaInfo>> getFMCMedia(AlbumType arg0, int arg1, int arg2) {
        return rxCommand("getFMCMedia", new Object[]{arg0, arg1, arg2}, new TypeToken<List<MediaInfo>>() { }.getType());
    }
}
