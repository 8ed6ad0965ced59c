package com.ixteto.modelblib.lib.domain.core.rxrunnable;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.error.RxException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the observable that {@link #generateObservable()} builds on the IO scheduler and delivers
 * its results on the main thread. Subclasses override onNext / onError / onFail / onComplete.
 */
public abstract class IOUiRunnable<T> implements Observer<T>, Disposable {

    protected RequestConfig requestConfig;

    private Disposable disposable;

    private boolean disposed;

    protected abstract Observable<T> generateObservable();

    public void execute() {
        execute(0);
    }

    /** Like {@link #execute()}, but resubscribes up to retryTimes times after an error. */
    public void execute(int retryTimes) {
        Observable<T> observable;
        try {
            observable = generateObservable();
        } catch (Throwable e) {
            onError(e);
            return;
        }
        if (observable == null) {
            return;
        }
        if (retryTimes > 0) {
            observable = observable.retry(retryTimes);
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        if (disposed) {
            d.dispose();
        }
    }

    @Override
    public void onNext(T t) {
    }

    /** An SDK error ({@link RxException}) is handed on to {@link #onFail(IxtetoError)}. */
    @Override
    public void onError(Throwable e) {
        if (e instanceof RxException) {
            onFail(((RxException) e).getError());
        }
    }

    /** The request ended with the SDK's error. */
    protected void onFail(IxtetoError error) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void dispose() {
        disposed = true;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed || (disposable != null && disposable.isDisposed());
    }
}
