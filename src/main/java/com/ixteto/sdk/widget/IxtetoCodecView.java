package com.ixteto.sdk.widget;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import com.ixteto.common.video.OnRenderFrameInfoListener;

public class IxtetoCodecView {

    private LayoutParams layoutParams;

    private Bitmap bitmap;

    public IxtetoCodecView(FragmentActivity arg0) {
    }

    public IxtetoCodecView() {
    }

    public static void stopCodec() {
    }

    public static void startDecode(SurfaceTexture surfaceTexture, int value1, int value2, boolean value3) {
    }

    public static void surfaceSizeChanged(int value0, int value1) {
    }

    public void setLayoutParams(LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public static void resume() {
    }

    public static void setOnRenderFrameInfoListener(OnRenderFrameInfoListener onRenderFrameInfoListener) {
    }

    public boolean getGlobalVisibleRect(Rect rect) {
        return false;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static void pause() {
    }
}
