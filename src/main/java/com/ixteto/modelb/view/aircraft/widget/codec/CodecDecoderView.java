/*
 * Shows decoded video in a TextureView by creating a VideoDecoder on the view's SurfaceTexture
 * once the surface exists, and destroying it when the surface goes away. Two settings can be given
 * before the decoder exists: the render-frame listener and the camera-connected flag. Both are
 * kept in fields and replayed onto each new decoder. The other controls act only while a decoder
 * is present and do nothing otherwise.
 */
package com.ixteto.modelb.view.aircraft.widget.codec;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.ixteto.common.video.OnRenderFrameInfoListener;
import com.ixteto.internal.video.core.decoder2.VideoDecoder;

/**
 * 解码view
 */
public class CodecDecoderView extends TextureView {

    /**
     * 真正执行解码渲染的工具类
     */
    private VideoDecoder mDecoder = null;

    /**
     * 渲染帧信息监听
     */
    private OnRenderFrameInfoListener onRenderFrameInfoListener;

    /**
     * 相机通断的标识
     */
    private boolean cameraConnected;

    public CodecDecoderView(Context context) {
        super(context);
    }

    public CodecDecoderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Installing the surface listener here means the decoder comes from the SurfaceTexture
        // callbacks below, not from the constructor.
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void init() {
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // Decoding starts at once. The two calls that follow push the cached listener and
                // connection flag into this fresh decoder, which is how values set earlier take
                // effect.
                mDecoder = new VideoDecoder(surfaceTexture, width, height, true);
                mDecoder.startDecode();
                setOnRenderFrameInfoListener(onRenderFrameInfoListener);
                setCameraConnected(cameraConnected);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                if(mDecoder != null){
                    // Keeps the decoder's render size in step with the view.
                    mDecoder.setSurfaceSize(width,height);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                if(mDecoder != null){
                    // Clearing the reference turns every other method into a no-op until a new
                    // surface arrives. Returning false tells TextureView not to release the
                    // SurfaceTexture itself.
                    mDecoder.destroy();
                    mDecoder = null;
                }
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
    }

    public void setOnRenderFrameInfoListener(OnRenderFrameInfoListener onRenderFrameInfoListener) {
        // Stored first, so a decoder created later also receives it.
        this.onRenderFrameInfoListener = onRenderFrameInfoListener;
        if (this.mDecoder != null) {
            this.mDecoder.setOnRenderFrameInfoListener(onRenderFrameInfoListener);
        }
    }

    public void setCameraConnected(boolean cameraConnected) {
        this.cameraConnected = cameraConnected;
        if (this.mDecoder != null) {
            this.mDecoder.setCameraConnected(cameraConnected);
        }
    }

    /**
     * 开关过曝
     * @param enabled 是否开启
     * @param exaggeratedColor 过曝背景，为0时关闭过曝
     */
    public void setOverExposure(boolean enabled, int exaggeratedColor){
        if(mDecoder != null) {
            // A colour of 0 switches over-exposure off whatever enabled says, and leaves the
            // background untouched. Any other colour applies enabled and sets that colour.
            if(exaggeratedColor == 0) {
                mDecoder.setOverExpo(false);
            } else {
                mDecoder.setOverExpo(enabled);
                mDecoder.setOverExpoBackground(exaggeratedColor);
            }
        }
    }

    /**
     * 过曝是否开启
     * @return 是否开启
     */
    public boolean isOverExposureEnabled(){
        // Reports false while no decoder exists.
        return mDecoder != null && mDecoder.isOverExposureEnabled();
    }

    /**
     * 暂停decoder
     */
    public void pause(){
        if(this.mDecoder != null){
            this.mDecoder.pause();
        }
    }

    /**
     * 恢复decoder
     */
    public void resume(){
        if(this.mDecoder != null){
            this.mDecoder.resume();
        }
    }
}
