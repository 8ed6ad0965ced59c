package com.ixteto.modelblib.lib.domain.core;

/**
 * A reducer that a presenter binds to the connected product and releases when it goes away.
 */
public interface RecyclableReducer<T> {

    void init(T value);

    void destroy();
}
