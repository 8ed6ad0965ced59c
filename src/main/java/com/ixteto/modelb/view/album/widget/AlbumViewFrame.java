/*
 * Draws a rectangle outline, 2 dp wide in a fixed default colour, around the view's full bounds;
 * setFrameColor changes the colour and redraws.
 */
package com.ixteto.modelb.view.album.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The frame drawn around the selected album thumbnail. */
public class AlbumViewFrame extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AlbumViewFrame(Context context) {
        this(context, null);
    }

    public AlbumViewFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#2D7DF6"));
        // 2 dp converted to pixels: density 3 gives a 6 px stroke.
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setFrameColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the rectangle's edge, so insetting by half its width keeps the
        // whole line inside the view.
        float half = mPaint.getStrokeWidth() / 2f;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, mPaint);
    }
}
