/*
 * Draws the view's drawable as a centre-cropped disc through a BitmapShader, in place of the
 * normal ImageView drawing. Each draw takes the circle from the padded content box and paints the
 * fill, then the image, then the border ring in the band outside them. Setters store a value and
 * invalidate only when it actually changed. With the transformation disabled the ImageView draws
 * as usual, and the border and fill settings have no effect.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that shows its picture cropped to a circle (centre crop), on an optional fill
 * colour and inside an optional border. With the circular transformation disabled it draws as a
 * plain ImageView.
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();
    private int mBorderColor = Color.BLACK;
    /**
     * Border width in pixels. At 0 or less no border is drawn and the image fills the whole
     * radius.
     */
    private int mBorderWidth;
    /**
     * While this is TRANSPARENT, no fill circle is drawn at all.
     */
    private int mFillColor = Color.TRANSPARENT;
    private boolean mDisableCircularTransformation;

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mFillPaint.setStyle(Paint.Style.FILL);
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public void setBorderColor(int borderColor) {
        if (borderColor != mBorderColor) {
            mBorderColor = borderColor;
            invalidate();
        }
    }

    /**
     * A colour string as Color.parseColor reads it, e.g. "#007AFF" or "#4D007AFF".
     */
    public void setBorderColor(String borderColor) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        setBorderColor(Color.parseColor(borderColor));
    }

    public int getBorderWidth() {
        return mBorderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth != mBorderWidth) {
            mBorderWidth = borderWidth;
            invalidate();
        }
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int fillColor) {
        if (fillColor != mFillColor) {
            mFillColor = fillColor;
            invalidate();
        }
    }

    public void setFillColor(String fillColor) {
        setFillColor(Color.parseColor(fillColor));
    }

    public boolean isDisableCircularTransformation() {
        return mDisableCircularTransformation;
    }

    public void setDisableCircularTransformation(boolean disable) {
        if (mDisableCircularTransformation != disable) {
            mDisableCircularTransformation = disable;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDisableCircularTransformation) {
            super.onDraw(canvas);
            return;
        }
        // The circle is the largest one that fits the content box inside the padding, centred in
        // that box.
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float radius = Math.min(w, h) / 2f;
        // If there is no content area, for example before layout or when padding exceeds the size,
        // nothing is drawn.
        if (radius <= 0) {
            return;
        }
        // The fill and the image shrink by the border width, so the ring drawn later lies outside
        // them.
        float imageRadius = radius - (mBorderWidth > 0 ? mBorderWidth : 0);
        if (mFillColor != Color.TRANSPARENT) {
            mFillPaint.setColor(mFillColor);
            canvas.drawCircle(cx, cy, imageRadius, mFillPaint);
        }
        Bitmap bitmap = getBitmap(getDrawable());
        if (bitmap != null) {
            // A new shader is built on every draw, so it always uses whatever the current drawable
            // is.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            float size = imageRadius * 2;
            // This is a centre crop: the larger of the two scales makes the bitmap cover the
            // circle's square. Example: a 200x100 bitmap in an 80 px circle scales by max(0.4,
            // 0.8) = 0.8 to 160x80. The translate then moves the bitmap's centre onto the circle's
            // centre.
            float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
            mShaderMatrix.setScale(scale, scale);
            mShaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
            shader.setLocalMatrix(mShaderMatrix);
            mBitmapPaint.setShader(shader);
            canvas.drawCircle(cx, cy, imageRadius, mBitmapPaint);
        }
        if (mBorderWidth > 0) {
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            // A stroke is centred on its path. Placing the path at radius minus half the width
            // fills exactly the band between the image edge and the outer radius.
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }

    /**
     * BitmapDrawables hand over their own bitmap. Any other drawable is drawn into a new bitmap of
     * its intrinsic size, which happens again on every draw.
     */
    private static Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A ColorDrawable has no intrinsic size, so a 2x2 bitmap stands in for the solid colour.
        // Any other drawable without a positive size gives null, and then no image is drawn.
        int w = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicWidth();
        int h = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
