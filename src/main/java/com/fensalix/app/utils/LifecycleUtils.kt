/*
 * Runs coroutine work tied to a lifecycle: each block or collection starts when the owner reaches
 * state, is cancelled when it falls below it, and starts again on each return. The Fragment
 * overloads use the view lifecycle owner, so the fragment's view must exist when they are called.
 */
package com.fensalix.app.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun Fragment.bindToLifecycle(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit,
) = viewLifecycleOwner.bindToLifecycle(state, block)

fun <T> Flow<T>.collectLatestIn(
    fragment: Fragment,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit,
) = collectLatestIn(fragment.viewLifecycleOwner, state, action)

fun LifecycleOwner.bindToLifecycle(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit
) {
    lifecycleScope.launch {
        repeatOnLifecycle(state) {
            block()
        }
    }
}

fun <T> Flow<T>.collectLatestIn(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit,
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(state) {
            // collectLatest cancels the action still running for an older value once a newer one
            // arrives, so an action may not finish for every value.
            collectLatest(action)
        }
    }
}
