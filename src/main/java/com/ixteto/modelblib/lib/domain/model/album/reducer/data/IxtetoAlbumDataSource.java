/*
 * Adapts the product's reactive album to the album data source contract, turning SDK listings,
 * deletions and resolution lookups into observables of this module's types. Fetch calls go
 * straight to the SDK. Each delete call takes the MediaInfo out of every AlbumMediaWithDownload,
 * asks the SDK to delete them, then re-emits the caller's own wrapper list so its download fields
 * stay attached. The resolution lookup maps the SDK value to AlbumVideoResolution and also writes
 * it back onto the wrapper it was given. All methods share the one RxIxtetoAlbum taken from the
 * product at construction.
 */
package com.ixteto.modelblib.lib.domain.model.album.reducer.data;

import com.ixteto.common.album.AlbumType;
import com.ixteto.common.album.MediaInfo;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaWithDownload;
import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumVideoResolution;
import com.ixteto.sdk.album.rx.RxIxtetoAlbum;
import com.ixteto.sdk.product.BaseProduct;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * data source base on ixteto sdk
 */

public class IxtetoAlbumDataSource implements AlbumDataSource {

    /**
     * Reactive album view taken once from the constructor's product; every call goes through it,
     * so an instance is bound to that product's album.
     */
    private final RxIxtetoAlbum mRxIxtetoAlbum;

    public IxtetoAlbumDataSource(BaseProduct baseProduct) {
        mRxIxtetoAlbum = baseProduct.getAlbum().toRx();
    }

    @Override
    public Observable<List<MediaInfo>> fetchMediaList(int startIndex, int count) {
        // Delegates with no album type; the start index and count are passed unchanged.
        return mRxIxtetoAlbum.getMedia(startIndex, count);
    }

    @Override
    public Observable<List<AlbumMediaWithDownload>> deleteMediaList(final List<AlbumMediaWithDownload> deleteMediaList) {

        // Wrapping the list in just and flatMap defers the unwrapping and the SDK delete call
        // until subscription. Each subscription calls the SDK again, and changes made to the list
        // before subscribing are seen.
        return Observable.just(deleteMediaList)
                .flatMap(new Function<List<AlbumMediaWithDownload>,
                        ObservableSource<List<AlbumMediaWithDownload>>>() {
                    @Override
                    public ObservableSource<List<AlbumMediaWithDownload>>
                    apply(List<AlbumMediaWithDownload> albumMediaWithDownloads)
                            throws Exception {

                        List<MediaInfo> deleteList = new ArrayList<>();
                        // Iterates the captured parameter, the same list the outer just emits,
                        // taking each wrapper's SDK item in order.
                        for (AlbumMediaWithDownload itemWithDownload : deleteMediaList) {
                            deleteList.add(itemWithDownload.mAlbumMediaItem);
                        }

                        // An SDK error passes through flatMap as onError, so no wrapper list is
                        // emitted for a failed delete.
                        return mRxIxtetoAlbum.deleteMedia(deleteList)
                                .flatMap(new Function<List<MediaInfo>,
                                        ObservableSource<List<AlbumMediaWithDownload>>>() {
                                    @Override
                                    public ObservableSource<List<AlbumMediaWithDownload>> apply(List<MediaInfo> mediaInfoList)
                                            throws Exception {
                                        // The SDK's returned MediaInfo list is ignored; the
                                        // caller's own wrappers are emitted once for each SDK
                                        // emission.
                                        return Observable.just(deleteMediaList);
                                    }
                                });
                    }
                });
    }

    @Override
    public Observable<List<AlbumMediaWithDownload>> deleteMediaList(final List<AlbumMediaWithDownload> deleteMediaList, final long delay) {
        // Same flow as the one-argument delete, with delay handed unchanged to the SDK.
        return Observable.just(deleteMediaList)
                .flatMap(new Function<List<AlbumMediaWithDownload>,
                        ObservableSource<List<AlbumMediaWithDownload>>>() {
                    @Override
                    public ObservableSource<List<AlbumMediaWithDownload>>
                    apply(List<AlbumMediaWithDownload> albumMediaWithDownloads)
                            throws Exception {

                        List<MediaInfo> deleteList = new ArrayList<>();
                        for (AlbumMediaWithDownload itemWithDownload : deleteMediaList) {
                            deleteList.add(itemWithDownload.mAlbumMediaItem);
                        }

                        // delay is passed straight to the SDK; its unit and effect are set there,
                        // not here.
                        return mRxIxtetoAlbum.deleteMedia(deleteList, delay)
                                .flatMap(new Function<List<MediaInfo>,
                                        ObservableSource<List<AlbumMediaWithDownload>>>() {
                                    @Override
                                    public ObservableSource<List<AlbumMediaWithDownload>> apply(List<MediaInfo> mediaInfoList)
                                            throws Exception {
                                        // As above, the caller's wrappers are emitted rather than
                                        // the SDK's list.
                                        return Observable.just(deleteMediaList);
                                    }
                                });
                    }
                });
    }

