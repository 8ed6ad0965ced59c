/*
 * Draws a viewpoint-picking overlay on top of other content. It shows a marker bitmap placed by
 * width and height ratios, a horizon-line bitmap with a dashed red boundary below it, and a short
 * red flash over the area below that boundary when a tap lands there. notifyGimbalAngle supplies
 * the line positions as pixel offsets from the view's top, with -1 meaning not yet known.
 * onTouchEvent checks each release against the boundary and reports either a click or an
 * invalid-area hit to the ViewPointListener. A Handler bound to the constructing thread ends the
 * flash and the blank pause started by restart.
 */
package com.ixteto.modelb.view.aircraft.widget.visual;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.SkylinePositionData;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.model.device.camera.BaseCameraAndGimbalHardware;

public class ViewPointView extends View {

    private float drawXRatio;
    private float drawYRatio;
    private boolean isReceiverData;
    /**
     * Despite its name, this holds the horizon line's y in pixels: it is drawn at this y and
     * divided by the view height to get a ratio. -1 means unset.
     */
    private float mHorizontalLineHeightRatio;
    /**
     * Pixel y of the valid-click boundary, compared directly with the touch y. -1 means unset and
     * turns the tap limit off.
     */
    private float mValidClickAreaDottedLineHeightRatio;
    private float mYRelativeHeightRatio;
    private float mStartX;
    private float mLastX;
    private float mLastY;
    private Path path;
    private boolean isLimit;
    private boolean isWaitingToStart;
    private RectF limitRectF = new RectF();
    private BaseCameraAndGimbalHardware cameraAndGimbalHardware;
    private Paint mPaint = new Paint();
    private Paint limitPaint = new Paint();
    private Paint redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Bitmap drawBitmap;
    private Bitmap drawLineBitmap;

    private ViewPointListener viewPointListener;
    /**
     * Message 0 ends the red invalid-area flash, and message 1 ends the blank period started by
     * restart. Both then redraw.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    isLimit = false;
                    postInvalidate();
                    break;
                case 1:
                    isWaitingToStart = false;
                    postInvalidate();
                    break;
                default:
                    break;
            }
        }
    };

    public ViewPointView(Context context) {
        super(context);
        mHorizontalLineHeightRatio = -1;
        mValidClickAreaDottedLineHeightRatio = -1;
        mYRelativeHeightRatio = 1f;
        init();
    }

    public ViewPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontalLineHeightRatio = -1;
        mValidClickAreaDottedLineHeightRatio = -1;
        mYRelativeHeightRatio = 1f;
        init();
    }

    public ViewPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHorizontalLineHeightRatio = -1;
        mValidClickAreaDottedLineHeightRatio = -1;
        mYRelativeHeightRatio = 1f;
        init();
    }

    private void init() {
        drawBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_view_point_bg);
        drawLineBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_view_point_center_line);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        limitPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        limitPaint.setAntiAlias(true);
        limitPaint.setColor(Color.RED);

        path = new Path();
        redPaint.setStyle(Paint.Style.STROKE);
        redPaint.setAntiAlias(true);
        redPaint.setStrokeWidth(2f);
        redPaint.setColor(Color.RED);
        PathEffect pathEffect = new DashPathEffect(new float[]{20, 20}, 0);
        redPaint.setPathEffect(pathEffect);
    }

    public void setReceiverData(boolean bln) {
        this.isReceiverData = bln;
        invalidate();
    }

    /**
     * The ratios are fractions of width and height, applied at draw time, so the marker keeps its
     * relative place if the view resizes. This call also turns the marker on.
     */
    public void updateViewpointCoordLocation(float xRatio, float yRatio) {
        this.drawXRatio = xRatio;
        this.drawYRatio = yRatio;
        setReceiverData(true);
    }

    public float getDrawX() {
        return drawXRatio * getWidth();
    }

