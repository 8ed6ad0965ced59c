/*
 * Base for a scrollable ruler view. It reads min, max, tick spacing and tick length from layout
 * attributes, then lets the subclass size itself in initVar. Each frame is drawn through the
 * subclass's onDrawScale and then onDrawPointer, using one white stroke paint. Motion comes from a
 * Scroller: smoothScrollBy moves the scroller's target, and computeScroll steps the view toward it
 * frame by frame. setCurScale mirrors an outside value into the subclass's scale space and scrolls
 * there, and the subclass reports changes through OnScrollListener.
 */
package com.ixteto.modelb.view.camera.widget.zoomview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

public abstract class BaseScaleView extends View {

    protected int mMin;
    protected int mMax;
    protected OnScrollListener mScrollListener;
    protected int mScaleHeight;
    protected int mScaleMaxHeight;
    protected int mScaleMargin;
    protected Scroller mScroller;
    protected int mScaleScrollViewRange;
    protected int mCountScale;
    protected int mTempScale;
    protected int mRectWidth;
    protected int mRectHeight;
    protected int mScrollLastX;
    protected int mMidCountScale;
    public BaseScaleView(Context context) {
        super(context);
        init(null);
    }

    public BaseScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BaseScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public BaseScaleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    public static final int LF_SCALE_MIN = 0;
    public static final int LF_SCALE_MAX = 1;
    public static final int LF_SCALE_MARGIN = 2;
    public static final int LF_SCALE_HEIGHT = 3;
    public static final int LF_SCALE_CURRENT = 4;
    public static final int ATTR[] = new int[]{
            R.attr.lf_scale_view_min,
            R.attr.lf_scale_view_max,
            R.attr.lf_scale_view_margin,
            R.attr.lf_scale_view_height
    };

    protected void init(AttributeSet attrs){
        // Each index passed below matches a position in ATTR, and any value missing from attrs
        // falls back to the default given in that call.
        TypedArray arr = getContext().obtainStyledAttributes(attrs,ATTR);
        mMin = arr.getInteger(LF_SCALE_MIN,10);
        mMax = arr.getInteger(LF_SCALE_MAX,160);
        mScaleMargin = arr.getDimensionPixelOffset(LF_SCALE_MARGIN, (int) ResourcesUtils.getDimension(R.dimen.common_7dp));
        mScaleHeight = arr.getDimensionPixelOffset(LF_SCALE_HEIGHT, (int) ResourcesUtils.getDimension(R.dimen.common_11dp));
        arr.recycle();
        mScroller = new Scroller(getContext());
        // Runs last so subclasses can derive sizes from the values read above; it runs inside the
        // base constructor, so subclass field initializers have not yet executed.
        initVar();
    }

    protected abstract void initVar();

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextAlign(Paint.Align.CENTER);
        onDrawScale(canvas, paint);
        onDrawPointer(canvas, paint);
        super.onDraw(canvas);
    }

    protected abstract void onDrawLine(Canvas canvas, Paint paint);

    protected abstract void onDrawScale(Canvas canvas, Paint paint);

    protected abstract void onDrawPointer(Canvas canvas, Paint paint);

    /**
     * Values outside [mMin, mMax] are ignored. The value is mirrored before scrolling: with min 10
     * and max 160, a scale of 30 becomes position 140, which matches the mirroring the subclass
     * applies when reporting.
     */
    public void setCurScale(int scale){
        if (scale >= mMin && scale <= mMax){
            scrollToScale(mMax + mMin - scale);
            postInvalidate();
        }
    }

    public abstract void scrollToScale(int scale);

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset stays true while the animation runs, and scrollTo plus invalidate
        // makes the next frame call this again.
        if (mScroller.computeScrollOffset()){
            scrollTo(mScroller.getCurrX(),mScroller.getCurrY());
            invalidate();
        }
    }

    public void smoothScrollBy(int dx,int dy){
        // Starts from the previous target rather than the current position, so repeated calls
        // during a drag add up onto one target.
        mScroller.startScroll(mScroller.getFinalX(),mScroller.getFinalY(),dx,dy);
    }

    public void smoothScrollTo(int dx,int dy){
        // Both arguments are absolute targets, turned into deltas from the scroller's final
        // position.
        smoothScrollBy(dx - mScroller.getFinalX(),dy - mScroller.getFinalY());
    }

    public void setOnScrollListener(OnScrollListener l){
        mScrollListener = l;
    }

    public interface OnScrollListener{
        void onScaleScroll(int scale);
    }
}
