/*
 * Callback interface whose single method receives a string result value.
 */
package com.ixteto.modelb.view.active

interface DroneSnCallback {
    fun onResult(sn:String)
}
