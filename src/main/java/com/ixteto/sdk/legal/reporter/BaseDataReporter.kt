/*
 * Holds one shared OkHttpClient with 10-second write and read timeouts and sends requests
 * synchronously; subclasses supply headers built from the JSON body.
 */
package com.ixteto.sdk.legal.reporter

import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

abstract class BaseDataReporter {

    private val client = OkHttpClient.Builder()
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()

    fun submitFlightRoute(request: Request): Response {
        // Blocks the calling thread and throws on network failure.
        return client.newCall(request).execute()
    }

    abstract fun createHeaders(jsonBody: String): Headers

}
