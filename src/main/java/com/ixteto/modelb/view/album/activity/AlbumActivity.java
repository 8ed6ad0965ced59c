/*
 * Shows a five-column media grid drawn from three sources, the camera SD card, the FMC ("disk")
 * lists fetched through mRequestManager, and the phone's local album folder, each filterable into
 * all, photo and video lists. It also lets the user select items to download, delete or share. Tab
 * clicks set curTab and curType and then start a pull refresh, and the refresh listener picks a
 * remote fetch or a background scan of local files from curType. Remote results come back through
 * the AlbumUi callbacks, which act only while curTab still matches the source. Downloads run one
 * at a time by polling rvAdapter.selectedItems, with each completion starting the next item and
 * the empty queue ending the batch. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy; panorama merges run through MergeIntentService and report back through
 * a MergeEventListener.
 */
package com.ixteto.modelb.view.album.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.IxtetoNet2.ablum.bean.event.AblumEvent;
import com.ixteto.IxtetoNet2.ablum.bean.event.AblumRequestEvent;
import com.ixteto.IxtetoNet2.ablum.bean.event.AblumResponseEvent;
import com.ixteto.IxtetoNet2.ablum.bean.event.DownloadProgressEvent;
import com.ixteto.IxtetoNet2.dsp.controller.DspRFManager2;
import com.ixteto.common.album.AlbumType;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.fragment.mission.bean.PanoramaEvent;
import com.ixteto.modelb.view.album.LocalAlbumBean;
import com.ixteto.modelb.view.album.adapter.ModelcAlbumListRecyclerAdapter;
import com.ixteto.modelb.view.album.engine.AlbumListRecyclerAdapterItem;
import com.ixteto.modelb.view.album.engine.AlbumMode;
import com.ixteto.modelb.view.album.utils.AlbumToastUtils;
import com.ixteto.modelb.view.album.widget.MergeProgressDialog;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.Dialog.AlbumDownloadDialog;
import com.ixteto.modelb.widget.Dialog.ConfirmDialog;
import com.ixteto.modelb.widget.Dialog.NoticeDialog;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelb.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.constant.RefreshState;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaType;
import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaWithDownload;
import com.ixteto.modelblib.lib.domain.model.album.utils.IxtetoTypeInfo;
import com.ixteto.modelblib.lib.domain.model.base.download.FileDownloadState;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.MergeEventListener;
import com.ixteto.modelblib.lib.presenter.newMission.MergeInfo;
import com.ixteto.modelblib.lib.presenter.newMission.MergeIntentService;
import com.ixteto.modelblib.lib.presenter.newMission.MergeUtils;
import com.ixteto.modelblib.util.FileUtils;
import com.ixteto.modelblib.util.PanoramicUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the CameraPresenter.AlbumUi for a CameraPresenter.AlbumRequest. Every remote list,
 * download and delete call goes through the inherited mRequestManager, and its results arrive on
 * the callback methods near the end of the class.
 */
public class AlbumActivity extends AlbumBaseActivity<CameraPresenter.AlbumRequest> implements CameraPresenter.AlbumUi {

    private final String TAG = AlbumActivity.class.getSimpleName();

    /**
     * Used as the page size for every fetch and append, and also as the end-of-data test. A first
     * page of 12 items is below 30, so load-more is marked as having no more data, while an append
     * that returns 30 or more leaves load-more open for another page.
     */
    public static final int PAGE_SIZE = 30;
    /**
     * A local path containing this text sends a tap or a wheel click to the spherical OpenGL
     * preview instead of the normal preview.
     */
    public static final String PANOR_SPHERICAL_TAG = "PANOR_SPHERICAL";

    /** 顶部tab **/
    public static final int TAB_SDCARD = 1;
    /**
     * Values stored in curTab. Presenter callbacks compare against these values, so a late
     * response meant for another tab is dropped.
     */
    public static final int TAB_DISK   = 2;
    public static final int TAB_LOCAL  = 3;

    /** 各顶部tab下的底部tab类型 **/
    public static final int TAB_SDCARD_ALL   = 1;
    /**
     * Values stored in curType. The nine values are distinct across the three top tabs, so curType
     * alone selects the refresh and load-more branch. They share the numbers 1 to 3 with the
     * top-tab constants but are only ever compared with curType.
     */
    public static final int TAB_SDCARD_PHOTO = 2;
    public static final int TAB_SDCARD_VIDEO = 3;
    public static final int TAB_DISK_ALL     = 4;
    public static final int TAB_DISK_PHOTO   = 5;
    public static final int TAB_DISK_VIDEO   = 6;
    public static final int TAB_LOCAL_ALL   = 7;
    public static final int TAB_LOCAL_PHOTO = 8;
    public static final int TAB_LOCAL_VIDEO = 9;

    /**
     * Pull-to-refresh wrapper around the grid. Calling setRefreshing runs the pull-refresh
     * listener set in initView, which is where each curType is loaded.
     */
    @BindView(R.id.ptr_album_list)
    PullToRefreshRecyclerView ptr_list_rv;

    /**
     * Hidden while in SELECT mode together with bottomTabLayout, so the tabs cannot change while
     * items are selected.
     */
    @BindView(R.id.id_album_first_tab)
    View topTabLayout;

    @BindView(R.id.id_album_second_tab_layout)
    View bottomTabLayout;

    /* merge 进度dialog */
    MergeProgressDialog               mMergeProgressDialog;

    /**
     * Holds the delete, download and share buttons, and is visible only in SELECT mode.
     */
    @BindView(R.id.id_album_operate_layout)
    View                              mOperateLayout;

    /**
     * Its text switches between select-all and clear-all in refreshTitleSelectedUi according to
     * isAllSelected.
     */
    @BindView(R.id.tv_select_all)
    IxtetoTextView                     selectAllTv;
    @BindView(R.id.iv_list_delete)
    ImageView                         deleteIv;
    @BindView(R.id.iv_list_download)
    ImageView                         downloadIv;
    @BindView(R.id.iv_list_share) 
    ImageView                         shareIv;
    @BindView(R.id.tv_album_sdcard_tab)
    IxtetoTextView                            tabSdcardTv;
    @BindView(R.id.tv_album_disk_tab)
    IxtetoTextView                            tabDiskTv;
    @BindView(R.id.tv_album_local_tab)
    IxtetoTextView                            tabLocalTv;
    @BindView(R.id.tv_album_all_tab)
    IxtetoTextView                            tabAllTv;
    @BindView(R.id.tv_album_photo_tab)
    IxtetoTextView                            tabPhotoTv;
    @BindView(R.id.tv_album_video_tab)
    IxtetoTextView                            tabVideoTv;
    /**
     * Shows the selected count, and clicking it toggles select-all through doAllSelect.
     */
    @BindView(R.id.tv_title_select_count) 
    IxtetoTextView selectCountTv;

    /**
     * onSelectClick reads this view's current text to decide whether to enter or leave SELECT
     * mode, so the text must stay in step with albumMode.
     */
    @BindView(R.id.tvSelect)
    IxtetoTextView tvSelect;

    /**
     * In NORMAL a tap opens a preview, and in SELECT a tap toggles selection. Remote-controller
     * wheel events are ignored unless the mode is NORMAL.
     */
    private AlbumMode albumMode = AlbumMode.NORMAL;
    /**
     * Media to pass to the share chooser. onShareClick fills it with already-downloaded items, and
     * while isSharing is set, each item polled for download is appended as well.
     */
    private List<AlbumMediaWithDownload> shareMediaList = new ArrayList<>();
    /** 当前tab **/
    private int curTab  = TAB_SDCARD;
    /**
     * Starts on SD card / all, matching the initial refresh that initView starts.
     */
    private int curType = TAB_SDCARD_ALL;
    /** 当前相册项索引 **/
    private int curIndex = 0;

    /**
     * Set when a download was started from the share note dialog. It makes polled items join
     * shareMediaList and opens the share chooser once the batch ends or fails.
     */
    private boolean isSharing    = false;
    private boolean isAllSelected = false;
    /**
     * Blocks re-entry into onShareClick. It is cleared when the share thread returns, when the
     * note dialog is cancelled, and when a share-driven download is cancelled.
     */
    private boolean isShareAsync = false;

    /**
     * Created by showDeleteDialog. mediaDeleted and mediaDeleteFailed do nothing while it is still
     * null.
     */
    private NoticeDialog deleteNoticeDialog;

    private AlbumDownloadDialog downloadDialog;
    /**
     * Batch total used for the "done/total" label and the result toasts. For example, with 5
     * queued and 3 still waiting in selectedItems the label reads "2/5". It is zeroed by
     * deselectAllItems.
     */
    private int                 downloadQueueSize;
    /**
     * The item currently downloading. The cancel listener in startDownload reads it to cancel the
     * matching transfer.
     */
    private AlbumListRecyclerAdapterItem adapterItem;

    private NotificationDialog notificationDialog;
    private NotificationDialog switchToFlashCardDialog;
    /**
     * Holds adapterItems (content rows have type 1 and other rows span the full width), the
     * selectedItems queue, and curAdapterIndex, which is the cursor moved by the remote-controller
     * wheel.
     */
    private ModelcAlbumListRecyclerAdapter rvAdapter;

