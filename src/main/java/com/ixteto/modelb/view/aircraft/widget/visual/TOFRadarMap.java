/*
 * Draws a downward fan-shaped radar sector whose inner edge, color and label follow the nearest
 * obstacle distance. updateNewValues maps a raw distance to a level value, then animates from the
 * previous level in 15 blocking steps. Each step goes through updateAllParams, which rebuilds the
 * filled sector path, the colored inner arc and the radial gradient under a shared lock, then
 * posts a redraw. onDraw takes the same lock to paint the paths and the distance label. An
 * AtomicBoolean drops any update that arrives while another is still running, and updates are
 * skipped until the view has a width.
 */
package com.ixteto.modelb.view.aircraft.widget.visual;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.modelblib.util.TransformUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class TOFRadarMap extends View {

    /**
     * Canvas angles run clockwise from 3 o'clock, so the sector spans 75° to 105°, centered
     * straight down from the center point.
     */
    private final float startAngle = 75;
    private final float sweepAngle = 30;

    private String minValueString = "";

    /**
     * Geometry recomputed in updateAllParams only when the width changes; the center sits at
     * (width/2, height - width) with a radius of 0.9 × width.
     */
    private float CenterPointX;
    private float CenterPointY;
    private float radius;
    private float outerEndX;
    private float outerEndY;

    private Paint mPaint;

    private Paint mTextPaint;

    private Paint mTextBgPaint;
    private float mTxtHeight;
    private float maxTxtWidth;

    private Paint mLinePaint;

    private RectF rectF_Outer;
    private RectF rectF_Inside;

    private Path radarPath = new Path();
    private Path linePath = new Path();

    /**
     * valueLock lets an update be rejected instead of queued; lock keeps onDraw from reading the
     * paths and paints while updateAllParams replaces them.
     */
    private final AtomicBoolean valueLock = new AtomicBoolean(false);
    private final Object lock = new Object();

    private PathMeasure measure;

    /**
     * valuesCache is the last settled level value and the starting point of the next animation;
     * 2000 is the farthest value.
     */
    private float valuesCache = 2000;
    private float valuesTemp = 2000;

    /**
     * 15 frames at 30 ms each give an animation of about 450 ms.
     */
    private final int mAnimFrameSize = 15;
    private final long mAnimFrameInterval = 30;

    private float[] pos = new float[2];
    private float[] tan = new float[2];

    public TOFRadarMap(Context context) {
        super(context);
        init(context);
    }

    public TOFRadarMap(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TOFRadarMap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mTextBgPaint = new Paint();
        mTextBgPaint.setAntiAlias(true);
        mTextBgPaint.setStyle(Paint.Style.FILL);
        mTextBgPaint.setColor(Color.RED);
        mTextBgPaint.setAlpha(150);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setStrokeWidth(5);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(8);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 清除所有的radar值
     */
    public void clearAllValues(){
        // Skips the call before layout, or while an update holds the lock.
        if (getWidth() == 0 || !valueLock.compareAndSet(false, true)) {
            return;
        }
        minValueString = "";
        // At 2000, getLevelColor gives a fully transparent color, and the empty label hides the
        // text pill, so nothing visible is left.
        updateAllParams(2000);
        valueLock.set(false);
    }

    /**
     * 更新radar数据，带有动画
     */
    public void updateNewValues(float currentMin) {
        // SystemClock.sleep blocks the calling thread for about 450 ms, so this belongs off the
        // main thread; redraws go through postInvalidate.
        if (getWidth() == 0 || !valueLock.compareAndSet(false, true)) {
            return;
        }
        String string = getMinValue(currentMin);
        float newValues = AvoidanceRadarValueLevel.find(currentMin).getValue();
        // When the level is unchanged, only the label is refreshed, but the call still sleeps 450
        // ms while holding valueLock, so updates arrive at most about once per animation length.
        if(valuesCache == newValues){
            if(!minValueString.equals(string)){
                minValueString = string;
                updateAllParams(valuesCache);
            }
            SystemClock.sleep(450);
            valueLock.set(false);
            return;
        }
        minValueString = string;
        for (int i = 0; i < mAnimFrameSize; i++) {//大约450ms
            // Linear steps: from 2000 to 500 the step is -100, so frames draw 1900, 1800, … 500.
            valuesTemp = valuesCache + (newValues - valuesCache) / mAnimFrameSize * (i + 1);
            updateAllParams(valuesTemp);
            SystemClock.sleep(mAnimFrameInterval);
        }
        valuesCache = newValues;
        valueLock.set(false);
    }

    private String getMinValue(float currentMin) {
        // The result is empty for distances of 0 or less and above 1500, which also hides the pill
        // in drawText.
        currentMin = Math.min(currentMin, 2000.0f);
        String dangerText = "";
        if (currentMin > 0 && currentMin <= 1500.0f) {
            if(TransformUtils.isEnUnit()){
                return TransformUtils.meter2feet(currentMin / 100.0f,0) + TransformUtils.getUnitMeterStrEn();
            }
            // Below 75 the label is fixed at "0.5m".
            if (currentMin < 75) {//最近的一个区域
                dangerText = "0.5m";
            } else {
                // Doubling the distance in meters before getFloatValue and halving afterwards sets
                // the label's granularity; for 230 the argument is 4.6.
                dangerText = (TransformUtils.getFloatValue(currentMin * 2 / 100.0f,0) / 2) + "m";
            }
        }
        return dangerText;
    }

    public void updateAllParams(float min) {
        synchronized (lock) {
            // getWidth() / 2 is integer division, so the center is a whole pixel; this check makes
            // the geometry follow size changes without rebuilding it on every frame.
            if (this.CenterPointX != getWidth() / 2 ) {
                this.CenterPointX = getWidth() / 2;
                this.CenterPointY = getHeight() - getWidth();
                this.radius = getWidth() * 0.9f;
                mTextPaint.setTextSize(getHeight() / 8);
                Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
                mTxtHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
                maxTxtWidth = mTextPaint.measureText("15.0m", 0, 5);

                this.rectF_Outer = new RectF(CenterPointX - radius, CenterPointY - radius, CenterPointX + radius, CenterPointY + radius);

                radarPath = new Path();
                radarPath.addArc(rectF_Outer, startAngle, sweepAngle);
                PathMeasure pathMeasure = new PathMeasure(radarPath, false);
                // Stores the end of the outer arc (the 105° point), which the closing line of the
                // sector path needs below.
                pathMeasure.getPosTan(pathMeasure.getLength(), pos, tan);
                this.outerEndX = pos[0];
                this.outerEndY = pos[1];
            }

            float ratio = getRectRatio(min);
            this.rectF_Inside = getRectF(ratio);
            int levelColor = getLevelColor(min);
            mLinePaint.setColor(levelColor);
            int fio = getColorFromAlpha(levelColor, 0.75f);
            // Transparent from the center out to the inner arc, then the level color at about 75%
            // strength, fading to transparent at the outer radius.
            mPaint.setShader(new RadialGradient(CenterPointX, CenterPointY, this.radius, new int[]{0, 0, fio, 0}, new float[]{0f, ratio, ratio, 1f}, Shader.TileMode.CLAMP));

            radarPath.rewind();
            // The inner arc is trimmed by 5° at each end (80° to 100°), so the sector's sides
            // slant outward to the full 75° to 105° outer arc.
            radarPath.addArc(rectF_Inside, startAngle + 5, sweepAngle - 10);//给个角度起点差
            this.radarPath.lineTo(this.outerEndX, this.outerEndY);
            radarPath.addArc(rectF_Outer, startAngle + sweepAngle, -sweepAngle);
            measure = new PathMeasure(radarPath, false);
            // Distance 0 on the path is the start of the inner arc, so the final lineTo closes the
            // outline back to where it began.
            measure.getPosTan(0, pos, tan);
            radarPath.lineTo(pos[0], pos[1]);

            linePath.rewind();
            linePath.addArc(rectF_Inside, startAngle + 5, sweepAngle - 10);//给个角度起点差
            postInvalidate();
        }
    }

    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private int getColorFromAlpha(int color, float ratio) {
        // Returns the color a quarter of the way toward fully transparent black, so alpha drops to
        // about three quarters.
        ratio = 1 - ratio;
        return (int) evaluator.evaluate(ratio, color, 0x00000000);
    }

    /**
     * 按距离取颜色，区间之间做渐变
     * @param min
     * @return
     */
    private int getLevelColor(float min) {
        Integer orangeColor = 0xFFE56700;

        int borderColor = 0;

        float transformColor;//平滑颜色，颜色渐变
        // From 1500 to 2000, green fades toward transparent, e.g. 1750 is halfway; distances
        // between bands blend the neighboring colors.
        if (min >= 1500) {
            borderColor = (int) evaluator.evaluate((Math.min(min, 2000) - 1500) / 500f, Color.GREEN, 0);
        } else if (min >= 1025 && min < 1500) {
            borderColor = Color.GREEN;
        }else if (min >= 900 && min < 1025) {
            // For example, 962.5 gives (62.5) / 125 = 0.5, halfway between yellow and green.
            transformColor = (min - 900) / 125f;//该距离值相对2，3级离，所占百分比比
            borderColor = (int) evaluator.evaluate(transformColor, Color.YELLOW, Color.GREEN);
        }else if (min >= 600 && min < 900) {
            borderColor = Color.YELLOW;
        }else if (min >= 500 && min < 600) {
            transformColor = (min - 500) / 100f;
            borderColor = (int) evaluator.evaluate(transformColor, orangeColor, Color.YELLOW);
        }else if (min >= 325 && min < 500) {
            borderColor = orangeColor;
        }

        // This check is separate from the chain above, which sets nothing below 325; NaN matches
        // neither and leaves 0, which is transparent.
        if (min >= 200 && min < 325) {
            transformColor = (min - 200) / 125f;
            borderColor = (int) evaluator.evaluate(transformColor, Color.RED, orangeColor);
        } else if (min < 200) {
            borderColor = Color.RED;
        }

        return borderColor;
    }

    private RectF getRectF(float ratio) {
        return new RectF(
                CenterPointX - radius * ratio,
                CenterPointY - radius * ratio,
                CenterPointX + radius * ratio,
                CenterPointY + radius * ratio
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rectF_Inside == null || rectF_Outer == null) {
            super.onDraw(canvas);
        } else {
            synchronized (lock) {
                canvas.drawPath(radarPath, mPaint);
                canvas.drawPath(linePath, mLinePaint);

                drawText(canvas);
            }
        }
    }

    private void drawText(Canvas canvas) {
        if(minValueString.length() > 0) {
            // The pill is sized from the width of "15.0m", so its size does not change with the
            // label.
            RectF txtRectF = new RectF(CenterPointX - maxTxtWidth * 0.7f, mTxtHeight * 1.2f, CenterPointX + maxTxtWidth * 0.7f, mTxtHeight * 2.2f);
            canvas.drawRoundRect(txtRectF, mTxtHeight / 2, mTxtHeight / 2, mTextBgPaint);
        }
        // The baseline sits at twice the text height, inside the pill that spans 1.2 to 2.2 text
        // heights.
        float minTxtWidth = mTextPaint.measureText(minValueString, 0, minValueString.length());
        canvas.drawText(minValueString, CenterPointX - minTxtWidth / 2, mTxtHeight * 2, mTextPaint);
    }

    /**
     * 按距离计算内圈半径比例
     * @param max
     * @return
     */
    private float getRectRatio(float max) {
        float percentRatio;
        // The result works out to 0.74 + percentRatio, so the inner radius ranges from 0.86 of the
        // radius at 0 to 0.88 at 1000 and above; for example, 750 gives 0.135, which returns
        // 0.875.
        if (max >= 1000) {
            percentRatio = 0.14f;
        } else if(max >= 500 && max < 1000) {
            percentRatio = 0.13f + (max - 500) * 2.0000003e-05f;//500到1000cm
        } else if (max < 500){
            percentRatio = 0.12f + max * 2.0000003e-05f;//0到500cm
        } else {
            percentRatio = 0;
        }
        return 1 - (0.14f - percentRatio + 0.12f);
    }

}
