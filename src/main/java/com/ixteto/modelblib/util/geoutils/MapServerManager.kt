/*
 * Turns a latitude/longitude pair into a detail address through a remote lookup, and caches the
 * last result in memory and in MapStorageServer so it survives a restart. getAddressByLatLng moves
 * to the IO dispatcher, takes countryLock and blocks on getAddress. getAddress either resumes at
 * once with the cached address or calls getGeographicInfoByIxteto and resumes from its callback.
 * That callback writes the queried point, success flag, country code and address to the fields and
 * to storage before notifying the caller, so the next distance check compares against the new
 * point. Network failures feed a counter that stops further requests while no cached success
 * exists.
 */
package com.ixteto.modelblib.util.geoutils

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.ixteto.log.IxtetoLog
import com.ixteto.modelblib.util.DistanceUtils
import com.ixteto.modelblib.util.geoutils.MapStorageServer.Companion.KEY_QUERY_ADDRESS
import com.ixteto.modelblib.util.geoutils.MapStorageServer.Companion.KEY_QUERY_COUNTRY_CODE
import com.ixteto.modelblib.util.geoutils.MapStorageServer.Companion.KEY_QUERY_COUNTRY_CODE_STATUS
import com.ixteto.modelblib.util.geoutils.MapStorageServer.Companion.KEY_QUERY_LAST_COUNTRY_LAT
import com.ixteto.modelblib.util.geoutils.MapStorageServer.Companion.KEY_QUERY_LAST_COUNTRY_LNG
import com.ixteto.tools.network.NetworkUtils
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One instance per process is obtained through getInstance, and the constructor loads the cached
 * state from MapStorageServer so fields and storage start out the same.
 */
class MapServerManager private constructor(private val context: Context, private val token: String) {

    // serializes address lookups
    private val countryLock = ReentrantLock()

    /**
     * Address from the most recent answered request, returned unchanged when a new point lies
     * close to lastCountryLat/lastCountryLng.
     */
    private var lastAddress: String

    /**
     * Together with lastCountryLng, the point of the last answered request; both are reset to 0.0
     * on a network failure.
     */
    private var lastCountryLat: Double

    private var lastCountryLng: Double

    /**
     * True only after a response with a successful HTTP status; while it is false, every call goes
     * to the network, subject to the connectivity and failure-count check.
     */
    private var getCountryCodeSuccess = false

    /**
     * Upper-cased with Locale.US so the code does not depend on the device language; empty when
     * the response carried no data or the request failed.
     */
    private var lastCountryCode: String

    /**
     * Counts onFailure calls since the last successful response. An unsuccessful HTTP status
     * neither raises nor resets it, and it is not persisted, so a new instance starts at zero.
     */
    private var reqCountryFailedNetworkTime: Int = 0


    /**
     * On first run the stored defaults apply: no success flag, empty code and address, and the
     * point 0.0, 0.0.
     */
    init {

        getCountryCodeSuccess = MapStorageServer.getInstance(context)
            .getBooleanValue(KEY_QUERY_COUNTRY_CODE_STATUS, false)

        lastCountryCode = MapStorageServer.getInstance(context).getStringValue(KEY_QUERY_COUNTRY_CODE, "")

        lastCountryLat = MapStorageServer.getInstance(context)
            .getDoubleValue(KEY_QUERY_LAST_COUNTRY_LAT, 0.0)

        lastCountryLng = MapStorageServer.getInstance(context)
            .getDoubleValue(KEY_QUERY_LAST_COUNTRY_LNG, 0.0)

        lastAddress = MapStorageServer.getInstance(context).getStringValue(KEY_QUERY_ADDRESS, "")

    }

    @SuppressLint("StaticFieldLeak")
    companion object {

        private const val TAG = "MapServerManager"

        /**
         * Requests are refused once the failure count exceeds this, that is after the sixth
         * network failure in a row, and only while no cached success exists.
         */
        private const val MAXED_REQUEST_FAILED_COUNT = 5

        /**
         * Threshold for the value from DistanceUtils.distanceBetweenPoints; below it, the cached
         * address is reused.
         */
        private const val MIN_DISTANCE = 5000L


        private var instance: MapServerManager? = null


        /**
         * The first call fixes the token, and later calls return the same instance and ignore
         * their arguments; only the application context is kept.
         */
        fun getInstance(context: Context, token: String): MapServerManager {
            if (instance == null) {
                instance = MapServerManager(context.applicationContext, token)
            }
            return instance!!
        }
    }

