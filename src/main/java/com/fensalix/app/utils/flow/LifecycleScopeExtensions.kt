/*
 * Both overloads collect inside bindToLifecycle; the SingleFlow one forwards a lifecycle so values
 * are taken only while it is at least STARTED, and the plain Flow one uses collectLatest without
 * that gate.
 */
package com.fensalix.app.utils.flow

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.fensalix.app.utils.bindToLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

fun<T> AppCompatActivity.collect(
    flow: SingleFlow<T>,
    lifecycle: Lifecycle,
    collector: (T) -> Unit
){
    bindToLifecycle {
        flow.collect(lifecycle, collector)
    }
}

fun<T> AppCompatActivity.collect(
    flow: Flow<T>,
    collector: (T) -> Unit
){
    bindToLifecycle {
        flow.collectLatest { collector(it) }
    }
}
