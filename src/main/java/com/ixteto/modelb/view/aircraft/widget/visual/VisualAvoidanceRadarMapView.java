/*
 * Draws a fan of six adjacent radar sectors, each coloured by a distance reading, with a smoothed
 * highlight curve along their inner edge and a label for the nearest reading. Callers push six
 * readings through updateNewValues, which snaps them to levels and steps the cached values toward
 * them over ten frames, or through clearAllValues, which jumps straight to the empty state. Each
 * step calls updateAllParams, which rebuilds the per-sector shaders, the sweep-gradient line
 * colours and both curve paths, then posts an invalidate. onDraw reads that shared state under the
 * same lock, after moving the origin to the view centre and applying the rotation, so all geometry
 * is built around (0,0). valueLock drops any update that arrives while another still holds it, and
 * nothing custom is drawn until the first updateAllParams has set the geometry.
 */
package com.ixteto.modelb.view.aircraft.widget.visual;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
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
import android.view.View;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.TransformUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 雷达图View
 */

public class VisualAvoidanceRadarMapView extends View {

    /**
     * Side length used when no size attribute is given: 70% of the real screen width, e.g. 1080 px
     * gives 756.
     */
    private static final int DEFAULT_SIZE = (int) (ScreenUtils.getScreenRealWidth() * 0.7f);

    private static final String maxText = "15.0m";                        //最大距离显示文字
    /**
     * Label shown in metric mode for any nearest reading below 75, whatever its exact value.
     */
    private static final String minText = "0.5m";                          //最小距离显示文字

    private Paint mPaint0, mPaint1, mPaint2, mPaint3, mPaint4, mPaint5;   //6个扇形的画笔
    private float radius;                                                 //半径
    private Paint mTextBgPaint;                                           //文字背景画笔
    private Paint mTextPaint;                                             //文字画笔
    private float mTxtHeight;                                             //文字高度
    private float maxTxtWidth;                                            //文字宽度
    private RectF rectF_Circle;                                           //完整圆弧矩形
    private float CenterPointX, CenterPointY;                             //中心点X,Y坐标

    private Paint mLinePaint;                                             //渐变线画笔

    private int width, height;                                            //View的宽高
    private float startAngle = 225;                                       //第一个扇形的起始角度
    private float sweepAngle = 15;                                        //每个扇形的角度
    /**
     * With the defaults getRectRatio keeps the curve between 1 − maxValue (0.78) and 1 − minValue
     * (0.80) of the radius.
     */
    private float minValue = 0.2f;                                        //扇形和圆弧紧密结合处的最小点
    private float maxValue = 0.22f;                                       //扇形和圆弧紧密结合处的最大点
    private float gradientRatio = 0.67f;                                  //渐变色过渡区占总半径的比例

    /**
     * 2000 is the empty reading: getLevelColor turns it fully transparent and getRectRatio puts
     * the curve at its outer limit, so nothing coloured shows in the initial or cleared state.
     */
    private final float[] valuesCache = new float[]{2000, 2000, 2000, 2000, 2000, 2000};      //当前显示的值
    /**
     * Scratch array rewritten for each animation frame, so no array is allocated per frame.
     */
    private final float[] valuesTemp = new float[6];                      //临时值

    /**
     * Pause in milliseconds after each frame; a full transition blocks the calling thread for
     * about 10 × 24 = 240 ms.
     */
    private static final long mAnimFrameInterval = 24;
    private static final int mAnimFrameSize = 10;

    /**
     * Degrees applied in onDraw; the exact value 180 also switches the label to an unrotated draw.
     */
    private int rotate = 0;                                               //旋转角度

    private String minValueString = "";                                   //显示的字符串

    /**
     * Held for the whole of an update call, sleeps included; an update that finds it set is
     * dropped, not queued.
     */
    private final AtomicBoolean valueLock = new AtomicBoolean(false);     //数据访问锁
    /**
     * Guards the paints, paths and geometry that updateAllParams writes and onDraw reads, so a
     * frame does not draw half-rebuilt shaders or paths.
     */
    private final Object lock = new Object();                             //参数访问锁

