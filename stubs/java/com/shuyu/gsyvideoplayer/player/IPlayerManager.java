// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.player.IPlayerManager (GSYVideoPlayer is not served by Maven Central).
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.view.Surface;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/** One playback engine behind the GSY video views. */
public interface IPlayerManager {
    IMediaPlayer getMediaPlayer();

    /** Creates the player for url and starts preparing it; listeners are set on getMediaPlayer() first. */
    void initVideoPlayer(Context context, String url, boolean looping) throws IOException;

    void showDisplay(Surface surface);

    void start();

    void stop();

    void pause();

    void release();

    boolean isPlaying();

    void seekTo(long time);

    long getCurrentPosition();

    long getDuration();
}
