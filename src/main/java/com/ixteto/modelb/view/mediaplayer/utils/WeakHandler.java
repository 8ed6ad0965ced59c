/*
 * Handler base that holds its owner weakly, so getOwner returns null once the owner has been
 * garbage collected.
 */
package com.ixteto.modelb.view.mediaplayer.utils;

import android.os.Handler;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> extends Handler {
    private final WeakReference<T> mOwner;

    public WeakHandler(T owner) {
        mOwner = new WeakReference<>(owner);
    }

    public T getOwner() {
        return mOwner.get();
    }
}
