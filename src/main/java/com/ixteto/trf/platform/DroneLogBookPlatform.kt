/*
 * Authenticates against a DroneLogBook service and uploads flight files to it. auth takes the
 * account, password and an optional private address from the config, hashes the password with MD5,
 * and fetches a URL built from them. upload does not use that config. It reads the stored account,
 * password and service address from PlatformInfo and posts a multipart form to a fixed script path
 * on that host. Both treat a numeric status of 0 as success and report every other outcome as
 * Error(-3) or false.
 */
package com.ixteto.trf.platform

import android.util.Log
import com.ixteto.log.IxtetoLog
import com.ixteto.util.Md5Utils
import com.ixteto.trf.Constants
import com.ixteto.trf.ThirdPlatform
import com.ixteto.trf.api.FlightRecordApi
import com.ixteto.trf.api.retrofit.RetrofitService
import com.ixteto.trf.bean.DroneLogBookResponse
import com.ixteto.trf.bean.ThirdAuthConfig
import com.ixteto.trf.bean.ThirdError
import com.ixteto.trf.utils.PlatformInfo
import com.ixteto.util.okhttp.model.Mutlipart
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

class DroneLogBookPlatform : HttpPlatform() {


    private val TAG: String = "ThirdRecord"
    /**
     * A missing account and a missing password return the same -3 error, and neither makes a
     * request.
     */
    override suspend fun auth(config: ThirdAuthConfig): ThirdError {
        val logBookAccount = config.account
        if (logBookAccount.isNullOrEmpty()) {
            return ThirdError.Error(-3, "param is empty")
        }
        val logBookPassword = config.password
        if (logBookPassword.isNullOrEmpty()) {
            return ThirdError.Error(-3, "param is empty")
        }
        try {
            val logBookAddress = config.privateUrl
            // Only the MD5 hash of the password goes into the auth URL.
            val md5String = Md5Utils.getMD5String(logBookPassword)
            val droneLogBookAuthUrl =
                Constants.getDroneLogBookAuthUrl(logBookAddress, logBookAccount, md5String)
            IxtetoLog.i(TAG, "auth droneLogBook address : $logBookAddress")
            val flightRecordApi: FlightRecordApi = RetrofitService.createApi()
            val droneLogBookResponse: DroneLogBookResponse = flightRecordApi.authDronelogBook(droneLogBookAuthUrl)
            IxtetoLog.i(TAG, "auth droneLogBook suc--$droneLogBookResponse")
            // Any status other than 0 is reported as "token error", whatever the server sent.
            return if (0 == droneLogBookResponse.status) {
                ThirdError.Success
            } else ThirdError.Error(-3, "token error")
        } catch (e: Exception) {
            IxtetoLog.e(TAG, "auth droneLogBook error: $e")
            return ThirdError.Error(-3, e.message ?: "auth droneLogBook error")
        }
    }

    override suspend fun upload(file: String): Boolean {
        return uploadToDroneLogBook(file)
    }

    override val platformType: ThirdPlatform
        get() = ThirdPlatform.DRONE_LOG_BOOK


    private suspend fun uploadToDroneLogBook(path: String): Boolean {
        val droneLogBookDesPsw = PlatformInfo.getDroneLogBookDesPsw()
        val droneLogBookAccount = PlatformInfo.getDroneLogBookAccount()
        // Credentials are checked before the file or network is touched, and either one missing
        // gives false.
        if (droneLogBookDesPsw.isNullOrEmpty() || droneLogBookAccount.isNullOrEmpty()) {
            IxtetoLog.i(TAG, "upload droneLogBook error: psw or acc is empty")
            return false
        }
        var droneLogBookServiceAddress = PlatformInfo.getDroneLogBookServiceAddress()
        val file = File(path)
        val body = Mutlipart()
        body.setType("multipart/form-data")
        body.addPart("login", droneLogBookAccount)

        body.addPart("password", Md5Utils.getMD5String(droneLogBookDesPsw))
        // The file is sent under part "data" using only its base name, not the full path.
        body.addPart("data", file.name, "multipart/form-data", file)
        body.addPart("gutma", "1")
        IxtetoLog.i(
            TAG,
            "upload droneLogBook url : $droneLogBookServiceAddress , acc : $droneLogBookAccount"
        )
        try {
            // An empty or missing stored address falls back to the default host. The script path
            // is then appended to whichever host is used.
            if (droneLogBookServiceAddress.isNullOrEmpty()) {
                droneLogBookServiceAddress = Constants.getDroneLogBookHost()
            }
            IxtetoLog.i(TAG, "upload droneLogBook url : $droneLogBookServiceAddress")
            val flightRecordApi: FlightRecordApi = RetrofitService.createApi()
            val droneLogBookResponse = flightRecordApi.droneLogBookUpload(
                "$droneLogBookServiceAddress/webservices/importFlight-Ixteto.php",
                body.generateBody().parts
            )
            IxtetoLog.i(TAG, "upload droneLogBook suc--$droneLogBookResponse")
            // A missing status gives false, and only a value converting to 0 gives true.
            val status = droneLogBookResponse["status"]
            return status != null && status.toInt() == 0
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not reported as a failed upload.
            throw e
        } catch (e: Exception) {
            IxtetoLog.i(TAG, Log.getStackTraceString(e))
        }
        return false
    }


}
