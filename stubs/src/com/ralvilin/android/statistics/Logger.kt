// Stand-in for the RalviLin statistics SDK (no registry serves it): the SDK's log level and sink.
package com.ralvilin.android.statistics

import android.util.Log

object Logger {
    /** Messages below this android.util.Log priority are not passed on. */
    @JvmField
    var level: Int = Log.WARN

    @JvmField
    var consumer: LogConsumer = DefaultLogConsumer()
}