    /**
     * Half-width in degrees of the blend zone around each sector boundary, used by both the
     * sweep-gradient stops and the curve points.
     */
    private float offset = 1f;
    private float[] positions;                                            //扫射位置
    private final ArgbEvaluator evaluator = new ArgbEvaluator();          //颜色求值器

    /**
     * Reused for each of the six wedges, hence the rewind in drawArc.
     */
    private Path radarPath = new Path();                                                        //扇形区域路径
    /**
     * Closed region inside the curve, cut out of every wedge so colour shows only between the
     * curve and the rim.
     */
    private Path mPath = new Path();
    /**
     * The same curve left open, stroked as the highlight line.
     */
    private Path linePath = new Path();

    private float firstMultiplier = 0.33f;                                  // 第一个点的控制点的乘数因子
    private float secondMultiplier = 1 - firstMultiplier;                   // 第二个点的控制点的乘数因子

    /**
     * Scratch control points rewritten by expandPath for every segment.
     */
    private final Point p1 = new Point();
    private final Point p2 = new Point();
    private final Point p3 = new Point();


    public VisualAvoidanceRadarMapView(Context context) {
        this(context, null);
    }

    public VisualAvoidanceRadarMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisualAvoidanceRadarMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fallbacks if reading attributes fails; the half height survives only if an exception
        // comes before height is assigned below.
        width = DEFAULT_SIZE;
        height = DEFAULT_SIZE / 2;

        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.VisualAvoidanceRadarMapView, defStyleAttr, 0);
            rotate = a.getInteger(R.styleable.VisualAvoidanceRadarMapView_vara_rotate, 0);
            width = (int) a.getDimension(R.styleable.VisualAvoidanceRadarMapView_vara_size, DEFAULT_SIZE);
            // Whenever reading gets this far the view is square.
            height = width;
            startAngle = a.getFloat(R.styleable.VisualAvoidanceRadarMapView_vara_startAngle, 225);
            sweepAngle = a.getFloat(R.styleable.VisualAvoidanceRadarMapView_vara_sweepAngle, 15);
            minValue = a.getFloat(R.styleable.VisualAvoidanceRadarMapView_vara_min_value, 0.2f);
            maxValue = a.getFloat(R.styleable.VisualAvoidanceRadarMapView_vara_max_value, 0.22f);
            gradientRatio = a.getFloat(R.styleable.VisualAvoidanceRadarMapView_vara_gradient_ratio, 0.67f);
        } catch (Throwable t) {
            // A failure leaves the fallbacks in place for every field not yet read.
            t.printStackTrace();
        } finally {
            if (a != null) {
                a.recycle();
            }
        }

        // Built once the angles are read. Fractions of a full turn measured from the +x axis, as
        // SweepGradient expects; they pair
        // one to one with the 16 colours built in updateAllParams. Entries 1–2 and 13–14 coincide
        // to give hard edges into the transparent ends, and each inner pair straddles a sector
        // boundary by ±offset degrees. With defaults the fan runs from 225/360 = 0.625 to 315/360
        // = 0.875.
        positions = new float[]{0.0f,
                (startAngle) / 360,
                (startAngle) / 360,
                (startAngle + sweepAngle - offset) / 360,
                (startAngle + sweepAngle + offset) / 360,
                (startAngle + sweepAngle * 2 - offset) / 360,
                (startAngle + sweepAngle * 2 + offset) / 360,
                (startAngle + sweepAngle * 3 - offset) / 360,
                (startAngle + sweepAngle * 3 + offset) / 360,
                (startAngle + sweepAngle * 4 - offset) / 360,
                (startAngle + sweepAngle * 4 + offset) / 360,
                (startAngle + sweepAngle * 5 - offset) / 360,
                (startAngle + sweepAngle * 5 + offset) / 360,
                (startAngle + sweepAngle * 6) / 360,
                (startAngle + sweepAngle * 6) / 360,
                1.0f
        };

        // Only paints are created here; shaders and text size wait for the first updateAllParams,
        // once geometry is known.
        init();
    }

    private void init() {
        mTextBgPaint = new Paint();
        mTextBgPaint.setAntiAlias(true);
        mTextBgPaint.setStyle(Paint.Style.FILL);
        mTextBgPaint.setColor(Color.RED);
        // Alpha 150 of 255 gives the semi-transparent pill behind the label.
        mTextBgPaint.setAlpha(150);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(Color.WHITE);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        // Stroke width of the highlight curve, in pixels.
        mLinePaint.setStrokeWidth(8f);

        // One fill paint per sector; each gets its own radial shader in updateAllParams.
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

        mPaint4 = new Paint();
        mPaint4.setAntiAlias(true);
        mPaint4.setStyle(Paint.Style.FILL);

        mPaint5 = new Paint();
        mPaint5.setAntiAlias(true);
        mPaint5.setStyle(Paint.Style.FILL);
    }

    /**
     * Takes effect on the next draw only; it neither invalidates nor touches geometry.
     */
    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public void clearAllValues() {
        // Skipped before layout and while an update holds valueLock; unlike updateNewValues this
        // redraws once, without frames.
        if (getWidth() == 0 || !valueLock.compareAndSet(false, true)) {
            return;
        }
        // Empty label, so drawTextBg draws no pill.
        minValueString = "";
        float[] cleared = new float[]{2000, 2000, 2000, 2000, 2000, 2000};
        updateAllParams(cleared);
        // Cache changes only after drawing, so the next updateNewValues animates from 2000.
        System.arraycopy(cleared, 0, valuesCache, 0, cleared.length);
        valueLock.set(false);
    }

    /**
     * @param values 动画的6个值，6个扇形的
     */
    public void updateNewValues(float[] values) {
        // Dropped, not queued, when the view has no width yet, when fewer than six readings
        // arrive, or while another update holds valueLock.
        if (getWidth() == 0 || values == null || values.length < 6
                || !valueLock.compareAndSet(false, true)) {
            return;
        }

        // Label comes from the raw readings, before snapping, so it can change while the levels
        // stay the same.
        String newMinValueString = getMinValue(values);
        // Level values go into a copy: the caller's array is the stored reading, labelled again next frame.
        values = values.clone();
        for (int i = 0; i < values.length; i++) {
            // Colours and curve depend only on these snapped level values.
            values[i] = AvoidanceRadarValueLevel.find(values[i]).getValue();
        }

        //values有改变时才设置值
        final boolean changed = isValuesChanged(valuesCache, values);
        // Same levels: only a changed label triggers one redraw from the cache, and the 100 ms
        // pause still blocks the caller while holding the lock.
        if (!changed) {
            if (!minValueString.equals(newMinValueString)) {
                minValueString = newMinValueString;
                updateAllParams(valuesCache);
            }

            SystemClock.sleep(100);
            valueLock.set(false);
            return;
        }
        minValueString = newMinValueString;
        // Linear steps from cache to target; e.g. cache 2000 and target 300 give 1830, 1660, … and
        // 300 on the tenth frame, each drawn and then followed by a 24 ms sleep.
        for (int i = 0; i < mAnimFrameSize; ++i) {
            for (int j = 0; j < values.length; ++j) {
                valuesTemp[j] = valuesCache[j] + (values[j] - valuesCache[j]) / mAnimFrameSize * (i + 1);
            }
            updateAllParams(valuesTemp);
            SystemClock.sleep(mAnimFrameInterval);
        }
        // Cache becomes the target only after the last frame, so the next update animates from
        // what was last drawn.
        System.arraycopy(values, 0, valuesCache, 0, values.length);
        valueLock.set(false);
    }

    /**
     * @return 获取最小值
     */
    private String getMinValue(float[] values) {
        // Smallest positive reading; this local hides the field of the same name, and 2000 doubles
        // as the no-reading start.
        float minValue = 2000;
        for (float v : values) {
            if ((minValue > v) && (v > 0)) {
                minValue = v;
            }
        }
        // No reading under 2000, or a nearest reading above 900, gives an empty label, which hides
        // the pill.
        if (minValue <= 0 || minValue > 900) {
            return "";
        }
        if (TransformUtils.isEnUnit()) {
            // Divided by 100 to give the metres that meter2feet takes.
            float temp = minValue / 100f;
            return TransformUtils.meter2feet(temp, 0) + TransformUtils.getUnitMeterStrEn();//英尺
        } else {
            if (minValue < 75) {
                return minText;
            }
            // Scaled to metres and doubled before getFloatValue, then halved; e.g. 340 goes in as
            // 6.8.
            return TransformUtils.getFloatValue(2 * minValue / 100f, 0) / 2f + "m";//米
        }

    }

    /**
     * Exact float comparison over source's length, returning at the first difference; readings are
     * already snapped here, so variation within one level counts as unchanged.
     */
    private boolean isValuesChanged(float[] cache, float[] source) {
        int size = source.length;
        for (int i = 0; i < size; ++i) {
            if (source[i] != cache[i]) {
                return true;
            }
        }
        return false;
    }

    public void updateAllParams(float[] values) {
        synchronized (lock) {
            // Geometry is set up on the first call only, because CenterPointX starts at 0 and
            // width is fixed after construction; width / 2 is integer division, e.g. 757 gives
            // 378.
            if (CenterPointX != width / 2) {
                CenterPointX = width / 2;
                CenterPointY = height / 2;
                radius = width * 0.5f;
                // Bounds centred on the origin because onDraw translates to the centre before
                // drawing.
                rectF_Circle = new RectF(-CenterPointX, -CenterPointY, CenterPointX, CenterPointY);
                mTextPaint.setStrokeWidth(5);
                // Text size follows screen height, e.g. 2340 px gives 73.125.
                mTextPaint.setTextSize(ScreenUtils.getScreenRealHeight() * 0.25f / 8f);
                Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
                mTxtHeight = (int) Math.ceil(metrics.descent - metrics.ascent);
                // Pill width is sized for the widest metric label, so it does not grow with the
                // text.
                maxTxtWidth = mTextPaint.measureText("15.0m", 0, 5);
            }

            // Solid colour out to gradientRatio of the radius, fading to transparent at the rim;
            // the other five sectors repeat this.
            int color0 = getLevelColor(values[0]);
            mPaint0.setShader(new RadialGradient(0, 0, radius, new int[]{color0, color0, 0},
                    new float[]{
                            0, gradientRatio, 1.0f
                    }, Shader.TileMode.CLAMP));

            int color1 = getLevelColor(values[1]);
            mPaint1.setShader(new RadialGradient(0, 0, radius, new int[]{color1, color1, 0},
                    new float[]{
                            0, gradientRatio, 1.0f
                    }, Shader.TileMode.CLAMP));

            int color2 = getLevelColor(values[2]);
            mPaint2.setShader(new RadialGradient(0, 0, radius, new int[]{color2, color2, 0},
                    new float[]{
                            0, gradientRatio, 1.0f
                    }, Shader.TileMode.CLAMP));

            int color3 = getLevelColor(values[3]);
            mPaint3.setShader(new RadialGradient(0, 0, radius, new int[]{color3, color3, 0},
                    new float[]{
                            0, gradientRatio, 1.0f
                    }, Shader.TileMode.CLAMP));

            int color4 = getLevelColor(values[4]);
            mPaint4.setShader(new RadialGradient(0, 0, radius, new int[]{color4, color4, 0},
                    new float[]{
                            0, gradientRatio, 1.0f
                    }, Shader.TileMode.CLAMP));

            int color5 = getLevelColor(values[5]);
            mPaint5.setShader(new RadialGradient(0, 0, radius, new int[]{color5, color5, 0},
                    new float[]{
                            0, gradientRatio, 1.0f
                    }, Shader.TileMode.CLAMP));

            //渐变色,和positions合用，决定了颜色渐变位置
            int[] colors = new int[]{0, 0, color0, color0, color1, color1, color2, color2, color3, color3, color4, color4, color5, color5, 0, 0};
            // getPositions returns the shared positions field, adjusted in place on each call.
            SweepGradient mLineShader = new SweepGradient(0, 0, colors, getPositions(values));
            mLinePaint.setShader(mLineShader);

            // Curve points first, then both paths; postInvalidate lets this run off the main
            // thread.
            ArrayList<Point> pointList = getPointList(values);
            expandPath(pointList);
            postInvalidate();
        }
    }

    private float[] getPositions(float[] values) {
        // Where either sector beside a boundary is above 900, its two stops collapse onto the
        // boundary for a hard edge into the fading side; otherwise they straddle it by offset,
        // e.g. boundary 240° gives 239/360 ≈ 0.6639 and 241/360 ≈ 0.6694.
        if (values[0] > 900 || values[1] > 900) {
            positions[3] = positions[4] = (startAngle + sweepAngle) / 360;
        } else {
            positions[3] = (startAngle + sweepAngle - offset) / 360;
            positions[4] = (startAngle + sweepAngle + offset) / 360;
        }
        if (values[1] > 900 || values[2] > 900) {
            positions[5] = positions[6] = (startAngle + sweepAngle * 2) / 360;
        } else {
            positions[5] = (startAngle + sweepAngle * 2 - offset) / 360;
            positions[6] = (startAngle + sweepAngle * 2 + offset) / 360;
        }
        if (values[2] > 900 || values[3] > 900) {
            positions[7] = positions[8] = (startAngle + sweepAngle * 3) / 360;
        } else {
            positions[7] = (startAngle + sweepAngle * 3 - offset) / 360;
            positions[8] = (startAngle + sweepAngle * 3 + offset) / 360;
        }
        if (values[3] > 900 || values[4] > 900) {
            positions[9] = positions[10] = (startAngle + sweepAngle * 4) / 360;
        } else {
            positions[9] = (startAngle + sweepAngle * 4 - offset) / 360;
            positions[10] = (startAngle + sweepAngle * 4 + offset) / 360;
        }
        if (values[4] > 900 || values[5] > 900) {
            positions[11] = positions[12] = (startAngle + sweepAngle * 5) / 360;
        } else {
            positions[11] = (startAngle + sweepAngle * 5 - offset) / 360;
            positions[12] = (startAngle + sweepAngle * 5 + offset) / 360;
        }


        return positions;
    }

    //消息等级判定
    private int getLevelColor(float value) {
        // A reading equal to the LEVEL_LIGHT_WEAK value is grey, regardless of the bands below.
        if(value == AvoidanceRadarValueLevel.LEVEL_LIGHT_WEAK.getValue()){  //弱光
            return Color.GRAY;
        }

        // Bands, lowest first: under 200 red; 200–325 red into orange 0xFFE56700; 325–500 orange;
        // 500–600 orange into yellow; 600–900 yellow; from 900 yellow fading to fully transparent
        // at 1025 and beyond. E.g. 262.5 is halfway from red to orange, and 2000 clamps to 1025,
        // giving fraction 1 and colour 0.
        int color = Color.RED;
        if (value >= 900) {
            color = (int) evaluator.evaluate((Math.min(value, 1025f) - 900) * 1.0f / 125f, Color.YELLOW, 0);
        } else if (value >= 600) {
            color = Color.YELLOW;
        } else if (value >= 500) {
            color = (int) evaluator.evaluate((value - 500) * 1.0f / 100f, 0xFFE56700, Color.YELLOW);
        } else if (value >= 325) {
            color = 0xFFE56700;
        } else if (value >= 200) {
            color = (int) evaluator.evaluate((value - 200) * 1.0f / 125f, Color.RED, 0xFFE56700);
        }

        return color;
    }

    /**
     * @param values 6个扇形的值
     * @return 高亮曲线经过的点
     */
    private ArrayList<Point> getPointList(float[] values) {

        // Each sector's reading becomes the curve's fraction of the radius.
        float mMaxValue0 = getRectRatio(values[0]);
        float mMaxValue1 = getRectRatio(values[1]);
        float mMaxValue2 = getRectRatio(values[2]);
        float mMaxValue3 = getRectRatio(values[3]);
        float mMaxValue4 = getRectRatio(values[4]);
        float mMaxValue5 = getRectRatio(values[5]);

        ArrayList<Point> pointList = new ArrayList<>();

        // Sector 0 adds its start edge and middle. Each boundary then adds one point when both
        // sides share a ratio; otherwise it adds points offset degrees either side, plus an exact
        // boundary point when one side is 900 or more and the other below, taken at the ratio of
        // the side below 900.
        pointList.add(getPoint(startAngle, mMaxValue0));
        pointList.add(getPoint(startAngle + sweepAngle * 0.5f, mMaxValue0));

        if (mMaxValue0 == mMaxValue1) {
            pointList.add(getPoint(startAngle + sweepAngle, mMaxValue0));
        } else {
            pointList.add(getPoint(startAngle + sweepAngle - offset * 1, mMaxValue0));

            if (values[0] >= 900 && values[1] < 900) {
                pointList.add(getPoint(startAngle + sweepAngle, mMaxValue1));
            } else if (values[0] < 900 && values[1] >= 900) {
                pointList.add(getPoint(startAngle + sweepAngle, mMaxValue0));
            }

            pointList.add(getPoint(startAngle + sweepAngle + offset * 1, mMaxValue1));
        }

        pointList.add(getPoint(startAngle + sweepAngle * 1.5f, mMaxValue1));

        if (mMaxValue1 == mMaxValue2) {
            pointList.add(getPoint(startAngle + sweepAngle * 2, mMaxValue1));
        } else {
            pointList.add(getPoint(startAngle + sweepAngle * 2 - offset * 1, mMaxValue1));

            if (values[1] >= 900 && values[2] < 900) {
                pointList.add(getPoint(startAngle + sweepAngle * 2, mMaxValue2));
            } else if (values[1] < 900 && values[2] >= 900) {
                pointList.add(getPoint(startAngle + sweepAngle * 2, mMaxValue1));
            }

            pointList.add(getPoint(startAngle + sweepAngle * 2 + offset * 1, mMaxValue2));
        }

        pointList.add(getPoint(startAngle + sweepAngle * 2.5f, mMaxValue2));

        if (mMaxValue2 == mMaxValue3) {
            pointList.add(getPoint(startAngle + sweepAngle * 3, mMaxValue2));
        } else {
            pointList.add(getPoint(startAngle + sweepAngle * 3 - offset * 1, mMaxValue2));

            if (values[2] >= 900 && values[3] < 900) {
                pointList.add(getPoint(startAngle + sweepAngle * 3, mMaxValue3));
            } else if (values[2] < 900 && values[3] >= 900) {
                pointList.add(getPoint(startAngle + sweepAngle * 3, mMaxValue2));
            }

            pointList.add(getPoint(startAngle + sweepAngle * 3 + offset * 1, mMaxValue3));
        }

        pointList.add(getPoint(startAngle + sweepAngle * 3.5f, mMaxValue3));

        if (mMaxValue3 == mMaxValue4) {
            pointList.add(getPoint(startAngle + sweepAngle * 4, mMaxValue3));
        } else {
            pointList.add(getPoint(startAngle + sweepAngle * 4 - offset * 1, mMaxValue3));

            if (values[3] >= 900 && values[4] < 900) {
                pointList.add(getPoint(startAngle + sweepAngle * 4, mMaxValue4));
            } else if (values[3] < 900 && values[4] >= 900) {
                pointList.add(getPoint(startAngle + sweepAngle * 4, mMaxValue3));
            }

            pointList.add(getPoint(startAngle + sweepAngle * 4 + offset * 1, mMaxValue4));
        }

        pointList.add(getPoint(startAngle + sweepAngle * 4.5f, mMaxValue4));

        if (mMaxValue4 == mMaxValue5) {
            pointList.add(getPoint(startAngle + sweepAngle * 5, mMaxValue4));
        } else {
            pointList.add(getPoint(startAngle + sweepAngle * 5 - offset * 1, mMaxValue4));

            if (values[4] >= 900 && values[5] < 900) {
                pointList.add(getPoint(startAngle + sweepAngle * 5, mMaxValue5));
            } else if (values[4] < 900 && values[5] >= 900) {
                pointList.add(getPoint(startAngle + sweepAngle * 5, mMaxValue4));
            }

            pointList.add(getPoint(startAngle + sweepAngle * 5 + offset * 1, mMaxValue5));
        }

        pointList.add(getPoint(startAngle + sweepAngle * 5.5f, mMaxValue5));

        // Last sector's end edge closes the list, which has 13 points when all ratios match and at
        // most 23.
        pointList.add(getPoint(startAngle + sweepAngle * 6, mMaxValue5));

        return pointList;
    }

    /**
     * With defaults this is 0.78 + value × 0.00002 below 1000 and 0.80 from 1000 up, e.g. 500
     * gives 0.79; the two branches under 1000 form one line, since (maxValue + minValue) / 2 − 500
     * × preRatio equals minValue.
     */
    private float getRectRatio(float value) {
        float ratio;
        float minusMaxRatio = maxValue - minValue;
        float preRatio = minusMaxRatio / 1000.0f;

        if (value >= 1000) {
            ratio = maxValue;
        } else if (value >= 500) {
            ratio = (value - 500) * preRatio + (maxValue + minValue) / 2;
        } else {
            ratio = (value * preRatio) + minValue;
        }
        return 1f - (maxValue - ratio + minValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // rectF_Circle stays null until the first updateAllParams, so nothing custom is drawn
        // before values arrive.
        if (rectF_Circle != null) {
            synchronized (lock) {
                canvas.save();
                canvas.translate(CenterPointX, CenterPointY);
                // Rotation turns sectors, curve and pill together, since all are built around the
                // origin.
                canvas.rotate(rotate);
                drawArc(canvas);
                drawHighlightLine(canvas);
                drawTextBg(canvas);
                if (rotate != 180) {
                    drawText(canvas);
                }
                canvas.restore();
                // At exactly 180 the label is drawn unrotated so it stays upright; its baseline at
                // radius × (1 − maxValue) − 1.2 text heights falls inside the pill, which the
                // rotation moved below the centre.
                if (rotate == 180) {
                    canvas.save();
                    canvas.translate(CenterPointX, CenterPointY);
                    float txtWidth = mTextPaint.measureText(minValueString, 0, minValueString.length());
                    canvas.drawText(minValueString, -txtWidth / 2f,
                            radius * (1 - maxValue) - mTxtHeight * 1.2f, mTextPaint);
                    canvas.restore();
                }
            }
        } else {
            super.onDraw(canvas);
        }
    }

    private void drawArc(Canvas canvas) {
        // Six wedges side by side from startAngle, each sweepAngle wide; with defaults they span
        // 225° to 315°, the upper quarter centred on straight up.
        drawArc(canvas, rectF_Circle, startAngle, sweepAngle, mPaint0);
        drawArc(canvas, rectF_Circle, startAngle + sweepAngle, sweepAngle, mPaint1);
        drawArc(canvas, rectF_Circle, startAngle + sweepAngle * 2, sweepAngle, mPaint2);
        drawArc(canvas, rectF_Circle, startAngle + sweepAngle * 3, sweepAngle, mPaint3);
        drawArc(canvas, rectF_Circle, startAngle + sweepAngle * 4, sweepAngle, mPaint4);
        drawArc(canvas, rectF_Circle, startAngle + sweepAngle * 5, sweepAngle, mPaint5);
    }


    // 外接矩阵、开始角度、扫过的角度、画笔
    private void drawArc(Canvas canvas, RectF rectF, float startAngle, float sweepAngle, Paint drawPaint) {
        // Rewind is required because this path is reused for all six wedges.
        radarPath.rewind();
        radarPath.addArc(rectF, startAngle, sweepAngle);
        // Closing to the origin turns the arc into a pie wedge.
        radarPath.lineTo(0.0f, 0.0f);

        // Removes the area inside the curve, leaving colour only between the curve and the rim.
        radarPath.op(mPath, Path.Op.DIFFERENCE);
        canvas.drawPath(radarPath, drawPaint);

    }

    /**
     * 根据角度和半径比例计算坐标点
     *
     * @param angle 角度
     * @param ratio 百分比
     * @return 圆弧上的一个点
     */
    private Point getPoint(float angle, float ratio) {
        // Same angle convention as addArc (0° along +x, clockwise on screen), worked out from
        // straight up at 270°; e.g. 225° is 45° left of up, giving x = −0.707 L and y = −0.707 L.
        float length = radius * ratio;
        double newAngle = Math.abs(270 - angle) * Math.PI / 180.0;
        float x, y;
        if (angle < 270) {
            x = (float) (-length * Math.sin(newAngle));
        } else {
            x = (float) (length * Math.sin(newAngle));
        }
        y = (float) (-length * Math.cos(newAngle));
        return new Point(x, y);
    }

    /**
     * Rounds the corners of the point polyline: each cubic starts where the last ended, takes its
     * first control two-thirds of the way from point i to point i+1, uses point i+1 itself as the
     * second control, and ends one-third of the way from i+1 to i+2. The curve starts on point 0,
     * passes near but not through the interior points, and the clamped indices make it finish
     * exactly on the last point.
     */
    private void expandPath(ArrayList<Point> pointList) {
        mPath.rewind();                              //重置path
        linePath.rewind();
        float firstX = pointList.get(0).getX();
        float firstY = pointList.get(0).getY();

        mPath.moveTo(firstX, firstY);
        linePath.moveTo(firstX, firstY);
        int size = pointList.size();
        for (int i = 0; i < size; i++) {
            int i1 = i + 1 < size ? i + 1 : i;
            int i2 = i + 2 < size ? i + 2 : i1;
            // 用三次贝塞尔曲线平滑连接相邻的点
            calc(pointList, p1, i, i1, secondMultiplier);
            p2.setX(pointList.get(i1).getX());
            p2.setY(pointList.get(i1).getY());
            calc(pointList, p3, i1, i2, firstMultiplier);
            mPath.cubicTo(p1.getX(), p1.getY(), p2.getX(), p2.getY(), p3.getX(), p3.getY());
            linePath.cubicTo(p1.getX(), p1.getY(), p2.getX(), p2.getY(), p3.getX(), p3.getY());

        }
        // Only the fill path is closed to the origin; linePath stays open for stroking.
        mPath.lineTo(0.0f, 0.0f);

    }

    /**
     * Linear interpolation from fromIndex toward toIndex by multiplier, written into the reused
     * point.
     */
    private void calc(ArrayList<Point> pointList, Point point, int fromIndex, int toIndex, float multiplier) {
        point.setX(pointList.get(fromIndex).getX() + (pointList.get(toIndex).getX() - pointList.get(fromIndex).getX())
                * multiplier);
        point.setY(pointList.get(fromIndex).getY() + (pointList.get(toIndex).getY() - pointList.get(fromIndex).getY())
                * multiplier);
    }

    /**
     * Pill is 1.4 × maxTxtWidth wide and one text height tall, starting one text height inside the
     * radius × (1 − maxValue) line above the centre (0.78 of the radius with defaults).
     */
    private void drawTextBg(Canvas canvas) {
        if (minValueString.length() > 0) {
            RectF rectF = new RectF(-maxTxtWidth * 0.7f,
                    -radius * (1f - maxValue) + mTxtHeight,
                    maxTxtWidth * 0.7f,
                    -radius * (1f - maxValue) + mTxtHeight * 2);
            canvas.drawRoundRect(rectF, mTxtHeight / 2, mTxtHeight / 2, mTextBgPaint);
        }
    }

    /**
     * An empty label measures zero width and draws nothing; the baseline at 1.8 text heights sits
     * inside the pill's span of 1 to 2.
     */
    private void drawText(Canvas canvas) {

        float txtWidth = mTextPaint.measureText(minValueString, 0, minValueString.length());
        canvas.drawText(minValueString, -txtWidth / 2f,
                -radius * (1 - maxValue) + mTxtHeight * 1.8f, mTextPaint);
    }

    /**
     * Drawn after the wedges so the stroke lies on top of their inner edges.
     */
    private void drawHighlightLine(Canvas canvas) {
        canvas.drawPath(linePath, mLinePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored: the view reports the size fixed in the constructor.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }


    /**
     * Mutable coordinate pair; getPoint creates new instances, while calc and expandPath rewrite
     * the three scratch ones.
     */
    private final class Point {
        private float mX;
        private float mY;

        public Point() {
        }

        public Point(float x, float y) {
            this.mX = x;
            this.mY = y;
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
