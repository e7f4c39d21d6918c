/*
 * Concrete BaseHttpClient that lazily builds one OkHttpClient with 60-second connect, read and
 * write timeouts and makes Retrofit services from it.
 */
package com.cyrafen.retrofm.data.remote

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

internal class HttpClient : BaseHttpClient() {

    /**
     * by lazy builds the client on first access and reuses it afterwards.
     */
    override val httpClient: OkHttpClient by lazy {
        createHttpClientInstance()
    }

    /**
     * Each call builds a new Retrofit for the given base URL but shares the single OkHttpClient.
     */
    override fun <S> createService(serviceClass: Class<S>, baseUrl: String): S =
        httpClient.createRetrofitInstance(baseUrl).create(serviceClass)

    override fun createHttpClientInstance(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(MAX_CONNECTION_TIMEOUT, TimeUnit.SECONDS)
            readTimeout(MAX_READ_TIMEOUT, TimeUnit.SECONDS)
            writeTimeout(MAX_WRITE_TIMEOUT, TimeUnit.SECONDS)
        }.build()
    }

    companion object {
        private const val MAX_READ_TIMEOUT: Long = 60

        private const val MAX_CONNECTION_TIMEOUT: Long = 60

        private const val MAX_WRITE_TIMEOUT: Long = 60
    }
}
