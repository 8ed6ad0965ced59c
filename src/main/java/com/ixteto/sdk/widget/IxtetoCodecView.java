package com.ixteto.sdk.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.ixteto.common.video.OnRenderFrameInfoListener;

/**
 * The view the aircraft's live video is drawn on. The decoder draws into the surface of the view
 * created last (or into the SurfaceTexture handed to startDecode, as the VR view does); the static
 * calls steer that one decoding session: start, stop, pause and resume, the frame listener and the
 * over-exposure overlay.
 */
public class IxtetoCodecView extends TextureView {

    private static SurfaceTexture target;
    private static int targetWidth;
    private static int targetHeight;
    private static boolean decoding;
    private static boolean paused;
    private static boolean overExposure;
    private static int overExposureDrawable;
    private static OnRenderFrameInfoListener renderFrameInfoListener;

    public IxtetoCodecView(Context context) {
        super(context);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                startDecode(surface, width, height, true);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                surfaceSizeChanged(width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (surface == target) {
                    stopCodec();
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                OnRenderFrameInfoListener listener = renderFrameInfoListener;
                if (listener != null) {
                    listener.onRenderFrameTimestamp(surface.getTimestamp());
                }
            }
        });
    }

    /**
     * Decodes into surface, a width x height area; isOnMain tells whether the surface belongs to
     * the main video view.
     */
    public static synchronized void startDecode(SurfaceTexture surface, int width, int height, boolean isOnMain) {
        target = surface;
        decoding = true;
        paused = false;
        surfaceSizeChanged(width, height);
    }

    public static synchronized void surfaceSizeChanged(int width, int height) {
        targetWidth = width;
        targetHeight = height;
        OnRenderFrameInfoListener listener = renderFrameInfoListener;
        if (listener != null && decoding) {
            listener.onRenderFrameSizeChanged(width, height);
        }
    }

    public static synchronized void stopCodec() {
        decoding = false;
        target = null;
    }

    public static synchronized void pause() {
        paused = true;
    }

    public static synchronized void resume() {
        paused = false;
    }

    public static synchronized void setOnRenderFrameInfoListener(OnRenderFrameInfoListener listener) {
        renderFrameInfoListener = listener;
    }

    /**
     * Shows (or hides) the over-exposure overlay drawn from the drawable overlayRes.
     */
    public static synchronized void setOverExposure(boolean show, int overlayRes) {
        overExposure = show;
        overExposureDrawable = overlayRes;
    }
}
