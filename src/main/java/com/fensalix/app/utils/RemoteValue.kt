/*
 * A value that is loading, failed or loaded; the Nothing-typed cases fit any RemoteValue through
 * covariance.
 */
package com.fensalix.app.utils

sealed interface RemoteValue<out E, out T> {
    object Loading: RemoteValue<Nothing, Nothing>
    data class Error<E>(val e: E): RemoteValue<E, Nothing>
    data class Success<T>(val v: T): RemoteValue<Nothing, T>
}
