/*
 * Draws a signal-value chart over one or two frequency bands: labelled horizontal grid lines, each
 * band's samples as a gradient-stroked line, and a shaded span with a text label marking the
 * current frequency and bandwidth. showCurve picks the two band ranges from the device type and
 * splits incoming samples into parallel frequency and value lists per band. For channel 0 or 1 it
 * drops one band, then sorts each band by frequency and invalidates. onLayout derives the pixel
 * geometry from the view size, and onDraw sizes each band's horizontal scale from which lists hold
 * data before drawing.
 */
package com.ixteto.modelb.view.aircraft.widget.dsp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.common.dsp.RFData;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;

public class DspChannelCurveView extends View {

    private Paint linePaint;
    private Paint mTextPaint;
    private Paint curvePaint;
    private Paint betweenPaint;
    private Paint betweenBottomPaint;
    private Paint bottomTextPaint;

    /**
     * Grid spacing, one tenth of the view height. With nine lines this leaves half a slot above
     * the top line and one and a half below the bottom one, where the frequency label goes.
     */
    private float lineSpace;

    private float halfLineSpace;


    /**
     * Left edge of the plot, one and a half times the width of the MIN_UNIT label.
     */
    private float lineStartX;

    /**
     * Right edge of band one's plot: the full width, or middleXLeft when both bands are shown.
     */
    private float lineEndX;
    /**
     * Left edge of band two's plot: middleXRight when both bands are shown, otherwise the same as
     * band one's start.
     */
    private float lineStartX2;


    /**
     * 纵坐标起始位置.
     */
    private float mTextStartX  = 0;

    /**
     * 纵坐标文字宽度.
     */
    private float mTxtWidth;

    /**
     * Top (x, y) and bottom (x1, y1) ends of the vertical gradient, at the highest and lowest grid
     * lines; x is also the left limit for the current-frequency span.
     */
    private float x, y, x1, y1;
    /**
     * yPoint is the top grid line, where toY places MAX_UNIT; xPoint is the left limit for the
     * frequency label.
     */
    private float xPoint, yPoint;

    private List<Float> dataListX, dataListX2;
    private List<Integer> dataListY;
    private List<Integer> dataListY2;

    /**
     * Split points 5 px either side of the plot's centre, leaving a 10 px gap between the bands
     * when both are drawn.
     */
    private float middleXLeft, middleXRight;

    private int width, height;


    private final int LINE_COUNT = 9;

    /**
     * Value axis limits. onLayout switches them to the _WIN pair on WiMax devices, so the nine
     * lines at SPACE_UNIT steps span -140 to -60, or -120 to -40.
     */
    private int MIN_UNIT = -140;
    private int MAX_UNIT = -60;

    private final int MIN_UNIT_WIN = -120;
    private final int MAX_UNIT_WIN = -40;

    private final int SPACE_UNIT = 10;

    /**
     * Band limits, set in showCurve from the device type; a null sample array sets only the two
     * minimums back to 1.
     */
    private float data1M5Min = 1;
    private float data1M5Max = 1;
    private float data2M5Min = 1;
    private float data2M5Max = 1;

    /**
     * Band limits in the same unit as RFData.hz, since showCurve compares samples against them
     * directly.
     */
    private final float M5_8GMAX = 5830f;
    private final float M5_8GMIN = 5735f;
    private       float M900MAX  = 928f;
    private       float M900MIN  = 902f;

    private final float M2400MAX = 2483.5f;
    private final float M2400MIN = 2406f;


    /**
     * Pixels per frequency unit for bands one and two, and pixels per value unit. A band with
     * fewer than two points keeps the scale from an earlier frame.
     */
    private float xValueRang = 1;
    private float x2ValueRang = 1;
    private float yValueRang = 1;

    /**
     * Stored by showCurve and refreshCurve, but only showCurve's band switch reads it.
     */
    private int currentChannel = -1;
    /**
     * Sets the width of the shaded span and how far each curve is extended past its outer samples.
     */
    private float broadband = 10;

    /**
     * Current frequency, its band (0 first, 1 second) and that band's lower limit; together they
     * choose the scale for the shaded span.
     */
    private float currentValue = 0;
    private int   currentIdx   = 0;
    private float currentMin   = 1;


    /**
     * Spread down the plot by the gradient, so values near MAX_UNIT draw in the unstable colour
     * and values near MIN_UNIT in the stable one.
     */
    private final int colorUnstable;
    private final int colorMiddle;
    private final int colorStable;

