/*
 * Draws an eight-way calibration pad: four outlined bars crossing the centre at 45° steps, a dark
 * disc and grey circle where they meet, and an outward arrow for each direction. setDirectionList
 * stores RcDirection entries and requests a redraw; onDraw then fills each listed half-bar or the
 * centre circle, light blue for process 1 and blue for process 2. Every shape is drawn at the
 * origin after translating to the centre at px320/2 and rotating, which relies on onMeasure fixing
 * the view at px320 square.
 */
package com.ixteto.modelb.pad;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;

import java.util.List;

/**
 * 摇杆校准
 */
public class RcCalibrateView79 extends View {
    private int grayColor;
    private int blueColor;
    private int lightBlueColor;

    /**
     * Pixel sizes from dimension resources: px320 is the view's side and each bar's length, px30 a
     * bar's half-thickness and corner radius, px20 the arrow spacing unit, and px2 the end inset
     * and arrow width unit.
     */
    private int px320;
    private int px2;
    private int px20;
    private int px30;

    private RectF borderRectF;
    private Paint mPaint;
    private RectF processRect;
    private Path arrowPath;
    private Path processPath;

    /**
     * The caller's list object itself is kept, so later changes to it appear on the next redraw.
     */
    private List<RcDirection> directionList;
    public RcCalibrateView79(Context context) {
        this(context,null);
    }

