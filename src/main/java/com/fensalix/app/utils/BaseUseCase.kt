/*
 * Runs a use case's suspend run off the main thread and delivers its Either result to onResult on
 * the main thread. Both scopes share the caller's job, so cancelling that job cancels the work and
 * the delivery together.
 */
package com.fensalix.app.utils

import arrow.core.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class BaseUseCase<in Params, out Type> {

    object None

    abstract suspend fun run(params: Params): Either<Failure, Type>

    open operator fun invoke(
        job: Job,
        params: Params,
        onResult: (Either<Failure, Type>) -> Unit = {}
    ) {
        val backgroundScope = CoroutineScope(job + Dispatchers.IO)
        val foregroundScope = CoroutineScope(job + Dispatchers.Main)

        // The async result is awaited inside a launch on the Main dispatcher, so onResult is
        // always called on the main thread.
        backgroundScope.async { run(params) }.also {
            foregroundScope.launch {
                try {
                    val backgroundValue = it.await()
                    onResult(backgroundValue)
                } catch (cancellation: CancellationException) {
                    // Rethrowing cancellation means onResult is not called once the job has been
                    // cancelled.
                    throw cancellation
                } catch (exception: Exception) {
                    Timber.e(exception)
                    // Any other exception is logged and reported as Failure.ServerError rather
                    // than reaching the caller.
                    onResult(Either.Left(Failure.ServerError))
                }
            }
        }
    }
}
