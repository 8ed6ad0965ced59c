/*
 * Draws an eight-spoke stick calibration gauge: a horizontal and a vertical bar, repeated at 45°,
 * around a round hub, with an outward arrow on each spoke. onLayout sizes everything from half the
 * smaller view side and anchors the cross to the left or right edge by the position attribute read
 * in init. Callers feed stick readings through postInvalidate(xPer, yPer, flag), which reads the
 * shared RCCalibrateView.mCalibrateResultMaps, fills one of eight progress rectangles and
 * recolours the hub. onDraw then paints everything in a fixed layer order. Bar geometry comes from
 * fields onLayout sets, so readings only place bars correctly after layout.
 */
package com.ixteto.modelb.view.aircraft.widget.remote;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.modelb.R;

public class StickCalibrateView extends View {

    
    /**
     * Builds each paint once; mRoundPaint gets the current hub colour here, but onDraw sets it
     * again on every frame. The styleable's first attribute picks position, defaulting to 0
     * (left-anchored) when absent or when the view is built from code with no attribute set.
     */
    private void init(AttributeSet set){

        mCirclePaint = new Paint();
        mCirclePaint.setStrokeWidth(3);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(0xFFA29F91);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        
        mBigCirclePaint = new Paint();
        mBigCirclePaint.setStrokeWidth(4);
        mBigCirclePaint.setAntiAlias(true);
        mBigCirclePaint.setColor(Color.WHITE);
        mBigCirclePaint.setStyle(Paint.Style.FILL);

        mBarLinePaint = new Paint();
        mBarLinePaint.setStrokeWidth(4);
        mBarLinePaint.setAntiAlias(true);
        mBarLinePaint.setColor(0xFFA29F91);
        mBarLinePaint.setStyle(Paint.Style.STROKE);

        mRoundPaint = new Paint();
        mRoundPaint.setStrokeWidth(4);
        mRoundPaint.setAntiAlias(true);
        mRoundPaint.setColor(mRoundRectColor);
        mRoundPaint.setStyle(Paint.Style.FILL);

        mBarBgPaint = new Paint();
        mBarBgPaint.setStrokeWidth(4);
        mBarBgPaint.setAntiAlias(true);
        mBarBgPaint.setColor(defaultBgColor);
        mBarBgPaint.setStyle(Paint.Style.FILL);

        mArrowPaint = new Paint();
        mArrowPaint.setStrokeWidth(5);
        mArrowPaint.setAntiAlias(true);
        mArrowPaint.setColor(0x66A29F91);
        mArrowPaint.setStyle(Paint.Style.FILL);

        mBarProPaint = new Paint();
        mBarProPaint.setStrokeWidth(4);
        mBarProPaint.setAntiAlias(true);
        mBarProPaint.setColor(0xFF0378FF);
        mBarProPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(0xFFA29F91);
        if(null != set) {
            TypedArray typedArray = getContext().obtainStyledAttributes
                    (set, R.styleable.StickCalibrateView, 0, 0);
            position = typedArray.getInt(0, 0);
            typedArray.recycle();
        }
    }

