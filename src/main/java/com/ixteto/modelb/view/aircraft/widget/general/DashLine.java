/*
 * A view that draws one dashed straight line between two points, all taken from XML attributes.
 * The constructor reads coordinates, dash lengths and color once and builds the dash effect.
 * onDraw then resets and reuses a single Paint and Path on every frame.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.modelb.R;

public class DashLine extends View {

    private float mStartX,mEndY,mEndX,mStartY;
    private int mLineColor;
    private Paint paint;
    private Path path;
    private PathEffect pathEffect;
    public DashLine(Context context,AttributeSet attrs) {
        super(context,attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DashLine);

        // Attributes are read by index within the DashLine styleable. The defaults, in pixels,
        // give a line from (0, 2) to (100, 2).
        mStartX = typedArray.getDimension(5,0);
        mEndX = typedArray.getDimension(1,100);
        mStartY = typedArray.getDimension(6,2);
        mEndY = typedArray.getDimension(2,2);
        float intervalLength = typedArray.getDimension(0,10);
        float drawLength = typedArray.getDimension(4,20);
        mLineColor = typedArray.getColor(3, Color.WHITE);
        typedArray.recycle();

        paint = new Paint();
        path = new Path();
        // The array is {on, off}: with the defaults, each dash is drawn for 20 px and followed by
        // a 10 px gap, with the pattern shifted by a phase of 1.
        pathEffect = new DashPathEffect(new float[]{drawLength,intervalLength},1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Resetting clears any earlier state, so every setting must be reapplied on each draw.
        // That includes the dash effect, which would otherwise be lost.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(mLineColor);
        paint.setPathEffect(pathEffect);

        // Without the reset, each onDraw would add another segment to the same path.
        path.reset();
        path.moveTo(mStartX,mStartY);
        path.lineTo(mEndX,mEndY);
        canvas.drawPath(path,paint);

    }
}
