/*
 * Shows a gimbal-angle control as a pop-up centred on a touch point. show() places the view with
 * margins and springs a top and a bottom panel out from its centre, while display() shrinks them
 * back and hides the view. Touches are forwarded to the inner GimbalAngleHandleView, which reports
 * adjustment steps to the listener passed to show(). Sizes are read once in init() from
 * GimbalAngleAdjustViewSizeUtils and the real screen size. onAttachedToWindow() applies them and
 * derives the panel height that both animations use, so the view should be attached before show()
 * runs.
 */
package com.ixteto.modelb.view.aircraft.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.utils.AnimListener;
import com.ixteto.modelb.view.aircraft.utils.GimbalAngleAdjustViewSizeUtils;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.util.ScreenUtils;

public class GimbalAngleAdjustView extends RelativeLayout
{
    private GimbalAngleHandleView handle_view;
    private RelativeLayout layout_top;
    private IxtetoTextView txt_top;
    private IxtetoTextView txt_bottom;
    private RelativeLayout layout_bottom;

    private AnimatorSet animatorSet;

    /**
     * Length in milliseconds of both the opening and the closing animation.
     */
    private final long mDuration = 300L;

    private int mViewWidth;

    private int mViewHeight;

    /**
     * Height of each end panel, derived from mViewHeight in onAttachedToWindow; it stays zero
     * until then.
     */
    private int mHeight;

    /**
     * Screen size used only to compute the right and bottom margins in show().
     */
    private int mScreenRealWidth;

    private int mScreenRealHeight;

    public GimbalAngleAdjustView(Context context)
    {
        super(context);
        init(context);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // The cast assumes the parent hands out RelativeLayout.LayoutParams. The fixed size from
        // init() overrides whatever the layout file declared.
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.width = mViewWidth;
        layoutParams.height = mViewHeight;
        setLayoutParams(layoutParams);
        // Integer maths with the multiplication first: a 646 px tall view gives 646 * 150 / 646 =
        // 150 px, and a 400 px one gives 60000 / 646 = 92.
        mHeight = layoutParams.height * 150 / 646;

        LayoutParams layoutParamsTop = (LayoutParams) layout_top.getLayoutParams();
        layoutParamsTop.height = mHeight;
        layout_top.setLayoutParams(layoutParamsTop);

        LayoutParams layoutParamsBottom = (LayoutParams) layout_bottom.getLayoutParams();
        layoutParamsBottom.height = mHeight;
        layout_bottom.setLayoutParams(layoutParamsBottom);
    }

