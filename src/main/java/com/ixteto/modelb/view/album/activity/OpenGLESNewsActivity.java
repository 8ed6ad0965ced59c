/*
 * Shows one locally stored panorama image in a full-screen GL panorama view, with a top bar and a
 * bottom toolbar that slide away and back each time the panorama is tapped. onCreate looks up the
 * views, loads the file named by the "path" intent extra and sets a fixed starting angle. The
 * static current item, set before launch, supplies the title text and is what the share and delete
 * buttons act on. Delete asks for confirmation, removes the file off the UI thread, updates the
 * media store, then clears Glide's memory cache and finishes on the UI thread. Sharing on Android
 * N and above first inserts the image into the system gallery to obtain a content Uri.
 */
package com.ixteto.modelb.view.album.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.album.widget.MyGLPanorama;
import com.ixteto.modelb.view.album.widget.MyGLPanoramaClickListener;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.Dialog.ConfirmDialog;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaWithDownload;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.util.FileUtils;
import com.ixteto.util.log.IxtetoLog;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * The camera and album callbacks below have empty bodies, so camera connection changes,
 * notifications and list appends have no effect on this screen.
 */
public class OpenGLESNewsActivity extends AlbumBaseActivity<CameraPresenter.AlbumRequest> implements CameraPresenter.AlbumUi, View.OnClickListener {
    private static final String TAG = "OpenGLESNewsActivity";

    private MyGLPanorama myGLPanorama;
    private ImageView downloadImg;
    private ImageView ivDelete;
    private ImageView ivShare;
    private ImageView ivClip;
    private Context context;
    private String path;
    private IxtetoTextView titleText;
    private IxtetoTextView rlBack;
    private AnimatorSet showAnimatorSet;
    private AnimatorSet hideAnimatorSet;
    private FrameLayout llTop;
    private FrameLayout llBottom;
    /**
     * Both heights are read again just before each slide animation, so they follow the bars'
     * current laid-out size.
     */
    private int topViewHeight;
    private int bottomViewHeight;
    /**
     * Starts true, so the first tap on the panorama hides the bars and the next one shows them
     * again.
     */
    private boolean isShowTop = true;
    /**
     * Static and shared by every instance; it must be non-null by the time initView runs, or
     * reading its time string throws a NullPointerException.
     */
    private static AlbumMediaWithDownload currentItem;
    private int tabPos;

    private TextView tvTime;

    /**
     * Must be called before this activity starts; initView reads the item's time string, and
     * onDestroy sets it back to null once the activity finishes.
     */
    public static void setCurrentItem(AlbumMediaWithDownload mediaWithDownload) {
        currentItem = mediaWithDownload;
    }

    @Override
    public void triggerSearch(String query, Bundle appSearchData) {
        super.triggerSearch(query, appSearchData);
    }

