/*
 * Converts the SubscriptionType enum to and from its GraphQL string form. Unlike the input
 * adapters here, it supports both reading and writing.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.SubscriptionType

object SubscriptionType_ResponseAdapter : Adapter<SubscriptionType> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SubscriptionType {
        // The non-null assertion throws NullPointerException if the response holds null at this
        // position. Otherwise safeValueOf maps the string to the enum.
        val rawValue = reader.nextString()!!
        return SubscriptionType.safeValueOf(rawValue)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SubscriptionType
    ) {
        // Writes the value's rawValue string, not the name of the Kotlin enum constant.
        writer.value(value.rawValue)
    }
}
