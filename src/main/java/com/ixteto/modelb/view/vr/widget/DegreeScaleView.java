/*
 * A ruler view whose ticks scroll past a fixed centre line as the current value changes.
 * setMyCurrentValue passes the value through normalize, redraws and notifies the listener. onDraw
 * places the ticks by where the value falls between two steps. Subclasses set mVertical, mStep and
 * mLabelEvery, and override normalize and label to change the range and the text.
 */
package com.ixteto.modelb.view.vr.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A scale (ruler) that scrolls so the current value sits at its centre mark. Subclasses choose the
 * orientation and what is drawn on top; setMyCurrentValue moves it and reports the value.
 */
public class DegreeScaleView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float currentValue);
    }

    protected final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mDensity;
    /** Value between two ticks. */
    protected float mStep = 1f;
    /** Pixels between two ticks. */
    protected float mTickSpacing;
    /** Every how many ticks a long, labelled tick is drawn. */
    protected int mLabelEvery = 5;
    protected boolean mVertical;
    protected float mCurrentValue;
    private OnValueChangeListener mListener;

    public DegreeScaleView(Context context) {
        this(context, null);
    }

    public DegreeScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        // Sizes are in dp turned into pixels by the display density: 8 dp between ticks, 1 dp
        // lines and 10 dp text.
        mTickSpacing = 8 * mDensity;
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStrokeWidth(mDensity);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(10 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    public void setMyCurrentValue(float value) {
        // The stored value and the value the listener gets are both the normalized one.
        mCurrentValue = normalize(value);
        invalidate();
        if (mListener != null) {
            mListener.onValueChange(mCurrentValue);
        }
    }

    public float getMyCurrentValue() {
        return mCurrentValue;
    }

    /** Maps a value into the scale's range; the identity here. */
    protected float normalize(float value) {
        return value;
    }

    /** The label of a labelled tick. */
    protected String label(float value) {
        return String.valueOf(Math.round(value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float length = mVertical ? getHeight() : getWidth();
        float centre = length / 2f;
        // How many ticks fit on each side of the centre, plus one spare so the edges are covered.
        int half = (int) (centre / mTickSpacing) + 1;
        // base is the tick at or below the value, and offset is how many pixels past that tick the
        // value lies. Example: step 5, value 12 and spacing 8 give base 2 and offset (2.4 - 2) * 8
        // = 3.2, so tick 2 (value 10) is drawn 3.2 px before the centre.
        long base = (long) Math.floor(mCurrentValue / mStep);
        float offset = (mCurrentValue / mStep - base) * mTickSpacing;
        // The loop draws one extra tick on the positive side, because offset moves every tick
        // toward the negative end.
        for (int i = -half; i <= half + 1; i++) {
            long tick = base + i;
            float pos = centre + i * mTickSpacing - offset;
            // Labels go by tick index. Java's % gives 0 for negative multiples as well, so with
            // mLabelEvery 5 tick -5 is labelled too.
            boolean labelled = tick % mLabelEvery == 0;
            float size = (labelled ? 10 : 5) * mDensity;
            if (mVertical) {
                // Vertical ticks grow in from the right edge, with labels centred in the space to
                // their left. Horizontal ticks hang from the top, with labels below them.
                canvas.drawLine(getWidth() - size, pos, getWidth(), pos, mLinePaint);
                if (labelled) {
                    canvas.drawText(label(tick * mStep), (getWidth() - size) / 2f, pos + mTextPaint.getTextSize() / 3f, mTextPaint);
                }
            } else {
                canvas.drawLine(pos, 0, pos, size, mLinePaint);
                if (labelled) {
                    canvas.drawText(label(tick * mStep), pos, size + mTextPaint.getTextSize(), mTextPaint);
                }
            }
        }
        // The centre line is drawn at double width, and the stroke is set back afterwards so the
        // next frame's ticks are thin again.
        mLinePaint.setStrokeWidth(2 * mDensity);
        if (mVertical) {
            canvas.drawLine(0, centre, getWidth(), centre, mLinePaint);
        } else {
            canvas.drawLine(centre, 0, centre, getHeight(), mLinePaint);
        }
        mLinePaint.setStrokeWidth(mDensity);
    }
}
