package com.fensalix.app.obletix.canvas

import androidx.compose.runtime.MutableState

/**
 * Replaces the held PostState outright, without merging the previous value.
 */
class PostStateUpdater(
    private val state: MutableState<PostState>
) : (PostState) -> Unit {
    override fun invoke(newState: PostState) {
        state.value = newState
    }
}

/**
 * Stores the new post state in the given state holder.
 */
internal class PostStateHolderUpdater(
    private val postStateHolder: MutableState<PostState>
) : (PostState) -> Unit {
    override fun invoke(newState: PostState) {
        // Replaces the whole state; nothing is merged with the previous value.
        postStateHolder.value = newState
    }
}
