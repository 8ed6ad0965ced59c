/*
 * Bridges merge broadcasts to a single MergeEventListener and ties the receiver to a
 * LifecycleOwner: it registers on ON_CREATE and unregisters and drops the listener on ON_DESTROY.
 */
package com.ixteto.modelblib.lib.presenter.newMission

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class MergeUtils(val context: Context, val lifecycle: LifecycleOwner) {
    private var mCall: MergeEventListener? = null

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.run {
                dealCallback(intent)
            }
        }
    }

    init {
        // An observer added after creation still receives ON_CREATE, because the lifecycle replays
        // events up to its current state.
        lifecycle.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_CREATE) {
                    val filter = IntentFilter().apply {
                        addAction(ACTION_MERGE_CALL)
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // From Android 13 on, the receiver is registered as not exported, so
                        // broadcasts from other apps are not delivered.
                        context.registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
                    } else {
                        context.registerReceiver(broadcastReceiver, filter)
                    }
                }

                if (event == Lifecycle.Event.ON_DESTROY) {
                    // unregisterReceiver throws when the receiver is not registered, and that
                    // exception is ignored.
                    try {
                        context.unregisterReceiver(broadcastReceiver)
                    } catch (e: Exception) {
                    }
                    mCall = null
                }
            }
        })
    }

    private fun dealCallback(intent: Intent) {
        val info = intent.getParcelableExtra<MergeInfo>(ACTION_TYPE)
        // Intents without a MergeInfo extra, or those arriving when no listener is set, are
        // ignored.
        mCall?.call(info ?: return)
    }

    /**
     * Replaces any earlier listener, so only the latest one is called.
     */
    fun listener(call: MergeEventListener) {
        mCall = call
    }

}
