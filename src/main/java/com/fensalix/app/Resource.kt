/*
 * Wraps the outcome of an operation as a status code with optional data, exception and message,
 * built through the companion factories.
 */
package com.fensalix.app

import androidx.annotation.IntDef

class Resource<T>(@param:Status val status: Int, val data: Any?, val exception: Exception?,
                            val message: String?) {

    /**
     * Source retention means this IntDef restricts status to SUCCESS or ERROR only for lint, since
     * the constructor accepts any Int at run time.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(value = [SUCCESS, ERROR])
    internal annotation class Status

    companion object {

        const val SUCCESS = 0
        const val ERROR = 1

        fun <T> success(data: Any?): Resource<T> {
            return Resource(SUCCESS, data, null, null)
        }

        fun <T> error(exception: Exception, data: Any?): Resource<T> {
            return Resource(ERROR, data, exception, null)
        }

        /**
         * Leaves exception null, so handlers cannot rely on an exception whenever status is ERROR.
         */
        fun <T> errorWithMessage(message: String?, data: String?): Resource<T> {
            return Resource(ERROR, data, null, message)
        }

        fun <T> errorWithException(message: String?, exception: Exception): Resource<T> {
            return Resource(ERROR, null, exception, message)
        }
    }
}
