/*
 * Sets up and forwards to a shared RLT statistics client. setup builds an InitConfig with session
 * tracking and a chosen set of device properties, then installs a ClientImpl into RLT.instance
 * while holding a lock on RLT. The event, user property and user id methods all forward to
 * RLT.instance, so they rely on setup having run first.
 */
package com.fensalix.app.utils

import android.util.Log
import com.fensalix.app.App
import com.ralvilin.android.statistics.ClientImpl
import com.ralvilin.android.statistics.DevicePropertyConfig
import com.ralvilin.android.statistics.EventProperties
import com.ralvilin.android.statistics.InitConfig
import com.ralvilin.android.statistics.Logger
import com.ralvilin.android.statistics.RLT
import com.ralvilin.android.statistics.UserProperties

object RalviLinAnalytics {
    @JvmStatic
    fun setup(app: App) {
        Logger.level = Log.DEBUG
        // The API key and the server URL both come from string resources looked up by raw id.
        val apiKey = app.getString(2131887299)
        val config = InitConfig()
        config.serverUrl = app.getString(2131887300)
        config.trackSessions = true
        config.context = app
        val deviceConfig = DevicePropertyConfig()
        deviceConfig.trackOsName()
        deviceConfig.trackOsVersion()
        deviceConfig.trackApiLevel()
        deviceConfig.trackManufacturer()
        deviceConfig.trackModel()
        deviceConfig.trackLocale()
        deviceConfig.trackTimezone()
        deviceConfig.trackPackageName()
        deviceConfig.trackAppVersion()
        config.devicePropertyConfig = deviceConfig
        // The shared client is created only once
        synchronized(RLT) {
            val wrapper = RLT.instance
            // A repeated setup keeps the existing client. With Logger.level set to Log.DEBUG above,
            // the level-5 check passes and the warning is logged.
            if (wrapper.client != null) {
                if (Logger.level <= 5) {
                    Logger.consumer.log(5, "STATISTICS/RLT", "Ignore initialize. RLT yet initialized.", null)
                }
            } else {
                // If the ClientImpl constructor throws, the Throwable is caught and client stays
                // null, so a later setup call can try again.
                try {
                    wrapper.client = ClientImpl(app, apiKey, config)
                } catch (e: Throwable) {
                    if (Logger.level <= 6) {
                        String.format("Error while initialize RLT, config: {}", config)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun logEvent(name: String, params: Map<String, Any?>) {
        // Each map entry is copied into the event's values, and null values are passed as they
        // are; an empty map gives an event with no values.
        val eventProperties = EventProperties()
        for ((key, value) in params) {
            eventProperties.values[key] = value
        }
        RLT.instance.logEvent(name, eventProperties)
    }

    @JvmStatic
    fun logEvent(name: String) {
        RLT.instance.logEvent(name)
    }

    @JvmStatic
    fun setUserProperty(key: String, value: String?) {
        val userProperties = UserProperties()
        // Each call sends a single-entry UserProperties, and a null value is wrapped rather than
        // skipped.
        userProperties.values[key] = UserProperties.UserPropertyValue(value)
        RLT.instance.setUserProperties(userProperties)
    }

    @JvmStatic
    fun setUserId(userId: String?) {
        // A null id clears the stored user id instead of setting one.
        if (userId == null) {
            RLT.instance.clearUserId()
        } else {
            RLT.instance.setUserId(userId)
        }
    }
}
