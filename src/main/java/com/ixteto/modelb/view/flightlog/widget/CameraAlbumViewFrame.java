package com.ixteto.modelb.view.flightlog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame holding a camera or album picture; screen adaptation scales it like an image, keeping its
 * aspect ratio.
 */
public class CameraAlbumViewFrame extends FrameLayout {

    public CameraAlbumViewFrame(Context context) {
        super(context);
    }

    public CameraAlbumViewFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraAlbumViewFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
