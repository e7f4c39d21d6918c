/*
 * Abstract holder of one OkHttpClient that builds service instances against a given base URL.
 */
package com.cyrafen.retrofm.data.remote

import okhttp3.OkHttpClient

abstract class BaseHttpClient {

    protected abstract val httpClient: OkHttpClient
    abstract fun <S> createService(serviceClass: Class<S>, baseUrl: String): S

    protected abstract fun createHttpClientInstance(): OkHttpClient

}
