package com.ixteto.tools.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.ixteto.tools.IxtetoTools

/**
 * Network state of the phone, read from the ConnectivityManager of the application given to IxtetoTools.init.
 */
object NetworkUtils {

    private fun activeNetwork(): NetworkInfo? {
        val cm = IxtetoTools.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return cm?.activeNetworkInfo
    }

    @JvmStatic
    fun isConnectNetwork(): Boolean {
        return activeNetwork()?.isConnected == true
    }

    /**
     * The phone is online through the mobile network only (no Wi-Fi).
     */
    @JvmStatic
    fun isOnlyMobileNet(): Boolean {
        val info = activeNetwork() ?: return false
        return info.isConnected && info.type == ConnectivityManager.TYPE_MOBILE
    }
}
