package com.fensalix.app.graphql

/**
 * Success may hold a null value, and Error may carry neither a cause nor a message.
 */
interface Response<T : Any> {
    data class Success<T : Any>(val v: T?) : Response<T>
    data class Error(val cause: Throwable?, val message: String?) : Response<Nothing>
}
