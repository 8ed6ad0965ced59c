package com.ixteto.modelb.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * View animations for panels and indicators. The *In animations make the view VISIBLE and move it
 * in from off its edge; the *Out animations move it out and leave it GONE, so isShown() tells
 * whether a panel is open. Durations and delays are in milliseconds. Stop a running animation with
 * View.clearAnimation().
 */
public class IxtetoAnimationUtils {

    private static final IxtetoAnimationUtils INSTANCE = new IxtetoAnimationUtils();

    private IxtetoAnimationUtils() {
    }

    public static IxtetoAnimationUtils getInstance() {
        return INSTANCE;
    }

    public void leftIn(View view, long duration, long delay) {
        in(view, slide(-1f, 0f, 0f, 0f), duration, delay);
    }

    public void leftOut(View view, long duration, long delay) {
        out(view, slide(0f, -1f, 0f, 0f), duration, delay);
    }

    public void rightIn(View view, long duration, long delay) {
        in(view, slide(1f, 0f, 0f, 0f), duration, delay);
    }

    public void rightOut(View view, long duration, long delay) {
        out(view, slide(0f, 1f, 0f, 0f), duration, delay);
    }

    public void bottomIn(View view, long duration, long delay) {
        in(view, slide(0f, 0f, 1f, 0f), duration, delay);
    }

    public void bottomOut(View view, long duration, long delay) {
        out(view, slide(0f, 0f, 0f, 1f), duration, delay);
    }

    public void fadeIn(View view, long duration, long delay) {
        in(view, new AlphaAnimation(0f, 1f), duration, delay);
    }

    public void fadeOut(View view, long duration, long delay) {
        out(view, new AlphaAnimation(1f, 0f), duration, delay);
    }

    /**
     * Grows the view from nothing past its size and back, as if it bounced in.
     */
    public void bounceIn(View view, long duration, long delay) {
        ScaleAnimation scale = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setInterpolator(new OvershootInterpolator());
        in(view, scale, duration, delay);
    }

    /**
     * Turns the view around its centre without end, one turn per duration.
     */
    public void rotateSelf(View view, long duration, long delay) {
        if (view == null) {
            return;
        }
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setDuration(duration);
        rotate.setStartOffset(delay);
        view.startAnimation(rotate);
    }

    /**
     * Turns the view half a turn, to upside down (open true) or back upright, and keeps it there;
     * e.g. an arrow showing a list open or closed.
     */
    public void rotateHalf(View view, long duration, long delay, boolean open) {
        if (view == null) {
            return;
        }
        RotateAnimation rotate = new RotateAnimation(open ? 0f : 180f, open ? 180f : 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(duration);
        rotate.setStartOffset(delay);
        rotate.setFillAfter(true);
        view.startAnimation(rotate);
    }

    /**
     * A blink: fades out and in again, without end. The caller starts it on its view.
     */
    public Animation getFlickAnimation(long duration, long delay) {
        AlphaAnimation flick = new AlphaAnimation(1f, 0f);
        flick.setDuration(duration);
        flick.setStartOffset(delay);
        flick.setInterpolator(new LinearInterpolator());
        flick.setRepeatCount(Animation.INFINITE);
        flick.setRepeatMode(Animation.REVERSE);
        return flick;
    }

    private static Animation slide(float fromX, float toX, float fromY, float toY) {
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
    }

    private static void in(View view, Animation animation, long duration, long delay) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
        view.setVisibility(View.VISIBLE);
        animation.setDuration(duration);
        animation.setStartOffset(delay);
        view.startAnimation(animation);
    }

    private static void out(View view, Animation animation, long duration, long delay) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
        if (duration <= 0 && delay <= 0) {
            view.setVisibility(View.GONE);
            return;
        }
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(animation);
        set.setDuration(duration);
        set.setStartOffset(delay);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        view.startAnimation(set);
    }
}
