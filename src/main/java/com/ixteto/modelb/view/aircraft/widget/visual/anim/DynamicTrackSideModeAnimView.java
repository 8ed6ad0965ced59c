/*
 * Animates one bitmap along a two-segment curve on a background thread that loops the pass. The
 * curve enters below the view slightly left of center, bows right, passes the center, bows left
 * and leaves above the view slightly right of center. Attaching starts a fresh DrawThread and
 * detaching stops it. The thread writes the matrix under the view's lock and posts invalidations;
 * onDraw draws under the same lock and only while canDraw is set.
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
 * 侧飞动画View
 */
public class DynamicTrackSideModeAnimView extends View {

    private Bitmap mBitmap;
    private Matrix mMatrix;
    private Path path;
    private Paint linePaint;

    /**
     * Volatile so that a stopping thread comparing itself with this field sees the replacement
     * that startAnim set.
     */
    private volatile DrawThread mDrawThread;

    /**
     * False until the draw thread has built the matrix, and again after detach; onDraw draws
     * nothing while it is false.
     */
    private boolean canDraw;

    private int mBitmapWidth;
    private int mBitmapHeight;

    private float[] pos = new float[2];
    private float[] tan = new float[2];

    public DynamicTrackSideModeAnimView(Context context) {
        super(context);
    }

    public DynamicTrackSideModeAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicTrackSideModeAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Runs on the draw thread at each start, decoding the bitmap there and caching its size for
     * the path end points.
     */
    private void init() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.dynamictrack_anim_side, options);
        mBitmapWidth = mBitmap.getWidth();
        mBitmapHeight = mBitmap.getHeight();

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
        linePaint.setColor(0x66ffffff);
    }

    /**
     * Signals any live previous thread to stop before replacing it. The old thread ends on its own
     * and leaves canDraw alone, because it is no longer current.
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
                canvas.drawBitmap(mBitmap, mMatrix, null);
            }
        }
    }

    private class DrawThread extends Thread {

        private volatile boolean isRunning = true;

        public DrawThread() {
            super("Track Side Anim Thread");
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

            // Polls every 100 ms until the view is laid out. With an 800x600 view and a 90 px tall
            // bitmap, the path starts at (370, 645), just below the bottom edge, and ends at (430,
            // -45), just above the top.
            while (isRunning) {
                if (getWidth() <= 0) {
                    SystemClock.sleep(100);
                } else {
                    startX = getWidth() / 2 - mBitmapHeight / 3;
                    startY = getHeight() + mBitmapHeight / 2;
                    endX = getWidth() / 2 + mBitmapHeight / 3;
                    endY = -mBitmapHeight / 2;
                    break;
                }
            }

            mMatrix = new Matrix();
            path = new Path();
            path.moveTo(startX, startY);
            // Control points use integer math: for 800x600 they are (600, 400) before the center
            // (400, 300) and (200, 200) after it. The path stays fixed until the next attach.
            path.cubicTo(startX, startY,
                    getWidth() * 3 / 4,
                    getHeight() * 2 / 3,
                    getWidth() / 2,
                    getHeight() / 2);


            path.cubicTo(getWidth() / 2,
                    getHeight() / 2,
                    getWidth() / 4,
                    getHeight() / 3,
                    endX, endY);


            PathMeasure measure = new PathMeasure(path, false);
            canDraw = true;
            float index = 0;
            // Steps of 0.005 give about 200 frames of roughly 30 ms each per pass, followed by a
            // 500 ms pause before the bitmap restarts from the bottom.
            while (isRunning) {
                index += 0.005F;
                if (index >= 1) {//重新开始
                    SystemClock.sleep(500);
                    index = 0;
                }
                // The point is computed before taking the lock. Only the matrix reset and
                // translate are guarded, so onDraw never sees a reset matrix without its
                // translation.
                measure.getPosTan(measure.getLength() * index, pos, tan);
                synchronized (DynamicTrackSideModeAnimView.this) {
                    mMatrix.reset();
                    //定位飞机的中心位置
                    mMatrix.postTranslate(pos[0] - mBitmap.getWidth() / 2, pos[1] - mBitmap.getHeight() / 2);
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
