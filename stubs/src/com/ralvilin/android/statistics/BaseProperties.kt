// Stand-in for the RalviLin statistics SDK (no registry serves it): a named property set.
package com.ralvilin.android.statistics

open class BaseProperties<T> {
    val values: MutableMap<String, T> = LinkedHashMap()

    override fun toString(): String = values.toString()
}
