/*
 * Callback that reports only whether a band code config set succeeded.
 */
package com.ixteto.cruiser.band.infc

interface SetBandCodeCfgListener {
    fun onResult(success:Boolean)
}
