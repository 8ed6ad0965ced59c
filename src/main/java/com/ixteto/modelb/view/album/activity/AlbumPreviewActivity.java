/*
 * Shows the camera's album one item at a time in a swipeable pager, with a horizontal thumbnail
 * strip below, and lets the user download, share, delete or play the current item. The inherited
 * mRequestManager fetches the first 50 entries on every resume and 50 more when either list is
 * pulled to refresh; the AlbumUi callbacks report list, download and delete results back here.
 * curIndex is the shared position: pager swipes, strip scrolls, strip taps and remote-controller
 * wheel moves all go through JumpToRefreshPreviewUi and then refreshTopTitleView. While a download
 * runs the top bar swaps its title row for a progress row, and a pending share waits on isSharing
 * until the download completes.
 */
package com.ixteto.modelb.view.album.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.IxtetoNet2.ablum.bean.event.AblumResponseEvent;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.utils.AntiShake;
import com.ixteto.modelb.view.aircraft.widget.VerticalDividerItemDecoration;
import com.ixteto.modelb.view.album.adapter.AlbumPreviewPagerAdapter;
import com.ixteto.modelb.view.album.adapter.AlbumPreviewRecyclerAdapter;
import com.ixteto.modelb.view.album.utils.AlbumToastUtils;
import com.ixteto.modelb.widget.IxtetoProgressDialog;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaType;
import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaWithDownload;
import com.ixteto.modelblib.lib.domain.model.album.utils.IxtetoTypeInfo;
import com.ixteto.modelblib.lib.domain.model.base.download.FileDownloadState;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.util.FileUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshHorizontalRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshImageViewPager;
import com.handmark.pulltorefresh.library.widgets.PinchImageViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Locale;

/**
 * The type argument is the request interface reached through the inherited mRequestManager, and
 * the AlbumUi methods below are the callbacks its requests lead to.
 */
public class AlbumPreviewActivity extends AlbumBaseActivity<CameraPresenter.AlbumRequest> implements CameraPresenter.AlbumUi, View.OnClickListener {

    private static final String TAG = AlbumPreviewActivity.class.getSimpleName();

    @BindView(R.id.tv_preview_back)
    TextView tv_back;

    @BindView(R.id.tv_enter_album_list)
    TextView tv_enter_album;

    @BindView(R.id.iv_preview_download)
    ImageView iv_download;

    @BindView(R.id.iv_preview_delete)
    ImageView iv_delete;

    @BindView(R.id.iv_preview_share)
    ImageView iv_share;

    @BindView(R.id.pb_progress_loading)
    ProgressBar pb_loading;

    @BindView(R.id.tv_loading_info)
    TextView tv_loading;

    @BindView(R.id.tv_Preview_download_cancel)
    TextView tv_download_cancel;

    @BindView(R.id.rel_empty_view)
    RelativeLayout rel_empty;

    @BindView(R.id.rel_loading_info)
    RelativeLayout rel_loading;

    @BindView(R.id.rel_preview_download)
    RelativeLayout top_download;

    @BindView(R.id.rel_preview_title)
    RelativeLayout top_title;

    @BindView(R.id.rel_preview_bottom)
    RelativeLayout rel_bottom;

    @BindView(R.id.pb_preview_processing)
    ProgressBar pb_downloading;

    @BindView(R.id.tv_preview_speed)
    TextView tv_speed;

    @BindView(R.id.tv_photo_name)
    TextView tv_photo_name;

    @BindView(R.id.vp_ptr)
    PullToRefreshImageViewPager ptr_vp;

    @BindView(R.id.rv_preview_bottom_ptr)
    PullToRefreshHorizontalRecyclerView ptr_rv;

    @BindView(R.id.fl_preview_top)
    FrameLayout fl_top;

