// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.player.IjkPlayerManager (GSYVideoPlayer is not served by Maven Central).
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/** Plays through IjkMediaPlayer. */
public class IjkPlayerManager extends BasePlayerManager {
    @Override
    protected IMediaPlayer createPlayer(Context context) {
        return new IjkMediaPlayer();
    }
}
