/*
 * Draws two bracket outlines over a tracked target's area, using the fractional position and size
 * in a TrackTargetArea scaled to this view's current width and height. setPosition rebuilds both
 * paths and picks the stroke color from the tracking state, then invalidate leads to onDraw, which
 * strokes both paths with the one shared paint. resetUI empties the paths so the next draw shows
 * nothing. Because setPosition reads getWidth and getHeight, calling it before layout gives zero
 * sizes and a bracket near the origin.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.common.camera.visual.TrackTargetArea;
import com.ixteto.common.camera.visual.TrackingState;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

public class OrbitView extends View {
    /**
     * One stroke paint shared by both brackets, so the color chosen in setPosition applies to the
     * left and right bracket together.
     */
    private Paint paint;
    private Path path1;

    private Path path2;

    public OrbitView(Context context) {
        this(context, null);
    }

    public OrbitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrbitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setStrokeWidth(3f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ResourcesUtils.getColor(R.color.color_44D7B6));
        path1  = new Path();
        path2  = new Path();
    }


    public void setPosition(TrackTargetArea trackTargetArea) {
        // Length in pixels of each bracket's horizontal arms, which point inward from the frame
        // edges. Example: a 1000x500 view with ratios 0.1, 0.2, 0.3, 0.4 gives left 100, top 100,
        // width 300, height 200 (casts truncate toward zero). The left bracket then runs (115,100)
        // to (100,100) to (100,300) to (115,300), and the right bracket sits on x=400 with arms
        // ending at x=385.
        int minMargin = 15;
        int left = (int) (getWidth() * trackTargetArea.xRatio);
        int top = (int) (getHeight() * trackTargetArea.yRatio);
        int width = (int) (getWidth() * trackTargetArea.widthRatio);
        int height = (int) (getHeight() * trackTargetArea.heightRatio);
        // Clearing first keeps the previous frame from being drawn along with the new one.
        path1.reset();
        path2.reset();

        // Left bracket of the target frame
        path1.moveTo(left + minMargin, top);
        path1.lineTo(left, top);
        path1.lineTo(left, top + height);
        path1.lineTo(left + minMargin, top + height);

        // Right bracket of the target frame
        path2.moveTo(left + width - minMargin, top);
        path2.lineTo(left + width, top);
        path2.lineTo(left + width, top + height);
        path2.lineTo(left + width - minMargin, top + height);

        // A FAILED state draws in red, and every other state goes back to the color set in init.
        if(trackTargetArea.trackingState == TrackingState.FAILED){
            paint.setColor(ResourcesUtils.getColor(R.color.red));
        }else{
            paint.setColor(ResourcesUtils.getColor(R.color.color_44D7B6));
        }
        invalidate();
    }

    /**
     * Leaves both paths empty, so onDraw strokes nothing until setPosition is called again.
     */
    public void resetUI(){
        path1.reset();
        path2.reset();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path1, paint);
        canvas.drawPath(path2, paint);
    }
}
