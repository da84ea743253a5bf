package com.fensalix.app.utils.flow

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, observer: (T) -> Unit) {
    // Null values are dropped, so the observer never receives null.
    liveData.observe(this) { observable: T -> observable?.let { observer(it) } }
}

fun <T> LifecycleOwner.observeNull(liveData: LiveData<T?>, observer: (T?) -> Unit) {
    // Nulls are dropped here as well, despite the nullable parameter.
    liveData.observe(this) { observable: T? -> observable?.let { observer(it) } }
}
