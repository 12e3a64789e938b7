/*
 * Keeps one OkHttpClient that is built on the first getClient call and returned on every later
 * call. It has 60-second connect and read timeouts, and its dispatcher allows at most 50
 * concurrent requests in total and 10 per host. Every caller of getClient shares that connection
 * pool and those dispatcher limits.
 */
package com.quadarix.mapbox.services

import android.annotation.SuppressLint
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

object HttpClient {

    /**
     * Stays null until the first getClient call and is never replaced after that.
     */
    private var sharedClient: OkHttpClient? = null

    @SuppressLint("CustomX509TrustManager")
    private fun createUnsafeClientBuilder(): OkHttpClient.Builder {
        try {
            val trustAllCerts = object : X509TrustManager {
                override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
                override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
                override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
            }
            val trustAllCertsArray = arrayOf<TrustManager>(trustAllCerts)

            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustAllCertsArray, java.security.SecureRandom())

            return OkHttpClient.Builder()
                .sslSocketFactory(
                    sslContext.socketFactory,
                    trustAllCerts
                )
                .hostnameVerifier { _, _ -> true }
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }


    /**
     * Builds the client on first use and returns the stored instance after that. The dispatcher
     * limits are set on the built client's dispatcher, so they apply to every call made through
     * this shared instance.
     */
    fun getClient(): OkHttpClient {
        if (sharedClient == null) {
            sharedClient = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()

            sharedClient!!.dispatcher.maxRequests = 50
            sharedClient!!.dispatcher.maxRequestsPerHost = 10
        }
        return sharedClient!!
    }
}
