/*
 * Callback that carries the single boolean result of UOM queries and updates.
 */
package com.ixteto.modelb.view.active

interface UomCallback {

    fun onResult(enable: Boolean)
}
