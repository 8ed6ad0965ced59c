/*
 * Draws the picture through a matrix built from two parts: mBaseMatrix fits the picture to the
 * view, and mOuterMatrix carries the user's zoom and pan. Both detectors see every touch and
 * change only mOuterMatrix, then call applyMatrix. applyMatrix joins the two into mDrawMatrix,
 * clamps the result and writes the correction back into mOuterMatrix. A new drawable clears the
 * zoom and refits; a size change refits but keeps the zoom.
 */
package com.handmark.pulltorefresh.library.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView for photo preview: the picture fits the view, pinching zooms it (1x to 4x), a
 * double tap toggles 2x, and a zoomed picture pans within its bounds. A single tap is a click.
 */
public class PinchImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mOuterMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super.setScaleType is used because setImageMatrix takes effect only with MATRIX.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped to 1..4 before dividing: at scale 3.5, a pinch factor of 1.5 asks for
                // 5.25 and gets 4, so the applied factor is 4 / 3.5 ≈ 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, getCurrentScale() * detector.getScaleFactor()));
                float factor = target / getCurrentScale();
                mOuterMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getCurrentScale() > 1f) {
                    // The distances are the previous position minus the current one, so they are
                    // negated to make the picture follow the finger.
                    mOuterMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getCurrentScale() > 1f) {
                    // When zoomed, this returns to the fitted picture; otherwise it zooms 2x
                    // centred on the tap point.
                    mOuterMatrix.reset();
                } else {
                    mOuterMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                performClick();
                return true;
            }
        });
    }

    /** The zoom applied on top of fitting the picture, 1 when not zoomed. */
    public float getCurrentScale() {
        float[] v = new float[9];
        mOuterMatrix.getValues(v);
        // Only uniform scales and translations enter mOuterMatrix, so the X scale equals the zoom.
        return v[Matrix.MSCALE_X];
    }

    /** Whether the picture can still move that way (negative = towards its left edge). */
    @Override
    public boolean canScrollHorizontally(int direction) {
        if (getCurrentScale() <= 1f || getDrawable() == null) {
            return false;
        }
        RectF r = imageBounds();
        // The half pixel absorbs float rounding, since applyMatrix leaves an edge at 0 or at the
        // view width.
        return direction < 0 ? r.left < -0.5f : r.right > getWidth() + 0.5f;
    }

    public void reset() {
        mOuterMatrix.reset();
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The field is still null if this runs from the superclass constructor, before field
        // initializers.
        if (mOuterMatrix == null) {
            return;
        }
        mOuterMatrix.reset();
        fitBase();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitBase();
    }

    private void fitBase() {
        Drawable d = getDrawable();
        mBaseMatrix.reset();
        // Without a drawable of positive size, or before layout, the base stays identity.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            // CENTER fits the whole picture and keeps its aspect: a 1000x500 picture in a 500x800
            // view scales by 0.5 to 500x250, placed 275 px from the top.
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private RectF imageBounds() {
        Drawable d = getDrawable();
        // Callers check for a drawable first; the result is the picture's edges in view pixels.
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDrawMatrix.mapRect(r);
        return r;
    }

    /** Keeps a zoomed picture covering the view (or centred where it is smaller) and draws it. */
    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mOuterMatrix);
        if (getDrawable() != null) {
            RectF r = imageBounds();
            float dx = 0;
            float dy = 0;
            // Per axis, a picture no larger than the view is centred, and a larger one has any gap
            // at an edge closed. Example: view 500 wide, picture 1000 wide with left 50 gives dx =
            // -50.
            if (r.width() <= getWidth()) {
                dx = (getWidth() - r.width()) / 2f - r.left;
            } else if (r.left > 0) {
                dx = -r.left;
            } else if (r.right < getWidth()) {
                dx = getWidth() - r.right;
            }
            if (r.height() <= getHeight()) {
                dy = (getHeight() - r.height()) / 2f - r.top;
            } else if (r.top > 0) {
                dy = -r.top;
            } else if (r.bottom < getHeight()) {
                dy = getHeight() - r.bottom;
            }
            // The correction also goes into mOuterMatrix, so the next gesture starts from the
            // clamped position.
            mOuterMatrix.postTranslate(dx, dy);
            mDrawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(mDrawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Claims every gesture, so both detectors receive its later events.
        return true;
    }
}