    /**
     * Takes signed stick deflections plus flag 0 for the left stick or any other value for the
     * right one, and uses that stick's eight direction results and its zero result. Ends with
     * View.postInvalidate, so the redraw is scheduled for the UI thread.
     */
    public void postInvalidate(int xPer, int yPer, int flag){
        // y is negated so a positive yPer becomes a negative screen offset and draws the upward
        // bar; yPer 30 gives yPercentage -30.
        int yPercentage = yPer * (-1);
        if(flag == 0){
            // A direction whose result is false loses its bar, so it shows only the current
            // reading. A passed direction keeps the bar it last reached.
            if(RCCalibrateView.mCalibrateResultMaps.get("LEFT_STICK_LEFT").equals(false)){
                xLeftProRectF.setEmpty();
            }
            if(RCCalibrateView.mCalibrateResultMaps.get("LEFT_STICK_LEFT_UP").equals(false)){
                leftUpProRectF.setEmpty();
            }
            if(RCCalibrateView.mCalibrateResultMaps.get("LEFT_STICK_LEFT_DOWN").equals(false)){
                leftDownProRectF.setEmpty();
            }
            if(RCCalibrateView.mCalibrateResultMaps.get("LEFT_STICK_RIGHT").equals(false)){
                xRightProRectF.setEmpty();
            }
            if(RCCalibrateView.mCalibrateResultMaps.get("LEFT_STICK_RIGHT_UP").equals(false)){
                rightUpProRectF.setEmpty();
            }
            if(RCCalibrateView.mCalibrateResultMaps.get("LEFT_STICK_RIGHT_DOWN").equals(false)){
                rightDownProRectF.setEmpty();
            }
            if(RCCalibrateView.mCalibrateResultMaps.get("LEFT_STICK_DOWN").equals(false)){
                yDownProRectF.setEmpty();
            }
            if(RCCalibrateView.mCalibrateResultMaps.get("LEFT_STICK_UP").equals(false)){
                yUpProRectF.setEmpty();
            }
            // With the zero result passed, the hub turns 0xFF0378FF. If it already has that colour
            // and the stick is centred, the call redraws and returns. Otherwise the hub goes
            // white.
            if(RCCalibrateView.mCalibrateResultMaps.get("LEFT_STICK_ZERO").equals(true)){
                if(mRoundRectColor == 0xFF0378FF){
                    if(xPer == 0 && yPer == 0){
                        postInvalidate();
                        return;
                    }
                }else{
                    mRoundRectColor = 0xFF0378FF;
                }
            }else{
                mRoundRectColor = 0xFFFFFFFF;
            }
        }else{
            if(RCCalibrateView.mCalibrateResultMaps.get("RIGHT_STICK_LEFT").equals(false)){
                xLeftProRectF.setEmpty();
            }
            if(RCCalibrateView.mCalibrateResultMaps.get("RIGHT_STICK_LEFT_UP").equals(false)){
                leftUpProRectF.setEmpty();
            }
            if(RCCalibrateView.mCalibrateResultMaps.get("RIGHT_STICK_LEFT_DOWN").equals(false)){
                leftDownProRectF.setEmpty();
            }
            if(RCCalibrateView.mCalibrateResultMaps.get("RIGHT_STICK_RIGHT").equals(false)){
                xRightProRectF.setEmpty();
            }
            if(RCCalibrateView.mCalibrateResultMaps.get("RIGHT_STICK_RIGHT_UP").equals(false)){
                rightUpProRectF.setEmpty();
            }
            if(RCCalibrateView.mCalibrateResultMaps.get("RIGHT_STICK_RIGHT_DOWN").equals(false)){
                rightDownProRectF.setEmpty();
            }
            if(RCCalibrateView.mCalibrateResultMaps.get("RIGHT_STICK_DOWN").equals(false)){
                yDownProRectF.setEmpty();
            }
            if(RCCalibrateView.mCalibrateResultMaps.get("RIGHT_STICK_UP").equals(false)){
                yUpProRectF.setEmpty();
            }
            // Same hub rule as the left stick, driven by the right stick's zero result.
            if(RCCalibrateView.mCalibrateResultMaps.get("RIGHT_STICK_ZERO").equals(true)){
                if(mRoundRectColor == 0xFF0378FF){
                    if(xPer == 0 && yPer == 0){
                        postInvalidate();
                        return;
                    }
                }else{
                    mRoundRectColor = 0xFF0378FF;
                }
            }else{
                mRoundRectColor = 0xFFFFFFFF;
            }
        }

        // Diagonal case: both axes past 7 and within 50 of each other, with the smaller axis
        // setting the length. Example: xPer 60 and yPer 40 give yPercentage -40, a difference of
        // 20 and bigPer 40, so rightUpProRectF is set. With standardSize 200 and margin 4, the
        // length is pro2px(-40, 196) = -78. Diagonal rects are laid out on the straight axes, and
        // onDraw rotates them 45° clockwise about the hub.
        if(Math.abs(Math.abs(xPer) - Math.abs(yPercentage)) <= 50 && Math.abs(xPer) > 7 && Math.abs(yPercentage) > 7){
            int bigPer = Math.min(Math.abs(xPer), Math.abs(yPercentage));
            if(xPer < 0 && yPercentage > 0){
                // After the rotation, a downward bar points down-left, a left bar points up-left,
                // a right bar points down-right and an upward bar points up-right.
                leftDownProRectF.set(mRouteXCenter - mBarHeight / 2, mYCenter,
                        mRouteXCenter  + mBarHeight / 2, mYCenter + pro2px(bigPer, (int)(standardSize - margin)));
            }else if(xPer < 0 && yPercentage < 0){
                leftUpProRectF.set(mRouteXCenter + pro2px(bigPer * (-1), standardSize), mYCenter - mBarHeight / 2,
                        mRouteXCenter, mYCenter + mBarHeight / 2);
            }else if(xPer > 0 && yPercentage > 0){
                rightDownProRectF.set(mRouteXCenter, mYCenter - mBarHeight / 2,
                        mRouteXCenter  + pro2px(bigPer, standardSize), mYCenter + mBarHeight / 2);
            }else if(xPer > 0 && yPercentage < 0){
                rightUpProRectF.set(mRouteXCenter - mBarHeight / 2, mYCenter + pro2px(bigPer * (-1), (int)(standardSize - margin)),
                        mRouteXCenter + mBarHeight / 2, mYCenter);
            }

        }else if(Math.abs(xPer) - Math.abs(yPercentage) > 0 && Math.abs(yPercentage) <= 7){
            // Horizontal case: x dominates and y is within ±7; x bars scale by standardSize, the
            // half length of hRectF. A reading that fits none of the three cases leaves every rect
            // as it was. For example, x 80 and y 20 give a gap of 60 with y past 7.
            if(xPer < 0){
                xLeftProRectF.set(mRouteXCenter + pro2px(xPer, standardSize), mYCenter - mBarHeight / 2,
                        mRouteXCenter, mYCenter + mBarHeight / 2);
            }else{
                xRightProRectF.set(mRouteXCenter, mYCenter - mBarHeight / 2,
                        mRouteXCenter  + pro2px(xPer, standardSize), mYCenter + mBarHeight / 2);
            }

        }else if(Math.abs(xPer) - Math.abs(yPercentage) < 0 && Math.abs(xPer) <= 7){
            // Vertical case. These bars scale by standardSize - margin because vRectF is inset by
            // margin at each end, so 100 reaches the bar's end.
            if(yPercentage < 0){
                yUpProRectF.set(mRouteXCenter - mBarHeight / 2, mYCenter + pro2px(yPercentage, (int)(standardSize - margin)),
                        mRouteXCenter + mBarHeight / 2, mYCenter);
            }else{
                yDownProRectF.set(mRouteXCenter - mBarHeight / 2, mYCenter,
                        mRouteXCenter  + mBarHeight / 2, mYCenter + pro2px(yPercentage, (int)(standardSize - margin)));
            }

        }
        postInvalidate();
    }

