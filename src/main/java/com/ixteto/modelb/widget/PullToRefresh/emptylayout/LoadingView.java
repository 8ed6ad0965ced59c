/*
 * onDraw paints the arc and also schedules the next frame, so the spin is driven by redraws alone,
 * without an animator. mAngle is the only state carried from one frame to the next.
 */
package com.ixteto.modelb.widget.PullToRefresh.emptylayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A spinning arc shown while a list loads; it turns only while visible and attached. */
public class LoadingView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mAngle;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(DisplayUtil.dp2px(context, 3));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = DisplayUtil.dp2px(getContext(), 40);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mPaint.getStrokeWidth();
        // Subtracting the stroke width keeps half the stroke inside each edge. For example, at
        // density 2 the default size is 80 px and the stroke is 6 px, giving a 74 px square inset
        // by 3 px.
        float side = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        mRect.set(left, top, left + side, top + side);
        canvas.drawArc(mRect, mAngle, 270, false, mPaint);
        if (isShown()) {
            // The arc advances 10° per frame and wraps at 360. While the view is hidden or
            // detached, isShown is false and no further frame is posted, so the loop stops until
            // something redraws it.
            mAngle = (mAngle + 10) % 360;
            postInvalidateDelayed(16);
        }
    }
}
