package com.fensalix.app.challenges.details

import androidx.lifecycle.Observer

/**
 * Adapts a plain lambda to a LiveData Observer, calling it once per change.
 */
class ChallengeDetailsObserver<T>(private val function: (T) -> Unit): Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
