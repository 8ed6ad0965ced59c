package com.ixteto.modelb.view.aircraft.widget.flycontrol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a stick's EXP curve, output = exp * x^3 + (1 - exp) * x for stick input x in [-1, 1],
 * with a dot where the stick is now. The stick value is a percentage, -100 to 100.
 */
public class ExpView extends View {
    private static final int STEPS = 40;

    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCurvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mExp = 0.5f;
    private float mStick;
    private boolean mUpDown;

    public ExpView(Context context) {
        this(context, null);
    }

    public ExpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mAxisPaint.setColor(Color.parseColor("#4DFFFFFF"));
        mAxisPaint.setStrokeWidth(density);
        mCurvePaint.setStyle(Paint.Style.STROKE);
        mCurvePaint.setColor(Color.WHITE);
        mCurvePaint.setStrokeWidth(2 * density);
        mPointPaint.setColor(Color.parseColor("#2D7DF6"));
    }

    /** Sets the curve's EXP ratio, clamped to 0..1. */
    public void setExp(float exp) {
        mExp = Math.max(0f, Math.min(1f, exp));
        invalidate();
    }

    public float getExp() {
        return mExp;
    }

    /** Moves the dot to a left/right stick value (percent). */
    public void updateLeftRight(int value) {
        mUpDown = false;
        mStick = clampPercent(value);
        invalidate();
    }

    /** Moves the dot to an up/down stick value (percent). */
    public void updateUpDown(int value) {
        mUpDown = true;
        mStick = clampPercent(value);
        invalidate();
    }

    public boolean isUpDown() {
        return mUpDown;
    }

    private static float clampPercent(int value) {
        return Math.max(-1f, Math.min(1f, value / 100f));
    }

    /** The curve's output for stick input x in [-1, 1]. */
    public static float output(float exp, float x) {
        return exp * x * x * x + (1 - exp) * x;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        float cx = w / 2f;
        float cy = h / 2f;
        canvas.drawLine(0, cy, w, cy, mAxisPaint);
        canvas.drawLine(cx, 0, cx, h, mAxisPaint);
        mPath.reset();
        for (int i = 0; i <= STEPS; i++) {
            float x = -1f + 2f * i / STEPS;
            float px = cx + x * cx;
            float py = cy - output(mExp, x) * cy;
            if (i == 0) {
                mPath.moveTo(px, py);
            } else {
                mPath.lineTo(px, py);
            }
        }
        canvas.drawPath(mPath, mCurvePaint);
        float r = 3 * getResources().getDisplayMetrics().density;
        canvas.drawCircle(cx + mStick * cx, cy - output(mExp, mStick) * cy, r, mPointPaint);
    }
}
