/*
 * Wraps one IjkMediaPlayer at a time and shows it on a TextureView child. mCurrentState tracks
 * what the player is doing and mTargetState what the caller asked for. setVideoPath opens a new
 * player and prepares it asynchronously. A start, pause or seekTo made before preparation is
 * stored as a target state or a pending seek, which the prepared callback then applies. Player
 * callbacks are posted to the view's message queue before they change state or call listeners. The
 * surface comes and goes with the TextureView and is attached to whichever player exists at that
 * moment.
 */
package com.ixteto.modelb.view.mediaplayer.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Plays one video file or URL on a TextureView through an IjkMediaPlayer. It keeps the current and
 * the target state (what the caller asked for), so a start before preparation ends plays once
 * prepared, and forwards the player's info, completion and error events.
 */
public class IxtetoVideoView extends FrameLayout implements android.widget.MediaController.MediaPlayerControl {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    private final TextureView mTextureView;
    /**
     * Built from the TextureView's texture; null until the texture is available and again after it
     * is destroyed.
     */
    private Surface mSurface;
    private IMediaPlayer mMediaPlayer;
    private String mPath;
    private boolean mLooping;
    private int mCurrentState = STATE_IDLE;
    private int mTargetState = STATE_IDLE;
    /**
     * A seek in ms requested while not in a playback state, applied once the player is prepared; 0
     * means none.
     */
    private long mSeekWhenPrepared;
    private MediaController mMediaController;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;

    public IxtetoVideoView(Context context) {
        this(context, null);
    }

    public IxtetoVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IxtetoVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The player may have been created before the texture existed, so it gets the
                // surface here. Otherwise openVideo attaches the surface.
                mSurface = new Surface(surface);
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // The surface is detached from the player before it is released. Returning true
                // lets the TextureView release the SurfaceTexture itself.
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(null);
                }
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoPath(String path) {
        mPath = path;
        // A new path drops any seek still pending for the previous one.
        mSeekWhenPrepared = 0;
        openVideo();
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    public void setMediaController(MediaController controller) {
        mMediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
        }
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    private void openVideo() {
        if (mPath == null) {
            return;
        }
        // Frees the previous player but keeps the target state, so a start requested earlier still
        // plays the new file.
        release(false);
        IjkMediaPlayer player = new IjkMediaPlayer();
        mMediaPlayer = player;
        // The callback is posted so the state change, the pending seek and the auto-start run on
        // the view's thread.
        player.setOnPreparedListener(mp -> post(() -> {
            mCurrentState = STATE_PREPARED;
            // The pending seek is applied before starting, so playback begins at that position.
            if (mSeekWhenPrepared > 0) {
                mp.seekTo(mSeekWhenPrepared);
            }
            if (mTargetState == STATE_PLAYING) {
                // isInPlaybackState now holds, so start really starts the player instead of only
                // recording the target.
                start();
            }
            if (mMediaController != null) {
                mMediaController.updateControllerView();
            }
        }));
        player.setOnCompletionListener(mp -> post(() -> {
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            // The target is set as well, so both states read completed. isInPlaybackState stays
            // true, so a later start replays from the player.
            mTargetState = STATE_PLAYBACK_COMPLETED;
            if (mMediaController != null) {
                mMediaController.updateControllerView();
            }
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
        }));
        player.setOnInfoListener((mp, what, extra) -> {
            post(() -> {
                if (mOnInfoListener != null) {
                    mOnInfoListener.onInfo(mp, what, extra);
                }
            });
            // Every info event is reported as handled. The user's listener runs later, and its
            // return value is not used.
            return true;
        });
        player.setOnErrorListener((mp, what, extra) -> {
            post(() -> onError(what, extra));
            return true;
        });
        try {
            player.setDataSource(mPath);
            player.setLooping(mLooping);
            if (mSurface != null) {
                player.setSurface(mSurface);
            }
            player.setScreenOnWhilePlaying(true);
            player.prepareAsync();
            // The state becomes PREPARING only if setup and prepareAsync did not throw.
            mCurrentState = STATE_PREPARING;
        } catch (Exception e) {
            // Any setup failure is reported as an IO error through the same onError path as player
            // errors.
            onError(IMediaPlayer.MEDIA_ERROR_IO, 0);
        }
    }

    private void onError(int what, int extra) {
        // Both states go to ERROR, so the playback calls act as if nothing is loaded until a new
        // path is opened.
        mCurrentState = STATE_ERROR;
        mTargetState = STATE_ERROR;
        if (mMediaController != null) {
            mMediaController.updateControllerView();
        }
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(mMediaPlayer, what, extra);
        }
    }

    private boolean isInPlaybackState() {
        // The player counts as playable only when it exists and is PREPARED, PLAYING, PAUSED or
        // PLAYBACK_COMPLETED.
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
        // The target is recorded even when the player is not playable, so the prepared callback
        // can start playback later.
        mTargetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        // When nothing is playing, only the target changes. During preparation, this cancels the
        // pending auto-start.
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
    }

    public void stopPlayback() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException ignore) {
                // not started yet
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            // Unlike release(false), this also clears the target, so nothing starts on its own
            // afterwards.
            mTargetState = STATE_IDLE;
        }
    }

    /** Releases the player; the target state is kept unless clearTargetState. */
    public void release(boolean clearTargetState) {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            // The current state is reset only if a player existed.
            mCurrentState = STATE_IDLE;
        }
        if (clearTargetState) {
            mTargetState = STATE_IDLE;
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public int getTargetState() {
        return mTargetState;
    }

    @Override
    public int getDuration() {
        // Before preparation or after an error this returns -1, and getCurrentPosition returns 0.
        return isInPlaybackState() ? (int) mMediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? (int) mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            // A live seek drops any pending one. Otherwise the last request wins and is applied
            // when the player is prepared.
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }
}
