/*
 * Plays an album video in IxtetoVideoView, whose listeners use ijkplayer's IMediaPlayer types,
 * with a MediaController anchored to the video container. onCreate calls init, setListeners and
 * startPlayVideo in that order. The views and controller must exist before the listeners use them,
 * and the listeners are attached before the path is set, so early info and error events are
 * caught. Info events drive the controller's loading status and hide the cover at the first frame,
 * and any error shows a one-button dialog that closes the screen. onStop pauses, onStart resumes
 * only a paused playback, and onDestroy stops and releases the player.
 */
package com.ixteto.modelb.view.album.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.mediaplayer.widget.IxtetoVideoView;
import com.ixteto.modelb.view.mediaplayer.widget.MediaController;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.util.log.IxtetoLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Plays one album video through IxtetoVideoView and MediaController. A default picture covers the
 * video until its first frame renders.
 */
public class AlbumMediaPlayActivity extends AlbumBaseActivity<CameraPresenter.AlbumMediaPlayerRequest> implements CameraPresenter.AlbumMediaPlayerUi {

    private IxtetoVideoView albumVideoView;

    private MediaController mediaController;

    private ImageView ivDefault;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_media_player);
        init();
        setListeners();
        startPlayVideo();
    }

    private void init() {
        albumVideoView = (IxtetoVideoView) findViewById(R.id.album_video_view);
        ivDefault = (ImageView) findViewById(R.id.iv_video_default_picture);
        // The cover stays visible until the first frame renders; only the rendering-start info
        // event hides it.
        ivDefault.setVisibility(View.VISIBLE);
        mediaController = new MediaController(this, false, false);
        // The Glide signature is the file size joined to the time string as text, for example 2048
        // and "x" give "2048x", so a changed size or time bypasses a cached image for the same
        // URL.
        Glide.with(this)
                .load(getIntent().getStringExtra("album_media_video_default_picture_url"))
                .signature(new ObjectKey(getIntent().getLongExtra("album_media_video_file_size", 0) + getIntent().getStringExtra("album_media_video_file_time_string")))
                .into(ivDefault);

    }

    private void setListeners() {
        albumVideoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int i1) {
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        mediaController.updatePlayerStaus(View.VISIBLE);
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        mediaController.updatePlayerStaus(View.GONE);
                        break;
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        ivDefault.setVisibility(View.GONE);
                        mediaController.updatePlayerStaus(View.GONE);
                        break;
                }
                return true;
            }
        });
        albumVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // Hides the status indicator at the end of playback so it does not stay on over
                // the last frame.
                mediaController.updatePlayerStaus(View.GONE);
            }
        });
        albumVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                // Every error, whatever its codes, shows the same unknown-error dialog. Pressing
                // its button dismisses it and finishes the activity. Returning true reports the
                // error as handled.
                final NotificationDialog notificationDialog = new NotificationDialog(AlbumMediaPlayActivity.this,
                        R.layout.common_dialog_notification_one_button);
                notificationDialog.setTitle(R.string.note);
                notificationDialog.setTitleType(NotificationDialog.NotificationDialogType.Note);
                notificationDialog.setContent(R.string.videoView_error_text_unknown);
                notificationDialog.setOkClickListener(R.string.sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        notificationDialog.dismissDialog();
                        finish();
                    }
                });
                if (!notificationDialog.isShowing()) {
                    notificationDialog.showDialog();
                }
                return true;
            }
        });
        mediaController.setMediaControllerListener(new MediaController.MediaControllerListener() {
            @Override
            public void headerLeftBackListener() {
                // The controller's header back action closes the screen directly instead of going
                // through onBackPressed.
                finish();
            }
        });
    }

    private void startPlayVideo() {
        // The controller is anchored and bound before the status is shown, so the loading status
        // appears while the stream opens, ahead of any buffering event.
        mediaController.setAnchorView(findViewById(R.id.video_container));
        albumVideoView.setMediaController(mediaController);
        mediaController.updatePlayerStaus(View.VISIBLE);
        String url = getIntent().getStringExtra("album_media_play_url");

        IxtetoLog.d("Album", "play url ->:" + url);
        albumVideoView.setVideoPath(url);
        albumVideoView.start();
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
                // A wheel click acts like a tap on the controller's control view. If the
                // controller has no such view yet, the click is ignored.
                View pauseView = mediaController.getControlView();
                if (pauseView != null) {
                    pauseView.callOnClick();
                }
                break;
        }
    }

    @Override
    public void notifySwitchSaveLocation(SaveLocation saveLocation) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // target state 4: playback was paused
        if (!albumVideoView.isPlaying() && albumVideoView.getTargetState() == 4) {
            // Resumes only after the pause done in onStop; a video in any other target state is
            // left alone. The controller view is then refreshed to show the new state.
            albumVideoView.start();
            mediaController.updateControllerView();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses whenever the screen leaves view and refreshes the controller, so onStart can find
        // the paused target state and resume.
        albumVideoView.pause();
        mediaController.updateControllerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped before the view is released.
        albumVideoView.stopPlayback();
        albumVideoView.release(true);
    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object value) {
    }
}