    /**
     * Replaces all eight progress rects with empty ones and restores the white hub. Unlike the
     * per-reading clearing, this also drops the bars of passed directions.
     */
    public void resetProgress(){
        xLeftProRectF = new RectF();
        xRightProRectF = new RectF();
        yUpProRectF = new RectF();
        yDownProRectF = new RectF();
        leftUpProRectF = new RectF();
        leftDownProRectF = new RectF();
        rightUpProRectF = new RectF();
        rightDownProRectF = new RectF();
        mRoundRectColor = defaultBgColor;
        postInvalidate();
    }

    /**
     * Scales a signed value per hundred of standardLength, truncating toward zero through the int
     * cast. 50 of 200 gives 100, and -33 of 196 gives -64 (from -64.68). A negative result is
     * added to the centre so the bar grows left or up.
     */
    private float pro2px(int percentage, int standardLength){
        return (int)(percentage * (standardLength / 100.0f));
    }

    //backGroundColor
    private final int defaultBgColor = 0xFFFFFFFF;

    /**
     * Hub fill colour, written by postInvalidate and resetProgress and copied into mRoundPaint on
     * each draw.
     */
    private int mRoundRectColor = 0xFFFFFFFF;

    private float mTextSize = 20;

    /**
     * Corner radii are fixed pixels and do not scale with the view.
     */
    private final int cornerRadiusX = 40;
    private final int cornerRadiusY = 40;

