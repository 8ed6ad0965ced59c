// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager (GSYVideoPlayer is not served by Maven Central).
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/** The one playing video: its engine and the view that shows it. Starting another video releases the previous one. */
public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private IPlayerManager playerManager;
    private GSYVideoView listener;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Makes view the playing one with engine; the video that was playing before is released. */
    public void setCurrent(GSYVideoView view, IPlayerManager engine) {
        if (listener != null && listener != view) {
            listener.onReleased();
        }
        if (playerManager != null && playerManager != engine) {
            playerManager.release();
        }
        listener = view;
        playerManager = engine;
    }

    public IPlayerManager getPlayer() {
        return playerManager;
    }

    public GSYVideoView listener() {
        return listener;
    }

    /** Stops and releases the playing video and returns its view to the normal state. */
    public static void releaseAllVideos() {
        GSYVideoManager m = INSTANCE;
        GSYVideoView view = m.listener;
        m.listener = null;
        if (m.playerManager != null) {
            m.playerManager.release();
            m.playerManager = null;
        }
        if (view != null) {
            view.onReleased();
        }
    }
}
