/*
 * Posts a batch of UomPathInfo records to the flight-route endpoint and sorts the result into a
 * ReportStatus. The list is wrapped with appId in a UomRequestBean and serialized to JSON. That
 * JSON is signed with appKey through SM3Util into a signature header and sent synchronously by the
 * base class. Submissions use whatever appId and appKey setUomConfig last set.
 */
package com.ixteto.sdk.legal.reporter

import com.ixteto.sdk.legal.ReportConfig
import com.ixteto.sdk.legal.uom.UomPathInfo
import com.ixteto.sdk.legal.uom.UomRequestBean
import com.ixteto.sdk.legal.utils.ReportLog
import com.ixteto.sdk.legal.utils.SM3Util
import com.google.gson.Gson
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class FlightUomDataReporter : BaseDataReporter() {

    companion object {
        // The ixteto.server.url setting points the reports at another server.
        private val API_URL = System.getProperty("ixteto.server.url", "https://uom.receive.caacic.cn") + "/addFlightRoute"
        private const val TAG = "FlightUomDataReporter-UOMReport"
    }

    enum class ReportStatus {
        NET_WORK_ERROR,
        DATA_ERROR,
        SUCCESS
    }

    private var appKey: String = ""
    private var appId: String = ""
    /**
     * Holds the text of the last outcome: "success", the raw response body, "unKnown error" or the
     * exception text.
     */
    var errorMsg: String = ""
        private set

    private val gson by lazy { Gson() }

    fun setUomConfig(config: ReportConfig) {
        appKey = config.uomAppKey.toString()
        appId = config.uomAppId.toString()
    }

    fun submitUomDataList(uomPathInfoList: List<UomPathInfo>): ReportStatus {
        try {
            val response = submitFlightRoute(buildRequest(uomPathInfoList))
            val responseSuccess = response.isSuccessful
            // The body is read to a string once, here, and reused below.
            val responseBody= response.body?.string()
            ReportLog.i(TAG, "submitUomDataList responseSuccess=$responseSuccess, responseBody=$responseBody")
            if (responseSuccess) {
                return if (responseBody != null) {
                    // Success is a plain substring match on the raw JSON, so a body written as
                    // "code": 200, with a space, counts as DATA_ERROR.
                    if (responseBody.contains("\"code\":200")) {
                        errorMsg = "success"
                        ReportStatus.SUCCESS
                    } else {
                        errorMsg = responseBody
                        ReportStatus.DATA_ERROR
                    }
                } else {
                    errorMsg ="unKnown error"
                    ReportStatus.DATA_ERROR
                }
            }
        } catch (e: Exception) {
            ReportLog.e(TAG, "submitUomDataList $e")
            errorMsg = e.toString()
        }
        // Reached both after an exception and when the HTTP status is not successful.
        return ReportStatus.NET_WORK_ERROR
    }

    private fun buildRequest(uomPathInfo: List<UomPathInfo>): Request {
        // The headers are built from this exact string before it becomes the body, so the
        // signature covers the bytes that are posted.
        val jsonBody = createRequestBody(uomPathInfo)
        val headers = createHeaders(jsonBody)
        val body = jsonBody.toRequestBody("application/json".toMediaType())
        return Request.Builder().url(API_URL).headers(headers).post(body).build()
    }


    override fun createHeaders(jsonBody: String): Headers {
        // The signature depends on both the JSON text and appKey, so any change to either yields a
        // different header value.
        val requestBodySign = SM3Util.encrypt(jsonBody, appKey)
        return Headers.Builder().add("Content-Type", "application/json")
            .add("signature", requestBodySign)
            .add("source", "1")
            .add("platform", "Remote Controller")
            .add("programVersion", "version1.0").build()
    }

    private fun createRequestBody(uomPathInfoList: List<UomPathInfo>): String {
        val bean = UomRequestBean(appId, uomPathInfoList)
        return gson.toJson(bean)
    }
}
