/*
 * Shows album media full-screen in an image pager with a horizontal thumbnail strip below it,
 * drawing the list from one of three kinds of source chosen by the curType extra: the camera list,
 * the FMC list, or files in the local album folder. onCreate reads the extras, builds both
 * adapters and wires the listeners, and each onResume fetches or rebuilds the list and hands it to
 * mediaListFetched. JumpToRefreshPreviewUi is the one place that moves the selection, keeping
 * curIndex, the pager page, the highlighted strip cells and the per-item buttons in step, and
 * refreshTopTitleView then redraws the "(n/total)" title. Download, delete and share go through
 * mRequestManager or through local file and MediaStore calls. Their results come back through the
 * AlbumUi callbacks and EventBus events, which update the download dialog and the shared item
 * list.
 */
package com.ixteto.modelb.view.album.activity;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixteto.IxtetoNet2.ablum.bean.event.AblumRequestEvent;
import com.ixteto.IxtetoNet2.ablum.bean.event.AblumResponseEvent;
import com.ixteto.IxtetoNet2.ablum.bean.event.DownloadProgressEvent;
import com.ixteto.common.album.AlbumType;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.utils.AntiShake;
import com.ixteto.modelb.view.aircraft.widget.VerticalDividerItemDecoration;
import com.ixteto.modelb.view.album.LocalAlbumBean;
import com.ixteto.modelb.view.album.adapter.AlbumPreviewPagerAdapter;
import com.ixteto.modelb.view.album.adapter.AlbumPreviewRecyclerAdapter;
import com.ixteto.modelb.view.album.utils.AlbumToastUtils;
import com.ixteto.modelb.widget.Dialog.AlbumDownloadDialog;
import com.ixteto.modelb.widget.Dialog.ConfirmDialog;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaType;
import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaWithDownload;
import com.ixteto.modelblib.lib.domain.model.album.utils.IxtetoTypeInfo;
import com.ixteto.modelblib.lib.domain.model.base.download.FileDownloadState;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter.AlbumRequest;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter.AlbumUi;
import com.ixteto.modelblib.util.FileUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshHorizontalRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshImageViewPager;
import com.handmark.pulltorefresh.library.widgets.PinchImageViewPager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements AlbumUi so that list, download and delete results reach this screen through the
 * callback methods below, and acts as the click listener for the views registered in setListeners.
 */
