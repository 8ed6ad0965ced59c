/*
 * Looks up a street address for a coordinate and blocks the caller until it has one. It first
 * checks the network, then a shared in-memory cache, and only then makes a remote call. The cache
 * is checked under a lock, first for the exact point and then for any nearby point. On a miss, an
 * AddressGeo runs the remote lookup, and a non-empty result is stored.
 */
package com.ixteto.modelblib.util.geoutils

import android.util.Log
import com.ixteto.log.IxtetoLog
import com.ixteto.modelblib.AppInfoManager
import com.ixteto.modelblib.R
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng
import com.ixteto.modelblib.util.DistanceUtils
import com.ixteto.modelblib.util.LanguageUtils
import com.ixteto.modelblib.util.RemoteManager
import com.ixteto.tools.network.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

object CoordinateGeoSearch {
    private const val TAG = "CoordinateGeoSearch"

    /**
     * Keyed by the requested point, so an exact hit depends on IxtetoLatLng equality. Every access
     * synchronizes on this map.
     */
    private val coordinateMap = mutableMapOf<IxtetoLatLng, AddressGeo>()

    @JvmStatic
    fun geoSearch(latLng: IxtetoLatLng): String? = runBlocking(Dispatchers.IO) {
        if (!NetworkUtils.isConnectNetwork()) {
            return@runBlocking ""
        }
        synchronized(coordinateMap) {
            // Only non-empty addresses are cached, so a failed lookup is retried for that point.
            coordinateMap[latLng]?.address?.let {
                return@runBlocking it
            }
            // Reuse the address of any cached point close enough to the requested one
            for (ixtetoLatLng in coordinateMap.keys) {
                val distance = DistanceUtils.distanceBetweenPoints(
                    ixtetoLatLng.latitude, ixtetoLatLng.longitude,
                    latLng.latitude, latLng.longitude
                )
                // The first cached point under the threshold answers, in map iteration order. For
                // example, a cached point at distance 1200 is returned for the request.
                if (distance < 5000) {
                    IxtetoLog.d(TAG, "distance between  100m")
                    return@runBlocking coordinateMap.get(ixtetoLatLng)!!.address
                }
            }
        }

        val addressGeo = AddressGeo(latLng)
        // Runs outside the lock, so other callers are not held up while the remote call waits.
        addressGeo.startGeoSearch()
        if (addressGeo.address.isNotEmpty()) {
            synchronized(coordinateMap) {
                coordinateMap[latLng] = addressGeo
            }
        }
        return@runBlocking addressGeo.address
    }

    class AddressGeo(
        private val latLng: IxtetoLatLng,
        var address: String = ""
    ) {
        /**
         * Sends the point, the app's China-setting flag and the remote serial number (empty when
         * null) to MapServerManager.
         */
        suspend fun startGeoSearch() {
            // Any exception leaves address as "", which is not cached.
            try {
                IxtetoLog.d(TAG, "start get address from mapbox ")
                val serverManager = MapServerManager.getInstance(
                    AppInfoManager.getContext(),
                    AppInfoManager.getContext().getString(R.string.mapbox_access_token)
                )
                this.address = serverManager.getAddressByLatLng(
                    latLng.latitude, latLng.longitude,
                    LanguageUtils.isAppSetChina(),
                    RemoteManager.getInstance().remoteSN ?: ""
                )
                IxtetoLog.d(TAG, "get address from mapbox : $address")
            } catch (e: Exception) {
                IxtetoLog.w(
                    TAG,
                    "get address from mapbox error : " + Log.getStackTraceString(e)
                )
            }
        }

    }
}
