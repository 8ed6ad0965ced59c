// Stand-in for com.shuyu.gsyvideoplayer.video.StandardTimelapseGSYVideoPlayer, a class of the customised
// GSYVideoPlayer fork the app was built with (GSYVideoPlayer is not served by Maven Central).
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

/** The standard player as the time-lapse clip screen names it. */
public class StandardTimelapseGSYVideoPlayer extends StandardGSYVideoPlayer {
    public StandardTimelapseGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardTimelapseGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
