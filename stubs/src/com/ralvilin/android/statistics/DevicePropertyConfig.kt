// Stand-in for the RalviLin statistics SDK (no registry serves it): which device properties go
// with every report; each track call adds one provider, read once by Configuration.
package com.ralvilin.android.statistics

import android.content.Context
import android.os.Build
import java.util.Locale
import java.util.TimeZone

class DevicePropertyConfig {
    val properties: MutableMap<String, (Context) -> Any?> = LinkedHashMap()

    fun trackOsName() = apply { properties["os_name"] = { "Android" } }
    fun trackOsVersion() = apply { properties["os_version"] = { Build.VERSION.RELEASE } }
    fun trackApiLevel() = apply { properties["api_level"] = { Build.VERSION.SDK_INT } }
    fun trackManufacturer() = apply { properties["manufacturer"] = { Build.MANUFACTURER } }
    fun trackModel() = apply { properties["model"] = { Build.MODEL } }
    fun trackLocale() = apply { properties["locale"] = { Locale.getDefault().toString() } }
    fun trackTimezone() = apply { properties["timezone"] = { TimeZone.getDefault().id } }
    fun trackPackageName() = apply { properties["package"] = { it.packageName } }
    fun trackAppVersion() = apply {
        properties["app_version"] = {
            runCatching { it.packageManager.getPackageInfo(it.packageName, 0).versionName }.getOrNull()
        }
    }

    override fun toString(): String = "DevicePropertyConfig(${properties.keys})"
}
