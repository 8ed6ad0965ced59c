/*
 * Draws a horizontal slider made of a track, a filled segment, a thumb and a framed label above
 * the thumb, and reports its value to one listener. The thumb's pixel center, mThumbOffset, drives
 * drawing, and mDefaultThumbOffSet holds the same position as a percent. onMeasure turns the
 * percent into pixels, while a touch release or setProgress turns pixels or a value back into a
 * percent. Touch events sort the press on ACTION_DOWN, move the thumb on ACTION_MOVE and store it
 * on ACTION_UP or ACTION_CANCEL, calling refresh to redraw. onDraw works out the value from the
 * thumb position on every pass, and an optional Handler message fades the view two seconds after
 * release.
 */
package com.ixteto.modelb.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.TransformUtils;

import java.math.BigDecimal;

public class IxtetoSeekBar extends View {
    private static final String TAG = "IxtetoSeekBar";

    private Drawable mThumbImage;

    private int mTextColor;

    private int mTextSize;

    private Drawable mTextFrameImage;

    private int mTextFrameWidth;

    private int mTextFrameHeight;

    private int mTextFrameTopHeight;

    private int mTextFrameMarginBottom;

    /**
     * Raw attribute value: 0 selects center mode and 1 selects left mode. Any other value leaves
     * location null, so the mode branches in onMeasure and onDraw are all skipped.
     */
    private int mThumbImageLocation;

    private int mThumbWidth;

    private int mThumbHeight;

    private int mSeekBarHeight;

    /**
     * Pixel x of the thumb center. Touch clamps it to the range mThumbWidth/2 .. mDistance +
     * mThumbWidth/2, which is the same span the track covers.
     */
    private float mThumbOffset = 0;

    /**
     * Thumb position as a percent: -100..100 around the middle in center mode, 0..100 from the
     * left end in left mode. It is read back only in onMeasure.
     */
    private float mDefaultThumbOffSet = 0;

    /**
     * Used by setProgress as the upper bound and by left mode to scale the drawn percent.
     */
    private int maxValue;

    private int minValue;

    private OnSeekBarChangeListener mSeekBarChangeListener;

    /**
     * Travel of the thumb center in pixels: the view width minus one thumb width. It is set in
     * onMeasure, and the percent formulas divide by it.
     */
    private int mDistance = 0;

    private int mSeekBarWidth;

    /**
     * Drawn over the track, covering only the filled segment.
     */
    private Drawable hasScrollBarBg;

    /**
     * Drawn first, across the whole track.
     */
    private Drawable notScrollBarBg;

    private ThumbImageLocation location;

    /**
     * Hit classes from getEventDownFlag. They are kept in mFlag and steer ACTION_MOVE and
     * ACTION_UP.
     */
    private static final int CLICK_INVALID = 0;

    private static final int CLICK_ON_PRESS = 1;

    private static final int CLICK_ON_PROGRESS_BAR = 2;

    /**
     * Only VERTICAL changes drawing: the label is rotated 90 degrees. HORIZONTAL and any other
     * value draw it level.
     */
    private static final int VERTICAL = 3;

    private int direction;

    private static final int HORIZONTAL = 4;

    /**
     * Time of the last release, taken from currentThreadTimeMillis, which counts the thread's
     * running time rather than wall-clock time.
     */
    private long lastTime;

    private final int CHANGE_ALPHA = 1;

    private boolean openAlphaAnim;

    /**
     * Y of the track's center line: the space for the text frame plus half a thumb height. With
     * margin 2, bar 20, frame 60 and thumb 40 this gives 2+20+60+20 = 102.
     */
    private int centerHeight;

    private static final int[] STATE_NORMAL = {};
    private static final int[] STATE_PRESSED = {android.R.attr.state_pressed, android.R.attr.state_window_focused};

    public IxtetoSeekBar(Context context) {
        this(context, null);
        init(null);
    }

    private enum ThumbImageLocation {
        center,
        left
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setOpenAlphaAnim(boolean val) {
        openAlphaAnim = val;
    }

