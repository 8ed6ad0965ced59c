/*
 * Vertical drag control for gimbal pitch: two preset buttons request pitch 0 or 90, and dragging
 * the slider reports a pitch rate that grows with the distance from where the drag began.
 * onTouchEvent records the start point and the current finger position in mStartY and y, and
 * onDraw reads the same fields to paint a filled bar from the centre toward the drag. A drag calls
 * startAdjustGimbalRate, then onGimbalAngleAdjustRate on each move, then stopAdjustGimbalRate on
 * release or cancel; after that the slider is re-centred and the buttons are shown again.
 */
package com.ixteto.modelb.view.aircraft.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

public class GimbalAdjustView extends FrameLayout {
    /**
     * Set from an ACTION_DOWN on the slider until up or cancel; while it is set, hide() refuses
     * and touches outside the slider still count.
     */
    private boolean isTouch = false;

    @BindView(R.id.set_gimbal_zero)
    View mSetGimbalZeroImg;

    @BindView(R.id.gimbal_slider)
    ImageView mGimbalSliderImg;

    @BindView(R.id.set_gimbal_ninety)
    View mSetGimbalNinetyImg;

    private GimbalAdjustViewListener mGimbalAdjustViewListener;

    public GimbalAdjustView(Context context) {
        this(context, null);
    }

