/*
 * Runs a suspending block in viewModelScope on Dispatchers.IO, so it stays off the main thread and
 * is cancelled along with the view model.
 */
package com.fensalix.app.feed.v2.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun FeedViewModel.launch(block: suspend () -> Unit) {
    val dispatcher = Dispatchers.IO
    viewModelScope.launch {
        withContext(dispatcher) { block() }
    }
}
