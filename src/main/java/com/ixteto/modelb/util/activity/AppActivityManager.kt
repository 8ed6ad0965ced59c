/*
 * Keeps a process-wide registry of live activities and sends app-wide EventBus events to the
 * screen that is currently in front. A callbacks object built in init appends each created
 * activity to a list of weak references, drops it on destroy, and records the last resumed one.
 * The exit and clear methods walk that list to finish activities. The singleton registers itself
 * on EventBus when it is constructed, so its three main-thread handlers use getCurrentActivity()
 * to decide where to show the no-fly-zone dialog, the upload-status tip and the remote ID prompt.
 * The callbacks feed this state only once they are passed to
 * Application.registerActivityLifecycleCallbacks.
 */
package com.ixteto.modelb.util.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.ixteto.log.IxtetoLog
import com.ixteto.modelb.R
import com.ixteto.modelb.view.nfz.ElectricFenceTipsFragment
import com.ixteto.modelb.view.nfz.TmpNoFlyZoneDialog
import com.ixteto.modelb.widget.CommonDialog
import com.ixteto.modelb.widget.Dialog.RemoteIdTools
import com.ixteto.modelblib.bean.RidStatusNotify
import com.ixteto.modelblib.lib.CountryManager
import com.ixteto.modelblib.lib.domain.model.noFlyZone.FfzUploadStatus
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NfzNotify
import com.ixteto.modelblib.util.SharedPreferencesStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference
import java.util.LinkedList

class AppActivityManager private constructor() {
    
    private val TAG = "AppActivityManager"
    private val TAG_STATUS = "TmpNoFlyZoneDialog"
    /**
     * Holds the remote ID prompt while it is on screen. While it is non-null a second prompt is
     * blocked, and it is reset to null on dismiss or when its activity is destroyed.
     */
    private var dialog: CommonDialog? = null;

    companion object {
        @JvmStatic
        fun instance(): AppActivityManager {
            return INSTANCE
        }

        /**
         * Created on first access through lazy, which synchronizes by default, so instance() and
         * INSTANCE return the same object; that first access also runs init and the EventBus
         * registration.
         */
        val INSTANCE: AppActivityManager by lazy {
            AppActivityManager()
        }

    }

    /**
     * Weak references in creation order, so the list never keeps an activity alive; entries whose
     * referent was collected stay in the list, and every reader skips them through get().
     */
    val activities = LinkedList<WeakReference<Activity>>()

    /**
     * Set on each resume and not cleared on pause or destroy, so it can point at an activity that
     * is no longer in front until another one resumes or the activity is collected.
     */
    private var currentActivityRef: WeakReference<Activity>? = null

    val lifecycleCallbacks: AppLifecycleCallbacks
    init {
        // One callback instance is shared by every activity's fragment manager rather than created
        // per activity.
        val supportFragmentLifecycleCallbacks = SupportFragmentLifecycleCallbacks()
        // The framework fragment manager gained lifecycle callbacks only in API 26, so below that
        // this stays null and plain activities get no fragment callbacks.
        val fragmentLifecycleCallbacks =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) FragmentLifecycleCallbacks() else null

        lifecycleCallbacks = object : AppLifecycleCallbacks() {
            override fun onActivityResumed(activity: Activity) {
                super.onActivityResumed(activity)
                currentActivityRef = WeakReference(activity)
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                super.onActivityCreated(activity, savedInstanceState)
                if (activity is FragmentActivity) {
                    // The true flag also covers fragments nested inside other fragments.
                    activity.supportFragmentManager
                        .registerFragmentLifecycleCallbacks(supportFragmentLifecycleCallbacks, true)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (fragmentLifecycleCallbacks != null) {
                        activity.fragmentManager
                            .registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true)
                    }
                }

                // Appended at the end, so later-created activities sit nearer the tail, which
                // topActiveActivity relies on.
                activities.add(WeakReference(activity))
            }

