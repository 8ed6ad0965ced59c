/*
 * Runs a repeating main-thread task. startDataListener arms the flag and, for cyclic instances,
 * posts the object itself to a main-looper Handler shared by every subclass. run calls doBusiness
 * while armed and re-posts itself after SCHEDULE_TIMELAPSE milliseconds, using the instance as
 * token. pauseListener and resumeListener switch repetition, and stopDataListener disarms.
 */
package com.ixteto.modelblib.lib.presenter.base.listener.executor;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public abstract class AbsListenerExecutor implements Runnable {
    /**
     * Delay between cycles in milliseconds; subclasses may overwrite it, and the next reschedule
     * reads the current value.
     */
    protected int SCHEDULE_TIMELAPSE = 500;
    protected static final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean cyclicity;
    private volatile boolean dataListener = false;
    private boolean enable;

    protected AbsListenerExecutor(boolean cyclicity) {
        this.cyclicity = cyclicity;
    }

    /**
     * 开始监听
     */
    public void startDataListener() {
        // Drops any queued run of this instance, tagged or not, before starting again.
        mHandler.removeCallbacks(this);
        this.dataListener = true;
        if (cyclicity) {
            mHandler.post(this);
        }

    }

    @Override
    public void run() {
        if (dataListener) {
            doBusiness();
        }
        if (this.cyclicity) {
            mHandler.postAtTime(this, this, SystemClock.uptimeMillis() + SCHEDULE_TIMELAPSE);
        }
    }

    public void pauseListener() {
        if (this.cyclicity) {
            this.cyclicity = false;
            // Removes only posts that carry this instance as token, which is how run reschedules
            // itself.
            mHandler.removeCallbacksAndMessages(this);
        }
    }

    public void resumeListener() {
        if (!this.cyclicity) {
            this.cyclicity = true;
            mHandler.removeCallbacks(this);
            mHandler.post(this);
        }
    }


    /**
     * 停止监听
     */
    public void stopDataListener() {
        this.dataListener = false;
        mHandler.removeCallbacksAndMessages(this);
    }

    public boolean isListenable() {
        return dataListener;
    }

    /**
     * 具体执行业务
     */
    protected abstract void doBusiness();

}
