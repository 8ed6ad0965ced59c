/*
 * Draws a horizontal calibration bar for a remote-control wheel, with a left icon, a right icon
 * and a centre circle. onLayout derives every size from the view's smaller half-dimension and
 * loads the two icons. postInvalidate(int) turns a signed wheel reading into blue fills growing
 * left or right from the centre. It reads the shared RCCalibrateView.mCalibrateResultMaps flags to
 * decide whether to keep or clear each fill and whether to colour the circle blue. onDraw then
 * paints the stored rectangles, and resetProgress clears them for a new run.
 */
package com.ixteto.modelb.view.aircraft.widget.remote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.modelb.R;

public class StickWheelCalibrateView extends View {

    private final int defaultBgColor = 0xffffffff;
    /**
     * Fill colour of the centre circle: blue while the WHEEL_ZERO flag is true, white otherwise.
     * It is copied into mRoundPaint on every draw.
     */
    private int mRoundRectColor = 0xffffffff;
    private Paint mRoundRectPaint, mRoundPaint, mCirclePaint, mBarBgPaint, mBarProPaint,mTextPaint;
    private float mBarHeight;
    private float mRoundRadius;
    private float mTextSize;
    private int mXCenter;
    private int mYCenter;
    private final int cornerRadiusX = 40;
    private final int cornerRadiusY = 40;
    private int standardSize = 0;
    private int bitmapSize = 0;
    private Bitmap left_icon;
    private Bitmap right_icon;
    /**
     * Horizontal inset of the bar from each side, 28% of the width. It also sets the scale used by
     * pro2px.
     */
    private float margin;

    private final RectF barRectF = new RectF();
    /**
     * Blue fills either side of the centre. They start empty and are only resized in
     * postInvalidate(int).
     */
    private RectF rightProRectF;
    private RectF leftProRectF;


    /**
     * Sizes set here are placeholders; onLayout overwrites mBarHeight, mRoundRadius and mTextSize
     * from the real view size before the first draw.
     */
    private void init() {
        this.mBarHeight = 20.0F;
        this.mRoundRadius = 20.0F;
        this.mTextSize = 20.0F;

        rightProRectF = new RectF();
        leftProRectF = new RectF();

        this.mRoundRectPaint = new Paint();
        this.mRoundRectPaint.setStrokeWidth(4.0F);
        this.mRoundRectPaint.setAntiAlias(true);
        this.mRoundRectPaint.setColor(0xff999999);
        this.mRoundRectPaint.setStyle(Paint.Style.STROKE);
        this.mBarBgPaint = new Paint();
        this.mBarBgPaint.setStrokeWidth(4.0F);
        this.mBarBgPaint.setAntiAlias(true);
        this.mBarBgPaint.setColor(defaultBgColor);
        this.mBarBgPaint.setStyle(Paint.Style.FILL);
        this.mBarProPaint = new Paint();
        this.mBarProPaint.setStrokeWidth(4.0F);
        this.mBarProPaint.setAntiAlias(true);
        this.mBarProPaint.setColor(0xff0378FF);
        this.mBarProPaint.setStyle(Paint.Style.FILL);
        this.mRoundPaint = new Paint();
        this.mRoundPaint.setStrokeWidth(4.0F);
        this.mRoundPaint.setAntiAlias(true);
        this.mRoundPaint.setColor(mRoundRectColor);
        this.mRoundPaint.setStyle(Paint.Style.FILL);
        this.mCirclePaint = new Paint();
        this.mCirclePaint.setStrokeWidth(3.0F);
        this.mCirclePaint.setAntiAlias(true);
        this.mCirclePaint.setColor(0xff999999);
        this.mCirclePaint.setStyle(Paint.Style.STROKE);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(0xffa3a3a3);
    }

    public StickWheelCalibrateView(Context context) {
        super(context);
        this.init();
    }

    public StickWheelCalibrateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public StickWheelCalibrateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.mXCenter = this.getWidth() / 2;
        this.mYCenter = this.getHeight() / 2;
        this.standardSize = Math.min(mXCenter, mYCenter);
        this.mRoundRadius = 0.3645F *  this.standardSize;
        this.mBarHeight = 0.728F *  this.standardSize;
        this.bitmapSize = (int) (0.8f * mBarHeight);
        this.margin =  0.28f * getWidth();
        barRectF.set(margin, this.mYCenter - this.mBarHeight / 2.0F, this.getWidth() - margin, this.mYCenter + this.mBarHeight / 2.0F);

