/*
 * Callback that reports only whether a band mode set call succeeded.
 */
package com.ixteto.cruiser.band.infc

interface SetBandModeListener {
    fun onResult(success:Boolean)
}
