/*
 * Callback that NetworkUtil invokes with true when a network appears and false when none remain.
 */
package com.ixteto.sdk.legal.utils

interface NetworkListener {

    fun onNetConnectChanged(connected: Boolean)

}