    public GimbalAdjustView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GimbalAdjustView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_gimbal_adjust, this, true));

        rectF = new RectF();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ResourcesUtils.getColor(R.color.C1));
        // A FrameLayout skips onDraw by default, so this is needed for the rate bar to be painted.
        setWillNotDraw(false);

    }

    @OnClick(R.id.set_gimbal_zero)
    void onGimbalZeroBtnClick() {
        if (mGimbalAdjustViewListener != null) {
            mGimbalAdjustViewListener.setGimbalPitch(0);
        }
    }

    @OnClick(R.id.set_gimbal_ninety)
    void onGimbalNinetyBtnClick() {
        if (mGimbalAdjustViewListener != null) {
            mGimbalAdjustViewListener.setGimbalPitch(90);
        }
    }

    /**
     * Finger y at ACTION_DOWN; together with y it gives the drag offset for both onTouchEvent and
     * onDraw, and both are reset to 0 on release.
     */
    private float mStartY;
    float y = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        y = event.getY();
        float halfHeight = getHeight() / 2.0f;

        // A touch that begins outside the slider's vertical span is consumed and ignored, but once
        // a drag is active the finger may leave that span.
        if (y < mGimbalSliderImg.getY() || y > mGimbalSliderImg.getY() + mGimbalSliderImg.getHeight()) {
            if (!isTouch) {
                return true;
            }
        }
        float adjustRate;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mStartY = y;
                isTouch = true;
                // The preset buttons are hidden only when a listener is set.
                if (mGimbalAdjustViewListener != null) {
                    mGimbalAdjustViewListener.startAdjustGimbalRate();
                    mSetGimbalZeroImg.setVisibility(View.GONE);
                    mSetGimbalNinetyImg.setVisibility(View.GONE);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (isTouch) {
                    if (mGimbalAdjustViewListener != null) {
                        mGimbalAdjustViewListener.stopAdjustGimbalRate();
                    }
                    // The slider is placed so its centre sits at half the view height, then both
                    // fields are zeroed so onDraw sees offset 0 and draws no bar.
                    mStartY = halfHeight;
                    mGimbalSliderImg.setY(mStartY - mGimbalSliderImg.getHeight() / 2.0f);

                    isTouch = false;
                    mSetGimbalZeroImg.setVisibility(View.VISIBLE);
                    mSetGimbalNinetyImg.setVisibility(View.VISIBLE);
                    mStartY = 0;
                    y = 0;
                    postInvalidate();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (isTouch) {
                    // The slider follows the finger but is held fully inside the view's height.
                    if ((y - mGimbalSliderImg.getHeight() / 2.0f) < 0) {
                        mGimbalSliderImg.setY(0);
                    } else if ((y + mGimbalSliderImg.getHeight() / 2.0f) > getHeight()) {
                        mGimbalSliderImg.setY(getHeight() - mGimbalSliderImg.getHeight());
                    } else {
                        mGimbalSliderImg.setY((int) y - mGimbalSliderImg.getHeight() / 2.0f);
                    }

                    // Positive when the finger is below the start point, negative above, capped at
                    // plus or minus half the height.
                    float offset = y - mStartY;

                    if (offset > halfHeight) {
                        offset = halfHeight;
                    }
                    if (offset < -1 * halfHeight) {
                        offset = -1 * halfHeight;
                    }
                    // Example: height 400 gives halfHeight 200; a start of 200 and a finger at 370
                    // give offset 170, r 0.85 and rate 8, a finger at 30 gives rate -8, and any r
                    // under 0.1 sends 0.
                    float r = Math.abs(offset) / halfHeight;

                    // 如果绝对值大于0.9，速率为16
                    if (r > 0.9f) {
                        adjustRate = offset > 0 ? 16.0f : -16.0f;
                    } else if (r >= 0.8f) {
                        adjustRate = offset > 0 ? 8.0f : -8.0f;
                    } else if (r >= 0.4f) {
                        adjustRate = offset > 0 ? 4.0f : -4.0f;
                    } else if (r >= 0.2f) {
                        adjustRate = offset > 0 ? 1.0f : -1.0f;
                    } else if (r >= 0.1f) {
                        adjustRate = offset > 0 ? 0.5f : -0.5f;
                    } else {
                        adjustRate = 0.0f;
                    }
                    // Redraws the bar for the new offset; the rate is then sent on every move
                    // event, even when it has not changed.
                    postInvalidate();

                    if (mGimbalAdjustViewListener != null) {
                        mGimbalAdjustViewListener.onGimbalAngleAdjustRate(adjustRate);
                    }
                }
                break;
            }
        }


        return true;
    }

    private RectF rectF;
    private Paint mPaint;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float halfHeight = getHeight() / 2.0f;
        // The offset is recomputed from the same fields as in onTouchEvent; zero, including after
        // a release, means nothing is drawn.
        float offset = y - mStartY;
        if (offset == 0) {
            return;
        }
        if (offset > halfHeight) {
            offset = halfHeight;
        }
        if (offset < -1 * halfHeight) {
            offset = -1 * halfHeight;
        }

        canvas.save();
        // Moves the origin to the view's centre; the bar spans the full width less 10 px on each
        // side.
        canvas.translate(getWidth() / 2, getHeight() / 2);

        // Dragging down fills from half the slider height above the centre down to the offset;
        // dragging up fills from the offset down to half the slider height below the centre.
        if (offset > 0) {
            rectF.left = -getWidth() / 2 + 10;
            rectF.top = -mGimbalSliderImg.getHeight() / 2f;
            rectF.right = getWidth() / 2 - 10;
            rectF.bottom = offset;
        } else {
            rectF.left = -getWidth() / 2 + 10;
            rectF.top = offset;
            rectF.right = getWidth() / 2 - 10;
            rectF.bottom = mGimbalSliderImg.getHeight() / 2f;
        }
        canvas.drawRect(rectF, mPaint);
        canvas.restore();
    }

    /**
     * Returns whether the view was hidden; it stays visible and returns false while a drag is in
     * progress.
     */
    public boolean hide() {
        if (!isTouch) {
            setVisibility(GONE);
            return true;
        }
        return false;
    }

    public void setGimbalAdjustViewListener(GimbalAdjustViewListener gimbalAdjustViewListener) {
        mGimbalAdjustViewListener = gimbalAdjustViewListener;
    }

    public interface GimbalAdjustViewListener {
        // 设置云台俯仰角
        void setGimbalPitch(int pitch);

        // 开始调整云台
        void startAdjustGimbalRate();

        // 停止调整云台
        void stopAdjustGimbalRate();

        // 调整云台俯仰角速率
        void onGimbalAngleAdjustRate(float adjustRate);
    }
}
