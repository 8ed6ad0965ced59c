/*
 * Hosts a fragment area inside an InterceptContainer that switches between a sized raw layout and
 * a full-screen layout, and can slide the whole view sideways to hide or reveal it. init inflates
 * the layout and captures two ConstraintSets; overspread and raw apply one of them and then reset
 * touch gating on the container through setCurState. Clicks on the shrink button run shrink or
 * expand. Their animators report start and end through setAnimState, which keeps isShrink,
 * isShrinking, the container's handle flag and the button's clickability in step. Fragments go
 * into the container through the host FragmentActivity's fragment manager.
 */
package com.ixteto.modelb.view.aircraft.intercept.base;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.intercept.common.OnInterceptAnimListener;
import com.ixteto.modelb.view.aircraft.utils.AnimListener;
import com.ixteto.modelb.view.aircraft.utils.AntiShake;
import com.ixteto.modelb.view.aircraft.utils.InterceptLayoutSizeUtils;
import com.ixteto.modelblib.util.ScreenUtils;

/**
 * description The overall operation UI of intercept machine
 */
public class InterceptLayoutMap extends ConstraintLayout implements View.OnClickListener {
    /**
     * The two STATE values are stored in curState; the ANIM codes are only events passed to
     * setAnimState and never become curState.
     */
    private static final int STATE_RAW = 0;
    private static final int STATE_OVERSPREAD = 1;
    private static final int SHRINK_ANIM_START = 3;
    private static final int SHRINK_ANIM_END = 4;
    private static final int ALPHA_ANIM_START = 5;
    private static final int ALPHA_ANIM_END = 6;

    private ConstraintLayout allContainer;
    /**
     * Both sets are built once in init and re-applied to allContainer on every state change.
     */
    private ConstraintSet setOverspread, setRaw;
    public ImageView imgShrink;
    private ImageView imgMask;
    private ImageView mapAttitude;
    private ImageView layout_shrink;
    private InterceptContainer container;
    /**
     * The current state
     */
    private int curState;
    /**
     * Shrink
     */
    private boolean isShrink = false;
    /**
     * Shrinking
     */
    private boolean isShrinking = false;
    /**
     * Zoom in button width
     */
    private int imgShrinkWidth = getResources().getDimensionPixelSize(R.dimen.intercept_switch_operate_width);

    /**
     * Inflated context
     */
    private final Context mContext;

    /**
     * Drops repeated clicks in onClick, keyed by view id.
     */
    private AntiShake antiShake;

