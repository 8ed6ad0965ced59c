/*
 * Stand-in for the SDK's hardware video decoder (com.ixteto.internal.video.core.decoder2.VideoDecoder),
 * which decodes the aircraft's H.264/H.265 stream with MediaCodec into a SurfaceTexture through
 * native code. Plain stand-in: it keeps the surface, size and overexposure settings it is given and
 * renders no frames.
 */
package com.ixteto.internal.video.core.decoder2;

import android.graphics.SurfaceTexture;

import com.ixteto.common.video.OnRenderFrameInfoListener;

public class VideoDecoder {

    private final SurfaceTexture surfaceTexture;
    private int width;
    private int height;
    private final boolean mainView;
    private boolean decoding;
    private boolean paused;
    private boolean cameraConnected;
    private boolean overExpo;
    private int overExpoBackground;
    private OnRenderFrameInfoListener onRenderFrameInfoListener;

    public VideoDecoder(SurfaceTexture surfaceTexture, int width, int height, boolean mainView) {
        this.surfaceTexture = surfaceTexture;
        this.width = width;
        this.height = height;
        this.mainView = mainView;
    }

    public void startDecode() {
        decoding = true;
        CodecManager.getInstance().setDecoder(this);
    }

    public void setSurfaceSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void destroy() {
        decoding = false;
        onRenderFrameInfoListener = null;
        CodecManager.getInstance().removeDecoder(this);
    }

    public void setOnRenderFrameInfoListener(OnRenderFrameInfoListener onRenderFrameInfoListener) {
        this.onRenderFrameInfoListener = onRenderFrameInfoListener;
    }

    public void setCameraConnected(boolean cameraConnected) {
        this.cameraConnected = cameraConnected;
    }

    public void setOverExpo(boolean overExpo) {
        this.overExpo = overExpo;
    }

    public void setOverExpoBackground(int overExpoBackground) {
        this.overExpoBackground = overExpoBackground;
    }

    public boolean isOverExposureEnabled() {
        return overExpo;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
