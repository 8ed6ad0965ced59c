/*
 * Draws a horizontal calibration bar: a rounded outline, a grey centre circle and an outward arrow
 * at each end. setDirectionList stores RollDirection entries and requests a redraw; onDraw fills
 * the left half, right half or centre circle for each entry, light blue for process 1 and blue for
 * 2. All sizes derive from fixed pixel dimensions of 404 by 80, which onMeasure reports, and
 * shapes are drawn about the centre at width/2, height/2.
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
 * 水平摇杆校准
 */
public class RollCalibrateView79 extends View {
    private int grayColor;
    private int blueColor;
    private int lightBlueColor;

    private int width;
    private int height;
    private int px2;
    private int px20;
    private int radius;

    private RectF borderRectF;
    private Paint mPaint;
    private RectF processRect;
    private Path arrowPath;
    private Path processPath;

    /**
     * The caller's list object is kept, not copied.
     */
    private List<RollDirection> directionList;
    public RollCalibrateView79(Context context) {
        this(context,null);
    }

    public RollCalibrateView79(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RollCalibrateView79(Context context, AttributeSet attrs, int defStyleAttr) {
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
        px20 = resources.getDimensionPixelSize(R.dimen.common_10dp);

        // Raw pixels rather than resources, so the view is 404 × 80 pixels at any density.
        width = 404;
        height = 80;
        // Half the inner height, so the outline ends are semicircles; with px2 = 2, (80 - 4) / 2 =
        // 38. The centre circle and fills reuse it to sit flush inside.
        radius = ((height-px2*2)/2);
        borderRectF = new RectF(px2, px2, width-px2, height-px2);
        processRect = new RectF();
        arrowPath = new Path();
        processPath = new Path();
    }
    public void setDirectionList(List<RollDirection> directionList){
        this.directionList = directionList;
        // invalidate is for the UI thread only; elsewhere postInvalidate queues the redraw.
        if(ThreadUtils.isMainThread()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }
    /**
     * Layering: outline and centre, then highlights, then arrows on top; a null or empty list
     * draws only the idle bar.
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
        canvas.drawRoundRect(borderRectF,radius,radius,mPaint);
    }

    private void drawCenterCircle(Canvas canvas) {
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(grayColor);
        canvas.drawCircle(width/2, height/2, radius, mPaint);
    }

    /**
     * Only center, left and right exist: left uses the half-bar as built and right turns it 180°.
     * Later entries overdraw earlier ones; process values other than 1 and 2 draw nothing visible.
     */
    private void drawSuccessDirection(Canvas canvas) {
        for (RollDirection directionBean : directionList){
            int process = directionBean.getProcess();
            switch (directionBean.getDirection()){
                case center:
                    if(process == 1){
                        mPaint.reset();
                        mPaint.setAntiAlias(true);
                        mPaint.setColor(lightBlueColor);
                        canvas.drawCircle(width/2, height/2, radius, mPaint);
                    }else if(process==2){
                        mPaint.reset();
                        mPaint.setAntiAlias(true);
                        mPaint.setColor(blueColor);
                        canvas.drawCircle(width/2, height/2, radius, mPaint);
                    }
                    break;
                case left:
                    drawProcess(canvas,process,0f);
                    break;
                case right:
                    drawProcess(canvas,process,180f);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Draws the left half from the centre outward, then rotates it into place.
     */
    private void drawProcess(Canvas canvas, int process,float rotate) {
        canvas.save();
        canvas.translate(width/2, height/2);
        canvas.rotate(rotate);
        int processRatio;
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
        // width/2 is integer division, 202 here, so a full fill spans -202 + px2 to 0, ending
        // where the outline does.
        processRect.left = -width/2*processRatio/100.0f+px2;
        processRect.top = -radius;
        processRect.right = 0;
        processRect.bottom = radius;
        // Only the outer end gets rounded corners (the top-left and bottom-left pairs); the centre
        // end is square.
        float[] outRaddii = {radius,radius,0,0,0,0,radius,radius};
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

        canvas.save();
        canvas.translate(width/2, height/2);
        canvas.rotate(0);

        // Built only in this first block and reused after the 180° turn, so the right arrow needs
        // this block to run first. The base is width/4 = 101 pixels left of centre and the tip
        // 1.5*px20 further out, with a 4*px2 shaft widening to 8*px2.
        arrowPath.reset();
        arrowPath.moveTo(-width/4,px2*2);
        arrowPath.lineTo(-width/4-px20,px2*2);
        arrowPath.lineTo(-width/4-px20,px2*4);
        arrowPath.lineTo(-width/4-(float) (px20 *1.5),0);
        arrowPath.lineTo(-width/4-px20,-px2*4);
        arrowPath.lineTo(-width/4-px20,-px2*2);
        arrowPath.lineTo(-width/4,-px2*2);
        arrowPath.close();
        canvas.drawPath(arrowPath, mPaint);

        canvas.restore();

        canvas.save();
        canvas.translate(width/2, height/2);
        canvas.rotate(180);

        canvas.drawPath(arrowPath, mPaint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width,height);
    }

    /**
     * One highlight request; process 1 selects light blue and 2 selects blue.
     */
    public static class RollDirection{
        private int process;
        private Direction direction;

        public RollDirection(int process, Direction direction) {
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
            left(0),
            center(1),
            right(2);
            private int value;
            Direction(int value){
                this.value = value;
            }
        }
    }
}