    public InterceptLayoutMap(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    public InterceptLayoutMap(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Initialize UI
     */
    private void init() {
        // The screen size is read before inflation; it becomes the container size in the
        // full-screen set.
        int screenRealWidth = ScreenUtils.getScreenRealWidth();
        int screenRealHeight = ScreenUtils.getScreenRealHeight();
        LayoutInflater.from(mContext).inflate(R.layout.intercept_layout_map, this, true);
        allContainer = findViewById(R.id.intercept_all_container_add);
        container = findViewById(R.id.intercept_cl_container_add);
        imgMask = findViewById(R.id.intercept_mask);
        imgShrink = findViewById(R.id.intercept_img_shrink_add);

        layout_shrink = findViewById(R.id.layout_shrink);
        mapAttitude = findViewById(R.id.mapAttitude);
        layout_shrink.setOnClickListener(this);
        mapAttitude.setOnClickListener(this);

        antiShake = new AntiShake();
        // setRaw starts from the inflated constraints, overrides the container size from
        // InterceptLayoutSizeUtils and shows the three controls, then is applied at once, so the
        // view starts in the raw layout while curState keeps its default STATE_RAW.
        setRaw = new ConstraintSet();
        setRaw.clone(allContainer);
        Log.i("layout:", "InterceptLayoutSizeUtils.getWidth():"+ InterceptLayoutSizeUtils.getWidth()+",InterceptLayoutSizeUtils.getHeight():" + InterceptLayoutSizeUtils.getHeight());
        setRaw.constrainWidth(R.id.intercept_cl_container_add, InterceptLayoutSizeUtils.getWidth());
        setRaw.constrainHeight(R.id.intercept_cl_container_add, InterceptLayoutSizeUtils.getHeight());
        setRaw.setVisibility(R.id.intercept_img_shrink_add, View.VISIBLE);
        setRaw.setVisibility(R.id.mapAttitude, View.VISIBLE);
        setRaw.setVisibility(R.id.layout_shrink, View.VISIBLE);
        setRaw.applyTo(allContainer);

        // setOverspread is cloned after setRaw was applied, so it inherits those constraints, then
        // hides the controls and sizes the container to the real screen; only overspread applies
        // it.
        setOverspread = new ConstraintSet();
        setOverspread.clone(allContainer);
        setOverspread.setVisibility(R.id.intercept_img_shrink_add, View.GONE);
        setOverspread.setVisibility(R.id.mapAttitude, View.GONE);
        setOverspread.setVisibility(R.id.layout_shrink, View.GONE);
        setOverspread.constrainWidth(R.id.intercept_cl_container_add, screenRealWidth);
        setOverspread.constrainHeight(R.id.intercept_cl_container_add, screenRealHeight);
    }

    /**
     * Set the current state and refresh touch handling
     *
     * @param curState0 new state
     */
    private void setCurState(int curState0) {
        // Every state change goes through here so touch gating is recomputed, which also clears
        // isShrink.
        curState = curState0;
        refreshHandleView();
    }

    /**
     * Full screen UI initialization
     */
    public void overspread() {
        setOverspread.applyTo(allContainer);
        setCurState(STATE_OVERSPREAD);
    }

    /**
     * Restore the raw UI
     */
    public void raw() {
        setRaw.applyTo(allContainer);
        setCurState(STATE_RAW);
    }

    /**
     * Get the contraction status
     *
     * @return
     */
    public boolean isShrink() {
        return isShrink;
    }

    /**
     * Returns whether the shrink animation is running
     *
     * @return
     */
    public boolean isShrinking() {
        return isShrinking;
    }

    /**
     * The State Machine Of Animated
     *
     * @param anim      Animation
     * @param setAlpha
     */
    private void setAnimState(int anim, ConstraintSet setAlpha) {
        // Only ALPHA_ANIM_START uses setAlpha, so it needs a non-null set; the other codes ignore
        // it.
        switch (anim) {
            case SHRINK_ANIM_START:
                onShrinkAnimStart();
                break;
            case SHRINK_ANIM_END:
                onShrinkAnimEnd();
                break;
            case ALPHA_ANIM_START:
                onAlphaAnimStart(setAlpha);
                break;
            case ALPHA_ANIM_END:
                onAlphaAnimEnd();
                break;
            default:
        }
    }

    /**
     * Down arrow zoom animation
     *
     * @param delay    delay
     * @param duration duration
     */
    public void shrinkArrow(long delay, long duration) {
        // The arrow stays hidden for the whole rotation and is shown again at the end; the pivot
        // is half the button width on both axes, the centre of a square button.
        imgShrink.setVisibility(View.INVISIBLE);
        imgShrink.setPivotX(imgShrinkWidth / 2f);
        imgShrink.setPivotY(imgShrinkWidth / 2f);
        ObjectAnimator imgShrinkAnim = ObjectAnimator.ofFloat(imgShrink,"rotation" , 0f, 180f);
        imgShrinkAnim.setDuration(duration);
        imgShrinkAnim.setStartDelay(delay);
        imgShrinkAnim.addListener(new AnimListener() {
            // isShrink turns true when the delayed rotation actually starts, not when this method
            // is called.
            @Override
            public void onAnimationStart(Animator animation) {
                isShrink = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                imgShrink.setVisibility(View.VISIBLE);
                setAnimState(SHRINK_ANIM_END, null);
                isShrinking = false;
            }
        });
        imgShrinkAnim.start();
    }

    /**
     * Control panel zoom animation
     *
     * @param duration duration
     */
    public void shrink(long duration) {
        imgShrink.setPivotX(imgShrinkWidth / 2f);
        imgShrink.setPivotY(imgShrinkWidth / 2f);
        // Slides the whole view left by 90% of its measured width, cut to an int: a 1000 px wide
        // view ends at translationX -900. An unmeasured view has width 0 and does not move.
        ObjectAnimator containerAnim = ObjectAnimator.ofFloat(this, "translationX", 0f, -(int) (getMeasuredWidth() * .9));
        containerAnim.setDuration(duration);

        ObjectAnimator imgShrinkAnim = ObjectAnimator.ofFloat(imgShrink,"rotation" , 0f, 180f);
        // The rotation lasts 250/400 of the slide, and the multiplication happens first in long
        // arithmetic: 400 gives 250 ms, 500 gives 312 ms.
        imgShrinkAnim.setDuration(duration * 250 / 400);

        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // SHRINK_ANIM_START toggles isShrink and blocks touches and the button for the
                // whole run.
                isShrinking = true;
                setAnimState(SHRINK_ANIM_START, null);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end the handle flag follows the toggled isShrink: after shrinking the
                // container keeps swallowing touches, and after expanding it defers to
                // ConstraintLayout again.
                setAnimState(SHRINK_ANIM_END, null);
                isShrinking = false;
            }
        });
        // The rotation begins only after the slide finishes, so the set ends after both, for
        // example 400 + 250 = 650 ms.
        set.play(imgShrinkAnim).after(containerAnim);
        set.start();
    }

    /**
     * Down arrow restore
     */
    public void expandArrow(long delay, long duration) {
        imgShrink.setVisibility(View.INVISIBLE);
        imgShrink.setPivotX(imgShrinkWidth / 2f);
        imgShrink.setPivotY(imgShrinkWidth / 2f);
        ObjectAnimator imgShrinkAnim = ObjectAnimator.ofFloat(imgShrink,"rotation" , 180f, 0f);
        imgShrinkAnim.setDuration(duration);
        imgShrinkAnim.setStartDelay(delay);
        imgShrinkAnim.addListener(new AnimListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // isShrink is cleared when the rotation starts; the rest mirrors shrinkArrow.
                isShrink = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                imgShrink.setVisibility(View.VISIBLE);
                setAnimState(SHRINK_ANIM_END, null);
                isShrinking = false;
            }
        });
        imgShrinkAnim.start();
    }

    /**
     * Expand the animation
     *
     * @param duration duration
     */
    public void expand(long duration) {
        imgShrink.setPivotX(imgShrinkWidth / 2f);
        imgShrink.setPivotY(imgShrinkWidth / 2f);
        // Starting from the current translationX lets expand return smoothly to 0 from wherever
        // the view is, including mid-slide.
        ObjectAnimator containerAnim = ObjectAnimator.ofFloat(this, "translationX", getTranslationX(), 0f);

        containerAnim.setDuration(duration);
        ObjectAnimator imgShrinkAnim = ObjectAnimator.ofFloat(imgShrink, "rotation", 180f, 0f);
        // The rotation lasts 3/5 of the duration, 300 ms for the 500 ms that onClick passes, and
        // runs after the slide.
        imgShrinkAnim.setDuration(duration * 3 / 5);

        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isShrinking = true;
                setAnimState(SHRINK_ANIM_START, null);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setAnimState(SHRINK_ANIM_END, null);
                isShrinking = false;
            }
        });
        set.play(imgShrinkAnim).after(containerAnim);
        set.start();
    }

    /**
     * Get the mask level
     *
     * @return
     */
    public View getMask() {
        return imgMask;
    }

    /**
     * Dispatch the touch event of the layout according to the state
     */
    private void refreshHandleView() {
        // Each state change resets handle to true and clears isShrink. Full screen lets the
        // container's children receive events, while raw intercepts them in the container. Any
        // other curState leaves dispatch unchanged.
        container.setHandle(true);
        isShrink = false;
        if (curState == STATE_OVERSPREAD) {
            container.setDispatch(true);
        } else if (curState == STATE_RAW) {
            container.setDispatch(false);
        }
    }

    /**
     * Start shrinking
     */
    private void onShrinkAnimStart() {
        Log.i("InterceptLayoutMap", "shrink start execute!");
        container.setHandle(false);
        layout_shrink.setClickable(false);
        // Toggling instead of assigning lets the same start code serve both shrink (false to true)
        // and expand (true to false).
        isShrink = !isShrink;
    }

    /**
     * Complete shrinking
     */
    private void onShrinkAnimEnd() {
        Log.i("InterceptLayoutMap", "shrink end execute!");
        if (isShrink) {
            container.setHandle(false);
        } else {
            container.setHandle(true);
        }
        layout_shrink.setClickable(true);
    }

    /**
     * Start the alpha animation
     *
     * @param setAlpha
     */
    private void onAlphaAnimStart(ConstraintSet setAlpha) {
        Log.i("InterceptLayoutMap", "alpha start execute!");
        // Resets any scale on this view, shows the mask through the given set and disables the
        // shrink button until onAlphaAnimEnd.
        setScaleX(1);
        setScaleY(1);
        setAlpha.setVisibility(R.id.intercept_mask, View.VISIBLE);
        setAlpha.applyTo(allContainer);
        layout_shrink.setClickable(false);
    }

    /**
     * End the alpha animation
     */
    private void onAlphaAnimEnd() {
        Log.i("InterceptLayoutMap", "alpha end execute!");
        // Hides the mask and restores its alpha to 1 for the next run, then re-enables touch
        // handling and the button.
        imgMask.setVisibility(GONE);
        imgMask.setAlpha(1);
        container.setHandle(true);
        layout_shrink.setClickable(true);
    }

    /**
     * Load a Fragment into the container
     */
    public void addFragment(Fragment fragment) {
        ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction().replace(R.id.intercept_cl_container_add, fragment).commitAllowingStateLoss();
    }

    /**
     * As in addFragment, the inflating context is cast to FragmentActivity, so this view must be
     * inflated with an activity context. One fragment is removed and the container's contents are
     * replaced in a single transaction. It is committed even after state is saved, so the change
     * may be lost on restore.
     */
    public void addAfterRemoveMapFragment(Fragment fragment, Fragment removeFragment) {
        ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction().remove(removeFragment).replace(R.id.intercept_cl_container_add, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Any click for which AntiShake.check returns true is ignored before any action.
        if (antiShake.check(v.getId())){
            return;
        }
        if (v.getId() == R.id.layout_shrink) {
            // isShrink picks the direction: a 400 ms shrink when open, a 500 ms expand when
            // shrunk.
            if (!isShrink) {
                shrink(400);
            } else {
                expand(500);
            }
        } else if (v == mapAttitude) {
            // Attitude requests are ignored while a slide is running or when no listener is set.
            if (onInterceptAnimListener != null && !isShrinking) {
                onInterceptAnimListener.showAttitude();
            }
        }
    }

    /**
     * Always shrinks, with 500 ms, without checking isShrink as the button path does.
     */
    public void dealShrinkClick() {
        shrink(500);
    }

    /**
     * Set by the host; while it is null, attitude clicks do nothing.
     */
    OnInterceptAnimListener onInterceptAnimListener;
    public void setOnInterceptAnimListener(OnInterceptAnimListener onInterceptAnimListener) {
        this.onInterceptAnimListener = onInterceptAnimListener;
    }
}
