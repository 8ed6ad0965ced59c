/*
 * Plays a time-lapse video from the camera album and lets the user share or delete it. On
 * creation, init derives the play, download, delete and local file paths from the intent's play
 * URL, loads a cached thumbnail and starts playback. Share uses the local copy if it exists;
 * otherwise downloadVideo fetches it with a progress dialog and shares on success, with the shared
 * isCancel flag linking the dialog's cancel button to the download callbacks. Delete asks for
 * confirmation, then removes the item on the camera through Album20, choosing the storage by type.
 * Remote-controller wheel clicks toggle pause and resume, and a camera disconnect or album close
 * finishes the activity.
 */
package com.ixteto.modelb.view.album.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.ixteto.common.album.MediaInfo;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.internal.album.Album20;
import com.ixteto.internal.sdk.album.AlbumMediaItem;
import com.ixteto.internal.sdk.util.IxtetoDirPathUtils;
import com.ixteto.libupdrage.upgrade.UpgradeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.FileUtils;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.album.utils.AlbumToastUtils;
import com.ixteto.modelb.widget.Dialog.ConfirmDialog;
import com.ixteto.modelb.widget.Dialog.TimelapseDownloadDialog;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;
import com.ixteto.util.okhttp.callback.ProgressCallBack;
import com.ixteto.util.okhttp.callback.ResponseCallBack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardTimelapseGSYVideoPlayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the UI side of CameraPresenter's album media player contract; several of its callbacks
 * are empty.
 */