    /**
     * Equals drawYRatio * height - height + horizon pixels. For example, with height 1000, ratio
     * 0.9 and horizon 300, this gives 900 - 1000 + 300 = 200. An unset horizon adds -1.
     */
    public float getRelativeDrawY() {
        return (drawYRatio - 1.0f + (mHorizontalLineHeightRatio / getHeight())) * getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Only the down x is kept. At release it decides whether the gesture was a tap or
                // a horizontal drag.
                mStartX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                mLastX = event.getX();
                mLastY = event.getY();
                float rawY = event.getRawY();
                // Touch y grows downward, so a release below the boundary is rejected, e.g. y 700
                // with the boundary at 600. An unset boundary (-1) lets every release through.
                if ((mLastY > mValidClickAreaDottedLineHeightRatio) && (mValidClickAreaDottedLineHeightRatio != -1)) {
                    mLastY = mValidClickAreaDottedLineHeightRatio;
                    isLimit = true;
                    if (viewPointListener != null) {
                        viewPointListener.onPointInvalidArea();
                    }
                    invalidate();
                } else {
                    isLimit = false;
                    // A horizontal travel under 20 px counts as a tap. Down at x 100 and up at x
                    // 115 fires onPointClick, while up at x 130 fires nothing. The first two
                    // values passed are view pixels, and the last is the horizon as a fraction of
                    // the height.
                    if (Math.abs(mLastX - mStartX) < 20) {
                        if ((viewPointListener != null)) {
                            viewPointListener.onPointClick(mLastX, mLastY, event.getRawX(), rawY,
                                    mHorizontalLineHeightRatio / getHeight());
                        }
                    }
                    invalidate();
                }
                break;
        }
        // Consuming every event, including ones that fire nothing, keeps the ACTION_UP of each
        // gesture coming to this view.
        return true;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // During the restart delay this view draws nothing of its own.
        if (isWaitingToStart) {
            super.onDraw(canvas);
            return;
        }
        if (isReceiverData) {
            // Centres the marker bitmap on the same point that getDrawX and getRelativeDrawY
            // return.
            canvas.drawBitmap(drawBitmap, drawXRatio * getWidth() - drawBitmap.getWidth() / 2, getRelativeDrawY() - drawBitmap.getHeight() / 2, mPaint);
        }
        float mHorizontalLineHeight = mHorizontalLineHeightRatio;
        float mValidClickAreaDottedLineHeight = mValidClickAreaDottedLineHeightRatio;