    public void setMaxValue(int maxValue) {
        if (maxValue > 100) {
            this.maxValue = 100;
        } else if (maxValue <= 0) {
            minValue = 0;
            this.maxValue = 100;
        }
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        if (minValue >= 100) {
            this.minValue = 0;
            maxValue = 100;
        } else if (minValue < 0) {
            maxValue = 0;
        }
        this.minValue = minValue;
    }

    private int bgBarLeft;
    private int bgBarRight;
    private int bgBarTop;
    private int bgBarBottom;
    private int progressBarLeft;
    private int progressBarRight;
    private int progressBarTop;
    private int progressBarBottom;

    /**
     * Hit class set by the latest ACTION_DOWN. It stays in force for the moves and the release of
     * that gesture.
     */
    private int mFlag = 0;

    private int mThumbImageLeft;

    private int mThumbImageRight;

    private int mThumbImageTop;

    private int mThumbImageBottom;

    private int textFrameLeft;

    private int textFrameRight;

    private int textFrameTop;

    private int textFrameBottom;

    public IxtetoSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(attrs);
    }

    public IxtetoSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Reads the XML attributes, falling back to packaged drawables, then derives the vertical
     * layout. The later values depend on mTextFrameMarginBottom being widened by the bar height
     * first.
     */
    public void init(AttributeSet attrs) {
        // A bar built in code has no attributes: it takes the defaults below and the drawables of the
        // speed bar's layout.
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.IxtetoSeekBar);
        notScrollBarBg = a.hasValue(R.styleable.IxtetoSeekBar_ixteto_bar_progressDrawableNotshow) ? a.getDrawable(R.styleable.IxtetoSeekBar_ixteto_bar_progressDrawableNotshow) : getContext().getDrawable(R.mipmap.ixteto_seekbar_bg);
        hasScrollBarBg = a.hasValue(R.styleable.IxtetoSeekBar_ixteto_bar_progressDrawableshow) ? a.getDrawable(R.styleable.IxtetoSeekBar_ixteto_bar_progressDrawableshow) : getContext().getDrawable(R.mipmap.ixteto_seekbar_progress);
        mThumbImage = a.hasValue(R.styleable.IxtetoSeekBar_ixteto_bar_thumbImage) ? a.getDrawable(R.styleable.IxtetoSeekBar_ixteto_bar_thumbImage) : getContext().getDrawable(R.mipmap.ixteto_seekbar_thumb);
        // Plain numeric defaults such as 2, 40 and 20 are taken as pixels, not dp.
        mTextFrameMarginBottom = (int) a.getDimension(R.styleable.IxtetoSeekBar_ixteto_bar_textframeMarginBottom, 2);
        mTextFrameImage = a.hasValue(R.styleable.IxtetoSeekBar_ixteto_bar_textframeImage) ? a.getDrawable(R.styleable.IxtetoSeekBar_ixteto_bar_textframeImage) : getContext().getDrawable(R.mipmap.ixteto_seekbar_textframe);
        mTextColor = a.getColor(R.styleable.IxtetoSeekBar_ixteto_bar_textcolor, -1);
        mTextSize = a.getDimensionPixelSize(R.styleable.IxtetoSeekBar_ixteto_bar_textsize, 40);
        mTextFrameWidth = (int) a.getDimension(R.styleable.IxtetoSeekBar_ixteto_bar_textframeWidth, mTextFrameImage.getIntrinsicWidth());
        mTextFrameHeight = (int) a.getDimension(R.styleable.IxtetoSeekBar_ixteto_bar_textframeHeight, mTextFrameImage.getIntrinsicHeight());
        mThumbImageLocation = a.getInt(R.styleable.IxtetoSeekBar_ixteto_bar_thumbImage_location, 0);
        mSeekBarHeight = (int) a.getDimension(R.styleable.IxtetoSeekBar_ixteto_bar_barHeight, 20);
        a.recycle();
        // Thumb size always comes from the drawable's intrinsic size; no attribute overrides it.
        mThumbWidth = mThumbImage.getIntrinsicWidth();
        mThumbHeight = mThumbImage.getIntrinsicHeight();
        // From here on the margin includes the bar height, so the frame clears the bar.
        mTextFrameMarginBottom = mTextFrameMarginBottom + mSeekBarHeight;
        // 0: thumb starts at the center, 1: thumb starts at the left
        if (mThumbImageLocation == 0) {
            location = ThumbImageLocation.center;
        } else if (mThumbImageLocation == 1) {
            location = ThumbImageLocation.left;
        }
        // Height taken up by the margin and the frame above the thumb. It is also what
        // getEventDownFlag starts from.
        mTextFrameTopHeight = mTextFrameMarginBottom + mTextFrameHeight;
        centerHeight = mTextFrameTopHeight + mThumbHeight / 2;
    }


    /**
     * Width is taken from the spec alone, height is fixed at centerHeight plus one thumb height,
     * and the stored percent is turned into a pixel offset here on every pass.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);
        mSeekBarWidth = width;
        mDistance = mSeekBarWidth - mThumbWidth;
        if (location == ThumbImageLocation.center) {
            // Center mode maps -100..100 onto the travel. With width 500 and thumb 40 the travel
            // is 460, so a percent of 0 gives 0.5*460 + 20 = 250, the middle.
            mThumbOffset = formatFloat((mDefaultThumbOffSet + 100) / 200 * mDistance + (mThumbWidth / 2));
        } else if (location == ThumbImageLocation.left) {
            // Left mode maps 0..100 onto the travel, so a percent of 0 gives 20 with a 40 px
            // thumb.
            mThumbOffset = formatFloat(mDefaultThumbOffSet / 100 * mDistance + (mThumbWidth / 2f));
        }
        setMeasuredDimension(width, centerHeight + mThumbHeight);
    }

    /**
     * Ignores the spec mode, so AT_MOST yields the full space the parent offers.
     */
    private int measureWidth(int measureSpec) {
        return MeasureSpec.getSize(measureSpec);
    }

    /**
     * Returns the spec size only in EXACTLY mode; any other mode gives 100 px.
     */
    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode != MeasureSpec.EXACTLY) {
            specSize = 100;
        }
        return specSize;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Paints in layers, each over the one before: track, filled segment, thumb, text frame, then
     * label. Progress is computed from mThumbOffset on each pass.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint p = new Paint();
        p.setTextAlign(Paint.Align.CENTER);
        p.setColor(mTextColor);
        p.setAntiAlias(true);
        p.setAlpha(255);
        p.setTextSize(mTextSize);
        // The track runs from half a thumb in from each edge, the same span the thumb center can
        // reach.
        bgBarLeft = (int) (mThumbWidth / 2.0f);
        bgBarTop = (int) (centerHeight - mSeekBarHeight / 2.0f);
        bgBarRight = (int) (mSeekBarWidth - mThumbWidth / 2.0f);
        bgBarBottom = (int) (centerHeight + mSeekBarHeight / 2.0f);
        notScrollBarBg.setBounds(bgBarLeft, bgBarTop, bgBarRight, bgBarBottom);
        notScrollBarBg.draw(canvas);

        // In center mode the fill runs between the middle and the thumb. With width 500, a thumb
        // at 350 fills 250..350 and a thumb at 150 fills 150..250.
        if (location == ThumbImageLocation.center) {
            if (mThumbOffset > mSeekBarWidth / 2f) {
                progressBarLeft = (int) (mSeekBarWidth / 2.0f);
                progressBarTop = (int) (centerHeight - mSeekBarHeight / 2.0f);
                progressBarRight = (int) (mThumbOffset);
                progressBarBottom = (int) (centerHeight + mSeekBarHeight / 2.0f);
            } else {
                progressBarLeft = (int) (mThumbOffset);
                progressBarTop = centerHeight - mSeekBarHeight / 2;
                progressBarRight = mSeekBarWidth / 2;
                progressBarBottom = centerHeight + mSeekBarHeight / 2;
            }
        } else if (location == ThumbImageLocation.left) {
            progressBarLeft = (int) (mThumbWidth / 2.0f);
            progressBarTop = (int) (centerHeight - mSeekBarHeight / 2.0f);
            progressBarRight = (int) (mThumbOffset);
            progressBarBottom = (int) (centerHeight + mSeekBarHeight / 2.0f);
        }
        hasScrollBarBg.setBounds(progressBarLeft, progressBarTop, progressBarRight, progressBarBottom);
        hasScrollBarBg.draw(canvas);

        // Dividing by 2.5 on each side draws the thumb at 80% of its intrinsic size: a 40 px thumb
        // spans offset ±16, 32 px in all.
        mThumbImageLeft = (int) (mThumbOffset - mThumbWidth / 2.50f);
        mThumbImageTop = (int) (centerHeight - mThumbHeight / 2.50f);
        mThumbImageRight = (int) (mThumbOffset + mThumbWidth / 2.50f);
        mThumbImageBottom = (int) (centerHeight + mThumbHeight / 2.50f);
        mThumbImage.setBounds(mThumbImageLeft, mThumbImageTop,
                mThumbImageRight, mThumbImageBottom);
        mThumbImage.draw(canvas);

        float progress = 0;

        if (location == ThumbImageLocation.center) {
            // Gives 0..200 across the travel. Offset 365, thumb 40 and travel 460 give 345*200/460
            // = 150, so the progress is 50.
            float value = formatFloat((mThumbOffset - mThumbWidth / 2f) * 200 / mDistance);
            // exactly at the middle the progress stays 0
            if (((int) value) != 100) {
                if (((int) value) > 100 || (int) value < 100)
                    progress = value - 100;
            }
        } else if (location == ThumbImageLocation.left) {
            // Percent from the left end, then scaled by the range width. With max 50 and min 0, a
            // thumb halfway along gives 50 * 0.5 = 25; minValue is not added back.
            progress = formatFloat((mThumbOffset - mThumbWidth / 2f) * 100 / mDistance);
            progress = formatFloat(progress * ((maxValue - minValue) / 100f));
        }
        textFrameLeft = (int) (mThumbOffset - mTextFrameWidth / 2f);
        // The frame sits centered over the thumb, with its bottom at centerHeight minus the margin
        // minus a fifth of the thumb height. With the sample sizes that is 102 - 22 - 8 = 72, and
        // the top is 12.
        textFrameTop = centerHeight - mTextFrameMarginBottom - mThumbHeight / 5 - mTextFrameHeight;
        textFrameRight = (int) (mThumbOffset + mTextFrameWidth / 2f);
        textFrameBottom = centerHeight - mTextFrameMarginBottom - mThumbHeight / 5;
        mTextFrameImage.setBounds(textFrameLeft, textFrameTop, textFrameRight, textFrameBottom);
        mTextFrameImage.draw(canvas);
        Log.d(TAG, "progress:" + progress);

        if (direction == VERTICAL) {
            // Rotation turns the canvas, so it affects only the label drawn after it, pivoting 5
            // px above the frame's middle.
            canvas.rotate(90, mThumbOffset, (textFrameTop + textFrameBottom) / 2f - 5);
        }
        if (location == ThumbImageLocation.center) {
            // The absolute value is shown, so positions the same distance left or right of the
            // middle show the same number.
            canvas.drawText(Math.abs((int) progress) + "", (int) mThumbOffset, ((textFrameTop + textFrameBottom) / 2f + 5), p);
        } else if (location == ThumbImageLocation.left) {
            // Kept in a field so ACTION_UP can pass the last drawn value on; progress 25 gives
            // 3.5.
            viewSpeed = progress * 0.1f + 1;
            String speedStr = TransformUtils.getSpeed(viewSpeed) + TransformUtils.getSpeedUnitStrEn();
            canvas.drawText(speedStr, (int) mThumbOffset, ((textFrameTop + textFrameBottom) / 2f + 5), p);
        }

        // Called on every draw, not just during touch, so setProgress and any other redraw also
        // report. The float argument gets the truncated int.
        if (mSeekBarChangeListener != null) {
            mSeekBarChangeListener.onProgressChanged(this, (int) progress);

        }
    }

    private float viewSpeed = 0f;

    /**
     * Returning false on ACTION_DOWN for a miss means the rest of that gesture is not delivered to
     * this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A thumb hit with no listener set takes neither branch below, but the method
                // still returns true, so later moves are still handled.
                mFlag = getEventDownFlag(event);
                if (mSeekBarChangeListener != null && mFlag == CLICK_ON_PRESS) {
                    setAlpha(1.0f);
                    // The fade message fires 2000 ms after release, so only a press within that
                    // window can still find it pending.
                    if ((SystemClock.currentThreadTimeMillis() - lastTime) < 2000) {
                        alphaHandler.removeMessages(CHANGE_ALPHA);
                    }
                    mThumbImage.setState(STATE_PRESSED);
                    mSeekBarChangeListener.onProgressBefore();
                    refresh();
                }

                if (mFlag == CLICK_ON_PROGRESS_BAR) {
                    if ((SystemClock.currentThreadTimeMillis() - lastTime) < 2000) {
                        alphaHandler.removeMessages(CHANGE_ALPHA);
                    }
                    setAlpha(1.0f);
                    mThumbImage.setState(STATE_PRESSED);
                    // Clamps the touch x to the thumb's travel. With width 500 and thumb 40: x=10
                    // gives 20, x=490 gives 480 (mDistance + 20), and x=300 stays 300.
                    if (event.getX() < 0 || event.getX() <= (mThumbWidth / 2f)) {
                        mThumbOffset = (mThumbWidth / 2f);
                    } else if (event.getX() >= (mSeekBarWidth - (mThumbWidth / 2f))) {
                        mThumbOffset = (mDistance + (mThumbWidth / 2f));
                    } else {
                        mThumbOffset = formatFloat((event.getX()));
                    }
                    refresh();
                } else if (mFlag == CLICK_INVALID) {
                    return false;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Restores full opacity on every move, undoing any fade already applied.
                setAlpha(1.0f);
                if (mFlag == CLICK_INVALID) {
                    return false;
                } else if (mFlag == CLICK_ON_PRESS) {
                    if (event.getX() < 0 || event.getX() <= (mThumbWidth / 2f)) {
                        mThumbOffset = (mThumbWidth / 2f);
                    } else if (event.getX() >= (mSeekBarWidth - (mThumbWidth / 2f))) {
                        mThumbOffset = (mDistance + (mThumbWidth / 2f));
                    } else {
                        mThumbOffset = formatFloat((event.getX()));
                    }
                } else if (mFlag == CLICK_ON_PROGRESS_BAR) {
                    if (event.getX() < 0 || event.getX() <= (mThumbWidth / 2f)) {
                        mThumbOffset = (mThumbWidth / 2f);
                    } else if (event.getX() >= (mSeekBarWidth - (mThumbWidth / 2f))) {
                        mThumbOffset = (mDistance + (mThumbWidth / 2f));
                    } else {
                        mThumbOffset = formatFloat((event.getX()));
                    }
                }

                refresh();
                break;

            // A gesture taken over by a parent ends like a release where the thumb was left.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                lastTime = SystemClock.currentThreadTimeMillis();
                if (openAlphaAnim) {
                    resetTime();
                }
                mThumbImage.setState(STATE_NORMAL);
                // Keeps where the user left the thumb, as onMeasure places it from
                // mDefaultThumbOffSet on every measure pass.
                if (location == ThumbImageLocation.center) {
                    // Inverse of the onMeasure center formula, using the same integer half-width.
                    // Offset 365 with thumb 40 and travel 460 gives 345*200/460 - 100 = 50.
                    mDefaultThumbOffSet = (mThumbOffset - mThumbWidth / 2) * 200 / mDistance - 100;
                } else if (location == ThumbImageLocation.left) {
                    mDefaultThumbOffSet = (mThumbOffset - mThumbWidth / 2f) * 100 / mDistance;
                }
                if (mSeekBarChangeListener != null) {
                    // viewSpeed is whatever the last left-mode draw stored; in center mode it is
                    // never updated from its initial 0.
                    mSeekBarChangeListener.onProgressAfter(viewSpeed);
                } else {
                    if (mFlag == CLICK_INVALID) {
                        return false;
                    }
                }
                refresh();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Sorts a press by position. Both cases share a y band one thumb height tall around the track
     * center. The thumb box is checked first and is the full intrinsic thumb width around
     * mThumbOffset, wider than the drawn thumb. With the thumb at 250 and a 40 px thumb, x=240 is
     * a thumb press, x=100 a bar press and x=10 a miss.
     */
    public int getEventDownFlag(MotionEvent event) {
        int centerHeight = mTextFrameTopHeight + mThumbHeight / 2;
        int Y1 = (int) (centerHeight - mThumbHeight / 2.00f);
        int Y2 = centerHeight + mThumbHeight / 2;
        if ((event.getY() >= (int) (centerHeight - mThumbHeight / 2.00f) && event.getY() <= Y2)
                && (event.getX() >= mThumbOffset - mThumbWidth / 2.00f && event.getX() <= mThumbOffset + mThumbWidth / 2.00f)) {
            return CLICK_ON_PRESS;
        } else if (event.getY() >= Y1 && event.getY() <= centerHeight
                + mThumbHeight / 2
                && (event.getX() >= mThumbWidth / 2.00f && event.getX() <= mSeekBarWidth
                - mThumbWidth / 2.00f)) {
            return CLICK_ON_PROGRESS_BAR;
        }
        return CLICK_INVALID;
    }

    /**
     * Only redraws: onDraw reads mThumbOffset directly, so moves made by touch need no measure
     * pass.
     */
    public void refresh() {
        this.invalidate();
    }

    public void setProgress(float progress) {
        // A value outside the range is reset to minValue rather than clamped to the nearer bound,
        // so 150 with range 0..100 becomes 0.
        if (progress > maxValue || progress < minValue) {
            progress = minValue;
        }
        // The percent is turned into mThumbOffset only in onMeasure, so a measure pass is asked
        // for besides the redraw. For range 0..50 and progress 25 this stores 50. Before a range
        // is set (both bounds 0) the stored offset is kept.
        if (maxValue != minValue) {
            this.mDefaultThumbOffSet = (progress - minValue) * 100.0f / (float) (maxValue - minValue);
        }
        requestLayout();
        this.refresh();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener mSeekBarChangeListener) {
        this.mSeekBarChangeListener = mSeekBarChangeListener;
    }

    /**
     * onProgressBefore fires on a thumb press, onProgressChanged on every draw, and
     * onProgressAfter on release or cancel with the last computed speed.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(IxtetoSeekBar seekBar, float progress);

        void onProgressBefore();

        void onProgressAfter(float speed);
    }

    /**
     * Rounds half-up to two decimals through BigDecimal; for example 0.125f, which a float holds
     * exactly, becomes 0.13.
     */
    private float formatFloat(float value) {
        BigDecimal b = new BigDecimal(value);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Drives the View's alpha property through setAlpha over 500 ms.
     */
    private void changeAlpha(float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", from, to);
        long duration = 500;
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Created with the no-argument Handler constructor, so it uses the Looper of the thread that
     * builds the view.
     */
    class ChangeAlphaHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CHANGE_ALPHA) {
                changeAlpha(1.0f, 0.4f);
            }
        }
    }

    private ChangeAlphaHandler alphaHandler = new ChangeAlphaHandler();

    /**
     * Drops any queued fade before queuing a new one, so at most one is pending; the fade to 0.4
     * starts 2000 ms later.
     */
    public void resetTime() {
        alphaHandler.removeMessages(CHANGE_ALPHA);
        Message message = alphaHandler.obtainMessage(CHANGE_ALPHA);
        int delayed = 2000;
        alphaHandler.sendMessageDelayed(message, delayed);
    }
}
