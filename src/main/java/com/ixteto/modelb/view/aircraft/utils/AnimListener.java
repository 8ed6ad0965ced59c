package com.ixteto.modelb.view.aircraft.utils;

import android.animation.Animator;

/**
 * Animator listener whose callbacks do nothing; subclasses override only the ones they need.
 */
public abstract class AnimListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