    /**
     * getAddress resumes its continuation from these methods: onSuccess with the address, onFail
     * with an exception.
     */
    interface IGeographicInfoByLatLng {
        fun onSuccess(countryCode: String, detailAddress: String)
        fun onFail()
    }

    interface ICountryCodeByLatLng {
        fun onSuccess(countryCode: String)
        fun onFail()
    }

    /**
     * Exceptions from coroutines in this scope are logged with their stack trace instead of
     * propagating, and the SupervisorJob keeps one child's failure from cancelling its siblings.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main.immediate + object : CoroutineExceptionHandler,
            AbstractCoroutineContextElement(CoroutineExceptionHandler) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                IxtetoLog.w(TAG, Log.getStackTraceString(exception))
            }

        }
    )

    /**
     * Sends the point as strings, with language "zh" or "en" chosen by isChina, and reports
     * through iGeographicInfo; both callbacks count the latch down as their last step.
     */
    private fun getGeographicInfoByIxteto(
        countDownLatch: CountDownLatch,
        latitude: Double,
        longitude: Double,
        isChina: Boolean,
        remoteSn: String,
        iGeographicInfo: IGeographicInfoByLatLng
    ) {
        IxtetoLog.i(TAG, "get country from ixteto search engine.")
        NetWorkMapApi.networkMapApiService.getCountryCodeResp(
            CountryCodeReq(
                latitude.toString(),
                longitude.toString(),
                remoteSn, if (isChina) "zh" else "en"
            )
        ).enqueue(object : Callback<CountryCodeResp?> {
            override fun onResponse(
                call: Call<CountryCodeResp?>,
                response: Response<CountryCodeResp?>
            ) {
                IxtetoLog.i("MapServerManager", "get country from ixteto success, result = $response")
                // Success follows the response status, and the point is saved before the body is
                // read. A successful response clears the failure count.
                getCountryCodeSuccess = response.isSuccessful
                if (response.isSuccessful) reqCountryFailedNetworkTime = 0
                lastCountryLat = latitude
                lastCountryLng = longitude

                MapStorageServer.getInstance(context)
                    .saveBooleanValue(KEY_QUERY_COUNTRY_CODE_STATUS, getCountryCodeSuccess)

                MapStorageServer.getInstance(context)
                    .saveDoubleValue(KEY_QUERY_LAST_COUNTRY_LAT, lastCountryLat)


                MapStorageServer.getInstance(context)
                    .saveDoubleValue(KEY_QUERY_LAST_COUNTRY_LNG, lastCountryLng)

                try {

                    // An unsuccessful status still reaches onSuccess, with an empty code and
                    // address, because data is null in that case.
                    val data = if (response.isSuccessful) {
                        IxtetoLog.i(
                            "MapServerManager",
                            "get country from ixteto success, result = ${response.body()}"
                        )
                        response.body()?.data
                    } else {
                        null
                    }

                    // Example: a countryCode of "de" is saved, kept and reported as "DE".
                    val countryCode: String = data?.countryCode ?: ""
                    val address = data?.detailAddress ?: ""

                    MapStorageServer.getInstance(context)
                        .saveStringValue(KEY_QUERY_COUNTRY_CODE, countryCode.uppercase(Locale.US))

                    MapStorageServer.getInstance(context)
                        .saveStringValue(KEY_QUERY_ADDRESS, address)

                    lastCountryCode = countryCode.uppercase(Locale.US)

                    lastAddress = address

                    iGeographicInfo.onSuccess(lastCountryCode, lastAddress)

                } catch (e: Exception) {
                    e.printStackTrace()
                }


                countDownLatch.countDown()
            }

            // A transport error clears the cached point and code in memory and in storage, so the
            // next getAddress goes to the network again, within the failure limit.
            override fun onFailure(call: Call<CountryCodeResp?>, t: Throwable) {
                IxtetoLog.e("MapServerManager", "get country from ixteto ,error  = $t")
                //network exception
                reqCountryFailedNetworkTime++
                getCountryCodeSuccess = false

                lastCountryLat = 0.0
                lastCountryLng = 0.0
                lastCountryCode = ""

                MapStorageServer.getInstance(context)
                    .saveBooleanValue(KEY_QUERY_COUNTRY_CODE_STATUS, getCountryCodeSuccess)

                MapStorageServer.getInstance(context)
                    .saveDoubleValue(KEY_QUERY_LAST_COUNTRY_LAT, lastCountryLat)


                MapStorageServer.getInstance(context)
                    .saveDoubleValue(KEY_QUERY_LAST_COUNTRY_LNG, lastCountryLng)


                MapStorageServer.getInstance(context)
                    .saveStringValue(KEY_QUERY_COUNTRY_CODE, lastCountryCode)

                iGeographicInfo.onFail()

                countDownLatch.countDown()
            }
        })

    }

