/*
 * Callback contract receiving a country code and a thread-safe frequency configuration list.
 */
package com.ixteto.modelb.band.infc

import com.ixteto.bean.dsp.FreqInfo
import java.util.concurrent.CopyOnWriteArrayList

interface BandModeCfgListener {
    fun onChange(countryCode: String?,cfgList: CopyOnWriteArrayList<FreqInfo>?)
}
