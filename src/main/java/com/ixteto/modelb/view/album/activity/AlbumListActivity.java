/*
 * An Android screen that shows a camera's album in a five-column grid and lets the user select
 * media to download, delete or share. User actions call the request manager (mRequestManager) to
 * fetch, download or delete, and the presenter answers through the AlbumUi callbacks, which start
 * the next step. The selection lives in the adapter's selectedItems queue. Batch downloads and
 * deletes take one item from its head per callback, with adapterItem holding the item in flight
 * and downloadQueueSize and dealSucceedCount tracking progress. albumMode decides which top bar is
 * visible and how grid clicks and remote-controller wheel events behave. Sharing reuses the
 * download chain with isSharing set, collects finished items in shareMediaList and hands them to a
 * system chooser at the end.
 */
package com.ixteto.modelb.view.album.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.utils.AntiShake;
import com.ixteto.modelb.view.aircraft.widget.HorizontalDividerItemDecoration;
import com.ixteto.modelb.view.aircraft.widget.VerticalDividerItemDecoration;
import com.ixteto.modelb.view.album.adapter.AlbumListRecyclerAdapter;
import com.ixteto.modelb.view.album.engine.AlbumListRecyclerAdapterItem;
import com.ixteto.modelb.view.album.engine.AlbumMode;
import com.ixteto.modelb.view.album.utils.AlbumToastUtils;
import com.ixteto.modelb.view.album.widget.bubbletextview.LeBubbleTextView;
import com.ixteto.modelb.view.album.widget.bubbletextview.LeBubbleViewHelper;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaType;
import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaWithDownload;
import com.ixteto.modelblib.lib.domain.model.album.utils.IxtetoTypeInfo;
import com.ixteto.modelblib.lib.domain.model.base.download.FileDownloadState;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class AlbumListActivity extends AlbumBaseActivity<CameraPresenter.AlbumRequest> implements CameraPresenter.AlbumUi, View.OnClickListener {

    @BindView(R.id.ptr_album_list)
    PullToRefreshRecyclerView ptr_list_rv;
    @BindView(R.id.tv_list_loading_info)
    TextView tv_loading;
    @BindView(R.id.rel_list_loading_info)
    RelativeLayout rel_loading;
    @BindView(R.id.pb_list_progress_loading)
    ProgressBar pb_loading;
    /**
     * Processing bar, shown during a download or delete batch; it holds the progress label, speed,
     * progress bar and cancel button.
     */
    @BindView(R.id.rel_list_title_processing)
    RelativeLayout rel_precessing;
    @BindView(R.id.tv_list_progress)
    TextView tv_progress;
    @BindView(R.id.tv_list_speed)
    TextView tv_list_speed;
    @BindView(R.id.tv_list_process_cancel)
    TextView tv_progress_cancel;

    @BindView(R.id.pb_list_processing)
    ProgressBar pb_list;

    /**
     * Normal title bar with back and select; it alternates with rel_select and rel_precessing, so
     * only one top bar is visible at a time.
     */
    @BindView(R.id.rel_list_title)
    RelativeLayout rel_title;
    @BindView(R.id.tv_list_back)
    TextView tv_back;
    @BindView(R.id.tv_album_select)
    TextView tv_select;

    @BindView(R.id.rel_list_selected)
    RelativeLayout rel_select;
    @BindView(R.id.tv_title_select_count)
    TextView tv_selected_count;
    @BindView(R.id.tv_list_select_cancel)
    TextView tv_select_cancel;
    @BindView(R.id.tv_select_all)
    TextView tv_select_all;
    @BindView(R.id.iv_list_download)
    ImageView iv_download;
    @BindView(R.id.iv_list_delete)
    ImageView iv_delete;
    @BindView(R.id.iv_list_share)
    ImageView iv_share;

    /**
     * Shows the small thumbnail of the item being downloaded; it is hidden during deletes.
     */
    @BindView(R.id.iv_selected_thumbnail)
    ImageView iv_downloading_thumbnail;
    @BindView(R.id.rel_download_bg)
    RelativeLayout rel_download_bg;

    /**
     * Overlay shown while a delete batch runs; it is hidden when the batch ends or is cancelled.
     */
    @BindView(R.id.rel_progress_dialog)
    RelativeLayout rel_dialog;

    private Unbinder unbinder;
    /**
     * Filters repeated clicks by view id in onClick.
     */
    private AntiShake antiShake;
    /**
     * Delete confirmation bubble anchored on iv_delete; it is built on first use and reused
     * afterwards.
     */
    private LeBubbleViewHelper deleteHelper;
    private NotificationDialog notificationDialog;
    private AlbumListRecyclerAdapter rvAdapter;
    private AlbumMode albumMode = AlbumMode.NORMAL;
    /**
     * The item whose download or delete is in flight, taken from the head of selectedItems;
     * completion callbacks act on it before taking the next one.
     */
    private AlbumListRecyclerAdapterItem adapterItem;
    /**
     * Number of selected items when a batch starts, read before the first item is taken from the
     * queue; it is the total in the "n/total" label and the delete percentage.
     */
    private int downloadQueueSize;
    /**
     * Item currently downloading for a share; it joins shareMediaList only after its download
     * finishes.
     */
    private AlbumMediaWithDownload shareItem;
    /**
     * Index passed in by the caller; it picks smooth or instant scrolling after a fetch and moves
     * with the remote-controller wheel.
     */
    private int curIndex;
    /**
     * Successful downloads or deletes in the current batch; it is reset when the first item starts
     * and is used for the final toast.
     */
    private int dealSucceedCount;
    private boolean isAllSelected;
    /**
     * True while a download batch was started from the share dialog; the download callbacks then
     * collect finished items and share them at the end.
     */
    private boolean isSharing;

    private List<AlbumMediaWithDownload> shareMediaList = new ArrayList<>();

    /**
     * Reads the intent extra before initView, because initView passes curIndex to the adapter's
     * constructor.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_album_list);
        unbinder = ButterKnife.bind(this);
        antiShake = new AntiShake();
        loadData();
        initView();
        setListeners();
    }

    /**
     * Launches the list with the index of the item to focus; loadData reads it back and uses 0
     * when the extra is absent.
     */
    public static void actionStart(Context context, int curIndex) {
        Intent intent = new Intent(context, AlbumListActivity.class);
        intent.putExtra("curIndex", curIndex);
        context.startActivity(intent);
    }

    private void initView() {
        // Adds white dividers of size 6 in both directions; only the vertical one also draws after
        // the last item.
        ptr_list_rv.getRefreshableView().addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).size(6).color(Color.WHITE).build());
        ptr_list_rv.getRefreshableView().addItemDecoration(new VerticalDividerItemDecoration.Builder(this).size(6).color(Color.WHITE).showLastDivider().build());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        // Position 0 always takes the full five-cell row. Any later item of type 1 takes one cell,
        // and every other type, such as a group title, takes the whole row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int adapterPosition) {
                // content items take one cell, title rows span the whole width
                if (adapterPosition > 0 && rvAdapter.adapterItems.get(adapterPosition).type == 1) {
                    return 1;
                } else return 5;
            }
        });
        ptr_list_rv.getRefreshableView().setLayoutManager(gridLayoutManager);
        // The adapter receives curIndex and exposes curAdapterIndex, which the scroll and wheel
        // navigation code reads and moves.
        rvAdapter = new AlbumListRecyclerAdapter(this, curIndex);
        ptr_list_rv.getRefreshableView().setAdapter(rvAdapter);
        // The loading panel stays up with a spinner until the first fetch callback replaces it
        // with the list or a message.
        rel_loading.setVisibility(View.VISIBLE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText(ResourcesUtils.getString(R.string.loading));
        tv_loading.setClickable(false);
    }

    private void loadData() {
        curIndex = getIntent().getIntExtra("curIndex", 0);
    }

    /**
     * If a download batch is running, the download of the current item is cancelled so it does not
     * continue after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        rvAdapter.onAdapterDestroy();
        if (mRequestManager != null && albumMode == AlbumMode.DOWNLOAD) {
            mRequestManager.cancelDownloadMedia(adapterItem.contentItem.itemInfoHttp);
        }
    }

    /**
     * Refetches the first 50 items on every resume; the result arrives in mediaListFetched or
     * mediaListFetchFailed.
     */
    @Override
    public void onResume() {
        super.onResume();
        mRequestManager.fetchMediaList(50);
    }

    /**
     * A click that antiShake flags is dropped before any action runs.
     */
    @Override
    public void onClick(View v) {
        if (antiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_list_back:
                finish();
                break;
            case R.id.tv_album_select:
                switchToCurrentMode(AlbumMode.SELECT);
                break;
            case R.id.tv_list_select_cancel:
                switchToCurrentMode(AlbumMode.NORMAL);
                break;
            case R.id.tv_select_all:
                // Toggles between selecting and clearing every content item, then refreshes the
                // count and the button label.
                if (!isAllSelected) {
                    selectAllItems();
                } else {
                    deselectAllItems();
                }
                refreshTitleSelectedUi();
                break;
            case R.id.iv_list_delete:
                // The helper is built or updated before show, so the bubble text matches the
                // current selection count.
                initDeleteHelper();
                deleteHelper.show();
                break;
            case R.id.iv_list_download:
                startDownloadMediaList();
                break;
            // The loading text is made clickable only after a fetch failure, so this case works as
            // a retry.
            case R.id.tv_list_loading_info:
                mRequestManager.fetchMediaList(50);
                break;
            // During a download, the presenter answers the cancel through mediaDownloadCanceled.
            // During a delete, emptying the queue makes the next mediaDeleted take its final
            // branch, so the request already sent still completes.
            case R.id.tv_list_process_cancel:
                if (albumMode == AlbumMode.DOWNLOAD) {
                    mRequestManager.cancelDownloadMedia(adapterItem.contentItem.itemInfoHttp);
                } else if (albumMode == AlbumMode.DELETE) {
                    rvAdapter.selectedItems.clear();
                    rel_dialog.setVisibility(View.INVISIBLE);
                }
                break;
            // Splits the selection into downloaded and not-downloaded items. For example, with
            // three selected and two downloaded, shareMediaList holds two and the partial-download
            // dialog offers to fetch the rest. If every item is downloaded, sharing starts at
            // once. The share button is disabled while the queue is empty.
            case R.id.iv_list_share:
                shareMediaList.clear();
                boolean needDownload = false;
                for (AlbumListRecyclerAdapterItem selectedItem : rvAdapter.selectedItems) {
                    AlbumMediaWithDownload item = selectedItem.contentItem.itemInfoHttp;
                    if (item.getDownloadState() != FileDownloadState.DOWN_SUCCESS) {
                        needDownload = true;
                    } else {
                        shareMediaList.add(item);
                    }
                }
                if (!needDownload) {
                    shareListMedia(shareMediaList);
                } else {
                    if (shareMediaList.size() == 0) {
                        showShareNoteDialog(R.string.album_share_file_not_download);
                    } else {
                        showShareNoteDialog(R.string.album_share_some_file_not_download);
                    }
                }
                break;

        }
    }

    /**
     * Sets albumMode first, so callbacks that arrive later see the new mode, and then arranges the
     * top bars. NORMAL also resets progress and speed and clears the whole selection, which
     * empties the queue of content items.
     */
    private void switchToCurrentMode(AlbumMode mode) {
        albumMode = mode;
        switch (mode) {
            case NORMAL:
                rel_title.setVisibility(View.VISIBLE);
                rel_select.setVisibility(View.INVISIBLE);
                rel_precessing.setVisibility(View.INVISIBLE);
                rel_download_bg.setVisibility(View.INVISIBLE);
                pb_list.setProgress(0);
                tv_list_speed.setText("0" + ResourcesUtils.getString(R.string.album_download_speed));
                deselectAllItems();
                refreshTitleSelectedUi();
                break;
            case SELECT:
                rel_select.setVisibility(View.VISIBLE);
                rel_title.setVisibility(View.INVISIBLE);
                rel_precessing.setVisibility(View.INVISIBLE);
                setTopButtonEnable();
                break;
            case DELETE:
                // Records the total before the bubble handler takes the first item, so for four
                // selected items the total is 4, not 3.
                downloadQueueSize = rvAdapter.selectedItems.size();
                rel_precessing.setVisibility(View.VISIBLE);
                rel_select.setVisibility(View.INVISIBLE);
                rel_title.setVisibility(View.INVISIBLE);
                // Deletes report no speed or thumbnail, so both are hidden.
                tv_list_speed.setVisibility(View.INVISIBLE);
                iv_downloading_thumbnail.setVisibility(View.INVISIBLE);
                tv_progress.setText(ResourcesUtils.getString(R.string.camera_album_delete));
                break;
            case DOWNLOAD:
                // Items removed by startDownloadMediaList are already gone, so this counts only
                // the items that will be downloaded.
                downloadQueueSize = rvAdapter.selectedItems.size();
                if (downloadQueueSize > 0) {
                    rel_precessing.setVisibility(View.VISIBLE);
                    rel_select.setVisibility(View.INVISIBLE);
                    rel_title.setVisibility(View.INVISIBLE);
                    tv_list_speed.setVisibility(View.VISIBLE);
                    iv_downloading_thumbnail.setVisibility(View.VISIBLE);
                    rel_download_bg.setVisibility(View.VISIBLE);

                    // Only the first download starts here. Each later one is started from
                    // mediaDownloadCompleted or mediaDownloadFailed.
                    adapterItem = rvAdapter.selectedItems.poll();
                    if (isSharing) shareItem = adapterItem.contentItem.itemInfoHttp;
                    // Every download start in this class calls updateLocalPath on the item first.
                    adapterItem.contentItem.itemInfoHttp.updateLocalPath();
                    mRequestManager.startDownloadMedia(adapterItem.contentItem.itemInfoHttp);
                    dealSucceedCount = 0;
                } else {
                    // An empty queue, for example when every selected item was filtered out, goes
                    // straight back to NORMAL.
                    switchToCurrentMode(AlbumMode.NORMAL);
                }
                break;
        }
    }

    /**
     * More than one selected item uses the plural string; zero and one both use the singular
     * resource with the count as its argument.
     */
    private void refreshTitleSelectedUi() {
        if (rvAdapter.selectedItems.size() > 1) {
            tv_selected_count.setText(getResources().getString(R.string.album_has_selected_s, rvAdapter.selectedItems.size()));

        } else {
            tv_selected_count.setText(getResources().getString(R.string.album_has_selected_one, rvAdapter.selectedItems.size()));
        }
        tv_select_all.setText(ResourcesUtils.getString(isAllSelected ? R.string.multimedia_select_clear_all : R.string.multimedia_select_select_all));
    }

    /**
     * Shows either the normal title or the processing bar together with the download background;
     * mediaDownloading uses it when progress arrives while the processing bar is hidden.
     */
    private void setTopNormalVisibility(boolean isNormal) {
        rel_title.setVisibility(isNormal ? View.VISIBLE : View.INVISIBLE);
        rel_precessing.setVisibility(isNormal ? View.INVISIBLE : View.VISIBLE);
        rel_download_bg.setVisibility(isNormal ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The bubble is built once and then only has its text updated. Its click handler starts the
     * delete chain using whatever is selected at the time of the tap.
     */
    private void initDeleteHelper() {
        if (deleteHelper == null) {
            deleteHelper = new LeBubbleViewHelper();
            LeBubbleTextView leBubbleTextView = new LeBubbleTextView(AlbumListActivity.this, 0.8f, 2);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            leBubbleTextView.getTextView().setLayoutParams(layoutParams);
            // A single selected item gets the singular message; every other count gets the plural
            // one.
            if (rvAdapter.selectedItems.size() == 1) {
                leBubbleTextView.getTextView().setText(getResources().getString(R.string.multimedia_select_item_delete_one, rvAdapter.selectedItems.size()));
            } else  leBubbleTextView.getTextView().setText(getResources().getString(R.string.multimedia_select_item_delete, rvAdapter.selectedItems.size()));
            leBubbleTextView.getTextView().setTextColor(Color.RED);
            leBubbleTextView.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourcesUtils.getDimension(R.dimen.text_view_size_sp_12));
            leBubbleTextView.getTextView().setGravity(Gravity.CENTER);
            deleteHelper.init(iv_delete, leBubbleTextView);
            // Switches to DELETE before taking the first item, sends its delete and shows the
            // overlay; mediaDeleted takes the rest one at a time. If the queue was emptied
            // meanwhile, the tap only closes the bubble.
            deleteHelper.getBubbleView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rvAdapter.selectedItems.size() > 0) {
                        switchToCurrentMode(AlbumMode.DELETE);
                        adapterItem = rvAdapter.selectedItems.poll();
                        mRequestManager.deleteMedia(adapterItem.contentItem.itemInfoHttp);
                        dealSucceedCount = 0;
                        rel_dialog.setVisibility(View.VISIBLE);
                    }
                    deleteHelper.dismissBubblePopupWindow();
                }
            });
        } else {
            if (rvAdapter.selectedItems.size() == 1) {
                ((LeBubbleTextView) deleteHelper.getBubbleView()).getTextView().setText(getResources().getString(R.string.multimedia_select_item_delete_one, rvAdapter.selectedItems.size()));
            } else {
                ((LeBubbleTextView) deleteHelper.getBubbleView()).getTextView().setText(getResources().getString(R.string.multimedia_select_item_delete, rvAdapter.selectedItems.size()));
            }
        }
    }

    /**
     * All buttons route to onClick, so antiShake covers every one of them.
     */
    private void setListeners() {
        tv_back.setOnClickListener(this);
        tv_select.setOnClickListener(this);
        tv_select_cancel.setOnClickListener(this);
        tv_select_all.setOnClickListener(this);
        iv_download.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_progress_cancel.setOnClickListener(this);
        tv_loading.setOnClickListener(this);
        // A clickable loading panel consumes touches, so taps on it do not reach the grid
        // underneath.
        rel_loading.setClickable(true);
        iv_share.setOnClickListener(this);
        // Pulling requests the next 50 items; mediaListAppended or mediaListAppendFailed then
        // stops the refresh indicator.
        ptr_list_rv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if (mRequestManager != null) {
                    mRequestManager.appendMediaList(50);
                }
            }
        });
        rvAdapter.setOnItemClickListener(new AlbumListRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // In NORMAL mode a tap opens the preview at the item's itemIndex and closes this
                // list; the size check ignores positions past the end.
                if (albumMode == AlbumMode.NORMAL) {
                    if (rvAdapter.adapterItems.size() > position) {
                        AlbumPreviewActivity.actionStart(AlbumListActivity.this, rvAdapter.adapterItems.get(position).contentItem.itemIndex);
                        finish();
                    }
                } else if (albumMode == AlbumMode.SELECT) {
                    // In SELECT mode a tap toggles the item. It also refreshes the row that
                    // contentItem.listItem points to, the same group row that deleteItemSucceed
                    // updates.
                    AlbumListRecyclerAdapterItem adapterItem = rvAdapter.adapterItems.get(position);
                    if (!adapterItem.contentItem.isSelected) {
                        selectItem(adapterItem);
                    } else {
                        deselectItem(adapterItem);
                    }
                    rvAdapter.notifyItemChanged(rvAdapter.adapterItems.indexOf(adapterItem.contentItem.listItem));
                    refreshTitleSelectedUi();
                }
            }
        });
    }

    /**
     * Any deselection clears isAllSelected. The payload true passed to notifyItemChanged asks the
     * adapter for a partial rebind of that row.
     */
    private void deselectItem(AlbumListRecyclerAdapterItem adapterItem) {
        adapterItem.contentItem.isSelected = false;
        isAllSelected = false;
        rvAdapter.selectedItems.remove(adapterItem);
        rvAdapter.notifyItemChanged(rvAdapter.adapterItems.indexOf(adapterItem), true);
        setTopButtonEnable();
    }

    /**
     * offer appends to the tail of the queue, so downloads and deletes run in the order the user
     * selected. isAllSelected becomes true when the queue size equals the adapter's item list
     * size; for example, selecting the 12th of 12 fetched items sets it.
     */
    private void selectItem(AlbumListRecyclerAdapterItem adapterItem) {
        adapterItem.contentItem.isSelected = true;
        rvAdapter.selectedItems.offer(adapterItem);
        isAllSelected = rvAdapter.selectedItems.size() == rvAdapter.getItemList().size();
        rvAdapter.notifyItemChanged(rvAdapter.adapterItems.indexOf(adapterItem), true);
        setTopButtonEnable();
    }

    /**
     * Clears the queue first so no item is queued twice, then queues every type-1 row in grid
     * order.
     */
    private void selectAllItems() {
        rvAdapter.selectedItems.clear();
        for (AlbumListRecyclerAdapterItem adapterItem : rvAdapter.adapterItems) {
            if (adapterItem.type == 1) {
                adapterItem.contentItem.isSelected = true;
                rvAdapter.selectedItems.offer(adapterItem);
            }
        }
        isAllSelected = true;
        rvAdapter.notifyDataSetChanged();
        setTopButtonEnable();
    }

    /**
     * Clears the flag on every type-1 row and removes it from the queue.
     */
    private void deselectAllItems() {
        for (AlbumListRecyclerAdapterItem adapterItem : rvAdapter.adapterItems) {
            if (adapterItem.type == 1) {
                adapterItem.contentItem.isSelected = false;
                rvAdapter.selectedItems.remove(adapterItem);
            }
        }
        isAllSelected = false;
        rvAdapter.notifyDataSetChanged();
        setTopButtonEnable();
    }

    /**
     * Delete and download are enabled only when something is selected. Share is further limited by
     * isShareButtonEnable, which also rejects HD videos and DNG photos.
     */
    private void setTopButtonEnable() {
        if (rvAdapter.selectedItems.size() > 0) {
            iv_delete.setEnabled(true);
            iv_download.setEnabled(true);
            iv_share.setEnabled(isShareButtonEnable(rvAdapter.selectedItems));
        } else {
            iv_delete.setEnabled(false);
            iv_download.setEnabled(false);
            iv_share.setEnabled(isShareButtonEnable(rvAdapter.selectedItems));
        }
    }

    /**
     * Removes from the queue every HD video or DNG photo, after a warning dialog. When sharing, it
     * also removes items that are already downloaded, since the share click put those in
     * shareMediaList. For example, when sharing A (downloaded), B (HD video) and C, tempItems
     * holds A and B, the dialog appears, and OK leaves only C to download.
     */
    private void startDownloadMediaList() {
        List<AlbumListRecyclerAdapterItem> tempItems = new ArrayList<>();
        boolean needShow = false;
        for (AlbumListRecyclerAdapterItem selectedItem : rvAdapter.selectedItems) {
            AlbumMediaWithDownload item = selectedItem.contentItem.itemInfoHttp;
            // && binds tighter than ||, so this reads as (video with a resolution and that
            // resolution is HD) or (photo whose local path is DNG).
            if (item.mAlbumMediaItem.getVideoResolutionAndFps() != null && item.getAlbumMediaType() == AlbumMediaType.VIDEO && IxtetoTypeInfo.isVideoHD(item.mAlbumMediaItem.getVideoResolutionAndFps().resolution)
                    || item.getAlbumMediaType() == AlbumMediaType.PHOTO && IxtetoTypeInfo.isDNG(item.getLocalPath())) {
                needShow = true;
                tempItems.add(selectedItem);
            }
            if (isSharing && item.getDownloadState() == FileDownloadState.DOWN_SUCCESS) tempItems.add(selectedItem);
        }
        // Cancelling the warning leaves the selection and the mode untouched; only OK filters the
        // queue and starts the batch.
        if (needShow) {
            notificationDialog = new NotificationDialog(this);
            notificationDialog.setTitle(R.string.note);
            notificationDialog.setTitleType(NotificationDialog.NotificationDialogType.Note);
            notificationDialog.setContent(R.string.multimedia_download_check_failed_notify_content);
            notificationDialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    notificationDialog.dismissDialog();
                }
            });
            notificationDialog.setOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notificationDialog.dismissDialog();
                    rvAdapter.selectedItems.removeAll(tempItems);
                    switchToCurrentMode(AlbumMode.DOWNLOAD);
                }
            });
            notificationDialog.showDialog();
        } else {
            // Without flagged items the same filtering and start happen immediately; when sharing,
            // tempItems can still hold the already-downloaded items.
            rvAdapter.selectedItems.removeAll(tempItems);
            switchToCurrentMode(AlbumMode.DOWNLOAD);
        }
    }

    /**
     * Called with the first page of the list. It loads the page into the adapter and scrolls to
     * the adapter's current index, or shows the no-media message when the page is empty.
     */
    @Override
    public void mediaListFetched(List<AlbumMediaWithDownload> mediaList, AlbumMediaWithDownload thumbnail) {
        // A fetched list resets to NORMAL only when the selection bar is hidden, so refetching
        // does not discard a selection in progress or a queued download or delete.
        if (!rel_select.isShown() && albumMode != AlbumMode.DOWNLOAD && albumMode != AlbumMode.DELETE) switchToCurrentMode(AlbumMode.NORMAL);
        if (mediaList.size() != 0) {
            rel_loading.setVisibility(View.GONE);
            rvAdapter.setItemList(mediaList);
            // A target with curIndex below 20 is scrolled to smoothly; a later one, for example
            // curIndex 35, is jumped to without animation.
            if (curIndex < 20) {
                ptr_list_rv.getRefreshableView().smoothScrollToPosition(rvAdapter.curAdapterIndex);
            } else {
                ptr_list_rv.getRefreshableView().scrollToPosition(rvAdapter.curAdapterIndex);
            }
            tv_select.setEnabled(true);
        } else {
            // An empty album shows a fixed message that is not clickable, and select is disabled.
            rel_loading.setVisibility(View.VISIBLE);
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText(ResourcesUtils.getString(R.string.no_media_data));
            tv_loading.setClickable(false);
            tv_select.setEnabled(false);
        }
    }

    /**
     * Shows the failure text and makes it clickable, so a tap on it calls fetchMediaList again
     * through onClick.
     */
    @Override
    public void mediaListFetchFailed() {
        if (!rel_select.isShown()) switchToCurrentMode(AlbumMode.NORMAL);
        rel_loading.setVisibility(View.VISIBLE);
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText(ResourcesUtils.getString(R.string.multimedia_getdata_fail_info));
        tv_loading.setClickable(true);
    }

    /**
     * A non-empty page lets the adapter rebuild its rows through refreshData; the list passed in
     * is not used directly. An empty page shows the no-media panel when the adapter holds nothing,
     * and otherwise a no-more-data toast.
     */
    @Override
    public void mediaListAppended(List<AlbumMediaWithDownload> mediaList) {
        ptr_list_rv.onRefreshComplete();
        if (mediaList.size() != 0) {
            rvAdapter.refreshData();
        } else {
            if (rvAdapter.getItemList().size() == 0) {
                rel_loading.setVisibility(View.VISIBLE);
                pb_loading.setVisibility(View.GONE);
                tv_loading.setText(ResourcesUtils.getString(R.string.no_media_data));
                tv_loading.setClickable(false);
                tv_select.setEnabled(false);
                return;
            }
            AlbumToastUtils.showAlbumToast(ResourcesUtils.getString(R.string.no_more_data), R.mipmap.icon_album_toast_no_more);
        }
    }

    @Override
    public void mediaListAppended(int count) {

    }

    /**
     * Stops the pull indicator and shows a failure toast; the list already shown is kept.
     */
    @Override
    public void mediaListAppendFailed() {
        ptr_list_rv.onRefreshComplete();
        AlbumToastUtils.showAlbumToast(ResourcesUtils.getString(R.string.toast_fail), R.mipmap.icon_album_toast_fail);
    }

    @Override
    public void mediaDownloadStarted(AlbumMediaWithDownload item) {
        // The item has already been taken from the queue. For example, with a total of 5 and 3
        // left, the label reads 2/5.
        tv_progress.setText(ResourcesUtils.getString(R.string.camera_download) + " " + (downloadQueueSize - rvAdapter.selectedItems.size()) + "/" + downloadQueueSize);
        Glide.with(this).load(item.mAlbumMediaItem.getSmallThumbnail()).into(iv_downloading_thumbnail);
    }

    /**
     * The base class also receives the local path before the next download is chained.
     */
    @Override
    public void mediaDownloadCompleted(String localPath) {
        super.mediaDownloadCompleted(localPath);
        // Counts the item that just finished before deciding whether another one follows.
        dealSucceedCount++;
        if (rvAdapter.selectedItems.size() != 0) {
            adapterItem = rvAdapter.selectedItems.poll();
            // When sharing, the item that just finished joins the share list and shareItem moves
            // to the next item.
            if (isSharing) {
                shareMediaList.add(shareItem);
                shareItem = adapterItem.contentItem.itemInfoHttp;
            }
            adapterItem.contentItem.itemInfoHttp.updateLocalPath();
            mRequestManager.startDownloadMedia(adapterItem.contentItem.itemInfoHttp);
            rvAdapter.notifyDataSetChanged();
        } else {
            // At the end of the queue, NORMAL resets the bars, a toast reports the count in
            // singular or plural, and a share run adds its last item and opens the chooser.
            switchToCurrentMode(AlbumMode.NORMAL);
            if (dealSucceedCount != 0) {
                if (dealSucceedCount == 1) {
                    AlbumToastUtils.showAlbumToast(getResources().getString(R.string.multimedia_downloaded_many_download_one, dealSucceedCount), R.mipmap.icon_album_toast_success);
                } else {
                    AlbumToastUtils.showAlbumToast(getResources().getString(R.string.multimedia_downloaded_many_download, dealSucceedCount), R.mipmap.icon_album_toast_success);
                }
            }
            if (isSharing) {
                isSharing = false;
                shareMediaList.add(shareItem);
                shareListMedia(shareMediaList);
            }
        }
        pb_list.setProgress(0);
        tv_list_speed.setText("0" + ResourcesUtils.getString(R.string.album_download_speed));
    }

    /**
     * Ends the share run without sharing anything. It reports only the downloads that finished,
     * and NORMAL removes the remaining items from the queue.
     */
    @Override
    public void mediaDownloadCanceled() {
        isSharing = false;
        switchToCurrentMode(AlbumMode.NORMAL);
        if (dealSucceedCount != 0) {
            if (dealSucceedCount == 1) {
                AlbumToastUtils.showAlbumToast(getResources().getString(R.string.multimedia_downloaded_many_download_one, dealSucceedCount), R.mipmap.icon_album_toast_success);
            } else {
                AlbumToastUtils.showAlbumToast(getResources().getString(R.string.multimedia_downloaded_many_download, dealSucceedCount), R.mipmap.icon_album_toast_success);
            }
        }
        pb_list.setProgress(0);
        tv_list_speed.setText("0" + ResourcesUtils.getString(R.string.album_download_speed));
    }

    /**
     * A failed item is not counted and the chain moves on. When sharing, the failed item is
     * dropped because shareItem is replaced without being added.
     */
    @Override
    public void mediaDownloadFailed() {
        if (rvAdapter.selectedItems.size() != 0) {
            adapterItem = rvAdapter.selectedItems.poll();
            if (isSharing) shareItem = adapterItem.contentItem.itemInfoHttp;
            adapterItem.contentItem.itemInfoHttp.updateLocalPath();
            mRequestManager.startDownloadMedia(adapterItem.contentItem.itemInfoHttp);
            rvAdapter.notifyDataSetChanged();
        } else {
            switchToCurrentMode(AlbumMode.NORMAL);
            if (dealSucceedCount != 0) {
                if (dealSucceedCount == 1) {
                    AlbumToastUtils.showAlbumToast(getResources().getString(R.string.multimedia_downloaded_many_download_one, dealSucceedCount), R.mipmap.icon_album_toast_success);
                } else {
                    AlbumToastUtils.showAlbumToast(getResources().getString(R.string.multimedia_downloaded_many_download, dealSucceedCount), R.mipmap.icon_album_toast_success);
                }
            }
            if (isSharing) {
                isSharing = false;
                // The last item joins the share list only if its download state is DOWN_SUCCESS,
                // and the chooser opens only when at least one item was collected.
                if (shareItem.getDownloadState() == FileDownloadState.DOWN_SUCCESS) shareMediaList.add(shareItem);
                if (!shareMediaList.isEmpty()) shareListMedia(shareMediaList);
            }
        }
        pb_list.setProgress(0);
        tv_list_speed.setText("0" + ResourcesUtils.getString(R.string.album_download_speed));
    }

    /**
     * Progress that arrives while the processing bar is hidden brings the bar back and sets
     * DOWNLOAD mode.
     */
    @Override
    public void mediaDownloading(int percent, float speed) {
        if (!rel_precessing.isShown()) {
            setTopNormalVisibility(false);
            albumMode = AlbumMode.DOWNLOAD;
        }
        pb_list.setProgress(percent);
        // Negative speeds are shown as 0.
        speed = speed < 0 ? 0 : speed;
        // The cast applies before the division, so 2500.7 becomes 2500 and shows as 2, since
        // integer division by 1024 drops the remainder.
        tv_list_speed.setText((int) speed / 1024 + ResourcesUtils.getString(R.string.album_download_speed));
    }

    /**
     * Counts the finished delete. While items remain, it removes the finished item from the grid,
     * sends the next delete and updates the percentage. The last item is not removed one by one;
     * refreshData rebuilds the list instead.
     */
    @Override
    public void mediaDeleted() {
        dealSucceedCount++;
        if (rvAdapter.selectedItems.size() != 0) {
            deleteItemSucceed(adapterItem);
            adapterItem = rvAdapter.selectedItems.poll();
            mRequestManager.deleteMedia(adapterItem.contentItem.itemInfoHttp);
            // Uses the count after taking the next item. For example, with a total of 4 and 2
            // left, the bar shows (4-2)*100/4 = 50.
            pb_list.setProgress((downloadQueueSize - rvAdapter.selectedItems.size()) * 100 / downloadQueueSize);
        } else {
            switchToCurrentMode(AlbumMode.NORMAL);
            rel_dialog.setVisibility(View.INVISIBLE);
            if (dealSucceedCount != 0) {
                if (dealSucceedCount == 1) {
                    AlbumToastUtils.showAlbumToast(getResources().getString(R.string.multimedia_select_item_delete_one, dealSucceedCount), R.mipmap.icon_album_toast_success);
                } else {
                    AlbumToastUtils.showAlbumToast(getResources().getString(R.string.multimedia_select_item_delete, dealSucceedCount), R.mipmap.icon_album_toast_success);
                }
            }
            // When deleting emptied the list, curIndex returns to 0 and the next 50 items are
            // requested.
            rvAdapter.refreshData();
            pb_list.setProgress(0);
            if (rvAdapter.getItemList().size() == 0) {
                curIndex = 0;
                mRequestManager.appendMediaList(50);
            }
        }
    }

    @Override
    public void receiveNotification(NotificationType notification, Object data) {

    }

    /**
     * A new camera connection refetches the first page.
     */
    @Override
    public void cameraConnect(CameraProduct cameraProduct) {
        mRequestManager.fetchMediaList(50);
    }

    @Override
    public void cameraDisconnect() {
        finish();
    }

    /**
     * Clears the adapter's items, rows and selection, resets the index and the mode, shows the
     * disconnected message, and closes any open dialog or bubble.
     */
    private void showCameraDisconnectedUi() {
        rvAdapter.getItemList().clear();
        rvAdapter.adapterItems.clear();
        rvAdapter.selectedItems.clear();
        curIndex = 0;
        ptr_list_rv.onRefreshComplete();
        switchToCurrentMode(AlbumMode.NORMAL);
        tv_select.setEnabled(false);
        rel_loading.setVisibility(View.VISIBLE);
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText(ResourcesUtils.getString(R.string.camera_no_disconnect));
        tv_loading.setClickable(false);
        rel_dialog.setVisibility(View.INVISIBLE);
        rvAdapter.notifyDataSetChanged();
        if (notificationDialog != null && notificationDialog.isShowing()) {
            notificationDialog.dismissDialog();
        }
        if (deleteHelper != null) deleteHelper.dismissBubblePopupWindow();
    }

    @Override
    public void showAlbumDestroyUi() {
        finish();
    }

    /**
     * Wheel events are ignored outside NORMAL mode. Sliding moves the highlight by one content
     * item, and a click opens the highlighted item in the preview.
     */
    @Override
    public void showRcNavigateButtonEvent(RemoteControllerNavigateButtonEvent event) {
        if (albumMode != AlbumMode.NORMAL) {
            return;
        }
        switch (event) {
            case CUSTOM_WHEEL_LEFT_SLIDE:
                smoothToPreviousItem();
                break;
            case CUSTOM_WHEEL_RIGHT_SLIDE:
                smoothToNextItem();
                ptr_list_rv.getRefreshableView().smoothScrollToPosition(rvAdapter.curAdapterIndex);
                break;
            case CUSTOM_WHEEL_CLICK:
                if (rvAdapter.adapterItems.size() > rvAdapter.curAdapterIndex) {
                    AlbumPreviewActivity.actionStart(this, rvAdapter.adapterItems.get(rvAdapter.curAdapterIndex).contentItem.itemIndex);
                    finish();
                }
                break;
            default:
                return;
        }
    }

    /**
     * Removes the item from its group's itemItems and from the grid. The group's index is looked
     * up after that removal; a group left empty loses its row, and otherwise its row is redrawn.
     * An item without listItem is left as is.
     */
    private void deleteItemSucceed(AlbumListRecyclerAdapterItem adapterItem) {
        AlbumListRecyclerAdapterItem listItem = adapterItem.contentItem.listItem;
        if (listItem != null) {
            listItem.titleItem.itemItems.remove(adapterItem);
            rvAdapter.adapterItems.remove(adapterItem);
            rvAdapter.notifyDataSetChanged();
            int titleIndex = rvAdapter.adapterItems.indexOf(listItem);
            if (listItem.titleItem.itemItems.size() == 0) {
                rvAdapter.adapterItems.remove(listItem);
                rvAdapter.notifyItemRemoved(titleIndex);
            } else {
                rvAdapter.notifyItemChanged(titleIndex);
            }
        }
    }

    @Override
    public void videoHdDetected(AlbumMediaWithDownload item) {

    }

    /**
     * Stops at adapter index 1. It steps back one row, and a second time if it lands on a type-0
     * row. For example, at 7 with a title at 6, the highlight moves to 5. curIndex moves only once
     * either way.
     */
    private void smoothToPreviousItem() {
        if (rvAdapter.curAdapterIndex > 1) {
            curIndex--;
            rvAdapter.curAdapterIndex--;
            rvAdapter.notifyItemChanged(rvAdapter.curAdapterIndex + 1, true);
            // skip over title rows
            if (rvAdapter.getItemViewType(rvAdapter.curAdapterIndex) == 0) {
                rvAdapter.curAdapterIndex--;
            }
            rvAdapter.notifyItemChanged(rvAdapter.curAdapterIndex, true);
        }
        // If the highlighted item's group row is fewer than 6 positions above it, for example item
        // 9 with group row 6, the scroll targets the group row so the heading stays visible.
        // Otherwise, or when no group index is found, it targets the item itself.
        int smoothIndex = -1;
        if (rvAdapter.curAdapterIndex < rvAdapter.adapterItems.size()) {
            smoothIndex = rvAdapter.adapterItems.indexOf(rvAdapter.adapterItems.get(rvAdapter.curAdapterIndex).contentItem.listItem);
        }
        if (rvAdapter.curAdapterIndex - smoothIndex < 6 && smoothIndex > -1) {
            ptr_list_rv.getRefreshableView().smoothScrollToPosition(smoothIndex);
        } else {
            ptr_list_rv.getRefreshableView().smoothScrollToPosition(rvAdapter.curAdapterIndex);
        }
    }

    /**
     * Moves forward one row, skipping a type-0 row the same way.
     */
    private void smoothToNextItem() {
        if (rvAdapter.curAdapterIndex < rvAdapter.adapterItems.size() - 1) {
            curIndex++;
            rvAdapter.curAdapterIndex++;
            rvAdapter.notifyItemChanged(rvAdapter.curAdapterIndex - 1, true);
            // skip over title rows
            if (rvAdapter.getItemViewType(rvAdapter.curAdapterIndex) == 0) {
                rvAdapter.curAdapterIndex++;
            }
            rvAdapter.notifyItemChanged(rvAdapter.curAdapterIndex, true);
        } else {
            // At the last row, the pull refresh is triggered instead, which appends the next 50
            // items through the refresh listener.
            ptr_list_rv.setRefreshing();
        }
    }

    /**
     * Builds a send intent for one or several files and opens the chooser. Afterwards it returns
     * to NORMAL, which clears the selection.
     */
    private void shareListMedia(List<AlbumMediaWithDownload> mediaList) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        boolean haveImage = false;
        if (mediaList.size() == 1) {
            if (mediaList.get(0).getAlbumMediaType() == AlbumMediaType.PHOTO) {
                intent.setType("image/*");
                haveImage = true;
            } else {
                intent.setType("video/*");
            }
            File shareFile = new File(mediaList.get(0).getOriginLocalPath());
            // java.io.File.deleteOnExit registers the file for deletion when the VM terminates
            // normally.
            shareFile.deleteOnExit();
            // From API level N, photos are copied into MediaStore and shared by that URI, and
            // videos go through the FileProvider authority, with read permission granted. Earlier
            // versions share a file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (haveImage) {
                    uri = Uri.parse(insertImageSystem(IxtetoConfigManager.instance().getAppContext(), mediaList.get(0).getOriginLocalPath()));
                } else {
                    uri = FileProvider.getUriForFile(IxtetoConfigManager.instance().getAppContext(), "com.ixteto.modelb.fileprovider", shareFile);
                }
            } else {
                uri = Uri.fromFile(shareFile);
            }
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            boolean haveImageFlag = false;
            boolean haveVideoFlag = false;
            for (AlbumMediaWithDownload item : mediaList) {
                if (item.getAlbumMediaType() == AlbumMediaType.PHOTO) haveImageFlag = true;
                else haveVideoFlag = true;
            }
            if (!haveImageFlag && haveVideoFlag) {
                intent.setType("video/*");
            } else if (!haveVideoFlag && haveImageFlag) {
                intent.setType("image/*");
                haveImage = true;
            } else {
                intent.setType("*/*");
            }
            ArrayList<Uri> uriList = new ArrayList<>();
            for (AlbumMediaWithDownload item : mediaList) {
                File shareFile = new File(item.getOriginLocalPath());
                shareFile.deleteOnExit();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    if (haveImage) {
                        uri = Uri.parse(insertImageSystem(IxtetoConfigManager.instance().getAppContext(), item.getOriginLocalPath()));
                    } else {
                        uri = FileProvider.getUriForFile(IxtetoConfigManager.instance().getAppContext(), "com.ixteto.modelb.fileprovider", shareFile);
                    }
                } else uri = Uri.fromFile(shareFile);
                uriList.add(uri);
            }
            // All URIs go in one EXTRA_STREAM list, as ACTION_SEND_MULTIPLE expects.
            intent.putParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, uriList);
        }
        // The chooser uses the activity title.
        startActivity(Intent.createChooser(intent, getTitle()));
        switchToCurrentMode(AlbumMode.NORMAL);
    }

    /**
     * Asks MediaStore to insert the image file, with empty title and description, and returns the
     * result as a string. If the file is missing, the stack trace is printed and the initial value
     * is returned.
     */
    private String insertImageSystem(Context context, String imagePath) {
        String uriString = "";
        try {
            uriString = MediaStore.Images.Media.insertImage(context.getContentResolver(), imagePath, "", "");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return uriString;
    }

    /**
     * Returns false when nothing is selected or when any selected item is an HD video or a DNG
     * photo, the same test startDownloadMediaList uses to filter downloads. The size check reads
     * the adapter's queue, which callers also pass in.
     */
    private boolean isShareButtonEnable(Queue<AlbumListRecyclerAdapterItem> selectedItems) {
        if (rvAdapter.selectedItems.size() == 0) return false;
        for (AlbumListRecyclerAdapterItem adapterItem : selectedItems) {
            AlbumMediaWithDownload item = adapterItem.contentItem.itemInfoHttp;
            if (item.mAlbumMediaItem.getVideoResolutionAndFps() != null && item.getAlbumMediaType() == AlbumMediaType.VIDEO && IxtetoTypeInfo.isVideoHD(item.mAlbumMediaItem.getVideoResolutionAndFps().resolution)
                    || item.getAlbumMediaType() == AlbumMediaType.PHOTO && IxtetoTypeInfo.isDNG(item.getLocalPath())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Warns that some or all selected items are not downloaded. Share-download turns on isSharing
     * before starting the download batch, so the filter in startDownloadMediaList skips items that
     * are already downloaded and the download callbacks collect the rest.
     */
    private void showShareNoteDialog(int contentRes) {
        notificationDialog = new NotificationDialog(this, R.layout.common_dialog_notification_no_title);
        notificationDialog.setContent(ResourcesUtils.getString(contentRes)).setOkClickListener(R.string.album_share_download, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the flag before the call matters: startDownloadMediaList and
                // switchToCurrentMode both read it.
                isSharing = true;
                startDownloadMediaList();
                notificationDialog.dismissDialog();
            }
        }).setCancelClickListener(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notificationDialog.dismissDialog();
            }
        });
        notificationDialog.showDialog();
    }

    @Override
    public void closeAlbum() {
        finish();
    }
}
