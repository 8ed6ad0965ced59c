/*
 * Shows either a tracked target or a box the user is drawing, depending on whether tracking data
 * has arrived. setTargetInfo stores a ratio-based area and switches to tracking mode. onDraw then
 * draws corner brackets around it, and touches are ignored. Without tracking data, a drag draws a
 * translucent rectangle. When the drag ends, the rectangle is reported to TrackCallback as
 * fractions of the view size. resetState and clearForStop return the view to drawing mode.
 */
package com.ixteto.modelb.view.aircraft.widget.visual;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixteto.common.camera.visual.TrackingArea;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;

public class DynamicTargetView extends View {
    private RectF mRect;
    private Path mPath;
    private Paint mPaint;
    private Paint rPaint;
    private Paint shapePaint;
    private TrackingArea trackingArea;
    TrackCallback callback;
    /**
     * startX/startY hold the touch-down point and lastX/lastY the latest point. The reg fields
     * hold the last reported rectangle in pixels.
     */
    float startX, startY, lastX, lastY, regLeft, regRight, regBottom, regTop;
    /**
     * Time of the last redraw requested during a drag.
     */
    private long time;
    private boolean regionSelected;

    /**
     * Bracket length in pixels, carried from one tracking frame to the next.
     */
    private float outHeight = ResourcesUtils.getDimension(R.dimen.common_20dp);

    public DynamicTargetView(Context context) {
        super(context);
        init();
    }

