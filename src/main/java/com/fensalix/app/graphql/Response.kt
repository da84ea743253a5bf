package com.fensalix.app.graphql

/**
 * Success holds its value, readable as value, data or v, which may be null where T is nullable; Error
 * may carry neither a cause nor a message. Error is a Response of any type, so it can be handed on
 * unchanged.
 */
sealed interface Response<out T> {
    data class Success<T>(val value: T) : Response<T> {
        val data: T get() = value
        val v: T get() = value
    }
    data class Error(val cause: Throwable?, val message: String?) : Response<Nothing>
}
