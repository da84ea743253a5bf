package com.fensalix.app.utils

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine

/** Suspends until the task completes and returns the completed task. */
suspend fun <T> Task<T>.await(): Task<T> = suspendCancellableCoroutine { cont ->
    addOnCompleteListener {
        // Resumes with the task itself on success, failure or cancellation.
        cont.resume(it, null)
    }
}