    public GimbalAngleAdjustView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public GimbalAngleAdjustView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context)
    {

        // These sizes are read only here, so this instance keeps them for its whole life.
        mScreenRealWidth = ScreenUtils.getScreenRealWidth();
        mScreenRealHeight = ScreenUtils.getScreenRealHeight();
        mViewWidth = GimbalAngleAdjustViewSizeUtils.getWidth();
        mViewHeight = GimbalAngleAdjustViewSizeUtils.getHeight();

        // Attaches the layout to this view so the findViewById calls below can resolve its
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_gimbal_angle_adjust, this, true);
        handle_view = findViewById(R.id.handle_view);
        layout_top = findViewById(R.id.layout_top);
        layout_bottom = findViewById(R.id.layout_bottom);
        txt_top = findViewById(R.id.txt_top);
        txt_bottom = findViewById(R.id.txt_bottom);
    }

    /**
     * Expects at least two elements. The smaller value goes on the top label and the larger on the
     * bottom, whatever their order, so {30, -90} gives top -90° and bottom 30°.
     */
    public void setGimbalAngleRangeText(int[] gimbalAngleArray)
    {
        txt_top.setText(Math.min(gimbalAngleArray[0], gimbalAngleArray[1]) + "°");
        txt_bottom.setText(Math.max(gimbalAngleArray[0], gimbalAngleArray[1]) + "°");
    }

    /**
     * (x, y) is the centre point in screen pixels. The listener is attached to the handle before
     * the opening animation starts.
     */
    public void show(int x, int y, GimbalAngleHandleView.OnGimbalAngleAdjustViewListener onGimbalAngleAdjustViewListener)
    {

        LayoutParams layoutParams = (LayoutParams) getLayoutParams();

        // The margins centre the view on (x, y) and pin its box on all four sides: with width 100,
        // x 300 and screen width 1080, left is 250 and right is 1080 - 250 - 100 = 730.
        layoutParams.leftMargin = x - mViewWidth / 2;
        layoutParams.topMargin = y - mViewHeight / 2;
        layoutParams.rightMargin = mScreenRealWidth - (x - mViewWidth / 2) - mViewWidth;
        layoutParams.bottomMargin = mScreenRealHeight - (y - mViewHeight / 2) - mViewHeight;

        setLayoutParams(layoutParams);

        setOnGimbalAngleAdjustViewListener(onGimbalAngleAdjustViewListener);

        // Cancelling must come before setVisibility(VISIBLE). Cancelling a close still in flight
        // runs its end listener, which sets GONE, and the visibility call below then undoes that.
        if (animatorSet != null)
        {
            animatorSet.cancel();
        }
        setVisibility(VISIBLE);

        animatorSet = new AnimatorSet();
        animatorSet.setDuration(mDuration);

        // Both panels grow from scale 0 at the centre while moving apart. With mViewHeight 646 and
        // mHeight 150, the top one ends at -323 + 150 = -173 px and the bottom one at +173 px.
        ObjectAnimator translationYAnim1 = ObjectAnimator.ofFloat(layout_top, "translationY", 0f, -mViewHeight / 2 + mHeight);
        ObjectAnimator scaleXAnim1 = ObjectAnimator.ofFloat(layout_top, "scaleX", 0f, 1f);
        ObjectAnimator scaleYAnim1 = ObjectAnimator.ofFloat(layout_top, "scaleY", 0f, 1f);

        ObjectAnimator translationYAnim2 = ObjectAnimator.ofFloat(layout_bottom, "translationY", 0f, mViewHeight / 2 - mHeight);
        ObjectAnimator scaleXAnim2 = ObjectAnimator.ofFloat(layout_bottom, "scaleX", 0f, 1f);
        ObjectAnimator scaleYAnim2 = ObjectAnimator.ofFloat(layout_bottom, "scaleY", 0f, 1f);

        animatorSet.play(translationYAnim1).with(scaleXAnim1).with(scaleYAnim1).with(translationYAnim2).with(scaleXAnim2).with(scaleYAnim2);
        animatorSet.start();
    }

    /**
     * Removing the handle's listener stops step reports and also ends the handle's drawing loop,
     * which runs only while a listener is set. Each panel then animates from its current offset
     * back to the centre and scale 0.
     */
    public void display()
    {
        handle_view.setOnGimbalAngleAdjustViewListener(null);
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(mDuration);

        ObjectAnimator translationYAnim1 = ObjectAnimator.ofFloat(layout_top, "translationY", layout_top.getTranslationY(), 0f);
        ObjectAnimator scaleXAnim1 = ObjectAnimator.ofFloat(layout_top, "scaleX", 1f, 0f);
        ObjectAnimator scaleYAnim1 = ObjectAnimator.ofFloat(layout_top, "scaleY", 1f, 0f);

        ObjectAnimator translationYAnim2 = ObjectAnimator.ofFloat(layout_bottom, "translationY", layout_bottom.getTranslationY(), 0f);
        ObjectAnimator scaleXAnim2 = ObjectAnimator.ofFloat(layout_bottom, "scaleX", 1f, 0f);
        ObjectAnimator scaleYAnim2 = ObjectAnimator.ofFloat(layout_bottom, "scaleY", 1f, 0f);

        animatorSet.play(translationYAnim1).with(scaleXAnim1).with(scaleYAnim1).with(translationYAnim2).with(scaleXAnim2).with(scaleYAnim2);
        animatorSet.addListener(new AnimListener()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                // Runs on normal completion and also when the set is cancelled, because cancel()
                // ends the animator.
                setVisibility(GONE);
            }
        });
        animatorSet.start();
    }

    /**
     * Touches reach the handle only while this view and all its ancestors are visible and it is
     * attached to a window.
     */
    public void onHandleTouch(MotionEvent event)
    {
        if (isShown())
        {
            if (handle_view != null)
            {
                handle_view.onHandleTouch(event);
            }
        }
    }

    private void setOnGimbalAngleAdjustViewListener(GimbalAngleHandleView.OnGimbalAngleAdjustViewListener listener)
    {
        if (handle_view != null)
        {
            handle_view.setOnGimbalAngleAdjustViewListener(listener);
        }
    }

    /**
     * Releases the listener and stops any running animation; visibility is left as it is.
     */
    public void destroy()
    {
        setOnGimbalAngleAdjustViewListener(null);
        if (animatorSet != null)
        {
            animatorSet.cancel();
        }
    }
}
