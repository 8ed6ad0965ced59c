/*
 * Shows views handed out by an IxtetoWarnToastAdapter as bottom-centred notices that fade and
 * leave one after another. setAdapter registers a change listener; when the group is empty, it
 * adds the adapter's view 0 and posts a FloatUpRunnable for it on mTimerHandler. Each runnable
 * step fades the view, and FloatUpAnimEndListener reposts the runnable one second after the fade
 * ends. On the third run the view is removed from both this group and the adapter. moveUpAnim
 * slides a view up by the next view's height, then adds that next view and starts its own
 * runnable.
 */
package com.ixteto.modelb.view.flightlog.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixteto.modelb.view.modelchoice.engine.WeakHandler;

public class IxtetoWarnToastViewGroup extends ViewGroup {

    public static final String TAG = "DroneEventNotify";

    /**
     * 第一个子视图的高度
     */
    private int firstChildHeight;
    /**
     * 第二个子视图的高度
     */
    private int secondChildHeight;
    /**
     * 第三个子视图的高度
     */
    private int thirdChildHeight;

    /**
     * 第一个子视图的宽度
     */
    private int firstChildWidth;
    /**
     * 第二个子视图的宽度
     */
    private int secondChildWidth;
    /**
     * 第三个子视图的宽度
     */
    private int thirdChildWidth;

    /**
     * The last specs passed to onMeasure are kept so moveUpAnim and the end listener can measure a
     * view that is not yet a child.
     */
    private int widthMeasureSpec;
    private int heightMeasureSpec;

    private Context mContext;

    /**
     * Runs each FloatUpRunnable step after a 1000 ms delay.
     */
    private WeakHandler<Context> mTimerHandler;

    private IxtetoWarnToastAdapter adapter;

    public IxtetoWarnToastViewGroup(Context context) {

        super(context);
        mContext = context;
        mTimerHandler = new TimerHandler(mContext);

    }

    public IxtetoWarnToastViewGroup(Context context, AttributeSet attrs) {

        super(context, attrs);
        mContext = context;
        mTimerHandler = new TimerHandler(mContext);

    }

    public IxtetoWarnToastViewGroup(Context context, AttributeSet attrs, int defStyle) {

        this(context, attrs);

    }


    /*----------------------------------------------------------------- 重载方法 -----------------------------------------------------------------*/

    /**
     * 测量
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
        if (getChildCount() == 0) {//如果没有子视图，既不需要进行布局，也不需要进行测量
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        //获取第一个子视图，测量并记录宽高；
        final View firstChild = getChildAt(0);
        // Each child is measured against the group's full specs, not against space left over by
        // the others. Children past index 2 are neither measured nor laid out.
        measureChild(firstChild, widthMeasureSpec, heightMeasureSpec);
        firstChildHeight = firstChild.getMeasuredHeight();
        firstChildWidth = firstChild.getMeasuredWidth();

        if (getChildCount() <= 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        //获取第二个子视图，测量并记录宽高；
        final View secondChild = getChildAt(1);
        measureChild(secondChild, widthMeasureSpec, heightMeasureSpec);
        secondChildHeight = secondChild.getMeasuredHeight();
        secondChildWidth = secondChild.getMeasuredWidth();

        if (getChildCount() <= 2) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        //获取第三个子视图，测量并记录宽高；
        final View thirdChild = getChildAt(2);
        measureChild(thirdChild, widthMeasureSpec, heightMeasureSpec);
        thirdChildHeight = thirdChild.getMeasuredHeight();
        thirdChildWidth = thirdChild.getMeasuredWidth();

        // The group's own size comes from the specs alone, not from its children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 布局
     *
     * @param changed
     * @param l
     * @param t
     * @param r
     * @param b
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        if (getChildCount() == 0) {//如果没有子View，则不需要执行布局
            return;
        }

        final View firstChild = getChildAt(0);
        final int width = r - l;
        final int height = b - t;
        // Centers the child horizontally; e.g. width 400 and child width 120 give left 140. Every
        // child is placed against the group's bottom edge, so later children overlap earlier ones.
        final int firstChildLeft = width / 2 - firstChildWidth / 2;
        firstChild.layout(firstChildLeft, height - firstChildHeight, firstChildLeft + firstChildWidth, height);

        if (getChildCount() <= 1) {
            return;
        }
        final View secondChild = getChildAt(1);
        final int secondChildLeft = width / 2 - secondChildWidth / 2;
        secondChild.layout(secondChildLeft, height - secondChildHeight, secondChildLeft + secondChildWidth, height);

        if (getChildCount() <= 2) {
            return;
        }
        final View thirdChild = getChildAt(2);
        final int thirdChildLeft = width / 2 - thirdChildWidth / 2;
        thirdChild.layout(thirdChildLeft, height - thirdChildHeight, thirdChildLeft + thirdChildWidth, height);

    }

    public void setAdapter(IxtetoWarnToastAdapter adapter) {

        this.adapter = adapter;
        // adapter must not be null, because setListener is called on it directly.
        adapter.setListener(new IxtetoWarnToastAdapter.DataChangeListener() {
            @Override
            public void notifiDataChange() {
                // Acts only when the group is empty, so a data change while a notice is showing
                // adds nothing. Views queued behind it are reached later through moveUpAnim.
                if (getChildCount() > 0) {
                    return;
                }
                View view = null;
                if (getChildCount() == 0) {
                    view = adapter.getView(0);
                } else {
                    View currentView = getChildAt(getChildCount() - 1);
                    view = adapter.getView(adapter.getViewIndex(currentView) + 1);
                }
                if (view != null) {
                    addView(view);
                    invalidate();
                    // Starts the cycle. The view stays fully visible for 1000 ms, then fades to
                    // 0.6, then to 0.2, and is removed about 4 seconds after being added.
                    mTimerHandler.postDelayed(new FloatUpRunnable(view), 1000);
                }
            }
        });

    }

    public IxtetoWarnToastAdapter getAdapter() {

        return adapter;
    }

    /**
     * Counts its own runs: run 1 fades 1.0 to 0.6, run 2 fades 0.6 to 0.2, and run 3 removes the
     * view. Only the fade steps attach the listener that reposts it.
     */
    private class FloatUpRunnable implements Runnable {