    /**
     * path is reused by every curve, and backGradient is built on the first layout and kept
     * afterwards.
     */
    private Path              path         = null;
    private LinearGradient    backGradient = null;

    public DspChannelCurveView(Context context) {
        super(context);
        colorUnstable = getResources().getColor(R.color.dsp_unstable_color);
        colorMiddle = getResources().getColor(R.color.dsp_middle_color);
        colorStable = getResources().getColor(R.color.dsp_stable_color);
        init();
    }

    public DspChannelCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorUnstable = getResources().getColor(R.color.dsp_unstable_color);
        colorMiddle = getResources().getColor(R.color.dsp_middle_color);
        colorStable = getResources().getColor(R.color.dsp_stable_color);
        init();
    }

    public DspChannelCurveView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        colorUnstable = getResources().getColor(R.color.dsp_unstable_color);
        colorMiddle = getResources().getColor(R.color.dsp_middle_color);
        colorStable = getResources().getColor(R.color.dsp_stable_color);
        init();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Must come before the label is measured below, since the plot margin depends on the width
        // of the MIN_UNIT text.
        if (DeviceTypeManager.getInstance().isWiMaxDevice()) {
            MIN_UNIT = MIN_UNIT_WIN;
            MAX_UNIT = MAX_UNIT_WIN;
        }

        // For a 500 px view: lineSpace is 50, the grid runs from y 425 up to y 25, and 400 px
        // cover the 80-unit axis at 5 px per unit.
        lineSpace = getHeight() / 10F;

        halfLineSpace = lineSpace / 2;

        mTextPaint.setTextSize(ResourcesUtils.getDimension(R.dimen.text_view_size_sp_14));

        // Ties the label size to the grid, so a 50 px spacing gives 36 px text.
        bottomTextPaint.setTextSize(lineSpace * 18f / 25f);

        String address = MIN_UNIT + "";
        // A label of width w puts the plot start at 1.5w and, further down, the labels' right edge
        // at w, leaving a gap of w/2.
        lineStartX = mTextPaint.measureText(address, 0, address.length()) * 3 / 2;
        lineStartX2 = lineStartX;
        width = getWidth();
        height = getHeight();
        x = lineStartX;
        y = height - 9 * lineSpace - lineSpace / 2;
        x1 = lineStartX;
        y1 = height - 1 * lineSpace - lineSpace / 2;

        // The positions array is null, so the five colours are spaced evenly from y to y1.
        if (backGradient == null) {
            backGradient = new LinearGradient(lineStartX, y, x1, y1,
                    new int[]{colorUnstable, colorUnstable,colorMiddle, colorStable, colorStable}, null, Shader.TileMode.CLAMP);
        }

        xPoint = lineStartX;
        yPoint = getHeight() - 9 * lineSpace - lineSpace / 2;
        lineEndX = width;

        // Maps the MIN_UNIT to MAX_UNIT range onto the eight gaps between the nine grid lines.
        yValueRang = 8 * lineSpace / (MAX_UNIT - MIN_UNIT);

        mTextStartX = lineStartX *2/3;
        // With width 1000 and x 60 the centre is 530, so band one ends at 525 and band two starts
        // at 535.
        middleXLeft = x + (width - x) / 2 - 5;
        middleXRight = x + (width - x) / 2 + 5;
        invalidate();
    }

    private void init() {
        linePaint = new Paint();
        linePaint.setStrokeWidth(1);
        linePaint.setAntiAlias(true);
        linePaint.setColor(getResources().getColor(R.color.aircraft_setting_divider));
        linePaint.setStyle(Paint.Style.FILL);


        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(ResourcesUtils.getColor(R.color.white));


        curvePaint = new Paint();
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setDither(true);
        curvePaint.setAntiAlias(true);


        curvePaint.setStrokeWidth(8);

        CornerPathEffect effects = new CornerPathEffect(25);
        curvePaint.setPathEffect(effects);
        path = new Path();


        betweenBottomPaint = new Paint();
        betweenBottomPaint.setAntiAlias(true);
        betweenBottomPaint.setStyle(Paint.Style.FILL);
        betweenBottomPaint.setColor(getResources().getColor(R.color.blue));

        betweenPaint = new Paint();
        betweenPaint.setAntiAlias(true);
        betweenPaint.setStyle(Paint.Style.FILL);
        betweenPaint.setColor(getResources().getColor(R.color.gray_979797_alpha_30));

        bottomTextPaint = new Paint();
        bottomTextPaint.setAntiAlias(true);
        bottomTextPaint.setStyle(Paint.Style.FILL);
        bottomTextPaint.setColor(colorUnstable);


        initCurveData();
    }

    private void initCurveData() {

        dataListX = new ArrayList<>();
        dataListY = new ArrayList<>();
        dataListX2 = new ArrayList<>();
        dataListY2 = new ArrayList<>();


    }

    @Override
    protected void onDraw(Canvas canvas) {

        // 绘制纵坐标的分割线及文字
        for (int i = 1; i <= LINE_COUNT; i++) {

            canvas.drawLine(lineStartX, height - (lineSpace * i) - halfLineSpace, getWidth(), height
                    - (lineSpace * i) - halfLineSpace, linePaint);
            String text = (MIN_UNIT + (i - 1) * SPACE_UNIT) + "";
            mTxtWidth = mTextPaint.measureText(text, 0, text.length());
            canvas.drawText(text, mTextStartX - mTxtWidth, height - (lineSpace * i) - halfLineSpace, mTextPaint);
        }

        synchronized (this) {
            // Cleared once per frame; both drawCurve calls below add to it.
            if (path != null)
                path.reset();


            String address = MIN_UNIT + "";
            lineStartX = mTextPaint.measureText(address, 0, address.length()) * 3 / 2;
            lineStartX2 = lineStartX;
            // When both bands hold two or more points, band two is moved to the right half. When
            // only band two does, it takes the whole width from x.
            if (dataListX2 != null && dataListX2.size() > 1 && dataListX != null && dataListX.size() > 1) {
                lineStartX2 = middleXRight;
                lineEndX = middleXLeft;
                x2ValueRang = (width - lineStartX2) / (data2M5Max - data2M5Min);
            } else if (dataListX2 != null && dataListX2.size() > 1) {
                lineStartX2 = x;
                lineEndX = width;

                x2ValueRang = (width - lineStartX2) / (data2M5Max - data2M5Min);
            }

            // Band one runs to the full width unless band two also has two or more points. For
            // example, 902 to 928 drawn from 60 to 525 gives 465 / 26, about 17.9 px per unit.
            if (dataListX != null && dataListX.size() > 1) {
                if (dataListX2.size() < 2) {
                    lineEndX = width;
                }

                xValueRang = (lineEndX - x) / (data1M5Max - data1M5Min);
            }


            // The vertical shader colours each part of the stroke by its height, so colour follows
            // the signal value.
            curvePaint.setShader(backGradient);

            // The span uses the scale of the band holding the current frequency; endX is the full
            // width in both cases.
            drawSpanRect(canvas, currentIdx == 0?lineStartX:lineStartX2, currentIdx == 0?xValueRang:x2ValueRang, currentMin, width, y, y1);

            // A band is drawn only when both its lists hold points, so emptying a frequency list
            // hides that band even if its value list remains.
            if (dataListX.size() > 0 && dataListY.size() > 0) {
                drawCurve(canvas, curvePaint, dataListX, dataListY, lineStartX, xValueRang, data1M5Min);
            }

            if (dataListX2.size() > 0 && dataListY2.size() > 0) {
                drawCurve(canvas, curvePaint, dataListX2, dataListY2, lineStartX2, x2ValueRang, data2M5Min);
            }


        }


    }

    /**
     * With start 60, rang 17.9 and minimum 902, a frequency of 915 lands at 60 + 13 * 17.9, about
     * 292.7.
     */
    private float toX(float xValue, float start, float rang, float minValue) {
        return start + (xValue - minValue) * rang;
    }

    /**
     * Clamping puts out-of-range values on the top or bottom line. With yPoint 25 and 5 px per
     * unit, -60 maps to 25 and -140 to 425.
     */
    private float toY(float value) {
        if (value > MAX_UNIT){
            value = MAX_UNIT;
        }

        if (value < MIN_UNIT){
            value = MIN_UNIT;
        }

        try {
            return yPoint - (value - MAX_UNIT) * yValueRang;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Extends the curve by half the bandwidth at each end, clamped to the edge of its frequency
     * range. The new end values are 2 units beyond the outer point, away from its neighbour. A
     * single point has no neighbour, so its start value is 2 units below it. The end points are
     * inserted into a copy, not into the lists passed in.
     */
    private void drawCurve(Canvas canvas, Paint paint, List<Float> listX, List<Integer> listY, float startX, float rang,float minValue) {
        // Without the copies, the stored lists would gain two points on every draw.
        listX = new ArrayList<>(listX);
        listY = new ArrayList<>(listY);

        // 第一个点
        float fqcMin = listX.get(0) - broadband / 2;

        float minXValue = 0;

        // A minValue below data2M5Min marks a band-one call. With bandwidth 10 and a first sample
        // at 905, fqcMin is 900 and is raised to 902.
        if (fqcMin < data1M5Min && minValue < data2M5Min) {
            minXValue = data1M5Min;
        } else if (fqcMin < data2M5Min && minValue >= data2M5Min) {
            minXValue = data2M5Min;
        } else {
            minXValue = fqcMin;
        }

        float firstY = listY.get(0);
        if (listY.size() > 1 && listY.get(0) > listY.get(1)) {
            firstY += 2;
        } else {
            firstY -= 2;
        }
        listX.add(0, minXValue);
        listY.add(0, (int)firstY);


        // 最后一个点
        float fqcMax = listX.get(listX.size() - 1) + broadband / 2;

        float maxXValue = 0;
        // Likewise a last band-one sample at 925 with bandwidth 10 gives 930, which is cut to 928.
        if (fqcMax > data1M5Max && minValue < data2M5Min) {
            maxXValue = data1M5Max;
        } else if (fqcMax > data2M5Max && minValue >= data2M5Min) {
            maxXValue = data2M5Max;
        } else {
            maxXValue = fqcMax;
        }


        float lastY = listY.get(listY.size() - 1);


        // The inserted start point guarantees at least two entries here, even for a single sample.
        if (listY.get(listY.size() - 1) > listY.get(listY.size() - 2)) {
            lastY += 2;
        } else {
            lastY -= 2;
        }
        listX.add(maxXValue);
        listY.add((int) lastY);

        // The first point starts a new subpath and the rest are joined by straight segments, which
        // the paint's corner effect rounds.
        for (int i = 0; i <= listX.size() - 1; i++) {
            if (i == 0) {

                float X = toX(listX.get(0), startX, rang, minValue);
                float Y = toY(listY.get(i));

                path.moveTo(X, Y);
            } else {
                float X = toX(listX.get(i), startX, rang, minValue);
                float Y = toY(listY.get(i));
                path.lineTo(X, Y);
            }

        }
        canvas.drawPath(path, paint);
    }


    /**
     * Shades a box broadband wide around the current frequency between the top and bottom grid
     * lines. It adds a 10 px bar along the box's bottom and the frequency text below it.
     */
    private  void drawSpanRect(Canvas canvas, float startX, float rang, float minValue, float endX, float startY, float endY){
        // Skips drawing when the current frequency is under the band start, as after clearCurve
        // sets it to 0.
        if(currentValue < minValue) return;
        float currentX = toX(currentValue, startX, rang, minValue);

        // With rang 17.9 and bandwidth 10 the box is 179 px wide. A centre at 100 would start at
        // 10.5, so the box is shifted to run from 60 to 239, keeping its width.
        currentX = currentX - broadband*rang/2;
        float currentX2 = currentX + broadband*rang;
        if(currentX < x){
            currentX2 = currentX2 +(x -  currentX);
            currentX = x;
        }
        // A box past the right edge is moved left to end at endX, again keeping its width.
        if(currentX2 > endX){
            currentX = endX - broadband*rang;
            currentX2 =   endX;

        }
        canvas.drawRect(currentX, startY, currentX2, endY, betweenPaint);

        canvas.drawRect(currentX, endY-10, currentX2, endY, betweenBottomPaint);

        String text = currentValue + getResources().getString(R.string.dsp_channel_unit_x);
        float widthFont =  bottomTextPaint.measureText(text,0, text.length());

        // The label is centred on the frequency itself, not on the shifted box, then kept between
        // xPoint and endX.
        currentX = toX(currentValue, startX, rang, minValue) - widthFont/2;

        if(currentX < xPoint){
            currentX = xPoint;
        }
        if((currentX + widthFont) > endX){
            currentX = endX - widthFont;
        }



        // endY is the bottom grid line, so the baseline falls one spacing lower, in the bottom
        // margin.
        canvas.drawText(text, currentX, endY +lineSpace , bottomTextPaint);
    }


    public void showCurve(int channel, float broadband, RFData currentValue, RFData[] datas) {
        this.broadband = broadband;
        this.currentChannel = channel;
        // currentValue must not be null, since its hz is read before any check.
        this.currentValue = currentValue.hz;
        IxtetoLog.d("DspChannel","currentValue " + currentValue + " currentChannel:"+currentChannel +" broadband:"+broadband);


        // A null array leaves the lists untouched and requests no redraw.
        if (datas != null) {
            dataListX.clear();
            dataListY.clear();
            dataListX2.clear();
            dataListY2.clear();

            boolean isWiMax = DeviceTypeManager.getInstance().isWiMaxDevice();


            boolean isJapan = DeviceTypeManager.getInstance().isJanpan();

            // On WiMax devices isJanpan chooses between 5653 to 5748 and the M5_8G range for band
            // two.
            if(!isWiMax){
                data1M5Min = M900MIN;
                data1M5Max = M900MAX;
                data2M5Min = M2400MIN;
                data2M5Max = M2400MAX;
            }else{
                if(isJapan){
                    data1M5Min = M2400MIN;
                    data1M5Max = M2400MAX;

                    data2M5Min = 5653f;
                    data2M5Max = 5748f;

                }else{
                    data1M5Min = M2400MIN;
                    data1M5Max = M2400MAX;
                    data2M5Min = M5_8GMIN;
                    data2M5Max = M5_8GMAX;
                }
            }

            // For example, on a non-WiMax device a frequency of 2450 gives currentIdx 1 and
            // currentMin 2406.
            if(currentValue.hz > data1M5Max){
                currentIdx = 1;
                currentMin = data2M5Min;
            }else{
                currentIdx = 0;
                currentMin = data1M5Min;
            }

            // Band one takes anything below its top with no further check. Band two takes
            // frequencies from data2M5Min up whose value lies on the axis. On a non-WiMax device:
            // 915 joins band one, 1500 is dropped, 2450 at -90 joins band two, 2450 at -50 is
            // dropped.
            for (RFData data : datas) {
                if(data == null || data.hz <=0){
                    continue;
                }
                if (data.hz < data1M5Max) {
                    dataListX.add(data.hz);
                    dataListY.add(data.value);

                } else {

                    if(data.hz < data2M5Min){
                        continue;
                    }



                    if (data.value < MIN_UNIT || data.value > MAX_UNIT) {
                        continue;
                    }

                    dataListX2.add(data.hz);
                    dataListY2.add(data.value);

                }
            }

            // On either device type, channel 0 keeps only the M2400 band and channel 1 only the
            // other band; any other channel keeps both.
            switch (this.currentChannel) {
                case 0:
                    if (isWiMax) {
                        dataListX2.clear();
                    } else {
                        dataListX.clear();
                    }
                    break;
                case 1:
                    if (isWiMax) {
                        dataListX.clear();
                    } else {
                        dataListX2.clear();
                    }
                    break;

            }
            // Sorting by frequency gives the curve its left-to-right order.
            sortList(dataListX, dataListY);
            sortList(dataListX2, dataListY2);
            invalidate();
        } else {
            data1M5Min = 1;
            data2M5Min = 1;
        }
    }


    /**
     * The new bandwidth takes effect at the next draw; the band choice changes only on the next
     * showCurve.
     */
    public void refreshCurve(int channel, float broadband) {
        this.broadband = broadband;
        this.currentChannel = channel;

        invalidate();
    }

    public void clearCurve() {
        dataListX.clear();
        dataListY.clear();
        dataListX2.clear();
        dataListY2.clear();
        currentValue = 0;

        invalidate();

    }

    /**
     * Bubble sort of the first list ascending, with each swap mirrored in the second list so pairs
     * stay matched. Each pass carries the smallest remaining item to the front, and sorting stops
     * after a pass with no swap. For example, [2450, 2410, 2430] becomes [2410, 2430, 2450] in two
     * passes.
     */
    private void sortList(List<Float> yData, List<Integer> xdata) {
        if (yData.size() < 2) {
            return;
        }
        int count = yData.size();
        boolean isSorted = true;
        for (int i = 0; i < count - 1; i++) {
            isSorted = false;
            for (int j = count - 1; j > i; j--) {
                if (yData.get(j) < yData.get(j - 1)) {
                    float yTemp = yData.get(j - 1);
                    yData.set(j - 1, yData.get(j));
                    yData.set(j, yTemp);

                    int xTemp = xdata.get(j - 1);
                    xdata.set(j - 1, xdata.get(j));
                    xdata.set(j, xTemp);
                    isSorted = true;
                }
            }
            if (!isSorted) {
                break;
            }

        }
    }
}
