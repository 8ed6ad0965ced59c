/*
 * Callback interface whose single method reports success or failure as a boolean.
 */
package com.ixteto.modelb.view.active

interface ServiceActiveCallBack {

    fun onActiveResult(success:Boolean)

}
