/*
 * Turns a flight record file into a GUTMA flight log by wrapping a callback-based library
 * converter in a suspend call. convert2Gutma hands off to flightRecord2Gutma, which suspends until
 * the converter reports either a success with the output path or a failure, which yields null.
 */
package com.ixteto.trf.utils

import android.content.pm.PackageInfo
import com.ixteto.modelblib.lib.domain.model.flightlog.gutma.FlightData2GutmaManager
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object GutmaConvert {

    private const val TAG = "GutmaConvert"

    private const val FLIGHT_NORMAL_VALUE = -1

    /**
     * 生成flightLog
     */
    @JvmStatic
    suspend fun convert2Gutma(
        filePath: String,
        packInfo: PackageInfo
    ): String? {
        return flightRecord2Gutma(filePath, packInfo)
    }

    /**
     * 尝试生成 gutma.json，失败时返回 null
     */
    private suspend fun flightRecord2Gutma(
        filePath: String,
        packInfo: PackageInfo
    ): String? = suspendCancellableCoroutine { cont ->
        FlightData2GutmaManager.flightdata2Gutma(
            filePath,
            packInfo,
            object : FlightData2GutmaManager.IFlight2GutmaCallback {
                override fun onSuccess(filePath: String) {
                    // The isActive checks stop a callback that arrives after cancellation, or a
                    // second callback, from resuming the continuation again, which would throw.
                    if (cont.isActive) {
                        cont.resume(filePath)
                    }
                }

                override fun onFail() {
                    if (cont.isActive) {
                        cont.resume(null)
                    }
                }
            })
    }
}
