package com.ixteto.internal.sdk.product.datapost;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs the SDK's callbacks: on the UI thread when the SDK was set up with postOnUi, else on one
 * callback thread, so callbacks keep the order in which they were posted.
 */
public class MsgPostManager {

    private static final MsgPostManager INSTANCE = new MsgPostManager();

    private volatile boolean postOnUi = true;
    private Handler mainHandler;
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "sdk-callback");
        thread.setDaemon(true);
        return thread;
    });

    private MsgPostManager() {
    }

    public static MsgPostManager instance() {
        return INSTANCE;
    }

    public void setPostOnUi(boolean postOnUi) {
        this.postOnUi = postOnUi;
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public void post(PostRunnable runnable) {
        if (postOnUi) {
            mainHandler().post(runnable);
        } else {
            worker.execute(runnable);
        }
    }

    public void postDelayed(PostRunnable runnable, int delayMillis) {
        if (postOnUi) {
            mainHandler().postDelayed(runnable, delayMillis);
        } else {
            worker.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
        }
    }
}
