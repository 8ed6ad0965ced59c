/*
 * Plays one album video in a StandardGSYVideoPlayer, taking the stream URL, a cover picture URL
 * and two cover-cache key parts from Intent extras. onCreate runs init once, which wires the
 * player and starts playback, and the lifecycle callbacks then forward pause and resume to the
 * player and release GSY playback on destroy. orientationUtils is shared by the fullscreen button
 * listener and onBackPressed, which asks for a rotation before it lets the screen close. Presenter
 * callbacks finish the screen on camera disconnect or album close, and a remote-controller wheel
 * click toggles pause and resume.
 */
package com.ixteto.modelb.view.album.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.album.utils.AlbumToastUtils;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class AlbumMediaPlay2Activity extends AlbumBaseActivity<CameraPresenter.AlbumMediaPlayerRequest> implements CameraPresenter.AlbumMediaPlayerUi {

    StandardGSYVideoPlayer videoPlayer;
    OrientationUtils orientationUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_media_player2);

        init();

    }

    private void init() {

        videoPlayer = (StandardGSYVideoPlayer) findViewById(R.id.video_player);
        String url = getIntent().getStringExtra("album_media_play_url");
        IxtetoLog.d(TAG_C, "play url:" + url);
        // Passes an empty title, so the player shows the video with no title text.
        videoPlayer.setUp(url, true, "");

        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover goes into a fresh ImageView that becomes the player's thumbnail. The Glide
        // signature is the file size joined to the time string as text: for example, 2048 and "x"
        // give "2048x". A changed size or time therefore skips a cached image for the same URL.
        // With both extras absent the key is "0null".
        Glide.with(this)
                .load(getIntent().getStringExtra("album_media_video_default_picture_url"))
                .signature(new ObjectKey(getIntent().getLongExtra("album_media_video_file_size", 0) + getIntent().getStringExtra("album_media_video_file_time_string")))
                .into(imageView);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        // The fullscreen button is hidden, but its listener is still set below, so performClick
        // from onBackPressed still reaches resolveByClick.
        videoPlayer.SetFullscreenButtonGONE();
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });

        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);

        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Called last so the URL, thumbnail and listeners are all in place before playback begins.
        videoPlayer.startPlayLogic();
    }


    @Override
    protected void onPause() {
        super.onPause();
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
        // releaseAllVideos acts on the shared GSYVideoManager rather than only on this view; the
        // orientation listener is released afterwards so it stops reacting to rotation.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils.getScreenType() == 0) {
            //目前是竖屏，先点击一下让手机变为横屏宽屏
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        // Clears the player callbacks before finishing, so player events no longer reach the
        // closing activity.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void cameraConnect(CameraProduct code) {

    }

    @Override
    public void cameraDisconnect() {
        finish();
    }

    @Override
    public void closeAlbum() {
        finish();
    }

    @Override
    public void mediaListAppended(int total) {

    }

    @Override
    public void showMediaPlayRcButtonEvent(RemoteControllerNavigateButtonEvent event) {
        switch (event) {
            case CUSTOM_WHEEL_CLICK:
                // Only the playing and paused states toggle; a wheel click in any other player
                // state does nothing.
                if (videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
                    videoPlayer.onVideoPause();
                } else if (videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
                    videoPlayer.onVideoResume(false);
                }
                break;
        }
    }

    @Override
    public void notifySwitchSaveLocation(SaveLocation saveLocation) {
        // Every save-location change shows the same no-SD-card warning, whatever value is passed
        // in.
        AlbumToastUtils.showAlbumToast(ResourcesUtils.getString(R.string.aircraft_self_check_no_sdcard), R.mipmap.icon_dialog_warn);
    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object value) {
    }
}
