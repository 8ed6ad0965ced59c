/*
 * Draws an obstacle radar across the top of a circle as four 15-degree sectors, each tinted by its
 * value and cut by a smoothed outline whose radius grows with that value, plus a text label for
 * the smallest value. updateNewValues and clearAllValues take four values, admit one caller at a
 * time through valueLock, and feed updateAllParams either once or over ten interpolated frames
 * while sleeping on the calling thread. updateAllParams rebuilds shaders and paths under lock and
 * calls postInvalidate, and onDraw reads the same state under that lock. Until the first update
 * has set the circle bounds, only the base class draws.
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
import android.graphics.SweepGradient;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.ixteto.modelblib.util.TransformUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class VisualAvoidanceRadarMapAboveApi19 extends VisualAvoidanceBaseRadarMap {

    /**
     * mPaint0 to mPaint3 fill sectors 0 to 3, clockwise from 240 degrees; mLinePaint strokes the
     * 8-pixel outline with a per-sector sweep gradient.
     */
    private Paint mLinePaint, mPaint0, mPaint1, mPaint2, mPaint3;
    private Paint mTextBgPaint;
    private Paint mTextPaint;
    /**
     * Both centre coordinates are set to half the view width, so the circle is placed as if the
     * view were square; radius is also half the width.
     */
    private float CenterPointX, CenterPointY;
    private float radius;

    /**
     * Line height and the width of "15.0m" at the label text size, used to size the rounded
     * background behind the label.
     */
    private float mTxtHeight;
    private float maxTxtWidth;

    /**
     * Android arc angles run clockwise from the positive x axis, so 240 to 300 degrees, with 270
     * straight up, spans the top of the circle in four 15-degree sectors.
     */
    private final float startAngle = 240f;
    private final float sweepAngle = 15f;
    private String minValueString = "";
    /**
     * Gate for updateNewValues and clearAllValues: a call that finds it taken returns at once, so
     * overlapping updates are dropped rather than queued.
     */
    private final AtomicBoolean valueLock = new AtomicBoolean(false);
    /**
     * Guards geometry, paints, paths, scratch points and the positions array, which
     * updateAllParams writes and onDraw reads.
     */
    private final Object lock = new Object();

    private RectF rectF_Circle;

    /**
     * Last applied values after quantizing; starting at 2000 makes the first update animate in
     * from the fully transparent state. valuesTemp is scratch for each frame.
     */
    private final float[] valuesCache = { 2000f, 2000f, 2000f, 2000f };
    private final float[] valuesTemp = new float[4];

    /**
     * Ten frames 24 ms apart, so an update with changed levels blocks its caller for about 240 ms.
     */
    private final int mAnimFrameSize = 10;
    private final long mAnimFrameInterval = 24;

    /**
     * Fraction of the radius over which each sector keeps its solid colour before fading to
     * transparent at the rim.
     */
    private float radialGradientRatio = 0.57f;
    private float offset = 1f;
    /**
     * Twelve stops for the twelve sweep-gradient colours, as fractions of a turn: transparent up
     * to 240 degrees, one colour per sector, and transparent after 300. The pairs around 255, 270
     * and 285 sit offset degrees apart to blend neighbours and are rewritten by getPositions.
     */
    private float positions[] = new float[]{0f, 2.0f / 3f, 2.0f / 3f, (255f - offset) / 360f, (255f + offset) / 360f, (270f - offset) / 360f, (270f + offset) / 360f, (285f - offset) / 360f, (285f + offset) / 360f,  5.0f / 6f, 5.0f / 6f, 1f};
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    public VisualAvoidanceRadarMapAboveApi19(Context context) {
        super(context);
        init(context);
    }

    public VisualAvoidanceRadarMapAboveApi19(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VisualAvoidanceRadarMapAboveApi19(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Only paint styles are set here; shaders, text size and geometry wait for updateAllParams
     * because they depend on the view size.
     */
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

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(8);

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
        // Skipped when the view has no width yet or another update holds valueLock; a skipped
        // clear is not retried.
        if (getWidth() == 0 || !valueLock.compareAndSet(false, true)) {
            return;
        }
        minValueString = "";
        // At 2000 every sector fades fully to transparent. valuesCache takes the cleared values,
        // so the next update is seen as a change and animates from the cleared state.
        float[] cleared = new float[]{2000f, 2000f, 2000f, 2000f};
        updateAllParams(cleared);
        System.arraycopy(cleared, 0, valuesCache, 0, cleared.length);
        valueLock.set(false);
    }

    @Override
    public void updateNewValues(float[] values) {
        // Rejects calls before layout, arrays shorter than four, and any call arriving while an
        // update or clear holds the gate.
        if (getWidth() == 0 ||
                values == null ||
                values.length < 4 ||
                !valueLock.compareAndSet(false, true)) {
            return;
        }
        // The label is computed from the raw values, before they are quantized below.
        String minStr = getMinValue(values);

        // Each element is replaced by the value of its level from AvoidanceRadarValueLevel.find,
        // so the caller's array is changed in place and only level changes start an animation.
        for (int i = 0; i < values.length; i++) {
            values[i] = AvoidanceRadarValueLevel.find(values[i]).getValue();
        }

        // With unchanged levels only the label may differ, so it is redrawn with the cached
        // values; the 100 ms sleep keeps the gate held, and calls from other threads in that time
        // return at once.
        if (!isValuesChanged(valuesCache, values)) {
            if (!minValueString.equals(minStr)) {
                minValueString = minStr;
                updateAllParams(valuesCache);
            }
            SystemClock.sleep(100);
            valueLock.set(false);
            return;
        }
        this.minValueString = minStr;
        // Linear interpolation in ten steps: frame i uses old + (new - old) / 10 * (i + 1), e.g.
        // old 2000 and new 1000 give 1900, 1800 and so on to 1000, so the last frame lands on the
        // new value.
        for (int i = 0; i < mAnimFrameSize; i++) {
            for (int j = 0; j < valuesTemp.length; j++) {
                valuesTemp[j] = (values[j] - valuesCache[j]) / mAnimFrameSize * (i + 1) + valuesCache[j];
            }
            updateAllParams(valuesTemp);
            SystemClock.sleep(mAnimFrameInterval);
        }
        // The cache takes the new values only after the last frame, so the next change
        // interpolates from here.
        System.arraycopy(values, 0, valuesCache, 0, valuesCache.length);
        valueLock.set(false);
    }

    /**
     * Takes the smallest value above zero and below the starting 2000, and labels it only when it
     * is at most 1500; the value is divided by 100 before being shown in metres or converted to
     * feet.
     */
    private String getMinValue(float[] values) {
        float min = 2000f;
        for (float value : values) {
            if (min > value && value > 0) {
                min = value;
            }
        }
        if (min > 0 && min <= 1500f) {
            if (TransformUtils.isEnUnit()) {
                return TransformUtils.meter2feet(min / 100f, 0) + TransformUtils.getUnitMeterStrEn();
            } else {
                // Below 75 the metric label is fixed at 0.5m. Otherwise the metre count is doubled
                // before TransformUtils.getFloatValue and halved after, e.g. 730 passes 14.6 and
                // the result is halved before "m" is appended.
                if (min < 75) {
                    return "0.5m";
                }
                return TransformUtils.getFloatValue((min * 2) / 100f, 0) / 2f + "m";
            }
        }
        return "";
    }

    /**
     * Compares the first four entries exactly; newValue must be at least as long as oldValue,
     * which the caller's length check ensures.
     */
    private boolean isValuesChanged(float[] oldValue, float[] newValue) {
        for (int i = 0; i < oldValue.length; i++) {
            if (newValue[i] != oldValue[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Public and callable from any thread: it rebuilds every shader and the outline under lock,
     * then postInvalidate, which may be called off the UI thread, schedules onDraw.
     */
    public void updateAllParams(float[] values) {
        synchronized (lock) {
            // Geometry and text metrics are recomputed only when the integer half-width changes;
            // since CenterPointX starts at 0, the first call does this for any width of 2 or more.
            if (CenterPointX != getWidth()/2){
                CenterPointX = getWidth()/2;
                CenterPointY = CenterPointX;
                radius = getWidth() * 0.5f;

                rectF_Circle = new RectF(
                        CenterPointX - radius,
                        CenterPointY - radius,
                        CenterPointX + radius,
                        CenterPointY + radius);

                mTextPaint.setStrokeWidth(5);
                // Text size is an eighth of the view height; maxTxtWidth fixes the background to
                // the width of "15.0m" whatever the current label says.
                mTextPaint.setTextSize(getHeight() / 8);
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                mTxtHeight = (int) Math.ceil(fm.descent - fm.ascent);
                maxTxtWidth = mTextPaint.measureText("15.0m", 0, 5);
            }

            //画扇形
            int color0 = getLevelColor(values[0]);
            // Each sector paint is solid from the centre to radialGradientRatio of the radius,
            // then fades to transparent at the rim.
            RadialGradient radialGradient0 = new RadialGradient(CenterPointX, CenterPointY, radius,
                    new int[]{color0, color0, Color.TRANSPARENT},
                    new float[]{0, radialGradientRatio, 1}, Shader.TileMode.CLAMP);
            mPaint0.setShader(radialGradient0);

            int color1 = getLevelColor(values[1]);
            RadialGradient radialGradient1 = new RadialGradient(CenterPointX, CenterPointY, radius,
                    new int[]{color1, color1, Color.TRANSPARENT},
                    new float[]{0, radialGradientRatio, 1}, Shader.TileMode.CLAMP);
            mPaint1.setShader(radialGradient1);

            int color2 = getLevelColor(values[2]);
            RadialGradient radialGradient2 = new RadialGradient(CenterPointX, CenterPointY, radius,
                    new int[]{color2, color2, Color.TRANSPARENT},
                    new float[]{0, radialGradientRatio, 1}, Shader.TileMode.CLAMP);
            mPaint2.setShader(radialGradient2);

            int color3 = getLevelColor(values[3]);
            RadialGradient radialGradient3 = new RadialGradient(CenterPointX, CenterPointY, radius,
                    new int[]{color3, color3, Color.TRANSPARENT},
                    new float[]{0, radialGradientRatio, 1}, Shader.TileMode.CLAMP);
            mPaint3.setShader(radialGradient3);

            // The outline stroke takes each sector's colour by angle; the stops from getPositions
            // decide whether neighbouring colours blend or switch abruptly.
            SweepGradient sweepGradient = new SweepGradient(CenterPointX, CenterPointY,
                    new int[]{Color.TRANSPARENT, Color.TRANSPARENT, color0, color0, color1, color1, color2, color2, color3, color3, Color.TRANSPARENT, Color.TRANSPARENT},
                    getPositions(values));
            mLinePaint.setShader(sweepGradient);

            // Points and paths are rebuilt on every frame; expandPath writes mpath and linePath,
            // which onDraw reads.
            ArrayList<Point> pointsHighLight = getPointList(values);
            expandPath(pointsHighLight);

            postInvalidate();
        }
    }

    /**
     * Mutates and returns the shared positions array. A boundary becomes a hard edge, with both
     * stops at the same angle, when either neighbour is above 1500; otherwise the stops sit offset
     * degrees either side, e.g. 254 and 256 at 255.
     */
    private float[] getPositions(float[] values) {
        // 区间1与区间2的分界
        if (values[0] > 1500 || values[1] > 1500) {
            positions[3] = 255f / 360f;
            positions[4] = 255f / 360f;
        } else {
            positions[3] = (255f - offset) / 360f;
            positions[4] = (255f + offset) / 360f;
        }
        // 区间2与区间3的分界
        if (values[1] > 1500 || values[2] > 1500) {
            positions[5] = 270f / 360f;
            positions[6] = 270f / 360f;
        } else {
            positions[5] = (270f - offset) / 360f;
            positions[6] = (270f + offset) / 360f;
        }
        // 区间3与区间4的分界
        if (values[2] > 1500 || values[3] > 1500) {
            positions[7] = 285f / 360f;
            positions[8] = 285f / 360f;
        } else {
            positions[7] = (285f - offset) / 360f;
            positions[8] = (285f + offset) / 360f;
        }
        return positions;
    }

    /**
     * Maps a value to a colour by bands, blending linearly with ArgbEvaluator where two colours
     * meet: below 200 red, 200 to 325 red to orange, 325 to 500 orange, 500 to 600 orange to
     * yellow, 600 to 900 yellow, 900 to 1025 yellow to green, 1025 to 1500 green, and from 1500 to
     * 2000 green fading to transparent.
     */
    private int getLevelColor(float value) {
        // The LEVEL_LIGHT_WEAK value is checked first and shows gray whatever band it would fall
        // in.
        if (value == AvoidanceRadarValueLevel.LEVEL_LIGHT_WEAK.getValue()) {
            return Color.GRAY;
        }
        int color = Color.RED;
        if (value >= 1500f) {
            // E.g. 1750 gives fraction 0.5, a half-transparent green; anything at or above 2000 is
            // clamped to fully transparent.
            float fraction = (Math.min(value, 2000f) - 1500f) / 500f;
            color = (int) evaluator.evaluate(fraction, Color.GREEN, Color.TRANSPARENT);
        } else if (value >= 1025f && value < 1500f) {
            color = Color.GREEN;
        } else if (value >= 900f && value < 1025f) {
            float fraction = (value - 900f) / 125f;
            color = (int) evaluator.evaluate(fraction, Color.YELLOW, Color.GREEN);
        } else if (value >= 600f && value < 900f) {
            color = Color.YELLOW;
        } else if (value >= 500f && value < 600f) {
            float fraction = (value - 500f) / 100f;
            color = (int) evaluator.evaluate(fraction, 0xFFE56700, Color.YELLOW);
        } else if (value >= 325f && value < 500f) {
            color = 0xFFE56700;
        } else if (value >= 200f && value < 325f) {
            float fraction = (value - 200f) / 125f;
            color = (int) evaluator.evaluate(fraction, Color.RED, 0xFFE56700);
        } else if (!(value < 200f)) {
            color = Color.TRANSPARENT;
        }
        return color;
    }

    // 获取圆各个点的位置 顺时针排序
    private ArrayList<Point> getPointList(float[] values){
        // Each sector adds start, middle and end points at its own radius ratio. Where
        // neighbouring ratios differ, the boundary splits into points offset degrees either side.
        // If one side is at or above 1500 and the other below, an extra boundary point takes the
        // ratio of the side below 1500, putting the step on the other side. Values of 1000 and
        // above share one ratio, so such neighbours keep a single point. The list holds 9 to 15
        // points.
        float ratio0 = getRectRatio(values[0]);
        float ratio1 = getRectRatio(values[1]);
        float ratio2 = getRectRatio(values[2]);
        float ratio3 = getRectRatio(values[3]);

        ArrayList<Point> pointList = new ArrayList<>();
        pointList.add(getPoint(240f,ratio0));
        pointList.add(getPoint(247.5f,ratio0));
        if (ratio0 == ratio1) {
            pointList.add(getPoint(255f,ratio0));
        } else {
            pointList.add(getPoint(255f - offset * 1,ratio0));
            if (values[0] >= 1500f && values[1] < 1500f) {
                pointList.add(getPoint(255f, ratio1));
            } else if (values[0] < 1500f && values[1] >= 1500f) {
                pointList.add(getPoint(255f, ratio0));
            }
            pointList.add(getPoint(255f + offset * 1, ratio1));
        }
        pointList.add(getPoint(262.5f,ratio1));
        if (ratio1 == ratio2){
            pointList.add(getPoint(270f,ratio1));
        }else {
            pointList.add(getPoint(270f - offset * 1,ratio1));
            if (values[1] >= 1500f && values[2] < 1500f) {
                pointList.add(getPoint(270f, ratio2));
            } else if (values[1] < 1500f && values[2] >= 1500f) {
                pointList.add(getPoint(270f, ratio1));
            }
            pointList.add(getPoint(270f + offset * 1,ratio2));
        }
        pointList.add(getPoint(277.5f,ratio2));
        if (ratio2 == ratio3){
            pointList.add(getPoint(285f,ratio2));
        }else {
            pointList.add(getPoint(285f - offset * 1,ratio2));
            if (values[2] >= 1500f && values[3] < 1500f) {
                pointList.add(getPoint(285f, ratio3));
            } else if (values[2] < 1500f && values[3] >= 1500f) {
                pointList.add(getPoint(285f, ratio2));
            }
            pointList.add(getPoint(285f + offset * 1,ratio3));
        }

        pointList.add(getPoint(292.5f,ratio3));

        pointList.add(getPoint(300f,ratio3));
        return pointList;
    }

    /**
     * Before updateAllParams sets rectF_Circle, only the base class draws; afterwards sectors,
     * outline and label are drawn under lock, so a background update cannot swap shaders or paths
     * mid-draw.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (rectF_Circle != null){
            synchronized (lock) {
                drawArc(canvas);
                drawHighlightLine(canvas);
                drawText(canvas);
            }
        }else {
            super.onDraw(canvas);
        }
    }

    /**
     * Sector order matches values 0 to 3, clockwise from 240 degrees.
     */
    private void drawArc(Canvas canvas) {
        drawArc(canvas, rectF_Circle, startAngle, sweepAngle, mPaint0);
        drawArc(canvas, rectF_Circle, 255f, 15f, mPaint1);
        drawArc(canvas, rectF_Circle, 270f, sweepAngle, mPaint2);
        drawArc(canvas, rectF_Circle, 285f, sweepAngle, mPaint3);
    }

    private Path radarPath = new Path();
    private Path mpath = new Path();
    private Path linePath = new Path();

    /**
     * Builds a wedge from the arc back to the centre and removes the area enclosed by mpath, so
     * each sector is filled only between the outline and the rim.
     */
    private void drawArc(Canvas canvas, RectF rf, float start, float sweep, Paint paint) {
        radarPath.rewind();
        radarPath.addArc(rf, start, sweep);
        radarPath.lineTo(CenterPointX, CenterPointY);
        radarPath.op(mpath, Path.Op.DIFFERENCE);
        canvas.drawPath(radarPath, paint);
    }

    /**
     * Radian is the angle from straight up (270 degrees): x moves left below 270 and right above
     * it, and y moves up. E.g. radius 100, angle 240, ratio 0.76 gives x = cx - 38 and y ≈ cy -
     * 65.8.
     */
    private Point getPoint(float angle, float ratio) {
        float pointRadius = radius * ratio;
        double radian = Math.abs(270 - angle) * Math.PI / 180;
        float pointX;
        if (angle < 270) {
            pointX = (float) (CenterPointX - pointRadius * Math.sin(radian));
        } else {
            pointX = (float) (CenterPointX + pointRadius * Math.sin(radian));
        }
        float pointY = (float) (CenterPointY - pointRadius * Math.cos(radian));
        return new Point(pointX, pointY);
    }

    /**
     * Each cubic starts a third of the way along one edge, has controls two thirds along it and at
     * the corner, and ends a third along the next edge, so corners are rounded and the curve
     * passes near the inner points. The curve starts on the first point, and index clamping makes
     * the last segments end exactly on the final point.
     */
    private void expandPath(ArrayList<Point> pointList){
        mpath.rewind();
        linePath.rewind();
        mpath.moveTo(pointList.get(0).getX(),pointList.get(0).getY());
        linePath.moveTo(pointList.get(0).getX(),pointList.get(0).getY());
        int size = pointList.size();

        for(int i = 0;i<size;i++){
            int j = i + 1 < size ? i + 1 : size-1;
            int n = i + 2 < size ? i + 2 : size-1;
            calc(pointList, p1,i,j,secondMultiplier);
            p2.setX(pointList.get(j).getX());
            p2.setY(pointList.get(j).getY());
            calc(pointList, p3,j,n,firstMultiplier);

            mpath.cubicTo(p1.getX(), p1.getY(), p2.getX(), p2.getY(), p3.getX(), p3.getY());
            linePath.cubicTo(p1.getX(), p1.getY(), p2.getX(), p2.getY(), p3.getX(), p3.getY());
        }
        // Only mpath is closed to the centre, giving the area cut out of each sector; linePath
        // stays open as the stroked outline.
        mpath.lineTo(CenterPointX, CenterPointY);
    }

    /**
     * Scratch points reused by every expandPath call; they are touched only under lock inside
     * updateAllParams.
     */
    private final float firstMultiplier = 0.33f;
    private final float secondMultiplier = 1 - 0.33f;
    private final Point p1 = new Point();
    private final Point p2 = new Point();
    private final Point p3 = new Point();

    /**
     * Writes into out the point at multiplier along the line from set[fromIndex] to set[toIndex];
     * equal indices give that point itself.
     */
    private void calc(ArrayList<Point> set, Point out,int fromIndex,int toIndex,float multiplier){
        Point c1 = set.get(fromIndex);
        Point c2 = set.get(toIndex);

        float x1 = c1.getX();
        float y1 = c1.getY();

        float x2 = c2.getX();
        float y2 = c2.getY();

        out.setX(x1 + (x2 - x1) * multiplier);
        out.setY(y1 + (y2 - y1) * multiplier);
    }

    /**
     * The rounded background, 1.4 times the width of "15.0m" and one line high, is drawn only for
     * a non-empty label; the text is centred on CenterPointX with its baseline one line height
     * above the bottom.
     */
    private void drawText(Canvas canvas) {
        if (this.minValueString.length() > 0) {
            RectF rect = new RectF(
                    CenterPointX - maxTxtWidth * 0.7f, getHeight() - mTxtHeight * 1.8f,
                    CenterPointX + maxTxtWidth * 0.7f, getHeight() - mTxtHeight * 0.8f
            );
            canvas.drawRoundRect(rect, mTxtHeight / 2, mTxtHeight / 2, mTextBgPaint);
        }
        float textWidth = mTextPaint.measureText(this.minValueString, 0, this.minValueString.length());
        canvas.drawText(this.minValueString, CenterPointX - textWidth / 2, getHeight() - mTxtHeight, mTextPaint);
    }

    private void drawHighlightLine(Canvas canvas) {
        canvas.drawPath(linePath, mLinePaint);
    }

    /**
     * The branches join into one ramp, 0.24 + value * 6e-5 up to 1000 and 0.3 beyond; e.g. 500
     * gives 0.27 from either middle branch, so there is no step.
     */
    private float createJumpRatio1(float value){
        // >=1000: 0.3, 500-1000: from 0.27, <500: from 0.24
        float ratio = 0f;
        if (value >= 1000f){
            ratio = 0.3f;
        }else if (value >= 500f && value < 1000f){
            ratio = (value - 500f) * 6.0000017e-05f + 0.27f;
        }else if (value < 500f){
            ratio = value * 6.0000017e-05f + 0.24f;
        }
        return ratio;
    }

    /**
     * Works out to 0.46 plus the ramp, so the outline runs from 0.70 of the radius at value 0 to
     * 0.76 at 1000 and beyond; e.g. 750 gives 0.285 and then 0.745.
     */
    private float getRectRatio(float value){
        float ratio = createJumpRatio1(value);
        ratio = 0.3f - ratio;
        ratio = 0.24f + ratio;
        return 1f - ratio;
    }

    /**
     * Mutable, so the three scratch control points can be reused across segments without
     * allocation.
     */
    private final class Point {
        private float mX, mY;
        public Point() {

        }

        public Point(float x, float y) {
            mX = x;
            mY = y;
        }

        public float getX() {
            return mX;
        }

        public float getY() {
            return mY;
        }

        public void setX(float x) {
            this.mX = x;
        }

        public void setY(float y) {
            this.mY = y;
        }
    }
}
