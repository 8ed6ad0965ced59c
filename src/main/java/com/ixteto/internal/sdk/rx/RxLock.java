package com.ixteto.internal.sdk.rx;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.error.RxException;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Turns callback work into an Observable: fire() runs run() on subscription, and the first
 * setData or setException (or the timeout, in ms) ends it.
 */
public abstract class RxLock<T> {

    private final int timeout;
    private ObservableEmitter<T> emitter;

    public RxLock(int timeout) {
        this.timeout = timeout;
    }

    public RxLock() {
        this(0);
    }

    protected abstract void run();

    protected void setData(T data) {
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onNext(data);
            emitter.onComplete();
        }
    }

    protected void setException(IxtetoError error) {
        if (emitter != null) {
            emitter.tryOnError(new RxException(error));
        }
    }

    public Observable<T> fire() {
        Observable<T> observable = Observable.create(e -> {
            emitter = e;
            run();
        });
        return timeout > 0 ? observable.timeout(timeout, TimeUnit.MILLISECONDS, Observable.error(new RxException(IxtetoError.COMMON_TIMEOUT))) : observable;
    }
}
