/*
 * Sends only warning-priority messages to Android's Log and drops every other priority without
 * output.
 */
package com.ralvilin.android.statistics

import android.util.Log

internal class DefaultLogConsumer internal constructor(): LogConsumer {

    override fun log(priority: Int, tag: String, message: String?, throwable: Throwable?) {
        when(priority) {
            Log.WARN -> Log.w(tag, message, throwable)
            else -> Unit
        }
    }
}
