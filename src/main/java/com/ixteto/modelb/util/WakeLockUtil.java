/*
 * Acquires a wake lock that turns the screen on and releases itself after a timeout, and releases
 * such a lock early if it is still held.
 */
package com.ixteto.modelb.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * 唤醒锁工具类
 */
public class WakeLockUtil {

    public static PowerManager.WakeLock acquireWakeLock(Context context, long timeout) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) return null;
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,
                context.getClass().getName());
        // The timeout is in milliseconds, and the system drops the lock after it even if release
        // is never called.
        wakeLock.acquire(timeout);
        return wakeLock;
    }

    public static void release(PowerManager.WakeLock wakeLock) {
        // Checking isHeld turns a release after the timeout, or a second release, into a no-op.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
