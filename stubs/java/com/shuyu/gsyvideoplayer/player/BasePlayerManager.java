// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.player.BasePlayerManager (GSYVideoPlayer is not served by Maven Central).
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.view.Surface;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/** A player manager over one IMediaPlayer made by createPlayer(). */
public abstract class BasePlayerManager implements IPlayerManager {
    protected IMediaPlayer mediaPlayer;

    protected abstract IMediaPlayer createPlayer(Context context);

    @Override
    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /** Creates the player on first use so listeners can be attached before initVideoPlayer. */
    public IMediaPlayer obtainMediaPlayer(Context context) {
        if (mediaPlayer == null) {
            mediaPlayer = createPlayer(context);
        }
        return mediaPlayer;
    }

    @Override
    public void initVideoPlayer(Context context, String url, boolean looping) throws IOException {
        IMediaPlayer player = obtainMediaPlayer(context);
        player.setDataSource(url);
        player.setLooping(looping);
        player.setScreenOnWhilePlaying(true);
        player.prepareAsync();
    }

    @Override
    public void showDisplay(Surface surface) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(time);
        }
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }
}
