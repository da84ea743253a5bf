@file:JvmName("CouroutineUtilsKt")

package com.fensalix.app.utils

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration
import kotlin.time.TimeSource

/**
 * A Continuation for Java callers of suspend functions: the callback gets the result, or null and
 * the error.
 */
fun <T> getContinuation(
    callback: BiConsumer<T?, Throwable?>,
    context: CoroutineContext = EmptyCoroutineContext
): Continuation<T> = object : Continuation<T> {
    override val context: CoroutineContext = context

    override fun resumeWith(result: Result<T>) {
        callback.accept(result.getOrNull(), result.exceptionOrNull())
    }
}

/** Emits Unit after initialDelay, then once every period, while collected. */
fun tickerFlow(period: Duration, initialDelay: Duration = Duration.ZERO): Flow<Unit> = flow {
    delay(initialDelay)
    while (true) {
        emit(Unit)
        delay(period)
    }
}

/** Emits the time passed since collection began, once every interval. */
fun durationFlow(interval: Duration): Flow<Duration> = flow {
    val start = TimeSource.Monotonic.markNow()
    while (true) {
        delay(interval)
        emit(start.elapsedNow())
    }
}
