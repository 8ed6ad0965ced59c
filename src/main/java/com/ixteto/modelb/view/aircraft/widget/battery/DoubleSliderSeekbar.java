/*
 * Draws a horizontal bar with two draggable bitmap thumbs. The left thumb's value stays in
 * leftMin..leftMax and the right thumb's in rightMin..rightMax, yet both are laid out on one
 * shared scale running from leftMin to rightMax. The constructor reads styled attributes once,
 * onMeasure sizes the view to the thumb width, and onDraw paints the background bar, four coloured
 * segments, then the thumbs. onTouchEvent hit-tests a thumb on press, turns each finger x back
 * into a value, clamps it and reports progress and stop events to the listener, while the value
 * setters also shift the opposite thumb's limit.
 */
package com.ixteto.modelb.view.aircraft.widget.battery;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

/**
 * All geometry is recomputed from the current fields on each draw and nothing is cached, so
 * changing any limit or value moves thumbs and segments on the next redraw.
 */
public class DoubleSliderSeekbar extends View {
    private Paint paint;
    private Bitmap leftThumb; // 左邊 thumb
    private Bitmap leftThumbPressed; // 左邊 thumb 按下
    private Bitmap rightThumb; // 右邊 thumb
    private Bitmap rightThumbPressed; // 右邊 thumb 按下
    private int leftSelectedBarColor; // 左邊 已選區域
    private int leftUnselectedBarColor; // 左邊 未選區域
    private int rightSelectedBarColor; // 右邊 已選區域
    private int rightUnselectedBarColor; // 右邊 未選區域
    private int leftMin; // 左邊 最小值
    private int leftMax; // 左邊 最大值
    private int rightMin; // 右邊 最小值
    private int rightMax; // 右邊 最大值
    /**
     * Current thumb values; the drag code keeps them inside their own ranges, but the setters
     * store them without clamping.
     */
    private int leftValue;
    private int rightValue;
    /**
     * Colour of the full-length background bar, which stays visible wherever no segment is painted
     * over it, such as between leftMax and rightMin.
     */
    private int barColor;
    private float barHeight; // 進度條高度
    /**
     * One instance is reused for every segment, so no rectangle is allocated while drawing.
     */
    private RectF rect; // 進度條區域
    private float cornerRadius; // 進度條圓角
    /**
     * Taken from the left thumb bitmap's width, or a 30dp dimension if that bitmap is absent, and
     * used as the layout width for both thumbs and as the view's height.
     */
    private float thumbWidth; // thumb 直徑

    /**
     * Optional; every notification checks it for null first.
     */
    private OnSeekBarChangeListener mSeekBarChangeListener;

    public DoubleSliderSeekbar(Context context) {
        this(context, null);
    }

    public DoubleSliderSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleSliderSeekbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read by index within this styleable, and each getter has a default, so an
        // absent attribute falls back to it: left range 0..50, right range 50..100, starting
        // values 10 and 40.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DoubleSliderSeekbar);
        leftMin = typedArray.getInteger(2, 0);
        leftMax = typedArray.getInteger(1, 50);
        rightMin = typedArray.getInteger(9, 50);
        rightMax = typedArray.getInteger(8, 100);
        leftValue = typedArray.getInteger(0, 10);
        rightValue = typedArray.getInteger(7, 40);
        Drawable leftThumbDrawable = typedArray.getDrawable(4);
        Drawable leftThumbPressedDrawable = typedArray.getDrawable(5);
        Drawable rightThumbDrawable = typedArray.getDrawable(11);
        Drawable rightThumbPressedDrawable = typedArray.getDrawable(12);
        // An absent drawable gives a null bitmap; a present one must be a BitmapDrawable for
        // getBitmap's cast to succeed.
        leftThumb = getBitmap(leftThumbDrawable);
        leftThumbPressed = getBitmap(leftThumbPressedDrawable);
        rightThumb = getBitmap(rightThumbDrawable);
        rightThumbPressed = getBitmap(rightThumbPressedDrawable);
        leftSelectedBarColor = typedArray.getColor(3, ResourcesUtils.getColor(R.color.white));
        leftUnselectedBarColor = typedArray.getColor(6, ResourcesUtils.getColor(R.color.white));
        rightSelectedBarColor = typedArray.getColor(10, ResourcesUtils.getColor(R.color.white));
        rightUnselectedBarColor = typedArray.getColor(13, ResourcesUtils.getColor(R.color.white));
        barHeight = typedArray.getDimension(16, ResourcesUtils.getDimension(R.dimen.common_3dp));
        cornerRadius = typedArray.getDimension(15, ResourcesUtils.getDimension(R.dimen.common_3dp));
        thumbWidth = leftThumb != null ? leftThumb.getWidth() : ResourcesUtils.getDimension(R.dimen.common_30dp);
        barColor = typedArray.getColor(14, ResourcesUtils.getColor(R.color.white));
        // The TypedArray must be recycled only after the last read, so all attribute reads come
        // before this line.
        typedArray.recycle();

