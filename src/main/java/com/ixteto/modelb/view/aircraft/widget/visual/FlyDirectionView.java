/*
 * Draws a flight-direction marker. The marker is one of twelve frame bitmaps, stretched by a
 * matrix to fit a four-sided shape that runs from a point below the view's bottom centre to an end
 * point the caller sets. A background HandlerThread moves the frame index forward with a message
 * that keeps scheduling itself, and calls postInvalidate each time. onDraw then picks the frame on
 * the UI thread. Nothing is drawn and no frame loop runs until setReceiveData is called, and
 * resetState stops both. restart shows a blank bitmap for a given delay, and setPaused holds the
 * first frame while the loop keeps running.
 */
package com.ixteto.modelb.view.aircraft.widget.visual;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixteto.modelb.R;

public class FlyDirectionView extends View {

    /**
     * Message code for the frame loop. Callers remove pending messages with this code before
     * sending a new one, so only one loop runs at a time.
     */
    private static final int START_UPDATE = 291;
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    private Bitmap[] bitmaps;
    /**
     * Frame index. The handler thread writes it and onDraw reads it on the UI thread; the loop
     * sets it back to 0 when it reaches the frame count.
     */
    private int count = 0;
    /**
     * Delay in milliseconds between frame steps. It starts at 120, and setSpeedRatio sets it
     * between 40 and 80.
     */
    private int period = 120;
    private boolean isReceiveData = false;
    private boolean paused = false;
    private boolean isWaitingToStart;
    /**
     * Half the view size, set in onSizeChanged; getDST uses centerY * 2 as the view height.
     */
    private int centerX;
    private int centerY;

    private Paint mPaint;
    private Path path;
    private PointF start;
    private PointF end;
    private Bitmap mBitmapNull;
    private Bitmap mBitmap1;
    private Bitmap mBitmap2;
    private Bitmap mBitmap3;
    private Bitmap mBitmap4;
    private Bitmap mBitmap5;
    private Bitmap mBitmap6;
    private Bitmap mBitmap7;
    private Bitmap mBitmap8;
    private Bitmap mBitmap9;
    private Bitmap mBitmap10;
    private Bitmap mBitmap11;
    private Bitmap mBitmap12;
    private Matrix mMatrix;
    private float mBitmapWidth;
    private int mBitmapHeight;
    /**
     * src holds the bitmap's corners in the order top-left, top-right, bottom-right, bottom-left,
     * and dst holds the matching target points from getDST.
     */
    private float[] src;
    private float[] dst;

    public FlyDirectionView(Context context) {
        super(context);
        init();
    }

