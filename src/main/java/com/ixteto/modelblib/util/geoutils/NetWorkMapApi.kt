/*
 * Builds one shared Retrofit service for INetWorkMapApiService on first access through the lazy
 * property, then reuses it for every later call.
 */
package com.ixteto.modelblib.util.geoutils

import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetWorkMapApi {

    companion object {
        /**
         * The ixteto.server.url system property, when set, replaces the default host; the slash is
         * appended because Retrofit rejects a base URL that does not end in one.
         */
        private val BASE_USER_CENTER_URL = System.getProperty("ixteto.server.url", "https://user-center.example") + "/"

        val networkMapApiService: INetWorkMapApiService by lazy {
            val builder: GsonBuilder = GsonBuilder().setLenient()
            Retrofit.Builder().baseUrl(BASE_USER_CENTER_URL)
                    .addConverterFactory(GsonConverterFactory.create(builder.create()))
                    .build()
                    .create(INetWorkMapApiService::class.java)
        }
    }

}
