/*
 * Draws an optional composition overlay over the decoded video: a rule-of-thirds grid, that grid
 * plus both diagonals, and a centre marker chosen from five bitmaps. Callers set both choices
 * through updateGridLineAndCenterPoint, which stores the types, loads the matching bitmap and
 * schedules a redraw. onDraw then reads the stored types on every pass. Line positions and the
 * marker rectangle come from the current view size at draw time, so they follow layout changes
 * without extra calls.
 */
package com.ixteto.modelb.view.aircraft.widget.codec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.modelb.R;
import com.ixteto.util.log.IxtetoLog;

/**
 * 解码网格
 */
public class CodecDecoderMaskLayout extends View{

    private int mGridLineType = 0;

    private int mCenterPointType = 0;

    private int mViewWidth = 0;

    private int mViewHeight = 0;

    private Bitmap mCenterPoint;

    private Paint mLinePaint;

    private Rect mCenterPointRect;

    private Bitmap temp;

    private int centerPointSize;

    public CodecDecoderMaskLayout(Context context) {
        super(context);
        init(context);
    }

    public CodecDecoderMaskLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CodecDecoderMaskLayout(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The type-one marker is decoded here only to fix the marker size. Its height becomes
     * centerPointSize, and its height-to-width ratio sets the drawn height of the marker for every
     * type.
     */
    private void init(Context context){
        mCenterPointRect = new Rect();
        mLinePaint = new Paint();
        mLinePaint.setStrokeWidth(2f);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStyle(Paint.Style.FILL);
        temp = BitmapFactory.decodeResource(getResources(), R.mipmap.cg_center_point_type_one_normal);
        centerPointSize = temp.getHeight();
    }

    public void updateGridLineAndCenterPoint(int gridLineType, int centerPointType){
        // Nothing changes when both types match the stored ones. Because both start at 0, a first
        // call with (0, 0) draws nothing and skips the redraw.
        if(mGridLineType == gridLineType && mCenterPointType == centerPointType){
            return;
        }
        mGridLineType = gridLineType;
        mCenterPointType = centerPointType;
        // Types 1 to 5 load a bitmap and 0 clears the marker; any other value keeps the bitmap
        // already set.
        switch (mCenterPointType){
        case 0:
            mCenterPoint = null;
            break;
        case 1:
            mCenterPoint = BitmapFactory.decodeResource(getResources(), R.mipmap.cg_center_point_type_one_normal);
            break;
        case 2:
            mCenterPoint = BitmapFactory.decodeResource(getResources(), R.mipmap.cg_center_point_type_two_normal);
            break;
        case 3:
            mCenterPoint = BitmapFactory.decodeResource(getResources(), R.mipmap.cg_center_point_type_three_normal);
            break;
        case 4:
            mCenterPoint = BitmapFactory.decodeResource(getResources(), R.mipmap.cg_center_point_type_four_normal);
            break;
        case 5:
            mCenterPoint = BitmapFactory.decodeResource(getResources(), R.mipmap.cg_center_point_type_five_normal);
            break;
        }
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Grid type 0, or any value other than 1 and 2, draws no lines.
        switch (mGridLineType){
        case 0: break;
        case 1:
            drawGridLineType1(canvas);
            break;
        case 2:
            drawGridLineType2(canvas);
            break;
        }

        if(mCenterPoint != null) {
            // The rectangle is centerPointSize wide and centred in the view, and its height scales
            // that width by the height/width of the type-one bitmap. With a 40x40 source in a
            // 1080x720 view this gives (520, 340, 560, 380), and the chosen bitmap is stretched to
            // fit it.
            mCenterPointRect.set(getWidth() / 2 - centerPointSize / 2, getHeight() / 2 - centerPointSize * temp.getHeight() / (temp.getWidth() * 2),
                    getWidth() / 2 + centerPointSize / 2, getHeight() / 2 + centerPointSize * temp.getHeight() / (temp.getWidth() * 2));
            canvas.drawBitmap(mCenterPoint, null, mCenterPointRect, null);
        }
    }

    private void drawGridLineType1(Canvas canvas){
        drawBaseGridLines(canvas);
    }

    private void drawGridLineType2(Canvas canvas){
        drawBaseGridLines(canvas);
        drawDiagonal(canvas);
    }

    private void drawBaseGridLines(Canvas canvas){
        IxtetoLog.d("Codec", "drawGridLineType2, (" + mViewWidth + ", " + mViewHeight + ")---(" + getWidth() + ", " + getHeight() + ")");

        // i = 1 and 2 place lines at one and two thirds of each side using integer division, so a
        // view 900 pixels high gets horizontal lines at y = 300 and 600.
        for(int i = 1; i < 3; ++i){
            canvas.drawLine(0, getHeight() * i / 3, getWidth(), getHeight() * i / 3, mLinePaint);
            canvas.drawLine(getWidth() * i / 3, 0, getWidth() * i / 3, getHeight(), mLinePaint);
        }
    }

    private void drawDiagonal(Canvas canvas){
        canvas.drawLine(0, 0, getWidth(), getHeight(), mLinePaint);
        canvas.drawLine(0, getHeight(), getWidth(), 0, mLinePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The stored size is only written to the draw log; drawing itself uses getWidth and
        // getHeight.
        mViewWidth = w;
        mViewHeight = h;
    }
}
