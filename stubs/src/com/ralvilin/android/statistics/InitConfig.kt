// Stand-in for the RalviLin statistics SDK (no registry serves it): the client's settings.
package com.ralvilin.android.statistics

import android.content.Context

class InitConfig {
    var serverUrl: String? = null
    var devicePropertyConfig: DevicePropertyConfig? = null
    var trackSessions: Boolean = false
    var context: Context? = null

    override fun toString(): String =
        "InitConfig(serverUrl=$serverUrl, devicePropertyConfig=$devicePropertyConfig, trackSessions=$trackSessions)"
}
