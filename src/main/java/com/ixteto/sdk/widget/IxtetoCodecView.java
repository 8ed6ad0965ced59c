/*
 * Ties the view's surface lifecycle to static decoder control. When the surface appears, a
 * main-view decoder starts on it. Size changes are passed on, and destruction stops the codec and
 * clears the decoder. All static state is read and written in synchronized static methods under
 * the class lock. The render-frame listener is kept in a field so that a decoder started later
 * still receives it.
 */
package com.ixteto.sdk.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.ixteto.common.video.OnRenderFrameInfoListener;
import com.ixteto.internal.video.core.decoder2.CodecManager;
import com.ixteto.internal.video.core.decoder2.VideoDecoder;

/**
 * The SDK's video view: a TextureView whose surface the decoder renders the aircraft's video into.
 * The static methods drive the one decoder that runs at a time (the VR view starts its own on its
 * surface).
 */
public class IxtetoCodecView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * Null until startDecode runs and again after stopCodec; resume, pause and surfaceSizeChanged
     * do nothing while it is null.
     */
    private static VideoDecoder decoder;

    private static OnRenderFrameInfoListener onRenderFrameInfoListener;

    private static boolean overExposure;

    private static int overExposureMaskRes;

    public IxtetoCodecView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public IxtetoCodecView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public static synchronized void stopCodec() {
        // Stops through CodecManager's singleton rather than through the decoder field, then drops
        // the reference.
        CodecManager.getInstance().stopCodec();
        decoder = null;
    }

    public static synchronized void startDecode(SurfaceTexture surfaceTexture, int width, int height, boolean mainView) {
        // Each call builds a new decoder and overwrites the field. The earlier decoder is not
        // stopped here, because stopCodec does that.
        decoder = new VideoDecoder(surfaceTexture, width, height, mainView);
        // Handing over the stored listener before startDecode means the first frames already reach
        // it.
        decoder.setOnRenderFrameInfoListener(onRenderFrameInfoListener);
        decoder.startDecode();
    }

    public static synchronized void surfaceSizeChanged(int width, int height) {
        if (decoder != null) {
            decoder.setSurfaceSize(width, height);
        }
    }

    public static synchronized void resume() {
        if (decoder != null) {
            decoder.resume();
        }
    }

    public static synchronized void pause() {
        if (decoder != null) {
            decoder.pause();
        }
    }

    /**
     * Over-exposure warning: while on, the renderer draws the mask drawable over blown-out areas.
     */
    public static synchronized void setOverExposure(boolean enable, int maskRes) {
        overExposure = enable;
        overExposureMaskRes = maskRes;
    }

    public static synchronized void setOnRenderFrameInfoListener(OnRenderFrameInfoListener listener) {
        // The listener is stored even when no decoder exists, and the next startDecode applies it.
        onRenderFrameInfoListener = listener;
        if (decoder != null) {
            decoder.setOnRenderFrameInfoListener(listener);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Every view instance starts a main-view decoder, and the static field holds whichever
        // view started last.
        startDecode(surface, width, height, true);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        surfaceSizeChanged(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        stopCodec();
        // Returning true lets TextureView release the SurfaceTexture after this call.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
