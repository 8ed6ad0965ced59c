/*
 * Builds one shared Retrofit client for the configuration service on first use. Reading api lazily
 * creates the ServiceApi proxy from retrofit, which lazily builds okHttpClient, so the first
 * access runs the whole chain once and later accesses reuse it. The client logs full bodies,
 * applies fixed timeouts and routes TLS server checks through TrustAllCerts. The base URL comes
 * from a system property, with a built-in default.
 */
package com.ixteto.modelblib.lib.repository

import com.ixteto.log.IxtetoLog
import com.ixteto.modelblib.lib.repository.api.ServiceApi
import com.google.gson.GsonBuilder
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RepositoryManager {
    /**
     * Http 访问接口 Api.
     */
    @JvmStatic
    val api: ServiceApi by lazy {
        retrofit.create(ServiceApi::class.java)
    }

    /**
     * HTTP 请求.
     */
    internal val okHttpClient: OkHttpClient by lazy {
        // Log lines of 2048 characters or more are dropped, not truncated. Shorter lines go to
        // IxtetoLog under the OkHttp tag.
        val httpLoggingInterceptor = HttpLoggingInterceptor {
            if (it.length < 2048) {
                IxtetoLog.i("OkHttp", it)
            }
        }.apply {
            level = HttpLoggingInterceptor.Level.BODY
        }

        OkHttpClient.Builder().apply {
            // The SSLContext inside the socket factory holds its own TrustAllCerts instance,
            // separate from this one. Each instance loads its own default trust manager on its
            // first check.
            sslSocketFactory(createSSLSocketFactory(), TrustAllCerts())
            readTimeout(10, TimeUnit.SECONDS)
            connectTimeout(10, TimeUnit.SECONDS)
            addInterceptor(httpLoggingInterceptor)
            writeTimeout(30, TimeUnit.SECONDS)
        }.build()
    }

    internal val retrofit by lazy {
        // Lenient Gson accepts loosely formed JSON, such as unquoted names, when parsing
        // responses.
        val gson = GsonBuilder()
            .setLenient()
            .create()
        // BASE_HOST is set when the object initialises, before this lazy block can run.
        Retrofit.Builder().baseUrl(BASE_HOST)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()

    }

    /**
     * 创建 SSLSocketFactory.
     */
    internal fun createSSLSocketFactory(): SSLSocketFactory {
        var ssfFactory: SSLSocketFactory? = null
        try {
            val sc = SSLContext.getInstance("TLS")
            sc.init(
                null,
                arrayOf<TrustManager>(TrustAllCerts()),
                SecureRandom()
            )
            ssfFactory = sc.socketFactory
        } catch (e: Exception) {
        }
        return ssfFactory!!
    }

    /**
     * 使用系统默认的证书库校验服务端证书.
     */
    class TrustAllCerts : X509TrustManager {
        /**
         * Loads the platform's default X509 trust manager on first use, built from the system
         * certificate store because a null KeyStore is passed.
         */
        private val defaultTrustManager: X509TrustManager by lazy {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(null as KeyStore?)
            factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
        }

        @Throws(CertificateException::class)
        override fun checkClientTrusted(
            chain: Array<X509Certificate>,
            authType: String
        ) {
        }

        @Throws(CertificateException::class)
        override fun checkServerTrusted(
            chain: Array<X509Certificate>,
            authType: String
        ) {
            // Delegates to the default trust manager, which throws CertificateException when the
            // chain does not lead to a trusted root.
            defaultTrustManager.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return defaultTrustManager.acceptedIssuers
        }
    }

    private val BASE_HOST = System.getProperty("ixteto.server.url", "https://app.service.example")
}
