/*
 * A FrameLayout that shows press feedback in a style chosen by an XML attribute. For the
 * background styles it keeps an extra empty child, sized to the layout and added last after the
 * first pre-draw, whose background setPressed switches between a press shade and transparent. The
 * alpha style fades the whole layout instead. Selection swaps the layout's own background, and the
 * gesture callbacks turn taps and long presses into clicks.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.ixteto.modelb.R;

public class FocusPressLayout extends FrameLayout implements GestureDetector.OnGestureListener {

    /**
     * 默认的背景，值为透明
     */
    private int DEFAULT_BG = R.color.transparent;
    /**
     * 按压默认
     */
    private int PRESS_TYPE = 0;
    /**
     * 普通状态下的背景
     */
    private int BG_NORMAL = DEFAULT_BG;
    /**
     * 按压状态下的背景
     */
    private int BG_PRESS = DEFAULT_BG;
    /**
     * 背景区域的View，位于顶层，按压目标View之下，作为福确区域
     */
    private View coverView;
    /**
     * 按压方式1，普通的按压方式-统一背景色
     */
    private static final int PRESS_TYPE_1 = 1;
    /**
     * 按压方式1，普通的按压方式-圆角矩形背景
     */
    private static final int PRESS_TYPE_1_RADIUS = 2;
    /**
     * 按压方式2，通过透明度来处理按压
     */
    private static final int PRESS_TYPE_2 = 3;

    /**
     * 按压方式1，普通的按压方式-圆形背景
     */
    private static final int PRESS_TYPE_1_CIRCLE = 4;


    public FocusPressLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public FocusPressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public FocusPressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * In the layout editor nothing is read, so the style stays 0 and no cover view is created. The
     * style comes from index 0 of the styleable. Values outside 1 to 4 give no press effect, and
     * any exception while reading is only printed.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (isInEditMode()) {
            return;
        }
        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.FocusPressLayout, defStyleAttr, 0);
            PRESS_TYPE = a.getInteger(0, 0);
            if (PRESS_TYPE == PRESS_TYPE_1) {
                //按压方式1，普通的按压方式
                BG_PRESS = R.color.P2;
            } else if (PRESS_TYPE == PRESS_TYPE_1_RADIUS) {
                //按压方式1，普通的按压方式-圆角矩形背景
                BG_PRESS = R.drawable.shape_p2_radius_bg;
            } else if (PRESS_TYPE == PRESS_TYPE_1_CIRCLE) {
                //按压方式1，普通的按压方式-圆形背景
                BG_PRESS = R.drawable.shape_p2_circle_bg;
            }
            //覆盖View
            coverView = new View(context);
            // Runs just before the first draw, when the measured size is known. The cover gets
            // that fixed size and is re-added so it sits above the children inflated from XML. A
            // later size change does not resize it.
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    //防止多次回调
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    int height = getMeasuredHeight();
                    int width = getMeasuredWidth();
                    ViewGroup.LayoutParams coverParams = new FrameLayout.LayoutParams(width, height);
                    coverView.setLayoutParams(coverParams);
                    removeView(coverView);
                    //视图全部绘制完成之后，将改View置于顶层，这样可以被按压
                    addView(coverView);
                    return true;
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    /**
     * In the alpha style, an unclickable layout is faded to half; the other styles only change
     * clickability.
     */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        if (PRESS_TYPE == PRESS_TYPE_2) {
            //通过透明度是来处理按压
            if (clickable) {
                //可以点击
                this.setAlpha(1f);
            } else {
                this.setAlpha(0.5f);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Applies to every style, so a disabled layout draws at half alpha even when no press
        // effect is set.
        if (enabled) {
            //可以点击
            this.setAlpha(1f);
        } else {
            this.setAlpha(0.5f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The layout is marked pressed as soon as a finger goes down; the superclass handling that
        // follows clears the press on release or cancel.
        if (isClickable()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    this.setPressed(true);
                    break;
                }
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // While disabled, press changes still reach the framework but show no effect.
        if (!isEnabled()) {
            return;
        }
        // The cover is brought to the front on each press so that it stays above any child added
        // after it.
        if (PRESS_TYPE == PRESS_TYPE_1 || PRESS_TYPE == PRESS_TYPE_1_RADIUS || PRESS_TYPE == PRESS_TYPE_1_CIRCLE) {
            //按压方式1，普通的按压方式
            if (pressed) {
                coverView.bringToFront();
                coverView.setBackgroundResource(BG_PRESS);
            } else {
                coverView.setBackgroundResource(BG_NORMAL);
            }
        } else if (PRESS_TYPE == PRESS_TYPE_2) {
            //通过透明度是来处理按压
            if (pressed) {
                this.setAlpha(0.5f);
            } else {
                this.setAlpha(1f);
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Changes the layout's own background, not the cover's. BG_PRESS is still the transparent
        // default in the alpha style or when no style is set.
        super.setSelected(selected);
        if (selected) {
            setBackgroundResource(BG_PRESS);
        } else {
            setBackgroundResource(BG_NORMAL);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    /**
     * A single tap becomes a click; returning false leaves the event unconsumed.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        performClick();
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // 长按，执行长按事件
        performLongClick();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
