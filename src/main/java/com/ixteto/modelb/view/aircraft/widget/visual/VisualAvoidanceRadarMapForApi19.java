/*
 * Draws an obstacle radar as four 15-degree wedges fanned across the top of a circle, with a
 * distance label near the bottom edge. A caller thread hands four distance values to
 * updateNewValues, which snaps them to levels and animates toward them over 15 frames. Each frame
 * goes through update, which turns every value into a wedge width, an arc radius, a color and a
 * radial gradient, then posts a redraw. onDraw reads those fields under the same lock that update
 * holds, and valueLock lets only one update or clear run at a time, dropping any call that arrives
 * meanwhile.
 */
package com.ixteto.modelb.view.aircraft.widget.visual;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.ixteto.modelblib.util.TransformUtils;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 雷达图
 */
public class VisualAvoidanceRadarMapForApi19 extends VisualAvoidanceBaseRadarMap {

    public VisualAvoidanceRadarMapForApi19(Context context) {
        super(context);
        init(context);
    }

    public VisualAvoidanceRadarMapForApi19(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VisualAvoidanceRadarMapForApi19(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    /**
     * CenterPointY copies CenterPointX, so the circle sits in the top square of the view, touching
     * its left, right and top edges.
     */
    private float CenterPointX, CenterPointY; // 圆心点
    private RectF rectF0, rectF1, rectF2, rectF3; // 扇形颜色范围
    /**
     * Fraction of the radius at which each wedge's arc line is drawn; getRectFValue keeps it
     * between about 0.7 and 0.85 for inputs from 0 to 2000.
     */
    private float ratio0, ratio1, ratio2, ratio3;//扇形颜色变化比例
    private float radius;  //半径
    private RectF rectF_Circle;
    private Paint mPaint0, mPaint1, mPaint2, mPaint3; // 扇形画笔

    private Paint mTextBgPaint;
    private Paint mTextPaint;
    private Paint mLinePaint;
    private float mTxtHeight;
    private float maxTxtWidth;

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
        mTextPaint.setShadowLayer(10, 5, 5, Color.BLACK);

        // 弧线画笔
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(8);
        // 扇形画笔
        mPaint0 = new Paint();
        mPaint0.setAntiAlias(true);
        mPaint0.setStyle(Paint.Style.FILL);

        mPaint1 = new Paint();
        mPaint1.setAntiAlias(true);
        mPaint1.setStyle(Paint.Style.FILL);

        mPaint2 = new Paint();
        mPaint2.setAntiAlias(true);
        mPaint2.setStyle(Paint.Style.FILL);

        mPaint3 = new Paint();
        mPaint3.setAntiAlias(true);
        mPaint3.setStyle(Paint.Style.FILL);
    }

    @Override
    public void clearAllValues() {
        // Returns at once, rather than waiting, if the view has no width yet or an update or clear
        // is already running. 2000 is the far end of every scale below: the wedge narrows to 0
        // degrees and its color fades to transparent, so this empties the radar. The label keeps
        // its old text because updateText is false.
        if (getWidth() == 0 || !valueLock.compareAndSet(false, true)) {
            return;
        }
        synchronized (lock) {
            update(new float[]{2000f, 2000f, 2000f, 2000f}, false);
            Arrays.fill(valuesCache, 2000f);
        }
        valueLock.set(false);
    }

    /**
     * Full width of one wedge; the four wedges together span 60 degrees.
     */
    private final float sweepAngle = 15f;   // 扫描角度
    private float sweepAngle0 = sweepAngle, sweepAngle1 = sweepAngle, sweepAngle2 = sweepAngle, sweepAngle3 = sweepAngle; // 扇形角度
    private String minValueString = "";
    /**
     * Set by whichever update or clear gets in first and cleared when it ends; calls made in
     * between are dropped, not queued.
     */
    private final AtomicBoolean valueLock = new AtomicBoolean(false);
    /**
     * Guards the drawing fields between the thread running update and onDraw on the UI thread.
     */
    private final Object lock = new Object();
    /**
     * Targets of the last finished animation and the start point of the next one. Starting at 2000
     * means the first update animates in from an empty radar.
     */
    private final float[] valuesCache = new float[]{2000f, 2000f, 2000f, 2000f};
    /**
     * Scratch buffer reused for every animation frame.
     */
    private final float[] valuesTemp = new float[4];
    /**
     * 15 frames 30 ms apart make each animation last about 450 ms.
     */
    private final int mAnimFrameSize = 15;
    private final long mAnimFrameInterval = 30L;

    @Override
    public void updateNewValues(float[] values) {
        if (values == null || values.length < 4 || getWidth() == 0 || (!isValuesChanged(valuesCache, values))
                || !valueLock.compareAndSet(false, true)) {
            return;
        }
        // Overwrites the caller's array in place with the value of the level that each entry falls
        // into.
        for (int i = 0; i < values.length; i++) {
            values[i] = AvoidanceRadarValueLevel.find(values[i]).getValue();
        }
        for (int i = 0; i < mAnimFrameSize; i++) {
            synchronized (lock) {
                for (int j = 0; j < valuesTemp.length; j++) {
                    // Linear step from the cached value to the target, reaching the target on the
                    // last frame. Example: cache 2000, target 500 gives 1900 on frame 0 and
                    // exactly 500 on frame 14.
                    valuesTemp[j] = ((values[j] - valuesCache[j]) / mAnimFrameSize) * (i + 1) + valuesCache[j];
                }
                // Only the last frame refreshes the label, so the text never shows intermediate
                // distances.
                update(valuesTemp, i == mAnimFrameSize - 1);
            }
            // Sleeping outside the synchronized block lets onDraw take the lock and draw each
            // frame; the calling thread blocks for the whole animation.
            SystemClock.sleep(mAnimFrameInterval);
        }
        // Runs only after the last frame, so an animation that is cut short leaves the cache at
        // its old values.
        System.arraycopy(values, 0, valuesCache, 0, valuesCache.length);
        valueLock.set(false);
    }

    private boolean isValuesChanged(float[] sensorValues, float[] values) {
        // Compares only as many entries as sensorValues holds, four here.
        for (int i = 0; i < sensorValues.length; i++) {
            if (values[i] != sensorValues[i]) {
                return true;
            }
        }
        return false;
    }

    private void update(float[] values, boolean updateText) {
        // Geometry and text metrics are rebuilt only when the integer half-width changes, which
        // includes the first call, when CenterPointX is still 0.
        if (CenterPointX != getWidth() / 2) {
            CenterPointX = getWidth() / 2;
            CenterPointY = CenterPointX;//圆心
            radius = getWidth() * 0.5f;//半径
            rectF_Circle = new RectF(CenterPointX - radius, CenterPointY - radius, CenterPointX + radius, CenterPointY + radius);
            mTextPaint.setStrokeWidth(5);
            mTextPaint.setTextSize(getHeight() / 8);
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            mTxtHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
            // The width of "15.0m" sizes the label background no matter what the text actually is.
            maxTxtWidth = mTextPaint.measureText("15.0m", 0, 5);
        }
        if (updateText) {
            minValueString = getMinValue(values);
        }
        sweepAngle0 = getSweepAngle(values[0]);
        sweepAngle1 = getSweepAngle(values[1]);
        sweepAngle2 = getSweepAngle(values[2]);
        sweepAngle3 = getSweepAngle(values[3]);

        ratio0 = getRectFValue(values[0]);
        ratio1 = getRectFValue(values[1]);
        ratio2 = getRectFValue(values[2]);
        ratio3 = getRectFValue(values[3]);
        rectF0 = getRectF(ratio0);
        rectF1 = getRectF(ratio1);
        rectF2 = getRectF(ratio2);
        rectF3 = getRectF(ratio3);

        int color = getLevelColor(values[0]);
        mPaint0.setColor(color);
        color = getColorFromAlpha(color, ratio0);
        // The gradient is transparent from the center out to ratio0 of the radius, jumps to the
        // wedge color there, then fades to transparent at the rim. This gives a colored band just
        // outside the arc line.
        mPaint0.setShader(new RadialGradient(CenterPointX, CenterPointY, radius, new int[]{Color.TRANSPARENT, Color.TRANSPARENT, color, Color.TRANSPARENT}, new float[]{0f, ratio0, ratio0, 1f}, Shader.TileMode.CLAMP));

        color = getLevelColor(values[1]);
        mPaint1.setColor(color);
        color = getColorFromAlpha(color, ratio1);
        mPaint1.setShader(new RadialGradient(CenterPointX, CenterPointY, radius, new int[]{Color.TRANSPARENT, Color.TRANSPARENT, color, Color.TRANSPARENT}, new float[]{0f, ratio1, ratio1, 1f}, Shader.TileMode.CLAMP));

        color = getLevelColor(values[2]);
        mPaint2.setColor(color);
        color = getColorFromAlpha(color, ratio2);
        mPaint2.setShader(new RadialGradient(CenterPointX, CenterPointY, radius, new int[]{Color.TRANSPARENT, Color.TRANSPARENT, color, Color.TRANSPARENT}, new float[]{0f, ratio2, ratio2, 1f}, Shader.TileMode.CLAMP));

        color = getLevelColor(values[3]);
        mPaint3.setColor(color);
        color = getColorFromAlpha(color, ratio3);
        mPaint3.setShader(new RadialGradient(CenterPointX, CenterPointY, radius, new int[]{Color.TRANSPARENT, Color.TRANSPARENT, color, Color.TRANSPARENT}, new float[]{0f, ratio3, ratio3, 1f}, Shader.TileMode.CLAMP));
        // postInvalidate rather than invalidate, because update runs on the caller's thread.
        this.postInvalidate();
    }

    //---------相关计算-------------------------------------------------------------

    // 取最小距离值并转为显示文字
    private String getMinValue(float[] values) {
        float minValue = values[0];
        for (int i = 1; i < values.length; i++) {
            if (minValue > values[i]) {
                minValue = values[i];
            }
        }
        // Distances at or below 0 or above 1500 give an empty label, and drawText then skips the
        // background. The value is divided by 100 before being passed as meters; values under 75
        // show a fixed "0.5m".
        if (minValue <= 0|| minValue > 1500) {
            return "";
        } else if (TransformUtils.isEnUnit()) {
            return TransformUtils.meter2feet(minValue / 100, 0) + TransformUtils.getUnitMeterStrEn();
        } else if (minValue < 75) {
            return "0.5m";
        } else {
            // Doubles the meter value, passes it through getFloatValue with 0, then halves the
            // result. Example: 830 becomes 16.6 before getFloatValue.
            return TransformUtils.getFloatValue(minValue * 2 / 100, 0) / 2f + "m";
        }
    }

    // 距离值不小于1500时扫描角度随距离增大而减小，最大15度
    private float getSweepAngle(float defValue) {
        if (defValue == AvoidanceRadarValueLevel.LEVEL_LIGHT_WEAK.getValue()) {
            return sweepAngle;
        } else if (defValue >= 1500) {
            // Narrows linearly from 15 degrees at 1500 to 0 at 2000 and beyond. Example: 1750
            // gives 15 - 250*15/500 = 7.5.
            return sweepAngle - ((Math.min(defValue, 2000) - 1500) * sweepAngle / (2000 - 1500));
        }
        return sweepAngle;
    }

    // 根据距离值计算弧线所在半径比例
    private float getRectFValue(float value) {
        if (value == AvoidanceRadarValueLevel.LEVEL_LIGHT_WEAK.getValue()) {
            return 0.8f;
        }
        float ratio = 0;
        if (value < 500) { //0.2000 - 0.2500
            ratio += 0.2f + value * 0.0001f;
        } else if (value < 1000) { //0.2500 - 0.3000
            ratio += 0.25f + (value - 500) * 0.0001f;
        } else if (value < 1500) {
            ratio += 0.3f;
        } else if (value >= 1500) { // [1500, +∞)
            ratio += 0.3f + (Math.min(value, 2000) - 1500) * 0.0001f;
        }
        // Reduces to ratio + 0.5. Examples: 0 gives 0.7, 250 gives 0.725, 1200 gives 0.8 and 2000
        // gives 0.85, so nearer obstacles put the arc closer to the center.
        return 1 - (0.3f - ratio + 0.2f);
    }

    private RectF getRectF(float wedge_area) {
        return new RectF(CenterPointX - radius * wedge_area, CenterPointY - radius * wedge_area, CenterPointX + radius * wedge_area, CenterPointY + radius * wedge_area);
    }

    private final ArgbEvaluator evaluator = new ArgbEvaluator();

    private int getLevelColor(float defValue) {
        if (defValue == AvoidanceRadarValueLevel.LEVEL_LIGHT_WEAK.getValue()) {
            return Color.GRAY;
        }
        int color = Color.TRANSPARENT;
        // Colors run from red at 200 and below, through 0xFFE56700, yellow and green, to
        // transparent at 2000. Each band between two fixed colors is a linear blend. Example:
        // 962.5 is halfway between yellow and green.
        if (defValue >= 1500) {//[1500, +∞)
            float fraction = (Math.min(defValue, 2000) - 1500) / (2000 - 1500f);
            color = (int) evaluator.evaluate(fraction, Color.GREEN, Color.TRANSPARENT);
        } else if (defValue >= 1025 && defValue < 1500) {//[1025-1500)
            color = Color.GREEN;
        } else if (defValue >= 900 && defValue < 1025) {//[900-1025)
            float fraction = (defValue - 900) / (1025 - 900f);
            color = (int) evaluator.evaluate(fraction, Color.YELLOW, Color.GREEN);
        } else if (defValue >= 600 && defValue < 900) { //[600-900)
            color = Color.YELLOW;
        } else if (defValue >= 500 && defValue < 600) { //[500-600)
            float fraction = (defValue - 500) / (600 - 500f);
            color = (int) evaluator.evaluate(fraction, 0xFFE56700, Color.YELLOW);
        } else if (defValue >= 325 && defValue < 500) { //[325-500)
            color = 0xFFE56700;
        }

        // This is a separate if, not part of the chain above, because that chain leaves everything
        // below 325 transparent; this step fills in the red range.
        if (defValue >= 200 && defValue < 325) {
            float fraction = (defValue - 200) / (325 - 200f);
            color = (int) evaluator.evaluate(fraction, Color.RED, 0xFFE56700);
        } else if (defValue < 200) {
            color = Color.RED;
        }
        return color;
    }

    private int getColorFromAlpha(int color, float alpha) {
        // Blends the color toward transparent by 1 - alpha. Example: a ratio of 0.8 moves every
        // channel, including alpha, 20% of the way to transparent.
        return (int) evaluator.evaluate(1 - alpha, color, Color.TRANSPARENT);
    }

    //---------相关计算结束-------------------------------------------------------------

    @Override
    protected void onDraw(Canvas canvas) {
        // Until the first update sets the geometry, only the superclass drawing runs.
        if (rectF_Circle != null) {
            synchronized (lock) {
                drawText(canvas);
                drawArc(canvas);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * 画扇形及弧线
     *
     * @param canvas
     */
    private void drawArc(Canvas canvas) {
        if (rectF0 != null) {
            // Canvas angles run clockwise from 3 o'clock, so the wedges cover -120 to -60 degrees
            // around straight up. A narrowed wedge shifts by half the lost width to stay centered;
            // a sweep of 7.5 starts at -116.25.
            drawArc(canvas, rectF_Circle, rectF0, -120 + (15 - sweepAngle0) / 2, sweepAngle0, mPaint0);
        }
        if (rectF1 != null) {
            drawArc(canvas, rectF_Circle, rectF1, -105 + (15 - sweepAngle1) / 2, sweepAngle1, mPaint1);
        }
        if (rectF2 != null) {
            drawArc(canvas, rectF_Circle, rectF2, -90 + (15 - sweepAngle2) / 2, sweepAngle2, mPaint2);
        }
        if (rectF3 != null) {
            drawArc(canvas, rectF_Circle, rectF3, -75 + (15 - sweepAngle3) / 2, sweepAngle3, mPaint3);
        }
    }

    private void drawArc(Canvas canvas, RectF rectFCircle, RectF rectF, float startAngle, float sweepAngle, Paint mPaint) {
        // A narrowed wedge also fades: 7.5 degrees gives alpha 127. The setColor call in update
        // restores the color's own alpha each frame, so the fading does not build up across
        // frames.
        if (sweepAngle != this.sweepAngle) {
            mPaint.setAlpha((int) (0xFF * sweepAngle / this.sweepAngle));
        }
        Path path1 = new Path();// 扇形
        path1.addArc(rectFCircle, startAngle, sweepAngle);
        // Closing the arc to the center turns it into a filled pie slice; the gradient shader
        // decides where it is visible.
        path1.lineTo(CenterPointX, CenterPointY);
        canvas.drawPath(path1, mPaint);

        Path path = new Path();  // 弧线
        path.addArc(rectF, startAngle, sweepAngle);
        mLinePaint.setColor(mPaint.getColor());
        // The arc line fades at half the wedge's rate, so 7.5 degrees gives alpha 63; a full-width
        // wedge gets a fully opaque line.
        if (sweepAngle != this.sweepAngle) {
            mLinePaint.setAlpha((int) (0xFF * sweepAngle / (this.sweepAngle * 2)));
        } else {
            mLinePaint.setAlpha(0xFF);
        }
        canvas.drawPath(path, mLinePaint);
    }

    private void drawText(Canvas canvas) {
        // The rounded background spans 1.4 times the "15.0m" width, sits between 1.8 and 0.8 text
        // heights above the bottom, and has corners of half the text height.
        if (minValueString.length() > 0) {
            RectF textBgRect = new RectF(CenterPointX - maxTxtWidth * .7f, this.getHeight() - mTxtHeight * 1.8f,
                    CenterPointX + maxTxtWidth * .7f, this.getHeight() - mTxtHeight * .8f);
            canvas.drawRoundRect(textBgRect, mTxtHeight / 2, mTxtHeight / 2, mTextBgPaint);
        }
        float txtWidth = mTextPaint.measureText(minValueString, 0, minValueString.length());
        // The baseline sits one text height above the bottom, inside the background drawn above.
        canvas.drawText(minValueString, CenterPointX - txtWidth / 2, this.getHeight() - mTxtHeight, mTextPaint);
    }
}
