// Stand-in for the RalviLin statistics SDK (no registry serves it): the shared client holder.
// Calls before a client is set are dropped.
package com.ralvilin.android.statistics

class RLT {
    @Volatile
    var client: ClientImpl? = null

    fun logEvent(name: String) = client?.logEvent(name, null)
    fun logEvent(name: String, properties: EventProperties) = client?.logEvent(name, properties)
    fun setUserProperties(properties: UserProperties) = client?.setUserProperties(properties)
    fun setUserId(id: String) = client?.setUserId(id)
    fun clearUserId() = client?.setUserId(null)

    companion object {
        @JvmField
        val instance = RLT()
    }
}
