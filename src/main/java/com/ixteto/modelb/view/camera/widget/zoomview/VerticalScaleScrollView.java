/*
 * Vertical ruler built on BaseScaleView: ticks run down the view, one per value from mMin to mMax,
 * and a blue pointer line stays at the vertical centre of the visible area. Dragging feeds the
 * scroller. Each draw derives the centred value mCountScale from the scroller's target and reports
 * it, mirrored, to the listener when it changes. On release the target snaps to a whole tick.
 * mCountScale changes only in onDrawPointer, so touch handling and scrollToScale see the value
 * from the last drawn frame.
 */
package com.ixteto.modelb.view.camera.widget.zoomview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class VerticalScaleScrollView extends BaseScaleView {
    
    public VerticalScaleScrollView(Context context) {
        super(context);
    }

    public VerticalScaleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScaleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    public VerticalScaleScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initVar(){
        // One tick spacing per value, so the defaults give (160 - 10) * margin pixels of content.
        // Width is eight tick lengths, and long ticks are one and a half normal ticks.
        mRectHeight = (mMax - mMin) * mScaleMargin;
        mRectWidth = mScaleHeight * 8;
        mScaleMaxHeight = mScaleHeight * 3 / 2;
        setLayoutParams(new ViewGroup.MarginLayoutParams(mRectWidth,mRectHeight));
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mScaleScrollViewRange = getMeasuredHeight();
        // The value under the centre when the scroll offset is zero: a height of 700 px with a 14
        // px margin gives 700 / 14 / 2 + 10 = 35.
        mTempScale = mScaleScrollViewRange / mScaleMargin / 2 +  mMin;
        mMidCountScale = mScaleScrollViewRange / mScaleMargin / 2 +  mMin;	
    }

    @Override
    protected void onDrawLine(Canvas canvas, Paint paint) {
        canvas.drawLine(0,0,0,mRectHeight,paint);
    }

    @Override
    protected void onDrawScale(Canvas canvas, Paint paint) {
        paint.setTextSize(mRectWidth / 4);
        //draw scale
        for (int i = mMin; i <= mMax; i++){
			int distance = i - mMin;
            // Every tenth value from mMin gets a long tick starting at x 0; the others are shorter
            // and end at the same right edge.
            if (distance % 10 == 0){
                canvas.drawLine(0,mScaleMargin*distance,mScaleMaxHeight,mScaleMargin*distance,paint);
            }else{
                canvas.drawLine(mScaleMaxHeight - mScaleHeight, mScaleMargin*distance,mScaleMaxHeight,mScaleMargin*distance,paint);
            }
        }
    }

    @Override
    protected void onDrawPointer(Canvas canvas, Paint paint) {
        paint.setColor(Color.parseColor("#007AFF"));
        paint.setStrokeWidth(4);
        //draw current scale line
        // number of scale steps from the top of the view to its vertical centre
        int midScaleViewHeight = mScaleScrollViewRange / mScaleMargin / 2;
        int current = mScroller.getFinalY();
		// Uses the scroller's target, not the animated position, rounded to the nearest tick. A
		// target of 140 with margin 14 and a centre offset of 25 gives 10 + 25 + 10 = 45.
		mCountScale = (int) Math.rint(current * 1.0d / mScaleMargin) + midScaleViewHeight + mMin;

		if (mScrollListener != null && lastScale != mCountScale){
            // Mirrored as in setCurScale, so with min 10 and max 160 a count of 45 is reported as
            // 125.
            int scale = mMax + mMin - mCountScale;
            mScrollListener.onScaleScroll(scale);
        }
        lastScale =  mCountScale;
        // pointer stays at the vertical centre of the visible area
        canvas.drawLine(0,current+midScaleViewHeight*mScaleMargin,mScaleMaxHeight,current+midScaleViewHeight*mScaleMargin,paint);
    }

    @Override
    public void scrollToScale(int scale) {
        if (scale >= mMin && scale <= mMax){
            // scale is in count space: moving from 45 to 140 with margin 14 adds 1330 px to the
            // target.
            smoothScrollBy(0,(scale - mCountScale) * mScaleMargin);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                if (mScroller != null && !mScroller.isFinished()){
                    mScroller.abortAnimation();
                }
                // Stores the touch Y coordinate; ACTION_MOVE scrolls by the difference from it.
                mScrollLastX = y;
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                // A finger moving up gives a positive offset, which pushes the target and the
                // centred count higher.
                int offset = mScrollLastX - y;
				// mTempScale holds the count seen at the previous move. Once the count has passed
				// a limit in the direction of travel, only drags back toward the range are
				// applied, and the rest go to View.onTouchEvent.
				if (mCountScale - mTempScale < 0) {
					if (mCountScale > mMin || offset > 0) {
						smoothScrollBy(0, offset);
					} else {
						return super.onTouchEvent(event);
					}
				} else if (mCountScale - mTempScale > 0) {
					if (mCountScale < mMax || offset < 0) {
						smoothScrollBy(0, offset);
					} else {
						return super.onTouchEvent(event);
					}
				} else {
					smoothScrollBy(0, offset);
				}
                mScrollLastX = y;
                postInvalidate();
                mTempScale = mCountScale;
                return true;
            }
            case MotionEvent.ACTION_UP:{
            	if (mCountScale < mMin) {
                    mCountScale = mMin;
                }
                if (mCountScale > mMax) {
                    mCountScale = mMax;
                }
                // Inverse of the formula in onDrawPointer: count 45 with centre value 35 and
                // margin 14 gives a target of 140, which snaps to a whole tick.
                int finalY = (mCountScale - mMidCountScale)* mScaleMargin;
                mScroller.setFinalY(finalY);
                postInvalidate();
                break;
            }
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }
	/**
	 * Count last reported to the listener; a draw that computes a different count triggers
	 * onScaleScroll.
	 */
	private int lastScale = 0;
}