    /**
     * Returns the detail address for the point, or throws the exception that getAddress resumes
     * with. Calls are serialized by countryLock: the IO thread holds the lock and blocks in
     * runBlocking until the request callback resumes the continuation. A second caller therefore
     * waits, then can hit the cache the first one filled.
     */
    suspend fun getAddressByLatLng(
        latitude: Double,
        longitude: Double,
        isChina: Boolean,
        remoteSn: String?
    ): String {
        IxtetoLog.i(
            TAG,
            "start to get address by lat lng, latitude = $latitude, longitude = $longitude"
        )

        // A null or empty serial is replaced by a fixed value before the request.
        val sn = if (remoteSn.isNullOrEmpty()) "123434" else remoteSn
        return withContext(Dispatchers.IO) {
            var address: String
            countryLock.withLock {
                val latch = CountDownLatch(1)
                address = runBlocking {
                    getAddress(latch, latitude, longitude, isChina, sn)
                }
            }
            address
        }
    }


    /**
     * Chooses between cache and network. With a stored success and a point closer than
     * MIN_DISTANCE to the last one, it resumes at once with lastAddress; otherwise it sends a
     * request. Example: with the success flag true, a distance of 1200 returns lastAddress without
     * a request, while 8000 sends a new one.
     */
    internal suspend fun getAddress(
        countryLatch: CountDownLatch, latitude: Double, longitude: Double,
        isChina: Boolean, remoteSn: String
    ): String =
        suspendCoroutine { cont ->
            IxtetoLog.i(
                TAG,
                "get address by lat lng, latitude = $latitude, longitude = $longitude"
            )
            val approximateDistance = DistanceUtils.distanceBetweenPoints(
                latitude, longitude, lastCountryLat, lastCountryLng
            )

            // isOvered is true when the new point is within MIN_DISTANCE of the last queried
            // point.
            val isOvered = approximateDistance < MIN_DISTANCE

            if (getCountryCodeSuccess) {
                if (isOvered) {
                    IxtetoLog.i(TAG, "get address success in distance, result = $lastAddress")
                    cont.resume(lastAddress)
                } else {
                    getGeographicInfoByIxteto(
                        countryLatch,
                        latitude,
                        longitude,
                        isChina,
                        remoteSn,
                        object : IGeographicInfoByLatLng {
                            override fun onSuccess(countryCode: String, detailAddress: String) {
                                cont.resume(detailAddress)
                            }

                            override fun onFail() {
                                cont.resumeWithException(Exception("network exception"))
                            }

                        })
                }
            } else {
                // With no cached success, the request is skipped when there is no connectivity or
                // the failure count is above MAXED_REQUEST_FAILED_COUNT, and the caller gets an
                // exception instead.
                if (!NetworkUtils.isConnectNetwork() || reqCountryFailedNetworkTime > MAXED_REQUEST_FAILED_COUNT) {
                    IxtetoLog.e(
                        TAG, "get country code interrupt, the network status" +
                                " unavailable or reqAddressFailedNetworkTime = $reqCountryFailedNetworkTime"
                    )
                    cont.resumeWithException(Exception("request times has reached max count or network is unavailable"))
                } else {
                    getGeographicInfoByIxteto(
                        countryLatch,
                        latitude,
                        longitude,
                        isChina,
                        remoteSn,
                        object : IGeographicInfoByLatLng {
                            override fun onSuccess(countryCode: String, detailAddress: String) {
                                cont.resume(detailAddress)
                            }

                            override fun onFail() {
                                cont.resumeWithException(Exception("network exception"))
                            }

                        })
                }

            }


        }
}
