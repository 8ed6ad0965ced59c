/*
 * Holds the UOM app key and id; isUomValid is true only when both are non-null and non-empty.
 */
package com.ixteto.sdk.legal

import android.text.TextUtils

data class ReportConfig(
        /** UOM appKey*/
        var uomAppKey : String? = null,

        /** UOM appId*/
        var uomAppId : String? = null
) {
    fun isUomValid(): Boolean {
        return !TextUtils.isEmpty(uomAppKey) && !TextUtils.isEmpty(uomAppId)
    }
}
