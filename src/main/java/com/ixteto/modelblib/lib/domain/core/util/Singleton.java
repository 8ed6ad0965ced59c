package com.ixteto.modelblib.lib.domain.core.util;

/**
 * Lazily creates one instance, passing the parameter of the first {@link #get} call to create.
 */
public abstract class Singleton<T, P> {

    private volatile T mInstance;

    protected abstract T create(P param);

    public final T get(P param) {
        if (mInstance == null) {
            synchronized (this) {
                if (mInstance == null) {
                    mInstance = create(param);
                }
            }
        }
        return mInstance;
    }
}
