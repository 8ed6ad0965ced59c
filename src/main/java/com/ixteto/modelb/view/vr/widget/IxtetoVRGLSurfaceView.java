/*
 * Shows decoded video as a side-by-side stereo picture on a GLSurfaceView. Once the GL surface
 * exists, the inner renderer creates a SurfaceTexture and hands it to IxtetoCodecView for
 * decoding. The view then asks for a redraw whenever the decoder posts a frame. Each frame is
 * first drawn by backSurface into an offscreen half-width texture, then drawn twice through lens,
 * once into each half of the screen with opposite horizontal offsets. Zoom and offset set from the
 * UI thread are cached in the view and pushed into the renderer, whose synchronized setters
 * rebuild the eye matrices between frames; while not connected only black is drawn.
 */
package com.ixteto.modelb.view.vr.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.AttributeSet;

import com.ixteto.modelb.view.vr.render.RenderToTextureHelper;
import com.ixteto.sdk.widget.IxtetoCodecView;
import com.ixteto.util.log.IxtetoLog;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class IxtetoVRGLSurfaceView extends GLSurfaceView implements
        SurfaceTexture.OnFrameAvailableListener {
    private IxtetoRenderer mRender;
    /**
     * Read on the GL thread by onDrawFrame; while false, the screen is cleared to black and no
     * decoded frame is consumed.
     */
    private boolean connected;
    private float dx = 0.0f;
    private final float dy = 0f;
    /**
     * Starting zoom that initRenderer pushes into the renderer; setRenderZoom replaces it later.
     */
    private float zoomAccumulation = 0.35f;
    /**
     * Passed unchanged to lens.drawPrepare for both eyes on every frame.
     */
    private final float lensCoefficient = 165f;
    /**
     * Same object the renderer creates in onSurfaceCreated, kept here so release can reach it.
     */
    private SurfaceTexture mSurfaceTexture;

    public IxtetoVRGLSurfaceView(Context context) {
        super(context);
        init();
    }

    public IxtetoVRGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        initRenderer();
        connected = false;
    }

    public void setConnected(boolean _connected) {
        connected = _connected;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * The renderer rebuilds both eye matrices inside its synchronized setter, so a change never
     * lands halfway through a frame.
     */
    public void setRenderZoom(float zoomAccumulation){
        mRender.setZoom(zoomAccumulation);
        this.zoomAccumulation = zoomAccumulation;
    }

    /**
     * Only the horizontal offset is exposed, and the vertical part is passed as 0. The renderer
     * draws the left eye with +dx and the right eye with -dx.
     */
    public void setRenderDx(float _dx){
        mRender.setOffset(_dx,0);
        this.dx = _dx;
    }

    /**
     * GLSurfaceView needs the client version set before setRenderer, and setRenderMode only after
     * it. The cached dx and zoom are applied right away so the first frame already uses them.
     */
    private void initRenderer() {
        setEGLContextClientVersion(2);
        // The size taken here is replaced by the real surface size in onSurfaceChanged, which
        // GLSurfaceView calls before the first onDrawFrame.
        mRender = new IxtetoRenderer(getMeasuredHeight(), getMeasuredWidth());
        setRenderer(mRender);
        mRender.setOffset(dx,0);
        mRender.setZoom(zoomAccumulation);
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    public void pauseVideo(){
        if( mRender != null){
            mRender.pauseVideo();
        }
    }

    public void release(){
        mRender.release();
        mSurfaceTexture.release();
    }

    /**
     * Runs when the decoder has queued a new frame; the next onDrawFrame latches it with
     * updateTexImage.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        requestRender();
    }

    /**
     * Runs on the GL thread and owns the decoder's SurfaceTexture, the offscreen target and the
     * per-eye matrices. setOffset, setZoom and onDrawFrame share this object's lock, so the
     * matrices cannot change mid-frame.
     */
    public class IxtetoRenderer implements Renderer {
        private final String TAG = "VRActivity";
        private int screenWidth;
        private int screenHeight;
        private final Lens lens;
        private final BackSurface backSurface;
        private SurfaceTexture surfaceTexture;
        private RenderToTextureHelper renderToTextureHelper;
        private final float[] mTransformMatrix = new float[16];
        float ratio;
        private float dx = 0, dy = 0, dZoom = 1;

        /**
         * Eye matrices start from zoom 1 and zero offsets; mTextMVPMatrix is fixed once, moved to
         * (-0.1, 0.88) and scaled to 0.28 by 0.08.
         */
        public IxtetoRenderer(int screenHeight, int screenWidth) {
            this.screenHeight = screenHeight;
            this.screenWidth = screenWidth;
            lens = new Lens();
            backSurface = new BackSurface();
            updateMatrix();
            Matrix.setIdentityM(mTextMVPMatrix, 0);
            Matrix.translateM(mTextMVPMatrix, 0, -0.1f, 0.88f, 0f);
            Matrix.scaleM(mTextMVPMatrix, 0, 0.28f, 0.08f, 1f);
        }

        public synchronized void setOffset(float x, float y) {
            dx = x;
            dy = y;
            updateMatrix();
        }

        public synchronized void setZoom(float z) {
            dZoom = z;
            updateMatrix();
        }

        private final float[] mLMVPMatrix = new float[16];
        private final float[] mRMVPMatrix = new float[16];
        private final float[] mLiMVPMatrix = new float[16];
        private final float[] mRiMVPMatrix = new float[16];
        /**
         * Each eye matrix scales x by dZoom and y by dZoom*(1-dy), and its inverse is what
         * onDrawFrame passes to lens. With zoom 0.35 and dy 0, both axes scale by 0.35, so the
         * inverse scales by about 2.86. Left and right are built identically; the eyes differ only
         * by the sign of dx.
         */
        private void updateMatrix() {
            Matrix.setIdentityM(mLMVPMatrix, 0);
            Matrix.scaleM(mLMVPMatrix, 0, dZoom, dZoom * (1f - dy), 1f);
            Matrix.invertM(mLiMVPMatrix, 0, mLMVPMatrix, 0);

            Matrix.setIdentityM(mRMVPMatrix, 0);
            Matrix.scaleM(mRMVPMatrix, 0, dZoom, dZoom * (1f - dy), 1f);
            Matrix.invertM(mRiMVPMatrix, 0, mRMVPMatrix, 0);
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // Runs for every new GL context, so the GL objects and the decoder texture are rebuilt
            // here after a context loss.
            IxtetoLog.e(TAG, "onSurfaceCreated");

            Matrix.setIdentityM(mTransformMatrix, 0);

            lens.init();
            backSurface.init();

            // The old texture is held until the codec is stopped, so the decoder is no longer
            // feeding it when it is released.
            SurfaceTexture previousSurfaceTexture = surfaceTexture;
            surfaceTexture = new SurfaceTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
            surfaceTexture.setOnFrameAvailableListener(IxtetoVRGLSurfaceView.this);

            // Plain 2D compositing: no depth test or culling, and standard alpha blending.
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);
            GLES20.glDisable(GLES20.GL_CULL_FACE);
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

            mSurfaceTexture = surfaceTexture;

            IxtetoCodecView.stopCodec();
            if (previousSurfaceTexture != null)
                previousSurfaceTexture.release();
            // Decoding restarts into the new texture at half the view width, the size of one eye.
            IxtetoCodecView.startDecode(mSurfaceTexture, getMeasuredWidth()/2, getMeasuredHeight(), false);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            IxtetoLog.e(TAG, "onSurfaceChanged: " + width + " " + height);
            screenWidth = width;
            screenHeight = height;

            // Nothing is set up while the height is zero, since the aspect ratio would be
            // undefined.
            if (height * height == 0)
                return;
            // Float division keeps the fraction: 1920x1080 gives about 1.78, and 1080x1920 about
            // 0.56.
            ratio = (float) width / height;
            // A zero width gives ratio 0, which would collapse the frustum, so setup also stops
            // there.
            if (ratio == 0)
                return;

            float[] mViewMatrix = new float[16];
            float[] mProjMatrix = new float[16];
            // The camera sits at the origin looking along +z with y up. The frustum spans
            // -ratio..ratio by -1..1 at near plane 1, with far plane 50. The product is kept in
            // mProjectionMatrix for setArrowQuat.
            Matrix.setLookAtM(mViewMatrix, 0, 0, 0, 0, 0, 0, 1, 0, 1, 0);
            Matrix.frustumM(mProjMatrix, 0, -1f*ratio, 1f*ratio, -1f, 1f, 1f, 50f);
            Matrix.multiplyMM(mProjectionMatrix, 0, mProjMatrix, 0, mViewMatrix, 0);

            // The previous offscreen target is freed before a new one sized to one eye is made,
            // e.g. 960x1080 on a 1920x1080 surface.
            if (renderToTextureHelper != null)
                renderToTextureHelper.release();
            renderToTextureHelper = new RenderToTextureHelper(screenWidth / 2, screenHeight, 1);

            mSurfaceTexture = surfaceTexture;
            // The decoder's buffer gets the same half-width size as the offscreen target.
            mSurfaceTexture.setDefaultBufferSize(width/2, height);

            // Rebuilds the four marker matrices against the new projection, starting both from the
            // quaternion (0,1,0,0).
            setArrowQuat(new float[]{0, 1, 0, 0}, new float[]{0, 1, 0, 0});

            IxtetoCodecView.surfaceSizeChanged(width, height);
        }

        @Override
        public synchronized void onDrawFrame(GL10 gl) {
            if (!connected) {
                GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                return;
            }
            // updateTexImage must run on this GL thread. It latches the newest decoded frame, and
            // its transform matrix then goes to backSurface.
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(mTransformMatrix);
            // Pass 1 draws the frame into the half-width offscreen texture.
            GLES20.glViewport(0, 0, screenWidth / 2, screenHeight);
            renderToTextureHelper.renderPrepare();
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            backSurface.drawContent(mTransformMatrix);
            GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT);
            GLES20.glEnable(GLES20.GL_DEPTH_TEST);
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);
            renderToTextureHelper.finish();
            // Pass 2 draws that texture through lens into each screen half, sampling from texture
            // unit 0.
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // Draw left eye
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderToTextureHelper.getTex());
            lens.drawPrepare(ratio, 0, lensCoefficient);
            GLES20.glViewport(0, 0, screenWidth / 2, screenHeight);
            lens.drawContent(mLiMVPMatrix, dx);
            lens.drawFinish();
            // Draw right eye
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderToTextureHelper.getTex());
            lens.drawPrepare(ratio, 0, lensCoefficient);
            GLES20.glViewport(screenWidth / 2, 0, screenWidth / 2, screenHeight);
            lens.drawContent(mRiMVPMatrix, -dx);
            lens.drawFinish();
        }

        private final float[] mLArrowMVPMatrix = new float[16];
        private final float[] mRArrowMVPMatrix = new float[16];
        private final float[] mLDirectMVPMatrix = new float[16];
        private final float[] mRDirectMVPMatrix = new float[16];
        private final float[] mTextMVPMatrix = new float[16];
        private final float[] mProjectionMatrix = new float[16];
        /**
         * Treats index 0 of each quaternion as w and turns it into an angle in degrees plus a unit
         * axis. For (0,1,0,0) the vector length is 1, the angle is 2*atan2(1,0) = 180 degrees, and
         * rotateM gets the axis as (-x, z, y) = (-1, 0, 0). The quat matrices sit at x = ratio∓0.1
         * and the quat2 ones at x = -ratio∓0.1. All sit at y -1, z 2 and are scaled by 0.25.
         */
        public void setArrowQuat(float[] quat, float[] quat2) {
            double angle = Math.sqrt((double) quat[1]*quat[1] + (double) quat[2]*quat[2] + (double) quat[3]*quat[3]);
            float[] euler = new float[]{(float) (2 * Math.atan2(angle, quat[0]) * 180 / 3.1415926536), (float) (quat[1]/angle), (float) (quat[2]/angle), (float) (quat[3]/angle)};
            float[] mModelMatrix = new float[16];
            Matrix.setIdentityM(mModelMatrix, 0);
            Matrix.translateM(mModelMatrix, 0, ratio-0.1f, -1f, 2f);
            Matrix.scaleM(mModelMatrix, 0, 0.25f, 0.25f, 0.25f);
            Matrix.rotateM(mModelMatrix, 0, euler[0], -euler[1], euler[3], euler[2]);
            Matrix.multiplyMM(mLArrowMVPMatrix, 0, mProjectionMatrix, 0, mModelMatrix, 0);
            Matrix.setIdentityM(mModelMatrix, 0);
            Matrix.translateM(mModelMatrix, 0, ratio+0.1f, -1f, 2f);
            Matrix.scaleM(mModelMatrix, 0, 0.25f, 0.25f, 0.25f);
            Matrix.rotateM(mModelMatrix, 0, euler[0], -euler[1], euler[3], euler[2]);
            Matrix.multiplyMM(mRArrowMVPMatrix, 0, mProjectionMatrix, 0, mModelMatrix, 0);

            angle = Math.sqrt((double) quat2[1]*quat2[1] + (double) quat2[2]*quat2[2] + (double) quat2[3]*quat2[3]);
            euler = new float[]{(float) (2 * Math.atan2(angle, quat2[0]) * 180 / 3.1415926536), (float) (quat2[1]/angle), (float) (quat2[2]/angle), (float) (quat2[3]/angle)};
            Matrix.setIdentityM(mModelMatrix, 0);
            Matrix.translateM(mModelMatrix, 0, -ratio-0.1f, -1f, 2f);
            Matrix.scaleM(mModelMatrix, 0, 0.25f, 0.25f, 0.25f);
            Matrix.rotateM(mModelMatrix, 0, euler[0], -euler[1], euler[3], euler[2]);
            Matrix.multiplyMM(mLDirectMVPMatrix, 0, mProjectionMatrix, 0, mModelMatrix, 0);
            Matrix.setIdentityM(mModelMatrix, 0);
            Matrix.translateM(mModelMatrix, 0, -ratio+0.1f, -1f, 2f);
            Matrix.scaleM(mModelMatrix, 0, 0.25f, 0.25f, 0.25f);
            Matrix.rotateM(mModelMatrix, 0, euler[0], -euler[1], euler[3], euler[2]);
            Matrix.multiplyMM(mRDirectMVPMatrix, 0, mProjectionMatrix, 0, mModelMatrix, 0);
        }

        /**
         * Each object is freed only if it was created, so this is harmless before onSurfaceCreated
         * or onSurfaceChanged has run.
         */
        public void release(){
            if( surfaceTexture != null ){
                surfaceTexture.release();
            }
            if (renderToTextureHelper != null)
                renderToTextureHelper.release();
        }

        public void pauseVideo(){}
    }
}
