/*
 * Shows warning toasts taken from an AircraftWarnToastAdapter, placing up to three children at the
 * same top-left spot so they overlap. setAdapter registers a listener that, while the group is
 * empty, adds the adapter's first view and schedules a FloatUpRunnable for it. Each runnable ticks
 * on the main-thread handler. Ticks one and two run an alpha animation whose end listener posts
 * the next tick and may slide views down for the next entry. Tick three queues the next adapter
 * view, slides the current one out to the left, and removes it from the group and the adapter.
 * NoToastListener.onToast fires when the group becomes empty.
 */
package com.ixteto.modelb.view.aircraft.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.adpater.AircraftWarnToastAdapter;
import com.ixteto.modelblib.util.ResourcesUtils;

/**
 * 交互设计出现N个描述，选择直接覆盖在 1 描述上
 */
public class AircraftWarnToastViewGroup extends ViewGroup {

    /**
     * Used as both the left and the top inset for every child.
     */
    private final int marginLeft = (int) ResourcesUtils.getResources().getDimension(R.dimen.margin_8dp);
    /**
     * The main-looper handler drives all toast timing. It is cleared on detach, so no pending
     * runnable touches a detached group.
     */
    private final Handler mTimerHandler = new Handler(Looper.getMainLooper());

    private AircraftWarnToastAdapter adapter;

    /**
     * The last specs from onMeasure are kept so moveDownAnim can pre-measure a view that has not
     * been added yet.
     */
    private int widthMeasureSpec;
    private int heightMeasureSpec;

    /**
     * These sizes are cached in onMeasure and read by onLayout; children past the third are
     * neither measured nor laid out.
     */
    private int firstChildHeight;
    private int firstChildWidth;
    private int secondChildHeight;
    private int secondChildWidth;
    private int thirdChildHeight;
    private int thirdChildWidth;
    public static final String TAG = "DroneEventNotify";
    private NoToastListener noToastListener;
    private Context mContext;

    public interface NoToastListener {
        void onToast();
    }

    public void setNoToastListener(NoToastListener noToastListener) {
        this.noToastListener = noToastListener;
    }

    public AircraftWarnToastViewGroup(Context context) {
        super(context);
    }

    public AircraftWarnToastViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AircraftWarnToastViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeAllViews();
        // Detaching drops all children and every pending callback, so the tick chains and queued
        // adds stop.
        mTimerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Measures at most the first three children with the parent's specs and caches their sizes.
     * The group's own size still comes from super.onMeasure.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View child = getChildAt(0);
        measureChild(child, widthMeasureSpec, heightMeasureSpec);
        firstChildHeight = child.getMeasuredHeight();
        firstChildWidth = child.getMeasuredWidth();

        if (getChildCount() <= 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        child = getChildAt(1);
        measureChild(child, widthMeasureSpec, heightMeasureSpec);
        secondChildHeight = child.getMeasuredHeight();
        secondChildWidth = child.getMeasuredWidth();

        if (getChildCount() <= 2) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        child = getChildAt(2);
        measureChild(child, widthMeasureSpec, heightMeasureSpec);
        thirdChildHeight = child.getMeasuredHeight();
        thirdChildWidth = child.getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }

        View child = getChildAt(0);
        // Every child shares one top-left corner, so later children cover earlier ones. Example:
        // if marginLeft resolves to 8px and l is 0, a 200x40 child is placed at (8,8)-(208,48).
        child.layout(l + marginLeft, marginLeft, l + marginLeft + firstChildWidth, marginLeft + firstChildHeight);

        if (getChildCount() <= 1) {
            return;
        }
        child = getChildAt(1);
        child.layout(l + marginLeft, marginLeft, l + marginLeft + secondChildWidth, marginLeft + secondChildHeight);