        private int count = 0;
        private final View v;

        public FloatUpRunnable(View v) {

            this.v = v;
        }

        public View getV() {

            return v;
        }

        public int getCount() {

            return count;
        }

        @Override
        public void run() {
            count = count + 1;//记录次数
            if (count < 3) {//进行渐变,三次之内动画
                if (count == 0) {
                    alphaAnim(1.0f, 1.0f);
                } else if (count == 1) {
                    alphaAnim(1.0f, 0.6f);
                } else if (count == 2) {
                    alphaAnim(0.6f, 0.2f);
                }
            } else {//移除
                // On removal, the adapter's next view is slid in only if this view is the sole
                // child, so a view already added earlier is not added again.
                View nextView = adapter.getView(adapter.getViewIndex(v) + 1);
                if (nextView != null && getChildCount() == 1) {
                    moveUpAnim(v, nextView);
                }
                removeView(v);
                // The view is dropped from the adapter too, so later getViewIndex lookups no
                // longer count it.
                adapter.removeView(v);
                invalidate();
            }
        }

        private void alphaAnim(final float start, final float now) {

            ValueAnimator animator = ObjectAnimator.ofFloat(v, "alpha", start, now);
            animator.setDuration(500);
            // The listener reposts this runnable when the fade ends, so each step begins 1000 ms
            // after the previous fade finishes.
            animator.addListener(new FloatUpAnimEndListener(this));
            animator.start();
        }
    }

    private class FloatUpAnimEndListener extends AnimatorListenerAdapter {

        private final FloatUpRunnable floatUpRunnable;

        public FloatUpAnimEndListener(FloatUpRunnable floatUpRunnable) {

            this.floatUpRunnable = floatUpRunnable;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Reposted before the checks below, so the cycle continues whether or not a next view
            // exists.
            mTimerHandler.postDelayed(floatUpRunnable, 1000);
            // After the first fade, the current view moves up to make room. The view before it in
            // the adapter, if any, moves up by the same height so the two do not overlap.
            if (floatUpRunnable.getCount() == 1) {
                View nextView = adapter.getView(adapter.getViewIndex(floatUpRunnable.getV()) + 1);
                if (nextView != null) {
                    moveUpAnim(floatUpRunnable.getV(), nextView);
                    View lastView = adapter.getView(adapter.getViewIndex(floatUpRunnable.getV()) - 1);
                    if (lastView != null) {
                        // Gives the unattached view wrap-content layout params so measureChild can
                        // size it with the stored specs.
                        nextView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                        measureChild(nextView, widthMeasureSpec, heightMeasureSpec);
                        int toDistance = nextView.getMeasuredHeight();
                        ValueAnimator animator = ObjectAnimator.ofFloat(lastView, "y", lastView.getY(), lastView.getY() - toDistance);
                        animator.setDuration(500);
                        animator.start();
                    }
                }
            }
            // After the second fade, a next view is brought in only if this is still the sole
            // child.
            if (floatUpRunnable.getCount() == 2) {
                if (getChildCount() == 1) {
                    View nextView = adapter.getView(adapter.getViewIndex(floatUpRunnable.getV()) + 1);
                    if (nextView != null) {
                        moveUpAnim(floatUpRunnable.getV(), nextView);
                    }
                }
            }
            super.onAnimationEnd(animation);
        }
    }

    /**
     * Slides view up by nextView's measured height over 500 ms. Once the slide ends, nextView is
     * added and its own runnable is posted.
     */
    private void moveUpAnim(final View view, final View nextView) {

        nextView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        measureChild(nextView, widthMeasureSpec, heightMeasureSpec);
        final int toDistance = nextView.getMeasuredHeight();
        final ValueAnimator animator = ObjectAnimator.ofFloat(view, "y", view.getY(), view.getY() - toDistance);
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {

                // getRootView returns the view itself only while it has no parent, so nextView is
                // added and given a runnable at most once even if several slides target it.
                if (nextView.getRootView().equals(nextView)) {
                    addView(nextView);
                    mTimerHandler.postDelayed(new FloatUpRunnable(nextView), 1000);
                    super.onAnimationEnd(animation);
                }

            }

        });
        animator.start();
    }

    /**
     * Used only to post delayed runnables; handleMessage adds nothing beyond the superclass.
     */
    private static class TimerHandler extends WeakHandler<Context> {

        public TimerHandler(Context reference) {

            super(reference);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
        }
    }

}
