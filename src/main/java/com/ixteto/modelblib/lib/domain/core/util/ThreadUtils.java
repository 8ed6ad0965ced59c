package com.ixteto.modelblib.lib.domain.core.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread or off it: one main-looper handler, one background handler thread
 * for delayed background work and a cached pool for immediate background work.
 */
public final class ThreadUtils {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private static final ExecutorService sExecutor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "ThreadUtils-pool");
        thread.setDaemon(true);
        return thread;
    });

    private static Handler sWorkHandler;

    private ThreadUtils() {
    }

    private static synchronized Handler getWorkHandler() {
        if (sWorkHandler == null) {
            HandlerThread thread = new HandlerThread("ThreadUtils-work");
            thread.start();
            sWorkHandler = new Handler(thread.getLooper());
        }
        return sWorkHandler;
    }

    public static Handler getMainHander() {
        return sMainHandler;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs at once when called on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }

    public static void postDelayedOnUiThread(Runnable runnable, long delayMillis) {
        sMainHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeRunnableOnUiThread(Runnable runnable) {
        sMainHandler.removeCallbacks(runnable);
    }

    /** Drops every callback still pending on the main-thread handler. */
    public static void removeCallbacks() {
        sMainHandler.removeCallbacksAndMessages(null);
    }

    /** Always hands the work to a background thread. */
    public static void runOnNonUIThread(Runnable runnable) {
        sExecutor.execute(runnable);
    }

    public static void runOnNonUIthread(Runnable runnable) {
        runOnNonUIThread(runnable);
    }

    /** Runs at once when already off the main thread, else hands it to a background thread. */
    public static void runOnNonMainThread(Runnable runnable) {
        if (isMainThread()) {
            sExecutor.execute(runnable);
        } else {
            runnable.run();
        }
    }

    public static void postDelayedOnNonUiThread(Runnable runnable, long delayMillis) {
        getWorkHandler().postDelayed(runnable, delayMillis);
    }

    public static void removeRunnableOnNonUiThread(Runnable runnable) {
        getWorkHandler().removeCallbacks(runnable);
    }
}