        mTextSize = standardSize * 2 / 3;
        mTextPaint.setTextSize(mTextSize);
        // The icons are decoded only while one is still null. A layout with zero size yields null
        // from getBitmapFromResource, so the load is retried on the next layout.
        if (left_icon == null || right_icon == null) {
            left_icon = getBitmapFromResource(R.mipmap.remote_wheel_icon_left);
            right_icon = getBitmapFromResource(R.mipmap.remote_wheel_icon_right);
        }
    }

    /**
     * Returns null before the view has a size, since a zero bitmapSize cannot be used for scaling.
     * Otherwise the resource is scaled to a square bitmapSize on each side.
     */
    private Bitmap getBitmapFromResource(int id) {
        if (standardSize <= 0) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
        return Bitmap.createScaledBitmap(bitmap, bitmapSize, bitmapSize, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (left_icon != null && right_icon != null) {
            // The left icon ends half an icon-width before the bar's left edge; the right icon
            // starts half an icon-width after its right edge.
            canvas.drawBitmap(left_icon, margin - 1.5f *bitmapSize, this.mYCenter - bitmapSize / 2, this.mBarBgPaint);
            canvas.drawBitmap(right_icon, this.getWidth() - margin + 0.5f * bitmapSize, this.mYCenter - bitmapSize / 2, this.mBarBgPaint);
        }

        // Order matters: background fill, then the two progress fills, then the grey outline on
        // top so the fills do not cover it, then the circle over the centre.
        canvas.drawRoundRect(barRectF, cornerRadiusX, cornerRadiusY, this.mBarBgPaint);
        canvas.drawRoundRect(leftProRectF, cornerRadiusX, cornerRadiusY, this.mBarProPaint);
        canvas.drawRoundRect(rightProRectF, cornerRadiusX, cornerRadiusY, this.mBarProPaint);

        canvas.drawRoundRect(barRectF, cornerRadiusX, cornerRadiusY, this.mRoundRectPaint);
        this.mRoundPaint.setColor(mRoundRectColor);
        canvas.drawCircle((float) this.mXCenter, (float) this.mYCenter, this.mRoundRadius, this.mRoundPaint);
        canvas.drawCircle((float) this.mXCenter, (float) this.mYCenter, this.mRoundRadius, this.mCirclePaint);
    }


    /**
     * progress is expected in -100..100. While a side's flag is false, that side is cleared first,
     * so it shows only the current reading. Once the flag is true, min/max keep the farthest point
     * reached.
     */
    public void postInvalidate(int progress) {
        if (RCCalibrateView.mCalibrateResultMaps.get("WHEEL_LEFT").equals(false)) {
            leftProRectF.setEmpty();
        }
        if (RCCalibrateView.mCalibrateResultMaps.get("WHEEL_RIGHT").equals(false)) {
            rightProRectF.setEmpty();
        }
        if (RCCalibrateView.mCalibrateResultMaps.get("WHEEL_ZERO").equals(true)) {
            mRoundRectColor = 0xff0378FF;
        } else {
            mRoundRectColor = 0xffFFFFFF;
        }
        if (0 > progress) {
            float leftPx = pro2px(progress, mXCenter);
            if (!leftProRectF.isEmpty()) {
                leftPx = Math.min(leftPx, leftProRectF.left);
            }
            // The fill runs 5px past the centre so it meets the right fill under the circle
            // without a gap.
            leftProRectF.set(leftPx, mYCenter - mBarHeight / 2.0F, mXCenter + 5, mYCenter + mBarHeight / 2.0F);
        } else if (0 < progress) {
            float rightPx = pro2px(progress, mXCenter);
            if (!rightProRectF.isEmpty()) {
                rightPx = Math.max(rightPx, rightProRectF.right);
            }
            rightProRectF.set(mXCenter - 5, mYCenter - mBarHeight / 2.0F, rightPx, mYCenter + mBarHeight / 2.0F);
        }
        // Calls the framework's no-argument postInvalidate, so this method can be called from a
        // non-UI thread.
        this.postInvalidate();
    }

    /**
     * Fresh empty rectangles drop any extent kept by the min/max logic, and the circle goes back
     * to white.
     */
    public void resetProgress() {
        leftProRectF = new RectF();
        rightProRectF = new RectF();
        mRoundRectColor = 0xffFFFFFF;
        postInvalidate();
    }

    /**
     * Maps -100..100 onto the bar. With width 1000 and margin 280, each unit is 440/200 = 2.2px.
     * Then -100 gives 500 - 220 = 280, the bar's left edge, and 100 gives 720. The cast truncates
     * toward zero.
     */
    private float pro2px(int pro,int middle) {
        return  middle + (int) (pro * (( middle * 2f - margin * 2) / 200f));
    }
}