    public DynamicTargetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStrokeWidth(2);
        mPaint.setColor(Color.GREEN);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        rPaint = new Paint();
        rPaint.setAntiAlias(true);
        rPaint.setStrokeWidth(2);
        rPaint.setColor(ResourcesUtils.getColor(R.color.color_44D7B6));
        rPaint.setStyle(Paint.Style.STROKE);
        shapePaint = new Paint();
        shapePaint.setAntiAlias(true);
        shapePaint.setStrokeWidth(2);
        shapePaint.setColor(ResourcesUtils.getColor(R.color.color_44D7B6));
        shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPath = new Path();
    }

    /**
     * Volatile because setTargetInfo can run off the UI thread; postInvalidate is safe to call
     * from any thread.
     */
    private volatile boolean isReceiverData;

    /**
     * Each call switches the view into tracking mode and logs every 30th update.
     */
    public void setTargetInfo(final TrackingArea trackingArea) {
        this.trackingArea = trackingArea;
        isReceiverData = true;
        index++;
        if (index%30 == 0){
            IxtetoLog.debug_i("Dynamic","setTargetInfo-> " + index + " status:"+trackingArea.getStatus()
                    +" x:"+trackingArea.getAreaXRatio()+" w:"+trackingArea.getWidthRatio());
        }
        postInvalidate();
    }

    int index = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isReceiverData) {
            if (trackingArea == null) return;
            // Ratios are scaled to the view size. For example, x ratio 0.25 and width ratio 0.5 on
            // an 800px-wide view give left 200 and right 600.
            float left = trackingArea.getAreaXRatio() * getWidth();
            float top = trackingArea.getAreaYRatio() * getHeight();
            float widthRatio = trackingArea.getWidthRatio() * getWidth();
            float right = left + widthRatio;
            float bottom = trackingArea.getHeightRatio() * getHeight() + top;

            // corner length never grows beyond its previous value, and is kept at least 10dp
            float cornerLength = widthRatio / ResourcesUtils.getDimension(R.dimen.common_20dp);
            if (cornerLength > outHeight) {
                cornerLength = outHeight;
            }
            outHeight = cornerLength;
            if (cornerLength < ResourcesUtils.getDimension(R.dimen.common_10dp)) {
                outHeight = ResourcesUtils.getDimension(R.dimen.common_10dp);
            }

            // Each bracket is a vertical edge with short horizontal stubs at its top and bottom,
            // drawn first on the left side and then mirrored on the right.
            mPath.moveTo(left + outHeight, top);//左上角
            mPath.lineTo(left, top);
            mPath.lineTo(left, bottom);
            mPath.lineTo(left + outHeight, bottom);
            mPath.moveTo(right - outHeight, top);//右上角
            mPath.lineTo(right, top);
            mPath.lineTo(right, bottom);
            mPath.lineTo(right - outHeight, bottom);
            // Style, width and alpha are set again on every frame because resetState calls
            // mPaint.reset() and the selection branch sets width 5 and alpha 40.
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(10);
            mPaint.setAlpha(255);

            canvas.drawPath(mPath, mPaint);
            // Cleared after drawing so the next frame does not add to this frame's lines.
            mPath.reset();
        } else {
            mPath.reset();
            canvas.drawPath(mPath, mPaint);

            // Fill alpha 60 makes the selection rectangle translucent over the video.
            shapePaint.setAlpha(60);
            if (state == FINGER_MOVE) {
                mPaint.setAlpha(40);
                mPaint.setStrokeWidth(5);
                canvas.drawRect(mRect, shapePaint);
                canvas.drawRect(mRect, rPaint);
            } else if (state == FINGER_UP) {
                mPath.reset();
                if (regionSelected) {
                    canvas.drawRect(mRect, shapePaint);
                    canvas.drawRect(mRect, rPaint);
                    regLeft = mRect.left;
                    regRight = mRect.right;
                    regTop = mRect.top;
                    regBottom = mRect.bottom;
                    if (callback != null)
                        callback.onDrawCompleted(regLeft / getWidth(), regTop / getHeight(),
                                regRight / getWidth(), regBottom / getHeight());
                }
                state = FINGER_IDLE;
            }
        }
    }

    /**
     * Drag states for drawing mode: idle, dragging, and finished and waiting to be reported.
     */
    private int FINGER_IDLE = 0, FINGER_MOVE = 1, FINGER_UP = 2;
    int state = FINGER_IDLE;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While tracking, every touch is consumed without starting a selection.
        if (isReceiverData) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                resetState();
                startX = event.getX();
                startY = event.getY();
                if (callback != null) callback.onFingerDown();
                break;
            case MotionEvent.ACTION_MOVE:
                state = FINGER_MOVE;
                lastX = event.getX();
                lastY = event.getY();

                // Orders the corners so left is at most right and top is at most bottom. For
                // example, a start of (200,300) and a finger at (100,150) take the second branch
                // and give RectF(100,150,200,300).
                if (startX <= lastX && startY >= lastY) {
                    //第四象限
                    mRect = new RectF(startX, lastY, lastX, startY);
                } else if (startX > lastX && startY > lastY) {
                    // 第三象限
                    mRect = new RectF(lastX, lastY, startX, startY);
                } else if (startX > lastX && startY < lastY) {
                    // 第二象限
                    mRect = new RectF(lastX, startY, startX, lastY);
                } else {
                    // 第一象限
                    mRect = new RectF(startX, startY, lastX, lastY);
                }
                // Limits drag redraws to at most one per interval of more than 3 ms.
                if (System.currentTimeMillis() - time > 3) {
                    time = System.currentTimeMillis();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel reports the rectangle from the last move. Without a move nothing is
                // selected.
                if (state != FINGER_MOVE) break;
                state = FINGER_UP;
                regionSelected = true;
                invalidate();
                break;
            // Recomputed from the lift point even if no move happened. A plain tap therefore
            // reports a zero-size rectangle.
            case MotionEvent.ACTION_UP:
                lastX = event.getX();
                lastY = event.getY();
                if (startX <= lastX && startY >= lastY) {
                    //第四象限
                    mRect = new RectF(startX, lastY, lastX, startY);
                } else if (startX > lastX && startY > lastY) {
                    // 第三象限
                    mRect = new RectF(lastX, lastY, startX, startY);
                } else if (startX > lastX && startY < lastY) {
                    // 第二象限
                    mRect = new RectF(lastX, startY, startX, lastY);
                } else {
                    // 第一象限
                    mRect = new RectF(startX, startY, lastX, lastY);
                }
                state = FINGER_UP;
                regionSelected = true;
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Returns to drawing mode and drops any selection. mPaint.reset clears its style, width and
     * any color set through setPaintColor, so green and anti-aliasing are set again.
     */
    public void resetState() {
        regionSelected = false;
        mPaint.reset();
        mPaint.setColor(Color.GREEN);
        mPaint.setAntiAlias(true);
        mPath.reset();
        isReceiverData = false;
        mRect = new RectF();
        state = FINGER_IDLE;
    }

    /**
     * Drops the tracked area and redraws, which leaves the view blank in idle drawing mode.
     */
    public void clearForStop() {
        trackingArea = null;
        resetState();
        invalidate();
    }

    public void setTrackCallback(TrackCallback trackCallback) {
        callback = trackCallback;
    }

    public interface TrackCallback {
        void onFingerDown();

        /**
         * The arguments are the rectangle's edges divided by the view's width and height.
         */
        void onDrawCompleted(float regLeft, float regTop, float regRight, float regBottom);
    }

    /**
     * True while the view is in tracking mode and ignoring touches.
     */
    public boolean getStatus() {
        return isReceiverData;
    }

    /**
     * Sets the color of the tracking brackets; the next resetState turns it back to green.
     */
    public void setPaintColor(int color) {
        mPaint.setColor(color);
    }
}
