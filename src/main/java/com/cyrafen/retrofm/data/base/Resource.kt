package com.cyrafen.retrofm.data.base

/**
 * Result of a repository call: Success carries the mapped body, Error the failure message.
 */
sealed class Resource<T>(val data: T? = null, val message: String? = null) {
    class Success<T>(data: T) : Resource<T>(data)
    class Error<T>(message: String, data: T? = null) : Resource<T>(data, message)
}
