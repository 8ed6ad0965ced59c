/*
 * Turns the degree scale into a horizontal compass. Values wrap into 0 to 360, ticks are 5 degrees
 * apart, and every sixth tick, or every 30 degrees, gets a label. A filled triangle shows where
 * the home bearing lies relative to the current heading.
 */
package com.ixteto.modelb.view.vr.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * A compass heading scale (0-360 degrees, labelled every 30) with a marker at the home point's
 * bearing; the marker is hidden while there is no home location.
 */
public class IxtetoHomePointerView extends DegreeScaleView {
    private final Paint mHomePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mMarker = new Path();
    private float mHome;
    private boolean mNoLocation = true;

    public IxtetoHomePointerView(Context context) {
        this(context, null);
    }

    public IxtetoHomePointerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStep = 5f;
        mLabelEvery = 6;
        mHomePaint.setColor(Color.parseColor("#FFB400"));
    }

    @Override
    protected float normalize(float value) {
        // Java's % keeps the sign of its operand, so -30 stays -30 and is shifted up to 330, while
        // 370 becomes 10.
        float v = value % 360f;
        return v < 0 ? v + 360f : v;
    }

    @Override
    protected String label(float value) {
        // Tick values outside 0 to 360 are wrapped, so the labels read 0 rather than 360 and 330
        // rather than -30.
        return String.valueOf(Math.round(normalize(value)));
    }

    /** The home point's bearing in degrees. */
    public void setHome(float degree) {
        mHome = normalize(degree);
        invalidate();
    }

    public float getHome() {
        return mHome;
    }

    public void setNoLocation(boolean noLocation) {
        mNoLocation = noLocation;
        invalidate();
    }

    public boolean isNoLocation() {
        return mNoLocation;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mNoLocation) {
            return;
        }
        // The shortest signed turn from the heading to home. Heading 350 and home 10 give -340,
        // which is raised to 20, so the marker sits 20 / 5 = 4 tick spacings right of centre.
        float diff = mHome - mCurrentValue;
        if (diff > 180) {
            diff -= 360;
        } else if (diff < -180) {
            diff += 360;
        }
        float x = getWidth() / 2f + diff / mStep * mTickSpacing;
        // A home bearing beyond the visible scale is clamped, so its marker stays at the nearer
        // edge.
        x = Math.max(0, Math.min(getWidth(), x));
        float s = 5 * mDensity;
        mMarker.reset();
        // The triangle's tip points down at the bottom edge, and it is 10 dp wide and 7.5 dp tall.
        mMarker.moveTo(x, getHeight());
        mMarker.lineTo(x - s, getHeight() - s * 1.5f);
        mMarker.lineTo(x + s, getHeight() - s * 1.5f);
        mMarker.close();
        canvas.drawPath(mMarker, mHomePaint);
    }
}
