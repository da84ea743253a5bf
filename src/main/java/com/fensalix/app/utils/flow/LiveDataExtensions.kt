package com.fensalix.app.utils.flow

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, observer: (T) -> Unit) {
    // Null values are dropped, so the observer never receives null.
    liveData.observe(this) { observable: T -> observable?.let { observer(it) } }
}

fun <T> LifecycleOwner.observeNull(liveData: LiveData<T?>, observer: (T?) -> Unit) {
    // Null values are delivered to the observer as well.
    liveData.observe(this) { observable: T? -> observer(observable) }
}