public class ModelcAlbumPreviewActivity extends AlbumBaseActivity<AlbumRequest> implements
        AlbumUi, View.OnClickListener {

    /**
     * Back area of the top bar; it and tv_back both just finish the activity in onClick.
     */
    @BindView(R.id.rl_preview_back)
    RelativeLayout rl_back;

    /**
     * Opens AlbumListActivity at curIndex and then closes this screen.
     */
    @BindView(R.id.tv_enter_album_list)
    TextView tv_enter_album;

    /**
     * Top-bar download button; loadInfoData disables it until a list arrives, and
     * refreshTopTitleView enables it again.
     */
    @BindView(R.id.iv_preview_download)
    ImageView iv_download;

    @BindView(R.id.iv_preview_delete)
    ImageView iv_delete;

    @BindView(R.id.iv_preview_share)
    ImageView iv_share;

    /**
     * Bottom-bar buttons, separate from the iv_ top-bar ones; JumpToRefreshPreviewUi enables
     * ivShare and ivDownload per item, and local types keep ivDownload disabled.
     */
    @BindView(R.id.iv_list_delete)
    ImageView ivDelete;

    @BindView(R.id.iv_list_download)
    ImageView ivDownload;

    @BindView(R.id.iv_list_share)
    ImageView ivShare;

    /**
     * Pull-to-refresh wrapper around the large-image pager; pulling it asks for 30 more items for
     * curType 1 to 6.
     */
    @BindView(R.id.vp_ptr)
    PullToRefreshImageViewPager ptr_vp;

    /**
     * Pull-to-refresh wrapper around the horizontal thumbnail strip; its refresh listener has the
     * same per-type logic as the pager's.
     */
    @BindView(R.id.rv_preview_bottom_ptr)
    PullToRefreshHorizontalRecyclerView ptr_rv;

    @BindView(R.id.rel_preview_bottom)
    View rel_bottom;

    /**
     * Overlay that shows a spinner while loading and a message when the list is empty or the fetch
     * failed.
     */
    @BindView(R.id.rel_loading_info)
    RelativeLayout rel_loading;

    @BindView(R.id.pb_progress_loading)
    ProgressBar pb_loading;

    /**
     * Becomes a retry button only in mediaListFetchFailed, where it is made clickable; every other
     * state sets it unclickable.
     */
    @BindView(R.id.tv_loading_info)
    TextView tv_loading;

    /**
     * toggleTopBottomShow reads this view's visibility to decide whether to hide or show both it
     * and rel_bottom.
     */
    @BindView(R.id.fl_preview_top)
    View fl_top;

    @BindView(R.id.tv_photo_name)
    TextView tv_photo_name;

    @BindView(R.id.tv_preview_back)
    TextView tv_back;

    @BindView(R.id.rel_preview_title)
    RelativeLayout top_title;

    /**
     * Download bar shown in place of top_title when setTopNormalVisibility(false) is called; while
     * it is visible, remote-controller navigation is ignored and onDestroy cancels the current
     * item's download.
     */
    @BindView(R.id.rel_preview_download)
    RelativeLayout top_download;

    @BindView(R.id.rel_empty_view)
    RelativeLayout rel_empty;

    @BindView(R.id.pb_preview_processing)
    ProgressBar pb_downloading;

    @BindView(R.id.tv_preview_speed)
    TextView tv_speed;

    @BindView(R.id.tv_Preview_download_cancel)
    TextView tv_download_cancel;

    /**
     * Holds one dialog at a time, whether the download notice, the delete confirmation or the
     * share note; each show method replaces the previous instance.
     */
    private NotificationDialog notificationDialog;

    /**
     * Separate from notificationDialog so the share prompt opened from onShareClick can be
     * dismissed by its own cancel button.
     */
    private NotificationDialog shareNotificationDialog;

    private Unbinder unbinder;

    /**
     * onClick returns at once whenever check reports true for the clicked view id, so the switch
     * below runs only for accepted clicks.
     */
    private AntiShake antiShake;

    /**
     * Position of the shown item in recyclerAdapter's list; taken from the intent, clamped in
     * several places, and set to -1 for a moment by mediaListFetched so the next jump is treated
     * as a change.
     */
    private int curIndex;

    /**
     * Set when the user picks download-then-share; mediaDownloadCompleted clears it and shares the
     * item at curIndex.
     */
    private boolean isSharing;

    /**
     * Both adapters are fed the same list object, so after a change the pager is handed
     * recyclerAdapter.getItemList() to stay in step.
     */
    private AlbumPreviewPagerAdapter pagerAdapter;
    private AlbumPreviewRecyclerAdapter recyclerAdapter;

    /**
     * When the strip stops scrolling, selects the first fully visible thumbnail. For example, with
     * 20 items a position of 25 is clamped to 19, while -1, meaning no item is fully visible,
     * makes it return without a change.
     */
    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstPos = layoutManager.findFirstCompletelyVisibleItemPosition();
                // Clamps a position past the end of the list to the last item.
                if (firstPos >= recyclerAdapter.getItemList().size()) {
                    firstPos = recyclerAdapter.getItemList().size() - 1;
                }
                // Also catches an empty list, where the clamp above gives -1.
                if (firstPos < 0) {
                    return;
                }
                JumpToRefreshPreviewUi(firstPos);
                refreshTopTitleView();
            }
        }

        // Adds nothing beyond the base behaviour; selection changes only on the idle state above.
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

    };

    /**
     * Picks the data source: 1 to 3 are camera lists that need a usable SD card, 4 to 6 use the
     * FMC request methods, and 7 to 9 read the local album folder. Within each group, the second
     * and third values request or filter photos and videos respectively. A missing extra reads as
     * 0, which matches no case in onResume.
     */
    private int curType;
    /**
     * Optional path whose file name picks the starting item in mediaListFetched; it is cleared
     * after one use. Neither actionStart overload below puts it.
     */
    private String curPath;
    /**
     * Item the latest action is aimed at; the button handlers and JumpToRefreshPreviewUi set it,
     * and the dialog listeners read it later, when the user confirms.
     */
    private AlbumMediaWithDownload curAlbumMediaWithDownload;

    /**
     * Created anew for each download; the progress and completion callbacks touch it only while
     * isShowing is true.
     */
    private AlbumDownloadDialog downloadDialog;

    private final String TAG = "ModelcAlbumPreviewActivity_";

    /**
     * The order matters: views must be bound before any use, loadData must set curType before
     * initView calls isLocalMedia, and setListeners needs the recyclerAdapter that initView
     * creates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_album_preview_modelc);
        unbinder = ButterKnife.bind(this);
        antiShake = new AntiShake();
        EventBus.getDefault().register(this);
        loadData();
        initView();
        setListeners();
    }

    /**
     * Builds the pager and strip adapters, tells both whether the media is local, spaces the strip
     * items with a 12-unit transparent divider, and leaves the loading overlay up until onResume
     * supplies a list.
     */
    private void initView() {
        pagerAdapter = new AlbumPreviewPagerAdapter(this.getSupportFragmentManager(), ptr_vp.getRefreshableView());
        pagerAdapter.setLocalMedia(isLocalMedia());
        ptr_vp.getRefreshableView().setAdapter(pagerAdapter);
        ptr_rv.getRefreshableView().setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ptr_rv.getRefreshableView().addItemDecoration(new VerticalDividerItemDecoration.Builder(this).size(12).color(Color.TRANSPARENT).build());
        recyclerAdapter = new AlbumPreviewRecyclerAdapter(this);
        ptr_rv.getRefreshableView().setAdapter(recyclerAdapter);
        recyclerAdapter.setLocalMedia(isLocalType());
        loadInfoData();
    }

    /**
     * Same test as isLocalType below: true for types 7, 8 and 9, whose items are files already on
     * the device.
     */
    public boolean isLocalMedia(){
        return curType == 7 || curType == 8 || curType == 9;
    }

    /**
     * Puts the screen into its loading state and disables the top buttons; a later list or failure
     * callback replaces this state.
     */
    private void loadInfoData(){
        rel_loading.setVisibility(View.VISIBLE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText(ResourcesUtils.getString(R.string.loading));
        tv_loading.setClickable(false);
        setTopBtnEnable(false);
    }

    /**
     * Missing extras fall back to index 0, type 0 and a null path.
     */
    private void loadData(){
        Intent intent = getIntent();
        curIndex = intent.getIntExtra("curIndex", 0);
        curType = intent.getIntExtra("curType", 0);
        curPath = intent.getStringExtra("curPath");
    }

    /**
     * 进入相册预览界面
     *
     * @param context 跳转上下文
     * @param curIndex 当前所选项
     */
    public static void actionStart(Context context, int curIndex) {
        Intent intent = new Intent(context, ModelcAlbumPreviewActivity.class);
        intent.putExtra("curIndex", curIndex);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above but also passes curType, which picks the source in onResume and
     * in the refresh and delete calls.
     */
    public static void actionStart(Context context, int curIndex, int curType) {
        Intent intent = new Intent(context, ModelcAlbumPreviewActivity.class);
        intent.putExtra("curIndex", curIndex);
        intent.putExtra("curType", curType);
        context.startActivity(intent);
    }

    /**
     * Runs on every resume, so the list is read again each time the screen comes back, for example
     * from the video player.
     */
    @Override
    public void onResume() {
        super.onResume();
        switch (curType) {
            case 1:
            case 2:
            case 3:
                // Camera lists are shown only when a card is present and readable; NO_CARD or
                // CARD_ERROR closes the screen instead.
                SDCardState sdCardState = mRequestManager.fetchSaveStatus();
                if (sdCardState != SDCardState.NO_CARD &&
                        sdCardState != SDCardState.CARD_ERROR) {
                    List<AlbumMediaWithDownload> list = mRequestManager.fetchList();
                    mediaListFetched(list, null);
                } else {
                    finish();
                }
                break;
            case 4:
            case 5:
            case 6:
                List<AlbumMediaWithDownload> list = mRequestManager.fetchList();
                mediaListFetched(list, null);
                break;
            // Local lists are rebuilt from the folder on each resume, and the download button is
            // disabled because these files are already local.
            case 7:
                mediaListFetched(getLocalList(), null);
                ivDownload.setEnabled(false);
                break;
            case 8:
                mediaListFetched(filterAllPhoto(getLocalList()), null);
                ivDownload.setEnabled(false);
                break;
            case 9:
                mediaListFetched(filterAllVideo(getLocalList()), null);
                ivDownload.setEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * Captures the current item, asks for confirmation, then deletes through the call that matches
     * the curType group; only the local path calls mediaDeleted itself.
     */
    @OnClick(R.id.iv_preview_delete)
    void onDeleteClick(){
        curAlbumMediaWithDownload = recyclerAdapter.getItem(curIndex);
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        // The count 1 is the format argument of the single-item delete message.
        confirmDialog.setContent(getResources().getString(R.string.multimedia_select_item_delete_one, 1));
        confirmDialog.setDialogListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onYesClick() {
                if(curType == 1 || curType == 3 || curType == 2){
                    mRequestManager.deleteMedia(curAlbumMediaWithDownload);
                }else if(curType == 4 || curType == 6 || curType == 5){
                    mRequestManager.deleteFMCMedia(curAlbumMediaWithDownload);
                }else if(curType == 7 || curType == 9 || curType == 8){
                    deleteLocalFile(curAlbumMediaWithDownload);
                }
            }

            @Override
            public void onNoClick() {

            }
        });
        confirmDialog.show();
    }

    /**
     * Does the file and MediaStore work off the UI thread, then removes the list entry back on the
     * UI thread.
     */
    private void deleteLocalFile(AlbumMediaWithDownload albumMediaWithDownload){
        ThreadUtils.runOnNonUIThread(new Runnable() {
            @Override
            public void run() {
                String downloadPath = albumMediaWithDownload.getLocalPath();
                // An item without a local path is skipped, with no toast and no list change.
                if (!TextUtils.isEmpty(downloadPath)) {
                    File deleteFile = new File(downloadPath);
                    // The MIME type and name are read before the delete, because
                    // deleteContentResolverData needs them to find the media row afterwards.
                    String fileMimeType = FileUtils.getMimeType(deleteFile);
                    String fileName = deleteFile.getName();
                    boolean deleteResult = deleteFile.delete();
                    if (deleteResult) {
                        deleteContentResolverData(downloadPath, fileName, fileMimeType);
                    }

                    ThreadUtils.runOnUiThread(()->{
                        // Glide's clearMemory has to run on the main thread, which is why it sits
                        // inside this UI-thread block.
                        Glide.get(IxtetoBaseApplication.getAppContext()).clearMemory();  //释放内存
                        if (deleteResult) {
                            List<AlbumMediaWithDownload> itemList = recyclerAdapter.getItemList();
                            // The guard stops remove from throwing when the list has shrunk below
                            // curIndex since the delete started.
                            if (curIndex < itemList.size()) {
                                itemList.remove(curIndex);
                                mediaDeleted();
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * A file already in DOWN_SUCCESS only gets a toast; otherwise the user confirms, the download
     * starts, and a dialog with a cancel button tracks it.
     */
    @OnClick(R.id.iv_preview_download)
    void onDownloadClick(){
        curAlbumMediaWithDownload = recyclerAdapter.getItem(curIndex);
        if(curAlbumMediaWithDownload.getDownloadState() == FileDownloadState.DOWN_SUCCESS){
            AlbumToastUtils.showAlbumToast(getResources().getString(R.string.file_have_been_downloaded),R.mipmap.icon_album_toast_success);

        }else {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setContent(getResources().getString(R.string.multimedia_select_item_download_one, 1));
            confirmDialog.setDialogListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onYesClick() {
                    mRequestManager.startDownloadMedia(curAlbumMediaWithDownload);
                    downloadDialog = new AlbumDownloadDialog(ModelcAlbumPreviewActivity.this);
                    // Cancel both closes the dialog and asks the request manager to stop the
                    // download.
                    downloadDialog.setOnCancelClickListener(() -> {
                        downloadDialog.dismiss();
                        mRequestManager.cancelDownloadMedia(curAlbumMediaWithDownload);
                    });
                    downloadDialog.show();
                    // On this device type the dialog's counter and thumbnail are filled in right
                    // away; mediaDownloadStarted fills the same fields once the download begins.
                    if(DeviceTypeManager.getInstance().isWiMaxDevice()){
                        downloadDialog.setTotalProcess("1/1");
                        downloadDialog.setImgThumb(curAlbumMediaWithDownload.mAlbumMediaItem.getSmallThumbnail());
                    }
                }

                @Override
                public void onNoClick() {

                }
            });
            confirmDialog.show();
        }

    }

    /**
     * Local files are shared directly; any other item must be in DOWN_SUCCESS first, or the user
     * is offered a download that shares once it finishes.
     */
    @OnClick(R.id.iv_preview_share)
    void onShareClick(){
        curAlbumMediaWithDownload = recyclerAdapter.getItem(curIndex);
        if(curType == 7 || curType == 8 ||
                curType == 9){
            shareSingleMedia(curAlbumMediaWithDownload);
        }else if (curAlbumMediaWithDownload.getDownloadState() != FileDownloadState.DOWN_SUCCESS) {
            showShareNoteDialog(R.string.album_share_file_not_download);
        } else {
            shareSingleMedia(curAlbumMediaWithDownload);
        }
    }

    /**
     * Choosing download sets isSharing before starting, so mediaDownloadCompleted knows to open
     * the share sheet when the file arrives.
     */
    private void showShareNoteDialog(int titleId) {
        shareNotificationDialog = new NotificationDialog(this, R.layout.common_dialog_notification_no_title);
        shareNotificationDialog.setContent(ResourcesUtils.getString(titleId)).setOkClickListener(R.string.album_share_download, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSharing = true;
                shareNotificationDialog.dismissDialog();
                mRequestManager.startDownloadMedia(curAlbumMediaWithDownload);
                downloadDialog = new AlbumDownloadDialog(ModelcAlbumPreviewActivity.this);
                downloadDialog.setOnCancelClickListener(() -> {
                    downloadDialog.dismiss();
                    mRequestManager.cancelDownloadMedia(curAlbumMediaWithDownload);
                });
                downloadDialog.show();
            }
        }).setCancelClickListener(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( shareNotificationDialog != null) {
                    shareNotificationDialog.dismissDialog();
                }
            }
        });
        shareNotificationDialog.showDialog();
    }

    /**
     * Builds one item per file in the album folder, using the absolute path as the original, both
     * thumbnails and the play URL, and lastModified formatted as yyyy-MM-dd HH:mm:ss as the time
     * text. The order follows listFiles, which Java does not guarantee.
     */
    private List<AlbumMediaWithDownload> getLocalList(){
        List<AlbumMediaWithDownload> result = new ArrayList<>();
        File fileData = FileUtils.getAlbumFile();
        File[] files = fileData.listFiles();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // listFiles returns null when the folder is missing or unreadable, and that case yields an
        // empty list.
        if(files != null){
            for(File local: files){
                if(!local.getName().endsWith(".temp")) {  //跳过 .temp 文件
                    String timeString = dateFormat.format(new Date(local.lastModified()));
                    LocalAlbumBean localAlbumBean = new LocalAlbumBean();
                    localAlbumBean.setFileTimeString(timeString);
                    localAlbumBean.setOriginalMedia(local.getAbsolutePath());
                    localAlbumBean.setSmallThumbnail(local.getAbsolutePath());
                    localAlbumBean.setLargeThumbnail(local.getAbsolutePath());
                    localAlbumBean.setVideoPlayUrl(local.getAbsolutePath());
                    result.add(new AlbumMediaWithDownload(localAlbumBean));
                }
            }
        }
        return result;
    }

    /**
     * Fills both adapters with the same list and then selects the starting item; an empty or null
     * list shows the no-data message instead.
     */
    @Override
    public void mediaListFetched(List<AlbumMediaWithDownload> list, AlbumMediaWithDownload latestWithoutThumb) {
        setTopNormalVisibility(true);
        // refreshTopTitleView on an empty list disables the top buttons and hides the title.
        if (list == null || list.size() == 0) {
            rel_loading.setVisibility(View.VISIBLE);
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText(ResourcesUtils.getString(R.string.no_media_data));
            tv_loading.setClickable(false);
            refreshTopTitleView();
        } else {
            rel_loading.setVisibility(View.GONE);
            // The FMC types 4 to 6 tell the pager adapter to use storage type 2.
            if(curType == 4 || curType == 6
                    || curType == 5){
                pagerAdapter.setMediaStorageType(2);
            }
            pagerAdapter.setItemList(list);
            recyclerAdapter.setItemList(list);
            //定位到指定文件
            if(!TextUtils.isEmpty(curPath)){
                // Matches on file name alone, ignoring folders, and the first match wins; for
                // example, curPath .../IMG_1.JPG selects the first entry whose local file is also
                // named IMG_1.JPG.
                File curFile = new File(curPath);
                for (int i = 0; i < list.size(); i++) {
                    File file = new File(list.get(i).getLocalPath());
                    if(file.getName().equals(curFile.getName())){
                        IxtetoLog.debug_i(TAG, "find this same name in list : " + file.getName());
                        curIndex = i;
                        break ;
                    }
                }
                // Cleared so that later resumes keep the user's current selection instead of
                // jumping back to this file.
                curPath = null;
            }
            // Setting curIndex to -1 makes JumpToRefreshPreviewUi see a change even when the
            // target equals the old index, for example both 0, so the pager, the strip and the
            // buttons are all updated.
            int curIndexTmp = curIndex;
            curIndex = -1;
            JumpToRefreshPreviewUi(curIndexTmp);
            refreshTopTitleView();
        }

    }

    /**
     * Anything that is not VIDEO counts as a photo; a null input gives an empty list.
     */
    private List<AlbumMediaWithDownload> filterAllPhoto(List<AlbumMediaWithDownload> list){
        List<AlbumMediaWithDownload> result = new ArrayList<>();
        if(list != null){
            for (AlbumMediaWithDownload webMedia : list) {
                if(webMedia.getAlbumMediaType() != AlbumMediaType.VIDEO){
                    result.add(webMedia);
                }
            }
        }
        return result;
    }
    /**
     * Keeps only VIDEO items; a null input gives an empty list.
     */
    private List<AlbumMediaWithDownload> filterAllVideo(List<AlbumMediaWithDownload> list){
        List<AlbumMediaWithDownload> result = new ArrayList<>();
        if(list != null){
            for (AlbumMediaWithDownload webMedia : list) {
                if(webMedia.getAlbumMediaType() == AlbumMediaType.VIDEO){
                    result.add(webMedia);
                }
            }
        }
        return result;
    }

    @Override
    public void mediaListAppended(int currentCount) {

    }

    /**
     * Stops both refresh spinners first. A non-empty batch redraws the strip and hands the pager
     * recyclerAdapter's list so both show the same entries.
     */
    @Override
    public void mediaListAppended(List<AlbumMediaWithDownload> list) {
        ptr_vp.onRefreshComplete();
        ptr_rv.onRefreshComplete();

        if (list.size() != 0) {
            recyclerAdapter.notifyDataSetChanged();
            pagerAdapter.setItemList(recyclerAdapter.getItemList());
            refreshTopTitleView();
        }else {
            // An empty batch with items already shown means the end of the list; with nothing
            // shown it brings up the no-data overlay.
            if (recyclerAdapter.getItemList().size() != 0) {
                AlbumToastUtils.showAlbumToast(getResources().getString(R.string.no_more_data),R.mipmap.icon_album_toast_no_more);
            } else {
                rel_loading.setVisibility(View.VISIBLE);
                pb_loading.setVisibility(View.GONE);
                tv_loading.setText(ResourcesUtils.getString(R.string.no_media_data));
                tv_loading.setClickable(false);
                refreshTopTitleView();
            }
        }
    }

    /**
     * Fills in the single-file counter and thumbnail only if this screen's download dialog is
     * open.
     */
    @Override
    public void mediaDownloadStarted(AlbumMediaWithDownload item) {
        if(downloadDialog != null && downloadDialog.isShowing()){
            downloadDialog.setTotalProcess("1/1");
            downloadDialog.setImgThumb(item.mAlbumMediaItem.getSmallThumbnail());
        }
    }

    @Override
    public void mediaDownloadCanceled() {
    }

    /**
     * Calls the base handler first, then closes the dialog and refreshes the pager so the page
     * reflects the downloaded file. A pending share goes ahead for the item at curIndex.
     */
    @Override
    public void mediaDownloadCompleted(String absolutePath) {
        super.mediaDownloadCompleted(absolutePath);
        if(downloadDialog != null && downloadDialog.isShowing()){
            downloadDialog.dismiss();
        }
        AlbumToastUtils.showAlbumToast(ResourcesUtils.getString(R.string.download_success), R.mipmap.icon_album_toast_success);
        pagerAdapter.notifyDataSetChanged();
        if(isSharing){
            isSharing = false;
            AlbumMediaWithDownload item = recyclerAdapter.getItem(curIndex);
            shareSingleMedia(item);
        }
    }

    /**
     * Reports the failure with a toast only.
     */
    @Override
    public void mediaDownloadFailed() {
        //收到下载失败的回调
        IxtetoLog.d(TAG, " mediaDownloadFailed ");
        AlbumToastUtils.showAlbumToast(ResourcesUtils.getString(R.string.download_fail), R.mipmap.icon_album_toast_fail);

    }

    /**
     * A negative speed is shown as 0, for example -1.5 becomes 0; nothing is updated when the
     * dialog is closed.
     */
    @Override
    public void mediaDownloading(int process, float speed) {
        if(downloadDialog != null && downloadDialog.isShowing()){
            if(speed < 0){
                speed = 0;
            }
            downloadDialog.setDownloadSpeed(speed);
            downloadDialog.setProcess(process);
        }
    }

    @Override
    public void videoHdDetected(AlbumMediaWithDownload needDownloadItem) {

    }


    /**
     * Runs after an item has left the list. If the pager's current page is above 0, it is
     * re-selected, now showing the item that slid into that slot, and JumpToRefreshPreviewUi
     * clamps a page past the new end. On page 0 the first item is selected directly, and an
     * emptied list closes the screen.
     */
    @Override
    public void mediaDeleted() {
        recyclerAdapter.notifyDataSetChanged();
        pagerAdapter.setItemList(recyclerAdapter.getItemList());
        AlbumToastUtils.showAlbumToast(ResourcesUtils.getString(R.string.delete_success),R.mipmap.icon_album_toast_success);
        if (recyclerAdapter.getItemList().size() != 0) {
            int curItem = ptr_vp.getRefreshableView().getCurrentItem();
            if(curItem > 0) {
                JumpToRefreshPreviewUi(curItem);
            }else{
                curIndex = 0;
                String thumbUrl = recyclerAdapter.getItem(0).mAlbumMediaItem.getLargeThumbnail();
                if(!isLocalType()) {
                    // Non-local items post a request for the new first item's large thumbnail;
                    // local thumbnails are the files themselves.
                    EventBus.getDefault().post(new AblumRequestEvent(thumbUrl, null));
                }
            }
            refreshTopTitleView();
        } else {
            curIndex = 0;
            finish();
        }
    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object obj) {

    }

    /**
     * Remote-controller wheel input: a click plays the current item if it is a video, and left or
     * right slides move one item. All of it is ignored while the download bar shows.
     */
    @Override
    public void showRcNavigateButtonEvent(RemoteControllerNavigateButtonEvent event) {
        if(top_download.isShown()){  //处于下载状态
            return;
        }
        switch (event) {
            case CUSTOM_WHEEL_CLICK:
                int totalCount = recyclerAdapter.getItemList().size();
                // Ignores the click when curIndex is outside the list, for example -1 or equal to
                // the size.
                if(curIndex < 0 || curIndex > totalCount - 1){
                    return;
                }
                AlbumMediaWithDownload photo = recyclerAdapter.getItem(curIndex);
                //判断一下是否视频，视频可以播放
                if (photo.getAlbumMediaType() == AlbumMediaType.VIDEO) {
                    boolean isDownLoad = false;
                    if (photo.getDownloadState() == FileDownloadState.DOWN_SUCCESS) {
                        isDownLoad = true;
                    }
                    String displayUrl = null;
                    String largeThumbnail = photo.mAlbumMediaItem.getOriginalMedia();
                    Intent intent = new Intent(this, AlbumMediaPlay2Activity.class);
                    // Without a download the video streams from its play URL, which is used only
                    // when the original media path is not empty; a downloaded video plays from its
                    // local path.
                    if(!isDownLoad) {
                        if(!TextUtils.isEmpty(largeThumbnail)) {
                            displayUrl = photo.mAlbumMediaItem.getVideoPlayUrl();
                            // For the FMC types, the text up to and including ipPort is kept and
                            // /emmc/ is inserted before the rest; for example, a + ipPort + b
                            // becomes a + ipPort + /emmc/ + b. Only the first two parts of the
                            // split are used.
                            if(curType == 4 ||
                                    curType == 5 ||
                                    curType == 6) {
                                String ipPort = com.ixteto.modelb.util.FileUtils.getHttpPort();
                                if (displayUrl.contains(ipPort)) {
                                    displayUrl = displayUrl.split(ipPort)[0] + ipPort + "/emmc/" + displayUrl.split(ipPort)[1];
                                }
                            }
                        }
                    }else{
                        displayUrl = photo.getLocalPath();
                    }
                    // displayUrl can still be null here when the video is not downloaded and its
                    // original media path is empty.
                    intent.putExtra("album_media_play_url", displayUrl);
                    intent.putExtra("album_media_video_default_picture_url", photo.mAlbumMediaItem.getLargeThumbnail());
                    intent.putExtra("album_media_video_file_time_string", photo.mAlbumMediaItem.getFileTimeString());
                    intent.putExtra("album_media_video_file_size", photo.mAlbumMediaItem.getFileSize());
                    startActivity(intent);
                }
                break;
            // Moves back one item unless the first is already shown.
            case CUSTOM_WHEEL_LEFT_SLIDE:
                if (curIndex > 0) {
                    JumpToRefreshPreviewUi(curIndex - 1);
                    refreshTopTitleView();
                }
                break;
            case CUSTOM_WHEEL_RIGHT_SLIDE:

                // At the last item, a right slide starts the pager's refresh instead, which asks
                // for more items through onRefresh.
                if (curIndex < recyclerAdapter.getItemList().size() - 1) {
                    JumpToRefreshPreviewUi(curIndex + 1);
                    refreshTopTitleView();
                }else{
                    ptr_vp.setRefreshing();
                }
                break;
            default:

                break;
        }

    }

    /**
     * Shows the HTML failure text and makes tv_loading clickable, so a tap runs the retry branch
     * in onClick.
     */
    @Override
    public void mediaListFetchFailed() {
        setTopNormalVisibility(true);
        rel_loading.setVisibility(View.VISIBLE);
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText(Html.fromHtml(ResourcesUtils.getString(R.string.multimedia_getdata_fail_info)));
        tv_loading.setClickable(true);
    }

    /**
     * Stops both spinners and shows a toast; the list already shown stays as it is.
     */
    @Override
    public void mediaListAppendFailed() {
        ptr_vp.onRefreshComplete();
        ptr_rv.onRefreshComplete();
        AlbumToastUtils.showAlbumToast(ResourcesUtils.getString(R.string.toast_fail),R.mipmap.icon_album_toast_fail);
    }

    /**
     * The FMC callbacks pass straight through to the camera-list handlers, so both sources share
     * one UI path.
     */
    @Override
    public void mediaFMCListFetched(List<AlbumMediaWithDownload> mediaList, AlbumMediaWithDownload photoWithoutThumb) {
        mediaListFetched(mediaList, photoWithoutThumb);
    }

    @Override
    public void mediaFMCListAppended(List<AlbumMediaWithDownload> list) {
        mediaListAppended(list);
    }

    @Override
    public void mediaFMCListFetchFailed() {
        mediaListFetchFailed();
    }

    @Override
    public void mediaFMCListAppendFailed() {
        mediaListAppendFailed();
    }

    /**
     * Only the camera types 1 to 3 react: a no-SD-card toast and then the screen closes. Other
     * types ignore this call.
     */
    @Override
    public void showAlbumDestroyUi() {
        if(curType == 1 ||
                curType == 2 ||
                curType == 3 ) {
            AlbumToastUtils.showAlbumToast(ResourcesUtils.getString(R.string.aircraft_self_check_no_sdcard),R.mipmap.icon_dialog_warn);
            finish();
        }
    }

    /**
     * The activity handles these clicks in onClick. Making rel_loading clickable lets the overlay
     * consume touches so they do not reach the views beneath it.
     */
    private void setListeners() {
        rl_back.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        tv_enter_album.setOnClickListener(this);
        iv_download.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        tv_download_cancel.setOnClickListener(this);
        fl_top.setOnClickListener(this);
        tv_loading.setOnClickListener(this);
        rel_loading.setClickable(true);

        // Pulling the pager asks for 30 more items of the kind curType shows. Local types and 0
        // have nothing more to fetch, so the spinners stop at once with a no-more-data toast.
        ptr_vp.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<PinchImageViewPager>() {
            @Override
            public void onRefresh(PullToRefreshBase<PinchImageViewPager> refreshView) {
                // With no request manager the pull does nothing.
                if(mRequestManager == null) return;
                if(curType == 1) {
                    mRequestManager.appendMediaList(30);
                }else if(curType == 2) {
                    mRequestManager.appendMediaList(30, AlbumType.PHOTO);
                }else if(curType == 3) {
                    mRequestManager.appendMediaList(30, AlbumType.VIDEO);
                }else if(curType == 4) {
                    mRequestManager.appendFMCMediaList(30);
                }else if(curType == 5){
                    mRequestManager.appendFMCMediaList(30, AlbumType.PHOTO);
                }else if(curType == 6){
                    mRequestManager.appendFMCMediaList(30, AlbumType.VIDEO);
                }else{
                    ptr_vp.onRefreshComplete();
                    ptr_rv.onRefreshComplete();
                    AlbumToastUtils.showAlbumToast(ResourcesUtils.getString(R.string.no_more_data),R.mipmap.icon_album_toast_no_more);
                }
            }
        });
        // Same per-type rule as the pager listener above, triggered from the strip.
        ptr_rv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if(mRequestManager == null) return;
                if(curType == 1) {
                    mRequestManager.appendMediaList(30);
                }else if(curType == 2) {
                    mRequestManager.appendMediaList(30, AlbumType.PHOTO);
                }else if(curType == 3) {
                    mRequestManager.appendMediaList(30, AlbumType.VIDEO);
                }else if(curType == 4) {
                    mRequestManager.appendFMCMediaList(30);
                }else if(curType == 5){
                    mRequestManager.appendFMCMediaList(30, AlbumType.PHOTO);
                }else if(curType == 6){
                    mRequestManager.appendFMCMediaList(30, AlbumType.VIDEO);
                }else{
                    ptr_vp.onRefreshComplete();
                    ptr_rv.onRefreshComplete();
                    AlbumToastUtils.showAlbumToast(ResourcesUtils.getString(R.string.no_more_data),R.mipmap.icon_album_toast_no_more);
                }
            }
        });
        // onPageSelected only records the position and highlights the strip cell. The full sync
        // through JumpToRefreshPreviewUi waits until the swipe settles, so it does not interrupt
        // the pager's own animation.
        ptr_vp.getRefreshableView().setOnPageChangeListener(new PinchImageViewPager.OnPageChangeListener() {

            int index;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                if (recyclerAdapter != null) {
                    recyclerAdapter.setCurIndex(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is taken as the end of the scroll; by then index holds the last selected
                // page.
                if (state == 0) {
                    JumpToRefreshPreviewUi(index);
                    refreshTopTitleView();
                }
            }
        });
        ptr_rv.getRefreshableView().addOnScrollListener(onScrollListener);
        // Tapping a thumbnail selects that item in both the pager and the strip.
        recyclerAdapter.setOnItemClickListener(new AlbumPreviewRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                JumpToRefreshPreviewUi(position);
                refreshTopTitleView();
            }
        });

    }


    /**
     * Central selection change. It clamps both indexes to the last item and requests the target's
     * large thumbnail for non-local media. Only when the index actually changes does it redraw the
     * old and new strip cells, move the pager, scroll the strip, store the new curIndex and set
     * the per-item share and download buttons.
     */
    private void JumpToRefreshPreviewUi(int index) {
        if (curIndex > recyclerAdapter.getItemCount() - 1) {
            curIndex = recyclerAdapter.getItemCount() - 1;
        }
        // An index past the end, such as one left over from before a delete, is clamped to the
        // last item.
        if (index >= recyclerAdapter.getItemCount()) {
            index = recyclerAdapter.getItemCount() - 1;
        }
        IxtetoLog.i(TAG, "JumpToRefreshPreviewUi   to----" + index + "   curIndex----" + curIndex);

        String thumbUrl = recyclerAdapter.getItem(index).mAlbumMediaItem.getLargeThumbnail();
        if(!isLocalType()) {
            EventBus.getDefault().post(new AblumRequestEvent(thumbUrl, null));
        }
        if (curIndex != index) {
            // The strip cells are addressed at list index plus 3, so the cells for items 2 and 5
            // are adapter positions 5 and 8.
            recyclerAdapter.notifyItemChanged(curIndex + 3, true);
            recyclerAdapter.notifyItemChanged(index + 3, true);
            ptr_vp.getRefreshableView().setCurrentItem(index, true);

            int currentVisiblePos = curIndex;

            LinearLayoutManager layoutManager = (LinearLayoutManager) ptr_rv.getRefreshableView().getLayoutManager();
            // A jump of 8 or more items, once the strip has laid out a fully visible cell, uses a
            // plain scroll. Going forward it brings position index+6, three past the target cell,
            // into view; for example, from 2 to 12 it scrolls to 18. Going backward it scrolls to
            // index itself.
            if (Math.abs(currentVisiblePos - index) >= 8 && layoutManager.findFirstCompletelyVisibleItemPosition() != -1) {
                if (currentVisiblePos < index) {
                    layoutManager.scrollToPosition(index + 6);
                } else {
                    layoutManager.scrollToPosition(index);
                }
            }else{
                // Short jumps place the target's cell, at index+3, 648 px from the strip's start
                // edge; for example, from 5 to 3 cell 6 goes to that offset.
                layoutManager.scrollToPositionWithOffset(index + 3, 648);
            }
            curIndex = index;

            // Local items skip the share and download check below and keep ivDownload disabled.
            if(curType == 7 ||
                    curType == 8 ||
                    curType == 9){
                ivDownload.setEnabled(false);
                return;
            }
            curAlbumMediaWithDownload = recyclerAdapter.getItem(index);
            //判断是否可以分享
            if ((curAlbumMediaWithDownload.mAlbumMediaItem.getVideoResolutionAndFps() != null &&
                    curAlbumMediaWithDownload.getAlbumMediaType() == AlbumMediaType.VIDEO &&
                    IxtetoTypeInfo.isVideoHD(curAlbumMediaWithDownload.mAlbumMediaItem.getVideoResolutionAndFps().resolution)) ||
                    (curAlbumMediaWithDownload.getAlbumMediaType() == AlbumMediaType.PHOTO &&
                            IxtetoTypeInfo.isDNG(curAlbumMediaWithDownload.getLocalPath()))) {
                // Share and download are blocked for a video whose resolution isVideoHD accepts
                // and for a photo whose local path isDNG accepts; a video with no resolution info
                // stays allowed.
                ivShare.setEnabled(false);
                ivDownload.setEnabled(false);
            }else{
                ivShare.setEnabled(true);
                ivDownload.setEnabled(true);
            }
        }

    }


    private boolean isLocalType(){
        return curType == 7 ||curType == 8 ||
                curType == 9;
    }
    /**
     * With items present, it enables the top buttons and writes the position, count and time. For
     * example, curIndex 2 in a list of 10 gives "(3/10)" followed by the item's time text. With no
     * items, the buttons are disabled and the title is hidden.
     */
    private void refreshTopTitleView() {
        if (recyclerAdapter.getItemList().size() > 0) {
            // isShareButtonEnable also clamps curIndex into range as a side effect, which the
            // guard and the title text below rely on.
            iv_share.setEnabled(isShareButtonEnable());
            iv_delete.setEnabled(true);
            iv_download.setEnabled(true);
            tv_enter_album.setEnabled(true);
            tv_photo_name.setVisibility(View.VISIBLE);
            // The count comes from the pager's list, which is the same object as the strip's after
            // each setItemList call.
            if (curIndex < recyclerAdapter.getItemList().size()) {
                tv_photo_name.setText(String.format(Locale.getDefault(), "(%d/%d)%s",
                        curIndex + 1, pagerAdapter.getItemList().size(), pagerAdapter.getItemList().get(curIndex).mAlbumMediaItem.getFileTimeString()));
            }
        } else {
            iv_share.setEnabled(false);
            iv_delete.setEnabled(false);
            iv_download.setEnabled(false);
            tv_enter_album.setEnabled(false);
            tv_photo_name.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Handles clicks from the views registered in setListeners once antiShake lets the click
     * through.
     */
    @Override
    public void onClick(View v) {
        if (antiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_preview_back:
            case R.id.tv_preview_back:
                finish();
                break;
            case R.id.tv_enter_album_list:
                AlbumListActivity.actionStart(ModelcAlbumPreviewActivity.this, curIndex);
                finish();
                break;
            case R.id.iv_preview_download:
                startDownloadMediaItem();
                break;
            case R.id.iv_preview_delete:
                showDeleteMediaDialog();
                break;
            case R.id.iv_preview_share:
                //先判断是否下载了。没下载先弹框确认
                AlbumMediaWithDownload item = recyclerAdapter.getItem(curIndex);
                // An item not yet downloaded opens the download-then-share prompt; a downloaded
                // one is shared at once.
                if (item.getDownloadState() != FileDownloadState.DOWN_SUCCESS) {
                    showShareNoteDialog();
                } else {
                    shareSingleMedia(item);
                }
                break;
            case R.id.tv_Preview_download_cancel:
                //取消下载
                if(recyclerAdapter.getItemList().size() > curIndex) {
                    mRequestManager.cancelDownloadMedia(recyclerAdapter.getItem(curIndex));
                }
                break;
            case R.id.tv_loading_info:
                // tv_loading is only clickable after mediaListFetchFailed. Tapping it shows the
                // loading state again and refetches the list curType shows.
                loadInfoData();
                // Types 1, 7, 8, 9 and 0 all fall through to the unfiltered camera fetch in the
                // else branch.
                if(curType == 2) {
                    mRequestManager.fetchMediaList(AlbumActivity.PAGE_SIZE, AlbumType.PHOTO);
                }else if(curType == 3) {
                    mRequestManager.fetchMediaList(AlbumActivity.PAGE_SIZE, AlbumType.VIDEO);
                }else if(curType == 4) {
                    mRequestManager.fetchFMCMediaList(AlbumActivity.PAGE_SIZE);
                }else if(curType == 5){
                    mRequestManager.fetchFMCMediaList(AlbumActivity.PAGE_SIZE, AlbumType.PHOTO);
                }else if(curType == 6){
                    mRequestManager.fetchFMCMediaList(AlbumActivity.PAGE_SIZE, AlbumType.VIDEO);
                }else{
                    mRequestManager.fetchMediaList(AlbumActivity.PAGE_SIZE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * HD videos and DNG photos only get a notice dialog and are not downloaded; any other item has
     * its local path updated before the download starts. Nothing happens when curIndex is outside
     * the list.
     */
    private void startDownloadMediaItem() {
        if(recyclerAdapter.getItemList().size() > curIndex) {
            AlbumMediaWithDownload item = recyclerAdapter.getItem(curIndex);
            if ((item.mAlbumMediaItem.getVideoResolutionAndFps() != null &&
                    item.getAlbumMediaType() == AlbumMediaType.VIDEO &&
                    IxtetoTypeInfo.isVideoHD(item.mAlbumMediaItem.getVideoResolutionAndFps().resolution)) ||
                    (item.getAlbumMediaType() == AlbumMediaType.PHOTO && IxtetoTypeInfo.isDNG(item.getLocalPath()))) {
                showDownloadNotifyDialog();
            } else {
                recyclerAdapter.getItem(curIndex).updateLocalPath();
                mRequestManager.startDownloadMedia(recyclerAdapter.getItem(curIndex));
            }
        }
    }

    /**
     * The visibility of fl_top decides for both bars: if it is shown, both are hidden, otherwise
     * both are shown.
     */
    public void toggleTopBottomShow() {
        boolean isHiding = fl_top.isShown();
        fl_top.setVisibility(isHiding ? View.GONE : View.VISIBLE);
        rel_bottom.setVisibility(isHiding ? View.GONE : View.VISIBLE);
    }

    /**
     * Switches all four top-bar actions together; loadInfoData uses it to disable them while
     * loading.
     */
    private void setTopBtnEnable(boolean enable){
        iv_share.setEnabled(enable);
        iv_delete.setEnabled(enable);
        iv_download.setEnabled(enable);
        tv_enter_album.setEnabled(enable);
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
     * true shows the normal title bar and hides the download bar and the empty view; false does
     * the reverse.
     */
    private void setTopNormalVisibility(boolean isNormal) {
        top_title.setVisibility(isNormal ? View.VISIBLE : View.GONE);
        top_download.setVisibility(isNormal ? View.GONE : View.VISIBLE);
        rel_empty.setVisibility(isNormal ? View.GONE : View.VISIBLE);
    }


    /**
     * One-button notice shown when the item cannot be downloaded; OK only closes it.
     */
    private void showDownloadNotifyDialog(){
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
     * After confirmation, deletes the item at curIndex through the FMC call for types 4 to 6, the
     * local file path for 7 to 9, and the camera call for everything else, including 0.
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
                        if(recyclerAdapter.getItemList().size() > curIndex) {
                            AlbumMediaWithDownload item = recyclerAdapter.getItem(curIndex);
                            if(curType == 4 || curType == 5 || curType == 6){
                                mRequestManager.deleteFMCMedia(item);
                            }else if(isLocalType()){
                                deleteLocalFile(item);
                            }else {
                                mRequestManager.deleteMedia(item);
                            }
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
     * Choosing download sets isSharing first, so the share sheet opens in mediaDownloadCompleted
     * once startDownloadMediaItem's download finishes.
     */
    private void showShareNoteDialog() {
        notificationDialog = new NotificationDialog(this, R.layout.common_dialog_notification_no_title);
        notificationDialog.setContent(ResourcesUtils.getString(R.string.album_share_file_not_download)).setOkClickListener(R.string.album_share_download, new View.OnClickListener() {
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

    /**
     * Fetches 50 items of the unfiltered camera list whatever curType is.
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
     * 分享单张图片/视频
     *
     * @param albumMediaWithDownload 待分享的文件
     */
    private void shareSingleMedia(AlbumMediaWithDownload albumMediaWithDownload) {
        boolean isPic = false;
        Intent intent = new Intent();
        if (albumMediaWithDownload.getAlbumMediaType() == AlbumMediaType.PHOTO) {
            intent.setType("image/*");
            isPic = true;
        } else {
            intent.setType("video/*");
        }
        File file = new File(albumMediaWithDownload.getOriginLocalPath());
        file.deleteOnExit();
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isPic) {
                // If the insert fails, an error toast is shown and no share sheet opens.
                String imgUri = insertImageSystem(IxtetoConfigManager.instance().getAppContext(), albumMediaWithDownload.getOriginLocalPath());
                if (TextUtils.isEmpty(imgUri)) {
                    IxtetoLog.e("error insertImageSystem: null");
                    ThreadUtils.runOnUiThread(() -> ToastUtils.showToastShort(R.string.str_file_error));
                    return;
                }
                fileUri = Uri.parse(imgUri);
            } else {
                // The authority must match a FileProvider declared in the app manifest, or
                // getUriForFile throws.
                fileUri = FileProvider.getUriForFile(IxtetoConfigManager.instance().getAppContext(), "com.autelrobotics.explorer.fileprovider", file);
            }

        } else {
            fileUri = Uri.fromFile(file);
        }

        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);

        startActivity(Intent.createChooser(intent, getTitle()));
    }

    /**
     * MediaStore.Images.Media.insertImage copies the image into the gallery and returns the new
     * content URI as a string, or null on failure. A thrown exception, such as a missing file,
     * leaves the initial value, and the caller's isEmpty check treats both outcomes as failure.
     */
    private String insertImageSystem(Context context, String path) {
        String imageUriStr = "";
        try {
            imageUriStr = MediaStore.Images.Media.insertImage(context.getContentResolver(), path, "", "");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return imageUriStr;
    }

    /**
     * Clamps curIndex into 0..count-1 and then applies the same HD-video and DNG rule as
     * JumpToRefreshPreviewUi. It is called only from refreshTopTitleView when the list is not
     * empty, so the clamped index is valid.
     */
    private boolean isShareButtonEnable() {
        if (curIndex < 0) {
            curIndex = 0;
        }
        if (curIndex > recyclerAdapter.getItemCount() - 1) {
            curIndex = recyclerAdapter.getItemCount() - 1;
        }
        AlbumMediaWithDownload curAlbumMediaWithDownload = recyclerAdapter.getItem(curIndex);
        //判断是否可以分享
        if ((curAlbumMediaWithDownload.mAlbumMediaItem.getVideoResolutionAndFps() != null &&
                curAlbumMediaWithDownload.getAlbumMediaType() == AlbumMediaType.VIDEO &&
                IxtetoTypeInfo.isVideoHD(curAlbumMediaWithDownload.mAlbumMediaItem.getVideoResolutionAndFps().resolution)) ||
                (curAlbumMediaWithDownload.getAlbumMediaType() == AlbumMediaType.PHOTO &&
                        IxtetoTypeInfo.isDNG(curAlbumMediaWithDownload.getLocalPath()))) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Stops event delivery and scroll callbacks, and cancels the current item's download if the
     * download bar is still visible. unbind runs last because the lines before it still read bound
     * views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        recyclerAdapter.onAdapterDestroy();
        ptr_rv.getRefreshableView().removeOnScrollListener(onScrollListener);
        if (top_download.isShown()) {
            if(mRequestManager != null && recyclerAdapter.getItemList().size() > curIndex) {
                mRequestManager.cancelDownloadMedia(recyclerAdapter.getItem(curIndex));
            }
        }
        unbinder.unbind();
    }

    /**
     * Runs the base close handling and then closes this screen.
     */
    @Override
    public void closeAlbum() {
        super.closeAlbum();
        finish();
    }
    /**
     * Removes the deleted file's gallery entry; it runs on the worker thread started by
     * deleteLocalFile. Before Android Q it rescans the path so the scanner drops the missing file.
     * From Q onwards it looks up the row by display name in the video table for video/mp4 and in
     * the images table otherwise, then deletes the first match.
     */
    private void deleteContentResolverData(String filePath, String fileName, String mimeType) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{filePath}, new String[]{mimeType},
                    (path1, uri) -> IxtetoLog.e("scanFile", "deleteContentResolverData" + path1));
        } else {
            Uri tableUri;
            if ("video/mp4".equalsIgnoreCase(mimeType)) {
                tableUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else {
                tableUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            Cursor cursor = null;
            try {
                // The lookup matches the name only, so the first row with that name in the table
                // is the one deleted.
                cursor = getApplicationContext().getContentResolver().query(tableUri, new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[]{fileName}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    long id = cursor.getLong(0);
                    Uri uri = ContentUris.withAppendedId(tableUri, id);
                    getApplicationContext().getContentResolver().delete(uri, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed in finally so it is released even when the query or delete
                // throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

    }

    /**
     * Delivered on the main thread. A non-refresh response while the download dialog is open
     * counts as a failed download and closes the dialog. Otherwise only a response whose source
     * equals the current page's original media is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveAblumResponseEvent(AblumResponseEvent event) {
        IxtetoLog.d(TAG, " ReceiveAblumResponseEvent= " + event.source  + " event.refresh=" + event.refresh);

        if(!event.refresh && downloadDialog != null && downloadDialog.isShowing()){
            AlbumToastUtils.showAlbumToast(ResourcesUtils.getString(R.string.download_fail), R.mipmap.icon_album_toast_fail);
            downloadDialog.dismiss();
            return;
        }
        // ButterKnife's unbind sets bound fields to null, so an event arriving after onDestroy
        // stops here.
        if(ptr_vp == null){
            return;
        }
        int curItem = ptr_vp.getRefreshableView().getCurrentItem();
        AlbumMediaWithDownload photo = pagerAdapter.getItemList().get(curItem);
        if(event.source.equals(photo.mAlbumMediaItem.getOriginalMedia())){
            // A refresh response closes an open dialog with a success toast and redraws the pager.
            // In every refresh case the local file derived from the source is scanned so the
            // gallery picks it up.
            if(event.refresh) {
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                    AlbumToastUtils.showAlbumToast(ResourcesUtils.getString(R.string.download_success), R.mipmap.icon_album_toast_success);
                    pagerAdapter.notifyDataSetChanged();
                    IxtetoLog.d("scanFile ReceiveAblumResponseEvent, source: " + event.source);
                }
                FileUtils.scanFile(new File(FileUtils.getImageFileLocalPath(event.source)), getApplicationContext());
            }
        }
    }

    /**
     * Mirrors mediaDownloading for progress that arrives as an EventBus event, but passes the
     * speed on without the negative clamp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveDownloadProcessEvent(DownloadProgressEvent event) {
        IxtetoLog.d(TAG_C, "ReceiveDownloadProcessEvent: process="+event.process + " speed="+event.speed );

        if(downloadDialog != null && downloadDialog.isShowing()){
            downloadDialog.setProcess(event.process);
            downloadDialog.setDownloadSpeed(event.speed);
        }

    }
}