        rect = new RectF();
        paint = new Paint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getMeasureSpecWith(widthMeasureSpec), getMeasureSpecHeight(heightMeasureSpec));
    }

    private int getMeasureSpecWith(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // An EXACTLY or AT_MOST spec takes the offered size; only an UNSPECIFIED spec falls back
        // to 200 px.
        return mode != MeasureSpec.UNSPECIFIED ? size : 200;
    }

    private int getMeasureSpecHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int fixedSize = Math.round(thumbWidth);
        // Height is the thumb width rounded, e.g. 30.4 becomes 30, and a smaller EXACTLY or
        // AT_MOST size wins through Math.min.
        return mode != MeasureSpec.UNSPECIFIED ? Math.min(fixedSize, size) : fixedSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // In the layout editor nothing beyond the superclass is drawn.
        if (isInEditMode()) {
            return;
        }

        // Bar first, then thumbs, so the thumbs paint on top of the segments.
        drawBar(canvas);
        drawThumb(canvas);
    }
    /**
     * Set when a press lands on a thumb and cleared on release or cancel; drawThumb uses them to
     * pick the pressed bitmap.
     */
    private boolean isLeftPressed;
    private boolean isRightPressed;
    /**
     * Each thumb's left edge is (value - leftMin) / (rightMax - leftMin) of the width minus one
     * thumb width, and the thumb is centred vertically. With leftMin 0, rightMax 100, width 330
     * and thumbWidth 30, leftValue 10 puts the edge at 30 px and the centre at 45, matching the
     * bar position 15 + 30 used in drawLeftBar.
     */
    private void drawThumb(Canvas canvas) {
        // 左邊 thumb
        canvas.drawBitmap(
                isLeftPressed ? leftThumbPressed : leftThumb,
                (float) (leftValue - leftMin) / (rightMax - leftMin) * (getWidth() - thumbWidth),
                (getHeight() - leftThumb.getHeight()) / 2,
                paint
        );

        // 右邊 thumb
        canvas.drawBitmap(
                isRightPressed ? rightThumbPressed : rightThumb,
                (float) (rightValue - leftMin) / (rightMax - leftMin) * (getWidth() - thumbWidth),
                (getHeight() - rightThumb.getHeight()) / 2,
                paint
        );
    }

    private void drawBar(Canvas canvas) {
        // 背景色
        paint.setStyle(Paint.Style.FILL);
        // The background spans the whole inset track; the four segments drawn next paint over it
        // in turn, so a later segment wins where two overlap.
        paint.setColor(barColor);
        paint.setAntiAlias(true);
        rect.left = 0.5f * thumbWidth; // 避免 thumb 超出進度條
        rect.top = (getHeight() - barHeight) * 0.5f;
        rect.right = getWidth() - 0.5f * thumbWidth; // 避免 thumb 超出進度條
        rect.bottom = (getHeight() + barHeight) * 0.5f;
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        // 左邊 選區
        drawLeftBar(canvas);

        // 右邊 選區
        drawRightBar(canvas);
    }

    private void drawLeftBar(Canvas canvas) {
        // 左邊 已選區域
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(leftSelectedBarColor);
        paint.setAntiAlias(true);
        rect.left = 0.5f * thumbWidth; // 避免 thumb 超出進度條
        rect.top = (getHeight() - barHeight) * 0.5f;
        // Ends at the left thumb's centre: the same fraction as in drawThumb plus half a thumb
        // width.
        rect.right = 0.5f * thumbWidth + (float) (leftValue - leftMin) / (rightMax - leftMin) * (getWidth() - thumbWidth);
        rect.bottom = (getHeight() + barHeight) * 0.5f;
        canvas.drawRoundRect(rect, cornerRadius, 0, paint);

        // 左邊 未選區域
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(leftUnselectedBarColor);
        paint.setAntiAlias(true);
        // Runs from the left thumb's centre to the position of leftMax, the farthest point the
        // left thumb can reach.
        rect.left = 0.5f * thumbWidth + (float) (leftValue - leftMin) / (rightMax - leftMin) * (getWidth() - thumbWidth);
        rect.top = (getHeight() - barHeight) * 0.5f;
        rect.right = 0.5f * thumbWidth + (float) (leftMax - leftMin) / (rightMax - leftMin) * (getWidth() - thumbWidth);
        rect.bottom = (getHeight() + barHeight) * 0.5f;
        canvas.drawRoundRect(rect, cornerRadius, 0, paint);
    }

    private void drawRightBar(Canvas canvas) {
        // 右邊 已選區域
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(rightSelectedBarColor);
        paint.setAntiAlias(true);
        // Starts at rightMin's position and ends at the right thumb's centre; with range 0..100,
        // rightMin 50, rightValue 70 and a 300 px track, it spans x 165 to 225.
        rect.left = 0.5f * thumbWidth + (float) (rightMin - leftMin) / (rightMax - leftMin) * (getWidth() - thumbWidth);
        rect.top = (getHeight() - barHeight) * 0.5f;
        rect.right = 0.5f * thumbWidth + (float) (rightValue - leftMin) / (rightMax - leftMin) * (getWidth() - thumbWidth);
        rect.bottom = (getHeight() + barHeight) * 0.5f;
        canvas.drawRoundRect(rect, 0, cornerRadius, paint);

        // 右邊 未選區域
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(rightUnselectedBarColor);
        paint.setAntiAlias(true);
        // From the right thumb's centre to the far end of the bar.
        rect.left = 0.5f * thumbWidth + (float) (rightValue - leftMin) / (rightMax - leftMin) * (getWidth() - thumbWidth);
        rect.top = (getHeight() - barHeight) * 0.5f;
        rect.right = getWidth() - 0.5f * thumbWidth;
        rect.bottom = (getHeight() + barHeight) * 0.5f;
        canvas.drawRoundRect(rect, 0, cornerRadius, paint);
    }

    private Bitmap getBitmap(Drawable mDrawable) {
        // A non-null drawable of any type other than BitmapDrawable fails this cast with
        // ClassCastException.
        return mDrawable != null ? ((BitmapDrawable) mDrawable).getBitmap() : null;
    }

    /**
     * Left 拖動元件的時候 x 的座標
     */
    private float leftTouchX;
    /**
     * Right 拖動元件的時候 x 的座標
     */
    private float rightTouchX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            // Stops an enclosing scrolling parent from intercepting the drag once this view
            // receives the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        // Only the first pointer is read; extra fingers have no effect on positions.
        float touchX = event.getX(0);
        float touchY = event.getY(0);

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Both thumbs are tested, so where their boxes overlap one press grabs both and
                // later moves drive both values.
                if (isTouchThumb(touchX, touchY,true)) {
                    // A non-zero stored x serves as the dragging flag that the MOVE, UP and CANCEL
                    // cases check.
                    leftTouchX = touchX;
                    isLeftPressed = true;
                    invalidate();
                }
                if (isTouchThumb(touchX, touchY,false)) {
                    rightTouchX = touchX;
                    isRightPressed = true;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (leftTouchX > 0) {
                    // Inverse of the drawThumb mapping, treating the finger as the thumb centre.
                    // With width 330, thumbWidth 30, range 0..100 and touchX 195: (195 - 15) / 300
                    // * 100 = 60. The int cast truncates toward zero, then the result is clamped
                    // to leftMin..leftMax, so 60 becomes 50 with the default left range.
                    leftValue = (int) (leftMin + (touchX - thumbWidth / 2.0f) / (getWidth() - thumbWidth) * (rightMax - leftMin));
                    if (leftValue < leftMin) {
                        leftValue = leftMin;
                    } else if (leftValue > leftMax){
                        leftValue = leftMax;
                    }
                    if (mSeekBarChangeListener != null) {
                        mSeekBarChangeListener.onProgressChanged(this, leftValue,rightValue,true);
                    }
                }
                if (rightTouchX > 0) {
                    // Same conversion, clamped to rightMin..rightMax instead; the listener
                    // receives both current values.
                    rightValue = (int) (leftMin + (touchX - thumbWidth / 2.0f) / (getWidth() - thumbWidth) * (rightMax - leftMin));
                    if (rightValue < rightMin) {
                        rightValue = rightMin;
                    } else if (rightValue > rightMax){
                        rightValue = rightMax;
                    }
                    if (mSeekBarChangeListener != null) {
                        mSeekBarChangeListener.onProgressChanged(this, leftValue,rightValue,true);
                    }
                }
                // Redraws on every move, even when no thumb is held.
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel keeps the values left by the last MOVE and only re-clamps them before
                // reporting the stop.
                if (leftTouchX > 0) {
                    if (leftValue < leftMin) {
                        leftValue = leftMin;
                    } else if (leftValue > leftMax){
                        leftValue = leftMax;
                    }
                    if (mSeekBarChangeListener != null) {
                        mSeekBarChangeListener.onProgressChangeStopped(this, leftValue,rightValue,true);
                    }
                }
                if (rightTouchX > 0) {
                    if (rightValue < rightMin) {
                        rightValue = rightMin;
                    } else if (rightValue > rightMax){
                        rightValue = rightMax;
                    }
                    if (mSeekBarChangeListener != null) {
                        mSeekBarChangeListener.onProgressChangeStopped(this, leftValue,rightValue,true);
                    }
                }
                isLeftPressed = false;
                isRightPressed = false;
                invalidate();
                // Cleared after the callbacks so the next gesture starts with no thumb grabbed.
                leftTouchX = 0f;
                rightTouchX = 0f;
                break;
            case MotionEvent.ACTION_UP:
                if (leftTouchX > 0) {
                    // The release recomputes from the final x, so a press and lift with no move in
                    // between still snaps the thumb under the finger.
                    leftValue = (int) (leftMin + (touchX - thumbWidth / 2.0f) / (getWidth() - thumbWidth) * (rightMax - leftMin));
                    if (leftValue < leftMin) {
                        leftValue = leftMin;
                    } else if (leftValue > leftMax){
                        leftValue = leftMax;
                    }
                    if (mSeekBarChangeListener != null) {
                        mSeekBarChangeListener.onProgressChangeStopped(this, leftValue,rightValue,true);
                    }
                }
                if (rightTouchX > 0) {
                    rightValue = (int) (leftMin + (touchX - thumbWidth / 2.0f) / (getWidth() - thumbWidth) * (rightMax - leftMin));
                    if (rightValue < rightMin) {
                        rightValue = rightMin;
                    } else if (rightValue > rightMax){
                        rightValue = rightMax;
                    }
                    if (mSeekBarChangeListener != null) {
                        mSeekBarChangeListener.onProgressChangeStopped(this, leftValue,rightValue,true);
                    }
                }
                isLeftPressed = false;
                isRightPressed = false;
                invalidate();
                leftTouchX = 0f;
                rightTouchX = 0f;
                break;
        }
        // Consuming every event, including presses that miss both thumbs, keeps MOVE and UP events
        // coming to this view.
        return true;
    }

    private boolean isTouchThumb(float touchX, float touchY,boolean isLeft) {
        // The box size comes from the chosen thumb's bitmap, while its x uses the thumbWidth field
        // just as drawThumb does, so the box matches where the thumb is painted.
        float thumbWidth = isLeft ? leftThumb.getWidth() : rightThumb.getWidth();
        float thumbHeight = isLeft ? leftThumb.getHeight() : rightThumb.getHeight();

        float leftX_ = isLeft ? (float) (leftValue - leftMin) / (rightMax - leftMin) * (getWidth() - this.thumbWidth) : (float) (rightValue - leftMin) / (rightMax - leftMin) * (getWidth() - this.thumbWidth);
        float topY_ = (getHeight() - thumbHeight) / 2f;

        // All four edges are inclusive.
        return touchX >= leftX_ && touchX <= leftX_ + thumbWidth && touchY >= topY_ && touchY <= topY_ + thumbHeight;
    }

    public int getLeftValue() {
        return leftValue;
    }

    public void setLeftValue(int leftValue) {
        this.leftValue = leftValue;
        // Keeps the right thumb's minimum 5 above the left value with a floor of 15: leftValue 20
        // gives rightMin 25, leftValue 5 gives 15.
        int value = leftValue + 5;
        rightMin = value < 15 ? 15 : value;
        if (mSeekBarChangeListener != null) {
            // Reported as a stop with fromUser false, so listeners can tell it apart from a drag.
            mSeekBarChangeListener.onProgressChangeStopped(DoubleSliderSeekbar.this, leftValue,rightValue,false);
        }
    }

    public int getRightValue() {
        return rightValue;
    }

    public void setRightValue(int rightValue) {
        this.rightValue = rightValue;
        // Mirrors setLeftValue: leftMax becomes rightValue - 5 capped at 25, so rightValue 40
        // gives 25 and rightValue 20 gives 15.
        int value = rightValue - 5;
        leftMax = value < 25 ? value : 25;
        if (mSeekBarChangeListener != null) {
            mSeekBarChangeListener.onProgressChangeStopped(DoubleSliderSeekbar.this, leftValue,rightValue,false);
        }
    }

    public void setLeftMin(int leftMin) {
        // leftMin is the start of the shared scale, so this shifts both thumbs and every segment,
        // not only the left range; the current values are not re-clamped.
        this.leftMin = leftMin;
        invalidate();
    }

    public void setLeftMax(int leftMax) {
        this.leftMax = leftMax;
        invalidate();
    }

    public void setRightMin(int rightMin) {
        this.rightMin = rightMin;
        invalidate();
    }

    public void setRightMax(int rightMax) {
        // rightMax ends the shared scale, so it rescales both thumbs and every segment the same
        // way.
        this.rightMax = rightMax;
        invalidate();
    }

    public void setSeekBarChangeListener(OnSeekBarChangeListener mSeekBarChangeListener) {
        this.mSeekBarChangeListener = mSeekBarChangeListener;
    }

    /**
     * Both callbacks always carry both current values; fromUser is true from touch handling and
     * false from the value setters.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(DoubleSliderSeekbar seekBar, int progressLeftX, int progressRightX, boolean fromUser);
        void onProgressChangeStopped(DoubleSliderSeekbar seekBar, int progressLeftX, int progressRightX, boolean fromUser);
    }
}
