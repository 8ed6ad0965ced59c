/*
 * Receives each state change of an over-scroll effect, with old and new states.
 */
package com.ixteto.modelb.overscroll;

public interface IOverScrollStateListener {
    void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState);
}