    /**
     * Straight bar shapes from onLayout; they are also redrawn under the 45° rotation to form the
     * diagonal spokes.
     */
    private final RectF hRectF = new RectF();
    private final RectF vRectF = new RectF();

    /**
     * The first four are drawn in screen axes, the last four in the 45°-rotated frame. An empty
     * RectF draws nothing.
     */
    private RectF xLeftProRectF = new RectF();
    private RectF xRightProRectF = new RectF();
    private RectF yUpProRectF = new RectF();
    private RectF yDownProRectF = new RectF();
    private RectF leftUpProRectF = new RectF();
    private RectF leftDownProRectF = new RectF();
    private RectF rightUpProRectF = new RectF();
    private RectF rightDownProRectF = new RectF();

    private Paint mBigCirclePaint;
    private Paint mCirclePaint;
    private Paint mRoundPaint;
    private Paint mTextPaint;
    private Paint mBarBgPaint;
    private Paint mArrowPaint;
    private Paint mBarLinePaint;
    private Paint mBarProPaint;

    private float arrow_length;
    private float mCircleRadius;
    private float mRoundRadius;
    private float mBarHeight;

    private String txt = "0%";
    private float margin;

    /**
     * mXCenter only feeds the size calculation; the gauge is centred horizontally on
     * mRouteXCenter.
     */
    private int mYCenter;
    private int mXCenter;
    private int mRouteXCenter;

    /**
     * 0 anchors the gauge to the left edge, and any other value anchors it to the right edge.
     */
    private int position;

    private Matrix matrix = new Matrix();

    /**
     * Half the smaller view side, which is also the half length of a straight bar.
     */
    private int standardSize;

    public StickCalibrateView(Context context){
        super(context);
        init(null);
    }

