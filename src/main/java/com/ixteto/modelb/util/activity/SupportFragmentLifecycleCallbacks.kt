/*
 * Logs each androidx fragment lifecycle step it is told of as "<class name> : <step>" at info
 * level, under the same tag as the framework variant. Eight steps are overridden, one more than
 * there, namely the view's destruction; the rest stay silent.
 */
package com.ixteto.modelb.util.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixteto.log.IxtetoLog

/**
 * Fragment lifecycle log for FragmentActivity screens (androidx fragments), registered by
 * AppActivityManager on every created activity.
 */
open class SupportFragmentLifecycleCallbacks : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        logLifecycle(f, "onFragmentAttached")
    }

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        logLifecycle(f, "onFragmentCreated")
    }

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        logLifecycle(f, "onFragmentViewCreated")
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        logLifecycle(f, "onFragmentResumed")
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        logLifecycle(f, "onFragmentPaused")
    }

    /**
     * The view can be destroyed while the fragment lives on, e.g. on the back stack, so this line
     * may appear without a following onFragmentDestroyed.
     */
    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        logLifecycle(f, "onFragmentViewDestroyed")
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        logLifecycle(f, "onFragmentDestroyed")
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        logLifecycle(f, "onFragmentDetached")
    }

    private fun logLifecycle(fragment: Fragment, lifecycle: String) {
        // canonicalName is null for anonymous and local classes, and the message then reads "null
        // : <step>".
        val message = String.format("%s : %s", fragment.javaClass.canonicalName, lifecycle)
        IxtetoLog.i("FragmentLifecycleCallbacks", message)
    }
}
