/*
 * Converts the IsGroupNameAvailableQuery response to and from its Data model, which carries one
 * required boolean.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.fensalix.app.IsGroupNameAvailableQuery

object IsGroupNameAvailableQuery_ResponseAdapter {
    object Data : Adapter<IsGroupNameAvailableQuery.Data> {
        val ISGROUPNAMEAVAILABLEDATA_FIELD_NAMES: List<String> = listOf(
            "isGroupNameAvailable"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                IsGroupNameAvailableQuery.Data {
            // Stays null only if the key is absent, and the check below turns that case into an
            // exception.
            var isGroupNameAvailable: kotlin.Boolean? = null

            while (true) {
                when (reader.selectName(ISGROUPNAMEAVAILABLEDATA_FIELD_NAMES)) {
                    // BooleanAdapter is the non-null boolean adapter, in contrast with the
                    // nullable adapters used for optional fields elsewhere.
                    0 -> isGroupNameAvailable = BooleanAdapter.fromJson(reader,
                        customScalarAdapters)
                    else -> break
                }
            }

            // A response without isGroupNameAvailable stops parsing rather than defaulting to true
            // or false.
            if (isGroupNameAvailable == null) {
                missingField(reader, "isGroupNameAvailable")
            }

            return IsGroupNameAvailableQuery.Data(
                isGroupNameAvailable = isGroupNameAvailable
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: IsGroupNameAvailableQuery.Data,
        ) {
            writer.name("isGroupNameAvailable")
            // The boolean is written under the same key the reader matches, so the output can be
            // read back by fromJson.
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isGroupNameAvailable)
        }
    }
}
