/*
 * Scales the drawable so its height fills the view, then shifts it sideways through the image
 * matrix. mOffset holds the shift and stays between -(scaled width - view width) and 0. Drags,
 * size changes and new drawables all go through scrollPanorama, which rebuilds the matrix from the
 * scale and the offset each time.
 */
package com.ixteto.modelb.view.album.widget.panorama;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a wide panorama at the view's height and lets the user drag it sideways, no further than
 * its ends.
 */
public class MyIViews extends AppCompatImageView {
    private final Matrix mMatrix = new Matrix();
    private float mOffset;
    private float mLastX;

    public MyIViews(Context context) {
        this(context, null);
    }

    public MyIViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Falls back to 1 when there is no drawable or no intrinsic height, which avoids a division by
     * zero.
     */
    private float scale() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicHeight() <= 0) {
            return 1f;
        }
        return (float) getHeight() / d.getIntrinsicHeight();
    }

    /** Moves the panorama by dx pixels, kept within its width. */
    public void scrollPanorama(float dx) {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        float scale = scale();
        // Example: a 1000x200 drawable in a 300x100 view gives scale 0.5, scaled width 500 and
        // maxOffset 200. An image narrower than the view gives 0, so it cannot move.
        float maxOffset = Math.max(0, d.getIntrinsicWidth() * scale - getWidth());
        // An offset of 0 shows the left end and -maxOffset shows the right end.
        mOffset = Math.max(-maxOffset, Math.min(0, mOffset + dx));
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate(mOffset, 0);
        setImageMatrix(mMatrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The scale depends on the height, so the matrix is rebuilt here with the offset clamped
        // again.
        scrollPanorama(0);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image starts at its left end.
        mOffset = 0;
        if (mMatrix == null) {
            // Called from the superclass constructor, before this class's fields are set.
            return;
        }
        scrollPanorama(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // dx is positive when the finger moves right, which shifts the image right.
                scrollPanorama(event.getX() - mLastX);
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
