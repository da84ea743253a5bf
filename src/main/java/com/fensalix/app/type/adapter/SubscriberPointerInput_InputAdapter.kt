/*
 * Request-side adapter for SubscriberPointerInput. fromJson throws IllegalStateException
 * immediately and leaves the reader untouched, so this type must never be registered for decoding
 * data coming back from the server.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.SubscriberPointerInput

object SubscriberPointerInput_InputAdapter : Adapter<SubscriberPointerInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SubscriberPointerInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SubscriberPointerInput
    ) {
    }
}
