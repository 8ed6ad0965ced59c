/*
 * Runs a looping flight animation on a background thread. A drone bitmap travels along a
 * two-segment curve from beyond the bottom-right corner, through the view's center, to beyond the
 * top-left corner, turning to follow the curve, while a ball bitmap stays a fixed fraction of the
 * path ahead of it. Attaching the view starts a fresh DrawThread and detaching stops it. The
 * thread writes both matrices under the view's lock and posts invalidations; onDraw reads them
 * under the same lock and draws only while canDraw is set.
 */
package com.ixteto.modelb.view.aircraft.widget.visual.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.modelb.R;

/**
 * 视觉跟随动画view
 */
public class DynamicTrackFollowModeAnimView extends View {
    private Bitmap mBitmap_Ball;
    private Bitmap mBitmap_Drone;
    private Matrix mMatrix_Ball;
    private Matrix mMatrix_Drone;
    private Path path;
    private Path linePath;
    private Paint linePaint;
    /**
     * Volatile so that a stopping thread comparing itself with this field sees the replacement
     * that startAnim set on the UI thread.
     */
    private volatile DrawThread mDrawThread;

    /**
     * Set by the draw thread once the matrices exist and cleared on detach. onDraw draws nothing
     * while it is false, which includes every frame before the thread has started.
     */
    private boolean canDraw;

    /**
     * Scratch arrays reused by each getPosTan call: pos receives the x,y point and tan receives
     * the tangent direction.
     */
    private float[] pos = new float[2];
    private float[] tan = new float[2];


    public DynamicTrackFollowModeAnimView(Context context) {
        super(context);
    }

    public DynamicTrackFollowModeAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicTrackFollowModeAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called at the start of each draw thread, so the bitmaps are decoded off the UI thread every
     * time an animation starts.
     */
    private void init() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        mBitmap_Ball = BitmapFactory.decodeResource(getResources(), R.mipmap.dynamictrack_anim_follow_ball, options);//小球
        mBitmap_Drone = BitmapFactory.decodeResource(getResources(), R.mipmap.dynamictrack_anim_follow_drone, options);//飞机

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
        linePaint.setColor(0x66ffffff);
    }

    /**
     * Signals any live previous thread to stop before replacing it. The old thread finishes its
     * current step on its own and leaves canDraw alone, because it is no longer the current
     * thread.
     */
    private void startAnim() {
        if (mDrawThread != null && mDrawThread.isAlive()) {
            mDrawThread.stopRunning();
        }
        mDrawThread = new DrawThread();
        mDrawThread.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mDrawThread != null) {
            mDrawThread.stopRunning();
        }
        canDraw = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canDraw) {
            synchronized (this) {
                canvas.drawBitmap(mBitmap_Ball, mMatrix_Ball, null);
                canvas.drawBitmap(mBitmap_Drone, mMatrix_Drone, null);
            }
        }
    }

    private class DrawThread extends Thread {

        private volatile boolean isRunning = true;

        public DrawThread() {
            super("Track Follow Anim Thread");
        }

        public void stopRunning() {
            isRunning = false;
        }

        @Override
        public void run() {
            init();
            SystemClock.sleep(100);

            float startX = 0;
            float startY = 0;
            float endX = 0;
            float endY = 0;
            // Polls every 100 ms until the view has been laid out. The end points sit outside the
            // view by the bitmap's size: an 800x600 view with a 100x60 drone starts at (860, 700)
            // and ends at (-60, -100).
            while (isRunning) {
                if (getWidth() <= 0) {
                    SystemClock.sleep(100);
                } else {
                    startX = getWidth() + mBitmap_Drone.getHeight();
                    startY = getHeight() + mBitmap_Drone.getWidth();
                    endX = -mBitmap_Drone.getHeight();
                    endY = -mBitmap_Drone.getWidth();
                    break;
                }
            }

            mMatrix_Ball = new Matrix();
            mMatrix_Drone = new Matrix();
            path = new Path();
            linePath = new Path();
            // The path is fixed for this thread's life, so a size change only takes effect on the
            // next attach. With integer math an 800x600 view gives the control point (700, 400),
            // then the center (400, 300), then (100, 200).
            path.moveTo(startX, startY);// 路径的起点
            path.cubicTo(startX, startY,
                    getWidth() * 7 / 8,
                    getHeight() * 2 / 3,
                    getWidth() / 2,
                    getHeight() / 2);


            path.cubicTo(getWidth() / 2,
                    getHeight() / 2,
                    getWidth() / 8,
                    getHeight() / 3,
                    endX, endY);


            PathMeasure measure = new PathMeasure(path, false);
            canDraw = true;
            float index = 0;
            // Each step advances 0.5% of the path length. A pass therefore takes about 200 steps
            // of roughly 30 ms each, about 6 s, followed by a 500 ms pause before the drone
            // restarts at the beginning.
            while (isRunning) {
                index += 0.005;
                if (index >= 1 && isRunning) {//重新开始
                    SystemClock.sleep(500);
                    index = 0;
                }
                synchronized (DynamicTrackFollowModeAnimView.this) {
                    measure.getPosTan(measure.getLength() * index, pos, tan);
                    mMatrix_Drone.reset();
                    //根据切线的坐标点，改变飞机的角度
                    float degrees = (float) (Math.atan2(tan[1], tan[0]) * 180.0 / Math.PI);
                    // Rotating about the bitmap's own center before translating turns it in place
                    // instead of swinging it around the canvas origin.
                    mMatrix_Drone.postRotate(degrees, mBitmap_Drone.getWidth() / 2, mBitmap_Drone.getHeight() / 2);
                    //定位飞机的中心位置
                    mMatrix_Drone.postTranslate(pos[0] - mBitmap_Drone.getWidth() / 2, pos[1] - mBitmap_Drone.getHeight() / 2);


                    // The ball sits 15% of the path length ahead. Once index passes 0.85,
                    // getPosTan pins the distance to the path's end point, so the ball waits there
                    // during the drone's last stretch.
                    measure.getPosTan(measure.getLength() * (index + 0.15F), pos, tan);
                    mMatrix_Ball.reset();
                    //定位小球的中心位置
                    mMatrix_Ball.postTranslate(pos[0] - mBitmap_Ball.getWidth() / 2, pos[1] - mBitmap_Ball.getHeight() / 2);
                }
                // Skipping the invalidate and the sleep once stopped lets the thread reach the
                // cleanup below without delay.
                if (isRunning) {
                    postInvalidate();
                    SystemClock.sleep(30);
                }
            }
            // Clears the last frame once the loop has stopped, unless a newer thread has taken over.
            if (mDrawThread == this) {
                canDraw = false;
                postInvalidate();
            }
        }
    }
}