    /**
     * Holds whichever dialog was built last, because each show dialog method replaces it;
     * onDestroy dismisses it only if it is still showing.
     */
    private NotificationDialog notificationDialog;
    private IxtetoProgressDialog loadingDialog;
    private AlbumPreviewPagerAdapter pagerAdapter;
    private AlbumPreviewRecyclerAdapter recyclerAdapter;

    /**
     * Index of the item in view, within the list the two adapters share. It is seeded from the
     * launch intent and read by every action button, and it is only advanced inside
     * JumpToRefreshPreviewUi or reset by the callers that force a move.
     */
    private int curIndex;
    /**
     * Set when the user asks to share an item that is not yet downloaded. mediaDownloadCompleted
     * consumes it to open the share sheet, and a cancel or failure clears it so a later download
     * does not share.
     */
    private boolean isSharing;
    private Unbinder unbinder;

    /**
     * loadData runs first so curIndex comes from the intent before anything reads it, and binding
     * must precede initView and setListeners because both use the bound views. The EventBus
     * registration pairs with the unregister in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_album_preview);
        unbinder = ButterKnife.bind(this);
        // Must exist before the first click reaches onClick, which checks it on every tap.
        antiShake = new AntiShake();
        loadData();
        initView();
        setListeners();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // The pager adapter is given the pager view itself as well as the fragment manager.
        pagerAdapter = new AlbumPreviewPagerAdapter(getSupportFragmentManager(), ptr_vp.getRefreshableView());
        ptr_vp.getRefreshableView().setAdapter(pagerAdapter);

        ptr_rv.getRefreshableView().setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Transparent dividers of size 12 only space the thumbnails apart; nothing is drawn
        // between them.
        ptr_rv.getRefreshableView().addItemDecoration(new VerticalDividerItemDecoration
                .Builder(this)
                .size(12)
                .color(Color.TRANSPARENT)
                .build());
        recyclerAdapter = new AlbumPreviewRecyclerAdapter(this);
        ptr_rv.getRefreshableView().setAdapter(recyclerAdapter);

        // The screen stays in its loading state until the first list callback arrives from the
        // fetch started in onResume.
        loadInfoData();
    }

    /**
     * Puts the screen into its waiting state: loading overlay with spinner, non-clickable loading
     * text, and all top buttons disabled. Used at start and again when the user taps the failure
     * text to retry.
     */
    private void loadInfoData() {
        rel_loading.setVisibility(View.VISIBLE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText(ResourcesUtils.getString(R.string.loading));
        tv_loading.setClickable(false);
        setTopBtnEnable(false);
    }

    private void loadData() {
        // Falls back to 0 when the screen is started without the extra.
        curIndex = getIntent().getIntExtra("curIndex", 0);
    }

    /**
     * The extra key written here must match the one read in loadData.
     */
    public static void actionStart(Context context, int curIndex){
        Intent intent = new Intent(context, AlbumPreviewActivity.class);
        intent.putExtra("curIndex",curIndex);
        context.startActivity(intent);
    }

    @Override
    public void mediaListFetched(List<AlbumMediaWithDownload> albumMediaWithDownloadList, AlbumMediaWithDownload downloadingMedia) {
        // Shows the title row and hides the download row and its blocking layer.
        setTopNormalVisibility(true);

        if (albumMediaWithDownloadList.size() != 0) {
            rel_loading.setVisibility(View.GONE);
            pagerAdapter.setItemList(albumMediaWithDownloadList);
            recyclerAdapter.setItemList(albumMediaWithDownloadList);
            int temp = curIndex;
            curIndex = 0;
            JumpToRefreshPreviewUi(temp);
            refreshTopTitleView();
        } else {
            rel_loading.setVisibility(View.VISIBLE);
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText(ResourcesUtils.getString(R.string.no_media_data));
            tv_loading.setClickable(false);
            refreshTopTitleView();
        }

    }

    @Override
    public void mediaListAppended(int appendCount){
        ptr_vp.onRefreshComplete();
        ptr_rv.onRefreshComplete();

        if (appendCount != 0) {
            recyclerAdapter.notifyDataSetChanged();
            pagerAdapter.setItemList(recyclerAdapter.getItemList());
            refreshTopTitleView();
        } else {
            if (recyclerAdapter.getItemList().size() != 0) {
                AlbumToastUtils.showAlbumToast(ResourcesUtils.getString(R.string.no_more_data), R.mipmap.icon_album_toast_no_more);
            } else {
                rel_loading.setVisibility(View.VISIBLE);
                pb_loading.setVisibility(View.GONE);
                tv_loading.setText(ResourcesUtils.getString(R.string.no_media_data));
                tv_loading.setClickable(false);
                refreshTopTitleView();
            }
        }
    }

    @Override
    public void mediaDownloadStarted(AlbumMediaWithDownload albumMediaWithDownload) {
        setTopNormalVisibility(false);
    }

    @Override
    public void mediaDownloadCompleted(String localDownloadPath) {
        super.mediaDownloadCompleted(localDownloadPath);
        pb_downloading.setProgress(0);
        tv_speed.setText(0 + ResourcesUtils.getString(R.string.album_download_speed));

        setTopNormalVisibility(true);
        AlbumToastUtils.showAlbumToast(ResourcesUtils.getString(R.string.download_success), R.mipmap.icon_album_toast_success);
        pagerAdapter.notifyDataSetChanged();

        if (isSharing) {
            isSharing = false;
            shareSingleMedia(recyclerAdapter.getItem(curIndex));
        }
    }

    /**
     * On a WiMax device the image link's album control fetches the file (AlbumReducer.startDownload):
     * its answer for the item shown is this screen's download result, with the path it saved the file to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveAblumResponseEvent(AblumResponseEvent event) {
        // Only an event whose source equals the original media path of the item at curIndex
        // counts; the size check keeps getItem inside the list. event.refresh picks between the
        // success path, given the local image path derived from the source, and the failure path.
        if (recyclerAdapter.getItemList().size() > curIndex && event.source.equals(recyclerAdapter.getItem(curIndex).mAlbumMediaItem.getOriginalMedia())) {
            if (event.refresh) {
                mediaDownloadCompleted(FileUtils.getImageFileLocalPath(event.source));
            } else {
                mediaDownloadFailed();
            }
        }
    }

    @Override
    public void mediaDownloadCanceled(){
        pb_downloading.setProgress(0);
        tv_speed.setText(0 + ResourcesUtils.getString(R.string.album_download_speed));
        setTopNormalVisibility(true);
        isSharing = false;
    }

    @Override
    public void mediaDownloadFailed(){
        pb_downloading.setProgress(0);
        tv_speed.setText(0 + ResourcesUtils.getString(R.string.album_download_speed));
        setTopNormalVisibility(true);
        AlbumToastUtils.showAlbumToast(ResourcesUtils.getString(R.string.download_fail), R.mipmap.icon_album_toast_fail);
        isSharing = false;
    }

    @Override
    public void mediaDownloading(int progress, float speed) {
        if (!top_download.isShown()) {
            setTopNormalVisibility(false);
        }

        pb_downloading.setProgress(progress);
        speed = speed < 0 ? 0 : speed;
        tv_speed.setText((int) speed / 1024 + ResourcesUtils.getString(R.string.album_download_speed));
    }

    @Override
    public void mediaDeleted() {
        recyclerAdapter.notifyDataSetChanged();
        pagerAdapter.setItemList(recyclerAdapter.getItemList());

        AlbumToastUtils.showAlbumToast(ResourcesUtils.getString(R.string.delete_success), R.mipmap.icon_album_toast_success);
        if (recyclerAdapter.getItemList().size() != 0) {
            int current = ptr_vp.getRefreshableView().getCurrentItem();
            if (current > 0) {
                JumpToRefreshPreviewUi(current - 1);
            } else {
                curIndex = 0;
            }
            refreshTopTitleView();
        } else {
            curIndex = 0;
            mRequestManager.appendMediaList(50);
        }
    }

    @Override
    public void showRcNavigateButtonEvent(RemoteControllerNavigateButtonEvent event) {
        if (top_download.isShown()) {
            return;
        }

        switch (event) {
            case CUSTOM_BUTTON_CLICK:
                finish();
                break;

            case CUSTOM_WHEEL_LEFT_SLIDE:
                if (curIndex > 0) {
                    JumpToRefreshPreviewUi(curIndex - 1);
                    refreshTopTitleView();
                }
                break;

            case CUSTOM_WHEEL_RIGHT_SLIDE:
                if (curIndex < recyclerAdapter.getItemList().size() - 1) {
                    JumpToRefreshPreviewUi(curIndex + 1);
                    refreshTopTitleView();
                } else {
                    ptr_vp.setRefreshing();
                }
                break;

            case CUSTOM_WHEEL_CLICK:
                // The wheel click acts only on a video at an in-range index; photos and
                // out-of-range indexes do nothing.
                if (curIndex >= 0 && curIndex <= recyclerAdapter.getItemList().size() - 1) {
                    AlbumMediaWithDownload albumMediaWithDownload = recyclerAdapter.getItem(curIndex);
                    if (albumMediaWithDownload.getAlbumMediaType() == AlbumMediaType.VIDEO) {
                        // Downloaded videos play from the local file, others from the camera's THM stream path
                        boolean isLocalPlay = albumMediaWithDownload.getDownloadState() == FileDownloadState.DOWN_SUCCESS;
                        String originLocalPath = albumMediaWithDownload.mAlbumMediaItem.getOriginalMedia();
                        String videoUrl = null;

                        Intent intent = new Intent(this, AlbumMediaPlay2Activity.class);
                        if (!isLocalPlay) {
                            if (!TextUtils.isEmpty(originLocalPath)) {
                                // For a path such as /DCIM/100MEDIA/A001.MP4 the suffix .MP4 is
                                // kept, DCIM becomes MISC/THM and MEDIA is removed, giving
                                // /MISC/THM/100/A001_THM.MP4.
                                String suffix = originLocalPath.substring(originLocalPath.lastIndexOf("."));
                                videoUrl = originLocalPath.substring(0, originLocalPath.lastIndexOf("."))
                                        .replace("DCIM", "MISC/THM")
                                        .replace("MEDIA", "")
                                        + "_THM" + suffix;
                            }
                        } else {
                            videoUrl = albumMediaWithDownload.getLocalPath();
                        }
                        // When the item is not downloaded and its original path is empty, videoUrl
                        // is still null here and is passed on as null.
                        intent.putExtra("album_media_play_url", videoUrl);
                        intent.putExtra("album_media_video_default_picture_url", albumMediaWithDownload.mAlbumMediaItem.getLargeThumbnail());
                        intent.putExtra("album_media_video_file_time_string", albumMediaWithDownload.mAlbumMediaItem.getFileTimeString());
                        intent.putExtra("album_media_video_file_size",albumMediaWithDownload.mAlbumMediaItem.getFileSize());

                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void mediaListFetchFailed(){
        setTopNormalVisibility(true);
        rel_loading.setVisibility(View.VISIBLE);
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText(Html.fromHtml(ResourcesUtils.getString(R.string.multimedia_getdata_fail_info)));
        tv_loading.setClickable(true);
    }

    @Override
    public void mediaListAppendFailed() {
        ptr_vp.onRefreshComplete();
        ptr_rv.onRefreshComplete();
        AlbumToastUtils.showAlbumToast(ResourcesUtils.getString(R.string.toast_fail), R.mipmap.icon_album_toast_fail);
    }

    @Override
    public void videoHdDetected(AlbumMediaWithDownload albumMediaWithDownload) {
    }

    @Override
    public void showAlbumDestroyUi() {
        finish();
    }

    @Override
    public void closeAlbum() {
        super.closeAlbum();
        finish();
    }

    private void setListeners() {
        tv_back.setOnClickListener(this);
        tv_enter_album.setOnClickListener(this);
        iv_download.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        tv_download_cancel.setOnClickListener(this);
        fl_top.setOnClickListener(this);
        tv_loading.setOnClickListener(this);
        // The overlay is made clickable without a listener, so taps on it are consumed instead of
        // reaching the pager and buttons beneath.
        rel_loading.setClickable(true);

        // Both pull-to-refresh lists request the same 50-entry append, and both skip it when there
        // is no request manager.
        ptr_vp.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<PinchImageViewPager>() {
            @Override
            public void onRefresh(PullToRefreshBase<PinchImageViewPager> refreshView) {
                if(mRequestManager!=null){
                    mRequestManager.appendMediaList(50);
                }
            }
        });

        ptr_rv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if(mRequestManager!=null){
                    mRequestManager.appendMediaList(50);
                }
            }
        });

        // Selecting a page only moves the strip highlight; the full jump and title refresh wait
        // until scrolling settles (state 0 is idle), so a fling through several pages updates
        // once, with the last selected index kept in index.
        ptr_vp.getRefreshableView().setOnPageChangeListener(new PinchImageViewPager.OnPageChangeListener() {
            int index;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                if (recyclerAdapter != null) {
                    recyclerAdapter.setCurIndex(index);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == 0) {
                    JumpToRefreshPreviewUi(index);
                    refreshTopTitleView();
                }
            }
        });

        // The listener is a field so onDestroy can remove the same instance.
        ptr_rv.getRefreshableView().addOnScrollListener(onScrollListener);

        // Tapping a thumbnail moves both views to it and refreshes the title and buttons.
        recyclerAdapter.setOnItemClickListener(new AlbumPreviewRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                JumpToRefreshPreviewUi(position);
                refreshTopTitleView();
            }
        });

    }

    /**
     * A call with the current index does nothing, which is why callers reset curIndex to force a
     * move. The old and new strip items are both notified with a payload at their index plus 3,
     * and the pager animates to the page. For jumps of 8 or more while some thumbnail is fully
     * visible, going from 2 to 12 scrolls to 18, and going back scrolls to the target itself;
     * shorter jumps put position to + 3 at offset 648. curIndex changes last so the first
     * notification still uses the old index.
     */
    private void JumpToRefreshPreviewUi(int to) {
        if (curIndex != to) {
            IxtetoLog.i(TAG,"JumpToRefreshPreviewUi   to----" + to + "   curIndex----" + curIndex);
            recyclerAdapter.notifyItemChanged(curIndex + 3, true);
            recyclerAdapter.notifyItemChanged(to+3, true);
            ptr_vp.getRefreshableView().setCurrentItem(to, true);
            LinearLayoutManager layoutManager = (LinearLayoutManager) ptr_rv.getRefreshableView().getLayoutManager();
            if (Math.abs(curIndex - to) >= 8 && layoutManager.findFirstCompletelyVisibleItemPosition() != -1) {
                if (curIndex < to) {
                    layoutManager.scrollToPosition(to + 6);
                } else {
                    layoutManager.scrollToPosition(to);
                }
            } else {
                layoutManager.scrollToPositionWithOffset(to + 3, 648);
            }
            curIndex = to;
        }
    }

    /**
     * With items, share is enabled only when curIndex is in range, checked before
     * isShareButtonEnable reads the item, and the other three buttons are always enabled. For
     * curIndex 2 of 20 the title reads (3/20) followed by the item's time string; if curIndex is
     * out of range the previous text stays. With no items all four buttons are disabled and the
     * title is hidden but keeps its space.
     */
    private void refreshTopTitleView() {
        if (recyclerAdapter.getItemList().size() > 0) {
            iv_share.setEnabled(curIndex >= 0 && curIndex < recyclerAdapter.getItemList().size() && isShareButtonEnable());
            iv_delete.setEnabled(true);
            iv_download.setEnabled(true);
            tv_enter_album.setEnabled(true);
            tv_photo_name.setVisibility(View.VISIBLE);
            if (curIndex < recyclerAdapter.getItemList().size()){
                tv_photo_name.setText(String.format(Locale.getDefault(), "(%d/%d)%s",
                        curIndex + 1, recyclerAdapter.getItemList().size(), recyclerAdapter.getItemList().get(curIndex).mAlbumMediaItem.getFileTimeString()));
            }
        } else {
            iv_share.setEnabled(false);
            iv_delete.setEnabled(false);
            iv_download.setEnabled(false);
            tv_enter_album.setEnabled(false);
            tv_photo_name.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mRequestManager.fetchMediaList(50);
    }

    /**
     * Filters repeated taps per view id; onClick returns early whenever check reports true.
     */
    private AntiShake antiShake;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        if(antiShake.check(v.getId())){
            return;
        }

        switch (v.getId()) {
            case R.id.tv_preview_back:
                finish();
                break;
            case R.id.tv_enter_album_list:
                // Opens the album list at the current index and closes this screen.
                AlbumListActivity.actionStart(this, curIndex);
                finish();
                break;
            case R.id.iv_preview_download:
                startDownloadMediaItem();
                break;
            case R.id.iv_preview_share:
                AlbumMediaWithDownload mediaItem = recyclerAdapter.getItem(curIndex);
                // A downloaded item is shared at once; any other item first brings up the prompt
                // to download it.
                if (mediaItem.getDownloadState() == FileDownloadState.DOWN_SUCCESS) {
                    shareSingleMedia(mediaItem);
                } else {
                    showShareNoteDialog();
                }
                break;
            case R.id.iv_preview_delete:
                showDeleteMediaDialog();
                break;
            case R.id.tv_Preview_download_cancel:
                // Cancels the download of the item at curIndex; the size check keeps getItem in
                // range.
                if (recyclerAdapter.getItemList().size() > curIndex) {
                    mRequestManager.cancelDownloadMedia(recyclerAdapter.getItem(curIndex));
                }
                break;

            case R.id.tv_loading_info:
                // Resets the overlay to its loading state before fetching again, so a second
                // failure shows the clickable text once more.
                loadInfoData();
                mRequestManager.fetchMediaList(50);
                break;
        }
    }

    /**
     * HD videos whose resolution is known and DNG photos are not downloaded and bring up the
     * notice dialog instead; other items refresh their local path before the download request.
     * Nothing happens when curIndex is past the end of the list. isShareButtonEnable applies the
     * same test, so these items can't be shared either.
     */
    private void startDownloadMediaItem() {
        if (recyclerAdapter.getItemList().size() > curIndex) {
            AlbumMediaWithDownload albumMediaWithDownload = recyclerAdapter.getItem(curIndex);
            if ((albumMediaWithDownload.mAlbumMediaItem.getVideoResolutionAndFps() != null && albumMediaWithDownload.getAlbumMediaType() == AlbumMediaType.VIDEO &&
                    IxtetoTypeInfo.isVideoHD(albumMediaWithDownload.mAlbumMediaItem.getVideoResolutionAndFps().resolution))
                    || (albumMediaWithDownload.getAlbumMediaType() == AlbumMediaType.PHOTO && IxtetoTypeInfo.isDNG(albumMediaWithDownload.getLocalPath()))) {
                showDownloadNotifyDialog();
            } else {
                recyclerAdapter.getItem(curIndex).updateLocalPath();
                mRequestManager.startDownloadMedia(recyclerAdapter.getItem(curIndex));
            }
        }
    }

    /**
     * Both bars follow the top frame's current visibility, so they always appear or disappear
     * together.
     */
    public void toggleTopBottomShow(){
        boolean isShown = fl_top.isShown();
        fl_top.setVisibility(isShown ? View.GONE : View.VISIBLE);
        rel_bottom.setVisibility(!isShown ? View.VISIBLE : View.GONE);
    }

    /**
     * Enables or disables the four top action buttons as a group; loadInfoData uses it to lock
     * them while loading.
     */
    private void setTopBtnEnable(boolean selected) {
        iv_share.setEnabled(selected);
        iv_delete.setEnabled(selected);
        iv_download.setEnabled(selected);
        tv_enter_album.setEnabled(selected);
    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object arg) {
    }

    private void showCameraDisconnectedUi() {
        recyclerAdapter.getItemList().clear();
        curIndex = 0;
        isSharing = false;
        ptr_rv.onRefreshComplete();
        ptr_vp.onRefreshComplete();
        setTopNormalVisibility(true);
        tv_photo_name.setVisibility(View.INVISIBLE);
        refreshTopTitleView();
        rel_loading.setVisibility(View.VISIBLE);
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText(ResourcesUtils.getString(R.string.camera_no_disconnect));
        tv_loading.setClickable(false);

        fl_top.setVisibility(View.VISIBLE);
        rel_bottom.setVisibility(View.VISIBLE);

        recyclerAdapter.setCurIndex(0);
        pagerAdapter.setItemList(recyclerAdapter.getItemList());
        recyclerAdapter.notifyDataSetChanged();

        if (notificationDialog != null && notificationDialog.isShowing()) {
            notificationDialog.dismissDialog();
        }
    }

    /**
     * true shows the title row and hides the download row and rel_empty; false does the reverse,
     * so rel_empty is visible only while a download is in progress.
     */
    private void setTopNormalVisibility(boolean hide) {
        top_title.setVisibility(hide ? View.VISIBLE : View.GONE);
        top_download.setVisibility(hide ? View.GONE : View.VISIBLE);
        rel_empty.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * One-button notice for the items startDownloadMediaItem refuses; OK only closes it.
     */
    private void showDownloadNotifyDialog() {
        notificationDialog = new NotificationDialog(this, R.layout.common_dialog_notification_one_button);
        notificationDialog.setTitle(R.string.note);
        notificationDialog.setTitleType(NotificationDialog.NotificationDialogType.Note);
        notificationDialog.setContent(R.string.multimedia_download_check_failed_notify_content);
        notificationDialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationDialog.dismissDialog();
            }
        });
        notificationDialog.showDialog();
    }

    /**
     * Nothing is deleted until the user confirms, and the confirm handler rechecks curIndex
     * against the list at that moment; mediaDeleted then reports the result.
     */
    private void showDeleteMediaDialog() {
        notificationDialog = new NotificationDialog(this);
        notificationDialog.setTitle(ResourcesUtils.getString(R.string.note))
                .setTitleType(NotificationDialog.NotificationDialogType.Confirm)
                .setContent(ResourcesUtils.getString(R.string.multimedia_delete_confirm))
                .setOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notificationDialog.dismissDialog();
                        if (recyclerAdapter.getItemList().size() > curIndex) {
                            mRequestManager.deleteMedia(recyclerAdapter.getItem(curIndex));
                        }
                    }
                }).setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationDialog.dismissDialog();
            }
        }).showDialog();
    }

    /**
     * Choosing download sets isSharing before the download starts, so a successful download goes
     * on to open the share sheet.
     */
    private void showShareNoteDialog() {
        notificationDialog = new NotificationDialog(this, R.layout.common_dialog_notification_no_title);
        notificationDialog.setContent(ResourcesUtils.getString(R.string.album_share_file_not_download))
                .setOkClickListener(R.string.album_share_download, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isSharing = true;
                        startDownloadMediaItem();
                        notificationDialog.dismissDialog();
                    }
                }).setCancelClickListener(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationDialog.dismissDialog();
            }
        });
        notificationDialog.showDialog();
    }

    @Override
    public void cameraConnect(final CameraProduct product) {
        mRequestManager.fetchMediaList(50);
    }

    @Override
    public void cameraDisconnect() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recyclerAdapter.onAdapterDestroy();
        ptr_rv.getRefreshableView().removeOnScrollListener(onScrollListener);
        if (top_download.isShown() && mRequestManager != null && recyclerAdapter.getItemList().size() > curIndex) {
            mRequestManager.cancelDownloadMedia(recyclerAdapter.getItem(curIndex));
        }
        if (notificationDialog != null && notificationDialog.isShowing()) {
            notificationDialog.dismissDialog();
        }
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * The MIME type follows the media type. From API 24 a photo is shared through a content URI
     * gained by inserting the image into MediaStore and a video through the app's FileProvider
     * authority, with read permission granted on the intent; older versions share a plain file
     * URI. The chooser title is the activity title.
     */
    private void shareSingleMedia(AlbumMediaWithDownload downloadMedia) {

        Intent intentShare = new Intent();
        Uri uri;
        boolean isPicture = downloadMedia.getAlbumMediaType() == AlbumMediaType.PHOTO;
        if(isPicture){
            intentShare.setType("image/*");
        }else {
            intentShare.setType("video/*");
        }

        File mediaFile = new File(downloadMedia.getOriginLocalPath());
        mediaFile.deleteOnExit();
        if (Build.VERSION.SDK_INT >= 24) {
            intentShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if(isPicture){
                String imageInsertPath = insertImageSystem(IxtetoConfigManager.instance().getAppContext(), downloadMedia.getOriginLocalPath());
                uri = Uri.parse(imageInsertPath);
            }else {
                uri = FileProvider.getUriForFile(IxtetoConfigManager.instance().getAppContext(), "com.ixteto.modelb.fileprovider", mediaFile);
            }
        } else {
            uri = Uri.fromFile(mediaFile);
        }
        intentShare.setAction(Intent.ACTION_SEND);
        intentShare.putExtra(Intent.EXTRA_STREAM, uri);

        startActivity(Intent.createChooser(intentShare, getTitle()));
    }

    /**
     * Returns the URI string MediaStore reports for the inserted image; on FileNotFoundException
     * the stack trace is printed and the initial value is returned unchanged.
     */
    private String insertImageSystem(Context context, String imagePath){
        String url= "";
        try {
            url = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    imagePath, "", "");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Mirrors the test in startDownloadMediaItem: false for HD videos with a known resolution and
     * for DNG photos, true otherwise. It reads the item at curIndex directly, so callers must
     * check the range first, as refreshTopTitleView does.
     */
    private boolean isShareButtonEnable(){
        AlbumMediaWithDownload mediaItem = recyclerAdapter.getItem(curIndex);
        boolean disable = (mediaItem.mAlbumMediaItem.getVideoResolutionAndFps() != null && mediaItem.getAlbumMediaType() == AlbumMediaType.VIDEO &&
                IxtetoTypeInfo.isVideoHD(mediaItem.mAlbumMediaItem.getVideoResolutionAndFps().resolution))
                || (mediaItem.getAlbumMediaType() == AlbumMediaType.PHOTO && IxtetoTypeInfo.isDNG(mediaItem.getLocalPath()));
        return !disable;
    }

    /**
     * When the strip stops scrolling, its first fully visible thumbnail becomes the current item.
     * A position past the end is clamped to the last index, so 25 with 20 items becomes 19; no
     * fully visible item (-1) or an empty list (clamped to -1) leaves everything unchanged.
     */
    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                position = position >= recyclerAdapter.getItemList().size() ? recyclerAdapter.getItemList().size() - 1 : position;
                if (position < 0) {
                    return;
                }
                JumpToRefreshPreviewUi(position);
                refreshTopTitleView();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };
}
