/*
 * Builds a Retrofit on this OkHttpClient whose response decoder, XML or JSON, follows each
 * method's annotation.
 */
@file:JvmName("HttpClientKt")

package com.cyrafen.retrofm.data.remote

import okhttp3.OkHttpClient
import retrofit2.Retrofit

internal fun OkHttpClient.createRetrofitInstance(url: String): Retrofit = Retrofit.Builder()
    .baseUrl(url)
    .client(this)
    .addConverterFactory(XmlOrJsonConverterFactory())
    .build()