public class TimelapseMediaPlayActivity extends AlbumBaseActivity<CameraPresenter.AlbumMediaPlayerRequest>
        implements CameraPresenter.AlbumMediaPlayerUi{

    private final String TAG = "TimelapseMediaPlayActivity";

    /**
     * Built in init from the intent path; also the key for cancelling the download and the source
     * of deletePath and the local file name.
     */
    private String downloadUrl;

    StandardTimelapseGSYVideoPlayer videoPlayer;

    OrientationUtils orientationUtils;

    private TimelapseDownloadDialog downloadDialog;
    private long lastReceiveSize, lastReceiveTime;
    private ImageView mImageVideoState;
    private String deletePath;
    private String playUrl;
    /**
     * Starts as the app's Album directory; init appends "/emmc" for eMMC items and then the file
     * name, so it ends up as the full local file path.
     */
    private String localDownloadUrl = IxtetoDirPathUtils.getAppDir() + File.separator + "Album";
    private String FILE_PROVIDER_PATH = "com.ixteto.modelb.fileprovider";
    /**
     * Set to 1 in init when the play path contains "mmcthumbnail"; deleteMedia uses it to pick the
     * delete call and the AlbumMediaItem flag.
     */
    private int type = 0;//0  FLASH   1 EMMC

    /**
     * Set by the dialog's cancel button and read in the download's onSuccess, so a download that
     * completes after cancelling deletes its file instead of sharing it; reset at the start of
     * each download.
     */
    private boolean isCancel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timelapse_media_player);
        // init must run after setContentView because it looks up views from that layout.
        init();
    }

    /**
     * Sends the local file to a system chooser; callers reach it only after checking the file
     * exists or after a successful download.
     */
    private void shareListMedia() {
        Intent share_intent = new Intent();
        share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share_intent.setType("video/*");
        File file = new File(localDownloadUrl);
        file.deleteOnExit();
        Uri imageUri;
        // From API 24 a file URI in an intent is rejected, so a content URI from the FileProvider
        // authority is used with a read grant for the receiving app.
        if (Build.VERSION.SDK_INT >= 24) {
            share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageUri = FileProvider.getUriForFile(IxtetoConfigManager.instance().getAppContext(), FILE_PROVIDER_PATH, file);
        } else {
            imageUri = Uri.fromFile(file);
        }

        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.putExtra(Intent.EXTRA_STREAM, imageUri);//添加分享内容
        // The chooser wraps the send intent so the user picks the target app each time, titled
        // with the activity title.
        share_intent = Intent.createChooser(share_intent, getTitle());
        startActivity(share_intent);
    }

    private String insertImageSystem(Context context, String filePath) {
        String url = "";
        try {
            // Returns the MediaStore URI string of the inserted image; if the file cannot be
            // opened the exception is printed and url keeps its initial value.
            url = MediaStore.Images.Media.insertImage(context.getContentResolver(), filePath, "", "");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return url;
    }

    private void init() {
        videoPlayer = findViewById(R.id.video_player);
        findViewById(R.id.iv_img_share).setOnClickListener(v -> {
            // Reuses an earlier download when the local file already exists; otherwise sharing
            // happens from the download's success callback.
            if(new File(localDownloadUrl).exists()){
                shareListMedia();
            }else {
                downloadVideo();
            }
        });
        findViewById(R.id.iv_img_delete).setOnClickListener(v -> {
            deleteVideo();
        });
        mImageVideoState = findViewById(R.id.iv_img_state);

        // The caller must pass this extra, since contains is called on it directly.
        String path = getIntent().getStringExtra("album_media_play_url");
        if (path.contains("mmcthumbnail")) {
            type = 1;
            localDownloadUrl += "/emmc";
        }
        playUrl = FileUtils.getPlayerUrl(path);
        // The delete path and local file name both derive from downloadUrl, so these steps must
        // keep this order.
        downloadUrl = FileUtils.getDownloadUrl(path);
        deletePath = FileUtils.getDeletePath(downloadUrl);
        localDownloadUrl += "/" + FileUtils.getFileName(downloadUrl);
        IxtetoLog.d(TAG, " path " + playUrl + " downloadUrl " + downloadUrl);
        videoPlayer.setUp(playUrl, true, "");

        String pictureUrl = getIntent().getStringExtra("album_media_video_default_picture_url");
        // A thumbnail URL asking for type=0 is switched to type=1 before loading.
        if (pictureUrl.contains("&type=0")) {
            pictureUrl = pictureUrl.replace("&type=0", "&type=1");
        }
        IxtetoLog.d(TAG, " pictureUrl  " + pictureUrl);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cache signature joins the file size and time string, e.g. 2048 and "T" give "2048T",
        // so Glide reloads when either changes instead of reusing a cached image for the same URL.
        Glide.with(this).load(pictureUrl).signature(new ObjectKey(getIntent().getLongExtra("album_media_video_file_size", 0) + getIntent().getStringExtra("album_media_video_file_time_string"))).into(imageView);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);

        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        orientationUtils.setEnable(false);
        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);
        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(v -> onBackPressed());
        // Playback starts only after the URL, thumbnail and controls are set up.
        videoPlayer.startPlayLogic();
    }


    private void deleteVideo() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        // The format argument is 1 because exactly one item is deleted.
        confirmDialog.setContent(getResources().getString(R.string.multimedia_select_item_delete_one, 1));
        confirmDialog.setDialogListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onYesClick() {
                // The delete is sent with a null callback, and the toast and finish follow at once
                // without waiting for a result.
                deleteMedia(deletePath, type);
                ToastUtils.showToast(ResourcesUtils.getString(R.string.ideo_delete_successfully));
                finish();
            }

            @Override
            public void onNoClick() {
            }
        });
        confirmDialog.show();
    }

    public void deleteMedia(String fileName, int type) {
        List<MediaInfo> deleteMediaInfoList = new ArrayList<>();
        // The item is flagged for eMMC when type is 1 and carries the delete path as its name.
        AlbumMediaItem albumMediaItem = new AlbumMediaItem(type == 1, fileName);
        albumMediaItem.index = 1;
        deleteMediaInfoList.add(albumMediaItem);
        Album20 album20 = new Album20();
        if (type == 1) {
            album20.deleteFMCMedia(deleteMediaInfoList, null);
        } else {
            album20.deleteMedia(deleteMediaInfoList, null);
        }
    }

    private void downloadVideo() {
        downloadDialog = new TimelapseDownloadDialog(this);
        // Records the start time of this download.
        lastReceiveTime = System.currentTimeMillis();
        isCancel = false;
        UpgradeManager.getInstance().downloadUpgradeFile(downloadUrl, localDownloadUrl, new ProgressCallBack<File>() {
            @Override
            public void Progress(long receivedSize, long totalSize) {
                // The ratio is computed in float and then truncated, e.g. 512 of 2048 bytes gives
                // 25.
                int process = (int) (((float) receivedSize / (float) totalSize) * 100);
                // Progress is shown only while the dialog is visible, so callbacks that arrive
                // before show or after dismiss are ignored.
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.setProcess(process);
                }
            }

            @Override
            public void onSuccess(File video) {
                IxtetoLog.d(TAG, "onSuccess  " + video.toString());
                if (null != downloadDialog) {
                    downloadDialog.dismiss();
                }
                if(!isCancel){
                    shareListMedia();
                }else {
                    // Clears the flag so a later download is not treated as cancelled.
                    FileUtils.deleteFile( new File(localDownloadUrl));
                    isCancel = false;
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                IxtetoLog.d(TAG, "onFailure  " + throwable.getMessage());
                if (null != downloadDialog) {
                    downloadDialog.dismiss();
                }
                // Removes any partial file so the next share attempt downloads again instead of
                // sharing a broken file.
                FileUtils.deleteFile(new File(localDownloadUrl));
            }
        });
        // Cancelling sets isCancel, asks UpgradeManager to stop the transfer, and deletes the
        // local file both at once and again in the cancel success callback.
        downloadDialog.setOnCancelClickListener(() -> {
            downloadDialog.dismiss();
            isCancel = true;
            IxtetoLog.d(TAG, "cancelDownloadFile   " + downloadUrl);
            UpgradeManager.getInstance().cancelDownloadFile(downloadUrl,localDownloadUrl, new ResponseCallBack<File>() {
                @Override
                public void onSuccess(File file) {
                    FileUtils.deleteFile( new File(localDownloadUrl));
                    IxtetoLog.d(TAG, "cancelDownloadFile onSuccess  ");
                }

                @Override
                public void onFailure(Throwable throwable) {
                    IxtetoLog.d(TAG, "cancelDownloadFile onFailure  ");
                }
            });
            FileUtils.deleteFile(new File(localDownloadUrl));
        });
        // The dialog is shown after the download starts.
        downloadDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ties playback to the activity lifecycle so the video pauses in the background and
        // resumes on return.
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player before the orientation listener.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils.getScreenType() == 0) {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        //释放所有
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void showMediaPlayRcButtonEvent(RemoteControllerNavigateButtonEvent remoteControllerNavigateButtonEvent) {
        // Only the wheel click is handled; every other button event is ignored.
        switch (remoteControllerNavigateButtonEvent) {
            case CUSTOM_WHEEL_CLICK:
                // 2: playing, 5: paused
                if (videoPlayer.getCurrentState() == 2) {
                    videoPlayer.onVideoPause();
                } else if (videoPlayer.getCurrentState() == 5) {
                    videoPlayer.onVideoResume(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void receiveNotification(NotificationType type, Object value) {

    }

    @Override
    public void notifySwitchSaveLocation(SaveLocation location) {
        // Shows the no-SD-card warning for any save location that is passed in.
        AlbumToastUtils.showAlbumToast(ResourcesUtils.getString(R.string.aircraft_self_check_no_sdcard), R.mipmap.icon_dialog_warn);
    }

    @Override
    public void mediaListAppended(int count){
    }

    @Override
    public void cameraDisconnect(){
        // The video comes from the camera, so the player closes once the camera disconnects.
        finish();
    }

    @Override
    public void cameraConnect(CameraProduct product){
    }

    @Override
    public void closeAlbum(){
        finish();
    }

}