            override fun onActivityDestroyed(activity: Activity) {
                super.onActivityDestroyed(activity)
                // Removes only the first entry that still points at this activity, then stops; the
                // explicit iterator is needed to delete while walking the LinkedList.
                activities.iterator().let { iterator ->
                    while (iterator.hasNext()) {
                        val it = iterator.next()
                        if (it.get() == activity) {
                            iterator.remove()
                            break
                        }
                    }
                }
            }
        }.apply {

            // Both hooks are empty; callers read foreground state through isForeground() instead.
            setForegroundListener(object : AppLifecycleCallbacks.ForegroundListener {
                override fun onAppEnterForeground(activity: Activity) {
                }

                override fun onAppEnterBackground(activity: Activity) {
                }
            })
        }
        // Registering in init ties the subscription to the singleton, so the three handlers below
        // receive posted events from the first access of INSTANCE onward.
        EventBus.getDefault().register(this)
    }

    fun isForeground(): Boolean {
        return lifecycleCallbacks.isForeground
    }

    fun getCurrentActivity(): Activity? {
        return currentActivityRef?.get()

    }

    /**
     * Walks the whole list and keeps overwriting the result, so it returns the last-created
     * activity that is neither finishing nor destroyed; for [A, B, C] with C finishing it returns
     * B, and with none alive it returns null.
     */
    fun topActiveActivity(): Activity? {
        var topActiveActivity: Activity? = null
        activities.iterator().let { iterator ->
            while (iterator.hasNext()) {
                val it = iterator.next()
                it.get()?.also { activity ->
                    val finished = activity.isFinishing || activity.isDestroyed
                    if (!finished) {
                        topActiveActivity = activity
                    }
                }
            }
        }
        return topActiveActivity
    }

    /**
     * 退出应用
     */
    fun exit() {
        // Launching the home screen first moves the task out of view before the activities are
        // finished and the process is killed.
        backToDesktop()
        for (activityWeakReference in activities) {
            val activity = activityWeakReference.get()
            activity?.finish()
        }
        // finish() only requests the close, so the process can be killed before the activities'
        // onDestroy callbacks run.
        Process.killProcess(Process.myPid())
    }


    /**
     * 返回桌面
     */
    fun backToDesktop() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_HOME)
        // With no current activity, nothing is started.
        getCurrentActivity()?.startActivity(intent)

    }

    /**
     * 关闭所有activity
     */
    fun clearAllActivity() {
        for (activityWeakReference in activities) {
            val activity = activityWeakReference.get()
            activity?.finish()
        }
    }

    /**
     * 只保留自己的activity
     */
    fun clearAllExceptSelf(activity: Activity) {
        for (activityWeakReference in activities) {
            // Activity does not override equals, so this is an identity check; cleared references
            // return null, differ from the argument, and the safe call skips them.
            if (activityWeakReference.get() != activity) {
                val a = activityWeakReference.get()
                a?.finish()
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun nfzTipsNotify(nfzNotify: NfzNotify?) {
        nfzNotify?:return
        IxtetoLog.i(TAG,"showGeofenceTips fileName : $nfzNotify  , ${getCurrentActivity()}" )
        val context = getCurrentActivity()

        // Only a FragmentActivity that is at least STARTED gets the dialog, because showing a
        // DialogFragment after state is saved throws IllegalStateException; any other exception is
        // caught and printed.
        if (context is FragmentActivity) {
            try {
                if (context.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    // The TAG lookup means repeated notifications show at most one dialog per
                    // activity while the first is attached.
                    val fragment = context.supportFragmentManager.findFragmentByTag(TAG)
                    IxtetoLog.i(TAG,"showGeofenceTips fragment : $fragment" )
                    if (fragment != null) {
                        return
                    }
                    TmpNoFlyZoneDialog()
                        .show(context.supportFragmentManager, TAG)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun nfzUploadStatus(status: FfzUploadStatus) {
        val context = getCurrentActivity()
        if (context is FragmentActivity) {
            try {
                if (context.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    val supportFragmentManager = context.supportFragmentManager
                    val fragment = supportFragmentManager.findFragmentByTag(TAG_STATUS)
                    // Removing the old tip and adding the new one in a single transaction applies
                    // the swap as one change.
                    val transaction = supportFragmentManager.beginTransaction()

                    IxtetoLog.i(TAG,"showGeofenceTips fragment : $fragment" )
                    if (fragment != null) {
                        transaction.remove(fragment)
                    }
                    // Status -2 only removes the tip, and any other value replaces it. For
                    // example, an existing tip followed by status 3 ends with one fresh fragment
                    // built from 3, laid over the whole content view.
                    if (status.status != -2) {
                        transaction.add(android.R.id.content, ElectricFenceTipsFragment.createLoadingTipsFragment(status.status), TAG_STATUS)
                    }
                    // commitAllowingStateLoss does not throw after state is saved, but the change
                    // may then be lost when the activity is restored.
                    transaction.commitAllowingStateLoss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showOperatorIdDialog(rid: RidStatusNotify) {
        val context = getCurrentActivity()
        // Only a lifecycle is needed here, so any ComponentActivity qualifies.
        if (context is ComponentActivity) {
            try {
                if (context.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    // The prompt shows only when none is open, the country is in the EU, and no
                    // pilot ID is stored under SP_PILOT_ID in setting_config.
                    if (dialog != null) {
                        return
                    }
                    if (!CountryManager.isEU()) {
                        return
                    }
                    val pilotId = SharedPreferencesStore.getString("setting_config", "SP_PILOT_ID", "")
                    if (!pilotId.isNullOrEmpty()) {
                        return
                    }
                    dialog = CommonDialog.Builder(context).setTitle(context.getString(R.string.note))
                        .setContent(context.getString(R.string.common_text_input_remote_id_tips_content))
                        .setCommit(context.getString(R.string.common_text_to_fill_in))
                        .setOnDialogListener {
                            // Confirming opens the remote ID entry dialog with the "eu_rid" key
                            // and the current country.
                            RemoteIdTools.showRemoteIDDialog(context, "eu_rid",CountryManager.getCurrentCountry())
                        }
                        .build()
                    dialog?.show()
                    // Clearing the field on dismiss lets the next notification show the prompt
                    // again.
                    dialog?.setOnDismissListener {
                        dialog = null;
                    }
                    val shown = dialog
                    // If the activity is destroyed first, this observer dismisses the dialog. The
                    // identity check against shown keeps an older activity's observer from
                    // clearing a newer prompt held in dialog.
                    context.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_DESTROY && dialog === shown) {
                            shown?.dismiss()
                            dialog = null;
                        }
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