    public StickCalibrateView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(attrs);
    }

    public StickCalibrateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;
        // Example: an 800x400 view gives centres 400 and 200 and width 200, so the hub radius is
        // 31.6 and the bar thickness is 63.2, twice the hub radius.
        int width = Math.min(mXCenter, mYCenter);
        standardSize = width;
        mRoundRadius = width * 0.158f;
        mBarHeight = width * 0.316f;
        margin = 4;
        // Half the bar thickness divided by sin(0.3925), about 0.383. For a 63.2 bar this gives
        // about 82.6, well beyond the bar edges, so the disc covers the spot where the spokes
        // cross.
        mCircleRadius = mBarHeight / 2 / (float)Math.sin(0.3925);

        if(position == 0){
            // Left-anchored: with standardSize 200 the hub sits at 204 and hRectF runs from 4 to
            // 404.
            mRouteXCenter = (int)(standardSize + margin);
            hRectF.set(margin, mYCenter - mBarHeight / 2, standardSize * 2 + margin, mYCenter + mBarHeight / 2);
            vRectF.set(mRouteXCenter  - mBarHeight / 2, mYCenter - standardSize + margin,
                    mRouteXCenter + mBarHeight / 2, mYCenter + standardSize - margin);
        }else{
            // Right-anchored mirror: on an 800-wide view the hub is at 596 and hRectF spans 396 to
            // 796.
            mRouteXCenter = (int)(getWidth() - margin - standardSize);
            hRectF.set(mRouteXCenter - standardSize, mYCenter - mBarHeight / 2, mRouteXCenter + standardSize, mYCenter + mBarHeight / 2);
            vRectF.set(mRouteXCenter  - mBarHeight / 2, mYCenter - standardSize + margin,
                    mRouteXCenter + mBarHeight / 2, mYCenter + standardSize - margin);
        }
        // Integer division, so standardSize 200 gives 33, not 33.3.
        mTextSize = standardSize / 6;
        mTextPaint.setTextSize(mTextSize);
        arrow_length = mBarHeight / 2;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // Fills go before outlines so the stroke stays visible.
        canvas.drawRoundRect(hRectF, cornerRadiusX, cornerRadiusY, mBarBgPaint);
        canvas.drawRoundRect(vRectF, cornerRadiusX, cornerRadiusY, mBarBgPaint);
        canvas.drawRoundRect(hRectF, cornerRadiusX, cornerRadiusY, mBarLinePaint);
        canvas.drawRoundRect(vRectF, cornerRadiusX, cornerRadiusY, mBarLinePaint);

        // Rotating 45° about the hub and redrawing the same bars adds the diagonal spokes. The -45
        // concat afterwards returns the canvas to screen axes for the steps that follow.
        matrix.setRotate(45, mRouteXCenter , mYCenter);
        canvas.concat(matrix);
        canvas.drawRoundRect(hRectF, cornerRadiusX, cornerRadiusY, mBarBgPaint);
        canvas.drawRoundRect(hRectF, cornerRadiusX, cornerRadiusY, mBarLinePaint);
        canvas.drawRoundRect(vRectF, cornerRadiusX, cornerRadiusY, mBarBgPaint);
        canvas.drawRoundRect(vRectF, cornerRadiusX, cornerRadiusY, mBarLinePaint);
        matrix.setRotate(-45, mRouteXCenter , mYCenter);
        canvas.concat(matrix);



        // The white disc hides the overlapping outlines at the centre. It must come after the
        // spokes and before the progress bars and the hub.
        canvas.drawCircle(mRouteXCenter, mYCenter, mCircleRadius, mBigCirclePaint);

        //top
        float x1 = mRouteXCenter;
        // Each arrow's apex sits a fifth of the bar length in from the outer end, with shaft and
        // arms trailing toward the hub, so the arrows point outward.
        float y1 = vRectF.top + vRectF.height() / 5;
        canvas.drawLine(x1, y1, x1, y1 + 4 * arrow_length / 5, mArrowPaint);
        canvas.drawLine(x1, y1, x1 - 2 * arrow_length / 5, y1 + 2 * arrow_length / 5, mArrowPaint);
        canvas.drawLine(x1, y1, x1 + 2 * arrow_length / 5, y1 + 2 * arrow_length / 5, mArrowPaint);
        //bottom
        float x2 = mRouteXCenter;
        float y2 = vRectF.bottom - vRectF.height() / 5;
        canvas.drawLine(x2, y2, x2, y2 - 4 * arrow_length / 5, mArrowPaint);
        canvas.drawLine(x2, y2, x2 - 2 * arrow_length / 5, y2 - 2 * arrow_length / 5, mArrowPaint);
        canvas.drawLine(x2, y2, x2 + 2 * arrow_length / 5, y2 - 2 * arrow_length / 5, mArrowPaint);
        //left
        float x3 = hRectF.left + hRectF.width() / 5;
        float y3 = mYCenter;
        canvas.drawLine(x3, y3, x3 + 4 * arrow_length / 5, y3, mArrowPaint);
        canvas.drawLine(x3, y3, x3 + 2 * arrow_length / 5, y3 - 2 * arrow_length / 5, mArrowPaint);
        canvas.drawLine(x3, y3, x3 + 2 * arrow_length / 5, y3 + 2 * arrow_length / 5, mArrowPaint);
        //right
        float x4 = hRectF.right - hRectF.width() / 5;
        float y4 = mYCenter;
        canvas.drawLine(x4, y4, x4 - 4 * arrow_length / 5, y4, mArrowPaint);
        canvas.drawLine(x4, y4, x4 - 2 * arrow_length / 5, y4 - 2 * arrow_length / 5, mArrowPaint);
        canvas.drawLine(x4, y4, x4 - 2 * arrow_length / 5, y4 + 2 * arrow_length / 5, mArrowPaint);

        // The same arrows, reusing the unrotated coordinates, drawn in the rotated frame for the
        // diagonal spokes.
        matrix.setRotate(45, mRouteXCenter , mYCenter);
        canvas.concat(matrix);
        //top
        canvas.drawLine(x1, y1, x1, y1 + 4 * arrow_length / 5, mArrowPaint);
        canvas.drawLine(x1, y1, x1 - 2 * arrow_length / 5, y1 + 2 * arrow_length / 5, mArrowPaint);
        canvas.drawLine(x1, y1, x1 + 2 * arrow_length / 5, y1 + 2 * arrow_length / 5, mArrowPaint);
        //bottom
        canvas.drawLine(x2, y2, x2, y2 - 4 * arrow_length / 5, mArrowPaint);
        canvas.drawLine(x2, y2, x2 - 2 * arrow_length / 5, y2 - 2 * arrow_length / 5, mArrowPaint);
        canvas.drawLine(x2, y2, x2 + 2 * arrow_length / 5, y2 - 2 * arrow_length / 5, mArrowPaint);
        //left
        canvas.drawLine(x3, y3, x3 + 4 * arrow_length / 5, y3, mArrowPaint);
        canvas.drawLine(x3, y3, x3 + 2 * arrow_length / 5, y3 - 2 * arrow_length / 5, mArrowPaint);
        canvas.drawLine(x3, y3, x3 + 2 * arrow_length / 5, y3 + 2 * arrow_length / 5, mArrowPaint);
        //right
        canvas.drawLine(x4, y4, x4 - 4 * arrow_length / 5, y4, mArrowPaint);
        canvas.drawLine(x4, y4, x4 - 2 * arrow_length / 5, y4 - 2 * arrow_length / 5, mArrowPaint);
        canvas.drawLine(x4, y4, x4 - 2 * arrow_length / 5, y4 + 2 * arrow_length / 5, mArrowPaint);
        matrix.setRotate(-45, mRouteXCenter , mYCenter);
        canvas.concat(matrix);

        //进度条
        canvas.drawRoundRect(xLeftProRectF, cornerRadiusX, cornerRadiusY, mBarProPaint);
        canvas.drawRoundRect(xRightProRectF, cornerRadiusX, cornerRadiusY, mBarProPaint);
        canvas.drawRoundRect(yUpProRectF, cornerRadiusX, cornerRadiusY, mBarProPaint);
        canvas.drawRoundRect(yDownProRectF, cornerRadiusX, cornerRadiusY, mBarProPaint);

        matrix.setRotate(45, mRouteXCenter , mYCenter);
        canvas.concat(matrix);

        // Diagonal bars are stored in unrotated coordinates and become diagonal only here.
        canvas.drawRoundRect(leftUpProRectF, cornerRadiusX, cornerRadiusY, mBarProPaint);
        canvas.drawRoundRect(leftDownProRectF, cornerRadiusX, cornerRadiusY, mBarProPaint);
        canvas.drawRoundRect(rightUpProRectF, cornerRadiusX, cornerRadiusY, mBarProPaint);
        canvas.drawRoundRect(rightDownProRectF, cornerRadiusX, cornerRadiusY, mBarProPaint);
        matrix.setRotate(-45, mRouteXCenter , mYCenter);
        canvas.concat(matrix);

        // The hub is painted last, fill then outline, so it covers the inner ends of all progress
        // bars.
        mRoundPaint.setColor(mRoundRectColor);
        canvas.drawCircle(mRouteXCenter , mYCenter, mRoundRadius, mRoundPaint);
        canvas.drawCircle(mRouteXCenter , mYCenter, mRoundRadius, mCirclePaint);
    }
}
