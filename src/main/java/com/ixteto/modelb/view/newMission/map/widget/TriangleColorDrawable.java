/*
 * Draws a two-segment stroked path fitted to the current bounds. Every vertex is inset by half the
 * stroke width, so the round caps and join stay inside the bounds. Alpha and color filter are
 * applied to the single paint, and each change requests a redraw.
 */
package com.ixteto.modelb.view.newMission.map.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The arrow marker of a flight line: an open triangle (a chevron pointing right) drawn with a
 * stroke of the given color and width. Its intrinsic size makes room for the stroke.
 */
public class TriangleColorDrawable extends Drawable {

    /**
     * Base side length in pixels, before the stroke is added. Both intrinsic sizes are this plus
     * the stroke width, so a stroke of 4 gives 28 by 28.
     */
    private static final int SIZE = 24;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mStrokeWidth;

    public TriangleColorDrawable(int color, int strokeWidth) {
        mStrokeWidth = strokeWidth;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The stroke is centered on the path, so insetting by half of it keeps the stroke inside
        // the bounds. With stroke 4 and bounds 0..28, the vertices are (2,2), the tip (26,14) and
        // (2,26).
        float half = mStrokeWidth / 2f;
        Path path = new Path();
        path.moveTo(bounds.left + half, bounds.top + half);
        path.lineTo(bounds.right - half, bounds.exactCenterY());
        path.lineTo(bounds.left + half, bounds.bottom - half);
        canvas.drawPath(path, mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return SIZE + mStrokeWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return SIZE + mStrokeWidth;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because only the antialiased stroke is painted and the rest of
        // the bounds stays transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
