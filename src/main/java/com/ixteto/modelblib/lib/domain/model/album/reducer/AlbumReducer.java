/*
 * Connects one product's album to the shared AlbumState and to the registered camera UIs. init
 * builds the album data source, and most album methods do nothing until it exists. A list, delete
 * or resolution request builds an Observable inside an IOUiRunnable and updates mAlbumState in its
 * flatMap step. The result then goes out to the CameraUi entries that are AlbumUi instances, some
 * to all of them and some only to the first. Downloads either go through DownloadHelper, whose
 * events come back through the listener that onResume registers and destroy removes, or, on WiMax
 * devices, are posted as EventBus request events. Save-location changes go to the camera and, once
 * accepted, into ApplicationState.
 */
package com.ixteto.modelblib.lib.domain.model.album.reducer;

import android.os.Handler;
import android.os.Looper;

import com.ixteto.IxtetoNet2.ablum.bean.event.AblumRequestEvent;
import com.ixteto.IxtetoNet2.ablum.manager.AlbumUdpControlImplV2;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.album.AlbumType;
import com.ixteto.common.album.MediaInfo;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.downloader.bean.DownloadTask;
import com.ixteto.downloader.bean.HttpDownloadCallback;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.internal.album.Album20;
import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.internal.sdk.album.AlbumMediaItem;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaWithDownload;
import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumVideoResolution;
import com.ixteto.modelblib.lib.domain.model.album.reducer.data.AlbumDataSource;
import com.ixteto.modelblib.lib.domain.model.album.reducer.data.IxtetoAlbumDataSource;
import com.ixteto.modelblib.lib.domain.model.base.download.DownloadHelper;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.state.AlbumState;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.FileUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.camera.rx.RxIxtetoXT701;
import com.ixteto.sdk.camera.rx.RxIxtetoXT706;
import com.ixteto.sdk.dsp.EvoDsp;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk.product.EvoAircraft;
import com.ixteto.sdk.remotecontroller.IxtetoRemoteController;
import com.ixteto.util.log.IxtetoLog;
import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Reducer for a BaseProduct. Call init before any album operation; onResume and destroy add and
 * remove the download listener as a pair.
 */
public class AlbumReducer implements RecyclableReducer<BaseProduct> {

    /**
     * Tag prefix for the debug log lines that the multi-item deleteMedia writes.
     */
    private final String TAG = "AlbumReducer";
    /**
     * Shared album state: holds the current media list, the download-id lookups the callback uses,
     * and the preview media handed to UIs after each fetch.
     */
    private final AlbumState mAlbumState;
    /**
     * Application-wide state: its image path is cleared when a fetched album is empty, and it
     * holds the last save location the camera accepted.
     */
    private final ApplicationState applicationState;
    /**
     * Kept by reference, not copied, so UIs added to or removed from this set later are seen by
     * every loop in this class; most loops filter it to AlbumUi instances.
     */
    private final Set<CameraPresenter.CameraUi> mUis;
    /**
     * Null until init runs; most album operations check it first, so those calls do nothing before
     * init.
     */
    private AlbumDataSource mAlbumDataSource;
    /**
     * Handler on the main looper; the download callback posts through it so the UI methods run on
     * the main thread, whatever thread reports the download events.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Counts consecutive failed list fetches. fetchMediaList and fetchFMCMediaList share it, and
     * either one resets it to zero when it gets a list back.
     */
    private int retryCount = 0;

    public AlbumReducer(AlbumState albumState, Set<CameraPresenter.CameraUi> uis, ApplicationState applicationState) {
        mAlbumState = albumState;
        mUis = uis;
        this.applicationState = applicationState;
    }

    /**
     * Set only for EVO and EVO_2 products in init; startVideoLink checks it for null.
     */
    private EvoDsp mEvoDsp;
    private IxtetoRemoteController remoteController;
    @Override
    public void init(BaseProduct product) {
        mAlbumDataSource = new IxtetoAlbumDataSource(product);
        switch (product.getType()) {
            case EVO:
                remoteController = product.getRemoteController();
                // The cast relies on getType reporting EVO only for EvoAircraft objects, and EVO_2
                // only for Evo2Aircraft below.
                mEvoDsp = ((EvoAircraft)product).getDsp();
                break;
            case EVO_2:
                remoteController = product.getRemoteController();
                mEvoDsp = ((Evo2Aircraft)product).getDsp();
                break;
            default:
                break;
        }
    }

