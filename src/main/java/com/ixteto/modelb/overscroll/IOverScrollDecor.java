package com.ixteto.modelb.overscroll;

import android.view.View;

/**
 * An over-scroll effect attached to a scrolling view: pulling past either end moves the view
 * with resistance, and letting go bounces it back.
 */
public interface IOverScrollDecor {

    int STATE_IDLE = 0;
    int STATE_DRAG_START_SIDE = 1;
    int STATE_DRAG_END_SIDE = 2;
    int STATE_BOUNCE_BACK = 3;

    View getView();

    void setOverScrollStateListener(IOverScrollStateListener listener);

    void setOverScrollUpdateListener(IOverScrollUpdateListener listener);

    int getCurrentState();

    /**
     * Removes the effect; the view scrolls as before.
     */
    void detach();
}
