/*
 * Draws a luminance histogram as one filled shape. setData stores a copy of the bin counts and
 * asks for a redraw. onDraw always draws three vertical grid lines first. It then traces a closed
 * path from the bottom-left corner, through each bin's height scaled so the largest bin touches
 * the top, down to the bottom-right corner, and fills it.
 */
package com.ixteto.modelb.view.aircraft.widget.histogram;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** The camera's luminance histogram: one filled area over the bins, scaled to the largest bin. */
public class HistogramChartView extends View {
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int[] mData = new int[0];

    public HistogramChartView(Context context) {
        this(context, null);
    }

    public HistogramChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFillPaint.setColor(Color.parseColor("#CCFFFFFF"));
        mGridPaint.setColor(Color.parseColor("#33FFFFFF"));
        mGridPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /** The bin counts, darkest first. */
    public void setData(int[] data) {
        // The array is copied, so later changes by the caller do not alter what is drawn. Null
        // becomes an empty array, which draws only the grid.
        mData = data == null ? new int[0] : data.clone();
        invalidate();
    }

    public int[] getData() {
        return mData.clone();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Grid lines sit at a quarter, half and three quarters of the width, and are drawn even
        // when there is no data.
        for (int i = 1; i < 4; i++) {
            canvas.drawLine(w * i / 4f, 0, w * i / 4f, h, mGridPaint);
        }
        if (mData.length == 0) {
            return;
        }
        int max = 0;
        for (int v : mData) {
            max = Math.max(max, v);
        }
        // An all-zero histogram would divide by zero in the height formula below, so only the grid
        // is shown.
        if (max == 0) {
            return;
        }
        mPath.reset();
        mPath.moveTo(0, h);
        // The first bin sits at x = 0 and the last at x = w: for example, 256 bins over 510 px
        // gives a step of 2 px. A single bin gets the full width as its step but is still drawn at
        // x = 0.
        float step = mData.length > 1 ? w / (mData.length - 1) : w;
        for (int i = 0; i < mData.length; i++) {
            // Height is relative to the largest bin. With max 400 and h 100, a bin of 100 reaches
            // y = 100 - 25 = 75.
            mPath.lineTo(i * step, h - h * mData[i] / max);
        }
        mPath.lineTo(w, h);
        mPath.close();
        canvas.drawPath(mPath, mFillPaint);
    }
}
