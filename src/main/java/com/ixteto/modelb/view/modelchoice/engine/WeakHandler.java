/*
 * Android Handler base that holds its owner only through a weak reference. getOwner returns null
 * once the owner has been garbage-collected, so subclasses must check it.
 */
package com.ixteto.modelb.view.modelchoice.engine;

import android.os.Handler;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> extends Handler {
    private WeakReference<T> mOwner;

    public WeakHandler(T owner) {
        mOwner = new WeakReference<T>(owner);
    }

    public T getOwner() {
        return mOwner.get();
    }
}
