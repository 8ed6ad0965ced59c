/*
 * Static helpers that slide, fade or resize an Android View with property animators that start at
 * once and are not kept. Most slide-out methods measure the view's visible rectangle with
 * getGlobalVisibleRect. From it they compute a translationX or translationY that carries the view
 * to a screen edge, using ScreenUtils for the real screen size. The matching slide-in methods
 * animate from the current translation back to 0. The translation checks act as shared state: most
 * out methods run only when the view is at rest, and in methods only when it is displaced, so
 * callers pair them out then in.
 */
package com.ixteto.modelb.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.ixteto.modelb.view.aircraft.utils.AnimListener;
import com.ixteto.modelblib.util.ScreenUtils;

public class ObjectAnimatorUtils {

    private static final String TAG = "ObjectAnimatorUtils";

    /**
     * Always starts from alpha 0, so a view already at 0.6 snaps to 0 before fading in. A null
     * view is ignored, and visibility is not changed, so a GONE view stays hidden.
     */
    public static void fadeIn(View view,long duration){
        if (view != null){
            ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
            alpha.setDuration(duration).start();
        }
    }

    /**
     * Starts from a fixed alpha of 1. The view keeps its visibility and its layout space after
     * reaching 0.
     */
    public static void fadeOut(View view,long duration){
        if (view != null){
            ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
            alpha.setDuration(duration).start();
        }
    }

    /**
     * Does nothing when the view is already at 0 or is GONE, and unlike rightIn it does not make
     * the view visible.
     */
    public static void leftIn(View view, long duration) {
        if (view != null && view.getTranslationX() != 0 && view.getVisibility() != View.GONE) {
            ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", view.getTranslationX(), 0);
            translationX.setDuration(duration).start();
        }
    }

    /**
     * Uses the same guard as leftIn, but the end point is -width rather than 0. For example, width
     * 40 leaves the view 40px left of its layout position.
     */
    public static void  leftInWithWidth(View view, int width, long duration) {
        if (view != null && view.getTranslationX() != 0 && view.getVisibility() != View.GONE) {
            ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", view.getTranslationX(), -width);
            translationX.setDuration(duration).start();
        }
    }

    /**
     * Moves the view left by its visible left offset plus its visible width, so the visible right
     * edge ends at x 0. For example, rect.left 100 and width 200 give -300. The rectangle covers
     * only the part visible in window coordinates, so a partly clipped view uses its visible
     * width.
     */
    public static void leftOut(View view,long duration){
        /**
         * view.getTranslationX() == 0 防止使用多个function在view上面，造成动画错乱
         * */
        if (view != null && view.getTranslationX() == 0){
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", 0, -rect.left-rect.width());
            translationX.setDuration(duration).start();
        }
    }