    /**
     * Download listener given to DownloadHelper in onResume. An event is ignored unless
     * mAlbumState knows its download id, and UI work is posted to mHandler; progress speed is
     * computed from the two baseline fields below.
     */
    private HttpDownloadCallback mHttpDownloadCallback = new HttpDownloadCallback() {

        // Time in milliseconds of the last waitting or progress event, used as the start of the
        // next speed interval.
        private long lastReceiveTime;
        // Byte count reported at the last waitting event or the last posted progress update.
        private long lastReceiveSize;

        @Override
        public void createdTask(DownloadTask downloadTask, Object arg) {

        }

        @Override
        public void waitting(int downloadId, long current, long total) {
            // Sets the baseline before the transfer starts, so the first progress event measures
            // speed from this point.
            this.lastReceiveTime = System.currentTimeMillis();
            this.lastReceiveSize = current;
        }

        @Override
        public void started(int downloadId) {

            if(mAlbumState.isTaskExist(downloadId)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (CameraPresenter.CameraUi ui : mUis) {
                            if (ui instanceof CameraPresenter.AlbumUi) {
                                // The lookup happens inside the runnable, so if the media leaves
                                // the state between the event and the post, no UI is told.
                                AlbumMediaWithDownload albumMediaWithDownload = mAlbumState.getMediaByDownloadId(downloadId);
                                if (null != albumMediaWithDownload) {
                                    ((CameraPresenter.AlbumUi) ui).mediaDownloadStarted(albumMediaWithDownload);
                                }

                            }
                        }
                    }
                });
            }
        }

        @Override
        public void progress(int downloadId, long current, long total) {

            if(mAlbumState.isTaskExist(downloadId)) {
                long currentTime = System.currentTimeMillis();
                // Elapsed milliseconds since the previous event, captured before posting so the
                // runnable uses this interval even if more events arrive first.
                long lastReceiveTimeOneSec = currentTime - lastReceiveTime;
                lastReceiveTime = currentTime;

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (CameraPresenter.CameraUi ui : mUis) {
                            if (ui instanceof CameraPresenter.AlbumUi) {
                                // Percent example: current 512 of total 2048 gives 512/2048*100 =
                                // 25. Speed example: lastReceiveSize 1,000,000, current 1,500,000
                                // and 250 elapsed give 500,000 / 250 * 1000 = 2,000,000. The
                                // division is on longs, so it truncates before the multiply.
                                if(null != mAlbumState.getMediaByDownloadId(downloadId)) {
                                    // speed in bytes per second, or the received size when no time has passed
                                    ((CameraPresenter.AlbumUi) ui).mediaDownloading((int) ((float) current / total * 100.0F),
                                            lastReceiveTimeOneSec == 0 ? current : (current - lastReceiveSize) / lastReceiveTimeOneSec * 1000);
                                }
                            }
                        }
                        // Updated inside the posted runnable, after the UIs are told, so the next
                        // interval is measured against the size this post reported and not one
                        // read at event time.
                        lastReceiveSize = current;
                    }
                });
            }
        }

        @Override
        public void completed(int downloadId, String fullPath) {

            // Completion is reported to every AlbumUi by full path, not by media item.
            if(mAlbumState.isTaskExist(downloadId)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (CameraPresenter.CameraUi ui : mUis) {
                            if (ui instanceof CameraPresenter.AlbumUi) {
                                ((CameraPresenter.AlbumUi) ui).mediaDownloadCompleted(fullPath);
                            }
                        }

                        // After the UIs are told, the saved file goes to FileUtils.scanFile with
                        // the app context.
                        File downloadedFile = new File(fullPath);
                        FileUtils.scanFile(downloadedFile, IxtetoConfigManager.instance().getAppContext());
                    }
                });
            }
        }

        @Override
        public void paused(int downloadId, long current, long total) {

            // A pause is reported to the UIs as a cancel, and the byte counts are not passed on.
            if(mAlbumState.isTaskExist(downloadId)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (CameraPresenter.CameraUi ui : mUis) {
                            if (ui instanceof CameraPresenter.AlbumUi) {
                                ((CameraPresenter.AlbumUi) ui).mediaDownloadCanceled();
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void error(int downloadId, Throwable e) {

            // The Throwable itself is not passed on; the UIs only learn that the download failed.
            if(mAlbumState.isTaskExist(downloadId)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (CameraPresenter.CameraUi ui : mUis) {
                            if (ui instanceof CameraPresenter.AlbumUi) {
                                ((CameraPresenter.AlbumUi) ui).mediaDownloadFailed();
                            }
                        }
                    }
                });
            }
        }
    };

    /**
     * Registers the download listener, which destroy removes. Then, if the VIDEO_LINK_STATE flag
     * in the setting_config store is true (false when absent), it calls startVideoLink.
     */
    public void onResume() {
        DownloadHelper.addDownloadListener(mHttpDownloadCallback);

        if(SharedPreferencesStore.getBoolean("setting_config",
                "VIDEO_LINK_STATE",
                false)) {
            startVideoLink();
        }
    }

    private void startVideoLink() {
        // Does nothing for products without a DSP, that is, any product init did not take as EVO
        // or EVO_2. Both callbacks are empty, so the outcome is neither reported nor retried.
        if(mEvoDsp != null)
        mEvoDsp.setVideoLinkState(false, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

    }

    public void onPause() {

    }

    @Override
    public void destroy() {
        // Removes the listener before dropping the reference, since removal needs the same object
        // that onResume registered.
        DownloadHelper.removeDownloadListener(mHttpDownloadCallback);
        mHttpDownloadCallback = null;

    }

    /**
     * Shorthand that fetches every album type.
     */
    public void fetchMediaList(int count) {
        fetchMediaList(count, AlbumType.ALL);
    }

    /**
     * Replaces the whole state list with the first count items from offset 0. On failure the call
     * repeats itself with the same arguments until retryCount passes 3. So the first attempt plus
     * three retries run before mediaListFetchFailed reaches the UIs.
     */
    public void fetchMediaList(final int count, final AlbumType albumType) {
        if (null != mAlbumDataSource) {

            new IOUiRunnable<List<AlbumMediaWithDownload>>() {

                @Override
                protected Observable<List<AlbumMediaWithDownload>> generateObservable() {
                    return mAlbumDataSource.fetchMediaList(0, count, albumType)
                            .flatMap(new Function<List<MediaInfo>, ObservableSource<List<AlbumMediaWithDownload>>>() {
                                @Override
                                public ObservableSource<List<AlbumMediaWithDownload>> apply(List<MediaInfo> mediaInfoList) {
                                    // Reset here, on success, so an earlier run of failures does
                                    // not count against the next fetch.
                                    retryCount = 0;
                                    List<AlbumMediaWithDownload> mediaWithDownloadList = new ArrayList<>();
                                    for (MediaInfo mediaInfo : mediaInfoList) {
                                        mediaWithDownloadList.add(new AlbumMediaWithDownload(mediaInfo));
                                    }
                                    // The state list is replaced before onNext runs, so UIs that
                                    // read mAlbumState in mediaListFetched already see the new
                                    // list.
                                    mAlbumState.setMediaList(mediaWithDownloadList);
                                    return Observable.just(mediaWithDownloadList);
                                }
                            });
                }

                @Override
                public void onNext(List<AlbumMediaWithDownload> mediaWithDownloadList) {
                    // An empty album clears the stored image path in applicationState.
                    if (mediaWithDownloadList.size() == 0) {
                        applicationState.setImagePath(null);
                    }
                    for (CameraPresenter.CameraUi ui : mUis) {
                        if (ui instanceof CameraPresenter.AlbumUi) {
                            ((CameraPresenter.AlbumUi) ui).mediaListFetched(mediaWithDownloadList, mAlbumState.getPreviewMedia());
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                    // Example: failures 1, 2 and 3 each call fetchMediaList again. The fourth
                    // makes retryCount 4, which passes the check and notifies every AlbumUi.
                    retryCount++;
                    if (retryCount > 3) {
                        for (CameraPresenter.CameraUi ui : mUis) {
                            if (ui instanceof CameraPresenter.AlbumUi) {
                                ((CameraPresenter.AlbumUi) ui).mediaListFetchFailed();
                            }
                        }
                    } else {
                        // Each retry builds a fresh IOUiRunnable; retryCount is a field and not a
                        // local, so the count carries across these calls.
                        fetchMediaList(count, albumType);
                    }
                }
            }.execute();
        }
    }

    public void fetchFMCMediaList(int count) {
        fetchFMCMediaList(count, AlbumType.ALL);
    }

    /**
     * Same flow as fetchMediaList, but it reads the data source's FMC list and wraps each item
     * with the extra argument 2. It reports through the FMC forms of the UI calls and shares
     * retryCount with fetchMediaList.
     */
    public void fetchFMCMediaList(final int count, final AlbumType albumType) {
        if (null != mAlbumDataSource) {
            new IOUiRunnable<List<AlbumMediaWithDownload>>() {

                @Override
                protected Observable<List<AlbumMediaWithDownload>> generateObservable() {
                    return mAlbumDataSource.fetchFMCMediaList(0, count, albumType)
                            .flatMap(new Function<List<MediaInfo>, ObservableSource<List<AlbumMediaWithDownload>>>() {
                                @Override
                                public ObservableSource<List<AlbumMediaWithDownload>> apply(List<MediaInfo> mediaInfoList) {
                                    retryCount = 0;
                                    List<AlbumMediaWithDownload> mediaWithDownloadList = new ArrayList<>();
                                    for (MediaInfo mediaInfo : mediaInfoList) {
                                        mediaWithDownloadList.add(new AlbumMediaWithDownload(mediaInfo, 2));
                                    }

                                    // Overwrites the same state list that fetchMediaList fills, so
                                    // the state holds whichever list was fetched last.
                                    mAlbumState.setMediaList(mediaWithDownloadList);
                                    return Observable.just(mediaWithDownloadList);
                                }
                            });
                }

                @Override
                public void onNext(List<AlbumMediaWithDownload> mediaWithDownloadList) {
                    if (mediaWithDownloadList.size() == 0) {
                        applicationState.setImagePath(null);
                    }
                    for (CameraPresenter.CameraUi ui : mUis) {
                        if (ui instanceof CameraPresenter.AlbumUi) {
                            ((CameraPresenter.AlbumUi) ui).mediaFMCListFetched(mediaWithDownloadList, mAlbumState.getPreviewMedia());
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                    retryCount++;
                    if (retryCount > 3) {
                        for (CameraPresenter.CameraUi ui : mUis) {
                            if (ui instanceof CameraPresenter.AlbumUi) {
                                ((CameraPresenter.AlbumUi) ui).mediaFMCListFetchFailed();
                                // Unlike fetchMediaList, only the first AlbumUi found is told
                                // about the final failure.
                                break;
                            }
                        }
                    } else {
                        fetchFMCMediaList(count, albumType);
                    }
                }
            }.execute();
        }
    }

    public void appendMediaList(int count) {
        appendMediaList(count, AlbumType.ALL);
    }

    /**
     * Loads the next page after the items already in the state list and appends it, leaving the
     * existing items in place.
     */
    public void appendMediaList(final int count, final AlbumType albumType) {
        if (null != mAlbumDataSource) {

            List<AlbumMediaWithDownload> mediaList = mAlbumState.getMediaList();
            // The offset is read now, before the request starts. Example: with 30 items held and
            // count 15, the request starts at offset 30. A null list yields -1, which
            // generateObservable turns into an error.
            final int appendIndex = mediaList == null ? -1 : mediaList.size();

            new IOUiRunnable<List<AlbumMediaWithDownload>>() {

                @Override
                protected Observable<List<AlbumMediaWithDownload>> generateObservable() {
                    if (-1 == appendIndex) {
                        // The error goes to onError below, which reports mediaListAppendFailed;
                        // appends are not retried.
                        return Observable.error(new Throwable("media list is null"));
                    }
                    return mAlbumDataSource.fetchMediaList(appendIndex, count, albumType)
                            .flatMap(new Function<List<MediaInfo>, ObservableSource<List<AlbumMediaWithDownload>>>() {
                                @Override
                                public ObservableSource<List<AlbumMediaWithDownload>> apply(List<MediaInfo> mediaInfoList) throws Exception {
                                    List<AlbumMediaWithDownload> mediaWithDownloadList = new ArrayList<>();
                                    for (MediaInfo mediaInfo : mediaInfoList) {
                                        mediaWithDownloadList.add(new AlbumMediaWithDownload(mediaInfo));
                                    }
                                    // Appends to the live state list in place; the emitted value
                                    // holds only the new page.
                                    mAlbumState.getMediaList().addAll(mediaWithDownloadList);
                                    return Observable.just(mediaWithDownloadList);
                                }
                            });
                }

                @Override
                public void onNext(List<AlbumMediaWithDownload> mediaWithDownloadList) {
                    for (CameraPresenter.CameraUi ui : mUis) {
                        if (ui instanceof CameraPresenter.AlbumUi) {
                            ((CameraPresenter.AlbumUi) ui).mediaListAppended(mediaWithDownloadList);
                            ((CameraPresenter.AlbumUi) ui).mediaListAppended(mediaWithDownloadList.size());
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    for (CameraPresenter.CameraUi ui : mUis) {
                        if (ui instanceof CameraPresenter.AlbumUi) {
                            ((CameraPresenter.AlbumUi) ui).mediaListAppendFailed();
                        }
                    }
                }
            }.execute();
        }
    }

    public void appendFMCMediaList(int count) {
        appendFMCMediaList(count, AlbumType.ALL);
    }
    /**
     * FMC counterpart of appendMediaList. It uses the same offset rule on the shared state list,
     * wraps items with the extra argument 2, and reports through mediaFMCListAppended or
     * mediaFMCListAppendFailed.
     */
    public void appendFMCMediaList(final int count, final AlbumType albumType) {
        if (null != mAlbumDataSource) {

            List<AlbumMediaWithDownload> mediaList = mAlbumState.getMediaList();
            final int appendIndex = mediaList == null ? -1 : mediaList.size();

            new IOUiRunnable<List<AlbumMediaWithDownload>>() {

                @Override
                protected Observable<List<AlbumMediaWithDownload>> generateObservable() {
                    if (-1 == appendIndex) {
                        return Observable.error(new Throwable("media list is null"));
                    }
                    return mAlbumDataSource.fetchFMCMediaList(appendIndex, count, albumType)
                            .flatMap(new Function<List<MediaInfo>, ObservableSource<List<AlbumMediaWithDownload>>>() {
                                @Override
                                public ObservableSource<List<AlbumMediaWithDownload>> apply(List<MediaInfo> mediaInfoList) throws Exception {
                                    List<AlbumMediaWithDownload> mediaWithDownloadList = new ArrayList<>();
                                    for (MediaInfo mediaInfo : mediaInfoList) {
                                        mediaWithDownloadList.add(new AlbumMediaWithDownload(mediaInfo, 2));
                                    }
                                    mAlbumState.getMediaList().addAll(mediaWithDownloadList);
                                    return Observable.just(mediaWithDownloadList);
                                }
                            });
                }

                @Override
                public void onNext(List<AlbumMediaWithDownload> mediaWithDownloadList) {
                    for (CameraPresenter.CameraUi ui : mUis) {
                        if (ui instanceof CameraPresenter.AlbumUi) {
                            ((CameraPresenter.AlbumUi) ui).mediaFMCListAppended(mediaWithDownloadList);
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    for (CameraPresenter.CameraUi ui : mUis) {
                        if (ui instanceof CameraPresenter.AlbumUi) {
                            ((CameraPresenter.AlbumUi) ui).mediaFMCListAppendFailed();
                        }
                    }
                }
            }.execute();
        }
    }

    /**
     * Returns the state's live list, not a copy, so a caller's changes show in mAlbumState;
     * returns null before init.
     */
    public List<AlbumMediaWithDownload> fetchList() {
        if (null != mAlbumDataSource) {
            return mAlbumState.getMediaList();
        }
        return null;
    }

    /**
     * Deletes one item. On success it removes from the state list the items the source reports as
     * deleted, then tells every AlbumUi. No failure handler is overridden here.
     */
    public void deleteMedia(final AlbumMediaWithDownload mediaInfo) {
        if (null != mAlbumDataSource) {

            new IOUiRunnable<List<AlbumMediaWithDownload>>() {

                @Override
                protected Observable<List<AlbumMediaWithDownload>> generateObservable() {
                    return mAlbumDataSource.deleteMediaList(Arrays.asList(mediaInfo))
                            .flatMap(new Function<List<AlbumMediaWithDownload>, ObservableSource<List<AlbumMediaWithDownload>>>() {
                                @Override
                                public ObservableSource<List<AlbumMediaWithDownload>> apply(List<AlbumMediaWithDownload> mediaInfoList) throws Exception {
                                    // removeAll drops the entries equal to those returned, so only
                                    // items the source confirms leave the state.
                                    mAlbumState.getMediaList().removeAll(mediaInfoList);
                                    return Observable.just(mediaInfoList);
                                }
                            });
                }

                @Override
                public void onNext(List<AlbumMediaWithDownload> mediaInfoList) {
                    for (CameraPresenter.CameraUi ui : mUis) {
                        if (ui instanceof CameraPresenter.AlbumUi) {
                            ((CameraPresenter.AlbumUi) ui).mediaDeleted();
                        }
                    }
                    // drop cached thumbnails so deleted images are not shown again
                    Glide.get(IxtetoBaseApplication.getAppContext()).clearMemory();
                }
            }.execute();
        }
    }

    /**
     * Same as the single-item deleteMedia, but it uses the FMC delete and does not clear the Glide
     * memory cache afterwards.
     */
    public void deleteFMCMedia(final AlbumMediaWithDownload mediaInfo) {
        if (null != mAlbumDataSource) {

            new IOUiRunnable<List<AlbumMediaWithDownload>>() {

                @Override
                protected Observable<List<AlbumMediaWithDownload>> generateObservable() {
                    return mAlbumDataSource.deleteFMCMediaList(Arrays.asList(mediaInfo))
                            .flatMap(new Function<List<AlbumMediaWithDownload>, ObservableSource<List<AlbumMediaWithDownload>>>() {
                                @Override
                                public ObservableSource<List<AlbumMediaWithDownload>> apply(List<AlbumMediaWithDownload> mediaInfoList) throws Exception {
                                    mAlbumState.getMediaList().removeAll(mediaInfoList);
                                    return Observable.just(mediaInfoList);
                                }
                            });
                }

                @Override
                public void onNext(List<AlbumMediaWithDownload> mediaInfoList) {
                    for (CameraPresenter.CameraUi ui : mUis) {
                        if (ui instanceof CameraPresenter.AlbumUi) {
                            ((CameraPresenter.AlbumUi) ui).mediaDeleted();
                        }
                    }
                }
            }.execute();
        }
    }

    /**
     * Deletes by path through a new Album20, without touching mAlbumState or any UI. A type of 1
     * selects the FMC delete and any other value the regular one. The callback passed is null, so
     * no result comes back to this class.
     */
    public void deleteMedia(String path, int type){
        List<MediaInfo> mediaInfoList = new ArrayList<>();
        AlbumMediaItem albumMediaItem = new AlbumMediaItem();
        // The item is built with index 1 and only the given path set.
        albumMediaItem.index = 1;
        albumMediaItem.path = path;
        mediaInfoList.add(albumMediaItem);
        Album20 album20 = new Album20();
        if(type == 1) {
            album20.deleteFMCMedia(mediaInfoList, null);
        } else {
            album20.deleteMedia(mediaInfoList, null);
        }

    }

    /**
     * Deletes several items and reports full or partial success to the first AlbumUi only.
     */
    public void deleteMedia(List<AlbumMediaWithDownload> mediaInfo) {
        IxtetoLog.debug_i(TAG , "deleteMedia, start: " + mAlbumDataSource + ", " + mediaInfo);
        if (null != mAlbumDataSource) {

            new IOUiRunnable<List<AlbumMediaWithDownload>>() {

                @Override
                protected Observable<List<AlbumMediaWithDownload>> generateObservable() {

                    // 删除图片过多
                    if (DeviceTypeManager.getInstance().isWiMaxDevice() && (mediaInfo != null && mediaInfo.size() >= 5)) {
                        // On WiMax devices with 5 or more items, the overload with a second value
                        // is used, at 2000 per item: 8 items give 16000. The long literal keeps
                        // the product in long arithmetic.
                        return mAlbumDataSource.deleteMediaList(mediaInfo, mediaInfo.size() * 2000L)
                                .flatMap(new Function<List<AlbumMediaWithDownload>, ObservableSource<List<AlbumMediaWithDownload>>>() {
                                    @Override
                                    public ObservableSource<List<AlbumMediaWithDownload>> apply(List<AlbumMediaWithDownload> mediaInfoList) throws Exception {
                                        mAlbumState.getMediaList().removeAll(mediaInfoList);
                                        return Observable.just(mediaInfoList);
                                    }
                                });
                    }

                    // Fewer than 5 items, a null list or a non-WiMax device take this plain call.
                    return mAlbumDataSource.deleteMediaList(mediaInfo)
                            .flatMap(new Function<List<AlbumMediaWithDownload>, ObservableSource<List<AlbumMediaWithDownload>>>() {
                                @Override
                                public ObservableSource<List<AlbumMediaWithDownload>> apply(List<AlbumMediaWithDownload> mediaInfoList) throws Exception {
                                    mAlbumState.getMediaList().removeAll(mediaInfoList);
                                    return Observable.just(mediaInfoList);
                                }
                            });
                }

                @Override
                public void onNext(List<AlbumMediaWithDownload> mediaInfoList) {
                    IxtetoLog.debug_i(TAG , "AlbumReducer, deleteMedia, onNext: " + mediaInfoList);

                    for (CameraPresenter.CameraUi ui : mUis) {
                        if (ui instanceof CameraPresenter.AlbumUi) {
                            // Partial delete: asking for 6 items and getting 4 back calls
                            // mediaDeleteFailed(true, 4). An empty result, or as many items as
                            // were asked for, calls mediaDeleted instead, since the size check
                            // then fails.
                            if (mediaInfo != null && mediaInfoList != null && mediaInfoList.size() > 0 &&
                                    mediaInfo.size() > mediaInfoList.size()) {
                                ((CameraPresenter.AlbumUi) ui).mediaDeleteFailed(true,mediaInfoList.size());
                            } else {
                                ((CameraPresenter.AlbumUi) ui).mediaDeleted();
                            }
                            // Stops after the first AlbumUi, so at most one UI hears the outcome.
                            break;
                        }
                    }
                }

                @Override
                protected void onFail(IxtetoError error) {
                    // Failure arrives through onFail with an IxtetoError, not onError, and the UI
                    // gets mediaDeleteFailed(false, 0).
                    super.onFail(error);

                    IxtetoLog.e("AlbumReducer, deleteMedia, error: " + error.getDescription());

                    for (CameraPresenter.CameraUi ui : mUis) {
                        if (ui instanceof CameraPresenter.AlbumUi) {
                            ((CameraPresenter.AlbumUi) ui).mediaDeleteFailed(false,0);
                            break;
                        }
                    }
                }
            }.execute();
        }
    }

    /**
     * FMC counterpart of the multi-item deleteMedia, with the same WiMax threshold of 5 items, the
     * same 2000-per-item value and the same partial-success rule.
     */
    public void deleteFMCMedia(List<AlbumMediaWithDownload> mediaInfo) {
        if (null != mAlbumDataSource) {
            new IOUiRunnable<List<AlbumMediaWithDownload>>() {

                @Override
                protected Observable<List<AlbumMediaWithDownload>> generateObservable() {
                    IxtetoLog.e("AlbumReducer, deleteFMCMedia, start: " + String.valueOf(mediaInfo));
                    // 删除图片过多
                    if (DeviceTypeManager.getInstance().isWiMaxDevice() && (mediaInfo != null && mediaInfo.size() >= 5)) {
                        return mAlbumDataSource.deleteFMCMediaList(mediaInfo, mediaInfo.size() * 2000L)
                                .flatMap(new Function<List<AlbumMediaWithDownload>, ObservableSource<List<AlbumMediaWithDownload>>>() {
                                    @Override
                                    public ObservableSource<List<AlbumMediaWithDownload>> apply(List<AlbumMediaWithDownload> mediaInfoList) throws Exception {
                                        mAlbumState.getMediaList().removeAll(mediaInfoList);
                                        return Observable.just(mediaInfoList);
                                    }
                                });
                    }

                    return mAlbumDataSource.deleteFMCMediaList(mediaInfo)
                            .flatMap(new Function<List<AlbumMediaWithDownload>, ObservableSource<List<AlbumMediaWithDownload>>>() {
                                @Override
                                public ObservableSource<List<AlbumMediaWithDownload>> apply(List<AlbumMediaWithDownload> mediaInfoList) throws Exception {
                                    mAlbumState.getMediaList().removeAll(mediaInfoList);
                                    return Observable.just(mediaInfoList);
                                }
                            });
                }

                @Override
                public void onNext(List<AlbumMediaWithDownload> mediaInfoList) {
                    IxtetoLog.e("AlbumReducer, deleteFMCMedia, onNext: " + mediaInfoList.size() + ", " + mediaInfoList);
                    for (CameraPresenter.CameraUi ui : mUis) {
                        if (ui instanceof CameraPresenter.AlbumUi) {
                            if (mediaInfo != null && mediaInfoList != null && mediaInfoList.size() > 0 &&
                                    mediaInfo.size() > mediaInfoList.size()) {
                                ((CameraPresenter.AlbumUi) ui).mediaDeleteFailed(true,mediaInfoList.size());
                            } else {
                                ((CameraPresenter.AlbumUi) ui).mediaDeleted();
                            }
                            break;
                        }
                    }
                }

                @Override
                protected void onFail(IxtetoError error) {
                    super.onFail(error);

                    for (CameraPresenter.CameraUi ui : mUis) {
                        if (ui instanceof CameraPresenter.AlbumUi) {
                            ((CameraPresenter.AlbumUi) ui).mediaDeleteFailed(false,0);
                            break;
                        }
                    }
                    // Logged after the first AlbumUi has been told.
                    IxtetoLog.e("AlbumReducer, deleteFMCMedia, onFail: " + error.getDescription() + ", " + error);
                }
            }.execute();
        }
    }

    /**
     * Asks the data source for one item's video resolution, stores it on the passed item in place,
     * then hands that item to the first AlbumUi through videoHdDetected. No error handler is
     * overridden here.
     */
    public void fetchVideoResolutionType(final AlbumMediaWithDownload mediaInfo) {
        if (null != mAlbumDataSource) {

            new IOUiRunnable<AlbumVideoResolution>() {

                @Override
                protected Observable<AlbumVideoResolution> generateObservable() {
                    return mAlbumDataSource.fetchVideoResolution(mediaInfo);
                }

                @Override
                public void onNext(AlbumVideoResolution videoResolution) {
                    mediaInfo.setAlbumVideoResolution(videoResolution);

                    for (CameraPresenter.CameraUi ui : mUis) {
                        if (ui instanceof CameraPresenter.AlbumUi) {
                            ((CameraPresenter.AlbumUi) ui).videoHdDetected(mediaInfo);
                            break;
                        }
                    }
                }

            }.execute();
        }
    }

    /**
     * Non-WiMax devices use DownloadHelper, and their progress comes back through
     * mHttpDownloadCallback once onResume has registered it.
     */
    public void startDownload(AlbumMediaWithDownload mAlbumMediaWithDownload) {
        // WiMax devices request the file through an EventBus event carrying the original media,
        // instead of DownloadHelper; the image link's album control takes it, whichever album
        // listed the file.
        if (DeviceTypeManager.getInstance().isWiMaxDevice()) {
            AlbumUdpControlImplV2.getInstance();
            AblumRequestEvent ablumRequestEvent = new AblumRequestEvent(mAlbumMediaWithDownload
                    .mAlbumMediaItem.getOriginalMedia(),null);
            EventBus.getDefault().post(ablumRequestEvent);
        } else {
            DownloadHelper.startDownloadFile(mAlbumMediaWithDownload);
        }
    }

    /**
     * On WiMax devices this posts a request event with both arguments null; otherwise
     * DownloadHelper cancels the given item.
     */
    public void cancelDownload(AlbumMediaWithDownload mMediaToDownload) {

        if (DeviceTypeManager.getInstance().isWiMaxDevice()) {
            AblumRequestEvent ablumRequestEvent = new AblumRequestEvent(null,null);
            EventBus.getDefault().post(ablumRequestEvent);
        } else {
            DownloadHelper.cancelDownloadFile(mMediaToDownload);
        }
    }

    /**
     * Sends the new save location to an XT701 or XT706 camera. When the camera accepts it, the
     * location is stored in applicationState and pushed to the general and photo-video UIs. A null
     * product does nothing.
     */
    public void setSaveLocation(final IxtetoCameraProduct ixtetoCameraProduct, final SaveLocation saveLocation) {

        if (ixtetoCameraProduct != null) {

            new IOUiRunnable<Boolean>() {

                @Override
                protected Observable<Boolean> generateObservable() {
                    // The product is chosen by its cameraProduct field, and the object must then
                    // be of the matching Rx class for the cast to hold.
                    if (ixtetoCameraProduct.cameraProduct == CameraProduct.XT701) {
                        return ((RxIxtetoXT701) ixtetoCameraProduct)
                                .setAlbumSaveLocation(saveLocation);
                    } else if (ixtetoCameraProduct.cameraProduct == CameraProduct.XT706) {
                        return ((RxIxtetoXT706) ixtetoCameraProduct)
                                .setAlbumSaveLocation(saveLocation);
                    }
                    // Other camera products get no observable.
                    return null;
                }

                @Override
                public void onNext(Boolean b) {
                    super.onNext(b);

                    // Example: picking a new location while another is stored. true stores the new
                    // one and updates both UIs. false leaves applicationState as it was and sets
                    // the general UI back to that stored value, undoing the choice shown on
                    // screen.
                    if(b) {
                        applicationState.setSaveLocation(saveLocation);

                        CameraPresenter.CameraGeneralUi generalUi = findCameraGeneraUi();
                        if(null != generalUi) {
                            generalUi.updateSaveLocation(saveLocation);
                        }

                        CameraPresenter.CameraPhotoVideoUi photoVideoUi = findPhotoVideoUi();
                        if(null != photoVideoUi) {
                            // The extra true is passed only on this success path.
                            photoVideoUi.updateSaveLocation(saveLocation, true);
                        }
                    } else {
                        CameraPresenter.CameraGeneralUi generalUi = findCameraGeneraUi();
                        if(null != generalUi) {
                            generalUi.updateSaveLocation(applicationState.getSaveLocation());
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // An error sets the general UI back the same way a false result does; the
                    // photo-video UI is not touched.
                    super.onError(error);

                    CameraPresenter.CameraGeneralUi generalUi = findCameraGeneraUi();
                    if(null != generalUi) {
                        generalUi.updateSaveLocation(applicationState.getSaveLocation());
                    }
                }
            }.execute();
        }
    }

    /**
     * Returns the first CameraGeneralUi the set's iterator yields, or null when none is
     * registered.
     */
    protected CameraPresenter.CameraGeneralUi findCameraGeneraUi() {

        CameraPresenter.CameraGeneralUi targetUi = null;

        for (BaseUiController.Ui ui : mUis) {
            if (ui instanceof CameraPresenter.CameraGeneralUi) {
                targetUi = (CameraPresenter.CameraGeneralUi) ui;
                break;
            }
        }

        return targetUi;
    }

    /**
     * Same search as findCameraGeneraUi but for CameraPhotoVideoUi; returns null when none is
     * registered.
     */
    protected CameraPresenter.CameraPhotoVideoUi findPhotoVideoUi() {

        CameraPresenter.CameraPhotoVideoUi targetUi = null;

        for (BaseUiController.Ui ui : mUis) {
            if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                targetUi = (CameraPresenter.CameraPhotoVideoUi) ui;
                break;
            }
        }

        return targetUi;
    }
}
