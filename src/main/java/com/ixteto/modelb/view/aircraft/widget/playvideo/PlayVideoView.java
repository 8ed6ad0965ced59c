/*
 * Plays one video file on a SurfaceView, with an overlay holding a play/pause button, a seek bar
 * and elapsed and remaining times. initPlayer creates a MediaPlayer with its data source.
 * surfaceCreated gives it the display and prepares it asynchronously, and onPrepared finishes the
 * setup, so nothing can play until the surface exists. A main-thread Handler drives two timed
 * events: a tick that reposts itself to refresh the times and seek bar, and a one-shot event that
 * hides the overlay. In auto-play mode the overlay stays hidden and no events are posted.
 */
package com.ixteto.modelb.view.aircraft.widget.playvideo;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.DataTimeUtils;

public class PlayVideoView extends FrameLayout implements SurfaceHolder.Callback
    , MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener
    , MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener
    , MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Milliseconds the overlay stays up after the last play, pause or tap before
     * HIDE_CONTROL_EVENT hides it.
     */
    public static final int HIDE_CONTROL_DURATION = 3000;

    public static final int UPDATE_PLAY_DURATION = 500;

    public static final int UPDATE_TIME_EVENT = 0x1;

    public static final int HIDE_CONTROL_EVENT = 0x2;

    private MediaPlayer mMediaPlayer;

    @BindView(R.id.surfaceView)
    SurfaceView mSurfaceView;

    @BindView(R.id.control_layout)
    LinearLayout mControlLayout;

    @BindView(R.id.play_pause_btn)
    ImageView mPlayPauseBtn;

    @BindView(R.id.tv_start_time)
    TextView mStartTimeTv;

    @BindView(R.id.tv_end_time)
    TextView mEndTimeTv;

    @BindView(R.id.play_seekbar)
    SeekBar mPlaySeekBar;

    @BindView(R.id.main_layout)
    ConstraintLayout mMainLayout;

    private PlayVideoViewListener mPlayVideoViewListener;

    private String mVideoPath;

    /**
     * Set when playback starts and cleared on completion in manual mode; onMainLayoutClick shows
     * the overlay only while it is set.
     */
    private boolean mHasPlayed = false;

    /**
     * When true, playVideo never touches the overlay or posts Handler events, and onPrepared
     * starts playback itself.
     */
    private boolean mAutoPlay = false;

    /**
     * Read only in onCompletion, and only when auto-play is on, to restart playback from zero.
     */
    private boolean mLoopPlay = false;

    public PlayVideoView(Context context) {
        this(context, null);
    }

    public PlayVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View layout = LayoutInflater.from(context).inflate(R.layout.view_play_video, this, true);
        ButterKnife.bind(this, layout);
        // Default source until setVideoPath is called; the constructor's initPlayer already sets
        // it as the data source.
        mVideoPath = context.getFilesDir().getAbsolutePath() + "/videoCover.mp4";
        initSurfaceView();
        initPlayer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops both pending events so the Handler no longer touches the views after detachment;
        // the player itself is not released here.
        mHandler.removeMessages(UPDATE_TIME_EVENT);
        mHandler.removeMessages(HIDE_CONTROL_EVENT);
    }

    public void setVideoPath(String videoPath) {
        this.mVideoPath = videoPath;
        // The old player is released and replaced, because a MediaPlayer that already has a data
        // source cannot take another without a reset.
        if (null != mMediaPlayer) {
            mMediaPlayer.release();
        }
        initPlayer();
        // If the surface already exists, surfaceCreated will not fire again, so it is called
        // directly to attach and prepare the new player; otherwise the callback does this later.
        SurfaceHolder holder = mSurfaceView.getHolder();
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            surfaceCreated(holder);
        }
    }

    private void initSurfaceView() {
        // Keeps the video surface below the window so the overlay views drawn over it stay
        // visible.
        mSurfaceView.setZOrderOnTop(false);
        mSurfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceView.getHolder().addCallback(this);
        mPlaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser filters out the setProgress calls that updateTime makes, so only user
                // drags seek the player.
                if (null != mMediaPlayer && fromUser) {
                    mMediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void initPlayer() {
        // Listeners are registered before the data source is set. A failing setDataSource is only
        // printed, and surfaceCreated's catch then receives whatever prepareAsync throws.
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnInfoListener(this);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnSeekCompleteListener(this);
        mMediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            mMediaPlayer.setDataSource(mVideoPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.play_pause_btn)
    void onPlayBtnClick() {
        playVideo();
    }

    @OnClick(R.id.main_layout)
    void onMainLayoutClick() {
        // In manual mode a tap brings back the overlay only once playback has started; before that
        // the button is already visible.
        if (mHasPlayed && !mAutoPlay) {
            showControl();
        }
    }

    /**
     * Toggles between start and pause. Starting shows the pause icon and the bar, posts the first
     * tick and restarts the hide timer. Pausing shows the start icon and restarts the hide timer,
     * but leaves the tick running. It needs a live player, so after stopVideo a new surfaceCreated
     * must run first.
     */
    public void playVideo() {
        if (!mMediaPlayer.isPlaying()) {
            mHasPlayed = true;
            mMediaPlayer.start();
            if (!mAutoPlay) {
                mPlayPauseBtn.setImageResource(R.mipmap.player_pause);
                mControlLayout.setVisibility(View.VISIBLE);
                mHandler.sendEmptyMessageDelayed(UPDATE_TIME_EVENT, UPDATE_PLAY_DURATION);
                // Removing any pending hide first makes the overlay stay for a full
                // HIDE_CONTROL_DURATION counted from this call.
                mHandler.removeMessages(HIDE_CONTROL_EVENT);
                mHandler.sendEmptyMessageDelayed(HIDE_CONTROL_EVENT, HIDE_CONTROL_DURATION);
            }
        } else {
            mMediaPlayer.pause();
            if (!mAutoPlay) {
                mPlayPauseBtn.setImageResource(R.mipmap.player_start);
                mHandler.removeMessages(HIDE_CONTROL_EVENT);
                mHandler.sendEmptyMessageDelayed(HIDE_CONTROL_EVENT, HIDE_CONTROL_DURATION);
            }
        }
    }

    public void stopVideo() {
        // Ends the tick, then stops and releases the player and drops the reference;
        // surfaceCreated's null check builds a new player if the surface is created again.
        mHandler.removeMessages(UPDATE_TIME_EVENT);
        if (null != mMediaPlayer) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Bound to the main looper, so both events run on the UI thread and may touch views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_TIME_EVENT:
                    updateTime();
                    // Reposting after each refresh keeps the tick going every 500 ms until
                    // onCompletion, stopVideo or detachment removes it.
                    mHandler.sendEmptyMessageDelayed(UPDATE_TIME_EVENT, UPDATE_PLAY_DURATION);
                    break;
                case HIDE_CONTROL_EVENT:
                    hideControl();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * For a 60000 ms video at position 15000 this shows 15000 as elapsed and 60000 - 15000 = 45000
     * as remaining, and sets the progress to 15000 of the 60000 maximum that onPrepared set.
     */
    private void updateTime() {
        mStartTimeTv.setText(DataTimeUtils.getVideoLength(mMediaPlayer.getCurrentPosition()));
        mEndTimeTv.setText(DataTimeUtils.getVideoLength(mMediaPlayer.getDuration()
            - mMediaPlayer.getCurrentPosition()));
        mPlaySeekBar.setProgress(mMediaPlayer.getCurrentPosition());
    }

    private void hideControl() {
        mPlayPauseBtn.setVisibility(GONE);
        mControlLayout.setVisibility(GONE);
    }

    private void showControl() {
        mHandler.removeMessages(HIDE_CONTROL_EVENT);
        mHandler.sendEmptyMessageDelayed(HIDE_CONTROL_EVENT, HIDE_CONTROL_DURATION);
        mPlayPauseBtn.setVisibility(VISIBLE);
        mControlLayout.setVisibility(VISIBLE);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.mAutoPlay = autoPlay;
        // Turning auto-play on hides both the button and the bar; turning it off shows only the
        // button, and the bar appears when playVideo starts.
        if (autoPlay) {
            mPlayPauseBtn.setVisibility(GONE);
            mControlLayout.setVisibility(GONE);
        } else {
            mPlayPauseBtn.setVisibility(VISIBLE);
        }
    }

    public void setLoopPlay(boolean loopPlay) {
        this.mLoopPlay = loopPlay;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Both events are dropped and the player is rewound first, so a loop restart or a later
        // play begins at zero.
        mHandler.removeMessages(UPDATE_TIME_EVENT);
        mHandler.removeMessages(HIDE_CONTROL_EVENT);
        if (null != mMediaPlayer) {
            mMediaPlayer.seekTo(0);
        }
        if (mAutoPlay) {
            if (null != mMediaPlayer && mLoopPlay) {
                mMediaPlayer.start();
            }
        } else {
            // Manual mode returns to the initial look: start button visible, bar hidden, labels
            // refreshed, and mHasPlayed cleared so taps do nothing until the next play.
            mPlayPauseBtn.setVisibility(VISIBLE);
            mControlLayout.setVisibility(GONE);
            updateTime();
            mPlayPauseBtn.setImageResource(R.mipmap.player_start);
            mHasPlayed = false;
        }
        // The listener is told on every completion, including those that loop and restart.
        if (null != mPlayVideoViewListener) {
            mPlayVideoViewListener.onVideoStopped();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false lets MediaPlayer go on to call onCompletion after an error.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The seek bar range is set in milliseconds before updateTime runs, so the progress it
        // sets falls inside that range.
        mPlaySeekBar.setMax(mp.getDuration());
        updateTime();
        mp.seekTo(0);
        if (mAutoPlay) {
            playVideo();
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Recreates a player released by stopVideo when the surface comes back.
        if (null == mMediaPlayer) {
            initPlayer();
        }
        try {
            if (null != mMediaPlayer) {
                mMediaPlayer.setDisplay(holder);
                // prepareAsync returns at once and onPrepared completes the setup later; any
                // exception here is printed and ignored.
                mMediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public void setPlayVideoViewListener(PlayVideoViewListener playVideoViewListener) {
        this.mPlayVideoViewListener = playVideoViewListener;
    }

    /**
     * Callback for the host, fired from onCompletion.
     */
    public interface PlayVideoViewListener {
        void onVideoStopped();
    }
}