    /**
     * The last full list for the current source. photoList and videoList are filtered copies used
     * by the local tab, and both are set to null when the top tab changes.
     */
    private List<AlbumMediaWithDownload> dataList;
    private List<AlbumMediaWithDownload> photoList;
    private List<AlbumMediaWithDownload> videoList;
    /**
     * Wired in onCreate to the merge listener, which drives the merge progress dialog and the
     * result toast.
     */
    private MergeUtils mMergeUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_album);
        ButterKnife.bind(this);
        initView();
        EventBus.getDefault().register(this);
        DspRFManager2.getInstance().setAblumSpeedEnable(true);
        mMergeUtils = new MergeUtils(this, this);
        mMergeUtils.listener(getMergeEventListener());

    }
    /**
     * Undoes onCreate in reverse: it stops EventBus delivery, turns the album speed mode back off,
     * and posts a request to clear pending thumbnail downloads.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        DspRFManager2.getInstance().setAblumSpeedEnable(false);
        EventBus.getDefault().post(new AblumRequestEvent("CLEAR_THUMB_DOWNLOAD_TASK", null));
    }

    /**
     * The preview receives the tapped item's index, the current curType and a path, so it can
     * rebuild the same filtered list.
     */
    private void startToPreviewActivity(String curPath) {
        Intent intent = new Intent(this, ModelcAlbumPreviewActivity.class);
        intent.putExtra("curIndex", curIndex);
        intent.putExtra("curType", curType);
        intent.putExtra("curPath", curPath);
        startActivity(intent);
        IxtetoLog.d(TAG_C, "start to preview : index : " + curIndex + "   type : " + curType  + " curPath : " + curPath);
    }
    /**
     * The item is handed over through a static setter on OpenGLESNewsActivity, and only its local
     * path travels in the Intent.
     */
    private void startSphericalPreviewActivity(AlbumMediaWithDownload albumMediaWithDownload) {
        Intent intent = new Intent(this, OpenGLESNewsActivity.class);
        intent.putExtra("path",albumMediaWithDownload.getLocalPath());
        OpenGLESNewsActivity.setCurrentItem(albumMediaWithDownload);
        startActivity(intent);
    }

    /**
     * Builds the grid, the tap handler, and the refresh and load-more listeners. It ends by
     * starting the first refresh.
     */
    private void initView() {
        GridLayoutManager gridManager = new GridLayoutManager(this, 5);
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Position 0 and any row whose type is not 1 take all 5 columns, and content rows take
            // 1. A header followed by 7 thumbnails therefore fills one full row, then a row of 5,
            // then a row of 2.
            @Override
            public int getSpanSize(int position) {
                // 内容项(type 1)占一格，其余整行
                return position <= 0 || rvAdapter.adapterItems.get(position).type != 1 ? 5 : 1;
            }
        });
        ptr_list_rv.getRecyclerView().setLayoutManager(gridManager);
        rvAdapter = new ModelcAlbumListRecyclerAdapter(this);
        rvAdapter.setOnItemClickListener(new ModelcAlbumListRecyclerAdapter.OnRecyclerViewItemClickListener() {
            // Receives the adapter position of the tapped row and acts on it according to
            // albumMode.
            @Override
            public void onItemClick(int adapterPosition) {
                if (albumMode == AlbumMode.NORMAL) {
                    // The bounds check ignores a tap on a position that no longer exists after the
                    // list was replaced.
                    if (rvAdapter.adapterItems.size() > adapterPosition) {
                        AlbumMediaWithDownload albumMediaWithDownload = rvAdapter.adapterItems.get(adapterPosition).contentItem.itemInfoHttp;
                        String localPathLower = albumMediaWithDownload.getLocalPath();
                        curIndex = rvAdapter.adapterItems.get(adapterPosition).contentItem.itemIndex;
                        IxtetoLog.debug_i(TAG_C, "current position : " + curIndex + " current open album : " + albumMediaWithDownload.mAlbumMediaItem.getSmallThumbnail());
                        // The order of these checks matters: a panorama path starts a merge even
                        // if it also contains the spherical tag, and only other paths are checked
                        // for the tag. The normal preview is given the small thumbnail as its
                        // path.
                        if (localPathLower != null && PanoramicUtils.isPanorama(localPathLower)) {
                            doMerge(localPathLower);
                        } else if (localPathLower != null && localPathLower.contains(PANOR_SPHERICAL_TAG)) {
                            startSphericalPreviewActivity(albumMediaWithDownload);
                        }  else {
                            startToPreviewActivity(albumMediaWithDownload.mAlbumMediaItem.getSmallThumbnail());
                        }
                    }
                } else if (albumMode == AlbumMode.SELECT) {
                    // In SELECT mode the tap toggles the item. selectItem and deselectItem keep
                    // the selected queue, isAllSelected and the operation buttons in step.
                    AlbumListRecyclerAdapterItem adapterItem = rvAdapter.adapterItems.get(adapterPosition);
                    if (!adapterItem.contentItem.isSelected) {
                        selectItem(adapterItem);
                    } else {
                        deselectItem(adapterItem);
                    }

                    // Also refreshes the row found by looking up contentItem.listItem in
                    // adapterItems, then updates the count in the title.
                    rvAdapter.notifyItemChanged(rvAdapter.adapterItems.indexOf(adapterItem.contentItem.listItem));
                    refreshTitleSelectedUi();
                }
            }
        });
        ptr_list_rv.getRecyclerView().setAdapter(rvAdapter);

        // Single entry point for loading, chosen by curType. SD card branches first check the card
        // and stop the refresh when it is missing. Disk branches ask mRequestManager and wait for
        // the FMC callbacks. The local branch scans on a worker thread and applies the result on
        // the UI thread.
        ptr_list_rv.setOnPullRefreshListener(() -> {
            if (curType == TAB_SDCARD_ALL) { /** sd**/
                if (isShowNoSdCardUi()) {
                    ptr_list_rv.finishRefresh();
                    return;
                }
                mRequestManager.fetchMediaList(PAGE_SIZE);
            } else if (curType == TAB_SDCARD_PHOTO) {
                if (isShowNoSdCardUi()) {
                    ptr_list_rv.finishRefresh();
                    return;
                }
                mRequestManager.fetchMediaList(PAGE_SIZE, AlbumType.PHOTO);
            } else if (curType == TAB_SDCARD_VIDEO) {
                if (isShowNoSdCardUi()) {
                    ptr_list_rv.finishRefresh();
                    return;
                }
                mRequestManager.fetchMediaList(PAGE_SIZE, AlbumType.VIDEO);
            } else if (curType == TAB_DISK_ALL) { /** flash**/
                mRequestManager.fetchFMCMediaList(PAGE_SIZE);
            } else if (curType == TAB_DISK_PHOTO) {
                mRequestManager.fetchFMCMediaList(PAGE_SIZE, AlbumType.PHOTO);
            } else if (curType == TAB_DISK_VIDEO) {
                mRequestManager.fetchFMCMediaList(PAGE_SIZE, AlbumType.VIDEO);
            } else if (curType == TAB_LOCAL_ALL ||curType == TAB_LOCAL_PHOTO ||curType == TAB_LOCAL_VIDEO){
                // getLocalList replaces dataList off the UI thread, and the UI-thread part then
                // filters it for photo or video. Load-more is enabled but marked as having no more
                // data, because the scan returns everything at once.
                ThreadUtils.runOnNonUIThread(() -> {
                    getLocalList();
                    ThreadUtils.runOnUiThread(() -> {
                        ptr_list_rv.finishRefresh();
                        ptr_list_rv.finishLoadMoreWithNoMoreData();
                        ptr_list_rv.setEnableLoadMore(true);
                        if (dataList != null && dataList.size() > 0) {
                            if (curType == TAB_LOCAL_PHOTO){
                                filterAllPhoto(dataList);
                                if (photoList.size() > 0) {
                                    ptr_list_rv.showContent();
                                    rvAdapter.setItemList(photoList);
                                } else {
                                    rvAdapter.setItemList(new ArrayList<>());
                                    ptr_list_rv.showEmpty();
                                }
                            } else if (curType == TAB_LOCAL_VIDEO) {
                                filterAllVideo(dataList);
                                if (videoList.size() > 0) {
                                    ptr_list_rv.showContent();
                                    rvAdapter.setItemList(videoList);
                                } else {
                                    rvAdapter.setItemList(new ArrayList<>());
                                    ptr_list_rv.showEmpty();
                                }
                            } else {
                                ptr_list_rv.showContent();
                                rvAdapter.setItemList(dataList);
                            }
                        } else {
                            // getLocalList always assigns a new list, so here dataList is empty
                            // rather than null, and the grid is cleared before the empty view
                            // shows.
                            rvAdapter.setItemList(dataList);
                            ptr_list_rv.showEmpty();
                        }
                    });
                });

            }
        });
        // Load-more stays off until a successful first fetch enables it, so an empty or failed
        // list cannot trigger an append.
        ptr_list_rv.setEnableLoadMore(false);

        // Appends the next page for SD card and disk types only. Local types have no branch
        // because a local scan already loads everything.
        ptr_list_rv.setOnPullLoadMoreListener(() -> {
            if (curType == TAB_SDCARD_ALL) {
                mRequestManager.appendMediaList(PAGE_SIZE);
            } else if (curType == TAB_SDCARD_PHOTO) {
                mRequestManager.appendMediaList(PAGE_SIZE, AlbumType.PHOTO);
            } else if (curType == TAB_SDCARD_VIDEO) {
                mRequestManager.appendMediaList(PAGE_SIZE, AlbumType.VIDEO);
            } else if (curType == TAB_DISK_ALL) {
                mRequestManager.appendFMCMediaList(PAGE_SIZE);
            } else if (curType == TAB_DISK_PHOTO) {
                mRequestManager.appendFMCMediaList(PAGE_SIZE, AlbumType.PHOTO);
            } else if (curType == TAB_DISK_VIDEO) {
                mRequestManager.appendFMCMediaList(PAGE_SIZE, AlbumType.VIDEO);
            }
        });

        // Starts the first load for the default SD card / all tab.
        ptr_list_rv.setRefreshing();
    }

    /**
     * Only starts the merge service. Progress and the result come back through the listener from
     * getMergeEventListener.
     */
    private void doMerge(String filePath) {
        MergeIntentService.startMerge(AlbumActivity.this, filePath);
    }

    private MergeEventListener getMergeEventListener() {
        return new MergeEventListener() {
            // Handles merge states 0, 1 and 2, and ignores any other state.
            @Override
            public void call(MergeInfo mergeInfo) {
                // state: 0 开始, 1 进行中, 2 完成
                switch (mergeInfo.getState()) {
                    // When a merge starts, it posts a PanoramaEvent to other subscribers and opens
                    // a fresh progress dialog.
                    case 0: {
                        EventBus.getDefault().post(new PanoramaEvent());
                        showMergeProgressDialog();
                        break;
                    }
                    case 1: {
                        // Passes the service's zero-based progress and count on to the dialog.
                        updateMergeProgress(mergeInfo.getProgress(), mergeInfo.getCount());
                        break;
                    }
                    case 2: {
                        // Any result other than -1 or 1 counts as success. Every outcome refreshes
                        // the list, so a merged output shows up in the grid.
                        hideMergeProgressDialog();

                        // result: -1 失败, 1 取消
                        if (mergeInfo.getResult() == -1) {
                            ToastUtils.showToastShort(R.string.panoramic_merge_fail);
                        } else if (mergeInfo.getResult() == 1) {
                            ToastUtils.showToastShort(R.string.panoramic_merge_cancel);
                        } else {
                            ToastUtils.showToastShort(R.string.panoramic_merge_success);
                        }
                        ptr_list_rv.setRefreshing();
                        break;
                    }
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Any previous dialog is dismissed first, so only one merge dialog is visible. Cancelling
     * stops the merge service and closes the dialog without waiting for state 2.
     */
    private void showMergeProgressDialog() {
        hideMergeProgressDialog();
        mMergeProgressDialog = new MergeProgressDialog(this);
        mMergeProgressDialog.show();
        mMergeProgressDialog.setOnClickListener(new MergeProgressDialog.OnClickListener() {
            @Override
            public void onCancelClick() {
                MergeIntentService.stopMerge(AlbumActivity.this);
                hideMergeProgressDialog();
            }
        });
    }

    private void hideMergeProgressDialog() {
        if (mMergeProgressDialog != null && mMergeProgressDialog.isShowing()) {
            mMergeProgressDialog.dismiss();
        }
    }

    /**
     * Shifts both values up by one before display. For example, progress 0 and count 4 are shown
     * as 1 of 5, and progress 4 as 5 of 5.
     */
    private void updateMergeProgress(int currentIndex, int totalIndex) {
        if (mMergeProgressDialog != null && mMergeProgressDialog.isShowing()) {
            mMergeProgressDialog.updateMergeProgress(currentIndex + 1, totalIndex + 1);
        }
    }

    /**
     * Any deselection clears isAllSelected, so the title's select-all text turns back to "select
     * all".
     */
    private void deselectItem(AlbumListRecyclerAdapterItem adapterItem) {
        adapterItem.contentItem.isSelected = false;
        isAllSelected = false;
        rvAdapter.selectedItems.remove(adapterItem);
        rvAdapter.notifyItemChanged(rvAdapter.adapterItems.indexOf(adapterItem), true);
        setOperateButtonEnable();
    }

    /**
     * Selection order is kept by the queue, and it becomes the download order. isAllSelected turns
     * true when the queue size equals the adapter item list size. For example, picking the 30th of
     * 30 items sets it.
     */
    private void selectItem(AlbumListRecyclerAdapterItem adapterItem) {
        adapterItem.contentItem.isSelected = true;
        rvAdapter.selectedItems.offer(adapterItem);
        isAllSelected = rvAdapter.selectedItems.size() == rvAdapter.getItemList().size();
        rvAdapter.notifyItemChanged(rvAdapter.adapterItems.indexOf(adapterItem), true);
        setOperateButtonEnable();
    }

    /**
     * Delete and download depend only on having a selection. Share has its own rule in
     * isShareButtonEnable.
     */
    private void setOperateButtonEnable() {
        if (rvAdapter.selectedItems.size() > 0) {
            deleteIv.setEnabled(true);
            downloadIv.setEnabled(true);
            shareIv.setEnabled(isShareButtonEnable(rvAdapter.selectedItems));
        } else {
            deleteIv.setEnabled(false);
            downloadIv.setEnabled(false);
            shareIv.setEnabled(isShareButtonEnable(rvAdapter.selectedItems));
        }
    }

    /**
     * Returns false for an empty selection, or if any selected item is a video with a resolution
     * that IxtetoTypeInfo rates HD, or a photo whose local path is DNG. These are the same items
     * that startDownloadMediaList rejects.
     */
    private boolean isShareButtonEnable(Queue<AlbumListRecyclerAdapterItem> selectedItems) {

        // The size check reads rvAdapter.selectedItems directly, which is the same queue the
        // caller passes in.
        if (rvAdapter.selectedItems.size() == 0) {
            return false;
        }
        for (AlbumListRecyclerAdapterItem adapterItem : selectedItems) {

            AlbumMediaWithDownload thumbnailMedia = adapterItem.contentItem.itemInfoHttp;
            // A video with no resolution data is never rejected here, because the null check comes
            // before isVideoHD.
            if ((thumbnailMedia.mAlbumMediaItem.getVideoResolutionAndFps() != null && thumbnailMedia.getAlbumMediaType() == AlbumMediaType.VIDEO && IxtetoTypeInfo.isVideoHD(thumbnailMedia.mAlbumMediaItem.getVideoResolutionAndFps().resolution))
                    || (thumbnailMedia.getAlbumMediaType() == AlbumMediaType.PHOTO && IxtetoTypeInfo.isDNG(thumbnailMedia.getLocalPath()))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        //如果在相册界面拔卡/先拔卡时回到布局默认状态：磁盘-全部
        SDCardState sdCardState = mRequestManager.fetchSaveStatus();
        if ((sdCardState == SDCardState.NO_CARD && curTab != TAB_LOCAL) || sdCardState == SDCardState.CARD_ERROR) {
            curTab = TAB_DISK;
            curType = TAB_DISK_ALL;
            resetView();
            resetTabView();
            tabDiskTv.setBackgroundResource(R.drawable.shape_bg_blue_center);
            tabAllTv.setTextColor(getResources().getColor(R.color.blue));
        }
    }

    /**
     * Both bound views simply close the album.
     */
    @OnClick({2131298871, 2131298390})
    void onBackClick() {
        finish();
    }

    /**
     * With nothing in the grid it shows a warning toast and stays in NORMAL. Otherwise it toggles
     * the mode and swaps the button label, which is what the next click compares against.
     */
    @OnClick(R.id.tvSelect)
    void onSelectClick() {
        if (rvAdapter.getItemCount() == 0) {
            AlbumToastUtils.showAlbumToast(getResources().getString(R.string.album_select_fail_tip), R.mipmap.toast_icon_warn);
            return;
        }
        if (TextUtils.equals(tvSelect.getText().toString(), ResourcesUtils.getString(R.string.select))) {
            switchToCurrentMode(AlbumMode.SELECT);
            tvSelect.setText(R.string.cancel);
        } else {
            switchToCurrentMode(AlbumMode.NORMAL);
            tvSelect.setText(R.string.select);
        }
    }

    /**
     * Refresh is enabled and load-more is disabled until the fetch result arrives. Nothing happens
     * if the SD card tab is already active. Without a card, the no-card view replaces the list and
     * no request is sent.
     */
    @OnClick(R.id.tv_album_sdcard_tab)
    void onSdcardClick() {
        ptr_list_rv.getRefreshLayout().setEnableRefresh(true);
        ptr_list_rv.setEnableLoadMore(false);
        if (curTab != TAB_SDCARD) {
            curTab = TAB_SDCARD;
            curType = TAB_SDCARD_ALL;
            resetTabView();
            tabSdcardTv.setBackgroundResource(R.drawable.shape_bg_blue_conner_left);
            resetBottomTabView();

            if (isShowNoSdCardUi()) { //没卡时不刷新数据源
                return;
            }

            // When the refresh layout is idle, setRefreshing goes through the pull listener.
            // Otherwise the first page is requested directly, because a refresh is already
            // running.
            if (ptr_list_rv.getRefreshLayout().getState() == RefreshState.None) {
                ptr_list_rv.setRefreshing();
            } else {
                mRequestManager.fetchMediaList(PAGE_SIZE);
            }
        }

    }

    private boolean isShowNoSdCardUi() {
        // Has side effects when it returns true: it clears the grid, ends any refresh and shows
        // the no-card empty view. Callers then return without fetching.
        SDCardState sdCardState = mRequestManager.fetchSaveStatus();
        //没卡时显示居中的提示
        if (sdCardState == SDCardState.NO_CARD || sdCardState == SDCardState.CARD_ERROR) {
            rvAdapter.setItemList(new ArrayList<>());
            ptr_list_rv.finishRefresh();
            ptr_list_rv.showEmpty(R.mipmap.icon_nosdcard, ResourcesUtils.getString(R.string.aircraft_self_check_no_sdcard));
            return true;
        }
        return false;
    }

    /**
     * Same flow as onSdcardClick but for FMC lists, with no card check.
     */
    @OnClick(R.id.tv_album_disk_tab)
    void onDiskClick() {
        ptr_list_rv.getRefreshLayout().setEnableRefresh(true);
        ptr_list_rv.setEnableLoadMore(false);
        if (curTab != TAB_DISK) {
            curTab = TAB_DISK;
            curType = TAB_DISK_ALL;
            resetTabView();
            tabDiskTv.setBackgroundResource(R.drawable.shape_bg_blue_center);
            resetBottomTabView();

            if (ptr_list_rv.getRefreshLayout().getState() == RefreshState.None) {
                ptr_list_rv.setRefreshing();
            } else {
                mRequestManager.fetchFMCMediaList(PAGE_SIZE);
            }
        }
    }

    /**
     * Same flow for the local folder. Load-more is not disabled here because the local result
     * handler turns it on and marks it as having no more data.
     */
    @OnClick(R.id.tv_album_local_tab)
    void onLocalClick() {
        ptr_list_rv.getRefreshLayout().setEnableRefresh(true);
        if (curTab != TAB_LOCAL) {
            curTab = TAB_LOCAL;
            curType = TAB_LOCAL_ALL;
            resetTabView();
            tabLocalTv.setBackgroundResource(R.drawable.shape_bg_blue_conner_right);
            resetBottomTabView();
            if (ptr_list_rv.getRefreshLayout().getState() == RefreshState.None) {
                ptr_list_rv.setRefreshing();
            } else {
                // Repeats the local branch of the pull listener without filtering, because curType
                // is always local / all at this point.
                ThreadUtils.runOnNonUIThread(() -> {
                    getLocalList();
                    ThreadUtils.runOnUiThread(() -> {
                        ptr_list_rv.finishRefresh();
                        ptr_list_rv.finishLoadMoreWithNoMoreData();
                        ptr_list_rv.setEnableLoadMore(true);
                        if (dataList != null && dataList.size() > 0) {
                            ptr_list_rv.showContent();
                            rvAdapter.setItemList(dataList);
                        } else {
                            rvAdapter.setItemList(dataList);
                            ptr_list_rv.showEmpty();
                        }
                    });
                });
            }
        }
    }

    /**
     * Runs even when All is already selected, so tapping it also reloads. curType is updated
     * before the card check, so a later refresh uses the new type.
     */
    @OnClick(R.id.tv_album_all_tab)
    void onTabAllClick() {
        resetView();
        tabAllTv.setTextColor(getResources().getColor(R.color.blue));
        if (curTab == TAB_SDCARD){
            curType = TAB_SDCARD_ALL;

            if (isShowNoSdCardUi()) {
                return;
            }
            if (ptr_list_rv.getRefreshLayout().getState() == RefreshState.None) {
                ptr_list_rv.setRefreshing();
            } else {
                mRequestManager.fetchMediaList(PAGE_SIZE);
            }

        } else if (curTab == TAB_DISK) {
            curType = TAB_DISK_ALL;
            if (ptr_list_rv.getRefreshLayout().getState() == RefreshState.None) {
                ptr_list_rv.setRefreshing();
            } else {
                mRequestManager.fetchFMCMediaList(PAGE_SIZE);
            }
        } else if (curTab == TAB_LOCAL){
            curType = TAB_LOCAL_ALL;
            if (ptr_list_rv.getRefreshLayout().getState() == RefreshState.None) {
                ptr_list_rv.setRefreshing();
            } else {
                ThreadUtils.runOnNonUIThread(() -> {
                    getLocalList();
                    ThreadUtils.runOnUiThread(() -> {
                        ptr_list_rv.finishRefresh();
                        ptr_list_rv.finishLoadMoreWithNoMoreData();
                        ptr_list_rv.setEnableLoadMore(true);
                        if (dataList != null && dataList.size() > 0) {
                            ptr_list_rv.showContent();
                            rvAdapter.setItemList(dataList);
                        } else {
                            rvAdapter.setItemList(dataList);
                            ptr_list_rv.showEmpty();
                        }
                    });
                });
            }
        }
    }

    /**
     * Sets the photo type for the active top tab and reloads. The local tab rescans and then
     * filters dataList into photoList.
     */
    @OnClick(R.id.tv_album_photo_tab)
    void onTabPhotoClick() {
        resetView();
        tabPhotoTv.setTextColor(getResources().getColor(R.color.blue));
        if (curTab == TAB_SDCARD) {
            curType = TAB_SDCARD_PHOTO;

            if(isShowNoSdCardUi()){
                return;
            }

            if (ptr_list_rv.getRefreshLayout().getState() == RefreshState.None) {
                ptr_list_rv.setRefreshing();
            } else {
                mRequestManager.fetchMediaList(PAGE_SIZE, AlbumType.PHOTO);
            }
        } else if (curTab == TAB_DISK) {
            curType = TAB_DISK_PHOTO;
            if (ptr_list_rv.getRefreshLayout().getState() == RefreshState.None) {
                ptr_list_rv.setRefreshing();
            } else {
                mRequestManager.fetchFMCMediaList(PAGE_SIZE, AlbumType.PHOTO);
            }
        }else if (curTab == TAB_LOCAL){
            curType = TAB_LOCAL_PHOTO;
            if (ptr_list_rv.getRefreshLayout().getState() == RefreshState.None) {
                ptr_list_rv.setRefreshing();
            } else {
                ThreadUtils.runOnNonUIThread(() -> {
                    getLocalList();
                    ThreadUtils.runOnUiThread(() -> {
                        ptr_list_rv.finishRefresh();
                        ptr_list_rv.finishLoadMoreWithNoMoreData();
                        ptr_list_rv.setEnableLoadMore(true);
                        if (dataList != null && dataList.size() > 0) {
                            filterAllPhoto(dataList);
                            if (photoList.size() > 0) {
                                ptr_list_rv.showContent();
                                rvAdapter.setItemList(photoList);
                            } else {
                                rvAdapter.setItemList(new ArrayList<>());
                                ptr_list_rv.showEmpty();
                            }
                        } else {
                            rvAdapter.setItemList(new ArrayList<>());
                            ptr_list_rv.showEmpty();
                        }
                    });
                });
            }
        }
    }


    /**
     * Video counterpart of onTabPhotoClick. On the local tab, videoList holds only items whose
     * type is VIDEO.
     */
    @OnClick(R.id.tv_album_video_tab)
    void onTabVideoClick() {
        resetView();
        tabVideoTv.setTextColor(getResources().getColor(R.color.blue));
        if (curTab == TAB_SDCARD) {
            curType = TAB_SDCARD_VIDEO;

            if ( isShowNoSdCardUi()) {
                return;
            }

            if (ptr_list_rv.getRefreshLayout().getState() == RefreshState.None) {
                ptr_list_rv.setRefreshing();
            } else {
                mRequestManager.fetchMediaList(PAGE_SIZE, AlbumType.VIDEO);
            }
        } else if (curTab == TAB_DISK) {
            curType = TAB_DISK_VIDEO;
            if (ptr_list_rv.getRefreshLayout().getState() == RefreshState.None) {
                ptr_list_rv.setRefreshing();
            } else {
                mRequestManager.fetchFMCMediaList(PAGE_SIZE, AlbumType.VIDEO);
            }
        }else if (curTab == TAB_LOCAL){
            curType = TAB_LOCAL_VIDEO;
            if (ptr_list_rv.getRefreshLayout().getState() == RefreshState.None) {
                ptr_list_rv.setRefreshing();
            } else {
                ThreadUtils.runOnNonUIThread(() -> {
                    getLocalList();
                    ThreadUtils.runOnUiThread(() -> {
                        ptr_list_rv.finishRefresh();
                        ptr_list_rv.finishLoadMoreWithNoMoreData();
                        ptr_list_rv.setEnableLoadMore(true);
                        if (dataList != null && dataList.size() > 0) {
                            filterAllVideo(dataList);
                            if (videoList.size() > 0){
                                ptr_list_rv.showContent();
                                rvAdapter.setItemList(videoList);
                            } else {
                                rvAdapter.setItemList(new ArrayList<>());
                                ptr_list_rv.showEmpty();
                            }
                        } else {
                            rvAdapter.setItemList(new ArrayList<>());
                            ptr_list_rv.showEmpty();
                        }
                    });
                });
            }
        }
    }

    /**
     * Builds shareMediaList from the selection. Local-tab items always count, and remote items
     * count only when their download has succeeded. If nothing is missing, the list is shared at
     * once on a background thread. Otherwise a note dialog offers to download first, and
     * isShareAsync stays set until that dialog is cancelled or the share finishes.
     */
    @OnClick(R.id.iv_list_share)
    void onShareClick() {
        if (isShareAsync) {
            return;
        }
        isShareAsync = true;
        shareMediaList.clear();
        boolean isMediaNotDownload = false;
        // 待分享列表 已下载的列表中包含点击分享时选中的项

        for (AlbumListRecyclerAdapterItem selectedItem : rvAdapter.selectedItems) {
            // Each selected row carries its media in contentItem.itemInfoHttp, which is the object
            // both shared and downloaded.
            AlbumMediaWithDownload contentMedia = selectedItem.contentItem.itemInfoHttp;

            //本地相册的内容不需要下载，直接分享
            if (curTab == TAB_LOCAL) {
                shareMediaList.add(contentMedia);
                continue;
            }
            if (contentMedia.getDownloadState() != FileDownloadState.DOWN_SUCCESS) {
                isMediaNotDownload = true;
                continue;
            }
            shareMediaList.add(contentMedia);
        }

        //不存在未下载的分享资源
        if (!isMediaNotDownload) {
            // This includes the case where every selected item is local or already downloaded.
            shareListMediaAsync(shareMediaList);
        } else {
            //分享 文件不在下载列表内，无法分享
            if (shareMediaList.size() == 0) {
                // The message differs only by whether any selected item was already downloaded.
                showShareNoteDialog(R.string.album_share_file_not_download);
            } else {
                showShareNoteDialog(R.string.album_share_some_file_not_download);
            }
        }

    }

    /**
     * Confirming sets isSharing and sends the selection into the download chain, which skips items
     * already downloaded because they are already in shareMediaList. Cancelling only releases the
     * isShareAsync guard.
     */
    private void showShareNoteDialog(int message) {
        notificationDialog = new NotificationDialog(this, R.layout.common_dialog_notification_no_title);
        notificationDialog.setContent(ResourcesUtils.getString(message))
                .setOkClickListener(R.string.album_share_download, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isSharing = true;
                        startDownloadMediaList();
                        notificationDialog.dismissDialog();
                    }
                })
                .setCancelClickListener(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isShareAsync = false;
                        notificationDialog.dismissDialog();
                    }
                });
        notificationDialog.showDialog();
    }

    /**
     * isShareAsync is cleared on the worker thread after shareListMedia returns, so another share
     * can start only once the chooser has been launched.
     */
    private void shareListMediaAsync(final List<AlbumMediaWithDownload> mediaList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                shareListMedia(mediaList);
                isShareAsync = false;
            }
        }).start();
    }

    private void shareListMedia(List<AlbumMediaWithDownload> list) {
        Intent shareIntent = new Intent();
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (list.size() == 1) {
            boolean isImageType = true;
            if (list.get(0).getAlbumMediaType() == AlbumMediaType.PHOTO) {
                shareIntent.setType("image/*");
            } else {
                isImageType = false;
                shareIntent.setType("video/*");
            }
            File file = new File(list.get(0).getOriginLocalPath());
            file.deleteOnExit();
            //判断当前的API 是否大于24  适配7.0的分享文件
            Uri uri;
            // For a single photo, a failed insert leaves the URI null, so the intent carries a
            // null stream extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (isImageType) {
                    String shareImageStr = insertImageSystem(IxtetoConfigManager.instance().getAppContext(), list.get(0).getOriginLocalPath());
                    if (!TextUtils.isEmpty(shareImageStr)) {
                        uri = Uri.parse(shareImageStr);
                    } else {
                        uri = null;
                    }
                } else {
                    Uri photoURI = FileProvider.getUriForFile(IxtetoConfigManager.instance().getAppContext(), "com.ixteto.modelb.fileprovider", file);
                    uri = photoURI;
                }
            } else {
                uri = Uri.fromFile(file);

            }
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            boolean isPhoto = false;
            boolean isVideo = false;
            for (AlbumMediaWithDownload albumMedia : list) {
                if (albumMedia.getAlbumMediaType() == AlbumMediaType.PHOTO) {
                    isPhoto = true;
                } else {
                    isVideo = true;
                }
            }

            // For a mixed list isImageType stays false, so photos are also shared through
            // FileProvider rather than MediaStore.
            boolean isImageType = false;
            if (!isPhoto && isVideo) {
                shareIntent.setType("video/*");
                isImageType = false;
            } else if (!isVideo && isPhoto) {
                shareIntent.setType("image/*");
                isImageType = true;
            } else {
                shareIntent.setType("*/*");
            }

            ArrayList<Uri> uriList = new ArrayList<Uri>();
            Uri uri = null;
            for (AlbumMediaWithDownload albumMedia : list) {
                uri = null;
                File file = new File(albumMedia.getOriginLocalPath());
                file.deleteOnExit();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    if (isImageType) {
                        String shareImageStr = insertImageSystem(IxtetoConfigManager.instance().getAppContext(), albumMedia.getOriginLocalPath());
                        if (!TextUtils.isEmpty(shareImageStr)) {
                            uri = Uri.parse(shareImageStr);
                        }
                    } else {
                        Uri photoURI = FileProvider.getUriForFile(IxtetoConfigManager.instance().getAppContext(), "com.ixteto.modelb.fileprovider", file);
                        uri = photoURI;
                    }

                } else {
                    uri = Uri.fromFile(file);
                }
                // Items whose URI could not be built are dropped. For example, three photos with
                // one failed insert send two URIs.
                if (uri != null) {
                    uriList.add(uri);
                }
            }
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        }
        // Runs on the share worker thread, and the chooser is not opened once the activity is
        // finishing.
        if (!isFinishing()) {
            startActivity(Intent.createChooser(shareIntent, getTitle()));
        }
    }

    //安卓7.0中把图片插入系统相册后再分享出去；插入失败时返回原路径
    private String insertImageSystem(Context context, String imagePath) {
        // The callers parse the returned string as a URI and treat an empty result as no URI.
        String result = imagePath;
        try {
            //转化图片
            result = MediaStore.Images.Media.insertImage(context.getContentResolver(), imagePath, "", "");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * downloadQueueSize is set before the confirmation and chooses the singular or plural message.
     * Confirming hands the selection to startDownloadMediaList, and declining changes nothing.
     */
    @OnClick(R.id.iv_list_download)
    void onDownloadClick() {
        downloadQueueSize = rvAdapter.selectedItems.size();
        if (downloadQueueSize > 0) {
            final ConfirmDialog cd = new ConfirmDialog(this);
            String message = getResources().getString(R.string.multimedia_select_item_download, downloadQueueSize);
            if (downloadQueueSize <= 1) {
                message = getResources().getString(R.string.multimedia_select_item_download_one, downloadQueueSize);
            }
            cd.setContent(message);
            cd.setDialogListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onYesClick() {
                    startDownloadMediaList();
                }

                @Override
                public void onNoClick() {
                }
            });
            cd.show();
        }
    }

    /**
     * The toggle follows isAllSelected, so a partly selected grid becomes fully selected on the
     * first click.
     */
    @OnClick(R.id.tv_title_select_count)
    void doAllSelect() {
        if (!isAllSelected) {
            selectAllItems();
        } else {
            deselectAllItems();
        }
        refreshTitleSelectedUi();
    }

    /**
     * The confirmation cannot be dismissed by tapping outside. On yes, the progress notice opens
     * and the delete goes to the presenter for SD card or disk, with results arriving in
     * mediaDeleted and mediaDeleteFailed, or to deleteLocalFile for the local tab.
     */
    @OnClick(R.id.iv_list_delete)
    void onDeleteClick() {
        downloadQueueSize = rvAdapter.selectedItems.size();
        if (downloadQueueSize > 0) {
            final ConfirmDialog cd = new ConfirmDialog(this);
            String message = getResources().getString(R.string.multimedia_select_item_delete, downloadQueueSize);
            if (downloadQueueSize <= 1) {
                message = getResources().getString(R.string.multimedia_select_item_delete_one, downloadQueueSize);
            }
            cd.setContent(message);
            cd.setDialogListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onYesClick() {
                    showDeleteDialog();
                    if (curTab == TAB_SDCARD) {
                        mRequestManager.deleteMediaList(convert(rvAdapter.selectedItems));
                    } else if (curTab == TAB_DISK) {
                        mRequestManager.deleteFMCMediaList(convert(rvAdapter.selectedItems));
                    } else if (curTab == TAB_LOCAL){
                        deleteLocalFile();
                    }
                }

                @Override
                public void onNoClick() {
                }
            });
            cd.setCancelable(false);
            cd.show();
        }
    }
    /**
     * The notice stays open until a delete result handler dismisses it.
     */
    private void showDeleteDialog() {
        deleteNoticeDialog = new NoticeDialog(this);
        deleteNoticeDialog.show();
        deleteNoticeDialog.setContent(R.string.camera_album_delete);
        deleteNoticeDialog.setButton(R.string.cancel);
    }

    /**
     * Unwraps the queued rows into media objects in selection order for the presenter delete
     * calls.
     */
    private List<AlbumMediaWithDownload> convert(Queue<AlbumListRecyclerAdapterItem> selectedItems) {
        List<AlbumMediaWithDownload> list = new ArrayList<>();
        for (AlbumListRecyclerAdapterItem item : selectedItems) {
            list.add(item.contentItem.itemInfoHttp);
        }
        return list;
    }
    /**
     * Counts successful local deletions. It is reset at the start of each local delete and only
     * incremented on the UI thread.
     */
    int count = 0;
    /**
     * The selection is copied first so that clearing rvAdapter.selectedItems on the UI thread
     * cannot disturb the worker loop. Each file is deleted off the UI thread, and its result is
     * posted back. When the success count reaches the copied size, for example the third success
     * out of 3, it refreshes, clears the selection, returns to NORMAL and toasts. Any failure
     * refreshes and returns to NORMAL without a toast.
     */
    private void deleteLocalFile(){
        Queue<AlbumListRecyclerAdapterItem> albumListRecyclerAdapterItems = new LinkedList<>(rvAdapter.selectedItems);
        ThreadUtils.runOnNonUIThread(() -> {
            count = 0;
            for (AlbumListRecyclerAdapterItem adapterItem : albumListRecyclerAdapterItems) {
                AlbumMediaWithDownload thumbnailMedia = adapterItem.contentItem.itemInfoHttp;
                String localPath = thumbnailMedia.getLocalPath();
                // Items with an empty local path are skipped without posting any result.
                if (TextUtils.isEmpty(localPath)){
                    continue;
                }
                boolean deleteResult;
                // Panorama paths go through PanoramicUtils, and everything else is a single
                // File.delete.
                if (PanoramicUtils.isPanorama(localPath)) {
                    deleteResult = PanoramicUtils.delPanoramicFile(localPath);
                }else {
                    File sourceFile = new File(localPath);
                    deleteResult = sourceFile.delete();
                }
                boolean finalDeleteResult = deleteResult;
                ThreadUtils.runOnUiThread(() -> {
                    // Clears Glide's memory cache on each result so the grid stops reusing bitmaps
                    // held in memory for the removed files.
                    Glide.get(IxtetoBaseApplication.getAppContext()).clearMemory();
                    if (finalDeleteResult) {
                        count++;
                        if (count == albumListRecyclerAdapterItems.size()) {
                            if (deleteNoticeDialog.isShowing()) {
                                deleteNoticeDialog.dismiss();
                            }
                            ptr_list_rv.setRefreshing();
                            rvAdapter.selectedItems.clear();
                            switchToCurrentMode(AlbumMode.NORMAL);
                            AlbumToastUtils.showAlbumToast(getResources().getString(R.string.delete_success), R.mipmap.icon_album_toast_success);
                        }
                    } else {
                        if (deleteNoticeDialog.isShowing()) {
                            deleteNoticeDialog.dismiss();
                        }
                        ptr_list_rv.setRefreshing();
                        rvAdapter.selectedItems.clear();
                        switchToCurrentMode(AlbumMode.NORMAL);
                    }
                });
            }
        });
    }
    /**
     * Collects rows to drop from the queue: HD videos and DNG photos, which cannot be downloaded,
     * and, while sharing, items already downloaded. If any unsupported item is found, a
     * confirmation appears first and declining leaves the queue unchanged. The batch size is
     * recounted after removal, so 4 selected with one DNG becomes 3.
     */
    private void startDownloadMediaList() {
        List<AlbumListRecyclerAdapterItem> tempItems = new ArrayList<>();

        boolean isMediaNotMatch = false; //文件不匹配
        for (AlbumListRecyclerAdapterItem adapterItem : rvAdapter.selectedItems) {
            AlbumMediaWithDownload thumbnailMedia = adapterItem.contentItem.itemInfoHttp;

            if ((thumbnailMedia.mAlbumMediaItem.getVideoResolutionAndFps() != null && thumbnailMedia.getAlbumMediaType() == AlbumMediaType.VIDEO && IxtetoTypeInfo.isVideoHD(thumbnailMedia.mAlbumMediaItem.getVideoResolutionAndFps().resolution))
                    || (thumbnailMedia.getAlbumMediaType() == AlbumMediaType.PHOTO && IxtetoTypeInfo.isDNG(thumbnailMedia.getLocalPath()))) {
                isMediaNotMatch = true;
                tempItems.add(adapterItem);
            }

            //分享时已下载的文件无需再次下载
            if (isSharing && thumbnailMedia.getDownloadState() == FileDownloadState.DOWN_SUCCESS) {
                // A row that is both unsupported and already downloaded is added twice, and
                // removeAll drops it either way.
                tempItems.add(adapterItem);
            }
        }

        if (isMediaNotMatch) {
            final ConfirmDialog cd = new ConfirmDialog(this);
            cd.setTitle(R.string.note);
            cd.setContent(R.string.multimedia_download_check_failed_notify_content);
            cd.setDialogListener(new ConfirmDialog.ConfirmDialogListener() {
                // Yes removes the unsupported rows and starts the remaining downloads. No keeps
                // the selection as it is.
                @Override
                public void onYesClick() {//移除不符合条件并且可以下载
                    rvAdapter.selectedItems.removeAll(tempItems);
                    downloadQueueSize = rvAdapter.selectedItems.size();
                    startDownload();
                }

                @Override
                public void onNoClick() {
                }
            });
            cd.show();
        } else {
            rvAdapter.selectedItems.removeAll(tempItems);
            downloadQueueSize = rvAdapter.selectedItems.size();
            startDownload();
        }

    }

    /**
     * Takes the head of the queue as the current item. An empty queue ends the batch by returning
     * to NORMAL. Otherwise it refreshes the item's local path before the download request and
     * opens the progress dialog. Later items are started by mediaDownloadCompleted or
     * ReceiveAblumResponseEvent.
     */
    private void startDownload() {
        adapterItem = rvAdapter.selectedItems.poll();
        if (adapterItem == null) {
            switchToCurrentMode(AlbumMode.NORMAL);
            return;
        }
        if (isSharing) {
            shareMediaList.add(adapterItem.contentItem.itemInfoHttp);
        }
        adapterItem.contentItem.itemInfoHttp.updateLocalPath();
        mRequestManager.startDownloadMedia(adapterItem.contentItem.itemInfoHttp);
        downloadDialog = new AlbumDownloadDialog(this);
        // Cancelling drops any pending share, zeroes the batch size, returns to NORMAL (which
        // deselects the remaining queued rows), cancels the current transfer and reloads the
        // adapter data.
        downloadDialog.setOnCancelClickListener(() -> {
            if (isSharing) {
                isSharing = false;
                isShareAsync = false;
            }
            downloadQueueSize = 0;
            downloadDialog.dismiss();
            switchToCurrentMode(AlbumMode.NORMAL);
            mRequestManager.cancelDownloadMedia(adapterItem.contentItem.itemInfoHttp);
            //待下载一组数据中断下载之后，将此时的下载列表重新刷新显示给用户
            rvAdapter.refreshData();
        });
        downloadDialog.show();
        // On the device type reported by isWiMaxDevice, the label and thumbnail are filled in at
        // once. With 3 queued, polling one leaves 2, so the label reads "1/3".
        if (DeviceTypeManager.getInstance().isWiMaxDevice()) {
            downloadDialog.setTotalProcess((downloadQueueSize - rvAdapter.selectedItems.size()) + "/" + downloadQueueSize);
            downloadDialog.setImgThumb(adapterItem.contentItem.itemInfoHttp.mAlbumMediaItem.getSmallThumbnail());
        }
    }

    /**
     * The filtered lists are dropped because they belong to the previous top tab, and the bottom
     * tabs go back to All.
     */
    private void resetBottomTabView() {
        photoList = null;
        videoList = null;
        resetView();
        tabAllTv.setTextColor(getResources().getColor(R.color.blue));
    }

    /**
     * Clears all three top-tab backgrounds, and the caller then highlights the active one.
     */
    private void resetTabView() {
        tabSdcardTv.setBackgroundColor(getResources().getColor(R.color.transparent));
        tabDiskTv.setBackgroundColor(getResources().getColor(R.color.transparent));
        tabLocalTv.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * Sets all three bottom-tab labels to white, and the caller then colours the active one blue.
     */
    private void resetView() {
        tabAllTv.setTextColor(getResources().getColor(R.color.white));
        tabPhotoTv.setTextColor(getResources().getColor(R.color.white));
        tabVideoTv.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Every item that is not a VIDEO counts as a photo. The list instance is reused between calls,
     * and null input gives an empty list.
     */
    private void filterAllPhoto(List<AlbumMediaWithDownload> albumMediaList){
        if (photoList == null) {
            photoList = new ArrayList<>();
        } else {
            photoList.clear();
        }
        if (albumMediaList != null){
            for(AlbumMediaWithDownload mediaWithDownload : albumMediaList){
                if(mediaWithDownload.getAlbumMediaType() != AlbumMediaType.VIDEO){
                    photoList.add(mediaWithDownload);
                }
            }
        }
    }
    /**
     * Keeps only VIDEO items in the reused videoList, and null input gives an empty list.
     */
    private void filterAllVideo(List<AlbumMediaWithDownload> albumMediaList){
        if (videoList == null) {
            videoList = new ArrayList<>();
        } else {
            videoList.clear();
        }
        if (albumMediaList != null){
            for(AlbumMediaWithDownload mediaWithDownload : albumMediaList){
                if(mediaWithDownload.getAlbumMediaType() == AlbumMediaType.VIDEO){
                    videoList.add(mediaWithDownload);
                }
            }
        }
    }

    /*获取本地相册列表*/
    private void getLocalList() {
        // Rebuilds dataList from scratch: one entry per album file not ending in ".temp", and one
        // per panorama temp subfolder, represented by its first listed file. Every path field of
        // an entry points at the same file. The result is sorted newest first.
        dataList = new ArrayList<>();
        File fileAlbum = FileUtils.getAlbumFile();
        File[] files  = fileAlbum.listFiles();
        // The pattern runs from year down to seconds with fixed-width fields, so comparing the
        // formatted strings gives the same order as comparing the times.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (files != null){
            for (File file : files){
                if (!file.getName().endsWith(".temp")){
                    String time = format.format(new Date(file.lastModified()));
                    LocalAlbumBean localAlbumBean = new LocalAlbumBean();
                    localAlbumBean.setFileTimeString(time);
                    localAlbumBean.setOriginalMedia(file.getAbsolutePath());
                    localAlbumBean.setSmallThumbnail(file.getAbsolutePath());
                    localAlbumBean.setLargeThumbnail(file.getAbsolutePath());
                    localAlbumBean.setVideoPlayUrl(file.getAbsolutePath());
                    dataList.add(new AlbumMediaWithDownload(localAlbumBean));
                }
            }
        }

        // Each subfolder with at least one file becomes one grid entry, and empty subfolders are
        // skipped.
        File dirsList = FileUtils.getPanorTempDir();
        FileFilter filter = File::isDirectory;
        File[] listFiles = dirsList.listFiles(filter);
        for (int i = 0; listFiles != null && i < listFiles.length; i++){
            File[] fileList = listFiles[i].listFiles();
            if (fileList != null && fileList.length != 0){
                // File.listFiles gives no ordering guarantee, so which file stands for the folder
                // depends on the file system.
                File file = fileList[0];
                String time = format.format(new Date(file.lastModified()));
                LocalAlbumBean localAlbumBean = new LocalAlbumBean();
                localAlbumBean.setFileTimeString(time);
                localAlbumBean.setOriginalMedia(file.getAbsolutePath());
                localAlbumBean.setSmallThumbnail(file.getAbsolutePath());
                localAlbumBean.setLargeThumbnail(file.getAbsolutePath());
                localAlbumBean.setVideoPlayUrl(file.getAbsolutePath());
                // Panorama entries use the two-argument constructor, which also receives the
                // representative file path.
                dataList.add(new AlbumMediaWithDownload(localAlbumBean, file.getAbsolutePath()));
            }
        }
        // Sorts in descending order by swapping o1 and o2 in the comparison. If either time string
        // is null the comparator returns 1.
        Collections.sort(dataList, (o1, o2) -> {
            if (o2.mAlbumMediaItem.getFileTimeString() == null || o1.mAlbumMediaItem.getFileTimeString() == null) {
                return 1;
            }
            return o2.mAlbumMediaItem.getFileTimeString().compareTo(o1.mAlbumMediaItem.getFileTimeString());
        });
    }

    /**
     * NORMAL shows the tabs, hides the operation bar and title controls, resets the select label
     * and clears every selection. SELECT hides the tabs, shows the operation bar with download
     * hidden on the local tab, shows the select tip, and updates which buttons are enabled.
     */
    private void switchToCurrentMode(AlbumMode mode) {
        this.albumMode = mode;
        switch (mode) {
            case NORMAL:
                topTabLayout.setVisibility(View.VISIBLE);
                bottomTabLayout.setVisibility(View.VISIBLE);
                mOperateLayout.setVisibility(View.GONE);
                selectCountTv.setVisibility(View.GONE);
                selectAllTv.setVisibility(View.GONE);

                tvSelect.setText(R.string.select);

                deselectAllItems();
                refreshTitleSelectedUi();
                break;
            case SELECT:
                if (curTab == TAB_LOCAL) {
                    downloadIv.setVisibility(View.GONE);
                } else {
                    downloadIv.setVisibility(View.VISIBLE);
                }
                topTabLayout.setVisibility(View.GONE);
                bottomTabLayout.setVisibility(View.GONE);
                mOperateLayout.setVisibility(View.VISIBLE);
                selectCountTv.setVisibility(View.VISIBLE);
                selectCountTv.setText(R.string.album_select_tip);
                selectAllTv.setVisibility(View.VISIBLE);

                setOperateButtonEnable();
                break;
        }

    }

    /**
     * The plural string is used only for more than one selected item, so 0 and 1 both use the
     * singular form.
     */
    private void refreshTitleSelectedUi() {
        if (rvAdapter.selectedItems.size() > 1) {
            selectCountTv.setText(getResources().getString(R.string.album_has_selected_s, rvAdapter.selectedItems.size()));
        } else {
            selectCountTv.setText(getResources().getString(R.string.album_has_selected_one, rvAdapter.selectedItems.size()));
        }
        selectAllTv.setText(ResourcesUtils.getString(isAllSelected ? R.string.multimedia_select_clear_all : R.string.multimedia_select_select_all));
    }

    /**
     * The queue is cleared first so repeated select-all cannot queue a row twice. Only type 1
     * content rows are selected, in adapter order, which becomes the download order.
     */
    private void selectAllItems() {
        rvAdapter.selectedItems.clear();
        for (AlbumListRecyclerAdapterItem adapterItem : rvAdapter.adapterItems) {

            // Rows of other types are full-width and never selectable.
            if (adapterItem.type == 1) {
                adapterItem.contentItem.isSelected = true;
                rvAdapter.selectedItems.offer(adapterItem);
            }
        }
        isAllSelected = true;
        rvAdapter.notifyDataSetChanged();
        setOperateButtonEnable();
    }

    /**
     * Removes content rows from the queue and zeroes downloadQueueSize. Because
     * switchToCurrentMode(NORMAL) calls this, leaving SELECT mode also ends any pending batch
     * count.
     */
    private void deselectAllItems() {
        for (AlbumListRecyclerAdapterItem adapterItem : rvAdapter.adapterItems) {
            if (adapterItem.type == 1) {
                adapterItem.contentItem.isSelected = false;
                rvAdapter.selectedItems.remove(adapterItem);
            }
        }
        downloadQueueSize = 0;
        isAllSelected = false;
        rvAdapter.notifyDataSetChanged();
    }

    /**
     * No notifications are handled by this screen.
     */
    @Override
    public void receiveNotification(NotificationType type, Object userData) {
    }

    /**
     * Results are ignored unless the SD card tab is still active. The SD card photo and video tabs
     * also land here. A first page shorter than 30 is marked as the last, and load-more is
     * switched on either way so the footer can show that state.
     */
    @Override
    public void mediaListFetched(List<AlbumMediaWithDownload> thumbnails, AlbumMediaWithDownload media) {
        if (curTab == TAB_SDCARD) {
            ptr_list_rv.finishRefresh();
            dataList = thumbnails;
            if (thumbnails != null && thumbnails.size() > 0) {
                ptr_list_rv.showContent();
                rvAdapter.setItemList(thumbnails);
                if (thumbnails.size() < PAGE_SIZE) {
                    ptr_list_rv.finishLoadMoreWithNoMoreData();
                }
                ptr_list_rv.setEnableLoadMore(true);
            } else {
                rvAdapter.setItemList(new ArrayList<>());
                ptr_list_rv.showEmpty();
            }
        }

    }

    /**
     * Shows the error view only while the SD card tab is active, so a late failure cannot cover
     * another source's list.
     */
    @Override
    public void mediaListFetchFailed() {
        if (curTab == TAB_SDCARD) {
            ptr_list_rv.finishRefresh();
            ptr_list_rv.showError();
        }
    }

    /**
     * Skipped while another activity, such as the preview, is on top. Thirty or more new items
     * leave paging open, and fewer mark the end. The adapter then reloads through refreshData
     * instead of being given the thumbnails.
     */
    @Override
    public void mediaListAppended(List<AlbumMediaWithDownload> thumbnails) {
        if (!this.isTopActivity(this)) { //不在相册时,不处理加载
            return;
        }

        if (curTab == TAB_SDCARD) {
            if (thumbnails != null && thumbnails.size() >= PAGE_SIZE) {
                ptr_list_rv.finishLoadMore(false);
                ptr_list_rv.setEnableLoadMore(true);
            } else {
                ptr_list_rv.finishLoadMoreWithNoMoreData();
                ptr_list_rv.setEnableLoadMore(true);
            }

            rvAdapter.refreshData();
            rvAdapter.notifyItemChanged(rvAdapter.curAdapterIndex, true);
        }

    }

    /**
     * The count-only variant is not used by this screen.
     */
    @Override
    public void mediaListAppended(int count) {

    }

    /**
     * Ends the load-more spinner only for the SD card tab. Passing false leaves paging open for a
     * retry.
     */
    @Override
    public void mediaListAppendFailed() {
        if (curTab == TAB_SDCARD) {
            ptr_list_rv.finishLoadMore(false);
        }
    }

    /**
     * Disk-tab counterpart of mediaListFetched, with the same 30-item end-of-data rule.
     */
    @Override
    public void mediaFMCListFetched(List<AlbumMediaWithDownload> thumbnails, AlbumMediaWithDownload media) {
        if (curTab == TAB_DISK) {
            ptr_list_rv.finishRefresh();
            dataList = thumbnails;
            if (thumbnails != null && thumbnails.size() > 0) {
                ptr_list_rv.showContent();
                rvAdapter.setItemList(thumbnails);
                if (thumbnails.size() < PAGE_SIZE) {
                    ptr_list_rv.finishLoadMoreWithNoMoreData();
                }
                ptr_list_rv.setEnableLoadMore(true);
            } else {
                rvAdapter.setItemList(new ArrayList<>());
                ptr_list_rv.showEmpty();
            }

        }
    }

    /**
     * Shows the error view only while the disk tab is active.
     */
    @Override
    public void mediaFMCListFetchFailed() {
        if (curTab == TAB_DISK) {
            ptr_list_rv.finishRefresh();
            ptr_list_rv.showError();
        }
    }

    /**
     * Disk-tab counterpart of mediaListAppended, also skipped when the album is not on top.
     */
    @Override
    public void mediaFMCListAppended(List<AlbumMediaWithDownload> thumbnails) {
        if (!this.isTopActivity(this)) { //不在相册时,不处理加载
            return;
        }
        if (curTab == TAB_DISK) {

            if (thumbnails != null && thumbnails.size() >= PAGE_SIZE) {
                ptr_list_rv.finishLoadMore(false);
                ptr_list_rv.setEnableLoadMore(true);
            } else {
                ptr_list_rv.finishLoadMoreWithNoMoreData();
                ptr_list_rv.setEnableLoadMore(true);
            }

            rvAdapter.refreshData();
            rvAdapter.notifyItemChanged(rvAdapter.curAdapterIndex, true);
        }
    }

    /**
     * Ends the disk-tab load-more spinner without marking the end of the data.
     */
    @Override
    public void mediaFMCListAppendFailed() {
        if (curTab == TAB_DISK) {
            ptr_list_rv.finishLoadMore(false);
        }
    }

    /**
     * HD detection needs no UI here, because HD videos are filtered out before download and share.
     */
    @Override
    public void videoHdDetected(AlbumMediaWithDownload media) {
    }

    /**
     * Updates the label when the presenter reports a start. With 5 queued and 4 still waiting it
     * shows "1/5", and it also shows the new item's thumbnail.
     */
    @Override
    public void mediaDownloadStarted(AlbumMediaWithDownload media) {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.setTotalProcess((downloadQueueSize - rvAdapter.selectedItems.size()) + "/" + downloadQueueSize);
            downloadDialog.setImgThumb(media.mAlbumMediaItem.getSmallThumbnail());
        }

    }

    /**
     * Drives the download chain. While rows remain, it polls the next one, adds it to the share
     * list if sharing, refreshes its path and starts it. When the queue is empty, it closes the
     * dialog, toasts the count (singular only for exactly 1), returns to NORMAL, zeroes the batch
     * size and shares the collected files if a share was pending.
     */
    @Override
    public void mediaDownloadCompleted(String localPath) {
        super.mediaDownloadCompleted(localPath);
        if (rvAdapter.selectedItems.size() != 0) {
            // The dialog label is not updated here, because mediaDownloadStarted reports the new
            // position.
            adapterItem = rvAdapter.selectedItems.poll();
            if (isSharing) {
                shareMediaList.add(adapterItem.contentItem.itemInfoHttp);
            }
            adapterItem.contentItem.itemInfoHttp.updateLocalPath();
            mRequestManager.startDownloadMedia(adapterItem.contentItem.itemInfoHttp);
            rvAdapter.notifyDataSetChanged();
        } else {

            if (downloadDialog != null && downloadDialog.isShowing()) {
                downloadDialog.dismiss();
            }
            if (downloadQueueSize == 1) {
                AlbumToastUtils.showAlbumToast(getResources().getString(R.string.multimedia_downloaded_many_download_one, downloadQueueSize), R.mipmap.icon_album_toast_success);
            } else {
                AlbumToastUtils.showAlbumToast(getResources().getString(R.string.multimedia_downloaded_many_download, downloadQueueSize), R.mipmap.icon_album_toast_success);
            }

            switchToCurrentMode(AlbumMode.NORMAL);
            downloadQueueSize = 0;

            if (isSharing) {
                isSharing = false;
                shareListMediaAsync(shareMediaList);
            }
        }
    }

    /**
     * The dialog is closed and the mode reset only if the dialog is still showing. Returning to
     * NORMAL removes the remaining rows from the queue, so no further download is started.
     */
    @Override
    public void mediaDownloadFailed() {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
            switchToCurrentMode(AlbumMode.NORMAL);
        }
    }

    /**
     * A negative speed is shown as 0 rather than a negative value.
     */
    @Override
    public void mediaDownloading(int percent, float speedInKb) {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.setDownloadSpeed(speedInKb < 0.0f ? 0.0f : speedInKb);
            downloadDialog.setProcess(percent);
        }
    }

    @Override
    public void mediaDownloadCanceled() {
    }

    /**
     * Does nothing if showDeleteDialog never ran. Otherwise it closes the notice, toasts success,
     * clears the selection, returns to NORMAL and reloads the current source.
     */
    @Override
    public void mediaDeleted() {
        if (deleteNoticeDialog == null) {
            return;
        }
        if (deleteNoticeDialog.isShowing()) {
            deleteNoticeDialog.dismiss();
        }

        AlbumToastUtils.showAlbumToast(getResources().getString(R.string.delete_success), R.mipmap.icon_album_toast_success);
        rvAdapter.selectedItems.clear();
        switchToCurrentMode(AlbumMode.NORMAL);
        ptr_list_rv.setRefreshing();
    }

    /**
     * When at least one file was deleted, the toast reports failureCount through the format
     * string. Otherwise the generic failure text is shown. The cleanup matches mediaDeleted.
     */
    @Override
    public void mediaDeleteFailed(boolean hasOneSuccess, int failureCount) {
        if (deleteNoticeDialog == null) {
            return;
        }
        if (deleteNoticeDialog.isShowing()) {
            deleteNoticeDialog.dismiss();
        }

        AlbumToastUtils.showAlbumToast(hasOneSuccess ? String.format(getResources().getString(R.string.delete_failure_format), failureCount) : getResources().getString(R.string.delete_failure), R.mipmap.icon_album_toast_fail);
        rvAdapter.selectedItems.clear();
        switchToCurrentMode(AlbumMode.NORMAL);
        ptr_list_rv.setRefreshing();
    }

    /**
     * Wheel left and right move the adapter cursor, and a click opens the item under the cursor.
     * Unlike a tap, a click never starts a panorama merge, and the normal preview receives the
     * local path instead of the thumbnail.
     */
    @Override
    public void showRcNavigateButtonEvent(RemoteControllerNavigateButtonEvent navigateButtonType) {
        if (albumMode != AlbumMode.NORMAL) {
            return;
        }
        switch (navigateButtonType) {

            case CUSTOM_WHEEL_LEFT_SLIDE:
                smoothToPreviousItem();
                break;
            case CUSTOM_WHEEL_RIGHT_SLIDE:
                smoothToNextItem();
                // Scrolls only after a right slide, and scrolls to the updated cursor position.
                ptr_list_rv.getRecyclerView().smoothScrollToPosition(rvAdapter.curAdapterIndex);
                break;
            case CUSTOM_WHEEL_CLICK:
                // The bounds check stops the click from reading past the list after a reload has
                // shortened it.
                if (rvAdapter.adapterItems.size() > rvAdapter.curAdapterIndex) {
                    curIndex = rvAdapter.adapterItems.get(rvAdapter.curAdapterIndex).contentItem.itemIndex;
                    String localPath = rvAdapter.adapterItems.get(rvAdapter.curAdapterIndex).contentItem.itemInfoHttp.getLocalPath();
                    if (localPath != null && localPath.contains(PANOR_SPHERICAL_TAG)) {
                        startSphericalPreviewActivity(rvAdapter.adapterItems.get(rvAdapter.curAdapterIndex).contentItem.itemInfoHttp);
                    }else {
                        startToPreviewActivity(localPath);
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Moves the cursor back while it is above 1, refreshing the old and new rows. If the new row
     * is view type 0 it steps back once more. It then scrolls to the row found through the item's
     * listItem when that row is fewer than 6 positions behind the cursor, otherwise to the cursor
     * itself. For example, cursor 8 with listItem at 4 scrolls to 4, while cursor 12 with listItem
     * at 4 scrolls to 12.
     */
    private void smoothToPreviousItem() {
        /* 跳过header **/
        if (rvAdapter.curAdapterIndex > 1) {
            // The row the cursor left is redrawn to clear its focus state before the new row is
            // drawn.
            rvAdapter.curAdapterIndex--;
            rvAdapter.notifyItemChanged(rvAdapter.curAdapterIndex + 1, true);
            if (rvAdapter.getItemViewType(rvAdapter.curAdapterIndex) == 0) {
                rvAdapter.curAdapterIndex--;
            }
            rvAdapter.notifyItemChanged(rvAdapter.curAdapterIndex, true);
        }

        int layoutManagerIndex = -1;
        if (rvAdapter.curAdapterIndex < rvAdapter.adapterItems.size()) {
            layoutManagerIndex = rvAdapter.adapterItems.indexOf(rvAdapter.adapterItems.get(rvAdapter.curAdapterIndex).contentItem.listItem);
        }
        if (rvAdapter.curAdapterIndex - layoutManagerIndex < 6 && layoutManagerIndex > -1) {
            ptr_list_rv.getRecyclerView().smoothScrollToPosition(layoutManagerIndex);
        } else {
            ptr_list_rv.getRecyclerView().smoothScrollToPosition(rvAdapter.curAdapterIndex);
        }
    }

    /**
     * Advances the cursor and steps over a view type 0 row the same way. At the last row it asks
     * the list to load the next page instead.
     */
    private void smoothToNextItem() {
        /*跳过header*/
        if (rvAdapter.curAdapterIndex < rvAdapter.adapterItems.size() - 1) {
            // The cursor only advances while it is below the last index, so reading the view type
            // afterwards stays in range.
            rvAdapter.curAdapterIndex++;
            rvAdapter.notifyItemChanged(rvAdapter.curAdapterIndex - 1, true);
            if (rvAdapter.getItemViewType(rvAdapter.curAdapterIndex) == 0) {
                rvAdapter.curAdapterIndex++;
            }
            rvAdapter.notifyItemChanged(rvAdapter.curAdapterIndex, true);
        } else {
            ptr_list_rv.loadMore();
        }
    }

    /**
     * Warns when the camera is busy, then finishes the activity. The SD card branch that follows
     * still ends the refresh, and it either shows the no-card view or starts a new refresh.
     */
    @Override
    public void showAlbumDestroyUi() {
        if (mRequestManager.isCameraWorking()) {
            ToastUtils.showToast(getString(R.string.camera_work_tips));
        }
        finish();
        if (curTab == TAB_SDCARD) {
            ptr_list_rv.finishRefresh();
            if(isShowNoSdCardUi()){ //没卡时不刷新数据源
                return;
            }
            ptr_list_rv.setRefreshing();
        }
    }


    /**
     * Always shows the camera-busy toast before closing.
     */
    @Override
    public void closeAlbum() {
        ToastUtils.showToast(getString(R.string.camera_work_tips));
        finish();
    }

    /**
     * Turns the album speed mode back on when a camera reconnects, matching what onCreate sets.
     */
    @Override
    public void cameraConnect(CameraProduct cameraProduct) {
        DspRFManager2.getInstance().setAblumSpeedEnable(true);
    }

    /**
     * Ends any refresh and shows the error view whatever the active tab is.
     */
    @Override
    public void cameraDisconnect() {
        ptr_list_rv.finishRefresh();
        ptr_list_rv.showError();
    }
    /**
     * Delivered on the main thread, and redraws every row so updated thumbnails appear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AblumRefreshEvent(AblumEvent event) {
        rvAdapter.notifyDataSetChanged();
        IxtetoLog.d(TAG_C, "收到AblumEvent event.index=" + event.index);
    }

    /**
     * Mirrors mediaDownloading for progress that arrives through EventBus. Here the speed is
     * passed on unclamped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveDownloadProcessEvent(DownloadProgressEvent event) {
        IxtetoLog.d(TAG_C, "ReceiveDownloadProcessEvent: process="+ event.process+" speed=" + event.speed);
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.setProcess(event.process);
            downloadDialog.setDownloadSpeed(event.speed);
        }
    }

    /**
     * Handles only sources containing "heightThumbnail", and treats event.refresh as the success
     * flag. A failure ends the whole batch, and files already collected are still shared if a
     * share was pending. A success continues the same poll-and-start chain as
     * mediaDownloadCompleted. After either non-failure branch, the file path derived from
     * event.source is passed to FileUtils.scanFile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveAblumResponseEvent(AblumResponseEvent event) {
        IxtetoLog.debug_i(TAG, this.getClass().getSimpleName() + " ReceiveAblumResponseEvent= " + event.source + " event.refresh=" + event.refresh);
        if (!TextUtils.isEmpty(event.source) && event.source.contains("heightThumbnail")) {
            // The failure path returns early, so no scan is done for a failed download.
            if(!event.refresh){ //下载失败
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }
                AlbumToastUtils.showAlbumToast(ResourcesUtils.getString(R.string.download_fail), R.mipmap.icon_album_toast_fail);
                switchToCurrentMode(AlbumMode.NORMAL);
                downloadQueueSize = 0;
                if (isSharing) {
                    isSharing = false;
                    shareListMediaAsync(shareMediaList);
                }
                return;
            }
            IxtetoLog.d(TAG_C, "selectedItems.size()=" + rvAdapter.selectedItems.size() + " downloadQueueSize=" + downloadQueueSize);
            // The progress label is updated here as well, but only on the device type reported by
            // isWiMaxDevice.
            if (rvAdapter.selectedItems.size() != 0) {
                adapterItem = rvAdapter.selectedItems.poll();
                if (isSharing) {
                    shareMediaList.add(adapterItem.contentItem.itemInfoHttp);
                }
                adapterItem.contentItem.itemInfoHttp.updateLocalPath();
                mRequestManager.startDownloadMedia(adapterItem.contentItem.itemInfoHttp);
                rvAdapter.notifyDataSetChanged();
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    if (DeviceTypeManager.getInstance().isWiMaxDevice()) {
                        downloadDialog.setTotalProcess((downloadQueueSize - rvAdapter.selectedItems.size()) + "/" + downloadQueueSize);
                        downloadDialog.setImgThumb(adapterItem.contentItem.itemInfoHttp.mAlbumMediaItem.getSmallThumbnail());
                    }
                }
            } else {
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }
                // Here the toast always uses the plural string and is skipped when the batch size
                // is already 0.
                if (downloadQueueSize > 0) {
                    AlbumToastUtils.showAlbumToast(getResources().getString(R.string.multimedia_downloaded_many_download, downloadQueueSize), R.mipmap.icon_album_toast_success);
                }
                switchToCurrentMode(AlbumMode.NORMAL);
                downloadQueueSize = 0;
                if (isSharing) {
                    isSharing = false;
                    shareListMediaAsync(shareMediaList);
                }
            }

            // Runs after both the next-item and the batch-finished branches.
            File mediaFile = new File(FileUtils.getImageFileLocalPath(event.source));
            FileUtils.scanFile(mediaFile, getApplicationContext());
        }
    }

}
