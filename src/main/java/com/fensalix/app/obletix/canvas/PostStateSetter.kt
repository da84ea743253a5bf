/*
 * Callback that writes each PostState it receives into the shared state holder.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.runtime.MutableState

class PostStateSetter(
    private val state: MutableState<PostState>
) : (PostState) -> Unit {
    override fun invoke(newState: PostState) {
        state.value = newState
    }
}
