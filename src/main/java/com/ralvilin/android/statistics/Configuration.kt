/*
 * Holds fixed reporting settings: the server address, network timeouts, storage and upload limits,
 * and device properties worked out once from a Context at construction.
 */
package com.ralvilin.android.statistics

import android.content.Context
import java.net.URL
import java.util.concurrent.TimeUnit

class Configuration(context: Context, val apiKey: String, config: InitConfig) {

    /**
     * Falls back to localhost port 8889 when no server URL is configured; a malformed string makes
     * the URL constructor throw.
     */
    val serverUrl: URL = URL(config.serverUrl ?: "http://localhost:8889")
    val connectTimeoutMillis: Long = TimeUnit.SECONDS.toMillis(30)
    val readTimeoutMillis: Long = TimeUnit.SECONDS.toMillis(30)
    val contentEncoding: String = "gzip"
    val maxReportsCountInStorage: Long = 1000
    val removeReportsPercentWhenFull: Long = 2 // 2%
    val uploadReportsCount: Int = 30
    val uploadReportsPeriodMillis: Long = TimeUnit.SECONDS.toMillis(30)
    /**
     * Each property factory is invoked once here with the context, so values are snapshots;
     * without a device property config this stays null.
     */
    val deviceProperties: BaseProperties<Any?>? = config.devicePropertyConfig?.let {
        BaseProperties<Any?>().also { properties ->
            it.properties.forEach { entry ->
                properties.values[entry.key] = entry.value.invoke(context)
            }
        }
    }


    override fun toString(): String {
        return "Configuration(apiKey='$apiKey', serverUrl=$serverUrl, connectTimeoutMillis=$connectTimeoutMillis, readTimeoutMillis=$readTimeoutMillis, maxReportsCountInStorage=$maxReportsCountInStorage, removeReportsPercentWhenFull=$removeReportsPercentWhenFull, uploadReportsCount=$uploadReportsCount, uploadReportsPeriodMillis=$uploadReportsPeriodMillis, deviceProperties=$deviceProperties)"
    }


}
