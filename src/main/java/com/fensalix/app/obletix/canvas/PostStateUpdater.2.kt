package com.fensalix.app.obletix.canvas

import androidx.compose.runtime.MutableState

/**
 * Stores the new post state in the given state holder.
 */
internal class PostStateUpdater(
    private val postStateHolder: MutableState<PostState>
) : (PostState) -> Unit {
    override fun invoke(newState: PostState) {
        // Replaces the whole state; nothing is merged with the previous value.
        postStateHolder.value = newState
    }
}
