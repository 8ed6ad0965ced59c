package com.ixteto.internal.sdk.rx;

public abstract class RxLock<T> {

    public RxLock(int arg0) {
    }

    public RxLock() {
    }

    public void run() {
    }
}
