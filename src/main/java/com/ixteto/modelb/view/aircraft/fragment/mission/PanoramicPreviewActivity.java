/*
 * Shows one album photo from a picture URL passed in the intent and lets the user go back, share
 * or delete it. init derives everything else from that one URL: the image to display, the download
 * URL, the delete path, the storage type and the local file path. The click handlers then share
 * these fields. Sharing reuses the local file if it exists; otherwise it first downloads the file
 * through UpgradeManager behind a cancellable progress dialog and shares on success. Deleting
 * hands the delete path to Album20, which call being chosen by the storage type, and a camera
 * disconnect closes the screen.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.ixteto.modelb.view.album.activity.AlbumBaseActivity;
import com.ixteto.modelb.view.album.utils.AlbumToastUtils;
import com.ixteto.modelb.widget.Dialog.TimelapseDownloadDialog;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;
import com.ixteto.util.okhttp.callback.ProgressCallBack;
import com.ixteto.util.okhttp.callback.ResponseCallBack;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

//预览空拍机预览Activity
public class PanoramicPreviewActivity extends AlbumBaseActivity<CameraPresenter.AlbumMediaPlayerRequest>
        implements CameraPresenter.AlbumMediaPlayerUi {
    @BindView(R.id.preview_img)
    ImageView previewImg;
    private String deletePath;
    /**
     * Starts as the app's Album directory; init appends "/emmc" for URLs containing "mmcthumbnail"
     * and then the file name, so it ends as the full local file path used by share, download and
     * cancel.
     */
    private String localDownloadUrl = IxtetoDirPathUtils.getAppDir() + File.separator + "Album";
    private String downloadUrl;
    /**
     * 1 when the picture URL contains "mmcthumbnail", else 0; deleteMedia uses it both as the
     * item's flag and to pick the Album20 delete call.
     */
    private int type = 0;
    /**
     * Set when the user cancels the progress dialog so that a later onSuccess skips sharing.
     */
    private boolean isCancel;
    private TimelapseDownloadDialog downloadDialog;
    private String mPhotoPath;

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_panoramic_preview);
        ButterKnife.bind(this);

        init();
    }

    /**
     * Order matters: the URL is rewritten before the download URL is derived from it, and the
     * subfolder is appended before the file name.
     */
    private void init() {
        mPhotoPath = getIntent().getStringExtra("album_media_video_default_picture_url");
        if (null == mPhotoPath) {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.photo_path_null));
            finish();
            return;
        }
        // For example, "...&type=0" becomes "...&type=1"; the rewritten URL is what Glide loads
        // and what the download URL comes from.
        if (null != mPhotoPath && mPhotoPath.contains("&type=0")) {
            mPhotoPath = mPhotoPath.replace("&type=0", "&type=1");
        }
        Glide.with(this).load(mPhotoPath).placeholder(R.drawable.gimbal_adjust_btn_left_bg).into(previewImg);
        downloadUrl = FileUtils.getDownloadUrl(mPhotoPath);

        if (mPhotoPath.contains("mmcthumbnail")) {
            type = 1;
            localDownloadUrl += "/emmc";

        }

        // Derived from the download URL, not from the picture URL.
        deletePath = FileUtils.getDeletePath(downloadUrl);

        // With file name X this gives <appDir>/Album/emmc/X when type is 1, else <appDir>/Album/X.
        localDownloadUrl += "/" + FileUtils.getFileName(downloadUrl);
        IxtetoLog.d("Player", " downloadUrl " + downloadUrl);
    }

    @OnClick({R.id.back_img, R.id.delete_img, R.id.share_img})
    void onClickPreviewImg(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.share_img:
                // A file already at the local path is shared as is; only a missing file triggers a
                // download.
                File file = new File(localDownloadUrl);
                if (file.exists()) {
                    shareSingleMedia();
                } else {
                    downloadVideo();
                }
                break;
            case R.id.delete_img:
                deleteVideo();
                break;
            default:
                break;
        }
    }

    //    下载图片
    @SuppressLint("CheckResult")
    private void downloadVideo() {
        // Each download gets a new dialog and a cleared cancel flag, so a cancel from an earlier
        // attempt does not suppress this one's share.
        downloadDialog = new TimelapseDownloadDialog(this);
        isCancel = false;
        UpgradeManager.getInstance().downloadUpgradeFile(downloadUrl, localDownloadUrl, new ProgressCallBack<File>() {

            @Override
            public void Progress(long process, long total) {
                // Progress as a whole percent, e.g. 512 of 2048 bytes gives 0.25 * 100 = 25.
                int percentage = (int) (((float) process / (float) total) * 100);
                if (downloadDialog != null && downloadDialog.isShowing())
                    downloadDialog.setProcess(percentage);

            }

            @Override
            public void onSuccess(File file) {
                IxtetoLog.d("Download", "onSuccess  " + file.toString());
                if (downloadDialog != null)
                    downloadDialog.dismiss();
                // The dialog is closed even after a cancel; only the share is skipped.
                if (isCancel) {
                    return;
                }
                // shareSingleMedia shares localDownloadUrl, where the file was downloaded.
                shareSingleMedia();
            }

            @Override
            public void onFailure(Throwable e) {
                // Failure is logged and the dialog is closed.
                IxtetoLog.d("Download", "onFailure  " + e.getMessage());
                if (downloadDialog != null)
                    downloadDialog.dismiss();

            }
        });
//        dialog进度条取消
        downloadDialog.setOnCancelClickListener(() -> {
            downloadDialog.dismiss();
            isCancel = true;

            IxtetoLog.d("Download", "cancelDownloadFile   " + downloadUrl);
            UpgradeManager.getInstance().cancelDownloadFile(downloadUrl, localDownloadUrl, new ResponseCallBack<File>() {

                @Override
                public void onSuccess(File object) {
                    FileUtils.deleteFile(new File(localDownloadUrl));
                    IxtetoLog.d("Download", "cancelDownloadFile onSuccess  ");
                }

                @Override
                public void onFailure(Throwable error) {
                    IxtetoLog.d("Download", "cancelDownloadFile onFailure  ");
                }
            });
            FileUtils.deleteFile(new File(localDownloadUrl));
        });
        // Shown only after the download has started and the cancel listener is set.
        downloadDialog.show();
    }

    /**
     * 单个分享
     */
    private void shareSingleMedia() {
        // An empty or null picture path stops the share before any intent is built.
        if (TextUtils.isEmpty(mPhotoPath)) {
            return;
        }
        // The local copy that was downloaded or already exists.
        String destinationPath = localDownloadUrl;
        Intent intent = new Intent();
        intent.setType("image/*");
        Uri uri;
//        7.0权限处理
        File file = new File(destinationPath);
        file.deleteOnExit();
        // On API 24 and above the image is inserted into MediaStore and that content URI is
        // shared; older versions share a file URI directly.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String insertPath = insertImageSystem(IxtetoConfigManager.instance().getAppContext(), destinationPath);
            if (TextUtils.isEmpty(insertPath)) {
                return;
            }
            uri = Uri.parse(insertPath);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share"));
    }

    private String insertImageSystem(Context context, String destinationPath) {
        // Stays "" if the file is missing; the caller then does not share.
        String path = "";
        try {
            // Empty title and description are passed; a null or empty result makes
            // shareSingleMedia return without sharing.
            path = MediaStore.Images.Media.insertImage(context.getContentResolver(), destinationPath, "", "");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Shows the success toast and closes right after starting the delete, since no callback is
     * passed.
     */
    private void deleteVideo() {
        deleteMedia(deletePath, type);
        ToastUtils.showToast(ResourcesUtils.getString(R.string.delete_success));
        finish();
    }


    /**
     * Wraps the single path as one AlbumMediaItem with index 1; type == 1 sets its flag and also
     * selects deleteFMCMedia over deleteMedia.
     */
    public void deleteMedia(String path, int type) {
        List<MediaInfo> mediaInfoList = new ArrayList<>();
        AlbumMediaItem albumMediaItem = new AlbumMediaItem(type == 1, path);
        albumMediaItem.index = 1;
        mediaInfoList.add(albumMediaItem);

        Album20 album20 = new Album20();
        if (type == 1)
            album20.deleteFMCMedia(mediaInfoList, null);
        else
            album20.deleteMedia(mediaInfoList, null);
    }

    @Override
    public void mediaListAppended(int newStartIndex) {

    }

    @Override
    public void notifySwitchSaveLocation(SaveLocation location) {
        // Every save-location switch shows the no-SD-card warning, whatever location is passed.
        AlbumToastUtils.showAlbumToast(ResourcesUtils.getString(R.string.aircraft_self_check_no_sdcard), R.mipmap.icon_dialog_warn);
    }

    @Override
    public void showMediaPlayRcButtonEvent(RemoteControllerNavigateButtonEvent event) {

    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object arg) {

    }

    @Override
    public void cameraConnect(CameraProduct channel) {

    }

    @Override
    public void cameraDisconnect() {
        // Losing the camera closes the preview.
        this.finish();
    }


}
