/*
 * Logs each framework fragment lifecycle step it is told of as "<class name> : <step>" at info
 * level. Only the seven steps overridden here are logged; the others keep the superclass's empty
 * bodies. The class is open, so a subclass may override more steps and reuse the same format.
 */
package com.ixteto.modelb.util.activity

import android.app.Fragment
import android.app.FragmentManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.RequiresApi
import com.ixteto.log.IxtetoLog

/**
 * Fragment lifecycle log for plain Activity screens (framework fragments, API 26 and up),
 * registered by AppActivityManager on every created activity that is no FragmentActivity.
 */
@Suppress("DEPRECATION")
@RequiresApi(Build.VERSION_CODES.O)
open class FragmentLifecycleCallbacks : FragmentManager.FragmentLifecycleCallbacks() {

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

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        logLifecycle(f, "onFragmentDestroyed")
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        logLifecycle(f, "onFragmentDetached")
    }

    private fun logLifecycle(fragment: Fragment, lifecycle: String) {
        // canonicalName is null for anonymous and local classes, and %s prints that as "null".
        val message = String.format("%s : %s", fragment.javaClass.canonicalName, lifecycle)
        // The tag is the same string the androidx variant uses, so both logs can be filtered
        // together.
        IxtetoLog.i("FragmentLifecycleCallbacks", message)
    }
}
