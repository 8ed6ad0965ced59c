/*
 * Album operations as RxJava Observables: paged reads by start and count, deletes of given media
 * lists, and a read of a media item's video resolution and frame rate.
 */
package com.ixteto.sdk.album.rx;

import com.ixteto.common.album.AlbumType;
import com.ixteto.common.album.MediaInfo;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import io.reactivex.Observable;
import java.util.List;

public interface RxIxtetoAlbum {

    Observable<List<MediaInfo>> getMedia(int start, int count);

    Observable<List<MediaInfo>> deleteMedia(List<MediaInfo> list);

    /**
     * Overload of deleteMedia that also takes a long timeout.
     */
    Observable<List<MediaInfo>> deleteMedia(List<MediaInfo> list, long timeout);

    Observable<VideoResolutionAndFps> getVideoResolutionFromHttpHeader(MediaInfo mediaInfo);

    /**
     * The FMC calls mirror the get and delete calls above, with the same paging and timeout
     * overloads.
     */
    Observable<List<MediaInfo>> getFMCMedia(int start, int count);

    Observable<List<MediaInfo>> deleteFMCMedia(List<MediaInfo> list);

    Observable<List<MediaInfo>> deleteFMCMedia(List<MediaInfo> list, long timeout);

    /**
     * These overloads also take an AlbumType alongside start and count.
     */
    Observable<List<MediaInfo>> getMedia(AlbumType albumType, int start, int count);

    Observable<List<MediaInfo>> getFMCMedia(AlbumType albumType, int start, int count);
}
