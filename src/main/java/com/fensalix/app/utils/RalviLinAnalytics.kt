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
        Logger.a = Log.DEBUG
        // Both values are read from app resources: the first is passed to ClientImpl, the second
        // is stored in the config.
        val apiKey = app.getString(2131887299)
        val config = InitConfig()
        config.a = app.getString(2131887300)
        config.c = true
        config.d = app
        val deviceConfig = DevicePropertyConfig()
        deviceConfig.j()
        deviceConfig.g()
        deviceConfig.b()
        deviceConfig.h()
        deviceConfig.i()
        deviceConfig.e()
        deviceConfig.a()
        deviceConfig.d()
        deviceConfig.f()
        config.b = deviceConfig
        // The shared client is created only once
        synchronized(RLT) {
            val wrapper = RLT.a
            // A repeated setup keeps the existing client. With Logger.a set to Log.DEBUG above,
            // the level-5 check passes and the warning is logged.
            if (wrapper.a != null) {
                if (Logger.a <= 5) {
                    Logger.b.a(5, "STATISTICS/RLT", "Ignore initialize. RLT yet initialized.", null)
                }
            } else {
                try {
                    wrapper.a = ClientImpl(app, apiKey, config)
                } catch (e: Throwable) {
                    if (Logger.a <= 6) {
                        String.format("Error while initialize RLT, config: {}", config)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun logEvent(name: String, params: Map<String, Any?>) {
        val eventProperties = EventProperties()
        for ((key, value) in params) {
            // Entries with null values are put in as they are.
            eventProperties.a[key] = value
        }
        RLT.a.c(name, eventProperties)
    }

    @JvmStatic
    fun logEvent(name: String) {
        RLT.a.b(name)
    }

    @JvmStatic
    fun setUserProperty(key: String, value: String?) {
        val userProperties = UserProperties()
        userProperties.a[key] = UserProperties.UserPropertyValue(value)
        RLT.a.d(userProperties)
    }

    @JvmStatic
    fun setUserId(userId: String?) {
        if (userId == null) {
            RLT.a.e()
        } else {
            RLT.a.f(userId)
        }
    }
}
