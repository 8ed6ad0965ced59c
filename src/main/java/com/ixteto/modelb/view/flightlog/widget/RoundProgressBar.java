/*
 * Draws a circular battery-style gauge: a thin outline circle plus a progress ring or pie split
 * into colour bands, red up to progress 10, yellow up to 25 and green above. Band sweeps are
 * measured against max. The colour, width, max and style attributes come from the styleable, and
 * the ring width is scaled to the screen against a 1920x1080 reference. setProgress clamps its
 * input and posts a redraw, so it can be called from any thread.
 */
package com.ixteto.modelb.view.flightlog.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.utils.ScreenAdapterUtils;
import com.ixteto.util.log.IxtetoLog;

public class RoundProgressBar extends View {

    /**
     * 画笔对象
     */
    private Paint paint = new Paint();
    /**
     * Band colours come from app resources, not from attributes.
     */
    private int roundProgressColorGreen;
    private int roundProgressColorRed;
    private int roundProgressColorYellow;
    private int roundColor;

    /**
     * 圆环的宽度
     */
    private float roundWidth = 4;

    /**
     * 最大进度
     */
    private int max;

    /**
     * 当前进度
     */
    private int progress;
    /**
     * 进度的风格，实心或者空心
     */
    private int style;

    /**
     * Values for style: STROKE draws the bands as ring arcs, FILL draws them as pie wedges.
     */
    public static final int STROKE = 0;
    public static final int FILL = 1;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundProgressBar);
        // Styleable values are read by index in the attribute order of
        // R.styleable.RoundProgressBar; index 1 is the outline colour, which defaults to 0.
        roundColor = mTypedArray.getColor(1, 0); // 获取自定义属性和默认值
        roundProgressColorRed = context.getResources().getColor(R.color.fly_warn_red);
        roundProgressColorGreen = context.getResources().getColor(R.color.green_light);

        roundProgressColorYellow = context.getResources().getColor(R.color.color_yellow);
        // Index 3 overrides the ring width, index 0 gives max (default 100) and index 4 gives the
        // style (default STROKE).
        roundWidth = mTypedArray.getDimension(3, roundWidth);
        max = mTypedArray.getInteger(0, 100);
        style = mTypedArray.getInt(4, STROKE);

        ScreenAdapterUtils.getInstance(context, 1920, 1080).adapterViewW(this);
        // Scales the ring width by the same width ratio that adapterViewW applies to the view, so
        // the ring keeps its proportion.
        roundWidth = ScreenAdapterUtils.getInstance(context, 1920, 1080).getWidthScale() * roundWidth;
        // A TypedArray must be recycled once its values are read.
        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCycle(paint, canvas);
    }

    private void drawCycle(Paint paint, Canvas canvas) {
        // 圆心的x坐标
        int centre = getWidth() / 2;
        // 半径
        int radius = (int) (centre - roundWidth / 2);
        // Both centre coordinates use half the width, so the drawing is laid out as if the view
        // were square. The radius leaves half the ring width so the thick stroke stays inside: at
        // width 100 and ring 8, centre is 50, radius is 46 and the ring spans 42 to 50.
        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2); // 设置中间圆的笔触
        paint.setAntiAlias(true); // 消除锯齿
        canvas.drawCircle(centre, centre, centre, paint);

        paint.setStrokeWidth(2);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        //定义的圆弧的形状和大小的界限
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限
        switch (style) {
            case STROKE: {
                paint.setStyle(Paint.Style.STROKE);
                // Angles run clockwise from 3 o'clock, so -270 starts at the bottom. With max 100,
                // red spans 36 degrees up to -234 and yellow 54 degrees up to -180, the fixed
                // starts of the later bands. Sweeps use integer division: progress 7 gives
                // 2520/100 = 25 degrees.
                if (progress <= 10) {
                    paint.setColor(roundProgressColorRed);
                    canvas.drawArc(oval, -270, 360 * progress / max, false, paint); // 根据进度画圆弧
                } else if (progress > 10 && progress <= 25) {
                    paint.setColor(roundProgressColorRed);
                    canvas.drawArc(oval, -270, 360 * 10 / max, false, paint); // 根据进度画圆弧
                    paint.setColor(roundProgressColorYellow);
                    canvas.drawArc(oval, -234, 360 * (progress - 10) / max, false, paint); // 根据进度画圆弧
                } else {
                    paint.setColor(roundProgressColorRed);
                    canvas.drawArc(oval, -270, 360 * 10 / max, false, paint); // 根据进度画圆弧
                    paint.setColor(roundProgressColorYellow);
                    canvas.drawArc(oval, -234, 360 * 15 / max, false, paint); // 根据进度画圆弧
                    paint.setColor(roundProgressColorGreen);
                    canvas.drawArc(oval, -180, 360 * (progress - 25) / max, false, paint); // 根据进度画圆弧
                }
                break;
            }
            case FILL: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // Zero progress draws no wedge; in STROKE style a zero sweep is still passed to
                // drawArc.
                if (progress != 0) {
                    if (progress <= 10) {
                        paint.setColor(roundProgressColorRed);
                        // useCenter set to true closes each arc through the centre, which makes a
                        // wedge.
                        canvas.drawArc(oval, -270, 360 * progress / max, true, paint); // 根据进度画圆弧
                    } else if (progress > 10 && progress <= 25) {
                        paint.setColor(roundProgressColorRed);
                        canvas.drawArc(oval, -270, 360 * 10 / max, true, paint); // 根据进度画圆弧
                        paint.setColor(roundProgressColorYellow);
                        canvas.drawArc(oval, -234, 360 * (progress - 10) / max, true, paint); // 根据进度画圆弧
                    } else {
                        paint.setColor(roundProgressColorRed);
                        canvas.drawArc(oval, -270, 360 * 10 / max, true, paint); // 根据进度画圆弧
                        paint.setColor(roundProgressColorYellow);
                        canvas.drawArc(oval, -234, 360 * 15 / max, true, paint); // 根据进度画圆弧
                        paint.setColor(roundProgressColorGreen);
                        canvas.drawArc(oval, -180, 360 * (progress - 25) / max, true, paint); // 根据进度画圆弧
                    }
                }
                break;
            }

        }

    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     *
     * @param max
     */
    public synchronized void setMax(int max) {
        // Zero is accepted, and the current progress is not clamped again to a smaller max.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 获取进度.需要同步
     *
     * @return
     */
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     *
     * @param progress
     */
    public synchronized void setProgress(int progress) {
        // Out-of-range values are clamped, not rejected: -5 is logged and becomes 0, and 150 with
        // max 100 becomes 100.
        if (progress < 0) {
            IxtetoLog.e("setProgress", "battery progress:" + progress);
            progress = 0;
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            // postInvalidate queues onDraw on the UI thread, so this setter may be called from a
            // worker thread.
            postInvalidate();
        }

    }

}
