package com.ixteto.modelb.overscroll;

public interface IOverScrollUpdateListener {
    /**
     * @param offset how far the view is moved, in pixels; positive at the start side
     */
    void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset);
}