    /**
     * offset: 移出后仍露出的宽度
     * */
    public static void leftOut(View view, int offset, long duration) {
        // The shift ignores rect.left. A view starting at the screen's left edge with visible
        // width 200 and offset 40 ends at -160, leaving 40px on screen. A view starting further
        // right stays more exposed.
        if (view != null && view.getTranslationX() == 0) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", 0, -rect.width()+ offset);
            translationX.setDuration(duration).start();
        }
    }


    /**
     * Restores a displaced view to translationX 0. Visibility is set first, so a view hidden after
     * sliding out reappears at its displaced spot and then moves in.
     */
    public static void rightIn(View view, long duration) {
        /**
         * view.getTranslationX() != 0 防止使用多个function在view上面，造成动画错乱
         * */
        if (view != null && view.getTranslationX() != 0) {
            view.setVisibility(View.VISIBLE);
            ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", view.getTranslationX(), 0);
            translationX.setDuration(duration).start();
        }
    }

    /**
     * Pushes the visible left edge to the real screen width. For example, a screen of 1080 and
     * rect.left 100 give 980, so the view ends just past the right edge.
     */
    public static void rightOut(View view, long duration) {
        /**
         * view.getTranslationX() == 0 防止使用多个function在view上面，造成动画错乱
         * */
        if (view != null && view.getTranslationX() == 0) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", 0, ScreenUtils.getScreenRealWidth() - rect.left);
            translationX.setDuration(duration).start();
        }
    }

    /**
     * Ends with the view's visible right edge width px inside the screen's right edge. For
     * example, 1080 minus left 100, visible width 200 and width 50 gives 730, putting the right
     * edge at 1030.
     */
    public static void rightOutWithWidth(View view, int width, long duration) {
        /**
         * view.getTranslationX() == 0 防止使用多个function在view上面，造成动画错乱
         * */
        if (view != null && view.getTranslationX() == 0) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", 0, ScreenUtils.getScreenRealWidth() -rect.left-rect.width()-width);
            translationX.setDuration(duration).start();
        }
    }

    /**
     * Shifts the view by exactly -width. The measured rectangle does not enter the result.
     */
    public static void leftOutWithWidth(View view, int width, long duration) {
        /**
         * view.getTranslationX() == 0 防止使用多个function在view上面，造成动画错乱
         * */
        if (view != null && view.getTranslationX() == 0) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", 0, -width);
            translationX.setDuration(duration).start();
        }
    }

    /**
     * Unlike the other left slide-outs, there is no rest check, and it starts from the current
     * translationX. Because the visible rectangle already reflects that translation, the visible
     * right edge still lands at x 0. For example, translation -50, left 50 and width 200 end at
     * -300.
     */
    public static void leftOutWithTranslation(View view,long duration){
        if (view != null){
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", view.getTranslationX(), view.getTranslationX() -rect.left-rect.width());
            translationX.setDuration(duration).start();
        }
    }

    /**
     * Slides right until the visible right edge meets the screen's right edge. For example, 1080
     * minus 100 minus 200 gives 780. A view already flush right gets 0 and does not move.
     */
    public static void rightOutWithSelfWidth(View view, long duration) {
        /**
         * view.getTranslationX() == 0 防止使用多个function在view上面，造成动画错乱
         * */
        if (view != null && view.getTranslationX() == 0) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", 0, ScreenUtils.getScreenRealWidth() -rect.left-rect.width());
            translationX.setDuration(duration).start();
        }
    }
    /**
     * Same restore as rightIn on the vertical axis, making the view visible before it moves.
     */
    public static void topIn(View view,long duration){
        /**
         * view.getTranslationY() != 0 防止使用多个function在view上面，造成动画错乱
         * */
        if (view != null && view.getTranslationY() != 0){
            view.setVisibility(View.VISIBLE);
            ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0);
            translationY.setDuration(duration).start();
        }
    }

    /**
     * Lifts the view by its visible height; for example, 120px visible ends at -120. It leaves the
     * screen fully only when it starts at the top.
     */
    public static void topOut(View view,long duration){
        /**
         * view.getTranslationY() == 0 防止使用多个function在view上面，造成动画错乱
         * */
        if (view != null && view.getTranslationY() == 0){
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0, -rect.height());
            translationY.setDuration(duration).start();
        }
    }

    /**
     * Same steps as topIn, returning from any displacement, above or below, to 0.
     */
    public static void bottomIn(View view,long duration){
        if (view != null && view.getTranslationY() != 0){
            view.setVisibility(View.VISIBLE);
            ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0);
            translationY.setDuration(duration).start();
        }
    }

    /**
     * Sends the visible top edge to the bottom of the real screen. For example, a height of 2340
     * and rect.top 2000 give 340.
     */
    public static void bottomOut(View view,long duration){
        if (view != null && view.getTranslationY() == 0){
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0, ScreenUtils.getScreenRealHeight()-rect.top);
            translationY.setDuration(duration).start();
        }
    }

    /**
     * Always starts at 0, so a view that is already translated jumps back to its layout position
     * before moving distance px.
     */
    public static void translationX(View view,long duration,int distance){
        if (view != null){
            ObjectAnimator translationX = ObjectAnimator.ofFloat(view,"translationX",0,distance);
            translationX.setDuration(duration).start();
        }
    }

    /**
     * A positive distance slides down from 0. Zero or a negative value returns the view from its
     * current translationY to 0 and ignores the number.
     */
    public static void translationY(View view,long duration,int distance){
        if (view != null){
            if(distance>0){
                ObjectAnimator translationY = ObjectAnimator.ofFloat(view,"translationY",0,distance);
                translationY.setDuration(duration).start();
            }
            else {
                ObjectAnimator translationY = ObjectAnimator.ofFloat(view,"translationY",view.getTranslationY(),0);
                translationY.setDuration(duration).start();
            }

        }
    }

    /**
     * Animates layout height, not a translation. Each frame writes the interpolated int into the
     * existing LayoutParams and requests a layout; for example, 0 to 300. The view must already
     * have layout params, and endHeight remains once the animation ends.
     */
    public static void translationHeight(View view,long duration,int startHeight,int endHeight){
        if (view != null){
            ValueAnimator anim = ValueAnimator.ofInt(startHeight, endHeight);
            anim.addUpdateListener(animation -> {
                int currentValue = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = currentValue;
                view.requestLayout();
            });
            anim.setDuration(duration);
            anim.start();
        }
    }

    /**
     * There is no null check, so view must be non-null. Duration is fixed at 300ms on the
     * AnimatorSet, and animatorListener receives the set's callbacks. Opening shows the view and
     * slides from distance to 0; closing slides to distance and leaves it visible.
     */
    public static void translationYForHeader(View view,float distance, boolean isOpen, AnimListener animatorListener){

        ObjectAnimator translationY;
        if(isOpen){
            view.setVisibility(View.VISIBLE);
            translationY = ObjectAnimator.ofFloat(view,"translationY",distance,0);
        }
        else
            translationY = ObjectAnimator.ofFloat(view,"translationY",0,distance);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.play(translationY);

        animatorSet.addListener(animatorListener);
        animatorSet.start();
    }

    /**
     * Shows the view in both branches, so a closing call makes a GONE view visible while it slides
     * from 0 to distance. The linear interpolator keeps the speed constant.
     */
    public static void bottomTranslationY(View view,long duration,int distance,boolean isOpen){
        if (view != null){
            view.setVisibility(View.VISIBLE);
            if(isOpen){
                ObjectAnimator translationY = ObjectAnimator.ofFloat(view,"translationY",distance,0);
                translationY.setDuration(duration);
                translationY.setInterpolator(new LinearInterpolator());
                translationY.start();
            }else {
                ObjectAnimator translationY = ObjectAnimator.ofFloat(view,"translationY",0,distance);
                translationY.setDuration(duration);
                translationY.setInterpolator(new LinearInterpolator());
                translationY.start();
            }

        }
    }

    /**
     * view must be non-null. Opening shows the view and fades it from 0 to 1. Closing starts at
     * 0.5, so an opaque view drops to half alpha on the first frame before fading to 0.
     */
    public static void startAlphaAnimator(final View view, boolean isOpen, long duration){
        if(isOpen){
            view.setVisibility(View.VISIBLE);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view,"alpha",0,1);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.setDuration(duration);
            animatorSet.play(objectAnimator);
            animatorSet.start();
        }else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view,"alpha",0.5f,0);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.setDuration(duration);
            animatorSet.play(objectAnimator);
            // Hiding only at the end keeps the view in layout while it fades. After closing, alpha
            // is 0, and the next open starts again from 0.
            animatorSet.addListener(new AnimListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Performs the same alpha-only steps as startAlphaAnimator, with no scaling. Opening fades
     * from 0 to 1; closing fades from 0.5 to 0 and then sets the view to GONE.
     */
    public static void startWeatherViewScaleAnimator(final View view, boolean isOpen, long duration){
        if(isOpen){
            view.setVisibility(View.VISIBLE);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view,"alpha",0,1);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.setDuration(duration);
            animatorSet.play(objectAnimator);
            animatorSet.start();
        }else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view,"alpha",0.5f,0);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.setDuration(duration);
            animatorSet.play(objectAnimator);
            animatorSet.addListener(new AnimListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                }
            });
            animatorSet.start();
        }
    }

}
