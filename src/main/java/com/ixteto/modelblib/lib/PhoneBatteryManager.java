/*
 * Keeps one process-wide battery reading from the sticky ACTION_BATTERY_CHANGED broadcast and
 * passes each change on to named listeners. getInstance creates the singleton and tries to
 * register the receiver on every call, so a context that was null at first is picked up by a later
 * call. The receiver turns the raw level into a percent and calls update. update stores level and
 * status under the object lock, then notifies a snapshot of the listeners outside it. A new
 * listener is called straight away with the last stored reading when one exists.
 */
package com.ixteto.modelblib.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.ixteto.modelblib.AppInfoManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Follows the phone's (or smart controller's) own battery through the sticky
 * ACTION_BATTERY_CHANGED broadcast and hands each change to the listeners registered by name.
 */
public class PhoneBatteryManager {

    public interface BatteryChangeListener {
        /**
         * @param level  charge in percent
         * @param status one of the BatteryManager.BATTERY_STATUS_* values
         */
        void batteryChange(int level, int status);
    }

    /**
     * volatile so that the double-checked creation in getInstance never hands out a half-built
     * object.
     */
    private static volatile PhoneBatteryManager sInstance;

    /**
     * Keyed by name, so adding under an existing name replaces that listener; insertion order
     * fixes the notification order.
     */
    private final Map<String, BatteryChangeListener> mListeners = new LinkedHashMap<>();

    /**
     * Stays -1 until a broadcast carrying a level arrives; addBatteryChangeListener skips its
     * immediate call while the value is negative.
     */
    private int mLevel = -1;

    private int mStatus = -1;

    private boolean mRegistered;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // Scales to percent when the extras are usable, e.g. level 45 with scale 50 gives 90.
            // A negative level or a scale of zero or less passes the raw level through, so a
            // missing level stays -1.
            update(scale > 0 && level >= 0 ? level * 100 / scale : level, status);
        }
    };

    private PhoneBatteryManager() {
    }

    public static PhoneBatteryManager getInstance() {
        if (sInstance == null) {
            synchronized (PhoneBatteryManager.class) {
                if (sInstance == null) {
                    sInstance = new PhoneBatteryManager();
                }
            }
        }
        // Runs on every call, not only after creation; register returns early once registration
        // has succeeded.
        sInstance.register();
        return sInstance;
    }

    private synchronized void register() {
        if (mRegistered) {
            return;
        }
        Context context = AppInfoManager.getContext();
        if (context == null) {
            return;
        }
        // Set before registering, so later calls return early.
        mRegistered = true;
        Intent sticky = context.registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The sticky intent holds the current state. Replaying it through the receiver gives a
        // reading at once instead of waiting for the next change.
        if (sticky != null) {
            mReceiver.onReceive(context, sticky);
        }
    }

    private void update(int level, int status) {
        BatteryChangeListener[] listeners;
        synchronized (this) {
            mLevel = level;
            mStatus = status;
            // Copied to an array so the callbacks run outside the lock, and a listener may add or
            // remove listeners without a ConcurrentModificationException.
            listeners = mListeners.values().toArray(new BatteryChangeListener[0]);
        }
        for (BatteryChangeListener listener : listeners) {
            listener.batteryChange(level, status);
        }
    }

    /** Battery level in percent, -1 while unknown. */
    public int getCurrent() {
        return mLevel;
    }

    /** Adds (or replaces) the listener under this name; it hears the known level at once. */
    public void addBatteryChangeListener(String name, BatteryChangeListener listener) {
        int level;
        int status;
        synchronized (this) {
            mListeners.put(name, listener);
            level = mLevel;
            status = mStatus;
        }
        if (level >= 0) {
            listener.batteryChange(level, status);
        }
    }

    public synchronized void removeBatteryChangeListener(String name) {
        mListeners.remove(name);
    }
}
