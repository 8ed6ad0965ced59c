/*
 * An Android Handler base that keeps its owner only through a weak reference; getOwner returns
 * null once the owner is collected.
 */
package com.ixteto.libupdrage.upgrade.entity;

import android.os.Handler;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> extends Handler {
    private WeakReference<T> mOwner;

    public WeakHandler(T owner) {
        mOwner = new WeakReference<>(owner);

    }

    public T getOwner() {
        return mOwner.get();
    }
}
