package com.ixteto.sdk.album.rx;

import com.ixteto.common.album.AlbumType;
import com.ixteto.common.album.MediaInfo;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import io.reactivex.Observable;
import java.util.List;

public interface RxIxtetoAlbum {

    Observable<List<MediaInfo>> getMedia(int value0, int value1);

    Observable<List<MediaInfo>> deleteMedia(List<MediaInfo> list);

    Observable<List<MediaInfo>> deleteMedia(List<MediaInfo> list, long value);

    Observable<VideoResolutionAndFps> getVideoResolutionFromHttpHeader(MediaInfo mediaInfo);

    Observable<List<MediaInfo>> getFMCMedia(int value0, int value1);

    Observable<List<MediaInfo>> deleteFMCMedia(List<MediaInfo> list);

    Observable<List<MediaInfo>> deleteFMCMedia(List<MediaInfo> list, long value);

    Observable<List<MediaInfo>> getMedia(AlbumType albumType, int value1, int value2);

    Observable<List<MediaInfo>> getFMCMedia(AlbumType albumType, int value1, int value2);
}
