package com.ixteto.internal.sdk.product.datapost;

/**
 * A callback handed to MsgPostManager; task() runs on the thread the SDK posts to.
 */
public abstract class PostRunnable implements Runnable {

    protected abstract void task();

    @Override
    public void run() {
        task();
    }
}
