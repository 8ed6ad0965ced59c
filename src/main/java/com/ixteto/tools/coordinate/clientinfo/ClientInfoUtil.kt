/*
 * Supplies the client's country code through a callback. A non-empty in-memory value is returned
 * at once. Otherwise, with no active network, it returns the code last saved in the "countryCode"
 * shared preferences, or null if none is saved. With a network, it asks the locate service
 * asynchronously, saves a non-empty code and passes it on; every failure path passes null rather
 * than the saved code.
 */
package com.ixteto.tools.coordinate.clientinfo

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.Log
import com.ixteto.log.IxtetoLog
import com.ixteto.tools.IxtetoTools
import kotlin.jvm.JvmStatic
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ClientInfoUtil {
    private var mCountryCode: String = ""
    /**
     * Preference key for the last country code received from the server.
     */
    private const val KEY_COUNTRY = "KEY_COUNTRY"
    @JvmStatic
    fun getCountryCode(result: (String?) -> Unit) {
        if (!TextUtils.isEmpty(mCountryCode)) {
            result.invoke(mCountryCode)
        } else {
            // When IxtetoTools.context is null, neither branch runs and result is never invoked.
            IxtetoTools.context?.let {
                val sp = it.getSharedPreferences("countryCode", Context.MODE_PRIVATE)
                val country = sp.getString(KEY_COUNTRY, "")
                IxtetoLog.i("CountryCode", "getCountryCode isConnectNetwork(it)  : ${isConnectNetwork(it)}")
                // Offline fallback: a missing or empty stored string both give null.
                if (!isConnectNetwork(it)) {
                    if (!TextUtils.isEmpty(country)) {
                        result.invoke(country)
                    } else {
                        result.invoke(null)
                    }
                } else {
                    // The online path never reads the stored value. Exactly one of onResponse or
                    // onFailure runs, so result is called once per request.
                    ClientInfoApi.clientLocateService.getClientLocate()
                        .enqueue(object : Callback<ClientLocateResponse> {
                            override fun onResponse(
                                call: Call<ClientLocateResponse>,
                                response: Response<ClientLocateResponse>
                            ) {
                                // Wraps body handling so an unexpected exception still ends in
                                // result(null) instead of leaving the caller waiting.
                                try {
                                    if (response.isSuccessful) {
                                        val clientLocateResponse = response.body();
                                        if (clientLocateResponse != null && clientLocateResponse.success) {
                                            // A success flag with missing data or an empty code is
                                            // treated as a failure, and the server message is
                                            // logged.
                                            if (clientLocateResponse.data?.countryCode.isNullOrEmpty()) {
                                                IxtetoLog.i(
                                                    "CountryCode",
                                                    "Error in response: ${clientLocateResponse!!.msg}"
                                                )
                                                result.invoke(null)
                                                return
                                            }

                                            val countryCode = clientLocateResponse.data?.countryCode ?: ""
                                            IxtetoLog.i("CountryCode", "getCountryCode Address: ${countryCode}")
                                            // apply() writes in the background; this saved value
                                            // is what the offline branch returns later.
                                            sp.edit().putString(KEY_COUNTRY, countryCode).apply()
                                            result.invoke(countryCode)
                                        } else {
                                            IxtetoLog.i(
                                                "CountryCode",
                                                "Error in response: ${clientLocateResponse?.msg}"
                                            )
                                            result.invoke(null)
                                        }
                                    } else {
                                        // Non-2xx HTTP status: only the status code is logged.
                                        IxtetoLog.i("CountryCode", "Error: ${response.code()}")
                                        result.invoke(null)
                                    }
                                } catch (e: Exception) {
                                    IxtetoLog.i("CountryCode", "Error: ${Log.getStackTraceString(e)}")
                                    result.invoke(null)

                                }
                            }

                            // Transport errors, such as a timeout after 12 seconds or a rejected
                            // certificate, arrive here.
                            override fun onFailure(call: Call<ClientLocateResponse>, t: Throwable) {
                                IxtetoLog.i("CountryCode", "Network request failed: ${t.message}")
                                result.invoke(null)
                            }
                        })
                }
            }
        }
    }

    /**
     * Is network connected, regardless of network type
     *
     * @param context
     * @return true:connected, false:disconnected
     */
    private fun isConnectNetwork(context: Context): Boolean {
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, and that case counts as
        // disconnected.
        val nwInfo = cm.activeNetworkInfo
        return nwInfo != null && nwInfo.isConnected
    }
}