    public void deleteFile() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_gl_es);
        context = this;
        // initView must run first: initData and initLintener both use the views it looks up.
        initView();
        initData();
        initLintener();
        this.myGLPanorama.setEnableSensor(false); //不使用磁力计设置初始视角
        this.myGLPanorama.setAngle(-90); //设置初始视角
    }


    private void initView() {
        myGLPanorama = (MyGLPanorama) findViewById(R.id.mGLPanorama);
        rlBack = (IxtetoTextView) findViewById(R.id.tv_preview_back);
        ivShare = (ImageView) findViewById(R.id.iv_list_share);
        ivDelete = (ImageView) findViewById(R.id.iv_list_delete);
        llTop = (FrameLayout) findViewById(R.id.fl_preview_top);
        llBottom = (FrameLayout) findViewById(R.id.rel_preview_bottom);
        downloadImg = (ImageView) findViewById(R.id.iv_list_download);
        titleText = (IxtetoTextView) findViewById(R.id.tv_photo_name);
        // The download button is disabled here and nothing in this class enables it again.
        downloadImg.setEnabled(false);
        // The "%s" format only turns the item's time string into the title text.
        titleText.setText(String.format(Locale.getDefault(), "%s", currentItem.mAlbumMediaItem.getFileTimeString()));
    }

    private void initLintener() {

        // An empty listener still makes the bar clickable, so taps on either bar are consumed by
        // it and never reach the view behind it.
        llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareSingleMedia(currentItem);
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClick already runs on the UI thread, where runOnUiThread executes its action
                // at once, so the dialog opens without delay.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onDeleteClick();
                    }
                });
            }
        });

        // The flag is flipped before the animation starts; a quick second tap cancels the running
        // slide and starts the opposite one from the bar's full offset.
        myGLPanorama.setMyGLPanoramaClickListener(new MyGLPanoramaClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowTop) {
                    isShowTop = false;
                    hideTopView();
                } else {
                    isShowTop = true;
                    showTopView();
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    public void initData() {
        Intent intent = getIntent();//接收intent
        // A null or empty path loads nothing and leaves the panorama visible; a path to a missing
        // file hides the panorama instead.
        path = intent.getStringExtra("path");
        com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaWithDownload item = (com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaWithDownload) intent.getSerializableExtra("item");
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            IxtetoLog.d(TAG, "initData " + file.exists() + " " + path);
            if (file.exists()) {
                myGLPanorama.setGLPanorama(path);
            } else {
                myGLPanorama.setVisibility(View.GONE);
            }
        }

    }

    void onDeleteClick() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        // The count 1 is passed as the format argument of the single-item delete message.
        confirmDialog.setContent(getResources().getString(R.string.multimedia_select_item_delete_one, 1));
        confirmDialog.setDialogListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onYesClick() {
                // Deletes the static current item, not the item carried in the intent.
                deleteLocalFile(currentItem);
            }

            @Override
            public void onNoClick() {
            }
        });
        confirmDialog.show();
    }

    private void deleteLocalFile(AlbumMediaWithDownload albumMediaWithDownload) {
        // File deletion and the media store query run on a background thread; UI work is posted
        // back afterwards.
        ThreadUtils.runOnNonUIThread(new Runnable() {
            @Override
            public void run() {
                // With an empty local path nothing is deleted and the activity stays open.
                String localPath = albumMediaWithDownload.getLocalPath();
                if (!TextUtils.isEmpty(localPath)) {
                    File file = new File(localPath);
                    String name = file.getName();
                    // The MIME type is computed while the file still exists; it later decides
                    // whether the video or the image table is searched.
                    String mimeType = FileUtils.getMimeType(file);
                    boolean delete = file.delete();
                    if (delete) {
                        deleteContentResolverData(localPath, name, mimeType);
                    }

                    // Glide's memory cache is cleared and the activity finishes whether or not the
                    // delete worked; mediaDeleted is called only on success.
                    ThreadUtils.runOnUiThread(() -> {
                        Glide.get(IxtetoBaseApplication.getAppContext()).clearMemory();
                        if (delete) {
                            mediaDeleted();
                        }
                        OpenGLESNewsActivity.this.finish();
                    });
                }
            }
        });
    }

    /**
     * 删除ContentResolver数据
     *
     * @param fullPath
     * @param fileName
     * @param mimeType
     */
    private void deleteContentResolverData(final String fullPath, String fileName, String mimeType) {
        // Below Android Q the now-missing path is handed to the media scanner to rescan; from Q
        // on, the matching row is looked up and deleted directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{fullPath}, new String[]{mimeType}, (path, uri) -> {
                IxtetoLog.e("scanFile", "deleteContentResolverData" + path);
            });
        } else {
            // Only an exact "video/mp4" type goes to the video table; any other type, including
            // other video formats, is searched in the images table.
            boolean isVideo = "video/mp4".equalsIgnoreCase(mimeType);
            ContentResolver mContentResolver = getApplicationContext().getContentResolver();
            String[] selectionArgs = new String[]{fileName};
            String[] projection = {MediaStore.Images.ImageColumns._ID};
            Uri external = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;//全局外部shared
            Cursor cursor = null;
            try {
                //传入the查询条件
                cursor = mContentResolver.query(external, projection, MediaStore.Images.ImageColumns.DISPLAY_NAME + "=?", selectionArgs, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);//id
                    long id = cursor.getLong(columnIndex);
                    mContentResolver.delete(ContentUris.withAppendedId(external, id), null, null);//用ContentUris删除
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();//close
                }
            }
        }
    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent();

        super.onBackPressed();
    }

    @Override
    public void cameraDisconnect() {

    }

    @Override
    public void receiveNotification(NotificationType type, Object data) {

    }

    @Override
    public void cameraConnect(CameraProduct product) {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void mediaListAppended(int num) {

    }

    private void shareSingleMedia(AlbumMediaWithDownload item) {
        Intent share_intent = new Intent();
        share_intent.setType("image/*");
        // Shares the item's origin local path, which can differ from the local path that delete
        // uses.
        File file = new File(item.getOriginLocalPath());
        file.deleteOnExit();
        Uri u1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // android7.0 通过插入系统相册获取content类型的Uri
            String imageUriStr = insertImageSystem(IxtetoConfigManager.instance().getAppContext(), item.getOriginLocalPath());
            // A null or empty result from the insert shows an error toast and returns without
            // opening the share chooser.
            if (TextUtils.isEmpty(imageUriStr)) {
                IxtetoLog.e("error insertImageSystem: null");
                ThreadUtils.runOnUiThread(() -> ToastUtils.showToastShort(R.string.str_file_error));
                return;
            }

            u1 = Uri.parse(imageUriStr);
        } else {
            u1 = Uri.fromFile(file);
        }
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.putExtra(Intent.EXTRA_STREAM, u1);
        startActivity(Intent.createChooser(share_intent, getTitle()));
    }

    /**
     * 添加到系统相册
     *
     * @param context
     * @param path
     */
    private String insertImageSystem(final Context context, final String path) {
        // Starts empty so that an exception yields an empty string, which the caller treats as
        // failure.
        String result = "";
        try {
            result = MediaStore.Images.Media.insertImage(context.getContentResolver(), path, "", "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * 显示顶部view
     */
    public void showTopView() {
        // Any running show or hide set is cancelled first, so two animations never drive the same
        // translationY at once.
        if (showAnimatorSet != null && showAnimatorSet.isRunning()) {
            showAnimatorSet.cancel();
        }
        if (hideAnimatorSet != null && hideAnimatorSet.isRunning()) {
            hideAnimatorSet.cancel();
        }
        topViewHeight = llTop.getHeight();
        bottomViewHeight = llBottom.getHeight();
        // Showing always starts from fully off-screen: with a 120 px top bar it moves from -120 to
        // 0 while the bottom bar rises from its height to 0, both over 200 ms.
        ObjectAnimator x1 = ObjectAnimator.ofFloat(llTop, "translationY", -topViewHeight, 0);
        ObjectAnimator x2 = ObjectAnimator.ofFloat(llBottom, "translationY", bottomViewHeight, 0);
        showAnimatorSet = new AnimatorSet();
        showAnimatorSet.setDuration(200);
        showAnimatorSet.playTogether(x1, x2);
        showAnimatorSet.start();
    }

    /**
     * 隐藏顶部view
     */
    public void hideTopView() {
        if (showAnimatorSet != null && showAnimatorSet.isRunning()) {
            showAnimatorSet.cancel();
        }
        if (hideAnimatorSet != null && hideAnimatorSet.isRunning()) {
            hideAnimatorSet.cancel();
        }
        topViewHeight = llTop.getHeight();
        bottomViewHeight = llBottom.getHeight();
        // Hiding moves each bar by its own height: a 160 px bottom bar goes from 0 to 160 while
        // the top bar goes from 0 to minus its height.
        ObjectAnimator x1 = ObjectAnimator.ofFloat(llTop, "translationY", 0, -topViewHeight);
        ObjectAnimator x2 = ObjectAnimator.ofFloat(llBottom, "translationY", 0, bottomViewHeight);
        hideAnimatorSet = new AnimatorSet();
        hideAnimatorSet.setDuration(200);
        hideAnimatorSet.playTogether(x1, x2);
        hideAnimatorSet.start();
    }

    @Override
    protected void onDestroy() {
        // Both animator sets are stopped so they no longer move the bars once the activity is
        // being destroyed.
        if (showAnimatorSet != null) {
            showAnimatorSet.cancel();
            showAnimatorSet.end();
        }
        if (hideAnimatorSet != null) {
            hideAnimatorSet.cancel();
        }
        // Clears the static item once this screen finishes, so it is not held after it closes;
        // a recreation (e.g. on rotation) still needs it.
        if (isFinishing()) {
            currentItem = null;
        }
        super.onDestroy();
    }


}
