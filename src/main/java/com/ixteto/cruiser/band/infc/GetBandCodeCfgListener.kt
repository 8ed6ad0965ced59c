package com.ixteto.cruiser.band.infc

import com.ixteto.bean.dsp.GetBandModeCfgParams

/**
 * Delivers the band config read result, or null when it could not be read.
 */
interface GetBandCodeCfgListener {
    fun onResult(data: GetBandModeCfgParams?)
}
