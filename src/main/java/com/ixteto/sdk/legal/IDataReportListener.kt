/*
 * Callbacks for batch send outcomes and for low disk space while caching.
 */
package com.ixteto.sdk.legal

interface IDataReportListener {
    fun onUomReportFinish(success: Boolean, msg: String, dataSize: Int)
    fun onDiskSpaceLow()
    fun onDiskSpaceSeriesLow()
}
