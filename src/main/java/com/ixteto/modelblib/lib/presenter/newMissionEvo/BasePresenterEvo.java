/*
 * Lifecycle observer contract for mission presenters; once an implementation is added to a
 * Lifecycle, the annotations make the lifecycle library call these methods at resume, stop and
 * start, passing the owner.
 */
package com.ixteto.modelblib.lib.presenter.newMissionEvo;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public interface BasePresenterEvo extends LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume(LifecycleOwner owner);

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop(LifecycleOwner owner);

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart(LifecycleOwner owner);
}
