/*
 * Uploads a flight record file to AirData as a multipart form, and checks a user token against
 * AirData's auth endpoint. Each call builds a fresh FlightRecordApi from RetrofitService. The
 * upload path reads its token from PlatformInfo, not from any ThirdAuthConfig. Both paths count a
 * call as successful only when the response status is exactly "success".
 */
package com.ixteto.trf.platform

import android.util.Log
import com.ixteto.log.IxtetoLog
import com.ixteto.modelblib.AppInfoManager
import com.ixteto.trf.Constants
import com.ixteto.trf.ThirdPlatform
import com.ixteto.trf.api.FlightRecordApi
import com.ixteto.trf.api.retrofit.RetrofitService
import com.ixteto.trf.bean.AirDataAuthResponse
import com.ixteto.trf.bean.ThirdAuthConfig
import com.ixteto.trf.bean.ThirdError
import com.ixteto.trf.utils.PlatformInfo
import com.ixteto.util.okhttp.model.Mutlipart
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

class AirDataPlatform : HttpPlatform() {
    private val TAG: String = "ThirdRecord"

    override val platformType: ThirdPlatform
        get() = ThirdPlatform.AIR_DATA

    override suspend fun upload(file: String): Boolean {
        return uploadToAirData(file)
    }

    /**
     * Builds the form from the stored token, the app's package name and version, and the file
     * itself, then posts it. Returns true only when the JSON map's "status" entry equals
     * "success". Any other status, or any exception other than cancellation, gives false.
     */
    private suspend fun uploadToAirData(file: String): Boolean {
        val build = Mutlipart()
        val token = PlatformInfo.getAirDataToken()
        build.addPart("appkey", "YOUR_AIRDATA_APP_KEY")
        build.addPart("usertoken", token)
        build.addPart("appname", AppInfoManager.getContext().packageName)
        build.addPart("appversion", AppInfoManager.getAppVersionName())
        build.addPart("appname", "UAV")
        build.addPart("appversion", "")
        // The full path passed in becomes the part's file name. The content is streamed from that
        // path as binary.
        build.addPart("file", file, "application/octet-stream", File(file))
        try {
            val flightRecordApi: FlightRecordApi = RetrofitService.createApi()
            val json = flightRecordApi.airDataUpload(build.generateBody().parts)
            IxtetoLog.i(TAG, "upload air suc : $file--->$json")
            return "success" == json["status"]
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            IxtetoLog.i(TAG, Log.getStackTraceString(e))
        }
        return false
    }

    /**
     * A null or empty token returns Error(-3) without a network call. Otherwise a non-"success"
     * status is returned as the error message.
     */
    override suspend fun auth(config: ThirdAuthConfig): ThirdError {
        val token = config.token
        if (token.isNullOrEmpty()) {
            return ThirdError.Error(-3, "token is empty")
        }
        try {
            val airDataAuthUrl = Constants.getAirDataAuthUrl(token)
            val flightRecordApi: FlightRecordApi = RetrofitService.createApi()
            val airDataAuthResponse: AirDataAuthResponse = flightRecordApi.authAirData(airDataAuthUrl)
            IxtetoLog.i(TAG, "auth airData suc--$airDataAuthResponse")
            return if ("success" == airDataAuthResponse.status) {
                ThirdError.Success
            } else ThirdError.Error(-3, airDataAuthResponse.status)
        } catch (e: Exception) {
            IxtetoLog.e(TAG, "auth airData error: $e")
            return ThirdError.Error(-3, e.message ?: "auth airData error")
        }
    }

}
