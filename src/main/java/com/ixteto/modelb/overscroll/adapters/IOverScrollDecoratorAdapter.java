package com.ixteto.modelb.overscroll.adapters;

import android.view.View;

/**
 * Tells the over-scroll effect whether its view is scrolled to either end, where pulling further
 * starts the effect.
 */
public interface IOverScrollDecoratorAdapter {

    View getView();

    boolean isInAbsoluteStart();

    boolean isInAbsoluteEnd();
}
