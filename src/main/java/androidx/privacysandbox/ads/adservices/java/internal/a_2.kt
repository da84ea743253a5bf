/*
 * Adapts a coroutine Deferred to a ListenableFuture: attaching the future's completer registers a
 * completion handler on the Deferred that is given both the completer and the Deferred.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred

/**
 * Completes a ListenableFuture with the [Deferred] provided in the constructor.
 */
internal class a_2<T>(
    @JvmField val deferred: Deferred<T>
) : CallbackToFutureAdapter.Resolver<T> {

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<T>): Any {
        deferred.invokeOnCompletion(`CoroutineAdapterKt$asListenableFuture$1$1`(completer, deferred))
        // CallbackToFutureAdapter uses this returned string only as a debug label in the future's
        // toString.
        return "Deferred.asListenableFuture"
    }
}
