package com.cyrafen.retrofm.data.base

import retrofit2.Response

abstract class BaseRepositoryImpl {

    /**
     * Runs the request, maps a successful body with responseToResult and hands the result to
     * onSuccess. An HTTP error or a thrown exception gives Resource.Error.
     */
    protected suspend fun <R, T> call(
        call: suspend () -> Response<R>,
        responseToResult: (R?) -> T,
        onSuccess: (T) -> Unit = {}
    ): Resource<T> = try {
        val response = call()
        if (response.isSuccessful) {
            val result = responseToResult(response.body())
            onSuccess(result)
            Resource.Success(result)
        } else {
            Resource.Error("${response.code()} ${response.message()}")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Resource.Error(e.message ?: e.javaClass.name)
    }
}
