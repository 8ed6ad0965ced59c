/*
 * Builds one shared Retrofit ServiceApi on an OkHttp client, with all three created lazily in a
 * chain: the first read of api builds retrofit, which builds okHttpClient. The client logs full
 * request and response bodies, applies fixed timeouts and uses a TLS socket factory whose trust
 * decisions go to the platform's default trust store. The server host comes from a system
 * property, with a built-in default.
 */
package com.ixteto.flyzone.repository

import com.ixteto.flyzone.repository.api.ServiceApi
import com.ixteto.log.IxtetoLog
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object RepositoryManager {

    /**
     * Read once when the object is initialized, so setting the property after that has no effect
     * on the base URL.
     */
    private val BASE_HOST = System.getProperty("ixteto.server.url", "https://app.vendor.example")
    private val okHttpClient: OkHttpClient by lazy {
        val loggingInterceptor = HttpLoggingInterceptor { message ->
            val max_log_l = 2 * 1024 // 单条日志最大显示长度
            // Messages of 2048 characters or more are dropped whole rather than cut short.
            if (message.length < max_log_l) {
                IxtetoLog.i("OkHttp",message);
            }
        }
        //设置 Debug Log 模式
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // The SSL context and this call each get their own TrustAllCerts instance, and both check
        // against the same platform store. Reads and connects time out after 10 seconds, writes
        // after 30.
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .sslSocketFactory(createSSLSocketFactory(), TrustAllCerts())
            .readTimeout((10).toLong(), TimeUnit.SECONDS)
            .connectTimeout(10L, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .writeTimeout(30, TimeUnit.SECONDS)

        builder.build()
    }

    private val retrofit: Retrofit by lazy {
        // Lenient parsing lets Gson accept malformed JSON, such as unquoted names, instead of
        // throwing.
        val gson = GsonBuilder()
            //设置Json宽松模式
            .setLenient()
            .create()
        Retrofit.Builder().baseUrl(BASE_HOST)
            //添加Json解析器
            .addConverterFactory(GsonConverterFactory.create(gson))
            //设置OkHttp
            .client(okHttpClient)
            .build()
    }

    val api: ServiceApi by lazy {
        retrofit.create(ServiceApi::class.java)
    }

    private fun createSSLSocketFactory(): SSLSocketFactory {
        var ssfFactory: SSLSocketFactory? = null
        try {
            val sc: SSLContext = SSLContext.getInstance("TLS")
            sc.init(null, arrayOf(TrustAllCerts()), SecureRandom())
            ssfFactory = sc.socketFactory
        } catch (e: Exception) {
        }
        // If getInstance or init throws, the exception is discarded and this line throws
        // NullPointerException, so building the client fails on the first use of api.
        return ssfFactory!!
    }

    class TrustAllCerts : X509TrustManager {
        // Checks certificates against the platform's default trust store
        private val defaultTrustManager: X509TrustManager by lazy {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(null as KeyStore?)
            // A null KeyStore makes the factory load the platform default store. first() throws if
            // no X509 trust manager is returned.
            factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

        override fun checkClientTrusted(
            chain: Array<X509Certificate>,
            authType: String
        ) {
            defaultTrustManager.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(
            chain: Array<X509Certificate>,
            authType: String
        ) {
            // Throws CertificateException when the default store does not trust the chain, which
            // makes the TLS handshake fail.
            defaultTrustManager.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return defaultTrustManager.acceptedIssuers
        }
    }
}
