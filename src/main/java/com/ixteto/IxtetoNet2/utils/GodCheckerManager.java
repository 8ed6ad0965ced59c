/*
 * Tracks whether any of the app's activities are started and, once the checker is enabled, pauses
 * USB, unregisters the network receiver and closes the connection when the last started activity
 * stops, then reverses those steps when one starts again. A single instance comes from
 * getInstance. init must run before the callbacks or sendEnableBroadcast, because both use the
 * static context it stores. The caller registers the callbacks returned by getLifecycleCallBack
 * with the Application.
 */
package com.ixteto.IxtetoNet2.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.ixteto.IxtetoNet2.core.ConnectionManager2;
import com.ixteto.internal.network.NetworkManager;
import com.ixteto.util.log.IxtetoLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GodCheckerManager {

    private static final String TAG = "GodCheckerManager";
    public static final String GOD_CHECKER_ACTION = "com.action.god_checker";

    /**
     * One worker thread runs pauseUsb and restartUsb in submission order, so after a quick
     * stop-then-start the restart cannot overtake the pause.
     */
    private final ExecutorService singlePool = Executors.newSingleThreadExecutor();
    private static Context mContext;
    private static Activity topActivity;

    // number of started activities; 0 means the app is in the background
    private int count;
    /**
     * Set on the first stop and never cleared, so the very first start after launch (count 1,
     * isStopped false) does not restart anything.
     */
    private boolean isStopped;

    /**
     * Only ever set to true here, either from an existing sticky broadcast in init or by
     * sendEnableBroadcast.
     */
    private boolean isGodCheckerEnable;

    private GodCheckerManager() {
    }

    public static GodCheckerManager getInstance(){
        return SingleHolder.instance;
    }


    /**
     * Enables the checker at startup if a sticky enable broadcast is already held by the system.
     */
    public void init(Context context){
        mContext = context;
        IntentFilter filter = new IntentFilter(GOD_CHECKER_ACTION);
        // a null receiver only returns the current sticky broadcast, if any
        Intent intent = mContext.registerReceiver(null, filter);
        if (intent != null) {
            if (intent.getAction().equals(GOD_CHECKER_ACTION)) {
                IxtetoLog.debug_i(TAG, "receive sticky broadcast action=" + intent.getAction());
                isGodCheckerEnable = true;
            }
        }
    }

    private void runThread(Runnable runnable){
        singlePool.execute(runnable);
    }

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // When the app returns from the background, count goes from 0 to 1, which is the only
            // point where the resume steps run.
            count++;
            IxtetoLog.debug_i(TAG, "lifecycler -> onActivityStarted count=" + count + " isStopped="+isStopped);
            // back in the foreground: resume USB and the connection
            if (count == 1
                    && isStopped
                    && isGodCheckerEnable) {
                runThread(new Runnable() {
                    @Override
                    public void run() {
                        NetworkManager.getInstance(mContext).restartUsb();
                    }
                });
                // Unlike the USB restart, these run directly on the thread delivering the
                // lifecycle callback.
                NetworkManager.getInstance(mContext).registerReceiver();
                ConnectionManager2.getInstance_().openConnection();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Holds the most recently resumed activity; it is cleared on destroy only if no other
            // activity has resumed since.
            topActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            isStopped = true;
            // With A started (count 1), opening B starts B (2) before A stops (1), so count never
            // reaches 0 and nothing is paused.
            count--;
            IxtetoLog.debug_i(TAG, "lifecycler -> onActivityStopped count=" + count);
            // gone to the background: pause USB and close the connection
            if (count == 0
                    && isGodCheckerEnable) {
                runThread(new Runnable() {
                    @Override
                    public void run() {
                        NetworkManager.getInstance(mContext).pauseUsb();
                    }
                });
                NetworkManager.getInstance(mContext).unregisterReceiver();
                ConnectionManager2.getInstance_().closeConnection();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (topActivity == activity) {
                topActivity = null;
            }
        }
    };

    public Application.ActivityLifecycleCallbacks getLifecycleCallBack() {
        return lifecycleCallbacks;
    }

    public void sendEnableBroadcast(){
        Intent intent = new Intent();
        intent.setAction(GOD_CHECKER_ACTION);
        // Being sticky, the intent stays with the system, so a later init finds it and enables the
        // checker.
        mContext.sendStickyBroadcast(intent);
        isGodCheckerEnable = true;
    }


    /**
     * The holder is initialized only on the first getInstance call, and class initialization makes
     * that creation happen once across threads.
     */
    private static final class SingleHolder{
       private static final GodCheckerManager instance = new GodCheckerManager();
    }

    public Activity getTopActivity() {
        return topActivity;
    }
}