    public FlyDirectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlyDirectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStrokeWidth(2f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        path = new Path();
        start = new PointF(0, 0);
        end = new PointF(0, 0);
        BitmapFactory.Options options = new BitmapFactory.Options();
        mBitmapNull = BitmapFactory.decodeResource(getResources(), R.mipmap.nothing, options);
        mBitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.fly_direction_icon1, options);
        mBitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.fly_direction_icon2, options);
        mBitmap3 = BitmapFactory.decodeResource(getResources(), R.mipmap.fly_direction_icon3, options);
        mBitmap4 = BitmapFactory.decodeResource(getResources(), R.mipmap.fly_direction_icon4, options);
        mBitmap5 = BitmapFactory.decodeResource(getResources(), R.mipmap.fly_direction_icon5, options);
        mBitmap6 = BitmapFactory.decodeResource(getResources(), R.mipmap.fly_direction_icon6, options);
        mBitmap7 = BitmapFactory.decodeResource(getResources(), R.mipmap.fly_direction_icon7, options);
        mBitmap8 = BitmapFactory.decodeResource(getResources(), R.mipmap.fly_direction_icon8, options);
        mBitmap9 = BitmapFactory.decodeResource(getResources(), R.mipmap.fly_direction_icon9, options);
        mBitmap10 = BitmapFactory.decodeResource(getResources(), R.mipmap.fly_direction_icon10, options);
        mBitmap11 = BitmapFactory.decodeResource(getResources(), R.mipmap.fly_direction_icon11, options);
        mBitmap12 = BitmapFactory.decodeResource(getResources(), R.mipmap.fly_direction_icon12, options);
        bitmaps = new Bitmap[]{
                mBitmap1,
                mBitmap2,
                mBitmap3,
                mBitmap4,
                mBitmap5,
                mBitmap6,
                mBitmap7,
                mBitmap8,
                mBitmap9,
                mBitmap10,
                mBitmap11,
                mBitmap12
        };
        mMatrix = new Matrix();
        // The first frame's size stands for every frame, both in src and in the widths of the
        // stretched shape.
        mBitmapWidth = mBitmap1.getWidth();
        mBitmapHeight = mBitmap1.getHeight();
        //初始化子线程消息Handler
        mHandlerThread = new HandlerThread("handler_thread");
        mHandlerThread.start();
        // Each START_UPDATE message increments count and asks for a redraw. The wrap check and the
        // reschedule run after every message, so once started the loop repeats every period ms
        // until its messages are removed or the thread quits.
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
                switch (what) {
                    case START_UPDATE:
                        count++;
                        postInvalidate();
                        break;
                    default:
                        break;
                }
                // With twelve frames, count runs from 1 to 12 and is set back to 0 here. A redraw
                // posted just before this reset can still read 12, which the modulo in onDraw
                // turns into 0.
                if (count == bitmaps.length) {
                    count = 0;
                }
                mHandler.sendEmptyMessageDelayed(START_UPDATE, period);
            }
        };
    }

    /**
     * @param ratio 取值范围0~1
     */
    public void setSpeedRatio(float ratio) {
        // Maps a ratio from 0 to 1 linearly onto 40 to 80 ms, so 0.5 gives 0.5 * 40 + 40 = 60.
        // Values outside that range are clamped to the ends, and a larger ratio means a longer
        // wait between frames.
        if (ratio < 0) {
            period = 40;
        } else if (ratio > 1) {
            period = 80;
        } else {
            period = (int) (ratio * 40 + 40);
        }
    }

    public boolean isReceiveData() {
        return isReceiveData;
    }

    public void setEndCoordinate(float x, float y) {
        end.x = x;
        end.y = y;
        // The shape is rebuilt right away, and onSizeChanged rebuilds it again once the real size
        // is known.
        dst = getDST(start, end);
    }

    public void setReceiveData() {
        // Turns drawing on and (re)starts the loop. Pending messages are removed first so a second
        // call does not start a second loop.
        isReceiveData = true;
        mHandler.removeMessages(START_UPDATE);
        mHandler.sendEmptyMessageDelayed(START_UPDATE, period);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int microFrameWidth = w;
        int microFrameHeight = h;
        centerX = microFrameWidth / 2;
        centerY = microFrameHeight / 2;
        start.x = centerX;
        // Puts the base point one bitmap width below the bottom edge, so the wide base of the
        // shape lies under the visible area.
        start.y = (centerY * 2 + mBitmapWidth);
        src = new float[]{
                0, 0,//原点
                mBitmapWidth, 0,//右上
                mBitmapWidth, mBitmapHeight,//右下
                0, mBitmapHeight//左下
        };
        // dst depends on start and centerY, so it is recomputed on every size change.
        dst = getDST(start, end);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch, so touches do not reach views underneath.
        event.getAction();
        return true;
    }

    /**
     * 通过顶图宽高、两个点的坐标计算变换顶图的4个角坐标
     */
    private float[] getDST(PointF start, PointF end) {
        // Angle of the line from start to end. If end is straight above start, start.x - end.x is
        // 0 and the float division gives -Infinity. atan then returns -π/2, which makes sin -1 and
        // cos about 0, so every corner offset becomes horizontal.
        double tan = -(start.y - end.y) / (start.x - end.x);
        double atan = Math.atan(tan);
        // The top width grows as end moves up. With height 400 (centerY 200), end.y 200 gives 2 ×
        // the bitmap width and end.y 0 gives 4 ×. The top corners sit one twelfth of that on each
        // side of end, and the bottom corners sit one bitmap width on each side of start.
        float reservedWidth = (centerY * 2 - end.y) / centerY * 2f * mBitmapWidth;
        float[] dst = new float[]{
                (float) (end.x - reservedWidth / 6 / 2 * Math.sin(atan)), (float) (end.y - reservedWidth / 6 / 2 * Math.cos(atan)), //上左
                (float) (end.x + reservedWidth / 6 / 2 * Math.sin(atan)), (float) (end.y + reservedWidth / 6 / 2 * Math.cos(atan)), //上右
                start.x + (float) (mBitmapWidth * Math.sin(atan)), start.y + (float) (mBitmapWidth * Math.cos(atan)),//下
                start.x + (float) (-mBitmapWidth * Math.sin(atan)), start.y + (float) (-mBitmapWidth * Math.cos(atan))//下
        };
        this.dst = dst;
        return dst;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.lineTo(end.x, end.y);
        mMatrix.reset();
        mMatrix.preRotate(-90, mBitmapHeight / 2, mBitmapWidth / 2f);
        mMatrix.preTranslate(mBitmapHeight / 2, -centerY * 2 + mBitmapWidth);
        // Maps the four src corners onto the four dst points, which stretches the frame into the
        // shape.
        mMatrix.setPolyToPoly(src, 0, dst, 0, 4);//使用PolyToPoly，控制点最多4个
        // Nothing is drawn before setReceiveData. During a restart wait the blank bitmap is drawn,
        // while paused the first frame is drawn, and otherwise the current frame is drawn.
        if (isReceiveData) {
            if (!isWaitingToStart) {
                if (paused) {
                    canvas.drawBitmap(mBitmap1, mMatrix, mPaint);
                } else {
                    canvas.drawBitmap(bitmaps[count % bitmaps.length], mMatrix, mPaint);
                }
            } else {
                canvas.drawBitmap(mBitmapNull, mMatrix, mPaint);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycles the twelve frames and stops the background looper. init does not run again, so
        // the frames are not reloaded.
        for (Bitmap bitmap : bitmaps) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        mHandlerThread.quit();
        mHandler.removeMessages(START_UPDATE);
    }

    /**
     * 重置FlyDirectionView
     */
    public void resetState() {
        // Hides the marker and stops the loop, but leaves count and paused unchanged. Because it
        // calls invalidate, it has to be called on the UI thread.
        isReceiveData = false;
        mHandler.removeMessages(START_UPDATE);
        invalidate();
    }

    /**
     * Message 0 sets the waiting flag and schedules message 1 after msg.obj ms, which clears it.
     * If two restart calls overlap, each schedules its own message 1, so the first one's message
     * ends the wait early.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    isWaitingToStart = true;
                    mainHandler.sendEmptyMessageDelayed(1, (long) msg.obj);
                    break;
                case 1:
                    isWaitingToStart = false;
                    break;
                default:
                    break;
            }
        }
    };

    public void restart(long delay) {
        Message message = new Message();
        message.what = 0;
        // The delay is boxed as a Long here and unboxed by the (long) cast in the handler.
        message.obj = delay;
        mainHandler.sendMessage(message);
    }

    //是否停止动画
    public void setPaused(boolean stop) {
        // Only chooses which bitmap onDraw uses; the frame loop keeps running and redrawing.
        paused = stop;
    }
}
