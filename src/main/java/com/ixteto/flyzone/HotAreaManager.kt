/*
 * Holds a fixed list of region codes and supplies custom boundary polygons, which are currently
 * always empty.
 */
package com.ixteto.flyzone

import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng

object HotAreaManager {
    private const val TAG = "HotAreaManager"


    private val codeList = mutableListOf("ARUNACHAL","KASHMIR","PS","RU","MM","UA","IL","PH","IN")

    /**
     * Returns the shared list itself, so any caller's edits are seen by every later caller.
     */
    fun getNoFlyCountryCodeList():MutableList<String>{
        return codeList
    }
    //自定义多边形
    fun getCustomBoundaryList(): MutableList<MutableList<IxtetoLatLng>> {
        // A new empty list on each call, since nothing is ever added to it.
        var customBoundaryList: MutableList<MutableList<IxtetoLatLng>> = arrayListOf()


        return customBoundaryList
    }
}
