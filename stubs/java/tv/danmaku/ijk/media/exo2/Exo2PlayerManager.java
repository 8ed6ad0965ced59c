// Stand-in for GSYVideoPlayer's exo2 module, tv.danmaku.ijk.media.exo2.Exo2PlayerManager (not served by Maven Central).
// A plain stand-in: it plays through android.media.MediaPlayer, as IjkPlayerManager does here.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import com.shuyu.gsyvideoplayer.player.BasePlayerManager;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class Exo2PlayerManager extends BasePlayerManager {
    @Override
    protected IMediaPlayer createPlayer(Context context) {
        return new IjkMediaPlayer();
    }
}
