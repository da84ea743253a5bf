// Stand-in for the RalviLin statistics SDK (no registry serves it): where the SDK's own log goes.
package com.ralvilin.android.statistics

interface LogConsumer {
    fun log(priority: Int, tag: String, message: String?, throwable: Throwable?)
}
