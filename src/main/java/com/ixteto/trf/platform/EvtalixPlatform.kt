package com.ixteto.trf.platform

import com.ixteto.log.IxtetoLog
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityRequest
import com.ixteto.sdk10.IxtetoCommunity.enums.IxtetoErrorReson
import com.ixteto.trf.Constants
import com.ixteto.trf.ThirdPlatform
import com.ixteto.trf.api.FlightRecordApi
import com.ixteto.trf.api.retrofit.RetrofitService
import com.ixteto.trf.bean.ThirdAuthConfig
import com.ixteto.trf.bean.ThirdError
import com.ixteto.trf.utils.PlatformInfo
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Evtalix account: the token is checked with the validate address, and each finished flight is
 * imported into the account.
 */
class EvtalixPlatform : HttpPlatform() {
    private val TAG: String = "ThirdRecord"

    override val platformType: ThirdPlatform
        get() = ThirdPlatform.EVTALIX

    override suspend fun auth(config: ThirdAuthConfig): ThirdError {
        val token = config.token
        if (token.isNullOrEmpty()) {
            return ThirdError.Error(-3, "token is empty")
        }
        return try {
            val flightRecordApi: FlightRecordApi = RetrofitService.createApi()
            val response = flightRecordApi.authEvtalix(Constants.getEvtalixValidateUrl(), "Bearer $token")
            IxtetoLog.i(TAG, "auth evtalix: ${response.code()}")
            if (response.isSuccessful) ThirdError.Success else ThirdError.Error(-3, "token error")
        } catch (e: Exception) {
            IxtetoLog.e(TAG, "auth evtalix error: $e")
            ThirdError.Error(-3, e.message ?: "auth evtalix error")
        }
    }

    override suspend fun upload(file: String): Boolean {
        val token = PlatformInfo.getEvtalixToken()
        if (token.isNullOrEmpty()) {
            return false
        }
        return suspendCancellableCoroutine { cont ->
            IxtetoCommunityRequest.instance().requestUploadEvtalixFile(token, File(file),
                object : IxtetoCommunityRequest.IIxtetoCommunityListener {
                    override fun onStart() {}

                    override fun onFailure(reason: IxtetoErrorReson) {
                        IxtetoLog.i(TAG, "upload evtalix error: $reason")
                        if (cont.isActive) cont.resume(false)
                    }

                    override fun onSuccess() {
                        if (cont.isActive) cont.resume(true)
                    }
                })
        }
    }
}