    @Override
    public Observable<AlbumVideoResolution> fetchVideoResolution(final AlbumMediaWithDownload mediaInfo) {
        // Only the wrapped MediaInfo is sent to the SDK; the wrapper itself is kept for the
        // write-back below.
        return mRxIxtetoAlbum.getVideoResolutionFromHttpHeader(mediaInfo.mAlbumMediaItem)
                .flatMap(new Function<VideoResolutionAndFps,
                        ObservableSource<AlbumVideoResolution>>() {
                    @Override
                    public ObservableSource<AlbumVideoResolution> apply(VideoResolutionAndFps videoResolutionAndFps) throws Exception {
                        AlbumVideoResolution albumVideoResolution;
                        // Only 1280x720 and 1920x1080 count as NORMAl here. Every other known
                        // resolution, including 1280x1024 and 640x512, becomes HD, unlike
                        // IxtetoTypeInfo.isVideoHD. A null resolution also falls through to HD.
                        if (videoResolutionAndFps.resolution == VideoResolution.UNKNOWN) {
                            albumVideoResolution = AlbumVideoResolution.UNKNOWN;
                        } else if (videoResolutionAndFps.resolution == VideoResolution.Resolution_1280x720
                                || videoResolutionAndFps.resolution == VideoResolution.Resolution_1920x1080) {
                            albumVideoResolution = AlbumVideoResolution.NORMAl;
                        } else {
                            albumVideoResolution = AlbumVideoResolution.HD;
                        }

                        // The result is stored on the caller's wrapper before it is emitted, so
                        // subscribers already see it set. Nothing is stored unless the observable
                        // is subscribed.
                        mediaInfo.setAlbumVideoResolution(albumVideoResolution);

                        // flatMap over just emits exactly one value per SDK result, so this
                        // behaves as a map.
                        return Observable.just(albumVideoResolution);
                    }
                });
    }

    @Override
    public Observable<List<MediaInfo>> fetchFMCMediaList(int startIndex, int count) {
        // Same windowed fetch as fetchMediaList, but against the SDK's FMC listing.
        return mRxIxtetoAlbum.getFMCMedia(startIndex, count);
    }

    @Override
    public Observable<List<AlbumMediaWithDownload>> deleteFMCMediaList(final List<AlbumMediaWithDownload> deleteMediaList) {
        // Mirrors deleteMediaList, deferring the unwrap and the SDK call until subscription.
        return Observable.just(deleteMediaList)
                .flatMap(new Function<List<AlbumMediaWithDownload>, ObservableSource<List<AlbumMediaWithDownload>>>() {
                    @Override
                    public ObservableSource<List<AlbumMediaWithDownload>> apply(List<AlbumMediaWithDownload> albumMediaWithDownloads) throws Exception {
                        List<MediaInfo> deleteList = new ArrayList<>();

                        for (AlbumMediaWithDownload itemWithDownload : deleteMediaList) {
                            deleteList.add(itemWithDownload.mAlbumMediaItem);
                        }

                        // Calls the SDK FMC delete; errors propagate as onError.
                        return mRxIxtetoAlbum.deleteFMCMedia(deleteList)
                                .flatMap(new Function<List<MediaInfo>, ObservableSource<List<AlbumMediaWithDownload>>>() {
                                    @Override
                                    public ObservableSource<List<AlbumMediaWithDownload>> apply(List<MediaInfo> mediaInfoList) throws Exception {
                                        // Emits the caller's wrappers, not the SDK's MediaInfo
                                        // list.
                                        return Observable.just(deleteMediaList);
                                    }
                                });
                    }
                });
    }

    @Override
    public Observable<List<AlbumMediaWithDownload>> deleteFMCMediaList(final List<AlbumMediaWithDownload> deleteMediaList, final long delay) {
        // FMC counterpart of the delayed delete; delay is forwarded unchanged.
        return Observable.just(deleteMediaList)
                .flatMap(new Function<List<AlbumMediaWithDownload>, ObservableSource<List<AlbumMediaWithDownload>>>() {
                    @Override
                    public ObservableSource<List<AlbumMediaWithDownload>> apply(List<AlbumMediaWithDownload> albumMediaWithDownloads) throws Exception {
                        List<MediaInfo> deleteList = new ArrayList<>();

                        for (AlbumMediaWithDownload itemWithDownload : deleteMediaList) {
                            deleteList.add(itemWithDownload.mAlbumMediaItem);
                        }

                        return mRxIxtetoAlbum.deleteFMCMedia(deleteList, delay)
                                .flatMap(new Function<List<MediaInfo>, ObservableSource<List<AlbumMediaWithDownload>>>() {
                                    @Override
                                    public ObservableSource<List<AlbumMediaWithDownload>> apply(List<MediaInfo> mediaInfoList) throws Exception {
                                        // Again re-emits the original wrapper list for each SDK
                                        // emission.
                                        return Observable.just(deleteMediaList);
                                    }
                                });
                    }
                });
    }

    @Override
    public Observable<List<MediaInfo>> fetchMediaList(int startIndex, int count, AlbumType albumType) {
        // The SDK takes the album type first, then start index and count, so the arguments are
        // reordered here.
        return mRxIxtetoAlbum.getMedia(albumType, startIndex, count);
    }

    @Override
    public Observable<List<MediaInfo>> fetchFMCMediaList(int startIndex, int count, AlbumType albumType) {
        // Same reordering as fetchMediaList, against the FMC listing.
        return mRxIxtetoAlbum.getFMCMedia(albumType, startIndex, count);
    }
}
