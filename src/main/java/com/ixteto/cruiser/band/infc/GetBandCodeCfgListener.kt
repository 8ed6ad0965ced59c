package com.ixteto.cruiser.band.infc

import com.ixteto.bean.dsp.GetBandModeCfgParams

/**
 * Delivers the band config read result as one GetBandModeCfgParams value.
 */
interface GetBandCodeCfgListener {
    fun onResult(data: GetBandModeCfgParams)
}
