/*
 * Declares a private callable that takes a coroutine scope plus a Unit continuation and returns an
 * untyped Any? result.
 */
package com.fensalix.app.repositories

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private class StickerRepositoryCreateLayer2ItemLambda : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = throw NullPointerException()
}
