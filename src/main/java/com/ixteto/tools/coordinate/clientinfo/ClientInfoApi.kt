/*
 * Builds one shared Retrofit client for the locate-entity endpoint. The base URL is the system
 * property ixteto.server.url, or a fixed default host, with the endpoint path appended. OkHttp
 * uses a TLS socket factory whose trust checks go to the platform's default X509 trust manager,
 * with 12-second read, connect and write timeouts. JSON is parsed by lenient Gson.
 */
package com.ixteto.tools.coordinate.clientinfo

import com.google.gson.GsonBuilder
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ClientInfoApi {
    /**
     * Despite its name, every check is forwarded to the default trust manager, so a chain passes
     * or fails exactly as the platform trust store decides.
     */
    class TrustAllCerts : X509TrustManager {
        // Certificate checks are delegated to the platform's default trust store
        private val defaultTrustManager: X509TrustManager =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).let { factory ->
                factory.init(null as KeyStore?)
                // Passing a null KeyStore loads the system default store; first() throws
                // NoSuchElementException if the factory offers no X509 manager.
                factory.trustManagers.filterIsInstance<X509TrustManager>().first()
            }

        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            defaultTrustManager.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            defaultTrustManager.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return defaultTrustManager.acceptedIssuers
        }
    }
    companion object {
        /**
         * The URL ends with a slash because Retrofit rejects a base URL that does not; the
         * property is read once, when the companion object is initialised.
         */
        private val LOCATE_ENTITY_URL = System.getProperty("ixteto.server.url", "https://user-center.vendor.example") + "/base-service/locate-entity/"
        /**
         * Built on first access and reused by every later caller.
         */
        val clientLocateService : ClientInfoService by lazy {
            val okHttpClient: OkHttpClient = OkHttpClient.Builder()
                .sslSocketFactory(createSSLSocketFactory(), TrustAllCerts())
                .readTimeout(12, TimeUnit.SECONDS)
                .connectTimeout(12, TimeUnit.SECONDS)
                .writeTimeout(12, TimeUnit.SECONDS)
                .build()
            val retrofit: Retrofit = Retrofit.Builder()
                .baseUrl(LOCATE_ENTITY_URL)
                .addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder()
                            .setLenient()
                            .create()
                    )
                )
                .client(okHttpClient)
                .build()
            retrofit.create(ClientInfoService::class.java)
        }

        /**
         * Any exception while setting up the SSLContext is discarded, and the non-null assertion
         * then throws NullPointerException. The manager given here should match the one passed to
         * sslSocketFactory.
         */
        internal fun createSSLSocketFactory(): SSLSocketFactory {
            var ssfFactory: SSLSocketFactory? = null
            try {
                val sslContext: SSLContext = SSLContext.getInstance("TLS")
                sslContext.init(null, arrayOf<TrustManager>(TrustAllCerts()), SecureRandom())
                ssfFactory = sslContext.socketFactory
            } catch (ignored: Exception) {
            }
            return ssfFactory!!
        }
    }
}
