/*
 * Draws a marker bitmap at a position given as fractions of the view size, plus a center-line
 * bitmap between two dashed red limit lines placed by updateLine. On a tap it reports the point
 * and the center line's height fraction through ViewPointListener. A tap above the top line or
 * below the bottom line is refused instead: the listener is told the area is invalid, and that
 * band flashes translucent red. A private Handler clears the flash after 300 ms and ends the blank
 * period that restart starts.
 */
package com.ixteto.modelb.view.aircraft.widget.visual;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.model.device.camera.BaseCameraAndGimbalHardware;

import java.lang.ref.WeakReference;

public class ModelCViewPointView extends View {

    /**
     * X of the last ACTION_DOWN; ACTION_UP compares against it to tell a tap from a horizontal
     * drag.
     */
    private float mStartX;
    /**
     * Fractions of width and height (0..1) giving the marker's center; onDraw scales them by the
     * current size.
     */
    private float drawXRatio;
    private float drawYRatio;
    /**
     * The marker bitmap is drawn only while this is true.
     */
    private boolean isReceiverData;

    private Paint mPaint;
    private Paint limitPaint;
    private Paint redPaint;
    private Bitmap drawBitmap;
    private Bitmap drawLineBitmap;

    /**
     * Despite the names, these hold pixel y positions, because updateLine multiplies by the
     * height; -1 means unset and turns off both the line drawing and the matching touch check.
     */
    private float mCenterLineRatio = -1.0f;
    private float mBottomLineRatio = -1.0f;
    private float mTopLineRatio = -1.0f;

    private BaseCameraAndGimbalHardware cameraAndGimbalHardware;

    /**
     * 0 means no flash, 1 flashes the area above the top line, 2 the area below the bottom line;
     * handler message 0 sets it back to 0.
     */
    private int limitType = 0;
    private RectF limitRectF = new RectF() ;

    private Path path;

    private ViewPointListener viewPointListener;

    public interface ViewPointListener{
        void onPointClick(float x, float y, float rawX, float rawY, float CenterLineRatio);
        void onPointInvalidArea();
    }

    public ModelCViewPointView(Context context) {
        super(context);
        init();
    }

