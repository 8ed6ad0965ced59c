/*
 * Tracks whether any activity of the app is started by counting onActivityStarted against
 * onActivityStopped. It logs every lifecycle callback and tells an optional listener when the
 * count leaves zero or returns to it. isForeground mirrors that count; outside code can read it,
 * but only this class sets it.
 */
package com.ixteto.modelb.util.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ixteto.log.IxtetoLog

/**
 * 生命周期监听回调
 */
open class AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Only one listener is held, and setting another replaces it.
     */
    private var foregroundListener: ForegroundListener? = null
    /**
     * Started minus stopped activities; a subclass overriding onActivityStarted or
     * onActivityStopped must call super or this count drifts.
     */
    private var activeCount = 0
    var isForeground = false
        private set

    fun setForegroundListener(foregroundListener: ForegroundListener) {
        this.foregroundListener = foregroundListener
    }

    interface ForegroundListener {
        fun onAppEnterForeground(activity: Activity)
        fun onAppEnterBackground(activity: Activity)
    }

    private fun onAppEnterForeground(activity: Activity) {
        logLifecycle(activity, "onAppEnterForeground")
        if (foregroundListener != null) {
            foregroundListener!!.onAppEnterForeground(activity)
        }
    }

    private fun onAppEnterBackground(activity: Activity) {
        logLifecycle(activity, "onAppEnterBackground")
        if (foregroundListener != null) {
            foregroundListener!!.onAppEnterBackground(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        logLifecycle(activity, "onActivityCreated")
    }

    override fun onActivityStarted(activity: Activity) {
        logLifecycle(activity, "onActivityStarted")
        // Only the step from 0 to 1 fires the foreground event; later starts just raise the count.
        if (activeCount == 0) {
            isForeground = true
            onAppEnterForeground(activity)
        }
        activeCount++
    }

    override fun onActivityResumed(activity: Activity) {
        logLifecycle(activity, "onActivityResumed")
    }

    override fun onActivityPaused(activity: Activity) {
        logLifecycle(activity, "onActivityPaused")
    }

    override fun onActivityStopped(activity: Activity) {
        logLifecycle(activity, "onActivityStopped")
        // For example, A starts (0 to 1, foreground), B starts (1 to 2), A stops (2 to 1, no
        // event), and B stops (1 to 0, background).
        activeCount--
        if (activeCount == 0) {
            isForeground = false
            onAppEnterBackground(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        logLifecycle(activity, "onActivitySaveInstanceState")
    }

    override fun onActivityDestroyed(activity: Activity) {
        logLifecycle(activity, "onActivityDestroyed")
    }

    private fun logLifecycle(activity: Activity, lifecycle: String) {
        // canonicalName is null for anonymous and local classes, and those log as null.
        val message = String.format("%s : %s", activity.javaClass.canonicalName, lifecycle)
        IxtetoLog.i("AppLifecycleCallbacks", message)
    }
}
