/*
 * Watches network connectivity and passes changes on to registered listeners. initialize must run
 * before any listener hears anything. It registers one system callback that keeps a set of live
 * networks, reporting true on each new network and false only when the last one is lost.
 * isConnectedToNetwork is a separate on-demand check that neither reads nor changes that set.
 */
package com.ixteto.sdk.legal.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

object NetworkUtil {
    private val listeners = CopyOnWriteArrayList<NetworkListener>()
    /**
     * Set by initialize so that later calls return early instead of registering a second callback.
     */
    private val hasRegister = AtomicBoolean(false)

    internal fun initialize(context: Context) {
        if (hasRegister.get()) {
            return
        }
        hasRegister.set(true)
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            // Networks currently up. Losing one network must not report offline while another, for
            // example Wi-Fi beside cellular, is still available.
            private val availableNetworks = mutableSetOf<Network>()

            // Fires once per matching network, so listeners may see repeated true calls.
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                ReportLog.i("NetworkUtil", "onAvailable")
                synchronized(availableNetworks) { availableNetworks.add(network) }
                notifyUpdate(true)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                ReportLog.i("NetworkUtil", "onLost")
                val noneLeft = synchronized(availableNetworks) {
                    availableNetworks.remove(network)
                    availableNetworks.isEmpty()
                }
                if (noneLeft) {
                    notifyUpdate(false)
                }
            }
        }
        // The request adds no transports, so callbacks can fire for several networks at once.
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
    }

    fun isConnectedToNetwork(context: Context): Boolean {
        val connectivityManager: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // API 23 and above check the active network's capabilities. Older versions fall back to
        // the NetworkInfo connected flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val netWork = connectivityManager.activeNetwork ?: return false
            val actNetWork =
                connectivityManager.getNetworkCapabilities(netWork) ?: return false
            // This only shows that the network offers internet capability, not that traffic
            // actually gets through.
            return actNetWork.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } else {
            val activeNetwork = connectivityManager.activeNetworkInfo
            return activeNetwork != null && activeNetwork.isConnected
        }
    }

    fun registerListener(l: NetworkListener) {
        // The contains check keeps duplicates out, so each listener gets one call per event.
        if (!listeners.contains(l)) {
            listeners.add(l)
        }
    }

    fun unRegisterListener(l: NetworkListener) {
        if (listeners.contains(l)) {
            listeners.remove(l)
        }
    }

    private fun notifyUpdate(connected: Boolean) {
        // CopyOnWriteArrayList iterates over a snapshot, so listeners may unregister inside their
        // callback without breaking the loop.
        listeners.forEach {
            it.onNetConnectChanged(connected)
        }
    }

}