    public ModelCViewPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ModelCViewPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        drawBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_view_point_bg);
        drawLineBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_view_point_center_line);

        limitPaint = new Paint();
        limitPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        limitPaint.setAntiAlias(true);
        limitPaint.setColor(Color.RED);

        path = new Path();
        redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        redPaint.setStyle(Paint.Style.STROKE);
        redPaint.setAntiAlias(true);
        redPaint.setStrokeWidth(2.0f);
        redPaint.setColor(Color.RED);
        redPaint.setPathEffect(new DashPathEffect(new float[]{20, 20}, 0));


    }

    public void setReceiverData(boolean receiverData) {
        isReceiverData = receiverData;
        invalidate();
    }

    /**
     * Set by restart and cleared by handler message 1; while true, onDraw draws nothing.
     */
    private boolean isWaitingToStart;

    public void updateViewpointCoordLocation(float x, float y){
        this.drawXRatio = x;
        this.drawYRatio = y;
        setReceiverData(true);
    }

    public float getDrawX(){
        return drawXRatio * getWidth();
    }

    public float getDrawY(){
        return drawYRatio * getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                mStartX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float y = event.getY();
                float rawY = event.getRawY();
                float currentX = event.getX();
                // Example with height 1000 after updateLine(0.2, 0.5, 0.8): a release at y=850 is
                // below 800, so type 2; one at y=150 is above 200, so type 1.
                if(y > mBottomLineRatio && mBottomLineRatio != -1){
                    limitType = 2;
                    if(viewPointListener != null){
                        viewPointListener.onPointInvalidArea();
                    }
                    //下面不能点击
                }else if(y < mTopLineRatio && mTopLineRatio != -1){
                    //上面不能点击
                    limitType = 1;
                    if(viewPointListener != null){
                        viewPointListener.onPointInvalidArea();
                    }
                }else{
                    limitType = 0;
                    // The release must be within 20 px horizontally of the press, so a sideways
                    // swipe inside the valid band is not reported.
                    if(Math.abs(currentX - mStartX) < 20){
                        if(viewPointListener != null){
                            // The last argument turns the pixel center back into a fraction, e.g.
                            // 500 / 1000 = 0.5.
                            viewPointListener.onPointClick(currentX, y, event.getRawX(), rawY, mCenterLineRatio / getHeight());
                        }
                    }
                }
                invalidate();
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(isWaitingToStart){
            super.onDraw(canvas);
        }else{
            if(isReceiverData){
                // Offsetting by half the bitmap size centers the icon on the point rather than
                // putting its top-left corner there.
                canvas.drawBitmap(drawBitmap, drawXRatio * getWidth() - drawBitmap.getWidth() / 2 , drawYRatio * getHeight() - drawBitmap.getHeight() / 2, mPaint);
            }
            if(mCenterLineRatio != -1){
                path.reset();
                // The dashed lines sit one line-bitmap height outside the stored top and bottom
                // positions.
                path.moveTo(0, mBottomLineRatio + drawLineBitmap.getHeight());
                path.lineTo(getWidth(), mBottomLineRatio + drawLineBitmap.getHeight());
                canvas.drawPath(path, redPaint);
                path.reset();
                path.moveTo(0, mTopLineRatio - drawLineBitmap.getHeight());
                path.lineTo(getWidth(), mTopLineRatio - drawLineBitmap.getHeight());
                canvas.drawPath(path, redPaint);
                canvas.drawBitmap(drawLineBitmap,(getWidth() - drawLineBitmap.getWidth()) / 2, mCenterLineRatio, mPaint);
            }
            // The shaded band runs from the view's edge to the dashed line on that side.
            if(limitType == 1){
                limitPaint.setAlpha(50);
                limitRectF.set(0, 0, getWidth(), mTopLineRatio - drawLineBitmap.getHeight());
                canvas.drawRect(limitRectF, limitPaint);
                // Posts message 0, which resets limitType and redraws 300 ms later, so the shading
                // shows only as a brief flash.
                mHandler.sendEmptyMessageDelayed(0, 300);
            }else if(limitType == 2){
                limitPaint.setAlpha(50);
                limitRectF.set(0, mBottomLineRatio + drawLineBitmap.getHeight(), getWidth(), getHeight());
                canvas.drawRect(limitRectF, limitPaint);
                mHandler.sendEmptyMessageDelayed(0, 300);
            }
        }
    }

    /**
     * Hides the marker and unsets all three lines; limitType is not touched.
     */
    public void resetState(){
        setReceiverData(false);
        mTopLineRatio = -1.0f;
        mBottomLineRatio = -1.0f;
        mCenterLineRatio = -1.0f;
    }

    private MyHandler mHandler = new MyHandler(this);
    /**
     * Holds the view weakly so delayed messages do not keep it alive; what 0 ends a limit flash,
     * what 1 ends the wait begun by restart.
     */
    private static class MyHandler extends Handler{

        private WeakReference<ModelCViewPointView> viewWeakReference;

        private MyHandler(ModelCViewPointView view){
            viewWeakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            ModelCViewPointView view = viewWeakReference.get();
            if(view == null){
                return;
            }
            switch (msg.what){
                case 0:
                    view.limitType = 0;
                    view.postInvalidate();
                    break;
                case 1:
                    view.isWaitingToStart = false;
                    view.postInvalidate();
                    break;
            }
        }
    }

    public void setViewPointListener(ViewPointListener viewPointListener) {
        this.viewPointListener = viewPointListener;
    }

    public void restart(long startCameraDelay){
        isWaitingToStart = true;
        postInvalidate();
        //去掉之前所有的
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(1, startCameraDelay);
    }

    public void updateLine(float topRatio, float centerLineRatio, float bottomLineRatio){
        // Uses the height at call time; before layout the height is 0, so all three become 0
        // rather than the -1 unset marker.
        mTopLineRatio = topRatio * getHeight();
        mCenterLineRatio = centerLineRatio * getHeight();
        mBottomLineRatio = bottomLineRatio * getHeight();
        postInvalidate();
    }
}
