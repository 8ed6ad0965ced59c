/*
 * addNfzPolygon returns the same point list it receives, without building a new list.
 */
package com.ixteto.modelblib.lib.domain.model.noFlyZone

import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng

object NFDataExChangeUtil {
    fun addNfzPolygon(
        value: List<IxtetoLatLng>,
        bgColor: String,
        areaId: Long,
    ): List<IxtetoLatLng> {
        return value
    }
}
