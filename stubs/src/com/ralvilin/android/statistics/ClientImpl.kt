// Stand-in for the RalviLin statistics SDK (no registry serves it). Nothing is uploaded: events,
// user properties and the user id are kept in memory and written to the log.
package com.ralvilin.android.statistics

import android.content.Context
import android.util.Log

class ClientImpl(context: Context, apiKey: String, config: InitConfig) {
    val configuration = Configuration(context, apiKey, config)
    val userProperties = LinkedHashMap<String, String?>()
    var userId: String? = null
        private set

    fun logEvent(name: String, properties: BaseProperties<Any?>?) {
        Log.i(TAG, "event $name ${properties ?: ""} device=${configuration.deviceProperties ?: ""}")
    }

    fun setUserProperties(properties: UserProperties) {
        properties.values.forEach { (key, value) -> userProperties[key] = value.value }
        Log.i(TAG, "user properties $userProperties")
    }

    fun setUserId(id: String?) {
        userId = id
        Log.i(TAG, "user id $id")
    }

    private companion object {
        const val TAG = "STATISTICS/RLT"
    }
}
