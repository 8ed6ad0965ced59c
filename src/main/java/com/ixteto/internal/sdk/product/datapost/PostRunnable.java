package com.ixteto.internal.sdk.product.datapost;

public abstract class PostRunnable implements Runnable {

    protected  abstract void task();

    public void run() {
        task();
    }
}
