package com.ixteto.sdk.album.rx;

import com.ixteto.common.album.AlbumType;
import com.ixteto.common.album.MediaInfo;
import io.reactivex.Observable;
import java.util.List;

public interface RxIxtetoAlbum {

    Observable<List<MediaInfo>> getMedia(int arg0, int arg1);

    void deleteMedia(List<MediaInfo> arg0);

    void deleteMedia(List<MediaInfo> arg0, long arg1);

    void getVideoResolutionFromHttpHeader(MediaInfo arg0);

    Observable<List<MediaInfo>> getFMCMedia(int arg0, int arg1);

    void deleteFMCMedia(List<MediaInfo> arg0);

    void deleteFMCMedia(List<MediaInfo> arg0, long arg1);

    Observable<List<MediaInfo>> getMedia(AlbumType arg0, int arg1, int arg2);

    Observable<List<MediaInfo>> getFMCMedia(AlbumType arg0, int arg1, int arg2);
}
