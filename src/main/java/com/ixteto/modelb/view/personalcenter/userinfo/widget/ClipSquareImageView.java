/*
 * One matrix maps bitmap pixels to view coordinates. setImageBitmap and onSizeChanged reset it
 * through fitToFrame once both a picture and a frame exist, and drags and pinches change it. After
 * each gesture, keepFrameCovered shifts the picture so no edge enters the frame, and the scale
 * stays between the fitting scale and four times it. clip inverts the matrix to map the frame back
 * into bitmap pixels, and onDraw darkens everything outside the frame.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a picture under a square frame; the user drags and pinches the picture under the frame,
 * and clip() returns the part inside the frame. The picture always covers the whole frame.
 */
public class ClipSquareImageView extends AppCompatImageView {
    /** Side of the frame as a part of the view's shorter side. */
    private static final float FRAME_RATIO = 0.8f;
    /**
     * Relative to mMinScale, not absolute: with a fitting scale of 0.5 the picture can grow to 2.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix mMatrix = new Matrix();
    private final RectF mFrame = new RectF();
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mMaskPath = new Path();
    private final ScaleGestureDetector mScaleDetector;
    private Bitmap mBitmap;
    private float mLastX;
    private float mLastY;
    /**
     * The scale at which the picture just covers the frame, set by fitToFrame; pinches never go
     * below it, so the picture is always large enough to be shifted over the frame.
     */
    private float mMinScale = 1f;

    public ClipSquareImageView(Context context) {
        this(context, null);
    }

    public ClipSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mMaskPaint.setColor(Color.parseColor("#99000000"));
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                // Clamps the target, then turns it back into a factor: with current 1, minimum 0.5
                // and a factor of 5, the target is min(2, 5) = 2, so the factor applied is 2.
                float target = Math.max(mMinScale, Math.min(MAX_SCALE * mMinScale, current * factor));
                factor = target / current;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Scaling about the fingers' focus can pull an edge inside the frame; this shifts
                // it back before the matrix is applied.
                keepFrameCovered();
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        mBitmap = bm;
        fitToFrame();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float side = Math.min(w, h) * FRAME_RATIO;
        mFrame.set((w - side) / 2f, (h - side) / 2f, (w + side) / 2f, (h + side) / 2f);
        // The frame depends on the view size, so the fit is redone here; the fit in setImageBitmap
        // does nothing until the first layout gives a non-empty frame.
        fitToFrame();
    }

    /** Scales the picture so its shorter side fills the frame, centred on it. */
    private void fitToFrame() {
        if (mBitmap == null || mFrame.isEmpty()) {
            return;
        }
        // The larger ratio wins: a 200x100 picture in a 160 px frame gives max(0.8, 1.6) = 1.6, so
        // the shorter side fills the frame and the longer side overflows.
        float scale = Math.max(mFrame.width() / mBitmap.getWidth(), mFrame.height() / mBitmap.getHeight());
        mMinScale = scale;
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate(mFrame.centerX() - mBitmap.getWidth() * scale / 2f, mFrame.centerY() - mBitmap.getHeight() * scale / 2f);
        setImageMatrix(mMatrix);
    }

    private float currentScale() {
        float[] v = new float[9];
        mMatrix.getValues(v);
        // Reads only the x scale; every change in this class scales both axes by the same factor.
        return v[Matrix.MSCALE_X];
    }

    private RectF imageRect() {
        RectF r = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(r);
        return r;
    }

    private void keepFrameCovered() {
        if (mBitmap == null) {
            return;
        }
        RectF r = imageRect();
        float dx = 0;
        float dy = 0;
        // At most one correction per axis: the picture is at least as large as the frame, so gaps
        // on both sides cannot occur together.
        if (r.left > mFrame.left) {
            dx = mFrame.left - r.left;
        } else if (r.right < mFrame.right) {
            dx = mFrame.right - r.right;
        }
        if (r.top > mFrame.top) {
            dy = mFrame.top - r.top;
        } else if (r.bottom < mFrame.bottom) {
            dy = mFrame.bottom - r.bottom;
        }
        // Only changes mMatrix; the callers apply it with setImageMatrix.
        mMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return super.onTouchEvent(event);
        }
        // The detector sees every event first, so it can follow a pinch while the switch below
        // handles drags.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging pauses during a pinch or with several fingers down, but the last
                // position is updated on every move so a drag goes on from where the finger is.
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    keepFrameCovered();
                    setImageMatrix(mMatrix);
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            default:
                break;
        }
        // Consuming every event keeps later move events coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mFrame.isEmpty()) {
            return;
        }
        mMaskPath.reset();
        mMaskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // The frame is added counterclockwise against the clockwise outer rectangle, so under the
        // default non-zero fill it becomes a hole and only the area outside is darkened.
        mMaskPath.addRect(mFrame, Path.Direction.CCW);
        canvas.drawPath(mMaskPath, mMaskPaint);
        canvas.drawRect(mFrame, mFramePaint);
    }

    /** The square of the picture under the frame, at the picture's own resolution; null without a picture. */
    public Bitmap clip() {
        if (mBitmap == null || mFrame.isEmpty()) {
            return null;
        }
        Matrix inverse = new Matrix();
        // Fails only for a matrix that cannot be inverted, such as one with zero scale.
        if (!mMatrix.invert(inverse)) {
            return null;
        }
        RectF src = new RectF(mFrame);
        inverse.mapRect(src);
        // Rounded and clamped so createBitmap never reads outside the picture; a frame mapping to
        // left -0.3 starts at 0.
        int left = Math.max(0, Math.round(src.left));
        int top = Math.max(0, Math.round(src.top));
        // The side is also cut to the bitmap's remaining width and height, so the square fits even
        // when rounding overshoots an edge.
        int side = Math.min(Math.round(src.width()), Math.min(mBitmap.getWidth() - left, mBitmap.getHeight() - top));
        if (side <= 0) {
            return null;
        }
        return Bitmap.createBitmap(mBitmap, left, top, side, side);
    }
}