        if (getChildCount() <= 2) {
            return;
        }
        child = getChildAt(2);
        child.layout(l + marginLeft, marginLeft, l + marginLeft + thirdChildWidth, marginLeft + thirdChildHeight);
    }

    /**
     * 初始化
     */
    public void setAdapter(AircraftWarnToastAdapter adapter) {
        this.adapter = adapter;
        adapter.setListener(new AircraftWarnToastAdapter.DataChangeListener() {


            @Override
            public void notifyDataChange() {
                // Only an empty group takes a view here. While a toast is showing, later entries
                // come in through the runnable chain instead.
                if (getChildCount() > 0) {
                    return;
                }

                View v;
                if (getChildCount() == 0) {
                    v = adapter.getView(0);
                } else {
                    View childAt = getChildAt(getChildCount() - 1);
                    v = adapter.getView(adapter.getViewIndex(childAt) + 1);
                }
                if (v != null) {
                    addView(v);
                    invalidate();
                    // The new view's first tick comes one second after it is added.
                    mTimerHandler.postDelayed(new FloatUpRunnable(v), 1000);
                }
            }
        });

    }

    public AircraftWarnToastAdapter getAdapter() {
        return adapter;
    }

    /**
     * Pre-measures toView with the cached specs to get its height, then slides formView down by
     * that height plus 10px over 500ms. When the slide ends, toView is added only if getRootView
     * returns itself, meaning it has no parent. This stops the same view from being added twice.
     */
    private void moveDownAnim(View formView, View toView) {
        //预测量 新增view的高度
        measureChild(toView, widthMeasureSpec, heightMeasureSpec);
        int height = toView.getMeasuredHeight();
        // Example: if toView measures 40px and formView sits at y=8, formView moves to y=58.
        ValueAnimator animator = ObjectAnimator.ofFloat(formView, "y", formView.getY(), formView.getY() + height + 10);
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (toView.getRootView().equals(toView)) {
                    addView(toView);
                    mTimerHandler.postDelayed(new FloatUpRunnable(toView), 1000);
                }
            }
        });
        animator.start();
    }

    private class FloatUpAnimEndListener extends AnimatorListenerAdapter {
        private final FloatUpRunnable floatUpRunnable;


        public FloatUpAnimEndListener(FloatUpRunnable floatUpRunnable) {
            this.floatUpRunnable = floatUpRunnable;
        }


        @Override
        public void onAnimationEnd(Animator animation) {
            // 1秒后上浮
            mTimerHandler.postDelayed(floatUpRunnable, 1000);

            //收上去
            if (floatUpRunnable.getCount() == 1) {
                View toView = adapter.getView(adapter.getViewIndex(floatUpRunnable.getV()) + 1);

                if (toView != null) {
                    moveDownAnim(floatUpRunnable.getV(), toView);

                    View formView = adapter.getView(adapter.getViewIndex(floatUpRunnable.getV()) - 1);
                    if (formView != null) {
                        measureChild(toView, widthMeasureSpec, heightMeasureSpec);
                        int height = toView.getMeasuredHeight();
                        ValueAnimator animator = ObjectAnimator.ofFloat(formView, "y", formView.getY(), formView.getY() + height + 10);
                        animator.setDuration(500);
                        animator.start();

                    }
                }
            }

            // After tick two, the slide-down for the next entry happens only when this view is the
            // group's only child.
            if (floatUpRunnable.getCount() == 2 && getChildCount() == 1) {//开始收
                View toView = adapter.getView(adapter.getViewIndex(floatUpRunnable.getV()) + 1);

                if (toView != null) {
                    moveDownAnim(floatUpRunnable.getV(), toView);
                }
            }

            super.onAnimationEnd(animation);
        }
    }

    private class FloatUpRunnable implements Runnable {

        private final View v;

        public View getV() {
            return v;
        }

        public int getCount() {
            return count;
        }

        private int count = 0;

        public FloatUpRunnable(View v) {
            this.v = v;
        }


        @Override
        public void run() {
            // count runs 1, 2, 3. Ticks 1 and 2 animate alpha from 1 to 1, which changes nothing
            // visible and acts as a 500ms delay whose end listener posts the next tick.
            count++;
            if (count < 3) {
                switch (count) {
                    case 0:
                        alphaAnim(1, 1);
                        break;
                    case 1:
                        alphaAnim(1, 1);
                        break;
                    case 2:
                        alphaAnim(1, 1);
                        break;
                }
            } else {
                // On tick three, the next adapter view is added 500ms later, but only if this view
                // is the sole child. The delayed add rechecks that the view has no parent.
                final View nextView = adapter.getView(adapter.getViewIndex(v) + 1);
                if (nextView != null && getChildCount() == 1) {
                    mTimerHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (nextView.getRootView().equals(nextView)) {
                                addView(nextView);
                                mTimerHandler.postDelayed(new FloatUpRunnable(nextView), 1000);
                            }
                        }
                    }, 500);
                }
                moveInSideAnim();
            }
        }

        private void moveInSideAnim() {
            // Slides the view left by its own width over 500ms. At the end, it is removed from
            // both the group and the adapter.
            ValueAnimator animator = ObjectAnimator.ofFloat(v, "x", v.getX(), v.getX() - v.getWidth());
            animator.setDuration(500);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    AircraftWarnToastViewGroup.this.removeView(v);
                    adapter.removeView(v);
                    if (getChildCount() == 0) {
                        // setNoToastListener must be called before the last toast leaves, because
                        // the listener is invoked here without a null check.
                        noToastListener.onToast();
                    }
                    invalidate();
                }
            });

            animator.start();
        }

        private void alphaAnim(float start, float end) {
            ValueAnimator animator = ObjectAnimator.ofFloat(v, "alpha", start, end);
            animator.setDuration(500);
            animator.addListener(new FloatUpAnimEndListener(this));
            animator.start();
        }


    }

}
