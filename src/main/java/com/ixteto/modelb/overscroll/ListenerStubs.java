/*
 * Provides empty implementations of the two over-scroll listener interfaces, for callers that need
 * a listener object but want no reaction.
 */
package com.ixteto.modelb.overscroll;

public interface ListenerStubs {
    class OverScrollStateListenerStub implements IOverScrollStateListener {
        @Override
        public void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState) {

        }
    }

    class OverScrollUpdateListenerStub implements IOverScrollUpdateListener {
        @Override
        public void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset) {

        }
    }
}