    public RcCalibrateView79(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RcCalibrateView79(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context){
        mPaint = new Paint();
        Resources resources = context.getResources();
        lightBlueColor = resources.getColor(R.color.C2);
        blueColor = resources.getColor(R.color.C1);
        grayColor = resources.getColor(R.color.gray_b3);

        px2 = resources.getDimensionPixelSize(R.dimen.common_1dp);
        px20 = resources.getDimensionPixelSize(R.dimen.common_6dp);
        px30 = resources.getDimensionPixelSize(R.dimen.common_8dp);
        px320 = resources.getDimensionPixelSize(R.dimen.common_100dp);

        // Centred on the origin so that one translate and rotate lays it along any diameter; it
        // spans px320 - 2*px2 by 2*px30.
        borderRectF = new RectF(px2-px320/2,-px30, px320/2-px2, px30);
        processRect = new RectF();
        arrowPath = new Path();
        processPath = new Path();
    }
    /**
     * invalidate may only be called on the UI thread, so other threads use postInvalidate, which
     * queues the request there.
     */
    public void setDirectionList(List<RcDirection> directionList){
        this.directionList = directionList;
        if(ThreadUtils.isMainThread()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }
    /**
     * Order sets layering: outlines, then the disc covering their crossing, then highlights, then
     * arrows on top. A null or empty list draws only the idle pad.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBorders(canvas);
        drawCenterCircle(canvas);
        if(directionList!=null && directionList.size()>0){
            drawSuccessDirection(canvas);
        }
        drawArrows(canvas);
    }

    private void drawBorders(Canvas canvas) {
        mPaint.reset();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setColor(grayColor);
        mPaint.setStrokeWidth(2);
        // Angles 0, 45, 90 and 135 are enough because each bar spans the whole diameter and so
        // serves two opposite directions.
        canvas.save();
        canvas.translate(px320/2, px320/2);
        canvas.rotate(0);
        canvas.drawRoundRect(borderRectF,px30,px30,mPaint);
        canvas.restore();

        canvas.save();
        canvas.translate(px320/2, px320/2);
        canvas.rotate(45);
        canvas.drawRoundRect(borderRectF,px30,px30,mPaint);
        canvas.restore();

        canvas.save();
        canvas.translate(px320/2, px320/2);
        canvas.rotate(90);
        canvas.drawRoundRect(borderRectF,px30,px30,mPaint);
        canvas.restore();

        canvas.save();
        canvas.translate(px320/2, px320/2);
        canvas.rotate(135);
        canvas.drawRoundRect(borderRectF,px30,px30,mPaint);
        canvas.restore();
    }

    private void drawCenterCircle(Canvas canvas) {
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#272727"));
        // On the 22.5° bisector between two bars, the point px30 from both axes lies px30 /
        // sin(22.5°) from the centre, about 2.61 × px30 (26.1 for px30 = 10), so this disc covers
        // the whole area where neighbouring bars overlap.
        float px30Half = (float) (px30 / Math.sin(Math.toRadians(22.5)));
        canvas.drawCircle(px320/2, px320/2, px30Half, mPaint);

        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(grayColor);
        canvas.drawCircle(px320/2, px320/2, px30, mPaint);
    }

    /**
     * Entries paint in list order, so a later one for the same direction wins. Rotations turn the
     * left-pointing half-bar clockwise on screen: 90° gives top, 135° right_top, 225°
     * right_bottom.
     */
    private void drawSuccessDirection(Canvas canvas) {
        for (RcDirection directionBean : directionList){
            int process = directionBean.getProcess();
            switch (directionBean.getDirection()){
                case center:
                    // Processes other than 1 and 2 leave the grey centre as it is.
                    if(process == 1){
                        mPaint.reset();
                        mPaint.setAntiAlias(true);
                        mPaint.setColor(lightBlueColor);
                        canvas.drawCircle(px320/2, px320/2, px30, mPaint);
                    }else if(process==2){
                        mPaint.reset();
                        mPaint.setAntiAlias(true);
                        mPaint.setColor(blueColor);
                        canvas.drawCircle(px320/2, px320/2, px30, mPaint);
                    }
                    break;
                case left:
                    drawProcess(canvas,process,0f);
                    break;
                case left_top:
                    drawProcess(canvas,process,45f);
                    break;
                case top:
                    drawProcess(canvas,process,90f);
                    break;
                case right_top:
                    drawProcess(canvas,process,135f);
                    break;
                case right:
                    drawProcess(canvas,process,180f);
                    break;
                case right_bottom:
                    drawProcess(canvas,process,225f);
                    break;
                case bottom:
                    drawProcess(canvas,process,270f);
                    break;
                case left_bottom:
                    drawProcess(canvas,process,315f);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Callers pass 0° for left and clockwise multiples of 45° for the other directions.
     */
    private void drawProcess(Canvas canvas, int process,float rotate) {
        canvas.save();
        canvas.translate(px320/2, px320/2);
        canvas.rotate(rotate);
        int processRatio;
        // Only processes 1 and 2 fill the full half; other values use a zero ratio and transparent
        // paint, so nothing shows.
        if (process == 1) {
            processRatio = 100;
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setColor(lightBlueColor);
        } else if (process == 2) {
            processRatio = 100;
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setColor(blueColor);
        } else {
            processRatio = 0;
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.TRANSPARENT);
        }
        // -px320/2*processRatio is integer math before the float divide; with px320 = 300 and
        // ratio 100 it gives -150 + px2, the outline's end.
        processRect.left = -px320/2*processRatio/100.0f+px2;
        processRect.top = -px30;
        processRect.right = 0;
        processRect.bottom = px30;
        // Radii run top-left, top-right, bottom-right, bottom-left as x/y pairs, so only the outer
        // end is rounded, matching the outline, and the centre end is square.
        float[] outRaddii = {px30,px30,0,0,0,0,px30,px30};
        processPath.reset();
        processPath.addRoundRect(processRect,outRaddii,Path.Direction.CCW);
        canvas.drawPath(processPath,mPaint);

        canvas.restore();
    }

    private void drawArrows(Canvas canvas) {
        mPaint.reset();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(grayColor);
        mPaint.setStrokeWidth(1);
        mPaint.setAntiAlias(true);

        float px30Half = (float) (px30 / Math.sin(Math.toRadians(22.5)));
        arrowPath.reset();
        // Outward-pointing arrow on the negative x axis: a 4*px2 shaft from px20 to 2*px20 beyond
        // the disc, a head 8*px2 wide, and the tip 2.5*px20 out. One path serves all eight
        // rotations.
        arrowPath.moveTo(-px30Half-px20,px2*2);
        arrowPath.lineTo(-px30Half-px20*2,px2*2);
        arrowPath.lineTo(-px30Half-px20*2,px2*4);
        arrowPath.lineTo(-px30Half-(float) (px20 *2.5),0);
        arrowPath.lineTo(-px30Half-px20*2,-px2*4);
        arrowPath.lineTo(-px30Half-px20*2,-px2*2);
        arrowPath.lineTo(-px30Half-px20,-px2*2);
        arrowPath.close();
        canvas.save();
        canvas.translate(px320/2, px320/2);
        canvas.rotate(0);
        canvas.drawPath(arrowPath, mPaint);
        canvas.restore();


        canvas.save();
        canvas.translate(px320/2, px320/2);
        canvas.rotate(45);
        canvas.drawPath(arrowPath, mPaint);
        canvas.restore();

        canvas.save();
        canvas.translate(px320/2, px320/2);
        canvas.rotate(90);
        canvas.drawPath(arrowPath, mPaint);
        canvas.restore();

        canvas.save();
        canvas.translate(px320/2, px320/2);
        canvas.rotate(135);
        canvas.drawPath(arrowPath, mPaint);
        canvas.restore();

        canvas.save();
        canvas.translate(px320/2, px320/2);
        canvas.rotate(180);
        canvas.drawPath(arrowPath, mPaint);
        canvas.restore();


        canvas.save();
        canvas.translate(px320/2, px320/2);
        canvas.rotate(225);
        canvas.drawPath(arrowPath, mPaint);
        canvas.restore();

        canvas.save();
        canvas.translate(px320/2, px320/2);
        canvas.rotate(270);
        canvas.drawPath(arrowPath, mPaint);
        canvas.restore();

        canvas.save();
        canvas.translate(px320/2, px320/2);
        canvas.rotate(315);
        canvas.drawPath(arrowPath, mPaint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(px320,px320);
    }

    /**
     * One highlight request: process 1 selects light blue, 2 selects blue, and any other value
     * draws nothing.
     */
    public static class RcDirection{
        private int process;
        private Direction direction;

        public RcDirection(int process, Direction direction) {
            this.process = process;
            this.direction = direction;
        }

        public int getProcess() {
            return process;
        }

        public void setProcess(int process) {
            this.process = process;
        }

        public Direction getDirection() {
            return direction;
        }

        public void setDirection(Direction direction) {
            this.direction = direction;
        }

        public enum Direction{
            center(0),
            right(1),
            right_top(2),
            top(3),
            left_top(4),
            left(5),
            left_bottom(6),
            bottom(7),
            right_bottom(8);
            private int value;
            Direction(int value){
                this.value = value;
            }
        }
    }
}
