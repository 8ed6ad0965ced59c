/*
 * Draws the text twice. onDraw first paints it in stroke style with the outline colour and width,
 * then restores fill style and the original colour, and TextView draws the fill on top. The
 * outline pass is skipped when the width is zero or negative. The mDrawingStroke flag suppresses
 * the invalidate calls that setTextColor makes during the pass; without it, each frame would
 * schedule another draw.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView whose text is drawn with a dark outline under the fill, so it stays legible on video. */
public class StrokeTextView extends AppCompatTextView {
    private int mStrokeColor = Color.parseColor("#99000000");
    private float mStrokeWidth;
    private boolean mDrawingStroke;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This is 2dp in pixels; setStrokeWidth takes pixels.
        mStrokeWidth = 2 * getResources().getDisplayMetrics().density;
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
        invalidate();
    }

    public void setStrokeWidth(float width) {
        mStrokeWidth = width;
        invalidate();
    }

    @Override
    public void invalidate() {
        // setTextColor below invalidates; skip that while the outline pass is drawn
        if (!mDrawingStroke) {
            super.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mStrokeWidth > 0) {
            mDrawingStroke = true;
            // Read before the colour swap so that the fill pass gets the view's own text colour
            // back.
            int fillColor = getCurrentTextColor();
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mStrokeWidth);
            setTextColor(mStrokeColor);
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            setTextColor(fillColor);
            mDrawingStroke = false;
        }
        super.onDraw(canvas);
    }
}