        if (mHorizontalLineHeight != -1) {
            path.reset();
            // The dashed line sits one center-line-bitmap height below the boundary value. The
            // bitmap itself has its top at the horizon value and is centred horizontally.
            path.moveTo(0, mValidClickAreaDottedLineHeight + drawLineBitmap.getHeight());
            path.lineTo(getWidth(), mValidClickAreaDottedLineHeight + drawLineBitmap.getHeight());
            canvas.drawPath(path, redPaint);
            canvas.drawBitmap(drawLineBitmap, (getWidth() - drawLineBitmap.getWidth()) / 2, mHorizontalLineHeight, mPaint);
        }
        if (isLimit) {
            // Alpha 50 of 255 makes a translucent red band running from the dashed line down to
            // the bottom coordinate.
            limitPaint.setAlpha(50);
            canvas.drawLine(0, mValidClickAreaDottedLineHeight + drawLineBitmap.getHeight(), getWidth(), mValidClickAreaDottedLineHeight + drawLineBitmap.getHeight() + 3, limitPaint);
            limitRectF.set(0, mValidClickAreaDottedLineHeight + drawLineBitmap.getHeight(), getWidth(), getBottom());
            canvas.drawRect(limitRectF, limitPaint);
            // Message 0 clears the flag 300 ms later, so the band is only a short flash. Each
            // redraw while it shows queues another message, which just clears the flag again.
            mHandler.sendEmptyMessageDelayed(0, 300);
        }

    }

    /**
     * Hides the marker and unsets both lines, so releases are no longer checked against a
     * boundary.
     */
    public void resetState() {
        setReceiverData(false);
        mHorizontalLineHeightRatio = -1;
        mValidClickAreaDottedLineHeightRatio = -1;
    }

    /**
     * onPointClick gets view-pixel x and y, raw screen x and y, and the horizon as a fraction of
     * the view height. onPointInvalidArea fires when a release lands below the boundary.
     */
    public interface ViewPointListener {
        /**
         * 点击事件
         *
         * @param lineRatio 当前水平线高度比
         */
        void onPointClick(float xRatio, float yRatio, float rawX, float rawY, float lineRatio);

        void onPointInvalidArea();
    }

    public void setViewPointListener(ViewPointListener viewPointListener) {
        this.viewPointListener = viewPointListener;
    }

    /**
     * First removes every pending message, including a queued end of a flash. It then schedules
     * message 1, so drawing resumes after delayMillis. A flash still flagged queues its own end
     * again on the next draw.
     */
    public void restart(long delayMillis) {
        isWaitingToStart = true;
        postInvalidate();
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(1, delayMillis);
    }

    public void setCameraAndGimbalHardware(BaseCameraAndGimbalHardware cameraAndGimbalHardware) {
        this.cameraAndGimbalHardware = cameraAndGimbalHardware;
    }

    public void setYRelativeHeightRatio(float mYRelativeHeightRatio) {
        this.mYRelativeHeightRatio = mYRelativeHeightRatio;
    }

    /**
     * Ignored until the hardware is set, even though the values come from skylinePositionData. The
     * boundary is horizon plus distance, e.g. 400 + 150 = 550. postInvalidate lets this run off
     * the UI thread. Any exception, such as one from a null argument, is printed, and the fields
     * assigned before it stay changed.
     */
    public void notifyGimbalAngle(SkylinePositionData skylinePositionData) {
        if (cameraAndGimbalHardware == null) {
            return;
        }
        try {
            mHorizontalLineHeightRatio = skylinePositionData.getSkylineYPosition();
            mValidClickAreaDottedLineHeightRatio = (skylinePositionData.getHeightDistanceBetweenSkylineAndValidBoundary()) + mHorizontalLineHeightRatio;

            postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateHorizontalLine(int angle, float mYRelativeHeightRatio) {
        mHorizontalLineHeightRatio = cameraAndGimbalHardware.updateHorizontalLineHeight(angle, mYRelativeHeightRatio);
    }

    private void getValidClickAreaDottedLineRatio(MediaMode mode, VideoResolution resolution, PhotoAspectRatio photoAspectRatio, int angle, float mYRelativeHeightRatio) {
        mValidClickAreaDottedLineHeightRatio = cameraAndGimbalHardware.getValidClickAreaDottedLineHeightRatio(mode, resolution, photoAspectRatio) + cameraAndGimbalHardware.updateHorizontalLineHeight(angle, mYRelativeHeightRatio);
    }

    /**
     * 获取当前飞行角度
     *
     * @param mYRelativeHeightRatio 相对参考线的位置
     */
    public float getFlyAngle(MediaMode mode, VideoResolution resolution, PhotoAspectRatio photoAspectRatio, float mYRelativeHeightRatio) {
        // Uses the argument, not the field set by setYRelativeHeightRatio. For example, with
        // height 1000, horizon 400, argument 0.5 and vertical angle 60, this gives (0.4 - 0.5) *
        // 60 = -6. With no hardware it returns 0.
        if (cameraAndGimbalHardware == null) {
            return 0;
        }
        return (mHorizontalLineHeightRatio / getHeight() - mYRelativeHeightRatio) * cameraAndGimbalHardware.getVerticalAngle(mode, resolution, photoAspectRatio);
    }

    /**
     * 获取当前分辨率下的 相机视角
     *
     * @return 数组下标0为垂直方向 1 为水平方向
     */
    public float[] getAngleResolution(MediaMode mode, VideoResolution resolution, PhotoAspectRatio photoAspectRatio) {
        // Without hardware, both angles come back as 0.
        if (cameraAndGimbalHardware == null) {
            return new float[]{0, 0};
        }
        return new float[]{cameraAndGimbalHardware.getVerticalAngle(mode, resolution, photoAspectRatio),
                cameraAndGimbalHardware.getHorizontalAngle(mode, resolution, photoAspectRatio)};
    }
}
