/*
 * Builds a small overlay of controls in code and hangs it on a host view over a video. The
 * constructor creates a back button, a play/pause button and a hidden spinner inside its own
 * FrameLayout, and setAnchorView moves that frame into the anchor. A player set through
 * setMediaPlayer is paused or started by the pause button, and updateControllerView keeps the icon
 * in step with it. The back button calls the registered listener, and updatePlayerStaus drives the
 * spinner.
 */
package com.ixteto.modelb.view.mediaplayer.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * The controls laid over a video: a back button (header), a play/pause button and a buffering
 * spinner. They are added to the anchor view, which should be a FrameLayout around the video.
 */
public class MediaController {

    /**
     * Receives taps on the back button; with no listener set, the tap does nothing.
     */
    public interface MediaControllerListener {
        void headerLeftBackListener();
    }

    private final Context mContext;
    /**
     * Only stored and returned by isUseFastForward; nothing here acts on it.
     */
    private final boolean mUseFastForward;
    private final boolean mIsLive;
    private final FrameLayout mRoot;
    private final ImageView mBackView;
    private final ImageView mPauseView;
    private final ProgressBar mStatusView;
    private android.widget.MediaController.MediaPlayerControl mPlayer;
    private MediaControllerListener mListener;

    /**
     * @param useFastForward whether seeking controls are offered
     * @param isLive         whether the stream is live (no pause)
     */
    public MediaController(Context context, boolean useFastForward, boolean isLive) {
        mContext = context;
        mUseFastForward = useFastForward;
        mIsLive = isLive;
        float density = context.getResources().getDisplayMetrics().density;
        // Each control is a 48dp square, e.g. 96 px at density 2.
        int size = (int) (48 * density);
        mRoot = new FrameLayout(context);
        mBackView = new ImageView(context);
        mBackView.setImageResource(android.R.drawable.ic_menu_revert);
        mBackView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.headerLeftBackListener();
            }
        });
        mRoot.addView(mBackView, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.START));
        mPauseView = new ImageView(context);
        mPauseView.setColorFilter(Color.WHITE);
        mPauseView.setOnClickListener(v -> togglePause());
        mRoot.addView(mPauseView, new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.START));
        // A live stream gets no pause button, and getControlView returns null for it.
        mPauseView.setVisibility(isLive ? View.GONE : View.VISIBLE);
        mStatusView = new ProgressBar(context);
        mRoot.addView(mStatusView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        mStatusView.setVisibility(View.GONE);
        // No player is set yet, so this shows the play icon.
        updateControllerView();
    }

    public boolean isUseFastForward() {
        return mUseFastForward;
    }

    void setMediaPlayer(android.widget.MediaController.MediaPlayerControl player) {
        mPlayer = player;
        updateControllerView();
    }

    /** Lays the controls over anchor (a ViewGroup). */
    public void setAnchorView(View anchor) {
        // A view can have only one parent, so the frame leaves its old anchor before joining the
        // new one; an anchor that is not a ViewGroup leaves the controls detached.
        if (mRoot.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        }
        if (anchor instanceof ViewGroup) {
            ((ViewGroup) anchor).addView(mRoot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setMediaControllerListener(MediaControllerListener listener) {
        mListener = listener;
    }

    /** Shows or hides the buffering spinner (View.VISIBLE / GONE). */
    public void updatePlayerStaus(int visibility) {
        mStatusView.setVisibility(visibility);
    }

    /** The play/pause button. */
    public View getControlView() {
        return mIsLive ? null : mPauseView;
    }

    private void togglePause() {
        // Taps before setMediaPlayer are ignored.
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
        // Re-reads isPlaying after the call so the icon matches the player's new state.
        updateControllerView();
    }

    /** Shows play or pause to match the player. */
    public void updateControllerView() {
        // Shows the pause icon while playing and the play icon otherwise, including when no player
        // is set.
        boolean playing = mPlayer != null && mPlayer.isPlaying();
        mPauseView.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public Context getContext() {
        return mContext;
    }
}
